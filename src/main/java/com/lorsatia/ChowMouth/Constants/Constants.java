package com.lorsatia.ChowMouth.Constants;

import android.graphics.Color;

public class Constants {
	public static final String WB_GA = "UA-00000000-1";
	public static final String CRITTERCISM_APP_ID = "chowmouth";
	/** Suffixes of the bundled raw videos, tried in this order by SplashPage's probe. */
	public static final String[] VIDEO_TYPES = {"_hi", "_lo"};
	public static String SELECTED_VIDEO_TYPE = VIDEO_TYPES[0];
	/** Set by SplashPage.getDeviceVersion. */
	public static String VIDEO_MP4 = ".mp4";
	public static boolean isRegionChange = false;
	/** Read by String.split as a regular expression, so it holds no metacharacters. */
	public static final String PARSE_OPERATOR = "_CHOWSPLIT_";
	public static final int WHITE_COLOR = Color.WHITE;
	public static final int GREY_COLOR = Color.GRAY;
	public static final String FIVE_SEC_VIDEO = "custom_5sec";
}
