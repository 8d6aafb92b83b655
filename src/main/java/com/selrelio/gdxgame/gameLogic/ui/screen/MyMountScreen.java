package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 坐骑界面: hosts MyMountDialog, which opens the mount upgrade overlay itself.
 */
public class MyMountScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyMount;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_MOUNT), "mountDialog");
	}
}
