/*
 * Pairs each reward kind with an id, a display name and an image, and addReward sends a granted
 * amount to the matching counter of the shared MyData.gameData.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * The kinds of reward and their grant.
 */
public class MyReward {
	public enum reward {
		Gold(0, "金币", "shop14"), Diamond(1, "钻石", "shop13"), Relay(2, "生命接力", "shop15"), OpenFly(3, "开局冲刺", "shop16"),
		/**
		 * ordinal() and getID() agree for the first seven kinds but not for RoleFrag, whose
		 * ordinal is 7 and whose id is 150.
		 */
		Shield(4, "护盾", "shop17"), DeathFly(5, "终极冲刺", "shop18"), Power(6, "体力", "shop19"), RoleFrag(150, "进阶能量环", "shop20");

		private final int id;
		private final String name, imageName;

		reward(int id, String name, String imageName) {
			this.id = id;
			this.name = name;
			this.imageName = imageName;
		}

		public int getID() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getImageName() {
			return imageName;
		}

		/** The Chinese name, as the hints print it; libGDX Json reads and writes name(). */
		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * num goes through unchanged, so a negative num takes stock away; a null type makes the switch
	 * throw NullPointerException.
	 */
	public static void addReward(reward type, int num) {
		switch (type) {
		case Gold:
			MyData.gameData.addGold(num);
			break;
		case Diamond:
			MyData.gameData.addDiamond(num);
			break;
		case Relay:
			MyData.gameData.addItemRelay(num);
			break;
		case OpenFly:
			MyData.gameData.addItemOpenFly(num);
			break;
		case Shield:
			MyData.gameData.addItemShield(num);
			break;
		case DeathFly:
			MyData.gameData.addItemDeathFly(num);
			break;
		case Power:
			MyData.gameData.addPower(num);
			break;
		case RoleFrag:
			MyData.gameData.addRoleFrag(num);
			break;
		}
	}
}
