package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;

/** The UI and game particle effects, each loaded once with the images of its atlas. */
public class MyParticleTools {
	private static GParticleSystem[] uiParticles, gameParticles;

	public static void initUIparticle() {
		if (uiParticles == null)
			uiParticles = load(PAK_ASSETS.UIPARTICLE_PATH, PAK_ASSETS.UIPARTICLE_NAME, "uiParticle");
	}

	public static void initGAMEparticle() {
		if (gameParticles == null)
			gameParticles = load(PAK_ASSETS.GAMEPARTICLE_PATH, PAK_ASSETS.GAMEPARTICLE_NAME, "gameParticle");
	}

	/** Effect UIPARTICLE_NAME[id]. */
	public static GParticleSystem getUIp(int id) {
		return uiParticles[id];
	}

	/** Effect GAMEPARTICLE_NAME[id]. */
	public static GParticleSystem getGAp(int id) {
		return gameParticles[id];
	}

	/** The effects path + names, flipped for the y-down camera. */
	private static GParticleSystem[] load(String path, String[] names, String atlasName) {
		TextureAtlas atlas = GAssetsManager.getTextureAtlas(atlasName);
		GParticleSystem[] systems = new GParticleSystem[names.length];
		for (int i = 0; i < names.length; i++) {
			ParticleEffect effect = new ParticleEffect();
			effect.load(Gdx.files.internal(path + names[i]), atlas);
			effect.flipY();
			systems[i] = new GParticleSystem(effect);
		}
		return systems;
	}
}
