package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.selrelio.gdxgame.core.assets.GRes;

public class Util {

	/** The tables of data/ shipped with the game. */
	private static final String[] tables = { "bg.json", "buttonPosition.json", "generalModeTask.json",
			"infernoPlace.json", "infernoTask.json", "layout.json", "luck.json", "magic.json", "mount.json",
			"openWish.json", "pet.json", "plot.json", "role.json", "roleSkill.json" };

	/**
	 * Copies the shipped tables into local storage, where GRes reads first, once per version: the
	 * local data/version file names the version copied last, and a copy of the same version is
	 * kept.
	 */
	public static void unzipToLocal(String version) {
		FileHandle copied = Gdx.files.local(GRes.getDataPath("version"));
		if (copied.exists() && copied.readString().equals(version)) {
			return;
		}
		for (String table : tables) {
			Gdx.files.internal(GRes.getDataPath(table)).copyTo(Gdx.files.local(GRes.getDataPath(table)));
		}
		copied.writeString(version, false);
	}
}
