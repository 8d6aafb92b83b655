/*
 * Builds a page for owned equipment items and for fragment sets not yet redeemed. It has a
 * scrolling icon grid on the left, a detail panel for one entry on the right, and a full-screen
 * reveal overlay that appears after a redeem. getGroup calls initLeft and then initRight, and each
 * of these rebuilds its own child group from MyData.gameData, so any change to data is followed by
 * calling them again. The static isFragmentOrMagic chooses which list both panels show, and
 * selectID carries the chosen entry into the equip and redeem buttons. One MyInputListener handles
 * every tap by the name of the tapped actor.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyFragmentDialog extends MyGroup implements MyDialog{
	/**神器碎片*/
	private Group group,group_left,group_right,group_magic;
	/**是否显示碎片列表 */
	public static boolean isFragmentOrMagic;
	/**
	 * Kept so that a tab switch can swap its texture between the owned title and the fragment
	 * title.
	 */
	private MyImage image_title;
	/**
	 * Number of cells in the left grid; it also sets how far the grid can scroll.
	 */
	private int num;
	/**
	 * Entry shown on the right. initLeft overwrites it while it loops, so each rebuild must call
	 * initLeft before initRight.
	 */
	private int selectID;
	/**
	 * Set by initRight only in fragment mode and read by the fragGet handler; fragHave is capped
	 * at fragNeed.
	 */
	private int fragHave,fragNeed;
	/**当前装备槽位*/
	public static int magicID;
	/**
	 * Set on each tab switch so that the next initLeft returns the grid's scroll offset to the top
	 * once.
	 */
	private boolean isChangeScreen;
	@Override
	public void init() {
		addActor(getGroup());
		addListener(new MyInputListener());

		// The dialog sits 480 up while its inner group moves by -480 over 0.3s, so the content
		// slides down from 480 and rests at 0 with pow5Out easing.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f,Interpolation.pow5Out));
	}

	@Override
	public void exit() {
		
	}

	@Override
	public Group getGroup(){
		group = new Group();
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FRAG05), 424,260,4);
		MyImage image_pendant = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO11), 795,228,4);
		image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO22), 424,75,4);
		MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO7), 500,279,4);
		group.addActor(image_background);
		group.addActor(image_frame);
		group.addActor(image_title);
		group.addActor(image_pendant);
		// Adds two tab shadows, at y 174 and 282, each made touchable and named shadow0 or shadow1
		// so the listener can route taps to them. Before the hint bill is opened only shadow0
		// shows, and after it is opened only shadow1 shows.
		for(int i=0;i<2;i++){
			MyImage image_shadow = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_ACTIVEVALUE7),792,174+i*108,4);
			image_shadow.setName("shadow"+i);
			image_shadow.setTouchable(Touchable.enabled);
			if(!MyData.teach.isHintBillOpen()){
				if(i==1)image_shadow.setVisible(false);
			}else{
				if(i==0)image_shadow.setVisible(false);
			}
			group.addActor(image_shadow);
		}
		
		// The page opens on the owned list, as its title and right panel do.
		isFragmentOrMagic = false;
		initLeft();
		// Preselects the first owned entry, or -1 when none is owned. For -1, initRight adds no
		// panel unless its first check replaces the value.
		if(MyData.gameData.getMagicHave().size()>0){
			selectID = MyData.gameData.getMagicHave().get(0);
		}else{
			selectID = -1;
		}
		initRight(selectID);
		return group;
	}
	
	/**左侧神器选择框*/
	private void initLeft(){
		// Reuses one group_left by detaching it and dropping its children, so every rebuild starts
		// empty.
		if(group_left!=null){
			group_left.remove();
			group_left.clear();
		}else{
			group_left = new Group();
		}
		if(isChangeScreen){
			group_left.setY(0);
			isChangeScreen = false;
		}
		GClipGroup clip_group = new GClipGroup();
		// The owned count is the default. In fragment mode the loop instead collects each index
		// that has a nonzero fragment count and is not yet owned; for example, fragments {0,3,0,5}
		// with owned [3] give temps {1} and num 1.
		num = MyData.gameData.getMagicHave().size();
		int[] temps = new int[30];
		if(isFragmentOrMagic){
			num = 0;
			for(int i=0;i<MyData.gameData.getFragmentHave().length;i++){
				if(MyData.gameData.getFragmentHave()[i]!=0){
					if(!MyData.gameData.getMagicHave().contains(i)){
						
						temps[num] = i;
						num++;
				
					}
				}
			}
		}
		// An invisible touchable actor 440 wide and 24 rows tall lies behind the icons, so a drag
		// anywhere in the grid hits group_left and drives its move listener.
		Actor actor = new Actor();
		actor.setBounds(45, 115, 440, 110*24);
		actor.setTouchable(Touchable.enabled);
		group_left.addActor(actor);
		for(int i=0;i<num;i++){
			
			if(!isFragmentOrMagic){
				selectID = MyData.gameData.getMagicHave().get(i);
			}else{
				selectID = temps[i];
			}
			System.out.println(selectID+"::::"+MyData.gameData.getFragmentHave().length);
			MyMagic magic = MyMagic.magicData.get(selectID);
			// Lays out 4 columns 110 apart; for example, i=5 gives column 1 and row 1, which is x
			// 210 and y 280.
			MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO13), i%4*110+100,i/4*110+170,4);
			image_frame.setTouchable(Touchable.enabled);
			// The name "magic" plus the id lets touchUp parse the id back from the tapped frame.
			image_frame.setName("magic"+selectID);
			MyImage image_frag = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_TREASUREICON30),image_frame.getX()-35,image_frame.getY()+35,4);
			image_frag.setOrigin(image_frag.getWidth()/2, image_frag.getHeight()/2);
			image_frag.setScale(0.7f);
			MyImage image_magic = new MyImage(MyAssetsTools.getRegion(magic.getImgName()+".png"),image_frame.getX(),image_frame.getY(),4);
			MyImage image_magicLev = new MyImage
					(MyUITools.magicLev[magic.getLevel()], image_frame.getX()+15,image_frame.getY()+33,4);
			image_magicLev.setOrigin(image_magicLev.getWidth()/2, image_magicLev.getHeight()/2);
			image_magicLev.setScale(0.7f);
			group_left.addActor(image_frame);
			group_left.addActor(image_magic);
			if(isFragmentOrMagic)group_left.addActor(image_frag);
			group_left.addActor(image_magicLev);
			if(magic.getBelongRoleID()!=-1){
				MyImage image_belongRole = new MyImage(MyUITools.roleBelong[magic.getBelongRoleID()],image_frame.getX()+30,image_frame.getY()-30,4);
				group_left.addActor(image_belongRole);
				}
			if(!isFragmentOrMagic){
				// In owned mode the icon gets a marker if its id sits in any of the 3 selected
				// slots.
				for(int j=0;j<3;j++){
					if(MyData.gameData.getMagicSelect()[j]==selectID){
						MyImage image_magicSelect = new MyImage(PAK_ASSETS.IMG_FABAO9, image_frame.getX(), image_frame.getY(), 4);
						group_left.addActor(image_magicSelect);
						break;
					}
				}
			}else{
				// In fragment mode a have/need count is drawn under the icon, using "/" as the
				// separator glyph.
				GNumSprite num_frag = new GNumSprite
						(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO16), MyData.gameData.getFragmentHave()[selectID]+"/"+magic.getFlag(), "/", -2,0);
				num_frag.setPosition(image_frame.getX()-image_frame.getWidth()/2+8,image_frame.getY()-40);
				group_left.addActor(num_frag);
			}
		}
		// Content height is the number of rows times 110, with rows = ceil(num/4); for example,
		// num 9 gives 3 rows, or 330, which equals the visible height set on the next line.
		group_left.addListener(MyUItools.getMoveListener(group_left, (num%4==0?num/4:num/4+1)*110, 330, 5, false));
		clip_group.setClip(45, 115, 440, 330);
		clip_group.addActor(group_left);
		group.addActor(clip_group);
	}
	/**右侧显示神器 
	 * @param magicID 
	 * */
	private void initRight(int magicID){
		if(group_right!=null){
			group_right.remove();
			group_right.clear();
		}else {
			group_right = new Group();
		}
		// Until the hint bill is opened, and while getAB() is nonzero, the panel shows entry 21
		// whatever was passed in.
		if(!MyData.teach.isHintBillOpen()&&GMain.payInter.getAB()!=0){
			magicID = 21;
		}
		// For -1 the panel was detached above and is not re-added, so the right side stays empty.
		if(magicID!=-1){
			selectID = magicID; 
			MyMagic magic = MyMagic.magicData.get(magicID);
			MyImage image_frame = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO13), 560, 175,4);
			MyImage image_magic = new MyImage(MyAssetsTools.getRegion(magic.getImgName()+".png"),image_frame.getX(),image_frame.getY(),4);
			MyImage image_magicLev = new MyImage
					(MyUITools.magicLev[magic.getLevel()], image_frame.getX()+15,image_frame.getY()+33,4);
			image_magicLev.setOrigin(image_magicLev.getWidth()/2, image_magicLev.getHeight()/2);
			image_magicLev.setScale(0.7f);
			Label label_name = new Label(magic.getName(), new Label.LabelStyle(MyAssets.font, MyUITools.color_text3));
			label_name.setPosition(image_frame.getX()+60, image_frame.getY()-50);
			label_name.setFontScale(1.1f);
			MyImage image_point1  = new MyImage(PAK_ASSETS.IMG_FABAO8, 530, 255,4);
			// Lists the info of the first skill, and of the second skill if the entry has one.
			Label label_attribute = new Label("装备基础属性:\r\n"+MyData.roleSkillData.get(magic.getSkill()[0]).getInfo()+
					(magic.getSkill().length>1?"\r\n"+MyData.roleSkillData.get(magic.getSkill()[1]).getInfo():""), new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			label_attribute.setPosition(548, 243);
			MyImage image_point2  = new MyImage(PAK_ASSETS.IMG_FABAO8, 530, 325,4);
			Label label_belong = new Label("专属角色:\r\n"
							+(magic.getBelongRoleID()==-1?"":MyUITools.roleString[magic.getBelongRoleID()])
							, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
			
			label_belong.setPosition(548, 315);
			group_right.addActor(image_frame);
			group_right.addActor(image_magic);
			group_right.addActor(image_magicLev);
			group_right.addActor(label_name);
			if(isFragmentOrMagic){
				Label label_progress = new Label("收集进度:", new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
				label_progress.setPosition(image_frame.getX()+60, image_frame.getY()-20);
				fragHave= MyData.gameData.getFragmentHave()[magicID];
				fragNeed =magic.getFlag();
				// Capping keeps the display and the redeem check at the need; for example, 7 held
				// of 5 shows 5/5.
				if(fragHave>fragNeed)fragHave=fragNeed;
				Label label_num = new Label(fragHave+"/"+fragNeed, new Label.LabelStyle(MyAssets.font, MyUITools.color_text));
				label_num.setPosition(710, 155);
				
				group_right.addActor(label_progress);
				group_right.addActor(label_num);
			}
			group_right.addActor(image_point1);
			group_right.addActor(label_attribute);
			group_right.addActor(image_point2);
			group_right.addActor(label_belong);
			if(isFragmentOrMagic){
				// The redeem button appears only while the entry is not already owned.
				if(!MyData.gameData.getMagicHave().contains(selectID)){
					MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON17), 655,405,"fragGet",4);
					group_right.addActor(button_get);
				}
			}else{
				// The equip button is hidden when the current slot already holds this entry, or
				// when any of the 3 slots holds it.
				if(MyData.gameData.getMagicSelect()[MyFragmentDialog.magicID]!=magicID){
					boolean flag = false;
					for(int i=0;i<3;i++){
						if(MyData.gameData.getMagicSelect()[i]==magicID){
							flag = true;					
							break;
						}
					}
					if(!flag){
						MyImgButton button_equip = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON49), 655,405,"fragEquip",4);
						group_right.addActor(button_equip);
					}
				}
			}
			if(magic.getBelongRoleID()!=-1){
				MyImage image_belongRole = new MyImage(MyUITools.roleBelong[magic.getBelongRoleID()],image_frame.getX()+30,image_frame.getY()-30,4);
				group_right.addActor(image_belongRole);
			}
			group.addActor(group_right);
		}
	}
	/**
	 * Builds a reveal overlay on the top layer. The icon and level badge grow from scale 0 with
	 * swingOut, and the name, text and button fade in over 0.6s. The overlay uses its own
	 * MyInputListener so that tapping Sure closes it.
	 */
	public void showMagic(int magicID){
		if(group_magic!=null){
			group_magic.remove();
			group_magic.clear();
		}else{
			group_magic = new Group();
		}
		final GEffectGroup effect = new GEffectGroup();
		MyMagic magic = MyMagic.magicData.get(magicID);
		MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BG2), 0,0,0);
		group_magic.addActor(image_background);
		group_magic.addActor(effect);
		MyImage image_magic = new MyImage(MyAssetsTools.getRegion(magic.getImgName()+".png"), 424, 160,4);
		image_magic.setScale(0);
		image_magic.setOrigin(image_magic.getWidth()/2, image_magic.getHeight()/2);
		image_magic.addAction(Actions.scaleTo(1, 1, 0.6f,Interpolation.swingOut));
		group_magic.addActor(image_magic);
		MyImage image_magicLev = new MyImage
				(MyUITools.magicLev[magic.getLevel()], image_magic.getX()+25,image_magic.getY()+33,4);
		image_magicLev.setScale(0);
		image_magicLev.setOrigin(image_magicLev.getWidth()/2, image_magicLev.getHeight()/2);
		image_magicLev.addAction(Actions.scaleTo(0.7f, 0.7f, 0.6f,Interpolation.swingOut));
		group_magic.addActor(image_magicLev);
		Label label_name = new Label(magic.getName(), new Label.LabelStyle(MyAssets.font, MyUITools.color_magic));
		label_name.setFontScale(1.7f);
		// Centres the scaled label on x 424 using its width times the 1.7 font scale.
		label_name.setPosition(424-label_name.getWidth()*1.7f/2, image_magic.getY()+75);
		label_name.setColor(1,1,1,0);
		label_name.addAction(Actions.alpha(1,0.6f));
		group_magic.addActor(label_name);
		Label label_attribute = new Label("装备基础属性:\r\n"+MyData.roleSkillData.get(magic.getSkill()[0]).getInfo()+
				(magic.getSkill().length>1?"\r\n"+MyData.roleSkillData.get(magic.getSkill()[1]).getInfo():""), new Label.LabelStyle(MyAssets.font, MyUITools.color_magic));
		label_attribute.setWrap(true);
		label_attribute.setAlignment(Align.top | Align.left);
		label_attribute.setWidth(230);
		label_attribute.setPosition(label_name.getX(),label_name.getY()+45);
		label_attribute.setColor(1,1,1,0);
		label_attribute.addAction(Actions.alpha(1,0.6f));
		group_magic.addActor(label_attribute);
		GSound.playSound(PAK_ASSETS.SOUND_GONGXININ);
		MyHit.hint("恭喜获得新装备", Color.WHITE,25);
		MyImgButton button_get = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 424,405,"Sure",4);
		button_get.setColor(1,1,1,0);
		button_get.addAction(Actions.alpha(1,0.6f));
		group_magic.addActor(button_get);
		MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_PK_FAGUANG).create(image_magic.getX(), image_magic.getY()-20, effect);
		group_magic.addListener(new MyInputListener());
		// act always returns false, so the action runs while the overlay stays attached, and every
		// 10th frame it spawns a star burst at a random point between 30 and 818 across and 30 and
		// 450 up.
		group_magic.addAction(new GSimpleAction() {
			private int index;
			@Override
			public boolean act(float delta) {
				index++;
				if(index%10==0){
					MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_BOMBSTAR).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), effect);
				}
				return false;
			}
		});
		GStage.addToLayer(GLayer.top, group_magic);
	}
	/**
	 * One instance serves the page and another serves the overlay; each acts on touchUp by the
	 * name of the target actor.
	 */
	class MyInputListener extends InputListener{
		boolean isDragged;
		float tempY;
		float tempY1;
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer claims the touch, which is what lets touchUp reach this
			// listener.
			if(pointer==0){
				isDragged = false;
				return true;
			}
			return false;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String index  = tempActor.getName();
			// Unnamed actors, such as labels and the drag catcher, are ignored.
			if(index==null)return;
			if(pointer>1){
			
				return;
			}
			System.out.println(index);
			// Parses the id from names such as magic12, giving 12, and shows that entry on the
			// right.
			if(index.length()>5&&"magic".equals(index.substring(0, 5))){
				if(isDragged){
					isDragged = false;
					return;
				}
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				selectID = Integer.parseInt(index.substring(5, index.length()));
				initRight(selectID);
			}
			// Switches to the owned list: it swaps the tab shadows and title, rebuilds the grid
			// from the top, and shows the first owned entry or nothing.
			if(index.equals("shadow"+0)){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				isFragmentOrMagic = false;
				isChangeScreen = true;
				findActor("shadow"+0).setVisible(false);
				findActor("shadow"+1).setVisible(true);
				image_title.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO22));
				initLeft();
				if(MyData.gameData.getMagicHave().size()>0){
					initRight(MyData.gameData.getMagicHave().get(0));
				}else{
					initRight(-1);
				}
			}else if(index.equals("shadow"+1)){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				isChangeScreen = true;
				isFragmentOrMagic = true;
				findActor("shadow"+0).setVisible(true);
				findActor("shadow"+1).setVisible(false);
				image_title.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO23));
				initLeft();
				// Finds the first fragment index that is not owned, using the same filter as
				// initLeft, so the right panel matches the first grid cell; it gives -1 when there
				// is none.
				int num=-1;
				for(int i=0;i<MyData.gameData.getFragmentHave().length;i++){
					if(MyData.gameData.getFragmentHave()[i]!=0){
						if(!MyData.gameData.getMagicHave().contains(i)){
							num = i;
							break;
							
						}
					}
				}
				initRight(num);
			}else if(index.equals("fragEquip")){
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Writes the selection into the current slot, saves record 0, and redraws both
				// panels.
				MyData.gameData.getMagicSelect() [magicID] = selectID;
				GRecord.writeRecord(0, MyData.gameData);
				initRight(selectID);
				initLeft();
				// The first equip before the hint bill is opened clears the tutorial step, marks
				// the bill open, and saves record 3.
				if(!MyData.teach.isHintBillOpen()){
					MyData.teach.removeTeach();
					MyData.teach.setHintBillOpen(true);
					GRecord.writeRecord(3, MyData.teach);
				}
			}else if(index.equals("fragGet")){
				// Compares against the values stored by the last initRight in fragment mode.
				if(fragHave<fragNeed){
					MyHit.hint("碎片不足", new Color(Color.WHITE), 75);
					GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				}else{
					GSound.playSound(PAK_ASSETS.SOUND_U_GETPET);
					// Copies selectID before initLeft and initRight overwrite it, so showMagic
					// reveals the entry that was just redeemed.
					int magicID = selectID;
					// Marks the entry owned, adds one to the owned count, saves, and then returns
					// the page to the owned list.
					MyData.gameData.getMagicHave().add(selectID);
					MyData.gameData.setMagicSize(MyData.gameData.getMagicSize()+1);
					GRecord.writeRecord(0, MyData.gameData);
					isFragmentOrMagic = false;
					findActor("shadow"+0).setVisible(false);
					findActor("shadow"+1).setVisible(true);
					image_title.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO22));
					isChangeScreen = true;
					initLeft();
					initRight(MyData.gameData.getMagicHave().get(0));
					showMagic(magicID);
				}
			}else if(index.equals("Sure")){
				// Sure closes the reveal overlay and drops its children, so the next showMagic
				// starts empty.
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				group_magic.remove();
				group_magic.clear();
			}
		}
	}
}
