package com.selrelio.gdxgame.core.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The one stage of the game, a group per GLayer, the frame delta and the update services that
 * run every frame whatever the screen.
 */
public class GStage {
	private static Stage stage;
	private static Group[] layers;
	private static float delta;
	private static final Map<String, GUpdateService> services = new LinkedHashMap<String, GUpdateService>();
	/** The current screen, set by GScreen.setScreen. */
	static GScreen screen;

	public interface GUpdateService {
		/** Runs once a frame; true means done, and the service is dropped. */
		boolean update(float delta);
	}

	/** Builds the stage with a y-down camera and adds the layers in GLayer order. */
	public static void init(float width, float height) {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, width, height);
		stage = new Stage(new StretchViewport(width, height, camera));
		layers = new Group[GLayer.values().length];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = new Group();
			stage.addActor(layers[i]);
		}
	}

	/** One frame: delta, update services, the current screen's run, then act and draw. */
	public static void step(float delta) {
		GStage.delta = delta;
		for (Map.Entry<String, GUpdateService> e : new ArrayList<Map.Entry<String, GUpdateService>>(services.entrySet()))
			if (e.getValue().update(delta))
				services.remove(e.getKey(), e.getValue());
		if (screen != null)
			screen.run();
		stage.act(delta);
		stage.draw();
	}

	public static Stage getStage() {
		return stage;
	}

	public static GScreen getScreen() {
		return screen;
	}

	public static float getDelta() {
		return delta;
	}

	public static Group getLayer(GLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	/** Empties every layer; update services keep running. */
	public static void clearAllLayers() {
		for (Group layer : layers)
			layer.clearChildren();
	}

	/** Registering a key again replaces its service. */
	public static void registerUpdateService(String key, GUpdateService service) {
		services.put(key, service);
	}
}
