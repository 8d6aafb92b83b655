package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * The run's states and modes.
 */
public class MyConstant {
	public enum GamePlayStatus {
		ST_RUN, ST_PAUSE
	}

	/** GourdLegend = normal levels, inferno = challenge stages, endLess = endless run. */
	public enum ModeType {
		GourdLegend, inferno, endLess
	}

	public enum PlayMode {
		GeneralMode, bossMode
	}

	/** The panel up during a run. */
	public enum MyInterface {
		RenturnMainmenu
	}

	/** A level goal: what the run counts, its text and its unit ("" = no unit). */
	public enum TaskType {
		Distance("奔跑距离", "米"), Score("分数达到", "分"), Gold("收集金币", "个"), Monster("踩踏怪物", "只"), Item("吃到道具", "个"), NoHurt("无伤通关", "");

		private final String info, company;

		TaskType(String info, String company) {
			this.info = info;
			this.company = company;
		}

		public String getInfo() {
			return info;
		}

		public String getCompany() {
			return company;
		}
	}
}
