/*
 * Builds the shop dialog: a background, a title, a clipped horizontal strip of gift cards for
 * indices 2 to 8, left and right arrows, and, when ads are enabled, an ad-reward panel and
 * possibly a tutorial overlay. The static tables are indexed by gift index and read by initGift to
 * lay out each card. `init` must run after construction: it creates the groups, fills them through
 * getGroup and slides the content in. Each touch on the dialog reaches MyInputListener, which
 * dispatches on the touched actor's name: the arrows scroll the strip in 186-unit steps, and digit
 * names buy the matching gift with diamonds or through a payment dialog or message.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyShopDialog extends MyGroup implements MyDialog{
	
	/**
	 * Read only by the no-argument constructor to choose the starting scroll position.
	 */
	public  static int positionID;
	
	/**
	 * Card background per background slot; initGift uses slot 2 for every index above 1.
	 */
	private  static int[] gift_backgroud_image = {PAK_ASSETS.IMG_SHOP21,PAK_ASSETS.IMG_SHOP22,PAK_ASSETS.IMG_SHOP20};
	/**
	 * Card title per title slot 0 to 2, chosen in initGift from the gift index.
	 */
	private  static int[] gift_title_image = {PAK_ASSETS.IMG_SHOP7,PAK_ASSETS.IMG_SHOP8,PAK_ASSETS.IMG_SHOP9};
	/**
	 * Gift picture per gift index; getGroup builds only indices 2 to 8, and initGift overwrites
	 * slots 4 to 6 when isNoSdk is set.
	 */
	private  static int[] gift_image = {0,0,PAK_ASSETS.IMG_SHOP14,PAK_ASSETS.IMG_SHOP13,PAK_ASSETS.IMG_SHOP17,PAK_ASSETS.IMG_SHOP18,PAK_ASSETS.IMG_SHOP19,PAK_ASSETS.IMG_SHOP16,PAK_ASSETS.IMG_SHOP15};
	/**
	 * Diamond count drawn on a card only when its index is 1.
	 */
	private  static int[] diamondsNum = {0,40,40,0,0,0,0,0,0};
	
	/**
	 * Displayed price and quantity per gift index; the purchase branches in MyInputListener use
	 * their own literal amounts, not these arrays.
	 */
	private  static int[] price = {25,30,15,100,2,6,15,20,180};
	private  static int[] propNum = {80,80,5000,50000,20,65,180,10,100};
	
	private GClipGroup clip_shop;
	private Group group;
	private Group group_shop;
	/**
	 * Current scroll step, clamped to 0..3 by the arrow handlers; the strip offset is -186 times
	 * this value.
	 */
	private int gift_index;
	
	float touchDownX ;
	float moveX ;
	float draggedX;
	
	/**
	 * Set on each getGroup call; when true the strip is narrowed and shifted right to make room
	 * for the ad panel.
	 */
	private boolean isAD;
	private GGroupEx videoEx;
	private GGroupEx gGroupEx;
	
	public MyShopDialog(){
		getPosition(positionID);
	}
	
	public MyShopDialog(int id){
		getPosition(id);
	}
	
	@Override
	public void init() {
		initGroup();
		addActor(getGroup());
		
		addListener(new MyInputListener());
		
		// The dialog sits 480 units down and its content group slides up by 480 over 0.3 s, so the
		// content comes to rest at screen y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3F, Interpolation.pow5Out));
	}

	@Override
	public void exit() {
		
	}
	
	/**
	 * Same mapping as the constructors; see getPosition.
	 */
	public void setPosition(int id){
		getPosition(id);
	}
	
	private void initGroup(){
		group = new Group();
		group_shop = new Group();
		clip_shop = new GClipGroup();
	}
	
	@Override
	public Group getGroup() {
		isAD = MyUITools.isNoAandBestirAd();
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05),424,260,4);
		
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP2),424,75,4);
		
		// With the ad panel the visible window spans x 238 to 795, leaving the left side for the
		// panel at x 148; without it the window spans x 50 to 790.
		clip_shop.setClip(isAD?238:50,110,isAD?557:740,340);
		clip_shop.setPosition(0,0);

		// Cards sit 183 units apart: without ads index 2 is at x 150 and index 8 at
		// 150+6*183=1248; with ads they start at 333 and end at 1431.
		for (int i = 2; i < 9; i++) {
			initGift((isAD?333:150)+(i-2)*(183),286,i,group_shop);
		}
		clip_shop.addActor(group_shop);
		
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(clip_shop);
		
		// Added before the arrows so the arrow buttons draw above the panel.
		if (isAD) {
			addLookVideo();
		}
		
		getButton();
		
		// The tutorial hint appears only with the ad panel, during the main quest, and until the
		// shop tutorial is marked done.
		if (isAD&&MyData.teach.isMainQuest()&&!MyData.teach.isShop()) {
			addADtitle();
		}
		return group;
	}
	
	/**
	 * Modal hint that blocks touches everywhere except a 60 by 60 hole around the ad button at
	 * (152, 410); lifting a finger on any blocker removes the whole overlay.
	 */
	public void addADtitle(){
		gGroupEx=new GGroupEx();
		gGroupEx.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				gGroupEx.remove();
			}
		});
		
		float x = 152;
		float y = 410;
		
		MyImage imgImage = new MyImage(PAK_ASSETS.IMG_BLACK, x, y,4,Touchable.disabled);
		imgImage.setTouchable(Touchable.disabled);
		Actor actor1 = new Actor();
		Actor actor2 = new Actor();
		Actor actor3 = new Actor();
		Actor actor4 = new Actor();
		// The four blank actors frame the hole: below y 380, left of x 122, right of x 182, and
		// above y 440, so a touch inside the hole falls through to the ad button.
		actor1.setBounds(0, 0, 848, y-30);
		actor2.setBounds(0, y-30, x-30, 60);
		actor3.setBounds(x+30, y-30, 848-(x+30), 60);
		actor4.setBounds(0, y+30, 848, 480-(y+30));
		gGroupEx.addActor(imgImage);
		gGroupEx.addActor(actor1);
		gGroupEx.addActor(actor2);
		gGroupEx.addActor(actor3);
		gGroupEx.addActor(actor4);
		
		SpineActor rolePlayer = new SpineActor(MyUITools.roleInset[2]);
		rolePlayer.setPosition(630,150);
		gGroupEx.addActor(rolePlayer);
		
		MyImage base = new MyImage(PAK_ASSETS.IMG_JIAOXUE006,754,280,4);
		gGroupEx.addActor(base);
		
		base.setScaleX(0.5f);
		
		Label nameLabel = new Label("点击广告得好礼，每天可领取3次",new Label.LabelStyle(MyAssets.font,new Color(0xff6600ff)));
		nameLabel.setPosition(400, 260);
		
		gGroupEx.addActor(nameLabel);
		
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(152, 410,gGroupEx);
		
		group.addActor(gGroupEx);
	}
	
	/**
	 * Rebuilds the ad panel from scratch, dropping any previous one; it runs from getGroup, when
	 * the countdown drops below zero, and after a rewarded ad.
	 */
	private void addLookVideo(){
		if (videoEx!=null) {
			videoEx.remove();
			videoEx.clear();
		}
		videoEx = new GGroupEx();
		group.addActor(videoEx);
		
		MyImage base = new MyImage(PAK_ASSETS.IMG_GUANGGAO8,148,286,4);
		videoEx.addActor(base);
		
		MyImgButton kan = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO3), 152, 410,"",4);
		videoEx.addActor(kan);
		
		MyImage shuaxin = new MyImage(PAK_ASSETS.IMG_GUANGGAO15, 128, 345,4);
		
		final GNumSprite time = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO20), "0", ":", 0, 4);
		time.setPosition(153, 368);
		
		// counts down the ad cooldown every frame
		time.addAction(
				Actions.repeat(RepeatAction.FOREVER, 
						Actions.run(new Runnable(){
					// The runnable keeps its own copy of the cooldown, read from MyData.shopADtime
					// when the panel is built.
					double t = MyData.shopADtime; 
					public void run(){
						
						t -= GStage.getDelta();
						// The cast drops the fraction, so 59.7 seconds shows as 00:00:59.
						time.setNum(secondToTime((long)t));
						if (t<0) {
							addLookVideo();
						}
					}
				})));
		// touchUp first dismisses the tutorial overlay and saves the shop-tutorial flag as record
		// 3, then plays the ad; on success it grants 888 gold, 10 diamonds and 10 power, sets a
		// 3600-second cooldown and rebuilds the panel so the button shows disabled with the timer.
		kan.addListener(new MyInputListener() {
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					
				if (gGroupEx!=null) {
					gGroupEx.remove();
					gGroupEx.clear();
					MyData.teach.setShop(true);
					GRecord.writeRecord(3, MyData.teach);
				}
				
				MyUITools.showViodelAd(new ShowAdCallBack() {
					
					@Override
					public void success() {
						FreeGift.freeAdCancel();
						MyData.gameData.addDiamond(10);
						MyData.gameData.addPower(10);
						MyData.gameData.addGold(888);
						MyHit.hint("获得金币X888,钻石X10,体力X10", Color.WHITE,25);
						MyData.shopADtime = 3600;
						addLookVideo();
					}
					
					@Override
					public void fail() {
						
					}
					
					@Override
					public void cancel() {
						
					}
				}, MyUITools.AD_SHOP);
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
	
		// While the cooldown is positive the timer and refresh image are shown and the button is
		// greyed and untouchable; otherwise the timer is never attached, so its counting action
		// does not run.
		if (MyData.shopADtime>0) {
			videoEx.addActor(time);
			videoEx.addActor(shuaxin);
			kan.setColor(0.8f, 0.8f, 0.8f, 1);
			kan.setTouchable(Touchable.disabled);
		}
		
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHANGCHENG_BUTTON01).create(152, 410,videoEx);
	}
	
	 /**
	  * Formats seconds as hh:mm:ss with zero padding; for example 3725 gives 1 hour, 725 left, 12
	  * minutes, 5 seconds, so "01:12:05". Hours of 100 or more print without truncation.
	  */
	 private  String secondToTime(long second){   
	       long hours = second / 3600;           //转换小时   
	        second = second % 3600;                //剩余秒数   
	        long minutes = second /60 ;            //转换分钟   
	        second = second % 60;                  //剩余秒数 

	        String hS = "";
	        String mS = "";
	        String sS = "";
	        
	        if(hours<10)
	        	hS = "0";
	        if(minutes<10)
	        	mS = "0";
	        if(second<10)
	        	sS = "0";
	        
	        
	        
	        return hS + hours+":"+mS+minutes+":"+sS+second ; 
	} 

	 /**
	  * The button names "left" and "right" are what MyInputListener matches on.
	  */
	 public void getButton(){
		 MyImgButton button_left = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP0), 35, 280, "left",4);
		 
		 MyImgButton button_right = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP1), 810, 280, "right",4);
		 
		 group.addActor(button_left);  
		 group.addActor(button_right);
	 }
	 
	 /**
	  * Adds one card centred at (X, Y) to the given group; its price button is named with the
	  * index, which routes taps to the matching purchase branch.
	  */
	 public Group initGift(int X,int Y,int index,Group group){
		 int backgroud_id = index;
		 int title_id = 0;
		 
		 if (index>1) {
			backgroud_id = 2; 
		 }
		 
		 // Indices 2 and 3 use title 0, 4 to 6 use title 1 (title 0 when isNoSdk is set), and 7
		 // and 8 use title 2.
		 if (index>1&&index<4) {
			title_id = 0;
		} else if (index>3&&index<7) {
			title_id = 1;
			
			if (GameSpecial.isNoSdk)
				title_id = 0;	
			
		} else if (index>6) {
			title_id = 2;
		}
		 
		 
		 // Overwrites the shared static tables on each call, so the changed pictures, prices and
		 // quantities for slots 4 to 6 remain for later dialogs too.
		 if (GameSpecial.isNoSdk) {
			gift_image[4] = 486;
			gift_image[5] = 485;
			gift_image[6] = 485;
			
			price[4] = 25;
			price[5] = 45;
			price[6] = 65;
			
			propNum[4] = 10000;
			propNum[5] = 20000;
			propNum[6] = 30000;
		}
		 
		 MyImage image_gift_backgroud = new MyImage(MyAssetsTools.getRegion(gift_backgroud_image[backgroud_id]), X, Y,4);
		 image_gift_backgroud.setTouchable(Touchable.enabled);
		 
		 MyImage image_gift_title = new MyImage(MyAssetsTools.getRegion(gift_title_image[title_id]), X, Y-142,4);
		 
		 MyImage image_gift_diamonds = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP11), X, Y-110,4);
		 
		 GNumSprite diamondsNumber = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER12), diamondsNum[index], "", 0, 4);
		 diamondsNumber.setPosition(X+30, Y-110);
		 
		 MyImage image_gift = new MyImage(MyAssetsTools.getRegion(gift_image[index]), X,Y-20,4);
		 
		 GNumSprite prop_Num = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "X"+propNum[index], "X", -2, 4);
		 prop_Num.setPosition(X+4, Y+78);
		 
		 MyImgButton button_price = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP4), X, Y+121, index+"",4);
		 
		 GNumSprite gift_price = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER11), price[index], "", -4, 4);
		 gift_price.setPosition(X-12, Y+119+6);
		 
		 
		 MyImage image_yuan ;
		 // Choose the currency icon next to the price; under isNoSdk every card uses the same icon
		 // as the diamond-priced cards 2, 3, 7 and 8.
		 if (index == 2||index == 3||index == 7||index == 8||GameSpecial.isNoSdk) {
			 image_yuan = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER139), X+30, Y+119+6,4);
		}else {
			 image_yuan = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SHOP5), X+18, Y+119+6,4);
		}
		
		 group.addActor(image_gift_backgroud);
		 
		 // Cards above index 1 show a title, a picture and a quantity; index 1 shows a diamond
		 // count instead.
		 if (index>1) {
			 group.addActor(image_gift_title);
		 }
		 
		 if(index==1){
			 group.addActor(image_gift_diamonds);
			 group.addActor(diamondsNumber);
		 }
		 
		 if (index>1) {
			 group.addActor(image_gift);
			 group.addActor(prop_Num);
		 }
		 
		 group.addActor(button_price);
		 
		 MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_SHANGCHENG_BUTTON01).create(button_price.getX(), button_price.getY(),group);
		 
		 group.addActor(gift_price);
		 group.addActor(image_yuan);
		 
		 // Called once per card, so the strip gets one move listener per card; the first size
		 // passed is 8*184=1472 with the ad panel and 7*184=1288 without.
		 group.addListener(MyUItools.getMoveListener(group,(isAD?8:7)*184,740,5,true));  
		 
		 return group;
	 }
	 
	 /**
	  * Maps an entry id to a scroll step and strip offset: ids 0 and 1 start at the left, 2 at
	  * step 1 (-186), 3 at step 3 (-558); any other id changes nothing.
	  */
	 public void getPosition(int id){
		 switch (id) {
		case 0:
			gift_index = 0;
			group_shop.setPosition(0, 0);
			break;
		case 1:
			gift_index = 0;
			group_shop.setPosition(0, 0);
			break;

		case 2:
			gift_index = 1;
			group_shop.setPosition(-186, 0);
			break;
			 
		case 3:
			gift_index = 3;
			group_shop.setPosition(-558, 0);
			
		default:
			break;
		}
	 }
	 /**
	  * For example step 2 puts the strip at x -372.
	  */
	 public void leftAndRightPosition(int id){
		 group_shop.setPosition(0-id*186, 0);
	 }
	 

	/**
	 * Used on the dialog and as the base for the ad-button listener; touchDown accepts only
	 * pointer 0, so only the first finger gets touchUp.
	 */
	class MyInputListener extends InputListener{

		@Override
		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			return pointer==0;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
			final Actor tempActor = event.getTarget();
			// Unnamed actors such as plain images return null here and are ignored.
			String index = tempActor.getName();
			
			if (index==null||pointer>1) {
				return;
			}
			
			if(index.equals("left")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				
				// Each arrow moves one step and clamps to 0..3, so extra taps at either end change
				// nothing.
				gift_index--;
				gift_index = Math.max(gift_index, 0);
				leftAndRightPosition(gift_index);
			}else if(index.equals("right")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				gift_index++;
				gift_index = Math.min(3, gift_index);
				leftAndRightPosition(gift_index);
			}else if(index.equals("0")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Indices 0, 1 and, outside isNoSdk, 4 to 6 branch on getAB: 0 opens a
				// MySureDialog with its lbid, anything else sends a GMessage code.
				if (GMain.payInter.getAB() == 0) {
					MySureDialog.lbid = 0;
					group.addActor(new MySureDialog());
				}else {
					GMessage.send(3);				
				}
			}else if(index.equals("1")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				if (GMain.payInter.getAB() == 0) {
					MySureDialog.lbid = 1;
					group.addActor(new MySureDialog());
				}else {
					GMessage.send(4);				
				}
			}else if(index.equals("2")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Diamond purchases check the balance first, then deduct the cost and add the
				// reward; on a short balance only a hint appears and nothing changes.
				if(MyData.gameData.getDiamond()>=15){
					MyData.gameData.addDiamonds(-15);
					MyData.gameData.addGolds(5000);
					// Saves the game data as record 0 right after this purchase.
					GRecord.writeRecord(0, MyData.gameData);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("成功获得金币X5000", Color.WHITE,75);
				}else{
					MyHit.hint("钻石不足", new Color(Color.WHITE),75);
				}
			}else if(index.equals("3")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				if(MyData.gameData.getDiamond()>=100){
					MyData.gameData.addDiamonds(-100);
					MyData.gameData.addGolds(50000);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("成功获得金币X50000", Color.WHITE,75);
				}else{
					MyHit.hint("钻石不足", new Color(Color.WHITE),75);
				}	
			}else if(index.equals("4")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				
				// Under isNoSdk slots 4 to 6 become diamond-for-gold trades matching the
				// overwritten tables: 25 for 10000, 45 for 20000, 65 for 30000.
				if (GameSpecial.isNoSdk) {
					if(MyData.gameData.getDiamond()>=25){
						MyData.gameData.addDiamonds(-25);
						MyData.gameData.addGolds(10000);
						GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
						MyHit.hint("成功获得金币X10000", Color.WHITE,75);
					}else{
						MyHit.hint("钻石不足", new Color(Color.WHITE),75);
					}	
				}else {			
					if (GMain.payInter.getAB() == 0) {
						MySureDialog.lbid = 2;
						group.addActor(new MySureDialog());
					}else {
						GMessage.send(0);				
					}
				}
			}else if(index.equals("5")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				
				if (GameSpecial.isNoSdk) {
					if(MyData.gameData.getDiamond()>=45){
						MyData.gameData.addDiamonds(-45);
						MyData.gameData.addGolds(20000);
						GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
						MyHit.hint("成功获得金币X20000", Color.WHITE,75);
					}else{
						MyHit.hint("钻石不足", new Color(Color.WHITE),75);
					}	
				}else {			
					if (GMain.payInter.getAB() == 0) {
						MySureDialog.lbid = 3;
						group.addActor(new MySureDialog());
					} else {
						GMessage.send(1);				
					}
				}					
			}else if(index.equals("6")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				
				if (GameSpecial.isNoSdk) {
					if(MyData.gameData.getDiamond()>=65){
						MyData.gameData.addDiamonds(-65);
						MyData.gameData.addGolds(30000);
						GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
						MyHit.hint("成功获得金币X30000", Color.WHITE,75);
					}else{
						MyHit.hint("钻石不足", new Color(Color.WHITE),75);
					}	
				}else {			
					if (GMain.payInter.getAB() ==0) {
						MySureDialog.lbid = 4;
						group.addActor(new MySureDialog());
					}else {
						GMessage.send(2);				
					}
				}	
			}else if(index.equals("7")){// 体力
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Trades 20 diamonds for 10 power.
				if(MyData.gameData.getDiamond()>=20){
					MyData.gameData.addDiamonds(-20);
					MyData.gameData.addPowers(10);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("成功获得体力X10", Color.WHITE,75);
				}else{
					MyHit.hint("钻石不足", new Color(Color.WHITE),75);
				}
			}else if(index.equals("8")){// 体力
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Trades 180 diamonds for 100 power.
				if(MyData.gameData.getDiamond()>=180){
					MyData.gameData.addDiamonds(-180);
					MyData.gameData.addPowers(100);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("成功获得体力X100", Color.WHITE,75);
				}else{
					MyHit.hint("钻石不足", Color.WHITE,75);
				}
			}
		}
	}
}
