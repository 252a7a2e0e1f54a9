/*
 * Static string keys naming the region and stock-video preference sets.
 */
package com.lorsatia.ChowMouthAndroidApp.utils;

public class Model {
    public static String REGION_PREFS        = "region_prefs";
    public static String STOCK_VIDEO_PREFS   = "stock_video_prefs";
}
