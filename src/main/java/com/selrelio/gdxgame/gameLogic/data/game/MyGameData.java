/*
 * Holds one player's saved progress: currencies and power, bought items, owned and levelled roles,
 * mounts, pets and magic, level and inferno progress, bought cards, gift flags and settings.
 * MyData keeps the one instance in gameData, reads it from slot 0 at load and writes it back in
 * save, and the rest of the game reads and changes it through these accessors. newDay is the only
 * method with logic: MyData.count calls it every frame with the date from dayOf, and the per-day
 * fields reset once the date moves on.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.ArrayList;

/**
 * The saved game record (slot 0). The field values are a new player's defaults. Every adder adds
 * a signed amount, so spending passes a negative one; the plural spellings do the same. Array and
 * list getters return the live object.
 */
public class MyGameData {
	private int gold, diamond, roleFrag, spendRMB;
	/**
	 * addPower has no cap. Regeneration in MyData.count stops at POWER_MAX, but rewards given
	 * through addPower can push power above it.
	 */
	private int power = MyData.POWER_MAX;// 体力, full at 10
	private boolean[] fanliGet = new boolean[4];// 充值返利已领取

	private int item_relay, item_openfly, item_shield, item_deathFly;
	private int reviveNum;

	/**
	 * The role arrays are indexed by role id 0..4, the same order as MyCharacter.roleData. Role 0
	 * is owned from the start and every role starts at level 1.
	 */
	private boolean[] rolePurchased = { true, false, false, false, false };
	private int[] roleLev = { 1, 1, 1, 1, 1 };
	private int[] roleAdvance = new int[5];
	private boolean[] roleDressed = new boolean[5];
	/**
	 * Defaults to 0, the one role owned from the start.
	 */
	private int roleSelectId;

	/**
	 * Three mounts, ids 0..2. A selection of -1 means no mount, the same value InfernoTask uses
	 * for a stage without a mount.
	 */
	private boolean[] mountPurchased = new boolean[3];
	private int[] mountLev = { 1, 1, 1 };
	private int mountSelectId = -1;

	/**
	 * addPets appends without checking, so an id can appear more than once.
	 */
	private ArrayList<Integer> petHave = new ArrayList<Integer>();
	private int petSize;
	private int petSelectId = -1;
	/**
	 * Cleared back to 0 by newDay each new day.
	 */
	private byte petTimes;// 今日抽宠次数

	private ArrayList<Integer> magicHave = new ArrayList<Integer>();
	private int magicSize;
	/**
	 * Three magic slots; -1 marks an empty slot.
	 */
	private int[] magicSelect = { -1, -1, -1 };
	private int[] fragmentHave = new int[30];

	/**
	 * The open arrays hold 31 entries, one more than the matching star and score arrays.
	 */
	private int[] rankOpen = new int[31];
	private int[] rankStar = new int[30];
	private int[] rankScore = new int[30];
	private int[] bigRankOpen = new int[3];
	private int[] infernoOpen = new int[31];
	private int[] infernoStar = new int[30];
	private int[] bigInfernoOpen = new int[3];
	private boolean[] infernoBXopen = new boolean[3];

	private int maxScore, maxDistance, bossEndLessBallNum;

	private int landingDays, firstlandingYear, firstlandingMounth, firstlandingDay;
	private boolean takenGiftToday;
	/** The date (yyyymmdd) the daily counters were last reset. */
	private int resetDay;

	/**
	 * weekTime and monthTime count the card's remaining days. newDay decrements them only while
	 * the matching buy flag is set.
	 */
	private boolean buyWeek, weekGet, buyMonth, monthGet;
	private int weekTime, monthTime;
	private int moonTurntable, moonFreeTurntable, dailyShowTurntable;
	private boolean updataJCHD;

	private boolean getFreeLB, getTYLB, getFreebirth;

	/**
	 * All settings are on for a new player. GSound.playSound reads sound before it plays any
	 * effect.
	 */
	private boolean music = true, sound = true, showButton = true, fluency = true, operation = true;

	private boolean indianaTeach, show2Vma;
	private int playerHeadId;
	private String playerName;
	private int[] fontShujia = new int[4];
	private int fontReward;

	public int getGold() {
		return gold;
	}

	/**
	 * Nothing here stops a negative balance, so a spend must be checked against getGold before it
	 * is applied.
	 */
	public void addGold(int n) {
		gold += n;
	}

	/**
	 * Same as addGold. The plural adders below each forward to their singular form.
	 */
	public void addGolds(int n) {
		addGold(n);
	}

	public int getDiamond() {
		return diamond;
	}

	public void addDiamond(int n) {
		diamond += n;
	}

	public void addDiamonds(int n) {
		addDiamond(n);
	}

	public int getPower() {
		return power;
	}

	public void addPower(int n) {
		power += n;
	}

	public void addPowers(int n) {
		addPower(n);
	}

	public int getRoleFrag() {
		return roleFrag;
	}

	public void addRoleFrag(int n) {
		roleFrag += n;
	}

	public void addRoleFrags(int n) {
		addRoleFrag(n);
	}

	public int getSpendRMB() {
		return spendRMB;
	}

	/**
	 * Only this plural form exists; it adds straight to the field.
	 */
	public void addSpendRMBs(int n) {
		spendRMB += n;
	}

	public boolean[] getFanliGet() {
		return fanliGet;
	}

	public int getItem_relay() {
		return item_relay;
	}

	public void addItemRelay(int n) {
		item_relay += n;
	}

	public void addItemRelays(int n) {
		addItemRelay(n);
	}

	public int getItem_openfly() {
		return item_openfly;
	}

	public void addItemOpenFly(int n) {
		item_openfly += n;
	}

	public void addItemOpenFlys(int n) {
		addItemOpenFly(n);
	}

	public int getItem_shield() {
		return item_shield;
	}

	public void addItemShield(int n) {
		item_shield += n;
	}

	public void addItemShields(int n) {
		addItemShield(n);
	}

	public int getItem_deathFly() {
		return item_deathFly;
	}

	public void addItemDeathFly(int n) {
		item_deathFly += n;
	}

	public void addItemDeathFlys(int n) {
		addItemDeathFly(n);
	}

	public int getReviveNum() {
		return reviveNum;
	}

	/**
	 * Adds exactly one and takes no amount, unlike the other adders.
	 */
	public void addReviveNum() {
		reviveNum++;
	}

	public boolean[] getRolePurchased() {
		return rolePurchased;
	}

	public int[] getRoleLev() {
		return roleLev;
	}

	/**
	 * roleId must be 0..4 or the array access throws. The level is not capped here against
	 * MyCharacter.getLevelMax, so the caller must keep it in range.
	 */
	public void addRoleLevs(int roleId, int n) {
		roleLev[roleId] += n;
	}

	public int[] getRoleAdvance() {
		return roleAdvance;
	}

	/**
	 * Adds one step. MyCharacter.getAdvance holds the cost pairs for advance 0, 1 and 2, so the
	 * caller must stop before a step with no cost pair.
	 */
	public void addRoleAdvances(int roleId) {
		roleAdvance[roleId]++;
	}

	public boolean[] getRoleDressed() {
		return roleDressed;
	}

	public int getRoleSelectId() {
		return roleSelectId;
	}

	public void setRoleSelectId(int roleSelectId) {
		this.roleSelectId = roleSelectId;
	}

	public boolean[] getMountPurchased() {
		return mountPurchased;
	}

	public int[] getMountLev() {
		return mountLev;
	}

	/**
	 * mountId must be 0..2, the length of mountLev.
	 */
	public void addMountLevs(int mountId, int n) {
		mountLev[mountId] += n;
	}

	public int getMountSelectId() {
		return mountSelectId;
	}

	public void setMountSelectId(int mountSelectId) {
		this.mountSelectId = mountSelectId;
	}

	public ArrayList<Integer> getPetHave() {
		return petHave;
	}

	/**
	 * Keeps petSize in step with petHave. setPetSize changes only the count.
	 */
	public void addPets(int petId) {
		petHave.add(petId);
		petSize++;
	}

	public int getPetSize() {
		return petSize;
	}

	public void setPetSize(int petSize) {
		this.petSize = petSize;
	}

	public int getPetSelectId() {
		return petSelectId;
	}

	public void setPetSelectId(int petSelectId) {
		this.petSelectId = petSelectId;
	}

	public byte getPetTimes() {
		return petTimes;
	}

	public void setPetTimes(byte petTimes) {
		this.petTimes = petTimes;
	}

	public ArrayList<Integer> getMagicHave() {
		return magicHave;
	}

	public int getMagicSize() {
		return magicSize;
	}

	public void setMagicSize(int magicSize) {
		this.magicSize = magicSize;
	}

	public int[] getMagicSelect() {
		return magicSelect;
	}

	public int[] getFragmentHave() {
		return fragmentHave;
	}

	public int[] getRankOpen() {
		return rankOpen;
	}

	public int[] getRankStar() {
		return rankStar;
	}

	public int[] getRankScore() {
		return rankScore;
	}

	public int[] getBigRankOpen() {
		return bigRankOpen;
	}

	public int[] getInfernoOpen() {
		return infernoOpen;
	}

	public int[] getInfernoStar() {
		return infernoStar;
	}

	public int[] getBigInfernoOpen() {
		return bigInfernoOpen;
	}

	public boolean[] getInfernoBXopen() {
		return infernoBXopen;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}

	public int getMaxDistance() {
		return maxDistance;
	}

	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	public int getBossEndLessBallNum() {
		return bossEndLessBallNum;
	}

	public int getLandingDays() {
		return landingDays;
	}

	public void setLandingDays(int landingDays) {
		this.landingDays = landingDays;
	}

	public int getFirstlandingYear() {
		return firstlandingYear;
	}

	public void setFirstlandingYear(int firstlandingYear) {
		this.firstlandingYear = firstlandingYear;
	}

	public int getFirstlandingMounth() {
		return firstlandingMounth;
	}

	public void setFirstlandingMounth(int firstlandingMounth) {
		this.firstlandingMounth = firstlandingMounth;
	}

	public int getFirstlandingDay() {
		return firstlandingDay;
	}

	public void setFirstlandingDay(int firstlandingDay) {
		this.firstlandingDay = firstlandingDay;
	}

	public boolean isTakenGiftToday() {
		return takenGiftToday;
	}

	public void setTakenGiftToday(boolean takenGiftToday) {
		this.takenGiftToday = takenGiftToday;
	}

	/**
	 * Resets the daily counters once when the date differs from the last reset, and counts down
	 * the paying days a bought card has left, the day of purchase included: when none is left the
	 * card ends. Returns whether it did.
	 */
	public boolean newDay(int today) {
		// resetDay starts at 0, which no yyyymmdd value equals, so the first call on a new save
		// always resets. Every later frame of the same day passes the same value and returns false
		// here.
		if (resetDay == today) {
			return false;
		}
		// resetDay is stored first, so this block runs at most once for each change of date.
		resetDay = today;
		petTimes = 0;
		// Both cards' claimed flags are cleared on every new day, whether a card is held or not.
		weekGet = false;
		monthGet = false;
		// The && means weekTime is decremented only while the card is bought. Example: after
		// setWeekTime(3), the next three date changes leave 2, 1 and 0, and the third ends the
		// card.
		if (buyWeek && --weekTime <= 0) {
			buyWeek = false;
		}
		// Counts down the same way as the week card, with monthTime.
		if (buyMonth && --monthTime <= 0) {
			buyMonth = false;
		}
		// True tells MyData.count to replace dailyData, save slot 2 and run the sign-in check
		// again.
		return true;
	}

	public boolean isBuyWeek() {
		return buyWeek;
	}

	public void setBuyWeek(boolean buyWeek) {
		this.buyWeek = buyWeek;
	}

	public void setWeekTime(int weekTime) {
		this.weekTime = weekTime;
	}

	public boolean isWeekGet() {
		return weekGet;
	}

	public void setWeekGet(boolean weekGet) {
		this.weekGet = weekGet;
	}

	public boolean isBuyMonth() {
		return buyMonth;
	}

	public void setBuyMonth(boolean buyMonth) {
		this.buyMonth = buyMonth;
	}

	public void setMonthTime(int monthTime) {
		this.monthTime = monthTime;
	}

	public boolean isMonthGet() {
		return monthGet;
	}

	public void setMonthGet(boolean monthGet) {
		this.monthGet = monthGet;
	}

	public int getMoonTurntable() {
		return moonTurntable;
	}

	public void setMoonTurntable(int moonTurntable) {
		this.moonTurntable = moonTurntable;
	}

	/**
	 * Adds a signed amount, while setMoonTurntable replaces the value outright.
	 */
	public void addMoonTurntable(int n) {
		moonTurntable += n;
	}

	public int getMoonFreeTurntable() {
		return moonFreeTurntable;
	}

	public void setMoonFreeTurntable(int moonFreeTurntable) {
		this.moonFreeTurntable = moonFreeTurntable;
	}

	public void setDailyShowTurntable(int dailyShowTurntable) {
		this.dailyShowTurntable = dailyShowTurntable;
	}

	public boolean isUpdataJCHD() {
		return updataJCHD;
	}

	public boolean isGetFreeLB() {
		return getFreeLB;
	}

	/** The free gift is written under this name and read as isGetFreeLB: one flag. */
	public void setGetHDLB(boolean getFreeLB) {
		this.getFreeLB = getFreeLB;
	}

	public boolean isGetTYLB() {
		return getTYLB;
	}

	public void setGetTYLB(boolean getTYLB) {
		this.getTYLB = getTYLB;
	}

	public void setGetFreebirth(boolean getFreebirth) {
		this.getFreebirth = getFreebirth;
	}

	public boolean isMusic() {
		return music;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}

	public boolean isSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public boolean isFluency() {
		return fluency;
	}

	public void setFluency(boolean fluency) {
		this.fluency = fluency;
	}

	public boolean isOperation() {
		return operation;
	}

	public void setOperation(boolean operation) {
		this.operation = operation;
	}

	public boolean isIndianaTeach() {
		return indianaTeach;
	}

	public void setIndianaTeach(boolean indianaTeach) {
		this.indianaTeach = indianaTeach;
	}

	public boolean isShow2Vma() {
		return show2Vma;
	}

	public void setShow2Vma(boolean show2Vma) {
		this.show2Vma = show2Vma;
	}

	public void setPlayerHeadId(int playerHeadId) {
		this.playerHeadId = playerHeadId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int[] getFontShujia() {
		return fontShujia;
	}

	public int getFontReward() {
		return fontReward;
	}

	public void setFontReward(int fontReward) {
		this.fontReward = fontReward;
	}
}
