/*
 * Builds a modal dialog showing the details of the magic item whose id is held in the static
 * magicID, so setMagicID must be called before init. init creates the inner group and calls
 * getGroup, which adds a full-screen rectangle to this dialog and fills the group with fixed
 * artwork, then getMagic adds the item's image, level badge, name, skill texts and optional role
 * section, and finally the two buttons. The group scales in from zero on opening. A touch listener
 * on the dialog reacts to the buttons named "sure" and "cancel" by playing a sound, scaling the
 * group back to zero and then calling free().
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
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyTreasureInfoDialog extends MyGroup implements MyDialog{
	
	/**
	 * Static, so it is shared by every instance and read when getGroup runs; a new value has no
	 * effect on a dialog that is already built.
	 */
	public static int magicID;
	
	private Group group;
	private String magicName;
	private int magicLevel;
	private int roleBelong;
	private int[] magicSkills;
	
	public static void setMagicID(int magicID) {
		MyTreasureInfoDialog.magicID = magicID;
	}

	@Override
	public void init() {
		me = this;
		group=new Group();
		addActor(getGroup());
		addListener(new MyInputListener());
	}
	
	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// Only the first pointer claims the touch, and libGDX delivers touchUp only for
			// touches whose touchDown returned true.
			return pointer == 0;
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor=event.getTarget();
			String index=tempActor.getName();
			// Images, labels and the backdrop are not named here, so touches on them end here.
			if (index==null) {
				return;
			}
			if (pointer>1) {
				return;
			}
			System.out.println(index);
			boolean isSure=false;
			if (index.equals("sure")){
				isSure=true;
			}else if (index.equals("cancel")){
			}else {
				// Any named actor other than the two buttons is ignored, so only those two close
				// the dialog.
				return;
			}
			if (isSure) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			} else {
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
			}
			// The close runs as a sequence: the group shrinks to zero over 0.3 s, then the custom
			// action calls free(). Returning true ends that action after a single call.
			Action action=Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
			GSimpleAction action1=new GSimpleAction() {
				@Override
				public boolean act(float delta) {
					MyTreasureInfoDialog.this.free();
					return true;
				}
			};
			group.addAction(Actions.sequence(action,action1));
		}
	}

	@Override
	public void exit() {
		
	}

	@Override
	public Group getGroup() {
		// Added to the dialog itself rather than to the group, so it stays full size while the
		// group scales in and out.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0.0f, 0.0f, 848.0F,
				480.0F);
		mengban.setColor(MyGamePlayData.mengBanColor);
		
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001),424.0F, 250.0F, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO21),424.0F, 92.0F, 4);
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO13),320.0F, 220.0f, 4);
		MyImage image_point = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO8),460.0F, 200.0f, 4);
		Label label_treasuretitle = new Label("装备基础属性",
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		label_treasuretitle.setFontScale(1.1f);
		label_treasuretitle.setPosition(475.0F, 190.0f);
		
		MyImgButton button_sure=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 424.0F, 375.0F, "sure", 4);
		MyImgButton button_cancel=new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 670.0F, 92.0F, "cancel", 4);
		
		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(image_frame);
		group.addActor(image_point);
		group.addActor(label_treasuretitle);
		
		// Called after the fixed artwork and before the buttons, so the item content draws above
		// the artwork and the buttons draw above everything, since later children render on top.
		getMagic(magicID);
		
		group.addActor(button_cancel);
		group.addActor(button_sure);
		
		group.setScale(0.0f);
		// The origin is set to the centre of the 848 x 480 area, so the scale animation grows
		// outward from the middle.
		group.setOrigin(424.0F, 240.0F);
		group.addAction(Actions.scaleTo(1, 1,0.3f,Interpolation.swingOut));
		return group;
	}
	
	/**
	 * Adds every item-specific actor to the group and also sets the magicName, magicLevel,
	 * roleBelong and magicSkills fields as it goes.
	 */
	public void getMagic(int magicID) {
		MyMagic tempMagic=MyMagic.magicData.get(magicID);
		magicName=tempMagic.getImgName()+".png";
		MyImage image_magic=new MyImage(MyAssetsTools.getRegion(magicName), 317.0F, 220.0f, 4);
		float x = 0;
		// Levels 0, 1 and 2 each pick one badge image and x position. Any other level leaves
		// magicLevel at its earlier value and x at 0.
		switch (tempMagic.getLevel()) {
		case 0:
			magicLevel=PAK_ASSETS.IMG_FABAO18;
			x=350.0F;
			break;
		case 1:
			magicLevel=PAK_ASSETS.IMG_FABAO19;
			x=340.0F;
			break;
		case 2:
			magicLevel=PAK_ASSETS.IMG_FABAO20;
			x=335.0F;
			break;

		default:
			break;
		}
		MyImage image_level=new MyImage(MyAssetsTools.getRegion(magicLevel),x, 255, 4);
		// The origin is centred so the 0.7 scale shrinks the badge around its middle rather than
		// its corner.
		image_level.setOrigin(image_level.getWidth() / 2.0F,image_level.getHeight() / 2.0F);
		image_level.setScale(0.7f);
		// Ids -1 to 4 are copied as they are. Any other id leaves roleBelong at its earlier value,
		// which starts at 0.
		switch (tempMagic.getBelongRoleID()) {
		case -1:
			roleBelong=-1;
			break;
		case 0:
			roleBelong=0;
			break;
		case 1:
			roleBelong=1;
			break;
		case 2:
			roleBelong=2;
			break;
		case 3:
			roleBelong=3;
			break;
		case 4:
			roleBelong=4;
			break;

		default:
			break;
		}
		Label label_treasureName=new Label(tempMagic.getName(),
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text1));
		label_treasureName.setFontScale(1.2f);
		label_treasureName.setPosition(475.0F, 160.0f);
		magicSkills=tempMagic.getSkill();
		for (int i = 0; i < magicSkills.length; i++) {
			Label label=new Label(MyData.roleSkillData.get(magicSkills[i]).getInfo(),
					new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label.setWrap(true);
			label.setAlignment(Align.topLeft);
			label.setWidth(195);
			// Skill lines step down by 25 from y 225. For example, index 0 sits at 225 and index 2
			// at 275, each wrapped to a width of 195.
			label.setPosition(475.0F,i*25+225);
			group.addActor(label);
		}
		group.addActor(image_magic);
		// -1 means no owning role, so the role image, marker and both role labels are skipped.
		if (roleBelong!=-1) {
			// roleBelong is used as an index into MyUITools.roleBelong, so it must be within that
			// array's bounds.
			MyImage image_role=new MyImage(MyAssetsTools.getRegion(MyUITools.roleBelong[roleBelong]),367.0F, 178.0F, 4);
			group.addActor(image_role);
			MyImage image_point=new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO8),460.0F, 290.0f, 4);
			group.addActor(image_point);
			String name = null;
			// Picks a fixed display name for each role index from 0 to 4.
			switch (roleBelong) {
			case 0:
				name="乐迪";
				break;
			case 1:
				name="小爱";
				break;
			case 2:
				name="酷飞";
				break;
			case 3:
				name="包警长";
				break;
			case 4:
				name="多多";
				break;
			default:
				break;
			}
			Label label_belong=new Label("专属人物: "+name,
					new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label_belong.setPosition(475.0F,280);
			group.addActor(label_belong);
			Label label_describ=new Label("装备属性翻倍",
					new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label_describ.setPosition(475.0F, 302);
			group.addActor(label_describ);
		}
		group.addActor(image_level);
		group.addActor(label_treasureName);
	}

}
