package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyGamePrepareDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Level preparation (dialog 14) of a normal level or an inferno stage. Start spends one power and
 * opens the loading screen, which starts the run.
 */
public class MyGamePrepareScreen extends GScreen implements MyScreen {
	private Group group;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyGamePrepare;
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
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

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(466), 0, 0, 0);
		group.addActor(image_background);
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	@Override
	public void initDialog() {
		MyGamePrepareDialog gamePrepareDialog = (MyGamePrepareDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_GAMEPREPARE);
		gamePrepareDialog.setName("gamePrepareDialog");
		group.addActor(gamePrepareDialog);
	}

	public void exitAction(final GScreen nextScreen, GSimpleAction action1) {
		GSimpleAction action_turn = action1;
		if (action_turn == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		}
		Action action = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out);
		group.findActor("gamePrepareDialog").addAction(Actions.sequence(action, action_turn));
		MyMenuBar menuBar = (MyMenuBar) group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		if (backNum < 1 || !isBack) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyGamePrepareScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}
			};
			exitAction(null, action);
			if (isBack) {
				backNum++;
			}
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
			if (index == null || pointer > 1) {
				return;
			}
			if (index.equals("start")) {
				GSound.playSound(61);
				// Like the settlement's restart: one power a run; without it, the shop's power page.
				if (MyData.gameData.getPower() < 1) {
					MyHit.hint("体力不足", Color.WHITE, 25);
					MyShopDialog.positionID = 3;
					exitAction(new MyShopScreen(), null);
				} else {
					MyData.gameData.addPowers(-1);
					exitAction(new MyloadingScreen(), null);
				}
			} else if (index.equals("treasure")) {
				GSound.playSound(61);
				exitAction(new MyTreasureScreen(), null);
			} else if (index.equals("shop")) {
				GSound.playSound(61);
				MyShopDialog.positionID = 0;
				exitAction(new MyShopScreen(), null);
			} else if (index.equals("magic")) {
				GSound.playSound(61);
				exitAction(new MyMagicScreen(), null);
			} else if (index.equals("mount")) {
				GSound.playSound(61);
				exitAction(new MyMountScreen(), null);
			} else if (index.equals("role")) {
				GSound.playSound(61);
				exitAction(new MyRoleScreen(), null);
			} else if (index.equals("pet")) {
				GSound.playSound(61);
				exitAction(new MyPetScreen(), null);
			} else if (index.equals("back")) {
				exitAction(false);
			} else if (index.equals("power")) {
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);
			} else if (index.equals("gold")) {
				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen(), null);
			} else if (index.equals("diamond")) {
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen(), null);
			} else if (index.equals("mission")) {
				exitAction(new MyTaskScreen(), null);
			}
		}
	}
}
