/*
 * Tab activity that only shows the region_tab layout.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.os.Bundle;

public class RegionTab  extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.region_tab);
	}

}
