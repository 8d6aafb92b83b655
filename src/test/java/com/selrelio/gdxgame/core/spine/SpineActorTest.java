/*
 * Plays Spine skeletons frame by frame and checks what the animation state reports. Each test
 * builds a SpineActor by skeleton name, sets an animation on a track, and advances it with act at
 * 1/60 s per frame. Listeners added through addStateListener receive the state's end and event
 * callbacks.
 */
package com.selrelio.gdxgame.core.spine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;

public class SpineActorTest extends GdxTest {

	/**
	 * Each frame is 1/60 s, so 120 frames are two seconds.
	 */
	private static void play(SpineActor actor, int frames) {
		for (int i = 0; i < frames; i++)
			actor.act(1 / 60f);
	}

	@Test
	public void loopingAnimationKeepsPlaying() {
		SpineActor box = new SpineActor("baoxiang");
		box.setAnimation(0, "move", true);
		play(box, 120);
		// After two seconds the looping track still plays "move" and has not ended.
		assertEquals("move", box.getAnimationState().getCurrent(0).getAnimation().getName());
	}

	@Test
	public void oneShotCompletesThenEndsItsTrack() {
		SpineActor cg = new SpineActor("CG");
		final Array<Integer> ended = new Array<Integer>();
		cg.addStateListener(new AnimationStateAdapter() {
			public void end(TrackEntry entry) {
				ended.add(entry.getTrackIndex());
			}
		});
		cg.setAnimation(0, "CG01", false);
		AnimationState state = cg.getAnimationState();
		// Stops at the first complete frame, or after 120 frames. The end callback must not have
		// fired yet at that point.
		for (int i = 0; i < 120 && !state.getCurrent(0).isComplete(); i++)
			play(cg, 1);
		assertEquals(0, ended.size);
		// One frame after completion the one-shot track ends: its listener sees track 0 and the
		// track is empty.
		play(cg, 1);
		assertEquals("[0]", ended.toString());
		assertNull(state.getCurrent(0));
	}

	@Test
	public void handCatchDeliversCatchEvent() {
		SpineActor hand = new SpineActor("hand");
		final Array<String> events = new Array<String>();
		hand.addStateListener(new AnimationStateAdapter() {
			public void event(TrackEntry entry, Event event) {
				events.add(event.getData().getName());
			}
		});
		// Track 1 is used, and the "catch" event must arrive exactly once within one second.
		hand.setAnimation(1, "catch", false);
		play(hand, 60);
		assertEquals("[catch]", events.toString());
	}

	@Test
	public void everySkeletonLoads() {
		// Every name in SPINE_NAME must load a skeleton and build its animation state.
		for (String name : PAK_ASSETS.SPINE_NAME)
			assertNotNull(new SpineActor(name).getAnimationState());
	}
}
