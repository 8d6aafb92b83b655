package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 角色界面: one role at a time, picked by the tabs "role0" to "role4". A role is bought with
 * diamonds, then selected, upgraded (overlay 9) and advanced (overlay 19); its skill icons open
 * overlay 22.
 */
public class MyRoleDiaog extends MyGroup implements MyDialog {
	/** The role shown, 0 to 4. The overlays read it. */
	public static int roleID;
	/**
	 * The parts of the one live page. The overlays refresh them through the static methods, which
	 * do nothing while no page has been built.
	 */
	private static Group group, group_role, group_shape, group_skill, group_status, group_heart, group_button;

	@Override
	public void init() {
		group = new Group();
		group_role = new Group();
		group_shape = new Group();
		group_skill = new Group();
		group_status = new Group();
		group_heart = new Group();
		group_button = new Group();
		// The role the settlement screen offered is shown once, else the role in use.
		roleID = MySettlementScreen.buyRoleID >= 0 ? MySettlementScreen.buyRoleID : MyData.gameData.getRoleSelectId();
		MySettlementScreen.buyRoleID = -1;
		addActor(getGroup());
		addListener(new MyInputListener());
		// The dialog sits 480 down and its content slides up by 480, coming to rest at y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260, 4));
		for (int i = 0; i < 5; i++) {
			group.addActor(new MyImgButton(MyAssetsTools.getRegion(MyUITools.roleName[i]), 95, 130 + i * 62, "role" + i, 4));
		}
		group.addActor(group_role);
		group.addActor(group_shape);
		group.addActor(group_skill);
		group.addActor(group_status);
		group.addActor(group_heart);
		group.addActor(group_button);
		initRole();
		return group;
	}

	/** Rebuilds the whole page for roleID. */
	private static void initRole() {
		group_role.clear();
		SpineActor spine_role = new SpineActor(MyUITools.roleInset[roleID]);
		spine_role.setPosition(290, 340);
		spine_role.setAnimation(0, "animation", true);
		group_role.addActor(spine_role);
		initShape();
		initSkills();
		initRoleStatus();
		setHeartNums(MyCharacter.roleData.get(roleID));
		initButton();
	}

	/** Ability radar at the role's level, on the upgrade panel's axes and caps. */
	public static void initShape() {
		if (group == null) {
			return;
		}
		int lev = MyData.gameData.getRoleLev()[roleID];
		float[] ability = { MyUITools.getMagnet(roleID, lev) / 7f, MyUITools.getFlyCoin(roleID, lev) / 100f,
				MyUITools.getBig(roleID, lev) / 7f, MyUITools.getEscalator(roleID, lev) / 7f,
				MyUITools.getRush(roleID, lev) / 7f, MyUITools.getHunt(roleID, lev) / 450f };
		initShape(group_shape, ability);
	}

	/**
	 * Draws six axes of radius 105 * ability[i] at 60 degree steps around (540, 265), vertex 0
	 * upper left, with the frame 142 behind. The mount page draws its radar with it too.
	 */
	static void initShape(Group group_shape, float[] ability) {
		group_shape.clear();
		group_shape.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER145), 540, 265, 4));
		float[][] position = new float[6][2];
		for (int i = 0; i < 6; i++) {
			double angle = Math.toRadians(240 + i * 60);
			position[i][0] = (float) (540 + 105 * ability[i] * Math.cos(angle));
			position[i][1] = (float) (265 + 105 * ability[i] * Math.sin(angle));
		}
		for (int i = 0; i < 6; i++) {
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);
			shape_triangle.createTriangle(true, 540, 265, position[i][0], position[i][1], position[(i + 1) % 6][0], position[(i + 1) % 6][1]);
			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, position[i][0], position[i][1], 2.5f);
			group_shape.addActor(shape_triangle);
			group_shape.addActor(shape_point);
		}
	}

	/** The buy button named name and its diamond price, where the role and mount pages show them. */
	static void addBuyButton(Group group_button, String name, int cost) {
		group_button.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON56), 290, 410, name, 4));
		group_button.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER139), 250, 370, 4));
		GNumSprite num_cost = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER13), cost, "", -4, 4);
		num_cost.setPosition(300, 370);
		group_button.addActor(num_cost);
	}

	/**
	 * Buys entry id of purchased for cost diamonds and saves; short of diamonds it hints and offers
	 * the diamond gift instead. True when bought. The mount page buys with it too.
	 */
	static boolean buy(int cost, boolean[] purchased, int id, String name) {
		if (MyData.gameData.getDiamond() < cost) {
			GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
			MyUITools.lockOfDG();
			return false;
		}
		GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
		MyData.gameData.addDiamonds(-cost);
		purchased[id] = true;
		GRecord.writeRecord(0, MyData.gameData);
		MyHit.hint("恭喜获得" + name, new Color(Color.WHITE), 75);
		return true;
	}

	/**
	 * Icons of the skills learned at the role's advance level, named "skill" plus the skill id.
	 * The skill ids sit where the advance panel reads them: from entry 2 for role 0, from entry 4
	 * for the others.
	 */
	public static void initSkills() {
		if (group == null) {
			return;
		}
		group_skill.clear();
		MyCharacter character = MyCharacter.roleData.get(roleID);
		int advance = MyData.gameData.getRoleAdvance()[roleID];
		int[] skills = advance == 0 ? character.getSkill1() : advance == 1 ? character.getSkill2() : character.getSkill3();
		int first = roleID == 0 ? 2 : 4;
		for (int i = first; i < skills.length; i++) {
			group_skill.addActor(new MyImgButton(MyAssetsTools.getRegion(MyData.roleSkillData.get(skills[i]).getImgName() + ".png"),
					745, 150 + (i - first) * 70, "skill" + skills[i], 4));
		}
	}

	/** Quality badge, name and level. */
	public static void initRoleStatus() {
		if (group == null) {
			return;
		}
		group_status.clear();
		MyImage image_quality = new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]), 470, 105, 4);
		MyImage image_name = new MyImage(MyAssetsTools.getRegion(MyUITools.roleName[roleID]),
				image_quality.getX() + image_quality.getWidth() / 2 + MyAssetsTools.getRegion(MyUITools.roleName[roleID]).getRegionWidth() / 2 + 10, 105, 4);
		Label label_level = new Label("等级:" + MyData.gameData.getRoleLev()[roleID] + "/" + MyCharacter.roleData.get(roleID).getLevelMax(),
				new Label.LabelStyle(MyAssets.font, Color.CYAN));
		label_level.setPosition(650, 95);
		group_status.addActor(image_quality);
		group_status.addActor(image_name);
		group_status.addActor(label_level);
	}

	/** Hearts of the shown role: its base hearts plus one per hpLevAdd level it has reached. */
	public static void setHeartNums(MyCharacter character) {
		if (group == null) {
			return;
		}
		group_heart.clear();
		int heartNums = MyUITools.getHp(character.getHpMin(), character.getHpLevAdd(), MyData.gameData.getRoleLev()[roleID]);
		for (int i = 0; i < heartNums; i++) {
			group_heart.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER55), 470 + i * 28, 145, 4));
		}
	}

	/**
	 * An unowned role shows "roleBuy" and its diamond price; an owned one "roleUpgrade",
	 * "roleAdvance" and, unless it is in use, "roleSelect".
	 */
	private static void initButton() {
		group_button.clear();
		if (!MyData.gameData.getRolePurchased()[roleID]) {
			addBuyButton(group_button, "roleBuy", MyCharacter.roleData.get(roleID).getBuyCost());
			return;
		}
		if (MyData.gameData.getRoleSelectId() != roleID) {
			group_button.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON57), 290, 410, "roleSelect", 4));
		} else {
			group_button.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON58), 290, 410, 4));
		}
		group_button.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON8), 520, 410, "roleUpgrade", 4));
		group_button.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON6), 690, 410, "roleAdvance", 4));
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer > 1) {
				return;
			}
			if (index.matches("role\\d")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				roleID = index.charAt(4) - '0';
				initRole();
			} else if (index.equals("roleBuy")) {
				if (buy(MyCharacter.roleData.get(roleID).getBuyCost(), MyData.gameData.getRolePurchased(), roleID, MyUITools.roleString[roleID])) {
					initButton();
				}
			} else if (index.equals("roleSelect")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				MyData.gameData.setRoleSelectId(roleID);
				GRecord.writeRecord(0, MyData.gameData);
				initButton();
			} else if (index.equals("roleUpgrade")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_ROLEUPGRADE));
			} else if (index.equals("roleAdvance")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_ADVANCE));
			} else if (index.matches("skill\\d+")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				MySkillInfoDialog.setSkillID(Integer.parseInt(index.substring(5)));
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_SKILLINFO));
			}
		}
	}
}
