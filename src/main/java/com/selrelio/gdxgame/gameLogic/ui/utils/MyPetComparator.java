package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.selrelio.gdxgame.gameLogic.data.game.MyPet;

import java.util.Comparator;

/**
 * Order of the pet cards: more stars first, then the lower pet id.
 */
public class MyPetComparator implements Comparator<MyPet> {

	@Override
	public int compare(MyPet pet1, MyPet pet2) {
		if (pet1.getStar() != pet2.getStar()) {
			return pet2.getStar() - pet1.getStar();
		}
		return pet1.getId() - pet2.getId();
	}
}
