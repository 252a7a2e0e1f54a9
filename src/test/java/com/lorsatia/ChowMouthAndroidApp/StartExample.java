package com.lorsatia.ChowMouthAndroidApp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: does Android's part of launching ChowMouth and no more. It starts the content server
 * replacement, launches SplashPage as the launcher does, taps Start, picks the first region and
 * prints what the opened Chow tab lists. Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.startAsProxy();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashPage splash = Robolectric.buildActivity(SplashPage.class, launch).setup().get();
		splash.findViewById(R.id.startButton).performClick();

		RegionHome home = Robolectric.buildActivity(RegionHome.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridViewRegion);
		ChowMouthTest.waitFor(() -> grid.getAdapter() != null);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		System.out.println("Region: " + RegionHome.getRegion(home));

		Main main = Robolectric.buildActivity(Main.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Intent chowIntent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("Tab 1")).getContentAsIntent();
		ChowTab chowTab = Robolectric.buildActivity(ChowTab.class, chowIntent).setup().get();
		ListView list = (ListView) chowTab.findViewById(R.id.videoList);
		ChowMouthTest.waitFor(() -> list.getAdapter() != null);
		System.out.println("Chow tab lists:");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView_vdo_title);
			System.out.println("  " + title.getText());
		}
		server.stop();
	}
}
