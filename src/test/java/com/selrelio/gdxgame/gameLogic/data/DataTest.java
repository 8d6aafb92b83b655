/*
 * Loads the data tables and the saved records through MyAssets.loadGameData, the same way a start
 * does. Each test begins as a new player with an empty local record directory. Records go into
 * numbered slots of GRecord, are read back by reloading, and feed state such as rankings, power
 * and the daily sign-in. Power recovery and the day change run inside GStage.step, so those tests
 * advance time only through steps.
 */
package com.selrelio.gdxgame.gameLogic.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.GdxTest;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGameData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData.AchievementType;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;

/** The tables, the saved records and the countdowns, loaded as the start loads them. */
public class DataTest extends GdxTest {

	@Before
	public void newPlayer() {
		// Removing the saved records makes loadGameData build a new player.
		Gdx.files.local("record").deleteDirectory();
		// The stage is built only if missing, because steps run the data's timers.
		if (GStage.getStage() == null)
			GStage.init(848, 480);
		MyAssets.loadGameData();
	}

	@Test
	public void savedRecordsComeBackAfterAFreshLoad() {
		// A new player owns role 0 and has it selected.
		assertTrue(MyData.gameData.getRolePurchased()[0]);
		assertEquals(0, MyData.gameData.getRoleSelectId());
		MyGift.addHDLB();// 1000 gold, 50 diamonds and the free gift taken
		// 50 from the gift minus 20 leaves 30.
		MyData.gameData.addDiamonds(-20);
		MyData.gameData.getRolePurchased()[3] = true;
		MyData.teach.setXslb(true);
		MyData.achieventData.saveAchievementData(AchievementType.GetPet, 1);
		// Slots 0, 1 and 3 hold game data, achievements and tutorial state. Slot 2 holds the daily
		// data, as the pause test below reads it.
		GRecord.writeRecord(0, MyData.gameData);
		GRecord.writeRecord(1, MyData.achieventData);
		GRecord.writeRecord(3, MyData.teach);

		// Zeroing the ranking first shows that the reload recomputes it rather than keeping the
		// old value.
		MyGamePlayData.endlessRanking = 0;
		MyAssets.loadGameData();
		assertTrue(MyGamePlayData.endlessRanking > 0);// ranks follow the saved scores
		// A new player's gold plus the gift's 1000.
		assertEquals(1000, MyData.gameData.getGold());
		assertEquals(30, MyData.gameData.getDiamond());
		assertTrue(MyData.gameData.getRolePurchased()[3]);
		assertTrue(MyData.gameData.isGetFreeLB());
		assertTrue(MyData.teach.isXslb());
		assertEquals(1, MyData.achieventData.getAchievementData(AchievementType.GetPet));
	}

	@Test
	public void pausingTheApplicationWritesTheRecords() {
		MyData.gameData.addGold(123);
		MyData.dailyData.addNormalNum(2);
		// Pausing a GMain that was never created is enough to write slots 0 and 2.
		new GMain().pause();
		assertEquals(123, GRecord.readRecord(0, MyGameData.class).getGold());
		assertEquals(2, GRecord.readRecord(2, MyData.DailyData.class).getNormalNum());
	}

	@Test
	public void tablesHoldWhatTheCallersIndex() {
		assertEquals(5, MyCharacter.roleData.size());
		assertEquals(3, MyMount.mountData.size());
		assertEquals(30, MyMagic.magicData.size());
		// Pets come in groups of six that share a name. i / 6 * 6 is the first index of i's group,
		// for example 13 gives 12.
		for (int i = 0; i < 36; i++)
			assertEquals(MyPet.petData.get(i / 6 * 6).getName(), MyPet.petData.get(i).getName());
		for (int i = 0; i < 30; i++) {
			assertTrue(Integer.parseInt(MyData.infernoMapPlace.get(i).getImgName()) <= 2);
			// Inferno tasks are keyed from 1, hence i + 1.
			assertNotNull(MyData.infernoTaskTaskData.get(i + 1).getTaskType3());
			for (int skill : MyMagic.magicData.get(i).getSkill())
				assertNotNull(MyData.roleSkillData.get(skill));
		}
		for (MyCharacter role : MyCharacter.roleData)
			for (int skill : role.getSkill3())
				assertNotNull(MyData.roleSkillData.get(skill));
		// Every level button of the normal map has its task.
		JsonValue groups = new JsonReader().parse(GRes.readTextFile(GRes.getDataPath("buttonPosition.json")));
		int levels = 0;
		// The normal map's level count is the total size of its button groups. Tasks are keyed 1
		// through that count.
		for (JsonValue group : groups)
			levels += group.size;
		for (int i = 1; i <= levels; i++)
			assertNotNull(MyData.generalModeTaskData.get(i));
		// There must be more open flags than levels.
		assertTrue(MyData.gameData.getRankOpen().length > levels);
		assertNotNull(MyData.plotData.get(-1));
		assertNotNull(MyData.bgData.get(5));
		// Looking up luck with a single id must return the entry with that id, for each listed id.
		for (int id : new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 16, 17, 19, 20, 88, 89, 90, 91 })
			assertEquals(id, MyLuck.getLuck(new int[] { id }).getId());
	}

	@Test
	public void powerComesBackUpToTheMenuBarsMax() {
		// 10 − 2 leaves 8.
		MyData.gameData.addPowers(-2);
		assertEquals(8, MyData.gameData.getPower());
		// One second short of runTime regains nothing, and the next second regains one point.
		GStage.step(MyData.runTime - 1);
		assertEquals(8, MyData.gameData.getPower());
		GStage.step(1);
		assertEquals(9, MyData.gameData.getPower());
		// Three more full intervals would give 12, but power stops at 10.
		for (int i = 0; i < 3; i++)
			GStage.step(MyData.POWER_TIME);
		assertEquals(10, MyData.gameData.getPower());
	}

	@Test
	public void signInIsOfferedOnceADay() {
		// A zero-length step still runs the day check.
		GStage.step(0);
		assertFalse(MyData.gameData.isTakenGiftToday());
		// Signed in today, as the map and the sign-in dialog leave it.
		Calendar today = Calendar.getInstance();
		// A first landing of today, together with the taken flag, survives a reload unchanged.
		setLanding(today);
		MyData.gameData.setTakenGiftToday(true);
		GRecord.writeRecord(0, MyData.gameData);
		MyAssets.loadGameData();
		GStage.step(0);
		assertTrue(MyData.gameData.isTakenGiftToday());
		// The same record a day later.
		today.add(Calendar.DAY_OF_MONTH, -1);
		// Dating the first landing and the record's day one day back makes the reload see a new
		// day. The taken flag clears and the landing days count 1.
		setLanding(today);
		MyData.gameData.newDay(MyData.dayOf(today));
		GRecord.writeRecord(0, MyData.gameData);
		MyAssets.loadGameData();
		GStage.step(0);
		assertFalse(MyData.gameData.isTakenGiftToday());
		assertEquals(1, MyData.gameData.getLandingDays());
	}

	private static void setLanding(Calendar day) {
		MyData.gameData.setFirstlandingYear(day.get(Calendar.YEAR));
		// Calendar months start at 0, hence the + 1.
		MyData.gameData.setFirstlandingMounth(day.get(Calendar.MONTH) + 1);
		MyData.gameData.setFirstlandingDay(day.get(Calendar.DAY_OF_MONTH));
	}
}
