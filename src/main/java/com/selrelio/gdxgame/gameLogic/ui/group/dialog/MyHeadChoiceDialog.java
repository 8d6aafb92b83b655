/*
 * Shows a two-step player profile dialog. First the player picks one of eight heads in a 4×2 grid
 * and confirms, then the dialog slides up 480 px to a second panel showing that head and a
 * generated name, and a second confirm saves head and name and writes record slot 0. One listener
 * on the whole dialog dispatches on the touched actor's name. headId, label_Name and button_head
 * carry state from one step to the next.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyHeadChoiceDialog extends MyGroup implements MyDialog {

	private Label label_Name;
	private GGroupEx group_dialog;
	private MyImage image_frame;
	private MyImgButton button_sure;
	private MyImgButton button_sure1;
	private MyImgButton button_head;
	/**
	 * Starts at 0, so confirming without tapping a head picks head 0.
	 */
	private int headId;

	@Override
	public void init() {
		MyUITools.isTeachFinished = false;
		addActor(getGroup());
		this.addListener(new MyInputListener());
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		Group group = new Group();
		group_dialog = new GGroupEx();
		// The mask lives in the outer group, not group_dialog, so it stays put while the dialog
		// panels slide.
		GShapeSprite mengban = new GShapeSprite();//蒙版
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		

		MyImage image_title = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_HEAD1), 424, 92, 4);//标题
		// Every second-panel actor sits 480 px below its first-panel counterpart (572 vs 92, 730
		// vs 250), and the -480 move on "sure" brings it into place.
		MyImage image_title1 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_HEAD0), 424, 572, 4);//标题
		MyImage image_headHint = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_HEAD2), 424, 765, 4);//提示
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 250, 4);//背景
		MyImage image_background1 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 730, 4);//背景
		image_frame = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_HEAD4), 260, 175, 4);//框
		MyImage image_frame1 = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_HEAD4), 424, 695, 4);//框
		button_sure = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON21), 424, 375, "sure", 4);
		button_sure1 = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON21), 424, 855, "sure1", 4);
		group.addActor(mengban);		
		group_dialog.addActor(image_background);
		group_dialog.addActor(image_background1);
		group_dialog.addActor(image_title);
		group_dialog.addActor(image_title1);
		group_dialog.addActor(image_frame);
		group_dialog.addActor(image_frame1);
		group_dialog.addActor(button_sure);
		group_dialog.addActor(button_sure1);
		group_dialog.addActor(image_headHint);
		// Columns sit at 260 + 110*i (260 to 590) and rows at y 175 and 285. Buttons are named
		// "0"–"3" on the top row and "4"–"7" on the bottom, each drawn over a backing image at the
		// same spot.
		for (int i = 0; i < 4; i++) {
			group_dialog.addActor(new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT7), i * 110 + 260,
					175, 4));
			group_dialog.addActor(new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREHUNT7), i * 110 + 260,
					285, 4));
			group_dialog.addActor(new MyImgButton(MyAssetsTools
					.getRegion(MyUITools.headRoleID[i]), i * 110 + 260, 175, i
					+ "", 4));
			group_dialog.addActor(new MyImgButton(MyAssetsTools
					.getRegion(MyUITools.headRoleID[i + 4]), i * 110 + 260,
					285, (i + 4) + "", 4));
		}

		group.addActor(group_dialog);
		return group;
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only pointer 0's press is accepted, and touchUp is delivered only for presses that
			// touchDown accepted.
			return (pointer == 0);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer > 1)
				return;
			System.out.println(index);
			// Tapping the chosen head on the second panel slides back down 480 px and removes that
			// button only after the move ends; the next "sure" creates a fresh one.
			if (index.equals("head")) {
				Action action1 = Actions.moveBy(0, 480, 0.3f);
				Action action2 = GSimpleAction
						.simpleAction(new GSimpleAction.GActInterface() {
							@Override
							public boolean run(float delta, Actor actor) {
								group_dialog.removeActor(button_head);
								return true;
							}
						});
				Action action = Actions.sequence(action1, action2);
				group_dialog.addAction(action);
			} else if (index.equals("0") || index.equals("1")
					|| index.equals("2") || index.equals("3")
					|| index.equals("4") || index.equals("5")
					|| index.equals("6") || index.equals("7")) {
				headId = Integer.parseInt(index);
				// The frame jumps to the tapped cell; for example headId 6 gives x 260 + 2*110 =
				// 480, y 285.
				image_frame.setPosition(headId > 3 ? 260 + (headId - 4) * 110
						: 260 + headId * 110, headId > 3 ? 285 : 175);
			} else if (index.equals("sure")) {
				button_head = new MyImgButton(MyAssetsTools
						.getRegion(MyUITools.headRoleID[headId]), 424,
						695, "head", 4);

				// The name is generated only on the first confirm, so going back and confirming
				// again keeps the same name.
				if (label_Name == null) {
					label_Name = new Label(MyUITools.getMyName(),
							new Label.LabelStyle(MyAssets.font,
									MyUITools.color_text));
					label_Name.setName("name1");
					label_Name.setPosition(424
							- label_Name.getWidth() / 2, 775);
					group_dialog.addActor(label_Name);
				}
				group_dialog.addAction(Actions.moveBy(0, -480, 0.3f));
				group_dialog.addActor(button_head);
			} else if (index.equals("sure1")) {
				// Saves the shown name as it stands, then runs the teaching step only if the
				// play-game teaching flag is not yet set.
				free();
				MyData.gameData.setPlayerHeadId(headId);
				MyData.gameData.setPlayerName(label_Name.getText().toString());
				GRecord.writeRecord(0, MyData.gameData);
				if(!MyData.teach.isPlayGame()){
					MyData.teach.teach(696, 59);
				}
			}else if(index.equals("name")||index.equals("name1")){
				group_dialog.removeActor(label_Name);
				label_Name=new Label(MyUITools.getMyName(),new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
				label_Name.setName("name1");
				label_Name.setPosition(424-label_Name.getWidth()/2, 775);
				group_dialog.addActor(label_Name);
			}

		}

	}

}
