/*
 * Shows the in-game pause menu: a mask, background, title and three named buttons, built together
 * in one group and placed on the UI layer. `init` only builds and shows it when `MyFail.isPause`
 * is false, calling `MyFail.setPause()` first. The listener handles lifts by actor name: resume
 * frees the menu, sets the play status back to running and calls `MyUItools.setALLRun()`;
 * return-to-main sets the static `MyPromptDialog.text` and then adds a new prompt dialog inside
 * this menu's group.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyFail;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 游戏内暂停对话框
 * 
 *
 */
public class MyPauseDialog extends MyGroup implements MyDialog {
	private Group group;

	@Override
	public void init() {
		// When play is already paused, nothing is built or added to a layer, so a second pause
		// menu is not stacked.
		if (!MyFail.isPause) {
			MyFail.setPause();
			group = new Group();
			addActor(getGroup());
			addListener(new MyInputListener());
			GStage.addToLayer(GLayer.ui, this);
		}

	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {

		// 遮罩
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);

		// 背景
		MyImage image_background = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 210, 4);
		// 标题
		MyImage image_title = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_PUBLIC2), 424, 95, 4);

		MyImgButton button_chaozhilb = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON63), 424, 175, "chaozhilb", 4);
		MyImgButton button_resumeGame = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON42), 424, 245, "resumeGame",
				4);
		MyImgButton button_returnMain = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON43), 424, 315, "returnMain", 4);

		// Here the mask is a child of `group`, unlike the separately added masks in the notice
		// popups.
		group.addActor(mengban);// 添加遮罩
		group.addActor(image_background);// 添加背景
		group.addActor(image_title);// 添加标题
		group.addActor(button_chaozhilb);
		group.addActor(button_resumeGame);
		group.addActor(button_returnMain);
		return group;

	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// Only the first pointer is accepted, so `touchUp` never runs for other fingers.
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
			System.out.println(tempActor.getName());
			if (index.equals("chaozhilb")) {
			} else if (index.equals("resumeGame")) {
				// The menu is removed first, and then the play status and UI are switched back to
				// running.
				free();
				MyGamePlayData.playStatus = MyConstant.GamePlayStatus.ST_RUN;
				MyUItools.setALLRun();
			} else if (index.equals("returnMain")) {
				// The static text is set before the prompt is built, so the prompt reads this
				// question. Adding it to `group` draws it above the pause buttons.
				MyPromptDialog.text = "是否返回主菜单？";
				group.addActor(new MyPromptDialog());
			} else if (index.equals("yes")) {

			}

		}
	}
}
