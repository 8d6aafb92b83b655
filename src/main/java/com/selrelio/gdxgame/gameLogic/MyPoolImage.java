package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.actor.MyImage;

/**
 * An image that is used again once it is on no group, such as the tiles of the loading
 * backgrounds after their screen is cleared.
 */
public class MyPoolImage extends MyImage {

	/** Every image made so far; the ones on no group are free. */
	private static final Array<MyPoolImage> images = new Array<MyPoolImage>();
	private final int anchor;

	private MyPoolImage(TextureRegion region, int anchor) {
		super(region, 0, 0, anchor);
		this.anchor = anchor;
		images.add(this);
	}

	/**
	 * Takes a free image of the same anchor, cleared of its actions and listeners, or makes one.
	 * A given parent gets the image at index.
	 */
	public static MyPoolImage getInstance(TextureRegion region, float x, float y, int anchor, Group parent, int index) {
		MyPoolImage image = null;
		for (MyPoolImage free : images) {
			if (free.anchor == anchor && free.getParent() == null) {
				image = free;
				break;
			}
		}
		if (image == null) {
			image = new MyPoolImage(region, anchor);
		}
		image.clear();
		image.setTextureRegion(region);
		image.setPosition(x, y);
		if (parent != null) {
			parent.addActorAt(index, image);
		}
		return image;
	}
}
