package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Mode choice, opened by the main menu's "startgame": normal leads to the level map, inferno to
 * the inferno map, endless to the prop screen.
 */
public class MyDisplayScreen extends MyPageScreen {
	/** Chosen mode: 0 normal, 1 inferno, 2 endless. The prepare dialog picks its title by it. */
	public static int screenID;

	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.Mydisplay;
	}

	@Override
	public void initDialog() {
		// Three mode cards side by side; like a dialog they slide in from above.
		Group group_mode = new Group();
		group_mode.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER05), 184, 250, "normal", 4));
		group_mode.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER06), 424, 250, "inferno", 4));
		group_mode.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_COVER07), 664, 250, "endless", 4));
		group_mode.setY(-480);
		group_mode.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.pow5Out));
		addDialog(group_mode, "modeGroup");
	}

	/** The cards leave the way they came. */
	@Override
	protected Action exitMove() {
		return Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In);
	}

	@Override
	protected boolean touchButton(String index) {
		if (index.equals("normal")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			screenID = 0;
			MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
			exitAction(new MyNormalMapScreen(), null);
		} else if (index.equals("inferno")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			screenID = 1;
			MyGamePlayData.modeType = MyConstant.ModeType.inferno;
			exitAction(new MyInfernoMapScreen(), null);
		} else if (index.equals("endless")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			screenID = 2;
			MyGamePlayData.modeType = MyConstant.ModeType.endLess;
			exitAction(new MyPropScreen(), null);
		} else {
			return false;
		}
		return true;
	}
}
