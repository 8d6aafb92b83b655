/*
 * Shows a gift popup for one of two gift types. It holds a dimming shape, a panel and a
 * description image named by the gt constant, a randomly chosen looping Spine role, a video button
 * and a close button, plus a skip button when GameSpecial.priceBlur is 0. Close and skip grant the
 * single reward, then call free() and the subclass's libaoX(). A successful video grants the
 * doubled reward through lookAd, which calls free() and getLibao() first. The static aDCancel
 * holds a separate short-lived notice that hintADCancel builds and freeAdCancel frees; lookAd
 * calls freeAdCancel on every ad result.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 免费礼包或者幸运礼包
 */

public abstract class FreeGift extends GGroupEx {
	private Group group;

	/**
	 * Shared by all instances; hintADCancel frees the previous notice before it assigns a new one.
	 */
	public static GGroupEx aDCancel;
	
	public static enum gt {
		mflb("免费礼包", "guanggao7.png", "guanggao10.png", "guanggao3.png"), //
		xylb("幸运礼包", "public012.png", "guanggao10.png", "guanggao3.png");

		private String gName;
		private String panelName;
		private String Describle;
		private String buttonName;

		/**
		 * The fourth argument, named price, is stored in buttonName. panelName and Describle are
		 * region names that initCenter looks up.
		 */
		gt(String gName, String panelName, String Describle, String price) {
			this.gName = gName;
			this.panelName = panelName;
			this.Describle = Describle;
			this.buttonName = price;
		}

		public String getgName() {
			return gName;
		}

		public String getPanelName() {
			return panelName;
		}

		public String getDescrible() {
			return Describle;
		}

		public String getButtonName() {
			return buttonName;
		}

	}

	public FreeGift(gt giftType) {
		group = new Group();
		// Putting the origin at the screen centre makes the scale-in below grow the popup from the
		// middle of the screen.
		group.setOrigin(MyUITools.SCREEN_WIDTH / 2, MyUITools.SCREEN_HEIGHT / 2);
		initCenter(giftType);
		// xylb has no break and falls through to mflb, so both gift types get the same buttons.
		switch (giftType) {
		case xylb:

		case mflb:
			initButtonC(giftType);
			break;
		default:
			break;
		}
		addActor(group);
		// The scale is first set to 0, then eased to 1 over 0.3 seconds with swingOut, which
		// overshoots a little before it settles.
		group.addAction(Actions.sequence(Actions.scaleTo(0,0), Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut)));
	}

	public void initCenter(gt giftType) {
		// The dimming shape is added to this group, not to group, so it covers the screen at once
		// and the popup animation does not scale it.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage image_panel = new MyImage(MyAssetsTools.getRegion(giftType.getPanelName()),
				MyUITools.SCREEN_WIDTH / 2, MyUITools.SCREEN_HEIGHT / 2 - 20, 4);
		// 随机角色动画
		SpineActor spine_role = new SpineActor(MyUITools.roleInset[GTools.getRandom(0, MyUITools.roleInset.length-1)]);
		// The role is drawn at random from MyUITools.roleInset, using the bounds 0 and length-1.
		spine_role.setPosition(640, 245);
		spine_role.setAnimation(0, "animation", true);


		addActor(mengban);
		group.addActor(image_panel);
		group.addActor(spine_role);

		MyImage image_describle = new MyImage(MyAssetsTools.getRegion(giftType.getDescrible()), 550, 328, 4);
		group.addActor(image_describle);
		
	}

	public void initButtonC(final gt giftType) {

		// 是否开启视频按钮
		 MyImgButton button_K = new MyImgButton(PAK_ASSETS.IMG_GUANGGAO3, 555, 410, "", 4);
		 group.addActor(button_K);
		
		 // 不开启视频按钮
		final MyImgButton button_X = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT14), 680, 64, "", 4);
		// The close button starts fully transparent, waits one second, then fades in over 0.3
		// seconds.
		button_X.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(1), Actions.alpha(1, 0.3f)));
		group.addActor(button_X);
			
		// 不开启视频
		 button_X.addListener(new MyInputListener() {
			// When MyZP.ishaveZP is true, a tap shows a video ad instead whenever Math.random() is
			// above 0.5. The return then skips the single reward, and lookAd handles the ad result
			// as it does for the video button.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// 看视频
				if (MyZP.ishaveZP&&Math.random()>0.5) {
					MyUITools.showViodelAd(new ShowAdCallBack() {

						@Override
						public void success() {							
							lookAd(giftType, true);
						}

						@Override
						public void fail() {							
							lookAd(giftType, false);
						}

						@Override
						public void cancel() {							
							lookAd(giftType, false);
						}
					}, MyUITools.AD_LUCKY);
					return;
				}
				// The multiplier is 1 here; a successful video passes 2 through lookAd.
				addReward(1, giftType);
				free();
				libaoX();
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});

		// 开启视频
		button_K.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				MyUITools.showViodelAd(new ShowAdCallBack() {

					@Override
					public void success() {
						lookAd(giftType, true);
					}

					@Override
					public void fail() {
						lookAd(giftType, false);
					}

					@Override
					public void cancel() {
						lookAd(giftType, false);
					}
				}, MyUITools.AD_LUCKY);
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		 
		// 跳过
		if(GameSpecial.priceBlur==0){
		// The skip button grants the same single reward as the close button's default path, with
		// no chance of an ad.
		MyImgButton tiaoguo = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO21), 555, 460, "", 5);
		group.addActor(tiaoguo);
		
		tiaoguo.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				addReward(1, giftType);
				free();
				libaoX();
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		}
	}
	/***
	 * 不开启视频时触发
	 */
	public abstract void libaoX();
	
	/***
	 * 开启视频时触发
	 * @param giftType 礼包类型
	 * @param flag 是否观看视频  false为没观看成功
	 */
	public void lookAd(gt giftType, boolean  flag){
		// This runs on success, failure and cancel alike. Only success closes the popup and pays
		// out, so after a failed or cancelled ad the popup stays open.
		freeAdCancel();
		if(flag){
			free();
			getLibao();
			addReward(2, giftType);
		}
	}
	/**
	 * 视频观看成功后触发
	 */
	public abstract void getLibao();

	/**
	 * Each amount is contns times a base. For mflb with contns 2 this adds 1776 gold, 40 diamonds,
	 * 2 relays and 2 shields; only mflb calls setGetHDLB(true).
	 */
	public void addReward(int contns, gt giftType) {
		switch (giftType) {
		case mflb:
			MyData.gameData.setGetHDLB(true);
			MyData.gameData.addGold(contns * 888);
			MyData.gameData.addDiamond(contns * 20);
			MyData.gameData.addItemRelays(contns * 1);
			MyData.gameData.addItemShield(contns * 1);
			MyHit.hint("获得钻石X" + contns * 20 + "," + "金币X" + contns * 888 + "," + "护盾X" + contns * 1 + "," + "生命接力X" + contns * 1,
					Color.WHITE, 25);
			break;
		case xylb:
			MyData.gameData.addGold(contns * 100);
			MyData.gameData.addItemDeathFly(contns * 1);
			MyData.gameData.addItemOpenFly(contns * 1);
			MyData.gameData.addItemShield(contns * 1);
			MyHit.hint("获得金币X" + contns * 100 + "," + "护盾X" + contns * 1 + "," + "开局冲刺X" + contns * 1 + "," + "终极冲刺X" + contns * 1,
					Color.WHITE, 25);
			break;

		}
	}
	
	
	/**
	 * Does nothing when no notice has been created yet.
	 */
	public static void freeAdCancel(){
		if(aDCancel!=null){
			aDCancel.free();
		}
	}
	public static void hintADCancel(){
		freeAdCancel();
		aDCancel=new GGroupEx();
		final MyImage image_panel = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO14), 362, 155, 4);
		final GShapeSprite gs = new GShapeSprite();
		gs.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		gs.setColor(MyGamePlayData.mengBanColor);
		// touchDown returns true so that the touchUp which removes the notice is delivered.
		gs.addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x,
					float y, int pointer, int button) {
				return true;
			}
			
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				image_panel.remove();
				gs.remove();
				image_panel.clear();
				gs.clear();
			}
		});
		// If it is not tapped away first, the notice removes itself five seconds after it is
		// shown. Returning true from run marks the action as finished.
		Action delay = Actions.delay(5);//延迟五秒消失
		Action action = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				gs.remove();
				image_panel.remove();
				return true;
			}
		});
		image_panel.addAction(Actions.sequence(delay,action));
		aDCancel.addActor(gs);
		aDCancel.addActor(image_panel);
		GStage.addToLayer(GLayer.most, aDCancel);
	}
}
