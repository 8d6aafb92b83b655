/*
 * Shows the week-card and month-card offer screen: two panels slide in, with one button under each
 * card, and tapping a button buys the card, claims its daily reward, or just shows a hint. The
 * state of each button comes from MyData.gameData and is encoded in the actor's name, which the
 * single group listener switches on. Static fields hold the button group and price labels so that
 * buyVIPSilver, buyVIPGold and refreshLabel can update them from outside after a purchase. Leaving
 * the screen reverses the slide animations and fades the buttons, then runs the screen switch.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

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
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.group.MyMenuBar;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySureDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyCornucopiaScreen extends GScreen implements MyScreen {

	private Group group;

	/**
	 * Static, so it outlives a screen instance; initButton reuses it and empties it rather than
	 * making a new group.
	 */
	static Group group_button;
	
	public static Label label1;
	
	public static Label label2;

	static Actor actorWeek;
	
	static Actor actorMonth;

	/**
	 * Kept as fields so exitAction can slide the particles out together with their panel images.
	 */
	private GParticleSprite particle_week, particle_month;

	@Override
	public void init() {
		backNum = 0;
		group = new Group();

		initBackGround();
		initMenuBar();
		initPanel();
		initButton();
		// One listener on the root group handles every tap, because touch events bubble up from
		// whichever named child was hit.
		group.addListener(new MyInputListener());
		GStage.addToLayer(GLayer.map, group);
		

		// 加入栈
		MyUITools.screenCurrentID = MyUITools.ScreenID.MyCornucopia;
		// Assumes list_screen already holds at least one entry. The ID is pushed only when it is
		// not already on top, so coming back to this screen does not stack duplicates.
		if (MyUITools.list_screen.get(MyUITools.list_screen.size() - 1) != MyUITools.screenCurrentID) {
			MyUITools.list_screen.add(MyUITools.screenCurrentID);
		}
	}

	@Override
	public void initBackGround() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0);
		group.addActor(image_background);
		
		// Adds invisible 424x424 hit areas over the left and right halves, named like the unbought
		// buttons, so a tap anywhere on that half takes the purchase branch. They are added before
		// the panels and buttons, so those later actors sit above them and get hit first.
		if (GameSpecial.isBuyALL) {
			if (!MyData.gameData.isBuyWeek()) {
				actorWeek = new Actor();
				actorWeek.setBounds(0, 0, 424, 424);
				actorWeek.setTouchable(Touchable.enabled);
				actorWeek.setName("week");
				group.addActor(actorWeek);
			}
			if (!MyData.gameData.isBuyMonth()) {
				actorMonth = new Actor();
				actorMonth.setBounds(424, 0, 424, 424);
				actorMonth.setTouchable(Touchable.enabled);
				actorMonth.setName("month");
				group.addActor(actorMonth);
			}
		}
	}

	@Override
	public void initMenuBar() {
		MyMenuBar menuBar = new MyMenuBar() {

		};
		menuBar.setName("menuBar");
		group.addActor(menuBar);
	}

	private void initPanel() {
		Group group_panel = new Group();

		GEffectGroup effect = new GEffectGroup();

		// The images start off screen at x -295 and 1085 and move 500 inward over 0.3s, ending at
		// 205 and 585; exitAction applies the opposite moves.
		MyImage image_week = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_LICAI2), -295, 245, 4);
		image_week.setName("imageWeek");
		MyImage image_month = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_LICAI3), 1085, 245, 4);
		image_month.setName("imageMonth");
		image_week.addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.bounceOut));
		image_month.addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.bounceOut));
		group_panel.addActor(image_week);
		group_panel.addActor(image_month);

		// Each particle starts at its image's starting position and gets the same moveBy, so it
		// stays on top of the image during the slide.
		particle_week = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JUBAOPEN_ZHOUKA).create(image_week.getX(), image_week.getY(), effect);
		particle_month = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JUBAOPEN_YUEKA).create(image_month.getX(), image_month.getY(), effect);
		particle_week.addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.bounceOut));
		particle_month.addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.bounceOut));

		group_panel.addActor(effect);

		group.addActor(group_panel);
	}

	private void initButton() {
		// Detaches the group left over from an earlier visit and drops its children before
		// rebuilding.
		if (group_button == null) {
			group_button = new Group();
		} else {
			group_button.remove();
			group_button.clear();
		}

		MyImage button_week;
		// Bought and claimed gives "weekGot", bought but not claimed gives "weekGet", and not
		// bought gives "week". For "week" only the texture varies, chosen by getAB(), then
		// GameSpecial.button, then GameSpecial.price.
		if (MyData.gameData.isBuyWeek()) {
			if (MyData.gameData.isWeekGet()) {
				button_week = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON55), 201, 430, "weekGot", 4);
			} else {
				button_week = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 201, 430, "weekGet", 4);
			}
		} else {
			if(GMain.payInter.getAB() == 3){
				button_week = new MyImage(MyAssetsTools.getRegion(GameSpecial.isButtonLinqu ? PAK_ASSETS.IMG_BUTTON54 : PAK_ASSETS.IMG_BUTTON48), 201, 430, "week", 4);
			}else if(GameSpecial.button == 1){
				button_week = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 201, 430, "week", 4);
			}else if(GameSpecial.price == 2) {
				button_week = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48), 201, 430, "week", 4);
			} else {
				button_week = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON22), 201, 430, "week", 4);
			}
		}

		MyImage button_month;
		if (MyData.gameData.isBuyMonth()) {
			if (MyData.gameData.isMonthGet()) {
				button_month = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON55), 670, 430, "monthGot", 4);
			} else {
				button_month = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 670, 430, "monthGet", 4);
			}
		} else {
			
			if(GMain.payInter.getAB() == 3){
				button_month = new MyImage(MyAssetsTools.getRegion(GameSpecial.isButtonLinqu ? PAK_ASSETS.IMG_BUTTON54 : PAK_ASSETS.IMG_BUTTON48), 670, 430, "month", 4);
			}else if(GameSpecial.button == 1){
				button_month = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54), 670, 430, "month", 4);
			}else if(GameSpecial.price == 2) {
				button_month = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON48), 670, 430, "month", 4);
			}else {
				button_month = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON23), 670, 430, "month", 4);
			}
			
		}

		button_week.setTouchable(Touchable.enabled);
		button_month.setTouchable(Touchable.enabled);

		group_button.addActor(button_week);
		group_button.addActor(button_month);

		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_BUTTON02).create(button_week.getX(), button_week.getY(), group_button);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_BUTTON02).create(button_month.getX(), button_month.getY(), group_button);

		// Starts fully transparent and fades in over 0.3s, matching the 0.3s panel slide.
		group_button.setColor(1, 1, 1, 0);
		group_button.addAction(Actions.alpha(1, 0.3f, Interpolation.pow5In));

		group_button.setName("buttonGroup");
		
		// The verb put into the label text depends on getAB(): the value 2 picks the second word,
		// and the value 3 picks by isButtonLinqu.
		String lqOrgm = "领取";
		
		if(GMain.payInter.getAB() == 2){
			lqOrgm = "购买";
		}else if(GMain.payInter.getAB() == 3){
			if(GameSpecial.isButtonLinqu){
				lqOrgm = "领取";
			}else{
				lqOrgm = "购买";
			}
		}
		
		
		// Labels are only rebuilt when price is 2. Otherwise the static labels keep any earlier
		// instances and are not added to the group.
		if(GameSpecial.price == 2){
			// Cases 0 and 1 differ only in colour. Case 2 uses a short text and its own positions.
			// The default case matches case 0 but turns yellow when getAB() is 5.
			switch (GameSpecial.priceBlur) {
			case 0://原始
				label1 = new Label("点击" + lqOrgm + "立即支付10元，客服电话：4001234567",
						new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
				label2 = new Label("点击" + lqOrgm + "立即支付30元，客服电话：4001234567",
						new Label.LabelStyle(MyAssets.font, MyUITools.color_price));
				label1.setFontScale(0.8f);
				label1.setPosition(32, 459);
				label2.setFontScale(0.8f);
				label2.setPosition(470, 459);
				break;
			case 1:
				label1 = new Label("点击" + lqOrgm + "立即支付10元，客服电话：4001234567",
						new Label.LabelStyle(MyAssets.font, Color.YELLOW));
				label2 = new Label("点击" + lqOrgm + "立即支付30元，客服电话：4001234567",
						new Label.LabelStyle(MyAssets.font, Color.YELLOW));
				label1.setFontScale(0.8f);
				label1.setPosition(32, 459);
				label2.setFontScale(0.8f);
				label2.setPosition(470, 459);
				break;
			case 2://只显示价格
				label1 = new Label("仅需10元", new Label.LabelStyle(MyAssets.font,MyUITools.color_price));
				label2 = new Label("仅需30元", new Label.LabelStyle(MyAssets.font,MyUITools.color_price));
				label1.setFontScale(0.8f);
				label1.setPosition(50, 400);
				label2.setFontScale(0.8f);
				label2.setPosition(530, 394);
				break;
			default://原始
				label1 = new Label("点击" + lqOrgm + "立即支付10元，客服电话：4001234567",
						new Label.LabelStyle(MyAssets.font, GMain.payInter.getAB()==5?Color.YELLOW:MyUITools.color_price));
				label2 = new Label("点击" + lqOrgm + "立即支付30元，客服电话：4001234567",
						new Label.LabelStyle(MyAssets.font, GMain.payInter.getAB()==5?Color.YELLOW:MyUITools.color_price));
				label1.setFontScale(0.8f);
				label1.setPosition(32, 459);
				label2.setFontScale(0.8f);
				label2.setPosition(470, 459);
				break;
			}
			
			// A price label is shown only for a card that has not been bought yet.
			if (!MyData.gameData.isBuyWeek()) {
				group_button.addActor(label1);
			}
			if (!MyData.gameData.isBuyMonth()) {
				group_button.addActor(label2);
			}
		}
		
		
		group.addActor(group_button);

		// The finger hints are added to the root group rather than group_button, so they do not
		// take part in the button fade.
		if (GameSpecial.hand) {
			GParticleSprite hand1 = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(button_week.getX(), button_week.getY(), group);
			GParticleSprite hand2 = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_TEACH_FINGER).create(button_month.getX(), button_month.getY(), group);
			hand1.setRotation(-80);
			hand2.setRotation(-80);
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

			// Accepting only pointer 0 means touchUp is delivered only for first-finger touches
			// that started here.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			MyImage imgButton;
			Actor actor = event.getTarget();
			String name = actor.getName();
			// Unnamed actors, such as the background and particles, are ignored.
			if (name == null || pointer > 1) {
				return;
			}

			if (name.equals("week")) {// 周卡购买
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// When getAB() is 0, the static lbid must be set before the dialog is constructed.
				// Any other value sends message 11 instead.
				if(GMain.payInter.getAB() == 0){
					MySureDialog.lbid = 5;
					group.addActor(new MySureDialog());
				}else{
					GMessage.send(11);
				}
				
			} else if (name.equals("weekGot")) {// 周卡已领取
				MyHit.hint("今日已领取~~", new Color(Color.WHITE), 75);

			} else if (name.equals("weekGet")) {// 周卡领取
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				// The cast holds because every actor named "weekGet" is a MyImage built in
				// initButton or buyVIPSilver. Renaming it in place sends the next tap to the
				// "weekGot" hint.
				imgButton = (MyImage) actor;
				imgButton.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON55));
				imgButton.setName("weekGot");
				MyData.gameData.setWeekGet(true);
				// Grants 58 diamonds, 588 gold and 2 role fragments, then saves the game data with
				// writeRecord so the claimed flag and the rewards persist together.
				MyData.gameData.addDiamonds(58);
				MyData.gameData.addGolds(588);
				MyData.gameData.addRoleFrags(2);
				GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
				MyHit.hint("恭喜你成功领取钻石*58,金币*588,进阶能量环*2", new Color(Color.WHITE), 75);
				GRecord.writeRecord(0, MyData.gameData);
			} else if (name.equals("month")) {// 月卡购买
				if(GMain.payInter.getAB() == 0){
					MySureDialog.lbid = 6;
					group.addActor(new MySureDialog());
				}else{
					GMessage.send(12);
				}
			} else if (name.equals("monthGot")) {// 月卡已领取
				MyHit.hint("今日已领取~~", new Color(Color.WHITE), 75);

			} else if (name.equals("monthGet")) {// 月卡领取
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				imgButton = (MyImage) actor;
				// Same in-place switch as the week claim: the next tap reaches "monthGot".
				imgButton.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON55));
				imgButton.setName("monthGot");
				MyData.gameData.setMonthGet(true);
				MyData.gameData.addDiamonds(100);
				MyData.gameData.addGolds(1888);
				MyData.gameData.addRoleFrags(5);
				GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
				MyHit.hint("恭喜你成功领取钻石*100,金币*1888,进阶能量环*5", new Color(Color.WHITE), 75);
				GRecord.writeRecord(0, MyData.gameData);

			} else if (name.equals("back")) {// 返回上一界面
				exitAction(false);
			} else if (name.equals("mission")) {// 进入任务界面
				exitAction(new MyTaskScreen(), null);
			} else if (name.equals("power")) {// 进入商城界面-----体力
				// The static positionID is set before the shop screen is created, so that screen
				// can read it.
				MyShopDialog.positionID = 3;
				exitAction(new MyShopScreen(), null);
			} else if (name.equals("gold")) {// 进入商城界面-----金币

				MyShopDialog.positionID = 1;
				exitAction(new MyShopScreen(), null);
			} else if (name.equals("diamond")) {// 进入商城界面-----钻石
				MyShopDialog.positionID = 2;
				exitAction(new MyShopScreen(), null);
			}
		}
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// Detaches and empties the root group, then clears every stage layer.
		group.remove();
		group.clear();
		GStage.clearAllLayers();

	}

	/**
	 * Runs the exit animation, then either switches to nextScreen or runs givenAction when it is
	 * not null. The default action returns true so it finishes after one call to setScreen. It
	 * depends on the actor names set in init: "imageWeek", "imageMonth", "buttonGroup" and
	 * "menuBar".
	 */
	public void exitAction(final GScreen nextScreen, GSimpleAction givenAction) {

		GSimpleAction action;
		if (givenAction == null) {
			action = new GSimpleAction() {

				@Override
				public boolean act(float delta) {
					setScreen(nextScreen);
					return true;
				}

			};
		} else {
			action = givenAction;
		}

		Action action_alpha = Actions.alpha(0, 0.3f, Interpolation.pow5In);
		group.findActor("imageWeek").addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.pow5In));
		group.findActor("imageMonth").addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.pow5In));

		particle_week.addAction(Actions.moveBy(-500, 0, 0.3f, Interpolation.pow5In));
		particle_month.addAction(Actions.moveBy(500, 0, 0.3f, Interpolation.pow5In));

		// The switch is queued in sequence after the 0.3s fade of the button group, so it only
		// happens once the buttons have faded out.
		group.findActor("buttonGroup").addAction(Actions.sequence(action_alpha, action));

		MyMenuBar menuBar = group.findActor("menuBar");
		menuBar.exitAction();

	}

	/**
	 * Called after a week purchase. It needs group_button to still hold an actor named "week", and
	 * turns that button into the claimable "weekGet" state. It disables the overlay hit area so
	 * that taps on the left half no longer start a purchase.
	 */
	public static void buyVIPSilver() {
		MyImage imgButton = (MyImage) group_button.findActor("week");
		imgButton.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54));
		imgButton.setName("weekGet");
		if(actorWeek != null){
			actorWeek.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * Same as buyVIPSilver for the month card, using "month", "monthGet" and actorMonth.
	 */
	public static void buyVIPGold() {
		MyImage imgButton = (MyImage) group_button.findActor("month");
		imgButton.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON54));
		imgButton.setName("monthGet");
		if(actorMonth != null){
			actorMonth.setTouchable(Touchable.disabled);
		}
	}
	
	/**
	 * Hides the price label of each bought card. The null checks cover the case where the labels
	 * were never built because price was not 2.
	 */
	public static void refreshLabel(){
		if(MyData.gameData.isBuyWeek()){
			if(label1 != null){
				label1.setVisible(false);
			}
		}
		if(MyData.gameData.isBuyMonth()){
			if(label2 != null){
				label2.setVisible(false);
			}
		}
	}
	

	@Override
	public void initDialog() {

	}

	@Override
	public void exitAction(boolean isBack) {
		// Back proceeds only once per screen visit (backNum was reset in init), by key or button,
		// so repeated taps during the exit animation do nothing.
		if (backNum < 1) {
			// Pops this screen first, so the goBack action reads the entry beneath it as the new
			// top when it runs after the fade.
			MyUITools.list_screen.remove(MyUITools.list_screen.size() - 1);
			GSimpleAction action = new GSimpleAction() {

				@Override
				public boolean act(float delta) {
					MyUITools.goBack(MyCornucopiaScreen.this, MyUITools.list_screen.get(MyUITools.list_screen.size() - 1));
					return true;
				}

			};
			exitAction(null, action);
			backNum++;
		}

	}

}
