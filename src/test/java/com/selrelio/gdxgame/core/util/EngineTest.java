/*
 * Exercises GStage's frame loop directly, without the game. Screen switches, layers, update
 * services, simple actions and GTools.getRandom are each driven by explicit GStage.step calls.
 * Switches and removals only take effect inside a step, so every assertion comes after the steps
 * that cause it.
 */
package com.selrelio.gdxgame.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.tools.GTools;

public class EngineTest extends GdxTest {
	/**
	 * A new list for each test, since JUnit creates a new instance per test method.
	 */
	private final List<String> log = new ArrayList<String>();

	/**
	 * Records each lifecycle call with its name so the test can check their order.
	 */
	private class TestScreen extends GScreen {
		final String name;

		TestScreen(String name) {
			this.name = name;
		}

		public void init() {
			log.add(name + ".init");
		}

		public void run() {
			log.add(name + ".run");
		}

		public void dispose() {
			log.add(name + ".dispose");
		}

		/**
		 * Empty, so a switch does not wait on a slide-out.
		 */
		public void exitAction(boolean isBack) {
		}
	}

	@Before
	public void buildStage() {
		GStage.init(848, 480);
	}

	@Test
	public void screenSwitchDisposesOldBeforeNewInit() {
		TestScreen a = new TestScreen("a");
		// Calling setScreen on a screen with itself installs the first screen. It only runs at the
		// next step, where init and then run are logged.
		a.setScreen(a);
		GStage.step(1 / 60f);
		TestScreen b = new TestScreen("b");
		a.setScreen(b);
		// During this step the old screen is disposed before the new one is initialised and run.
		GStage.step(1 / 60f);
		assertEquals("[a.init, a.run, a.dispose, b.init, b.run]", log.toString());
		assertSame(b, GStage.getScreen());
	}

	@Test
	public void actorsLandOnTheirLayerAndLayersDrawInOrder() {
		Actor actor = new Actor();
		GStage.addToLayer(GLayer.top, actor);
		assertSame(GStage.getLayer(GLayer.top), actor.getParent());
		for (GLayer layer : GLayer.values())
			assertSame(GStage.getLayer(layer), GStage.getStage().getRoot().getChildren().get(layer.ordinal()));
		GStage.clearAllLayers();
		assertNull(actor.getParent());
	}

	@Test
	public void updateServiceRunsEachFrameUntilDone() {
		final int[] calls = new int[1];
		// The service counts its calls and returns true on the third. After that it is dropped, so
		// five steps give exactly three calls.
		GStage.registerUpdateService("count", new GStage.GUpdateService() {
			public boolean update(float delta) {
				return ++calls[0] == 3;
			}
		});
		for (int i = 0; i < 5; i++)
			GStage.step(0.1f);
		assertEquals(3, calls[0]);
		// getDelta reports the delta of the most recent step.
		assertEquals(0.1f, GStage.getDelta(), 0);
	}

	@Test
	public void simpleActionRunsUntilItReturnsTrue() {
		final int[] calls = new int[1];
		Actor actor = new Actor();
		// Returning true on the second call ends the action, so the two remaining steps run
		// nothing and the action list is empty.
		actor.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor a) {
				return ++calls[0] == 2;
			}
		}));
		GStage.addToLayer(GLayer.ui, actor);
		for (int i = 0; i < 4; i++)
			GStage.step(0.1f);
		assertEquals(2, calls[0]);
		assertEquals(0, actor.getActions().size);
	}

	@Test
	public void getRandomStaysInItsBoundsAndReachesBoth() {
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 300; i++) {
			// Both bounds are inclusive. 300 draws from three values make it practically certain
			// that both 4 and 6 come up.
			int r = GTools.getRandom(4, 6);
			assertTrue(r >= 4 && r <= 6);
			seen[r - 4] = true;
		}
		assertTrue(seen[0] && seen[2]);
	}
}
