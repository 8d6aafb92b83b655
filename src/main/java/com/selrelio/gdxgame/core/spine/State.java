package com.selrelio.gdxgame.core.spine;

/**
 * Animation names shared by several skeletons; name() is the animation name.
 */
public enum State {
	animation, withwing, withoutwing
}
