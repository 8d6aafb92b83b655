/*
 * Shows a fixed one-time gift-pack offer with yes, no and close buttons, in a panel that scales in
 * from zero. Unlike the other dialogs, any button frees it at once through its own free, with no
 * closing animation. It then calls toPay for yes, or toRank for no and close.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MySureDialog1 extends MyGroup implements MyDialog{
	public static int lbid;
	public static String text;
	public static boolean isMapClock;
	public static int rankId;
	public static int starNum;
	private Group group;
	private Label label_text;

	@Override
	public void init() {
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
		
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		
		GShapeSprite mengban=new GShapeSprite();
		mengban.createRectangle(true, 0f, 0f, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424,
				250, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC0), 424,
				92, 4);
		// The static text is reset to the fixed offer message each time the panel is built.
		text="该礼包超值优惠,只此一次.";
		
		label_text = new Label(text, new Label.LabelStyle(MyAssets.font,
				MyUITools.color_text));
		label_text.setWrap(true);
		label_text.setPosition(848 / 2-label_text.getWidth()/2, 225);
		label_text.setWidth(355);
		
		// Here the no button sits on the left at x 325 and yes on the right at 540.
		MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON62),
				325, 375, "sureno", 4);

		MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON61),
				540, 375, "sureyes", 4);

		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 670, 92,
				"surecancel", 4);

		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(button_cancel);
		group.addActor(button_no);
		group.addActor(button_yes);
		group.addActor(label_text);

		return group;

	}

	public void toRank() {
		
	}

	public void toPay() {
		
	}

	/**
	 * Removes the dialog from its parent and clears its children, actions and listeners at once,
	 * so the touchUp that calls it ends the dialog within the same event.
	 */
	@Override
	public void free(){
		remove();
		clear();
	}
	
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Accepts every pointer, unlike the other dialogs, but touchUp still acts only for
			// pointers 0 and 1.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index != null && pointer <= 1) {
				System.out.println(index);
				if (index.equals("sureyes")) {
					// free runs before toPay and toRank, so both run after the dialog is already
					// off the stage.
					free();
					toPay();
				} else if (index.equals("sureno") || index.equals("surecancel")) {
					free();
					toRank();
				}
			}
		}
	}
}
