/*
 * Runs a lucky-draw dialog: eight face-down cards slide into view, and the first tap on one
 * reveals a prize from MyLuck for it and grants that prize through MyReward. After that tap, the
 * other seven cards flip to show a shuffled set of gifts. init builds that gift list according to
 * getAB(). It creates groupClick before getGroup lays out frames, cards and buttons, then puts the
 * touch listener on the dialog itself. The listener drives the rest as timed action sequences: the
 * chosen card reveals at 0.3s, the others from 0.4s, and 2s later the buyAll and undo buttons are
 * shown. When getAB() is 3 it also adds a price label, a hint finger and either a gift popup or an
 * interstitial ad, and much of the layout and text follows static flags in GameSpecial.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyLuckyDrawScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class MyLuckyDrawDialog extends MyGroup implements MyDialog {

	/**
	 * Content container: frames, labels, counts and effects are added here, and it is the group
	 * that slides in; findActor on it also reaches the cards inside groupClick.
	 */
	private Group group;
	/**
	 * Prompt drawn over the cards; hidden on the first tap.
	 */
	private MyImage image_text;
	/**
	 * Holds the eight touchable card backs named "0" to "7" plus the prompt, so disabling it stops
	 * further picks.
	 */
	private GGroupEx groupClick;
	private MyImgButton button_undo;
	/**
	 * Only created when GameSpecial.addgetRightTop is set; otherwise it stays null and is
	 * null-checked before use.
	 */
	private MyImage button_y;
	private MyImgButton button_buyAll;
	/**
	 * Index 0 to 7 of the tapped card; the loop that deals the other gifts skips it.
	 */
	private int clickId;
	/**
	 * Target size passed to the reveal scale in initLibao; set again on every call just before
	 * use.
	 */
	private int scaleNum;
	
	/**
	 * Seven gifts for the seven cards not chosen; shuffled on the tap, so its order changes.
	 */
	private ArrayList<luckGift> list_libao;
	
	@Override
	public void init() {
		list_libao = new ArrayList<MyLuckyDrawDialog.luckGift>();
		// getAB() 3 selects one set of seven gifts, any other value the second set. In each
		// branch, names and libaoNum must be as long as libaoIDS, because the loop indexes all
		// three by the same i.
		if (GMain.payInter.getAB()==3) {
			int[] libaoIDS={PAK_ASSETS.IMG_SHOP14,PAK_ASSETS.IMG_SHOP19,PAK_ASSETS.IMG_SHOP16,PAK_ASSETS.IMG_EQUIPMENT41,PAK_ASSETS.IMG_EQUIPMENT42,PAK_ASSETS.IMG_EQUIPMENT43,PAK_ASSETS.IMG_SHOP13};
			String[] names={"金币","钻石","体力","终极冲刺","护盾","生命接力","金币"};
			int[] libaoNum={3888,400,10,10,10,10,5000};
			for (int i = 0; i < libaoIDS.length; i++) {
				luckGift luck=new luckGift(libaoIDS[i], libaoNum[i], names[i]);
				list_libao.add(luck);
			}
		}else {
			int[] libaoIDS={PAK_ASSETS.IMG_SHOP13,PAK_ASSETS.IMG_SHOP19,PAK_ASSETS.IMG_EQUIPMENT40,PAK_ASSETS.IMG_SHOP13,PAK_ASSETS.IMG_EQUIPMENT42,PAK_ASSETS.IMG_EQUIPMENT41,PAK_ASSETS.IMG_SHOP19};
			String[] names={"金币","钻石","开局冲刺","金币","护盾","终极冲刺","钻石"};
			int[] libaoNum={2500,100,10,2500,5,5,100};
			for (int i = 0; i < libaoIDS.length; i++) {
				luckGift luck=new luckGift(libaoIDS[i], libaoNum[i], names[i]);
				list_libao.add(luck);
			}
		}
		
		group = new Group();
		
		// initGroup must run before getGroup, which adds card backs to groupClick and needs it to
		// exist.
		initGroup();
		addActor(getGroup());
		// Registered on the dialog itself, so taps on any child bubble up to it and
		// event.getTarget() tells which card was hit.
		addListener(new MyInputListener());
		
		// The dialog sits 480 down while the inner group moves up 480, so the content slides in
		// from below and ends at 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
		
	}
	
	@Override
	public void exit() {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
	}
	
	/**
	 * Keeps the actor invisible for 0.8s, then fades it in over 0.3s, so it is fully shown 1.1s
	 * after the call.
	 */
	private void addAphleAction(Actor actor){
		Action alphaHide = Actions.alpha(0, 0);
		Action deAction = Actions.delay(0.8f);
		Action alphaShow = Actions.alpha(1, 0.3f);
		actor.addAction(Actions.sequence(alphaHide,deAction,alphaShow));
	}
	
	private void touchAnyWhere(final Actor touchActor){
		Actor actor=new Actor();
		actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		actor.setName(touchActor.getName());
		group.addActor(actor);
		actor.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return true;
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
			}
		});
	}
	
	@Override
	public Group getGroup() {
		
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 210, 4);
		
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_LUCKDRAW0), 424, 52, 4);
		
		image_text = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_LUCKDRAW1), 430, 360, 4);
		image_text.standOut(1.15f);
		
		//初始化按钮
		switch (GameSpecial.button) {
		// Case 0 puts both buttons side by side at y 435. Cases 1 and 2 put buyAll at the lower
		// right and undo at the top, moved left when the right-top button is requested. Each case
		// starts both buttons at alpha 0, and the tap handler fades them in.
		case 0:
			if (GMain.payInter.getAB()==0||GMain.payInter.getAB()==4) {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON45), 284, 435, "buyAll", 4);
			}else {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48), 284, 435, "buyAll", 4);
			}
			button_undo = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON46), 564, 435, "undo", 4);
			button_buyAll.setColor(1, 1, 1, 0);
			button_undo.setColor(1, 1, 1, 0);
			break;
		case 1:
			button_buyAll = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 588, 421, "buyAll", 4);
			button_undo = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT15), GameSpecial.addgetRightTop?200:655, 52, "undo", 4);
			button_buyAll.setColor(1, 1, 1, 0);
			button_undo.setColor(1, 1, 1, 0);
			break;
		case 2:
			if (GameSpecial.price==0) {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON45), 588, 421, "buyAll", 4);
			}else {
				button_buyAll = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48), 588, 421, "buyAll", 4);
			}
			button_undo = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT14), GameSpecial.addgetRightTop?190:655, 52, "undo", 4);
			button_buyAll.setColor(1, 1, 1, 0);
			button_undo.setColor(1, 1, 1, 0);
			break;
		}
		
		// When getAB() is 3, buyAll is rebuilt with the qblq.png image at 588, 421, replacing
		// whichever button the switch made.
		if (GMain.payInter.getAB()==3) {
			button_buyAll = new MyImgButton(GAssetsManager.getTextureRegion("qblq.png"), 588, 421, "buyAll", 4);
		}
		
		group.addActor(image_background);
		group.addActor(image_title);
		//如果要加右上角的按钮
		if (GameSpecial.addgetRightTop) {
			// button_y reuses buyAll's name, so it must be built after button_buyAll is settled
			// for this getAB() value.
			button_y = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT35), 660, 52, button_buyAll.getName(), 4, Touchable.enabled);
		}
		
		// Two rows of four: i from 0 to 3 gives x 260, 370, 480 and 590. The row at y 175 is named
		// 0 to 3 and the row at y 285 is named 4 to 7. Each frame carries its card's name with a
		// "frame" prefix.
		for (int i = 0; i < 4; i++) {
			MyImage image = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO13), 260 + i * 110, 175, "frame"+i, 4, Touchable.disabled);
			image.setOrigin(image.getWidth()/2, image.getHeight()/2);
			group.addActor(image);
			
			MyImage image1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO13), 260 + i * 110, 285, "frame"+(i+4), 4, Touchable.disabled);
			image1.setOrigin(image1.getWidth()/2, image1.getHeight()/2);
			group.addActor(image1);
			
			// Card backs go into groupClick, above the frames, so they take the taps. Their
			// origins are centered so scaleTo(0, 1) collapses them about the middle.
			MyImage imageFan = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_LUCKDRAW2), 260 + i * 110, 175, i+"", 4, Touchable.enabled);
			imageFan.setOrigin(imageFan.getWidth()/2, imageFan.getHeight()/2);
			groupClick.addActor(imageFan);
			
			MyImage imageFan1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_LUCKDRAW2), 260 + i * 110, 285, (i+4)+"", 4, Touchable.enabled);
			imageFan1.setOrigin(imageFan.getWidth()/2, imageFan.getHeight()/2);
			groupClick.addActor(imageFan1);
		}
		
		group.addActor(groupClick);
		// Added after the cards so the prompt draws over them.
		groupClick.addActor(image_text);
		
		return group;
	}
	
	private void initGroup(){
		groupClick = new GGroupEx();
	}
	
	/**
	 * Reveals gift libaoId (1-based) on card i: the card collapses from 0.4s, its texture is swapped
	 * at 0.7s and it grows back from 1.0s.
	 */
	private void initLibao(int i, int libaoId) {
		int this_i = -1;
		Object[] list_i = new Object[8];
		Random random = new Random();
		HashMap<Object, Object> hashMap = new HashMap<Object, Object>();

		// Group.findActor searches child groups too, so this finds the card back inside
		// groupClick.
		final MyImage image = group.findActor(i+"");

		while(true) {
			int i2 = random.nextInt(8);
			if(!hashMap.containsKey(i2)) {
				this_i++;
				list_i[this_i] = i2;
				hashMap.put(i2, i2);
			}

			if(hashMap.size()==8) {
				break;
			}
		}

		// libaoId runs from 1 to 7, giving list indices 0 to 6.
		final luckGift gift=list_libao.get(libaoId-1);
		// Coin and diamond icons are sized to 55, others to 65, the same split the tap handler
		// makes for Gold and Diamond.
		if (gift.getId()==PAK_ASSETS.IMG_SHOP13||gift.getId()==PAK_ASSETS.IMG_SHOP19) {
			scaleNum=55;
		}else {
			scaleNum=65;
		}
		// The final scaleTo arguments are computed here, from the card back's current width and
		// height, not from the gift texture set later. The int scaleNum divided by a float size
		// gives a float scale.
		image.addAction(sequence(delay(0.4f), scaleTo(0, 1, 0.3f), new GSimpleAction(){
			@Override
			public boolean act(float delta) {
				image.setScale(0);
				image.setTextureRegion(MyAssetsTools.getRegion(gift.getId()));
				return true;
			}
		}, delay(0.3f), scaleTo(scaleNum/image.getWidth(),scaleNum/image.getHeight(), 0.3f)));
		// The frame follows the same timing: it collapses from 0.4s and is back at full size at
		// 1.3s.
		group.findActor("frame"+i).addAction(sequence(delay(0.4f), scaleTo(0, 1, 0.3f), delay(0.3f), scaleTo(1, 1, 0.3f)));

		GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "x"+gift.getNum(), "x", -4, 4);
		num_magic.setScale(0);
		// Starts at scale 0 and 33 units off the card on y, so it stays hidden until its grow
		// step.
		num_magic.setPosition(image.getX(), image.getY()+33);
		// The count grows from 1s, with the card (0.4 + 0.3 + 0.3 = 1.0s). The name
		// label is added once the count has grown.
		num_magic.addAction(sequence(delay(1f),scaleTo(0.8f, 0.8f, 0.3f),new GSimpleAction(){

			@Override
			public boolean act(float delta) {
				Label label = new Label(gift.getName(), new LabelStyle(MyAssets.font, Color.WHITE));
				label.setPosition(image.getX()-label.getWidth()/2, image.getY()-45);
				group.addActor(label);
				return true;
			}
		}));
		group.addActor(num_magic);
	}
	
	private void addlabel(){
		// Only shown when GameSpecial.price is 2. priceBlur 0, 1 and 2 give alpha 0.2, 1 and 0.5;
		// any other value keeps the label's own color.
		if (GameSpecial.price==2) {
			Label label = new Label("购买28元礼包，立即获得价值128元豪华大礼包一份。",new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
			// Centered on x 404 (424 less 20), with its top 10 units below y 480.
			label.setPosition(424 -label.getWidth()/2-20, 480-label.getHeight()-10);
			group.addActor(label);
			switch (GameSpecial.priceBlur) {
			case 0:
				label.setColor(1, 1, 1, 0.2f);
				break;
			case 1:
				label.setColor(1, 1, 1, 1f);
				break;
			case 2:
				label.setColor(1, 1, 1, 0.5f);
				break;
			}
		}
		
	}
	
	private void addLabel1(){
		if (GameSpecial.price==2) {
			Label label;
			String lqOrgm="领取";
			if (GMain.payInter.getAB()==2) {
				lqOrgm="购买";
			}
			if (GMain.payInter.getAB()==3) {
				if (GameSpecial.isButtonLinqu) {
					lqOrgm="领取";
				}else {
					lqOrgm="购买";
				}
			}
			switch (GameSpecial.priceBlur) {
			case 0:
				label = new Label("点击"+lqOrgm+"立即支付20元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
				label.setPosition(424 - label.getWidth() / 2, 480 - label.getHeight() - 10);
				break;
			case 1:
				label = new Label("点击"+lqOrgm+"立即支付20元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, Color.YELLOW));
				label.setPosition(424 - label.getWidth() / 2, 480 - label.getHeight() - 10);
				break;
			case 2:
				label = new Label("仅需20元", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
				label.setPosition(590, 76);
				break;
			default:
				label = new Label("点击"+lqOrgm+"立即支付20元，客服电话：4001234567", new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
				label.setPosition(424 - label.getWidth() / 2, 480 - label.getHeight() - 10);
				break;
			}
			group.addActor(label);
			
		}
		
	}
	
	/**
	 * Plain holder for one gift: its texture region id, count and display name.
	 */
	class luckGift{
		private int id,num;
		private String name;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public String getName() {
			return name;
		}
		public luckGift(int id, int num, String name) {
			super();
			this.id = id;
			this.num = num;
			this.name = name;
		}
	}
	
	/**
	 * Drives the whole draw from the first tap. luckName carries the prize name from the reveal
	 * step to the label step of the same sequence.
	 */
	class MyInputListener extends InputListener{
		String luckName;
		public MyInputListener(){
		}
		@Override
		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			// Claiming only pointer 0 means touchUp is delivered only for the first finger.
			return pointer == 0;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			final Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Actors without a name are ignored, and of the named ones only "0" to "7" start a
			// draw below.
			if(index == null || pointer > 1) 
				return ;
			
			System.out.println(index);
			
			if (index.equals("0")||index.equals("1")||index.equals("2")||index.equals("3")
					||index.equals("4")||index.equals("5")||index.equals("6")||index.equals("7")) {
			
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				image_text.setVisible(false);
				// One draw per dialog: no card takes a tap once one is taken, during its flip too.
				groupClick.setTouchable(Touchable.disabled);
				
				// The name is the card index, so "5" gives clickId 5, the second card of the
				// bottom row.
				clickId = Integer.parseInt(index);
				final MyImage image = groupClick.findActor(index);
				final MyImage image_frame = group.findActor("frame"+index);
				// Both collapse horizontally over 0.3s, the same delay that passes before
				// actionShow swaps the texture.
				image.addAction(scaleTo(0, 1, 0.3f));
				image_frame.addAction(scaleTo(0, 1, 0.3f));
				GSimpleAction actionShow=new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						// Picks the tapped card's prize from MyLuck.getLuck with this list. Its
						// type and count decide the image, size, reward and hint below.
						MyLuck luck = MyLuck.getLuck(new int[]{0,1,2,3,4,5,6,7,8,9,10,11,13,14,16,17,19,20});

						luckName=luck.getType().getName();
						
						if (GMain.payInter.getAB()!=3) {
							image.setTextureRegion(MyAssetsTools.getRegion(luck.getImage()+".png"));
						}else {
							image.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SETTLEMENT30));
						}
						
						
						image.setScale(0);
						int scaleNumTemp;
						switch (luck.getType()) {
						case Gold:
						case Diamond:
							scaleNumTemp = 55;
							break;

						default:
							scaleNumTemp = 65;
							break;
						}
						// Built after the texture swap, so getWidth reads the image's size at this
						// point; the width is used for both axes.
						image.addAction(scaleTo(scaleNumTemp/image.getWidth(),scaleNumTemp/image.getWidth(), 0.3f));
						image_frame.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO26));
						image_frame.addAction(scaleTo(1, 1, 0.3f));
						
						GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "x"+luck.getNum(), "x", -4, 4);
						num_magic.setOrigin(num_magic.getWidth()/2, num_magic.getHeight()/2);
						num_magic.setPosition(image.getX(), image.getY()+33);
						num_magic.setScale(0);
						num_magic.addAction(scaleTo(0.8f, 0.8f, 0.3f));
						// When getAB() is 3 the count is not added to the group, so no count shows
						// under the fixed image.
						if (GMain.payInter.getAB()!=3) {
							group.addActor(num_magic);
						}
						// Holds this burst and every spark the repeating action adds later.
						final GEffectGroup effect = new GEffectGroup();
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TONGGUANJL_BOOM).create(image.getX(), image.getY(), effect);
						group.addActor(effect);
						
						// Otherwise the buttons appear at the reveal. When getAB() is 3 they are
						// added only after the 2s delay below, and since an actor's actions run
						// only while it is in the tree, their fades start then.
						if (GMain.payInter.getAB()!=3) {
							group.addActorAt(0, button_buyAll);
							group.addActor(button_undo);
							if (button_y!=null) {
								group.addActor(button_y);
							}
						}
						if (GameSpecial.delay) {
							addAphleAction(button_undo);
						} else {
							button_undo.addAction(alpha(1, 0.3f, Interpolation.fade));
						}
						button_buyAll.addAction(alpha(1, 0.3f, Interpolation.fade));
						
						// Every card is disabled after the reveal as well.
						for (int i = 0; i < 8; i++) {
							group.findActor(i+"").setTouchable(Touchable.disabled);
						}
						
						// The prize is granted here, once, as the card is revealed.
						MyReward.addReward(luck.getType(), luck.getNum());
						
						GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
						
						MyHit.hint("恭喜您获得"+luck.getType()+"X"+luck.getNum(), Color.WHITE, 25);
						
						// 每10帧在随机位置放一次粒子
						group.addAction(new GSimpleAction(){
							private int index;
							@Override
							public boolean act(float delta) {
								// Counts act calls, not seconds, so the spark rate follows the
								// frame rate. Returning false keeps the action on group for as
								// long as the dialog acts.
								index++;
								if (index%10==0) {
									// Sparks land at random x 30 to 818 and y 30 to 450, inside
									// the same effect group.
									MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
								}
								
								return false;
							}
						});
						return true;
					}
				};
				// Steps in order: a 0.3s wait for the collapse, the reveal, the name label, a 2s
				// pause, then the buttons. Each step waits for the one before, so luckName is set
				// before the label reads it.
				image.addAction(sequence(delay(0.3f), actionShow, new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						if (GMain.payInter.getAB()==3) {
							luckName = "超值礼包";
						}
						Label label = new Label(luckName, new LabelStyle(MyAssets.font, Color.WHITE));
						label.setPosition(image.getX()-label.getWidth()/2, image.getY()-45);
						group.addActor(label);
						return true;
					}
				}, delay(2f),new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						group.addActorAt(0, button_buyAll);
						group.addActor(button_undo);
						if (button_y!=null) {
							group.addActor(button_y);
						}
						// When getAB() is 3: the price label, an optional hint finger on buyAll,
						// and then either the gift popup on the top layer with its flags set, or
						// an interstitial ad when isNoAandAD() is true.
						if (GMain.payInter.getAB()==3) {
							addlabel();
							if (GameSpecial.hand) {
								MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(button_buyAll.getX(), button_buyAll.getY(), group);
							}
							if (!MyUITools.isNoAandAD()) {
								GameSpecial.isCZorHH=1;
								GameSpecial.isShowNewLB = true;
								MyLuckyDrawScreen.isLuckGift = true;
								GStage.addToLayer(GLayer.top, MyGift.getInstance().getGift(MyGift.gift.jsdlb));
							}else {
								MyUITools.showInterstitialAd(null);
							}
						}
						return true;
					}
				}));
				
				// 其余7张牌依次翻开礼包
				Collections.shuffle(list_libao);
				// index_libao counts only the other cards, so they get gifts 1 to 7 in card order.
				// With clickId 2, cards 0, 1, 3, 4, 5, 6 and 7 get list entries 0 to 6.
				int index_libao = 0;
				for (int i = 0; i < 8; i++) {
					if (i != clickId) {
						index_libao++;
						// These flips are queued in the same frame as the tap but wait 0.4s, so
						// they start just after the chosen card's reveal at 0.3s.
						initLibao(i,index_libao);
					}
				}
				
				// When getAB() is not 3, the hint finger appears on buyAll at tap time, rotated
				// -80, before the buttons have faded in.
				if (GMain.payInter.getAB()!=3) {
					if (GameSpecial.hand) {
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(button_buyAll.getX(), button_buyAll.getY(), group).setRotation(-80);
					}
				}
				
			}
			
		}
	}

}
