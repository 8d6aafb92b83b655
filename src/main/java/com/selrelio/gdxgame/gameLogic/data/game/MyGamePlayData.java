package com.selrelio.gdxgame.gameLogic.data.game;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.gameLogic.playScene.MyRole;

/**
 * What the screens set before a run and what the run leaves for the settlement screens.
 */
public class MyGamePlayData {
	/** The colour of the full-screen dim masks. */
	public static final Color mengBanColor = new Color(0, 0, 0, 0.5f);

	public static MyConstant.ModeType modeType;
	public static MyConstant.PlayMode playMode;
	public static MyConstant.GamePlayStatus playStatus;
	public static MyConstant.MyInterface face;
	public static int generalModeRankID;// 普通关卡 1..
	public static int infernoRankID;// 炼狱关卡 1..30
	public static byte endLessWishId = -1;// 无尽模式祝福, -1 无
	public static int generalRanking, endlessRanking;

	public static MyRole role;// 奔跑的英雄
	public static int role_playId;
	public static boolean isReBegin;
	public static boolean isIndianaOver;
	public static int indexRankRun;

	public static boolean isRankOver;// 过关
	public static int distance;// 米
	public static int finishNum;// 炼狱完成目标数
	public static int baoXiangNum;// 无尽宝箱数
}
