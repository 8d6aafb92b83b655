/*
 * Builds a scrollable popup of four reward rows. Each row has a spend threshold, reward icons and
 * a claim button whose image shows whether MyData.gameData's spent amount reaches the threshold
 * and whether that row's getFanliGet() entry is already set. init stacks a full-screen dimming
 * shape, a background panel, a clipped scrolling list and a close button. Tapping any claim button
 * may grant a reward through addReward. It then saves the list's Y offset in the static chongzhiY,
 * removes this popup and adds a new ChongZhi to the top layer, so every button state is redrawn
 * from current data at the same scroll position.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class ChongZhi extends MyGroup{
	/**
	 * Static so the scroll offset carries from one instance to the next; it starts at 0 and only a
	 * claim-button tap sets it.
	 */
	public static float chongzhiY=0;
	Group group2;
	GShapeSprite mengban;

	@Override
	public void init() {
		mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// A touchable full-screen shape takes the taps that fall outside the panel's controls, so
		// they stop at this overlay.
		mengban.setTouchable(Touchable.enabled);
		addActor(mengban);

		final MyImgButton close = new MyImgButton(PAK_ASSETS.IMG_BUTTON10, 645, 85, "close", 4);
		close.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mengban.clear();
				mengban.remove();
				ChongZhi.this.clear();
				ChongZhi.this.remove();
			}

			// Returning true is what lets scene2d deliver the matching touchUp, which closes the
			// popup.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				return true;
			}
		});

		MyImage black = new MyImage(PAK_ASSETS.IMG_GONGGAO001, 415, 240, 4);
		MyImage top = new MyImage(PAK_ASSETS.IMG_YUANDAN07, 424, 80, 4);
		Group groupEx = new Group();
		groupEx.addActor(black);
		groupEx.addActor(top);
		
		GClipGroup group=new GClipGroup();
		group.setClip(134, 118, 560, 267);

		group2 = new Group();

		// Restores the offset saved by the previous instance, so rebuilding after a claim does not
		// jump the list back to the top.
		group2.setPosition(0, chongzhiY);
		// This invisible 848 by 848 actor gives group2 a hit area over the gaps between rows, so a
		// drag anywhere in the list reaches the move listener.
		Actor actor=new Actor();
		actor.setTouchable(Touchable.enabled );
		actor.setBounds(0, 0, 848, 848);
		
		group.addActor(group2);
		group2.addActor(actor);
		// Thresholds 30, 50, 80 and 120 are compared with getSpendRMB(). The step index also picks
		// the row's reward icons, its getFanliGet() slot and its addReward case.
		addbar(0, 30, group2);
		addbar(1, 50, group2);
		addbar(2, 80, group2);
		addbar(3, 120, group2);
		group2.addListener(MyUItools.getMoveListener(group2, 444, 435, 5, false));
		
		addActor(groupEx);
		addActor(group);
		addActor(close);

	}

	@Override
	public void exit() {

	}

	/**
	 * @param step 档位序号
	 * @param num 所需充值金额
	 * @param group 父容器
	 */
	private void addbar(final int step, int num, Group group) {
		// Every element of a row is offset by step*70. For step 2 the row image sits at y 256, the
		// threshold number at 287, the reward icons at 260 and the claim button at 290.
		MyImage jiangli = new MyImage(PAK_ASSETS.IMG_YUANDAN08, 173, step*70 + 116, 0);
		jiangli.setTouchable(Touchable.enabled );
		
		GNumSprite num1 = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_YUANDAN01), num, "", -2, 4);
		num1.setTouchable(Touchable.enabled );
		num1.setPosition(260, step*70+ 147);
		group.addActor(jiangli);

		group.addActor(num1);
		
		
       switch (step) {
		case 0:
			MyImage jl4 = new MyImage(PAK_ASSETS.IMG_YUANDAN09, 320, step * 70 + 120, 0);
			group.addActor(jl4);
			jl4.setTouchable(Touchable.enabled );
			break;
		case 1:
			MyImage jl3 = new MyImage(PAK_ASSETS.IMG_YUANDAN09, 320, step * 70 + 120, 0);
			MyImage jl5 = new MyImage(PAK_ASSETS.IMG_YUANDAN10, 380, step * 70 + 120, 0);
			group.addActor(jl3);
			group.addActor(jl5);
			jl3.setTouchable(Touchable.enabled );
			jl5.setTouchable(Touchable.enabled );
			break;
		case 2:
			MyImage jl2 = new MyImage(PAK_ASSETS.IMG_YUANDAN09, 320, step * 70 + 120, 0);
			MyImage jl6 = new MyImage(PAK_ASSETS.IMG_YUANDAN11, 380, step * 70 + 120, 0);
			MyImage jl7 = new MyImage(PAK_ASSETS.IMG_YUANDAN12, 435, step * 70 + 120, 0);
			MyImage jl8 = new MyImage(PAK_ASSETS.IMG_YUANDAN13, 490, step * 70 + 120, 0);
			group.addActor(jl2);
			group.addActor(jl6);
			group.addActor(jl7);
			group.addActor(jl8);
			jl2.setTouchable(Touchable.enabled );
			jl6.setTouchable(Touchable.enabled );
			jl7.setTouchable(Touchable.enabled );
			jl8.setTouchable(Touchable.enabled );
			break;
		case 3:
			MyImage jl1 = new MyImage(PAK_ASSETS.IMG_YUANDAN14, 320, step * 70 + 120, 0);
			group.addActor(jl1);
			jl1.setTouchable(Touchable.enabled );
			break;
		}
		// A row unlocks once the spent amount reaches its threshold; for num 50, a spend of
		// exactly 50 qualifies.
		boolean isCanGet = (MyData.gameData.getSpendRMB() >= num ? true : false);
		MyImgButton get;
		// There are three button images: threshold met and claimed, threshold met and not claimed,
		// and threshold not met.
		if (isCanGet) {
			if (MyData.gameData.getFanliGet()[step]) {
				get = new MyImgButton(PAK_ASSETS.IMG_JIZI10, 585, step * 70 + 150, "", 4);
			} else {
				get = new MyImgButton(PAK_ASSETS.IMG_JIZI08, 585, step * 70 + 150, "", 4);
			}

		} else {
			get = new MyImgButton(PAK_ASSETS.IMG_JIZI09, 585, step * 70 + 150, "", 4);
		}
		
		get.setOrigin(get.getWidth()/2, get.getHeight()/2);
		
		// canGet is fixed when the row is built, while the claimed flag is read again when the
		// button is tapped.
		final boolean canGet = isCanGet;
		get.addListener(new MyInputListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (canGet) {
					if (MyData.gameData.getFanliGet()[step]) {
						MyHit.hint("已领取",new Color(Color.WHITE),25);
					} else {
						
						addReward(step);
					}
				} else {
					MyHit.hint("还没达到要求哦~~", new Color(Color.WHITE), 25);
				}
				// This runs for every outcome, refusals included, so the popup is always rebuilt
				// from the current data.
				chongzhiY = group2.getY();
				mengban.remove();
				ChongZhi.this.remove();
				GStage.addToLayer(GLayer.top, new ChongZhi());
			}

			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});
		group.addActor(get);
	}

	/**
	 * Each case marks its own getFanliGet() slot, so the row shows as claimed after the rebuild.
	 * Case 3 grants role 3 through getRolePurchased(), or 400 diamonds if that role is already
	 * owned.
	 */
	private void addReward(int id) {
		switch (id) {
		case 0:
			MyData.gameData.addGold(5000);
			MyData.gameData.getFanliGet()[0] = true;
			MyHit.hint("获得5000金币~~", new Color(Color.WHITE), 25);
			break;
		case 1:
			MyData.gameData.addGold(5000);
			MyData.gameData.addDiamond(100);
			MyData.gameData.getFanliGet()[1] = true;
			MyHit.hint("获得5000金币、100钻石~~", new Color(Color.WHITE), 25);
			break;
		case 2:
			MyData.gameData.addGold(5000);
			MyData.gameData.addDiamond(200);
			MyData.gameData.addItemShield(5);
			MyData.gameData.addItemDeathFly(5);
			MyData.gameData.getFanliGet()[2] = true;
			MyHit.hint("获得5000金币、200钻石、5个护盾、5个终极冲刺~~", new Color(Color.WHITE), 25);
			break;
		case 3:
			if (MyData.gameData.getRolePurchased()[3]) {
				MyData.gameData.addDiamond(400);
				MyHit.hint("已有闪电欧布~~获得400钻石~~", new Color(Color.WHITE), 25);
			} else {
				MyData.gameData.getRolePurchased()[3] = true;
				MyHit.hint("获得闪电欧布~~", new Color(Color.WHITE), 25);
			}

			MyData.gameData.getFanliGet()[3] = true;
			break;
		}
	}

}
