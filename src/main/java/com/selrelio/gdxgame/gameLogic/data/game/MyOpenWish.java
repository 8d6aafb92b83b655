package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.HashMap;

/**
 * The wishes of the endless run (data/openWish.json), by wish id.
 */
public class MyOpenWish {
	public static HashMap<Byte, WishData> openWish = new HashMap<Byte, WishData>();

	public static class WishData {
		private String name;
		private int imgName;// 图标 id

		public String getName() {
			return name;
		}

		public int getImgName() {
			return imgName;
		}
	}
}
