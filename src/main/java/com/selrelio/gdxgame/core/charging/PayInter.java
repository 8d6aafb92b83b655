package com.selrelio.gdxgame.core.charging;

/** The platform's billing and ad SDK, reached through GMain.payInter. */
public interface PayInter {
	/** Remote A/B case of the offers (0 hides them). */
	int getAB();

	/** 4 after send means the goods are granted at once. */
	int getValue();

	/** Starts the purchase of billing point payIndex; ends in GMessage.sendSuccess or sendFail. */
	void send(int payIndex);

	/** Pulls the remote configuration. */
	void loadData();

	boolean isAD();

	boolean isPopAd();

	void showBanner(int pos);

	void clearBanner();

	/** back may be null. */
	void showInterstitialAd(ShowAdCallBack back);

	/** Rewarded video for placement key; the result goes to back. */
	void showViodelAd(ShowAdCallBack back, int key);

	void setGDT(int state);

	void pause();

	/** Quits the game. */
	void exit();

	void call(String phone);

	void updataPlayer();
}
