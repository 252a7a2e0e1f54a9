// Stand-in for the Crittercism crash reporting SDK (not served here): logs that it was started.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public class Crittercism {
	public static void init(Context context, String appId) {
		Log.i("Crittercism", "crash reporting started for " + appId);
	}
}
