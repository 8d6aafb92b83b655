/*
 * Builds the HUD once, then on each act copies the distance, score, gold, prop buttons and hearts
 * from MyGamePlayData, MySettlementData, MyData.gameData and MyRank.gameItem. Because of this,
 * MyRank.init must set the role and gameItem first. A single listener reads the name of the
 * touched actor: jump acts on press, squat holds from press to release, and pause, shield and
 * opening rush act on release.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;

/**
 * The run's HUD: hearts, distance, score and gold along the top, the pause button top right, the
 * squat and jump zones in the bottom corners (where MyTeach points) and the shield and opening
 * rush props while any are in stock.
 */
public class MyRankUI extends GGroupEx {
	/** 1 while the squat zone is held; the hero slides while it is not 0. */
	public static int squatPressedIndex;
	/**
	 * Kept so the pause button can call MyRank.pause.
	 */
	private final MyRank rank;
	private final GNumSprite num_distance, num_score, num_gold;
	private final MyImgButton button_shield, button_openfly;
	private final Group group_heart = new Group();
	/**
	 * -1 matches no hp, so the first act draws the hearts; after that they redraw only when hp
	 * changes.
	 */
	private int heartShown = -1;

	MyRankUI(MyRank rank) {
		this.rank = rank;
		// Reset here too, because the field is static and a squat held in an earlier run would
		// otherwise carry over.
		squatPressedIndex = 0;
		addActor(new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG004, 0, 340, 0));
		addActor(new MyImage(PAK_ASSETS.IMG_ZHUABAOXIANG004, 710, 340, 0));
		addZone("squat", 30);
		addZone("jump", 705);
		addActor(new MyImgButton(PAK_ASSETS.IMG_PUBLIC001, 800, 30, "pause", 4));
		button_shield = new MyImgButton(PAK_ASSETS.IMG_EQUIPMENT24, 210, 425, "shield", 4);
		button_openfly = new MyImgButton(PAK_ASSETS.IMG_EQUIPMENT25, 290, 425, "openfly", 4);
		addActor(button_shield);
		addActor(button_openfly);
		num_distance = addNum(424, 30);
		num_score = addNum(424, 60);
		addActor(new MyImage(PAK_ASSETS.IMG_PUBLIC004, 620, 30, 4));
		num_gold = addNum(690, 30);
		addActor(group_heart);
		// Touches bubble from the child that was hit up to this group, so one listener serves
		// every zone and button.
		addListener(new MyInputListener());
	}

	/** A 110x110 touch zone at the bottom of the screen. */
	private void addZone(String name, float x) {
		Actor zone = new Actor();
		zone.setBounds(x, 370, 110, 110);
		zone.setName(name);
		addActor(zone);
	}

	private GNumSprite addNum(float x, float y) {
		GNumSprite num = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER10), 0, "", -2, 4);
		num.setPosition(x, y);
		addActor(num);
		return num;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		num_distance.setNum(MyGamePlayData.distance);
		num_score.setNum(MySettlementData.getScore());
		num_gold.setNum(MySettlementData.getGold());
		// Hidden while a shield is up, so a second shield cannot be spent on top of it, and also
		// hidden when stock is 0.
		button_shield.setVisible(MyData.gameData.getItem_shield() > 0 && !MyRank.gameItem.isShield);
		// isRush also counts rushTime and rushTo, so pickup and death fly rushes hide this button
		// too.
		button_openfly.setVisible(MyData.gameData.getItem_openfly() > 0 && !MyRank.gameItem.isRush());
		MyRole role = MyGamePlayData.role;
		if (heartShown != role.hp) {
			heartShown = role.hp;
			// hp 1 of hpMax 3 gives one full heart at x 30 and empty ones at 58 and 86.
			group_heart.clearChildren();
			for (int i = 0; i < role.hpMax; i++)
				group_heart.addActor(new MyImage(i < role.hp ? PAK_ASSETS.IMG_CHARACTER55 : PAK_ASSETS.IMG_CHARACTER54, i * 28 + 30, 30, 4));
		}
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			String name = event.getTarget().getName();
			if ("jump".equals(name))
				MyGamePlayData.role.toJump();
			else if ("squat".equals(name))
				squatPressedIndex = 1;
			// Claiming the touch makes libGDX send this listener the matching touchUp; without it,
			// the squat would stay held and the buttons would never fire.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// The target is still the actor first pressed, so sliding a finger off the squat zone
			// still releases it.
			String name = event.getTarget().getName();
			if ("squat".equals(name)) {
				squatPressedIndex = 0;
			} else if ("pause".equals(name)) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				rank.pause();
			} else if ("shield".equals(name)) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				MyData.gameData.addItemShield(-1);
				MyRank.gameItem.isShield = true;
			} else if ("openfly".equals(name)) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				MyData.gameData.addItemOpenFly(-1);
				// Replaces rushTo with a point 400 m past the current distance, for example from
				// 250 m the rush lasts until 650 m.
				MyRank.gameItem.rushTo = MyGamePlayData.distance + 400;
			}
		}
	}
}
