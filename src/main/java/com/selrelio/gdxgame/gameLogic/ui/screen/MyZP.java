package com.selrelio.gdxgame.gameLogic.ui.screen;

/**
 * Timing of the start. tempTime is the launch time in ms, set by GMain, which LogoScreen turns into
 * the elapsed ms and takes from loadMinTime, the minimum load time in s. loadTime is in ms until
 * MyZhongGaoScreen turns it into s. ishaveZP is the remote switch that lets a close button act as
 * the ad button.
 */
public class MyZP {

	public static long tempTime;
	public static float loadMinTime = 3;
	public static float loadTime;
	public static boolean ishaveZP;
}
