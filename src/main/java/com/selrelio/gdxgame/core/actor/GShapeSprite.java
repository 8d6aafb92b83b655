/*
 * Draws one shape with a ShapeRenderer shared by every instance, between an end and a restart of
 * the stage's batch. The create methods set the fill type and the geometry, and draw picks the
 * shape to render: a triangle if one was set, then a circle if the radius is above zero, else the
 * rectangle of the bounds.
 */
package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One rectangle, circle or triangle in the actor's colour, in its parent's coordinates. A
 * rectangle's bounds are the rectangle, so it takes the taps on it (masks).
 */
public class GShapeSprite extends Actor {
	/**
	 * Created lazily on the first draw and never replaced.
	 */
	private static ShapeRenderer renderer;
	private ShapeType type;
	private float radius;
	/**
	 * The three corners as offsets from the actor's x and y, so moving the actor moves the
	 * triangle.
	 */
	private float[] triangle;

	public void createRectangle(boolean filled, float x, float y, float width, float height) {
		type = filled ? ShapeType.Filled : ShapeType.Line;
		setBounds(x, y, width, height);
	}

	public void createCircle(boolean filled, float x, float y, float radius) {
		type = filled ? ShapeType.Filled : ShapeType.Line;
		this.radius = radius;
		// The bounds are the circle's bounding square, and draw adds radius back to find the
		// centre: centre (100, 50) with radius 20 gives bounds (80, 30, 40, 40).
		setBounds(x - radius, y - radius, radius * 2, radius * 2);
	}

	public void createTriangle(boolean filled, float x1, float y1, float x2, float y2, float x3, float y3) {
		type = filled ? ShapeType.Filled : ShapeType.Line;
		triangle = new float[] { x1, y1, x2, y2, x3, y3 };
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The batch is ended first because it and the renderer cannot draw at once; it is begun
		// again after renderer.end().
		batch.end();
		if (renderer == null)
			renderer = new ShapeRenderer();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		// The batch's transform carries the parent groups' transforms, so the shape moves with
		// them.
		renderer.setTransformMatrix(batch.getTransformMatrix());
		Color color = getColor();
		renderer.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		renderer.begin(type);
		if (triangle != null)
			renderer.triangle(getX() + triangle[0], getY() + triangle[1], getX() + triangle[2], getY() + triangle[3], getX() + triangle[4],
					getY() + triangle[5]);
		else if (radius > 0)
			renderer.circle(getX() + radius, getY() + radius, radius);
		else
			renderer.rect(getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		renderer.end();
		batch.begin();
	}
}
