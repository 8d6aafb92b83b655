/*
 * Walks the mode choice and the screens after it by tapping named actors and reading
 * MyData.gameData and the screens' static fields. These cover the normal and inferno maps, level
 * unlocks, the preparation screen and its power cost, endless props, daily sign-in, restarting a
 * settlement, the lucky draw and ranking. Before each test the menu is reached with today's
 * sign-in taken and power at 10, so no sign-in dialog covers the taps and starting a level has
 * power to spend. Tests that open extra levels set rankOpen and rankStar back once the map is
 * built, from index 2 for rankOpen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySignInDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/** Mode choice, maps, sign-in, preparation and ranking, driven by taps on the screens. */
public class ModeTest extends GdxTest {
	@Before
	public void toMenu() {
		toMainMenu();
		// Today's sign-in seen, and full power.
		MyData.gameData.setTakenGiftToday(true);
		// Power is raised to exactly 10: 7 held gets +3.
		MyData.gameData.addPowers(10 - MyData.gameData.getPower());
	}

	/** The image placed at (x, y) in the group, searched depth first. */
	private static Actor imageAt(Group group, int x, int y) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof MyImage && actor.getX() == x && actor.getY() == y)
				return actor;
			Actor found = actor instanceof Group ? imageAt((Group) actor, x, y) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private void openNormalMap() {
		tap("startgame");
		assertTrue(GMain.getScreen() instanceof MyDisplayScreen);
		tap("normal");
		assertTrue(GMain.getScreen() instanceof MyNormalMapScreen);
	}

	@Test
	public void normalOpensTheMapAndALockedLevelRefuses() {
		// Level 2 is locked and no level is chosen, so any change to the chosen level would show
		// that the tap started it.
		MyData.gameData.getRankOpen()[1] = 0;
		MyGamePlayData.generalModeRankID = 0;
		openNormalMap();
		assertEquals(0, MyDisplayScreen.screenID);
		assertEquals(MyConstant.ModeType.GourdLegend, MyGamePlayData.modeType);
		// Level 2's button, where the map's positions file puts it.
		JsonValue position = new JsonReader().parse(GRes.readTextFile(GRes.getDataPath("buttonPosition.json"))).get(0).get(1);
		// The image is found by position, since the button is looked up where the positions file
		// places it.
		tap(imageAt(GStage.getStage().getRoot(), position.getInt("x"), position.getInt("y")));
		assertTrue(GMain.getScreen() instanceof MyNormalMapScreen);
		// The chosen level is still 0, so the locked level was not chosen.
		assertEquals(0, MyGamePlayData.generalModeRankID);
	}

	/**
	 * The normal map's unlock panel of the locked level after level 10, for a player with 100
	 * diamonds whose first levels have three stars each.
	 */
	private void openLevelTensUnlock(int threeStarLevels) {
		// Indices 1 to 10 are set to 1, opening levels 2 to 11; bigRankOpen[1] = 0 keeps the next
		// section locked, and diamonds are set to exactly 100.
		Arrays.fill(MyData.gameData.getRankOpen(), 1, 11, 1);
		Arrays.fill(MyData.gameData.getRankStar(), 0, threeStarLevels, 3);
		MyData.gameData.getBigRankOpen()[1] = 0;
		MyData.gameData.addDiamonds(100 - MyData.gameData.getDiamond());
		openNormalMap();
		Arrays.fill(MyData.gameData.getRankOpen(), 2, 11, 0);// as the other tests expect
		Arrays.fill(MyData.gameData.getRankStar(), 0, threeStarLevels, 0);
		// actor10 is the locked node after level 10.
		tap("actor10");
	}

	@Test
	public void theLockedLevelAfterLevelTenOpensFreeForAPlayerWithMoreStarsThanItAsks() {
		openLevelTensUnlock(10);// 30 stars, 2 more than it asks
		tap("promptyes");
		assertEquals(1, MyData.gameData.getBigRankOpen()[1]);
		// The free unlock leaves all 100 diamonds.
		assertEquals(100, MyData.gameData.getDiamond());
	}

	@Test
	public void aDoubleTapOnTheUnlocksConfirmPaysOnce() {
		openLevelTensUnlock(9);// 27 stars: one short, 5 diamonds
		tapQuickly("promptyes", "promptyes");
		assertEquals(1, MyData.gameData.getBigRankOpen()[1]);
		// One payment of 5 leaves 95; a second payment would leave 90.
		assertEquals(95, MyData.gameData.getDiamond());
	}

	@Test
	public void aDoubleTapOnTheMapsBackGoesBackOnce() {
		MySignInDialog.isSignin = false;// as a sign-in left open by another test leaves it
		openNormalMap();
		// Two taps in quick succession must step back only one screen, landing on the display
		// screen rather than the cover.
		tapQuickly("back", "back");
		assertTrue(GMain.getScreen() instanceof MyDisplayScreen);
	}

	@Test
	public void theMapSwipesBackToAnOpenLevelWhichPreparesItsGoalsAndStartSpendsOnePower() {
		// Levels 1 to 12 open: the map opens on level 12's screen, a swipe from the background goes back one screen.
		Arrays.fill(MyData.gameData.getRankOpen(), 1, 12, 1);
		openNormalMap();
		Arrays.fill(MyData.gameData.getRankOpen(), 2, 12, 0);// as the other tests expect
		// Each swipe starts on the background at stage (200, 240), drags 500 pixels right, and
		// gets 45 frames to settle; three swipes go from level 12's screen back to the screen with
		// rank0.
		for (int i = 0; i < 3; i++) {
			Stage stage = GStage.getStage();
			// Stage.touchDown takes screen coordinates, whose y axis points down, so the stage
			// point is converted first.
			Vector2 from = stage.stageToScreenCoordinates(new Vector2(200, 240));
			stage.touchDown((int) from.x, (int) from.y, 0, 0);
			stage.touchDragged((int) from.x + 500, (int) from.y, 0);
			stage.touchUp((int) from.x + 500, (int) from.y, 0, 0);
			step(45);
		}
		// rank0 is the first button and chooses level 1, so button indices start at 0 and level
		// IDs at 1.
		tap("rank0");
		assertTrue(GMain.getScreen() instanceof MyGamePrepareScreen);
		assertEquals(1, MyGamePlayData.generalModeRankID);
		// The preparation screen shows both the fixed goal text and level 1's typed goal.
		assertTrue(shows("到达终点"));
		assertTrue(shows(MyData.generalModeTaskData.get(1).getType().getInfo()));
		long power = MyData.gameData.getPower();
		tap("start");
		// The exact class is compared, so a subclass of the loading screen would not pass.
		assertEquals(MyloadingScreen.class, GMain.getScreen().getClass());
		assertEquals(power - 1, MyData.gameData.getPower());
	}

	@Test
	public void withoutPowerStartLeadsToTheShopForPower() {
		openNormalMap();
		tap("rank0");
		MyData.gameData.addPowers(-MyData.gameData.getPower());
		tap("start");
		assertTrue(GMain.getScreen() instanceof MyShopScreen);
		// The shop opens at its power entry, position 3, and no power is spent.
		assertEquals(3, MyShopDialog.positionID);
		assertEquals(0, MyData.gameData.getPower());
	}

	@Test
	public void infernoOpensItsMapAndAStagesPreparation() {
		tap("startgame");
		tap("inferno");
		assertTrue(GMain.getScreen() instanceof MyInfernoMapScreen);
		tap("inferno0");
		assertTrue(GMain.getScreen() instanceof MyGamePrepareScreen);
		// inferno0 chooses inferno stage 1, with the same offset as the normal map's buttons.
		assertEquals(1, MyGamePlayData.infernoRankID);
		assertEquals(MyConstant.ModeType.inferno, MyGamePlayData.modeType);
		assertTrue(shows(MyData.infernoTaskTaskData.get(1).getTaskType1().getInfo()));
	}

	@Test
	public void endlessPropsCostGoldAndStartWithoutPower() {
		tap("startgame");
		tap("endless");
		assertTrue(GMain.getScreen() instanceof MyPropScreen);
		// Gold is set to exactly 3400 and the wish is cleared to -1, so a chosen wish shows as any
		// other value.
		MyData.gameData.addGolds(3400 - MyData.gameData.getGold());
		MyGamePlayData.endLessWishId = -1;
		int relays = MyData.gameData.getItem_relay();
		tap("button2");
		assertNotEquals(-1, MyGamePlayData.endLessWishId);
		tap("button3");
		// By the time the relay is bought, all 3400 gold is spent, so the second button3 tap has
		// nothing to pay with and the relay count stays at +1.
		assertEquals(0, MyData.gameData.getGold());
		assertEquals(relays + 1, MyData.gameData.getItem_relay());
		tap("button3");
		assertEquals(relays + 1, MyData.gameData.getItem_relay());
		long power = MyData.gameData.getPower();
		tap("start");
		assertTrue(GMain.getScreen() instanceof MyloadingScreen);
		assertEquals(MyConstant.ModeType.endLess, MyGamePlayData.modeType);
		// Starting endless mode leaves power as it was.
		assertEquals(power, MyData.gameData.getPower());
	}

	@Test
	public void signInPaysOnceADay() {
		MyData.gameData.setTakenGiftToday(false);
		// With 0 landing days, the sign-in pays its first day's reward.
		MyData.gameData.setLandingDays(0);
		int gold = MyData.gameData.getGold();
		openNormalMap();
		tap("rank0");// beside the panel: the dialog's background takes it
		assertTrue(GMain.getScreen() instanceof MyNormalMapScreen);
		tap("signGet");
		// The first day pays 1000 gold.
		assertEquals(gold + 1000, MyData.gameData.getGold());
		tap("back");
		tap("normal");
		// After going back and reopening the map on the same day, there is no sign-in button and
		// the gold is unchanged.
		assertNull(find("signGet"));
		assertEquals(gold + 1000, MyData.gameData.getGold());
		// The next day: the last sign-in and the daily reset were yesterday.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		MyData.gameData.setFirstlandingYear(yesterday.get(Calendar.YEAR));
		MyData.gameData.setFirstlandingMounth(yesterday.get(Calendar.MONTH) + 1);
		MyData.gameData.setFirstlandingDay(yesterday.get(Calendar.DAY_OF_MONTH));
		// The first landing date is moved to yesterday and the daily reset is run for yesterday,
		// so today counts as a new day for the map's next opening.
		MyData.gameData.newDay(MyData.dayOf(yesterday));
		tap("back");
		tap("normal");
		assertNotNull(find("signGet"));
		// The dialog reopens with day set to 1.
		assertEquals(1, MySignInDialog.day);
	}

	/** The settlement of a lost run of level 1. */
	private static void openFailedLevelOnesSettlement() {
		// As a lost run of level 1 leaves them.
		MyGamePlayData.generalModeRankID = 1;
		MyRank.generalModeTask = MyData.generalModeTaskData.get(1);
		MyGamePlayData.isRankOver = false;
		open(new MySettlementScreen());
	}

	@Test
	public void restartOnAFailedLevelWithoutPowerShowsItsHintOnTheMap() {
		openFailedLevelOnesSettlement();
		MyData.gameData.addPowers(-MyData.gameData.getPower());
		tap("restart");
		assertTrue(GMain.getScreen() instanceof MyNormalMapScreen);
		// The map opens with its low-power hint shown.
		assertTrue(shows("体力不足"));
	}

	@Test
	public void restartOnAFailedLevelWithPowerSpendsOneAndRunsItAgain() {
		openFailedLevelOnesSettlement();
		long power = MyData.gameData.getPower();
		tap("restart");
		assertTrue(GMain.getScreen() instanceof MyRank);
		// Restarting goes straight into the run and spends one power.
		assertEquals(power - 1, MyData.gameData.getPower());
	}

	@Test
	public void aLuckyDrawAfterARankThatDidNotImproveGoesWhereItsBackIDSays() {
		// The first draw, on the way back to a run, improves the rank; the second does not. With
		// no score the computed rank draws no random steps.
		Arrays.fill(MyData.gameData.getRankScore(), 0);
		// The stored ranking is set one above the one computed now.
		MyGamePlayData.generalRanking = MyUITools.getGeneralRanking() + 1;
		// backID 2 runs first, then 1; each round taps card 0, waits 150 frames for the flip, and
		// taps undo.
		for (int backID = 2; backID > 0; backID--) {
			MyLuckyDrawScreen.backID = backID;
			open(new MyLuckyDrawScreen());
			tap("0");
			step(150);
			tap("undo");
		}
		// The last round, with backID 1, must end on the normal map.
		assertTrue(GMain.getScreen() instanceof MyNormalMapScreen);
	}

	/** Labels in the group, searched depth first, whose text starts with prefix. */
	private static int labels(Group group, String prefix) {
		int n = 0;
		for (Actor actor : group.getChildren())
			n += actor instanceof Label && ((Label) actor).getText().toString().startsWith(prefix) ? 1
					: actor instanceof Group ? labels((Group) actor, prefix) : 0;
		return n;
	}

	@Test
	public void aSecondCardTappedDuringTheFirstFlipDrawsNothing() {
		MyLuckyDrawScreen.backID = 1;
		open(new MyLuckyDrawScreen());
		tapQuickly("0", "1");
		// Exactly one prize text appears, so the second card drew nothing.
		assertEquals(1, labels(GStage.getStage().getRoot(), "恭喜您获得"));
	}

	@Test
	public void theLuckyDrawsHintNamesThePrizeInChinese() {
		MyLuckyDrawScreen.backID = 1;
		open(new MyLuckyDrawScreen());
		tap("3");
		boolean named = false;
		// The test passes if the shown text matches any prize in the table, written as its info,
		// "X" and its count.
		for (MyLuck luck : MyLuck.luckData.values())
			named |= shows("恭喜您获得" + luck.getInfo() + "X" + luck.getNum());
		assertTrue(named);
	}

	@Test
	public void rankingReturnsWhereItsBackIDSays() {
		MyRankingScreen.backID = 4;
		open(new MyRankingScreen());
		tap("continue");
		// backID 4 returns to the prop screen.
		assertTrue(GMain.getScreen() instanceof MyPropScreen);
	}
}
