package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Level preparation (dialog 14) of a normal level or an inferno stage. Start spends one power and
 * opens the loading screen, which starts the run.
 */
public class MyGamePrepareScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyGamePrepare;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_GAMEPREPARE), "gamePrepareDialog");
	}

	@Override
	protected boolean touchButton(String index) {
		if (index.equals("start")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			// Like the settlement's restart: one power a run; without it, the shop's power page.
			if (MyData.gameData.getPower() < 1) {
				MyHit.hint("体力不足", Color.WHITE, 25);
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);
			} else {
				MyData.gameData.addPowers(-1);
				exitAction(new MyloadingScreen(), null);
			}
			return true;
		}
		return openPage(index);
	}
}
