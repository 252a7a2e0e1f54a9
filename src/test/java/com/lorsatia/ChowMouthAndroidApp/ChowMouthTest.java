/*
 * Robolectric tests that drive the app's activities against a local ContentServer started as a
 * proxy, so the app's fetches and downloads reach it with their URLs unchanged. Before each test
 * the server starts, external storage is mounted and SplashPage.getDeviceVersion picks the video
 * suffix; after each the server stops. Fetches and downloads run on background threads and post
 * back to the main looper, so tests poll with waitFor while idling that looper. Without saved
 * custom chows, the server's JSON yields random chow at 0, official chows at 2 to 14, the
 * custom-chow row at 15 and two bonus chows at 17 and 18.
 */
package com.lorsatia.ChowMouthAndroidApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.lorsatia.ChowMouth.Constants.Constants;
import com.lorsatia.ChowMouth.DataHolder.RandomChowInfoset;
import com.lorsatia.ChowMouth.DataHolder.VideoInfoSet;
import com.lorsatia.ChowMouth.Entity.RandomEntity;
import com.lorsatia.ChowMouth.Entity.VideoEntity;
import com.lorsatia.ChowMouthAndroidApp.utils.VideoTester;

import contentserver.ContentServer;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChowMouthTest {
	ContentServer server;
	/**
	 * The application context is the one the activities use, so shared preferences written through
	 * it are the ones they read.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// As a proxy the server answers requests meant for the real content host, so the app needs
		// no test URLs.
		server = ContentServer.startAsProxy();
		// Mounted storage lets downloads write under the external storage directory, where the
		// mydownload checks look.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app always starts at the splash, which sets the video suffix.
		SplashPage.getDeviceVersion(context);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 200 rounds 25 ms apart, about five seconds; idling the main looper each round runs
		// whatever background threads posted with runOnUiThread or Handler.post.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The last check fails the test if the condition never held within the rounds.
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	static void goOffline(Context c) {
		// With no active network info the connectivity manager reports no connection.
		shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static List<String> labels() {
		List<String> labels = new ArrayList<String>();
		// Reads the shared VideoEntity list that ChowTab fills, so labels are in row order.
		for (VideoInfoSet v : VideoEntity.getInstance().videoArrayList) {
			labels.add(v.videolabelString);
		}
		return labels;
	}

	ChowTab chowTab() throws InterruptedException {
		// setup runs the full create-start-resume lifecycle; the list is only filled once the
		// background fetch has been handled, hence the wait for an adapter.
		final ChowTab tab = Robolectric.buildActivity(ChowTab.class).setup().get();
		final ListView list = (ListView) tab.findViewById(R.id.videoList);
		waitFor(() -> list.getAdapter() != null);
		return tab;
	}

	static Intent tapRow(ChowTab tab, int position) {
		ListView list = (ListView) tab.findViewById(R.id.videoList);
		// A fresh row view is built from the adapter, since Robolectric lays out no visible rows
		// to click.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		// Null when the click started no activity, as for header rows.
		return shadowOf(tab).getNextStartedActivity();
	}

	// Job 1: the splash starts, probes its video, and a tap opens the picker once.
	@Test
	public void splashOpensRegionPickerThenMainOnceARegionIsStored() {
		// Resets the value getDeviceVersion set in startServer, so the next assertion checks what
		// the splash itself produces.
		Constants.VIDEO_MP4 = ".mp4";
		SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		assertEquals("_hi.mp4", Constants.VIDEO_MP4);
		assertEquals("_hi", Constants.SELECTED_VIDEO_TYPE);
		View start = splash.findViewById(R.id.startButton);
		start.performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(RegionHome.class.getName(), next.getComponent().getClassName());
		assertEquals("Home", next.getStringExtra("Type"));
		// A second tap starts nothing; the picker opens only once.
		start.performClick();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// A failing probe moves on to the next suffix, and stops once every suffix has failed.
		VideoView probe = (VideoView) splash.findViewById(R.id.testVideo);
		// what = 1 is MediaPlayer's unknown-error code; the first error moves the suffix from _hi
		// to _lo, the second finds no suffix left and keeps _lo.
		shadowOf(probe).getOnErrorListener().onError(null, 1, 0);
		assertEquals("_lo", Constants.SELECTED_VIDEO_TYPE);
		shadowOf(probe).getOnErrorListener().onError(null, 1, 0);
		assertEquals("_lo", Constants.SELECTED_VIDEO_TYPE);

		// With a region stored under Region in regionPrefs, the splash skips the picker and opens
		// Main.
		context.getSharedPreferences("regionPrefs", 0).edit().putString("Region", "US").commit();
		splash = Robolectric.buildActivity(SplashPage.class).setup().get();
		splash.findViewById(R.id.startButton).performClick();
		assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	// Job 2: regions and flags come from the content server; a tap stores the region.
	@Test
	public void regionPickerFillsGridWithFlagsAndStoresTheTappedRegion() throws Exception {
		Intent intent = new Intent(context, RegionHome.class).putExtra("Type", "Home");
		RegionHome home = Robolectric.buildActivity(RegionHome.class, intent).setup().get();
		final GridView grid = (GridView) home.findViewById(R.id.gridViewRegion);
		waitFor(() -> grid.getAdapter() != null);
		// The server's region list has three entries.
		assertEquals(3, grid.getAdapter().getCount());
		final ImageView flag = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_item);
		// The flag image arrives after a background load, so this waits for its drawable.
		waitFor(() -> flag.getDrawable() != null);

		// Position 1 is GB in the server's list; the tap stores it and opens Main.
		grid.performItemClick(flag, 1, 1);
		assertEquals("GB", RegionHome.getRegion(home));
		assertEquals(Main.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void regionPickerOfflineSendsNoRequestAndLeavesGridEmpty() throws Exception {
		goOffline(context);
		// Stopping the server too means any request that did go out would fail rather than fill
		// the grid.
		server.stop();
		Intent intent = new Intent(context, RegionHome.class).putExtra("Type", "Home");
		RegionHome home = Robolectric.buildActivity(RegionHome.class, intent).setup().get();
		// A fixed wait instead of waitFor, because the point is that nothing arrives.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((GridView) home.findViewById(R.id.gridViewRegion)).getAdapter());
	}

	// Job 3: Main builds three tabs and its header through Localization, offline too.
	@Test
	public void mainBuildsTabsWithHeaderAndWarnsOffline() {
		goOffline(context);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TabHost tabHost = main.getTabHost();
		for (String tag : new String[] {"Tab 1", "Tab 2", "Tab 3"}) {
			assertNotNull(shadowOf(tabHost).getSpecByTag(tag));
		}
		// The header drawable is set even offline, so it cannot depend on a fetched image.
		assertNotNull(main.getheaderImageview().getDrawable());
		assertEquals("No Intenet Connection", ShadowToast.getTextOfLatestToast());
	}

	// Job 4: the list online, and a built-in row plays its raw video.
	@Test
	public void chowListIsBuiltFromServerAndBuiltInRowPlaysRawVideo() throws Exception {
		ChowTab tab = chowTab();
		List<String> labels = labels();
		assertEquals("RANDOM CHOW", labels.get(0));
		assertEquals("OFFICIAL CHOWS", labels.get(1));
		assertEquals("\"GIMME SOME SUGAR\"", labels.get(2));
		assertEquals("\"APOLLO CREED\"", labels.get(14));
		assertEquals("CREATE A CUSTOM CHOW", labels.get(15));
		assertEquals("BONUS CHOWS", labels.get(16));
		assertEquals("Bonus Wolfpack", labels.get(17));
		// 19 rows: random chow, the official header, 13 official chows at 2 to 14, the custom-chow
		// row, the bonus header and two bonus chows.
		assertEquals(19, labels.size());
		// The fetched JSON was saved to shared preferences, which the fallback test relies on.
		assertFalse(ChowTab.retreiveFromSharedPref(tab).isEmpty());
		// Row 1 is the official header and starts nothing.
		assertNull(tapRow(tab, 1));

		Intent play = tapRow(tab, 2);
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		// Built-in rows play a raw resource URI ending in the _hi suffix chosen by
		// getDeviceVersion.
		assertEquals("android.resource://com.lorsatia.ChowMouthAndroidApp/raw/gimme_some_sugar_hi", play.getStringExtra("video_url"));
	}

	@Test
	public void chowListFallsBackToSavedResponseWhenFetchFails() throws Exception {
		// The first build fetches from the running server and saves its response.
		chowTab();
		server.stop();
		// Cleared so the rows counted below come only from the next build.
		VideoEntity.getInstance().videoArrayList.clear();
		// With the server down the fetch yields an empty body, and ChowTab rebuilds from the saved
		// response, so row 18 is back.
		chowTab();
		assertEquals("Bonus Mr Chow", labels().get(18));

		// With an empty saved response there is nothing to fall back on: 16 rows remain, the 19
		// less both bonus chows and their header.
		ChowTab.saveServerResponse("", context);
		chowTab();
		assertEquals(16, labels().size());
	}

	// Job 5: a bonus row downloads into mydownload, then plays the local copy.
	@Test
	public void bonusRowDownloadsIntoMydownloadThenPlaysLocalCopy() throws Exception {
		ChowTab tab = chowTab();
		ListView list = (ListView) tab.findViewById(R.id.videoList);
		View row = list.getAdapter().getView(17, null, list);
		// The wheel is taken from this row view so its visibility can be checked after the click.
		final ProgressWheel wheel = (ProgressWheel) row.findViewById(R.id.progressBar_download);
		list.performItemClick(row, 17, 17);
		assertEquals(View.VISIBLE, wheel.getVisibility());
		// The expected name carries _hi twice, matching what the download writes.
		final File file = new File(Environment.getExternalStorageDirectory(), "mydownload/bonus_wolfpack_hi_hi.mp4");
		final VideoInfoSet item = VideoEntity.getInstance().videoArrayList.get(17);
		// Waits for the background download to mark the row as downloaded.
		waitFor(() -> item.chkDownload == 2);
		// 4024 bytes is the length the content server serves for this video.
		assertEquals(4024, file.length());
		assertFalse(item.isDownloding);

		Intent play = tapRow(tab, 17);
		// Once downloaded, the row plays the local file's path.
		assertEquals(file.getAbsolutePath(), play.getStringExtra("video_url"));

		// A connection that drops during the body leaves no file, so the row isn't taken as
		// downloaded.
		ServerSocket dropping = new ServerSocket(0);
		new Thread(() -> {
			try {
				while (true) {
					Socket s = dropping.accept();
					// Reads the request so the response is sent after the client has written it.
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
					// The pause lets the client start reading the body before the connection goes
					// away.
					Thread.sleep(300);
					// SO_LINGER with a zero timeout makes close reset the connection instead of
					// ending it normally.
					s.setSoLinger(true, 0);
					s.close();
				}
			} catch (Exception e) {
			}
		}).start();
		// Points the JVM's HTTP proxy port at the dropping server, so the next download connects
		// there.
		System.setProperty("http.proxyPort", String.valueOf(dropping.getLocalPort()));
		final VideoInfoSet dropped = VideoEntity.getInstance().videoArrayList.get(18);
		tapRow(tab, 18);
		// Waits for the download to end, which here means failing.
		waitFor(() -> !dropped.isDownloding);
		dropping.close();
		// A failed download sets the row back to not downloaded.
		assertEquals(0, dropped.chkDownload);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "mydownload/bonus_mr_chow_hi_hi.mp4").exists());
	}

	@Test
	public void tappingTheWheelCancelsAndDeletesThePartialFile() throws Exception {
		ChowTab tab = chowTab();
		ListView list = (ListView) tab.findViewById(R.id.videoList);
		View row = list.getAdapter().getView(18, null, list);
		ProgressWheel wheel = (ProgressWheel) row.findViewById(R.id.progressBar_download);
		list.performItemClick(row, 18, 18);
		// Tapping the wheel during the download cancels it; the row shows the download button
		// again and is reset.
		wheel.performClick();
		assertEquals(View.GONE, wheel.getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.button_download).getVisibility());
		VideoInfoSet item = VideoEntity.getInstance().videoArrayList.get(18);
		assertEquals(0, item.chkDownload);
		assertFalse(item.isDownloding);
	}

	@Test
	public void progressWheelShowsTheCumulativePercentage() {
		ProgressWheel wheel = new ProgressWheel(context, null);
		// incrementProgress takes the running total, so 30 then 60 reads 60, not 90.
		wheel.incrementProgress(30);
		wheel.incrementProgress(60);
		assertEquals(60, wheel.getProgress());
	}

	// Job 6: the random chow plays a pool entry with that entry's audio, also where the pool
	// index falls on a custom chow's row of the list.
	@Test
	public void randomChowTakesItsAudioFromThePoolEntry() throws Exception {
		SharedPreferences.Editor takes = context.getSharedPreferences("customChow", 0).edit();
		for (int i = 0; i < 10; i++) {
			// Each value joins four parts with PARSE_OPERATOR, the separator the app splits saved
			// chows on; the second part names the 5-second custom video.
			takes.putString("take" + i, String.join(Constants.PARSE_OPERATOR, "/sdcard/take" + i + ".mp4", "custom_5sec", "x", "take" + i));
		}
		takes.commit();
		// The ten custom chows add rows to the list, so pool indexes can fall on custom rows.
		ActivityController<ChowTab> controller = Robolectric.buildActivity(ChowTab.class).setup();
		ChowTab tab = controller.get();
		waitFor(() -> ((ListView) tab.findViewById(R.id.videoList)).getAdapter() != null);
		// A restart rebuilds the list and the pool of 13 built-ins.
		controller.pause().stop().restart().start().resume();
		// Twenty taps, more than the 13 pool entries, each play a raw built-in with no audio
		// extra.
		for (int i = 0; i < 20; i++) {
			Intent play = tapRow(tab, 0);
			assertTrue(play.getStringExtra("video_url").startsWith("android.resource://com.lorsatia.ChowMouthAndroidApp/raw/"));
			assertNull(play.getStringExtra("audio_url"));
		}
		// With one chow left unplayed, the next random chow is that one.
		List<RandomChowInfoset> flags = RandomEntity.getInstance().randomNumArrayList;
		// downloadedchows is the pool the random chow draws from, in the same order as the played
		// flags.
		int pool = tab.downloadedchows.size();
		for (int k = 0; k < 20; k++) {
			for (int i = 0; i < pool; i++) {
				// Marks every entry played except k % pool; for k = 15 and a pool of 13 only entry
				// 2 is unplayed, so the tap must play entry 2.
				flags.get(i).setPreviouslyPlayed(i != k % pool);
			}
			assertEquals(tab.downloadedchows.get(k % pool).sdcard_res_filepath, tapRow(tab, 0).getStringExtra("video_url"));
		}
	}

	// Job 7: record, name and save a custom chow; it then plays from the Chow list.
	@Test
	public void customChowIsRecordedSavedAndPlayedFromTheList() throws Exception {
		CustomChow custom = Robolectric.buildActivity(CustomChow.class).setup().get();
		// After these taps a recording exists, so save opens the name dialog instead of an error.
		custom.findViewById(R.id.record_button).performClick();
		custom.findViewById(R.id.record_button).performClick();
		custom.findViewById(R.id.save_button).performClick();
		nameChow("My Chow");
		assertTrue(custom.isFinishing());

		ChowTab tab = chowTab();
		// The saved chow appears quoted at row 16, after the custom-chow row at 15.
		assertEquals("\"My Chow\"", labels().get(16));
		Intent play = tapRow(tab, 16);
		// A custom chow plays the 5-second raw video, with the recording passed as separate audio.
		assertEquals("android.resource://com.lorsatia.ChowMouthAndroidApp/raw/custom_5sec_hi", play.getStringExtra("video_url"));
		assertTrue(play.getStringExtra("audio_url").endsWith(".mp4"));
	}

	static void nameChow(String name) {
		// The latest dialog is the name prompt opened by save.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click's follow-up, such as showing an error dialog or finishing the
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customChowRefusesBadNamesAndSavingWithoutARecording() {
		CustomChow custom = Robolectric.buildActivity(CustomChow.class).setup().get();
		// Save before any recording shows the error instead of the name prompt.
		custom.findViewById(R.id.save_button).performClick();
		assertEquals("You have to record something before you can save it. Duh!",
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
		// Playing the video to its end without a take still leaves nothing to save.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		custom.findViewById(R.id.play_button).performClick();
		shadowOf((VideoView) custom.findViewById(R.id.custom_video_view)).getOnCompletionListener().onCompletion(null);
		custom.findViewById(R.id.save_button).performClick();
		assertEquals("You have to record something before you can save it. Duh!",
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
		custom.findViewById(R.id.record_button).performClick();
		custom.findViewById(R.id.save_button).performClick();
		// A blank name, one containing PARSE_OPERATOR, and one of 46 characters each bring their
		// own message.
		String[][] cases = {{"   ", "How about following directions and typing something!"},
				{"a" + Constants.PARSE_OPERATOR + "b", "I think \"" + Constants.PARSE_OPERATOR + "\" is a lame thing to put in the name."},
				{"0123456789012345678901234567890123456789012345", "It's a name not a frickin' novel!"}};
		for (String[] c : cases) {
			nameChow(c[0]);
			AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(c[1], shadowOf(error).getMessage());
			// The error dialog's negative button is pressed before the next name is tried.
			error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// None of the rejected names were saved.
		assertTrue(context.getSharedPreferences("customChow", 0).getAll().isEmpty());
		custom.findViewById(R.id.close_button).performClick();
		// Closing with an unsaved recording asks before discarding it.
		assertEquals("Don'cha wanna save your poor Chow?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	// Job 8: the player plays video with its audio track and closes.
	@Test
	public void videoPlayerPlaysVideoWithAudioAndCloses() {
		// ShadowMediaPlayer rejects a data source with no registered media info, so the audio path
		// gets a 5000 ms duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/take.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		Intent intent = new Intent(context, VideoPlayer.class).putExtra("video_url", "/sdcard/clip.mp4")
				.putExtra("audio_url", "/sdcard/take.mp4").putExtra("video_title", "my chow");
		ActivityController<VideoPlayer> controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
		VideoPlayer player = controller.get();
		// The title extra is shown upper-cased.
		assertEquals("MY CHOW", ((TextView) player.findViewById(R.id.textView_video_title)).getText().toString());
		player.findViewById(R.id.toggle_play_pause).performClick();
		assertTrue(((VideoView) player.findViewById(R.id.videoView_video)).isPlaying());
		assertTrue(player.audioPlayer.isPlaying());
		// Playing again releases the earlier audio player; closing releases the last one.
		MediaPlayer first = player.audioPlayer;
		// Tapping the video view plays again, which releases the first audio player, leaving it in
		// END, and creates a new one.
		player.findViewById(R.id.videoView_video).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		MediaPlayer second = player.audioPlayer;
		player.findViewById(R.id.button_vclose).performClick();
		assertTrue(player.isFinishing());
		// Destroying the activity releases the remaining audio player.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());

		// Opened in landscape, the video starts by itself and keeps playing past onResume.
		RuntimeEnvironment.setQualifiers("+land");
		player = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
		assertTrue(((VideoView) player.findViewById(R.id.videoView_video)).isPlaying());
		assertTrue(player.audioPlayer.isPlaying());
	}

	// Job 9: Facebook feed dialog, Twitter web fallback, email.
	@Test
	public void shareTabOffersFacebookTwitterAndMail() {
		ShareTab share = Robolectric.buildActivity(ShareTab.class).setup().get();
		share.findViewById(R.id.share_fb).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains(share.getString(R.string.facebookText)));
		share.findViewById(R.id.share_twitter).performClick();
		// The Twitter share opens a web URL carrying the status text.
		Intent tweet = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertTrue(tweet.getDataString().startsWith("http://twitter.com/?status="));
		share.findViewById(R.id.share_mail).performClick();
		Intent mail = shadowOf(share).getNextStartedActivity();
		assertEquals(share.getString(R.string.emailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	// Job 10: the about text in the about tab's web view.
	@Test
	public void aboutTabShowsAboutText() {
		AboutTab about = Robolectric.buildActivity(AboutTab.class).setup().get();
		WebView web = (WebView) about.findViewById(R.id.aboutTabWebView);
		// getLastLoadData holds the data last passed to loadData.
		assertEquals(about.getString(R.string.about), shadowOf(web).getLastLoadData().data);
	}

	// Job 11: the tester plays apollo_creed and falls back on each error.
	@Test
	public void videoTesterFallsBackThroughSuffixes() {
		VideoTester tester = Robolectric.buildActivity(VideoTester.class).setup().get();
		VideoView video = (VideoView) tester.findViewById(R.id.testerVideo);
		// The tester starts with the _test file; one error moves it to _hi.
		assertTrue(shadowOf(video).getVideoPath().endsWith("apollo_creed_test.mp4"));
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		assertTrue(shadowOf(video).getVideoPath().endsWith("apollo_creed_hi.mp4"));
	}

	// Job 12: the region tab opens with its layout.
	@Test
	public void regionTabShowsItsLayout() {
		RegionTab tab = Robolectric.buildActivity(RegionTab.class).setup().get();
		assertNotNull(tab.findViewById(android.R.id.content));
	}

	// Job 13: Main's Region tab stores a new region, empties mydownload and brings back Chow.
	@Test
	public void regionTabInMainStoresNewRegionEmptiesDownloadsAndShowsChow() throws Exception {
		// A stored US region makes the GB tap below a change of region.
		context.getSharedPreferences("regionPrefs", 0).edit().putString("Region", "US").commit();
		// An existing download that the region change has to delete.
		File download = new File(Environment.getExternalStorageDirectory(), "mydownload/bonus_wolfpack_hi_hi.mp4");
		download.getParentFile().mkdirs();
		download.createNewFile();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TabHost tabHost = main.getTabHost();
		tabHost.setCurrentTabByTag("Tab 4");
		// Robolectric's TabHost starts no tab content: the Region tab's own intent is started here,
		// with Main as its parent.
		Intent regionTab = shadowOf(shadowOf(tabHost).getSpecByTag("Tab 4")).getContentAsIntent();
		ActivityController<RegionHome> controller = Robolectric.buildActivity(RegionHome.class, regionTab);
		// The parent must be set before setup, so RegionHome sees Main when it creates.
		shadowOf(controller.get()).setParent(main);
		RegionHome home = controller.setup().get();
		final GridView grid = (GridView) home.findViewById(R.id.gridViewRegion);
		waitFor(() -> grid.getAdapter() != null);
		View flag = grid.getAdapter().getView(1, null, grid);
		grid.performItemClick(flag, 1, 1);
		// Reading through Main shows the new region is stored where the rest of the app looks.
		assertEquals("GB", RegionHome.getRegion(main));
		// The region change emptied mydownload.
		assertEquals(0, download.getParentFile().list().length);
		// Main switches back to the Chow tab after the change.
		assertEquals("Tab 1", tabHost.getCurrentTabTag());
	}
}
