/*
 * Shows the pet dialog. It has a clipped, scrollable strip of owned pets where a tap selects or
 * clears the active pet, and two buttons that grant a pet for 3000 gold or 50 diamonds, up to 10
 * times a day. When MyUITools.isNoAandBestirAd() holds and a pet from ids 30 to 35 is still
 * unowned, a video-ad button grants one with a cooldown. init builds everything through getGroup,
 * which calls initPet; initPet fills list_pet, which getPetID reads to pick the next unowned pet,
 * so it must run before any grant. One MyInputListener on the whole dialog tells taps apart by the
 * touched actor's name, and every grant updates and saves MyData, then plays an egg-to-pet reveal
 * whose "sure" button rebuilds the strip.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyPetComparator;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as both the dialog root and, through the inner listener, the input handler; all visible
 * content lives in group, which getGroup and initPet fill.
 */
public class MyPetDialog extends MyGroup implements MyDialog{
	/**
	 * Static, so all instances share it; touchDown clears it, touchDragged sets it once the finger
	 * moves more than 20 units, and touchUp ignores pet taps while it is set and resets it at the
	 * end.
	 */
	static boolean isDragged;
	/**
	 * Stat icon for each stat row in initPet, indexed in the same 0..6 order as its switch: magnet
	 * time, coin multiple, power time, escalator time, rush time, score percent, coin percent.
	 */
	private static int[] images = new int[] {PAK_ASSETS.IMG_PET8,PAK_ASSETS.IMG_PET9,PAK_ASSETS.IMG_PET10,PAK_ASSETS.IMG_PET11,PAK_ASSETS.IMG_PET12,PAK_ASSETS.IMG_PET13,PAK_ASSETS.IMG_PET14 };
	private Group group;
	private Group group_pet;
	private GClipGroup clip_pet;
	private MyImgButton button_bag,button_shop;
	private GEffectGroup effect;
	private MyImage image_circle, image_select;
	private List<MyPet> list_pet;
	/**
	 * Selected pet id copied from MyData.gameData on each initPet; -1 means none and hides the
	 * selection markers.
	 */
	private int selectID;
	/**
	 * x of the selected pet's frame plus 65, where the circle and check markers go; it keeps its
	 * previous value if no listed pet matches selectID.
	 */
	private float selectX;
	/**
	 * Reveal overlay for the latest grant; the "sure" branch of touchUp removes it, so only the
	 * most recent one is tracked.
	 */
	private Group group_petBuy;
	/**
	 * Stays null unless init added the ad area, and refreshADdiam needs it to be non-null.
	 */
	private GGroupEx adDiam;
	/**
	 * Set by the last action of the egg wobble; the reveal group polls it every frame and starts
	 * growing only once it is true.
	 */
	private boolean isShowCg;
	/**
	 * Daily draw counter label, built in getGroup and rewritten after each paid draw as count/10.
	 */
	Label liangyuan1;
	/** 3000金币随机宠物 */
	public final int[] oneToThree = new int[]{0,5,11,7,22,17,20,4,21,19,2,6,15,9,16,12,1,10,8,14,13,18,3,23};
	/** 50钻石随机宠物 */
	public final int[] threeToFour = new int[]{27,33,26,29,24,31,30,25,32,28,35,34};
	@Override
	public void init() {
		// group and effect must exist before getGroup runs, because getGroup adds to group and
		// creates its particles inside effect.
		group = new Group();
		effect=new GEffectGroup();
		initGroup();
		this.addActor(getGroup());
		// Events bubble from the touched child up to this group, so this one listener sees taps on
		// every named child and tells buttons apart only by name in touchUp.
		this.addListener(new MyInputListener());
		// The dialog is placed 480 down and its group slides up by 480 over 0.3 s, so it comes to
		// rest at y 0.
		this.setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
		// Runs after getGroup, so list_pet already exists for isHaveADpet; the ad area is added
		// only while at least one pet from 30..35 is unowned.
		if(MyUITools.isNoAandBestirAd() && !isHaveADpet()){
			addADdiam();
			refreshADdiam();
		}
	}
	
	public void addADdiam(){
		adDiam = new GGroupEx();
		group.addActor(adDiam);
	}
	
	/**
	 * Rebuilds the ad area from scratch: a countdown while MyData.petADtime is above zero,
	 * otherwise the ad button while a pet from 30..35 is still unowned. Only call it after
	 * addADdiam, because the else branch adds to adDiam without a null check.
	 */
	private void refreshADdiam(){
		if(adDiam!=null){
			adDiam.clearChildren();
		}
		MyImage diamond = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO18),166,380,4);
		MyImage adImage =new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO16),242,290,2);
		MyImage imageTime=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO15),114,450,4) ;
		// Starts at "0" and is rewritten every frame by the action below with secondToTime's h:m:s
		// text.
		final GNumSprite time = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO20), "0", ":", 0, 4);
		time.setPosition(210,450);
		
		MyImgButton diam=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO19),155,415,"diam",4);
		// touchDown must return true for touchUp to reach this listener; the dialog's own listener
		// also sees the tap, but the name "diam" matches none of its branches.
		diam.addListener(new MyInputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyUITools.showViodelAd(new ShowAdCallBack() {
					
					@Override
					public void success() {
						FreeGift.freeAdCancel();
						//增加一个宠物
						getAdPet();
						// Starts a 10800-second cooldown, which secondToTime shows as 3:0:0; the
						// refresh then swaps the ad button for the countdown.
						MyData.petADtime=10800;
						refreshADdiam();
					}
					
					@Override
					public void fail() {
					}
					
					@Override
					public void cancel() {
					}
				}, 0);
			}
		});
		// The countdown copies petADtime when this is built and decrements only that copy by each
		// frame's delta; MyData.petADtime itself is not written here. Once the cooldown has run
		// out, the area is rebuilt.
		time.addAction(Actions.repeat(-1, Actions.run(new Runnable() {
			
			double t=MyData.petADtime;
			@Override
			public void run() {
				t=t-GStage.getDelta();
				time.setNum(secondToTime((long)t));
				// Nothing in this class lowers MyData.petADtime, so the rebuild waits on the
				// shared value reaching 0, not on the local copy t.
				if(MyData.petADtime<=0){
					refreshADdiam();
				}
			}
		})));
		// A running cooldown takes priority over the ad button; with no cooldown and every ad pet
		// owned, the area is left empty.
		if(MyData.petADtime>0){
			adDiam.addActor(imageTime);
			adDiam.addActor(time);
		}else if(!isHaveADpet()){
			adDiam.addActor(diam);
			adDiam.addActor(diamond);
			adDiam.addActor(adImage);
		}
	}

	/**
	 * True when every pet from 30..35 is already in list_pet, since getPetID gives -1 only then;
	 * callers negate it to ask whether an ad pet is still available.
	 */
	private boolean isHaveADpet() {
		int[] ad=new int[]{30, 31, 32, 33, 34, 35};
		return getPetID(ad)==-1;
	}

	/**
	 * Grants the first unowned pet in 30..35 order and plays the same reveal as a paid draw, but
	 * spends no currency and leaves the daily draw count alone; list_pet is only rebuilt when
	 * "sure" is tapped.
	 */
	public void  getAdPet() {
		int petID =getPetID(new int[]{30, 31, 32, 33, 34, 35});
		MyHit.hint("恭喜获得新宠物",new Color(Color.WHITE),25);
		MyData.dailyData.addNewPetNum(1);
		MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetPet, 1);
		GRecord.writeRecord(1, MyData.achieventData);
		group_petBuy = new Group();
		// Full-screen mask named "mengban" so the "sure" handler can find and remove it; it is
		// added before the egg and the reveal so both draw above it.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setName("mengban");
		mengban.setColor(MyGamePlayData.mengBanColor);
		group.addActor(mengban);
		// Fixed to false, so the egg shown is the same one a diamond draw uses.
		boolean isGoldPet=false;
		final MyImage image_egg = new MyImage(MyAssetsTools.getRegion(isGoldPet?PAK_ASSETS.IMG_PET32:PAK_ASSETS.IMG_PET33),424,240,4);
		group.addActor(image_egg);
		image_egg.setOrigin(image_egg.getWidth()/2, image_egg.getHeight()/2);
		isShowCg = false;
		// Wobble of +10, then five rounds of -20/+20, then -10, which ends back at 0 degrees after
		// twelve 0.05 s steps (0.6 s); the final action raises isShowCg and drops the egg.
		image_egg.addAction(Actions.sequence(Actions.rotateBy(10, 0.05f),Actions.repeat(5, Actions.sequence(Actions.rotateBy(-20, 0.05f),Actions.rotateBy(20, 0.05f))),Actions.rotateBy(-10, 0.05f),new GSimpleAction() {
			@Override
			public boolean act(float delta) {
				isShowCg = true;
				image_egg.remove();
				image_egg.clear();
				return true;
			}
		}));
		MyPet pet = MyPet.petData.get(petID);
		// Ownership is recorded in MyData.gameData and written through GRecord right away, before
		// the animation ends.
		MyData.gameData.getPetHave().add(pet.getId());
		MyData.gameData.setPetSize(MyData.gameData.getPetSize()+1);
		GRecord.writeRecord(0, MyData.gameData);
		
		// getPetNum turns the pet's name into an index for MyUITools' image and name arrays; names
		// outside its six cases fall back to 0.
		int petNum=getPetNum(pet.getName());
		MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petNum]),424+31,240,4);
		Label label_pet = new Label(MyUITools.petNames[petNum], new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label_pet.setFontScale(1.5f);
		label_pet.setPosition(424-label_pet.getWidth()/2, image_pet.getY()-180);
		final MyImgButton button_select = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 440, 385, "sure", 4);
		button_select.setVisible(false);
		
		GParticleSprite particleMount = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWU_BG).create(image_pet.getX(), image_pet.getY(), effect);
		
		group_petBuy.addActor(particleMount);
		group_petBuy.addActor(image_pet);
		group_petBuy.addActor(label_pet);
		group_petBuy.addActor(button_select);
		int num = pet.getStar();
		for(int i = 0; i < num; i++){
			// Stars are centred on the label centre plus 10: with num 3 and star width w, the
			// offsets are -w, 0 and +w.
			MyImage image_star = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5), label_pet.getX()+label_pet.getWidth()/2+10-MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5).getRegionWidth()*(num-1)*0.5f+MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5).getRegionWidth()*i, 125, 4);
			group_petBuy.addActor(image_star);
		}
	
		// Starts at scale 0 about 424,240 and stays invisible until isShowCg flips.
		group_petBuy.setOrigin(424,240);
		group_petBuy.setScale(0);
		// Returning false keeps this action running each frame; on the first frame after the egg
		// finishes, it queues a 0.5 s grow to scale 1 and ends.
		group_petBuy.addAction(new GSimpleAction(){
			@Override
			public boolean act(float delta) {
				if(isShowCg){
					group_petBuy.addAction(Actions.sequence(Actions.scaleBy(1, 1, 0.5f),new GSimpleAction(){
						@Override
						public boolean act(float delta) {
							// The "sure" button becomes visible only after the grow, so the reveal
							// cannot be closed through it earlier.
							button_select.setVisible(true);
							GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
							// The tutorial pointer at the sure button shows only until the "sure"
							// handler sets the first-rank flag.
							if(!MyData.teach.isPlayFisrtRank()){
								MyData.teach.teach(440, 387);
							}
							return true;
						}
						
					}));
					return true;
				}
				return false;
			}
			
		});
		
		group.addActor(group_petBuy);
	}
	/**
	 * Treats its argument as seconds and returns h:m:s without zero padding, e.g. 3725 gives 1:2:5
	 * and 10800 gives 3:0:0.
	 */
	private String secondToTime(long mils){
		long all = mils;
		long hour = all/3600;
		all = all % 3600;
		long min = all / 60;
		all = all % 60;
		
		return hour+":"+min+":"+all;
		
	}
	
	/**
	 * A tap on a pet frame counts only if the finger stayed within 20 units of where it went down;
	 * buttons are matched by actor name.
	 */
	class MyInputListener extends InputListener {

		/**
		 * Touch start position and latest drag position, compared against the 20-unit drag
		 * threshold.
		 */
		float x0, y0, x1, y1;
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			//判断第一根手指
			boolean z = false;
			// Only the first finger starts a gesture; returning false for other pointers means
			// this listener gets no touchUp for them.
			if (pointer == 0) {
				isDragged = false;
				x0 = x;
				y0 = y;
				z = true;
			}
			return z;
		}

		
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			x1 = x;
			y1 = y;
			// A move over 20 units on either axis, such as scrolling the pet strip, marks a drag
			// so the release won't select a pet.
			if (Math.abs(x1 - x0) > 20 || Math.abs(y1 - y0) > 20) {
				isDragged = true;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index=tempActor.getName();
			// Unnamed targets such as plain images and labels end here.
			if (index == null || pointer > 1 ) {
				return;
			}
			if (index.contains("petPosition") && !isDragged) {
					// Dropping the 11 characters of "petPosition" leaves the pet id, e.g.
					// "petPosition27" gives "27"; tapping the already selected pet clears the
					// selection to -1.
					if (index.substring(11, index.length()).equals(MyData.gameData.getPetSelectId() + "")) {
						image_circle.setVisible(false);
						image_select.setVisible(false);
						MyImage rightFrame = group.findActor(
								"petPosition" + MyData.gameData.getPetSelectId());
						rightFrame.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET4));
						MyData.gameData.setPetSelectId(-1);
						GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
						return;
					}
					// Restores the previous selection's frame; findActor returns null when nothing
					// was selected.
					MyImage lastFrame = group.findActor(
							"petPosition" + MyData.gameData.getPetSelectId());
					if (lastFrame != null) {
						lastFrame.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET4));
					}
					MyImage rightFrame=(MyImage)tempActor;
					rightFrame.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET34));
					image_circle.setVisible(true);
					image_select.setVisible(true);
					// Markers sit 65 right of the frame's x, matching selectX in initPet.
					image_circle.setPosition(tempActor.getX()+65, 145);
					image_select.setPosition(tempActor.getX()+65, 145);
					MyData.gameData.setPetSelectId(Integer.parseInt(index.substring(11, index.length())));
					System.out.println(Integer.parseInt(index.substring(11, index.length())) + "====iindex");
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					// If isNoAandBestirAd holds, the main-quest tutorial is ended and saved here;
					// otherwise a pointer is shown at 801,29.
					if(!MyData.teach.isMainQuest()){
						if(MyUITools.isNoAandBestirAd()){
							MyData.teach.removeTeach();
							MyData.teach.setMainQuest(true);
							GRecord.writeRecord(3, MyData.teach);
						}else {
							MyData.teach.teach(801, 29);
						}
					}

			}
			if (index.equals("goldPet") || index.equals("diamondPet")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Checks run in this order: daily limit, then currency, then whether any pet in
				// the list is left; the cost is taken only after all of them pass, so a refused
				// draw charges nothing.
				if (MyData.gameData.getPetTimes() >= 10) {
					MyHit.hint("已超限次", new Color(Color.WHITE), 25);
					return;
				}
				MyData.teach.removeTeach();
				int petID;
				boolean isGoldPet;
				if (index.equals("goldPet")) {
					int[] pets = oneToThree;
					// petID is looked up before the gold check but used only after it, so the "all
					// owned" hint appears only when the gold is enough.
					petID =getPetID(pets);
					isGoldPet = true;
					if (MyData.gameData.getGold() < 3000) {
						MyHit.hint("金币不足", new Color(Color.WHITE), 75);
						MyUITools.lockOfDG();
						return;
					}
					if (petID == -1) {
						MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 75);
						return;
					}
					MyData.gameData.addGolds(-3000);
				} else {
					int[] pets = threeToFour;
					petID =getPetID(pets);
					isGoldPet = false;
					if (MyData.gameData.getDiamond() < 50) {
						MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
						MyUITools.lockOfDG();
						return;
					}
					if (petID == -1) {
						MyHit.hint("你已获得该等级所有宠物", new Color(Color.WHITE), 75);
						return;
					}
					MyData.gameData.addDiamonds(-50);
				}
				// Stored as a byte and raised by one per paid draw; the check above keeps it from
				// going past 10.
				MyData.gameData.setPetTimes((byte) (MyData.gameData.getPetTimes() + 1));
				liangyuan1.setText("每日限抽（" + MyData.gameData.getPetTimes() + "/10）次");
				GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
				MyHit.hint("恭喜获得新宠物", new Color(Color.WHITE), 25);
				MyData.dailyData.addNewPetNum(1);
				MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetPet, 1);
				GRecord.writeRecord(1, MyData.achieventData);
				
				// From here the reveal matches getAdPet's, except that the egg image depends on
				// the currency used.
				group_petBuy = new Group();
				GShapeSprite mengban = new GShapeSprite();
				mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
				mengban.setName("mengban");
				mengban.setColor(MyGamePlayData.mengBanColor);
				group.addActor(mengban);
				
				final MyImage image_egg = new MyImage(MyAssetsTools.getRegion(isGoldPet?PAK_ASSETS.IMG_PET32:PAK_ASSETS.IMG_PET33),424,240,4);
				group.addActor(image_egg);
				image_egg.setOrigin(image_egg.getWidth()/2, image_egg.getHeight()/2);
				isShowCg = false;
				image_egg.addAction(Actions.sequence(Actions.rotateBy(10, 0.05f),Actions.repeat(5, 
						Actions.sequence(Actions.rotateBy(-20, 0.05f),
						
						Actions.rotateBy(20, 0.05f))),Actions.rotateBy(-10, 0.05f),new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						isShowCg = true;
						image_egg.remove();
						image_egg.clear();
						return true;
					}
				}));
				
				MyPet pet = MyPet.petData.get(petID);
				MyData.gameData.getPetHave().add(pet.getId());
				MyData.gameData.setPetSize(MyData.gameData.getPetSize()+1);
				GRecord.writeRecord(0, MyData.gameData);
				
				int petNum=getPetNum(pet.getName());
				MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[petNum]),455,240,4);
				final Label label_pet = new Label(MyUITools.petNames[petNum], new Label.LabelStyle(MyAssets.font, Color.WHITE));
				label_pet.setFontScale(1.5f);
				label_pet.setPosition(424-label_pet.getWidth()/2, image_pet.getY()-180);
				final MyImgButton button_select = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 440, 385, "sure", 4);
				button_select.setVisible(false);
				
				GParticleSprite particleMount = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWU_BG).create(image_pet.getX(), image_pet.getY(), effect);
				
				group_petBuy.addActor(particleMount);
				group_petBuy.addActor(image_pet);
				group_petBuy.addActor(label_pet);
				group_petBuy.addActor(button_select);
				int num = pet.getStar();
				for(int i = 0; i < num; i++){
					MyImage image_star = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5), label_pet.getX()+label_pet.getWidth()/2+10-MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5).getRegionWidth()*(num-1)*0.5f+MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5).getRegionWidth()*i, 125, 4);
					group_petBuy.addActor(image_star);
				}
			
				group_petBuy.setOrigin(424,240);
				group_petBuy.setScale(0);
				group_petBuy.addAction(new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						if(isShowCg){
							group_petBuy.addAction(Actions.sequence(Actions.scaleBy(1, 1, 0.5f),new GSimpleAction(){
								@Override
								public boolean act(float delta) {
									button_select.setVisible(true);
									GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
									if(!MyData.teach.isPlayFisrtRank()){
										MyData.teach.teach(440, 387);
									}
									return true;
								}
								
							}));
							return true;
						}
						return false;
					}
					
				});
				
				group.addActor(group_petBuy);
			}
			if (index.equals("sure")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Closing the reveal rebuilds the pet list so the new pet shows up and list_pet
				// includes it, then the ad area, which drops the ad once no ad pet is left.
				group_petBuy.remove();
				group_petBuy.clear();
				// The mask is found by the name the reveal gave it.
				group.findActor("mengban").remove();
				initPet();
				if(adDiam!=null){
					refreshADdiam();
				}
				// On the first closed reveal, points at 350,250, marks that step as played and
				// saves the tutorial state.
				if(!MyData.teach.isPlayFisrtRank()){
					MyData.teach.teach(350, 250);
					MyData.teach.setPlayFisrtRank(true);
					GRecord.writeRecord(3, MyData.teach);
				}
			}
			// Reset on every release so a drag never carries into the next gesture.
			MyPetDialog.isDragged = false;
		}
		
	}
	
	@Override
	public void exit() {
		
	}

	/**
	 * Builds the static parts into group and returns it; child order is draw order, so the strip
	 * from initPet sits above background and title but below the egg, the draw buttons and the
	 * counter, and effect goes last so its particles draw on top.
	 */
	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05),424,260,4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET0),424,72,4);
		MyImage image_egg = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET1),130+15,285,4);
		MyImgButton button_gold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON25),155,255,"goldPet",4);
		MyImgButton button_diamond = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON26),155,415,"diamondPet",4);
		liangyuan1=new Label("每日限抽（" + MyData.gameData.getPetTimes() + "/10）次", new Label.LabelStyle(MyAssets.font,new Color(Color.WHITE)));
		liangyuan1.setPosition(60,60+5);
		group.addActor(image_background);
		group.addActor(image_title);
		initPet();
		group.addActor(image_egg);
		group.addActor(button_gold);
		group.addActor(liangyuan1);
		group.addActor(button_diamond);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWUDAN01).create(button_gold.getX(), button_gold.getY(), effect);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_CHONGWUDAN02).create(button_diamond.getX(),button_diamond.getY()-165+15, effect);
		group.addActor(effect);
		return group;
	}
	/**
	 * Maps the six known names to 0..5 and any other name to 0; a null name throws
	 * NullPointerException from the string switch.
	 */
	public static int getPetNum(String petName) {
		int i=0; 
		
		switch (petName) {
		case "jiaenQ":
			i=0;
			break;
		case "jiedun":
			i=1;
			break;
		case "kanigong":
			i=2;
			break;
		case "hanaicilang":
			i=3;
			break;
		case "aleiwang":
			i=4;
			break;
		case "tuotasiwang":
			i=5;
			break;
		}
		
		return i;
	}
	/**
	 * Rebuilds the pet strip from MyData.gameData.getPetHave(); the first call creates the clip
	 * and the inner group, and later calls reuse them.
	 */
	private void initPet() {
		
		if(clip_pet == null){
			clip_pet = new GClipGroup();
			group_pet = new Group();
		}else{
			// Group.clear also drops the old listeners and actions along with the children, so the
			// move listener added below does not pile up on each rebuild.
			group_pet.remove();
			group_pet.clear();
		}
		// The bag and shop buttons are removed and added again after clip_pet so they keep drawing
		// above the strip.
		if(button_bag != null){
			group.removeActor(button_bag);
		}
		if(button_shop != null){
			group.removeActor(button_shop);
		}
		selectID = MyData.gameData.getPetSelectId();
		list_pet = new ArrayList<MyPet>();
		int petNum = MyData.gameData.getPetHave().size();
		System.out.println(petNum+"");
		for (int i=0;i<petNum;i++) {
			list_pet.add(MyPet.petData.get(MyData.gameData.getPetHave().get(i)));
		}
		// Column order follows MyPetComparator, not the order in which pets were obtained.
		Collections.sort(list_pet,new MyPetComparator());
		for (int j = 0; j < list_pet.size(); j++) {
			MyPet pet = list_pet.get(j);
			
			// Each column is 180 wide, with frames starting at x 350; the frame's name carries the
			// pet id for touchUp.
			MyImage image = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET4),j*180+350,285,4);
			image.setName("petPosition"+pet.getId());
			System.out.println(image.getName());
			image.setTouchable(Touchable.enabled);
			MyImage image_petName = new MyImage(MyAssetsTools.getRegion(MyUITools.petName[getPetNum(pet.getName())]),j*180+15+335,295,4);
			MyImage image_pet = new MyImage(MyAssetsTools.getRegion(MyUITools.petInset[getPetNum(pet.getName())]),j*180+350,200,4);
			group_pet.addActor(image);
			group_pet.addActor(image_petName);
			// Level 0 shows no badge; level n uses petLevel[n-1].
			if(pet.getLv() != 0){
				MyImage image_level = new MyImage(MyAssetsTools.getRegion(MyUITools.petLevel[pet.getLv()-1]),image_petName.getX()+55,290,4);
				group_pet.addActor(image_level);
			}
			int num = pet.getStar();
			
			for(int i = 0; i < num; i++){
				MyImage image_star = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5), image_petName.getX()-MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5).getRegionWidth()*(num-1)*0.5f+MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET5).getRegionWidth()*i, 320, 4);
				group_pet.addActor(image_star);
			}
			int tempFlag = 0;
			// Shown rows are counted by tempFlag, so they stack 17 apart from y 357 with no gaps
			// for skipped stats; percents are cast to int first, so they never show a fraction.
			for(int i = 0; i < 7; i++){
				String data = "";
				switch (i) {
				case 0:
					data = pet.getMagnetTime()+"";
					break;
				case 1:
					data = pet.getFlyCionMultiple()*100+"";
					break;
				case 2:
					data = pet.getPowerTime()+"";
					break;
				case 3:
					data = pet.getEscalatorTime()+"";
					break;
				case 4:
					data = pet.getRushTime()+"";
					break;
				case 5:
					data = (int)pet.getScorePercent()+"";
					break;
				case 6:
					data = (int)pet.getCoinPercent()+"";
					break;
				default:
					break;
				}
				// Only an exact ".0" tail is trimmed: a coin multiple of 1.5 gives "150.0" and
				// prints 150, "2.5" stays as it is, and "0.0" becomes "0" and is skipped.
				String[] temp = data.split("\\.");
				if(temp.length == 2 && temp[1].equals("0")){
					data = temp[0];
				}
				
				if(!data.equals("0")){
					tempFlag++;
					MyImage image_text = new MyImage(MyAssetsTools.getRegion(images[i]),j*180+350,tempFlag*17+340,4);
					GNumSprite num_text = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER8), ""+data, ".", -2, 4);
					num_text.setPosition(j*180+375,tempFlag*17+340);
					group_pet.addActor(image_text);
					group_pet.addActor(num_text);
				}
			}
			
			group_pet.addActor(image_pet);
			// Highlights the selected pet's frame and records its position for the markers built
			// below.
			if (pet.getId() == selectID) {
				selectX = image.getX()+65;
				image.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET34));
			}
		}
		
		image_circle = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET6), selectX, 145, 4);
		image_select = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PET7), selectX, 145, 4);
		image_circle.setVisible(selectID != -1);
		image_select.setVisible(selectID != -1);
		group_pet.addActor(image_circle);
		group_pet.addActor(image_select);
		
		clip_pet.setClip(250, 110, 548, 340);
		// The strip length passed is 180 per owned pet plus 15, matching the column spacing above.
		group_pet.addListener(MyUItools.getMoveListener(group_pet, petNum*180+15, 550, 5, true));
		
		clip_pet.addActor(group_pet);
		// addActor first detaches clip_pet from its current parent, so a rebuild moves it to the
		// end of group's children instead of adding it twice.
		group.addActor(clip_pet);
		// The bag button exists only when GMain.payInter.getAB() is non-zero; the shop button is
		// always added.
		if(GMain.payInter.getAB() != 0){
			button_bag = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT11),815,145,"treasure",4);
			group.addActor(button_bag);
		}
		button_shop = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT12),815,240,"shop",4);
		group.addActor(button_shop);
	}

	private void initGroup() {
		
	}

	/**
	 * Returns the first id, in array order, that is not in list_pet, or -1 when all are owned, so
	 * draws follow a fixed order: with 0 and 5 owned, a gold draw over oneToThree gives 11. It
	 * reflects ownership as of the last initPet.
	 */
	public int getPetID(int[] array) {
		boolean isTrue;
		for (int i = 0; i < array.length; i++) {
			isTrue = false;
			for(int j = 0; j < list_pet.size(); j++){
				if(array[i] == list_pet.get(j).getId()){
					isTrue = true;
					break;
				}
			}
			if(!isTrue){
				return array[i];
			}
		}
		return -1;
	}
}
