/*
 * Builds a tick box with a label: the tick image sits over the box and shows while isADdouble is
 * true. A touch on any child flips the flag and the tick's visibility together.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;

/**
 * "Watch a video for a double reward" tick box under the sign-in button. Its children stay
 * unnamed, so the map's listener, which cuts every name to four letters, ignores them.
 */
public class AdDoubleSelect extends Group {
	/**
	 * Starts true to match the tick, which is visible when first added.
	 */
	public boolean isADdouble = true;

	public AdDoubleSelect(int x, int y) {
		MyImage image_box = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_EQUIPMENT23), x - 60, y, 4);
		image_box.setTouchable(Touchable.enabled);
		// Added after the box at the same point, so it is drawn on top of it.
		final MyImage image_tick = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC014), x - 60, y, 4);
		Label label = new Label("观看视频双倍领取", new Label.LabelStyle(MyAssets.font, Color.WHITE));
		label.setPosition(x - 40, y - label.getHeight() / 2);
		addActor(image_box);
		addActor(image_tick);
		addActor(label);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first finger is accepted, so touchUp runs for that finger alone.
				return pointer == 0;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Toggles on release wherever the finger ends.
				isADdouble = !isADdouble;
				image_tick.setVisible(isADdouble);
			}
		});
	}
}
