package com.selrelio.gdxgame.core.charging;

/** The answer to a video or interstitial ad. */
public interface ShowAdCallBack {
	/** The ad was watched: grant the reward. */
	void success();

	void fail();

	void cancel();
}
