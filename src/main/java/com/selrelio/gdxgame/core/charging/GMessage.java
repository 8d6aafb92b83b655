/*
 * Handles in-game purchases by pack index. send stores the index in payIndex and starts a payment
 * through GMain.payInter. When getValue then returns 4, it grants the pack at once through
 * sendItem. Otherwise the pack is granted by sendSuccess, or sendFail cleans up. All three read
 * the same static payIndex, so send must run before either of them. sendSuccess and sendFail both
 * clear the shared GameSpecial purchase flags. Each grant path saves record slot 0.
 */
package com.selrelio.gdxgame.core.charging;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyIndiana;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.group.MyFunctionBar;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyRevive;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCornucopiaScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZhongGaoScreen;

public class GMessage {
	/**
	 * Only ever 0 or 1 here. sendFail sets it to 1 when it re-sends a payment. It goes back to 0
	 * on the next failure or on any success, so one purchase gets at most one automatic retry.
	 */
	public static int buyFirst;// 确保不连续提交
	public static boolean isGiftRandom = true;// 是否给随机礼品
	/**
	 * Pack codes 0 to 16 are the index values passed to send. Any other value matches no case:
	 * nothing is granted, but the record is still saved.
	 */
	public static final byte PP_DIAMOND1 = 0;
	public static final byte PP_DIAMOND2 = 1;
	public static final byte PP_DIAMOND3 = 2;
	public static final byte PP_CZLB = 3;
	public static final byte PP_HHLB = 4;
	public static final byte PP_TYLB = 5;
	public static final byte PP_XYLB = 6;
	public static final byte PP_SCFHLB = 7;
	public static final byte PP_YDFHLB = 8;
	public static final byte PP_JGLB = 9;
	public static final byte PP_GGLB = 10;
	public static final byte PP_VIPSILVER = 11;
	public static final byte PP_VIPGOLD = 12;
	public static final byte PP_HUOLILB = 13;
	public static final byte PP_CHANGWANLB = 14;
	public static final byte PP_ZHIZUNLB = 15;
	public static final byte PP_JSDLB = 16;

	/**
	 * Seventeen zero-padded codes in the same order as the PP_ constants, so code n sits at entry
	 * n. For example, PP_JSDLB (16) maps to "017".
	 */
	public String[] pP_jd = new String[] { "001", "002", "003", "004",
			"005", "006", "007", "008", "009", "010", "011", "012", "013",
			"014", "015", "016", "017" };

	/**
	 * The last index given to send. It tells sendItem, sendSuccess and sendFail which pack is
	 * being handled, and sendFail re-sends it on a retry.
	 */
	public static int payIndex;

	public static void send(int index) {
		payIndex = index;//便于记录是哪个进到sendFail() 和sendSuccess()
		GMain.payInter.send(index);//进行支付
		// With a value of 4 the pack is granted right away, without waiting for sendSuccess.
		if (GMain.payInter.getValue() == 4) {// 直接发货
			sendItem();
		}
	}

	/**
	 * Grants the pack contents and adds the spend amount, as sendSuccess does, but shows no hint,
	 * plays no sound and changes no screen state. Some packs are granted inline here but through a
	 * MyGift call in sendSuccess.
	 */
	public static void sendItem() {
		switch (payIndex) {
		case PP_DIAMOND1:
			MyGift.addDiamond20();
			MyData.gameData.addSpendRMBs(2);
			break;
		case PP_DIAMOND2:
			MyGift.addDiamond65();
			MyData.gameData.addSpendRMBs(6);
			break;
		case PP_DIAMOND3:
			MyGift.addDiamond180();
			MyData.gameData.addSpendRMBs(15);
			break;
		case PP_CZLB:
			MyData.gameData.addDiamond(300);// 获得钻石
			MyData.gameData.addGold(8888);
			MyData.gameData.addItemShield(10);//获得护盾
			MyData.gameData.addPower(10);
			MyData.gameData.addItemDeathFly(10);
			MyData.gameData.addItemRelay(5);
			// Unlocks the lowest unpurchased role among slots 0 to 4. If all five are owned, no
			// role is added.
			for (int i = 0; i < 5; i++) {// 获得第一个未拥有的角色
				if (!MyData.gameData.getRolePurchased()[i]) {
					MyData.gameData.getRolePurchased()[i] = true;
					break;
				}
			}
			MyData.gameData.addSpendRMBs(25);
			break;
		case PP_HHLB:
			MyData.gameData.addDiamond(400);
			MyData.gameData.addRoleFrag(100);
			// Only mount slots 1 and 2 are checked; slot 0 is never unlocked here.
			for (int i = 1; i < 3; i++) {
				if (!MyData.gameData.getMountPurchased()[i]) {
					MyData.gameData.getMountPurchased()[i] = true;// 获得坐骑
					break;
				}
			}
			MyData.gameData.addSpendRMBs(30);
			break;
		case PP_TYLB:
			MyData.gameData.addSpendRMBs(1);
			MyGift.addTYLB();
			break;
		case PP_XYLB:
			MyData.gameData.addSpendRMBs(15);
			MyData.gameData.addDiamond(150);
			MyData.gameData.addGold(6888);
			MyData.gameData.addItemShield(5);
			MyData.gameData.addItemDeathFly(5);
			MyData.gameData.addItemRelay(2);
			// Adds the first magic id from 0 to 29 not yet held. The size counter is raised
			// alongside so it stays equal to the held count. If all 30 are held, nothing is added.
			for (int i = 0; i < 30; i++) {
				if (!MyData.gameData.getMagicHave().contains(i)) {
					MyData.gameData.getMagicHave().add(i);
					MyData.gameData.setMagicSize(MyData.gameData.getMagicSize() + 1);
					break;
				}
			}
			break;
		case PP_SCFHLB:
			MyData.gameData.addSpendRMBs(1);
			MyData.gameData.addReviveNum();
			MyGift.addSCFHLB();
			break;
		case PP_YDFHLB:
			MyData.gameData.addSpendRMBs(2);
			MyData.gameData.addReviveNum();
			MyGift.addYDFHLB();
			break;
		case PP_JGLB:
			MyData.gameData.addSpendRMBs(8);
			MyData.gameData.addReviveNum();
			MyGift.addJGLB();
			break;
		case PP_GGLB:
			MyData.gameData.addSpendRMBs(20);
			MyGift.addGGLB();
			break;
		case PP_VIPSILVER:
			MyData.gameData.addSpendRMBs(10);
			MyGift.addVIPSilver();
			break;
		case PP_VIPGOLD:
			MyData.gameData.addSpendRMBs(30);
			MyGift.addVIPGold();
			break;
		case PP_HUOLILB:
			MyData.gameData.addSpendRMBs(14);
			MyGift.addHUOLILB();
			break;	
		case PP_CHANGWANLB:
			MyData.gameData.addSpendRMBs(21);
			MyGift.addCHANGWANLB();
			break;
		case PP_ZHIZUNLB:
			MyData.gameData.addSpendRMBs(28);
			MyData.gameData.addDiamond(400);
			MyData.gameData.addGold(8888);
			MyData.gameData.addPower(10);
			MyData.gameData.addItemRelay(10);
			MyData.gameData.addItemShield(10);
			MyData.gameData.addItemDeathFly(10);
			// All three flags are read before any change, so at most one item is unlocked: role 3,
			// else mount 1, else role 4. For example, role 3 owned and mount 1 not owned unlocks
			// mount 1 only. No unlock happens while GameSpecial.isLTParent is true.
			boolean isGetJZ = MyData.gameData.getRolePurchased()[3];
			boolean isGetFC = MyData.gameData.getMountPurchased()[1];
			boolean isGetDD = MyData.gameData.getRolePurchased()[4];
			if (!GameSpecial.isLTParent) {
			if (!isGetJZ) {
				MyData.gameData.getRolePurchased()[3] = true;
			} else {
				if (!isGetFC) {
					MyData.gameData.getMountPurchased()[1] = true;
				} else {
					if (!isGetDD) {
						MyData.gameData.getRolePurchased()[4] = true;
					}
				}
			}
			}
			break;
		case PP_JSDLB:
			MyData.gameData.addDiamond(300);// 获得钻石
			MyData.gameData.addGold(8888);
			MyData.gameData.addItemShield(10);//获得护盾
			MyData.gameData.addPower(10);
			MyData.gameData.addItemDeathFly(10);
			MyData.gameData.addItemRelay(5);
			// Roles 1 and 2 are set whether or not they are already owned.
			MyData.gameData.getRolePurchased()[1] = true;
			MyData.gameData.getRolePurchased()[2] = true;
			MyData.gameData.addSpendRMBs(25);
			break;
		}
		// Runs for every index, including one with no matching case.
		GRecord.writeRecord(0, MyData.gameData);
	}

	/**
	 * Each case adds the spend amount and grants the pack. It also sets the text for the hint
	 * shown at the end, either a fixed string or MyGift.hintText. The shared tail then adds a
	 * turntable count, saves, shows the hint, plays a sound and clears the purchase flags.
	 */
	public static void sendSuccess() {
		String hintText = null;
		float y = 25;
		// A nonzero getAB marks MyZhongGaoScreen.jifeiSuccess.
		if (GMain.payInter.getAB() != 0) {
			MyZhongGaoScreen.jifeiSuccess = true;
		}
		switch (payIndex) {
		case PP_DIAMOND1:
			hintText = "获得钻石X20";
			MyGift.addDiamond20();
			MyData.gameData.addSpendRMBs(2);
			break;
		case PP_DIAMOND2:
			hintText = "获得钻石X65";
			MyGift.addDiamond65();
			MyData.gameData.addSpendRMBs(6);
			break;
		case PP_DIAMOND3:
			hintText = "获得钻石X180";
			MyGift.addDiamond180();
			MyData.gameData.addSpendRMBs(15);
			break;
		case PP_CZLB:
			MyGift.addCZLB();
			// MyGift.hintText is read only after the add call has run.
			hintText = MyGift.hintText;
			MyData.gameData.addSpendRMBs(25);
			// If the Indiana view or a pack start on the prop screen is active and MyGift.isNotNew
			// holds, isStartLB is cleared and MyGift.ss is called. sendFail does the same with
			// MyGift.sf.
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
					&& MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.ss();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		case PP_HHLB:
			MyGift.addHHLB();
			hintText = MyGift.hintText;
			MyData.gameData.addSpendRMBs(30);
			break;
		case PP_TYLB:
			hintText = "获得护盾X1,钻石X15,金币X1500";
			MyData.gameData.addSpendRMBs(1);
			MyGift.addTYLB();
			// This pack also removes its function-bar actor and button and marks it as taken, then
			// saves at once.
			MyFunctionBar.actor_xiangyaolb.remove();
			MyFunctionBar.button_xiangyaolb.remove();
			MyData.gameData.setGetTYLB(true);
			GRecord.writeRecord(0, MyData.gameData);
			break;
		case PP_XYLB:
			MyData.gameData.addSpendRMBs(15);
			MyGift.addXYLB();
			hintText = MyGift.hintText;
			break;
		case PP_SCFHLB:
			MyData.gameData.addSpendRMBs(1);
			MyData.gameData.addReviveNum();
			hintText = "获得护盾X1,终极冲刺X1,立即复活";
			MyGift.addSCFHLB();
			// Each revive pack frees MyRank.revive and then calls MyRevive.revive.
			MyRank.revive.free();
			MyRevive.revive();
			break;
		case PP_YDFHLB:
			MyData.gameData.addSpendRMBs(2);
			MyData.gameData.addReviveNum();
			hintText = "获得终极冲刺X1,生命接力X1,钻石X10,立即复活";
			MyRank.revive.free();
			MyGift.addYDFHLB();
			MyRevive.revive();
			break;
		case PP_JGLB:
			MyData.gameData.addSpendRMBs(8);
			MyData.gameData.addReviveNum();
			hintText = "获得护盾X2,生命接力X1,终极冲刺X1,钻石X50,立即复活";
			MyRank.revive.free();
			MyGift.addJGLB();
			MyRevive.revive();
			break;
		case PP_GGLB:
			MyData.gameData.addSpendRMBs(20);
			hintText = "获得钻石X200,金币X5000,护盾X5,终极冲刺X5,开局冲刺X10";
			MyGift.addGGLB();
			MyLuckyDrawScreen.buyGGLB();
			break;
		case PP_VIPSILVER:
			MyData.gameData.addSpendRMBs(10);
			hintText = "限时15天,每日领取钻石X58,金币X588,进阶能量环X2";
			MyGift.addVIPSilver();
			MyCornucopiaScreen.buyVIPSilver();
			MyCornucopiaScreen.refreshLabel();
			break;
		case PP_VIPGOLD:
			MyData.gameData.addSpendRMBs(30);
			hintText = "限时30天,每日领取钻石X100,金币X1888,进阶能量环X5";
			MyGift.addVIPGold();
			MyCornucopiaScreen.buyVIPGold();
			MyCornucopiaScreen.refreshLabel();
			break;
		case PP_HUOLILB:
			hintText = "获得150钻石,2888金币,生命接力x2,终极冲刺x5";
			MyData.gameData.addSpendRMBs(14);
			MyGift.addHUOLILB();
			GRecord.writeRecord(0, MyData.gameData);
			// isCZorHH picks the follow-up: 1 repeats the CZLB screen handling and 3 calls
			// buyGGLB. Any other value adds nothing.
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
						&& MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.ss();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			// giftType becomes 2 only if it is still negative and isCRJJ is false. isCRJJ must be
			// read here, before the tail resets it.
			if (!GameSpecial.isCRJJ && GameSpecial.giftType < 0) {
				GameSpecial.giftType = 2;
			}
			
			break;
		case PP_CHANGWANLB:
			hintText = "获得250钻石,5888金币,开局冲刺x10,护盾x5,终极冲刺x5";
			MyData.gameData.addSpendRMBs(21);
			MyGift.addCHANGWANLB();
			GRecord.writeRecord(0, MyData.gameData);
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
						&& MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.ss();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ && GameSpecial.giftType < 0) {
				GameSpecial.giftType = 2;
			}
			break;
		case PP_ZHIZUNLB:
			MyData.gameData.addSpendRMBs(28);
			MyGift.addZHIZUNLB();
			hintText = MyGift.hintText;
			GRecord.writeRecord(0, MyData.gameData);
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
						&& MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.ss();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ && GameSpecial.giftType < 0) {
				GameSpecial.giftType = 2;
			}
			break;
		case PP_JSDLB:
			MyGift.addJSDLB();
			hintText = MyGift.hintText;
			MyData.gameData.addSpendRMBs(25);
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
					&& MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.ss();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		default:
			break;
		}

		// Every success adds one moon turntable count and saves again, even for packs that already
		// saved in their case.
		MyData.gameData.addMoonTurntable(1);
		GRecord.writeRecord(0, MyData.gameData);

		// For an index with no case, hintText is still null when it is passed here.
		MyHit.hint(hintText, Color.WHITE, y);
		GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
		// Clearing this lets the next purchase use its one retry again.
		buyFirst = 0;// 完成了之后将置0
		GameSpecial.isShowNewLB = false;
		GameSpecial.isCZorHH = 0;
		GameSpecial.isCRJJ = false;
		// A pending lucky or level-clear gift is marked as bought, and the settlement screen is
		// told the gift succeeded.
		if (MyLuckyDrawScreen.isLuckGift) {
			MyLuckyDrawScreen.isLuckGift = false;
			MyLuckyDrawScreen.isLuckGiftBuySuccess = true;
			MySettlementScreen.isLuckGiftSuccess = true;
		}
		if (MyLuckyDrawScreen.isGuoGuanGift) {
			MyLuckyDrawScreen.isGuoGuanGift = false;
			MyLuckyDrawScreen.isGuoGuanGiftFailOrSuccess = true;
			MySettlementScreen.isLuckGiftSuccess = true;
		}
	}

	/**
	 * With continuousPop set and isSimId equal to 0, the first failure re-sends the same payIndex
	 * and returns without any cleanup. The next failure resets buyFirst and falls through.
	 * Example: buyFirst 0 → failure sets 1 and re-sends → second failure sets 0 → cleanup runs.
	 * When the retry branch is not taken, buyFirst is left unchanged.
	 */
	public static void sendFail() {
		System.out.println(GameSpecial.continuousPop+ "====axiba" + GameSpecial.isSimId);
		// 首次失败时重新发起一次支付
		if (GameSpecial.continuousPop && GameSpecial.isSimId == 0) {
			if (buyFirst == 0) {
				buyFirst = 1;
				GMain.payInter.send(payIndex);
				return;// 这个return可以保证不断续提交
			} else {
				buyFirst = 0;
			}
		}
		// The diamond packs and several gift packs need no cleanup on failure.
		switch (payIndex) {
		case PP_DIAMOND1:
			break;
		case PP_DIAMOND2:
			break;
		case PP_DIAMOND3:
			break;
		case PP_CZLB:
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
					&& MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.sf();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		case PP_HHLB:
			break;
		case PP_TYLB:
			break;
		case PP_XYLB:
			break;
		case PP_SCFHLB:
			// A failed revive pack sets MyRevive.isStop.
			MyRevive.isStop = true;
			break;
		case PP_YDFHLB:
			MyRevive.isStop = true;
			break;
		case PP_JGLB:
			MyRevive.isStop = true;
			break;
		case PP_GGLB:
			// buyGGLB is called on failure as well as on success.
			MyLuckyDrawScreen.buyGGLB();
			break;
		case PP_VIPSILVER:
			break;
		case PP_VIPGOLD:
			break;
		case PP_HUOLILB:
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
						&& MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.sf();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ && GameSpecial.giftType < 0) {
				GameSpecial.giftType = 2;
			}
			break;
		case PP_CHANGWANLB:
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
						&& MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.sf();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ && GameSpecial.giftType < 0) {
				GameSpecial.giftType = 2;
			}
			break;
		case PP_ZHIZUNLB:
			switch (GameSpecial.isCZorHH) {
			case 1:
				if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
						&& MyGift.isNotNew) {
					MyPropScreen.isStartLB = false;
					MyGift.sf();
				}
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				break;
			case 3:
				MyLuckyDrawScreen.buyGGLB();
				break;
			}
			if (!GameSpecial.isCRJJ && GameSpecial.giftType < 0) {
				GameSpecial.giftType = 2;
			}
			break;
		case PP_JSDLB:
			if ((MyIndiana.isIndiana || MyPropScreen.isStartLB)
					&& MyGift.isNotNew) {
				MyPropScreen.isStartLB = false;
				MyGift.sf();
			}
			MyCoverScreen.isCanback = false;
			MyCoverScreen.isShowCZLB = false;
			break;
		}
		// The same shared flags are cleared as on success. Only the level-clear gift is marked
		// done here; the lucky-gift flags are left as they are.
		GameSpecial.isShowNewLB = false;
		GameSpecial.isCZorHH = 0;
		GameSpecial.isCRJJ = false;
		if (MyLuckyDrawScreen.isGuoGuanGift) {
			MyLuckyDrawScreen.isGuoGuanGift = false;
			MyLuckyDrawScreen.isGuoGuanGiftFailOrSuccess = true;
		}
	}
}
