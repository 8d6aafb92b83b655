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
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMagicBookDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTreasureInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 魔法书界面: hosts MyMagicBookDialog; a tapped item opens its info overlay.
 */
public class MyMagicBookScreen extends GScreen implements MyScreen {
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
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyMagicBook;
		// Pushes this screen's ID only if it is not already on top. The list must not be empty.
		if(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)!=MyUITools.screenCurrentID){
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
		MyMenuBar menuBar = new MyMenuBar(){};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	@Override
	public void initDialog() {
		MyMagicBookDialog magicBookDialog = (MyMagicBookDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_MAGICBOOK);
		magicBookDialog.setName("magicBookDialog");
		group.addActor(magicBookDialog);
	}

	/**
	 * The dialog slides 480 down over 0.3s, then action runs, or with no action the switch to
	 * nextScreen.
	 */
	public void exitAction(final GScreen nextScreen, final GSimpleAction action) {
		GSimpleAction action_turn = action;
		if (action_turn == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		}
		Action action_move = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out);
		group.findActor("magicBookDialog").addAction(Actions.sequence(action_move, action_turn));
		MyMenuBar menuBar = (MyMenuBar) group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// The back key acts once per visit; the back button always does.
		if (backNum < 1 || !isBack) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyMagicBookScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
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
			if (index != null && pointer<=1) {
				if (index.equals("back")) {
					exitAction(false);
				} else if(index.equals("power")){
					MyShopDialog.positionID = 3;
					exitAction(new MyShopScreen(),null);
				} else if(index.equals("gold")){
					MyShopDialog.positionID = 1;
					exitAction(new MyShopScreen(),null);
				} else if(index.equals("diamond")){
					MyShopDialog.positionID = 2;
					exitAction(new MyShopScreen(),null);
				} else if(index.equals("mission")){
					exitAction(new MyTaskScreen(),null);
				} else if(index.matches("magic\\d+")){
					// Item frames are "magic" plus the item id; the scroll group "magicGroup" is not
					// one.
					GSound.playSound(61);
					MyTreasureInfoDialog.setMagicID(Integer.parseInt(index.substring(5)));
					group.addActor((MyGroup) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_TREASUREIFO));
				}
			}
		}
	}
}
