package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group that free() takes off its parent and empties; freeing it again does nothing more. */
public class GGroupEx extends Group {

	public void free() {
		remove();
		clear();
	}
}
