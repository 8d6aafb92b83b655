/*
 * Task page built on the shared page skeleton: it hosts the task dialog and stops a mission tap
 * from reopening this page.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 任务界面: hosts MyTaskDialog.
 */
public class MyTaskScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyTask;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_Task), "taskDialog");
	}

	/**
	 * Returning true stops the base listener, which would otherwise slide out to a new task page.
	 */
	@Override
	protected boolean touchButton(String index) {
		// Already here: "mission" does nothing.
		return index.equals("mission");
	}
}
