package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTreasureInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 魔法书界面: hosts MyMagicBookDialog; a tapped item opens its info overlay.
 */
public class MyMagicBookScreen extends MyPageScreen {
	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyMagicBook;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_MAGICBOOK), "magicBookDialog");
	}

	@Override
	protected boolean touchButton(String index) {
		// Item frames are "magic" plus the item id; the scroll group "magicGroup" is not one.
		if (!index.matches("magic\\d+")) {
			return false;
		}
		GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
		MyTreasureInfoDialog.setMagicID(Integer.parseInt(index.substring(5)));
		group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_TREASUREIFO));
		return true;
	}
}
