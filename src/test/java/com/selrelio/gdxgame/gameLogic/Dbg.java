package com.selrelio.gdxgame.gameLogic;
import com.badlogic.gdx.scenes.scene2d.*;
import com.selrelio.gdxgame.core.util.GStage;
public class Dbg {
	public static void dump(Actor a, String ind) {
		System.out.println(ind + a.getClass().getSimpleName() + " " + a.getName() + " " + a.getX() + "," + a.getY() + " " + a.getWidth() + "x" + a.getHeight() + " s" + a.getScaleX() + " v" + a.isVisible() + " t" + a.getTouchable());
		if (a instanceof Group && ind.length() < 8) for (Actor c : ((Group) a).getChildren()) dump(c, ind + "  ");
	}
}
