package com.selrelio.gdxgame.gameLogic.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGameData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.stub.PayStandIn;

/** The start up to the main menu, and the main menu's overlays, driven by taps. */
public class MenuTest extends GdxTest {
	/** The stand-in, except that exit is only recorded. */
	static class RecordingPay extends PayStandIn {
		boolean exited;

		@Override
		public void exit() {
			exited = true;
		}
	}

	private static GMain game;
	private static RecordingPay pay;
	private static boolean sawIntro;

	private static void start() {
		GMain.payInter = pay = new RecordingPay();
		game = new GMain();
		game.create();
		game.resize(848, 480);
		sawIntro = false;
		for (int i = 0; i < 3000 && !(GMain.getScreen() instanceof MyCoverScreen); i++) {
			sawIntro |= GMain.getScreen() instanceof MyCGScreen;
			game.step(1 / 60f);
		}
	}

	/** The main menu of a player who has a name, so no head choice covers it. */
	@Before
	public void toMainMenu() {
		if (game == null)
			start();
		if (MyData.gameData.getPlayerName() == null)
			MyData.gameData.setPlayerName("test");
		GMain.getScreen().setScreen(new MyCoverScreen());
		step(30);
	}

	private static void step(int frames) {
		for (int i = 0; i < frames; i++)
			game.step(1 / 60f);
	}

	private static Actor find(String name) {
		return GStage.getStage().getRoot().findActor(name);
	}

	/** A finger's tap on the centre of the named actor, through the stage's input. */
	private static void tap(String name) {
		Actor actor = find(name);
		assertNotNull(name, actor);
		Stage stage = GStage.getStage();
		Vector2 point = stage.stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		stage.touchDown((int) point.x, (int) point.y, 0, 0);
		stage.touchUp((int) point.x, (int) point.y, 0, 0);
		step(30);
	}

	@Test
	public void aNewPlayerGoesThroughTheIntroToTheHeadChoiceOnTheMenu() {
		GRecord.writeRecord(0, new MyGameData());
		start();
		assertTrue(sawIntro);
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
		assertNotNull(find("sure1"));
		assertNotNull(find("startgame"));
	}

	@Test
	public void headChoiceStoresTheChosenHeadAndName() {
		MyData.gameData.setPlayerName(null);
		GMain.getScreen().setScreen(new MyCoverScreen());
		step(30);
		tap("5");
		tap("sure");
		String name = ((Label) find("name1")).getText().toString();
		tap("sure1");
		assertNull(find("sure1"));
		JsonValue saved = new JsonReader().parse(Gdx.files.local("record/0.json"));
		assertEquals(5, saved.getInt("playerHeadId"));
		assertEquals(name, saved.getString("playerName"));
	}

	@Test
	public void settingsTurnMusicAndSoundOffForGood() {
		tap("setting");
		tap("music");
		tap("sound");
		tap("sure");
		assertNull(find("music"));
		MyData.load();
		assertFalse(MyData.gameData.isMusic());
		assertFalse(MyData.gameData.isSound());
		MyData.gameData.setMusic(true);
		MyData.gameData.setSound(true);
		GRecord.writeRecord(0, MyData.gameData);
	}

	@Test
	public void helpAndAboutOpensAndCloses() {
		tap("help");
		assertNotNull(find("ghelp"));
		tap("cancel");
		assertNull(find("ghelp"));
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
	}

	@Test
	public void theExitPromptsNoKeepsTheMenuAndItsYesExits() {
		GMain.getScreen().exitAction(true);
		step(30);
		tap("promptno");
		assertNull(find("promptno"));
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
		assertFalse(pay.exited);
		GMain.getScreen().exitAction(true);
		step(30);
		tap("promptyes");
		assertTrue(pay.exited);
	}
}
