/*
 * Loads the game's images, fonts, sounds, particle effects and data paths the same way a start
 * would, and checks every listed asset. Images load through GAssetsManager's queue one update at a
 * time. After that, every image id must resolve to a non-empty region flipped for the y-down
 * stage.
 */
package com.selrelio.gdxgame.core.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.util.GSound;

public class AssetsTest extends GdxTest {

	@Test
	public void everyImageLoadsFlippedThroughTheQueue() {
		MyAssets.loadGameAssets();
		// Every update that reports unfinished must show progress below 100. Once the queue
		// drains, progress is exactly 100.
		while (!GAssetsManager.update())
			assertTrue(GAssetsManager.getProgress() < 100);
		assertTrue(GAssetsManager.isFinished());
		assertEquals(100, GAssetsManager.getProgress(), 0);
		for (int id = 0; id < PAK_ASSETS.IMG_LEN; id++) {
			TextureRegion region = MyAssetsTools.getRegion(id);
			assertTrue(PAK_ASSETS.imageNameStr[id], region.getRegionWidth() > 0 && region.isFlipY());
		}
		// Looking up by id and by file name must give the same texture, not a second copy of it.
		assertSame(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHONGGAO).getTexture(), MyAssetsTools.getRegion("zhonggao.jpg").getTexture());
		assertTrue(GAssetsManager.getTextureAtlas("mapObjects").findRegion("054").isFlipY());
	}

	@Test
	public void fontSoundsAndParticlesLoad() {
		assertTrue(GAssetsManager.getBitmapFont("font.fnt").isFlipped());
		assertTrue(GAssetsManager.isLoaded("font.fnt"));
		for (int id = 0; id < PAK_ASSETS.SOUND_NAME.length; id++) {
			assertTrue(PAK_ASSETS.SOUND_NAME[id], Gdx.files.internal(PAK_ASSETS.SOUND_PATH + PAK_ASSETS.SOUND_NAME[id]).exists());
			// Each sound id is played once, so a missing or unreadable sound fails here instead of
			// during play.
			GSound.playSound(id);
		}
		MyParticleTools.initUIparticle();
		MyParticleTools.initGAMEparticle();
		Group group = new Group();
		for (int id = 0; id < PAK_ASSETS.UIPARTICLE_NAME.length; id++)
			MyParticleTools.getUIp(id).create(10, 20, group);
		for (int id = 0; id < PAK_ASSETS.GAMEPARTICLE_NAME.length; id++)
			MyParticleTools.getGAp(id).create(10, 20, group);
		// One act lets the created effects attach. After it, the group must hold exactly one child
		// per UI and game particle.
		group.act(1);
		assertEquals(PAK_ASSETS.UIPARTICLE_NAME.length + PAK_ASSETS.GAMEPARTICLE_NAME.length, group.getChildren().size);
	}

	@Test
	public void missingDataFileReadsAsNull() {
		// A path with no file behind it gives null, not an exception.
		assertNull(GRes.readTextFile(GRes.getDataPath("none.json")));
	}
}
