package com.selrelio.gdxgame;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.selrelio.gdxgame.core.charging.PayInter;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.screen.LogoScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/** The application: the stage, the current screen each frame, the back key and long press. */
public class GMain extends ApplicationAdapter {
	/** The billing and ad SDK, set by the platform's start. */
	public static PayInter payInter;
	public static String version = com.sg.obroren.BuildConfig.VERSION_NAME;

	@Override
	public void create() {
		GStage.init(MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		// The gesture detector comes first, so a long press is seen over touchable actors too.
		Gdx.input.setInputProcessor(new InputMultiplexer(new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean longPress(float x, float y) {
				Vector2 point = GStage.getStage().screenToStageCoordinates(new Vector2(x, y));
				return getScreen().gLongPress(point.x, point.y);
			}
		}) {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode != Keys.BACK && keycode != Keys.ESCAPE)
					return false;
				getScreen().exitAction(true);
				return true;
			}
		}, GStage.getStage()));
		MyZP.tempTime = System.currentTimeMillis();
		LogoScreen logo = new LogoScreen();
		logo.setScreen(logo);
	}

	@Override
	public void render() {
		step(Gdx.graphics.getDeltaTime());
	}

	/** One frame of delta seconds. */
	public void step(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GStage.step(delta);
	}

	/**
	 * The platform pauses the application before it may end it (Android going to the background,
	 * the desktop window closing or Gdx.app.exit()): the records are written then.
	 */
	@Override
	public void pause() {
		MyData.save();
	}

	@Override
	public void resize(int width, int height) {
		GStage.getStage().getViewport().update(width, height, true);
	}

	public static GScreen getScreen() {
		return GStage.getScreen();
	}
}
