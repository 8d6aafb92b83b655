package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A dialog is a MyGroup that builds its content in getGroup() during init().
 */
public interface MyDialog {

	void init();

	void exit();

	Group getGroup();
}
