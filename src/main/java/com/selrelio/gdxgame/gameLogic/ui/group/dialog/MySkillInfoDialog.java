/*
 * Shows the details of one role skill in a pop-up that scales in from zero. The caller sets the
 * static skillID through setSkillID before init, because getGroup reads it to look up the skill's
 * icon and text in MyData.roleSkillData. The dimming rectangle sits on the dialog itself, while
 * the panel, icon, text and buttons sit in group, so only the panel animates. Either button
 * shrinks group back to zero and then frees the dialog.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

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
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MySkillInfoDialog extends MyGroup implements MyDialog {

	/**
	 * Index into MyData.roleSkillData; it must be valid when init runs, or the lookups in getSkill
	 * fail.
	 */
	public static int skillID;
	private Group group;
	public static void setSkillID(int skillID) {
		MySkillInfoDialog.skillID = skillID;
	}

	@Override
	public void init() {
		// group is created before getGroup fills it. The listener goes on the dialog, so it sees
		// touches from every child.
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());

	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {

		// Full-screen rectangle in the shared mask colour, added directly to the dialog rather
		// than to group so it does not scale with the panel.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0f, 0f, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setOrigin(848 / 2, 480 / 2);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001),
				424, 250, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO21),
				424, 92, 4);
		MyImage image_point = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO8),
				430, 185, 4);

		Label label_treasuretitle = new Label("技能属性", new Label.LabelStyle(
				MyAssets.font, MyUITools.color_text));
		label_treasuretitle.setFontScale(1.1f);
		label_treasuretitle.setPosition(440, 175);

		MyImgButton button_sure = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 424, 360,
				"sure", 4);

		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 664, 92,
				"cancel", 4);

		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(image_point);
		group.addActor(label_treasuretitle);
		// Icon and description are added before the buttons so the buttons draw on top.
		getSkill(skillID);
		group.addActor(button_cancel);
		group.addActor(button_sure);

		// Starts at scale 0 around 424,240 and grows to full size over 0.3 s with a swing-out
		// ease.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));

		return group;

	}

	/**
	 * Adds to group the skill icon, named by the skill's image name plus ".png", and its wrapped
	 * description.
	 */
	public void getSkill(int skillID) {
		// The debug output also reads getRoleAdvance() at MyRoleDiaog.roleID, so that index must
		// be in range too.
		System.out.println(skillID
				+ "skillid"
				+ MyData.roleSkillData.get(skillID).getImgName()
				+ ".png"
				+ "========"
				+ MyData.gameData
				.getRoleAdvance()[MyRoleDiaog.roleID]);
		MyImage image_skill = new MyImage(MyAssetsTools.getRegion(MyData.roleSkillData
				.get(skillID).getImgName() + ".png"), 310, 215, 4);

		Label label_skill = new Label(MyData.roleSkillData.get(skillID)
				.getInfo(), new Label.LabelStyle(MyAssets.font,
				MyUITools.color_text3));
		// The text is 180 wide and wraps downward from its top-left corner beside the icon.
		label_skill.setAlignment(Align.top | Align.left);
		label_skill.setWrap(true);
		label_skill.setWidth(180);
		label_skill.setPosition(440, 210);

		group.addActor(image_skill);
		group.addActor(label_skill);

	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// Only the first touch pointer is accepted.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index != null && pointer <= 1) {
				System.out.println(index);
				boolean isSure = false;
				if (index.equals("sure")) {
					isSure = true;
					// Closing reverses the opening: shrink over 0.3 s with swing-in, then act2
					// frees the dialog; it returns true at once, so it runs only once.
					Action act = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction act2 = new GSimpleAction() {
						public boolean act(float delta) {
							MySkillInfoDialog.this.free();
							return true;
						}
					};
					group.addAction(Actions.sequence(act, act2));
					if (isSure)
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
					else
						GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				} else if (index.equals("cancel")) {
					{
						// Cancel runs the same close sequence; isSure is false on this path, so
						// the cancel sound plays.
						Action act = Actions.scaleTo(0, 0, 0.3f,
								Interpolation.swingIn);
						GSimpleAction act2 = new GSimpleAction() {
							public boolean act(float delta) {
								MySkillInfoDialog.this.free();
								return true;
							}
						};
						group.addAction(Actions.sequence(act, act2));
						if (isSure)
							GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						else
							GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
					}
				}
			}
		}
	}
}
