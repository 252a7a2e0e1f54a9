/*
 * A VideoView that adds only the two-argument constructor layout inflation calls when building it
 * from XML.
 */
package com.lorsatia.ChowMouth.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The VideoView of video_layout. */
public class LandscapeVideoView extends VideoView {
	public LandscapeVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
