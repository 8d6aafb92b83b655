/*
 * Builds the inferno level map screen. It sums the stars earned on every inferno level, then lays
 * out a horizontally draggable map of five background images with level buttons, star badges, boss
 * animations, locks on levels 10 and 20, and three treasure boxes unlocked at 30, 60 and 90 stars.
 * A fixed overlay on top holds the menu bar, the star total and the shop and treasure buttons. A
 * single MyInputListener on the root group reads the name of the touched actor and opens screens,
 * starts levels or shows and answers the unlock dialog. Opening a box or unlocking a level updates
 * MyData.gameData and saves it with GRecord.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * @Description 地狱地图界面
 */
public class MyInfernoMapScreen extends GScreen {

    /**
     * Root group placed on GLayer.map. It holds the map and, above it, the fixed overlay. It also
     * carries the shared MyInputListener, so touches on named child actors bubble up to it.
     */
    private Group group;
    /**
     * Scrolling layer, 4240 wide (five 848-wide images). Everything placed in map coordinates goes
     * here, so it moves when the map is dragged.
     */
    private Group group_map;
    /**
     * Overlay added to the root after group_map, so it is drawn on top and does not scroll.
     */
    private Group group_static;
    /**
     * Particle container inside group_map. initMap needs it to exist already. A successful unlock
     * in the listener points it at a new group.
     */
    private GEffectGroup effect;

    /**
     * Reward popup on GLayer.top. It is reused on each open: it is removed and cleared, which also
     * drops its listeners and actions.
     */
    private Group group_boxOpen;
    /**
     * Holds the three box buttons and their badges. initBox rebuilds it after a reward is claimed.
     */
    private Group group_box;

    /**
     * Last reward type passed to showBoxOpen: 0 for the two role boxes, 1 for the mount box.
     */
    private int rewardType;

    /**
     * Sum of the star counts of all inferno levels. init computes it before initMap, because
     * initBox compares it with each box's star threshold.
     */
    private int starNum;         //当前星星数量

    /**
     * Level index (10 or 20) whose lock the open unlock dialog refers to. It is read when
     * "promptyes" is pressed.
     */
    private int openRankID;
    /**
     * Stars still missing for that lock. The diamond price is this number times 5.
     */
    private int openStarNum;

    /**
     * X of the last open level, used for the map's starting scroll position.
     */
    private float mapOffx;

    /**
     * Order matters here: effect must exist before initMap adds a particle to it. The star sum
     * must be ready before initBox reads it. initMenu creates group_static, which initLibao then
     * fills.
     */
    @Override
    public void init() {
        backNum = 0;

        group = new Group();
        group.addListener(new MyInputListener());

        effect = new GEffectGroup();

        // Example: star counts {3, 2, 0, ...} give starNum 5.
        for (int i = 0; i < MyData.gameData.getInfernoStar().length; i++) {
            starNum += MyData.gameData.getInfernoStar()[i];
        }

        initMap();

        initMenuBar();

        initMenu();

        initLibao();

        // Added after the map contents, so particles draw above the level buttons and bosses.
        group_map.addActor(effect);
        group.addActor(group_static);

        GStage.addToLayer(GLayer.map, group);

        // The screen id is pushed onto the navigation stack only when it is not already on top.
        // Coming back to this screen therefore does not add a second entry that exitAction would
        // have to pop.
        MyUITools.screenCurrentID = MyUITools.ScreenID.MyInferno;
        if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
            MyUITools.list_screen.add(MyUITools.screenCurrentID);
        }

    }

    //初始化宝藏箱子
    private void initBox() {
        // On a rebuild the old box group is detached and emptied, then the same instance is filled
        // again and re-added.
        if (group_box != null) {
            group_box.remove();
            group_box.clear();
        } else {
            group_box = new Group();
        }

        // Arguments are map position, the stars needed and the box id. The id indexes
        // getInfernoBXopen() and selects the reward in the touch handler.
        addbx(group_box, 765, 105, 30, 0);
        addbx(group_box, 2238, 150, 60, 1);
        addbx(group_box, 3725, 215, 90, 2);

        group_map.addActor(group_box);
    }

    /**
     * 添加宝藏组件
     */
    private void addbx(Group group, float x, float y, final int starNeed, final int id) {
        // The box shows the opened image when its flag is set, and the closed image otherwise.
        MyImgButton bx = new MyImgButton(MyAssetsTools.getRegion(MyData.gameData.getInfernoBXopen()[id] ? PAK_ASSETS.IMG_INFERNO15 : PAK_ASSETS.IMG_INFERNO12), x, y, "bx" + id, 4);

        // Endless bob: up 5 px and down 5 px with sine easing over 1.4 s, then a 0.1 s pause.
        Action bxAction = Actions.repeat(-1, Actions.sequence(
                Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
                Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
                Actions.delay(0.1f)
        ));
        bx.addAction(bxAction);

        group.addActor(bx);

        // Opened boxes get no badge. Closed boxes get a star-requirement badge or a claim marker.
        if (!MyData.gameData.getInfernoBXopen()[id]) {
            // Example: with starNum 45, box 0 (30) shows the claim marker and box 1 (60) shows a
            // badge reading 60.
            if (starNeed > starNum) {
                MyImage starBase = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_INFERNO13), x, 70 + y, 4);
                GNumSprite num_starNeed = new GNumSprite(PAK_ASSETS.IMG_NUMBER2, starNeed, 0, (byte) 4);
                num_starNeed.setPosition(starBase.getX() - 7, starBase.getY());
                group.addActor(starBase);
                group.addActor(num_starNeed);
            } else {
                // Enough stars: a bobbing marker sits 20 px above the box, with the same timing as
                // the box.
                MyImage lingqu = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_INFERNO14), x, 20 + y, 4);

                Action bxAction2 = Actions.repeat(-1, Actions.sequence(
                        Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
                        Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
                        Actions.delay(0.1f)
                ));
                lingqu.addAction(bxAction2);

                group.addActor(lingqu);
            }
        }

        // The box gets its own listener. touchDown returning true makes this listener receive
        // touchUp. The event still bubbles to the root listener, which ignores names like "bx0".
        bx.addListener(new MyInputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);


                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The reward id equals the box id. Type 1 marks the mount box (id 2) and type 0
                // the two role boxes.
                int rewardID = 0, rewardType = 0;
                switch (id) {
                    case 0:
                        rewardID = 0;
                        rewardType = 0;
                        break;
                    case 1:
                        rewardID = 1;
                        rewardType = 0;
                        break;
                    case 2:
                        rewardID = 2;
                        rewardType = 1;
                        break;
                }
                // isGet depends only on the star count. Tapping an already opened box with enough
                // stars therefore plays the reveal again and writes the same flags.
                showBoxOpen(starNeed <= starNum, rewardID, rewardType);
            }


        });
    }

    /**
     * rewardID 0、1:角色  2:坐骑
     */
    public void showBoxOpen(final Boolean isGet, final int rewardID, final int rewardType) {
        // Reuses the popup group. clear() removes the children, actions and listeners left from
        // the previous reveal.
        if (group_boxOpen != null) {
            group_boxOpen.remove();
            group_boxOpen.clear();
        } else {
            group_boxOpen = new Group();
        }

        GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);

        final GEffectGroup effect = new GEffectGroup();

        // Catches touches on the popup so the root listener under it does not act on them.
        group_boxOpen.addListener(new MyInputListener());

        MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG2), 0, 0, 0);
        group_boxOpen.addActor(image_background);

        group_boxOpen.addActor(effect);

        int nameID = 0;
        String spineName = null;
        // When the reward is granted, the unlock flags are set and saved right away, before the
        // player presses the button.
        switch (rewardID) {
            case 0:
                // Box 0 grants role index 1, box 1 grants role 2 and box 2 grants mount 2. Their
                // names and spine assets come from the matching MyUITools arrays.
                if (isGet) {
                    MyData.gameData.getRolePurchased()[1] = true;
                    MyData.gameData.getInfernoBXopen()[0] = true;
                    GRecord.writeRecord(0, MyData.gameData);
                }
                nameID = MyUITools.roleName[1];
                spineName = MyUITools.roleInset[1];
                break;
            case 1:
                if (isGet) {
                    MyData.gameData.getRolePurchased()[2] = true;
                    MyData.gameData.getInfernoBXopen()[1] = true;
                    GRecord.writeRecord(0, MyData.gameData);
                }
                nameID = MyUITools.roleName[2];
                spineName = MyUITools.roleInset[2];
                break;
            case 2:
                if (isGet) {
                    MyData.gameData.getMountPurchased()[2] = true;
                    MyData.gameData.getInfernoBXopen()[2] = true;
                    GRecord.writeRecord(0, MyData.gameData);
                }
                nameID = MyUITools.mountName[2];
                spineName = MyUITools.mountInset[2];
                break;
        }

        // Stores the type in the field, which the local parameter of the same name shadows.
        this.rewardType = rewardType;

        // The name image and the spine start at scale 0 and grow to 1 over 0.6 s with swingOut, so
        // they overshoot slightly before settling.
        MyImage image_name = new MyImage(nameID, 424, 50, 4);
        image_name.setScale(0f);
        image_name.setOrigin(image_name.getWidth() / 2, image_name.getHeight() / 2);
        image_name.addAction(Actions.scaleTo(1f, 1f, 0.6f, Interpolation.swingOut));
        group_boxOpen.addActor(image_name);

        // Loops the "animation" track. Role rewards also get the withoutwing state on track 1,
        // while the mount does not.
        SpineActor spine = new SpineActor(spineName);
        spine.setAnimation(0, "animation", true);
        if (rewardID != 2) {
            spine.addAnimation(1, State.withoutwing.name(), true, 0);
        }
        spine.setPosition(424, 250);
        spine.setScale(0f);
        spine.setOrigin(spine.getWidth() / 2, spine.getHeight() / 2);
        spine.addAction(Actions.scaleTo(1f, 1f, 0.6f, Interpolation.swingOut));
        group_boxOpen.addActor(spine);

        MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 424, 440, "Sure", 4);
        button_get.addListener(new MyInputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only a granted reward shows the congratulation hint, saves again and rebuilds
                // the boxes so the opened image replaces the closed one. In every case the popup
                // closes.
                if (isGet) {
                    GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
                    MyHit.hint("恭喜获得" + getName(rewardID), Color.WHITE, 25);
                    // getName also sets the same purchase flag as the switch above, so the flags
                    // are set again before this second save.
                    MyData.gameData.getInfernoBXopen()[rewardID] = true;


                    GRecord.writeRecord(0, MyData.gameData);
                    // Rebuilds the boxes with the updated getInfernoBXopen() values.
                    initBox();
                }

                group_boxOpen.remove();
                group_boxOpen.clear();
            }
        });
        button_get.setColor(1, 1, 1, 0);
        button_get.addAction(Actions.alpha(1, 0.6f));
        group_boxOpen.addActor(button_get);

        // Glow particle just under the reward spine, drawn into the popup's local effect group.
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_PK_FAGUANG).create(spine.getX(), spine.getY() - 20, effect);

        // Never finishes because act returns false. Every 10th frame it spawns a star burst at a
        // random spot in x 30..818, y 30..450. It runs until the popup is cleared.
        group_boxOpen.addAction(new GSimpleAction() {
            private int index;

            @Override
            public boolean act(float delta) {
                index++;
                if (index % 10 == 0) {
                    MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
                }
                return false;
            }
        });


        GStage.addToLayer(GLayer.top, group_boxOpen);
    }

    /**
     * Returns the hint text for a box id. It also marks the matching role or mount as purchased.
     * An unknown id returns the empty string.
     */
    private String getName(int boxid) {
        String s = "";
        switch (boxid) {
            case 0:
                MyData.gameData.getRolePurchased()[1] = true;
                s = "黑耀欧布";
                break;
            case 1:
                MyData.gameData.getRolePurchased()[2] = true;
                s = "爆炎欧布";
                break;
            case 2:
                MyData.gameData.getMountPurchased()[2] = true;
                s = "机甲暴龙";
                break;
        }
        return s;
    }

    /**
     * Creates the fixed overlay with its own menu bar and the star total. The frame starts at y
     * -30 and the number at -32. Both rise 480 px in 0.3 s with bounceOut, ending near y 450.
     */
    private void initMenu() {
        group_static = new Group();

        // An empty anonymous subclass, since MyMenuBar may be abstract. It is named so it can be
        // found later.
        MyMenuBar menuBar = new MyMenuBar() {};
        menuBar.setName("menuBar");
        group_static.addActor(menuBar);

        MyImage image_starFrame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL02), 80, -30, 4);
        image_starFrame.setName("starFrame");
        image_starFrame.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));

        // Shows starNum as computed in init. It is not refreshed while this screen is open.
        GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL03), starNum, "", -3, 4);
        num_star.setName("starNum");
        num_star.setPosition(90, -32);
        num_star.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));

        group_static.addActor(image_starFrame);
        group_static.addActor(num_star);
    }

    /**
     * Adds the shop button, and the treasure button only when GMain.payInter.getAB() is non-zero.
     * The group fades in from alpha 0 over 0.3 s.
     */
    private void initLibao() {
        Group group_button = new Group();

        Action action = Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingIn);
        Action action1 = Actions.alpha(1f, 0.3f, Interpolation.pow5In);
        action = Actions.parallel(action, action1);

        MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT11), 670, 430, "treasure", 4);
        MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT12), 760, 430, "shop", 4);

        // Transparent at the start, so the parallel alpha action fades the buttons in. The scale
        // part starts at 1, where actors begin by default.
        group_button.setColor(1f, 1f, 1f, 0f);
        group_button.addAction(action);

        // Particles go straight into group_static before group_button is added, so they are drawn
        // beneath the buttons.
        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_SHANGDIAN).create(button_shop.getX(), button_shop.getY(), group_static);
        if (GMain.payInter.getAB() != 0) {
            MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_XUNBAO).create(button_treasure.getX(), button_treasure.getY(), group_static);
            group_button.addActor(button_treasure);
        }
        group_button.addActor(button_shop);


        group_static.addActor(group_button);
    }

    /**
     * Adds a second menu bar to the root group, below group_map in draw order because it is added
     * first.
     */
    private void initMenuBar() {
        MyMenuBar group_menubar = new MyMenuBar() {};
        group.addActor(group_menubar);
    }

    /**
     * Builds the map in layers: backgrounds, open level buttons with stars, level numbers, bosses,
     * locks, the move listener and the boxes. Then it scrolls to the last open level.
     */
    private void initMap() {
        group_map = new Group();

        int[] buttons = {PAK_ASSETS.IMG_INFERNO05, PAK_ASSETS.IMG_INFERNO07, PAK_ASSETS.IMG_INFERNO06};
        int[] stars = {PAK_ASSETS.IMG_SETTLEMENT6, PAK_ASSETS.IMG_SETTLEMENT7, PAK_ASSETS.IMG_SETTLEMENT8};
        // Five 848-wide images placed side by side span 0..4240. That matches the width given to
        // the move listener.
        for (int i = 0; i < 5; i++) {
            MyImage image_map = new MyImage("inferno0" + i + ".jpg", i * 848, 0, 0);
            image_map.setCanDrawOutside(true);
            image_map.setTouchable(Touchable.enabled);
            group_map.addActor(image_map);
        }

        MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MAP_EFFECT1).create(0, 480, effect);

        for (int i = 0; i < 30; i++) {

            // Level 0 is always forced open. This also keeps the scroll search below from reading
            // index -1.
            if (i == 0) MyData.gameData.getInfernoOpen()[i] = 1;

            // imgName holds an index (0..2) into buttons that picks the button look. The level's x
            // and y come from MyData.infernoMapPlace.
            int buttonID = Integer.parseInt(MyData.infernoMapPlace.get(i).getImgName());
            int x = MyData.infernoMapPlace.get(i).getX();
            int y = MyData.infernoMapPlace.get(i).getY();
            // Locked levels get no button and no stars. Each button is named "inferno"+i, which
            // the listener parses to start the level.
            if (MyData.gameData.getInfernoOpen()[i] != 0) {
                MyImgButton button_enter = new MyImgButton(MyAssetsTools.getRegion(buttons[buttonID]), x, y, "inferno" + i, 0);

                button_enter.setCanDrawOutside(true);
                group_map.addActor(button_enter);

                for (int j = 0; j < MyData.gameData.getInfernoStar()[i]; j++) {
                    // Stars are spaced 26 px around the button's center. For j = 0, 1, 2 the
                    // offsets are -26, 0, +26, and the middle star sits at +70 instead of +65.
                    // They are then scaled to 0.3.
                    MyImage image_star = new MyImage(MyAssetsTools.getRegion(stars[j]), button_enter.getX() + button_enter.getWidth() / 2 + (j - 1) * 26, (j == 1 ? 70 : 65) + button_enter.getY(), 4, true);
                    image_star.setOrigin(image_star.getWidth() / 2, image_star.getHeight() / 2);
                    image_star.setScale(0.3f);
                    group_map.addActor(image_star);
                }
            }
        }

        //添加关卡号
        for (int i = 0; i < 30; i++) {
            int x = MyData.infernoMapPlace.get(i).getX();
            int y = MyData.infernoMapPlace.get(i).getY();

            GNumSprite num_rank = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER9), i + 1, "", -4, 4);
            num_rank.setPosition(x + 28, y);
            // Every fifth level (i = 4, 9, ..., 29) is a boss level and shows no number. The
            // number is created anyway but never added.
            if ((i + 1) % 5 != 0) {
                group_map.addActor(num_rank);
            }
        }

        for (int i = 0; i < 30; i++) {
            int x = 0, y = 0;
            // A boss spine is shown only for open boss levels. Example: i = 14 gives bossID (15)/5
            // - 1 = 2, placed at 2056+30, 344+20.
            if (MyData.gameData.getInfernoOpen()[i] != 0 && (i + 1) % 5 == 0) {
                // 每五关一个Boss
                int bossID = (i + 1) / 5 - 1;

                float scaleNum = 0, offx = 0, offy = 0;
                SpineActor actor = new SpineActor(MyUITools.bossSpine[bossID]);
                actor.setAnimation(0, "move", true);

                // The positions are fixed per boss and scaled to 0.5. A bossID outside 0..5 keeps
                // scale 0 and position 0,0.
                switch (bossID) {
                    case 0:
                        scaleNum = 0.5f;
                        x = 718;
                        y = 330;
                        offx = 30;
                        offy = 20;
                        break;
                    case 1:
                        scaleNum = 0.5f;
                        x = 1491;
                        y = 242;
                        offx = 35;
                        offy = 20;
                        break;
                    case 2:
                        scaleNum = 0.5f;
                        x = 2056;
                        y = 344;
                        offx = 30;
                        offy = 20;
                        break;
                    case 3:
                        scaleNum = 0.5f;
                        x = 2818;
                        y = 162;
                        offx = 30;
                        offy = 20;
                        break;
                    case 4:
                        scaleNum = 0.5f;
                        x = 3492;
                        y = 218;
                        offx = 40;
                        offy = 30;
                        break;
                    case 5:
                        scaleNum = 0.5f;
                        x = 4112;
                        y = 167;
                        offx = 30;
                        offy = 20;
                        break;
                    default:
                        break;
                }

                actor.setScale(scaleNum);
                actor.setPosition(x + offx, y + offy);
                group_map.addActor(actor);
            }
        }

        //添加新关
        for (int i = 0; i < 30; i++) {
            int x = MyData.infernoMapPlace.get(i).getX();
            int y = MyData.infernoMapPlace.get(i).getY();

            // Levels 10 and 20 stay locked while getBigInfernoOpen()[1] or [2] is 0. The lock
            // image and particle get names so they can be removed after unlocking.
            if ((i == 10 || i == 20) && MyData.gameData.getBigInfernoOpen()[i / 10] == 0) {
                MyImage image_suo = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_INFERNO11), x + 28, y + 30, 4, true);
                image_suo.setName("lock" + i);
                group_map.addActor(image_suo);

                MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_MAPSUO1).create(x + 28, y + 30, group_map).setName("particle" + i);

                // Invisible 60×60 touch area over the locked level. Its name "actor10" or
                // "actor20" opens the unlock dialog in the listener.
                Actor actor = new Actor();
                actor.setBounds(x, y, 60, 60);
                actor.setTouchable(Touchable.enabled);
                actor.setName("actor" + i);
                group_map.addActor(actor);
            }
        }

        // Dragging is limited to the 4240-wide map inside the screen width.
        group_map.addListener(MyUItools.getMoveListener(group_map, 4240, MyUITools.SCREEN_WIDTH, 15f, true));

        initBox();

        group.addActor(group_map);


        // Finds the first closed level and takes the x of the level before it. If none closed in
        // 0..30, mapOffx stays 0.
        for (int i = 0; i < 31; i++) {
            if (MyData.gameData.getInfernoOpen()[i] == 0) {
                mapOffx = MyData.infernoMapPlace.get(i - 1).getX();
                break;
            }
        }
        // Clamped so the map cannot scroll past its right edge.
        mapOffx = Math.min(3992, mapOffx);
        // Puts the last open level about 600 px from the left. Example: x 1500 moves the map to
        // -900, while x 400 keeps it at 0.
        group_map.addAction(Actions.moveTo(-Math.max(0, mapOffx - 600), 0));
    }

    /**
     * Shared handler for the screen. It dispatches on the name of the actor that received the
     * touch, so each button's name string is its command.
     */
    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer starts a touch. touchUp is delivered only for touches whose
            // touchDown returned true.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            String index = tempActor.getName();
            // Unnamed actors, such as map images and particles, are ignored.
            if (index == null || pointer > 1) return;
            if (index.contains("inferno")) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                // The name suffix after "inferno" (7 characters) is the 0-based index. Example:
                // "inferno12" sets infernoRankID to 13.
                MyGamePlayData.infernoRankID = Integer.parseInt(index.substring(7, index.length())) + 1;
                MyGamePlayData.modeType = MyConstant.ModeType.inferno;

                System.out.println("======" + MyGamePlayData.infernoRankID);
                System.out.println(index.substring(7, index.length()));
                setScreen(new MyGamePrepareScreen());
            }
            if (index.equals("back")) {
                exitAction(false);
            } else if (index.equals("shop")) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                MyShopDialog.positionID = 0;
                setScreen(new MyShopScreen());
            } else if (index.equals("treasure")) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                setScreen(new MyTreasureScreen());
            } else if (index.equals("mission")) {
                setScreen(new MyTaskScreen());
            } else if (index.equals("power")) {
                MyShopDialog.positionID = 3;
                setScreen(new MyShopScreen());
            } else if (index.equals("gold")) {
                MyShopDialog.positionID = 1;
                setScreen(new MyShopScreen());
            } else if (index.equals("diamond")) {
                MyShopDialog.positionID = 2;
                setScreen(new MyShopScreen());
            } else if (index.equals("actor10")) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                openStarNum = Math.max(0, 28 - starNum);
                initUnlockPanel(openStarNum);
                openRankID = 10;
            } else if (index.equals("actor20")) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                openStarNum = Math.max(0, 58 - starNum);
                initUnlockPanel(openStarNum);
                openRankID = 20;
            } else if (index.equals("promptno") || index.equals("promptcancel")) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                Action action_shrink = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction action_remove = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        group.findActor("groupUnlockAll").remove();
                        return true;
                    }
                };
                group.findActor("groupUnlock").addAction(Actions.sequence(action_shrink, action_remove));
            } else if (index.equals("promptyes")) {


                // The price is 5 diamonds per missing star. With 0 missing stars the unlock is
                // free.
                if (MyData.gameData.getDiamond() >= openStarNum * 5) {
                    // 解锁钻石减去
                    MyData.gameData.addDiamonds(-openStarNum * 5);
                    // 提示解锁成功

                    GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
                    MyHit.hint("恭喜你解锁关卡", Color.WHITE, 75);
                    // openRankID / 10 turns 10 or 20 into index 1 or 2 of getBigInfernoOpen(),
                    // matching the check in initMap.
                    MyData.gameData.getBigInfernoOpen()[openRankID / 10] = 1;
                    // 存档
                    GRecord.writeRecord(0, MyData.gameData);
                    // findActor searches the root group's descendants, so it reaches the named
                    // actors inside group_map. Removing the touch area stops the dialog from
                    // reopening.
                    group.findActor("actor" + openRankID).remove();

                    //特效
                    float x1 = group_map.getX() + group.findActor("particle" + openRankID).getX();
                    // Adding the map's horizontal offset turns the lock particle's map x into a
                    // root-group x. The burst is placed in the root group, so it does not scroll.
                    float y1 = group.findActor("particle" + openRankID).getY();
                    effect = new GEffectGroup();
                    MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_MAPSUO2).create(x1, y1, effect);
                    group.addActor(effect);

                    // The lock image and the lock particle are removed after their position was
                    // read above.
                    group.findActor("lock" + openRankID).remove();

                    group.findActor("particle" + openRankID).remove();
                    GSound.playSound(PAK_ASSETS.SOUND_OPENSYSTEM);
                } else {
                    // Not enough diamonds: a hint and MyUITools.lockOfDG(). The dialog then closes
                    // the same way in both branches.
                    GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                    MyHit.hint("钻石不足", Color.WHITE, 75);
                    MyUITools.lockOfDG();
                }

                Action action_shrink = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction action_remove = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        group.findActor("groupUnlockAll").remove();
                        return true;
                    }
                };
                group.findActor("groupUnlock").addAction(Actions.sequence(action_shrink, action_remove));
            }
            super.touchUp(event, x, y, pointer, button);
        }
    }

    /**
     * Builds the unlock dialog: a full-screen mask plus a panel named "groupUnlock" that the
     * listener shrinks and removes. The panel shows missingStars and missingStars × 5 diamonds,
     * with buttons named promptno, promptyes and promptcancel.
     */
    private void initUnlockPanel(int missingStars) {
        // The cost shown is 5 diamonds per missing star.
        if (missingStars < 0) missingStars = 0;

        Group group = new Group();
        group.setName("groupUnlockAll");

        Group group_unlock = new Group();
        // The origin at the screen center makes the close animation shrink toward the middle.
        group_unlock.setOrigin(424, 240);
        group_unlock.setName("groupUnlock");

        // Full-screen rectangle in the shared mask color, behind the panel.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);

        MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 255, 4);
        MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC0), 424, 96, 4);
        MyImage image_text = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL10), 424, 249, 4);

        GNumSprite num_rank = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL11), missingStars, "", -4, 4);
        num_rank.setPosition(370, 203);

        GNumSprite num_cost = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL11), missingStars * 5, "", -4, 4);
        num_cost.setPosition(385, 232);

        MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON35), 325, 365, "promptno", 4);
        MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON34), 540, 365, "promptyes", 4);
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 671, 75, "promptcancel", 4);

        group.addActor(mengban);
        group_unlock.addActor(image_background);
        group_unlock.addActor(image_title);
        group_unlock.addActor(image_text);
        group_unlock.addActor(num_rank);
        group_unlock.addActor(num_cost);
        group_unlock.addActor(button_cancel);
        group_unlock.addActor(button_no);
        group_unlock.addActor(button_yes);
        group.addActor(group_unlock);


        // Adds to the field group, not the local one with the same name. The dialog's buttons
        // therefore bubble to the root listener.
        this.group.addActor(group);

    }

    @Override
    public void run() {

    }

    /**
     * Detaches the root group, clears it, then clears every stage layer, which also removes an
     * open reward popup.
     */
    @Override
    public void dispose() {
        group.remove();
        group.clear();

        GStage.clearAllLayers();
    }

    /**
     * Pops this screen from the navigation stack and goes to the entry now on top. Calls with
     * isBack true act only while backNum is 0, so a repeated back press cannot pop twice. The
     * in-screen "back" button passes false and is not limited.
     */
    @Override
    public void exitAction(boolean isBack) {
        if (!(backNum < 1) && isBack) return;

        MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
        MyUITools.goBack(this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
        if (isBack) backNum++;
    }

}
