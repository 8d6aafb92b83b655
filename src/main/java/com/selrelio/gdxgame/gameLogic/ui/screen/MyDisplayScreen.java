package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Mode choice, opened by the main menu's "startgame": normal leads to the level map, inferno to
 * the inferno map, endless to the prop screen.
 */
public class MyDisplayScreen extends GScreen implements MyScreen {
	/** Chosen mode: 0 normal, 1 inferno, 2 endless. The prepare dialog picks its title by it. */
	public static int screenID;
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
		MyUITools.screenCurrentID = MyUITools.ScreenID.Mydisplay;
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
		// Three mode cards side by side; like a dialog they slide in from above.
		Group group_mode = new Group();
		group_mode.setName("modeGroup");
		group_mode.addActor(new MyImgButton(MyAssetsTools.getRegion(196), 184, 250, "normal", 4));
		group_mode.addActor(new MyImgButton(MyAssetsTools.getRegion(197), 424, 250, "inferno", 4));
		group_mode.addActor(new MyImgButton(MyAssetsTools.getRegion(198), 664, 250, "endless", 4));
		group_mode.setY(-480);
		group_mode.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out));
		group.addActor(group_mode);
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
		Action action = Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In);
		group.findActor("modeGroup").addAction(Actions.sequence(action, action_turn));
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
					MyUITools.goBack(MyDisplayScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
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
			if (index.equals("normal")) {
				GSound.playSound(61);
				screenID = 0;
				MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
				exitAction(new MyNormalMapScreen(), null);
			} else if (index.equals("inferno")) {
				GSound.playSound(61);
				screenID = 1;
				MyGamePlayData.modeType = MyConstant.ModeType.inferno;
				exitAction(new MyInfernoMapScreen(), null);
			} else if (index.equals("endless")) {
				GSound.playSound(61);
				screenID = 2;
				MyGamePlayData.modeType = MyConstant.ModeType.endLess;
				exitAction(new MyPropScreen(), null);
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
