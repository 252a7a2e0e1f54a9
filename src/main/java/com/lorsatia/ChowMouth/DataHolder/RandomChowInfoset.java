/*
 * Holds one random-pool entry's number and a flag telling whether that entry has already been
 * played.
 */
package com.lorsatia.ChowMouth.DataHolder;

public class RandomChowInfoset {
	private int num;
	private boolean previouslyPlayed;

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isPreviouslyPlayed() {
		return previouslyPlayed;
	}

	public void setPreviouslyPlayed(boolean previouslyPlayed) {
		this.previouslyPlayed = previouslyPlayed;
	}
}
