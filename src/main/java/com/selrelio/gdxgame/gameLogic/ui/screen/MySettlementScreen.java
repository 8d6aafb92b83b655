/*
 * Builds the end-of-level results screen on the stage layers. init plays the win music, draws the
 * score panel with three task rows and the stars they earn, and adds the navigation buttons. It
 * also saves achievements and, when GameSpecial.autoPop is set, opens a chain of gift popups after
 * a two-second delay. The star count produced while laying out the task rows becomes giftNum; each
 * popup takes a reward from MyLuck.getLuck using a pool chosen by the remaining count, stores it
 * in type, num and info, and grants it when a popup button is pressed. Taps on the main buttons
 * reach the shared MyInputListener, which uses level, ad and payment flags to open
 * MyLuckyDrawScreen or the button's own destination, then trims the screen history.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyGameOver;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MySettlementData;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 结算界面：显示关卡得分、任务完成情况与奖励礼包。
 */
public class MySettlementScreen extends GScreen implements MyScreen {
    /**
     * group is the root added to the map layer and carries the routing listener; group_panel holds
     * the score panel, the task rows and the stars.
     */
    private Group group_panel, group;
    /**
     * Count of passed tasks. addTask raises it during initPanel and taskFinish forces it to 0 when
     * the level was not completed, so it stays within 0 to 3 because exactly three tasks are
     * added.
     */
    private int starNum;
    /**
     * Index of the unowned role previewed by initButton, or -1. init resets it, and continue,
     * stronger and restart reset it again, but buyRole leaves it holding the chosen index.
     */
    public static int buyRoleID = -1;
    /**
     * type, num and info describe the reward in the current gift popup. initIcon sets them from
     * the chosen MyLuck, and the claim handlers in initButton1 and addButtonk pass them to
     * MyReward.addReward and the hint text.
     */
    private MyReward.reward type;
    /**
     * giftNum counts the gift popups still to show. It starts at starNum, or at 1 under autoPop
     * with isNoAandBestirAd; each claim lowers it by one, and initIcon uses its value to pick the
     * reward pool.
     */
    private int num, giftNum;
    private String info;
    /**
     * effect sits on the top layer above everything; effect1 is added to group after the panel and
     * buttons, so its particles draw over them.
     */
    private GEffectGroup effect, effect1;
    /**
     * group_gift is the popup container reused for every gift; group_icon and group_button are
     * created once, then detached and emptied on each rebuild.
     */
    private Group group_gift, group_icon, group_button;

    /**
     * Read by the continue, stronger and restart routing: when true, the getAB()-based branches
     * skip MyLuckyDrawScreen, just as when MyZhongGaoScreen.jifeiSuccess is true.
     */
    public static boolean isLuckGiftSuccess = false;

    @Override
    public void init() {
        GMain.payInter.setGDT(1);
        // The win track plays once without looping; when the music setting is off it is still
        // loaded and started, then paused at once.
        GSound.initMusic("win.mp3");
        GSound.playMusic(false);
        if (!MyData.gameData.isMusic()) GSound.pauseMusic();
        // Resets the back-press counter used by exitAction for this screen.
        backNum = 0;
        // Cleared before initButton runs, so it stays -1 unless initButton finds a role that is
        // not purchased.
        buyRoleID = -1;
        effect = new GEffectGroup();
        effect1 = new GEffectGroup();
        group = new Group();
        group_gift = new Group();
        // Order matters: effect1 must exist before initPanel and initButton create particles in
        // it, and initPanel computes starNum through taskFinish before giftNum reads it below.
        initBackGround();
        initPanel();
        initButton();
        // Added after the panel and buttons so its particles draw above them.
        group.addActor(effect1);
        GStage.addToLayer(GLayer.map, group);
        // One listener on the root handles every named button in group, because scene2d touch
        // events bubble from the touched actor up through its ancestors.
        group.addListener(new MyInputListener());

        // Both achievements are updated first and then persisted together as record 1.
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, MyGamePlayData.distance);
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore, MySettlementData.getScore());
        GRecord.writeRecord(1, MyData.achieventData);

        // First-time players get the tutorial hint at (435, 400); dispose marks it played, but
        // only after a completed level.
        if (!MyData.teach.isPlayGame()) {
            MyData.teach.teach(435, 400);
        }

        // Example: two passed tasks give giftNum 2, so the first popup draws from luckDrop1 and
        // the second from luckDrop2.
        giftNum = starNum;
        if (GameSpecial.autoPop) {
            // Under isNoAandBestirAd only a single popup is shown, and that last popup is the one
            // where initGift adds the ad buttons.
            if (MyUITools.isNoAandBestirAd()) giftNum = 1;
            // A bare full-screen actor on top of group catches touches during the delay. It has no
            // name, so MyInputListener ignores its touchUp, and the buttons underneath cannot be
            // pressed until the popup appears.
            final Actor cover = new Actor();
            cover.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
            group.addActor(cover);
            // The GSimpleAction returns true, so it finishes after one act and initGift runs once.
            // When giftNum is 0, initGift shows nothing and only the cover is removed.
            group.addAction(Actions.sequence(Actions.delay(2), new GSimpleAction() {
                @Override
                public boolean act(float delta) {
                    initGift();
                    cover.remove();
                    cover.clear();
                    return true;
                }
            }));
        }

        GStage.addToLayer(GLayer.top, effect);
        // The banner is shown only when getAB() is 3; dispose clears it.
        if (GMain.payInter.getAB() == 3) GMain.payInter.showBanner(1);
    }

    /**
     * Maps a reward id to a scale by range: 0–9 and 22–51 give 0.7, 10–21 give 0.8, 52–87 give 0.5
     * and 88–91 give 0.6. Any id outside 0–91 keeps 1. The ranges do not overlap, so at most one
     * test matches; for example, id 60 returns 0.5.
     */
    private float getScaleNum(int luckType) {
        float scaleNum = 1;
        if (luckType >= 0 && luckType <= 9) scaleNum = 0.7f;
        if (luckType >= 10 && luckType <= 21) scaleNum = 0.8f;
        if (luckType >= 22 && luckType <= 51) scaleNum = 0.7f;
        if (luckType >= 52 && luckType <= 87) scaleNum = 0.5f;
        if (luckType >= 88 && luckType <= 91) scaleNum = 0.6f;
        return scaleNum;
    }

    /**
     * Builds the claim button for the current popup into group_button, which is reused: on later
     * calls it is detached and emptied first. It must run after initIcon, because its handler
     * grants the type, num and info that initIcon stores.
     */
    private void initButton1() {
        if (group_button == null) group_button = new Group();
        else {
            group_button.remove();
            group_button.clear();
        }
        MyImgButton button_getGift = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 424f, 405f, "getGift", 4);
        // Both methods of MyInputListener are overridden, so the base class's name-based routing
        // never runs for this button, and touchDown here accepts any pointer.
        button_getGift.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Claim sequence: lower the count, close and empty the popup, drop the top-layer
                // particles, then grant the reward. Example: giftNum goes from 3 to 2, so initGift
                // below rebuilds the popup and initIcon now draws from luckDrop1.
                giftNum--;
                group_gift.remove();
                group_gift.clear();
                effect.clearChildren();
                MyReward.addReward(type, num);
                MyHit.hint("获得" + info + "X" + num, Color.WHITE, 25);
                // After the last gift, the jsdlb gift from MyGift is added to the most layer only
                // when MyZhongGaoScreen.jifeiSuccess is false, MyUITools.isNoAandAD() is false and
                // autoPop is set; in every other case nothing further opens.
                if (giftNum == 0) {
                    if (MyZhongGaoScreen.jifeiSuccess) {
                    } else {
                        if (!MyUITools.isNoAandAD()) {
                            if (GameSpecial.autoPop) {
                                GameSpecial.isCZorHH = 2;
                                GameSpecial.isShowNewLB = true;
                                GStage.addToLayer(GLayer.most, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
                            }
                        }
                    }
                } else {
                    initGift();
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        // Starts fully transparent and fades in over 0.3 s, alongside the popup's scale-up.
        button_getGift.setColor(1, 1, 1, 0);
        group_button.addActor(button_getGift);
        button_getGift.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
        group_gift.addActor(group_button);
    }

    /**
     * Fills group_icon with the frame, the reward icon and its "x" count, and records the reward
     * in type, num and info. The pool passed to MyLuck.getLuck depends on giftNum: 3 uses
     * luckDrop0, 2 uses luckDrop1 and 1 uses luckDrop2.
     */
    private void initIcon() {
        if (group_icon == null) group_icon = new Group();
        else {
            group_icon.remove();
            group_icon.clear();
        }
        MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT7), 424f, 141f, 4);

        int[] luckDrop0 = new int[]{0, 1, 2, 3};
        int[] luckDrop1 = new int[]{11, 14, 17, 20};
        int[] luckDrop2 = new int[]{7, 88, 89, 90, 91};

        int[] luckOne = null;

        // Any other giftNum leaves luckOne null, and it is passed on as is. Here giftNum stays
        // within 1 to 3, because it starts at starNum or 1 and initGift only calls this while it
        // is above 0.
        switch (giftNum) {
            case 1:
                luckOne = luckDrop2;
                break;
            case 2:
                luckOne = luckDrop1;
                break;
            case 3:
                luckOne = luckDrop0;
                break;
            default:
                break;
        }

        MyLuck luck = MyLuck.getLuck(luckOne);
        // The icon is nudged per reward id by getOffx1 and getOffy1; for example, id 89 is placed
        // at (424, 136) and id 7 at (424, 131).
        MyImage image_icon = new MyImage(MyAssetsTools.getRegion(luck.getImage() + ".png"), 424f + getOffx1(luck.getId()), 141f + getOffy1(luck.getId()), 4);
        GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "x" + luck.getNum() + "", "x", -4, 4);
        num_magic.setPosition(424f, 178f);
        // Scales about the centre so the icon fits a 75-pixel box while keeping its aspect ratio:
        // a 150×100 region gets min(0.5, 0.75) = 0.5 and ends up 75×50.
        image_icon.setOrigin(image_icon.getWidth()/2,image_icon.getHeight()/2);
        image_icon.setScale(Math.min(75 / image_icon.getWidth(), 75 / image_icon.getHeight()));
        group_icon.addActor(image_frame);
        group_icon.addActor(image_icon);
        group_icon.addActor(num_magic);
        // Copied into fields because the claim handlers run later and read these fields, not the
        // luck object.
        type = luck.getType();
        num = luck.getNum();
        info = luck.getInfo();
        group_gift.addActor(group_icon);
    }

    /**
     * Opens one gift popup when giftNum is above 0 and otherwise does nothing. group_gift is
     * refilled with a dimming mask, two base images and the role animation, then initIcon and
     * initButton1 run in that order, and the group scales from 0.3 to 1 about (424, 240).
     */
    private void initGift() {
        if (giftNum > 0) {
            GShapeSprite mengban = new GShapeSprite();
            // The rectangle reaches far past the screen on every side, so the mask still covers
            // the whole view while group_gift is shrunk to 0.3 at the start of its animation.
            mengban.createRectangle(true, -568.16003f, -321.6f, 2832.3198f, 1603.2f);
            mengban.setColor(MyGamePlayData.mengBanColor);
            group_gift.addActor(mengban);
            MyImage image_base = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 418f, 212f, 4);
            MyImage image_base1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC015), 307f, 200f, 4);
            // Always uses the animation at roleInset[4], whichever role the player has.
            SpineActor spine_role = new SpineActor(MyUITools.roleInset[4]);
            spine_role.setPosition(660f, 224f);
            spine_role.setAnimation(0, "animation", true);
            group_gift.addActor(image_base);
            group_gift.addActor(image_base1);
            group_gift.addActor(spine_role);
            group_gift.setOrigin(424f, 240f);
            initIcon();
            initButton1();
            // Placed on the most layer rather than inside group, so touches on the popup do not
            // bubble to the routing listener on group.
            GStage.addToLayer(GLayer.most, group_gift);
            group_gift.setScale(0.3f);
            group_gift.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut));
            // Only the last popup gets the ad buttons; addButtonk must run after initButton1
            // because it adds into group_button.
            if (giftNum == 1) {
                if (MyUITools.isNoAandBestirAd()) addButtonk();
            }
        }
    }

    /**
     * Adds a watch-ad button and, when GameSpecial.priceBlur is 0, a skip button to group_button
     * next to the claim button. Skipping grants num once and a successful video grants num * 2.
     * Either way giftNum drops and the popup closes, without the jsdlb follow-up that the claim
     * button in initButton1 performs.
     */
    public void addButtonk() {
        new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO10), 555f, 336f, 4);
        MyImgButton button_getGift = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO17), 620f, 405f, "kan", 4);
        MyImgButton tiaoguo = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO21), 630f, 446f, "tiaoguo", 4);
        tiaoguo.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Skip path: the reward is granted at its base amount; effect is not cleared here,
                // unlike the other two claim paths.
                giftNum--;
                group_gift.remove();
                group_gift.clear();
                MyReward.addReward(type, num);
                MyHit.hint("获得" + info + "X" + num, Color.WHITE, 25);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        button_getGift.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // fail and cancel are empty, so after a failed or cancelled video the popup stays
                // open with all its buttons.
                MyUITools.showViodelAd(new ShowAdCallBack() {

                    @Override
                    public void success() {
                        FreeGift.freeAdCancel();
                        // Example: num 5 grants 10 and the hint reads X10.
                        giftNum--;
                        group_gift.remove();
                        group_gift.clear();
                        effect.clearChildren();
                        MyReward.addReward(type, num * 2);
                        MyHit.hint("获得" + info + "X" + num * 2, Color.WHITE, 25);

                    }

                    @Override
                    public void fail() {

                    }

                    @Override
                    public void cancel() {

                    }
                }, MyUITools.AD_GUOGUAN);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        group_button.addActor(button_getGift);
        // With any other priceBlur value only the watch-ad and claim buttons are shown.
        if (GameSpecial.priceBlur == 0) {
            group_button.addActor(tiaoguo);
        }
    }


    @Override
    public void initBackGround() {
        group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0));

    }

    /**
     * Builds the results panel: background and title, score and gold numbers, a divider, the three
     * task rows through taskFinish, then one star per passed task. Every y coordinate is offset by
     * 40 on a completed level and by 30 otherwise, so the two layouts differ by 10 pixels.
     */
    private void initPanel() {
        group_panel = new Group();
        MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(MyGamePlayData.isRankOver ? PAK_ASSETS.IMG_SETTLEMENT3 : PAK_ASSETS.IMG_SETTLEMENT9), 424f, 160f, 4);
        // Adds one to the daily count each time this screen is built after a completed level.
        if (MyGamePlayData.isRankOver)
            MyData.dailyData.addNormalNum(1);
        MyImage image_title1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT10), 424f, 250 - (MyGamePlayData.isRankOver ? 40 : 30), 4);
        GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), MySettlementData.getScore(), "", -2, 0);
        num_score.setPosition(340, 241 - (MyGamePlayData.isRankOver ? 40 : 30));
        GNumSprite num_gold = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), MySettlementData.getGold(), "", -2, 0);
        num_gold.setPosition(560, 241 - (MyGamePlayData.isRankOver ? 40 : 30));
        MyImage image_line = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT18), 436f, 270 - (MyGamePlayData.isRankOver ? 40 : 30), 4);
        if (MyGamePlayData.isRankOver) {
            // A completed level gets a particle burst at the panel. An endless action also fires a
            // star burst every tenth act at a random point in 30–818 by 30–450; it returns false,
            // so it never finishes while group_panel keeps acting.
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGLI_POINT01).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
            group_panel.addAction(new GSimpleAction() {
                private int index;

                @Override
                public boolean act(float delta) {
                    index++;
                    if (index % 10 == 0)
                        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
                    return false;
                }
            });
        }
        group_panel.addActor(image_panelBackground);
        group_panel.addActor(image_title1);
        group_panel.addActor(num_score);
        group_panel.addActor(num_gold);
        group_panel.addActor(image_line);
        // Must run before the star loop, because addTask raises starNum and taskFinish may reset
        // it to 0.
        taskFinish();
        // Stars are drawn left, middle, right. Their images and particles appear at once, while
        // their sounds are staggered at 0, 0.5 and 1.0 s by delayed actions; starNum 0 draws none.
        for (int i = 0; i < starNum; i++) {
            switch (i) {
                case 0:
                    MyImage image_starLeft = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT6), 340f, 122f, 4);
                    MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(image_starLeft.getX(), image_starLeft.getY(), effect1);
                    group_panel.addActor(image_starLeft);
                    GSound.playSound(PAK_ASSETS.SOUND_STAR1);
                    break;
                case 1:
                    MyImage image_starMiddle = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT7), 435f, 110f, 4);
                    MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(image_starMiddle.getX(), image_starMiddle.getY(), effect1);
                    group_panel.addActor(image_starMiddle);
                    group_panel.addAction(Actions.sequence(Actions.delay(0.5f), new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            GSound.playSound(PAK_ASSETS.SOUND_STAR2);
                            return true;
                        }
                    }));
                    break;
                case 2:
                    MyImage image_starRight = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT8), 525f, 125f, 4);
                    MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(image_starRight.getX(), image_starRight.getY(), effect1);
                    group_panel.addActor(image_starRight);
                    group_panel.addAction(Actions.sequence(Actions.delay(1.0f), new GSimpleAction() {
                        @Override
                        public boolean act(float delta) {
                            GSound.playSound(PAK_ASSETS.SOUND_STAR3);
                            return true;
                        }
                    }));
                    break;
                default:
                    break;
            }
        }
        group.addActor(group_panel);
    }

    /**
     * Adds the three task rows and saves the best star count. The distance row shows length − 10
     * metres and the score row shows score + (length − 10) × 12; for example, length 510 and score
     * 2000 give 500 and 8000.
     */
    private void taskFinish() {
        System.out.println(MyGamePlayData.generalModeRankID + "=================");
        //目标记分
        addTask(0, "到达终点", "米", MyRank.generalModeTask.getLength() - 10, MySettlementData.isGourdLegendTask1finish());
        addTask(1, "分数达到", "分", MyRank.generalModeTask.getScore() + (MyRank.generalModeTask.getLength() - 10) * 12, MySettlementData.isGourdLegendTask2finish());
        addTask(2, MyRank.generalModeTask.getType().getInfo(), MyRank.generalModeTask.getType().getCompany(), MyRank.generalModeTask.getTarget(), MySettlementData.isGourdLegendTask3finish());

        // An unfinished level earns no stars even if rows were marked passed; the rows still show
        // their pass marks.
        if (!MyGamePlayData.isRankOver) starNum = 0;
        // The star array is indexed from 0 while generalModeRankID is expected to be at least 1,
        // so level 1 uses slot 0. Record 0 is written only when the new count beats the stored
        // one.
        if (MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1] < starNum) {
            MyData.gameData.getRankStar()[MyGamePlayData.generalModeRankID - 1] = starNum;
            GRecord.writeRecord(0, MyData.gameData);
        }
    }

    /**
     * 任务
     *
     * @param id 第几个任务
     * @param ispass 是否完成
     */
    private void addTask(int id, String name1, String name2, int num, boolean ispass) {
        // Each row sits 30 pixels below the previous one: id 2 on a completed level puts the goal
        // icon at y = 2 × 30 + 290 − 40 = 310.
        MyImage image_goal = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT11), 350f, id * 30 + 290 - (MyGamePlayData.isRankOver ? 40 : 30), 4);
        Label label_goal = new Label(name1, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
        label_goal.setFontScale(0.8f);
        label_goal.setPosition(370f, id * 30 + 280 - (MyGamePlayData.isRankOver ? 40 : 30));
        GNumSprite num_goal = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER5), num, "", -2, 0);
        // The number starts at the label's right edge minus 5, and the unit label starts 5 pixels
        // after the number's width.
        num_goal.setPosition(label_goal.getX() + label_goal.getWidth() - 5, id * 30 + 282 - (MyGamePlayData.isRankOver ? 40 : 30));
        Label label_unit = new Label(name2, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
        label_unit.setFontScale(0.8f);
        label_unit.setPosition(5 + (num_goal.getX() + num_goal.getNumImageWidth()), id * 30 + 280 - (MyGamePlayData.isRankOver ? 40 : 30));
        MyImage image_pass = new MyImage(MyAssetsTools.getRegion(ispass ? PAK_ASSETS.IMG_SETTLEMENT5 : PAK_ASSETS.IMG_SETTLEMENT4), 555f, id * 30 + 290 - (MyGamePlayData.isRankOver ? 40 : 30), 4);
        group_panel.addActor(image_goal);
        group_panel.addActor(label_goal);
        // A target of 0 or 1 is not drawn, but the unit label is still positioned after the number
        // sprite's width.
        if (num > 1) group_panel.addActor(num_goal);
        group_panel.addActor(label_unit);
        group_panel.addActor(image_pass);
        // Each passed row adds one star, so starNum ends between 0 and 3.
        if (ispass) starNum++;

    }

    /**
     * Adds the bottom buttons and, if some role is not owned, a preview of it. The loop scans
     * roles from index 4 down to 0 and stops at the first unpurchased one, so the highest unowned
     * index is shown and stored in buyRoleID.
     */
    private void initButton() {
        Group group_button = new Group();
        boolean isBuyRole = false;
        MyUItools.setALLRun();
        for (int i = 4; i >= 0; i--) {
            if (MyData.gameData.getRolePurchased()[i]) continue;
            MyImage image_stage = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT20), 200f, 295f, 4);
            group_button.addActor(image_stage);
            // Six heart frames and two filled hearts, 28 pixels apart from x 125.
            for (int j = 0; j < 6; j++) {
                MyImage image_heartFrame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER54), j * 28 + 125, 383f, 4);
                group_button.addActor(image_heartFrame);
            }
            for (int j = 0; j < 2; j++) {
                MyImage image_heart = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER55), j * 28 + 125, 383f, 4);
                group_button.addActor(image_heart);
            }
            SpineActor spine_role = new SpineActor(MyUITools.roleInset[i]);
            spine_role.setAnimation(0, "animation", true);
            // Role-specific nudge from getOffx and getOffy; only role 1 moves.
            spine_role.setPosition(190 + getOffx(i), 200 + getOffy(i));
            group_button.addActor(spine_role);
            // Plays withoutwing on track 1 while track 0 keeps looping "animation".
            spine_role.addAnimation(1, State.withoutwing.name(), true, 0);

            // The level text is always "1/" followed by the role's maximum level.
            GNumSprite num_level = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER14), "1" + "/" + MyCharacter.roleData.get(i).getLevelMax(), "/", -2, 0);
            num_level.setPosition(200, 350);
            group_button.addActor(num_level);

            isBuyRole = true;
            buyRoleID = i;
            break;
        }

        // The layout changes with ownership. When a role is for sale, buyRole takes x 200 and
        // continue moves to 430; when every role is owned, continue stays at 200 and stronger
        // takes 430. The names given here are what MyInputListener.touchUp compares.
        MyImgButton button_continue = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON28), isBuyRole ? 430f : 200f, 405f, "continue", 4);
        group_button.addActor(button_continue);

        // 升级角色
        if (!isBuyRole) {
            MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON27), 430f, 405f, "stronger", 4);
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGLI_BUTTON01).create(button_stronger.getX(), button_stronger.getY(), effect1);
            group_button.addActor(button_stronger);
        } else {
            MyImgButton button_buyRole = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON53), 200f, 405f, "buyRole", 4);
            group_button.addActor(button_buyRole);
        }
        MyImgButton button_restart = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON29), 650f, 405f, "restart", 4);
        group_button.addActor(button_restart);
        group.addActor(group_button);
    }

    /**
     * Routes taps on the named buttons in group. touchDown accepts only pointer 0, so only the
     * first finger's touchUp arrives; touchUp reads the target actor's name and ignores unnamed
     * actors.
     */
    class MyInputListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            String index = event.getTarget().getName();
            if (index != null) {
                if (pointer <= 1) {
                    System.out.println(index);
                    // Every button follows one rule. On a completed level with isLTParent set,
                    // MyLuckyDrawScreen opens when (id > 3 && (id − 4) % 3 == 0) || !isParent,
                    // because && binds tighter than ||. Otherwise, a completed level opens it when
                    // getAB() is 0 or 3 and neither jifeiSuccess nor isLuckGiftSuccess is set,
                    // while an unfinished level qualifies only with getAB() 3. isNoSdk replaces
                    // the lucky draw with the button's own destination.
                    if (index.equals("continue")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        // Each button sets its own backID before routing: continue 1, stronger 3,
                        // restart 2, buyRole 0. The isLTParent branches of stronger and buyRole,
                        // and restart without power, overwrite it with 1.
                        MyLuckyDrawScreen.backID = 1;
                        if (MyGamePlayData.isRankOver) {

                            if (GameSpecial.isLTParent) {
                                // Example: generalModeRankID 7 gives 7 > 3 and (7 − 4) % 3 == 0,
                                // so the lucky draw opens; 5 or 6 do not qualify unless isParent
                                // is false.
                                if (MyGamePlayData.generalModeRankID > 3 && (MyGamePlayData.generalModeRankID - 4) % 3 == 0 || GameSpecial.isParent == false) {
                                    MyLuckyDrawScreen.backID = 1;
                                    if (GameSpecial.isNoSdk) {
                                        setScreen(new MyNormalMapScreen());
                                    } else {
                                        setScreen(new MyLuckyDrawScreen());
                                    }
                                } else {
                                    setScreen(new MyNormalMapScreen());
                                }
                            } else {
                                if (GMain.payInter.getAB() == 3 || GMain.payInter.getAB() == 0) {
                                    if (MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                        if (GameSpecial.isNoSdk) {
                                            setScreen(new MyNormalMapScreen());
                                        } else {
                                            setScreen(new MyLuckyDrawScreen());
                                        }
                                    } else {
                                        setScreen(new MyNormalMapScreen());
                                    }
                                } else {
                                    setScreen(new MyNormalMapScreen());
                                }

                            }
                        } else {
                            if (GMain.payInter.getAB() == 3 && MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                if (GameSpecial.isNoSdk) {
                                    setScreen(new MyNormalMapScreen());
                                } else {
                                    setScreen(new MyLuckyDrawScreen());
                                }
                            } else {
                                setScreen(new MyNormalMapScreen());
                            }

                        }
                        buyRoleID = -1;
                    } else if (index.equals("stronger")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        MyLuckyDrawScreen.backID = 3;
                        if (MyGamePlayData.isRankOver) {
                            if (GameSpecial.isLTParent) {
                                if (MyGamePlayData.generalModeRankID > 3 && (MyGamePlayData.generalModeRankID - 4) % 3 == 0 || GameSpecial.isParent == false) {
                                    MyLuckyDrawScreen.backID = 1;
                                    if (GameSpecial.isNoSdk) {
                                        setScreen(new MyRoleScreen());
                                    } else {
                                        setScreen(new MyLuckyDrawScreen());
                                    }
                                } else {
                                    setScreen(new MyRoleScreen());
                                }
                            } else {
                                if (GMain.payInter.getAB() == 3 || GMain.payInter.getAB() == 0) {
                                    if (MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                        if (GameSpecial.isNoSdk) {
                                            setScreen(new MyRoleScreen());
                                        } else {
                                            setScreen(new MyLuckyDrawScreen());
                                        }
                                    } else {
                                        setScreen(new MyRoleScreen());
                                    }
                                } else {
                                    setScreen(new MyRoleScreen());
                                }
                            }
                        } else {
                            if (GMain.payInter.getAB() == 3 && MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                if (GameSpecial.isNoSdk) {
                                    setScreen(new MyRoleScreen());
                                } else {
                                    setScreen(new MyLuckyDrawScreen());
                                }
                            } else {
                                setScreen(new MyRoleScreen());
                            }
                        }
                        buyRoleID = -1;
                    } else if (index.equals("restart")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        MyLuckyDrawScreen.backID = 2;

                        // With no power left, restart follows the map route with backID 1 and
                        // shows a hint instead of replaying.
                        if (MyData.gameData.getPower() < 1) {
                            MyLuckyDrawScreen.backID = 1;
                            if (MyGamePlayData.isRankOver) {
                                if (GameSpecial.isLTParent) {
                                    if (MyGamePlayData.generalModeRankID > 3 && (MyGamePlayData.generalModeRankID - 4) % 3 == 0 || GameSpecial.isParent == false) {
                                        if (GameSpecial.isNoSdk) {
                                            setScreen(new MyNormalMapScreen());
                                        } else {
                                            setScreen(new MyLuckyDrawScreen());
                                        }
                                    } else {
                                        setScreen(new MyNormalMapScreen());
                                    }
                                } else {
                                    if (GMain.payInter.getAB() == 3 || GMain.payInter.getAB() == 0) {
                                        if (MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                            if (GameSpecial.isNoSdk) {
                                                setScreen(new MyNormalMapScreen());
                                            } else {
                                                setScreen(new MyLuckyDrawScreen());
                                            }
                                        } else {
                                            setScreen(new MyNormalMapScreen());
                                        }
                                    } else {
                                        setScreen(new MyNormalMapScreen());
                                    }
                                }
                            } else {
                                if (GMain.payInter.getAB() == 3 && MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                    if (GameSpecial.isNoSdk) {
                                        setScreen(new MyNormalMapScreen());
                                    } else {
                                        setScreen(new MyLuckyDrawScreen());
                                    }
                                } else {
                                    setScreen(new MyNormalMapScreen());
                                }

                            }
                            MyHit.hint("体力不足", Color.WHITE, 25);
                        } else {
                            // Spends one power and sets isReBegin before MyRank or the lucky draw
                            // opens.
                            MyData.gameData.addPowers(-1);
                            MyGamePlayData.isReBegin = true;
                            if (MyGamePlayData.isRankOver) {
                                if (GameSpecial.isLTParent) {
                                    if (MyGamePlayData.generalModeRankID > 3 && (MyGamePlayData.generalModeRankID - 4) % 3 == 0 || GameSpecial.isParent == false) {
                                        if (GameSpecial.isNoSdk) {
                                            setScreen(new MyRank());
                                        } else {
                                            setScreen(new MyLuckyDrawScreen());
                                        }

                                    } else {
                                        setScreen(new MyRank());
                                    }
                                } else {
                                    if (GMain.payInter.getAB() == 3 || GMain.payInter.getAB() == 0) {
                                        if (MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                            if (GameSpecial.isNoSdk) {
                                                setScreen(new MyRank());
                                            } else {
                                                setScreen(new MyLuckyDrawScreen());
                                            }
                                        } else {
                                            setScreen(new MyRank());
                                        }
                                    } else {
                                        setScreen(new MyRank());
                                    }

                                }
                            } else {
                                if (GMain.payInter.getAB() == 3 && MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                    if (GameSpecial.isNoSdk) {
                                        setScreen(new MyRank());
                                    } else {
                                        setScreen(new MyLuckyDrawScreen());
                                    }
                                } else {
                                    setScreen(new MyRank());
                                }
                            }
                        }
                        buyRoleID = -1;
                    } else if (index.equals("buyRole")) {
                        GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                        // On an unfinished level buyRole always opens MyRoleScreen, with no
                        // lucky-draw check, and buyRoleID keeps the index set by initButton.
                        MyLuckyDrawScreen.backID = 0;
                        if (MyGamePlayData.isRankOver) {
                            if (GameSpecial.isLTParent) {
                                if (MyGamePlayData.generalModeRankID > 3 && (MyGamePlayData.generalModeRankID - 4) % 3 == 0 || GameSpecial.isParent == false) {
                                    MyLuckyDrawScreen.backID = 1;
                                    if (GameSpecial.isNoSdk) {
                                        setScreen(new MyRoleScreen());
                                    } else {
                                        setScreen(new MyLuckyDrawScreen());
                                    }

                                } else {
                                    setScreen(new MyRoleScreen());
                                }
                            } else {
                                if (GMain.payInter.getAB() == 3 || GMain.payInter.getAB() == 0) {
                                    if (MyZhongGaoScreen.jifeiSuccess == false && isLuckGiftSuccess == false) {
                                        if (GameSpecial.isNoSdk) {
                                            setScreen(new MyRoleScreen());
                                        } else {
                                            setScreen(new MyLuckyDrawScreen());
                                        }
                                    } else {
                                        setScreen(new MyRoleScreen());
                                    }
                                } else {
                                    setScreen(new MyRoleScreen());
                                }
                            }
                        } else {
                            setScreen(new MyRoleScreen());
                        }
                    }
                    // Trims MyUITools.list_screen back to the MyNoramlMap entry, removing from the
                    // end. Example: with size 5 and the map at index 1, indices 4, 3 and 2 go. If
                    // the entry is absent, indexOf gives −1 and the whole list is emptied. This
                    // runs for any named target.
                    int mapIndex = MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyNoramlMap);
                    for (int i = MyUITools.list_screen.size() - 1; i > mapIndex; i--) {
                        System.out.println(i + "--");
                        MyUITools.list_screen.remove(i);
                    }

                }
            }
        }
    }

    @Override
    public void run() {

    }

    /**
     * Removes group and marks the tutorial played only after a completed level, saving it as
     * record 3. It then clears all stage layers, records the game over, and restarts bg.mp3
     * looping, paused when music is off.
     */
    @Override
    public void dispose() {
        group.remove();
        group.clear();
        if (!MyData.teach.isPlayGame() && MyGamePlayData.isRankOver) {
            MyData.teach.setPlayGame(true);
            GRecord.writeRecord(3, MyData.teach);
        }
        // This also removes effect and any gift popup still open, since those live in other layers
        // than group.
        GStage.clearAllLayers();

        MyGameOver.gameOverRecord();
        GSound.initMusic("bg.mp3");
        GSound.playMusic(true);
        if (!MyData.gameData.isMusic()) GSound.pauseMusic();
        GMain.payInter.clearBanner();
    }


    @Override
    public void initDialog() {

    }

    @Override
    public void initMenuBar() {

    }

    /**
     * Uses the same id ranges as getScaleNum: 10–21 shift −1, 22–51 shift −5 and 52–87 shift +5.
     * Ids 0–9, 88–91 and any id outside 0–91 get 0.
     */
    private float getOffx1(int luckType) {
        float offx = 0;
        if (luckType >= 0 && luckType <= 9) offx = 0;
        if (luckType >= 10 && luckType <= 21) offx = -1;
        if (luckType >= 22 && luckType <= 51) offx = -5;
        if (luckType >= 52 && luckType <= 87) offx = 5;
        if (luckType >= 88 && luckType <= 91) offx = 0;
        return offx;
    }

    /**
     * Ids 0–21 give −10, 22–51 and 88–91 give −5, 52–87 give +5 and anything else gives 0; for
     * example, id 7 from luckDrop2 gets an offset of (0, −10).
     */
    private float getOffy1(int luckType) {
        float offy = 0;
        if (luckType >= 0 && luckType <= 9) offy = -10;
        if (luckType >= 10 && luckType <= 21) offy = -10;
        if (luckType >= 22 && luckType <= 51) offy = -5;
        if (luckType >= 52 && luckType <= 87) offy = 5;
        if (luckType >= 88 && luckType <= 91) offy = -5;
        return offy;
    }

    /**
     * Only role 1 is shifted, by −30 in x; every other id, including out-of-range ones, gets 0.
     */
    private float getOffx(int id) {
        float offx = 0;
        switch (id) {
            case 0:
                offx = 0;
                break;
            case 1:
                offx = -30;
                break;
            case 2:
                offx = 0;
                break;
            case 3:
                offx = 0;
                break;
            case 4:
                offx = 0;
                break;
            default:
                break;
        }
        return offx;
    }

    /**
     * Only role 1 is shifted, by −20 in y; used together with getOffx in initButton.
     */
    private float getOffy(int id) {
        float offy = 0;
        switch (id) {
            case 0:
                offy = 0;
                break;
            case 1:
                offy = -20;
                break;
            case 2:
                offy = 0;
                break;
            case 3:
                offy = 0;
                break;
            case 4:
                offy = 0;
                break;
            default:
                break;
        }
        return offy;
    }

    @Override
    public void exitAction(boolean isBack) {
        // Counts back presses up to one, so backNum never exceeds 1; calls with isBack false leave
        // it unchanged.
        if (backNum < 1 && isBack) {
            backNum++;
        }
    }
}
