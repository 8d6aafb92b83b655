package com.selrelio.gdxgame.core.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/** Files of data: the local copy first, then the one shipped with the game. */
public class GRes {

	/** The path of a table of data/. */
	public static String getDataPath(String fileName) {
		return "data/" + fileName;
	}

	/** The whole file as text, or null when there is none. */
	public static String readTextFile(String path) {
		FileHandle file = openFileHandle(path);
		return file.exists() ? file.readString("UTF-8") : null;
	}

	public static FileHandle openFileHandle(String path) {
		FileHandle local = Gdx.files.local(path);
		return local.exists() ? local : Gdx.files.internal(path);
	}
}
