/*
 * Shows the three equipped-magic slots and lets the player unequip one. init builds the content
 * through getGroup, which creates the particle group first because initButton spawns glow
 * particles into it. getGroup then lays out the per-slot equip label, tap area and remove button
 * in initButton, and the slot contents in getMagic. The touch listener handles the remove buttons:
 * it flips that slot back to its empty look, writes -1 into the shared selection array and saves
 * the game data. Both builders read the same getMagicSelect array, where -1 marks an empty slot.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 魔法界面
 */
public class MyMagicDialog extends MyGroup implements MyDialog {
	private Group group;

	/**
	 * Holds the treasure button's particle and the per-slot glows; it is added to the content only
	 * when getAB() is non-zero, so neither is drawn otherwise.
	 */
	private GEffectGroup effect;
	
	/**
	 * Kept as fields so the listener can find slot actors by name, "magic<i>" in group_magic and
	 * "label<i>", "equip<i>", "remove<i>" in group_button.
	 */
	private Group group_magic, group_button;

	@Override
	public void init() {
		group = new Group();

		addActor(getGroup());
		addListener(new MyInputListener());

		// The dialog sits 480 down and the content slides up 480 over 0.3 s, ending at y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		effect = new GEffectGroup();

		MyImage image_background = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_FABAO0), 424, 260,
				4);

		MyImgButton button_treasure = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON19), 424, 418,
				"treasure", 4);

		MyImgButton button_book = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_FABAO27), 770, 420, "book", 4);

		group.addActor(image_background);
		
		// The treasure button and its particle appear only when getAB() returns non-zero.
		if(GMain.payInter.getAB() != 0){
			group.addActor(button_treasure);
		}
		
		group.addActor(button_book);

		// Buttons are added before the magic details, so the slot contents draw above the equip
		// labels and remove buttons.
		initButton();
		getMagic();
		
		if(GMain.payInter.getAB() != 0){
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_BEGIN)
					.create(button_treasure.getX(),
							button_treasure.getY(), effect);
			group.addActor(effect);
		}

		return group;
	}
	
	public void getMagic() {
		// One entry per slot: a position in MyMagic.magicData, or -1 for an empty slot.
		int[] magics = MyData.gameData.getMagicSelect();
		
		group_magic = new Group();

		for (int i = 0; i < 3; i++) {
			if (magics[i] != -1) {
				MyMagic magic = MyMagic.magicData.get(magics[i]);

				Group tempGroup = new Group();
				tempGroup.setName("magic" + i);

				// Slot x is (i == 2 ? 265 : 270) × i plus an offset, so slots start at 0, 270 and
				// 530 rather than 540.
				MyImage image_magic = new MyImage(MyAssetsTools
						.getRegion(magic.getImgName() + ".png"),
						(i == 2 ? 265 : 270) * i + 160, 192, 4);

				MyImage image_lev = new MyImage(
						MyAssetsTools.getRegion(MyUITools.magicLev[magic
						                           						.getLevel()]),
				                           						(i == 2 ? 265 : 270) * i
				                           						+ 160, 230, 4);
				image_lev.setOrigin(image_lev.getWidth() / 2,
						image_lev.getHeight() / 2);
				image_lev.setScale(0.7f);

				Label label_name = new Label(magic.getName(),
						new Label.LabelStyle(MyAssets.font,
								MyUITools.color_text5));
				label_name.setFontScale(0.9f);
				// Subtracting half the 0.9-scaled width centres the name on slot base + 155.
				label_name.setPosition((i == 2 ? 265 : 270) * i
						+ (155 - label_name.getWidth() * 0.9f / 2), 280);

				tempGroup.addActor(image_magic);
				tempGroup.addActor(image_lev);
				
				if(magic.getBelongRoleID() != -1){
					MyImage image_belongRole = new MyImage(MyAssetsTools.getRegion(MyUITools.roleBelong[magic.getBelongRoleID()]), (i == 2 ? 265 : 270) * i + 225, 155, 4);
					tempGroup.addActor(image_belongRole);
				}
				
				tempGroup.addActor(label_name);

				// Up to two skill descriptions are shown, at y 300 and 315; each skill entry is
				// parsed as an integer key into roleSkillData, and any further skills are skipped.
				if (magic.getSkill().length > 0) {
					Label label_describle = new Label(MyData.roleSkillData
							.get(Integer.valueOf(magic.getSkill()[0])).getInfo(), new Label.LabelStyle(MyAssets.font, MyUITools.color_text6));
					label_describle.setFontScale(0.7f);
					label_describle.setPosition((i == 2 ? 265 : 270) * i
							+ (155 - label_describle.getWidth() * 0.7f / 2), 300);
					tempGroup.addActor(label_describle);
				}

				if (magic.getSkill().length > 1) {
					Label label_describle1 = new Label(MyData.roleSkillData
							.get(Integer.valueOf(magic.getSkill()[1])).getInfo(), new Label.LabelStyle(MyAssets.font, MyUITools.color_text6));
					label_describle1.setFontScale(0.7f);
					label_describle1.setPosition((i == 2 ? 265 : 270) * i
							+ (155 - label_describle1.getWidth() * 0.7f / 2), 315);
					tempGroup.addActor(label_describle1);
				}
				group_magic.addActor(tempGroup);
			}
		}

		group.addActor(group_magic);
	}

	private void initButton() {
		int[] magics = MyData.gameData.getMagicSelect();

		group_button = new Group();

		for (int i = 0; i < 3; i++) {
			// The "点击装备" (tap to equip) label shows only on empty slots, the inverse of the remove
			// button below.
			Label label_equip = new Label("点击装备", new Label.LabelStyle(MyAssets.font, MyUITools.color_triangle));
			label_equip.setName("label" + i);
			label_equip.setPosition((i == 2 ? 265 : 270) * i + 120, 179);

			Actor actor  = new Actor();
			actor.setName("equip" + i);
			actor.setWidth(100);
			actor.setHeight(80);
			// A 100 × 80 invisible tap area named "equip<i>" over each slot, kept visible whether
			// or not the slot is filled.
			actor.setPosition((i == 2 ? 265 : 270) * i + 114, 147);

			MyImgButton button_remove = new MyImgButton(MyAssetsTools
					.getRegion(PAK_ASSETS.IMG_BUTTON16), (i == 2 ? 265 : 270) * i
					+ 160, 260, "remove" + i,
					4);

			if (magics[i] == -1) {
				label_equip.setVisible(true);
				button_remove.setVisible(false);
			} else {
				label_equip.setVisible(false);
				button_remove.setVisible(true);
			}

			group_button.addActor(label_equip);

			group_button.addActor(actor);
			group_button.addActor(button_remove);

			// Each slot gets a glow particle at base + 163, y 195, placed into effect.
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_FABAO_BGLIGHT)
					.create((i == 2 ? 265 : 270) * i + 163,
							195, effect);
		}
		
		group.addActor(group_button);
	}

	class MyInputListener extends InputListener {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			// Only the first pointer is claimed, so touchUp fires only for it.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer > 1) {
				return;
			}
			System.out.println(index);

			if (index.equals("remove0") || index.equals("remove1")
					|| index.equals("remove2")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				// "remove" has six letters, so index 6 is the slot digit; "remove2" gives '2',
				// which builds "label2", "magic2" and so on.
				char slot = index.charAt(6);
				group_button.findActor("label" + slot).setVisible(true);
				group_magic.findActor("magic" + slot).setVisible(false);
				group_button.findActor("remove" + slot).setVisible(
						false);
				group_button.findActor("equip" + slot).setVisible(
						true);
				// Clearing the shared selection entry empties the slot in game data, and
				// writeRecord with 0 saves that change.
				MyData.gameData.getMagicSelect()[Integer
						.parseInt("" + slot)] = -1;
				GRecord.writeRecord(0, MyData.gameData);
			}
		}
	}

}
