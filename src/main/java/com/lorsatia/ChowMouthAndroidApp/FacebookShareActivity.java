/*
 * Empty activity that adds nothing to the Activity it extends.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;

public class FacebookShareActivity extends Activity {
}
