/*
 * Exercises the main menu's pages by tapping named actors and checking MyData.gameData after each
 * step. It covers buying, selecting, upgrading and advancing a role, buying and upgrading a mount,
 * drawing and sorting pets, equipping and composing magic, daily task rewards, shop exchanges,
 * cornucopia cards and back navigation. Most tests first set the counts they depend on to exact
 * values, so a cost can be read as a difference and often leaves a balance of 0. The big gold pack
 * test gives back what it changed, and the ad pet test sets GameSpecial.bestirAd back at its end.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTreasureInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyPetComparator;

/** The main menu's pages: roles, mounts, pets, magic, tasks, shop and cornucopia, by taps. */
public class PagesTest extends GdxTest {

	@Before
	public void toMenu() {
		toMainMenu();
	}

	/** Actors of the stage whose names match regex, in drawing order. */
	private static List<Actor> named(Group group, String regex, List<Actor> found) {
		// Pre-order: a parent is added before its children, and siblings keep child order;
		// String.matches needs the whole name to match, and actors without a name are skipped.
		for (Actor actor : group.getChildren()) {
			if (actor.getName() != null && actor.getName().matches(regex))
				found.add(actor);
			if (actor instanceof Group)
				named((Group) actor, regex, found);
		}
		return found;
	}

	@Test
	public void aRoleIsBoughtSelectedUpgradedAdvancedAndShowsItsSkill() {
		// Role 1 is unbought, at level 1 with no advance, and role 0 is selected, so each step has
		// a visible effect.
		MyData.gameData.getRolePurchased()[1] = false;
		MyData.gameData.getRoleLev()[1] = 1;
		MyData.gameData.getRoleAdvance()[1] = 0;
		MyData.gameData.setRoleSelectId(0);
		int cost = MyCharacter.roleData.get(1).getBuyCost();
		tap("character");
		assertTrue(GMain.getScreen() instanceof MyRoleScreen);
		tap("role1");
		// One diamond short of the price, so the purchase must be refused with no diamonds taken.
		MyData.gameData.addDiamonds(cost - 1 - MyData.gameData.getDiamond());
		tap("roleBuy");
		assertFalse(MyData.gameData.getRolePurchased()[1]);
		assertEquals(cost - 1, MyData.gameData.getDiamond());
		MyData.gameData.addDiamonds(1);
		tap("roleBuy");
		assertTrue(MyData.gameData.getRolePurchased()[1]);
		// With exactly the price held, the purchase leaves 0 diamonds.
		assertEquals(0, MyData.gameData.getDiamond());
		tap("roleSelect");
		assertEquals(1, MyData.gameData.getRoleSelectId());

		MyData.gameData.addGolds(10000 - MyData.gameData.getGold());
		tap("roleUpgrade");
		tap("upbygold");
		tap("upbygold");
		assertEquals(3, MyData.gameData.getRoleLev()[1]);
		// Two gold upgrades take level 1 to 3 for 100 then 200 gold: 10000 − 300 = 9700.
		assertEquals(10000 - 100 - 200, MyData.gameData.getGold());
		tap("upgradeCancel");
		assertTrue(shows("等级:3/" + MyCharacter.roleData.get(1).getLevelMax()));

		int[] advance = MyCharacter.roleData.get(1).getAdvance();
		// Fragments are set to exactly the first advance's cost, so advancing leaves 0.
		MyData.gameData.addRoleFrags(advance[0] - MyData.gameData.getRoleFrag());
		tap("roleAdvance");
		tap("advanceUpgrade");
		assertEquals(1, MyData.gameData.getRoleAdvance()[1]);
		assertEquals(0, MyData.gameData.getRoleFrag());
		tap("cancel");

		// The skill ID at index 5 of skill2 names the button and must become the info dialog's
		// skillID.
		int skill = MyCharacter.roleData.get(1).getSkill2()[5];
		tap("skill" + skill);
		assertTrue(shows(MyData.roleSkillData.get(skill).getInfo()));
		assertEquals(skill, MySkillInfoDialog.skillID);
	}

	@Test
	public void aMountIsBoughtAndUpgraded() {
		MyData.gameData.getMountPurchased()[1] = false;
		MyData.gameData.getMountLev()[1] = 1;
		// -1 means no mount selected, so selecting mount 1 is a visible change.
		MyData.gameData.setMountSelectId(-1);
		tap("mount");
		assertTrue(GMain.getScreen() instanceof MyMountScreen);
		tap("mount1");
		MyData.gameData.addDiamonds(MyMount.mountData.get(1).getBuyCost() - MyData.gameData.getDiamond());
		tap("mountBuy");
		assertTrue(MyData.gameData.getMountPurchased()[1]);
		assertEquals(0, MyData.gameData.getDiamond());
		tap("mountSelect");
		assertEquals(1, MyData.gameData.getMountSelectId());
		// 100 gold is exactly one upgrade from level 1 to 2 and leaves 0.
		MyData.gameData.addGolds(100 - MyData.gameData.getGold());
		tap("mountUpgrade");
		tap("upbygold");
		assertEquals(2, MyData.gameData.getMountLev()[1]);
		assertEquals(0, MyData.gameData.getGold());
	}

	@Test
	public void aPetIsGotForDiamondsSortedAndSelected() {
		// Pets 0 and 35 are held, with no draws made and exactly 50 diamonds, so one draw spends
		// them all.
		MyData.gameData.getPetHave().clear();
		MyData.gameData.getPetHave().add(0);
		MyData.gameData.getPetHave().add(35);
		MyData.gameData.setPetTimes((byte) 0);
		MyData.gameData.addDiamonds(50 - MyData.gameData.getDiamond());
		tap("pet");
		assertTrue(GMain.getScreen() instanceof MyPetScreen);
		tap("diamondPet");
		assertEquals(0, MyData.gameData.getDiamond());
		assertEquals(3, MyData.gameData.getPetHave().size());
		// 60 frames let the drawn pet's display run before it is confirmed.
		step(60);
		tap("sure");
		List<Actor> cards = named(GStage.getStage().getRoot(), "petPosition\\d+", new ArrayList<Actor>());
		assertEquals(3, cards.size());
		for (int i = 1; i < cards.size(); i++) {
			// substring(11) drops the 11 characters of "petPosition": "petPosition12" gives pet
			// 12.
			MyPet left = MyPet.petData.get(Integer.parseInt(cards.get(i - 1).getName().substring(11)));
			MyPet right = MyPet.petData.get(Integer.parseInt(cards.get(i).getName().substring(11)));
			assertTrue(cards.get(i - 1).getX() < cards.get(i).getX());
			// Cards must run left to right in the comparator's order.
			assertTrue(new MyPetComparator().compare(left, right) < 0);
		}
		tap(cards.get(0).getName());
		assertEquals(cards.get(0).getName(), "petPosition" + MyData.gameData.getPetSelectId());
	}

	@Test
	public void theAdPetOfferGoesOnceADrawGivesTheLastAdPet() {
		GameSpecial.bestirAd = true;
		MyData.petADtime = 1.5f;// the ad's cooldown ends while the drawn pet is shown
		MyData.gameData.getPetHave().clear();
		// Pets 24 to 34 are held, so the draw has to give 35.
		for (int id = 24; id < 35; id++)
			MyData.gameData.getPetHave().add(id);
		MyData.gameData.setPetTimes((byte) 0);
		MyData.gameData.addDiamonds(50 - MyData.gameData.getDiamond());
		tap("pet");
		tap("diamondPet");
		step(60);
		tap("sure");
		assertTrue(MyData.gameData.getPetHave().contains(35));
		// The ad offer "diam" is gone once the last ad pet is held.
		assertNull(find("diam"));
		GameSpecial.bestirAd = false;
	}

	@Test
	public void theMenusTreasureOpensMagicWhichIsEquippedInASlotAndComposedFromFragments() {
		MyData.gameData.getMagicHave().clear();
		MyData.gameData.getMagicHave().add(3);
		// All magic slots are emptied to -1, and magic 5's fragment count is set to its flag
		// value.
		Arrays.fill(MyData.gameData.getMagicSelect(), -1);
		Arrays.fill(MyData.gameData.getFragmentHave(), 0);
		MyData.gameData.getFragmentHave()[5] = MyMagic.magicData.get(5).getFlag();
		tap("treasure");
		assertTrue(GMain.getScreen() instanceof MyMagicScreen);
		tap("equip1");
		assertTrue(GMain.getScreen() instanceof MyFragmentScreen);
		tap("fragEquip");
		// Equipping from slot 1 puts magic 3 in that slot.
		assertEquals(3, MyData.gameData.getMagicSelect()[1]);
		tap("shadow1");
		// Composing from magic 5's fragments adds it to the magic held.
		tap("fragGet");
		assertTrue(MyData.gameData.getMagicHave().contains(5));
		tap("back");
		tap("back");
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
	}

	@Test
	public void aDoubleTapOnTheFragmentsBackGoesBackOnce() {
		tap("treasure");
		tap("equip1");
		assertTrue(GMain.getScreen() instanceof MyFragmentScreen);
		// Two quick taps must step back only to the magic screen, not on to the cover.
		tapQuickly("back", "back");
		assertTrue(GMain.getScreen() instanceof MyMagicScreen);
	}

	@Test
	public void theMagicBookOpensAnItemsInfo() {
		open(new MyMagicBookScreen());
		tap("magic2");
		// The info dialog records the tapped ID and shows the item's name.
		assertEquals(2, MyTreasureInfoDialog.magicID);
		assertTrue(shows(MyMagic.magicData.get(2).getName()));
	}

	@Test
	public void aFinishedDailyTaskPaysItsRewardOnce() {
		MyData.dailyData = new MyData.DailyData();
		// A fresh DailyData with 3 normal runs finishes task 0 but not task 1.
		MyData.dailyData.addNormalNum(3);
		long gold = MyData.gameData.getGold();
		tap("mission");
		assertTrue(GMain.getScreen() instanceof MyTaskScreen);
		assertNull(find("get1"));
		tap("get0");
		assertEquals(gold + 500, MyData.gameData.getGold());
		assertNull(find("get0"));
		// After reopening the screen, task 0's button stays gone and no second 500 is paid.
		open(new MyTaskScreen());
		assertNull(find("get0"));
		assertEquals(gold + 500, MyData.gameData.getGold());
	}

	@Test
	public void theShopTurnsDiamondsIntoGoldAndPowerAndAPaidPackAnswersUnpaid() {
		// 35 diamonds: pack 2 costs 15 (leaving 20) and the power entry 7 costs the last 20.
		MyData.gameData.addDiamonds(35 - MyData.gameData.getDiamond());
		long gold = MyData.gameData.getGold();
		long power = MyData.gameData.getPower();
		tap("gold");
		assertTrue(GMain.getScreen() instanceof MyShopScreen);
		assertEquals(1, MyShopDialog.positionID);
		tap("2");
		assertEquals(gold + 5000, MyData.gameData.getGold());
		assertEquals(20, MyData.gameData.getDiamond());
		tap("4");
		// The paid pack opens a confirm dialog with lbid 2; confirming pays nothing and changes no
		// diamonds.
		assertEquals(2, MySureDialog.lbid);
		tap("promptyes");
		assertTrue(GMain.getScreen() instanceof MyShopScreen);
		assertEquals(20, MyData.gameData.getDiamond());
		// Three right scrolls bring entry 7 into view.
		tap("right");
		tap("right");
		tap("right");
		tap("7");
		assertEquals(power + 10, MyData.gameData.getPower());
		assertEquals(0, MyData.gameData.getDiamond());
		// Buying power for diamonds opens no confirm dialog.
		assertNull(find("promptyes"));
	}

	@Test
	public void theShopsBigGoldPackCostsTheDiamondsItShows() {
		int diamond = MyData.gameData.getDiamond();
		MyData.gameData.addDiamonds(100 - diamond);
		long gold = MyData.gameData.getGold();
		tap("gold");
		// Pack 3 costs all 100 diamonds for 50000 gold.
		tap("3");
		assertEquals(gold + 50000, MyData.gameData.getGold());
		assertEquals(0, MyData.gameData.getDiamond());
		// The gold is taken back and the diamonds are restored to the count held before the test.
		MyData.gameData.addGolds(-50000);
		MyData.gameData.addDiamonds(diamond);
	}

	@Test
	public void theShopsLeftArrowFromThePowerEntryScrollsBackOneStep() {
		tap("power");
		float x = find("7").localToStageCoordinates(new Vector2()).x;
		tap("left");
		// One step left moves entry 7 right by 186 stage units, within 0.01.
		assertEquals(x + 186, find("7").localToStageCoordinates(new Vector2()).x, 0.01f);
	}

	@Test
	public void theCornucopiasPurchaseAnswersUnpaid() {
		MyData.gameData.setBuyWeek(false);
		long diamonds = MyData.gameData.getDiamond();
		tap("cornucopia");
		assertTrue(GMain.getScreen() instanceof MyCornucopiaScreen);
		tap("week");
		tap("promptyes");
		assertTrue(GMain.getScreen() instanceof MyCornucopiaScreen);
		// The week card stays unbought and the diamonds unchanged, and its buy button remains.
		assertFalse(MyData.gameData.isBuyWeek());
		assertEquals(diamonds, MyData.gameData.getDiamond());
		assertNotNull(find("week"));
	}

	@Test
	public void aDoubleTapOnTheCornucopiasBackGoesBackOnce() {
		tap("cornucopia");
		tapQuickly("back", "back");
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
	}

	@Test
	public void aCardPaysOnItsDaysCountingTheDayOfPurchaseAndIsForSaleAfter() {
		Calendar day = Calendar.getInstance();
		// The purchase day is 29 days ago; both cards are bought on it.
		day.add(Calendar.DAY_OF_MONTH, -29);// the day of purchase
		MyData.gameData.newDay(MyData.dayOf(day));
		MyGift.addVIPSilver();
		MyGift.addVIPGold();
		for (int later = 1; later < 30; later++) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			MyData.gameData.newDay(MyData.dayOf(day));
			// Counting the purchase day, the week card lasts 15 days (later 0 to 14), so it is
			// unbought from later = 15; the month card holds through later = 29, its 30th day.
			assertEquals(later < 15, MyData.gameData.isBuyWeek());
			assertTrue(MyData.gameData.isBuyMonth());
		}
		tap("cornucopia");// today, the month card's 30th day
		assertNotNull(find("week"));
		assertNotNull(find("monthGet"));
		day.add(Calendar.DAY_OF_MONTH, 1);
		MyData.gameData.newDay(MyData.dayOf(day));
		open(new MyCornucopiaScreen());
		// One day later, the month card is for sale again.
		assertNotNull(find("month"));
	}

	@Test
	public void backReturnsToTheScreenBefore() {
		tap("character");
		tap("mission");
		assertTrue(GMain.getScreen() instanceof MyTaskScreen);
		tap("back");
		// Back returns to the page before it, not to the cover.
		assertTrue(GMain.getScreen() instanceof MyRoleScreen);
		tap("back");
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
		tap("character");
		// The back button, then the back key while the page slides away: one step back.
		GMain.getScreen().exitAction(false);
		GMain.getScreen().exitAction(true);
		step(45);
		assertTrue(GMain.getScreen() instanceof MyCoverScreen);
	}
}
