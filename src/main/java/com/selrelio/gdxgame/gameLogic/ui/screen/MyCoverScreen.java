package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.ChongZhi;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyCharacterStatus;
import com.selrelio.gdxgame.gameLogic.ui.group.MyFunctionBar;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.ShuJiaFont;
import com.selrelio.gdxgame.gameLogic.ui.group.Turntable;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPromptDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Main menu: function bar, character status, menu bar, the gift buttons and the overlays for
 * settings, help and about, notice and customer service. The back key asks whether to exit.
 */
public class MyCoverScreen extends GScreen implements MyScreen {

	/**
	 * Set while the main-menu gift panel (czlb) shows; the gift paths clear it.
	 */
	public static boolean isShowCZLB;
	/**
	 * Cleared whenever a gift panel closes or a gift payment ends.
	 */
	public static boolean isCanback;
	/**
	 * The background music has been started, by the intro or by this screen.
	 */
	public static boolean isShowMusic;

	private Group group;
	private MyMenuBar menuBar;
	private MyFunctionBar functionBar;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initMenuBar();
		initDialog();
		GStage.addToLayer(GLayer.map, group);
		// The cover is the bottom of the screen history, so the history restarts here.
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyCover;
		MyUITools.list_screen.clear();
		MyUITools.list_screen.add(MyUITools.screenCurrentID);
		if (!isShowMusic) {
			isShowMusic = true;
			GSound.initMusic("bg.mp3");
			GSound.playMusic(true);
			if (!MyData.gameData.isMusic()) {
				GSound.pauseMusic();
			}
		}
	}

	@Override
	public void initBackGround() {
		group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG2), 0, 0, 0));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER00), 530, 440, "setting", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER01), 590, 440, "help", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER02), 650, 440, "notice", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER03), 710, 440, "customer", 4));
		// The events: lucky wheel, spending rebate and collected characters.
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JCHD0), 170, 440, "turntable", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JCHD1), 230, 440, "chongzhi", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JCHD2), 290, 440, "shujiafont", 4));
	}

	@Override
	public void initMenuBar() {
		group.addActor(new MyCharacterStatus());
		functionBar = new MyFunctionBar();
		group.addActor(functionBar);
		menuBar = new MyMenuBar() {
		};
		group.addActor(menuBar);
	}

	/**
	 * A player who has not chosen a head and a name yet gets the head choice.
	 */
	@Override
	public void initDialog() {
		if (MyData.gameData.getPlayerName() == null) {
			showDialog(MyUITools.DIALOG_HEADCHOICE);
		}
	}

	private MyGroup showDialog(int id) {
		MyGroup dialog = MyDialogFactory.getInstance().getDialog(id);
		group.addActor(dialog);
		return dialog;
	}

	/**
	 * isCZorHH 1 lets the payment result clear the cover's gift flags.
	 */
	private void showGift(MyGift.gift type) {
		GameSpecial.isCZorHH = 1;
		group.addActor(MyGift.getInstance().getGift(type));
	}

	/**
	 * The bars slide out, then the next screen follows.
	 */
	public void exitAction(final GScreen nextScreen) {
		functionBar.exitAction();
		menuBar.exitAction();
		group.addAction(Actions.sequence(Actions.delay(0.3f), new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				setScreen(nextScreen);
				return true;
			}
		}));
	}

	/**
	 * The back key and the menu bar's back button ask whether to exit, one prompt at a time. The
	 * prompt's yes calls payInter.exit() while this screen is current.
	 */
	@Override
	public void exitAction(boolean isBack) {
		if (group.findActor("prompt") == null) {
			MyPromptDialog.text = "是否退出游戏？";
			showDialog(MyUITools.DIALOG_PROMPT).setName("prompt");
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer > 1) {
				return;
			}
			switch (index) {
			case "back":
				exitAction(false);
				break;
			case "power":
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen());
				break;
			case "gold":
				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen());
				break;
			case "diamond":
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen());
				break;
			case "mission":
				exitAction(new MyTaskScreen());
				break;
			case "character":
				exitAction(new MyRoleScreen());
				break;
			case "pet":
				exitAction(new MyPetScreen());
				break;
			case "mount":
				exitAction(new MyMountScreen());
				break;
			case "treasure":
				exitAction(new MyMagicScreen());
				break;
			case "cornucopia":
				exitAction(new MyCornucopiaScreen());
				break;
			case "startgame":
				exitAction(new MyDisplayScreen());
				break;
			case "setting":
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				showDialog(MyUITools.DIALOG_SETTING);
				break;
			case "help":
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				showDialog(MyUITools.DIALOG_HELP_AND_ABOUT);
				break;
			case "notice":
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				showDialog(MyUITools.DIALOG_NOTICE);
				break;
			case "customer":
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// The dialog grows out of the button.
				MyCustomerDialog.originX = tempActor.getX();
				MyCustomerDialog.originY = tempActor.getY();
				showDialog(MyUITools.DIALOG_CUSTOMER);
				break;
			case "turntable":
				GStage.addToLayer(GLayer.top, new Turntable());
				break;
			case "chongzhi":
				GStage.addToLayer(GLayer.top, new ChongZhi());
				break;
			case "shujiafont":
				GStage.addToLayer(GLayer.top, new ShuJiaFont());
				break;
			case "freelilb":
				// Claimed with or without the video, the free gift is gone from the bar.
				group.addActor(new FreeGift(FreeGift.gt.mflb) {
					@Override
					public void getLibao() {
						hideFreeGift();
					}

					@Override
					public void libaoX() {
						hideFreeGift();
					}
				});
				break;
			case "juesedalibao":
				showGift(MyGift.gift.jsdlb);
				break;
			case "tiyanlb":
				showGift(MyGift.gift.tylb);
				break;
			case "huolilb":
				showGift(MyGift.gift.hllb);
				break;
			case "changwanlb":
				showGift(MyGift.gift.cwlb);
				break;
			case "zhizunlb":
				showGift(MyGift.gift.zzlb);
				break;
			}
		}
	}

	private void hideFreeGift() {
		functionBar.findActor("freelilb").setVisible(false);
		MyFunctionBar.particle_freelilb.setVisible(false);
	}
}
