package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;

/**
 * Commits a finished run to the saved game.
 */
public class MyGameOver {
	/** Set by the first gameOverRecord of a run; MyRank.init clears it. */
	static boolean isRecorded;

	/**
	 * Once per run: adds the gold picked up, ends the endless wish bought for this run and writes
	 * record 0, which also keeps what the settlement screens changed in memory (stars, best score).
	 */
	public static void gameOverRecord() {
		if (isRecorded)
			return;
		isRecorded = true;
		MyData.gameData.addGold(MySettlementData.getGold());
		MyGamePlayData.endLessWishId = -1;
		GRecord.writeRecord(0, MyData.gameData);
	}
}
