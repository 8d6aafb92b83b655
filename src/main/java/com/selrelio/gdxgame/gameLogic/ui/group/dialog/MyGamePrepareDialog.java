/*
 * Builds the pre-game panel shown before a level starts, for either the regular mode (modeType
 * GourdLegend) or the inferno mode, and sets MyGamePlayData.playMode for the coming run. init must
 * run first: it creates group and effect, picks the mode flag and loads task or task1, which every
 * later builder reads. getGroup then adds backgrounds and calls initPanel, initRole and initButton
 * in that order, each adding its own subgroup to the shared group, so later parts draw over
 * earlier ones. The whole group then slides into place.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyDisplayScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyGamePrepareDialog extends MyGroup implements MyDialog {

	private Group group;
	private Group group_panel;
	private GEffectGroup effect;

	private int ranking;
	private int score;
	private MyData.GeneralModeTask task;
	private MyData.InfernoTask task1;
	private boolean isNormalOrInferno;

	@Override
	public void init() {
		group = new Group();
		effect = new GEffectGroup();
		// True selects the regular mode and its task table; false selects the inferno task, which
		// also fixes mount, role, pet and rewards.
		isNormalOrInferno = MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend;
		
		if(isNormalOrInferno){
			task=MyData.generalModeTaskData.get(MyGamePlayData.generalModeRankID);
			// Every level ID divisible by 5 (for example 5, 10 or 15) is played as a boss level;
			// all others are normal.
			if(MyGamePlayData.generalModeRankID%5==0){
				MyGamePlayData.playMode=MyConstant.PlayMode.bossMode;
			}else{
				MyGamePlayData.playMode=MyConstant.PlayMode.GeneralMode;
			}
		}else{
			task1=MyData.infernoTaskTaskData.get(MyGamePlayData.infernoRankID);
			MyGamePlayData.playMode=task1.getPlayMode();
		}
		// Must follow the mode setup above, because getGroup and its helpers read
		// isNormalOrInferno, task and task1.
		addActor(getGroup());
		// Starts 480 px down; the group then slides up 480 in 0.3 s, so the content ends at y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5In));
		// Added after getGroup has filled the group, so this effect layer, which holds the magic
		// button's particle, draws above the buttons.
		group.addActor(effect);
	}

	@Override
	public void exit() {
	}

	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260, 4);
		MyImage image_background1 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG10), 204, 256, 4);
		group.addActor(image_background);
		group.addActor(image_background1);
		if (isNormalOrInferno) {
			MyImage image_ranking = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT51), 205, 433, 4);
			group.addActor(image_ranking);
		}
		// The title image depends only on whether MyDisplayScreen.screenID is 0.
		MyImage image_title = new MyImage(MyAssetsTools
				.getRegion(MyDisplayScreen.screenID == 0 ? PAK_ASSETS.IMG_EQUIPMENT13 : PAK_ASSETS.IMG_EQUIPMENT14), 424,
				72, 4);
		group.addActor(image_title);
		MyImage image_describle = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_EQUIPMENT0), 200, 150, 4);
		group.addActor(image_describle);
		initPanel();
		initRole();
		initButton();

		return group;
	}

	private void initButton() {
		Group group_button = new Group();
		MyImgButton button_treasure = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT11), 810, 225, "treasure", 4);
		MyImgButton button_shop = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_EQUIPMENT12), 810, 145, "shop", 4);
		MyImgButton button_magic = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_ZHANSHI008), 810, 320, "magic", 4);
		MyImgButton button_mount = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON13), 492, 362, "mount", 4);
		MyImgButton button_role = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON14), 580, 362, "role", 4);
		MyImgButton button_pet = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON15), 669, 358, "pet", 4);
		MyImgButton button_start = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON12), 580, 420, "start", 4);
		// The treasure button and its particle appear only when payInter.getAB() returns a nonzero
		// value.
		if (GMain.payInter.getAB() != 0) {
			group_button.addActor(button_treasure);
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_XUNBAO).create(button_treasure.getX(),
					button_treasure.getY(), group_button);
		}
		group_button.addActor(button_shop);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_SHANGDIAN).create(button_shop.getX(),
				button_shop.getY(), group_button);
		group_button.addActor(button_magic);
		// Until the role-up teaching step is done, a smaller extra button sits over the magic
		// button. It carries the name "treasure", so anything that dispatches on names treats it
		// like the treasure button.
		if (!MyData.teach.isRoleUp()) {
			MyImgButton button_extra = new MyImgButton(MyAssetsTools
					.getRegion(PAK_ASSETS.IMG_PUBLIC014), 834, 312, "treasure", 4);
			button_extra.setScale(0.8f);
			group_button.addActor(button_extra);
		}

		// The particle goes into effect rather than group_button; see init for how that puts it on
		// top.
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_MIBAO).create(button_magic.getX(),
				button_magic.getY(), effect);
		// Inferno mode uses the task's fixed mount, role and pet (see initRole), so a lock image
		// replaces the three selection buttons.
		if (isNormalOrInferno) {
			group_button.addActor(button_mount);
			group_button.addActor(button_role);
			group_button.addActor(button_pet);
		} else {
			MyImage image_suo = new MyImage(MyAssetsTools
					.getRegion(PAK_ASSETS.IMG_SETTLEMENT21), 580, 360, 4);
			group_button.addActor(image_suo);
		}
		group_button.addActor(button_start);
		// The start particle gets its own group, added after the start button so the particle
		// draws over it.
		GEffectGroup effectStart = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_BEGIN).create(button_start.getX(),
				button_start.getY(), effectStart);
		group_button.addActor(effectStart);
		group.addActor(group_button);
	}

	/**
	 * Per-role horizontal nudge for the role animation; unknown IDs get 0. With getOffy, role 3 is
	 * placed at 570+20 = 590, 250-25 = 225.
	 */
	private float getOffx(int roleID) {
		float offx;
		switch (roleID) {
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
			offx = 0;
			break;
		}
		return offx;
	}

	private float getOffy(int roleID) {
		float offy;
		switch (roleID) {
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
			offy = 0;
			break;
		}
		return offy;
	}

	/**
	 * Mount, role and pet come from task1 in inferno mode and from the saved selections otherwise.
	 * An ID of -1 skips that actor, and any other ID indexes the inset arrays directly.
	 */
	private void initRole() {
		Group group_role = new Group();
		int mountID;
		if (!isNormalOrInferno) {
			mountID = task1.getMountID();
			System.out.println("setMountID" + mountID);
		} else {
			mountID = MyData.gameData.getMountSelectId();
		}
		System.out.println(mountID+"mountid"+isNormalOrInferno);
		if (mountID != -1) {
			SpineActor spine_mount = new SpineActor(MyUITools.mountInset[mountID]);
			spine_mount.setScale(0.8f);
			spine_mount.setPosition(460, 250);
			spine_mount.setAnimation(0, "animation", true);
			group_role.addActor(spine_mount);
		}

		int roleID;
		if (!isNormalOrInferno)
			roleID = task1.getRoleID();
		else
			roleID = MyData.gameData.getRoleSelectId();
		if (roleID != -1) {
			MyUItools.playRoleSound(roleID);
			SpineActor spine_role = new SpineActor(
					MyUITools.roleInset[roleID]);
			spine_role.setPosition(570 + getOffx(roleID), 250 + getOffy(roleID));
			spine_role.setScale(0.8f);
			spine_role.setAnimation(0, "animation", true);
			group_role.addActor(spine_role);
			// Track 1 layers the wing or no-wing state over the base loop on track 0, chosen by
			// the role's dressed flag.
			if (MyData.gameData.getRoleDressed()[roleID]) {
				spine_role.addAnimation(1, State.withwing.name(), true, 0);
			} else {
				spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
			}
		}
		int petID = -1;
		if(!isNormalOrInferno){
			petID=task1.getPetID();
			System.out.println("setPetID"+petID);
		}else{
			// The saved pet selection is divided by 6 with integer division to get the petInset
			// index, so selection 13 gives pet 2.
			if(MyData.gameData.getPetSelectId()!=-1)
				petID=MyData.gameData.getPetSelectId()/6;
		}
		
		System.out.println(petID+"petid"+isNormalOrInferno);
		if (petID != -1) {
			MyImage image_pet = new MyImage(
					MyAssetsTools.getRegion(MyUITools.petInset[petID]), 725, 260,
					4);
			image_pet.setScale(0.8f);
			// After a 0.5 s wait the pet bobs forever: up 5 px over 0.7 s, down 5 px over 0.7 s,
			// then a 0.1 s pause, which is a 1.5 s cycle.
			Action action = Actions.sequence(Actions.delay(0.5f), Actions
					.repeat(-1, Actions.sequence(
							Actions.moveBy(0, 5, 0.7f, Interpolation.sine),
							Actions.moveBy(0, -5, 0.7f, Interpolation.sine),
							Actions.delay(0.1f))));
			image_pet.addAction(action);
			group_role.addActor(image_pet);
		}
		group.addActor(group_role);
	}

	/**
	 * In regular mode score becomes the sum of all saved rank scores, added onto the field's
	 * current value, so running this twice would double it. In inferno mode score and ranking stay
	 * 0, and their number sprites are built but never added.
	 */
	private void initPanel() {
		if(isNormalOrInferno){
			for (int i = 0; i < 	MyData.gameData.getRankScore().length; i++) {
				score=score+	MyData.gameData.getRankScore()[i];
			}
			ranking	=MyGamePlayData.generalRanking;
		}
		
		group_panel = new Group();
		String rankid;
		if(isNormalOrInferno)
			rankid=""+MyGamePlayData.generalModeRankID;
		else
			rankid=""+MyGamePlayData.infernoRankID;
		Label label_rankID = new Label( rankid,
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text10));
		// Centres the level number on (203, 122) using the label's measured size.
		label_rankID.setPosition(203 - label_rankID.getWidth() / 2,
				122 - label_rankID.getHeight() / 2);

		// Both helpers add to group_panel, so they must run after it is created above.
		addTask();
		addReward();
		GNumSprite num_ranking = new GNumSprite(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), ranking, "", -4, 4);
		num_ranking.setPosition(149, 434);
		GNumSprite num_score = new GNumSprite(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), score, "", -4, 4);
		num_score.setPosition(279, 434);
		group_panel.addActor(label_rankID);
		if (isNormalOrInferno) {
			group_panel.addActor(num_ranking);
			group_panel.addActor(num_score);
		}
		group.addActor(group_panel);
	}

	private void addTask() {
		if(isNormalOrInferno){
			// Regular goals: distance is the level length minus 10, and the score goal adds 12
			// points per counted metre. For example, length 110 and score 500 give a 100 m goal
			// and 500 + 100*12 = 1700 points.
			addTask(0, "到达终点", "米", task.getLength() - 10);
			addTask(1, "分数达到", "分", task.getScore() + (task.getLength() - 10)*12);
			addTask(2, task.getType().getInfo(),task.getType().getCompany(), task.getTarget());

		}else{
			addTask(0,task1.getTaskType1().getInfo(),task1.getTaskType1().getCompany(),task1.getTarget1());
			addTask(1,task1.getTaskType2().getInfo(),task1.getTaskType2().getCompany(),task1.getTarget2());
			addTask(2,task1.getTaskType3().getInfo(),task1.getTaskType3().getCompany(),task1.getTarget3());
		}
	}

	/**
	 * Rows are stacked by id at y = 185 + 32*id (185, 217 and 249). The number sits 2 px right of
	 * the text and the unit 2 px right of the number.
	 */
	private void addTask(int id, String name1, String name2, int num) {
		Label label = new Label(name1, new Label.LabelStyle(
				MyAssets.font, MyUITools.color_text11));
		label.setPosition(115, id * 32 + 185);
		GNumSprite numSprite = new GNumSprite(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER5), num, "", -3, 0);
		numSprite
				.setPosition(label.getX() + label.getWidth() + 2, label.getY());
		Label labe2 = new Label(name2, new Label.LabelStyle(
				MyAssets.font, MyUITools.color_text11));
		labe2.setPosition(numSprite.getX() + numSprite.getNumImageWidth() + 2,
				numSprite.getY());
		group_panel.addActor(label);
		// An empty unit string adds no unit label, and a value of 1 or less adds no number, so
		// such rows show only their text.
		if (!labe2.getText().equals(""))
			group_panel.addActor(labe2);
		if (num > 1)
			group_panel.addActor(numSprite);
	}

	private void addReward() {
		if (isNormalOrInferno) {
			// Regular mode shows three fixed reward icons at slots 0 to 2.
			addReward(0, 100, 0);
			addReward(1, 200, 0);
			addReward(2, 300, 0);
		} else {
			addInfernoReward();
		}
	}

	/**
	 * Maps a reward ID to an icon scale: 0–1 gives 0.7, 2–5 gives 0.8, 10–39 gives 0.7, 150 gives
	 * 0.6, and anything else gives 1. The result is then multiplied by 0.8, so ID 3 gives 0.64 and
	 * ID 7 gives 0.8.
	 */
	private float getScaleNum(int luckType) {
		float scaleNum = 1;

		if (luckType >= 0 && luckType <= 1) {
			scaleNum = 0.7f;
		}
		if (luckType >= 2 && luckType <= 5) {
			scaleNum = 0.8f;
		}
		if (luckType >= 10 && luckType <= 39) {
			scaleNum = 0.7f;
		}
		if (luckType == 150) {
			scaleNum = 0.6f;
		}
		return scaleNum * 0.8f;
	}

	/**
	 * Three reward slots: the first two come from the task's two reward types, and the third is
	 * always the same icon with a count of 50, scaled as ID 1 (0.56). Slots sit at x 110, 200 and
	 * 95*2+110 = 300.
	 */
	private void addInfernoReward() {
		for (int i = 0; i < 3; i++) {
			String imageName = null;
			float scaleNum = -1;
			int rewardNum = 0;
			MyReward.reward rewardtype = null;
			switch (i) {
			case 0:
				imageName = task1.getRewardType1().getImageName() + ".png";
				scaleNum = getScaleNum(task1.getRewardType1().getID());
				rewardNum = task1.getRewardNum1();
				rewardtype = task1.getRewardType1();
				break;
			case 1:
				imageName = task1.getRewardType2().getImageName() + ".png";
				scaleNum = getScaleNum(task1.getRewardType2().getID());
				rewardNum = task1.getRewardNum2();
				rewardtype = task1.getRewardType2();
				break;
			case 2:
				// rewardtype stays null here, so this slot never gets the fragment marker.
				imageName = "shop19.png";
				scaleNum = getScaleNum(1);
				rewardNum = 50;
				break;
			}
			MyImage image = new MyImage(
					MyAssetsTools.getRegion(imageName), (i == 2 ? 95 : 90) * i + 110, 355, 4);
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			image.setScale(scaleNum);
			group_panel.addActor(image);
			GNumSprite num_diamond1 = new GNumSprite(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER15), "x" + rewardNum, "x", -4, 4);
			num_diamond1.setPosition(image.getX(), image.getY() + 30);
			num_diamond1.setScale(0.7f);
			group_panel.addActor(num_diamond1);

			// reward IDs 10..39 are fragments and get an extra marker
			if (rewardtype != null	&& rewardtype.getID() >= 10 && rewardtype.getID() <= 39) {
				MyImage image_frag = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREICON30),
						i * 90 + 88, 385, 4);
				image_frag.setOrigin(image_frag.getWidth() / 2,
						image_frag.getHeight() / 2);
				image_frag.setScale(0.5f);
				group_panel.addActor(image_frag);
			}
		}
	}

	/**
	 * id picks both the icon and its x position: 127, 231 and 98*2+127 = 323. It must be 0, 1 or 2
	 * to index the inline array.
	 */
	private void addReward(int id, int rewardNum, int type) {
		MyImage image = new MyImage(MyAssetsTools.getRegion(new int[] {
				PAK_ASSETS.IMG_SHOP13, PAK_ASSETS.IMG_SHOP19, PAK_ASSETS.IMG_SHOP23, }[id]), (id == 2 ? 98 : 104) * id + 127, 380, 4);
		image.setScale(0.6f);
		group_panel.addActor(image);
	}

}
