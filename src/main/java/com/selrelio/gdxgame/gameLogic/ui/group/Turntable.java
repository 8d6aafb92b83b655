/*
 * Shows a lucky-wheel modal whose pointer spins up and then eases onto a slot chosen before the
 * spin starts. A tap on the centre button calls `start`, which picks the slot and sets `isStart`.
 * `act` then drives `runCicle` every frame, accelerating the pointer until `speed` passes 1200,
 * and then hands off to `showResult` or `showResultOfF` depending on
 * `GameSpecial.isFShowTurntable`. Those queue an eased rotation onto the chosen slot, followed by
 * an action that updates the monthly spin counters, grants the prize or opens a gift panel, and
 * saves the record. `canRestart` blocks new spins and closing while a spin is running.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class Turntable extends Group {

    private MyImage image_pointer_black;
    private MyImage image_pointer;
    MyImgButton button_gold;
    MyImgButton button_gold_free;
    GNumSprite lotteryTime;


    /**
     * Target angle of the chosen slot, `id * 45`, so the eight slots are 45 degrees apart.
     */
    private float degree;
    /**
     * Loaded from `getBossEndLessBallNum` and adjusted by `ballNums` after each normal spin, never
     * going below 0.
     */
    private int ball_nums = 0;
    /**
     * Current spin rate in degrees per second. `start` resets it to 30.
     */
    private float speed = 40;
    /**
     * False from `start` until the result action runs, which stops both a second spin and
     * `exitGroup`.
     */
    private boolean canRestart = true;
    private Group LotteryGroup;
    private boolean isStart;
    String showInfo;
    int getAwardID;

    /**
     * Indexed by `degree / 45`, that is by the slot id, to give the change applied to `ball_nums`.
     * For example, slot 3 adds 2 and slot 2 subtracts 3.
     */
    private byte[] ballNums = {0, 1, -3, 2, 0, 3, -1, -2};
    /**
     * Maps the result of `getRandom` to a slot id. In normal mode results 0 to 3 give slots 2, 3,
     * 4 and 6; in the other mode result 7 gives slot 7.
     */
    private int[] index = {2, 3, 4, 6, 5, 1, 0, 7};

    /**
     * Acceleration in degrees per second squared. Starting at 30, speed passes 1200 after about
     * 1170 / 300 = 3.9 seconds.
     */
    private float acc = 300;
    /**
     * Starts at 9 so the first fake winner banner appears about 1 second after opening, then about
     * every 10 seconds.
     */
    private float time = 9;

    GShapeSprite mengban;
    Array<MyImage> ball_arr = new Array<>();


    public Turntable() {
        init();
    }

    public void init() {
        ball_nums = MyData.gameData.getBossEndLessBallNum();
        initLottery();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Frame-driven spin-up; only does anything while `isStart` is set.
        runCicle(delta);


        if (time > 10) {
            showUserLuck();
            time = 0;
        } else {
            time += delta;
        }
    }

    private Label infoLabel;

    private void showUserLuck() {
        if (infoLabel != null) {
            infoLabel.remove();
        }
        // The replaced banner is removed first, so only one banner is shown at a time. The number
        // in it is random.
        infoLabel = new Label("恭喜玩家：*********" + MathUtils.random(1000, 9999) + "中奖!", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
        infoLabel.setPosition(424 - infoLabel.getWidth() / 2f + 15, 80);
        infoLabel.setOrigin(infoLabel.getWidth() / 2f, infoLabel.getHeight() / 2f);
        infoLabel.setFontScaleY(0.1f);
        // The text grows vertically from scale 0.1 by `delta` each frame until it reaches 1,
        // taking about 0.9 seconds, then holds for 1 second and fades out over 1 second.
        infoLabel.addAction(Actions.sequence(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            float yy = 0.1f;

            @Override
            public boolean run(float delta, Actor actor) {
                yy += delta;
                infoLabel.setFontScaleY(yy);
                return yy >= 1;
            }
        }), Actions.delay(1f), Actions.alpha(0, 1f)));
        LotteryGroup.addActor(infoLabel);

    }


    /*
       抽奖初始化
     */
    private void initLottery() {
        //今天出现幸运转盘
        MyData.gameData.setDailyShowTurntable(1);

        // In this mode the monthly counter is reset to 0, which makes the next spin take the free
        // branch in the tap handler.
        if (GameSpecial.isFShowTurntable) {
            //清空月免费次数
            MyData.gameData.setMoonFreeTurntable(0);
        }

        LotteryGroup = new Group();

        mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);
        addActor(mengban);

        MyImgButton message;

        message = new MyImgButton(PAK_ASSETS.IMG_CJ7, 140, 90, "", 4);
        message.addListener(new MyInputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // Reports if the info is already uploaded; otherwise it opens the player info form
                // only if the player has spent money.
                if (MyData.gameData.isUpdataJCHD()) {
                    MyHit.hint("已上传", new Color(1, 1, 1, 1), 25);
                } else {
                    if (MyData.gameData.getSpendRMB() > 0) {
                        GMain.payInter.updataPlayer();
                    } else {
                        MyHit.hint("消费一次即可填写信息参与抽奖~", new Color(1, 1, 1, 1), 25);
                    }
                }
            }
        });
        LotteryGroup.addActor(message);


        MyImage title = new MyImage(PAK_ASSETS.IMG_CJ9, 206, 18, 0);
        LotteryGroup.addActor(title);


        MyImage pointerBG = new MyImage(PAK_ASSETS.IMG_CJ2, 424, 282, 4);
        LotteryGroup.addActor(pointerBG);

        if (GameSpecial.isFShowTurntable) {
            image_pointer_black = new MyImage(PAK_ASSETS.IMG_CJ10, 424, 282, 4);
        } else {
            image_pointer_black = new MyImage(PAK_ASSETS.IMG_CJ1, 424, 282, 4);
        }
        LotteryGroup.addActor(image_pointer_black);


        image_pointer = new MyImage(PAK_ASSETS.IMG_CJ5, 424, 282, 4);
        // Rotation pivots at 89 pixels up from the bottom of the pointer image, rather than at its
        // centre, so it turns about the wheel hub.
        image_pointer.setOrigin(image_pointer.getWidth() / 2, 89);
        LotteryGroup.addActor(image_pointer);


        button_gold = new MyImgButton(PAK_ASSETS.IMG_CJ4, 424, 282, "redPacket", 4);
        button_gold_free = new MyImgButton(PAK_ASSETS.IMG_CJ3, 424, 282, "redPacket", 4);

        LotteryGroup.addActor(button_gold);
        LotteryGroup.addActor(button_gold_free);
        // A non-zero `getMoonFreeTurntable` means this month's free spin is used, so the free
        // button is hidden and the paid look shows.
        if (MyData.gameData.getMoonFreeTurntable() != 0) {
            button_gold_free.setVisible(false);
        }
        // An invisible actor sized to the button's reported bounds takes the taps for both
        // overlapping buttons.
        Actor actor = new Actor();
        actor.setBounds(button_gold.getX() - button_gold.getWidth() / 2, button_gold.getY() - button_gold.getHeight() / 2, button_gold.getWidth(), button_gold.getHeight());
        LotteryGroup.addActor(actor);
        actor.addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                // The first spin of the month is free; after that a spin needs `getMoonTurntable()
                // >= 1`. The count itself is only reduced when the spin settles.
                if (canRestart) {
                    if (MyData.gameData.getMoonFreeTurntable() == 0) {
                        start();
                        // The record is written when the spin starts, and again when it settles
                        // with the counter and the reward.
                        GRecord.writeRecord(0, MyData.gameData);
                    } else {
                        if (MyData.gameData.getMoonTurntable() >= 1) {
                            start();
                            GRecord.writeRecord(0, MyData.gameData);
                        } else {
                            MyHit.hint("消费任意一次即可获得一次抽奖机会！", new Color(1, 1, 1, 1), 25);
                        }
                    }
                }
            }

            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        // The remaining paid spin count is shown only once the free spin has been used.
        lotteryTime = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CJ6), MyData.gameData.getMoonTurntable(), "", 0, 4);
        lotteryTime.setPosition(417, 293);
        if (MyData.gameData.getMoonFreeTurntable() == 0) {
            lotteryTime.setVisible(false);
        }
        LotteryGroup.addActor(lotteryTime);


        MyImgButton button_cancle = new MyImgButton(PAK_ASSETS.IMG_JCHD3, 779, 29, "cancel", 0);
        button_cancle.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                exitGroup();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });
        // In the special mode there is no cancel button; the panel closes itself in
        // `showResultOfF` after the spin.
        if (!GameSpecial.isFShowTurntable) {
            LotteryGroup.addActor(button_cancle);
        }

        addActor(LotteryGroup);
        // Grows the panel from scale 0 to full size over 0.3 seconds about (424, 240).
        LotteryGroup.setScale(0);
        LotteryGroup.setOrigin(424, 240);
        LotteryGroup.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.pow3Out));
    }

    /**
     * The prize is decided here, before any motion; the animation only lands on `degree`.
     * Resetting `speed` lets a later spin accelerate again from 30.
     */
    private void start() {
        canRestart = false;
        isStart = true;
        speed = 30;
        int id = index[getRandom()];
        degree = id * 45;
        getAwardID = id;
    }

    private void runCicle(float delta) {
        if (isStart) {
            // Once past the threshold the result method runs once; it clears `isStart` at once so
            // no further actions are queued on later frames.
            if (speed > 1200) {
                if (GameSpecial.isFShowTurntable) {
                    showResultOfF(delta);
                } else {
                    showResult(delta);
                }
            } else {
                speed += acc * delta;
                image_pointer.rotateBy(speed * delta);
            }
        }
    }

	private void showResultOfF(float delta) {
		// Reduces the accumulated angle to below 360 so `rotateTo` spins a predictable number of
		// turns from near the start.
		image_pointer.setRotation(image_pointer.getRotation() % 360);
		SequenceAction action = Actions.sequence();
		// 23 full turns plus 23 degrees over 15 seconds. For slot 7 the target is 315 + 8280 + 23
		// = 8618.
		action.addAction(Actions.rotateTo(degree + 360 * 23 + 23, 15, Interpolation.pow3Out));
		isStart = false;
		action.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				canRestart = true;
				// The free spin leaves the paid count alone; later spins reduce it by 1. The month
				// counter is then always increased.
				if (MyData.gameData.getMoonFreeTurntable() != 0) {
					MyData.gameData.setMoonTurntable(MyData.gameData.getMoonTurntable() - 1);
				}
				MyData.gameData.setMoonFreeTurntable(MyData.gameData.getMoonFreeTurntable() + 1);
				lotteryTime.setNum(MyData.gameData.getMoonTurntable());
				button_gold_free.setVisible(false);
				lotteryTime.setVisible(true);
				GRecord.writeRecord(0, MyData.gameData);
				exitGroup();
				GameSpecial.isCZorHH = 1;
				GameSpecial.isShowNewLB = true;
				// Instead of a wheel prize, this mode closes the wheel and adds the gift panel on
				// the sprite layer.
				Group chaozhi = MyGift.getInstance().getGift(MyGift.gift.jsdlb);
				GStage.addToLayer(GLayer.sprite, chaozhi);
				return true;
			}
		}));
		image_pointer.addAction(action);
	}

    private void showResult(float delta) {
        image_pointer.setRotation(image_pointer.getRotation() % 360);

        SequenceAction action = Actions.sequence();
        // Two full turns plus 23 degrees over 3 seconds. For slot 3, degree is 135, so the target
        // is 135 + 720 + 23 = 878.
        action.addAction(Actions.rotateTo(degree + 360 * 2 + 23, 3, Interpolation.exp5Out));
        isStart = false;
        action.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                canRestart = true;
                // Clamped at zero, so 1 ball plus a slot value of -3 gives 0 rather than -2.
                ball_nums = Math.max(0, ball_nums + ballNums[(int) (degree / 45)]);
                if (MyData.gameData.getMoonFreeTurntable() != 0) {
                    // 月抽奖次数减少1次
                    MyData.gameData.setMoonTurntable(MyData.gameData.getMoonTurntable() - 1);

                }

                MyData.gameData.setMoonFreeTurntable(MyData.gameData.getMoonFreeTurntable() + 1);
                lotteryTime.setNum(MyData.gameData.getMoonTurntable());
                button_gold_free.setVisible(false);
                lotteryTime.setVisible(true);

                // Only slots 2, 3, 4 and 6 grant prizes, and these are exactly the slots that
                // normal-mode `getRandom` can produce.
                switch (getAwardID) {
                    case 2:
                        showInfo = "恭喜获得1000金币~";
                        MyData.gameData.addGolds(1000);
                        break;
                    case 3:
                        showInfo = "恭喜获得20钻石~";
                        MyData.gameData.addDiamonds(20);
                        break;
                    case 4:
                        showInfo = "恭喜获得10生命接力~";
                        MyData.gameData.addItemRelays(10);
                        break;
                    case 6:
                        showInfo = "恭喜获得1000金币~";
                        MyData.gameData.addGolds(1000);
                        break;
                }
                MyHit.hint(showInfo, new Color(1, 1, 1, 1), 25);
                GRecord.writeRecord(0, MyData.gameData);


                if (ballNums[(int) (degree / 45)] < 0) {
                    if (ball_nums == 4) {

                    }
                }
                return true;
            }
        }));
        image_pointer.addAction(action);
    }

    /**
     * In normal mode each of the four results 0 to 3 is equally likely; in the special mode the
     * result is always 7.
     */
    private int getRandom() {
        int randomNum = 0;
        if (GameSpecial.isFShowTurntable) {
            randomNum = 7;
        } else {
            switch (MathUtils.random(1, 4)) {
                case 1:
                    randomNum = 0;
                    break;
                case 2:
                    randomNum = 1;
                    break;
                case 3:
                    randomNum = 2;
                    break;
                case 4:
                    randomNum = 3;
                    break;
            }
        }
        return randomNum;
    }


    /**
     * Ignored while a spin is running. Otherwise the panel fades to 0.1 alpha over 0.3 seconds,
     * and then this group and its children are removed.
     */
    private void exitGroup() {
        if (canRestart) {
            LotteryGroup.addAction(Actions.alpha(0.1f, 0.3f));
            Action action_clear = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                public boolean run(float delta, Actor actor) {
                    LotteryGroup.remove();
                    mengban.remove();
                    mengban.clear();
                    remove();
                    clear();
                    return true;
                }
            });

            // The 0.3-second delay matches the fade, so removal happens as the fade ends.
            addAction(Actions.sequence(Actions.delay(0.3f), action_clear));
        }
    }
}
