/*
 * Holds a region's code, language and flag image path as plain strings; each is filled by its own
 * setter, and the flag path can be read back.
 */
package com.lorsatia.ChowMouth.DataHolder;

public class Region {
	private String regionString;
	private String languageString;
	private String flagImagePathString;

	public void setRegionString(String regionString) {
		this.regionString = regionString;
	}

	public void setLanguageString(String languageString) {
		this.languageString = languageString;
	}

	public void setFlagImagePathString(String flagImagePathString) {
		this.flagImagePathString = flagImagePathString;
	}

	public String getFlagImagePathString() {
		return flagImagePathString;
	}
}
