package com.selrelio.gdxgame.core.assets;

import java.util.Arrays;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Regions of the images of PAK_ASSETS.imageNameStr, flipped for the y-down camera. */
public class MyAssetsTools {
	/** The packs are the atlases image/<pack name>.atlas. */
	static final String IMAGE_PATH = "image/";

	/**
	 * A new region of image imgId, taken from the atlas of the pack whose row in packNameStr holds
	 * the id. Images of no pack (619 on) are files of their own.
	 */
	public static TextureRegion getRegion(int imgId) {
		String name = PAK_ASSETS.imageNameStr[imgId];
		for (String[] pack : PAK_ASSETS.packNameStr)
			if (imgId < Integer.parseInt(pack[1])) {
				TextureAtlas atlas = GAssetsManager.get(IMAGE_PATH + pack[2] + ".atlas", TextureAtlas.class);
				return new TextureRegion(atlas.findRegion(name.substring(0, name.lastIndexOf('.'))));
			}
		return GAssetsManager.getTextureRegion(name);
	}

	/** The region of the image named fileName, extension included. */
	public static TextureRegion getRegion(String fileName) {
		return getRegion(Arrays.asList(PAK_ASSETS.imageNameStr).indexOf(fileName));
	}
}
