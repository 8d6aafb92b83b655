package com.selrelio.gdxgame.core.tools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;

public class MyUItools {
	/** Each role's voice, by roleID: qiwa, xiezidawang, shejing, jingangwa, hudie. */
	private static final int[] roleSounds = { PAK_ASSETS.SOUND_BAI_BOUNS_1, PAK_ASSETS.SOUND_XIE_BOUNS_1,
			PAK_ASSETS.SOUND_SHE_BOUNS_1, PAK_ASSETS.SOUND_HONG_BOUNS_1, PAK_ASSETS.SOUND_DIE_BOUNS_1 };

	/** Lets the run go on after MyFail.setPause(). */
	public static void setALLRun() {
		MyFail.isPause = false;
		MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
	}

	/**
	 * Drags target along x (horizontal) or y, between -(contentLength - viewLength) and 0. The
	 * drag starts once the pointer has moved more than tapDistance, so a tap stays a tap.
	 */
	public static EventListener getMoveListener(final Group target, final float contentLength, final float viewLength,
			final float tapDistance, final boolean horizontal) {
		return new InputListener() {
			float startTouch, startPosition;
			boolean isDragging;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				startTouch = horizontal ? event.getStageX() : event.getStageY();
				startPosition = horizontal ? target.getX() : target.getY();
				isDragging = false;
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float move = (horizontal ? event.getStageX() : event.getStageY()) - startTouch;
				if (Math.abs(move) > tapDistance)
					isDragging = true;
				if (!isDragging)
					return;
				float position = MathUtils.clamp(startPosition + move, Math.min(0, viewLength - contentLength), 0);
				if (horizontal)
					target.setX(position);
				else
					target.setY(position);
			}
		};
	}

	/** The voice of role roleID (0..4). */
	public static void playRoleSound(int roleID) {
		GSound.playSound(roleSounds[roleID]);
	}
}
