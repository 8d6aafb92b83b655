package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base of the UI groups and dialogs. The constructor builds the group through init(), so subclass
 * field initialisers run after it. act() calls run() every frame; free() calls exit(), then takes
 * the group off its parent and clears it.
 */
public abstract class MyGroup extends Group {

	public MyGroup me;

	public MyGroup() {
		init();
	}

	public abstract void init();

	public abstract void exit();

	public void run(float delta) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		run(delta);
	}

	public void free() {
		exit();
		remove();
		clear();
	}
}
