/*
 * Shows a modal upgrade panel for the role picked in MyRoleDiaog, with a dimmed backdrop, a
 * six-axis radar chart, clipped progress bars with values, and an upgrade button whose price
 * depends on the role's level. init creates the three sub-groups, and then getGroup fills them
 * through initShape, initButton and initProgress, each of which removes, clears and re-adds its
 * own sub-group. A touch released on a named actor drives everything: cancel shrinks the panel,
 * frees it and refreshes the parent dialog; upgrade spends gold up to level 60 or diamonds above
 * it, raises the level, and on success rebuilds the sub-groups with particle effects. run re-reads
 * the level every frame and hides the purchase widgets once the role's cap is reached. The static
 * arrays are scratch buffers that initShape writes and initProgress reads.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.text.DecimalFormat;

public class MyRoleUpgradeDialog extends MyGroup implements MyDialog {

	// 角色六边形雷达图数据
	private static float[] ability = new float[10];
	/**
	 * Holds pairs of (current value, cap) at [2i] and [2i+1] for the six chart axes; the score and
	 * gold values go into [12] and [14] without caps. The sibling ability holds the chart radius
	 * in pixels for slots 0-5.
	 */
	private static float[] ability1 = new float[16];
	/** 六个顶点位置 */
	private static float[][] position = new float[6][2];
	/**
	 * group is the root panel that scales in and out; the three sub-groups are detached and
	 * re-added on each refresh, so they always end up drawn above the panel art.
	 */
	private Group group,group_button,group_shape, group_progress;
	/** 角色当前等级 */
	private int lev;
	/**
	 * Copied once from MyRoleDiaog.roleID in init and used by initShape and initProgress; the
	 * listener and run read MyRoleDiaog.roleID directly.
	 */
	private int roleID;
	/**
	 * Price of the next level, set by initButton and charged by the listener in gold or diamonds
	 * depending on lev.
	 */
	private int cost;
	/**钻石图标*/
	private MyImage image_diamond;
	/**
	 * Recreated on every initButton, so run always hides the latest instance.
	 */
	private MyImgButton button_gold;
	/**升级所需的金币*/
	private GNumSprite num_ability;
	/**升级特效*/
	private GParticleSprite particleUpgrade,particleMax;
	/**
	 * group must exist before getGroup adds to it, and initGroup must run before any init* method
	 * calls remove() on a sub-group; a tutorial step is triggered unless teach.isXslb() reports
	 * true.
	 */
	@Override
	public void init() {
		me = this;
		group = new Group();
		roleID = MyRoleDiaog.roleID;
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
		if (!MyData.teach.isXslb()) {
			MyData.teach.teach(613, 414);
		}
		
	}

	/**
	 * touchDown accepts only pointer 0, so touchUp is delivered for the first finger only.
	 */
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			final Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Stays true for every named target that does not clear it, including cancel, so the
			// sub-groups are rebuilt even while the panel shrinks away.
			boolean isRefresh = true;// 判断是否刷新

			// Unnamed actors such as the backdrop are ignored.
			if (index == null || pointer > 1)
				return;
			System.out.println(index);
			// 取消
			if (index.equals("upgradeCancel")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				// Shrinks the panel over 0.3 s; the following one-shot action (act returns true,
				// so it finishes at once) frees this dialog and redraws the parent dialog's views
				// with the new level.
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action1 = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						MyRoleUpgradeDialog.this.free();
						MyRoleDiaog.initShape();
						MyRoleDiaog.initSkills();
						MyRoleDiaog.setHeartNums(MyCharacter.roleData.get(MyRoleDiaog.roleID));
						MyRoleDiaog.initRoleStatus();
						return true;
					}
				};
				group.addAction(Actions.sequence(action, action1));
				// 是否播放过主菜单教学
				if (MyData.teach.isPlayFisrtRank() == false) {
					MyData.teach.teach(62, 26);
				}
			}
			// 金币升级
			else if (index.equals("upbygold")) {
				// Same threshold as initButton: levels up to 60 cost gold, higher levels cost
				// diamonds.
				if(lev < 61){
					// 金币足够
					if (MyData.gameData.getGold() - cost >= 0 && MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] < MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
						MyData.gameData.addGolds(-cost);
						MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
						MyData.dailyData.addRoleUpgradeNum(1);
						// Checked after the increment, so the max-role achievement is recorded and
						// saved to record 1 exactly on the step that reaches the cap.
						if (MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] == MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
							GRecord.writeRecord(1, MyData.achieventData);
						}
						GSound.playSound(PAK_ASSETS.SOUND_U_LEVEL_UP);
					}
					// 金币不足
					else{
						MyHit.hint("金币不足", new Color(Color.WHITE), 75);
						MyUITools.lockOfDG();
						isRefresh = false;
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					}
					// Runs whether or not the purchase succeeded; when role 0 is at level 5 and
					// the flag is unset, it plays the tutorial step, sets the flag and persists
					// record 3.
					if (!MyData.teach.isXslb() && MyData.gameData.getRoleLev()[0] == 5) {
						MyData.teach.teach(765, 50);
						MyData.teach.setXslb(true);
						GRecord.writeRecord(3, MyData.teach);
					}
				}else{ // 钻石升级
					// 钻石足够
					if (MyData.gameData.getDiamond() - cost >= 0 && MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] < MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
						MyData.gameData.addDiamonds(-cost);
						MyData.gameData.addRoleLevs(MyRoleDiaog.roleID, 1);
						MyData.dailyData.addRoleUpgradeNum(1);
						if (MyData.gameData.getRoleLev()[MyRoleDiaog.roleID] == MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()) {
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxRole, 1);
							GRecord.writeRecord(1, MyData.achieventData);
						}
						GSound.playSound(PAK_ASSETS.SOUND_U_LEVEL_UP);
					}
					// 钻石不足
					else{
						MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
						MyUITools.lockOfDG();
						isRefresh = false;
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					}
				}
			}
			else if (index.equals("promptcancel")) {
				isRefresh = false;
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
			}
			// 刷新
			if (isRefresh) {
				initShape();
				initButton();
				initProgress();
				if (index.equals("upbygold")) {
					GEffectGroup effectUpgrade = new GEffectGroup();
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_LIGHT01).create(425, 230, effectUpgrade);
					// Relies on the "arrows" actor that initProgress has just added to group, so
					// this must follow initProgress.
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_JINDUTIAO).create(group.findActor("arrows").getX()-255, group.findActor("arrows").getY(), effectUpgrade);
					group.addActor(effectUpgrade);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_SJL).create(424, 240, group);
				}
			}
		}
	}

	@Override
	public Group getGroup() {
		// The backdrop is added to this rather than group, so it covers the full 848x480 area and
		// does not take part in the panel's scale animation.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848,
				480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// 基础的
		MyImage image_panelBackground = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424,
				240, 4);// 背景
		MyImage image_panelBackground1 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG07), 245, 244, 4);// 大矩形边框
		MyImage image_panelBackground2 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG09), 607, 247, 4);// 大矩形边框
		MyImage image_panelBackground3 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG08), 424,
				54, 4);// 下方的
		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 765, 54, "upgradeCancel",
				4);
		addActor(mengban);
		group.addActor(image_panelBackground);
		group.addActor(image_panelBackground1);
		group.addActor(image_panelBackground2);
		group.addActor(image_panelBackground3);
		group.addActor(button_cancel);
		// 雷达图
		initShape();
		initButton();
		initProgress();

		// Panel starts at scale 0 and grows to 1 around its centre (424, 240) with a swing-out
		// over 0.3 s.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

		return group;
	}

	

	private void initGroup() {
		group_button = new Group();
		group_shape = new Group();
		group_progress = new Group();
	}

	@Override
	public void exit() {

	}
	/**
	 * Reads the level every frame so the widgets disappear as soon as the cap is hit;
	 * image_diamond exists only above level 60, and the particles may be null, hence the checks.
	 */
	@Override
	public void run(float delta) {
		super.run(delta);
		lev = MyData.gameData.getRoleLev()[MyRoleDiaog.roleID];
		if(lev >= MyCharacter.roleData.get(MyRoleDiaog.roleID).getLevelMax()){
			button_gold.setVisible(false);
			if(null != image_diamond){
				image_diamond.setVisible(false);
			}
			num_ability.setVisible(false);
			if(null != particleMax){
				particleMax.setVisible(false);
			}
			if(null != particleUpgrade){
				particleUpgrade.setVisible(false);
			}
		}
	}
	/**
	 * Above level 60 the diamond button and icon are shown, otherwise the gold button.
	 */
	private void initButton() {
		group_button.remove();
		group_button.clear();
		//升级按钮
		if(lev > 60){
			button_gold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON9), 615, 410, "upbygold", 4);
			image_diamond = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER139), 575, 410, 4);
			group_button.addActor(button_gold);
			group_button.addActor(image_diamond);
		}else{
			button_gold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON8), 615, 410, "upbygold", 4);
			group_button.addActor(button_gold);
		}
		
		// Only i = 1 does any work, so the cost sprite always uses IMG_NUMBER13 and sits at x =
		// 605.
		for (int i = 0; i < 2; i++) {
			if (i != 0) {
				// Cost is lev*100 below 26 (lev 25 gives 2500), a flat 2500 from 26 to 60, and 20
				// diamonds from 61 up.
				if(lev < 26){
					cost = lev*100;
				}else if(lev < 61){
					cost = 2500;
				}else{
					cost = 20;
				}
				num_ability = new GNumSprite(MyAssetsTools.getRegion(i > 0 ? PAK_ASSETS.IMG_NUMBER13 : PAK_ASSETS.IMG_NUMBER12), cost, "", -4, 4);
				num_ability.setPosition(i * 230 + 375, 410);
				num_ability.setOrigin(num_ability.getWidth() / 2, num_ability.getHeight() / 2);
				num_ability.setScale(0.8f);
				
				group_button.addActor(num_ability);
			}
		}
		// The button glow is attached to group_button, so it is discarded with it on the next
		// refresh.
		particleUpgrade = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_BUTTON02).create(button_gold.getX(), button_gold.getY(), group_button);
		
		group.addActor(group_button);
	}

	/**
	 * Radius per axis is 105 * value / cap, so a maxed stat reaches 105 px from the centre (248,
	 * 243). For example, magnet 3.5 of 7 gives r = 52.5 and a vertex at (221.75, 197.5).
	 */
	private void initShape() {
		// 移除六边形
		if (group_shape != null) {
			group_shape.remove();
			group_shape.clear();
		}
		// 计算六边形各顶点与圆心的距离
		lev = MyData.gameData.getRoleLev()[roleID];

		for (int i = 0; i < ability.length; i++) {
			switch (i) {
			case 0:
				ability[i] = 105 * (MyUITools
						.getMagnet(roleID,lev) / 7f);
				ability1[i * 2] = (MyUITools
						.getMagnet(roleID,lev));//当前属性值
				ability1[i * 2 + 1] = 7;//属性上限
				break;
			case 1:
				ability[i] = 105 * (MyUITools
						.getFlyCoin(roleID,lev) / 100f);
				ability1[i * 2] = (MyUITools
						.getFlyCoin(roleID,lev));//当前属性值
				ability1[i * 2 + 1] = 100;//属性上限
				break;
			case 2:
				ability[i] = 105 * (MyUITools
						.getBig(roleID,lev) / 7f);
				ability1[i * 2] = (MyUITools
						.getBig(roleID,lev));//当前属性值
				ability1[i * 2 + 1] = 7;//属性上限
				break;
			case 3:
				ability[i] = 105 * (MyUITools
						.getEscalator(roleID,lev) / 7f);
				ability1[i * 2] = (MyUITools
						.getEscalator(roleID,lev));//当前属性值
				ability1[i * 2 + 1] = 7;//属性上限
				break;
			case 4:
				ability[i] = 105 * (MyUITools
						.getRush(roleID,lev) / 7f);
				ability1[i * 2] = (MyUITools
						.getRush(roleID,lev));//当前属性值
				ability1[i * 2 + 1] = 7;//属性上限
				break;
			case 5:
				ability[i] = 105 * (MyUITools
						.getHunt(roleID,lev) / 450f);
				ability1[i * 2] = (MyUITools
						.getHunt(roleID,lev));//当前属性值
				ability1[i * 2 + 1] = 450;//属性上限
				break;
			case 6:
				// Slots 6 and 7 query role -1 into ability, while the selected role's score and
				// gold go into ability1[12] and [14] for initProgress.
				ability[6] = (MyUITools.getScore(-1,lev));
				ability1[i * 2] = (MyUITools.getScore(roleID,lev));
				break;
			case 7:
				ability[7] = (MyUITools.getGold(-1,lev)); 
				ability1[i * 2] = (MyUITools.getGold(roleID,lev)); 
				break;
			case 8:
				ability[8] = 0f;
				break;
			case 9:
				ability[9] = 0f;
				break;
			}
		}
		// Vertices sit 60 degrees apart, using offsets of r/2 and r*sqrt(3)/2 for the diagonal
		// axes and the full r for the horizontal ones.
		for (int i = 0; i < 6; i++) {
			float x = 0, y = 0;
			switch (i) {
			case 0:
				x = 248 - ability[i] / 2;
				y = (float) (243 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 1:
				x = 248 + ability[i] / 2;
				y = (float) (243 - ability[i] * Math.sqrt(3) / 2);
				break;
			case 2:
				x = 248 + ability[i];
				y = 243;
				break;
			case 3:
				x = 248 + ability[i] / 2;
				y = (float) (243 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 4:
				x = 248 - ability[i] / 2;
				y = (float) (243 + ability[i] * Math.sqrt(3) / 2);
				break;
			case 5:
				x = 248 - ability[i];
				y = 243;
				break;
			}
			position[i][0] = x;
			position[i][1] = y;
			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, x, y, 2.5f);
			group_shape.addActor(shape_point);
		}
		// Fans six filled triangles from the centre between consecutive vertices; index 5 wraps
		// back to 0 to close the hexagon.
		for (int i = 0; i < 6; i++) {
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);
			shape_triangle.createTriangle(true, 248, 243, position[i][0],
					position[i][1], position[i + 1 > 5 ? 0 : i + 1][0],
					position[i + 1 > 5 ? 0 : i + 1][1]);
			group_shape.addActor(shape_triangle);
		}
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER145), 245,
				395, 4);
		group_shape.addActor(image_frame);
		// Finds the first HP threshold above the current level: with thresholds {10, 20, 30} and
		// level 15 it shows 20. If none is higher, addLev stays 0 and the max-level text is shown.
		int lev = MyData.gameData.getRoleLev()[roleID];
		int[] levs = MyCharacter.roleData.get(roleID).getHpLevAdd();
		int addLev = 0;
		for (int i = 0; i < levs.length; i++) {
			if(lev<levs[i]){
				addLev = levs[i];
				break;
			}
		}
		Label label = new Label("人物将在"+addLev+"级提升血量", new Label.LabelStyle(MyAssets.font,MyUITools.color_text));
		if(addLev == 0||lev==MyCharacter.roleData.get(roleID).getLevelMax()){
			label.setText("您当前等级已达最高级");
		}
		label.setPosition(140,382);
		group_shape.addActor(label);
		group.addActor(group_shape);
		
	}

	/**
	 * Slots 0-5 draw a bar clipped to width * value / cap plus its value to one decimal place;
	 * slots 6 and 7 draw integer score and gold at x 527 and 691.
	 */
	private void initProgress() {
		group_progress.remove();
		group_progress.clear();
		for (int i = 0; i < 8; i++) {
			if(i>5){
				GNumSprite num_ability;
				num_ability = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4),(int) ability1[i * 2], "", -2, 4);
				num_ability.setPosition((i-6) * 164 + 527,348);
				group_progress.addActor(num_ability);
			}else{
				GClipGroup group_clip = new GClipGroup();
				MyImage image_progress = new MyImage(MyAssetsTools.getRegion(i + 184), 557, 140 + i * 34.5f,4);
				group_clip.addActor(image_progress);
				group_clip.setClip (
						(int)(image_progress.getX() - image_progress.getWidth()/2),
						(int)(image_progress.getY() - image_progress.getHeight()/2),
						(int) ((image_progress.getWidth() * (ability1[i*2]/ability1[i*2+1]))) ,
						(int)image_progress.getHeight());
	
				GNumSprite num_ability = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER3),new DecimalFormat(".0").format(ability1[i*2]), ".", -2, 4);
				num_ability.setPosition(716,140+i*33.5f);
				num_ability.setScale(0.9f);
				group_clip.addActor(image_progress);
				group_progress.addActor(num_ability);
				group_progress.addActor(group_clip);
			}
		}
		
		MyImage image1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER146), 755, 176, 4);
		MyImage image2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER146), 740, 350, 4);
		// Row marker: a level whose remainder mod 6 is 0 maps to row 5, otherwise to remainder -
		// 1. Level 7 gives y = 141, and level 12 gives y = 311.
		image1.setPosition(760,(MyData.gameData.getRoleLev()[roleID]%6 == 0 ? 5:MyData.gameData.getRoleLev()[roleID]%6 - 1)*34+141);
		image1.setName("arrows");
		// Odd levels place the second marker at x 575 and even levels at x 740.
		image2.setPosition(575+(MyData.gameData.getRoleLev()[roleID]%2 == 1 ? 0:1)*165,350);
		group_progress.addActor(image1);
		group_progress.addActor(image2);
		group.addActor(group_progress);
	}
}
