/*
 * Builds modal gift-pack popups on a scene2d stage and writes pack contents into the player's
 * saved data. getGift chooses panel art, an animated spine figure, buttons and a price label from
 * the gift type and from flags in GameSpecial, MySwitch and GMain.payInter.getAB(). It stacks them
 * in an inner group placed over a dim overlay in an outer group, and returns the outer group.
 * Buttons are told apart by actor name: "giftBuy" plus the type name, "giftCancel" or "giftX". One
 * MyInputListener on the inner group reads that name on touch-up and then sends a numeric GMessage
 * code, starts a rewarded video, or closes the popup. The static fields group, group1 and hintText
 * are shared by getGift, free, the listeners and the static add methods, so each getGift call
 * replaces the groups that free() later shrinks and removes.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.message.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.MyGamePause;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * Mixes static grant methods, which change MyData.gameData directly, with instance state that the
 * popup listeners read.
 */
public class MyGift {
	/**
	 * Inner popup group that holds the panel, buttons and label; the scale animations and the
	 * shared listener are attached here, and free() removes and clears it.
	 */
	private static Group group;
	/**
	 * Outer container that holds the full-screen overlay and, on top of it, group; getGift returns
	 * it so the caller can put it on a stage.
	 */
	private static Group group1;
	/**
	 * Each constant's name is appended to "giftBuy" to name the buy button, and the listener gets
	 * it back with substring(7), because "giftBuy" is seven characters long.
	 */
	public enum gift {
		xylb, xrlb, czlb, hhlb,jslb,fhlb,scfh,tylb,ydfh,hllb,cwlb,zzlb,jsdlb
	}

	/**
	 * Reset to false by every getGift call and set to true once a buy or a free claim is handled;
	 * while it is true the shared listener's touchDown returns false, so its touch-up handling
	 * stops for the rest of that popup.
	 */
	private boolean isSend;
	/**
	 * Set to true by the constructor and to false by getInstance before the holder is touched; see
	 * getInstance for the resulting order.
	 */
	public static boolean isNotNew;

	/**
	 * Taken from MyUITools.isNoAandBestirAd() at the start of each getGift; it switches xrlb and
	 * fhlb to their video-ad layouts, and the listener checks it again when fhlb is bought.
	 */
	private boolean isAd;
	/**
	 * Text describing what the last grant gave; addCZLB, addJSDLB, addHHLB, addXYLB, addZHIZUNLB
	 * and the fhlb ad-success callback write it.
	 */
	public static String hintText;
	/**
	 * Last instance built by the constructor; ss() and sf() call through it, so one MyGift must
	 * already be constructed or they fail on null.
	 */
	public static MyGift me;
	
	/**
	 * Set to true once an fhlb rewarded video succeeds; after that, fhlb popups use the paid
	 * layout and the buy press sends code 9 instead of playing another video. Nothing in this
	 * class sets it back to false.
	 */
	public boolean isAdFuHuo;
	
    /**
     * When true, closing a popup with cancel or X also calls MyGamePause.daojishi().
     */
    public static boolean isGamePause;

	

	/**
	 * Also runs once through the holder, which makes the holder's instance the first value of me
	 * unless another MyGift was built earlier.
	 */
	public MyGift() {
		isNotNew = true;
		me = this;
	}

	/**
	 * Order matters for isNotNew: on the first call the flag is set to false, then reading
	 * INSTANCE starts the holder's class initialisation, which runs the constructor and sets it
	 * back to true; on every later call the holder is already loaded, so the flag stays false.
	 */
	public static final MyGift getInstance() {
		isNotNew = false;
		return MyGiftHolder.INSTANCE;
	}

	/**
	 * Holder idiom: the JVM creates INSTANCE lazily and only once, when MyGiftHolder is first
	 * initialised.
	 */
	private static class MyGiftHolder {
		private static final MyGift INSTANCE = new MyGift();
	}

	/**
	 * 钻石购买
	 */
	public static void addDiamond20() {
		MyData.gameData.addDiamond(20);
	}

	public static void addDiamond65() {
		MyData.gameData.addDiamond(65);
	}

	public static void addDiamond180() {
		MyData.gameData.addDiamond(180);
	}

	/**
	 * Grants a fixed bundle, then marks the first unowned role among indexes 0 to 4 as purchased;
	 * for example, with roles 0 and 1 owned, role 2 is unlocked and i becomes 2.
	 */
	public static void addCZLB() {
		MyData.gameData.addDiamond(300);
		MyData.gameData.addGold(8888);
		MyData.gameData.addItemShield(10);
		MyData.gameData.addPower(10);
		MyData.gameData.addItemDeathFly(10);
		MyData.gameData.addItemRelay(5);

		int i = -1;

		// break stops after one role, so at most one role is granted per call; if all five are
		// owned, i stays -1 and the new-role suffix is left out of hintText.
		for (int j = 0; j < 5; j++) {
			if (!MyData.gameData.getRolePurchased()[j]) {

				// 购买人物
				MyData.gameData.getRolePurchased()[j] = true;
				i = j;
				break;
			}
		}

		hintText = "获得钻石X300,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5"
				+ (i != -1 ? ",并获得新角色" : "");

	}

	/**
	 * Grants the same bundle as addCZLB; when getAB() is 0, no roles are given, and otherwise
	 * roles 1 and 2 are both marked purchased.
	 */
	public static void addJSDLB() {
		MyData.gameData.addDiamond(300);
		MyData.gameData.addGold(8888);
		MyData.gameData.addItemShield(10);
		MyData.gameData.addPower(10);
		MyData.gameData.addItemDeathFly(10);
		MyData.gameData.addItemRelay(5);

		if (GMain.payInter.getAB() == 0) {
			hintText = "获得钻石X300,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5";
		} else {
			// The suffixes are evaluated before the two assignments below, so the text names only
			// the roles that were not owned before this call; with role 1 already owned, only the
			// role-2 suffix is added.
			hintText = "获得钻石X300,金币X8888,护盾X10,体力X10,终极冲刺X10,生命接力X5"
					+ (MyData.gameData.getRolePurchased()[1] ? "" : ",黑耀欧布")
					+ (MyData.gameData.getRolePurchased()[2] ? "" : ",爆炎欧布");
			MyData.gameData.getRolePurchased()[1] = true;
			MyData.gameData.getRolePurchased()[2] = true;
		}
	}

	/**
	 * Adds diamonds and fragments, then unlocks the first unowned mount among indexes 1 and 2;
	 * index 0 is never checked. With mount 1 owned and mount 2 not, t becomes 2 and the new-mount
	 * suffix is appended.
	 */
	public static void addHHLB() {
		MyData.gameData.addDiamond(400);
		MyData.gameData.addRoleFrag(100);

		int t = -1;

		for (int j = 1; j < 3; j++) {
			if (!MyData.gameData.getMountPurchased()[j]) {
				t = j;

				MyData.gameData.getMountPurchased()[j] = true;
				break;
			}
		}
		hintText = "获得钻石X400,进阶芯片X100" + (t != -1 ? ",并获得新坐骑" : "");
	}

	public static void addTYLB() {
		MyData.gameData.addItemShield(1);
		MyData.gameData.addDiamond(15);
		MyData.gameData.addGold(1500);
	}

	/**
	 * Unlocks the first magic index from 0 to 29 that is missing from getMagicHave() and raises
	 * the stored magic size by one to match; if all 30 are present, m stays -1 and nothing is
	 * added.
	 */
	public static void addXYLB() {
		MyData.gameData.addDiamond(150);
		MyData.gameData.addGold(6888);
		MyData.gameData.addItemShield(5);
		MyData.gameData.addItemDeathFly(5);
		MyData.gameData.addItemRelay(2);

		int m = -1;
		for (int k = 0; k < 30; k++) {
			if (!MyData.gameData.getMagicHave().contains(k)) {

				m = k;
				MyData.gameData.getMagicHave().add(k);
				MyData.gameData.setMagicSize(MyData.gameData.getMagicSize() + 1);
				break;
			}
		}
		hintText = "获得钻石X150,金币X6888,护盾X5,终极冲刺X5,生命接力X2"
				+ (m != -1 ? ",并获得新装备" : "");
	}

	/**
	 * Also used by the fhlb rewarded-video success path in the listener.
	 */
	public static void addSCFHLB() {
		MyData.gameData.addItemShield(1);
		MyData.gameData.addItemDeathFly(1);
	}

	public static void addYDFHLB() {	
		MyData.gameData.addItemDeathFly(1);
		MyData.gameData.addItemRelay(1);
		MyData.gameData.addDiamond(10);
	}

	public static void addJGLB() {
		MyData.gameData.addItemShield(2);
		MyData.gameData.addItemRelay(1);
		MyData.gameData.addItemDeathFly(1);
		MyData.gameData.addDiamond(50);
	}
	
	public static void addGGLB() {
		MyData.gameData.addDiamond(200);
		MyData.gameData.addGold(5000);
		MyData.gameData.addItemShield(5);
		MyData.gameData.addItemOpenFly(10);
		MyData.gameData.addItemDeathFly(5);
	}

	/**
	 * Sets the week time to 15 rather than adding to it, so buying again restarts the count at 15
	 * instead of extending it; addVIPGold does the same with 30.
	 */
	public static void addVIPSilver() {
		MyData.gameData.setBuyWeek(true);
		MyData.gameData.setWeekTime(15);
	}

	public static void addVIPGold() {
		MyData.gameData.setBuyMonth(true);
		MyData.gameData.setMonthTime(30);
	}

	/**
	 * Also sets the HDLB-received flag; the xrlb popup calls this from both its X button and its
	 * non-ad buy path.
	 */
	public static void addHDLB() {
		MyData.gameData.addItemShield(10);
		MyData.gameData.addGold(1000);
		MyData.gameData.addDiamond(50);
		MyData.gameData.setGetHDLB(true);
	}

	public static void addHUOLILB() {
		MyData.gameData.addDiamond(150);
		MyData.gameData.addGold(2888);
		MyData.gameData.addItemRelay(2);
		MyData.gameData.addItemDeathFly(5);
	}

	public static void addCHANGWANLB() {
		MyData.gameData.addDiamond(250);
		MyData.gameData.addGold(5888);
		MyData.gameData.addItemOpenFly(10);
		MyData.gameData.addItemShield(5);
		MyData.gameData.addItemDeathFly(5);
	}

	/**
	 * Grants a fixed bundle, then, only when getAB() is not 0, unlocks at most one extra item,
	 * checked in this order: role 3, mount 1, role 4. The flags are read before any change, so for
	 * example with role 3 owned and mount 1 not, only mount 1 is unlocked and its name is added to
	 * hintText.
	 */
	public static void addZHIZUNLB() {
		MyData.gameData.addDiamond(400);
		MyData.gameData.addGold(8888);
		MyData.gameData.addPower(10);
		MyData.gameData.addItemRelay(10);
		MyData.gameData.addItemShield(10);
		MyData.gameData.addItemDeathFly(10);
		
		boolean isGetJZ = MyData.gameData.getRolePurchased()[3];
		boolean isGetFC = MyData.gameData.getMountPurchased()[1];
		boolean isGetDD = MyData.gameData.getRolePurchased()[4];
		
		hintText = "获得400钻石,8888金币,体力x10,终极冲刺x10,护盾x10,生命接力x10";
		
		 // When getAB() is 0 the branch is empty and hintText keeps only the base bundle text.
		 if (GMain.payInter.getAB() == 0) {
			
		 }else{
			 if (!isGetJZ) {
				MyData.gameData.getRolePurchased()[3] = true;
				hintText+=",闪电欧布";
			}else if (!isGetFC) {
				MyData.gameData.getMountPurchased()[1] = true;
				hintText+=",旋风之翼";
			}else if (!isGetDD) {
				MyData.gameData.getRolePurchased()[4] = true;
				hintText+=",三位一体";
			}
		 }
		

	}

	/**
	 * Makes the actor invisible at once, waits 0.8 s, then fades it in over 0.3 s; getGift applies
	 * it to the X button when GameSpecial.delay is set.
	 */
	private void addAphleAction(Actor actor) {
		Action aphla0 = Actions.alpha(0, 0);
		Action deAction = Actions.delay(.8f);
		Action aphla1 = Actions.alpha(1, .3f);
		actor.addAction(Actions.sequence(aphla0,deAction, aphla1));
	}

	/**
	 * Adds an invisible 848x480 actor that carries touchActor's name; because the listener
	 * dispatches on the touched actor's name, a touch anywhere on it counts as pressing that
	 * button. Actors added to group afterwards are hit-tested above it and keep their own names.
	 * touchActor must not be null and group must already exist.
	 */
	private void touchAnyWhere(Actor touchActor) {
		Actor actor = new Actor();
		actor.setBounds(0, 0, 848, 480);
		actor.setName(touchActor.getName());
		group.addActor(actor);
	}
	
	/**
	 * Builds a new popup for type and returns the outer group with the inner group scaling in; the
	 * caller must add the result to a stage.
	 */
	public Group getGift(gift type) {

		isAd = MyUITools.isNoAandBestirAd();
		isSend = false;
		
		// Map movement stays blocked until a close path sets isCanMove back to true.
		MyNormalMapScreen.isCanMove = false;

		// Fresh groups on every call; the static references now point here, so free() and the
		// listeners act on this popup only.
		group = new Group();
		group1 = new Group();
		
		// Touches on child buttons bubble up to this listener, and event.getTarget() gives the
		// child that was hit, which is how one listener serves every button.
		group.addListener(new MyInputListener());
		
		
		/**
		 * 蒙版
		 */
		GShapeSprite mengban=new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		/**
		 * 面板
		 */
		MyImage image_panel = null;
		/**
		 * 内容文字标签
		 */
		MyImage image_label = null;
		/**
		 * 价格标签
		 */
		MyImage image_labelPrice = null;
		/**
		 * 说明标签
		 */
		MyImage image_labelDescrible = null;
		/**
		 * 购买按钮
		 */
		MyImgButton button_buy = null;
		/**
		 * 取消按钮
		 */
		MyImgButton button_cancel = null;
		/**
		 * 关闭按钮
		 */
		MyImgButton button_x = null;
		/**
		 * 价格
		 */
		GNumSprite num_cost = null;
		SpineActor spine_role = null;
		/**
		 * 价格
		 */
		Label label = null;

		// Indexed by id, the layout's price slot, to fill the price text; for example id 3 gives
		// 25, id 13 gives 14, id 16 gives 25, and id 5 gives 0.01 or 0.1 depending on
		// MySwitch.isYiFen.
		float[] price = { 2, 6, 15, 25, 30, (MySwitch.isYiFen!=0 ? 0.01f : 0.1f), 15,0.1f,2,8,20,10, 
                30, 14, 21, 28, 25 };

		// Stays -1 for xylb and xrlb; neither sets image_label, so the price lookup further down
		// is not reached for them.
		int id=-1;//价格数组下标
		
		// Verb used in the price text; the label block below switches it to the purchase wording
		// for some getAB() values.
		String lqOrgm = "领取";
		
		switch (type) {
		/**
		 * 主界面充值礼包
		 */
		
		case czlb:
			// Cleared again by the cancel and X path in the listener.
			MyCoverScreen.isShowCZLB = true;
			
			// When both GameSpecial flags are set, giftType 0, 1 or 2 replaces this popup with the
			// layout for id 13, 14 or 15, and the outer break skips the standard layout. The
			// listener reads the same giftType to send 13, 14 or 15.
			if (GameSpecial.isShowNewLB&&GameSpecial.isAddLB) {
				switch (GameSpecial.giftType) {
				case 0:
					id = 13;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT44),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT40), 105, 185,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);

					break;
				case 1:
					id = 14;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT43),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT41), 112, 185,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);

					break;
				case 2:
					id = 15;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT45),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT42), 106, 196,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);

					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);
					break;
				}
				
				break;
			}
			

			id = 3;

			// Defaults to role 4 for the spine figure when every role is already owned, in which
			// case no price sprite is built.
			int roleNum = 4;
			

			int jCost = 0;
			boolean isShowText = false;

			// Finds the first unowned role so the figure and price match what addCZLB would
			// unlock; with roles 0 and 1 owned, roleNum is 2 and jCost is
			// roleData.get(2).getBuyCost().
			for (int j = 0; j < 5; j++) {
				if (!MyData.gameData.getRolePurchased()[j]) {
					roleNum = j;
					jCost = MyCharacter.roleData.get(j).getBuyCost();
					isShowText = true;

					break;
				}
			}


			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT06), 424, 210,4);

			

			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT07), 105, 185,4);
			
			if (isShowText) {
				image_labelPrice=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT08), 575, 330,4);
				
				num_cost=new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT26),jCost,"",-4, 4);
				num_cost.setPosition(605, 342);
				num_cost.setRotation(-17);
				
				
			}

			
			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[roleNum]);
			spine_role.setPosition(650, 250);
			spine_role.setAnimation(0, "animation", true);

			break;
			
		// Free claim popup: it has no price and its own button listener grants the items directly.
		case xylb:
			id = -1;
			

			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC012), 424, 210,4);
			
			//内容
			image_labelDescrible=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC013), 550, 315,4);
			
			// An empty name means the shared group listener matches neither its buy nor its close
			// branch for this button, so only the listener added below acts.
			button_buy=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 555,420, "",4);
			
			spine_role = new SpineActor(MyUITools.roleInset[6]);
			spine_role.setScale(1.3f);
			spine_role.setFlip(true, false);
			spine_role.setPosition(650, 220);
			spine_role.setAnimation(0, "animation", true);
			
			button_buy.addListener(new MyInputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					return true;
				}
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Set first so the shared listener rejects any further touches while the popup
					// shrinks.
					isSend=true;
					MyNormalMapScreen.isCanMove = true;
					
					
					MyData.gameData.addGold(100);
					MyData.gameData.addItemDeathFly(1);
					MyData.gameData.addItemOpenFly(1);
					MyData.gameData.addItemShield(1);	
					MyHit.hint("恭喜你获得金币X100，终极冲刺X1，护盾X1,开局冲刺X1", Color.WHITE, 25);
					// 缩小后移除
					Action action=Actions.scaleTo(0, 0,.3f,Interpolation.swingIn);
					Action free=new GSimpleAction(){
						public boolean act(float delta) {
							group.remove();
							group.clear();
							group1.remove();
							group1.clear();
							
							ss();
							return true;
						}
					};
					group.addAction(Actions.sequence(action,free));
				}
			});
			
			break;
			
		// Uses the same switch to the id 13 to 15 layouts as czlb when both GameSpecial flags are
		// set.
		case hhlb:
			
			if (GameSpecial.isShowNewLB&&GameSpecial.isAddLB) {
				switch (GameSpecial.giftType) {
				case 0:
					id = 13;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT44),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT40), 105, 185,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);

					break;
				case 1:
					id = 14;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT43),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT41), 112, 185,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);

					break;
				case 2:
					id = 15;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT45),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT42), 109, 196,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);
					break;
				}
				
				break;
			}
			
			id = 4;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT06), 424, 210,4);
			// Mount 2 is the default figure when both mounts 1 and 2 are owned; in that case no
			// price or description is shown.
			int j = 2;
			int jCost1 = 0;
			boolean isShowText1 = false;

			// Scans mounts 1 and 2 in the same order as addHHLB, so the preview and price match
			// the mount a purchase would unlock.
			for (int i = 1; i < 3; i++) {
				if (!MyData.gameData.getMountPurchased()[i]) {
					j = i;
					jCost1 = MyMount.mountData.get(i).getBuyCost();
					isShowText1 = true;

					break;
				}
			}

			

			if (isShowText1) {
				image_labelPrice=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT18), 575, 330,4);
				
				//内容
				image_labelDescrible=new MyImage(MyAssetsTools.getRegion(j==2?PAK_ASSETS.IMG_GIFT34:PAK_ASSETS.IMG_GIFT13), 570, 300,4);
				
				num_cost=new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT26),jCost1,"",-4, 4);
				num_cost.setPosition(575, 335);
				num_cost.setRotation(-17);
				
			}

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.mountInset[j]);
			spine_role.setPosition(600, 250);
			spine_role.setAnimation(0, "animation", true);

			break;
			
			
			
		// Alternative layouts as in czlb, but when GMessage.isGiftRandom is set the type is
		// re-rolled with GTools.getRandom(1, 2) first. Storing the roll in GameSpecial.giftType
		// keeps the listener's code in step with the layout shown.
		case jsdlb:
			if (GameSpecial.isShowNewLB&&GameSpecial.isAddLB) {
				if (GMessage.isGiftRandom) //随机礼包类型
					GameSpecial.giftType=GTools.getRandom(1, 2);
				
				switch (GameSpecial.giftType) {
				case 0:
					id = 13;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT44),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT40), 105, 185,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);

					break;
				case 1:
					id = 14;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT43),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT41), 112, 185,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					spine_role = new SpineActor(MyUITools.roleInset[4]);
					spine_role.setScale(.8f);
					spine_role.setPosition(640, 245);
					spine_role.setAnimation(0, "animation", true);

					break;
				case 2:
					id = 15;
					image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT45),
							424, 210,4);
					
					
					image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT42), 109, 196,4);
					
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
							320, 410, "giftBuy" + type,4);
					
					 // Previews the first missing item in the same order addZHIZUNLB grants: role
					 // 3, then mount 1, then role 4; if all are owned, role 1 is shown with no
					 // price.
					 boolean isGetJZ = MyData.gameData.getRolePurchased()[3]; //闪电欧布
					 boolean isGetFC = MyData.gameData.getMountPurchased()[1]; //旋风之翼
					 boolean isGetDD = MyData.gameData.getRolePurchased()[4];
					
					 if (!isGetJZ) {
						 spine_role = new SpineActor(MyUITools.roleInset[3]);
							spine_role.setScale(.8f);
							spine_role.setPosition(640, 245);
							spine_role.setAnimation(0, "animation", true);
								
							image_labelPrice = new MyImage(
									MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT08), 575,
									330, 4);

							num_cost = new GNumSprite(MyAssetsTools
									.getRegion(PAK_ASSETS.IMG_GIFT26), MyCharacter.roleData
									.get(3).getBuyCost(), "", -4, 4);
							num_cost.setPosition(605, 342);
							num_cost.setRotation(-17);
							
				
					}else if (!isGetFC) {
						 spine_role = new SpineActor(MyUITools.mountInset[1]);
							spine_role.setScale(.8f);
					        spine_role.setPosition(662, 250);
					        spine_role.setAnimation(0, "animation", true);
					        
					        image_labelPrice = new MyImage(
									MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT18), 575,
									330, 4);

								image_labelDescrible = new MyImage(
										MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT13), 570,
										300, 4);

								num_cost = new GNumSprite(MyAssetsTools
										.getRegion(PAK_ASSETS.IMG_GIFT26), MyMount.mountData
										.get(1).getBuyCost(), "", -4, 4);
								num_cost.setPosition(575, 335);
								num_cost.setRotation(-17);

					}else if (!isGetDD) {
						 spine_role = new SpineActor(MyUITools.roleInset[4]);
							spine_role.setScale(.8f);
							spine_role.setPosition(640, 245);
							spine_role.setAnimation(0, "animation", true);
								
							image_labelPrice = new MyImage(
									MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT08), 575,
									330, 4);

							num_cost = new GNumSprite(MyAssetsTools
									.getRegion(PAK_ASSETS.IMG_GIFT26), MyCharacter.roleData
									.get(4).getBuyCost(), "", -4, 4);
							num_cost.setPosition(605, 342);
							num_cost.setRotation(-17);
					}else{
						 spine_role = new SpineActor(MyUITools.roleInset[1]);
							spine_role.setScale(.8f);
							spine_role.setPosition(640, 245);
							spine_role.setAnimation(0, "animation", true);
							
							
					}

					break;
					
				}
				
				break;
			}

			// Standard layout; id 16 selects price[16] and matches code 16 sent on purchase.
			id = 16;

			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT06), 424, 210,4);
			
			// Shows role 9 as the figure when roles 1 and 2 are both owned or when getAB() is 0;
			// otherwise no spine is built and a description image is shown instead, so spine_role
			// stays null and is skipped when actors are added.
			if (MyData.gameData.getRolePurchased()[1]&&MyData.gameData.getRolePurchased()[2]) {
				
				 spine_role = new SpineActor(MyUITools.roleInset[9]);
				 spine_role.setPosition(660, 245);
				 spine_role.setAnimation(0, "animation", true);
				 
			}else {
				if (GMain.payInter.getAB()==0) {
					 spine_role = new SpineActor(MyUITools.roleInset[9]);
					 spine_role.setPosition(660, 245);
					 spine_role.setAnimation(0, "animation", true);
				}else {
					//内容
					image_labelDescrible=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT05), 628, 220,4);	
				}
			}

			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT07), 105, 185,4);
			
			
		
			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			break;
			
			
			
		// Has no image_label, so no price label or price image is added for this type.
		case jslb:
			id = 6;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT06), 424, 210,4);
			

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[5]);
			spine_role.setFlipX(true);
			spine_role.setScale(.8f);
			spine_role.setPosition(630, 245);
			spine_role.setAnimation(0, "animation", true);

			break;

		// In ad mode before any ad revive, the label art is hidden; with priceBlur 0 a touchable
		// description named "giftCancel" is added, so tapping it closes the popup like the cancel
		// button.
		case fhlb:
			
			id = 9;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT19), 424, 210,4);
			
			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT20), 110, 185,4);
			
			if (isAd&&!isAdFuHuo) {
				image_label.setVisible(false);
				
				if (GameSpecial.priceBlur==0) {
					image_labelDescrible=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO21), 550, 470,5);
					image_labelDescrible.setTouchable(Touchable.enabled);
					image_labelDescrible.setName("giftCancel");
				}
					
			}
			
			image_labelPrice=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT21), 545, 325,4);
			
			
			

			

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[9]);
			spine_role.setPosition(620, 250);
			spine_role.setAnimation(0, "animation", true);

			break;

		case scfh:
			id = 7;

			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT09), 424, 210,4);
			
		

			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT10), 105, 185,4);
			
			image_labelPrice=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT21), 530,300,4);

		

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[7]);
			spine_role.setPosition(630, 240);
			spine_role.setAnimation(0, "animation", true);

			break;

		case ydfh:
			id = 8;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT32), 424, 210,4);
			
		
			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT33), 110, 185,4);
			
			
			
			image_labelPrice=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT21), 545,325,4);

			
			

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[8]);
			spine_role.setPosition(630, 220);
			spine_role.setAnimation(0, "animation", true);

			break;
			
		// The same MySwitch.isYiFen flag picks both this label art and price[5].
		case tylb:
			id = 5;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT24), 424, 210,4);
			
			image_label = new MyImage(
					MyAssetsTools.getRegion(MySwitch.isYiFen!=0 ? PAK_ASSETS.IMG_GIFT25 : PAK_ASSETS.IMG_GIFT10), 105, 185,4);
			
			

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[3]);
			spine_role.setPosition(660, 300);
			spine_role.setAnimation(0, "animation", true);

			break;

		// Free pack: in ad mode the buy button plays a video and the X button still gives the
		// smaller bundle; without ads there is only a named buy button.
		case xrlb:
			id = -1;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT36), 424, 210,4);
			
			if (isAd) {
				button_buy=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO3), 555, 420, "",4);
				
				//内容
				image_labelDescrible=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO10), 550, 315,4);
				
				
				// Named "" so the shared listener ignores it; its own touch-up grants addHDLB and
				// closes the popup.
				button_x = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT15), 670,
						44, "",4);
				button_x.addListener(new MyInputListener() {
					@Override
					public void touchUp(InputEvent event, float x,
							float y, int pointer, int button) {

						MyHit.hint("恭喜你获得钻石X50，金币X1000，护盾X1", Color.WHITE, 25);
						addHDLB();
						MyNormalMapScreen.isCanMove = true;

						free();

					}

					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {

						return true;
					}
				});
			}else {
				button_buy = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 555, 420, "giftBuy" + type,4);
			}
			
			// In ad mode this button is named "", so only this listener acts. Without ads it is
			// named "giftBuyxrlb", so after this listener grants addHDLB the shared listener also
			// handles it: no code matches "xrlb", but it still plays the button sound, sets
			// isSend, calls free() and re-enables map movement.
			button_buy.addListener(new MyInputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);

					if (isAd) {
						// The reward is granted only in success(); fail and cancel do nothing,
						// which leaves the popup open for another try.
						MyUITools.showViodelAd(new ShowAdCallBack() {
							@Override
							public void success() {
								FreeGift.freeAdCancel();
								MyHit.hint("恭喜你获得钻石X100，金币X2000，护盾X2",
										Color.WHITE, 25);
								
								MyData.gameData.addItemShield(2);
								MyData.gameData.addGold(2000);
								MyData.gameData.addDiamond(100);
								MyData.gameData.setGetHDLB(true);
								
								
								MyNormalMapScreen.isCanMove = true;

								free();

							}

							@Override
							public void fail() {

							}

							@Override
							public void cancel() {
							}
						}, 0);
					} else {
						MyHit.hint("恭喜你获得钻石X50，金币X1000，护盾X1", Color.WHITE, 25);
						addHDLB();
					}

				}

				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					return true;
				}
			});

			spine_role = new SpineActor(MyUITools.roleInset[4]);
			spine_role.setPosition(640, 220);
			spine_role.setAnimation(0, "animation", true);

			break;
			
			
		// Opens the id 13, 14 and 15 layouts directly, without the GameSpecial flag check.
		case hllb:
			id = 13;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT44), 424, 210,4);		

			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT40), 105, 185,4);

			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[0]);
			spine_role.setScale(.8f);
			spine_role.setPosition(640, 245);
			spine_role.setAnimation(0, "animation", true);

			break;
			
		case cwlb:
			id = 14;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT43), 424, 210,4);		

			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT41), 112, 185,4);
			
			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			spine_role = new SpineActor(MyUITools.roleInset[4]);
			spine_role.setScale(.8f);
			spine_role.setPosition(640, 245);
			spine_role.setAnimation(0, "animation", true);

			break;
			
		case zzlb:
			id = 15;
			image_panel = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT45), 424, 210,4);		

			image_label=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT42), 109, 185,4);
			
			button_buy = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48),
					320, 410, "giftBuy" + type,4);

			 // Same preview order as in jsdlb, but shown only when getAB() is not 0, matching when
			 // addZHIZUNLB grants the extra item; when it is 0, spine_role stays null.
			 boolean isGetJZ = MyData.gameData.getRolePurchased()[3]; //闪电欧布
			 boolean isGetFC = MyData.gameData.getMountPurchased()[1]; //旋风之翼
			 boolean isGetDD = MyData.gameData.getRolePurchased()[4];
			
			 	if (GMain.payInter.getAB() !=0) {
				
					if (!isGetJZ) {
						 spine_role = new SpineActor(MyUITools.roleInset[3]);
							spine_role.setScale(.8f);
							spine_role.setPosition(640, 245);
							spine_role.setAnimation(0, "animation", true);
								
							image_labelPrice = new MyImage(
									MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT08), 575,
									330, 4);

							num_cost = new GNumSprite(MyAssetsTools
									.getRegion(PAK_ASSETS.IMG_GIFT26), MyCharacter.roleData
									.get(3).getBuyCost(), "", -4, 4);
							num_cost.setPosition(605, 342);
							num_cost.setRotation(-17);	
							
					}else if (!isGetFC) {
						 spine_role = new SpineActor(MyUITools.mountInset[1]);
							spine_role.setScale(.8f);
					        spine_role.setPosition(662, 250);
					        spine_role.setAnimation(0, "animation", true);
					        
					        image_labelPrice = new MyImage(
									MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT18), 575,
									330, 4);

								image_labelDescrible = new MyImage(
										MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT13), 570,
										300, 4);

								num_cost = new GNumSprite(MyAssetsTools
										.getRegion(PAK_ASSETS.IMG_GIFT26), MyMount.mountData
										.get(1).getBuyCost(), "", -4, 4);
								num_cost.setPosition(575, 335);
								num_cost.setRotation(-17);	
								
					}else if (!isGetDD) {
						 spine_role = new SpineActor(MyUITools.roleInset[4]);
							spine_role.setScale(.8f);
							spine_role.setPosition(640, 245);
							spine_role.setAnimation(0, "animation", true);
								
							image_labelPrice = new MyImage(
									MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT08), 575,
									330, 4);

							num_cost = new GNumSprite(MyAssetsTools
									.getRegion(PAK_ASSETS.IMG_GIFT26), MyCharacter.roleData
									.get(4).getBuyCost(), "", -4, 4);
							num_cost.setPosition(605, 342);
							num_cost.setRotation(-17);	
							
					}else{
						 spine_role = new SpineActor(MyUITools.roleInset[1]);
							spine_role.setScale(.8f);
							spine_role.setPosition(640, 245);
							spine_role.setAnimation(0, "animation", true);
					         
						
					}
			}
			 	 
			break;
		}
		
		//中间
		if (type != gift.xrlb && type != gift.xylb&&type!=gift.scfh&&type!=gift.ydfh&&type!=gift.fhlb) {
			
			switch (GameSpecial.button) {
			case 0:
				button_cancel = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON46), 555, 410, "giftCancel",4);
				break;
			case 1:
				button_buy = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 555, 420,
						"giftBuy" + type,4);

				button_x = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT15), GameSpecial.addgetRightTop?185:695,
						44, "giftX",4);
			
				break;
			case 2:
				button_buy = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48), 555, 420,
						"giftBuy" + type,4);

				button_x = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT14), GameSpecial.addgetRightTop?185:670,
						50, "giftX",4);

				break;
				
				
			}
			// getAB() of 3 replaces the buy button once more, with art chosen by
			// GameSpecial.isButtonLinqu.
			if (GMain.payInter.getAB()==3) {
				button_buy = new MyImgButton(
						MyAssetsTools.getRegion(GameSpecial.isButtonLinqu?PAK_ASSETS.IMG_BUTTON54:PAK_ASSETS.IMG_BUTTON48), 555, 420,
						"giftBuy" + type,4);
			}
				
		}

		MyImage image_progress = null;

		// Revive packs: button mode 0 only adds cancel; modes 1 and 2 also add a countdown bar
		// over the buy button, driven by MyRevive.failparAction.
		if (type == gift.scfh || type == gift.ydfh||type==gift.fhlb) {
			switch (GameSpecial.button) {
			case 0:
				button_cancel = new MyImgButton(
						MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON46), 555, 410, "giftCancel",4);
				break;
			case 1:
				if (isAd&&type==gift.fhlb&&!isAdFuHuo) {
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO4), 555, 420, "giftBuy" + type,4);
					
					button_x = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT14), 695,
							44, "giftX",4);
					
					// The X button fades in after 1 s; when MyZP.ishaveZP is set, there is a 50%
					// chance it is renamed "giftBuy" plus type, so tapping it goes down the buy
					// path instead of closing.
					button_x.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1, .3f)));
					if (MyZP.ishaveZP) {
						if (Math.random()>.5f) {
							button_x.setName("giftBuy"+type);
						}
					}
					
				} else {
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION0), 555, 420, "giftBuy" + type,4);

					button_x = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT15), GameSpecial.addgetRightTop?185:695,
							44, "giftX",4);
				}
				
				image_progress=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1), button_buy.getX()+2, button_buy.getY()+8,4);
				// The bar's full width is stored in failparLength before failparAction is built
				// from it.
				MyRevive.failparLength=image_progress.getWidth();
				image_progress.addAction(MyRevive.failparAction(image_progress));
				// It is added again further down; scene2d's addActor first removes an actor from
				// its current parent, so it ends up in group once, on top.
				group.addActor(button_x);
				break;
			case 2:
				if (isAd&&type==gift.fhlb&&!isAdFuHuo) {
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO4), 555, 420, "giftBuy" + type,4);
					
					button_x = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT14), 695,
							44, "giftX",4);
					
					button_x.addAction(Actions.sequence(Actions.alpha(0),Actions.delay(1),Actions.alpha(1, .3f)));
					if (MyZP.ishaveZP) {
						if (Math.random()>.5f) {
							button_x.setName("giftBuy"+type);
						}
					}
					
				}else {
					button_buy = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION0), 555, 420, "giftBuy" + type,4);
					
					button_x = new MyImgButton(
							MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT14), GameSpecial.addgetRightTop?185:690,
							50, "giftX",4);
				}
				
				
				image_progress=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RESURRECTION1), button_buy.getX()+2, button_buy.getY()+8,4);
				MyRevive.failparLength=image_progress.getWidth();
				image_progress.addAction(MyRevive.failparAction(image_progress));
				group.addActor(button_x);
				break;
			}
		}

		/**
		 * 集合添加
		 */
		group1.addActor(mengban);
        // 创建礼包协助点击快捷按钮
		if (GameSpecial.isBuyALL) {
			
			// Runs before the panel and buttons are added, so the full-screen catcher lies
			// underneath them and takes only touches that land on none of them.
			touchAnyWhere(button_buy);
		}
		
		group.addActor(image_panel);
		if (spine_role != null)
			group.addActor(spine_role);
		
		if (button_x != null) {
			if (GameSpecial.delay) {
				addAphleAction(button_x);
			}
			group.addActor(button_x);
		}
		
		//右上方按钮x、y兼容
		if (GameSpecial.addgetRightTop&&type != gift.xrlb && type != gift.xylb) {
			MyImgButton imgB=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT35), 695,44, button_buy.getName(),4);
			
			group.addActor(imgB);
			
			if (isAd&&type==gift.fhlb&&!isAdFuHuo) {
				imgB.remove();
			}
		}
		
		
		// Price display depends on GameSpecial.price: 0 shows the label image, 1 shows nothing,
		// and 2 replaces the image with a text label built from price[id].
		if (image_label!=null) {
			if (GameSpecial.price==0) {
				group.addActor(image_label);
			}else if (GameSpecial.price==1) {
				
			}else if (GameSpecial.price==2) {
				if (GMain.payInter.getAB() ==2||GMain.payInter.getAB()==5) {
				   lqOrgm="购买";
			    }
				if (GMain.payInter.getAB() ==3&&!GameSpecial.isButtonLinqu) {
					   lqOrgm="购买";
				 }
				
				
				switch (GameSpecial.priceBlur) {
         		case 0: 
					// Centred on the 848-wide layout at x = 424 - width/2 and placed 10 px below
					// the top edge of the 480-high layout; with id 13 the amount shown is 14.
					label=new Label("点击"+lqOrgm+"立即支付"+price[id]+"元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font,MyUITools.color_price));
					label.setPosition(424-label.getWidth()/2, 480-label.getHeight()-10);
         		
         		 break;
         		case 1:
         			
         			label=new Label("点击"+lqOrgm+"立即支付"+price[id]+"元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font,Color.YELLOW));
					label.setPosition(424-label.getWidth()/2, 480-label.getHeight()-10);
         		
         			 break;
         		case 2:
         			// Short form at a fixed position near the buy button area.
         			label=new Label("仅需"+price[id]+"元", new Label.LabelStyle(MyAssets.font,MyUITools.color_price));
                    label.setPosition(590, 74);
       			
         		 break;
         		 
         		default:
         			
         			label=new Label("点击"+lqOrgm+"立即支付"+price[id]+"元，客服电话：4000000000", new Label.LabelStyle(MyAssets.font,MyUITools.color_price));
					label.setPosition(424-label.getWidth()/2, 480-label.getHeight()-10);
  
         			 break;

				}
			}
		}
		
		
		
		if (image_labelPrice!=null) {
			group.addActor(image_labelPrice);
		}
	
		if (image_labelDescrible!=null) {
			group.addActor(image_labelDescrible);
		}
		
		if (num_cost!=null) {
			group.addActor(num_cost);
		}
		
		

		// Added after the images so it is drawn and hit-tested above them.
		group.addActor(button_buy);
		

		if (image_progress != null) {
			group.addActor(image_progress);
		}

		if (button_cancel != null) {
			group.addActor(button_cancel);
		}

		
		if (label!= null) {
			group.addActor(label);
			// Added and then removed for the ad-mode fhlb popup, so that popup shows no price
			// text.
			if (isAd&&type==gift.fhlb&&!isAdFuHuo) {
				group.removeActor(label);
			}
		}

		/**
		 * 增加粒子
		 */
		GEffectGroup effectGift = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JIFEIDIAN_FLASH).create(424, 240, effectGift);
		group.addActor(effectGift);

		// Scales in from 0 around the layout centre (424, 240); without setOrigin the group would
		// grow from its bottom-left corner.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, .3f, Interpolation.swingOut));

		group1.addActor(group);
		return group1;
	}

	/**
	 * Shrinks the current inner group over 0.3 s, then removes and clears both groups. It acts on
	 * whatever the static fields hold, so getGift must have run first.
	 */
	public static void free() {
		Action action = Actions.scaleTo(0, 0, .3f, Interpolation.swingIn);
		Action free = new GSimpleAction() {

			public boolean act(float delta) {

				group.remove();
				group.clear();
				group1.remove();
				group1.clear();

				return true;
			}

		};

		group.addAction(Actions.sequence(action, free));
	}
	
	/**
	 * Non-static inner class, so it reads the isSend, isAd and isAdFuHuo fields of the MyGift that
	 * created it.
	 */
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Returning false tells scene2d not to send this touch's touch-up to this listener, so
			// secondary pointers and presses after isSend is set are dropped.
			if (isSend||pointer != 0) {
				return false;
			}

			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			// The target is the deepest actor hit; actors without a name give null and are ignored
			// below.
			String index = tempActor.getName();

			if (index == null || pointer > 1) {
				return;
			}
			if (index.contains("giftBuy")) {
				
				// Strips "giftBuy": for example "giftBuyczlb" becomes "czlb". Each branch sends
				// the same code getGift used as the price index for that layout.
				System.out.println(index.substring(7, index.length()));
				if (index.substring(7, index.length()).equals("scfh")) {
					GMessage.send(7);
				} else if (index.substring(7, index.length()).equals("ydfh")) {
					GMessage.send(8);
				} else if (index.substring(7, index.length()).equals("fhlb")) {
					
					// In ad mode the purchase is replaced by a rewarded video. On success,
					// hintText is set before addSCFHLB, which does not overwrite it, and then the
					// revive popup is freed and the player revived; fail or cancel sets
					// MyRevive.isStop.
					if (isAd&&!isAdFuHuo) {
						MyUITools.showViodelAd(new ShowAdCallBack() {
							@Override
							public void success() {
								isAdFuHuo=true;
								FreeGift.freeAdCancel();
								MyData.gameData.addSpendRMBs(1);
								MyData.gameData.addReviveNum();
								hintText = "获得护盾X1,终极冲刺X1,立即复活";
								MyGift.addSCFHLB();
								
								MyRank.revive.free();								
								MyRevive.revive();
							}

							@Override
							public void fail() {
								MyRevive.isStop = true;
							}

							@Override
							public void cancel() {
								MyRevive.isStop = true;
							}
						}, MyUITools.AD_FUHUO);
					}else {
						GMessage.send(9);
					}
				} else if (index.substring(7, index.length()).equals("czlb")) {
					
					// Reads the same giftType that chose the layout, so the id 13 to 15 layouts
					// send their matching codes.
					if (GameSpecial.isAddLB&&GameSpecial.isShowNewLB) {
						switch (GameSpecial.giftType) {
						case 0:
							GMessage.send(13);
							break;
						case 1:
							GMessage.send(14);
							break;
						case 2:
							GMessage.send(15);
							break;
						}
						
					    }else {	
					GMessage.send(3);
					}
				} else if (index.substring(7, index.length()).equals("hhlb")) {
					
					if (GameSpecial.isAddLB&&GameSpecial.isShowNewLB) {
						switch (GameSpecial.giftType) {
						case 0:
							GMessage.send(13);
							break;
						case 1:
							GMessage.send(14);
							break;
						case 2:
							GMessage.send(15);
							break;
						}
						
					    }else {
					GMessage.send(4);
					}
				} else if (index.substring(7, index.length()).equals("jslb")) {
					GMessage.send(6);
				} else if (index.substring(7, index.length()).equals("jsdlb")) {
					
					if (GameSpecial.isAddLB&&GameSpecial.isShowNewLB) {
						switch (GameSpecial.giftType) {
						case 0:
							GMessage.send(13);
							break;
						case 1:
							GMessage.send(14);
							break;
						case 2:
							GMessage.send(15);
							break;
						}
						
					    }else {
					GMessage.send(16);
					}
				} else if (index.substring(7, index.length()).equals("tylb")) {
					GMessage.send(5);
				} else if (index.substring(7, index.length()).equals("hllb")) {
					GMessage.send(13);
				} else if (index.substring(7, index.length()).equals("cwlb")) {
					GMessage.send(14);
				} else if (index.substring(7, index.length()).equals("zzlb")) {
					GMessage.send(15);
				}
				// Runs for every "giftBuy" name, including the fhlb video path, so the popup
				// closes at once and any ad callback finishes later.
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				
				isSend = true;
				
				free();
				
				MyNormalMapScreen.isCanMove = true;
				
				
			}
			// Close path; a renamed X button goes down the buy path above instead. It sets
			// MyRevive.isStop, resumes a paused game if isGamePause is set, and clears the
			// cover-screen and GameSpecial popup flags.
			if (index.equals("giftCancel") || index.equals("giftX")) {

				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				MyRevive.isStop = true;
				free();
				if (isGamePause) {
					
					MyGamePause.daojishi();
				}
				MyNormalMapScreen.isCanMove = true;
				MyCoverScreen.isCanback = false;
				MyCoverScreen.isShowCZLB = false;
				
				GameSpecial.isShowNewLB = false;
				GameSpecial.isCZorHH=0;
				
			}
		}

	}

	 /**
	  * Empty hooks reached through ss() and sf().
	  */
	 public void sendSuccess() {
	}

	 public void sendFail() {
	}
	
	  public static void ss() {
	      me.sendSuccess();
	    }

	    public static void sf() {
	      me.sendFail();
	    }
	
	/**
	 * Returns the inner group most recently built by getGift; setGroup replaces the reference that
	 * free() shrinks and removes.
	 */
	public static Group getGroup() {
		return group;
	}

	public static void setGroup(Group group) {
		MyGift.group = group;
	}



}
