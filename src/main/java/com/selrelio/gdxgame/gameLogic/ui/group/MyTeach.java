/*
 * Walks the player through scripted prompts tied to how far the map has run. Each frame, act calls
 * teach, which compares MyRank.playMap.getRunOverX() against fixed thresholds (0, 1110, 1808,
 * 2692, 2850). Each threshold fires once, guarded by its own flag. A firing step pauses play and
 * adds a dimming rectangle, a tip image, a map image and an invisible touch zone to MyRank.rankUI,
 * plus a bobbing hand image to this group. Touching the zone removes that overlay, resumes play,
 * and either sets a squat press on MyRankUI or calls role.toJump. The static flags and
 * MyUITools.isTeachFinished are the state other classes can read.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankUI;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyTeach extends GGroupEx {
	/**
	 * One flag per step, set when that step's actors are created and never cleared here, so each
	 * step appears at most once per instance.
	 */
	private boolean isAddTeach1, isAddTeach2, isAddTeach3, isAddTeach4,
			isAddTeach5;
	/**
	 * Static, so they are shared across instances; step 1 resets both to false, and they turn true
	 * only when the squat or jump step is built.
	 */
	public static boolean isShowJump, isShowSquat;
	/**
	 * Full-screen blocker created in step 1 and removed only in the last step's touchUp.
	 */
	private Actor actorBg;

	@Override
	public void act(float delta) {
		// Runs children's actions, such as the hand bobbing, before the threshold checks for this
		// frame.
		super.act(delta);
		teach();
	}

	private void teach() {

		// Needs the distance to be exactly 0, so this only fires if the group is acting while the
		// run has not yet advanced.
		if (MyRank.playMap.getRunOverX() == 0 && !isAddTeach1) {
			MyUITools.isTeachFinished = false;
			isShowJump = false;
			isShowSquat = false;
			isAddTeach1 = true;
			
			actorBg = new Actor();
			// Being a touchable actor with full-screen bounds, it takes touches meant for rankUI
			// actors added before it until step 5 removes it.
			actorBg.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
			MyRank.rankUI.addActor(actorBg);
		}
		// 添加引导2：蹲下引导
		if (MyRank.playMap.getRunOverX() >= 1110 && !isAddTeach2) {
			// Set before pausing so later frames skip this block even while the game stays paused.
			isAddTeach2 = true;
			// 设置暂停
			MyFail.setPause();
			// 创建蒙板
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
			mengban.setColor(MyGamePlayData.mengBanColor);
			// 添加提示框
			MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAOXUE004), 424,
					240, 4);
			// 添加小怪
			MyImage chan = new MyImage(
					MyAssets.mapObjectsAtlas.findRegion("056"), 0, 340,
					0);
			// 添加手指
			MyImage hand = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG016), 70,
					278, 4);

			// 添加蹲下区域
			Actor actor = new Actor();
			// Touch zone covering x 30 to 140 and y 370 to 480; only a touch inside it ends this
			// step.
			actor.setBounds(30, 370, 110, 110);

			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(chan);
			// Added after the mask and tip so it sits above them and is hit first.
			MyRank.rankUI.addActor(actor);
			// The hand belongs to this group rather than rankUI, hence the plain removeActor in
			// the listener.
			addActor(hand);
			// 设置手指动作
			Action action = Actions.sequence(Actions.repeat(
					-1,
					Actions.sequence(
							Actions.moveBy(0, 10, 0.3f, Interpolation.sine),
							Actions.moveBy(0, -10, 0.3f, Interpolation.sine))));
			// Repeat count -1 loops forever; each cycle moves 10 up then 10 down over 0.6 s, so
			// the hand never drifts.
			hand.addAction(action);
			// 监听
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					// 移除提示框
					MyRank.rankUI.removeActor(tip);
					// 移除蒙板
					MyRank.rankUI.removeActor(mengban);
					// 移除小怪
					MyRank.rankUI.removeActor(chan);
					// 移除手指
					removeActor(hand);
					// 设置恢复游戏状态
					MyUItools.setALLRun();
					// 模拟蹲下状态
					MyRankUI.squatPressedIndex = 1;

					// Returning true claims the touch so touchUp is delivered to this listener for
					// the same pointer.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
					// 把模拟的蹲下状态恢复为未按下状态
					MyRankUI.squatPressedIndex = 0;
					// 移除区域actor
					actor.remove();
					// Clearing after remove drops the listener and actions, so the zone cannot
					// fire again.
					actor.clear();
				}
			});

			// Only marks the squat step as shown; nothing here clears it later.
			isShowSquat = true;
		}
		// 添加引导3：蹬跳引导
		if (MyRank.playMap.getRunOverX() >= 1808 && !isAddTeach3) {
			// At a distance of 2000, steps 2 and 3 are both past their thresholds, and only these
			// flags keep them from repeating.
			isAddTeach3 = true;
			// 设置暂停
			MyFail.setPause();
			// 创建蒙板
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
			mengban.setColor(MyGamePlayData.mengBanColor);
			// 添加提示框
			MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAOXUE003), 424,
					240, 4);
			// 添加怪
			MyImage chan = new MyImage(
					MyAssets.mapObjectsAtlas.findRegion("054"), 708, 340,
					0);

			// 添加可蹬跳的区域
			Actor actor = new Actor();
			// Zone spans x 705 to 815, around the map image at 708 and the hand at 70 + 711 = 781.
			actor.setBounds(705, 370, 110, 110);

			// 添加手指
			MyImage hand = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG016), 70 + 711,
					278, 4);
			// 设置手指动作
			Action action = Actions.sequence(Actions.repeat(
					-1,
					Actions.sequence(
							Actions.moveBy(0, 10, 0.3f, Interpolation.sine),
							Actions.moveBy(0, -10, 0.3f, Interpolation.sine))));
			// Same endless 10-unit bob as the squat hand.
			hand.addAction(action);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);
			addActor(hand);
			// 监听
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					// 移除提示框

					MyRank.rankUI.removeActor(tip);
					// 移除蒙板
					MyRank.rankUI.removeActor(mengban);
					// 移除小怪
					MyRank.rankUI.removeActor(chan);
					// 移除手指
					removeActor(hand);
					// 设置恢复游戏状态
					MyUItools.setALLRun();
					// 蹬跳
					MyGamePlayData.role.toJump();

					// Touching resumes play and triggers the jump immediately, before touchUp
					// removes the zone.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {

					actor.remove();
					actor.clear();
				}
			});

			// Set here only; steps 4 and 5 reuse the jump layout without touching this flag.
			isShowJump = true;
		}
		// 添加引导4：连蹬跳引导
		if (MyRank.playMap.getRunOverX() >= 2692 && !isAddTeach4) {
			// Repeats step 3's layout and tip image at a later distance for a second jump.
			isAddTeach4 = true;
			// 设置暂停
			MyFail.setPause();
			// 创建蒙板
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
			mengban.setColor(MyGamePlayData.mengBanColor);
			// 添加提示框
			MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAOXUE003), 424,
					240, 4);
			// 添加怪
			MyImage chan = new MyImage(
					MyAssets.mapObjectsAtlas.findRegion("054"), 708, 340,
					0);
			// 添加可蹬跳的区域
			Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);
			// 添加手指
			MyImage hand = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG016), 70 + 711,
					278, 4);

			// 设置手指动作
			Action action = Actions.sequence(Actions.repeat(
					-1,
					Actions.sequence(
							Actions.moveBy(0, 10, 0.3f, Interpolation.sine),
							Actions.moveBy(0, -10, 0.3f, Interpolation.sine))));
			// Hand action and attach order match step 3, with the zone again placed above the
			// mask.
			hand.addAction(action);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);
			addActor(hand);
			// 监听
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {

					// 移除提示框

					MyRank.rankUI.removeActor(tip);
					// 移除蒙板
					MyRank.rankUI.removeActor(mengban);
					// 移除小怪
					MyRank.rankUI.removeActor(chan);
					// 移除手指
					removeActor(hand);
					// 设置恢复游戏状态
					MyUItools.setALLRun();
					// 蹬跳
					MyGamePlayData.role.toJump();

					// Claims the touch so the matching touchUp removes this zone.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {

					actor.remove();
					actor.clear();
				}
			});

		}
		// 添加引导5：连蹬跳引导
		if (MyRank.playMap.getRunOverX() >= 2850 && !isAddTeach5) {
			// Last step; its touchUp also ends the whole sequence.
			isAddTeach5 = true;
			// 设置暂停
			MyFail.setPause();
			// 创建蒙板
			GShapeSprite mengban = new GShapeSprite();
			mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
			mengban.setColor(MyGamePlayData.mengBanColor);
			// 添加提示框
			MyImage tip = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIAOXUE002), 424,
					240, 4);
			// 添加怪
			MyImage chan = new MyImage(
					MyAssets.mapObjectsAtlas.findRegion("054"), 708, 340,
					0);
			// 添加可蹬跳的区域
			Actor actor = new Actor();
			actor.setBounds(705, 370, 110, 110);

			// 添加手指
			MyImage hand = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG016), 70 + 711,
					278, 4);
			// 设置手指动作
			Action action = Actions.sequence(Actions.repeat(
					-1,
					Actions.sequence(
							Actions.moveBy(0, 10, 0.3f, Interpolation.sine),
							Actions.moveBy(0, -10, 0.3f, Interpolation.sine))));
			// The hand is attached to this group last, as in the earlier steps.
			hand.addAction(action);
			MyRank.rankUI.addActor(mengban);
			MyRank.rankUI.addActor(tip);
			MyRank.rankUI.addActor(chan);
			MyRank.rankUI.addActor(actor);
			addActor(hand);
			// 监听
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
										 int pointer, int button) {
					// 移除提示框

					MyRank.rankUI.removeActor(tip);
					// 移除蒙板
					MyRank.rankUI.removeActor(mengban);
					// 移除小怪
					MyRank.rankUI.removeActor(chan);
					// 移除手指
					removeActor(hand);
					// 设置恢复游戏状态
					MyUItools.setALLRun();
					// 蹬跳
					MyGamePlayData.role.toJump();

					// Claims the touch so the final touchUp below runs.
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {
					actor.clear();
					// Removes the step-1 blocker, so touches reach the actors beneath it again.
					actorBg.remove();
					actor.remove();
					actorBg.clear();
					// Marks the sequence as done, undoing the false set in step 1.
					MyUITools.isTeachFinished = true;

				}
			});

		}

	}
}
