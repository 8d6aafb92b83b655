/*
 * Builds the task dialog: a backdrop, two tab buttons and a six-row list that initList rebuilds
 * either from the day's counters or from the achievement counters, as isAchieve says. The per-row
 * tables are parallel arrays indexed by row, and the two getters map a row to its counter. One
 * listener on the dialog acts on the touched actor's name: a tab swaps the list, and a "get"
 * button marks its row paid, credits gold or diamonds, saves the changed records and rebuilds the
 * list. isTaskRewardCanGet is static and reads only MyData, so it can be asked with no dialog
 * open.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 任务: the day's tasks, counted by MyData.dailyData, and the achievements, counted by
 * MyData.achieventData. The tabs "daily" and "achieve" switch the list; a finished row's "get" +
 * row pays its reward once.
 */
public class MyTaskDialog extends MyGroup implements MyDialog {
	/**
	 * Row i of each daily table describes the same task; all four tables need six entries, the
	 * count the loops assume.
	 */
	private static final String[] dailyInfo = { "通关普通关卡", "挑战无尽模式", "挑战炼狱关卡", "升级角色", "升级坐骑", "获得宠物" };
	private static final int[] dailyTarget = { 3, 2, 1, 3, 3, 1 };
	private static final String[] achieveInfo = { "累计奔跑(米)", "单局得分", "角色升至满级", "坐骑升至满级", "获得宠物", "夺宝成功" };
	/**
	 * Rows 2 and 3 are met by a count of 1; the label then reads (1/1).
	 */
	private static final int[] achieveTarget = { 20000, 50000, 1, 1, 10, 10 };
	/** Rewards per row: gold for the day's tasks, diamonds for the achievements. */
	private static final int[] dailyGold = { 500, 800, 1000, 500, 500, 800 };
	private static final int[] achieveDiamond = { 20, 20, 50, 50, 30, 30 };

	/**
	 * group_list is the only part rebuilt; the backdrop and tabs stay put.
	 */
	private Group group, group_list;
	/** true while the achievements are listed. */
	private boolean isAchieve;

	@Override
	public void init() {
		group = new Group();
		group_list = new Group();
		// initList runs inside getGroup, so the list starts on the day's tasks because isAchieve
		// is still false.
		addActor(getGroup());
		addListener(new MyInputListener());
		// The dialog sits 480 down and its content slides up by 480, coming to rest at y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260, 4));
		// The names "daily" and "achieve" are what the listener matches on.
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ACTIVEVALUE0), 300, 75, "daily", 4));
		group.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ACTIVEVALUE1), 548, 75, "achieve", 4));
		group.addActor(group_list);
		initList();
		return group;
	}

	/** Progress of row i of the day's tasks. */
	private static int getDailyNum(int i) {
		switch (i) {
		case 0:
			return MyData.dailyData.getNormalNum();
		case 1:
			return MyData.dailyData.getEndlessNum();
		case 2:
			return MyData.dailyData.getInfernoNum();
		case 3:
			return MyData.dailyData.getRoleUpgradeNum();
		case 4:
			return MyData.dailyData.getMountUpgradeNum();
		default:
			// Row 5 and any other index read the new-pet count.
			return MyData.dailyData.getNewPetNum();
		}
	}

	/** Progress of achievement row i. */
	private static int getAchieveNum(int i) {
		switch (i) {
		case 0:
			return MyData.achieventData.getAchievementData(MyAchieventData.AchievementType.RunLength);
		case 1:
			return MyData.achieventData.getAchievementData(MyAchieventData.AchievementType.SingleScore);
		case 2:
			return MyData.achieventData.getAchievementData(MyAchieventData.AchievementType.GetMaxRole);
		case 3:
			return MyData.achieventData.getAchievementData(MyAchieventData.AchievementType.GetMaxMount);
		case 4:
			return MyData.achieventData.getAchievementData(MyAchieventData.AchievementType.GetPet);
		default:
			// Row 5 reads the plundered count kept apart from the achievement types.
			return MyData.achieventData.getTreasurePlunderedNum();
		}
	}

	/** Whether some finished task or achievement still holds its reward. */
	public static boolean isTaskRewardCanGet() {
		// Checks the daily row and then the achievement row for each index, and returns at the
		// first finished row still unpaid.
		for (int i = 0; i < 6; i++) {
			if (!MyData.dailyData.getRewardGet()[i] && getDailyNum(i) >= dailyTarget[i]) {
				return true;
			}
			if (!MyData.achieventData.getRewardGet()[i] && getAchieveNum(i) >= achieveTarget[i]) {
				return true;
			}
		}
		return false;
	}

	/** One row a task: text with progress, reward, and a "get" + row button once finished. */
	private void initList() {
		group_list.clear();
		for (int i = 0; i < 6; i++) {
			int num = isAchieve ? getAchieveNum(i) : getDailyNum(i);
			int target = isAchieve ? achieveTarget[i] : dailyTarget[i];
			boolean isGot = isAchieve ? MyData.achieventData.getRewardGet()[i] : MyData.dailyData.getRewardGet()[i];
			// Progress is capped at the target for display: 25000 metres run shows (20000/20000).
			Label label_task = new Label((isAchieve ? achieveInfo[i] : dailyInfo[i]) + " (" + Math.min(num, target) + "/" + target + ")",
					new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label_task.setPosition(90, 120 + i * 52);
			Label label_reward = new Label(isAchieve ? "钻石X" + achieveDiamond[i] : "金币X" + dailyGold[i],
					new Label.LabelStyle(MyAssets.font, MyUITools.color_text3));
			label_reward.setPosition(470, 120 + i * 52);
			group_list.addActor(label_task);
			group_list.addActor(label_reward);
			// A paid row shows the static done image even though its count still meets the target,
			// so it gets no second button.
			if (isGot) {
				group_list.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON55), 700, 130 + i * 52, 4));
			} else if (num >= target) {
				// The row's digit goes into the name, so "get3" pays row 3.
				group_list.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 700, 130 + i * 52, "get" + i, 4));
			}
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Untouched actors such as labels have no name and are ignored.
			if (index == null || pointer > 1) {
				return;
			}
			if (index.equals("daily") || index.equals("achieve")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				isAchieve = index.equals("achieve");
				initList();
			} else if (index.matches("get\\d")) {
				// The pattern allows one digit only, which covers rows 0 to 5.
				int i = index.charAt(3) - '0';
				GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
				// The row's flag is set before the list is rebuilt, so the reward is paid once.
				if (isAchieve) {
					MyData.achieventData.getRewardGet()[i] = true;
					MyData.gameData.addDiamonds(achieveDiamond[i]);
					// Record slot 1 holds the achievement flags.
					GRecord.writeRecord(1, MyData.achieventData);
					MyHit.hint("获得钻石X" + achieveDiamond[i], new Color(Color.WHITE), 75);
				} else {
					MyData.dailyData.getRewardGet()[i] = true;
					MyData.gameData.addGolds(dailyGold[i]);
					// Record slot 2 holds the daily flags.
					GRecord.writeRecord(2, MyData.dailyData);
					MyHit.hint("获得金币X" + dailyGold[i], new Color(Color.WHITE), 75);
				}
				// Saved in both branches because the diamonds or gold just changed in gameData.
				GRecord.writeRecord(0, MyData.gameData);
				initList();
			}
		}
	}
}
