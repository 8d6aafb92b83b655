/*
 * Shows the lucky gift dialog over a background and returns to a screen chosen by backID when the
 * dialog is cancelled or a purchase outcome arrives. The static group and me let the static
 * methods slide the dialog off screen and switch screens. run watches two public static flags;
 * when either is set, it clears both and buyGGLB leaves after half a second. Any named touch first
 * checks whether the general ranking has improved, and if so every exit goes to the ranking screen
 * instead.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyLuckyDrawScreen extends GScreen implements MyScreen {
	/**
	 * Static fields, so they refer to whichever instance ran init last.
	 */
	private static Group group;
	public static boolean isLuckGift, isLuckGiftBuySuccess;
	public static boolean isGuoGuanGift, isGuoGuanGiftFailOrSuccess;

	private static boolean isShowRanking; // 是否显示排名
	public static GScreen me;
	/**
	 * 0 and 3 return to the role screen, 1 to the normal map and 2 to MyRank; any other value,
	 * such as the default -1, matches no case and no exit is started.
	 */
	public static int backID = -1; // 返回目标界面编号

	@Override
	public void init() {
		backNum = 0;// 返回键个数为0
		isShowRanking = false;
		me = this;
		group = new Group();
		group.addListener(new MyInputListener());// 监听事件
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);

	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG2), 0, 0, 0);
		// X=0，Y=0，对齐方向=0
		group.addActor(image_background);
	}

	@Override
	public void initDialog() {
		// 幸运大礼包对话框
		MyGroup luckyDialog = MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_LUCKYDRAW);
		// This name is what findActor uses in the exit animations.
		luckyDialog.setName("luckyDialog");
		group.addActor(luckyDialog);
	}

	@Override
	public void initMenuBar() {
	}

	@Override
	public void run() {
		// 幸运大礼包购买成功或者过关大礼包成败
		if (isLuckGiftBuySuccess || isGuoGuanGiftFailOrSuccess) {
			// Both flags are cleared before buyGGLB, so each outcome schedules only one exit.
			isLuckGiftBuySuccess = false;
			isGuoGuanGiftFailOrSuccess = false;
			buyGGLB();
		}
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	public static void exitAction1(final GScreen nextScreen, GSimpleAction action1) {
		GSimpleAction action_turn;
		if (action1 == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					me.setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = action1;
		}
		// Slides the dialog 480 units up over 0.3 s with pow5In easing, then runs action_turn; the
		// default action_turn switches the screen and returns true, so it runs once.
		Action action = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
		group.findActor("luckyDialog").addAction(Actions.sequence(action, action_turn));
	}

	/**
	 * Has the same body as exitAction1, as an instance method.
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction action1) {
		GSimpleAction action_turn;
		if (action1 == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					me.setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = action1;
		}
		Action action = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5In);
		group.findActor("luckyDialog").addAction(Actions.sequence(action, action_turn));
	}

	// 购买以后跳转
	public static void buyGGLB() {
		// After a 0.5 s delay, picks the destination with the same backID table as cancel, then
		// returns true so it runs only once.
		GSimpleAction action2 = new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				switch (backID) {
				case 0:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyRoleScreen(), null);
					break;
				case 1:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyNormalMapScreen(), null);
					break;
				case 2:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyRank(), null);
					break;
				case 3:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyRoleScreen(), null);
					break;
				}
				return true;
			}
		};
		group.findActor("luckyDialog").addAction(Actions.sequence(Actions.delay(0.5f), action2));
	}

	@Override
	public void exitAction(boolean isBack) {
		if (backNum < 1 && isBack) {
			backNum++;
		}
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
			if (index == null || pointer > 1)
				return;
			// A stored ranking larger than the current one counts as an improvement: the old and
			// new values and backID are passed to MyRankingScreen, and the stored value is updated
			// so the same rise is not reported twice.
			int generalRanking=MyUITools.getGeneralRanking();
			if(MyGamePlayData.generalRanking>generalRanking)
			{
				isShowRanking=true;
				MyRankingScreen.rankingUpNew=generalRanking;
				MyRankingScreen.rankingUpOld=MyGamePlayData.generalRanking;
				MyGamePlayData.generalRanking=generalRanking;
				MyRankingScreen.backID=backID;
				MyRankingScreen.isGeneralOrEndless=true;
			}
			if (index.equals("buyAll")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);

				// 购买过关礼包
				if (GMain.payInter.getAB() == 3) {
					isGuoGuanGift = true;
					GMessage.send(15);
				} else {
					GMessage.send(10);
				}

			} else if (index.equals("undo") || index.equals("cancel")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// undo and cancel leave at once through the same destination table as buyGGLB.
				switch (backID) {
				case 0:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyRoleScreen(), null);
					break;
				case 1:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyNormalMapScreen(), null);
					break;
				case 2:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyRank(), null);
					break;
				case 3:
					if (isShowRanking) {
						exitAction1(new MyRankingScreen(), null);
						break;
					}
					exitAction1(new MyRoleScreen(), null);
					break;
				}
			}
		}
	}
}
