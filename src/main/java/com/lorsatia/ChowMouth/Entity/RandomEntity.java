package com.lorsatia.ChowMouth.Entity;

import com.lorsatia.ChowMouth.DataHolder.RandomChowInfoset;

import java.util.ArrayList;

/** Played flags of the random pool, shared by ChowTab and GetRandomUniqueChow. */
public class RandomEntity {
	private static final RandomEntity instance = new RandomEntity();
	public ArrayList<RandomChowInfoset> randomNumArrayList = new ArrayList<RandomChowInfoset>();

	public static RandomEntity getInstance() {
		return instance;
	}
}
