/*
 * Checks the start from GMain.create through the intro and loading screens to the cover menu, and
 * the menu's overlays for head choice, settings, help and exit, by tapping named actors. Before
 * each test, the menu is reached and GMain.payInter is set to a new RecordingPay, which is also
 * kept in the static pay field. This lets the exit test read whether exit was called. Tests that
 * change lasting settings, such as music and sound, write the record back at their end.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGameData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.stub.PayStandIn;

/** The start up to the main menu, and the main menu's overlays, driven by taps. */
public class MenuTest extends GdxTest {
	/** PayStandIn, except that exit is only recorded. */
	static class RecordingPay extends PayStandIn {
		boolean exited;

		@Override
		public void exit() {
			exited = true;
		}
	}

	private static RecordingPay pay;

	/** The main menu of a player who has a name, so no head choice covers it. */
	@Before
	public void toMenu() {
		toMainMenu();
		GMain.payInter = pay = new RecordingPay();
	}

	@Test
	public void aNewPlayerGoesThroughTheIntroToTheHeadChoiceOnTheMenu() {
		// An empty record in slot 0 makes the next start a new player's.
		GRecord.writeRecord(0, new MyGameData());
		// A new GMain is created and started, so the whole start-up chain runs again.
		new GMain().create();
		stepUntil(() -> GMain.getScreen() instanceof MyCGScreen);
		assertTrue(GMain.getScreen() instanceof MyCGScreen);
		stepUntil(() -> GMain.getScreen() instanceof MyCoverScreen);
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
		assertNotNull(find("sure1"));
		assertNotNull(find("startgame"));
	}

	@Test
	public void aTapOnTheLoadingScreenWithinItsFirstThreeSecondsIsIgnored() {
		GMain main = new GMain();
		main.create();
		// Sized to the 848×480 stage, so the press at (424, 240) hits its centre.
		main.resize(848, 480);
		stepUntil(() -> GMain.getScreen() instanceof MyZhongGaoScreen);
		// A finger's tap before the screen's next frame, which leaves it, since an earlier
		// start loaded the assets.
		press(424, 240);
		assertTrue(GMain.getScreen() instanceof MyZhongGaoScreen);
		// The screen still leaves on its own after the ignored press.
		stepUntil(() -> !(GMain.getScreen() instanceof MyZhongGaoScreen));
	}

	@Test
	public void headChoiceStoresTheChosenHeadAndName() {
		// With no name, the cover opens the head choice.
		MyData.gameData.setPlayerName(null);
		open(new MyCoverScreen());
		tap("5");
		tap("sure");
		// The generated name is read before confirming and must match the name saved.
		String name = ((Label) find("name1")).getText().toString();
		tap("sure1");
		assertNull(find("sure1"));
		// The record file on disk is parsed, so the check sees what was written rather than the
		// data in memory.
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
		// The data is reloaded from the record, so false here proves that both switches were
		// saved.
		MyData.load();
		assertFalse(MyData.gameData.isMusic());
		assertFalse(MyData.gameData.isSound());
		// Music and sound are turned back on and saved, so later tests start with them on.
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
		// The back-key exit opens the prompt; 30 frames let it appear before it is tapped.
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
