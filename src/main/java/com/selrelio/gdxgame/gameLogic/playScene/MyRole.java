package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.math.Rectangle;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * The running hero: the role's spine on its mount, the pet beside it. It stands at screen x X (feet
 * on GROUND, y-down), jumps twice at most (double jump in the air) and slides while the squat
 * button is held.
 */
public class MyRole extends GGroupEx {
	static final float X = 150, WIDTH = 50, HEIGHT = 100, SLIDE_HEIGHT = 50, GROUND = 400;
	static final float JUMP_SPEED = 900, GRAVITY = 2500;
	/** The pets' skeletons by pet kind (pet id / 6). */
	private static final String[] petSpine = { "jiaenQ", "jiedun", "kanigong", "hanaicilang", "aleiwang", "tuotasiwang" };
	private final SpineActor spine_role;
	/** Feet y and vertical speed (negative = up). */
	float y = GROUND, speedY;
	int jumpNum;
	int hp, hpMax;
	private final Rectangle rect = new Rectangle();

	MyRole(int roleID, int mountID, int petKind) {
		hpMax = getHpMax(roleID);
		hp = hpMax;
		if (mountID >= 0)
			addSpine(MyUITools.mountSpine[mountID], 0, 0);
		spine_role = addSpine(MyUITools.getRoleName(roleID), 0, mountID >= 0 ? -40 : 0);
		if (petKind >= 0)
			addSpine(petSpine[petKind], -70, -60);
		setPosition(X + WIDTH / 2, y);
	}

	private SpineActor addSpine(String name, float x, float y) {
		SpineActor spine = new SpineActor(name);
		spine.setPosition(x, y);
		spine.setAnimation(0, "move", true);
		addActor(spine);
		return spine;
	}

	/** The role's hearts at its level. */
	static int getHpMax(int roleID) {
		MyCharacter character = MyCharacter.roleData.get(roleID);
		return MyUITools.getHp(character.getHpMin(), character.getHpLevAdd(), character.getLev());
	}

	/** Jumps from the ground, or once more in the air. */
	public void toJump() {
		if (jumpNum < 2) {
			jumpNum++;
			speedY = -JUMP_SPEED;
			GSound.playSound(jumpNum == 1 ? PAK_ASSETS.SOUND_R_JUMP : PAK_ASSETS.SOUND_R_SECOND_JUMP_BOY);
		}
	}

	boolean isSlide() {
		return MyRankUI.squatPressedIndex != 0 && jumpNum == 0;
	}

	void update(float delta) {
		if (jumpNum > 0) {
			speedY += GRAVITY * delta;
			y += speedY * delta;
			if (y >= GROUND) {
				y = GROUND;
				speedY = 0;
				jumpNum = 0;
			}
		}
		setY(y);
		spine_role.setScaleY(isSlide() ? 0.5f : 1);
	}

	/** The hero's rectangle in map units, the map having scrolled runOverX. */
	Rectangle getRect(float runOverX) {
		float height = isSlide() ? SLIDE_HEIGHT : HEIGHT;
		return rect.set(runOverX + X, y - height, WIDTH, height);
	}
}
