// Stand-in for Google Analytics v2's Tracker: logs each view instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendView(String view) {
		Log.i("GoogleAnalytics", trackingId + " view: " + view);
	}
}
