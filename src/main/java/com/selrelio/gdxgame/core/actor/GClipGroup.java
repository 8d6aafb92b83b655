package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group whose children are drawn only inside its clip rectangle, in the group's own
 * coordinates; the scissor follows the group's transform. Without a clip it draws as a group.
 */
public class GClipGroup extends Group {
	private Rectangle clip;

	public void setClip(float x, float y, float width, float height) {
		clip = new Rectangle(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (clip == null) {
			super.draw(batch, parentAlpha);
			return;
		}
		applyTransform(batch, computeTransform());
		if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
}
