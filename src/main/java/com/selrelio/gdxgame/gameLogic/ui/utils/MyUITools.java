/*
 * Holds the game's shared UI constants and static helpers: screen and dialog ids, text colors,
 * asset tables for roles, mounts, pets and bosses, and the stat formulas built on them. Each
 * ability getter reads a base value from roleBase or mountBase by id and adds a per-level bonus
 * from getAddTime, so the table rows must line up with the ids callers pass. Other helpers switch
 * screens by ScreenID, track consecutive login days against a stored first-landing date in
 * MyData.gameData, derive pseudo-random rankings, and forward ad requests to GMain.payInter. Every
 * member is static, so the mutable fields (screen tracking, whatDay, the rank caches, the teaching
 * flag) are shared by all callers.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.graphics.Color;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.GetName;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCornucopiaScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyFragmentScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyGamePrepareScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyMagicBookScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyMagicScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyMountScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPetScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyRoleScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyShopScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTaskScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyTreasureScreen;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MyUITools {

	/**
	 * Screen identifiers used with goBack; only 16 of the 20 values have a case there, and
	 * MyZhongGao, MyLoading, MySignIn and MyRank leave the current screen unchanged.
	 */
	static public enum ScreenID {
		MyZhongGao,
		MyLoading,
		MyCover,
		Mydisplay,
		MyRole,
		MyShop,
		MyPet,
		MyTreasure,
		MyCornucopia,
		MyTask,
		MyNoramlMap,
		MyGamePrepare,
		MyProp,
		MySignIn,
		MyMount,
		MyMagic,
		MyFragment,
		MyInferno,
		MyMagicBook,
		MyRank
	};

	// 游戏信息常用语
	public static final int SCREEN_WIDTH = 848;
	public static final int SCREEN_HEIGHT = 480;
	public static final String gameName = "游戏名称: 奥特曼酷跑急速超人";
	public static final String gameProducer = "开发公司: Example Studio";
	public static final String gameType = "游戏类型: 跑酷类";
	public static final String contactNums = "客服电话: 4000000000";
	public static final String downloadUrl = "http://downloads.example/game00.jpg";
	public static final String downloadName = "test.jpg";
	public static final String gameHelp = "下铲: 点击下铲按钮人物下铲。\n跳跃: 点击跳跃按钮人物跳跃。\n二段跳跃: 人物在空中时继续点击跳跃按钮,人物二\n       段跳。\n滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色\n       需要拥有滑翔技能)。\n三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三\n      段跳(角色需要拥有三段跳技能)。\n道具: 点击道具图标,使用道具。\n暂停: 点击右上角暂停图标,暂停游戏进入系统选择\n       菜单。";
	/**
	 * 像素要求的变量
	 * 
	 */
	public static final float dragFlag = 20;// 抬手与摁下的差值,在此范围内可以把事件当做单击事件
	public static final float dragFlag1 = 5;
	/**
	 * Dialog ids run 0 to 23 with no duplicates; a new dialog needs an unused value.
	 */
	public static final int DIALOG_HELP_AND_ABOUT = 0;
	public static final int DIALOG_PAUSE = 1;
	public static final int DIALOG_PROMPT = 2;
	public static final int DIALOG_LUCKYDRAW = 3;
	public static final int DIALOG_HEADCHOICE = 4;
	public static final int DIALOG_NOTICE = 5;
	public static final int DIALOG_SETTING = 6;
	public static final int DIALOG_TREASUREIFO = 7;
	public static final int DIALOG_SHOP = 8;
	public static final int DIALOG_ROLEUPGRADE = 9;
	public static final int DIALOG_SIGNIN = 10;
	public static final int DIALOG_Task = 11;
	public static final int DIALOG_PET = 12;
	public static final int DIALOG_MAGIC = 13;
	public static final int DIALOG_GAMEPREPARE = 14;
	public static final int DIALOG_PROP = 15;
	public static final int DIALOG_ROLE = 16;
	public static final int DIALOG_MAGICBOOK = 17;
	public static final int DIALOG_FRAGMENT = 18;
	public static final int DIALOG_ADVANCE = 19;
	public static final int DIALOG_MOUNT = 20;
	public static final int DIALOG_MOUNTUPGRADE = 21;
	public static final int DIALOG_SKILLINFO = 22;
	public static final int DIALOG_CUSTOMER = 23;

	/**
	 * Ad ids 0 to 3, each distinct.
	 */
	public static final int AD_GUOGUAN = 0;
	public static final int AD_SHOP = 1;
	public static final int AD_FUHUO = 2;
	public static final int AD_LUCKY = 3;

	/**
	 * 全局变量,界面跳转的变面
	 * 
	 */
	public static ArrayList<ScreenID> list_screen = new ArrayList<>();
	public static ScreenID screenTempID;
	public static int screenIndex;
	public static ScreenID screenCurrentID;
	public static ScreenID screenLastID;

	/** 每天第一次登陆 */
	public static boolean isRole;

	/** 判断是当前登陆第几天 */
	public static int whatDay;

	/**
	 * 商店中价格文本颜色
	 */
	public static final Color color_price = new Color(1f, 1f, 1f, 0.6f);

	// 通关界面 分数 生命 金币......
	public static final Color color_text = new Color(150f / 255f, 246f / 255f,
			255f, 1f);
	public static final Color color_text1 = new Color(119f / 255f,
			217f / 255f, 28f / 255f, 1f);
	public static final Color color_text2 = new Color(169f / 255f,
			64f / 255f, 101f / 255f, 1f);
	public static final Color color_text3 = new Color(254f / 255f,
			246f / 255f, 109f / 255f, 1f);
	public static final Color color_text4 = new Color(186f / 255f,
			90f / 255f, 48f / 255f, 1f);
	public static final Color color_text5 = new Color(180f / 255f,
			160f / 255f, 211f / 255f, 1f);
	public static final Color color_text6 = new Color(250f / 255f,
			235f / 255f, 150f / 255f, 1f);
	public static final Color color_text7 = new Color(145f / 255f,
			79f / 255f, 106f / 255f, 1f);

	public static final Color color_text8 = new Color(11f / 255f,
			66f / 255f, 182f / 255f, 1f);
	public static final Color color_text9 = new Color(150f / 255f,
			246f / 255f, 255f, 1f);
	public static final Color color_text10 = new Color(80f / 255f,
			143f / 255f, 246f / 255f, 1f);
	public static final Color color_text11 = new Color(17f / 255f,
			228f / 255f, 253f / 255f, 1f);

	public static final Color color_number = new Color(225f / 255f,
			225f / 255f, 8f / 255f, 1f);
	public static final Color color_blue = new Color(81f / 255f,
			77f / 255f, 143f / 255f, 1f);
	public static final Color color_point = new Color(0f / 255f,
			255f / 255f, 198f / 255f, 1f);
	public static final Color color_triangle = new Color(0f / 255f,
			255f / 255f, 246f / 255f, 0.6f);

	public static final Color color_magic = new Color(249f / 255f,
			124f / 255f, 41f / 255f, 1f);

	/**
	 * 文本常用语
	 */
	public static boolean isCoolpaid = false;
	public static boolean isTeachFinished = false;
	public static final String treasureTitle = "装备基础属性";
	public static final String rewardGet = "已领取";

	public static final String gameReturnMain = "是否返回主菜单？";

	/**
	 * Five role names, matching the five entries of clothes, roleName and roleBelong and the five
	 * rows of roleBase, which the getters below index by role id 0 to 4.
	 */
	public static final String[] roleString = { "重光欧布", "黑耀欧布", "爆炎欧布",
			"闪电欧布", "三位一体" };

	public static final String[] mountStrings = { "炫动战车", "旋风之翼", "机甲暴龙" };
	/**
	 * Ten entries whose second five repeat the first five in the same order.
	 */
	public static final String[] roleInset = { "renwu01", "renwu02", "renwu03",
			"renwu05", "renwu04", "renwu01", "renwu02", "renwu03", "renwu05",
			"renwu04" };
	public static final int[] clothes = { PAK_ASSETS.IMG_CHARACTER142, PAK_ASSETS.IMG_CHARACTER143,
			PAK_ASSETS.IMG_CHARACTER141, PAK_ASSETS.IMG_CHARACTER144, PAK_ASSETS.IMG_CHARACTER140 };
	// 人物动画
	public static final String[] roleSpine = { "qiwa", "xiezidawang",
			"shejing", "jingangwa", "hudie", "qiwa", "xiezidawang", "shejing",
			"jingangwa", "hudie" };

	// 坐骑动画
	public static final String[] mountSpine = { "hulu", "xiongmao", "qilin" };

	public static final String[] bossSpine = { "boss01", "boss02", "boss03",
			"boss04", "boss05", "boss06" };// boss

	/**
	 * One 0 or 1 flag per entry of bossSpine; both arrays have six entries.
	 */
	public static final int[] bossFly = { 0, 1, 1, 0, 0, 1 };

	public static final String[] mountInset = { "zuoqi1", "zuoqi2", "zuoqi3" };
	/**
	 * petInset, petName and petNames each have six entries.
	 */
	public static final int[] petInset = { PAK_ASSETS.IMG_PET22, PAK_ASSETS.IMG_PET21,
			PAK_ASSETS.IMG_PET23, PAK_ASSETS.IMG_PET26, PAK_ASSETS.IMG_PET24, PAK_ASSETS.IMG_PET25 };
	public static final int[] petName = { PAK_ASSETS.IMG_PET16, PAK_ASSETS.IMG_PET19,
			PAK_ASSETS.IMG_PET17, PAK_ASSETS.IMG_PET15, PAK_ASSETS.IMG_PET20, PAK_ASSETS.IMG_PET18 };
	public static final String[] petNames = { "加恩Q", "杰顿", "卡尼贡", "哈乃次郎",
			"艾雷王", "托塔斯王" };
	public static final int[] petLevel = { PAK_ASSETS.IMG_PET31, PAK_ASSETS.IMG_PET30,
			PAK_ASSETS.IMG_PET29, PAK_ASSETS.IMG_PET28, PAK_ASSETS.IMG_PET27 };
	public static final int[] roleName = { PAK_ASSETS.IMG_CHARACTER122, PAK_ASSETS.IMG_CHARACTER118,
			PAK_ASSETS.IMG_CHARACTER119, PAK_ASSETS.IMG_CHARACTER120, PAK_ASSETS.IMG_CHARACTER121 };
	public static final int[] mountName = { PAK_ASSETS.IMG_CHARACTER123, PAK_ASSETS.IMG_CHARACTER124,
			PAK_ASSETS.IMG_CHARACTER125 };
	public static final int[] roleLev = { PAK_ASSETS.IMG_CHARACTER57, PAK_ASSETS.IMG_CHARACTER58,
			PAK_ASSETS.IMG_CHARACTER59, PAK_ASSETS.IMG_CHARACTER60 };
	public static final int[] magicLev = { PAK_ASSETS.IMG_FABAO18, PAK_ASSETS.IMG_FABAO19,
			PAK_ASSETS.IMG_FABAO20 };

	/**
	 * Starts as an empty array, so any index read throws until the field is reassigned.
	 */
	public static int[] mountLev = new int[0];

	/**
	 * 磁铁 飞币 巨人 冲刺 升降梯 猎人
	 */
	public static final float[][] roleBase = {
			{ 3, 20, 4, 3, 2, 100 }, { 4, 30, 5, 4, 3, 200 },
			{ 5, 40, 3, 3, 2.5f, 200 }, { 2.5f, 35, 5, 3, 3, 300 },
			{ 3, 50, 4, 2.5f, 5, 300 } };

	/**
	 * Same six columns as roleBase, one row per mount id 0 to 2; column 5 holds the same 100, 150
	 * and 200 that getMountHunt returns.
	 */
	public static final float[][] mountBase = { { 5, 50, 2, 3, 2, 100 },
			{ 3, 30, 5, 4.5f, 3, 150 }, { 4, 45, 5, 5, 5, 200 } };

	public static final int[] wishIcons = { PAK_ASSETS.IMG_EQUIPMENT31, PAK_ASSETS.IMG_EQUIPMENT29,
			PAK_ASSETS.IMG_EQUIPMENT33, PAK_ASSETS.IMG_EQUIPMENT32, PAK_ASSETS.IMG_EQUIPMENT35,
			PAK_ASSETS.IMG_EQUIPMENT30, PAK_ASSETS.IMG_EQUIPMENT34, PAK_ASSETS.IMG_EQUIPMENT44,
			PAK_ASSETS.IMG_EQUIPMENT45, PAK_ASSETS.IMG_EQUIPMENT46, PAK_ASSETS.IMG_EQUIPMENT47,
			PAK_ASSETS.IMG_EQUIPMENT48, PAK_ASSETS.IMG_EQUIPMENT49, PAK_ASSETS.IMG_EQUIPMENT50 };
	public static final int[] roleBelong = { PAK_ASSETS.IMG_CHARACTER113, PAK_ASSETS.IMG_CHARACTER112,
			PAK_ASSETS.IMG_CHARACTER114, PAK_ASSETS.IMG_CHARACTER115, PAK_ASSETS.IMG_CHARACTER116 };
	public static final int[] headRoleID = { PAK_ASSETS.IMG_CHARACTER126, PAK_ASSETS.IMG_CHARACTER127,
			PAK_ASSETS.IMG_CHARACTER128, PAK_ASSETS.IMG_CHARACTER129, PAK_ASSETS.IMG_CHARACTER130,
			PAK_ASSETS.IMG_CHARACTER131, PAK_ASSETS.IMG_CHARACTER132, PAK_ASSETS.IMG_CHARACTER133 };

	/**
	 * 获取随机名字
	 */
	public static final String getRandomName() {
		// Math.random() is in [0, 1), so the name has 2 to 6 two-byte pairs.
		int nums = (int) (Math.random() * 5 + 2);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nums; i++) {
			String str = null;
			// nextInt(39) gives 0 to 38 and nextInt(93) gives 0 to 92, so the first byte falls in
			// 176 to 214 and the second in 161 to 253; Math.abs changes nothing because
			// nextInt(bound) is never negative.
			int hightPos = 176 + Math.abs(new Random().nextInt(39));
			int lowPos = 161 + Math.abs(new Random().nextInt(93));
			byte[] b = new byte[2];
			b[0] = (byte) hightPos;
			b[1] = (byte) lowPos;
			try {
				// Each pair is decoded with the GBK charset; if that throws, str stays null and
				// StringBuilder.append adds the text "null".
				str = new String(b, "GBk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			sb.append(str);
		}
		System.out.println(sb.toString());
		return sb.toString();
	}

	/**
	 * 获取随机名字
	 */
	public static final String getMyName() {
		String name;
		// Both branches call GetName.getUserName(), so the random draw does not change the result.
		if (new Random().nextInt(10) > 5) {
			name = GetName.getUserName();
		} else {
			name = GetName.getUserName();
		}
		return name;
	}

	/**
	 * 返回到指定界面时用, 配合 MyUITools.screenTempID 一起使用
	 */
	public static final void goBack(GScreen game, ScreenID id) {
		switch (id) {
		case MyMount:
			game.setScreen(new MyMountScreen());
			break;
		case Mydisplay:
			game.setScreen(new MyDisplayScreen());
			break;
		case MyRole:
			game.setScreen(new MyRoleScreen());
			break;
		case MyPet:
			game.setScreen(new MyPetScreen());
			break;
		case MyMagic:
			game.setScreen(new MyMagicScreen());
			break;
		case MyCover:
			game.setScreen(new MyCoverScreen());
			break;
		case MyTask:
			game.setScreen(new MyTaskScreen());
			break;
		case MyNoramlMap:
			game.setScreen(new MyNormalMapScreen());
			break;
		case MyGamePrepare:
			game.setScreen(new MyGamePrepareScreen());
			break;
		case MyProp:
			game.setScreen(new MyPropScreen());
			break;
		case MyShop:
			game.setScreen(new MyShopScreen());
			break;
		case MyTreasure:
			game.setScreen(new MyTreasureScreen());
			break;
		case MyInferno:
			game.setScreen(new MyInfernoMapScreen());
			break;
		case MyCornucopia:
			game.setScreen(new MyCornucopiaScreen());
			break;
		case MyFragment:
			game.setScreen(new MyFragmentScreen());
			break;
		case MyMagicBook:
			game.setScreen(new MyMagicBookScreen());
			break;
		}
	}

	/* ------------------------------------------------------------------------ */
	/**
	 * 基础属性
	 * 
	 */
	// 人物基础生命+ 装备生命+冲刺
	public static final int getHp(int hpmin, int[] hplvAdd, int lv) {
		// Returns hpmin plus the number of thresholds in hplvAdd that lv has reached; order in the
		// array does not matter. Example: hpmin 3, hplvAdd {5, 10, 20}, lv 12 counts 5 and 10,
		// giving 5. An empty array returns hpmin.
		int heartNums = hpmin;
		int temp = 0;
		for (int i = 0; i < hplvAdd.length; i++) {
			if (lv >= hplvAdd[i])
				temp++;
		}
		return heartNums + temp;
	}

	public static final float getMagnet(int roleID, int lev) {// 吸金米
		// Example: role 0 at level 13 gets getAddTime(1, 13, 6) = 3, so 3 + 0.1 * 3 = 3.3. Role
		// getters use a cycle of 6 and mount getters a cycle of 5.
		float ability = roleBase[roleID][0];// 基础
		int addTimes = getAddTime(1, lev, 6);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getMountMagnet(int roleID, int lev) {// 吸金米
		float ability = mountBase[roleID][0];// 基础
		int addTimes = getAddTime(1, lev, 5);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getFlyCoin(int roleID, int lev) {// 飞币
		float ability = roleBase[roleID][1];// 基础
		int addTimes = getAddTime(2, lev, 6);// 加成
		// Coin bonus grows by a whole 1 per step, unlike the 0.1 steps of magnet, giant, escalator
		// and rush.
		ability = ability + 1 * addTimes;

		return ability;
	}

	public static final float getMountFlyCoin(int roleID, int lev) {// 飞币
		float ability = mountBase[roleID][1];// 基础
		int addTimes = getAddTime(2, lev, 5);// 加成
		ability = ability + 1 * addTimes;

		return ability;
	}

	public static final float getBig(int roleID, int lev) {// 巨人
		float ability = roleBase[roleID][2];// 基础
		int addTimes = getAddTime(3, lev, 6);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getMountBig(int roleID, int lev) {// 巨人
		float ability = mountBase[roleID][2];// 基础
		int addTimes = getAddTime(3, lev, 5);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getEscalator(int roleID, int lev) {// 升降梯
		// Reads column 4 while getRush reads column 3, following the column order given above
		// roleBase.
		float ability = roleBase[roleID][4];// 基础
		int addTimes = getAddTime(4, lev, 6);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getMountEscalator(int roleID, int lev) {// 升降梯
		float ability = mountBase[roleID][4];// 基础
		int addTimes = getAddTime(4, lev, 5);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getRush(int roleID, int lev) {// 冲刺
		float ability = roleBase[roleID][3];// 基础
		int addTimes = getAddTime(5, lev, 6);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getMountRush(int roleID, int lev) {// 冲刺
		float ability = mountBase[roleID][3];// 基础
		int addTimes = getAddTime(5, lev, 5);// 加成
		ability = ability + 0.1f * addTimes;

		return ability;
	}

	public static final float getHunt(int roleID, int lev) {// 猎人
		float ability = roleBase[roleID][5];// 基础
		int addTimes = getAddTime(6, lev, 6);// 加成
		// Hunt grows by 10 per step; role 0 at level 6 gets 100 + 10 * 1 = 110.
		ability = ability + 10 * addTimes;

		return ability;
	}

	public static final float getMountHunt(int roleID, int lev) {// 猎人
		// Ignores lev; any id other than 0, 1 or 2 returns 0.
		float ability = 0;// 基础
		switch (roleID) {
		case 0:
			ability = 100;
			break;
		case 1:
			ability = 150;
			break;
		case 2:
			ability = 200;
			break;
		}

		return ability;
	}

	public static final float getGold(int roleID, int lev) {// 金额
		float ability = 0;// 基础
		// With a cycle of 2 the remainder is 0 or 1 and never reaches type 3, so this reduces to
		// lev / 2; level 7 gives 3. roleID is not used.
		int addTimes = getAddTime(3, lev, 2);// 加成
		ability = ability + 1 * addTimes;

		return ability;
	}

	public static final float getScore(int roleID, int lev) {// 获得的分数
		float ability = 0;// 基础
		// Type 1 with a cycle of 2 adds one on odd levels, so non-negative levels give lev / 2
		// rounded up; level 7 gives 4. roleID is not used.
		int addTimes = getAddTime(1, lev, 2);// 加成
		ability = ability + 1 * addTimes;

		return ability;
	}

	/**
	 * 获得加成倍数的公式
	 */
	private static final int getAddTime(int type, int lev, int dividend) {
		// Each full cycle of dividend levels adds one step, and a partial cycle adds one more once
		// its remainder reaches type, so the six role stats gain their step at staggered levels.
		// Example: type 1, lev 13, dividend 6 gives 13 / 6 = 2 with remainder 1 >= 1, so 3; type 2
		// at the same level gives 2. Level 0 always gives 0.
		int temp = lev / dividend;
		int temp1 = lev % dividend;
		int addtime;
		if (temp1 >= type) {
			addtime = temp + 1;
		} else {
			addtime = temp;
		}
		return addtime;
	}

	public static final boolean judgeWhatDay() {
		boolean isTaken = false;
		// Reads the stored day count and first-landing date, adjusts the count, writes it back and
		// returns the stored taken-today flag.
		int getDay = MyData.gameData.getLandingDays();
		int year = MyData.gameData.getFirstlandingYear();
		int month = MyData.gameData.getFirstlandingMounth();
		int day = MyData.gameData.getFirstlandingDay();

		// A gap of two or more days resets the count to 0; a gap of 1 advances it; a gap of 0 or
		// less marks the gift as already taken and keeps the count. checkDay runs up to twice,
		// each time with a fresh Calendar.
		if (checkDay(Calendar.getInstance(), year, month, day) >= 2) {
			getDay = 0;
			MyData.gameData.setTakenGiftToday(isTaken);
		} else if (checkDay(Calendar.getInstance(), year, month, day) > 0) {
			getDay++;
			MyData.gameData.setTakenGiftToday(isTaken);
		} else {
			MyData.gameData.setTakenGiftToday(true);
		}

		// The count never rises above 8.
		if (getDay > 8) {
			getDay = 8;
		}

		MyData.gameData.setLandingDays(getDay);
		// whatDay mirrors the value just stored.
		whatDay = MyData.gameData.getLandingDays();
		return MyData.gameData.isTakenGiftToday();
	}

	public static final int checkDay(Calendar c, int year, int month, int day) {
		int curYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to compare with the stored one-based
		// month.
		int curMonth = c.get(Calendar.MONTH) + 1;
		int curDay = c.get(Calendar.DAY_OF_MONTH);

		// 100 serves as a large gap for date spans of two or more years or months, which
		// judgeWhatDay treats as a reset.
		if (curYear - year >= 2) {
			return 100;
		}

		// Months apart across years; stored month 12 day 31 and current month 1 day 1 of the
		// following year give 12 + 1 - 12 = 1, then 1 * 31 + 1 - 31 = 1.
		int tempMonth = ((curYear - year) * 12) + curMonth - month;
		if (tempMonth >= 2) {
			return 100;
		}

		int temp = 0;
		// Days are counted with the length of the stored month, and February counts 28 days, 29
		// in a leap year. Example: stored day 30 of a 31-day month, current day 2 of the next
		// month gives 1 * 31 + 2 - 30 = 3. A current date earlier than the stored one gives a
		// negative result.
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			temp = tempMonth * 31 + curDay - day;

		} else if (month == 4 || month == 6 || month == 8 || month == 9
				|| month == 11) {
			temp = tempMonth * 30 + curDay - day;

		} else {
			temp = tempMonth * (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28) + curDay - day;
		}

		return temp;
	}

	public static final String getRoleName(int id) {
		String s = "";
		switch (id) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// Ids 0 to 4 pick roleSpine[id], or roleSpine[id + 5] when that role's entry in
			// getRoleDressed() is true; other ids fall back to entry 0.
			s = roleSpine[id + (MyData.gameData.getRoleDressed()[id] ? 5 : 0)];
			break;
		default:
			s = roleSpine[0];
			break;
		}
		return s;
	}

	public static final String getRoleName1(int id) {
		String s = "";
		switch (id) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			// Same lookup as getRoleName but always from the first five entries, ignoring the
			// dressed flag.
			s = roleSpine[id];
			break;
		default:
			s = roleSpine[0];
			break;
		}
		return s;
	}

	/**
	 * Step count of the first getGeneralRanking call, reused by later calls.
	 */
	static int generalRankSteps;
	/**
	 * Counts calls; only the first call stores generalRankSteps.
	 */
	static int generalRankCalls = 0;

	static int endlessRankSteps;
	static int endlessRankCalls = 0;

	public static final int getGeneralRanking() {
		// The general score is the sum of all entries of getRankScore().
		int score = 0;
		for (int i = 0; i < MyData.gameData.getRankScore().length; i++) {
			score += MyData.gameData.getRankScore()[i];
		}

		System.out.println(score + "=============score");
		generalRankCalls++;
		// Walks a ladder from 10,000,000 down by random steps from GTools.getRandom(700, 900),
		// about 12,500 steps. Each step the remaining score exceeds is subtracted and counted as
		// an offset, so a score of 80,000 removes roughly 100 places.
		int scoreStart = 10000000;
		int rankAll = 0;
		int rankOffset = 0;

		do {
			rankAll++;
			int levelFlag = GTools.getRandom(700, 900);// 确定这次要减去的数，值比较大时（如果一样的排名）说明排名高一些，直观点说比较接近0
			scoreStart -= levelFlag;
			// Strict comparison: the score is only spent while it stays above zero after the
			// subtraction, and a later smaller step can still be taken.
			if (score - levelFlag > 0) {
				rankOffset++;
				score -= levelFlag;
			}
		} while (scoreStart > 0);

		// Fixing the total after the first call keeps the ladder length stable across calls, so
		// only the offset varies.
		if (generalRankCalls == 1) {
			generalRankSteps = rankAll;
		} else {
			rankAll = generalRankSteps;
		}

		// Ranking is total steps minus offset, never below 1.
		int generalRanking = rankAll - rankOffset;// 大幅度减少
		if (generalRanking < 1) {
			return 1;
		}
		return generalRanking;
	}

	public static final int getEndlessRanking(int score) {
		endlessRankCalls++;
		int scoreStart = 1000000;
		int rankAll = 0;
		int rankOffset = 0;

		// Same ladder as getGeneralRanking, starting at 1,000,000 with steps of
		// GTools.getRandom(50, 150), roughly 10,000 steps. The step count is cached separately, in
		// endlessRankSteps.
		do {
			rankAll++;
			int levelFlag = GTools.getRandom(50, 150);// 确定这次要减去的数，值比较大时（如果一样的排名）说明排名高一些，直观点说比较接近0
			scoreStart -= levelFlag;
			if ((score - levelFlag) > 0) {
				rankOffset++;
				score -= levelFlag;
			}
		} while (scoreStart > 0);

		if (endlessRankCalls == 1) {
			endlessRankSteps = rankAll;
		} else {
			rankAll = endlessRankSteps;
		}

		// Ranking is total steps minus offset, never below 1.
		int endlessRanking = rankAll - rankOffset;// 大幅度减少
		if (endlessRanking < 1) {
			return 1;
		}
		return endlessRanking;
	}

	/**
	 * 点击过教学，再破教学关
	 */
	public static final boolean isTeachFinish() {
		return isTeachFinished;
	}

	// 弹出插屏
	public static void showInterstitialAd(ShowAdCallBack back) {
		// Forwards to GMain.payInter; the callback may be null, as lockOfDG passes.
		GMain.payInter.showInterstitialAd(back);
	}

	public static void showViodelAd(ShowAdCallBack back, int key) {
		GMain.payInter.showViodelAd(back, key);
	}

	// 是否可以显示过关及插屏，达到过关及插屏的时候都用显示礼包代价
	public static boolean isNoAandAD() {
		// True only when payInter reports isPopAd() and getAB() is non-zero.
		return GMain.payInter.isPopAd() && GMain.payInter.getAB() != 0;
	}

	public static boolean isNoAandBestirAd() {
		// Returns the shared GameSpecial.bestirAd flag as is.
		return GameSpecial.bestirAd;
	}

	public static void lockOfDG() {
		// Does nothing when getAB() is 0; inside the branch isNoAandAD depends only on isPopAd().
		if (GMain.payInter.getAB() != 0) {
			if (isNoAandAD()) {
				showInterstitialAd(null);
			} else {
				// Without an interstitial, sets the GameSpecial flags before adding the jsdlb gift
				// from MyGift to the top layer.
				GameSpecial.isCZorHH = 2;
				GameSpecial.isShowNewLB = true;
				GStage.addToLayer(GLayer.top, MyGift.getInstance()
						.getGift(MyGift.gift.jsdlb));
			}
		}
	}

}
