/*
 * Builds the level map screen: a map layer that scrolls sideways through four fixed screens,
 * holding two backgrounds, four Spine overlays and level buttons placed from a JSON file, plus a
 * still layer with the menu bar, the star total, and shop and treasure buttons. init must call
 * initMap, initButton, initMenu and initLibao in that order, because initLibao fills group_static,
 * which initMenu creates, and initButton sets newRankPosition, which init reads. One
 * MyInputListener on the root group handles every tap by the hit actor's name. It snaps the map
 * after a swipe, opens other screens, and runs the diamond unlock panel for levels 11 and 21.
 * Leaving fades the controls, then returns to the previous entry of MyUITools.list_screen.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyInfernoPlot;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyNoticeDialog1;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySignInDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyPosition;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 地图界面
 */
public class MyNormalMapScreen extends GScreen {
	private Group group;// 地图界面组
	private Group group_map;// 地图
	private Group group_static;// 地图静态和上方按钮区域组

	private MyImage image_map;// 地图背景图片0
	private MyImage image_map0;// 地图背景图片1

	private int starNum;// 星星数量
	private int screenFlag = -1;// 当前屏幕编号
	private int nextScreenFlag = -1;// 下一屏幕编号
	private GEffectGroup effect;// 粒子组
	private boolean isShowDialog;// 是否打开解锁面板

	private float newRankPosition;// 最新一关位置

	private List<MyPosition> list_position;// 关卡位置List
	private int openStarNum;// 开启需要的星星数量
	private int openRankID;// 要开启的关卡ID

	private MySignInDialog signInDialog;// 签到对话框

	private List<SpineActor> list_map;

	@Override
	public void init() {
		// backNum is reset here so that exitAction(boolean) can run once per visit to this screen.
		isCanMove = true;
		backNum = 0;
		group = new Group();
		effect = new GEffectGroup();
		initMap();
		initButton();
		initMenu();
		initLibao();
		// The drag limit is taken from twice the first background's width, since the map is two
		// backgrounds laid side by side.
		group_map.addListener(MyUItools.getMoveListener(group_map, 2 * image_map.getWidth() - 368, 480, 0, true));
		System.out.println(newRankPosition + "==");
		group.addListener(new MyInputListener());
		group.addActor(group_map);
		// Scene2d's addActor detaches group_static from group_map, where initLibao put it, so the
		// menu layer stays still while the map scrolls.
		group.addActor(group_static);

		group_map.addActor(effect);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MAP_EFFECT).create(0, 480, effect);
		GStage.addToLayer(GLayer.map, group);

		// A moveTo with duration 0 jumps at once to the screen holding the newest open level. For
		// example, newRankPosition 1000 gives screen 2, which gives offset -966.
		group_map.addAction(Actions.moveTo(getMapPosition(getScreenFlagOfRank(newRankPosition)), 0, 0));
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyNoramlMap;
		// The id is pushed only when it is not already on top, so coming back here adds no
		// duplicate entry. exitAction(boolean) pops it again.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
		if (!MyData.teach.isPlayGame()) {
			MyInfernoPlot plot = new MyInfernoPlot(MyData.plotData.get(-1)) {
				@Override
				public void change() {
					MyData.teach.teach(60, 362);
				}
			};
			GStage.addToLayer(GLayer.top, plot);
		}else{
			if (!MyData.teach.isXslb()) {
				MyData.teach.teach(165, 350);
			}else{
				// The sign-in dialog appears only once the first level has been played and today's
				// gift is not taken. Calendar.MONTH counts from zero, hence the +1.
				if (!MyData.gameData.isTakenGiftToday()&&MyData.teach.isPlayFisrtRank()) {
					MyData.gameData.setFirstlandingDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));		// 获取日期
					MyData.gameData.setFirstlandingMounth(Calendar.getInstance().get(Calendar.MONTH)+1);		// 获取月份
					MyData.gameData.setFirstlandingYear(Calendar.getInstance().get(Calendar.YEAR));				// 获取年
					MySignInDialog.day=MyData.gameData.getLandingDays();
					signInDialog = (MySignInDialog) MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_SIGNIN);
					group.addActor(signInDialog);
				}else if (!MyData.teach.isPlayFisrtRank()) {
					MyData.teach.teach(165, 350);
				}
			}
		}
		// The notice sets its flag as soon as it is shown, so it appears once at most. It needs
		// the fourth level (index 3) to be open.
		if (!MyData.gameData.isShow2Vma() && MyData.gameData.getRankOpen()[3] == 1 && MyUITools.isCoolpaid&&GMain.payInter.getAB()!=0) {
			GStage.addToLayer(GLayer.top, new MyNoticeDialog1());
			MyData.gameData.setShow2Vma(true);
		}
		// The finger hint points at the map while the second level is open and the third is still
		// locked.
		if (MyData.gameData.getRankOpen()[1] == 1 && MyData.gameData.getRankOpen()[2] == 0) {
			if (MyData.teach.isMainQuest()) {
				MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(165, 367, group_map).setRotation(-80);
			}
		}
	}

	private void initMenu() {
		group_static = new Group();
		MyMenuBar menuBar = new MyMenuBar() {};
		menuBar.setName("menuBar");
		group_static.addActor(menuBar);

		// The frame starts above view at y -30, and moveBy 480 drops it to 450 with a bounce.
		// exitAction later slides it back to -480.
		MyImage image_starFrame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL02), 775, -30, 4);
		image_starFrame.setName("starFrame");
		image_starFrame.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));

		// starNum is the sum of every level's stars. The unlock prices in touchUp are derived from
		// this sum.
		for (int i = 0; i < MyData.gameData.getRankStar().length; i++) {
			starNum += MyData.gameData.getRankStar()[i];
		}
		GNumSprite num_star = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL03), starNum, "", -3, 4);
		num_star.setName("starNum");
		num_star.setPosition(780, -32);
		num_star.addAction(Actions.moveBy(0, 480, 0.3f, Interpolation.bounceOut));

		group_static.addActor(image_starFrame);
		group_static.addActor(num_star);
	}

	private void initMap() {
		group_map = new Group();
		list_map = new ArrayList<SpineActor>();
		// Both backgrounds are touchable so that drags and taps on empty map reach the listeners.
		image_map = new MyImage("normal07.jpg", 0, 0, 0,Touchable.enabled);
		image_map0 = new MyImage("normal08.jpg", 1874, 0, 0,Touchable.enabled);
		MyImage image_map1 = new MyImage("normal13.png", 0, 337, 0,Touchable.enabled);
		MyImage image_map2 = new MyImage("normal14.png", 1874, 337, 0,Touchable.enabled);
		
		group_map.addActor(image_map);
		group_map.addActor(image_map0);
		
		// Spines mapPART1 to mapPART4 are named part1 to part4 and sit in list_map at index screen
		// minus one. touchUp relies on that order when it replays a screen's animation.
		for (int i = 1; i < 5; i++) {
			SpineActor spine_map = new SpineActor("mapPART" + i);
			spine_map.setName("part"+i);
			spine_map.setPosition(0, 482);
			changeMapState(spine_map, "open", false);
			list_map.add(spine_map);
			group_map.addActor(spine_map);
		}
		
		// Added after the spines, these two images draw on top of them.
		group_map.addActor(image_map1);
		group_map.addActor(image_map2);
	}

	private void initButton() {
		// Only three star images exist, so a level's star count above 3 would index past this
		// array.
		int[] stars = { PAK_ASSETS.IMG_SETTLEMENT6, PAK_ASSETS.IMG_SETTLEMENT7, PAK_ASSETS.IMG_SETTLEMENT8 };
		Group group_button = new Group();
		loadPosition("buttonPosition");
		for (int i = 0; i < list_position.size(); i++) {
			// Level 0 is forced open in the saved data every time the map is built.
			if (i == 0) {
				MyData.gameData.getRankOpen()[i] = 1;
			}
			MyPosition position = list_position.get(i);
			if (MyData.gameData.getRankOpen()[i] == 1) {
				// After the loop this holds the x of the last open level in list order.
				newRankPosition = position.getX();
			}
			TextureRegion region = MyAssetsTools.getRegion(position.getId() == 0 ? PAK_ASSETS.IMG_NORMAL06 : MyData.gameData.getRankOpen()[i] == 1 ? PAK_ASSETS.IMG_NORMAL00 : PAK_ASSETS.IMG_NORMAL09);
			MyImage button = new MyImage(region, position.getX(), position.getY(), 0);
			if (MyData.gameData.getRankOpen()[i] == 1) {
				for (int j = 0; j < MyData.gameData.getRankStar()[i]; j++) {
					TextureRegion region1 = MyAssetsTools.getRegion(stars[j]);
					// Stars spread around the button's centre in 26-pixel steps: j 0, 1 and 2 give
					// offsets -26, 0 and +26.
					float starX = button.getX() + button.getWidth() / 2 + (j - 1) * 26;
					float starY = button.getY();
					// The middle star sits 5 pixels higher: 85 against 80 for id 0 positions, 95
					// against 90 for the others.
					int heightFlag = j == 1 ? position.getId() == 0 ? 85 : 95 : position.getId() == 0 ? 80 : 90;
					MyImage image_star = new MyImage(region1, starX, heightFlag + starY, 4, true); // 高度
					image_star.setOrigin(image_star.getWidth() / 2, image_star.getHeight() / 2);
					image_star.setScale(0.3f);
					group_button.addActor(image_star);
				}
			}
			// Only id 1 buttons carry the name themselves. They stay untouchable until open, so
			// taps on locked ones find no "rank" name.
			if (position.getId() == 1) {
				button.setName("rank" + i);
				if (MyData.gameData.getRankOpen()[i] == 1) {
					button.setTouchable(Touchable.enabled);
				}
			}
			button.setCanDrawOutside(true);
			group_button.addActor(button);
			if (position.getId() == 0) {
				if (MyData.gameData.getRankOpen()[i] == 1) {
					// For open id 0 positions, this overlay takes the "rank" name and the taps
					// instead of the base image.
					MyImage button1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL05), position.getX(), position.getY(), 0);
					button1.setName("rank" + i);
					button1.setCanDrawOutside(true);
					button1.setTouchable(Touchable.enabled);
					group_button.addActor(button1);
					// Level indexes 10 and 20 (shown as 11 and 21) stay sealed while
					// bigRankOpen[1] or [2] is 0. The invisible 80x80 actor added on top takes the
					// hit first, so a tap opens the unlock panel instead of the level.
					if ((i == 10 || i == 20) && MyData.gameData.getBigRankOpen()[i / 10] == 0) {
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MAP_PAO).create(button.getX() + 37, button.getY() + 37, group_button).setName("particle" + i);
						Actor actor = new Actor();
						actor.setBounds(button.getX(), button.getY(), 80, 80);
						actor.setTouchable(Touchable.enabled);
						actor.setName("actor" + i);
						group_button.addActor(actor);
					}
				}
			}
			if (position.getId() == 0) {
				// The label shows i + 1, so levels are numbered from 1.
				GNumSprite num_rank = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL04), i + 1, "", 0, 4);
				num_rank.setPosition(button.getX() + 37, button.getY() + 36);
				group_button.addActor(num_rank);
			}
		}
		group_map.addActor(group_button);
	}

	private void initLibao() {
		Group group_button = new Group();
		group_button.setName("groupButton");
		MyImgButton button_treasure = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT11), 60, 115, "treasure", 4);
		MyImgButton button_shop = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT12), 60, 200, "shop", 4);
		Action scaleAction = Actions.scaleTo(1, 1, 0.3f, Interpolation.swingIn);
		Action alphaAction = Actions.alpha(1, 0.3f, Interpolation.pow5In);
		Action fadeInAction = Actions.parallel(scaleAction, alphaAction);
		// The treasure button and its particle are added only when getAB() is nonzero. The shop
		// button is always added.
		if(GMain.payInter.getAB()!=0){
			group_button.addActor(button_treasure);
		}
		group_button.addActor(button_shop);
		if(GMain.payInter.getAB()!=0){
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_XUNBAO).create(button_treasure.getX(), button_treasure.getY(), group_button);
		}
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_SHANGDIAN).create(button_shop.getX(), button_shop.getY(), group_button);
		// The group starts fully transparent, and fadeInAction brings it to full alpha over 0.3
		// seconds. exitAction finds it by the name "groupButton".
		group_button.setColor(1, 1, 1, 0);
		group_button.addAction(fadeInAction);
		group_static.addActor(group_button);
		group_map.addActor(group_static);
	}

	private void changeMapState(SpineActor spine_map,String animationName,boolean isLoop){
		// Plays on track 0 an animation named after the actor, for example "part2_open".
		spine_map.setAnimation(0, spine_map.getName()+"_"+animationName, isLoop);
	}

	/**
	 * The file holds an array of arrays of objects with id, x and y. They are flattened in file
	 * order, and that order gives each level's index. A missing file leaves the list empty, so no
	 * buttons are built.
	 */
	private void loadPosition(String fileName) {
		list_position = new ArrayList<MyPosition>();
		String fullName = GRes.getDataPath(fileName + ".json");
		JsonReader reader = new JsonReader();
		String fileString = GRes.readTextFile(fullName);
		if (fileString != null) {
			JsonValue rootId = reader.parse(fileString);
			int x = 0;
			int y = 0;
			int id = 0;
			for (int roleId = 0; roleId < rootId.size; roleId++) {
				JsonValue root = rootId.get(roleId);
				for (int i = 0; i < root.size; i++) {
					JsonValue position = root.get(i);
					for (int j = 0; j < position.size; j++) {
						id = position.getInt("id");
						x = position.getInt("x");
						y = position.getInt("y");
					}
					list_position.add(new MyPosition(x, y, id));
				}
			}
		}
	}
	
	/**
	 * isMove is set when a swipe pushes past the first or last screen. touchUp then ignores the
	 * whole gesture, taps included.
	 */
	public static boolean isMove = false;
	/**
	 * While false, touchDown refuses every touch, so the map neither snaps nor answers taps.
	 */
	public static boolean isCanMove;
	public static boolean moveFlag = false;
	class MyInputListener extends InputListener {
		private float x1;
		private float x2;

		/**
		 * Only the first pointer is tracked. Returning true makes this listener receive the drag
		 * and up events of that touch.
		 */
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (!isCanMove || pointer != 0) {
				return false;
			}
			x1 = x;
			isMove = false;
			// getScreenFlag gives -1 past the last screen, so the result is clamped to 1 to 4. For
			// example, x -1000 gives 3.
			screenFlag = getScreenFlag(group_map.getX());
			if (screenFlag < 1) {
				screenFlag = 1;
			}
			if (screenFlag > 4) {
				screenFlag = 4;
			}
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			x2 = x;
			// A drag of more than 20 pixels counts as a swipe. Swiping right on screen 1 or left
			// on screen 4 has nowhere to go.
			if(x2 - x1 > 20){
				if (screenFlag == 1) {
					isMove = true;
					return;
				}
			}else
			if (x2 - x1 < -20 ) {
				if (screenFlag == 4) {
					isMove = true;
					return;
				}
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			String index = event.getTarget().getName();
			if (!isMove) {
				x2 = x;
				// A right swipe goes to the previous screen, for example from 2 to 1 for a drag of
				// +50. A left swipe goes to the next screen. Within 20 pixels, the current screen
				// is kept.
				if(x2-x1>20){
					nextScreenFlag = screenFlag - 1;
					if (nextScreenFlag < 1) {
						nextScreenFlag = 1;
					}
				}else
				if(x2-x1<-20){
					nextScreenFlag = screenFlag + 1;
					if(nextScreenFlag>4){
						nextScreenFlag = 4;
					}
				}else{
					nextScreenFlag = screenFlag;
				}
				// Only a change of screen replays the new screen's open animation.
				if (nextScreenFlag!=screenFlag) {
					//改变状态的部分
					if (!isShowDialog) {
						changeMapState(list_map.get(nextScreenFlag-1), "open", false);
					}
				}
				// Even a plain tap re-snaps the map to its screen offset over 0.5 seconds. While
				// the unlock panel is open, the map stays put.
				if (!isShowDialog) {
					group_map.addAction(Actions.moveTo(getMapPosition(nextScreenFlag), 0, 0.5f));
				}
				// Unnamed targets only get the snap above.
				if (index == null || pointer > 1) {
					return;
				}
				if (index.substring(0, 4).equals("rank")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					// The number after "rank" is the zero-based index, so "rank12" starts level
					// 13.
					MyGamePlayData.generalModeRankID = Integer.parseInt(index.substring(4, index.length())) + 1;
					MyGamePlayData.modeType = MyConstant.ModeType.GourdLegend;
					setScreen(new MyGamePrepareScreen());
				}
				if (index.equals("back")) {
					exitAction(false);
				} else if (index.equals("power")) {
					MyShopDialog.positionID = 3;
					setScreen(new MyShopScreen());
				} else if (index.equals("gold")) {
					MyShopDialog.positionID = 1;
					setScreen(new MyShopScreen());
				} else if (index.equals("diamond")) {
					MyShopDialog.positionID = 2;
					setScreen(new MyShopScreen());
				}else if(index.equals("mission")){
					setScreen(new MyTaskScreen());
				}
				else if (index.equals("shop")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					MyShopDialog.positionID = 0;
					setScreen(new MyShopScreen());
				} else if (index.equals("treasure")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					setScreen(new MyTreasureScreen());
				} else if (index.equals("actor10")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					// 28 stars open level 11 for free. Otherwise each missing star costs 5
					// diamonds. For example, starNum 20 shows 8 missing and 40 diamonds.
					openStarNum = Math.max(28 - starNum, 0);
					initUnlockPanel(openStarNum);
					isShowDialog = true;
					openRankID = 10;
				} else if (index.equals("actor20")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					// Level 21 needs 58 stars, priced the same way.
					openStarNum = Math.max(58 - starNum, 0);
					initUnlockPanel(openStarNum);
					isShowDialog = true;
					openRankID = 20;
				} else if (index.equals("promptno") || index.equals("promptcancel")) {
					GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
					Action scaleOutAction = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					// findActor searches the root group recursively. Removing "groupUnlockAll"
					// takes the mask and the panel together, and clearing isShowDialog lets the
					// map move again.
					GSimpleAction closeAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							group.findActor("groupUnlockAll").remove();
							isShowDialog = false;
							return true;
						}
					};
					group.findActor("groupUnlock").addAction(Actions.sequence(scaleOutAction, closeAction));
				} else if (index.equals("promptyes")) {
					// The charge is recomputed from openStarNum, which the panel shows as
					// missingStars * 5. With no stars missing, the unlock costs 0.
					if (MyData.gameData.getDiamond() >= openStarNum * 5) {
						MyData.gameData.addDiamonds(-openStarNum * 5);
						GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
						MyHit.hint("\u606d\u559c\u4f60\u89e3\u9501\u5173\u5361", Color.WHITE, 75);
						// The opened flag is saved to record slot 0 before the hit actor is
						// removed. From then on, taps reach the level button beneath it.
						MyData.gameData.getBigRankOpen()[openRankID / 10] = 1;
						GRecord.writeRecord(0, MyData.gameData);
						group.findActor("actor" + openRankID).remove();
						// The burst coordinates are fixed per level and are placed in the effect
						// group, which scrolls with the map.
						float particleX = openRankID == 10 ? 382 : 663;
						float particleY = openRankID == 10 ? 341 : 340;
						MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_MAP_PAO1).create(particleX, particleY, effect);
						group.findActor("particle" + openRankID).remove();
						GSound.playSound(PAK_ASSETS.SOUND_OPENSYSTEM);
					} else {
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						MyHit.hint("\u94bb\u77f3\u4e0d\u8db3", Color.WHITE, 75);
						MyUITools.lockOfDG();
					}
					// The closing panel takes no second tap, which would pay again.
					group.findActor("groupUnlock").setTouchable(Touchable.disabled);
					// The panel shrinks to zero over 0.3 seconds, and only then is the panel
					// removed and the map freed. This happens on both success and failure.
					Action scaleOutAction = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction closeAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							group.findActor("groupUnlockAll").remove();
							isShowDialog = false;
							return true;
						}
					};
					group.findActor("groupUnlock").addAction(Actions.sequence(scaleOutAction, closeAction));
				}

			}
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		// Removing the root and clearing the layers drops every actor built in init. The four
		// Spine assets loaded by name in initMap are unloaded here.
		group.remove();
		group.clear();
		GStage.clearAllLayers();
		for (int i = 1; i < 5; i++) {
			GAssetsManager.unloadSpine("mapPART" + i);
		}
	}
	private int getScreenFlag(float x) {
		// The thresholds are the screen offsets. Any x at or above an offset belongs to that
		// screen or an earlier one, so -500 gives 2, and x below -2900 gives -1.
		return x >= 0 ? 1 : x >= -966 ? 2 : x >= -1932 ? 3 : x >= -2900 ? 4 : -1;
	}

	private int getScreenFlagOfRank(float x) {
		// Each screen covers 848 map pixels starting at 0, 966, 1932 or 2900. For example, 1000
		// gives 2, while 900 falls in a gap and gives -1.
		return x >= 0 && x < 848 ? 1 : x >= 966 && x < 1814 ? 2 : x >= 1932 && x < 2780 ? 3 : x >= 2900 && x < 3748 ? 4 : -1;
	}

	private float getMapPosition(int screenFlag) {
		// Offsets are the negatives of the screen starts used by getScreenFlagOfRank. Any value outside
		// 1 to 4 leaves 0, the first screen.
		float position = 0;
		switch (screenFlag) {
		case 1:
			position = 0;
			break;
		case 2:
			position = -966;
			break;
		case 3:
			position = -1932;
			break;
		case 4:
			position = -2900;
			break;
		default:
			break;
		}
		return position;
	}

	/**
	 * The screen switch waits until groupButton has faded over 0.3 seconds. turnAction replaces
	 * the default setScreen(nextScreen) when given. The actors it looks up by name must already
	 * exist, so init must have run first.
	 */
	public void exitAction(GScreen nextScreen, GSimpleAction turnAction) {
		
		Action action = Actions.alpha(0, 0.3f, Interpolation.pow5Out);
		GSimpleAction action_turn = turnAction;
		if (turnAction == null) {
			action_turn = new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}
			};
		}
		group.findActor("groupButton").addAction(Actions.sequence(action, action_turn));
		group.findActor("starNum").addAction(Actions.moveTo(780, -480, 0.3f, Interpolation.bounceOut));
		group.findActor("starFrame").addAction(Actions.moveTo(775, -480, 0.3f, Interpolation.bounceOut));
		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();
	}
	/**
	 * The local group shadows the field, hence this.group when attaching. The button names match
	 * the "prompt" branches of touchUp, and the cost shown is missingStars * 5, the same price
	 * promptyes charges.
	 */
	private void initUnlockPanel(int missingStars) {
		if (missingStars < 0) {
			missingStars = 0;
		}
		Group group = new Group();
		group.setName("groupUnlockAll");
		Group group_unlock = new Group();
		// The origin sets the point that the close animation shrinks the panel toward.
		group_unlock.setOrigin(424, 240);
		group_unlock.setName("groupUnlock");
		GShapeSprite mengban = new GShapeSprite();
		// The mask covers the whole screen beneath the panel.
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 210, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC0), 424, 51, 4);
		MyImage image_text = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL10), 424, 214, 4);
		GNumSprite num_rank = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL11), missingStars, "", -4, 4);
		num_rank.setPosition(370, 168);
		GNumSprite num_cost = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NORMAL11), missingStars * 5, "", -4, 4);
		num_cost.setPosition(385, 197);
		MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON35), 325, 330, "promptno", 4);
		MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON34), 540, 330, "promptyes", 4);
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 645, 54, "promptcancel", 4);
		group.addActor(mengban);
		group_unlock.addActor(image_background);
		group_unlock.addActor(image_title);
		group_unlock.addActor(image_text);
		group_unlock.addActor(num_rank);
		group_unlock.addActor(num_cost);
		group_unlock.addActor(button_cancel);
		group_unlock.addActor(button_no);
		group_unlock.addActor(button_yes);
		group.addActor(group_unlock);
		this.group.addActor(group);
	}
	
	@Override
	public void exitAction(boolean flag){
		// 返回键只触发一次退出
		if(backNum>=1){
			return;
		}
		if(MySignInDialog.isSignin)return;
		// This screen's id is popped first, so the goBack call, which runs after the fade, targets
		// the entry beneath it.
		MyUITools.list_screen.remove(MyUITools.list_screen.size()-1);
		GSimpleAction action= new GSimpleAction(){
			@Override
			public boolean act(float delta) {
				MyUITools.goBack(MyNormalMapScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size()-1));
				return true;
			}
		};
		exitAction(null, action);
		backNum++;
	}
}
