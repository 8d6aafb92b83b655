/*
 * Checks how the core actors place and draw themselves. MyImage's anchor codes set both where the
 * region is drawn and where the image is hit. GNumSprite draws one glyph per digit from a strip of
 * ten. GClipGroup scissors drawing to its clip rectangle. GGroupEx.free detaches a group and its
 * children from the stage. Before each test the stage is rebuilt at 848×480, so the layers start
 * empty and stage units equal window pixels.
 */
package com.selrelio.gdxgame.core.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;

public class ActorTest extends GdxTest {
	/**
	 * JUnit makes a new test instance for every test method, so this mock records only one test's
	 * draws.
	 */
	private final Batch batch = mock(Batch.class);

	@Before
	public void buildStage() {
		GStage.init(848, 480);
		// Centring the camera on an 848×480 window makes stage and window pixels match, and the
		// scissor numbers further down depend on that.
		GStage.getStage().getViewport().update(848, 480, true);
	}

	/** Verifies that actor drew region with its top-left corner at (x, y). */
	private void drawnAt(Actor actor, TextureRegion region, float x, float y) {
		actor.draw(batch, 1);
		// Only x and y are matched. The remaining seven floats of Batch's rotating draw overload
		// may take any value.
		verify(batch).draw(same(region), eq(x), eq(y), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}

	@Test
	public void anchorCodesPlaceTheImage() {
		TextureRegion region = MyAssetsTools.getRegion(467);
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		// With code 4, (424, 240) is the centre, so the left edge is at 424 − w/2. The next two
		// lines show code 0 using the point as the top-left corner, and code 5 centring on x while
		// placing the bottom edge at the point (y − h).
		MyImage centred = new MyImage(region, 424, 240, "", 4, Touchable.enabled);
		drawnAt(centred, region, 424 - w / 2, 240 - h / 2);
		drawnAt(new MyImage(region, 10, 20, 0), region, 10, 20);
		drawnAt(new MyImage(region, 550, 460, 5), region, 550 - w / 2, 460 - h);
		GStage.addToLayer(GLayer.ui, centred);
		// One pixel inside the bottom-left corner hits the image, and one pixel past its right
		// edge misses. Together these show the hit area follows the drawn, anchored area.
		assertSame(centred, GStage.getStage().hit(424 - w / 2 + 1, 240 + h / 2 - 1, true));
		assertNull(GStage.getStage().hit(424 + w / 2 + 1, 240, true));
	}

	@Test
	public void numberShowsItsValueAndSetNumChangesIt() {
		TextureRegion strip = MyAssetsTools.getRegion(419);
		// The strip is cut into ten equal glyphs. Judging by the width check below, −2 is the gap
		// between neighbouring glyphs: two digits measure 2·(stripWidth/10) + 1·(−2).
		GNumSprite number = new GNumSprite(strip, 305, "", -2, 0);
		assertEquals("305", drawnDigits(number, strip, 3));
		// The minus sign is not drawn: only two glyphs, 4 and 2, appear.
		number.setNum("-42");
		assertEquals("42", drawnDigits(number, strip, 2));
		assertEquals(2 * strip.getRegionWidth() / 10f - 2, number.getNumImageWidth(), 0.001f);
	}

	private String drawnDigits(GNumSprite number, TextureRegion strip, int count) {
		// A fresh mock, so times(count) counts only the glyphs from this single draw.
		Batch batch = mock(Batch.class);
		number.draw(batch, 1);
		ArgumentCaptor<TextureRegion> glyphs = ArgumentCaptor.forClass(TextureRegion.class);
		verify(batch, times(count)).draw(glyphs.capture(), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat(),
				anyFloat(), anyFloat(), anyFloat(), anyFloat());
		String digits = "";
		// A glyph's U offset across the ten-column strip gives its digit. A glyph that starts 30%
		// of the way along gives 0.3·10 = 3. Rounding removes float error.
		for (TextureRegion glyph : glyphs.getAllValues())
			digits += Math.round((glyph.getU() - strip.getU()) * 10 / (strip.getU2() - strip.getU()));
		return digits;
	}

	@Test
	public void clipGroupScissorsToItsClip() {
		GClipGroup clip = new GClipGroup();
		clip.setClip(100, 50, 200, 100);
		clip.addActor(new MyImage(467, 0, 0, 0));
		GStage.addToLayer(GLayer.ui, clip);
		GL20 gl = Gdx.gl;
		// The shared GL mock is stub-only and cannot be verified, so a recording mock is used for
		// this one draw. The finally block restores the old one so later tests still get their
		// shaders compiled.
		Gdx.gl = mock(GL20.class);
		try {
			GStage.getStage().draw();
			// y-down stage: rows 50..150 are window rows 330..430 counted from the bottom.
			verify(Gdx.gl).glScissor(100, 330, 200, 100);
		} finally {
			Gdx.gl = gl;
		}
	}

	@Test
	public void freeRemovesGroupAndChildren() {
		GGroupEx group = new GGroupEx();
		Group child = new Group();
		group.addActor(child);
		GStage.addToLayer(GLayer.top, group);
		group.free();
		// A second free on a group that is already detached must not fail.
		group.free();
		assertNull(group.getStage());
		assertNull(child.getStage());
		assertEquals(0, group.getChildren().size);
		assertEquals(0, GStage.getLayer(GLayer.top).getChildren().size);
	}
}
