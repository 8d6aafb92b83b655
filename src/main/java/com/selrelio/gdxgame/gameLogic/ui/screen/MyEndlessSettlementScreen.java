/*
 * Shows the results after an endless run and hands out the chests earned during it. init counts
 * the run, saves achievements and the record, and updates the stored ranking. It then copies the
 * scores into fields through initData and builds the background, the score panel with three
 * chests, and a hidden button group. Earned chests are named "box0" to "box2", and a tap opens
 * each one through a two-stage action that draws and grants a random reward. Each opened chest
 * lowers box_get, and run fades the buttons in once box_get is zero. Leaving goes to the ranking
 * screen when the listener saw a ranking rise, otherwise to the prop or role screen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.playScene.MyGameOver;
import com.selrelio.gdxgame.gameLogic.playScene.MySettlementData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyEndlessSettlementScreen extends GScreen implements MyScreen {
	private Group group;
	private int score_final; // 本次得分
	private int score_all; // 最高得分
	private int score_history; // 最远跑动距离
	private int gold_get; // 获得金钱
	private int distance_run; // 本次跑动距离
	private int box_get; // 获得宝箱数量
	private GEffectGroup effect;
	private boolean isShowRanking;

	@Override
	public void init() {
		GMain.payInter.setGDT(1);
		// Reset so that exitAction honours the back key once on this screen.
		backNum = 0;
		group = new Group();
		effect = new GEffectGroup();
		MyData.dailyData.addEndlessNum(1);
		MyUItools.setALLRun();
		initData(); // 初试化数据
		initBackGround(); // 初始化背景
		initPanel(); // 面板
		initButton(); // 初始化按钮
		GStage.addToLayer(GLayer.map, group); // 添加到舞台
		group.addListener(new MyInputListener());
		// Both achievements must be stored before writeRecord persists them.
		MyData.achieventData.saveAchievementData(
				MyAchieventData.AchievementType.RunLength,
				MyGamePlayData.distance);
		MyData.achieventData.saveAchievementData(
				MyAchieventData.AchievementType.SingleScore,
				MySettlementData.getScore());
		GRecord.writeRecord(1, MyData.achieventData);
		// The ranking for the best score is stored only when it is numerically larger than the
		// stored one. touchUp later compares the stored value with the ranking for this run's
		// score.
		if (MyGamePlayData.endlessRanking < MyUITools
				.getEndlessRanking(MyData.gameData.getMaxScore())) {
			MyGamePlayData.endlessRanking = MyUITools
					.getEndlessRanking(MyData.gameData.getMaxScore());
		}
	}

	/**
	 * The best score is raised first, so score_all already includes this run: with a best of 500
	 * and a run of 800, the best becomes 800 and score_all is 800.
	 */
	private void initData() {
		if (MyData.gameData.getMaxScore() < MySettlementData.getScore()) {
			MyData.gameData.setMaxScore(MySettlementData.getScore());
		}

		score_final = MySettlementData.getScore();
		score_all = MyData.gameData.getMaxScore();
		score_history = MyData.gameData.getMaxDistance();
		gold_get = MySettlementData.getGold();
		distance_run = MyGamePlayData.distance;
		box_get = MyGamePlayData.baoXiangNum;
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0);
		group.addActor(image_background);
	}

	private void initPanel() {
		Group group_panel = new Group();
		MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT3), 424, 160, 4);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGLI_POINT01).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
		MyImage image_panelTitle = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT14), 424, 155, 4);
		GNumSprite num_scoreFinal = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER9), score_final, "", -5, 4);
		num_scoreFinal.setPosition(425, 188);
		MyImage image_info = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT28), 400, 255, 4);
		GNumSprite num_scoreAll = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), score_all, "", -5, 0);
		num_scoreAll.setPosition(357, 234);
		GNumSprite num_scoreHistory = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), score_history, "", -5, 0);
		num_scoreHistory.setPosition(555, 234);
		GNumSprite num_goldGet = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), gold_get, "", -5, 0);
		num_goldGet.setPosition(357, 258);
		GNumSprite num_distanceRun = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), distance_run, "", -5, 0);
		num_distanceRun.setPosition(555, 258);
		MyImage image_line = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT18), 436, 290, 4);

		// 加入到面板
		group_panel.addActor(image_panelBackground);
		group_panel.addActor(image_panelTitle);
		group_panel.addActor(num_scoreFinal);
		group_panel.addActor(image_info);
		group_panel.addActor(num_scoreAll);
		group_panel.addActor(num_scoreHistory);
		group_panel.addActor(num_goldGet);
		group_panel.addActor(num_distanceRun);
		group_panel.addActor(image_line);
		// The effect group goes in after the text, so its particles draw over the numbers but
		// under the chests added below.
		group_panel.addActor(effect);
		int[] boxLock = { PAK_ASSETS.IMG_SETTLEMENT29, PAK_ASSETS.IMG_SETTLEMENT30, PAK_ASSETS.IMG_SETTLEMENT17 };
		int[] boxLose = { PAK_ASSETS.IMG_SETTLEMENT31, PAK_ASSETS.IMG_SETTLEMENT32, PAK_ASSETS.IMG_SETTLEMENT19 };
		// Chest i counts as earned when box_get >= i. With box_get = 2, chests 0 and 1 are earned
		// and chest 2 is "unluck". The x positions come out as 290, 430 and 570.
		for (int i = 1; i < 4; i++) {
			int boxNum = i - 1;
			MyImage image_box;
			if (box_get >= i) { // 玩家获得了该宝箱
				image_box = new MyImage(MyAssetsTools.getRegion(boxLock[boxNum]), boxNum * 140 + 290, 335, 4);
				// touchUp parses the chest index back out of this name with substring(3).
				image_box.setName("box" + boxNum);
				image_box.setTouchable(Touchable.enabled);
			} else { // 玩家没获得该宝箱
				image_box = new MyImage(MyAssetsTools.getRegion(boxLose[boxNum]), boxNum * 140 + 290, 335, 4);
				image_box.setName("unluck");
				image_box.setTouchable(Touchable.enabled);
			}
			group_panel.addActor(image_box);
		}
		group.addActor(group_panel); // 将面板add到组
		// act always returns false, so this action never ends. It spawns a star burst at a random
		// point on every tenth call for as long as the group stays alive. It reads the effect
		// field on each call, so after a chest opens, the stars go into that chest's new effect
		// group.
		if (box_get > 0) {
			group.addAction(new GSimpleAction() {
				private int index;

				@Override
				public boolean act(float delta) {
					index++;
					if (index % 10 == 0) {
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR)
								.create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
					}
					return false;
				}
			});
		}
	}

	/**
	 * The buttons start invisible and fully transparent. run reveals them only after every earned
	 * chest has been opened.
	 */
	private void initButton() {
		Group group_button = new Group();
		group_button.setName("buttonGroup");
		MyImgButton button_back = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON30), 300, 435, "back", 4);
		MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON27), 540, 435, "stronger", 4);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGLI_BUTTON01).create(button_stronger.getX(), button_stronger.getY(), group_button);
		group_button.addActor(button_back);
		group_button.addActor(button_stronger);
		group_button.setVisible(false);
		group_button.setColor(1, 1, 1, 0);
		group.addActor(group_button);
	}

	@Override
	public void run() {
		// Each call made while box_get is zero adds another one-second fade to full alpha.
		if (box_get == 0) {
			group.findActor("buttonGroup").setVisible(true);
			group.findActor("buttonGroup").addAction(Actions.alpha(1, 1));
		}
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void initMenuBar() {

	}

	@Override
	public void initDialog() {
	}

	@Override
	public void exitAction(boolean isBack) {
		// A back-key call (isBack true) proceeds only while backNum < 1 and then bumps it. Calls
		// made from the back button always proceed. Both paths record the game over before
		// switching screens.
		if (backNum < 1 || !isBack) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			if (isShowRanking) {
				MyRankingScreen.backID = 4;
				MyGameOver.gameOverRecord();
				setScreen(new MyRankingScreen());
			} else {
				MyGameOver.gameOverRecord();
				setScreen(new MyPropScreen());
			}
			if (isBack) {
				backNum++;
			}
		}
	}

	class MyInputListener extends InputListener {
		int[] boxUnlock = { PAK_ASSETS.IMG_SETTLEMENT33, PAK_ASSETS.IMG_SETTLEMENT34, PAK_ASSETS.IMG_SETTLEMENT27 };
		/**
		 * These are the reward pools passed to MyLuck.getLuck, one per chest index, chosen in
		 * action1.
		 */
		int[] luckDrop0 = { 0, 1, 2, 3 };
		int[] luckDrop1 = {11, 14, 17, 20};
		int[] luckDrop2 = {7, 88, 89, 90, 91};
		/**
		 * The ID ranges don't overlap, so the order of the checks doesn't matter. ID 3 gives 0.8,
		 * ID 20 gives 0.7, ID 150 gives 0.6 and any other ID keeps 1.
		 */
		private float getScaleNum(int luckType) {
			float scaleNum = 1f;
			if (luckType >= 0 && luckType <= 1) {
				scaleNum = 0.7f;
			}
			if (luckType >= 2 && luckType <= 5) {
				scaleNum = 0.8f;
			}
			if (luckType >= 10 && luckType <= 39) {
				scaleNum = 0.7f;
			}
			if (luckType == 150) {
				scaleNum = 0.6f;
			}
			return scaleNum;
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer claims the touch, so touchUp arrives only for pointer 0.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Unnamed actors, such as the background and panel images, are ignored.
			if (index != null && pointer <= 1) {
				if (index.contains("box")) {
					// For "box2", substring(3) gives "2", so num is 2.
					final int num = Integer.parseInt((index).substring(3,
							index.length()));
					// A fresh effect group is made for each opened chest and added on top of the
					// group when the open action runs.
					effect = new GEffectGroup();
					final MyImage image = group.findActor(index);
					// 每个宝箱只能打开一次
					image.setTouchable(Touchable.disabled);
					// Stage one swaps in the open-chest image and plays the opening particle.
					GSimpleAction action = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							image.setTextureRegion(MyAssetsTools
									.getRegion(boxUnlock[num]));
							MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BOX_OPEN).create(image.getX(),
									image.getY(), effect);
							group.addActor(effect);
							return true;
						}
					};
					// Stage two picks the pool for this chest, draws a reward, replaces the chest
					// image with the reward image and grants the reward. Lowering box_get here is
					// what lets run show the buttons.
					GSimpleAction action1 = new GSimpleAction() {

						@Override
						public boolean act(float delta) {
							MyLuck luck;
							int[] luckDrop = null;
							switch (num) {
							case 0:
								luckDrop = luckDrop0;
								break;
							case 1:
								luckDrop = luckDrop1;
								break;
							case 2:
								luckDrop = luckDrop2;
								break;
							}
							luck = MyLuck.getLuck(luckDrop);
							image.setTextureRegion(MyAssetsTools
									.getRegion(luck.getType().getImageName()
											+ ".png"));
							// This undoes the 0.3 s fade-out from the sequence, so the reward
							// image fades in.
							image.addAction(Actions.alpha(1, 0.3f));
							GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "x"
									+ luck.getNum(), "x", -4, 4);
							image.setScale(getScaleNum(luck.getType().getID()));
							num_magic.setPosition(image.getX() + 50,
									image.getY());
							System.out.println(luck.getType() + "=="
									+ luck.getNum());
							MyReward.addReward(luck.getType(), luck.getNum());
							group.addActor(num_magic);
							box_get--;
							GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
							GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
							MyHit.hint("恭喜获得" + luck.getType().getName()
									+ "X" + luck.getNum(), Color.WHITE, 25);
							return true;
						}

					};
					// The order is: open image, a 0.7 s pause, a 0.3 s fade-out, then the reward.
					// The reward appears about one second after the tap.
					image.addAction(Actions.sequence(action, Actions.delay(0.7f), Actions.alpha(0, 0.3f), action1));
				} else if (index.equals("unluck")) {
					MyHit.hint("只有跑的更远才能获得宝箱", Color.WHITE, 25);
				} else {
					// This runs for any other named actor, including the buttons. A smaller number
					// than the stored ranking counts as a rise: stored 50 and new 30 set
					// rankingUpOld 50 and rankingUpNew 30, and store 30. The stored value is
					// updated, so later taps don't trigger it again, but isShowRanking stays true.
					int endlessRanking = MyUITools.getEndlessRanking(MySettlementData.getScore());
					if (MyGamePlayData.endlessRanking > endlessRanking) {
						isShowRanking = true;
						MyRankingScreen.rankingUpNew = endlessRanking;
						MyRankingScreen.rankingUpOld = MyGamePlayData.endlessRanking;
						MyGamePlayData.endlessRanking = endlessRanking;
						MyRankingScreen.isGeneralOrEndless = false;
						MyRankingScreen.scoreUp = score_final;
					}
				}
				// This is checked after the ranking test, so exitAction and the stronger branch
				// see the updated isShowRanking.
				if (index.equals("back")) {
					exitAction(false);
				} else if (index.equals("stronger")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					if (isShowRanking) {
						MyRankingScreen.backID = 5;
						MyGameOver.gameOverRecord();
						setScreen(new MyRankingScreen());
					} else {
						MyGameOver.gameOverRecord();
						setScreen(new MyRoleScreen());
					}
				}
			}
		}
	}
}
