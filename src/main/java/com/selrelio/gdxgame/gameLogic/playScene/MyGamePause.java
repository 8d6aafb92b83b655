/*
 * Builds the in-game pause overlay as a scene2d group; a concrete subclass supplies toMean, the
 * step that leaves for the main menu. init marks the game paused through MyFail, builds the pause
 * panel, adds this group to the ui layer, and then chooses between an interstitial ad, a gift
 * panel and a banner. Resume removes the panel and starts the static daojishi countdown. After
 * three seconds the countdown sets the play status back to running and removes the ui-layer actor
 * named "gamePause", the name init gives this group. Return to menu swaps the panel for a yes/no
 * dialog and keeps the previous MyGamePlayData.face so that pressing no can restore it.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZhongGaoScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 暂停界面
 */
public abstract class MyGamePause extends MyGroup {
	/**
	 * Holds the value of MyGamePlayData.face from before the confirm dialog replaced it. ifGoMean
	 * writes it and the no button puts it back.
	 */
	private MyConstant.MyInterface savedFace;

	/**
	 * Each initUI call replaces this with a new group, so after no is pressed it points at the
	 * rebuilt panel.
	 */
	private GGroupEx pauseEx;

	private GGroupEx ifGoMeanEx;
	/**
	 * Static so that daojishi can run without an instance. Each call replaces it, and the delayed
	 * action reads this field when it fires, not when it was created.
	 */
	private static GGroupEx daojishiEx;

	/**
	 * Does nothing when MyFail.isPause is already set, so calling it again while paused adds no
	 * second overlay.
	 */
	public void init() {
		setName("gamePause");
		/* 暂停 */
		if (!MyFail.isPause) {
			MyFail.setPause(); // 设置暂停状态
			/* 初始化UI */
			initUI();
			GStage.addToLayer(GLayer.ui, this);
			// ishidePause acts as a one-shot flag: it skips the ad step and payInter.pause once,
			// and is cleared here.
			if (MyRank.ishidePause) {
				MyRank.ishidePause = false;
			} else {
				// getAB is queried again on every pause. A result of 0 shows an interstitial, plus
				// a banner unless kbz1 is set. Any other result shows either the interstitial or,
				// when jifeiSuccess is false, the jsdlb gift panel.
				if (GMain.payInter.getAB()==0) {
						MyUITools.showInterstitialAd(null);
					 if (!GameSpecial.kbz1) {
						GMain.payInter.showBanner(0);
					}

				}else {
					if (MyUITools.isNoAandAD()) {
						MyUITools.showInterstitialAd(null);
					} else if(GMain.payInter.getAB()!=0&&!MyZhongGaoScreen.jifeiSuccess){
						GameSpecial.isCZorHH = 1;
						GameSpecial.isShowNewLB = true;
						// The gift is added as a child of this group, so it goes away together
						// with it when the countdown removes "gamePause".
						addActor(MyGift.getInstance().getGift(MyGift.gift.jsdlb));
					}
					if (GMain.payInter.isAD() && !GameSpecial.kbz1) {
						GMain.payInter.showBanner(0);
					}
				}
				// Runs on both ad branches, but not when ishidePause caused the ad step to be
				// skipped.
				GMain.payInter.pause();

			}
		}
	}

	public void exit() {
	}

	/** 初始化ui */
	private void initUI() {
		pauseEx = new GGroupEx();

		/* 灰色的蒙板 */
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(0, 0, 0, 0.5f);
		/* 背景图 */
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001),
				424, 250, 4);
		/* pause */
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC2),
				424, 92, 4);
		/* 超值礼包 */
		new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON63), 424,
				185, "czlb", 4);
		/* 继续游戏 */
		final MyImgButton button_resumeGame = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON42), 424,
				265, "go", 4);
		/* 返回主菜单 */
		MyImgButton button_returnMain = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON43), 424,
				335, "menu", 4);

		// Children draw in the order they are added, so the half-transparent mask goes first and
		// darkens the scene behind the panel.
		pauseEx.addActor(mengban);
		pauseEx.addActor(image_background);
		pauseEx.addActor(image_title);
		pauseEx.addActor(button_resumeGame);
		pauseEx.addActor(button_returnMain);
		addActor(pauseEx);

		/* 继续游戏按钮 */
		button_resumeGame.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Only the panel is removed here. This group stays on the ui layer until the
				// countdown action removes it by name.
				pauseEx.remove();
				daojishi();
				if (GMain.payInter.isAD() && !GameSpecial.kbz1) {
					// Uses the same isAD and kbz1 test that init used to decide whether to show
					// the banner.
					GMain.payInter.clearBanner();
				}
			}
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, so scene2d sends this listener the matching
				// touchUp above.
				return true;
			}
		});

		/* 返回主菜单按钮 */
		button_returnMain.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				pauseEx.remove();
				ifGoMean();
			}

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
		});
	}

	public static void daojishi() {
		/* 倒计时 */
		daojishiEx = new GGroupEx();

		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(new Color(0, 0, 0, 0.5f));
		daojishiEx.addActor(mengban);

		final GParticleSprite particle = MyParticleTools.getGAp(
				PAK_ASSETS.GAMEPARTICLE_COUNTDOWN).create(424,
				240, daojishiEx);

		GStage.addToLayer(GLayer.top, daojishiEx);

		// The three-second delay and the restart step run in sequence on daojishiEx. They
		// therefore advance only while that group is on the top layer.
		Action delay = Actions.delay(3);
		Action go = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;// 设置状态为运行
				MyUItools.setALLRun();// 其他类的运行
				// Frees the particle before the group is removed and cleared; clear also drops the
				// mask and the particle actor from the group.
				particle.free();
				daojishiEx.remove();
				daojishiEx.clear();
				// Looks up the pause group by the name set in init instead of holding a reference,
				// since this method is static.
				GStage.getLayer(GLayer.ui).removeActor(
						GStage.getLayer(GLayer.ui).findActor("gamePause"));
				return true;
			}
		});

		daojishiEx.addAction(Actions.sequence(delay, go));

	}

	private void ifGoMean() {
		// Saves the current interface before it is switched to RenturnMainmenu, so that pressing
		// no can undo the switch.
		savedFace = MyGamePlayData.face;
		MyGamePlayData.face = MyConstant.MyInterface.RenturnMainmenu;

		/* 是否返回主菜单 */
		ifGoMeanEx = new GGroupEx();
		/* 灰色的蒙板 */
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(new Color(0, 0, 0, 0.5f));

		/* 背景图 */
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001),
				424, 250, 4);
		/* 返回主菜单 */
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC0),
				424, 92, 4);

		Label everyLabel = new Label("是否返回主菜单?", new Label.LabelStyle(
				MyAssets.font, MyUITools.color_text));
		everyLabel.setFontScale(1.2F);
		everyLabel.setWrap(true);
		// A label wider than 200, for example 240, is first set to 335, giving x = 424 - 335 / 2 =
		// 256.5. Its width is then set to 355 after positioning, so x comes from the earlier
		// width.
		if (everyLabel.getWidth() > 200) {
			everyLabel.setWidth(335);
		}
		everyLabel.setPosition(424 - everyLabel.getWidth() / 2,
				205);
		everyLabel.setWidth(355);

		MyImgButton no = new MyImgButton(PAK_ASSETS.IMG_BUTTON35, 325, 340, "no", 4);
		MyImgButton yes = new MyImgButton(PAK_ASSETS.IMG_BUTTON34, 540, 340, "yes", 4);
		yes.addListener(new MyInputListener() {

			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Restores the running state and records the game over before the subclass's
				// toMean leaves the scene. Unlike resume, this banner check ignores kbz1.
				MyUItools.setALLRun();// 其他类的运行
				MyGameOver.gameOverRecord();
				if (GMain.payInter.isAD()) {
					GMain.payInter.clearBanner();
				}
				toMean();
			}
		});
		no.addListener(new MyInputListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Puts back the face saved in ifGoMean, then rebuilds the pause panel. The game
				// stays paused because the countdown is not started.
				MyGamePlayData.face = savedFace;
				ifGoMeanEx.remove();
				initUI();
			}
		});

		ifGoMeanEx.addActor(mengban);
		ifGoMeanEx.addActor(image_background);
		ifGoMeanEx.addActor(image_title);
		ifGoMeanEx.addActor(everyLabel);
		ifGoMeanEx.addActor(yes);
		ifGoMeanEx.addActor(no);
		addActor(ifGoMeanEx);
	}

	/**
	 * Called after the yes button has restored running state, recorded the game over and cleared
	 * any banner.
	 */
	public abstract void toMean();

}
