package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * The scrolling map of a run. data/layout.json lists segments of cells, one character a cell of
 * CELL map units, the first cell starting START units from the screen's left edge, the segments
 * repeating: '.' nothing, 'g' gold at body height, 'G' gold up high, 'o' a block on the ground
 * (jump over it), 'u' a bar overhead (slide under it), 'm' a monster (jump on it), 'i' a rush, 'c' a
 * chest. Map units are screen pixels; the objects keep their map rectangles in a list.
 */
public class MyRankMap extends GGroupEx {
	static final int CELL = 100, START = 160;
	/** Particles that keep playing while the world stops (above the HUD). */
	public static GEffectGroup group_particle1_stop;
	private float runOverX;
	private final String layout;
	/** The next layout cell to place, counted from the start over the repeated segments. */
	private int nextCell;
	final Array<MapObject> objects = new Array<MapObject>();
	private final Group group_bg = new Group(), group_object = new Group();

	/** An object of the layout: its cell character and its rectangle in map units. */
	static class MapObject {
		final char type;
		final Rectangle rect;
		final MyImage image;

		MapObject(char type, Rectangle rect, MyImage image) {
			this.type = type;
			this.rect = rect;
			this.image = image;
		}
	}

	/** A map on background bgID of MyData.bgData, drawn twice side by side to scroll round. */
	MyRankMap(int bgID) {
		layout = String.join("", MyData.layoutData);
		MyData.BGData bg = MyData.bgData.get(bgID);
		for (int k = 0; k < 2; k++)
			for (MyData.BGElement element : bg.bgElement)
				if (element.type == 0)
					for (int j = 0; j < element.loopNum; j++)
						group_bg.addActor(new MyImage(MyAssetsTools.getRegion(element.imageName + ".png"),
								element.x - j * element.loopLength + k * MyUITools.SCREEN_WIDTH, element.y, 0));
		addActor(group_bg);
		addActor(group_object);
		place();
	}

	/** Map units scrolled since the run began; 0 until the first scroll. */
	public float getRunOverX() {
		return runOverX;
	}

	void scroll(float dx) {
		runOverX += dx;
		group_bg.setX(-(runOverX / 2 % MyUITools.SCREEN_WIDTH));
		group_object.setX(-runOverX);
		place();
		for (int i = objects.size - 1; i >= 0; i--)
			if (objects.get(i).rect.x + CELL < runOverX)
				remove(objects.get(i));
	}

	void remove(MapObject object) {
		objects.removeValue(object, true);
		object.image.remove();
	}

	/** Places the layout's objects up to a cell beyond the screen's right edge. */
	private void place() {
		while (START + nextCell * CELL < runOverX + MyUITools.SCREEN_WIDTH + CELL) {
			float x = START + nextCell * CELL;
			char type = layout.charAt(nextCell++ % layout.length());
			switch (type) {
			case 'g':
				add(type, PAK_ASSETS.IMG_PUBLIC004, new Rectangle(x + 35, MyRole.GROUND - 65, 30, 30));
				break;
			case 'G':
				add(type, PAK_ASSETS.IMG_PUBLIC004, new Rectangle(x + 35, MyRole.GROUND - 185, 30, 30));
				break;
			case 'o':
				add(type, MyAssets.mapObjectsAtlas.findRegion("056"), new Rectangle(x + 20, MyRole.GROUND - 60, 60, 60));
				break;
			case 'u':
				add(type, MyAssets.mapObjectsAtlas.findRegion("056"), new Rectangle(x + 20, MyRole.GROUND - 260, 60, 200));
				break;
			case 'm':
				add(type, MyAssets.mapObjectsAtlas.findRegion("054"), new Rectangle(x + 20, MyRole.GROUND - 60, 60, 60));
				break;
			case 'i':
				add(type, PAK_ASSETS.IMG_EQUIPMENT30, new Rectangle(x + 35, MyRole.GROUND - 65, 30, 30));
				break;
			case 'c':
				add(type, PAK_ASSETS.IMG_ZHUABAOXIANG012, new Rectangle(x + 25, MyRole.GROUND - 50, 50, 50));
				break;
			default:
				break;
			}
		}
	}

	private void add(char type, int imageID, Rectangle rect) {
		add(type, MyAssetsTools.getRegion(imageID), rect);
	}

	private void add(char type, TextureRegion region, Rectangle rect) {
		MyImage image = new MyImage(region, rect.x, rect.y, 0);
		image.setSize(rect.width, rect.height);
		group_object.addActor(image);
		objects.add(new MapObject(type, rect, image));
	}

	/** The world stops while the run is paused. */
	@Override
	public void act(float delta) {
		if (!MyFail.isPause)
			super.act(delta);
	}
}
