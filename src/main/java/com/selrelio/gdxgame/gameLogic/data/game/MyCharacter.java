package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.ArrayList;

/**
 * A role of data/role.json; roleData is indexed by role id 0..4.
 */
public class MyCharacter {
	public static ArrayList<MyCharacter> roleData;

	private int id, buyCost, levelMax, hpMin;
	/** Per advance level 0, 1 and 2-3: two attribute info ids, then skill ids (roleSkillData). */
	private int[] skill1, skill2, skill3;
	/** (material, gold) cost pairs of advance 0, 1 and 2. */
	private int[] advance;
	/** Levels that each add one heart. */
	private int[] hpLevAdd;

	public int getBuyCost() {
		return buyCost;
	}

	public int getLevelMax() {
		return levelMax;
	}

	public int[] getSkill1() {
		return skill1;
	}

	public int[] getSkill2() {
		return skill2;
	}

	public int[] getSkill3() {
		return skill3;
	}

	public int[] getAdvance() {
		return advance;
	}

	public int[] getHpLevAdd() {
		return hpLevAdd;
	}

	public int getHpMin() {
		return hpMin;
	}

	/** The role's level, as the upgrades keep it in the saved game. */
	public int getLev() {
		return MyData.gameData.getRoleLev()[id];
	}
}
