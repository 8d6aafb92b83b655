package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.ArrayList;

/**
 * A mount of data/mount.json; mountData is indexed by mount id 0..2.
 */
public class MyMount {
	public static ArrayList<MyMount> mountData;

	private int buyCost, levelMax;

	public int getBuyCost() {
		return buyCost;
	}

	public int getLevelMax() {
		return levelMax;
	}
}
