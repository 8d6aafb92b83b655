package com.selrelio.gdxgame.core.actor;

/**
 * Base of a group built by init() from the constructor, so subclass field initialisers run after
 * it. free() calls exit(), then takes the group off its parent and empties it.
 */
public abstract class MyGroup extends GGroupEx {

	public MyGroup() {
		init();
	}

	public abstract void init();

	public abstract void exit();

	@Override
	public void free() {
		exit();
		super.free();
	}
}
