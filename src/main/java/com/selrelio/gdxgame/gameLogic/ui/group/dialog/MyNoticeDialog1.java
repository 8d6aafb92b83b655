/*
 * Shows a notice popup fixed to a single download entry, so it always shows the placeholder
 * picture, the refresh button and any image `DownloadTools` can supply. `init` selects the
 * one-entry list, builds `group`, attaches the listener and scales the panel in from zero. The
 * listener routes touches by actor name. Refresh starts a `FileClient` download and attaches an
 * action that polls the static `FileClient.state` each frame; once it reads success and an image
 * is available, the action replaces the previously shown downloaded image and finishes. Close
 * shrinks `group` and then frees the dialog.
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

public class MyNoticeDialog1 extends MyGroup implements MyDialog {
	/**
	 * Its only entry equals `DOWNLOADID`, so `getGroup` and the listener always take the download
	 * path.
	 */
	static int[] noticeIDs3 = { -1 };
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
	 * `group` must exist and `noticeIDs` must be set before `getGroup` runs, since it indexes
	 * `noticeIDs[0]` and fills `group`.
	 */
	@Override
	public void init() {
		group = new Group();
		noticeIDs = noticeIDs3;
		addActor(getGroup());
		addListener(new MyInputListener());
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	private MyImage image_2vma;

	@Override
	public void exit() {

	}

	/**
	 * The tools object is created in `getGroup` only on the download path and kept, so the refresh
	 * action can ask it for a new image later.
	 */
	DownloadTools downloadTools;

	@Override
	public Group getGroup() {
		// 遮罩
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);

		// 背景
		MyImage image_background = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 230, 4);
		// 标题
		MyImage image_title = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_NOTICE1), 424, 68,
				4);
		// 内容
		image_text = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_NOTICE7), 424, 260, "text",
				4, Touchable.enabled);
		// 确认按钮（未添加到组中）
		MyImage button_sure = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON24), 424, 350, "sure", 4,
				Touchable.enabled);
		// The close button is placed at x = 847 - 82 = 765, near the top right corner.
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_BUTTON10), 847 - 82, 65, "cancel",
				4);
		addActor(mengban);// 添加遮罩
		group.addActor(image_background);// 添加背景
		group.addActor(button_cancel);
		group.addActor(image_title);// 添加标题
		group.addActor(image_text);// 添加内容
		// This is always true here, because `noticeIDs3` is {-1}.
		if (noticeIDs[0] == DOWNLOADID) {
			button_refresh = new MyImgButton(MyAssetsTools
					.getRegion(PAK_ASSETS.IMG_NOTICE8), 660, 370, "refresh",
					4);
			group.addActor(button_refresh);// 添加刷新按钮
			// The download branch always runs, so this field is set before any refresh touch can
			// reach the listener.
			downloadTools = new DownloadTools();// 下载公告控件
			image_2vma = downloadTools.getImage();// 获取图片
			if (image_2vma != null) {
				group.addActor(image_2vma);// 添加下载图片
			}
		}
		return group;
	}

	/**
	 * 监听器
	 * 
	 *
	 */
	class MyInputListener extends InputListener {
		float x0, y0;// 点击起始点
		float x1, y1;// 移动点
		boolean isDragged;

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			// This is cleared on each press, so only a press followed by a drag changes the
			// picture.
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
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Unnamed actors give null and are ignored, as are touches from the third and later
			// pointers.
			if (index == null || pointer > 1) {
				return;
			}
			System.out.println(tempActor.getName());
			if (index.equals("text")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				if (isDragged) {
					System.out.println(noticeID + "===" + (noticeIDs.length - 1));
					// With one entry, 0 + 1 = 1 > 0 always wraps back to 0, so a drag only reshows
					// the placeholder and makes the refresh button and downloaded image visible.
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
				// The dialog is freed only after the 0.3 s shrink completes, because the two
				// actions run in sequence.
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction action1 = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						MyNoticeDialog1.this.free();
						return true;
					}
				};
				group.addAction(Actions.sequence(action, action1));
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
			} else if (index.equals("refresh")) {
				System.out.println("=========");
				// The download result is not read from this object; the action below watches the
				// static `FileClient.state` instead.
				new FileClient("http://www.downloads.example/game00.jpg", "test.jpg");
				// Returning false keeps the action running on the next frame; returning true
				// completes the sequence and ends the polling.
				addAction(Actions.sequence(new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						// 下载成功后加入图片
						if (FileClient.state == FileClient.LoadState.success) {
							// The new image replaces the one shown, so refreshes stack no copies.
							if (image_2vma != null) {
								image_2vma.remove();
							}
							// A new image is taken from the tools object created in `getGroup`.
							image_2vma = downloadTools.getImage();// 获取图片
							if (image_2vma != null) {
								group.addActor(image_2vma);// 添加下载图片
								return true;
							} else {
								// After success with no image available, polling continues and
								// asks again on the next frame.
								return false;
							}

						}
						return false;

					}
				}));
			}
		}
	}
}
