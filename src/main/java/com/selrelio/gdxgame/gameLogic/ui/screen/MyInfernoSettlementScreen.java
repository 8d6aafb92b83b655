/*
 * Shows the end-of-run result for an inferno level and lets the player pay diamonds to pass a
 * level with fewer than three stars. init builds one root group in this order: background, result
 * panel, buttons, star effects, then the pass overlay, and puts it on the map layer. initPanel
 * sets starNum, and initPassPanel, the purchase handler and dispose all read it. A successful
 * purchase unlocks the next level and rebuilds the panel with one extra star and a random gift.
 * One listener on the root group handles every button by actor name, and each named touch trims
 * the screen history back to the inferno entry.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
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
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.playScene.MyGameOver;
import com.selrelio.gdxgame.gameLogic.playScene.MySettlementData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.Random;

public class MyInfernoSettlementScreen extends GScreen implements MyScreen {

	/*结算界面相关*/
	private Group group, group_panel,group_pass;
	/**
	 * effect holds the panel's particles and lives inside group_panel; effect1 holds the star and
	 * button particles and sits in the root group, so it stays in place when the panel is rebuilt.
	 */
	private GEffectGroup effect,effect1;
	/**
	 * starNum is set by initPanel; diamondNum and nextLev are the purchase cost and the level
	 * image that initPassPanel picks from starNum.
	 */
	private int starNum, diamondNum,nextLev;
	/**
	 * rewardType and rewardNum are filled only by initGift and stay null and 0 otherwise; the
	 * reward is granted only when continue or stronger is pressed.
	 */
	private MyReward.reward rewardType;
	/**
	 * Turns true after a successful purchase, so that initPanel counts one extra star and
	 * initPassPanel is no longer shown.
	 */
	private boolean ispassShow;
	private int rewardNum;

	@Override
	public void init() {
		GMain.payInter.setGDT(1);
		// Resets the back-press counter that exitAction caps at one.
		backNum=0;
		effect = new GEffectGroup();
		effect1 = new GEffectGroup();
		group = new Group();
		// The order matters: the background takes index 0, the panel is later inserted at index 1,
		// effect1 is drawn above the buttons, and initPassPanel comes last because it reads the
		// starNum that initPanel sets.
		initBackGround();
		initPanel();
		initButton();
		group.addActor(effect1);// 结算界面星星特效
		initPassPanel();
		GStage.addToLayer(GLayer.map, group);
		// 保存跑动距离到成就
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.RunLength, MyGamePlayData.distance);
		// 保存当局游戏数据到成就
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.SingleScore,
				MySettlementData.getScore());
		// 保存成就记录
		GRecord.writeRecord(1, MyData.achieventData);
	}

	@Override
	public void initBackGround() {

		// 整个界面的背景
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0);
		group.addActor(image_background);// 整个界面的背景
	}

	/* 结算界面的面板 */
	private void initPanel() {
		// 重建时先清空旧面板
		if (group_panel != null) {
			// On a rebuild the old panel leaves the root group, and clear drops its children and
			// its actions, including the repeating particle action, before the panel is filled
			// again.
			group_panel.remove();
			group_panel.clear();
		} else {
			group_panel = new Group();
		}
			// 结算界面的面板的背景
			MyImage image_panelBackground = new MyImage(
					MyAssetsTools.getRegion(MyGamePlayData.isRankOver ? PAK_ASSETS.IMG_SETTLEMENT3 : PAK_ASSETS.IMG_SETTLEMENT9), 424, 160, 4);

			MyImage image_title1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT10), 424, 220, 4);
			GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), MySettlementData.getScore(), "", -2, 0);
			// 分数数字
			num_score.setPosition(340, 211);// 位置
			GNumSprite num_gold = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), MySettlementData.getGold(), "", -2, 0);
			// 金币数字
			num_gold.setPosition(560, 211);
			// 结算界面横线
			MyImage image_line = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT18), 436, 240, 4);
			// Only for a finished level: a burst at the panel position, plus an endless action
			// that scatters star particles.
			if (MyGamePlayData.isRankOver) {
				MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGLI_POINT01).create(image_panelBackground.getX(), image_panelBackground.getY(), effect);
				group_panel.addAction(new GSimpleAction() { // 每10帧在随机位置播放一次粒子
					private int index;

					@Override
					public boolean act(float delta) {
						index++;
						if (index % 10 == 0)
							MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450),
									effect);
						// Returning false keeps the action alive, so it runs on every frame while
						// the panel is on stage; index counts those frames, so frames 10, 20, 30
						// and so on each spawn one particle between 30..818 across and 30..450
						// down.
						return false;
					}
				});
			}

			group_panel.addActor(image_panelBackground);// 加入面板背景图片
			group_panel.addActor(effect);
			// A finished level shows the random gift; otherwise a fixed image sits at 450,315 in
			// its place.
			if (MyGamePlayData.isRankOver) {
				initGift();// 到底礼包
			} else {
				MyImage image = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT26), 450, 315, 4);
				group_panel.addActor(image);
			}
			group_panel.addActor(image_title1);
			group_panel.addActor(num_score);// 加入分数数字
			group_panel.addActor(num_gold);
			group_panel.addActor(image_line);

			// For example, finishNum 2 after a purchase gives starNum 3; this same value is
			// written to the save as the best star count at index infernoRankID-1 when it beats
			// the stored one.
			starNum = MyGamePlayData.finishNum;
			if (ispassShow) { // 购买通关后多加一颗星
				starNum++;
			}

			for (int i = 0; i < starNum; i++) // 如果有几颗星就加几颗
			{

				// Only cases 0 to 2 exist, so at most three star images are drawn, each with its
				// own burst in effect1.
				switch (i) {
				case 0: // 左
					MyImage image_starLeft = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT6), 340, 122, 4);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(image_starLeft.getX(), image_starLeft.getY(), effect1);
					group_panel.addActor(image_starLeft);

					break;

				case 1: // 中
					MyImage image_starMiddle = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT7), 435, 110,
							4);// 中间星
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(image_starMiddle.getX(), image_starMiddle.getY(), effect1);
					group_panel.addActor(image_starMiddle);
					break;

				case 2: // 右
					MyImage image_starRight = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT8), 525, 125, 4);// 右边星
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_DEXING).create(image_starRight.getX(), image_starRight.getY(), effect1);
					group_panel.addActor(image_starRight);
					break;
				}
			}
			// 写入存档,保存一个最大星星数
			if (MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] < starNum)
				MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = starNum;
			// Just above the background, also when rebuilt after the buttons and effect1.
			group.addActorAt(1, group_panel);// 加入结算界面的面板
	}
	
	/**
	 * Maps a reward type ID to an image scale: for example, ID 3 gives 0.8, ID 20 gives 0.7, ID
	 * 150 gives 0.6, and an ID outside every range, such as 7, keeps 1.
	 */
	private float getScaleNum(int luckType)
	{
		float scaleNum =1;
					if (luckType >= 0 && luckType <= 1) {
						scaleNum= 0.7f;
					}
					if (luckType >= 2 && luckType <= 5) {
						scaleNum= 0.8f;
					}
					if (luckType >= 10 && luckType <= 39) {
						scaleNum= 0.7f;
					}
					if (luckType == 150) {
						scaleNum= 0.6f;
					}
				
				return scaleNum;
	}

	/* 结算界面的通关界面 */
	private void initPassPanel() {
		// Offered only below three stars and before any purchase; for example, starNum 1 costs 188
		// diamonds and shows IMG_SETTLEMENT24.
		if (starNum< 3 && !ispassShow) {
			group_pass = new Group();
			group_pass.setName("groupPass");
			// A full-screen rectangle in mengBanColor, added after the panel and buttons, so it
			// covers them.
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
			mengban.setColor(MyGamePlayData.mengBanColor);
			group_pass.addActor(mengban);
			MyImage image_scroll = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT22), 424, 240, 4);// 面板背景
			group_pass.addActor(image_scroll);// 加入面板背景图片
			// The names settlePass and settleCanel are the keys the listener matches.
			MyImgButton button_buy = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON57), 250, 280, "settlePass", 4);// 购买按钮
			MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON56), 600, 280, "settleCanel", 4);// 取消
			group_pass.addActor(button_buy);
			group_pass.addActor(button_cancel);
			switch (starNum) {
			case 0:
				diamondNum = 88;
				nextLev=PAK_ASSETS.IMG_SETTLEMENT23;
				break;
			case 1:
				diamondNum = 188;
				nextLev=PAK_ASSETS.IMG_SETTLEMENT24;
				break;
			case 2:
				diamondNum = 288;
				nextLev=PAK_ASSETS.IMG_SETTLEMENT25;
				break;
			}
			// 显示需支付钻石数
			GNumSprite num_dimond = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), diamondNum, "x", -4, 0);
			// The cost is drawn twice: once next to the level image and once on the buy button.
			num_dimond.setOrigin(4);
			num_dimond.setScale(0.8f);
			num_dimond.setPosition(355, 170);
			group_pass.addActor(num_dimond);

			MyImage image_lev=new MyImage(MyAssetsTools.getRegion(nextLev),450,180,4);
			group_pass.addActor(image_lev);

			GNumSprite num_diamond1 = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), diamondNum, "x", -4, 4);
			num_diamond1.setOrigin(4);
			num_diamond1.setScale(0.8f);
			num_diamond1.setPosition(238, 277);
			group_pass.addActor(num_diamond1);
			group.addActor(group_pass);
		}
	}

	/* 到底礼包 **/
	private void initGift() {
		// The task is looked up by infernoRankID itself, while the star array is indexed by
		// infernoRankID-1.
		MyData.InfernoTask infernoTask = MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);
		Random rand=new Random();
		// nextInt(2) yields 0 or 1, picking the first or the second reward of this level's task;
		// the roll is made again on every panel build.
		int dropID = rand.nextInt(2);
		switch (dropID) {
		case 0:
			rewardType = infernoTask.getRewardType1();
			rewardNum = infernoTask.getRewardNum1();
			break;
		case 1:
			rewardType = infernoTask.getRewardType2();
			rewardNum = infernoTask.getRewardNum2();
			break;
		}
		// 奖励图片
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT7), 424, 315, 4);
		// The texture name is the reward type's image name plus ".png", scaled about its centre by
		// getScaleNum.
		MyImage image = new MyImage(MyAssetsTools.getRegion(rewardType.getImageName() + ".png"), 424, 310, 4);
		image.setOrigin(image.getWidth()/2, image.getHeight()/2);
		image.setScale(getScaleNum(rewardType.getID()));
		// 奖励数量
		GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "x" + rewardNum, "x", -4, 4);
		num_magic.setPosition(424, 350);

		group_panel.addActor(image_frame);
		group_panel.addActor(image);
		group_panel.addActor(num_magic);
	}

	/* 结算界面的按钮 */
	private void initButton() {
		Group group_button = new Group();
		MyUItools.setALLRun();
		// 继续
		MyImgButton button_continue = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON28), 250, 435, "continue", 4);
		group_button.addActor(button_continue);
		// 变强
		MyImgButton button_stronger = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON27), 600, 435, "stronger",
				4);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHENGLI_BUTTON01).create(button_stronger.getX(), button_stronger.getY(), effect1);
		group_button.addActor(button_stronger);
		// This single listener also receives the pass overlay's buttons, which are added to the
		// same root group later.
		group.addListener(new MyInputListener());
		group.addActor(group_button);
	}

	@Override
	public void run() {
	}


	@Override
	public void dispose() {
		// Only a result with at least one star counts toward the daily inferno task.
		if (starNum > 0) {
			MyData.dailyData.addInfernoNum(1);//每日任务
		}
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}


	@Override
	public void initDialog() {
	}


	@Override
	public void initMenuBar() {
	}


	@Override
	public void exitAction(boolean isBack) {
		// Counts back presses up to one and navigates nowhere.
		if (backNum < 1 && isBack) {
			backNum++;
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only the first pointer claims the touch, so touchUp is delivered only for that
			// pointer.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Touches on unnamed actors, such as images and effects, are ignored.
			if (index == null || pointer > 1)
				return;
			System.out.println(index);
			if (index.equals("continue")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// The gift is granted before the game-over record is written and the screen
				// changes; the stronger branch does the same.
				if (rewardType != null) { // 将到底的奖励加到总奖励
					MyReward.addReward(rewardType, rewardNum);
				}
				MyGameOver.gameOverRecord();

				setScreen(new MyInfernoMapScreen());

			} else if (index.equals("stronger")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				if (rewardType != null) {
					MyReward.addReward(rewardType, rewardNum);
				}
				MyGameOver.gameOverRecord();

				setScreen(new MyRoleScreen());

			} else if (index.equals("settlePass")) { // 结算通过
				if (MyData.gameData.getDiamond() >= diamondNum) {
					MyData.gameData.addDiamonds(-diamondNum);
					GSound.playSound(PAK_ASSETS.SOUND_U_LEVEL_UP);
					// Using infernoRankID directly opens the next level, because the current
					// level's stars live at infernoRankID-1; for example, rank 3 writes
					// infernoStar[2] and sets infernoOpen[3].
					MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID] = 1;
					if (MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] < starNum + 1) // 保存最大星星数
						MyData.gameData.getInfernoStar()[MyGamePlayData.infernoRankID - 1] = starNum + 1;
					GRecord.writeRecord(0, MyData.gameData); // 保存钻石数和开放关卡和星星数
					group_pass.remove();
					group_pass.clear();
					// Both flags are set before initPanel, so the rebuild shows the finished
					// background, the particles, the gift and starNum equal to finishNum+1.
					MyGamePlayData.isRankOver = true;
					ispassShow = true;
					initPanel();
				} else {
					// With too few diamonds the overlay is closed and is not offered again on this
					// screen.
					MyHit.hint("钻石不足", Color.WHITE, 25);
					group_pass.remove();
					group_pass.clear();
				}

			} else if (index.equals("settleCanel")) { // 结算不通过
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				group_pass.remove();
				group_pass.clear();
			}

			// This runs after every named touch: it drops every history entry above MyInferno,
			// working from the end; if MyInferno is absent, indexOf gives -1 and every entry is
			// removed.
			int infernoIndex = MyUITools.list_screen.indexOf(MyUITools.ScreenID.MyInferno);// 在哪一层
			for (int i = MyUITools.list_screen.size() - 1; i > infernoIndex; i--) {
				MyUITools.list_screen.remove(i);
			}
		}
	}
	
}
