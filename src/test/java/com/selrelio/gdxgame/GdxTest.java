package com.selrelio.gdxgame;

import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.stub.PayStandIn;

/**
 * Base of the tests: a headless application whose GL is a mock that compiles and links every shader. The mock
 * keeps no record of its calls, so that a long run does not fill the heap.
 */
public abstract class GdxTest {

	@BeforeClass
	public static void startGdx() {
		if (Gdx.app != null)
			return;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> {
			((IntBuffer) i.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(i -> {
			((IntBuffer) i.getArgument(2)).put(0, (int) i.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
	}

	private static GMain game;

	/**
	 * The main menu afresh, answered unpaid, the game started if none runs, for a player who has a
	 * name and has seen the plot and the tutorials.
	 */
	protected static void toMainMenu() {
		GMain.payInter = new PayStandIn();
		if (game == null) {
			game = new GMain();
			game.create();
			stepUntil(() -> GMain.getScreen() instanceof MyCoverScreen);
		}
		// Another test class may have built a new stage.
		game.resize(848, 480);
		MyData.gameData.setPlayerName("player");
		MyData.teach.setPlayGame(true);
		MyData.teach.setXslb(true);
		MyData.teach.setPlayFisrtRank(true);
		MyData.teach.setRoleUp(true);
		MyData.teach.setMainQuest(true);
		MyData.teach.setHintBillOpen(true);
		open(new MyCoverScreen());
	}

	protected static void step(int frames) {
		for (int i = 0; i < frames; i++)
			game.step(1 / 60f);
	}

	/** Steps until done, 100 seconds at most. */
	protected static void stepUntil(BooleanSupplier done) {
		for (int i = 0; i < 6000 && !done.getAsBoolean(); i++)
			step(1);
	}

	protected static void open(GScreen screen) {
		GMain.getScreen().setScreen(screen);
		step(30);
	}

	protected static Actor find(String name) {
		return GStage.getStage().getRoot().findActor(name);
	}

	/** A finger's tap on the centre of the named actor: whatever is on top there gets it. */
	protected static void tap(String name) {
		Actor actor = find(name);
		assertNotNull(name, actor);
		tap(actor);
	}

	protected static void tap(Actor actor) {
		Vector2 centre = centre(actor);
		tapAt(centre.x, centre.y);
	}

	/** Quick taps on the named actors, all within one frame, then the time of a tap. */
	protected static void tapQuickly(String... names) {
		for (String name : names) {
			Vector2 centre = centre(find(name));
			press(centre.x, centre.y);
		}
		step(45);
	}

	/** The stage point at the centre of the actor. */
	private static Vector2 centre(Actor actor) {
		// The stage point that the actor's own inverse mapping (MyImage's places it by its anchor)
		// takes to its centre: that mapping is affine, so three points solve it.
		Vector2 o = actor.stageToLocalCoordinates(new Vector2(0, 0));
		Vector2 ex = actor.stageToLocalCoordinates(new Vector2(1, 0)).sub(o);
		Vector2 ey = actor.stageToLocalCoordinates(new Vector2(0, 1)).sub(o);
		float cx = actor.getWidth() / 2 - o.x, cy = actor.getHeight() / 2 - o.y, det = ex.x * ey.y - ey.x * ex.y;
		return new Vector2((cx * ey.y - ey.x * cy) / det, (ex.x * cy - cx * ex.y) / det);
	}

	/**
	 * A finger's tap at the stage point, through the stage's input as the device delivers it: the
	 * touchUp goes to the listeners that took the touchDown and clears their touch focus, so a
	 * dialog removed later gets no second touchUp. Then long enough for a screen's slide out and
	 * the next one's slide in.
	 */
	protected static void tapAt(float x, float y) {
		press(x, y);
		step(45);
	}

	/** A finger's touchDown and touchUp at the stage point, with no frame after them. */
	protected static void press(float x, float y) {
		Stage stage = GStage.getStage();
		Vector2 point = stage.stageToScreenCoordinates(new Vector2(x, y));
		stage.touchDown((int) point.x, (int) point.y, 0, 0);
		stage.touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/** Whether a label on the stage shows text. */
	protected static boolean shows(String text) {
		return shows(GStage.getStage().getRoot(), text);
	}

	private static boolean shows(Group group, String text) {
		for (Actor actor : group.getChildren())
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)
					|| actor instanceof Group && shows((Group) actor, text))
				return true;
		return false;
	}
}
