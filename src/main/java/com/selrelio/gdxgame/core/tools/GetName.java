package com.selrelio.gdxgame.core.tools;

/** Random player names: a family name and a given name. */
public class GetName {
	private static final String[] familyNames = { "王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴", "林", "孙" };
	private static final String[] givenNames = { "小明", "子轩", "欣怡", "浩然", "梓涵", "宇航", "雨萱", "俊杰", "思彤",
			"晨阳", "一鸣", "佳琪" };

	public static String getUserName() {
		return familyNames[GTools.getRandom(0, familyNames.length - 1)]
				+ givenNames[GTools.getRandom(0, givenNames.length - 1)];
	}
}
