/*
 * Holds one pet's figures for the run and exposes them through getters only. The static petData
 * list, shared by every caller, holds all pets, and nothing in this class fills it or changes the
 * values.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

import java.util.ArrayList;

/**
 * A pet of data/pet.json; petData is indexed by pet id 0..35, six of each kind (kind = id / 6).
 */
public class MyPet {
	public static ArrayList<MyPet> petData;

	/**
	 * star and lv are separate stored grades, returned as given with no range check here.
	 */
	private int id, star, lv;
	private String name;// 种类
	private float magnetTime, powerTime, escalatorTime, rushTime;// 加时(秒)
	private float flyCionMultiple, scorePercent, coinPercent;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getStar() {
		return star;
	}

	public int getLv() {
		return lv;
	}

	public float getMagnetTime() {
		return magnetTime;
	}

	public float getPowerTime() {
		return powerTime;
	}

	public float getEscalatorTime() {
		return escalatorTime;
	}

	public float getRushTime() {
		return rushTime;
	}

	public float getFlyCionMultiple() {
		return flyCionMultiple;
	}

	public float getScorePercent() {
		return scorePercent;
	}

	public float getCoinPercent() {
		return coinPercent;
	}
}
