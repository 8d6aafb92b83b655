/*
 * Shows a dismissable dialog over a dim backdrop, with sure, connect and cancel buttons. init
 * builds the body through getGroup, then pops it in from zero scale about the static
 * originX/originY point. A listener handles taps according to the tapped actor's name.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 客服
 * 
 */
public class MyCustomerDialog extends MyGroup implements MyDialog {
	private Group group;
	/**
	 * Scale origin for the pop-in. Only init reads it, so callers set it before init runs.
	 */
	public static float originX;
	public static float originY;

	public void init() {
		group = new Group();
		// group must be created first, because getGroup adds its children to it.
		addActor(getGroup());
		addListener(new MyInputListener());
		group.setScale(0);
		group.setOrigin(originX, originY);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	public void exit() {
	}

	public Group getGroup() {
		// Each instance gets its own backdrop; it is added to this dialog rather than group, so it
		// stays unscaled during the animation.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 242, 1 << 2);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NOTICE4), 424, 56, 1 << 2);
		MyImage image_text = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NOTICE3), 424, 235, 1 << 2);

		MyImgButton button_sure = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON24), 324, 405, "sure", 1 << 2);
		MyImgButton button_connect = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON58), 524, 405, "connect", 1 << 2);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 767, 56, "cancel", 1 << 2);

		addActor(mengban);
		group.addActor(image_background);
		group.addActor(button_cancel);
		group.addActor(image_title);
		group.addActor(image_text);
		group.addActor(button_sure);
		group.addActor(button_connect);
		return group;
	}

	class MyInputListener extends InputListener {
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 is claimed, so only the first touch receives touchUp.
			return pointer == 0;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index != null) {
				if (pointer <= 1) {
					System.out.println(tempActor.getName());
					if (index.equals("connect")) {
						// Passes a fixed string to GMain.payInter.call and plays a click; the
						// dialog stays open.
						GMain.payInter.call("4000000000");
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					} else if(index.equals("sure") || index.equals("cancel")){
						Action scaleAction = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
						GSimpleAction hideAction = new GSimpleAction() {
							public boolean act(float delta) {
								MyCustomerDialog.this.free();
								return true;
							}
						};
						group.addAction(Actions.sequence(scaleAction, hideAction));
						GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
					}
				}
			}
		}
	}
}
