package com.selrelio.gdxgame.stub;

import com.badlogic.gdx.Gdx;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.PayInter;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;

/**
 * Stand-in for the billing and ad SDK, which is not rebuilt: it answers unpaid. A purchase fails,
 * no ad is ever available, the A/B case is 0 and exit quits.
 */
public class PayStandIn implements PayInter {

	public int getAB() {
		return 0;
	}

	public int getValue() {
		return 0;
	}

	/** Answers on the next frame, as the SDK does, so the caller's own handling runs first. */
	public void send(int payIndex) {
		GStage.registerUpdateService("pay", new GStage.GUpdateService() {
			public boolean update(float delta) {
				GMessage.sendFail();
				return true;
			}
		});
	}

	/** There is no remote configuration: case 0. */
	public void loadData() {
		GameSpecial.initCaseA(0);
	}

	public boolean isAD() {
		return false;
	}

	public boolean isPopAd() {
		return false;
	}

	public void showBanner(int pos) {
	}

	public void clearBanner() {
	}

	public void showInterstitialAd(ShowAdCallBack back) {
		if (back != null)
			back.fail();
	}

	public void showViodelAd(ShowAdCallBack back, int key) {
		if (back != null)
			back.fail();
	}

	public void setGDT(int state) {
	}

	public void pause() {
	}

	public void exit() {
		Gdx.app.exit();
	}

	public void call(String phone) {
	}

	public void updataPlayer() {
	}
}
