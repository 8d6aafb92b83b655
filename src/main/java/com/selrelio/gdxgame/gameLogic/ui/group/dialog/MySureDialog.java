/*
 * Asks the player to confirm a purchase chosen by the static lbid, which indexes a description
 * list and a price list to build the question. On the MyCover screen the confirm button quits the
 * app. Elsewhere it shrinks the panel and, once the animation ends, frees the dialog and sends the
 * GMessage code matched to lbid. The decline and close buttons shrink and free the dialog without
 * sending anything. The dimming rectangle is added to the dialog and the rest to group, which init
 * scales in from zero.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.charging.GMessage;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

// 确定弹窗
public class MySureDialog extends MyGroup implements MyDialog {
	/**
	 * Purchase index, 0 to 6: it indexes the seven-entry describles and price arrays, so any other
	 * value throws in getGroup.
	 */
	public static int lbid;
	/**
	 * Rebuilt from lbid on every getGroup, so a value set beforehand is overwritten.
	 */
	public static String text;
	public static boolean isMapClock;
	public static int rankId;
	public static int starNum;
	private Group group;
	private Label label_text;

	@Override
	public void init() {
		// group is created before getGroup fills it, and the scale-in is set afterwards so it acts
		// on the filled group.
		group = new Group();
		addActor(getGroup());
		addListener(new MyInputListener());

		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {

		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0f, 0f, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);

		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001),
				424, 250, 4);
		MyImage image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC0),
				424, 92, 4);
		// describles and price run in parallel: entry i of each belongs to lbid i.
		String[] describles = new String[] { "超值礼包", "豪华礼包", "钻石20", "钻石65",
				"钻石180", "银卡", "金卡" };
		String text1 = "是否花费";
		int x = lbid;

		int[] price = new int[] { 25, 30, 2, 6, 15, 10, 30 };
		text1 += price[x];
		text1 += "元购买";

		// For lbid 3 the price is 6 and the description 钻石65, so the text reads 是否花费6元购买钻石65？.
		text = text1 + describles[lbid] + "？";

		label_text = new Label(text, new Label.LabelStyle(MyAssets.font,
				MyUITools.color_text));
		label_text.setWrap(true);
		label_text.setPosition(848 / 2 - label_text.getWidth() / 2, 225);
		label_text.setWidth(355);

		MyImgButton button_no = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON46),
				540, 375, "promptno", 4);

		MyImgButton button_yes = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON53),
				325, 375, "promptyes", 4);

		MyImgButton button_cancel = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 670, 92,
				"promptcancel", 4);

		addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(button_cancel);
		group.addActor(button_no);
		group.addActor(button_yes);
		group.addActor(label_text);

		return group;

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
				if (index.equals("promptyes")) {

					// Gdx.app.exit asks libGDX to close, and System.exit(0) ends the JVM at once.
					if (MyUITools.screenCurrentID == MyUITools.ScreenID.MyCover) {
						Gdx.app.exit();
						System.exit(0);
					} else {
						Action act = Actions.scaleTo(0, 0, 0.3f,
								Interpolation.swingIn);
						// The message is sent only after the 0.3 s shrink ends, from this action,
						// which returns true so it runs once. An lbid outside 0 to 6 frees the
						// dialog without a message.
						GSimpleAction act2 = new GSimpleAction() {
                            public boolean act(float delta) {
                                MySureDialog.this.free();
                                // Maps lbid to message codes: 0→3, 1→4, 2→0, 3→1, 4→2, 5→11, 6→12.
                                switch (lbid) {
                                    case 0:
                                        GMessage.send(3);
                                        break;
                                    case 1:
                                        GMessage.send(4);
                                        break;
                                    case 2:
                                        GMessage.send(0);
                                        break;
                                    case 3:
                                        GMessage.send(1);
                                        break;
                                    case 4:
                                        GMessage.send(2);
                                        break;
                                    case 5:
                                        GMessage.send(11);
                                        break;
                                    case 6:
                                        GMessage.send(12);
                                        break;
                                }
                                return true;
                            }
                        };
						group.addAction(Actions.sequence(act, act2));
					}
					// The confirm sound plays at once, before the animation and the message.
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				} else if (index.equals("promptno") || index.equals("promptcancel")) {
					{
						// Decline and close share one path: shrink, then free, with no message
						// sent.
						Action act = Actions.scaleTo(0, 0, 0.3f,
								Interpolation.swingIn);
						GSimpleAction act2 = new GSimpleAction() {
							public boolean act(float delta) {
								MySureDialog.this.free();
								return true;
							}
						};
						group.addAction(Actions.sequence(act, act2));
					}
					GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				}
			}
		}
	}
}
