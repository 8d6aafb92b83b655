/*
 * Shows a revive prompt over a dimmed screen, with a countdown bar laid over the revive button.
 * init resets the timer and sets the static isStop flag, which makes act advance time every frame.
 * While time is 5 or less, the bar's clip width shrinks by 0.4 per frame. After that, act opens a
 * revive gift once when autoPop is set, or else calls the subclass's toSettlement and frees the
 * group. Tapping "revive" stops the countdown and adds a gift panel chosen by the revive count.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Abstract because toSettlement is left for subclasses.
 */
public abstract class MyRevive extends MyGroup{
	private Group group;
	MyImage image_progress;
	private float time=0;
	/**
	 * Static and shared: getGroup, act and failparAction's runnable all write it, so two bars
	 * running at once would shrink the same value.
	 */
	public static float failparLength;
	/**
	 * True while the countdown runs; addRevive and a "giftBuy" touch clear it, which freezes act's
	 * timer.
	 */
	public static boolean isStop;
	/**
	 * Limits the automatic gift to one, after which cancelling the gift leads to settlement.
	 */
	private boolean isLastRevive;
	/**
	 * When true, act skips the countdown entirely.
	 */
	boolean test;
	@Override
	public void init() {
		// init restarts the countdown from zero and switches it on.
		time = 0;
		GSound.playSound(PAK_ASSETS.SOUND_BUNENGDAOXIA);
		isStop = true;
		group = new Group();
		// getGroup fills the field group, so group must be created on the line before.
		addActor(getGroup());
		addListener(new MyInputListener());
	}
	@Override
	public void exit() {
		
	}
	private Group getGroup(){
		GEffectGroup effect=new GEffectGroup();
		GShapeSprite mengban=new GShapeSprite();
		// A full-screen rectangle in mengBanColor that dims the game behind the prompt.
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		group.addActor(mengban);
		MyImage image_role=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION3), 441, 242, 4);
		group.addActor(image_role);
		
		// Endless mode picks a different description image.
		MyImage image_describle=new MyImage(MyAssetsTools.getRegion(MyGamePlayData.modeType==MyConstant.ModeType.endLess?PAK_ASSETS.IMG_RESURRECTION4:PAK_ASSETS.IMG_RESURRECTION2), 545, 112, 4);
		group.addActor(image_describle);
		if(MyGamePlayData.modeType==MyConstant.ModeType.GourdLegend){
			// Shows the distance left as task length minus 11 minus distance; a length of 500 and
			// a distance of 300 give 189.
			GNumSprite num_length=new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), MyRank.generalModeTask.getLength()-11-MyGamePlayData.distance, "", -3, 0);
			num_length.setScale(0.9f);
			num_length.setPosition(522, 95);
			group.addActor(num_length);
		}
		
		MyImgButton button_revive=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION0), 413, 345, "revive", 4);
		button_revive.setScale(0.99f);
		group.addActor(button_revive);
		
		image_progress=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1), button_revive.getX(), button_revive.getY()+8, 4);
		// The bar's full width becomes the starting length that act shrinks.
		failparLength = image_progress.getWidth();
		group.addActor(image_progress);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_FUHUOANNIU).create(button_revive.getX(), button_revive.getY(), effect);
		group.addActor(effect);
		return group;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if(test){
			return;
		}
		if (isStop) {
			// A non-zero getAB forces time to 6, so time + delta is over 5 and the countdown ends
			// this frame.
			if(GMain.payInter.getAB()!=0){
				time=6;
			}
			time += delta;
			// With no SDK the countdown also ends at once, and isLastRevive skips the auto gift,
			// so act goes straight to settlement.
			if(GameSpecial.isNoSdk){
				time = 6;
				isLastRevive = true;
			}
			if (time <= 5) {
				
				// The step is per frame and not scaled by delta: a 200-wide bar needs 500 frames
				// to empty.
				failparLength -= 0.4f;
				if (failparLength <= 0) {
					image_progress.setTouchable(Touchable.disabled);
					// Once empty, the bar stops taking touches, and clear drops its actions and
					// listeners.
					image_progress.clear();
				}
				// The width is clamped at 0 so a negative length never reaches the clip area.
				image_progress.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1).getRegionX(),
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1).getRegionY() - image_progress.getHeight(),
						Math.max(failparLength, 0), image_progress.getHeight());
			}else{
					// On the first timeout with autoPop, addRevive sets isStop to false, so this
					// branch runs only once.
					if (GameSpecial.autoPop && !isLastRevive) {
						addRevive();
						isLastRevive = true;
					} else {
						toSettlement();
						free();
					}
				}
		}
	}
	/**
	 * repeat(-1) runs the runnable forever, once per frame while the image is on stage, shrinking
	 * the shared failparLength.
	 */
	public static Action failparAction(final MyImage img) {
		return	Actions.repeat(-1, Actions.run(new Runnable() {
			@Override
			public void run() {

				failparLength -= 0.4f;
				if (failparLength <= 0) {
					img.setTouchable(Touchable.disabled);
					img.clear();
				}
				img.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1).getRegionX(),
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1).getRegionY() - img.getHeight(),
						failparLength, img.getHeight());
			}
		}));
	}
	private void addFreeBirth(){
		Group freeBirth = new Group();
		GShapeSprite mengban=new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT32), 424, 210, 4);

		MyImage image_labelPrice = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT21), 545, 325, 4);

		MyImgButton button_buy=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION0), 555, 420, "giftBuy", 4);

		SpineActor spine_role = new SpineActor(MyUITools.roleInset[9]);
		spine_role.setPosition(630,220);
		spine_role.setAnimation(0, "animation", true);

		MyImage image_progress=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1), button_buy.getX(), button_buy.getY()+8, 4);
		failparLength = image_progress.getWidth();
		image_progress.addAction(failparAction(image_progress));

		freeBirth.addActor(image_panel);
		freeBirth.addActor(button_buy);
		freeBirth.addActor(spine_role);
		freeBirth.addActor(image_labelPrice);
		freeBirth.addActor(image_progress);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(button_buy.getX(), button_buy.getY(), freeBirth).setRotation(-80);
		
		button_buy.addListener(new MyInputListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				MyHit.hint("获得终极冲刺X1,生命接力X1,钻石X10", new Color(1,1,1,1), 25);
				MyRank.revive.free();
				MyGift.addYDFHLB();
				MyData.gameData.setGetFreebirth(true);
				revive();
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		group.addActor(freeBirth);
	}
	/**
	 * Stops the countdown. The first revive gets the scfh gift only when getAB is 0 and isSouGou
	 * is off; every other case gets fhlb.
	 */
	private void addRevive(){
		isStop = false;
		if (MyData.gameData.getReviveNum()==0) {
			if(GMain.payInter.getAB()==0&&!GameSpecial.isSouGou){
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.scfh));
			}else{
				group.addActor(MyGift.getInstance().getGift(MyGift.gift.fhlb));
			}
		}else if (MyData.gameData.getReviveNum()==1) {
			group.addActor(MyGift.getInstance().getGift(MyGift.gift.fhlb));
		}else{
			group.addActor(MyGift.getInstance().getGift(MyGift.gift.fhlb));
		}
	}

	/**
	 * Static, so gift code can call it: resumes all actors, respawns the current role, applies
	 * rush item 4, and resets indexRankRun.
	 */
	public static void revive(){
		MyUItools.setALLRun();
		MyRank.reBirth(MyGamePlayData.role_playId);
		MyRank.gameItem.eatItem_rush(4);
		MyGamePlayData.indexRankRun = 0;
	}
	class MyInputListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// As in the menu bar, only pointer 0 claims the touch, so touchUp sees only that
			// pointer.
			return pointer == 0;
		}
		@Override
		public void touchUp(InputEvent event, final float x, final float y,
				int pointer, int button) {
			Actor tempActor=event.getTarget();
			String index=tempActor.getName();
			if(index!=null&&pointer<=1){
				// Any name containing "giftBuy" stops the countdown, even when one of the checks
				// below also matches.
				if(index.contains("giftBuy")){
					isStop=false;
				}
				if (index.equals("revive")) {
					addRevive();
				}else if(index.equals("giftCancel") || index.equals("giftX")){
					if (isLastRevive) {
						toSettlement();
						free();
					}
				}
			}
		}
	}
	/**
	 * Called when the countdown or the last gift ends, right before free.
	 */
	public abstract void toSettlement();
}
