package com.lorsatia.ChowMouthAndroidApp;

import android.util.Log;

import com.lorsatia.ChowMouth.DataHolder.VideoInfoSet;
import com.lorsatia.ChowMouth.Entity.RandomEntity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks chow indices without repeats until every one has played, using flags kept in the shared
 * RandomEntity.
 */
public class GetRandomUniqueChow {

	Random rng;
	int num = -1;
	RandomEntity mEntity;

	public GetRandomUniqueChow() {
		rng = new Random();
		mEntity = RandomEntity.getInstance();
	}

	/**
	 * Returns -1 for an empty list. randomNumArrayList must have at least mArrayList.size()
	 * entries.
	 */
	public int getRandomChowNumber(ArrayList<VideoInfoSet> mArrayList) {

		// -1 marks that no unplayed chow was found in this call
		num = -1;
		getRandomNum(mArrayList);

		for (int i = 0; i < mArrayList.size(); i++) {
			Log.i("Morgan   :::::: ", ""
					+ mEntity.randomNumArrayList.get(i).isPreviouslyPlayed());
		}

		if (num == -1) {
			for (int i = 0; i < mArrayList.size(); i++) {
				mEntity.randomNumArrayList.get(i).setPreviouslyPlayed(false);
			}
			getRandomNum(mArrayList);
		}

		Log.i("Morgan   :::::: ", "" + num);
		return num;
	}

	private void getRandomNum(ArrayList<VideoInfoSet> mArrayList) {
		// Makes size() random draws; if all of them land on played chows, the first unplayed one
		// is taken, so the flags are reset only once every chow has played.
		for (int i = 0; i < mArrayList.size(); i++) {
			int temp = rng.nextInt(mArrayList.size());
			if (!mEntity.randomNumArrayList.get(temp).isPreviouslyPlayed()) {
				mEntity.randomNumArrayList.get(temp).setPreviouslyPlayed(true);

				num = temp;
				break;
			}
		}
		for (int i = 0; num == -1 && i < mArrayList.size(); i++) {
			if (!mEntity.randomNumArrayList.get(i).isPreviouslyPlayed()) {
				mEntity.randomNumArrayList.get(i).setPreviouslyPlayed(true);
				num = i;
			}
		}

	}
}
