/*
 * Shows a loading screen with a random background, a running character animation, a percentage and
 * rotating hints. It opens MyRank once assets finish loading and a timed bar has filled. init
 * builds the background, then calls initSpine for the character and the labels, and only then adds
 * the group to the top layer. run drives the asset manager and the bar every frame. tips is static
 * and is reused by the splash screen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.MyPoolImage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyloadingScreen extends GScreen {
    private Group group;

    private static int[] bgid = {0, 1, 2, 3, 4, 5, 6, 7};
    private static final byte BG_IMAGE = 0;
    private SpineActor spine_role;
    private int id;
    private Label label_load, label_progressNum;//显示加载进度
    private float progressNum = 0;
    private int progressNum1 = 1;


    @Override
    public void init() {
        // The banner is shown only when kbz1 is set, while setGDT(0) is called every time.
        if (GameSpecial.kbz1) {
            //显示banner
            GMain.payInter.showBanner(0);
        }
        GMain.payInter.setGDT(0);
        group = new Group();
        // The background is chosen by a random index into bgid, drawn with bounds 0 and 5.
        MyData.BGData bg = MyData.bgData.get(bgid[GTools.getRandom(0, 5)]);

        // Only image elements (type 0) add actors, and other types are skipped. Each one places
        // loopNum copies, stepping left by loopLength from x. For example, x 800, loopLength 400
        // and loopNum 3 give copies at 800, 400 and 0.
        for (int i = 0; i < bg.bgElement.length; i++) {
            int type = bg.bgElement[i].type;
            int loopLength = bg.bgElement[i].loopLength;
            int loopNum = bg.bgElement[i].loopNum;
            float x = bg.bgElement[i].x;
            float y = bg.bgElement[i].y;
            String imageName = bg.bgElement[i].imageName;
            switch (type) {
                case BG_IMAGE:
                    for (int j = 0; j < loopNum; j++) {
                        TextureRegion aRegion = MyAssetsTools.getRegion(imageName + ".png");
                        MyPoolImage img = MyPoolImage.getInstance(aRegion, x - j * loopLength, y, 0, null, 0);
                        group.addActor(img);
                    }
                    break;
                default:
                    break;
            }
        }
        initSpine();

        // The previous current id must be saved as the last id before it is overwritten on the
        // next line.
        MyUITools.screenLastID = MyUITools.screenCurrentID;
        MyUITools.screenCurrentID = MyUITools.ScreenID.MyLoading;
        loadAsset();
        GStage.addToLayer(GLayer.top, group);
    }


    public void initSpine() {

        // Math.random() stays below 1, so id runs from 0 to 9 and roleSpine must hold at least ten
        // entries.
        id = (int) (Math.random() * 10);
        spine_role = new SpineActor(MyUITools.roleSpine[id]);
        spine_role.setPosition(760, 426);
        // Centring the origin makes the 0.8 scale shrink the character around its middle rather
        // than its corner.
        spine_role.setOrigin(spine_role.getWidth() / 2, spine_role.getHeight() / 2);
        spine_role.setScale(0.8f);
        spine_role.setAnimation(0, "move", true);


        label_load = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        label_load.setPosition(MyUITools.SCREEN_WIDTH / 2 - label_load.getWidth() / 2, 420);
        label_progressNum = new Label(progressNum + "", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        label_progressNum.setPosition(20, 440);

        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);

        group.addActor(spine_role);
        group.addActor(label_load);
        group.addActor(label_progressNum);
        group.addActor(tips());
    }

    public static Label tips() {
        // The array is final so that the anonymous action below can read it.
        final String Strings[] = {
                "坐骑可大幅提升分数，还能多吃金币！",
                "升级后的奥特曼会更加强大！",
                "奥特曼变身光之巨人后可以摧毁碰到的一切敌人！",
                "多使用奥特之光，会给你带来好运！",
                "爆炎欧布自带一次复活，太牛了！",
                "把一组金币全部吃完，会有额外得分！",
                "无尽模式是获取金币的最稳定途径。",
                "购买生命接力和复活会让过关变得更有保障。",
                "金币升级角色等级可以有效帮助过关哦！",
                "金币升级坐骑等级可以更快速的过关哦！",
                "50钻石抽宠物有可能获得稀有的五星宠物！",
                "坐骑可以让你更轻松的吃到金币和过关！",
                "金币不够？无尽模式可以帮你快速积累金币！",
                "记得经常领取成就奖励！",
                "争取全部三颗星过关才够碉堡！",
                "携带萌宠，助你获得更多飞币！",
                "没能量了就去玩玩无限畅玩的无尽模式吧！",
                "点石成金可以大幅提升表现分哦！",
                "帅气的旋风之翼超级奖励时自动巨大化哦！",
                "角色复活时会有大量金币可获得哦！",

        };
        final Label sLabel = new Label(Strings[GTools.getRandom(0, Strings.length - 1)],
                new Label.LabelStyle(MyAssets.font, new Color(1, 1, 1, 1)));
        // Right-aligns the hint with a 10-pixel margin, using the minimum width of the current
        // text.
        sLabel.setPosition(MyUITools.SCREEN_WIDTH - sLabel.getMinWidth() - 10, 440);
        Action delay = Actions.delay(4.5f);
        Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                // A new random pick may land on the same hint again.
                sLabel.setText(Strings[GTools.getRandom(0, Strings.length - 1)]);
                sLabel.setPosition(MyUITools.SCREEN_WIDTH - sLabel.getMinWidth() - 10, 440);
                return true;
            }
        });
        // A repeat count of -1 runs the delay-then-swap cycle forever, for as long as the label
        // keeps its actions.
        sLabel.addAction(Actions.repeat(-1, Actions.sequence(delay, action)));
        return sLabel;
    }


    private void loadAsset() {
    }

    @Override
    public void run() {
        GAssetsManager.update();
        // The labels are created in initSpine, so these checks only matter if run is called before
        // init.
        if (label_load != null) {
            if (label_progressNum != null) {

                progressNum1 += 3;
                // The progress is counted in frames, not in asset progress. progressNum * 50 is
                // shown, so 2 reads as 100%, which takes 112 frames at 0.018 per frame (about 1.9
                // s at 60 fps). It stops at 2 while the assets still load.
                progressNum = Math.min(2, progressNum + 0.018f);
                if (progressNum1 > label_load.getWidth()) {
                    // The same wrap as on the splash screen: the value climbs by 3 and returns to
                    // 1 once past the label width.
                    progressNum1 = 1;
                }
                label_progressNum.setText("加载中" + (int) (progressNum * 100 / 2) + "%");
            }
        }
        // Leaving needs both the asset manager finished and the timed bar at 2; whichever comes
        // later decides when MyRank is created.
        if (GAssetsManager.isFinished() //资源加载完毕
                && progressNum >= 2
        ) {
            setScreen(new MyRank());
        }
    }

    @Override
    public void dispose() {
        // Detaches and empties the background group, then clears every stage layer through GStage.
        group.remove();
        group.clear();
        GStage.clearAllLayers();
    }


    @Override
    public void exitAction(boolean isBack) {
        // Only the first back press counts: backNum goes from 0 to 1, and later back presses or
        // non-back exits change nothing.
        if (backNum < 1 || !isBack) {
            if (isBack) {
                backNum++;
            }
        }
    }
}
