package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 坐骑界面: one mount at a time, picked by the tabs "mount0" to "mount2". A mount is bought with
 * diamonds, then selected and upgraded (overlay 21).
 */
public class MyMountDialog extends MyGroup implements MyDialog {
	/** The mount shown, 0 to 2. The upgrade overlay reads it. */
	public static int mountID;
	/** The parts of the one live page; initShape does nothing while no page has been built. */
	private static Group group, group_mount, group_shape;

	@Override
	public void init() {
		group = new Group();
		group_mount = new Group();
		group_shape = new Group();
		mountID = Math.max(0, MyData.gameData.getMountSelectId());
		addActor(getGroup());
		addListener(new MyInputListener());
		// The dialog sits 480 down and its content slides up by 480, coming to rest at y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260, 4));
		for (int i = 0; i < 3; i++) {
			group.addActor(new MyImgButton(MyAssetsTools.getRegion(MyUITools.mountName[i]), 95, 160 + i * 80, "mount" + i, 4));
		}
		group.addActor(group_mount);
		group.addActor(group_shape);
		initMount();
		return group;
	}

	/**
	 * Rebuilds the page for mountID: an unowned mount shows "mountBuy" and its diamond price, an
	 * owned one "mountUpgrade" and, unless it is in use, "mountSelect".
	 */
	private static void initMount() {
		group_mount.clear();
		SpineActor spine_mount = new SpineActor(MyUITools.mountInset[mountID]);
		spine_mount.setPosition(290, 330);
		spine_mount.setAnimation(0, "animation", true);
		group_mount.addActor(spine_mount);
		group_mount.addActor(new MyImage(MyAssetsTools.getRegion(MyUITools.mountName[mountID]), 540, 105, 4));
		initShape();
		if (!MyData.gameData.getMountPurchased()[mountID]) {
			MyRoleDiaog.addBuyButton(group_mount, "mountBuy", MyMount.mountData.get(mountID).getBuyCost());
			return;
		}
		if (MyData.gameData.getMountSelectId() != mountID) {
			group_mount.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON57), 290, 410, "mountSelect", 4));
		} else {
			group_mount.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON58), 290, 410, 4));
		}
		group_mount.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON8), 600, 410, "mountUpgrade", 4));
	}

	/** Ability radar and level at the mount's level, on the mount upgrade panel's axes and caps. */
	public static void initShape() {
		if (group == null) {
			return;
		}
		int lev = MyData.gameData.getMountLev()[mountID];
		float[] ability = { MyUITools.getMountMagnet(mountID, lev) / 7f, MyUITools.getMountFlyCoin(mountID, lev) / 100f,
				MyUITools.getMountBig(mountID, lev) / 7f, MyUITools.getMountEscalator(mountID, lev) / 7f,
				MyUITools.getMountRush(mountID, lev) / 7f, MyUITools.getMountHunt(mountID, lev) / 450f };
		MyRoleDiaog.initShape(group_shape, ability);
		Label label_level = new Label("等级:" + lev + "/" + MyMount.mountData.get(mountID).getLevelMax(),
				new Label.LabelStyle(MyAssets.font, Color.CYAN));
		label_level.setPosition(650, 95);
		group_shape.addActor(label_level);
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return pointer == 0;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			if (index == null || pointer > 1) {
				return;
			}
			if (index.matches("mount\\d")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				mountID = index.charAt(5) - '0';
				initMount();
			} else if (index.equals("mountBuy")) {
				if (MyRoleDiaog.buy(MyMount.mountData.get(mountID).getBuyCost(), MyData.gameData.getMountPurchased(), mountID, MyUITools.mountStrings[mountID])) {
					initMount();
				}
			} else if (index.equals("mountSelect")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				MyData.gameData.setMountSelectId(mountID);
				GRecord.writeRecord(0, MyData.gameData);
				initMount();
			} else if (index.equals("mountUpgrade")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				group.addActor(MyDialogFactory.getInstance().getDialog(MyUITools.DIALOG_MOUNTUPGRADE));
			}
		}
	}
}
