/*
 * Keeps the achievement counters, one array slot per AchievementType, along with treasure counts
 * and six claimed-reward flags.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

/**
 * The achievement counters (record slot 1).
 */
public class MyAchieventData {
	public enum AchievementType {
		RunLength, SingleScore, GetMaxRole, GetMaxMount, GetPet
	}

	/**
	 * A type's slot is its ordinal, so reordering the enum constants would move stored counts to
	 * other types.
	 */
	private int[] achievementData = new int[AchievementType.values().length];
	private int treasurePlunderedNum, treasureStartTimes;
	private boolean[] rewardGet = new boolean[6];

	/** SingleScore keeps the best score, every other type adds up. */
	public void saveAchievementData(AchievementType type, int num) {
		int i = type.ordinal();
		// A best of 800 and a new SingleScore of 500 keeps 800; a RunLength of 120 plus 30 gives
		// 150.
		achievementData[i] = type == AchievementType.SingleScore ? Math.max(achievementData[i], num) : achievementData[i] + num;
	}

	public int getAchievementData(AchievementType type) {
		return achievementData[type.ordinal()];
	}

	public void addTreasurePlunderedNum(int n) {
		treasurePlunderedNum += n;
	}

	public int getTreasurePlunderedNum() {
		return treasurePlunderedNum;
	}

	public void addTreasureStartTimes(int n) {
		treasureStartTimes += n;
	}

	public boolean[] getRewardGet() {
		return rewardGet;
	}
}
