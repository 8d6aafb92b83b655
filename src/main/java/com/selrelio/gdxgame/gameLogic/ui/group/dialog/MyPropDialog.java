/*
 * Builds the pre-run prop shop dialog and sells props from it. getGroup assembles the content
 * root: background, best ranking and score, a scrolling clipped prop panel, the selected mount,
 * role and pet, navigation buttons, a start button and the sign for the current wish. init builds
 * that root and slides it into place. Touches on any child reach MyInputListener, which acts on
 * the touched actor's name: two names send messages, and five names each take gold and grant one
 * prop. act rewrites the stock counts every frame from game data, so a purchase shows up on the
 * next frame.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyOpenWish;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * The dialog keeps its content in group; the static tables below describe the five prop rows by
 * row index.
 */
public class MyPropDialog extends MyGroup implements MyDialog {
	/**
	 * Row i takes its icon from props, its price from propsPrice and its text from propsDesc, and
	 * its buy button is named "button"+(i+2). Row 1, for example, shows 3000 and is named button3,
	 * which touchUp charges 3000 for a relay. Prices changed here must also change in the
	 * listener.
	 */
	private static int[] props = { PAK_ASSETS.IMG_EQUIPMENT27, PAK_ASSETS.IMG_EQUIPMENT28,
			PAK_ASSETS.IMG_EQUIPMENT25, PAK_ASSETS.IMG_EQUIPMENT24, PAK_ASSETS.IMG_EQUIPMENT26 };
	private static int[] propsPrice = { 400, 3000, 200, 800, 500 };
	private static String[] propsDesc = { "神圣之光带来好运", "失败后生命接力继续向前",
			"开局极速飞行400米", "保护主角,吸收一次伤害", "失败后靠毅力飞行一段距离" };
	private static Label label_prop1, label_prop2, label_prop3, label_prop4,
			label_prop5;
	/**
	 * The named fields are still null when this array is built, so every slot starts null;
	 * initPanel fills slots 1 to 4 and act reads them, while slot 0 is never assigned here.
	 */
	private static Label[] labels = new Label[] { label_prop1, label_prop2,
			label_prop3, label_prop4, label_prop5 };
	private MyImage image_addIcon;
	private Label label_addition;

	/**
	 * Content root made in init and filled by getGroup; all other sub-groups hang under it.
	 */
	private Group group;
	/**
	 * Holds the wish sign; it is recreated by addStartButton and emptied by initOpenWish.
	 */
	private Group group_openWish;
	private int ranking;
	private int score;
	/**
	 * One particle group shared by the panel's idle effects and the purchase bursts in touchUp.
	 */
	private GEffectGroup effect;

	@Override
	public void init() {
		me = this;
		group = new Group();
		// getGroup fills group, so group has to exist before this call.
		this.addActor(getGroup());
		// The listener sits on the dialog itself, so touches on any descendant bubble up to it
		// with their own actor as target.
		addListener(new MyInputListener());
		// Starts this group 480 below and slides the content up by 480, so it comes to rest at
		// 480 + (-480) = 0.
		this.setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In));
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		// Ranking and best score are read once, when the dialog is built, and the numbers are not
		// updated afterwards.
		ranking = MyGamePlayData.endlessRanking;
		score = MyData.gameData.getMaxScore();

		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260, 4);
		MyImage image_background1 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT52), 200, 265, 4);
		MyImage image_background2 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT51), 200, 433, 4);
		MyImage image_background3 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG00), 345, 280, 4);
		MyImage image_title = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT37), 424, 72, 4);

		GNumSprite num_ranking = new GNumSprite(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), ranking, "", -4,
				4);
		num_ranking.setPosition(149, 434);

		GNumSprite num_score = new GNumSprite(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), score, "", -4,
				4);
		num_score.setPosition(279, 434);

		// Add order is draw order, so later actors cover earlier ones and the title is drawn above
		// the backgrounds.
		group.addActor(image_background);
		group.addActor(image_background3);
		group.addActor(image_background1);
		group.addActor(image_background2);
		group.addActor(num_ranking);
		group.addActor(num_score);
		group.addActor(image_title);

		// The order matters: addStartButton creates group_openWish, which addOpenWish then fills
		// through initOpenWish.
		initPanel();
		initRole();
		initButton();
		addStartButton();
		addOpenWish();
		return group;
	}

	private void initButton() {
		Group group_button = new Group();

		MyImgButton button_treasure = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT11), 810, 225, "treasure",4);
		MyImgButton button_shop = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT12), 810, 145, "shop",4);
		MyImgButton button_mount = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON13), 491, 362, "mount",4);
		MyImgButton button_role = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON14), 580, 362, "role",4);
		MyImgButton button_pet = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON15), 669, 358, "pet",4);

		MyImage image_addition = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT16), 580, 315, 4);

		// The bonus for the current role and level is cast to int, which truncates it; for
		// example, 12.9 shows as 12.
		Label label_goldAdd = new Label(""
				+ (int) MyUITools.getGold(
						MyRoleDiaog.roleID,
						MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]),
				new Label.LabelStyle(MyAssets.font, MyUITools.color_number));
		label_goldAdd.setPosition(528, 306);
		label_goldAdd.setFontScale(0.9f);

		Label label_scoreAdd = new Label(""
				+ (int) MyUITools.getScore(
						MyRoleDiaog.roleID,
						MyData.gameData.getRoleLev()[MyRoleDiaog.roleID]),
				new Label.LabelStyle(MyAssets.font, MyUITools.color_number));
		label_scoreAdd.setPosition(632, 306);
		label_scoreAdd.setFontScale(0.9f);
		// With no braces this condition covers only the treasure button; every other actor below
		// is always added.
		if(GMain.payInter.getAB()!=0)
		group_button.addActor(button_treasure);
		group_button.addActor(button_shop);
		group_button.addActor(button_mount);
		group_button.addActor(button_role);
		group_button.addActor(button_pet);
		group_button.addActor(image_addition);
		group_button.addActor(label_goldAdd);
		group_button.addActor(label_scoreAdd);

		group.addActor(group_button);
	}

	private void addStartButton() {
		// Detaches and empties a sign group left over from an earlier build before a new one
		// replaces it.
		if (group_openWish != null) {
			group_openWish.remove();
			group_openWish.clear();
		}
		group_openWish = new Group();
		// Added before the start button, so the button and its effect draw over the sign.
		group.addActor(group_openWish);

		MyImgButton button_start = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON12), 580, 420, "start",4);
		group.addActor(button_start);

		GEffectGroup effectStart = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_BEGIN).create(button_start.getX(),
				button_start.getY(), effectStart);
		group.addActor(effectStart);
	}

	private void addOpenWish() {
		// -1 means no wish is held; the id is kept in MyGamePlayData, so a rebuilt dialog shows
		// the same sign again.
		if (MyGamePlayData.endLessWishId != -1) {
			initOpenWish(MyGamePlayData.endLessWishId);
		}
	}

	// 牌子
	private void initOpenWish(byte id) {
		// Stores the id globally, so the next addOpenWish restores this wish.
		MyGamePlayData.endLessWishId = id;
		// Removes the previous sign's actors, so repeated draws replace the sign rather than stack
		// on it.
		group_openWish.clear();
		// 指示牌
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT36),
				725, 435, 4);
		wishChall = MyOpenWish.openWish.get(id);
		if (wishChall != null) {
			label_addition = new Label(wishChall.getName(),
					new Label.LabelStyle(MyAssets.font, Color.WHITE));
			label_addition.setFontScale(0.7f);
			label_addition.setPosition(680, 425);
		}
		image_addIcon = new MyImage(MyAssetsTools.getRegion(wishChall
				.getImgName()), 800, 435, 4);
		// The sign's actors are attached only for a real id; -1 leaves the group empty.
		if (id != -1) {
			group_openWish.addActor(image_frame);
			group_openWish.addActor(label_addition);
			group_openWish.addActor(image_addIcon);
		}
	}

	/**
	 * Id of the last draw, and the wish data behind the sign and the success hint.
	 */
	private byte wishChallId;
	private MyOpenWish.WishData wishChall;

	// weighted draw: ids listed more often are picked more often
	private byte getOpenWishID() {
		// The array has 61 slots. Id 20 fills 6 of them and id 16 fills 1, so if every index is
		// equally likely, 20 comes up about 6 times in 61 draws. Ids 17, 19, 24 and 25 do not
		// appear, so they cannot be drawn.
		byte[] luckId = { 23, 23, 22, 22, 21, 21, 21, 21, 20, 20, 20, 20, 20,
				20, 5, 6, 7, 8, 18, 18, 18, 18, 15, 14, 14, 13, 13, 13, 13, 12,
				12, 11, 11, 11, 11, 10, 10, 9, 9, 8, 7, 6, 4, 5, 3, 3, 3, 3, 2,
				2, 2, 1, 1, 1, 0, 0, 0, 0, 16, 26, 26 };
		wishChallId = luckId[GTools.getRandom(0, luckId.length - 1)];
		return wishChallId;
	}

	private float getOffx() {
		// Horizontal nudge for each role's spine; an unlisted role id gets 0.
		float offx = 0;
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			offx = 0;
			break;
		case 1:
			offx = 10;
			break;
		case 2:
			offx = 16;
			break;
		case 3:
			offx = 20;
			break;
		case 4:
			offx = 10;
			break;
		default:
			break;
		}
		return offx;
	}

	private float getOffy() {
		// Vertical nudge, paired with getOffx. Role 3, for example, is placed at (570+20, 250-25)
		// = (590, 225).
		float offy = 0;
		switch (MyData.gameData.getRoleSelectId()) {
		case 0:
			offy = -30;
			break;
		case 1:
			offy = -20;
			break;
		case 2:
			offy = -20;
			break;
		case 3:
			offy = -25;
			break;
		case 4:
			offy = -30;
			break;
		default:
			break;
		}
		return offy;
	}

	// 初始化玩家
	private void initRole() {
		Group group_role = new Group();
		SpineActor spine_mount;
		// -1 means no mount is selected, and then no mount actor is created.
		if (MyData.gameData.getMountSelectId() != -1) {
			String s = MyUITools.mountInset[MyData.gameData
					.getMountSelectId()];
			spine_mount = new SpineActor(s);
			spine_mount.setScale(0.8f);
			spine_mount.setPosition(480, 235);
			spine_mount.setAnimation(0, "animation", true);
			group_role.addActor(spine_mount);
		}
		
		// Dressed variants sit 5 entries after their base role, so role 2 dressed uses
		// roleInset[7].
		String s1 = MyUITools.roleInset[MyData.gameData.getRoleSelectId()
				+ (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()] ? 5
						: 0)];

		SpineActor spine_role = new SpineActor(s1);
		spine_role.setPosition(570 + getOffx(), 250 + getOffy());
		spine_role.setScale(0.8f);
		spine_role.setAnimation(0, "animation", true);
		// Track 1 plays a wing or no-wing loop on top of the base animation on track 0, matching
		// the dressed flag.
		if (MyData.gameData.getRoleDressed()[MyData.gameData.getRoleSelectId()]) {
			spine_role.addAnimation(1, State.withwing.name(), true, 0f);
		} else {
			spine_role.addAnimation(1, State.withoutwing.name(), true, 0f);
		}
		group_role.addActor(spine_role);
		if (MyData.gameData.getPetSelectId() != -1) {

			// Integer division gives six pet ids to each image, so ids 6 to 11 all use
			// petInset[1].
			TextureRegion region = MyAssetsTools
					.getRegion(MyUITools.petInset[MyData.gameData
							.getPetSelectId()
							/ 6]);
			MyImage image_pet = new MyImage(region, 670, 280, 4);
			image_pet.setScale(0.8f);
			// After a 0.5 s wait the pet bobs up 5 and down 5 forever. Each cycle lasts
			// 0.7+0.7+0.1 = 1.5 s and moves it a net 0, so it never drifts.
			Action action = Actions.sequence(
					Actions.delay(0.5f),
					Actions.repeat(
							-1,
							Actions.sequence(
									Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
									Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
									Actions.delay(0.1f))));
			image_pet.addAction(action);
			group_role.addActor(image_pet);
		}
		group.addActor(group_role);
	}

	// 初始化道具面板
	private void initPanel() {
		Group group_panel = new Group();
		effect = new GEffectGroup();
		GClipGroup clip_prop = new GClipGroup();
		int i;
		// Five row backgrounds, 80 apart from y=162, so the last row sits at 482; icons and
		// descriptions are placed relative to each row.
		for (i = 0; i < 5; i++) {
			MyImage image = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT22),
					200, i * 80 + 162, 4);
			image.setTouchable(Touchable.enabled);
			MyImage image_icon = new MyImage(
					MyAssetsTools.getRegion(props[i]), 99, image.getY() - 5,
					4);
			group_panel.addActor(image);
			group_panel.addActor(image_icon);

			Label label_describle = new Label(propsDesc[i],
					new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label_describle.setFontScale(0.7f);
			label_describle.setPosition(140, image.getY() + 7);
			group_panel.addActor(label_describle);
		}
		// Starts at 1 because row 0, the wish draw, has no stock. Rows 1 to 4 show the relay,
		// opening fly, shield and death-fly counts, the same props that button3 to button6 sell.
		for (i = 1; i < 5; i++) {
			MyImage image_circle = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT23), 71, 208.5f + (i - 1) * 80,
					4);
			int temp = 0;
			switch (i) {
			case 1:
				temp = MyData.gameData.getItem_relay();
				break;
			case 2:
				temp = MyData.gameData.getItem_openfly();
				break;
			case 3:
				temp = MyData.gameData.getItem_shield();
				break;
			case 4:
				temp = MyData.gameData.getItem_deathFly();

				break;

			default:
				break;
			}
			// Kept in the static array, so act can rewrite the count every frame.
			labels[i] = new Label("" + temp, new Label.LabelStyle(MyAssets.font, Color.WHITE));
			labels[i].setName("num" + i);
			labels[i].setFontScale(0.7f);
			// Shifts the label from the circle's position by 0.7 times half its width and height.
			labels[i].setPosition(image_circle.getX() - 0.7f
					* image_circle.getWidth() / 2,
					image_circle.getY() - 0.7f * image_circle.getHeight() / 2);
			group_panel.addActor(image_circle);
			group_panel.addActor(labels[i]);
		}
		for (i = 0; i < 5; i++) {
			MyImage image = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT21), 182, i * 78 + 158,
					4);
			GNumSprite number = new GNumSprite(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER5),
					propsPrice[i], "", -3, 4);
			number.setPosition(image.getX() + 8, image.getY());
			group_panel.addActor(image);
			group_panel.addActor(number);

			// Names run button2 to button6 for rows 0 to 4, which is how touchUp finds the row's
			// price and prop.
			MyImgButton button = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON11), 285, i * 80 + 147,
					"button" + (i + 2), 4);
			group_panel.addActor(button);
			// Each row gets an effect at its buy button and one at its icon, both created into the
			// shared effect group.
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP_GOUMAI).create(button.getX(), button.getY(),
					effect);
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP).create(99,
					image.getY() - 5, effect);
			group_panel.addActor(effect);
		}
		group_panel.addActor(effect);
		// The move listener lets the panel be dragged, and clip_prop limits what is visible to the
		// rectangle set below.
		group_panel.addListener(MyUItools.getMoveListener(group_panel, 400, 280,
				5, false));
		clip_prop.addActor(group_panel);
		clip_prop.setClip(55, 125, 290, 280);

		group.addActor(clip_prop);
	}
	@Override
	public void act(float delta) {
		// Assumes initPanel has filled slots 1 to 4; this happens in init through getGroup, before
		// the dialog acts.
		labels[1].setText(""+ MyData.gameData.getItem_relay());
		labels[2].setText("" + MyData.gameData.getItem_openfly());
		labels[3].setText("" + MyData.gameData.getItem_shield());
		labels[4].setText("" + MyData.gameData.getItem_deathFly());
		super.act(delta);
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Scene2d sends touchUp only to a listener whose touchDown returned true, so only the
			// first pointer can trigger a purchase.
			return (pointer == 0);

		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// The target is the actor that was hit. Its name picks the action, and unnamed actors
			// are ignored.
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer >= 2) {
				return;
			}
			if (index.equals("button0")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// button0 and button1 only play a click and send messages 3 and 4; they change no
				// gold or props.
				GMessage.send(3);
			} else if (index.equals("button1")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				GMessage.send(4);
			} else if (index.equals("button2")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);

				// Every purchase branch follows the same pattern: check the price, subtract it,
				// grant the prop, then play a burst, a sound and a hint. Short of gold, the branch
				// shows the not-enough-gold hint and calls lockOfDG instead.
				if (MyData.gameData.getGold() >= 400) {
					MyData.gameData.addGolds(-400);
					// A paid draw replaces any wish already held with a new random one, saved
					// globally by initOpenWish.
					initOpenWish(getOpenWishID());
					// The burst appears in the icon column at x 99, 10 above the pressed button.
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP).create(99,
							tempActor.getY() + 10, effect);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					// wishChall was just set by initOpenWish, so the hint names the newly drawn
					// wish.
					MyHit.hint("恭喜你成功获得"
							+ wishChall.getName(), new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					MyUITools.lockOfDG();
				}
			} else if (index.equals("button3")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				if (MyData.gameData.getGold() >= 3000) {
					MyData.gameData.addGolds(-3000);
					// Adds one relay; act then shows the new count on row 1.
					MyData.gameData.addItemRelays(1);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP).create(99,
							tempActor.getY() + 10, effect);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("恭喜你成功购买生命接力", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					MyUITools.lockOfDG();
				}
			} else if (index.equals("button4")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				if (MyData.gameData.getGold() >= 200) {
					MyData.gameData.addGolds(-200);
					// Adds one opening fly, shown on row 2.
					MyData.gameData.addItemOpenFlys(1);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP).create(99,
							tempActor.getY() + 10, effect);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("恭喜你成功购买开局冲刺", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					MyUITools.lockOfDG();
				}

			} else if (index.equals("button5")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				if (MyData.gameData.getGold() >= 800) {
					MyData.gameData.addGolds(-800);
					// Adds one shield, shown on row 3.
					MyData.gameData.addItemShields(1);

					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP).create(99,
							tempActor.getY() + 10, effect);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("恭喜你成功购买护盾", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					MyUITools.lockOfDG();
				}

			} else if (index.equals("button6")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
				if (MyData.gameData.getGold() >= 500) {
					MyData.gameData.addGolds(-500);
					// Adds one death fly, shown on row 4.
					MyData.gameData.addItemDeathFlys(1);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUYPROP).create(99,
							tempActor.getY() + 10, effect);
					GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
					MyHit.hint("恭喜你成功购买终极冲刺", new Color(Color.WHITE), 75);
				} else {
					MyHit.hint("金币不足", new Color(Color.WHITE), 75);
					MyUITools.lockOfDG();
				}

			}

		}

	}
}
