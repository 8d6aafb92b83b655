package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 商城界面: hosts MyShopDialog, built at MyShopDialog.positionID.
 */
public class MyShopScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyShop;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_SHOP), "shopDialog");
	}

	@Override
	protected boolean touchButton(String index) {
		// Already here: the shop only scrolls to the entry that positionID 3, 1 or 2 opens on entry.
		MyShopDialog shopDialog = group.findActor("shopDialog");
		if (index.equals("power")) {
			shopDialog.setPosition(3);
		} else if (index.equals("gold")) {
			shopDialog.setPosition(1);
		} else if (index.equals("diamond")) {
			shopDialog.setPosition(2);
		} else {
			return false;
		}
		return true;
	}
}
