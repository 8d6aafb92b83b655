/*
 * Runs the daily sign-in panel. init grants the reward for the static day index at once, marks
 * today's gift as taken and then shows the panel. getGroup builds a full-screen background, the
 * panel, the claim button and a highlight frame placed by day, and draws particles into one effect
 * layer added last so it sits on top. Tapping claim closes the panel and shows the reward text;
 * with the ad-double option on, a successful video ad grants the same reward again.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.AdDoubleSelect;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

// 签到
public class MySignInDialog extends MyGroup implements MyDialog {
	/**
	 * Particle layer shared by initButton and initFrame; it must exist before they run, which is
	 * why getGroup creates it first.
	 */
	private GEffectGroup effect;
	AdDoubleSelect adDoubleSelect;
	/**
	 * Reward description set by the latest addGift call and shown in the hint after claiming.
	 */
	private String text;
	private Group group;

	/**
	 * Sign-in day index, 0 to 8, set before init; it picks both the reward and the frame position.
	 */
	public static int day;
	/**
	 * True while the panel is open, false once the reward is claimed.
	 */
	public static boolean isSignin;

	@Override
	public void init() {
		// group must exist before getGroup, which adds every actor to it.
		group = new Group();
		group.addListener(new MyInputListener());
		addActor(getGroup());
		// The reward is granted here, when the panel opens, not when the claim button is pressed.
		addGift();
		MyData.gameData.setTakenGiftToday(true);
		// The daily tutorial flag is written to record 3 only the first time, so later sign-ins
		// skip the write.
		if (!MyData.teach.isShowDaliy()) {
			MyData.teach.setShowDaliy(true);
			GRecord.writeRecord(3, MyData.teach);
		}
		isSignin = true;
	}

	@Override
	public Group getGroup() {
		effect = new GEffectGroup();
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0,
				0);
		// 拦截
		image_background.setTouchable(Touchable.enabled);
		MyImage image_panelBackground = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_SIGNIN1), 848 / 2, 230, 4);

		group.addActor(image_background);
		group.addActor(image_panelBackground);
		initButton();
		initFrame();
		group.addActor(effect);
		return group;
	}

	private void initButton() {
		Group group_button = new Group();
		// 领取
		MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON31),
				420, 420, "signGet", 4);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_BEGIN).create(button_get.getX(), button_get.getY(),
				effect);

		group_button.addActor(button_get);

		// Always built so touchUp can read its isADdouble, but only shown when bestirAd is set and
		// getAB() returns 3.
		adDoubleSelect = new AdDoubleSelect(420, 460);

		group.addActor(group_button);
		if (GameSpecial.bestirAd&&GMain.payInter.getAB() == 3)
			group.addActor(adDoubleSelect);
	}

	private void initFrame() {
		Group group_frame = new Group();
		float x = 0, y = 0;
		// Days 0–4 lie on the top row and 5–8 on the second, 121 apart: day 3 gives x = 3*121+183
		// = 546, y 224; day 6 gives x = 1*121+239 = 360, y 334. Any other day leaves the frame at
		// 0,0.
		switch (day) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			x = day * 121 + 183;
			y = 224;
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			x = (day - 5) * 121 + 239;
			y = 334;
			break;
		}
		
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_SIGNIN2), x, y , 4);
		group_frame.addActor(image_frame);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_QIANDAO_DUIHUAKUANG).create(image_frame.getX(), image_frame.getY(),
				effect);

		group.addActor(group_frame);
	}

	/**
	 * Adds the reward for day and sets text; it runs once in init and once more if the doubling ad
	 * succeeds. Other day values grant nothing and leave text unchanged.
	 */
	private void addGift() {
		switch (day) {
		case 0:
			MyData.gameData.addGolds(1000);
			text = "金币X1000";
			break;
		case 1:
			// Pet 18 is added only if not owned, so a second call, as after a doubling ad, sets
			// text to the already-owned message instead.
			if (MyData.gameData.getPetHave().contains(18)) {
				text = "您已拥有该宠物";
			} else {
				text = "新宠物哈乃次郎";
				MyData.gameData.addPets(18);
			}
			break;
		case 2:
			MyData.gameData.addDiamonds(20);
			text = "钻石X20";
			break;
		case 3:
			MyData.gameData.addItemShields(3);
			text = "护盾X3";
			break;
		case 4:
			MyData.gameData.addGolds(2000);
			text = "金币X2000";
			break;
		case 5:
			MyData.gameData.addDiamonds(30);
			text = "钻石X30";
			break;
		case 6:
			MyData.gameData.addGolds(3000);
			text = "金币X3000";
			break;
		case 7:
			MyData.gameData.addItemRelays(3);
			text = "生命接力X3";
			break;
		case 8:
			MyData.gameData.addDiamonds(40);
			text = "钻石X40";
			break;

		}
	}

	@Override
	public void exit() {

	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Only the first touch pointer is accepted, so touchUp fires only for it.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index != null && pointer <= 1) {
				System.out.println(index);
				if (index.equals("signGet")) {

					// remove and clear take the panel off the stage and drop its children and
					// listeners, so the reward cannot be claimed twice from it.
					remove();
					clear();
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("恭喜您获得" + text, Color.WHITE, 25);
					isSignin = false;
					//签到双倍领取利润礼包
					if (adDoubleSelect.isADdouble&&GameSpecial.bestirAd&&GMain.payInter.getAB() == 3) {


						// The ad result arrives later through the callback; success runs addGift
						// again for the same day, doubling the reward, while fail and cancel keep
						// the single reward.
						MyUITools.showViodelAd(new ShowAdCallBack() {
							@Override
							public void success() {
								addGift();
								MyHit.hint("恭喜您获得" + text, Color.WHITE, 25);
							}

							@Override
							public void fail() {

							}

							@Override
							public void cancel() {

							}
						},0);

					}

				}

			}
		}

	}

}
