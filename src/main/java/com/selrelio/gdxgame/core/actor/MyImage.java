package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;

/**
 * An image drawn as its region is given (regions come flipped for the y-down stage). The
 * actor's x and y are its anchor point: anchor = 3 * h + v, with h 0 left, 1 centre, 2 right
 * and v 0 top, 1 middle, 2 bottom of the image; 0 is the top-left corner and 4 the centre. The
 * origin is measured from the image's top-left corner. Not touchable unless asked.
 */
public class MyImage extends Actor {
	private TextureRegion region;
	/** The part of the texture drawn instead of the region, if any (setClipArea). */
	private TextureRegion clip;
	private final int anchor;

	public MyImage(TextureRegion region, float x, float y, int anchor) {
		this.anchor = anchor;
		setTextureRegion(region);
		setPosition(x, y);
		setTouchable(Touchable.disabled);
	}

	public MyImage(int imageId, float x, float y, int anchor) {
		this(MyAssetsTools.getRegion(imageId), x, y, anchor);
	}

	/** An image of no pack, by its file name. */
	public MyImage(String imageFile, float x, float y, int anchor) {
		this(GAssetsManager.getTextureRegion(imageFile), x, y, anchor);
	}

	public MyImage(TextureRegion region, float x, float y, String name, int anchor) {
		this(region, x, y, anchor);
		setName(name);
	}

	public MyImage(TextureRegion region, float x, float y, String name, int anchor, Touchable touchable) {
		this(region, x, y, name, anchor);
		setTouchable(touchable);
	}

	public MyImage(int imageId, float x, float y, int anchor, Touchable touchable) {
		this(imageId, x, y, anchor);
		setTouchable(touchable);
	}

	public MyImage(String imageFile, float x, float y, int anchor, Touchable touchable) {
		this(imageFile, x, y, anchor);
		setTouchable(touchable);
	}

	public MyImage(TextureRegion region, float x, float y, int anchor, boolean canDrawOutside) {
		this(region, x, y, anchor);
		setCanDrawOutside(canDrawOutside);
	}

	/** Shows region instead; the size follows it and the anchor point stays. */
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		clip = null;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/**
	 * Draws only the texture pixels (srcX, srcY, width, height), from the image's left and top
	 * edges, like a bar filled to that width. The actor keeps its size.
	 */
	public void setClipArea(float srcX, float srcY, float width, float height) {
		clip = new TextureRegion(region.getTexture(), (int) srcX, (int) srcY, (int) width, (int) height);
		clip.flip(false, true);
	}

	/** Every image is drawn wherever it lies, so drawing outside the screen is always allowed. */
	public void setCanDrawOutside(boolean canDrawOutside) {
	}

	/** Pulses between its size and scale times it, about its centre, until its actions clear. */
	public void standOut(float scale) {
		setOrigin(getWidth() / 2, getHeight() / 2);
		addAction(Actions.forever(Actions.sequence(Actions.scaleTo(scale, scale, 0.4f), Actions.scaleTo(1, 1, 0.4f))));
	}

	/** The image's left edge, from the anchor. */
	private float left() {
		return getX() - getWidth() * (anchor / 3) / 2;
	}

	/** The image's top edge, from the anchor. */
	private float top() {
		return getY() - getHeight() * (anchor % 3) / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		TextureRegion drawn = clip == null ? region : clip;
		batch.draw(drawn, left(), top(), getOriginX(), getOriginY(), clip == null ? getWidth() : clip.getRegionWidth(),
				clip == null ? getHeight() : clip.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
	}

	/** Local coordinates start at the image's top-left corner, as the drawing does. */
	@Override
	public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
		return super.parentToLocalCoordinates(parentCoords.add(getX() - left(), getY() - top()));
	}

	@Override
	public Vector2 localToParentCoordinates(Vector2 localCoords) {
		return super.localToParentCoordinates(localCoords).sub(getX() - left(), getY() - top());
	}
}
