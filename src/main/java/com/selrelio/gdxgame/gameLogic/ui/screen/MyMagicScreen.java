package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyFragmentDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 法宝界面: hosts MyMagicDialog and takes its "book", "treasure" and equip slot taps.
 */
public class MyMagicScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyMagic;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_MAGIC), "magicDialog");
	}

	@Override
	protected boolean touchButton(String index) {
		if (index.equals("book")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyMagicBookScreen(),null);
		} else if (index.equals("treasure")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			exitAction(new MyTreasureScreen(),null);
		} else if (index.startsWith("equip")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			// The slot tapped is the one the fragment page equips into, from its owned list.
			MyFragmentDialog.magicID = Integer.parseInt(index.substring(5));
			MyFragmentDialog.isFragmentOrMagic = false;
			exitAction(new MyFragmentScreen(),null);
		} else {
			return false;
		}
		return true;
	}
}
