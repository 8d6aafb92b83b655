package com.selrelio.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

/**
 * The saved records: slot n is the JSON file record/n.json in local storage.
 */
public class GRecord {
	private static final Json json = new Json();

	private static FileHandle getFile(int slot) {
		return Gdx.files.local("record/" + slot + ".json");
	}

	public static void writeRecord(int slot, Object record) {
		getFile(slot).writeString(json.toJson(record, record.getClass()), false, "UTF-8");
	}

	/** The record of a slot, or null if the slot was never written. */
	public static <T> T readRecord(int slot, Class<T> type) {
		FileHandle file = getFile(slot);
		return file.exists() ? json.fromJson(type, file.readString("UTF-8")) : null;
	}
}
