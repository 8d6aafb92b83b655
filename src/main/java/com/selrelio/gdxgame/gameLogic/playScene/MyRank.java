package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Rectangle;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyRevive;
import com.selrelio.gdxgame.gameLogic.ui.group.MyTeach;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyEndlessSettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyInfernoSettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyPropScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * The run of a normal level, an inferno stage or the endless mode, as MyGamePlayData.modeType
 * says. The map scrolls SPEED map units a second (twice that in a rush), 10 units a metre, 12
 * points a metre, 100 a gold, 500 a rush taken and 1500 a monster stomped: a run that takes its
 * gold and stomps its monsters meets the score goals, which ask more than 12 a metre. A normal
 * level is won at its task length less 10 metres, an inferno stage at its first goal's distance;
 * the endless run goes on until the hero dies. Nothing is built before init, as
 * MyLuckyDrawScreen builds the screen before it switches to it.
 */
public class MyRank extends GScreen {
	static final float SPEED = 300, UNIT_PER_METRE = 10;
	public static MyRankUI rankUI;
	public static MyRankMap playMap;
	/** The revive offer on screen, if any. */
	public static MyRevive revive;
	/** The task of the normal level played; kept after the run for the settlement screen. */
	public static MyData.GeneralModeTask generalModeTask;
	public static MyGameItem gameItem;
	/** The next pause shows no ad, banner or payInter.pause(). */
	public static boolean ishidePause;
	/** A death fly was used since the hero last got its hearts back. */
	private static boolean isDeathFly;
	private MyRole role;
	private MyData.InfernoTask infernoTask;
	/** The distance that ends the run in metres, 0 for the endless run. */
	private int length;
	private boolean isIndianaDone, isWishRevive;
	/** The endless wish: bonus percent of gold and score, seconds added to a rush. */
	private int goldPercent, scorePercent, rushAdd;

	@Override
	public void init() {
		MyGamePlayData.distance = 0;
		MyGamePlayData.baoXiangNum = 0;
		MyGamePlayData.finishNum = 0;
		MyGamePlayData.isRankOver = false;
		MyGamePlayData.isIndianaOver = false;
		MyGamePlayData.indexRankRun = 0;
		MyGamePlayData.isReBegin = false;
		MyUItools.setALLRun();
		MySettlementData.score = MySettlementData.gold = MySettlementData.monster = MySettlementData.item = MySettlementData.hurt = 0;
		MyGameOver.isRecorded = false;
		revive = null;
		isDeathFly = false;
		gameItem = new MyGameItem();

		int roleID = MyData.gameData.getRoleSelectId();
		int mountID = MyData.gameData.getMountSelectId();
		int petKind = MyData.gameData.getPetSelectId() < 0 ? -1 : MyData.gameData.getPetSelectId() / 6;
		int level = 1;
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			level = MyGamePlayData.generalModeRankID;
			generalModeTask = MyData.generalModeTaskData.get(level);
			length = generalModeTask.getLength() - 10;
		} else if (MyGamePlayData.modeType == MyConstant.ModeType.inferno) {
			level = MyGamePlayData.infernoRankID;
			infernoTask = MyData.infernoTaskTaskData.get(level);
			length = infernoTask.getTarget1();
			// The stage fixes what it sets; -1 leaves the player's own.
			if (infernoTask.getRoleID() >= 0)
				roleID = infernoTask.getRoleID();
			if (infernoTask.getMountID() >= 0)
				mountID = infernoTask.getMountID();
			if (infernoTask.getPetID() >= 0)
				petKind = infernoTask.getPetID();
		} else {
			length = 0;
			initWish(MyGamePlayData.endLessWishId);
		}
		MyGamePlayData.role_playId = roleID;

		playMap = new MyRankMap((level - 1) % MyData.bgData.size());
		// Every fifth normal level and the inferno boss stages run beside their boss.
		if (MyGamePlayData.modeType != MyConstant.ModeType.endLess && MyGamePlayData.playMode == MyConstant.PlayMode.bossMode) {
			int bossID = (level / 5 - 1) % MyUITools.bossSpine.length;
			SpineActor boss = new SpineActor(MyUITools.bossSpine[bossID]);
			boss.setPosition(700, MyRole.GROUND - 200 * MyUITools.bossFly[bossID]);
			boss.setAnimation(0, "move", true);
			playMap.addActor(boss);
		}
		role = new MyRole(roleID, mountID, petKind);
		MyGamePlayData.role = role;
		playMap.addActor(role);
		rankUI = new MyRankUI(this);
		MyRankMap.group_particle1_stop = new GEffectGroup();
		GStage.addToLayer(GLayer.map, playMap);
		GStage.addToLayer(GLayer.ui, rankUI);
		GStage.addToLayer(GLayer.top, MyRankMap.group_particle1_stop);
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend && level == 1 && !MyData.teach.isPlayGame()) {
			MyTeach teach = new MyTeach();
			GStage.addToLayer(GLayer.ui, teach);
			// Its first step needs a frame at distance 0, and run() may scroll before the stage acts.
			teach.act(0);
		}
		MyUITools.screenLastID = MyUITools.screenCurrentID;
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyRank;
	}

	/**
	 * The wish of MyPropDialog, by its name in data/openWish.json: gold or score +5..20%, rush +1
	 * or 2 seconds, a shield or a 400 m rush at the start, one free revive. The magnet, giant, fly
	 * coin and luck wishes name power-ups the run does not have.
	 */
	private void initWish(int wish) {
		goldPercent = wish >= 0 && wish <= 3 ? (wish + 1) * 5 : 0;
		scorePercent = wish >= 4 && wish <= 7 ? (wish - 3) * 5 : 0;
		rushAdd = wish == 10 ? 1 : wish == 11 ? 2 : 0;
		gameItem.isShield = wish == 16;
		gameItem.rushTo = wish == 18 ? 400 : 0;
		isWishRevive = wish == 26;
	}

	@Override
	public void run() {
		if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN || MyFail.isPause)
			return;
		float delta = GStage.getDelta();
		gameItem.rushTime -= delta;
		boolean isRush = gameItem.isRush();
		playMap.scroll(SPEED * (isRush ? 2 : 1) * delta);
		role.update(delta);
		int metre = (int) (playMap.getRunOverX() / UNIT_PER_METRE);
		MySettlementData.score += (metre - MyGamePlayData.distance) * 12;
		MyGamePlayData.distance = metre;

		Rectangle rect = role.getRect(playMap.getRunOverX());
		for (int i = playMap.objects.size - 1; i >= 0; i--) {
			MyRankMap.MapObject object = playMap.objects.get(i);
			if (!object.rect.overlaps(rect))
				continue;
			playMap.remove(object);
			switch (object.type) {
			case 'g':
			case 'G':
				MySettlementData.gold++;
				MySettlementData.score += 100;
				GSound.playSound(PAK_ASSETS.SOUND_R_GET_STAR_01);
				break;
			case 'i':
				MySettlementData.item++;
				MySettlementData.score += 500;
				int roleID = MyGamePlayData.role_playId;
				gameItem.rushTime = Math.max(gameItem.rushTime, MyUITools.getRush(roleID, MyCharacter.roleData.get(roleID).getLev()) + rushAdd);
				GSound.playSound(PAK_ASSETS.SOUND_I_RUSH);
				break;
			case 'c':
				openChest();
				break;
			default:
				// A monster landed on from above dies; otherwise a block, bar or monster hits,
				// unless the hero rushes through it.
				if (object.type == 'm' && role.speedY > 0) {
					MySettlementData.monster++;
					MySettlementData.score += 1500;
					role.speedY = -MyRole.JUMP_SPEED / 2;
					GSound.playSound(PAK_ASSETS.SOUND_R_MONSTER_BREAK);
				} else if (!isRush) {
					hit();
				}
				break;
			}
		}

		if (role.hp <= 0 && !gameItem.isRush())
			fail();
		else if (length > 0 && MyGamePlayData.distance >= length)
			settle(true);
	}

	/** The shield takes the hit, else it costs a heart. */
	private void hit() {
		if (gameItem.isShield) {
			gameItem.isShield = false;
			GSound.playSound(PAK_ASSETS.SOUND_I_SHELL_BREAK);
		} else {
			role.hp--;
			MySettlementData.hurt++;
			GSound.playSound(PAK_ASSETS.SOUND_I_COSUME_HEART);
		}
	}

	/** A normal level's chest starts the treasure grab once; an endless run keeps up to 3 boxes. */
	private void openChest() {
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend && !isIndianaDone) {
			isIndianaDone = true;
			MyFail.setPause();
			new MyIndiana();
		} else if (MyGamePlayData.modeType == MyConstant.ModeType.endLess) {
			MyGamePlayData.baoXiangNum = Math.min(3, MyGamePlayData.baoXiangNum + 1);
		}
	}

	/**
	 * No hearts left: a death fly carries the hero on first, then a life relay or the free revive
	 * wish gives the hearts back; else the world stops and the revive offer comes up.
	 */
	private void fail() {
		if (!isDeathFly && MyData.gameData.getItem_deathFly() > 0) {
			isDeathFly = true;
			MyData.gameData.addItemDeathFly(-1);
			gameItem.rushTo = MyGamePlayData.distance + 200;
		} else if (MyData.gameData.getItem_relay() > 0) {
			MyData.gameData.addItemRelay(-1);
			reBirth(MyGamePlayData.role_playId);
		} else if (isWishRevive) {
			isWishRevive = false;
			reBirth(MyGamePlayData.role_playId);
		} else {
			GSound.playSound(PAK_ASSETS.SOUND_R_CH_DIE);
			MyFail.setPause();
			revive = new MyRevive() {
				@Override
				public void toSettlement() {
					settle(false);
				}
			};
			GStage.addToLayer(GLayer.ui, revive);
		}
	}

	/** The hero of roleID gets its hearts back, on the ground where it fell; the run goes on. */
	public static void reBirth(int roleID) {
		MyRole role = MyGamePlayData.role;
		role.hp = MyRole.getHpMax(roleID);
		role.y = MyRole.GROUND;
		role.speedY = 0;
		role.jumpNum = 0;
		isDeathFly = false;
	}

	/**
	 * Ends the run, won or not, into the mode's settlement screen: a won normal level opens the
	 * next one and keeps its best score; an inferno stage counts the goals met as stars and, won,
	 * opens the next stage; the endless run keeps its best distance.
	 */
	private void settle(boolean isWin) {
		MyGamePlayData.isRankOver = isWin;
		MySettlementData.gold += MySettlementData.gold * goldPercent / 100;
		MySettlementData.score += MySettlementData.score * scorePercent / 100;
		if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend) {
			if (isWin) {
				int id = MyGamePlayData.generalModeRankID;
				MyData.gameData.getRankOpen()[id] = 1;
				MyData.gameData.getRankScore()[id - 1] = Math.max(MyData.gameData.getRankScore()[id - 1], MySettlementData.getScore());
			}
			setScreen(new MySettlementScreen());
		} else if (MyGamePlayData.modeType == MyConstant.ModeType.inferno) {
			MyGamePlayData.finishNum = (isGoal(infernoTask.getTaskType1(), infernoTask.getTarget1()) ? 1 : 0)
					+ (isGoal(infernoTask.getTaskType2(), infernoTask.getTarget2()) ? 1 : 0)
					+ (isGoal(infernoTask.getTaskType3(), infernoTask.getTarget3()) ? 1 : 0);
			if (isWin)
				MyData.gameData.getInfernoOpen()[MyGamePlayData.infernoRankID] = 1;
			setScreen(new MyInfernoSettlementScreen());
		} else {
			if (MyData.gameData.getMaxDistance() < MyGamePlayData.distance)
				MyData.gameData.setMaxDistance(MyGamePlayData.distance);
			setScreen(new MyEndlessSettlementScreen());
		}
	}

	private static boolean isGoal(MyConstant.TaskType type, int target) {
		return MySettlementData.getTaskNum(type) >= target;
	}

	/** Opens the pause panel; its return to the menu goes to the mode's map or prop screen. */
	void pause() {
		new MyGamePause() {
			@Override
			public void toMean() {
				if (MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend)
					setScreen(new MyNormalMapScreen());
				else if (MyGamePlayData.modeType == MyConstant.ModeType.inferno)
					setScreen(new MyInfernoMapScreen());
				else
					setScreen(new MyPropScreen());
			}
		};
	}

	@Override
	public void dispose() {
		MyRankUI.squatPressedIndex = 0;
		GStage.clearAllLayers();
	}

	/** The back key pauses. */
	@Override
	public void exitAction(boolean isBack) {
		pause();
	}
}
