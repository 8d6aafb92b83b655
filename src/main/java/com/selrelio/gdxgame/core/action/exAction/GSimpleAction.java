package com.selrelio.gdxgame.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An action whose body is act(delta): it ends when act returns true. */
public abstract class GSimpleAction extends Action {

	public interface GActInterface {
		boolean run(float delta, Actor actor);
	}

	/** Wraps act: it runs every frame with the action's actor until it returns true. */
	public static GSimpleAction simpleAction(final GActInterface act) {
		return new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				return act.run(delta, actor);
			}
		};
	}
}
