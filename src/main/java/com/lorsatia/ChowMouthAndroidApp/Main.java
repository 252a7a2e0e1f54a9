/*
 * Builds the app's tabbed home screen. The header image is set through Localization, then four tab
 * specs are created, each launching its activity by Intent, and they are added in order. The
 * network check comes last and only shows a toast; the tabs load either way.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

/**
 * Tab host with four tabs, Chow, Share, About and Region, each showing its own activity.
 */
public class Main extends TabActivity {

	/**
	 * The view is looked up afresh on each call rather than read from tabHeaderImageView, so it
	 * works as soon as the layout is set.
	 */
	public ImageView getheaderImageview(){
		return (ImageView)findViewById(R.id.imageViewTabHeader);
	}
	public ImageView tabHeaderImageView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		tabHeaderImageView = (ImageView)findViewById(R.id.imageViewTabHeader);
		// This must follow setContentView, because Localization reaches the header through
		// findViewById.
		new Localization(this).getLocalization(this);

		TabHost tabHost = getTabHost();
		// One Intent variable is reassigned per tab, and each spec keeps the Intent object it was
		// given.
		Intent intent; // Reusable Intent for each tab

		TabHost.TabSpec spec1 = tabHost.newTabSpec("Tab 1");
		spec1.setIndicator("Chow", getResources().getDrawable(R.drawable.tab_1));
		intent = new Intent(this,ChowTab.class);
		spec1.setContent(intent);
		
		TabHost.TabSpec spec2 = tabHost.newTabSpec("Tab 2");
		spec2.setIndicator("Share", getResources().getDrawable(R.drawable.tab_2));
		intent = new Intent(this,ShareTab.class);
		spec2.setContent(intent);

		TabHost.TabSpec spec3 = tabHost.newTabSpec("Tab 3");
		spec3.setIndicator("About", getResources().getDrawable(R.drawable.tab_3));
		intent = new Intent(this,AboutTab.class);
		spec3.setContent(intent);

		TabHost.TabSpec spec4 = tabHost.newTabSpec("Tab 4");
		spec4.setIndicator("Region", getResources().getDrawable(R.drawable.tab_4));
		intent = new Intent(this,RegionHome.class);
		// Only the Region tab's intent carries the "Type" extra, with the value "Tab".
		intent.putExtra("Type", "Tab");
		spec4.setContent(intent);
		
		// Tabs appear in the order they are added, and the first one added, Chow, is the one shown
		// first.
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		tabHost.addTab(spec4);
		
		// A missing connection only produces a long toast; nothing else is disabled.
		if(!SplashPage.Utilities.checkNetworkAvailable(getApplicationContext()))
		{
			Toast.makeText(this.getApplicationContext(), "No Intenet Connection", Toast.LENGTH_LONG).show();
		}
	}
	
	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}
	
	@Override  
	protected void onPause() {
		super.onPause();
		
	}	
}
