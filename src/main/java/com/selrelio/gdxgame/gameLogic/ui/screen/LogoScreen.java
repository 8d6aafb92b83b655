/*
 * Shows a splash image loaded from an internal file, then uses run as a frame counter. On frame 10
 * it unpacks local data, and from frame 100 onward it switches to MyZhongGaoScreen. dispose loads
 * the shared font and UI particles, then releases the splash image and texture.
 */
package com.selrelio.gdxgame.gameLogic.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GScreen;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.utils.Util;

public class LogoScreen extends GScreen {

	int index;
	private Texture mTexture;
	private MyImage img;

	@Override
	public void init() {
		mTexture = new Texture(Gdx.files.internal("zhonggao.jpg"));
		TextureRegion temp = new TextureRegion(mTexture);
		// The region is flipped on the y axis before it is wrapped in the image.
		temp.flip(false, true);

		img = new MyImage(temp, 424.0F,
				240.0F, 4);
		GStage.addToLayer(GLayer.ui, img);

		GameSpecial.initCloudNew();

		// If tempTime held a millisecond value from 1500 ms before now, it becomes 1500 and
		// loadMinTime drops by 1.5.
		MyZP.tempTime -= System.currentTimeMillis();
		MyZP.tempTime = Math.abs(MyZP.tempTime);
		MyZP.loadMinTime -= MyZP.tempTime / 1000.0F;
		
	}

	@Override
	public void run() {
		// loadMinTime keeps falling by each frame's delta while this screen runs.
		MyZP.loadMinTime -= GStage.getDelta();
		index += 1;
		// The unpack happens once, on the tenth frame.
		if (index == 10)
			Util.unzipToLocal(GMain.version);
		if (index >= 100)
			setScreen(new MyZhongGaoScreen());
	}

	@Override
	public void dispose() {
		MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
		MyParticleTools.initUIparticle();
		img.remove();
		// The image is removed from the stage before its texture is disposed.
		mTexture.dispose();
	}

	@Override
	public void exitAction(boolean isBack) {
	}
}
