package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.ArrayList;

/**
 * A magic item (法宝) of data/magic.json; magicData is indexed by item id 0..29.
 */
public class MyMagic {
	public static ArrayList<MyMagic> magicData;

	private int id, level, flag;
	private int belongRoleID = -1;
	private String name, imgName;
	private int[] skill;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgName() {
		return imgName;
	}

	/** Grade 0..2. */
	public int getLevel() {
		return level;
	}

	/** The role it belongs to, -1 = any. */
	public int getBelongRoleID() {
		return belongRoleID;
	}

	public int[] getSkill() {
		return skill;
	}

	/** Fragments needed to compose it. */
	public int getFlag() {
		return flag;
	}
}
