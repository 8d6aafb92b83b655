/*
 * Holds a done flag for each tutorial step and at most one pointing hand from this object. teach
 * first drops the hand it showed before, and removeTeach takes the hand off the stage and forgets
 * it.
 */
package com.selrelio.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;

/**
 * The tutorial steps done (record slot 3) and the hand that points at the next one.
 */
public class MyTeachGroup {
	private boolean playGame;// 第一关通过
	private boolean xslb;// 角色升级
	private boolean playFisrtRank;// 第一只宠物
	private boolean mainQuest;// 选择宠物
	private boolean pet;
	private boolean showDaliy;// 第一次签到
	private boolean roleUp;
	private boolean hintBillOpen;// 第一次装备法宝
	private boolean shop;// 商店视频
	/** The hand shown, not saved. */
	private transient MyImage hand;

	/**
	 * libGDX Json needs a no-argument constructor to rebuild the record; every flag starts false
	 * until the read fills it in.
	 */
	public MyTeachGroup() {
	}

	/**
	 * The nine flags go in field order and are all boolean, so two swapped arguments still
	 * compile.
	 */
	public MyTeachGroup(boolean playGame, boolean xslb, boolean playFisrtRank, boolean mainQuest, boolean pet,
			boolean showDaliy, boolean roleUp, boolean hintBillOpen, boolean shop) {
		this.playGame = playGame;
		this.xslb = xslb;
		this.playFisrtRank = playFisrtRank;
		this.mainQuest = mainQuest;
		this.pet = pet;
		this.showDaliy = showDaliy;
		this.roleUp = roleUp;
		this.hintBillOpen = hintBillOpen;
		this.shop = shop;
	}

	/**
	 * Shows the hand at (x, y) above everything, bobbing 10 px, in place of the one shown before.
	 * It lets touches through to the button under it.
	 */
	public void teach(int x, int y) {
		// Removing first keeps repeated teach calls from leaving older hands bobbing on the stage.
		removeTeach();
		hand = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHUABAOXIANG016), x, y, 4);
		hand.setTouchable(Touchable.disabled);
		// The hand moves up 10 px and back down, 0.3 s each way, repeating until it is removed, so
		// each cycle ends where it started.
		hand.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 10, 0.3f, Interpolation.sine),
				Actions.moveBy(0, -10, 0.3f, Interpolation.sine))));
		GStage.addToLayer(GLayer.most, hand);
	}

	public void removeTeach() {
		// Does nothing when no hand is shown; nulling the field makes a second call a no-op.
		if (hand != null) {
			hand.remove();
			hand = null;
		}
	}

	public boolean isPlayGame() {
		return playGame;
	}

	/**
	 * The setters change only this object in memory; nothing here writes the record, so the caller
	 * must save it for a flag to last.
	 */
	public void setPlayGame(boolean playGame) {
		this.playGame = playGame;
	}

	public boolean isXslb() {
		return xslb;
	}

	public void setXslb(boolean xslb) {
		this.xslb = xslb;
	}

	public boolean isPlayFisrtRank() {
		return playFisrtRank;
	}

	public void setPlayFisrtRank(boolean playFisrtRank) {
		this.playFisrtRank = playFisrtRank;
	}

	public boolean isMainQuest() {
		return mainQuest;
	}

	public void setMainQuest(boolean mainQuest) {
		this.mainQuest = mainQuest;
	}

	public void setPet(boolean pet) {
		this.pet = pet;
	}

	public boolean isShowDaliy() {
		return showDaliy;
	}

	public void setShowDaliy(boolean showDaliy) {
		this.showDaliy = showDaliy;
	}

	public boolean isRoleUp() {
		return roleUp;
	}

	public void setRoleUp(boolean roleUp) {
		this.roleUp = roleUp;
	}

	public boolean isHintBillOpen() {
		return hintBillOpen;
	}

	public void setHintBillOpen(boolean hintBillOpen) {
		this.hintBillOpen = hintBillOpen;
	}

	public boolean isShop() {
		return shop;
	}

	public void setShop(boolean shop) {
		this.shop = shop;
	}
}
