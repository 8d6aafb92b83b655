package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 角色界面: hosts MyRoleDiaog, which opens the upgrade, advance and skill overlays itself.
 */
public class MyRoleScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyRole;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_ROLE), "roleDialog");
	}
}
