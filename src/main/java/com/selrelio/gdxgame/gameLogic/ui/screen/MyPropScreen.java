package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Endless preparation (dialog 15): props bought with gold and a wish. Start opens the loading
 * screen for an endless run, which costs no power ("没能量了就去玩玩无限畅玩的无尽模式吧").
 */
public class MyPropScreen extends MyPageScreen {
	/** True while a gift popped by the start flow awaits its payment answer (GMessage clears it). */
	public static boolean isStartLB;

	@Override
	protected MyUITools.ScreenID getScreenID() {
		return MyUITools.ScreenID.MyProp;
	}

	@Override
	public void initDialog() {
		addDialog(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_PROP), "propDialog");
	}

	@Override
	protected boolean touchButton(String index) {
		if (index.equals("start")) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			MyGamePlayData.modeType = MyConstant.ModeType.endLess;
			exitAction(new MyloadingScreen(), null);
			return true;
		}
		return openPage(index);
	}
}
