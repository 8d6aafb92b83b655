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
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * The skeleton of a menu page: background, the hosted dialog, the menu bar and its back, power,
 * gold, diamond and mission buttons. Exits slide the dialog away first.
 */
public abstract class MyPageScreen extends GScreen implements MyScreen {
	protected Group group;
	/** The dialog or panel initDialog() hosts; it slides away on exit. */
	private Actor dialog;

	/** This page's id, pushed onto MyUITools.list_screen on entry. */
	protected abstract MyUITools.ScreenID getScreenID();

	/** Takes a tap on one of the page's own buttons; false leaves it to the menu bar's. */
	protected boolean touchButton(String index) {
		return false;
	}

	/** The links the prepare and pet pages share to the other pages; false for any other name. */
	protected boolean openPage(String index) {
		if (index.equals("treasure")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyTreasureScreen(), null);
		} else if (index.equals("shop")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			MyShopDialog.positionID = 0;
			exitAction(new MyShopScreen(), null);
		} else if (index.equals("magic")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyMagicScreen(), null);
		} else if (index.equals("mount")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyMountScreen(), null);
		} else if (index.equals("role")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyRoleScreen(), null);
		} else if (index.equals("pet")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyPetScreen(), null);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void init() {
		backNum = 0;
		group = new Group();
		group.addListener(new MyInputListener());
		initBackGround();
		initDialog();
		initMenuBar();
		GStage.addToLayer(GLayer.map, group);
		MyUITools.screenCurrentID = getScreenID();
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
		group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0));
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar(){};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	/** Adds the hosted dialog under name; initDialog() calls it. */
	protected void addDialog(Actor actor, String name) {
		dialog = actor;
		dialog.setName(name);
		group.addActor(dialog);
	}

	/** The dialog's way out: 480 down over 0.3s. */
	protected Action exitMove() {
		return Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out);
	}

	/**
	 * The dialog makes its exitMove(), then action runs, or with no action the switch to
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
		dialog.addAction(Actions.sequence(exitMove(), action_turn));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}

	@Override
	public void exitAction(boolean isBack) {
		// Back acts once per visit, by key or button, so the history is popped once.
		if (backNum < 1) {
			MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
			GSimpleAction action = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyPageScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
					return true;
				}
			};
			exitAction(null, action);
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
			String index = event.getTarget().getName();
			if (index == null || pointer > 1 || touchButton(index)) {
				return;
			}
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
			}
		}
	}
}
