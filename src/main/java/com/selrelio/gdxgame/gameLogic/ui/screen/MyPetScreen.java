/*
 * Pet page built on the shared page skeleton: it hosts the pet dialog, and its own taps go through
 * openPage.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 宠物界面: hosts MyPetDialog and takes its "treasure" and "shop" buttons.
 */
public class MyPetScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyPet;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_PET), "petDialog");
	}

	@Override
	protected boolean touchButton(String index) {
		// A "pet" tap opens a fresh pet page. Its init finds MyPet already on top of the history,
		// so the history does not grow.
		return openPage(index);
	}
}
