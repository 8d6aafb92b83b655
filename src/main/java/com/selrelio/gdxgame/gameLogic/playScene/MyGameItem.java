package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

/**
 * The power-ups in use during a run: the rush (double speed, obstacles and monsters do no harm),
 * for a time or up to a distance, and the shield, which takes the next hit.
 */
public class MyGameItem {
	float rushTime;
	/** The rush also lasts until the run reaches this distance in metres. */
	int rushTo;
	boolean isShield;

	/** Rushes for time seconds. */
	public void eatItem_rush(int time) {
		rushTime = Math.max(rushTime, time);
	}

	boolean isRush() {
		return rushTime > 0 || MyGamePlayData.distance < rushTo;
	}
}
