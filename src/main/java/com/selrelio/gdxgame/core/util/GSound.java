package com.selrelio.gdxgame.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;

/** Sound effects by SOUND_ id, loaded on first use, and the one current music. */
public class GSound {
	private static final Sound[] sounds = new Sound[PAK_ASSETS.SOUND_NAME.length];
	private static Music music;

	/** Plays SOUND_NAME[id] unless the saved sound switch is off. */
	public static void playSound(int id) {
		if (MyData.gameData != null && !MyData.gameData.isSound())
			return;
		if (sounds[id] == null)
			sounds[id] = Gdx.audio.newSound(Gdx.files.internal(PAK_ASSETS.SOUND_PATH + PAK_ASSETS.SOUND_NAME[id]));
		sounds[id].play();
	}

	/** Makes sound/fileName the current music, releasing the one before. */
	public static void initMusic(String fileName) {
		if (music != null)
			music.dispose();
		music = Gdx.audio.newMusic(Gdx.files.internal(PAK_ASSETS.SOUND_PATH + fileName));
	}

	/** Starts or resumes the current music; music already playing goes on. */
	public static void playMusic(boolean loop) {
		if (music == null)
			return;
		music.setLooping(loop);
		music.play();
	}

	public static void pauseMusic() {
		if (music != null)
			music.pause();
	}
}
