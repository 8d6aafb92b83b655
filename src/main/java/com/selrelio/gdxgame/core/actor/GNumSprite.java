package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;

/**
 * A number drawn with glyphs cut from a strip: equal cells for 0 to 9, then the extra glyphs in
 * their order. spacing is added between glyphs (negative overlaps); characters the strip lacks
 * are skipped. The size is the drawn text's, and x, y are its anchor point as in MyImage. Not
 * touchable unless asked.
 */
public class GNumSprite extends Actor {
	private final String glyphChars;
	private final TextureRegion[] glyphs;
	private final float glyphWidth;
	private final int spacing, anchor;
	private String text;

	public GNumSprite(TextureRegion digits, String text, String extraGlyphs, int spacing, int anchor) {
		glyphChars = "0123456789" + extraGlyphs;
		glyphs = new TextureRegion[glyphChars.length()];
		glyphWidth = digits.getRegionWidth() / (float) glyphs.length;
		float cell = (digits.getU2() - digits.getU()) / glyphs.length;
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(digits);
			glyphs[i].setU(digits.getU() + i * cell);
			glyphs[i].setU2(digits.getU() + (i + 1) * cell);
		}
		this.spacing = spacing;
		this.anchor = anchor;
		setHeight(digits.getRegionHeight());
		setNum(text);
		setTouchable(Touchable.disabled);
	}

	public GNumSprite(TextureRegion digits, int value, String extraGlyphs, int spacing, int anchor) {
		this(digits, String.valueOf(value), extraGlyphs, spacing, anchor);
	}

	public GNumSprite(int imageId, int value, int spacing, byte anchor) {
		this(MyAssetsTools.getRegion(imageId), value, "", spacing, anchor);
	}

	public void setNum(String text) {
		this.text = text;
		int count = 0;
		for (int i = 0; i < text.length(); i++)
			if (glyphChars.indexOf(text.charAt(i)) >= 0)
				count++;
		setWidth(Math.max(0, count * (glyphWidth + spacing) - spacing));
	}

	public void setNum(int value) {
		setNum(String.valueOf(value));
	}

	/** The drawn width of the text, spacing included. */
	public float getNumImageWidth() {
		return getWidth();
	}

	private float left() {
		return getX() - getWidth() * (anchor / 3) / 2;
	}

	private float top() {
		return getY() - getHeight() * (anchor % 3) / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = left();
		for (int i = 0; i < text.length(); i++) {
			int glyph = glyphChars.indexOf(text.charAt(i));
			if (glyph < 0)
				continue;
			batch.draw(glyphs[glyph], x, top(), getOriginX() - (x - left()), getOriginY(), glyphWidth, getHeight(), getScaleX(), getScaleY(),
					getRotation());
			x += glyphWidth + spacing;
		}
	}

	/** Local coordinates start at the text's top-left corner, as the drawing does. */
	@Override
	public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
		return super.parentToLocalCoordinates(parentCoords.add(getX() - left(), getY() - top()));
	}
}
