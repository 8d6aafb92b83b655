/*
 * Builds a top bar showing power, gold and diamond counts plus back, add and mission buttons,
 * slides it into view, and refreshes the counts every frame from MyData.gameData. init builds the
 * actors through initButtons and attaches one listener to the whole group, which plays a sound
 * chosen by the touched actor's name. Each act call rewrites the three numbers, clamping negatives
 * to 0, then runTimeCount shows either a countdown or the max image beside the power icon.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTaskDialog;

/**
 * Declared abstract, so only subclasses of it can be created.
 */
public abstract class  MyMenuBar extends MyGroup{

	/**
	 * These are private and never assigned in this class, so each is 0 when handed to a GNumSprite
	 * as its first value; act replaces the shown numbers on the next frame.
	 */
	private int data_power;
	private int data_gold;
	private int data_diamond;

	private GNumSprite num_gold;
	private GNumSprite num_diamond;
	private GNumSprite num_power;
	/**
	 * time and max share the slot beside the power icon, and runTimeCount keeps only one of them
	 * visible at a time.
	 */
	private GNumSprite time;
	private MyImage max;

	@Override
	public void init() {
		initButtons();
		// One listener on the group serves every button, because touch events on child actors
		// bubble up to it with the child as target.
		addListener(new MyInputListener());
	}
	private void initButtons(){
		MyImgButton button_back = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC001), 60, 25, "back", 4);
		MyImage image_power = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC003), 213, 25, 4);

		// Placed relative to image_power, so the power icon must be created first.
		max = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC011), image_power.getX()+25, image_power.getY()-2, 4);
		time = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC010), data_power, ":",0,4);
		time.setPosition(211, 24);
		MyImgButton button_addpower = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC006), 295, 25, "power", 4);
		num_power = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC008), data_power, "",0,1);
		num_power.setPosition(150, image_power.getY()-2);
		MyImage image_gold = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC004), 425, 25, 4);
		MyImgButton button_addgold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC006), 513, 25, "gold", 4);
		num_gold = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC008), data_gold, "",0,1);
		num_gold.setPosition(375, image_gold.getY()-2);
		MyImage image_diamond = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC005), 645, 25, 4);
		MyImgButton button_adddiamond = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC006), 726, 25, "diamond", 4);
		num_diamond = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC008), data_diamond, "",0,1);
		num_diamond.setPosition(590, image_diamond.getY()-2);
		MyImgButton button_mission = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC009), 800, 25, "mission", 4);

		//任务领取特效
		GEffectGroup effect=new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_RENWU).create(button_mission.getX(), button_mission.getY(), effect);


		//添加到容器中
		addActor(button_back);
		addActor(image_power);addActor(time);addActor(max);
		addActor(button_addpower);addActor(num_power);
		addActor(image_gold);
		addActor(button_addgold);addActor(num_gold);
		addActor(image_diamond);
		addActor(button_adddiamond);addActor(num_diamond);
		addActor(button_mission);

		// The badge is checked only once, while the bar is built, so it does not appear or vanish
		// later in this code.
		if (MyTaskDialog.isTaskRewardCanGet()) {
			MyImage image_badge = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC014), 830, 15, 4);
			image_badge.setScale(0.8f);
			addActor(image_badge);
		}


		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TILI).create(
				image_power.getX(), image_power.getY(), effect);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JINBI).create(
				image_gold.getX(), image_gold.getY(), effect);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_ZUANSHI).create(
				image_diamond.getX(), image_diamond.getY(), effect);



		// These plus-sign effects are parented to this group rather than to effect.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JIAHAO).create(
				button_addpower.getX(), button_addpower.getY(), this);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JIAHAO).create(
				button_addgold.getX(), button_addgold.getY(), this);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JIAHAO).create(
				button_adddiamond.getX(), button_adddiamond.getY(), this);


		addActor(effect);
		// Starts 50 units lower and moves up by 50 over 0.3 s, ending at y = 0; exitAction runs
		// the same move in reverse.
		setPosition(0, -50);
		addAction(Actions.moveBy(0, 50, 0.3f, Interpolation.pow5Out));
	}
	/**
	 * Only moves the bar back to y = -50; it does not remove it from the stage.
	 */
	public void exitAction(){
		addAction(Actions.moveBy(0, -50, 0.3f, Interpolation.pow5Out));
	}
	/**
	 * At a power of 10 or more it shows max; otherwise it formats MyData.runTime as minutes and
	 * seconds, so a runTime of 65 gives "01:05" and 75 gives "01:15".
	 */
	private void runTimeCount(float delta){
		if (MyData.gameData.getPower()>=10) {
			time.setVisible(false);
			max.setVisible(true);
		}else {
			// The cast applies to runTime before the division, so fractions of a second are
			// dropped.
			int minute=(int)MyData.runTime/60;
			int second=(int)MyData.runTime%60;
			String powerTime;
			if(second<10){
				powerTime="0"+minute+":0"+second;
			}else{
				powerTime="0"+minute+":"+second;
			}

			time.setVisible(true);
			time.setNum(powerTime);

			max.setVisible(false);
		}
	}

	@Override
	public void exit() {

	}
	@Override
	public void act(float delta) {
		super.act(delta);

		// The null checks let act run safely before initButtons has created the sprites.
		if(num_power!=null){
			String num=Long.toString(MyData.gameData.getPower());
			if(MyData.gameData.getPower()<0){
				num="0";
			}
			num_power.setNum(num);
		}
		if(num_gold!=null){
			String num=Long.toString(MyData.gameData.getGold());
			if(MyData.gameData.getGold()<0){
				num="0";
			}
			num_gold.setNum(num);
		}
		if(num_diamond!=null){
			String num=Long.toString(MyData.gameData.getDiamond());
			if(MyData.gameData.getDiamond()<0){
				num="0";
			}
			num_diamond.setNum(num);
		}
		// Runs after the counts so the power slot matches the power shown this frame.
		runTimeCount(delta);
	}
	class MyInputListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer claims the touch, and scene2d sends touchUp only to listeners
			// whose touchDown returned true.
			return pointer == 0;
		}
		@Override
		public void touchUp(InputEvent event, final float x, final float y,
				int pointer, int button) {
			// The target is the deepest actor hit; actors without a name give null and are
			// ignored.
			Actor tempActor=event.getTarget();
			String index=tempActor.getName();
			if(index!=null&&pointer<=1){
				System.out.println(index);
				// Each named button only plays a sound here.
				if(index.equals("back")){		//返回
					GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				}else if(index.equals("power")){	//体力
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				}else if(index.equals("gold")){	//金币
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				}else if(index.equals("diamond")){ //钻石
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				}else if(index.equals("mission")){	//任务
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				}
				super.touchUp(event, x, y, pointer, button);
			}
		}
	}
}
