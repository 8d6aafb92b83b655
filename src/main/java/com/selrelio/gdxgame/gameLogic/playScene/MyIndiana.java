/*
 * Runs a timed treasure-grab minigame as a group on the UI layer: a Spine hand glides along a
 * fixed loop of screen points, a tap plays its catch animation, and when that animation ends the
 * hand's position is graded against three zones to cut the box's health bar. Spine tracks carry
 * the state: track 1 holds the one-shot catch or miss, track 2 the box's damage look, track 3 the
 * final grab, and the adapters react when those tracks end. When health reaches zero a drag claims
 * the box and the round ends with a random reward; running out of time or catches ends it without
 * one. Before an ending a gift popup may be shown, and the saved giftID decides what happens once
 * it closes. Until a round has ended once, a guided mode fixes the path and halts at the great and
 * then the perfect zone for one tap each.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZhongGaoScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;

import java.text.DecimalFormat;

/**
 * 夺宝系统
 */
public class MyIndiana extends GGroupEx {

    /**
     * Static, so other code can see that a round is running; set in the constructor and cleared
     * here by duobaojieshu.
     */
    public static boolean isIndiana;//是否在夺宝中
    /**
     * Also static; reset to false for each new round and set when the final grab starts, which
     * keeps addgetBXAction from running twice.
     */
    public static boolean isGetIndianaBX;//是否捕获到了宝箱

    private SpineActor zhuabx;//夺宝箱动画
    private SpineActor hand;//手动画
    private SpineActor finger;//捕获后显示动画
    private SpineActor light;//提示动画
    private GGroupEx groupTouch;
    private GGroupEx shouGroup;//手
    private GGroupEx groupExStepUI;//新手引导UI

    private Action handMoveAction;
    private GNumSprite timeGNumSprite;//倒计时
    private MyImage wait;
    private MyImage par;//血条

    /**
     * True from the start of a tap's catch animation until 0.4 s into the restarted path; while
     * set, further taps start no new catch.
     */
    private boolean isCatch;//捕获那
    /**
     * Set by checkTYPE once health is gone; from then releases no longer catch, drags claim the
     * box, the timer stops and catches are no longer counted.
     */
    private boolean canGetBX;//是否可以获取宝箱
    /**
     * False in guided mode, so addTouch is skipped and the waiting image is shown instead; it also
     * pins the path start in changeMoveArray.
     */
    private boolean isCanTouch;//是否可以点击
    /**
     * Stops the countdown in act; set while a guided stop or a gift popup is up.
     */
    private boolean isPause;//是否暂停指针

    //出现在完美区和最佳区
    private boolean isMoveToPerfectPlace;//是否已经移到到了完美区
    /**
     * Each guided stop fires once; these flags guard addStep2 and addStep3 and tell the catch
     * handler to tear the stop's overlay down.
     */
    private boolean isMoveToGreatPlace;//是否已经移到到了最佳区
    /**
     * True while the tip light is playing; addTS returns early until the light's complete event
     * clears it.
     */
    private boolean isfinishTs;

    /**
     * Which ending a gift popup was shown for: 0 after a finished grab, 1 after time ran out, 2
     * after catches ran out. sendGiftOver and MyInputListener branch on it.
     */
    private int giftID;

    /**
     * Each zone is passed as x, y, width, height to isHit; check tests perfect, then great, then
     * good, so where zones overlap the first one containing the hand wins.
     */
    private int[] peffcetXY = new int[]{345, 155, 80, 70};//完美捕获区域
    private int[] greatXY = new int[]{292, 130, 193, 113};//出去完美区后最好捕获区域
    private int[] goodXY = new int[]{200, 110, 397, 250};//出去最好区后一般捕获区域

    /**
     * Grades returned by check and consumed by catchFinish and the guided stops.
     */
    private final int ST_PEFFECET = 0;
    private final int ST_GREAT = 1;
    private final int ST_GOOD = 2;
    private final int ST_FAIL = 3;//什么都没有

    /**
     * Seconds left, counted down in act.
     */
    private float time = 20;//时间
    /**
     * Catches left; refershShouGroup draws one icon per remaining catch.
     */
    private int catchTimes = 5;//捕获次数

    /**
     * 宝箱动画监听
     */
    AnimationState.AnimationStateAdapter zhuabxelAdapter = new AnimationState.AnimationStateAdapter() {

        // When the one-shot miss on track 1 ends, the box returns to its looping move on track 0.
        public void end(AnimationState.TrackEntry entry) {
            if (entry.getTrackIndex() == 1) {
                zhuabx.setAnimation(0, "move", true);
            }
        }

    };

    /**
     * 手动画监听
     */
    AnimationState.AnimationStateAdapter handAdapter = new AnimationState.AnimationStateAdapter() {

        // A catch event keyed inside the hand's catch animation queues the box's hit look on track
        // 2, ahead of the damage look that checkTYPE queues when the catch ends.
        public void event(AnimationState.TrackEntry entry, Event event) {
            if (event.getData().getName().equals("catch")) {
                zhuabx.addAnimation(2, "part5", true, 0);
            }
        }

        // Track 1 ending means a tap's catch has played out: the hand goes back to its idle loop
        // and the grade is taken from where the hand stands now. In guided mode the overlay, light
        // and pause are cleared after grading, so the path restarted by catchFinish can run.
        public void end(AnimationState.TrackEntry entry) {
            int trackIndex = entry.getTrackIndex();
            if (trackIndex == 1) {
                hand.setAnimation(0, "normal", true);
                catchFinish(check());
                if (isMoveToGreatPlace || isMoveToPerfectPlace) {
                    groupTouch.removeActor(groupExStepUI);
                    light.setVisible(false);
                    isPause = false;
                }
            }
            // Track 3 is the final grab after a drag. When the popup gate is open the reward waits
            // until the gift closes, with giftID 0 recorded; otherwise the round ends and the
            // reward is paid at once.
            if (trackIndex == 3) {//抓取宝箱完成

                if (GameSpecial.autoPop && !MyZhongGaoScreen.jifeiSuccess) {
                    isPause = true;
                    popGift();
                    giftID = 0;
                } else {
                    duobaojieshu();
                    GSound.playSound(PAK_ASSETS.SOUND_DUOBAOCHENGGONG);
                    addRewardUI(getReward());
                }

                // Counted on either branch.
                MyData.achieventData.addTreasurePlunderedNum(1);
            }
        }

    };

    /**
     * Path points for the hand, visited in order at 0.5 s each; the 34 points make one lap of 17
     * s, plus 1 s to glide back to fristXY.
     */
    private final int[][] move = {
            {533, 230}, {653, 360}, {433, 63}, {243, 359}, {569, 365},
            {286, 237}, {598, 241}, {283, 360}, {325, 77}, {428, 381},
            {554, 176}, {225, 330}, {309, 98}, {390, 381}, {517, 180},
            {166, 393}, {664, 294}, {355, 398}, {337, 104}, {391, 106},
            {260, 405}, {164, 129}, {647, 237}, {317, 389}, {557, 112},
            {253, 237}, {291, 320}, {363, 156}, {323, 416}, {281, 161},
            {232, 389}, {361, 328}, {232, 389}, {449, 115}};

    /**
     * Start and end point of every lap: the hand jumps here before each lap and glides back here
     * after it.
     */
    private final int[] fristXY = new int[]{803, 239};
    private float parHpMAX;//最大血量
    private float parHp;//当前血量

    /**
     * Order matters: initTeach must set isTeach and isCanTouch before init, which uses isCanTouch
     * to choose between the live touch layer and the waiting image.
     */
    public MyIndiana() {
        isIndiana = true;
        initTeach();
        // Health is never below 100; e.g. rank 3 gives 3 * 15 + 30 = 75, raised to 100, while rank
        // 10 gives 180.
        parHpMAX = Math.max(100, (MyGamePlayData.generalModeRankID * 15 + 30));
        parHp = parHpMAX;
        isGetIndianaBX = false;
        init();
        // Listens on this whole group so that gift popups added as children report their close
        // buttons here.
        addListener(new MyInputListener());
    }

    /**
     * 初始化新手引导
     */
    private void initTeach() {
        // Guided mode runs until duobaojieshu saves the guide flag, which happens at each ending
        // of a round.
        isTeach = !MyData.gameData.isIndianaTeach();

        if (isTeach) {//新手教程
            isCanTouch = false;
        } else {
            isCanTouch = true;
        }
    }

    /**
     * Builds the scene. Children added first are drawn underneath, so the box spine sits below the
     * bar and frame images, and groupTouch, holding the hand, tip light and touch layers, is on
     * top.
     */
    public void init() {
        MyData.achieventData.addTreasureStartTimes(1);

        MyImage shou = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG011, 220, 2, 0);
        MyImage base = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG013, 250, 20, 0);
        par = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG014, 250, 12, 0);
        MyImage bx = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG012, 573, 2, 0);
        // Shows the starting time as plain text, e.g. 20.0, until act rewrites it with two
        // decimals.
        timeGNumSprite = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG002), time + "", ".", 0, 4);
        MyImage miaobase = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG001, 30, 85, 0);
        timeGNumSprite.setPosition(miaobase.getX() + 50, miaobase.getY() + miaobase.getHeight() / 2);
        MyImage shoubase = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG005, 424, 425, 4);

        zhuabx = new SpineActor("baoxiang");
        zhuabx.setPosition(424, 240);
        zhuabx.setAnimation(0, "move", true);
        zhuabx.addStateListener(zhuabxelAdapter);

        hand = new SpineActor("hand");
        // The path's first step snaps the hand to fristXY, so no explicit starting position is
        // set.
        duobaoAction();
        hand.setAnimation(0, "normal", true);
        hand.addStateListener(handAdapter);

        GStage.addToLayer(GLayer.ui, this);
        addActor(zhuabx);
        addActor(base);
        addActor(par);
        addActor(bx);
        addActor(shou);
        addActor(miaobase);
        addActor(timeGNumSprite);
        addActor(shoubase);

        shouGroup = new GGroupEx();
        addActor(shouGroup);
        groupTouch = new GGroupEx();
        addActor(groupTouch);
        groupTouch.addActor(hand);

        refershShouGroup();

        // Needs groupTouch to exist, since the tip light is added to it.
        initTS();

        // wait is created only in guided mode; addStep2 and addStep3, which run only then, call it
        // without a null check.
        if (isCanTouch) {
            addTouch();
        } else {
            wait = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG018, 424, 85, 4);
            wait.setOrigin(wait.getWidth() / 2, wait.getHeight() / 2);
            wait.setColor(1, 1, 1, 0.8f);
            wait.addAction(getAction());
            groupTouch.addActor(wait);
        }
    }

    /**
     * Pulse for hint images: 0.5 s up to scale 1.2 and full alpha, 0.5 s back to 1.0 and 0.8
     * alpha, repeated forever; callers center the origin first so it scales in place.
     */
    private Action getAction() {
        Action action1 = Actions.parallel(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.alpha(1, 0.5f));
        Action action2 = Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.5f), Actions.alpha(0.8f, 0.5f));
        return Actions.repeat(-1, Actions.sequence(action1, action2));
    }

    /**
     * An invisible actor sized to the screen takes every touch; touchDown returns true so scene2d
     * delivers the matching touchUp and drags to it.
     */
    private void addTouch() {
        MyImage zhua1 = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG004, 0, 340, 0);
        MyImage zhua2 = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG004, 710, 340, 0);

        Actor actor = new Actor();
        actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);

        actor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Before health is gone a release is a catch: clearing the hand's actions freezes
                // it on the spot, so the grade uses where it was at the tap. While isCatch is set,
                // the release changes nothing.
                if (!canGetBX) {
                    if (!isCatch)
                        hand.clearActions();

                    addRightImg();
                }
            }


            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Once health is gone, any drag claims the box.
                if (canGetBX) {
                    addgetBXAction();
                }
            }
        });

        groupTouch.addActor(zhua1);
        groupTouch.addActor(zhua2);
        groupTouch.addActor(actor);
    }

    /**
     * 刷新手组合
     */
    private void refershShouGroup() {
        // Rebuilds the icons from scratch; e.g. 5 catches put icons at x = 317, 369, 421, 473 and
        // 525.
        if (shouGroup.getChildren() != null)
            shouGroup.clearChildren();

        for (int i = 0; i < catchTimes; i++) {
            MyImage shouImage = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG006, i * 52 + 317, 425, 4);
            shouGroup.addActor(shouImage);
        }
    }

    /**
     * Picks a popup by the two MyUITools checks; each popup's callbacks, and the path with no
     * popup, lead to sendGiftOver, which reads giftID to finish the round.
     */
    private void popGift() {

        if (MyUITools.isNoAandBestirAd()) {
            FreeGift gift = new FreeGift(FreeGift.gt.xylb) {

                @Override
                public void getLibao() {
                    sendGiftOver();

                }

                @Override
                public void libaoX() {
                    sendGiftOver();
                }
            };
            addActor(gift);
            return;

        } else if (!MyUITools.isNoAandAD()) {
            GameSpecial.isCZorHH = 1;
            GameSpecial.isShowNewLB = true;
            MyGift g = new MyGift() {
                @Override
                public void sendSuccess() {
                    sendGiftOver();
                }

                @Override
                public void sendFail() {
                    sendGiftOver();
                }
            };
            addActor(g.getGift(MyGift.gift.jsdlb));
            return;

        }
        sendGiftOver();
    }


    /**
     * Ends the round; of the three cases, only giftID 0, a finished grab, also pays a reward.
     */
    private void sendGiftOver() {
        switch (giftID) {
            case 0:// 完成抓取礼包后
                duobaojieshu();
                addRewardUI(getReward());
                break;
            case 1:// 时间结束礼包后
                duobaojieshu();
                break;
            case 2:// 捕获不了礼包后
                duobaojieshu();
                break;
        }
    }

    /**
     * 添加奖励UI
     */
    private void addRewardUI(MyLuck luck) {
        // Pays out the reward whose id getReward drew (3, 9 or 88) and flies its icon to the
        // corner. The icon goes on MyRank.rankUI rather than on this group, which duobaojieshu
        // frees just before each call.
        MyImage image = null;
        switch (luck.getId()) {

            case 3:
                image = new MyImage(PAK_ASSETS.IMG_SHOP14, 424, 150, 4);
                MyData.gameData.addGold(1000);
                GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
                MyHit.hint("获得金币X1000", Color.WHITE, 75);
                break;
            case 9:
                image = new MyImage(PAK_ASSETS.IMG_SHOP17, 424, 150, 4);
                MyData.gameData.addDiamond(38);
                GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
                MyHit.hint("获得钻石X38", Color.WHITE, 75);
                break;
            case 88:

                image = new MyImage(PAK_ASSETS.IMG_SHOP23, 424, 150, 4);
                MyData.gameData.addRoleFrag(2);
                GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
                MyHit.hint("获得进阶能量环X2", Color.WHITE, 75);

                break;
        }

        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

        // Scale that fits the icon in a 55 by 55 box keeping its aspect: e.g. 110 by 80 gives 0.5
        // and about 0.69, so 0.5.
        float sx = 55 / image.getWidth();
        float sy = 55 / image.getHeight();
        float s = Math.min(sx, sy);
        Action moveAction = Actions.moveTo(730, 30, 0.3f, Interpolation.pow3Out);
        Action ca = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                MyParticleTools.getGAp(PAK_ASSETS.GAMEPARTICLE_UI_JIEMIANXIUGAI_BAOXIANG).create(730, 28, MyRankMap.group_particle1_stop);
                return true;
            }
        });

        Action scaleAction = Actions.scaleTo(s, s, 0.3f, Interpolation.sine);
        // After 0.7 s the icon moves to (730, 30) while shrinking, both over 0.3 s; the particle
        // burst fires once the move is done.
        Action action = Actions.sequence(Actions.delay(0.7f), Actions.parallel(Actions.sequence(moveAction, ca), scaleAction));

        image.addAction(action);
        MyRank.rankUI.addActor(image);
    }

    /**
     * 开始抓取
     */
    private void addRightImg() {
        // Starts the catch on track 1 at most once per cycle; grading waits until handAdapter sees
        // that track end.
        if (!isCatch) {
            isCatch = true;
            hand.setAnimation(1, "catch", false);
        }
    }

    /**
     * 捕获完成 按捕获分数生成图
     */
    private void catchFinish(int key) {
        // Applies the grade: perfect removes the full snatch amount, great two thirds, good half,
        // e.g. 30 removes 30, 20 or 15. A fail plays the box's miss on track 1 instead. The grade
        // image drifts away after a 1 s delay.
        MyImage s = null;

        switch (key) {
            case ST_PEFFECET:
                s = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG008, hand.getX() + 150, hand.getY(), 4);
                parHp -= MyData.playerAbility.getSnatchPercent();
                GSound.playSound(PAK_ASSETS.SOUND_CHAOZAN);
                break;
            case ST_GREAT:
                s = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG007, hand.getX() + 150, hand.getY(), 4);
                parHp -= MyData.playerAbility.getSnatchPercent() * 2 / 3;
                GSound.playSound(PAK_ASSETS.SOUND_HAOBANG);
                break;
            case ST_GOOD:
                s = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG009, hand.getX() + 150, hand.getY(), 4);
                parHp -= MyData.playerAbility.getSnatchPercent() / 2;
                GSound.playSound(PAK_ASSETS.SOUND_NICE);
                break;
            case ST_FAIL:
                zhuabx.addAnimation(1, "miss", false, 0);
                break;
        }

        Action demo = Actions.delay(1);
        if (s != null) {
            s.setOrigin(s.getWidth() / 2, s.getHeight() / 2);
            Action action1 = Actions.moveTo(848 + 300, -200, 0.5f, Interpolation.swingIn);
            Action aphle = Actions.alpha(0, 0.6f);
            s.addAction(Actions.sequence(demo, Actions.parallel(action1, aphle)));
            addActor(s);
        }

        // Must run before the catch count, since it may set canGetBX, which skips the count and
        // keeps the hand parked at the box instead of restarting its path.
        checkTYPE();

        if (!canGetBX) {
            // Each graded catch, fail included, costs one; at zero the round ends, through a gift
            // popup with giftID 2 when the gate is open. The icons and path are still rebuilt
            // afterwards.
            catchTimes--;
            if (catchTimes <= 0 && !canGetBX) {
                if (GameSpecial.autoPop && !MyZhongGaoScreen.jifeiSuccess) {
                    isPause = true;
                    giftID = 2;
                    popGift();
                } else {
                    duobaojieshu();
                }
            }
            refershShouGroup();
            resetAction();
        }

    }

    /**
     * Picks the box's damage look from the health share: above 0.6, above 0.3, above 0, or nothing
     * left. E.g. 60 of 100 is exactly 0.6, not above it, so part2. At zero the hand stops and
     * hides, the finger hint appears at the box and canGetBX switches input to dragging.
     */
    private void checkTYPE() {
        if (parHp / parHpMAX > 0.6f) {
            zhuabx.addAnimation(2, "part1", true, 0);
        } else if (parHp / parHpMAX > 0.3f && parHp / parHpMAX <= 0.6f) {
            zhuabx.addAnimation(2, "part2", true, 0);
        } else if (parHp / parHpMAX > 0 && parHp / parHpMAX <= 0.3f) {
            zhuabx.addAnimation(2, "part3", true, 0);
        } else {
            zhuabx.addAnimation(2, "part4", true, 0);
            hand.clearActions();
            hand.setPosition(422, 222);
            hand.setAnimation(2, "catch", true);
            hand.setVisible(false);

            finger = new SpineActor("finger");
            finger.setAnimation(0, State.animation.name(), true);
            finger.setPosition(422, 222);

            addActor(finger);
            canGetBX = true;
        }

    }

    /**
     * 触摸移动
     */
    private void addgetBXAction() {
        // Runs once per round because of the static flag: swaps the finger hint back for the hand
        // and plays finish on track 3 at half speed, so handAdapter's track-3 end comes after
        // twice the clip length.
        if (!isGetIndianaBX) {
            finger.free();
            finger = null;
            hand.setVisible(true);
            isGetIndianaBX = true;

            hand.setPosition(420, 200);
            hand.setAnimation(3, "finish", false);
            hand.setTimeScale(0.5f);
        }
    }

    /**
     * 第一次夺宝
     */
    private void duobaoAction() {
        // First path: one rotation of the points, built once and repeated unchanged for every lap.
        handMoveAction = Actions.repeat(-1, getMoveAction());
        hand.addAction(handMoveAction);
    }

    /**
     * 出现打击后 重新复位 移动 后第一个位置
     */
    private void resetAction() {
        // Clearing first drops the rest of the old path. isCatch stays set through the 0.4 s delay
        // so taps start no catch, then a fresh rotation of the path repeats.
        hand.clearActions();
        Action delay = Actions.delay(0.4f);
        Action ca = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                isCatch = false;
                return true;
            }
        });

        handMoveAction = Actions.sequence(delay, ca, Actions.repeat(-1, getMoveAction()));
        hand.addAction(handMoveAction);
    }

    /**
     * 随机坐标
     */
    private int[][] changeMoveArray() {
        // Rotates the points to start at a random index, e.g. 5 gives points 5 to 33 then 0 to 4,
        // so every lap visits all points in the same cyclic order. Guided mode always starts at 0,
        // giving a fixed path.
        int random = GTools.getRandom(0, move.length - 1);

        if (!isCanTouch)
            random = 0;

        Array<int[]> array = new Array<int[]>();
        int i;
        for (i = random; i < move.length; i++) {
            array.add(move[i]);
        }
        for (i = 0; i < random; i++) {
            array.add(move[i]);
        }

        int[][] mo = new int[array.size][2];
        for (i = 0; i < mo.length; i++) {
            mo[i] = array.get(i);
        }

        return mo;
    }

    /**
     * One lap: an instant jump to fristXY, one 0.5 s glide per point, then a 1 s glide back to
     * fristXY.
     */
    private Action getMoveAction() {
        int[][] mo = changeMoveArray();

        Array<Action> list = new Array<>();
        //添加第一步
        list.add(Actions.moveTo(fristXY[0], fristXY[1]));
        //添加累计Action
        for (int i = 0; i < mo.length; i++) {
            list.add(getMoveStep(mo[i]));
        }
        //添加最后一步
        list.add(Actions.moveTo(fristXY[0], fristXY[1], 1));

        return Actions.sequence(list.toArray(Action.class));
    }

    private Action getMoveStep(int[] last) {
        return Actions.moveTo(last[0], last[1], 0.5f);
    }

    /**
     * 判断是否HIT
     */
    private int check() {
        // Grades the hand's current position against the three zones, the narrowest grade first.
        if (isHit(peffcetXY[0], peffcetXY[1], peffcetXY[2], peffcetXY[3])) {
            return ST_PEFFECET;
        } else {
            if (isHit(greatXY[0], greatXY[1], greatXY[2], greatXY[3])) {
                return ST_GREAT;
            } else {
                if (isHit(goodXY[0], goodXY[1], goodXY[2], goodXY[3])) {
                    return ST_GOOD;
                } else {
                    return ST_FAIL;
                }
            }
        }

    }

    /**
     * Treats the hand as a 1 by 1 box at its position and tests it against the given zone with
     * GTools.hit.
     */
    private boolean isHit(float x, float y, float w, float h) {
        return GTools.hit(hand.getX(), hand.getY(), 1f, 1f, x, y, w, h);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Clips the bar image to the health share of its width, e.g. 40 of 100 shows 40 percent;
        // negative health draws as empty.
        if (par != null)
            par.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG014).getRegionX(), MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG014).getRegionY() - par.getHeight(), Math.max(0, parHp) / parHpMAX * par.getWidth(), par.getHeight());

        //计时
        if (timeGNumSprite != null && !canGetBX && !isPause) {
            // The display uses two decimals, e.g. 19.987 shows 19.99. Setting isPause on timeout
            // stops the countdown while the gift popup is up.
            time -= delta;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            timeGNumSprite.setNum(decimalFormat.format(time));
            if (time <= 0) {
                if (GameSpecial.autoPop && !MyZhongGaoScreen.jifeiSuccess) {
                    isPause = true;
                    giftID = 1;
                    popGift();
                } else {
                    duobaojieshu();
                }

            }
        }

        // Checked every frame so tips react as soon as the hand enters a zone.
        if (hand != null) {
            addTS();
        }

    }

    /**
     * Outside guided mode, plays the tip light once whenever the hand is in the perfect zone and
     * no tip is playing. In guided mode it checks the two guided stops instead.
     */
    private void addTS() {

        if (isfinishTs)//提示显示中不重复触发
            return;
        if (isTeach) {
            addStep2();
            addStep3();
        } else {
            if (check() == ST_PEFFECET && !canGetBX) {
                isfinishTs = true;
                light.setVisible(true);
                light.setAnimation(0, "animation", false);
            }
        }
    }

    /**
     * Overlay for a guided stop: a half-transparent black mask over the screen, a pulsing caption
     * and two bobbing hands. Inserted at index 0 of groupTouch, so it is drawn under the hand,
     * light and touch layers there.
     */
    private void addStepUI(int img) {
        groupExStepUI = new GGroupEx();
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(0, 0, 0, 0.5f);
        MyImage dianjiduobao = new MyImage(img, 330, 90, 4);
        dianjiduobao.setOrigin(dianjiduobao.getWidth() / 2, dianjiduobao.getHeight() / 2);
        dianjiduobao.addAction(getAction());
        MyImage hand1 = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG016, 125, 280, 4);
        hand1.setOrigin(hand1.getWidth() / 2, hand1.getHeight() / 2);
        hand1.setRotation(30);
        hand1.addAction(gethand1Actio());
        MyImage hand2 = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG016, 695, 280, 4);
        hand2.setOrigin(hand2.getWidth() / 2, hand2.getHeight() / 2);
        hand2.setRotation(-30);
        hand2.addAction(gethand2Actio());

        groupExStepUI.addActor(mengban);
        groupExStepUI.addActor(dianjiduobao);
        groupExStepUI.addActor(hand1);
        groupExStepUI.addActor(hand2);
        groupTouch.addActorAt(0, groupExStepUI);
    }

    /**
     * Bob that moves 15 left and 20 up and back in 0.8 s, netting zero so the image stays
     * anchored; gethand2Actio mirrors it horizontally.
     */
    private Action gethand1Actio() {
        Action move1 = Actions.moveBy(-15, 20, 0.4f, Interpolation.sineOut);
        Action move2 = Actions.moveBy(15, -20, 0.4f, Interpolation.sineIn);
        return Actions.repeat(-1, Actions.sequence(move1, move2));
    }

    private Action gethand2Actio() {
        Action move1 = Actions.moveBy(15, 20, 0.4f, Interpolation.sineOut);
        Action move2 = Actions.moveBy(-15, -20, 0.4f, Interpolation.sineIn);
        return Actions.repeat(-1, Actions.sequence(move1, move2));
    }

    /**
     * First guided stop: halts the hand inside the great zone, pauses the timer and waits for one
     * tap. Since check tests perfect first, this fires only where great does not overlap perfect.
     */
    private void addStep2() {
        if (check() == ST_GREAT && !isMoveToGreatPlace) {
            isMoveToGreatPlace = true;
            isPause = true;
            hand.clearActions();
            isfinishTs = true;
            light.setVisible(true);
            light.setAnimation(0, "animation", true);
            light.setPosition(hand.getX(), hand.getY());
            wait.setVisible(false);
            addStepUI(PAK_ASSETS.IMG_ZHUABAOXIANG017);

            addTouchStep2();
        }
    }

    /**
     * Second stop, handled the same way in the perfect zone; its touch layer also takes the drag
     * that claims the box.
     */
    private void addStep3() {
        if (check() == ST_PEFFECET && !isMoveToPerfectPlace) {
            isMoveToPerfectPlace = true;
            isPause = true;
            hand.clearActions();
            isfinishTs = true;
            light.setVisible(true);
            light.setAnimation(0, "animation", true);
            light.setPosition(hand.getX(), hand.getY());
            wait.setVisible(false);
            addStepUI(PAK_ASSETS.IMG_ZHUABAOXIANG015);

            addTouchStep3();
        }
    }

    /**
     * Single-use tap layer: the release starts a catch, brings the waiting image back and removes
     * itself. The grab images pop from 0.1 to full scale in 0.2 s, then pulse.
     */
    private void addTouchStep2() {
        MyImage zhua1 = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG004, 0, 340, 0);
        MyImage zhua2 = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG004, 710, 340, 0);

        Actor actor = new Actor();
        actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);

        actor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!canGetBX) {
                    addRightImg();
                }
                wait.setVisible(true);
                actor.remove();
            }

        });
        zhua1.setOrigin(zhua1.getWidth() / 2, zhua1.getHeight() / 2);
        zhua2.setOrigin(zhua2.getWidth() / 2, zhua2.getHeight() / 2);
        zhua1.setScale(0.1f);
        zhua2.setScale(0.1f);

        Action action1 = Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.sineOut), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.sineIn)));
        Action action2 = Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.4f, Interpolation.sineOut), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.sineIn)));

        zhua1.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.swingOut), action1));
        zhua2.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.swingOut), action2));
        groupTouch.addActor(zhua1);
        groupTouch.addActor(zhua2);
        groupTouch.addActor(actor);
    }


    /**
     * Tap layer that stays for the rest of the round: each release starts a catch if health
     * remains and adds a pulsing swipe hint; drags claim the box once health is gone.
     */
    private void addTouchStep3() {
        Actor actor = new Actor();
        actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);

        actor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!canGetBX) {
                    addRightImg();
                }
                MyImage huadong = new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG019, 424, 100, 4);
                huadong.setOrigin(huadong.getWidth() / 2, huadong.getHeight() / 2);
                huadong.addAction(getAction());
                addActor(huadong);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (canGetBX) {
                    addgetBXAction();
                }
            }
        });
        groupTouch.addActor(actor);
    }

    /**
     * The tip light starts hidden, centered on the perfect zone at (385, 190); a zero default mix
     * makes animation switches cut without blending.
     */
    private void initTS() {
        light = new SpineActor("XHTips");
        light.addStateListener(XHTipsAdapter);
        light.setDefaultMix(0);
        light.setAnimation(0, "animation", false);
        light.setPosition(peffcetXY[0] + peffcetXY[2] / 2, peffcetXY[1] + peffcetXY[3] / 2);
        light.setVisible(false);
        groupTouch.addActor(light);
    }

    /**
     * Each completed tip animation lets tips fire again; in guided mode the light was set to loop
     * and stays visible.
     */
    AnimationState.AnimationStateAdapter XHTipsAdapter = new AnimationState.AnimationStateAdapter() {
        public void complete(AnimationState.TrackEntry entry) {
            isfinishTs = false;
            // 新手教程中不消失指引
            if (!isTeach)
                light.setVisible(false);
        }
    };

    /**
     * Ends the round: clears the static flag, marks the play data, calls MyUItools.setALLRun,
     * frees this group and saves that the guide has been seen.
     */
    private void duobaojieshu() {
        isIndiana = false;
        MyGamePlayData.isIndianaOver = true;
        MyUItools.setALLRun();
        free();
        MyData.gameData.setIndianaTeach(true);
    }

    /**
     * 获取随机奖励
     */
    private MyLuck getReward() {
        // The ids drawn from must match the cases in addRewardUI.
        return MyLuck.getLuck(new int[]{3, 9, 88});
    }

    /**
     * Closing a gift popup with the giftCancel or giftX actor runs the same ending as
     * sendGiftOver, plus the success sound for giftID 0. Only pointers 0 and 1 count, and unnamed
     * targets are ignored.
     */
    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();

            String index = tempActor.getName();
            if (index != null) {
                if (pointer <= 1) {

                    if (tempActor.getName().equals("giftCancel")
                            || tempActor.getName().equals("giftX")) {

                        switch (giftID) {
                            case 0:// 完成抓取礼包后
                                GSound.playSound(PAK_ASSETS.SOUND_DUOBAOCHENGGONG);
                                duobaojieshu();
                                addRewardUI(getReward());
                                break;
                            case 1:// 时间结束礼包后
                                duobaojieshu();
                                break;
                            case 2:// 捕获不了礼包后
                                duobaojieshu();
                                break;
                        }

                    }
                }

            }
        }
    }

    /**
     * Set by initTeach from the saved guide flag; true means guided mode.
     */
    private boolean isTeach;

}
