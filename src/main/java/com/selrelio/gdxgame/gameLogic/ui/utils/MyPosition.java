package com.selrelio.gdxgame.gameLogic.ui.utils;

/**
 * One level button of the normal map, read from buttonPosition.json. id 0 is a big numbered
 * node, id 1 a small one.
 */
public class MyPosition {
	private int x;
	private int y;
	private int id;

	public MyPosition(int x, int y, int id) {
		this.x = x;
		this.y = y;
		this.id = id;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getId() {
		return id;
	}
}
