package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 寻宝界面: the page the "treasure" buttons of the maps, the preparation and the magic page lead to.
 */
public class MyTreasureScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyTreasure;
	}

	@Override
	public void initDialog() {
		// No dialog id fits this page, so it is a plain panel that slides in like the page dialogs.
		Group treasureDialog = new Group();
		treasureDialog.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260, 4));
		treasureDialog.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT2), 424, 75, 4));
		treasureDialog.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT3), 424, 260, 4));
		treasureDialog.setY(480);
		treasureDialog.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
		addDialog(treasureDialog, "treasureDialog");
	}
}
