/*
 * Builds and animates the main-menu function bar: a left column of image buttons, Spine animations
 * with invisible touch rectangles on the right, optional gift buttons, a free-gift button and a
 * start button, with which of them appear chosen by tutorial progress, the GameSpecial flags and
 * saved gift data. Particle effects are created at each button's starting position inside one
 * shared effect group, and act snaps each particle onto its named button every frame so it follows
 * the entry animations. exitAction replays the motions in reverse from the lists that initButtons
 * fills, so init must run first.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

public class MyFunctionBar extends MyGroup {

	/**
	 * Filled by initButtons and walked again by exitAction to run the reverse motions.
	 */
	private ArrayList<MyImgButton> list_leftButton;
	private ArrayList<MyImgButton> list_addLibao;
	private ArrayList<SpineActor> list_rightButton;
	/**
	 * Static, so every new bar overwrites these and they refer to the most recently built bar's
	 * TYLB animation, its touch rectangle and the free-gift particle.
	 */
	public static Actor actor_xiangyaolb;
	public static SpineActor button_xiangyaolb;
	public static GParticleSprite particle_freelilb;
	private GParticleSprite particle_cornucopia,particle_magic,particle_start,particle_huolilb,particle_changwanlb,particle_zhizunlb;

	@Override
	public void init() {
		initButtons();
	}

	@Override
	public void exit() {
	}
	
	@Override
	public void act(float delta) {
		if (particle_cornucopia != null){
			// Copying the button's live position and scale each frame keeps the particle on the
			// button while its moveBy and scaleTo entry actions run.
			particle_cornucopia.setPosition(findActor("cornucopia").getX(), findActor("cornucopia").getY());
			particle_cornucopia.setScale(findActor("cornucopia").getScaleX());
		}
		if (particle_magic != null) {
			// findActor returns the first child with a matching name, and button_treasure is added
			// before the extra "treasure" button, so this particle tracks button_treasure.
			particle_magic.setPosition(findActor("treasure").getX(), findActor("treasure").getY());
			particle_magic.setScale(findActor("treasure").getScaleX());
		}
		if (particle_start != null){
			particle_start.setPosition(findActor("startgame").getX(), findActor("startgame").getY());
			particle_start.setScale(findActor("startgame").getScaleX());
		}
		if (particle_huolilb != null){
			particle_huolilb.setPosition(findActor("huolilb").getX(), findActor("huolilb").getY());
			particle_huolilb.setScale(findActor("huolilb").getScaleX());
		}
		// The free-gift button is added only while the gift is unclaimed, so the particle is moved
		// only in that case.
		if (!MyData.gameData.isGetFreeLB() ) {
			if (particle_freelilb != null) {
			particle_freelilb.setPosition(findActor("freelilb").getX(), findActor("freelilb").getY());
			particle_freelilb.setScale(findActor("freelilb").getScaleX());
			}
		}
		if(particle_changwanlb != null){
			particle_changwanlb.setPosition(findActor("changwanlb").getX(), findActor("changwanlb").getY());
			particle_changwanlb.setScale(findActor("changwanlb").getScaleX());
		}
		if(particle_zhizunlb != null){
			particle_zhizunlb.setPosition(findActor("zhizunlb").getX(), findActor("zhizunlb").getY());
			particle_zhizunlb.setScale(findActor("zhizunlb").getScaleX());
		}
		// Children act after the particles are moved, so the buttons advance this frame and the
		// particles catch up on the next one.
		super.act(delta);
	}
	/**
	 * 初始化所有按钮
	 */
	private void initButtons() {

		list_leftButton = new ArrayList<MyImgButton>();
		list_addLibao = new ArrayList<MyImgButton>();
		list_rightButton = new ArrayList<SpineActor>();

		// 角色按钮
		MyImgButton button_character = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHANSHI005), -45f, 107f, "character",
				4);

		// 宠物按钮
		MyImgButton button_pet = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHANSHI006),
				-45f, 190f, "pet", 4);

		// 坐骑按钮
		MyImgButton button_mount = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHANSHI007), -45f, 270f, "mount",
				4);

		// 宝物按钮
		GEffectGroup effect = new GEffectGroup();
		MyImgButton button_treasure = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHANSHI008), -45f, 350f,
				"treasure", 4);
		particle_magic = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_MIBAO).create(button_treasure.getX(), button_treasure.getY(), effect);

		// 聚宝盆按钮
		MyImgButton button_cornucopia = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHANSHI009), -45f, 430f,
				"cornucopia", 4);
		particle_cornucopia = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_JUBAOPEN).create(button_cornucopia.getX(), button_cornucopia.getY(), effect);

		// 免费礼包按钮
		MyImgButton freelb = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GUANGGAO5), 150f, 115f, "freelilb",
				4);
		freelb.standOut(1.15f);

		list_leftButton.add(button_character);
		list_leftButton.add(button_pet);
		list_leftButton.add(button_mount);
		list_leftButton.add(button_treasure);
		list_leftButton.add(button_cornucopia);

		MyImgButton button_extra = null;
		// The extra button appears only before the role-up tutorial step is done; it reuses the
		// name "treasure" but is added after button_treasure.
		if (!MyData.teach.isRoleUp()) {
			button_extra = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_PUBLIC014), -20, 340,
					"treasure", 4);
			list_leftButton.add(button_extra);
		}

		// Each left button starts at scale 0 and slides 100 px right while growing, with later
		// buttons slower: button 0 takes 0.2 s and button 3 takes 0.5 s, so the column unfolds
		// upward from y 107, and x -45 ends at 55.
		for (int i = 0; i < list_leftButton.size(); i++) {
			MyImgButton button = list_leftButton.get(i);
			button.setOrigin(button.getWidth() / 2, button.getWidth() / 2);
			button.setScale(0);
			Action action = Actions.moveBy(100, 0, 0.2f + i * 0.1f,
					Interpolation.swingOut);
			Action action1 = Actions.scaleTo(1, 1, 0.2f + i * 0.1f,
					Interpolation.swingOut);
			button.addAction(Actions.parallel(action, action1));
		}
		
		
		//领取角色豪礼
		SpineActor button_jueselb = new SpineActor("JSDLB");
		button_jueselb.setPosition(900, 121);
		button_jueselb.setAnimation(0, "animation", true);
		Actor actor_jueselb = new Actor();
		// A plain Actor draws nothing; this named rectangle gives the animation, which ends near x
		// 800 after its slide, a touch area that can be looked up by name.
		actor_jueselb.setBounds(755, 70, 93, 82);
		actor_jueselb.setName("juesedalibao");
		
		//角色游玩领取
		button_xiangyaolb = new SpineActor("TYLB");
		button_xiangyaolb.setPosition(900, 433);
		button_xiangyaolb.setAnimation(0, "animation", true);
		actor_xiangyaolb =new Actor();
		actor_xiangyaolb.setBounds(760, 390, 90, 66);
		actor_xiangyaolb.setName("tiyanlb");
	
		list_rightButton.add(button_jueselb);
		list_rightButton.add(button_xiangyaolb);
		
		// Right-side animations slide 100 px left from x 900 to 800 while growing from scale 0,
		// over 0.3 s and 0.4 s.
		for (int i = 0; i < list_rightButton.size(); i++) {
			SpineActor button =  list_rightButton.get(i);
			button.setOrigin(button.getWidth() / 2, button.getWidth() / 2);
			button.setScale(0);
			Action action = Actions.moveBy(-100, 0, 0.3f+ i * 0.1f, Interpolation.swingOut);
			Action action1 = Actions.scaleTo(1, 1, 0.3f + i * 0.1f,Interpolation.swingOut);
			button.addAction(Actions.parallel(action, action1));
		}
		//活力礼包
		MyImgButton button_huolilb = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT37), 985, 190, "huolilb",
				4);
		//畅玩礼包
		MyImgButton button_changwanlb = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT39), 985, 270, "changwanlb",
				4);
		//至尊礼包
		MyImgButton button_zhizunlb = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GIFT38), 985, 350, "zhizunlb",
				4);
			
		// These buttons join the animation list whenever isAddLB is set, but they are added to the
		// group only if isNoSdk is also false.
		if(GameSpecial.isAddLB){
			list_addLibao.add(button_huolilb);//活力礼包
			list_addLibao.add(button_changwanlb);//畅玩礼包
			list_addLibao.add(button_zhizunlb);//至尊礼包
		}
			

		// They slide 185 px left, from x 985 to 800, without scaling.
		for (int i = 0; i < list_addLibao.size(); i++) {
			MyImgButton button = list_addLibao.get(i);
			button.setOrigin(button.getWidth() / 2, button.getWidth() / 2);
			Action action = Actions.moveBy(-185, 0, 0.3f + i * 0.1f,
					Interpolation.swingOut);
			button.addAction(action);
		}
		if(GameSpecial.isAddLB&&!GameSpecial.isNoSdk){
			addActor(button_huolilb);
			addActor(button_changwanlb);
			addActor(button_zhizunlb);
			// These particles exist only in this branch, which is why act checks each field for
			// null.
			particle_huolilb =  MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LIBAO_TONGYONG).create(button_huolilb.getX(), button_huolilb.getY(), effect);
			particle_changwanlb = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LIBAO_TONGYONG).create(button_changwanlb.getX(), button_changwanlb.getY(), effect);
			particle_zhizunlb = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LIBAO_TONGYONG).create(button_zhizunlb.getX(), button_zhizunlb.getY(), effect);
		}
			
		
		
		// 开始游戏按钮
		MyImgButton button_startgame = new MyImgButton(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON12), 422, -46, "startgame", 4);
		button_startgame
				.setOrigin(button_startgame.getWidth() / 2, button_startgame.getWidth() / 2);
		// Rises 480 px, from y -46 to 434, with a bouncing finish over 0.6 s; exitAction moves it
		// back down by the same amount.
		button_startgame.addAction(Actions.moveBy(0, 480, 0.6f,Interpolation.bounceOut));

		addActor(button_character);
		addActor(button_pet);
		addActor(button_mount);
		addActor(button_treasure);
		if (button_extra != null)
			addActor(button_extra);
		addActor(button_cornucopia);
		
		// Without the SDK the JSDLB animation and its touch rectangle are left out, and the
		// cornucopia button is hidden rather than removed, so it keeps its animation and particle.
		if(!GameSpecial.isNoSdk){
			//角色豪礼
			addActor(button_jueselb);
			addActor(actor_jueselb);
		}else{
			button_cornucopia.setVisible(false);
		}
		
		
		// A bar built without the button drops the particle that an earlier bar made for it.
		particle_freelilb = null;
		// The particle's 100 px offset lasts only until act first snaps it to the button's
		// position.
		if (!MyData.gameData.isGetFreeLB() && MyUITools.isNoAandBestirAd()) {
			addActor(freelb);
			particle_freelilb = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LIBAO_TONGYONG).create(freelb.getX() + 100, freelb.getY(), effect);
		}
				
		// The TYLB animation and touch rectangle appear only with the SDK and while that gift is
		// unclaimed.
		if(!GameSpecial.isNoSdk){
			if(!MyData.gameData.isGetTYLB()){
				//角色游玩礼包
				addActor(button_xiangyaolb);
				addActor(actor_xiangyaolb);
			}
		}
		
		
		addActor(button_startgame);
		particle_start = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_BUTTON_BEGIN).create(button_startgame.getX(), button_startgame.getY(), effect);
		// Added last, so the shared particle group draws over every button.
		addActor(effect);
	}

	/**
	 * The move and the scale are added as separate actions so they run together, with the same
	 * per-index durations as initButtons; nothing here removes the actors afterwards.
	 */
	public void exitAction() {
		for (int i = 0; i < list_leftButton.size(); i++) {
			MyImgButton button = list_leftButton.get(i);
			button.addAction(Actions.moveBy(-100, 0, 0.2f + i * 0.1f,
					Interpolation.swingIn));
			button.addAction(Actions.scaleTo(0, 0, 0.2f + i * 0.1f,
					Interpolation.swingIn));
		}
		for (int i = 0; i < list_addLibao.size(); i++) {
			MyImgButton button = list_addLibao.get(i);
			button.addAction(Actions.moveBy(185, 0, 0.3f + i * 0.1f,
					Interpolation.swingIn));
		}
		for (int i = 0; i < list_rightButton.size(); i++) {
			SpineActor button =  list_rightButton.get(i);
			button.addAction(Actions.moveBy(100, 0, 0.3f + i * 0.1f,Interpolation.swingIn));
			button.addAction(Actions.scaleTo(0, 0, 0.3f + i * 0.1f,Interpolation.swingIn));
		}
		findActor("startgame").addAction(Actions.moveBy(0, -480, 0.6f,Interpolation.pow3In));
	}

}
