package com.selrelio.gdxgame.gameLogic.ui.utils;

/**
 * The parts every menu screen builds in init(): background, menu bar and hosted dialog.
 */
public interface MyScreen {

	void initBackGround();

	void initMenuBar();

	void initDialog();
}
