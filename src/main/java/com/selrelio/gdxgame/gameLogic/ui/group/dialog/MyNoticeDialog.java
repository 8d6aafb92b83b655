/*
 * Builds a modal notice popup whose picture can be flipped through a list of notice image ids. The
 * full-screen tinted mask goes straight onto this dialog, while background, title, picture, close
 * and confirm buttons sit in `group`, which scales in from zero. `init` must run before
 * `getGroup`, because it creates `group` and picks the static `noticeIDs` array that `getGroup`
 * indexes. One listener on the whole dialog dispatches on the touched actor's name. Dragging
 * across the picture, or pressing confirm, advances `noticeID` cyclically and swaps the picture's
 * texture, and a `DOWNLOADID` entry shows the placeholder with the refresh button and the
 * downloaded image; close shrinks `group` and then frees the dialog.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.DownloadTools;
import com.selrelio.gdxgame.gameLogic.ui.utils.FileClient;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyNoticeDialog extends MyGroup implements MyDialog {
	static int[] noticeIDs1 = {};
	/**
	 * `init` assigns this two-entry list to `noticeIDs`, so confirm cycles between two pictures
	 * instead of closing.
	 */
	static int[] noticeIDs2 = { PAK_ASSETS.IMG_NOTICE5, PAK_ASSETS.IMG_NOTICE6 };
	static int[] noticeIDs3 = { PAK_ASSETS.IMG_NOTICE5, PAK_ASSETS.IMG_NOTICE6 };
	/**
	 * 下载图片公告的标志id
	 */
	public static final int DOWNLOADID = -1;
	/**
	 * 公告id
	 */
	static int[] noticeIDs;
	/**
	 * 公告文字
	 */
	MyImage image_text;
	/**
	 * 刷新按钮
	 */
	MyImgButton button_refresh;
	/**
	 * 组
	 */
	private Group group;
	/**
	 * 公告id
	 */
	private int noticeID;

	/**
	 * `group` must exist before `getGroup` adds children to it. When `getAB()` returns 0, nothing
	 * is built and no listener is added, so the dialog stays empty.
	 */
	@Override
	public void init() {
		group = new Group();
		if (GMain.payInter.getAB() != 0) {
			noticeIDs = noticeIDs2;
			addActor(getGroup());
			addListener(new MyInputListener());
			// The group starts at scale 0 around (424, 240), the same point the background uses,
			// so the 0.3 s swingOut tween grows the panel outward from there.
			group.setScale(0);
			group.setOrigin(424, 240);
			group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		}
	}

	private MyImage image_2vma;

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
		MyImage image_background = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 240, 4);
		// 标题
		MyImage image_title = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_NOTICE1), 424, 56, 4);
		// 内容
		if (noticeIDs[0] == DOWNLOADID) {
			// When the list starts with `DOWNLOADID`, the picture always starts as the placeholder
			// `IMG_NOTICE7`, whatever `noticeID` is.
			image_text = new MyImage(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_NOTICE7), 424, 235, "text",
					4, Touchable.enabled);
		} else {
			// `noticeID` starts at 0, so the first listed picture shows. The name "text" lets the
			// listener match touches and find this actor again with `findActor`.
			image_text = new MyImage(
					MyAssetsTools.getRegion(noticeIDs[noticeID]), 424,
					235, "text", 4, Touchable.enabled);
		}
		// 确认按钮
		MyImage button_sure = new MyImage(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON24), 424, 405, "sure",
				4, Touchable.enabled);
		// The close button sits near the top right corner, at x = 847 - 80 = 767.
		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 847 - 80, 56, "cancel",
				4);
		// The mask is added to this dialog rather than to `group`, so it covers the screen at full
		// size while `group` is scaled.
		addActor(mengban);// 添加遮罩
		group.addActor(image_background);// 添加背景
		group.addActor(button_cancel);
		group.addActor(image_title);// 添加标题
		group.addActor(image_text);// 添加内容
		// The refresh button and downloaded image are only created for a download list; otherwise
		// they stay null, which the listener checks before touching them.
		if (noticeIDs[0] == DOWNLOADID) {
			button_refresh = new MyImgButton(
					MyAssetsTools.getRegion(PAK_ASSETS.IMG_NOTICE8), 580, 290, "refresh",
					4);
			group.addActor(button_refresh);// 添加刷新按钮
			DownloadTools downloadTools = new DownloadTools();
			image_2vma = downloadTools.getImage();// 获取图片
			if (image_2vma != null) {
				group.addActor(image_2vma);// 添加下载图片
			}
		}
		// The confirm button is added last, so it draws above every other child of the group.
		group.addActor(button_sure);// 添加确认按钮
		return group;
	}

	/**
	 * 监听器
	 * 
	 *
	 */
	class MyInputListener extends InputListener {
		/**
		 * The drag coordinates are stored, but only `isDragged` affects what `touchUp` does.
		 */
		float x0, y0;// 点击起始点
		float x1, y1;// 移动点
		boolean isDragged;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// This is reset on every press, so a plain tap on the picture plays a sound without
			// advancing.
			isDragged = false;
			x0 = x;
			y0 = y;
			return true;// 处理touchUp事件的前提
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			x1 = x;
			y1 = y;
			isDragged = true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// `getTarget()` is the child actually hit, so its name says which element was touched.
			// Unnamed actors such as the mask, background and title give null and are ignored.
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer > 1) {
				return;
			}
			System.out.println(tempActor.getName());
			if (index.equals("text")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				if (isDragged) {
					System.out.println(noticeID + "===" + (noticeIDs.length - 1));
					// The index wraps: with two entries it goes 0 → 1 → 0.
					noticeID += 1;
					if (noticeID > noticeIDs.length - 1) {
						noticeID = 0;
					}
					MyImage image = group.findActor(
							"text");
					if (noticeIDs[noticeID] == DOWNLOADID) {

						image.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NOTICE7));
						if (image_2vma != null) {
							image_2vma.setVisible(true);
						}
						if (button_refresh != null) {
							button_refresh.setVisible(true);
						}
					} else {
						System.out.println(noticeID + "===========");
						image.setTextureRegion(MyAssetsTools.getRegion(noticeIDs[noticeID]));
						if (image_2vma != null) {
							image_2vma.setVisible(false);
						}
						if (button_refresh != null) {
							button_refresh.setVisible(false);
						}
					}
				}

			} else if (index.equals("sure")) {
				// With one entry or none, confirm starts the close animation. The code below still
				// runs in the same call; with one entry, `noticeID` goes 0 → 1, wraps to 0, and
				// resets the same texture while the group shrinks.
				if (noticeIDs.length <= 1) {
					Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
					GSimpleAction action1 = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							MyNoticeDialog.this.free();
							return true;
						}
					};
					// The sequence frees the dialog only after the 0.3 s shrink has finished.
					group.addAction(Actions.sequence(action, action1));
					GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				}
				// With two entries, each confirm flips the picture: `noticeID` goes 0 → 1, then 1
				// + 1 = 2 > 1 wraps it to 0.
				noticeID += 1;
				if (noticeID > noticeIDs.length - 1) {
					noticeID = 0;
				}
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				MyImage image = group.findActor(
						"text");
				if (noticeIDs[noticeID] == DOWNLOADID) {

					image.setTextureRegion(MyAssetsTools
							.getRegion(PAK_ASSETS.IMG_NOTICE7));
					if (image_2vma != null) {
						image_2vma.setVisible(true);
					}
					if (button_refresh != null) {
						button_refresh.setVisible(true);
					}
				} else {
					System.out.println(noticeID + "===========");

					image.setTextureRegion(MyAssetsTools
							.getRegion(noticeIDs[noticeID]));
					if (image_2vma != null) {
						image_2vma.setVisible(false);
					}
					if (button_refresh != null) {
						button_refresh.setVisible(false);
					}
				}
			} else if (index.equals("cancel")) {
				// Close always shrinks the group with swingIn and frees the dialog afterwards,
				// whatever notice is showing.
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action1 = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						MyNoticeDialog.this.free();
						return true;
					}
				};
				group.addAction(Actions.sequence(action, action1));
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
			} else if (index.equals("refresh")) {
				System.out.println("=========");
				new FileClient("http://www.downloads.example/game00.jpg", "test.jpg");
				addAction(new GSimpleAction() {
					@Override
					public boolean act(float delta) {

						return false;
					}
				});
			}
		}
	}
}
