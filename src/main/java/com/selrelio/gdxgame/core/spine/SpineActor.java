/*
 * Plays a Spine skeleton as a scene2d actor. The constructor builds a Skeleton and an
 * AnimationState from the data that GAssetsManager loads once per name. Each frame act advances
 * the state and poses the skeleton. draw then sets the position, scale, mirroring and tint,
 * recomputes the world transform and renders through a SkeletonRenderer shared by all instances.
 * setAnimation and addAnimation pass each new entry through endOnce.
 */
package com.selrelio.gdxgame.core.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.selrelio.gdxgame.core.assets.GAssetsManager;

/**
 * Plays the skeleton spine/<name> with its root at the actor's position. The stage is y-down, so
 * the skeleton is drawn mirrored vertically to stand upright.
 */
public class SpineActor extends Actor {

	private static final SkeletonRenderer renderer = new SkeletonRenderer();

	private final Skeleton skeleton;
	private final AnimationState state;
	private boolean flipX, flipY;

	public SpineActor(String name) {
		SkeletonData data = GAssetsManager.getSkeletonData(name);
		skeleton = new Skeleton(data);
		AnimationStateData stateData = new AnimationStateData(data);
		// Animations that follow each other on a track cross-fade for 0.2 seconds unless
		// setDefaultMix changes it.
		stateData.setDefaultMix(0.2f);
		state = new AnimationState(stateData);
	}

	public void setAnimation(int track, String name, boolean loop) {
		endOnce(state.setAnimation(track, name, loop));
	}

	public void addAnimation(int track, String name, boolean loop, float delay) {
		endOnce(state.addAnimation(track, name, loop, delay));
	}

	/**
	 * A one-shot entry ends at its animation's end: the frame after its complete the track clears
	 * and its listeners get end.
	 */
	private void endOnce(TrackEntry entry) {
		// Without a track end, a non-looping entry would stay on its track holding its last pose.
		if (!entry.getLoop())
			entry.setTrackEnd(entry.getAnimationEnd());
	}

	public void addStateListener(AnimationStateListener listener) {
		state.addListener(listener);
	}

	public void setDefaultMix(float mix) {
		state.getData().setDefaultMix(mix);
	}

	public void setTimeScale(float timeScale) {
		state.setTimeScale(timeScale);
	}

	public AnimationState getAnimationState() {
		return state;
	}

	public void setFlip(boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void free() {
		remove();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		state.update(delta);
		// Applying the state sets the bone poses, but draw must still compute the world transform
		// from them.
		state.apply(skeleton);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		skeleton.setPosition(getX(), getY());
		// The y scale is negated unless flipY is set, so the skeleton stands upright on the y-down
		// stage: scale 1 with no flips gives (1, -1), and flipX alone gives (-1, -1).
		skeleton.setScale(flipX ? -getScaleX() : getScaleX(), flipY ? getScaleY() : -getScaleY());
		// Multiplying by parentAlpha makes fades of the parent groups reach the skeleton.
		skeleton.getColor().set(getColor()).a *= parentAlpha;
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
	}
}
