package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;

/** The assets every screen shares and the loads of the start. */
public class MyAssets {
	/** The UI font (font/font.fnt, flipped), loaded when LogoScreen is left. */
	public static BitmapFont font;
	/** textureAtlas/mapObjects, the objects of the run. */
	public static TextureAtlas mapObjectsAtlas;
	/** The animation descriptions of animation/, by file name. */
	public static final ObjectMap<String, JsonValue> animations = new ObjectMap<String, JsonValue>();

	public static void loadAnimation(String[] names) {
		for (String name : names)
			animations.put(name, new JsonReader().parse(Gdx.files.internal(PAK_ASSETS.ANIMATION_PATH + name)));
	}

	/** The tables of data/ and the saved records, into MyData; starts MyData's countdowns. */
	public static void loadGameData() {
		MyData.load();
	}

	/** Queues the image packs, the images of no pack and the three texture atlases. */
	public static void loadGameAssets() {
		for (String[] pack : PAK_ASSETS.packNameStr)
			GAssetsManager.load(MyAssetsTools.IMAGE_PATH + pack[2] + ".atlas", TextureAtlas.class);
		for (int i = PAK_ASSETS.IMG_BLACK; i < PAK_ASSETS.IMG_LEN; i++)
			GAssetsManager.load(PAK_ASSETS.imageNameStr[i], Texture.class);
		for (String name : PAK_ASSETS.TEXTUREATLAS_NAME)
			GAssetsManager.load(PAK_ASSETS.TEXTUREATLAS_PATH + name + ".atlas", TextureAtlas.class);
	}
}
