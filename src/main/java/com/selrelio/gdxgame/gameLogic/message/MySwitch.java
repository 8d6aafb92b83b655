package com.selrelio.gdxgame.gameLogic.message;

/**
 * Build switches.
 */
public class MySwitch {
	/** Non-zero: the trial pack costs 0.01 instead of 0.1. */
	public static int isYiFen;
}
