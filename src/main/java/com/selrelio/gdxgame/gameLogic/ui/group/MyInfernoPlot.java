/*
 * Full-screen dialogue overlay that plays the pages of a PlotData one at a time over a
 * half-transparent black rectangle. For each page it rebuilds the inner group with a Spine role or
 * a pet image, a text panel, a name label and an invisible full-screen tap catcher. A tap raises
 * index; act sees that index differs from playIndex, advances playIndex by one and lets runplot
 * build that page once. After the last page the overlay removes itself and calls the subclass's
 * change().
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public abstract class MyInfernoPlot extends GGroupEx {

	private GGroupEx groupEx;
	private boolean isPlay;
	/**
	 * index counts taps and playIndex is the page shown; starting them at 0 and -1 makes the first
	 * act show page 0.
	 */
	private byte index,playIndex;
	private MyData.PlotData plotData;
	
	public MyInfernoPlot(MyData.PlotData plotData) {
		this.plotData = plotData;
		
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0F, 0F, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(new Color(0F, 0F, 0F, 0.5F));
		addActor(mengban);
		
		groupEx = new GGroupEx();
		addActor(groupEx);
		
		index = 0;
		playIndex = -1;
	}
	
	/**
	 * 执行剧情
	 */
	private void runplot() {
		if (isPlay) {
			isPlay = false;
			if (playIndex >= plotData.plotElement.length) {
				remove();
				clear();
				change();
			}else{
				groupEx.clear();
				byte imgtype = plotData.plotElement[playIndex].imgtype;
				String imgname = plotData.plotElement[playIndex].imgname;
				byte weizhi = plotData.plotElement[playIndex].weizhi;
				String name = plotData.plotElement[playIndex].name;
				String font = plotData.plotElement[playIndex].font;
				if (imgtype == 0) {
					// imgtype 0 selects a Spine role from MyUITools.roleInset and any other value
					// a pet image from petInset, both indexed by the number in imgname; weizhi 0
					// places it on the left, any other value on the right.
					SpineActor rolePlayer = new SpineActor(MyUITools.roleInset[Integer.parseInt(imgname)]);
					if (weizhi == 0) {
						rolePlayer.setPosition(250f, 270f);
					}else{
						rolePlayer.setPosition(630f, 270f);
					}
					groupEx.addActor(rolePlayer);
				}else{
					MyImage pet = new MyImage(MyUITools.petInset[Integer.parseInt(imgname)], 0, 0, 0);
					pet.setScale(1.5f);
					if (weizhi == 0) {
						pet.setPosition(80F, 200F);
					}else{
						pet.setPosition(600f, 200f);
					}
					groupEx.addActor(pet);
				}
				
				MyImage base = new MyImage(PAK_ASSETS.IMG_JIAOXUE006, 424f, 400f, 4);
				groupEx.addActor(base);
				
				Label nameLabel = new Label(name,new Label.LabelStyle(MyAssets.font, new Color(0xFF6600FF)));
				nameLabel.setPosition(72F, 356F);
				
				Label fonLabel = new Label(font,new Label.LabelStyle(MyAssets.font, Color.WHITE));
				fonLabel.setPosition(72F, 383F);
				fonLabel.setWrap(true);
				fonLabel.setAlignment(Align.top | Align.left);
				fonLabel.setWidth(690F);
				
				groupEx.addActor(nameLabel);
				groupEx.addActor(fonLabel);
				
				// Added last, so this empty full-screen actor sits over the page and catches a tap
				// anywhere.
				Actor actor = new Actor();
				actor.setBounds(0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
				groupEx.addActor(actor);
				
				actor.addListener(new InputListener() {
					
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Only the first pointer claims the touch, so only its release advances
						// the page.
						return pointer == 0;
					}
					
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						index ++;
					}
				});
			}
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// playIndex moves one step per frame, so several taps in one frame still show each page
		// for one frame.
		if (playIndex != index) {
			isPlay = true;
			playIndex ++;
		}
		runplot();
	}
	
	public abstract void change();
}
