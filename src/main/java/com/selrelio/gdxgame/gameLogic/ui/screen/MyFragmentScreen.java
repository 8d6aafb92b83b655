/*
 * Shows the fragment dialog with a menu bar over the background. On init it pushes itself onto the
 * screen history in MyUITools.list_screen, unless it is already the top entry. Every exit slides
 * the dialog up by 480 over 0.3 s and runs the menu bar's exit at the same time. After the slide
 * it either switches to the chosen screen or runs a supplied action. Back pops the history and
 * returns to the new top entry, while the listener routes the menu-bar names to the shop or task
 * screens.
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
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyFragmentScreen extends GScreen implements MyScreen {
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
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyFragment;
		// This avoids pushing the same screen twice in a row. The list must hold at least one
		// entry here, or get(size()-1) throws.
		if(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)!=MyUITools.screenCurrentID){
			 MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		if(!MyData.teach.isHintBillOpen() && GMain.payInter.getAB() !=0){
			MyData.teach.teach(652, 402);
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
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0);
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
		// The name is what exitAction uses to find the dialog and slide it away.
		MyGroup fragmentDialog = MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_FRAGMENT);
		fragmentDialog.setName("fragmentDialog");
		group.addActor(fragmentDialog);
	}

	/**
	 * When action1 is non-null it runs after the slide in place of the screen switch, and
	 * nextScreen is not used.
	 */
	public void exitAction(final GScreen nextScreen, final GSimpleAction action1) {
		GSimpleAction action_turn;
		// A positive y moves the dialog up off the screen.
		Action action = Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out);
		if (action1 == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		} else {
			action_turn = action1;
		}
		group.findActor("fragmentDialog").addAction(Actions.sequence(action, action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back acts once per visit, by key or button, so the history is popped once.
		if (backNum < 1) {
			// The current screen is popped right away. The new top entry is read only when the
			// action runs after the slide, and goBack is given that entry.
			MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
			System.out.println();
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyFragmentScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
					return true;
				}
			};
			exitAction(null,action);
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
			if (index != null && pointer<=1) {
				System.out.println(MyUITools.list_screen.get(MyUITools.list_screen.size()-1)+"uuuuuuuuuu");
				if (index.equals("back")) {
					exitAction(false);
				} else if(index.equals("power")){
					// The shop position is set before the shop screen is created: power gives 3,
					// gold 1 and diamond 2.
					MyShopDialog.positionID = 3;
					exitAction(new MyShopScreen(),null);
				} else if(index.equals("gold")){
					MyShopDialog.positionID = 1;
					exitAction(new MyShopScreen(),null);
				} else if(index.equals("diamond")){
					MyShopDialog.positionID = 2;
					exitAction(new MyShopScreen(),null);
				}else if(index.equals("mission")){
					exitAction(new MyTaskScreen(),null);
				}
			}

		}
	}
}
