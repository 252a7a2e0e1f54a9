package com.lorsatia.ChowMouth.Entity;

import com.lorsatia.ChowMouth.DataHolder.VideoInfoSet;

import java.util.ArrayList;

/** The Chow list's rows, shared by ChowTab and VideoDownloadClass. */
public class VideoEntity {
	private static final VideoEntity instance = new VideoEntity();
	public ArrayList<VideoInfoSet> videoArrayList = new ArrayList<VideoInfoSet>();

	public static VideoEntity getInstance() {
		return instance;
	}
}
