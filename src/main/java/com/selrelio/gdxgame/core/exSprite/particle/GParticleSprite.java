package com.selrelio.gdxgame.core.exSprite.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A playing particle effect. It is drawn at the actor's position, scale and rotation, and a
 * one-shot effect removes itself once it is complete.
 */
public class GParticleSprite extends Actor {
	private final ParticleEffect effect;
	private final Matrix4 parentTransform = new Matrix4(), transform = new Matrix4();

	GParticleSprite(ParticleEffect effect) {
		this.effect = effect;
		effect.start();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.update(delta);
		if (effect.isComplete())
			free();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		parentTransform.set(batch.getTransformMatrix());
		transform.set(parentTransform).translate(getX(), getY(), 0).rotate(0, 0, 1, getRotation()).scale(getScaleX(), getScaleY(), 1);
		batch.setTransformMatrix(transform);
		effect.draw(batch);
		batch.setTransformMatrix(parentTransform);
	}

	/** Stops the effect: it leaves the stage and plays no more. */
	public void free() {
		remove();
	}
}
