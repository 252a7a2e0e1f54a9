package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Main's third tab: the about text in a web view.
 */
public class AboutTab extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_tab);
		WebView aboutTabWebView = (WebView) findViewById(R.id.aboutTabWebView);
		aboutTabWebView.loadData(getString(R.string.about), "text/html", "UTF-8");
	}
}
