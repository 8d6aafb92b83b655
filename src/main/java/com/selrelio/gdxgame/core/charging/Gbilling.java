/*
 * Holds an enum of three charge points and one charge-point text table.
 */
package com.selrelio.gdxgame.core.charging;

public class Gbilling {

	public enum billing
	{
		PP_DIAMOND1,// 计费点1
		PP_DIAMOND2,// 计费点2
		PP_DIAMOND3,// 计费点3
	}

	public static String[][] pp_ydjd111 = 
	{
				{"001","钻石X20","获得20钻石","0.1"},
	};
	
}
