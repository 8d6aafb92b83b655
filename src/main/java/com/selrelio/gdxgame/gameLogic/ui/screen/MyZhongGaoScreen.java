/*
 * Shows a splash image over a black backdrop while the game's assets load. It then opens
 * MyCGScreen when no player name is stored, or MyCoverScreen otherwise. init builds the display
 * group, queues the loads, and starts a three-second timer that arms a full-screen tap to skip.
 * run polls the asset manager each frame, updates the percentage text, and switches screens once
 * loading is done. A static update service, registered in init, counts down the gift timer
 * whenever jifeiSuccess is set.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.message.MySwitch;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyZhongGaoScreen extends GScreen {
    private GGroupEx group_zhonggao;
    private Label intoGame;
    private boolean canturn;
    public static boolean jifeiSuccess;
    public static float giftTime;
    public static float giftTimeDelta;


    private GClipGroup clip_progress;
    private float progressNum = 0;
    private int progressNum1 = 1;
    private Label label_load, label_progressNum;//显示加载进度
    private float loadTime;


    @Override
    public void init() {
        // The gift period is derived from MyZP.loadTime before the next line rewrites that field,
        // so these two lines must keep this order. giftTimeDelta keeps the starting value that the
        // countdown later resets to.
        giftTimeDelta = giftTime = MyZP.loadTime / 1000 + 10;
        MyZP.loadTime = MyZP.loadTime / 1000 + MyZP.loadMinTime;
        // run decrements MyZP.loadTime by the frame delta, while this field keeps the value
        // computed here at start.
        loadTime = MyZP.loadTime;
        // Resets the back-press counter that exitAction checks.
        backNum = 0;
        group_zhonggao = new GGroupEx();
        MyImage image_zhonggao = new MyImage("zhonggao.jpg", MyUITools.SCREEN_WIDTH / 2, MyUITools.SCREEN_HEIGHT / 2, 4);


        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(new Color(Color.BLACK));
        Action action_delay = Actions.delay(3);
        Action action_trun = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                canturn = true;
                return true;
            }
        });
        // After 3 seconds this action sets canturn, which is the only thing that lets the tap
        // listener below leave the screen.
        Action action = Actions.sequence(action_delay, action_trun);

        intoGame = new Label("点击屏幕进入游戏", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        intoGame.setPosition(680, 4);
        intoGame.setVisible(false);
        label_load = new Label("", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        label_load.setPosition(MyUITools.SCREEN_WIDTH / 2 - label_load.getWidth() / 2, 420);
        label_progressNum = new Label(progressNum + "", new Label.LabelStyle(MyAssets.font, Color.WHITE));
        label_progressNum.setPosition(20, 440);
        clip_progress = new GClipGroup();
        // label_load starts with empty text, and run later resizes this clip window every frame.
        clip_progress.setClip(label_load.getX(), label_load.getY(), 1, label_load.getHeight() + 20);
        clip_progress.addActor(label_load);

        group_zhonggao.addAction(action);
        group_zhonggao.addActor(mengban);
        group_zhonggao.addActor(image_zhonggao);
        group_zhonggao.addActor(intoGame);

        group_zhonggao.addActor(label_progressNum);
        // Adds the hint label from MyloadingScreen, which swaps its text every 4.5 seconds on its
        // own.
        group_zhonggao.addActor(MyloadingScreen.tips());

        GStage.addToLayer(GLayer.top, group_zhonggao);
        loadAssets();
        MyUITools.screenCurrentID = MyUITools.ScreenID.MyZhongGao;
        // Both the current and last screen ids are set to this screen.
        MyUITools.screenLastID = MyUITools.ScreenID.MyZhongGao;
        Actor actor = new Actor();
        // Covers x 0..848 and y 0..420 (840 / 2), so a tap almost anywhere on screen skips the
        // wait once canturn is set.
        actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, 840 / 2.0f);
        GStage.addToLayer(GLayer.top, actor);
        actor.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so that touchUp is then delivered to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Taps during the first three seconds are ignored.
                if (!canturn)
                    return;
                group_zhonggao.free();
                // These are the same exit steps as the finished-loading branch in run, except that
                // GameSpecial.initCloudNew is not called on this path.
                MyAssets.mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects");
                MyParticleTools.initUIparticle();
                MyParticleTools.initGAMEparticle();
                setScreen(MyData.gameData.getPlayerName() == null ? new MyCGScreen() : new MyCoverScreen());
            }
        });

        updateGift();
    }

    private void loadAssets() {
        MyAssets.loadAnimation(PAK_ASSETS.ANIMATION_NAME);
        MyAssets.loadGameData();
        MyAssets.loadGameAssets();

        // When isBANHAO is set, this opens the first 30 entries of both stage arrays, marks every
        // listed teach step as done, and sets MySwitch.isYiFen to 1.
        if (GameSpecial.isBANHAO) {
            // Precondition: both arrays need at least 30 entries, or this loop throws.
            for (int i = 0; i < 30; i++) {
                MyData.gameData.getRankOpen()[i] = 1;
                MyData.gameData.getInfernoOpen()[i] = 1;
            }
            MyData.teach.setPlayGame(true);
            MyData.teach.setXslb(true);
            MyData.teach.setPlayFisrtRank(true);
            MyData.teach.setMainQuest(true);
            MyData.teach.setPet(true);
            MyData.teach.setShowDaliy(true);
            MyData.teach.setRoleUp(true);
            MyData.teach.setHintBillOpen(true);
            MySwitch.isYiFen = 1;
        }
        if (GameSpecial.isSouGou) {
            MyData.gameData.setGetTYLB(true);
        }
    }

    @Override
    public void run() {
        GAssetsManager.update();
        progressNum = GAssetsManager.getProgress();
        // progressNum1 grows by 3 per frame and wraps back to 1 past the label width. This reset
        // to 100 only applies if the value is ever negative.
        if (progressNum1 < 0) {
            progressNum1 = 100;
        }
        label_progressNum.setText("加载中" + (int) progressNum + "%");
        progressNum1 += 3;
        // For example, with a label 200 wide the value runs 1, 4, …, 199, 202, and then goes back
        // to 1.
        if (progressNum1 > label_load.getWidth()) {
            progressNum1 = 1;
        }

        clip_progress.setClip(label_load.getX(), label_load.getY(), progressNum1, 30);
        // Counts the shared MyZP.loadTime down by the frame time; nothing in this class reads it
        // afterwards.
        MyZP.loadTime -= GStage.getDelta();


        // Both checks are needed: the progress value must reach 100 and the manager must report
        // that it has nothing left to load.
        if (progressNum >= 100 //加载满了
                && GAssetsManager.isFinished()// 资源载入完成
        ) {
            group_zhonggao.free();
            MyAssets.mapObjectsAtlas = GAssetsManager.getTextureAtlas("mapObjects");
            MyParticleTools.initUIparticle();
            MyParticleTools.initGAMEparticle();
            GameSpecial.initCloudNew();
            setScreen(MyData.gameData.getPlayerName() == null ? new MyCGScreen() : new MyCoverScreen());
        }
        // For isLTParent, the tap prompt is shown only when progress equals exactly 100.
        if (GameSpecial.isLTParent && progressNum == 100) {
            intoGame.setVisible(true);
        }
    }

    @Override
    public boolean gLongPress(float x, float y) {
        // The hot zone is x strictly between 400 and 460 (848 - 388) and y strictly between 50 and
        // 150. A long press there replaces MyData.teach with a group built from nine true flags.
        if (x > 400 && x < 848 - 388 && y > 50 && y < 150) {
            MyData.teach = new MyTeachGroup(true, true, true, true, true, true, true, true, true);
        }
        return super.gLongPress(x, y);
    }

    @Override
    public void dispose() {
        // Detaches and empties the splash group, then clears every stage layer through GStage.
        group_zhonggao.remove();
        group_zhonggao.clear();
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

    private static void updateGift() {
        // The service is registered under the name giftPop, is called with the frame delta, and
        // returns false each time.
        GStage.registerUpdateService("giftPop", new GStage.GUpdateService() {
            @Override
            public boolean update(float delta) {
                // The countdown runs only while jifeiSuccess is set. At zero it clears the flag
                // and restores giftTime from giftTimeDelta, so the next success starts a full
                // period. For example, a period of 12 ticks down from 12 to 0 and then returns to
                // 12.
                if (jifeiSuccess) {
                    giftTime -= delta;
                    if (giftTime <= 0) {
                        jifeiSuccess = false;
                        giftTime = giftTimeDelta;
                    }
                }
                return false;
            }
        });
    }
}
