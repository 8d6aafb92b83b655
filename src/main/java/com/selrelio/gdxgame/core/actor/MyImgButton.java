package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;

/** A touchable image; listeners of its parent tell it by its name. */
public class MyImgButton extends MyImage {

	public MyImgButton(TextureRegion region, float x, float y, String name, int anchor) {
		super(region, x, y, name, anchor, Touchable.enabled);
	}

	public MyImgButton(int imageId, float x, float y, String name, int anchor) {
		this(MyAssetsTools.getRegion(imageId), x, y, name, anchor);
	}
}
