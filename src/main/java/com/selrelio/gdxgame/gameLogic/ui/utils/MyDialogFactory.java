/*
 * Maps an integer dialog id to a newly built dialog group, reached through one lazily created
 * shared factory. Callers get the factory from getInstance() and then call getDialog(id).
 * getDialog branches once on the id, creates the matching dialog class and hands it back without
 * keeping a reference, so the factory itself holds no state besides its own instance. Ids without
 * a case come back as null rather than raising an error.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyAdvanceDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyFragmentDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyGamePrepareDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyHeadChoiceDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyHelpAndAboutDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyLuckyDrawDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMagicBookDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMagicDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMountDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMountUpgradeDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyNoticeDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPauseDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPetDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPromptDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPropDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyRoleDiaog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyRoleUpgradeDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySettingDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySignInDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTaskDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTreasureInfoDialog;

/**
 * Builds the dialogs by their MyUITools.DIALOG_ ids. Every call builds a new dialog, so the static
 * inputs a dialog reads (MyPromptDialog.text, MyShopDialog.positionID, ...) must be set before.
 */
public class MyDialogFactory {

	/**
	 * Stays null until the first getInstance() call; after that, every call returns this same
	 * object.
	 */
	private static MyDialogFactory instance;

	public static MyDialogFactory getInstance() {
		// The factory is created on first use, so nothing is built while the class merely loads.
		if (instance == null) {
			instance = new MyDialogFactory();
		}
		return instance;
	}

	/**
	 * An id outside 0 to 23 gives null.
	 */
	public MyGroup getDialog(int id) {
		// Case labels must be compile-time constants and must differ from one another, so a new
		// MyUITools.DIALOG_ id only compiles here if it is a constant and does not repeat an
		// existing value. Each branch returns a fresh object, and the caller then owns that group.
		switch (id) {
		case MyUITools.DIALOG_HELP_AND_ABOUT:
			return new MyHelpAndAboutDialog();
		case MyUITools.DIALOG_PAUSE:
			return new MyPauseDialog();
		case MyUITools.DIALOG_PROMPT:
			return new MyPromptDialog();
		case MyUITools.DIALOG_LUCKYDRAW:
			return new MyLuckyDrawDialog();
		case MyUITools.DIALOG_HEADCHOICE:
			return new MyHeadChoiceDialog();
		case MyUITools.DIALOG_NOTICE:
			return new MyNoticeDialog();
		case MyUITools.DIALOG_SETTING:
			return new MySettingDialog();
		case MyUITools.DIALOG_TREASUREIFO:
			return new MyTreasureInfoDialog();
		case MyUITools.DIALOG_SHOP:
			return new MyShopDialog();
		case MyUITools.DIALOG_ROLEUPGRADE:
			return new MyRoleUpgradeDialog();
		case MyUITools.DIALOG_SIGNIN:
			return new MySignInDialog();
		case MyUITools.DIALOG_Task:
			return new MyTaskDialog();
		case MyUITools.DIALOG_PET:
			return new MyPetDialog();
		case MyUITools.DIALOG_MAGIC:
			return new MyMagicDialog();
		case MyUITools.DIALOG_GAMEPREPARE:
			return new MyGamePrepareDialog();
		case MyUITools.DIALOG_PROP:
			return new MyPropDialog();
		case MyUITools.DIALOG_ROLE:
			return new MyRoleDiaog();
		case MyUITools.DIALOG_MAGICBOOK:
			return new MyMagicBookDialog();
		case MyUITools.DIALOG_FRAGMENT:
			return new MyFragmentDialog();
		case MyUITools.DIALOG_ADVANCE:
			return new MyAdvanceDialog();
		case MyUITools.DIALOG_MOUNT:
			return new MyMountDialog();
		case MyUITools.DIALOG_MOUNTUPGRADE:
			return new MyMountUpgradeDialog();
		case MyUITools.DIALOG_SKILLINFO:
			return new MySkillInfoDialog();
		case MyUITools.DIALOG_CUSTOMER:
			return new MyCustomerDialog();
		// An unknown id does not throw, so any caller that might pass one has to check for null
		// before using the result.
		default:
			return null;
		}
	}
}
