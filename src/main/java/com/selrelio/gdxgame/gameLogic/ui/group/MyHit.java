/*
 * Shows a short-lived message: a label centred on a background image at x 424 and the given y,
 * plus a particle burst, both placed on the topmost layer. After a 3 s delay the text group fades
 * out, then it is removed and the particles are freed.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;

public class MyHit {

	public static void hint(String hintContent,Color color,float y) {
		
		if(!GAssetsManager.isLoaded("font.fnt"))
			MyAssets.font = GAssetsManager.getBitmapFont("font.fnt");
		final GGroupEx hintGroup = new GGroupEx();
		Label hintString = new Label(hintContent,new Label.LabelStyle(MyAssets.font, color));
		MyImage base = new MyImage(PAK_ASSETS.IMG_NOTICE2, 424F, y, 4);
		// Subtracting half the label's width and height centres the text on (424, y).
		hintString.setPosition(424F - hintString.getWidth() / 2F, y - hintString.getHeight() / 2F);
		hintGroup.addActor(base);
		hintGroup.addActor(hintString);
		
		GEffectGroup gEffectGroup = new GEffectGroup();
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHENGJIU_JIESSUO).create(424F, y, gEffectGroup);
		
		GStage.addToLayer(GLayer.most, hintGroup);
		GStage.addToLayer(GLayer.most, gEffectGroup);
		
		Action delay = Actions.delay(3);
		
		Action changAlpha = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			// Each hint fades by its own value, so hints shown close together do not share a fade.
			private float alpha = 1F;
			
			@Override
			public boolean run(float delta, Actor actor) {
				// The clamp matters only on the first step; each step applies the current alpha
				// and then lowers it by 0.1, so the eleven repeats set 1.0, 0.9, and so on down to
				// about 0.0.
				if (alpha >= 1.0f) {
					alpha = 1.0f;
				}
				hintGroup.setColor(1, 1, 1, alpha);
				alpha -= 0.1;
				return true;
			}
		});
		Action delay1 = Actions.delay(0.04F);
		// Eleven steps 0.04 s apart make the fade last roughly 0.44 s.
		changAlpha = Actions.repeat(11, Actions.sequence(changAlpha,delay1));
		changAlpha = Actions.sequence(delay,changAlpha,GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			
			@Override
			public boolean run(float delta, Actor actor) {
				// Detach the text and free the particles.
				hintGroup.remove();
				gEffectGroup.free();
				hintGroup.clear();
				return true;
			}
		}));
		// The whole sequence runs on hintGroup, so the particles are freed only by this group's
		// final step.
		hintGroup.addAction(changAlpha);
	}
	
}
