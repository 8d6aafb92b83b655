/*
 * Builds a modal dialog for raising the advance level of the role picked by the static
 * MyRoleDiaog.roleID, using the saved data in MyData.gameData. init creates the body group, and
 * getGroup fills it with frames, a dim backdrop and two panels, then plays a pop-in scale.
 * initLeft draws the role with one star-and-level pair for each advance step reached. initRight
 * shows the next level, a skill chosen from the role's skill arrays, and the stone and gold costs,
 * which it stores in fields. The touch listener reads those stored costs, spends them, rebuilds
 * both panels, refreshes the role dialog and saves.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 角色信息弹出
 * 
 * 
 */
public class MyAdvanceDialog extends MyGroup implements MyDialog {
	/**
	 * group is the scaled body; group_left and group_right are created once, then emptied and
	 * refilled on each rebuild and added back under group.
	 */
	private Group group , group_left , group_right;
	/**
	 * Costs of the next advance step. initRight writes them and the upgrade handler reads them, so
	 * initRight must run before any upgrade tap is handled.
	 */
	private int costGold , costSone;
	private int roleAdvance;
	
	/**
	 * Static, so every instance shares one backdrop, and each getGroup call sets it up again; it
	 * is added to this dialog, not to group, so the scale animation does not affect it.
	 */
	private static GShapeSprite mengban = new GShapeSprite();

	public void init() {
		// group must exist before getGroup runs, because getGroup adds children to it and calls
		// initLeft and initRight.
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
	}

	public void exit() {
	}

	public Group getGroup() {
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424.0f, 240.0f, 1 << 2);
		MyImage image_background2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG00), 465, 257, 1 << 2);
		
		MyImage image_background3 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG04), 424.0f, 53, 1 << 2);
		MyImage image_background4 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG03), 604.0f, 232.5f, 1 << 2);
		
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 795.0f, 55.0f, "cancel", 1 << 2);
		

		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_background2);
		group.addActor(image_background3);
		group.addActor(image_background4);
		group.addActor(button_cancel);
		
		initLeft();
		initRight();

		// Starts at zero scale and grows to full size in 0.3 s about the point 424,240, with a
		// swing-out overshoot.
		group.setScale(0);
		group.setOrigin(424.0f, 240.0f);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		return group;
	}

	private void initLeft() {
		// On a rebuild the old panel is detached from group and emptied, so adding it again does
		// not duplicate its children.
		if(group_left == null){
			group_left = new Group();
		}else{
			group_left.remove();
			group_left.clear();
		}

		SpineActor spine_role = new SpineActor(MyUITools.roleInset[MyRoleDiaog.roleID]);
		spine_role.setPosition(255f, 250f);
		spine_role.setColor(0.4f, 0.4f, 0.4f, 1.0f);
		
		group_left.addActor(spine_role);

		MyImage image_star = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER76), 255.0f, 250.0f, 1 << 2);
		group_left.addActor(image_star);
		
		MyImage image_lev0 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER77), 111.0f, 350.0f, 1 << 2);
		group_left.addActor(image_lev0);
		// The checks add up: advance 2 adds the first and second star-and-level pairs, and advance
		// 3 adds all three.
		if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 1) {
			MyImage image_star0 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER82), 135, 267, 1 << 2);
			MyImage image_lev1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER78), 169.0f, 193.0f, 1 << 2);
			group_left.addActor(image_star0);
			group_left.addActor(image_lev1);
		}
		if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 2) {
			MyImage image_star1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER81), 272, 220, 1 << 2);
			MyImage image_lev2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER79), 323.0f, 293.0f, 1 << 2);
			group_left.addActor(image_star1);
			group_left.addActor(image_lev2);
		}
		if (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] >= 3) {
			MyImage image_star2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER83), 355, 214, 1 << 2);
			MyImage image_lev3 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER80), 393.0f, 147.0f, 1 << 2);
			group_left.addActor(image_star2);
			group_left.addActor(image_lev3);
		}

		group.addActor(group_left);
	}

	private void initRight() {
		if(group_right == null){
			group_right = new Group();
		}else{
			group_right.remove();
			group_right.clear();
		}

		int[] roleLev = MyUITools.roleLev;
		int advance = MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID];
		
		// Below the cap of 3 the level image shows the next step, so advance 1 reads roleLev[2];
		// at advance 3 it stays on roleLev[3].
		TextureRegion roleLevRegion = 
				MyAssetsTools.getRegion(roleLev[advance + (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] < 3 ? 1 : 0)]);
		MyImage image_lev = new MyImage(roleLevRegion, 510.0f, 120.0f, 1 << 2);

		TextureRegion roleNameRegion = MyAssetsTools.getRegion(MyUITools.roleName[MyRoleDiaog.roleID]);
		// Places the name to the right of the level image at 510, plus half the level image width,
		// plus half the width of IMG_CHARACTER119, plus 10.
		float roleNameX = 510.0f + image_lev.getWidth()/2 + MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER119).getRegionWidth()/2 + 10;
		MyImage image_roleName = new MyImage(roleNameRegion, roleNameX, 120.0f, 1 << 2);
		
		// If the role ID is outside 0–4 or the advance is outside 0–3, no case matches and the IDs
		// stay 0, so roleSkillData entry 0 is shown.
		int skillID = 0 ,infoID = 0 , infoID2 = 0;
		// Advance 0, advance 1 and advance 2 or 3 read getSkill1, getSkill2 and getSkill3. Entries
		// 0 and 1 are the two attribute lines; the skill entry is index 2, 3 or 4 for role 0 and
		// 4, 5 or 6 for roles 1 to 4.
		switch (MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID]) {
		case 0:
			infoID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[0];
			infoID2 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[1];
			switch (MyRoleDiaog.roleID) {
			case 0:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[2];
				break;
			case 1:
			case 2:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[4];
				break;
			case 3:
			case 4:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill1()[4];
				break;
			}

			break;
		case 1:
			infoID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[0];
			infoID2 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[1];
			switch (MyRoleDiaog.roleID) {
			case 0:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[3];
				break;
			case 1:
			case 2:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[5];
				break;
			case 3:
			case 4:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill2()[5];
				break;
			}

			break;
		case 3:
		case 2:
			infoID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[0];
			infoID2 = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[1];
			switch (MyRoleDiaog.roleID) {
			case 0:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[4];
				break;
			case 1:
			case 2:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[6];
				break;
			case 3:
			case 4:
				skillID = MyCharacter.roleData.get(MyRoleDiaog.roleID).getSkill3()[6];
				break;
			}

			break;
		}
		System.out.println(skillID + "skillid" + MyData.roleSkillData.get(skillID).getImgName() + ".png"+ "========"+MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID]);
		TextureRegion skillRegion = MyAssetsTools.getRegion(MyData.roleSkillData.get(skillID).getImgName() + ".png");
		MyImage image_skill = new MyImage(skillRegion, 535.0f, 225.0f, 1 << 2);
		image_skill.setName("imageSkill");
		
		TextureRegion upgradeRegion = MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON6);
		MyImgButton button_upgrade = new MyImgButton(upgradeRegion, 628.0f, 405.0f, "advanceUpgrade", 1 << 2);
		

		String info = MyData.roleSkillData.get(skillID).getInfo();
		Label.LabelStyle skillStyle = new Label.LabelStyle(MyAssets.font, Color.WHITE);
		Label label_skill = new Label(info, skillStyle);
		label_skill.setWrap(true);
		label_skill.setAlignment(Align.top | Align.left);
		label_skill.setWidth(185);
		label_skill.setFontScale(0.9f);
		label_skill.setPosition(590.0f, 190.0f);
		
		String attributeText = MyData.roleSkillData.get(infoID).getInfo() + "\r\n" + MyData.roleSkillData.get(infoID2).getInfo();
		Label.LabelStyle attributeStyle = new Label.LabelStyle(MyAssets.font, MyUITools.color_text3);
		Label label_attribute = new Label(attributeText, attributeStyle);
		label_attribute.setFontScale(0.9f);
		label_attribute.setPosition(590.0f, 285.0f);
		
		roleAdvance = MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID];
		int[] tempAcvance = MyCharacter.roleData.get(MyRoleDiaog.roleID).getAdvance();
		// The advance array holds stone/gold pairs per step, with the step capped at 2: advance 1
		// reads indices 2 and 3, and advances 2 and 3 both read 4 and 5.
		costSone = tempAcvance[(roleAdvance > 2 ? 2 : roleAdvance) * 2];
		costGold = tempAcvance[(roleAdvance > 2 ? 2 : roleAdvance) * 2 + 1];
		
		// Shows owned fragments over required fragments, for example 12/30.
		String costStoneText = MyData.gameData.getRoleFrag() + "/" + costSone;
		Label.LabelStyle costStoneStyle = new Label.LabelStyle(MyAssets.font, Color.WHITE);
		Label label_costStone = new Label(costStoneText, costStoneStyle);
		label_costStone.setFontScale(0.8f);
		label_costStone.setPosition(560.0f, 347.0f);
		
		String costGoldText = "" + costGold;
		Label.LabelStyle costGoldStyle = new Label.LabelStyle(MyAssets.font, Color.WHITE);
		Label label_costGold = new Label(costGoldText, costGoldStyle);
		label_costGold.setFontScale(0.8f);
		label_costGold.setPosition(665.0f, 347.0f);

		group_right.addActor(image_lev);
		group_right.addActor(image_roleName);
		group_right.addActor(image_skill);
		group_right.addActor(label_skill);
		group_right.addActor(label_attribute);
		// At the top advance of 3 the upgrade button, its particle effect and both cost labels are
		// not added, so no upgrade tap can arrive.
		if(roleAdvance != 3){
			group_right.addActor(button_upgrade);
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_BUTTON02).create(button_upgrade.getX(), button_upgrade.getY(), group_right);
			group_right.addActor(label_costGold);
			group_right.addActor(label_costStone);
		}

		group.addActor(group_right);
	}

	class MyInputListener extends InputListener {
		/**
		 * Light-effect positions for the newly reached advance 1, 2 and 3, indexed by advance
		 * minus one.
		 */
		float[][] position = {{200f,265f} , {343,322f} , {380,185f}};
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Only pointer 0 is claimed, so only the first touch receives touchUp.
			return pointer == 0;
		}

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index != null) {
				if (pointer <= 1) {
					System.out.println(tempActor.getName());
					if (index.equals("cancel")) {
						// Shrinks the body to zero in 0.3 s; the custom action then frees the
						// dialog and returns true so it finishes at once.
						Action scaleAction = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
						GSimpleAction hideAction = new GSimpleAction() {
							public boolean act(float delta) {
								MyAdvanceDialog.this.free();
								return true;
							}
						};
						group.addAction(Actions.sequence(scaleAction, hideAction));
						GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
					} else if (index.equals("advanceUpgrade")) {
						// Gold is checked before fragments, so when both are short only the gold
						// hint shows. Each failure shows a hint, calls lockOfDG, plays a sound and
						// spends nothing.
						if (costGold > MyData.gameData.getGold()) {
							MyHit.hint("金币不足", new Color(Color.WHITE), 25);
							MyUITools.lockOfDG();
							GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						} else if (costSone > MyData.gameData.getRoleFrag()) {
							MyHit.hint("进阶能量环不足", new Color(Color.WHITE), 25);
							MyUITools.lockOfDG();
							GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						} else {
							// The cap check keeps the advance from passing 3; when it holds, the
							// level rises by one and the stored gold and fragment costs are
							// subtracted.
							if(MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] < 3){
								MyData.gameData.addRoleAdvances(MyRoleDiaog.roleID);
								MyData.gameData.addGolds(- costGold);
								MyData.gameData.addRoleFrags(- costSone);
								GSound.playSound(PAK_ASSETS.SOUND_JINJIE);
							}
							// Rebuilding after the increment recomputes costs and images for the
							// new level. The static role dialog views are then refreshed and the
							// data is written to record slot 0.
							initLeft();
							initRight();
							MyRoleDiaog.initShape();
							MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
							MyRoleDiaog.initRoleStatus();
							MyRoleDiaog.initSkills();
							GRecord.writeRecord(0, MyData.gameData);

							GEffectGroup effectUpgrade = new GEffectGroup();
							
							// findActor also searches nested groups, so it finds the newly built
							// image named imageSkill inside group_right.
							MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JINJIE_JINENG).create(group.findActor("imageSkill").getX(), group.findActor("imageSkill").getY(), effectUpgrade);
							
							// The effect group lives in group_right, so the next rebuild's clear
							// removes it.
							group_right.addActor(effectUpgrade);
							
							// After an increment the advance is 1 to 3, which selects row 0 to 2
							// of position.
							MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_JINJIE_LIGHT01).create(position[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] - 1][0], 
									position[MyData.gameData.getRoleAdvance()[MyRoleDiaog.roleID] - 1][1], effectUpgrade);
						}
					}
				}
			}
		}
	}
}
