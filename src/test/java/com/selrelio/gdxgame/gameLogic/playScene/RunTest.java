/*
 * Drives whole runs of the play scene through the game's own screens and input, from the loading
 * screen to the settlement, and checks what each run leaves in MyGamePlayData, MyData.gameData and
 * saved record 0. Every test starts at the main menu with the Indiana tutorial flag set and no
 * shields, relays or death-flies held. startRun then sets the static mode and level before the
 * loading screen builds a MyRank. Tests share static state such as MyRank.playMap, MyFail.isPause,
 * MyIndiana.isIndiana, GameSpecial.autoPop and GMain.payInter. The grab helpers chain:
 * runToTheGrab reaches the chest, grab aims the catches, and findHand finds the hand to aim.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGameData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyTeach;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyloadingScreen;
import com.selrelio.gdxgame.stub.PayStandIn;

/**
 * The run, started as the loading screen starts it. Level 2 onwards, the layout puts a bar
 * overhead ('u') at about 1360 map units, a monster at 2060 and a chest at 3960.
 */
public class RunTest extends GdxTest {
	@Before
	public void toMenu() {
		toMainMenu();
		MyData.gameData.setIndianaTeach(true);
		// Each count is cleared by adding its own negation: 3 shields plus -3 gives 0.
		MyData.gameData.addItemShield(-MyData.gameData.getItem_shield());
		MyData.gameData.addItemRelay(-MyData.gameData.getItem_relay());
		MyData.gameData.addItemDeathFly(-MyData.gameData.getItem_deathFly());
	}

	/**
	 * Sets the static mode, level and play mode before the screen change, then steps frames until
	 * the loading screen hands over to MyRank.
	 */
	private static void startRun(MyConstant.ModeType mode, int level) {
		MyGamePlayData.modeType = mode;
		MyGamePlayData.generalModeRankID = level;
		MyGamePlayData.playMode = MyConstant.PlayMode.GeneralMode;
		GMain.getScreen().setScreen(new MyloadingScreen());
		stepUntil(() -> GMain.getScreen() instanceof MyRank);
		// The condition is checked again after the wait, so a wait that ends without a MyRank
		// fails here.
		assertTrue(GMain.getScreen() instanceof MyRank);
	}

	/** Steps until the map has scrolled to x. */
	private static void runTo(float x) {
		// Uses >=, so the map may stand up to one frame's scroll past x when this returns.
		stepUntil(() -> MyRank.playMap.getRunOverX() >= x);
	}

	/** A finger's press or drag alone, which no touchUp follows; it leaves no touch focus behind. */
	private static void touch(InputEvent.Type type, float x, float y) {
		InputEvent event = new InputEvent();
		event.setType(type);
		// With touch focus off, a listener that handles this touchDown is not registered with the
		// stage for later touchUp or drag events, so the press stays open with nothing tied to it.
		event.setTouchFocus(false);
		event.setStage(GStage.getStage());
		event.setStageX(x);
		event.setStageY(y);
		// The event goes straight to the topmost touchable actor at (x, y) and then bubbles to its
		// ancestors; the stage coordinates are set so listeners can turn them into local ones.
		GStage.getStage().hit(x, y, true).fire(event);
	}

	@Test
	public void aLevelRunToItsEndWinsOpensTheNextAndSavesStarsScoreAndGold() {
		// Index 1 is level 2; it is locked first, so a 1 in the saved record can only come from
		// this win.
		MyData.gameData.getRankOpen()[1] = 0;
		int gold = MyData.gameData.getGold();
		startRun(MyConstant.ModeType.GourdLegend, 1);
		// The rush is started before play begins, so the run reaches its end with no taps.
		MyRank.gameItem.eatItem_rush(1000);
		// The chest on the way starts the treasure grab, whose 20 seconds run out.
		stepUntil(() -> GMain.getScreen() instanceof MySettlementScreen);
		assertTrue(GMain.getScreen() instanceof MySettlementScreen);
		assertTrue(MyGamePlayData.isRankOver);
		// 500 is the full length of level 1, which a win has to cover.
		assertEquals(500, MyGamePlayData.distance);
		assertTrue(MySettlementData.getGold() > 0);
		tap("continue");
		// The record is read back only after continue, and each check compares it with what
		// MySettlementData reports.
		MyGameData saved = GRecord.readRecord(0, MyGameData.class);
		assertEquals(1, saved.getRankOpen()[1]);
		assertTrue(saved.getRankStar()[0] >= 1);
		assertEquals(MySettlementData.getScore(), saved.getRankScore()[0]);
		// Gold is added once: for example, 200 held and 35 won must read 235 on disk.
		assertEquals(gold + MySettlementData.getGold(), saved.getGold());
	}

	@Test
	public void aLevelWonStompingItsMonstersGetsThreeStars() {
		// Level 1's stars are cleared, so a saved 3 can only come from this run.
		MyData.gameData.getRankStar()[0] = 0;
		startRun(MyConstant.ModeType.GourdLegend, 1);
		// Jumps that come down on the monsters of cells 19, 28 and 30 (the last a double jump),
		// then over the block of cell 48.
		for (float x : new float[] { 1740, 2640, 2840, 4710 }) {
			runTo(x);
			// A lone touchDown on the right side of the screen, with no touchUp, triggers each
			// jump.
			touch(InputEvent.Type.touchDown, 760, 425);
		}
		stepUntil(() -> GMain.getScreen() instanceof MySettlementScreen);
		// All three stomped monsters are counted; the block at cell 48 is only jumped over.
		assertEquals(3, MySettlementData.monster);
		tap("continue");
		assertEquals(3, GRecord.readRecord(0, MyGameData.class).getRankStar()[0]);
	}

	@Test
	public void noTypedGoalAsksForMoreThanItsRunPasses() {
		// Each normal goal is checked 10 m short of its level's length, so it must be met slightly
		// before the end.
		for (MyData.GeneralModeTask task : MyData.generalModeTaskData.values())
			assertRunPasses(task.getLength() - 10, task.getType(), task.getTarget());
		// For inferno goals, target1 gives the run's length in metres, and type3 and target3 give
		// the goal checked.
		for (MyData.InfernoTask task : MyData.infernoTaskTaskData.values())
			assertRunPasses(task.getTarget1(), task.getTaskType3(), task.getTarget3());
	}

	/** A run to the metres passes at least target objects of the goal's kind: each reaches the hero's right edge. */
	private static void assertRunPasses(int metres, MyConstant.TaskType type, int target) {
		// Gold goals count objects of type 'g' or 'G', monster goals 'm' and item goals 'i'; any
		// other goal type has nothing to count and returns unchecked.
		String kinds = type == MyConstant.TaskType.Gold ? "gG" : type == MyConstant.TaskType.Monster ? "m" : type == MyConstant.TaskType.Item ? "i" : "";
		if (kinds.isEmpty())
			return;
		// The map is built and scrolled on its own, without a screen or role, so the check needs
		// no frames.
		MyRankMap map = new MyRankMap(0);
		Set<MyRankMap.MapObject> passed = new HashSet<>();
		// Scrolls 10 map units at a time until the run has covered metres converted by
		// UNIT_PER_METRE.
		while (map.getRunOverX() < metres * MyRank.UNIT_PER_METRE) {
			map.scroll(10);
			// An object counts once its left edge is left of the hero's right edge in map
			// coordinates, that is runOverX + X + WIDTH; the set counts each object once across
			// the many steps that see it.
			for (MyRankMap.MapObject object : map.objects)
				if (kinds.indexOf(object.type) >= 0 && object.rect.x < map.getRunOverX() + MyRole.X + MyRole.WIDTH)
					passed.add(object);
		}
		assertTrue(metres + " m, " + type + " " + target + ", passed " + passed.size(), passed.size() >= target);
	}

	@Test
	public void aHitCostsAHeartAndTheShieldTakesOne() {
		startRun(MyConstant.ModeType.GourdLegend, 2);
		MyRole role = MyGamePlayData.role;
		// Running past the overhead bar at about 1360 with no input costs exactly one heart.
		runTo(1450);
		assertEquals(role.hpMax - 1, role.hp);
		MyData.gameData.addItemShield(1);
		step(1);
		// Using the shield must spend the only one held.
		tap("shield");
		assertEquals(0, MyData.gameData.getItem_shield());
		// Past the monster at 2060, the heart count is unchanged and the shield is spent.
		runTo(2150);
		assertEquals(role.hpMax - 1, role.hp);
		assertFalse(MyRank.gameItem.isShield);
	}

	@Test
	public void jumpClearsAnObstacleThatAPlainRunHits() {
		startRun(MyConstant.ModeType.GourdLegend, 2);
		MyRole role = MyGamePlayData.role;
		runTo(1450);
		assertEquals(role.hpMax - 1, role.hp);
		runTo(1808);
		// A full tap at the right side jumps just before the monster at 2060, so the heart lost at
		// the bar is the only one.
		tapAt(760, 425);
		runTo(2150);
		assertEquals(role.hpMax - 1, role.hp);
	}

	@Test
	public void noHeartsLeftOpenTheReviveOfferWhichAnswersUnpaidAndLeadsToTheSettlement() {
		// Level 3 is locked, so the final check shows that a lost run opens nothing.
		MyData.gameData.getRankOpen()[2] = 0;
		startRun(MyConstant.ModeType.GourdLegend, 2);
		// One heart left, so the next hit empties the hearts.
		MyGamePlayData.role.hp = 1;
		stepUntil(() -> MyRank.revive != null);
		assertTrue(MyFail.isPause);
		int distance = MyGamePlayData.distance;
		tap("revive");
		tap("giftBuyscfh");
		// Hearts stay at 0 and the distance does not move after the purchase tap, so the offer
		// revived nothing.
		assertEquals(0, MyGamePlayData.role.hp);
		assertEquals(distance, MyGamePlayData.distance);
		stepUntil(() -> GMain.getScreen() instanceof MySettlementScreen);
		assertTrue(GMain.getScreen() instanceof MySettlementScreen);
		// isRankOver false marks the run as lost even though it reached a settlement.
		assertFalse(MyGamePlayData.isRankOver);
		assertEquals(0, MyData.gameData.getRankOpen()[2]);
	}

	@Test
	public void pauseStopsTheDistanceAndResumeRestartsItAfterTheCountdown() {
		startRun(MyConstant.ModeType.GourdLegend, 2);
		step(30);
		// The tap near the top right pauses the run.
		tapAt(800, 30);
		int distance = MyGamePlayData.distance;
		step(60);
		assertEquals(distance, MyGamePlayData.distance);
		// The countdown lasts 180 frames: 45 of the tap, then 125 and 30.
		tap("go");
		step(125);
		// After step(125), 45 + 125 = 170 frames have passed, under 180, so the distance must not
		// move yet; 30 more make 200 and the run moves again.
		assertEquals(distance, MyGamePlayData.distance);
		step(30);
		assertTrue(MyGamePlayData.distance > distance);
	}

	@Test
	public void noToThePausesMenuPromptLeavesThePlayStateAsItWas() {
		startRun(MyConstant.ModeType.GourdLegend, 2);
		// The interface state is saved before the pause, so it can be compared after the menu
		// prompt is refused.
		MyConstant.MyInterface face = MyGamePlayData.face;
		tapAt(800, 30);
		tap("menu");
		tap("no");
		assertEquals(face, MyGamePlayData.face);
	}

	@Test
	public void theTutorialsFirstStepAppearsInANewPlayersFirstLevel() {
		// The tutorial is marked as not yet played, so level 1 stops at its first prompt.
		MyData.teach.setPlayGame(false);
		startRun(MyConstant.ModeType.GourdLegend, 1);
		runTo(1110);
		// One more frame lets the prompt's pause take hold before it is checked.
		step(1);
		assertTrue(MyFail.isPause);
		float runOverX = MyRank.playMap.getRunOverX();
		step(30);
		// The map has not scrolled at all in 30 frames (tolerance 0), so the pause freezes the
		// map.
		assertEquals(runOverX, MyRank.playMap.getRunOverX(), 0);
		// A lone press at the bottom left lands on squat button 1 and ends the tutorial's pause.
		touch(InputEvent.Type.touchDown, 85, 425);
		assertEquals(1, MyRankUI.squatPressedIndex);
		assertFalse(MyFail.isPause);
		boolean isTeach = false;
		// The tutorial group stays in the UI layer after the pause ends, so its next step can
		// show.
		for (Actor actor : GStage.getLayer(GLayer.ui).getChildren())
			isTeach |= actor instanceof MyTeach;
		assertTrue(isTeach);
	}

	@Test
	public void aNewPlayerWhoFollowsTheTutorialsPromptsLosesNoHeart() {
		MyData.teach.setPlayGame(false);
		startRun(MyConstant.ModeType.GourdLegend, 1);
		runTo(1110);
		// Squat is held from the first prompt to 1500 without a touchUp, then released.
		touch(InputEvent.Type.touchDown, 85, 425);
		runTo(1500);
		touch(InputEvent.Type.touchUp, 85, 425);
		for (float x : new float[] { 1808, 2692, 2850 }) {
			runTo(x);
			tapAt(760, 425);
		}
		runTo(3400);
		// After the tutorial's squat and three jumps, no heart has been lost by 3400.
		assertEquals(MyGamePlayData.role.hpMax, MyGamePlayData.role.hp);
	}

	/** Runs a level to its chest, whose treasure grab pauses the run; returns the gold, diamonds and role fragments held then. */
	private static int runToTheGrab() {
		// Level 2's chest starts the grab, which sets both the grab flag and the pause.
		startRun(MyConstant.ModeType.GourdLegend, 2);
		MyRank.gameItem.eatItem_rush(1000);
		stepUntil(() -> MyIndiana.isIndiana);
		assertTrue(MyIndiana.isIndiana && MyFail.isPause);
		// Gold, diamonds and role fragments are summed into one baseline that grab subtracts from.
		return MyData.gameData.getGold() + MyData.gameData.getDiamond() + MyData.gameData.getRoleFrag();
	}

	/** Runs a level to its chest and makes five catches of the treasure grab at (x, y). */
	private static int grab(float x, float y) {
		int before = runToTheGrab();
		// At most five catches; the loop stops early once the grab has ended.
		for (int i = 0; i < 5 && MyIndiana.isIndiana; i++) {
			// The hand is looked up again before each catch.
			SpineActor hand = findHand(GStage.getLayer(GLayer.ui));
			if (hand == null) {
				// The box is broken: drag it out.
				touch(InputEvent.Type.touchDragged, 424, 240);
				step(60);
				break;
			}
			// Clearing the hand's actions stops its path motion, so the position set next stays
			// for the tap at the stage's centre (424, 240).
			hand.clearActions();
			hand.setPosition(x, y);
			tapAt(424, 240);
			step(60);
		}
		// After the catches, the grab must have ended and the run resumed.
		assertFalse(MyIndiana.isIndiana);
		assertFalse(MyFail.isPause);
		return MyData.gameData.getGold() + MyData.gameData.getDiamond() + MyData.gameData.getRoleFrag() - before;
	}

	/** The grab's hand: the visible spine that moves along its path. */
	private static SpineActor findHand(Group group) {
		// Depth first: an actor is checked before its children, and the first visible SpineActor
		// with actions wins.
		for (Actor actor : group.getChildren()) {
			if (actor instanceof SpineActor && actor.isVisible() && actor.getActions().size > 0)
				return (SpineActor) actor;
			SpineActor hand = actor instanceof Group ? findHand((Group) actor) : null;
			if (hand != null)
				return hand;
		}
		return null;
	}

	@Test
	public void theTreasureGrabPaysForPerfectCatchesAndNothingAfterFiveMisses() {
		// (385, 190) is the perfect-catch spot and must pay something; (100, 440) misses and must
		// pay 0.
		assertTrue(grab(385, 190) > 0);
		assertEquals(0, grab(100, 440));
	}

	/** The SDK of an A/B case whose ads pop: the treasure grab's end offers no gift. */
	static class PopAd extends PayStandIn {
		/**
		 * The A/B case is fixed at 1.
		 */
		@Override
		public int getAB() {
			return 1;
		}

		@Override
		public boolean isPopAd() {
			return true;
		}
	}

	@Test
	public void withAutoPopAndNoGiftFiveMissesOfTheTreasureGrabPayNothing() {
		// This payment handler stays in GMain for the rest of the test.
		GMain.payInter = new PopAd();
		GameSpecial.autoPop = true;
		int paid = grab(100, 440);
		// autoPop is a static switch, so it is set back as soon as the grab ends.
		GameSpecial.autoPop = false;
		assertEquals(0, paid);
	}

	@Test
	public void withAutoPopAndNoGiftATreasureGrabWhoseTimeRunsOutPaysNothing() {
		GMain.payInter = new PopAd();
		GameSpecial.autoPop = true;
		int before = runToTheGrab();
		// No catch is made; the test waits for the grab's timer to end it.
		stepUntil(() -> !MyIndiana.isIndiana);
		GameSpecial.autoPop = false;
		assertFalse(MyFail.isPause);
		// The run has resumed and the sum of currencies equals the baseline, so nothing was paid.
		assertEquals(before, MyData.gameData.getGold() + MyData.gameData.getDiamond() + MyData.gameData.getRoleFrag());
	}

	@Test
	public void anEndlessRunEndsInTheEndlessSettlementKeepingItsBestScore() {
		// The best score starts at 0, so any positive run score has to replace it.
		MyData.gameData.setMaxScore(0);
		startRun(MyConstant.ModeType.endLess, 0);
		MyGamePlayData.role.hp = 1;
		stepUntil(() -> GMain.getScreen() instanceof MyEndlessSettlementScreen);
		assertTrue(GMain.getScreen() instanceof MyEndlessSettlementScreen);
		int score = MySettlementData.getScore();
		assertTrue(score > 0);
		// Leaving the settlement comes before the record is read, so the check sees the stored
		// best score.
		GMain.getScreen().exitAction(false);
		assertEquals(score, GRecord.readRecord(0, MyGameData.class).getMaxScore());
	}
}
