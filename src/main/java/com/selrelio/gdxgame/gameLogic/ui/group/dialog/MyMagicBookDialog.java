/*
 * Builds a sliding dialog that shows every magic entry in a clipped grid that scrolls by pages,
 * with an owned/total counter and left and right page buttons. init reads the magic count and
 * builds the content through getGroup, which calls initMagic to lay out the grid. It then attaches
 * a touch listener and slides the content in from below. The inner listener finds the grid by the
 * name "magicGroup" and moves it 650 px per page. A shared flag blocks a new move until the
 * running one ends. The grid shape comes from num, and initMagic and touchUp compute it with the
 * same formula.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyMagic;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * 魔法书
 */
public class MyMagicBookDialog extends MyGroup implements MyDialog {
	/**
	 * Root of all dialog content; init creates it before getGroup because getGroup and initMagic
	 * add their children straight into it.
	 */
	private Group group;

	/**
	 * The magic count, held as a float.
	 */
	private float num;

	@Override
	public void init() {
		group = new Group();
		// Read before getGroup so the counter text and initMagic's grid both use this size.
		num = MyMagic.magicData.size();
		
		addActor(getGroup());
		addListener(new MyInputListener());

		// The dialog sits 480 down and the content slides up 480 over 0.3 s, so it comes to rest
		// at y 0.
		setY(480);
		group.addAction(Actions.moveBy(0, -480, 0.3f, Interpolation.pow5Out));
	}

	@Override
	public void exit() {

	}

	@Override
	public Group getGroup() {
		MyImage image_background = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_FRAG05), 424, 260,
				4);

		MyImage image_title = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_FABAO12), 424, 75,
				4);

		MyImage image_frame = new MyImage(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_FABAO14), 760, 120,
				4);

		GNumSprite num_magic = new GNumSprite(
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_FABAO15),
				MyData.gameData.getMagicSize() + "/" + (int)num, "/",
				-4, 4);
		num_magic.setPosition(image_frame.getX(), image_frame.getY() - 2);

		MyImgButton button_left = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_SHOP0), 65, 295, "left",
				4);

		MyImgButton button_right = new MyImgButton(MyAssetsTools
				.getRegion(PAK_ASSETS.IMG_SHOP1), 765, 295, "right",
				4);

		group.addActor(image_background);
		// Adding the grid here puts it above the background but beneath the title, frame, counter
		// and buttons, since scene2d draws children in the order they are added.
		initMagic();
		group.addActor(image_title);
		group.addActor(image_frame);
		group.addActor(num_magic);
		group.addActor(button_left);
		group.addActor(button_right);
		return group;
	}

	private void initMagic() {
		Group group_magic = new Group();
		group_magic.setName("magicGroup");

		GClipGroup clip_magic = new GClipGroup();
		clip_magic.setClip(100, 125, 630, 330);

		MyMagic magic;
		MyImage image_frame, image_magic, image_lev, image_belongRole;
		
		//每行魔法数(共3行)
		int row = (int) (num / 3f);
		int col, pageNum;
		if (num % 3 == 0) {
			col = 0;
		} else {
			col = 1;
		}
		// Five columns fit one 650 px page (5 × 130), so pages = (row + col) / 5 + pageNum, which
		// is ceil of per-row / 5; for 6 per row that is 1 + 1 = 2 pages.
		if ((row + col) % 5 == 0) {
			pageNum = 0;
		} else {
			pageNum = 1;
		}
		
		Actor actor = new Actor();
		// An invisible touchable actor spanning every page (1300 px wide for 2 pages), so drags
		// that start in gaps between entries still land on the grid group.
		actor.setBounds(100, 125, ((row + col) / 5 + pageNum) * 650, 330);
		actor.setTouchable(Touchable.enabled);
		group_magic.addActor(actor);

		for (int i = 0; i < num; i++) {
			magic = MyMagic.magicData.get(i);

			// Entry i goes to column i % perRow and row i / perRow; with 6 per row, i = 7 lands at
			// x 287, y 290.
			image_frame = new MyImage(MyAssetsTools
					.getRegion(PAK_ASSETS.IMG_FABAO13), i
					% (row + col) * 130 + 157, i
					/ (row + col) * 110 + 180, 4);
			image_frame.setName("magic" + (magic.getId()));
			image_frame.setTouchable(Touchable.enabled);

			image_magic = new MyImage(MyAssetsTools
					.getRegion(magic.getImgName() + ".png"),
					image_frame.getX(), image_frame.getY(), 4);

			image_lev = new MyImage(
					MyUITools.magicLev[magic.getLevel()],
					image_frame.getX(), image_frame.getY() + 22,
					0);
			image_lev.setOrigin(image_lev.getWidth() / 2,
					image_lev.getHeight() / 2);
			image_lev.setScale(0.7f);
			image_lev.setCanDrawOutside(true);
			// After the 0.7 scale about its centre, the level badge is pulled left by its width
			// minus half the frame width.
			image_lev.setX(image_lev.getX()
					- (image_lev.getWidth() - image_frame.getWidth() / 2));

			group_magic.addActor(image_frame);
			group_magic.addActor(image_magic);
			group_magic.addActor(image_lev);

			// A role ID of -1 means the magic belongs to no role, so only other IDs index
			// roleBelong.
			if (magic.getBelongRoleID() != -1) {
				image_belongRole = new MyImage(
						MyUITools.roleBelong[magic.getBelongRoleID()],
						image_frame.getX() + 30,
						image_frame.getY() - 30, 4);
				group_magic.addActor(image_belongRole);
			}
		}

		// The value passed after the group is floor(perRow / 5) × 490, e.g. 490 for 6 entries per
		// row.
		group_magic.addListener(MyUItools.getMoveListener(group_magic,((row + col) / 5) * 490,330,5, true));

		clip_magic.addActor(group_magic);
		group.addActor(clip_magic);
	}

	class MyInputListener extends InputListener {
		/**
		 * Touch-down and latest drag positions, used only to decide whether the touch became a
		 * drag.
		 */
		float x0, x1, y0, y1;
		boolean isDragged;//是否拖拽

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			// Only the first pointer is claimed, so drag and release events for other pointers
			// never reach this listener.
			if (pointer == 0) {
				x0 = x;
				y0 = y;
				isDragged = false;
				return true;
			}
			return false;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y,
				int pointer) {
			super.touchDragged(event, x, y, pointer);

			x1 = x;
			y1 = y;
			// Movement of more than 20 px on either axis since touch-down marks the touch as a
			// drag.
			if (Math.abs(x1 - x0) > 20 || Math.abs(y1 - y0) > 20) {
				isDragged = true;
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			String index = tempActor.getName();
			// The tapped actor's name picks the action; unnamed actors are ignored.
			if (index == null || pointer > 1) {
				return;
			}
			System.out.println(index);

			if (index.equals("right")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				int row = (int) (num / 3f);
				int col, pageNum;
				if (num % 3 == 0) {
					col = 0;
				} else {
					col = 1;
				}
				if ((row + col) % 5 == 0) {
					pageNum = 0;
				} else {
					pageNum = 1;
				}
				// When the grid is already within 1 px of the last page's left edge, -(pages - 1)
				// × 650, the right button does nothing. For 2 pages that is x ≤ -649.
				if (group.findActor("magicGroup").getX() <= -((row + col) / 5 + pageNum - 1) * 650
						+ 1) {

				} else {
					// Blocks a second tap from stacking moves. The action queued after the 1 s
					// move reopens it. The move goes to the left edge of the page after the one
					// shown, with the same 1 px of slack.
					if(isCanMove){
						isCanMove = false;
						group.findActor("magicGroup").addAction(
								Actions.sequence(
										Actions.moveTo(-((int) ((1 - group.findActor("magicGroup").getX()) / 650) + 1) * 650, 0, 1),
										new GSimpleAction() {
											
											@Override
											public boolean act(float delta) {
												isCanMove = true;
												return true;
											}
										}
										));
					}

				}

			} else if (index.equals("left")) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// The left button returns straight to x 0, the first page, from any later page.
				if (group.findActor("magicGroup").getX() >= -1) {

				} else {
					if(isCanMove){
						isCanMove = false;
						group.findActor("magicGroup").addAction(
								Actions.sequence(
										Actions.moveTo(0, 0, 1),
										new GSimpleAction() {
											
											@Override
											public boolean act(float delta) {
												isCanMove = true;
												return true;
											}
										}
										));
					}

				}
			}
		}
		
		/**
		 * Shared by both buttons, so a move in either direction blocks the other until its
		 * trailing action sets this back.
		 */
		boolean isCanMove = true;
	}

}
