package com.selrelio.gdxgame.gameLogic.playScene;

import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

/**
 * What this run scored, counted by MyRank; kept from the end of the run until the next run starts.
 */
public class MySettlementData {
	static int score, gold, monster, item, hurt;

	public static int getScore() {
		return score;
	}

	public static int getGold() {
		return gold;
	}

	/** The run's count of a goal's type; NoHurt counts 1 while no hit cost a heart. */
	static int getTaskNum(MyConstant.TaskType type) {
		switch (type) {
		case Distance:
			return MyGamePlayData.distance;
		case Score:
			return score;
		case Gold:
			return gold;
		case Monster:
			return monster;
		case Item:
			return item;
		default:
			return hurt == 0 ? 1 : 0;
		}
	}

	/** Reached the finish: the goal is the task length less 10 metres. */
	public static boolean isGourdLegendTask1finish() {
		return MyGamePlayData.distance >= MyRank.generalModeTask.getLength() - 10;
	}

	/** The score goal adds 12 points per metre of the distance goal. */
	public static boolean isGourdLegendTask2finish() {
		return score >= MyRank.generalModeTask.getScore() + (MyRank.generalModeTask.getLength() - 10) * 12;
	}

	public static boolean isGourdLegendTask3finish() {
		return getTaskNum(MyRank.generalModeTask.getType()) >= MyRank.generalModeTask.getTarget();
	}
}
