package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * The one AssetManager. Callers name files bare; each getter maps the name to its folder and
 * finishes loading it on demand. Fonts and atlases load flipped for the y-down camera.
 */
public class GAssetsManager {
	private static final AssetManager manager = new AssetManager();
	private static final ObjectMap<String, SkeletonData> skeletons = new ObjectMap<String, SkeletonData>();

	/** Queues path; the queue loads a little on each update. */
	static <T> void load(String path, Class<T> type) {
		manager.load(path, type, (AssetLoaderParameters<T>) flipped(type));
	}

	/** The asset at path, loaded now if it is not yet. */
	static <T> T get(String path, Class<T> type) {
		if (!manager.isLoaded(path, type))
			load(path, type);
		return manager.finishLoadingAsset(path);
	}

	private static AssetLoaderParameters<?> flipped(Class<?> type) {
		if (type == TextureAtlas.class)
			return new TextureAtlasParameter(true);
		if (type != BitmapFont.class)
			return null;
		BitmapFontParameter parameter = new BitmapFontParameter();
		parameter.flip = true;
		return parameter;
	}

	public static boolean update() {
		return manager.update();
	}

	public static boolean isFinished() {
		return manager.isFinished();
	}

	/** Loading progress of the queue in percent, 0 to 100. */
	public static float getProgress() {
		return manager.getProgress() * 100;
	}

	/** Whether the font font/fileName is loaded. */
	public static boolean isLoaded(String fileName) {
		return manager.isLoaded(PAK_ASSETS.FONT_PATH + fileName);
	}

	public static BitmapFont getBitmapFont(String fileName) {
		return get(PAK_ASSETS.FONT_PATH + fileName, BitmapFont.class);
	}

	/** textureAtlas/name.atlas. */
	public static TextureAtlas getTextureAtlas(String name) {
		return get(PAK_ASSETS.TEXTUREATLAS_PATH + name + ".atlas", TextureAtlas.class);
	}

	/** A new flipped region of the whole image fileName, an image of no pack. */
	public static TextureRegion getTextureRegion(String fileName) {
		TextureRegion region = new TextureRegion(get(fileName, Texture.class));
		region.flip(false, true);
		return region;
	}

	/**
	 * The skeleton spine/name.json with the regions of spine/name.atlas, read once. The atlas is
	 * not flipped: SpineActor mirrors the whole skeleton instead.
	 */
	public static SkeletonData getSkeletonData(String name) {
		SkeletonData data = skeletons.get(name);
		if (data == null) {
			manager.load(PAK_ASSETS.SPINE_PATH + name + ".atlas", TextureAtlas.class);
			TextureAtlas atlas = manager.finishLoadingAsset(PAK_ASSETS.SPINE_PATH + name + ".atlas");
			data = new SkeletonJson(atlas).readSkeletonData(Gdx.files.internal(PAK_ASSETS.SPINE_PATH + name + ".json"));
			skeletons.put(name, data);
		}
		return data;
	}

	public static void unloadSpine(String name) {
		if (skeletons.remove(name) != null)
			manager.unload(PAK_ASSETS.SPINE_PATH + name + ".atlas");
	}
}
