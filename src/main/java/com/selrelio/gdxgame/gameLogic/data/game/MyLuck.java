package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.HashMap;

import com.badlogic.gdx.math.MathUtils;

/**
 * A prize of data/luck.json (ids 0-9 gold and diamonds, 10-21 items, 88-91 advance material).
 */
public class MyLuck {
	public static HashMap<Integer, MyLuck> luckData;

	private int id, num;
	private MyReward.reward type;

	/** One of the given prize ids, each as likely. */
	public static MyLuck getLuck(int[] ids) {
		return luckData.get(ids[MathUtils.random(ids.length - 1)]);
	}

	public int getId() {
		return id;
	}

	public MyReward.reward getType() {
		return type;
	}

	public int getNum() {
		return num;
	}

	public String getImage() {
		return type.getImageName();
	}

	public String getInfo() {
		return type.getName();
	}
}
