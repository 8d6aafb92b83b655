/*
 * A modal help-and-about dialog: a full-screen mask, plus a panel with two tabs toggled by two tab
 * images and closed by a cancel button. init builds the panel through getGroup and attaches one
 * listener to the dialog. The listener dispatches on the names that getGroup gives the tab images.
 * The panel's scale animates around a fixed origin, growing on open and shrinking on cancel, and
 * the dialog frees itself only after the shrink ends.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 帮助和关于对话框
 */
public class MyHelpAndAboutDialog extends MyGroup implements MyDialog {

	/**
	 * Both tab images get a different texture pair on each tab switch, together with the title
	 * image.
	 */
	private MyImage image_help, image_about;// 帮助和关于
	private MyImage image_title;// 操作说明和关于
	private Group group_about, group_help; // 帮助和关于 组体
	private Group group;// 主组体

	@Override
	public void init() {
		me = this;
		group = new Group();
		addActor(getGroup());
		// A single listener on the dialog handles touches on every child, because scene2d events
		// bubble up from the hit actor; it decides by the target's name.
		addListener(new MyInputListener());
		// The panel starts at scale 0 and grows from the origin (424, 240) to full size in 0.3
		// seconds. swingOut overshoots slightly before settling at 1.
		group.setScale(0);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
	}
	
	@Override
	public void exit() {
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public Group getGroup() {
		// Every call creates new groups and actors and reassigns the fields, so the listener acts
		// on whatever this call last built.
		group_about = new Group();
		group_help = new Group();

		// 蒙版
		GShapeSprite mengban = new GShapeSprite();
		// The mask spans the whole screen and is added to the dialog itself, not to the scaled
		// panel, so it does not take part in the open or close animation.
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 429, 250, 4);// 背景
		image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT0), 424, 92, 4);
		Label label_help = new Label(
				"下铲: 点击下铲按钮人物下铲。\n"
						+ "跳跃: 点击跳跃按钮人物跳跃。\n"
						+ "二段跳跃: 人物在空中时继续点击跳跃按钮,人物二\n       段跳。\n"
						+ "滑翔: 人物在二段跳后长按跳跃按钮,人物滑翔(角色\n       需要拥有滑翔技能)。\n"
						+ "三段跳跃: 人物二段跳后继续点击跳跃按钮,人物三\n      段跳(角色需要拥有三段跳技能)。\n"
						+ "道具: 点击道具图标,使用道具。\n"
						+ "暂停: 点击右上角暂停图标,暂停游戏进入系统选择\n       菜单。",
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text));

		// 游戏名称
		Label label_gameName = new Label("游戏名称: 奥特曼酷跑急速超人",
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text));

		// 游戏类型
		Label label_gameType = new Label("游戏类型: 跑酷类", new Label.LabelStyle(
				MyAssets.font, MyUITools.color_text));

		// 电话说明
		Label label_contactNums = new Label("客服电话: 0123456789",
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
		// 版本号（未添加到界面）
		Label label_versionNums = new Label(" version : 1.0.0",
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text));

		// 版权说明
		Label label_explain = new Label("本游戏版权归示例工作室所有,\n"+"游戏中的文字、图片等内容均为游戏版权所有者\n"+"的个人态度或立场，炫彩互动（中国电信）对此\n"+"不承担任何法律责任。",
				new Label.LabelStyle(MyAssets.font, MyUITools.color_text));

		// 游戏操作说明
		label_help.setPosition(190, 135);

		// 游戏名称
		label_gameName.setPosition(210, 155);

		// 游戏类型
		label_gameType.setPosition(210, 180);

		// 客服电话
		label_contactNums.setPosition(210, 205);

		// 游戏版权
		label_explain.setPosition(210, 255);
		// The dialog opens on the help tab, and the initial title and tab textures match those the
		// "ghelp" branch sets.
		group_help.setVisible(true);
		group_about.setVisible(false);
		// 显示标签帮助
		image_help = new MyImage(PAK_ASSETS.IMG_HELPANDABOUT1,659, 200, 4);
		// These names are the keys matched in touchUp; renaming one means changing the matching
		// branch there.
		image_help.setName("ghelp");
		image_help.setTouchable(Touchable.enabled);
		// 显示标签 关于
		image_about = new MyImage(PAK_ASSETS.IMG_HELPANDABOUT5, 659, 315, 4);
		image_about.setName("about");
		image_about.setTouchable(Touchable.enabled);

		// 取消按钮
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 665, 92, "cancel", 4);
		group_help.addActor(label_help);
		// 关于标签
		group_about.addActor(label_gameName);
		group_about.addActor(label_gameType);
		if(GameSpecial.isDXParent){
			group_about.addActor(label_explain);
		
		}
		
		
		this.addActor(mengban);
		group.addActor(image_background);
		group.addActor(image_title);
		group.addActor(image_about);
		group.addActor(image_help);
		group.addActor(button_cancel);
		// The two content groups are added after the background, so they draw on top of it.
		group.addActor(group_about);
		group.addActor(group_help);
		return group;
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer claims the touch. scene2d sends touchUp only to listeners
			// whose touchDown returned true, so touches from other pointers never reach touchUp.
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Actors with no name, such as the background, the labels and the mask, end here
			// without any effect.
			if (index == null) {
				return;
			}
			if (pointer > 1){
				return;
			}
			System.out.println(index);
			// This restores the help textures for the title and both tabs, then shows the help
			// group and hides the about group.
			if (index.equals("ghelp")) {  // 操作说明界面
				image_title.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT0));
				image_help.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT1));
				image_about.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT5));
				group_help.setVisible(true);
				group_about.setVisible(false);
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			} else if (index.equals("about")) { // 关于游戏界面
				image_title.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT3));
				image_about.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT4));
				image_help.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT2));
				group_help.setVisible(false);
				group_about.setVisible(true);
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
			} else if (index.equals("cancel")) { // 取消
				// The close animation mirrors the opening: the panel shrinks to 0 in 0.3 seconds
				// with swingIn.
				Action action = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
				GSimpleAction freeAction = new GSimpleAction() {

					@Override
					public boolean act(float delta) {
						// The sequence starts this action only after the shrink completes, and
						// returning true ends it after one call, so free runs once, on an already
						// invisible panel.
						MyHelpAndAboutDialog.this.free();
						return true;
					}
				};
				group.addAction(Actions.sequence(action,freeAction));
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
			}
		}
	}

}
