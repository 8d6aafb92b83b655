/*
 * Plays the "CG" Spine animation once on the top layer, with background music started, then moves
 * to MyCoverScreen when track 0 completes. dispose clears every stage layer.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyScreen;

public class MyCGScreen extends GScreen implements MyScreen{
	
	SpineActor spineActor;

	@Override
	public void init() {
		MyCoverScreen.isShowMusic=true;
		GSound.initMusic("bg.mp3");
		// The music is always set up and started, then paused if the saved setting has music off.
		GSound.playMusic(true);
		if (!MyData.gameData.isMusic()) {
			GSound.pauseMusic();
		}
		spineActor=new SpineActor("CG");
		spineActor.setAnimation(0, "CG01", false);
		spineActor.setPosition(424.0F,240.0F);
		GStage.addToLayer(GLayer.top, spineActor);
		
	}
	
	@Override
	public void run() {
		// Checked every frame. The animation does not loop, so its completion marks the end of the
		// sequence.
		if (spineActor.getAnimationState().getCurrent(0).isComplete()) {
			setScreen(new MyCoverScreen());
		}
	}

	@Override
	public void dispose() {
		GStage.clearAllLayers();
	}

	@Override
	public void exitAction(boolean isBack) {

	}

	@Override
	public void initBackGround() {
		
	}

	@Override
	public void initMenuBar() {
		
	}

	@Override
	public void initDialog() {
		
	}

}
