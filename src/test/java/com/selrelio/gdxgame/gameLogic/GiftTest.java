/*
 * Drives the main menu with taps and checks what its gift, rebate, wheel and free-gift panels
 * grant and save. Every test starts from a freshly built main menu. Purchases go through
 * GMain.payInter, which by default answers unpaid. Paid instead reports success, and each test
 * compares the player's values before and after its taps.
 */
package com.selrelio.gdxgame.gameLogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGameData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.stub.PayStandIn;

/** The main menu's gifts and event panels, bought unpaid (PayStandIn) and paid. */
public class GiftTest extends GdxTest {
	/** The SDK answering a purchase as paid. */
	static class Paid extends PayStandIn {
		/**
		 * Reports success at once, inside send, so the grant happens during the same tap.
		 */
		@Override
		public void send(int payIndex) {
			GMessage.sendSuccess();
		}
	}

	@Before
	public void toMenu() {
		// A freshly built main menu with the unpaid answer, so a Paid set by an earlier test does
		// not carry over.
		toMainMenu();
	}

	@Test
	public void aPackBoughtUnpaidGrantsNothingAndCloses() {
		int gold = MyData.gameData.getGold(), diamond = MyData.gameData.getDiamond();
		tap("huolilb");
		tap("giftBuyhllb");
		assertEquals(gold, MyData.gameData.getGold());
		assertEquals(diamond, MyData.gameData.getDiamond());
		// The pack panel closes even though nothing was granted.
		assertNull(find("giftBuyhllb"));
		assertEquals(0, GameSpecial.isCZorHH);
	}

	@Test
	public void aPaidPackGrantsWhatItsTextSaysAndSavesIt() {
		GMain.payInter = new Paid();
		MyGameData data = MyData.gameData;
		int gold = data.getGold(), diamond = data.getDiamond(), relay = data.getItem_relay(), fly = data.getItem_deathFly();
		tap("huolilb");
		tap("giftBuyhllb");
		// The pack adds 2888 gold, 150 diamonds, 2 relays and 5 death flies.
		assertEquals(gold + 2888, data.getGold());
		assertEquals(diamond + 150, data.getDiamond());
		assertEquals(relay + 2, data.getItem_relay());
		assertEquals(fly + 5, data.getItem_deathFly());
		// The new diamond count is already in record slot 0, so the purchase saves without waiting
		// for a pause.
		assertEquals(data.getDiamond(), GRecord.readRecord(0, MyGameData.class).getDiamond());
		assertNull(find("giftBuyhllb"));
	}

	@Test
	public void aRebateTierPaysOnce() {
		// Raises the spend to at least 30. A spend of 12 adds 18, and a spend of 45 adds 0.
		// Clearing tier 0's taken flag then makes the tier claimable.
		MyData.gameData.addSpendRMBs(Math.max(0, 30 - MyData.gameData.getSpendRMB()));
		MyData.gameData.getFanliGet()[0] = false;
		int gold = MyData.gameData.getGold();
		tap("chongzhi");
		tapAt(585, 150);
		// The second tap on the same spot must not pay the 5000 again.
		tapAt(585, 150);
		assertEquals(gold + 5000, MyData.gameData.getGold());
		assertTrue(MyData.gameData.getFanliGet()[0]);
	}

	@Test
	public void theWheelPaysWhereItLandsAndSaves() {
		MyGameData data = MyData.gameData;
		// A count of 0 allows one free turn, and the saved count of 1 afterwards shows that turn
		// was used.
		data.setMoonFreeTurntable(0);
		int gold = data.getGold(), diamond = data.getDiamond(), relay = data.getItem_relay();
		tap("turntable");
		tap("redPacket");
		// 600 frames, ten seconds, for the wheel to stop and pay out.
		step(600);
		// Counts prizes in units of 1000 gold, 20 diamonds or 10 relays. A win of 1000 gold alone
		// gives 1 + 0 + 0 = 1.
		assertEquals(1, (data.getGold() - gold) / 1000 + (data.getDiamond() - diamond) / 20 + (data.getItem_relay() - relay) / 10);
		MyGameData saved = GRecord.readRecord(0, MyGameData.class);
		assertEquals(1, saved.getMoonFreeTurntable());
		assertEquals(data.getGold(), saved.getGold());
		assertEquals(data.getDiamond(), saved.getDiamond());
		assertEquals(data.getItem_relay(), saved.getItem_relay());
	}

	@Test
	public void aMenuWithoutTheFreeGiftRunsAfterOneWithIt() {
		boolean got = MyData.gameData.isGetFreeLB();
		GameSpecial.bestirAd = true;
		MyData.gameData.setGetHDLB(false);
		// A menu built while the free gift is offered, then a second one built without it. The
		// second must not keep the first one's button.
		open(new MyCoverScreen());
		GameSpecial.bestirAd = false;
		open(new MyCoverScreen());
		assertNull(find("freelilb"));
		// Puts the flag back so later tests see the player's earlier state.
		MyData.gameData.setGetHDLB(got);
	}

	@Test
	public void theFreeGiftPaysOnceThenHides() {
		GameSpecial.bestirAd = true;
		MyData.gameData.setGetHDLB(false);
		open(new MyCoverScreen());
		int gold = MyData.gameData.getGold();
		tap("freelilb");
		tapAt(680, 64);
		assertEquals(gold + 888, MyData.gameData.getGold());
		// After paying, the button stays on this menu but is hidden. The next menu does not build
		// it at all.
		assertFalse(find("freelilb").isVisible());
		open(new MyCoverScreen());
		assertNull(find("freelilb"));
		GameSpecial.bestirAd = false;
	}
}
