package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

/**
 * The run's pause switch. While isPause is set, MyRank neither scrolls the map nor moves the hero
 * and its items; the HUD and the layers above keep acting and taking touches. MyUItools.setALLRun
 * clears it.
 */
public class MyFail {
	public static boolean isPause;

	public static void setPause() {
		isPause = true;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_PAUSE;
	}
}
