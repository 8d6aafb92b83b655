/*
 * Builds a rank-up panel from static fields that the caller must set before switching here,
 * because init reads them only once. The panel shows the old rank, a middle image and the new
 * rank, plus the score gain when the endless ranking is shown. It grows from nothing around the
 * screen centre. Its continue button and the back key both call exitAction, which picks the next
 * screen from backID. This screen leaves the screen history untouched, and dispose empties every
 * stage layer.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;

/**
 * Shows a ranking that went up, old rank to new, then goes where the caller would have gone.
 */
public class MyRankingScreen extends GScreen {
	/**
	 * The new rank is drawn at x 548, to the right of the middle image; the old rank is drawn at x
	 * 300, to its left.
	 */
	public static int rankingUpNew;
	public static int rankingUpOld;
	/** true: the general ranking (lucky draw), false: the endless ranking, with scoreUp. */
	public static boolean isGeneralOrEndless;
	public static int scoreUp;
	/** 0, 3 and 5 the role screen, 1 the normal map, 2 the run, 4 the prop screen. */
	public static int backID;
	private Group group;

	@Override
	public void init() {
		group = new Group();
		group.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return pointer == 0;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// touchDown claims only pointer 0, so only the first finger's release reaches
				// here; taps on anything other than continue are ignored.
				if ("continue".equals(event.getTarget().getName()) && pointer <= 1) {
					exitAction(false);
				}
			}
		});
		group.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG), 0, 0, 0));
		Group group_panel = new Group();
		// The image is chosen by the same flag that decides whether the score is shown below.
		group_panel.addActor(new MyImage(MyAssetsTools.getRegion(isGeneralOrEndless ? PAK_ASSETS.IMG_RANKINGLIST1 : PAK_ASSETS.IMG_RANKINGLIST2), 424, 220, 4));
		GNumSprite num_old = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), rankingUpOld, "", -4, 4);
		num_old.setPosition(300, 220);
		GNumSprite num_new = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), rankingUpNew, "", -4, 4);
		num_new.setPosition(548, 220);
		group_panel.addActor(num_old);
		group_panel.addActor(new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_RANKINGLIST3), 424, 220, 4));
		group_panel.addActor(num_new);
		// Only the endless ranking gets the score, drawn under the ranks at y 300.
		if (!isGeneralOrEndless) {
			GNumSprite num_score = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4), scoreUp, "", -4, 4);
			num_score.setPosition(424, 300);
			group_panel.addActor(num_score);
		}
		group_panel.addActor(new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 424, 420, "continue", 4));
		// With the origin at 424, 240, scaling from 0 to 1 over 0.3s grows the panel outward, and
		// swingOut gives it a slight overshoot.
		group_panel.setOrigin(424, 240);
		group_panel.setScale(0);
		group_panel.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
		group.addActor(group_panel);
		GStage.addToLayer(GLayer.map, group);
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		group.remove();
		group.clear();
		GStage.clearAllLayers();
	}

	@Override
	public void exitAction(boolean isBack) {
		// The switch is immediate, so a second back press already reaches the next screen.
		GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
		// backID values 0, 3 and 5, and any other value not listed, fall to the default, the role
		// screen.
		switch (backID) {
		case 1:
			setScreen(new MyNormalMapScreen());
			break;
		case 2:
			setScreen(new MyRank());
			break;
		case 4:
			setScreen(new MyPropScreen());
			break;
		default:
			setScreen(new MyRoleScreen());
			break;
		}
	}
}
