/*
 * Builds the upgrade dialog for the mount chosen in MyMountDialog: a dimming mask, a framed panel
 * that pops in, a hexagon chart of six ability values, progress bars with numbers, and a pay
 * button with its price. getGroup calls initShape, initButton and initProgress in that order,
 * because initShape reads the mount level into lev and fills the shared ability arrays that the
 * other two read. Every frame, run hides the pay controls once the level reaches the mount's
 * maximum. Touches on named actors are handled by MyInputListener: the cancel button shrinks the
 * panel and frees it, and the pay button spends gold or diamonds, raises the level and rebuilds
 * all three parts.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMount;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.text.DecimalFormat;

public class MyMountUpgradeDialog extends MyGroup implements MyDialog{
	//坐标
	private static float[] ability = new float[10];
	/**
	 * Holds a (current, maximum) pair for each of the six chart abilities, so entry 2*i is the
	 * current value and 2*i+1 is its cap; initProgress uses the ratio as the width of each bar.
	 */
	private static float[] ability1 = new float[12];
	/**
	 * Holds the six hexagon vertex coordinates from the latest initShape call, so the triangle
	 * loop can join each vertex to the next one.
	 */
	private static float[][] position = new float[6][2];
	//升级名字，价格,按钮
	private Group group_button;
	private MyImgButton button_gold;
	private MyImage image_diamond;
	//升级图形
	private Group group_shape;
	private Group group;
	/**
	 * Copied from MyMountDialog.mountID when init runs; initShape and initProgress read this copy.
	 */
	private int mountID;
	private int lev;
	/**
	 * Price of the next level, set by initButton; touchUp charges it in gold or in diamonds
	 * depending on the level.
	 */
	private int cost;
	private GNumSprite num_ability;
	private  GParticleSprite particleUpgrade;
	private Group group_progress;
	@Override
	public void init() {
		me = this;
		group = new Group();
		mountID = MyMountDialog.mountID;
		// The three sub-groups must exist before getGroup runs, because its init methods call
		// remove and clear on them.
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
	}
	@Override
	public void exit() {
	}
	@Override
	public Group getGroup() {
		// The mask covers the whole screen and is added to this dialog, not to the animated group,
		// so it stays full size while the panel scales.
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
		mengban.setColor(MyGamePlayData.mengBanColor);
		// 图框
		MyImage image_panelBackground = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 244, 4);
		MyImage image_panelBackground1 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG07), 255, 244, 4);
		MyImage image_panelBackground2 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG09), 607, 247, 4);
		MyImage image_panelBackground3 = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG08), 424, 57, 4);
		
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 645, 117,"upgradeCancel", 4);
		button_cancel.setPosition(765, 57);
		addActor(mengban);
		group.addActor(image_panelBackground);
		group.addActor(image_panelBackground1);
		group.addActor(image_panelBackground2);
		group.addActor(image_panelBackground3);
		group.addActor(button_cancel);
		// The order matters: initShape sets lev and the ability arrays, and initButton and
		// initProgress depend on both.
		initShape();
		initButton();
		initProgress();
		// The panel starts at scale zero and grows to full size over 0.3 seconds around (424,
		// 240), with a swing-out overshoot.
		group.setScale(0.0f);
		group.setOrigin(424, 240);
		group.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut));
		return group;
	}
	private void initGroup() {
		group_button = new Group();
		group_shape = new Group();
		group_progress = new Group();
	}
	@Override
	public void run(float delta) {
		super.run(delta);
		// Checked every frame, so the pay button, diamond icon, price and particle disappear as
		// soon as a purchase reaches the level cap.
		lev = MyData.gameData.getMountLev()[MyMountDialog.mountID];
		if(lev >= MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
			button_gold.setVisible(false);
			if(image_diamond!=null){
				image_diamond.setVisible(false);
			}
			num_ability.setVisible(false);
			if (particleUpgrade!=null) {
				particleUpgrade.setVisible(false);
			}
		}
	}
	/**
	 * 按钮
	 */
	private void initButton() {
		// The old buttons are detached and cleared before rebuilding, so repeated upgrades do not
		// stack copies on top of each other.
		group_button.remove();
		group_button.clear();
		// Above level 60 the button gets a diamond icon; this matches touchUp, which charges
		// diamonds once lev is 61 or higher.
		if(lev > 60){	
			button_gold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON9), 640, 410,"upbygold", 4);
			image_diamond = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER139),600,410,4);
			group_button.addActor(button_gold);
			group_button.addActor(image_diamond);
		}else{
			button_gold = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON8), 640, 410,"upbygold", 4);
			group_button.addActor(button_gold);
		}
		// Index 0 is skipped, so the body runs only for i = 1. That choice picks IMG_NUMBER13 and
		// places the price at x = 400 + 230 = 630.
		for(int i = 0; i < 2; i++){
			if(i == 0) continue;
			// The price depends on the level. At level 10 it is 10 * 100 = 1000 gold, from 26 to
			// 60 it is a flat 2500 gold, and from 61 onward it is 20 diamonds.
			if(lev < 26){
				cost = lev * 100;
			}else if(lev < 61){
				cost = 2500;
			}else{
				cost = 20; 
			}
			num_ability = new GNumSprite(MyAssetsTools.getRegion(i > 0 ? PAK_ASSETS.IMG_NUMBER13 : PAK_ASSETS.IMG_NUMBER12),cost,"",-4,4 );
			num_ability.setOrigin(num_ability.getWidth()/2, num_ability.getHeight()/2);
			num_ability.setScale(0.8f);
			num_ability.setPosition(400 + i * 230, 413);
			// The button sparkle is attached to group_button, so it is removed together with the
			// buttons on the next rebuild.
			particleUpgrade = MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_BUTTON02).create(button_gold.getX(), button_gold.getY(), group_button);
			group_button.addActor(num_ability);
		}
		group.addActor(group_button);
	}
	/**
	 * 图形
	 */
	private void initShape() {
		if(group_shape != null){
			group_shape.remove();
			group_shape.clear();
		}
		// Reads the saved level again on every call, so a rebuild after a purchase shows the new
		// level.
		lev = MyData.gameData.getMountLev()[mountID];
		for(int i = 0; i < 10; i++){
			float cur;
			float max;
			switch (i){
				case 0:
					cur = MyUITools.getMountMagnet(mountID, lev);
					max =  7;
					// Each value becomes a radius of up to 105 pixels. For example, a current
					// value of 3.5 against a cap of 7 gives a radius of 105 * 0.5 = 52.5.
					ability[i] = 105 * (cur / max);
					ability1[i*2] = cur;
					ability1[i*2+1] = max;
					break;
				case 1:
					cur = MyUITools.getMountFlyCoin(mountID, lev);
					max = 100;
					ability[i] = 105 * (cur/ max);
					ability1[i*2] = cur;
					ability1[i*2+1] = max;
					break;
				case 2:
					cur = MyUITools.getMountBig(mountID, lev);
					max = 7;
					ability[i] = 105 * (cur/ max);
					ability1[i*2] = cur;
					ability1[i*2+1] = max;
					break;
				case 3:
					cur = MyUITools.getMountEscalator(mountID, lev);
					max = 7;
					ability[i] = 105 * (cur/ max);
					ability1[i*2] = cur;
					ability1[i*2+1] = max;
					break;
				case 4:
					cur = MyUITools.getMountRush(mountID, lev);
					max = 7;
					ability[i] = 105 * (cur/ max);
					ability1[i*2] = cur;
					ability1[i*2+1] = max;
					break;
				case 5:
					cur = MyUITools.getMountHunt(mountID, lev);
					max = 450;
					ability[i] = 105 * (cur/ max);
					ability1[i*2] = cur;
					ability1[i*2+1] = max;
					break;
				case 6:
					// Slots 6 and 7 hold the score and gold values that initProgress shows as
					// plain numbers. Slots 8 and 9 are zeroed and read by nothing shown here.
					ability[6] = MyUITools.getScore(-1, lev);
					break;
				case 7:
					ability[7] = MyUITools.getGold(-1, lev);
					break;
				case 8:
					ability[8] = 0;
					break;
				case 9:
					ability[9] = 0;
					break;
			}
		}
		float x,y;
		for(int i = 0; i < 6; i++){
			switch (i) {
			case 0:
				// The vertices sit at 60-degree steps around the point (248 + 8, 243), using cos
				// 60 = 1/2 and sin 60 = sqrt(3)/2. For a radius of 52.5, vertex 0 is at x = 248 -
				// 26.25 + 8 = 229.75 and y = 243 - 45.47 = 197.53.
				x = 248- ability[i]/2 +8;
				y = (float) (243 - ability[i]*Math.sqrt(3)/2);
				break;
			case 1:
				x = 248 + ability[i]/2 +8;
				y = (float) (243 - ability[i]*Math.sqrt(3)/2);
				break;
			case 2:
				x = 248  + ability[i] +8;
				y = 243;
				break;
			case 3:
				x = 248  + ability[i]/2 +8;
				y = (float) (243 + ability[i]*Math.sqrt(3)/2);
				break;
			case 4:
				x = 248  - ability[i]/2 +8;
				y = (float) (243 + ability[i]*Math.sqrt(3)/2);
				break;
			case 5:
				x = 248  - ability[i] +8;
				y = 243;
				break;
			default:
				x = 8;
				y = 0;
				break;
			}
			position[i][0] = x;
			position[i][1] = y;
			GShapeSprite shape_point = new GShapeSprite();
			shape_point.setColor(MyUITools.color_point);
			shape_point.createCircle(true, x, y, 2.5f);
			group_shape.addActor(shape_point);
		}
		for(int i = 0; i<6; i++){
			GShapeSprite shape_triangle = new GShapeSprite();
			shape_triangle.setColor(MyUITools.color_triangle);
			// Each wedge runs from the fixed point (248, 243) to vertex i and on to vertex i + 1.
			// The last wedge wraps back to vertex 0, which closes the hexagon.
			shape_triangle.createTriangle(true, 248 , 243, position[i][0], position[i][1],position[i+1>5?0:i+1][0],position[i+1>5?0:i+1][1]);
			group_shape.addActor(shape_triangle);
		}
		group.addActor(group_shape);
	}
	
	private void initProgress() {
        group_progress.remove();
        group_progress.clear();
		// Rows 0 to 5 draw clipped bars with values, and rows 6 and 7 draw the score and gold
		// numbers at x = 527 and x = 691.
		for(int i = 0; i < 8;i++){
			if(i > 5){
				GNumSprite num_ability = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER4),(int)ability[i],"",-2,4 );
				num_ability.setPosition(527+(i-6)*164, 348);
				group_progress.addActor(num_ability);
			}else{
				GClipGroup group_clip = new GClipGroup();
				MyImage image_progress = new MyImage(MyAssetsTools.getRegion(i + PAK_ASSETS.IMG_CHARACTER90), 557.5f,139+i*34.5f, 4);
				group_clip.addActor(image_progress);
				// The clip width is the image width times current/max, plus 1, so a value of zero
				// still leaves a 1-pixel clip.
				group_clip.setClip((int)(image_progress.getX()-image_progress.getWidth()/2), (int)(image_progress.getY()-image_progress.getHeight()/2), (int)(image_progress.getWidth()*(ability1[i*2] / ability1[i*2+1])) + 1, (int)image_progress.getHeight());
				// Row 5 always shows the text 0.0. The other rows format the current value with
				// one decimal place, for example 3.5 becomes 3.5.
				GNumSprite num_ability = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_NUMBER3),i == 5 ?
					"0.0"
				:new DecimalFormat(".0").format(ability1[i*2]),".",-2,4 );
				num_ability.setPosition(716, 142+i*34.5f);
				group_clip.addActor(image_progress);
				group_progress.addActor(num_ability);
				group_progress.addActor(group_clip);
			}
		}
		MyImage image1 =new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER146), 755,176, 4);
		MyImage image2 =new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER146), 740,350, 4);
		// The arrow marks the row for the level within a cycle of 5. At level 7, 7 % 5 = 2 gives
		// row 1 and y = 176; at level 10 the remainder is 0, which maps to row 4 and y = 281.
		image1.setPosition(765, (MyData.gameData.getMountLev()[mountID] % 5 == 0 ?4:MyData.gameData.getMountLev()[mountID] % 5 - 1) *35 +141);
		image1.setName("arrows");
		// The second marker alternates with the level: odd levels put it at x = 580, even levels
		// at x = 745.
		image2.setPosition((MyData.gameData.getMountLev()[mountID] % 2 == 1 ? 0 : 1) *165 +580, 350);
		group_progress.addActor(image1);
		group_progress.addActor(image2);
		group.addActor(group_progress);
	}
	class MyInputListener extends InputListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is accepted, so touchUp is called only for pointer 0.
			return pointer == 0;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// Stays true for the cancel button and other named targets, so they also trigger a
			// rebuild; only a failed purchase sets it to false.
			boolean isRefresh = true;
			if(index == null || pointer > 1) return;
			System.out.println(tempActor.getName());
			if(index.equals("upgradeCancel")){
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				// The panel shrinks over 0.3 seconds, and only then does the simple action free
				// the dialog and redraw the parent dialog's chart.
				Action action1 = Actions.scaleTo(0f, 0f, 0.3f, Interpolation.swingIn);
				GSimpleAction gsimple = new GSimpleAction(){
					@Override
					public boolean act(float delta) {
						MyMountUpgradeDialog.this.free();
						MyMountDialog.initShape();
						return true;
					}
				};
				group.addAction(Actions.sequence(action1,gsimple));
			}else if(index.equals("upbygold")){
				// Levels up to 60 are paid in gold and higher levels in diamonds, using the cost
				// set by the last initButton call.
				if(lev < 61){
					if(MyData.gameData.getGold() - cost >= 0){
						MyData.gameData.addGolds(-cost);
						MyData.gameData.addMountLevs(MyMountDialog.mountID, 1);
						MyData.dailyData.addMountUpgradeNum(1);
						GSound.playSound(PAK_ASSETS.SOUND_U_LEVEL_UP);
						// The achievement is saved and written to the record only when this
						// purchase lands exactly on the level maximum.
						if(MyData.gameData.getMountLev()[MyMountDialog.mountID]==MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxMount, 1);
							GRecord.writeRecord(1, MyData.achieventData);
						}
					}else{
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						MyHit.hint("金币不足", new Color(Color.WHITE), 75);
						MyUITools.lockOfDG();
						isRefresh = false;
					}
				}else{
					if(MyData.gameData.getDiamond() - cost >= 0){
						MyData.gameData.addDiamonds(-cost);
						MyData.gameData.addMountLevs(MyMountDialog.mountID, 1);
						MyData.dailyData.addMountUpgradeNum(1);
						GSound.playSound(PAK_ASSETS.SOUND_U_LEVEL_UP);
						if(MyData.gameData.getMountLev()[MyMountDialog.mountID]==MyMount.mountData.get(MyMountDialog.mountID).getLevelMax()){
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetMaxMount, 1);
							GRecord.writeRecord(1, MyData.achieventData);
						}
					}else{
						GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
						MyHit.hint("钻石不足", new Color(Color.WHITE), 75);
						MyUITools.lockOfDG();
						isRefresh = false;
					}
				}
				
			}
			// The rebuild runs before the effects are placed, so the "arrows" marker found below
			// already sits at the new level's row.
			if(isRefresh){
				initShape();
				initButton();	
				initProgress();
				if(index.equals("upbygold")){
					GEffectGroup effectUpgrade = new GEffectGroup();
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_LIGHT01).create(425, 230, effectUpgrade);
					// The progress particle is placed 255 pixels to the left of the level marker,
					// level with it.
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_JINDUTIAO).create(group.findActor("arrows").getX()-255,group.findActor("arrows").getY(), effectUpgrade);
					group.addActor(effectUpgrade);
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_UI_LVUP_SJL).create(424, 240,group);
				}
			}
		}
	}
}
