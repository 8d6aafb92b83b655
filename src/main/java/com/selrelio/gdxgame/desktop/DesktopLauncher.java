package com.selrelio.gdxgame.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;
import com.selrelio.gdxgame.stub.PayStandIn;

/** The desktop start: an 848x480 window running GMain, with PayStandIn for billing and ads. */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		GMain.payInter = new PayStandIn();
		new Lwjgl3Application(new GMain(), config);
	}
}
