package com.selrelio.gdxgame.core.util;

/** A screen of the game. Exactly one is current; GStage runs it every frame. */
public abstract class GScreen {
	/** Back presses counted by the screen, so the back key acts once. */
	public int backNum;

	/** Builds the screen when it becomes current. */
	public abstract void init();

	/** Called every frame while current (delta from GStage.getDelta()). */
	public abstract void run();

	/** Called when the screen is left, before the next screen's init. */
	public abstract void dispose();

	/** isBack is true for the back key, false for an on-screen back button. */
	public abstract void exitAction(boolean isBack);

	/** A long press at (x, y) in stage coordinates. */
	public boolean gLongPress(float x, float y) {
		return false;
	}

	/** Switches the game to next at once: the current screen's dispose, then next's init. */
	public void setScreen(GScreen next) {
		if (GStage.screen != null)
			GStage.screen.dispose();
		GStage.screen = next;
		next.init();
	}
}
