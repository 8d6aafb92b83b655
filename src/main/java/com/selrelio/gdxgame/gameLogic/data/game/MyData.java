package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.data.record.MyTeachGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * The game's tables (data/*.json), the saved records and the countdowns the screens show.
 */
public class MyData {
	/** Seconds for one power point to come back. */
	public static final int POWER_TIME = 300;
	/** Power regenerates only below this; the menu bar shows "max" from it on. */
	public static final int POWER_MAX = 10;

	public static MyGameData gameData;// 存档 0
	public static MyAchieventData achieventData;// 存档 1
	public static MyTeachGroup teach;// 存档 3
	public static DailyData dailyData;// 存档 2
	public static PlayerAbility playerAbility = new PlayerAbility();

	public static float runTime = POWER_TIME;// 下一点体力的剩余秒数
	public static float shopADtime;// 商店视频冷却
	public static float petADtime;// 宠物视频冷却

	public static HashMap<Integer, RoleSkill> roleSkillData;
	public static HashMap<Integer, GeneralModeTask> generalModeTaskData;
	public static HashMap<Integer, InfernoTask> infernoTaskTaskData;
	public static HashMap<Integer, PlotData> plotData;
	public static ArrayList<InfernoPlace> infernoMapPlace;
	public static ArrayList<BGData> bgData;
	/**
	 * The run's layout (data/layout.json): segments played in order and looped, each character a
	 * column of 100 map units of runOverX. '.' nothing, 'g' gold on the ground, 'G' gold in the air,
	 * 'o' an obstacle on the ground (jump), 'u' one overhead (slide), 'm' a monster (jump on it),
	 * 'i' an item, 'c' a chest.
	 */
	public static ArrayList<String> layoutData;

	private static Json json;

	/**
	 * Reads every table and the saved slots 0 to 3 (defaults for a new player), and starts the
	 * countdowns.
	 */
	public static void load() {
		json = new Json();
		json.setIgnoreUnknownFields(true);
		MyCharacter.roleData = list(MyCharacter.class, "role");
		MyMount.mountData = list(MyMount.class, "mount");
		MyPet.petData = list(MyPet.class, "pet");
		MyMagic.magicData = list(MyMagic.class, "magic");
		infernoMapPlace = list(InfernoPlace.class, "infernoPlace");
		bgData = list(BGData.class, "bg");
		layoutData = list(String.class, "layout");
		roleSkillData = map(RoleSkill.class, "roleSkill");
		generalModeTaskData = map(GeneralModeTask.class, "generalModeTask");
		infernoTaskTaskData = map(InfernoTask.class, "infernoTask");
		plotData = map(PlotData.class, "plot");
		MyLuck.luckData = map(MyLuck.class, "luck");
		HashMap<Integer, MyOpenWish.WishData> wish = map(MyOpenWish.WishData.class, "openWish");
		for (Integer id : wish.keySet()) {
			MyOpenWish.openWish.put(id.byteValue(), wish.get(id));
		}

		gameData = GRecord.readRecord(0, MyGameData.class);
		achieventData = GRecord.readRecord(1, MyAchieventData.class);
		teach = GRecord.readRecord(3, MyTeachGroup.class);
		dailyData = GRecord.readRecord(2, DailyData.class);
		if (gameData == null) gameData = new MyGameData();
		if (achieventData == null) achieventData = new MyAchieventData();
		if (teach == null) teach = new MyTeachGroup(false, false, false, false, false, false, false, false, false);
		if (dailyData == null) dailyData = new DailyData();
		// The stored ranks are the ones the saved scores give.
		MyGamePlayData.generalRanking = MyUITools.getGeneralRanking();
		MyGamePlayData.endlessRanking = MyUITools.getEndlessRanking(gameData.getMaxScore());

		GStage.registerUpdateService("myData", new GStage.GUpdateService() {
			@Override
			public boolean update(float delta) {
				count(delta);
				return false;
			}
		});
	}

	/**
	 * One frame of the countdowns: power comes back one point every POWER_TIME seconds up to
	 * POWER_MAX, the ad cooldowns run out, and on a new day the daily counters reset and the
	 * sign-in is judged again.
	 */
	private static void count(float delta) {
		if (gameData.getPower() < POWER_MAX) {
			runTime -= delta;
			if (runTime <= 0) {
				gameData.addPower(1);
				runTime += POWER_TIME;
			}
		} else {
			runTime = POWER_TIME;
		}
		shopADtime = Math.max(0, shopADtime - delta);
		petADtime = Math.max(0, petADtime - delta);
		if (gameData.newDay(dayOf(Calendar.getInstance()))) {
			dailyData = new DailyData();
			GRecord.writeRecord(2, dailyData);
			MyUITools.judgeWhatDay();
		}
	}

	/** The day as the day reset keys it: yyyymmdd. */
	public static int dayOf(Calendar c) {
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	/** Writes the saved slots 0 to 3 that load() reads; nothing before it has run. */
	public static void save() {
		if (gameData == null) {
			return;
		}
		GRecord.writeRecord(0, gameData);
		GRecord.writeRecord(1, achieventData);
		GRecord.writeRecord(2, dailyData);
		GRecord.writeRecord(3, teach);
	}

	private static <T> ArrayList<T> list(Class<T> type, String name) {
		return json.fromJson(ArrayList.class, type, GRes.openFileHandle("data/" + name + ".json"));
	}

	/** A table whose rows carry an "id", keyed by it. */
	private static <T> HashMap<Integer, T> map(Class<T> type, String name) {
		HashMap<Integer, T> map = new HashMap<Integer, T>();
		for (JsonValue row : new JsonReader().parse(GRes.openFileHandle("data/" + name + ".json"))) {
			map.put(row.getInt("id"), json.readValue(type, row));
		}
		return map;
	}

	public static class RoleSkill {
		private String info, imgName;

		public String getInfo() {
			return info;
		}

		public String getImgName() {
			return imgName;
		}
	}

	public static class GeneralModeTask {
		private int length, score, target;
		private MyConstant.TaskType type;

		public int getLength() {
			return length;
		}

		public int getScore() {
			return score;
		}

		public MyConstant.TaskType getType() {
			return type;
		}

		public int getTarget() {
			return target;
		}
	}

	/**
	 * An inferno stage. Role, mount and pet (a pet kind 0..5) are fixed by the stage, -1 = no mount
	 * or pet. Goal 1 is the distance to run.
	 */
	public static class InfernoTask {
		private MyConstant.PlayMode playMode = MyConstant.PlayMode.GeneralMode;
		private int roleID, mountID = -1, petID = -1;
		private MyConstant.TaskType taskType1 = MyConstant.TaskType.Distance, taskType2 = MyConstant.TaskType.Score, taskType3;
		private int target1, target2, target3;
		private MyReward.reward rewardType1 = MyReward.reward.Gold, rewardType2 = MyReward.reward.Diamond;
		private int rewardNum1, rewardNum2;

		public MyConstant.PlayMode getPlayMode() {
			return playMode;
		}

		public int getRoleID() {
			return roleID;
		}

		public int getMountID() {
			return mountID;
		}

		public int getPetID() {
			return petID;
		}

		public MyConstant.TaskType getTaskType1() {
			return taskType1;
		}

		public MyConstant.TaskType getTaskType2() {
			return taskType2;
		}

		public MyConstant.TaskType getTaskType3() {
			return taskType3;
		}

		public int getTarget1() {
			return target1;
		}

		public int getTarget2() {
			return target2;
		}

		public int getTarget3() {
			return target3;
		}

		public MyReward.reward getRewardType1() {
			return rewardType1;
		}

		public MyReward.reward getRewardType2() {
			return rewardType2;
		}

		public int getRewardNum1() {
			return rewardNum1;
		}

		public int getRewardNum2() {
			return rewardNum2;
		}
	}

	public static class InfernoPlace {
		private String imgName = "0";// 按钮样式 "0".."2"
		private int x, y;

		public String getImgName() {
			return imgName;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}
	}

	public static class PlotData {
		public PlotElement[] plotElement;
	}

	public static class PlotElement {
		public byte imgtype;// 0 角色, 其他 宠物
		public String imgname;
		public byte weizhi;// 0 左, 其他 右
		public String name;
		public String font;
	}

	public static class BGData {
		public BGElement[] bgElement;
	}

	public static class BGElement {
		public int type, loopLength, loopNum = 1;
		public float x, y;
		public String imageName;
	}

	/** Today's task counters and claimed rewards (slot 2); new every day. */
	public static class DailyData {
		private int normalNum, endlessNum, infernoNum, roleUpgradeNum, mountUpgradeNum, newPetNum;
		private boolean[] rewardGet = new boolean[6];

		public int getNormalNum() {
			return normalNum;
		}

		public int getEndlessNum() {
			return endlessNum;
		}

		public int getInfernoNum() {
			return infernoNum;
		}

		public int getRoleUpgradeNum() {
			return roleUpgradeNum;
		}

		public int getMountUpgradeNum() {
			return mountUpgradeNum;
		}

		public int getNewPetNum() {
			return newPetNum;
		}

		public boolean[] getRewardGet() {
			return rewardGet;
		}

		public void addNormalNum(int n) {
			normalNum += n;
		}

		public void addEndlessNum(int n) {
			endlessNum += n;
		}

		public void addInfernoNum(int n) {
			infernoNum += n;
		}

		public void addRoleUpgradeNum(int n) {
			roleUpgradeNum += n;
		}

		public void addMountUpgradeNum(int n) {
			mountUpgradeNum += n;
		}

		public void addNewPetNum(int n) {
			newPetNum += n;
		}
	}

	public static class PlayerAbility {
		public float getSnatchPercent() {
			return 30;
		}
	}
}
