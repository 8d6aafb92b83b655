/*
 * Builds a status bar for the selected role and drops it in from above. It shows a background, a
 * quality badge chosen by the role's advance level, a name image, one heart per hit point and a
 * level label. The init steps must keep their order, because the name is placed from the quality
 * badge's position and the hearts from the name's position.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 
 * 角色状态条
 * 
 */
public class MyCharacterStatus extends MyGroup {
	private MyCharacter character;
	private MyImage image_roleName;
	private MyImage image_heart;
	private MyImage image_roleQuality;
	private int roleID;
	private int nameId;
	private int heartNums;
	private int backgroundId;
	private int roleLev;
	private int roleLevel;

	@Override
	public void init() {
		roleID = MyData.gameData.getRoleSelectId();
		character = MyCharacter.roleData.get(roleID);
		initBackground();
		initRoleQuality();
		initRoleName();
		initHeart();
		initRoleLevel();
		// The bar starts one screen height above and moves down by the same amount over 0.6
		// seconds with bounceOut, ending at y 0.
		this.setY(-MyUITools.SCREEN_HEIGHT);
		addAction(Actions.moveBy(0, MyUITools.SCREEN_HEIGHT, 0.6f, Interpolation.bounceOut));
	}

	@Override
	public void exit() {

	}

	public void setNameId(int nameId) {
		this.nameId = nameId;
	}

	/**
	 * The heart count is getHpMin() plus one for each getHpLevAdd() threshold the level has
	 * reached. With hpMin 3, thresholds 5, 10 and 15, and level 10, two thresholds count and the
	 * bar shows 5 hearts.
	 */
	public void setHeartNums(MyCharacter character) {
		heartNums=character.getHpMin();
		int temp=0;
		int hpAdds[]=character.getHpLevAdd();
		for(int i=0;i<hpAdds.length;i++){
			if(character.getLev()>=hpAdds[i]){
				temp++;
			}
		}
		heartNums+=temp;
	}

	private void initBackground() {
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ZHANSHI001), 450, 480-395, 4);
		addActor(image_background);
	}

	private int getRoleLev() {
		roleLev = MyData.gameData.getRoleAdvance()[roleID];
		return roleLev;
	}

	private void initRoleQuality() {
		// getRoleAdvance()[roleID] indexes MyUITools.roleLev, so the stored advance value must be
		// a valid index into that array.
		image_roleQuality = new MyImage(MyAssetsTools.getRegion(MyUITools.roleLev[getRoleLev()]), 285, 90, 4);
		addActor(image_roleQuality);
	}

	/**
	 * The name's X is the quality badge's X, plus half the badge's width, plus half the name
	 * region's width.
	 */
	private void initRoleName() {
		image_roleName = new MyImage(MyAssetsTools.getRegion(MyUITools.roleName[roleID]),
				image_roleQuality.getX() + image_roleQuality.getWidth() / 2 + MyAssetsTools.getRegion(MyUITools.roleName[roleID]).getRegionWidth()/2,480-395,4);
		addActor(image_roleName);
	}

	private void initHeart() {
		setHeartNums(character);
		// Hearts are spaced 28 apart, starting 5 past the name's X plus half its width.
		// image_heart keeps only the last heart created.
		for (int i = 0; i < heartNums; i++) {
			image_heart = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHARACTER55), image_roleName.getX() + image_roleName.getWidth() / 2 +5+ i * 28,
					75, 4);
			addActor(image_heart);
		}
	}

	private void initRoleLevel(){
		roleLevel = character.getLev();
		Label label_level = new Label("等级:"+ roleLevel +"级" ,new Label.LabelStyle(MyAssets.font,Color.CYAN));
		label_level.setPosition(510,480-388);
		addActor(label_level);
	}
	
}
