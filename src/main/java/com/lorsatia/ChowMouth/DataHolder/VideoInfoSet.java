package com.lorsatia.ChowMouth.DataHolder;

import java.util.Objects;

/** One row of the Chow list, or one entry of the random pool. */
public class VideoInfoSet {
	public String filenameString;
	public String videolabelString;
	public String videourlpathString;
	public String sdcard_res_filepath;
	public String audioPathString;
	public boolean isBuiltIn, isFromresource, isCategory, isRandomChow, isCustomChow,
			isCustomChowItem, isPuppetChowItem, isDownloding;
	/** 0 not downloaded, 1 downloading, 2 downloaded. */
	public int chkDownload;
	public int progress;

	/** Two entries are the same video when they play the same file. */
	@Override
	public boolean equals(Object o) {
		return o instanceof VideoInfoSet
				&& Objects.equals(sdcard_res_filepath, ((VideoInfoSet) o).sdcard_res_filepath);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(sdcard_res_filepath);
	}
}
