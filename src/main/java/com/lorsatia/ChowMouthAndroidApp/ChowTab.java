/*
 * Shows the chow video list tab. onCreate starts a JSON fetch of the stock video list, and
 * onGetJSONCompleteVideo later builds one flat list of rows in the shared
 * VideoEntity.videoArrayList, which the adapter and the item click handler both index by position.
 * Boolean flags on VideoInfoSet type each row, so a single list carries section headers, the
 * random and custom buttons, built-in raw-resource videos, saved custom chows and downloadable
 * bonus videos. A second list, downloadedchows, holds the videos that random play picks from, and
 * drawVideoList seeds the RandomEntity pool with one entry per index of it. A click opens another
 * activity, plays a video, or starts a VideoDownloadClass task, and that task redraws its row
 * through updateRowAtPosition. The last server response is kept in SharedPreferences so the list
 * can be rebuilt without a fresh reply and on restart.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.lorsatia.ChowMouth.Constants.Constants;
import com.lorsatia.ChowMouth.DataHolder.RandomChowInfoset;
import com.lorsatia.ChowMouth.DataHolder.VideoInfoSet;
import com.lorsatia.ChowMouth.Entity.RandomEntity;
import com.lorsatia.ChowMouth.Entity.VideoEntity;
import com.lorsatia.ChowMouth.net.JSONRetriever;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoDownloadClassDelegate so a download task can ask for one row to be redrawn while
 * it runs.
 */
public class ChowTab extends Activity  implements VideoDownloadClassDelegate {
	/**
	 * Pool for random play: the built-ins plus any files found in mydownload. RandomEntity entries
	 * hold indexes into this list, not positions in the visible list.
	 */
	ArrayList<VideoInfoSet> downloadedchows;
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;
	/**
	 * Display labels for the built-ins, paired by index with builtInVideoFiles.
	 * setUpOfficialVideoList reads both lists with one counter, so they must keep the same length
	 * and order.
	 */
	ArrayList <String> builtInVideoNames;
	ArrayList <String> builtInVideoFiles;
	/**
	 * Name of the preferences file that holds the last server response and the per-entry bonus
	 * JSON. The instance save method and the static save and read methods share it.
	 */
	public static final String STOCK_VIDEO_PREFS = "stockVideoPrefs"; 
	VideoListAdapter mListAdapter;
	/**
	 * True while a batch started by downloadMultiple runs. setListGraphics passes item.progress to
	 * a row's wheel only when this is set, and downloadSingle resets it to false.
	 */
	boolean isMultipleDownload = false;
	/**
	 * Holds the text of the last video entry parsed by saveBonusVideoList.
	 */
	String jsonObjString;
	/**
	 * Singleton whose videoArrayList backs both the adapter and the click handler. onCreate gives
	 * it a fresh list.
	 */
	VideoEntity mEntity = VideoEntity.getInstance();

	/** Called when the activity is first created. */
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.chow_tab);
		 // Fresh lists are made here so that makeLists can clear and refill them on every build,
		 // including the later rebuilds from onRestart.
		 mEntity.videoArrayList = new ArrayList<VideoInfoSet>();
		 downloadedchows = new ArrayList<VideoInfoSet>();
		 mGaInstance = GoogleAnalytics.getInstance(this);
		 // Initialize a Tracker.
		 mGaTracker = mGaInstance.getTracker(
				 Constants.WB_GA);
		 // If the URI is malformed, the exception is swallowed and no fetch starts. The rows are
		 // then built only when onRestart runs.
		 try {
			 HttpGet request = new HttpGet(new URI("http://media.example/videos/video_list.json"));

			 // The list is built later in onGetJSONCompleteVideo, not in onCreate.
			 new JSONRetriever(this,
					 request, 2);
		 } catch (URISyntaxException e1) {
		 }
		 // The adapter is created here but attached only in drawVideoList, after makeLists has
		 // filled the rows.
		 videoListView = (ListView) findViewById(R.id.videoList);
		 mListAdapter = new VideoListAdapter(this);
		 // Must run before any makeLists call, because setUpOfficialVideoList reads the two lists
		 // filled here.
		 setUpBuiltInVideos();
		 // clear deletes every file in the mydownload folder each time the activity is created.
		 // Later, getDownloadedVideo and the click-time file checks therefore find none of the
		 // earlier downloads.
		 clear();
	 }

	 /**
	  * Callback for the stock list fetch. A null or empty string is accepted; makeLists then falls
	  * back to the saved response.
	  */
	 public void onGetJSONCompleteVideo(String stockJsonString) throws IOException, JSONException {
		 initialSetup(stockJsonString);
	 }

	 /**
	  * Rows are built first and the click listener is attached second. The listener looks up
	  * positions in videoArrayList, so it only makes sense once that list is filled.
	  */
	 private void initialSetup(String stockJsonString) throws JSONException{
		
		 
		 makeLists(stockJsonString);
		 setupListViewClick();		
	 }
	
	 private void makeLists(String stockJsonString) throws JSONException{
		 /* If JSON call is not successfully retrieve stock videos, retrieve info from
   		* SharedPrefs*/
   		if(stockJsonString == null || stockJsonString.equalsIgnoreCase("")){
   			// Falls back to the last saved response. retreiveFromSharedPref returns an empty
   			// string when nothing was saved, which removes only the bonus section further on.
   			stockJsonString = retreiveFromSharedPref(this);
   		}
   		// makeLists runs again from onRestart, so the list and the random pool are emptied first.
   		// Without this, every row would be appended a second time.
   		mEntity.videoArrayList.clear();
   		downloadedchows.clear();
   		// Order fixes row positions: the random button, the official header, the built-ins with
   		// found downloads, the custom chow button and saved custom chows, then the bonus header and bonus videos. The click handler and adapter
   		// index videoArrayList by these positions.
   		addRandomChowButton();
   		addCategoryToVideoList(this.getString(R.string.officialChows));
   		setUpOfficialVideoList();
   		addCustomChowButton();
   		setCustomVideoList();
   		// Bonus rows need a non-empty response, an SD card, and an active Wi-Fi or mobile
   		// connection. With no connection, even a saved response adds neither the bonus header nor
   		// its rows.
   		if(stockJsonString !=""&&stockJsonString!=null && SplashPage.Utilities.checkSDcard(getApplicationContext()) && (isConnectedMobile() || isConnectedWifi())) {
   			addCategoryToVideoList(this.getString(R.string.bonusChows));
   			saveBonusVideoList(stockJsonString);
   		}
   		SplashPage.Utilities.checkSDcard(getApplicationContext());
   		// drawVideoList attaches the adapter and appends one random-pool entry for each
   		// downloadedchows index.
   		drawVideoList(mEntity.videoArrayList);
	 }
	 
	 private void setupListViewClick(){
		 videoListView.setOnItemClickListener(
				 new AdapterView.OnItemClickListener() {
					 @Override
					 public void onItemClick(
							 AdapterView<?> parent,
							 View clickedView,
							 int position, long id) {
						 // Flags are tested in a fixed order: custom button, random button,
						 // built-in, custom or puppet item, then plain video. A row with several
						 // flags takes the first branch that matches. Category headers match no
						 // branch and do nothing.
						 VideoInfoSet listItem = mEntity.videoArrayList.get(position);
						 if (listItem.isCustomChow) {
							 Intent intent = new Intent(getApplicationContext(), CustomChow.class);
							 startActivity(intent);
						 } else if (listItem.isRandomChow){
							 displayRandomVideo();
						 } else if (listItem.isBuiltIn){
							 displayBuiltInVideo(position);
						 } else if (listItem.isCustomChowItem || listItem.isPuppetChowItem){
							 // Custom and puppet items play straight from their stored
							 // videourlpathString, just like built-ins, with no file check or
							 // download.
							 displayBuiltInVideo(position);
						 } else if (!listItem.isCategory)
						 {
							 File filename;
							 // displayExistingVideo and getVideoItem build the same local path:
							 // the external mydownload folder when a card is present, else the
							 // app's files folder. All three must change together.
							 if (SplashPage.Utilities.checkSDcard(getApplicationContext()))
							{
								 filename = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/mydownload/" + listItem.filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4);
							 } else {
								 filename = new File("/data/data/com.lorsatia.ChowMouthAndroidApp/files/" + listItem.filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4);
							 }
							 ProgressWheel mProgressWheel = (ProgressWheel) clickedView.findViewById(R.id.progressBar_download);
							 // A row that is already downloading ignores taps. Cancelling goes
							 // through the wheel's own click listener set in downloadSingle.
							 if(!listItem.isDownloding)
							 {

								 // An existing file with chkDownload equal to 1 is treated as
								 // missing, as in setListGraphics, so its download starts again.
								 // With no connection and no usable file, the tap does nothing.
								 if(filename.exists() && listItem.chkDownload != 1 ){
									 displayExistingVideo(position);
								 } else if(isConnectedMobile() || isConnectedWifi()) {
									 downloadSingle(clickedView, position, filename, mProgressWheel);
								 }

							 }
						 }
					 }


				 }
				 );
	 }
	 
	 /**
	  * commit writes to storage synchronously before it returns.
	  */
	 public void saveServerResponse(String Response){
			 // The key "Response" is the one retreiveFromSharedPref reads.
			 SharedPreferences videos = getSharedPreferences(STOCK_VIDEO_PREFS, Context.MODE_PRIVATE);
		      videos.edit().putString("Response", Response).commit();
		       
	 }
	 
	 private void displayRandomVideo(){
		 // GetRandomUniqueChow picks an index into downloadedchows. After makeLists, that list
		 // holds at least the 13 built-ins.
		 GetRandomUniqueChow mChow = new GetRandomUniqueChow();
	     Intent intent = new Intent(this, VideoPlayer.class);
		 // random_num indexes downloadedchows, not the visible list; every extra comes from that entry.
		 int random_num = mChow.getRandomChowNumber(downloadedchows);
		 // sdcard_res_filepath and videourlpathString hold the same value for both kinds of pool
		 // entry: the raw-resource URI for built-ins and the absolute path for found files.
		 intent.putExtra("video_url", downloadedchows.get(random_num).sdcard_res_filepath); 
		 intent.putExtra("video_title", downloadedchows.get(random_num).videolabelString);		
		 intent.putExtra("audio_url", downloadedchows.get(random_num).audioPathString);
	     startActivity(intent);
	 }
	 
	 /**
	  * Plays straight from videourlpathString. For built-ins this is an android.resource URI into
	  * res/raw; for custom items it is the path read from the customChow preferences.
	  */
	 private void displayBuiltInVideo(int position){
		     Intent intent = new Intent(this, VideoPlayer.class);
		     Log.d("DEV_LOG", "VIDEO PATH:" + mEntity.videoArrayList.get(position).videourlpathString);
		     intent.putExtra("video_url", mEntity.videoArrayList.get(position).videourlpathString); 
		     intent.putExtra("video_title", mEntity.videoArrayList.get(position).videolabelString);
		     intent.putExtra("audio_url", mEntity.videoArrayList.get(position).audioPathString);
		     startActivity(intent);
	 }
	 
	 /**
	  * Plays the local copy, not the remote URL. The path is rebuilt from filenameString with the
	  * same storage choice as the click handler.
	  */
	 private void displayExistingVideo(int position){
		     Intent intent = new Intent(this, VideoPlayer.class); 			
			 if (SplashPage.Utilities.checkSDcard(getApplicationContext())){
			 	intent.putExtra("video_url", Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" + "mydownload" + "/" + mEntity.videoArrayList.get(position).filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4 );
			 } else {
				 intent.putExtra("video_url", "/data/data/com.lorsatia.ChowMouthAndroidApp/files/" + mEntity.videoArrayList.get(position).filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4);
			 }
			 intent.putExtra("video_title", mEntity.videoArrayList.get(position).videolabelString);
			 intent.putExtra("audio_url", mEntity.videoArrayList.get(position).audioPathString);
		     startActivity(intent);
	 }
	 
	 /**
	  * count is the row position. It selects the URL to fetch, and the cancel handler uses it to
	  * reset that row's flags.
	  */
	 private void downloadSingle(View view, final int count, final File filename, final ProgressWheel mProgressWheel){
			isMultipleDownload = false;
			
			final TextView downloadbutton = (TextView) view.findViewById(R.id.button_download);
			// The fifth argument is 0 here; downloadMultiple passes 1 and no wheel. The SD card
			// check is passed in so the task knows where the file belongs.
			final VideoDownloadClass mVideoDownloadClass = new VideoDownloadClass(mProgressWheel, count, ChowTab.this, mListAdapter, 0,SplashPage.Utilities.checkSDcard(getApplicationContext()));
			// The wheel slides in from the right while the download button is hidden, so the row
			// shows progress in place of the button.
			mProgressWheel.startAnimation(inFromRightAnimation());
			downloadbutton.setVisibility(View.GONE);
			mProgressWheel.setVisibility(View.VISIBLE);
			mVideoDownloadClass.execute(new String[]{mEntity.videoArrayList.get(count).videourlpathString});
			// Tapping the wheel cancels the download. It clears isDownloding and sets chkDownload
			// to 0, so setListGraphics and the click handler treat the row as not downloading. It
			// then shows the button again, deletes the partial file and cancels the task.
			mProgressWheel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mEntity.videoArrayList.get(count).isDownloding = false;
					mEntity.videoArrayList.get(count).chkDownload = 0;
					downloadbutton.setVisibility(View.VISIBLE);
					mProgressWheel.setVisibility(View.GONE);
					mProgressWheel.setProgress(0);
					clearFile(filename);
					mVideoDownloadClass.cancel(true);
					mProgressWheel.setProgress(0);
					mProgressWheel.stopSpinning();
				}
			});
	 }
	 
	 /**
	  * The dialog is built on getParent(), the activity that embeds this one, rather than on this
	  * activity. Choosing No only clears the batch flag.
	  */
	 private void askToDownloadMultiple(){
		 final AlertDialog.Builder alert = new AlertDialog.Builder(getParent())
		 .setPositiveButton("Yes",
				 new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int which) {
				 downloadMultiple();
			 }
		 })
		 .setNegativeButton("No",
				 new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int whichButton) {
				 isMultipleDownload = false;
			 }
		 });
		 alert.setTitle(getResources().getString(R.string.downloadMulitpleTitle));
		 alert.setMessage(getResources().getString(R.string.downloadMulitpleMessage));
		 alert.show();
	 }
	 
	 /**
	  * Starts one task per row whose file is missing from the external mydownload folder. The test
	  * looks only at file existence, not at the row flags or the SD card state. Each task gets its
	  * row index i, no wheel and an empty string.
	  */
	 private void downloadMultiple(){
		 isMultipleDownload = true;
		 File chkFile;
		 for (int i=0; i<mEntity.videoArrayList.size(); i++){
			    chkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" + "mydownload" + "/" + mEntity.videoArrayList.get(i).filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4);
				if(!chkFile.exists()) {
					VideoDownloadClass mTask = new VideoDownloadClass( null, i,ChowTab.this, mListAdapter,1,SplashPage.Utilities.checkSDcard(getApplicationContext()));
					mTask.execute(new String[]{""});
				}
		 }
	 }
	 
	 /**
	  * Fixed built-in set in display order. Each file name is the base name of a raw resource in
	  * the app package.
	  */
	 private void setUpBuiltInVideos(){
		 builtInVideoNames = new ArrayList<String>();
		 builtInVideoNames.add("\"GIMME SOME SUGAR\"");
		 builtInVideoNames.add("\"GIVE YOU SOME SUGAR\"");
		 builtInVideoNames.add("\"YOU WANNA F@%K ON ME?\"");
		 builtInVideoNames.add("\"IT'S SO GROSS\"");
		 builtInVideoNames.add("\"EASY PEASY!\"");
		 builtInVideoNames.add("\"INVINCIBLE\"");
		 builtInVideoNames.add("\"I CAN'T FEEL MY NUTS\"");	
		 builtInVideoNames.add("\"CHINESE PARADISE\"");
		 builtInVideoNames.add("\"YOU SUCK\"");
		 builtInVideoNames.add("\"YOU WANT IT LIKE A SQUIRREL\"");
		 builtInVideoNames.add("\"SUCK MY\"");
		 builtInVideoNames.add("\"TOO-DA-LOO\"");
		 builtInVideoNames.add("\"APOLLO CREED\"");
		 
		 builtInVideoFiles = new ArrayList<String>();
		 builtInVideoFiles.add("gimme_some_sugar");
		 builtInVideoFiles.add("give_you_some_sugar");
		 builtInVideoFiles.add("you_wanna_f__k_on_me");
		 builtInVideoFiles.add("its_so_gross");
		 builtInVideoFiles.add("easy_peezy_fo_sheezy_legal");
		 builtInVideoFiles.add("invincible");
		 builtInVideoFiles.add("i_cant_feel_my_nuts");	
		 builtInVideoFiles.add("chinese_paradise");
		 builtInVideoFiles.add("you_suck");
		 builtInVideoFiles.add("you_want_it_like_a_squirrel");
		 builtInVideoFiles.add("suck_my");
		 builtInVideoFiles.add("too_da_loo");
		 builtInVideoFiles.add("apollo_creed");
	 }
	  
     /**
      * Each built-in is added both as a visible row and to the random pool. The files found
      * afterwards by getDownloadedVideo go into the pool only.
      */
     public void setUpOfficialVideoList() throws JSONException{
	       for(int count=0;count<builtInVideoFiles.size();count++){
	    	  VideoInfoSet mInfoset = new VideoInfoSet();
			  mInfoset.filenameString = builtInVideoFiles.get(count);
	          mInfoset.videolabelString = builtInVideoNames.get(count);
	          // Resource URIs append SELECTED_VIDEO_TYPE without VIDEO_MP4, while download paths
	          // append both. Both fields get the same URI.
	          mInfoset.videourlpathString = "android.resource://" + getPackageName() + "/raw/" + builtInVideoFiles.get(count) + Constants.SELECTED_VIDEO_TYPE ;
	          mInfoset.sdcard_res_filepath= "android.resource://" + getPackageName() + "/raw/" + builtInVideoFiles.get(count) + Constants.SELECTED_VIDEO_TYPE ;
	          mInfoset.isBuiltIn = true;
	          mInfoset.isFromresource = true;
	          downloadedchows.add(mInfoset);
	          mEntity.videoArrayList.add(mInfoset);
	       }  
	     // Runs after the built-ins, so found files take the pool indexes that follow the 13
	     // built-in indexes.
	     getDownloadedVideo();
     }
     
     /**
      * Expects an object whose "videos" array holds entries with "label" and "path". Each kept
      * entry becomes a bonus row, and its raw JSON is stored under stock_video_ plus its array
      * index; for example, the entry at index 3 goes under stock_video_3.
      */
     private void saveBonusVideoList(String responce) throws JSONException{
    	 SharedPreferences videos = getSharedPreferences(STOCK_VIDEO_PREFS, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = videos.edit();
		// A parse error anywhere ends the loop early but keeps the rows already added. The commit
		// after the catch still stores the entries written before the failure.
		try {
					JSONObject jsonObject = new JSONObject(responce);
					JSONArray videosArray = jsonObject.getJSONArray("videos");
					int len = videosArray.length();
					//to handle the json string and parse all the objects and values
					for (int i = 0; i < len; i++) {
						jsonObjString = videosArray.get(i).toString();
						videoJsonObject = new JSONObject(jsonObjString);
						VideoInfoSet mVideo= new VideoInfoSet();
						mVideo.videolabelString = videoJsonObject.getString("label");
						String videopathString = videoJsonObject.getString("path");
						// An entry whose path would resolve outside mydownload is skipped before
						// any row or preference is written, so the stock_video_ keys can have
						// gaps.
						if (!staysInsideFolder(new File(Environment.getExternalStorageDirectory(), "mydownload"), videopathString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4)) {
							continue;
						}
						mVideo.filenameString = videopathString;
						mVideo.videourlpathString = "http://media.example/videos/" + videopathString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4;
						mVideo.sdcard_res_filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" + "mydownload" + "/" + videopathString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4;
						mVideo.isCategory = false;
						editor.putString("stock_video_" + i, videosArray.get(i).toString());
						mEntity.videoArrayList.add(mVideo);
					}
		 } catch (Exception ex) {
		 }
		 editor.commit();
     }
     
     /**
      * Resolves both paths canonically, which collapses . and .. segments, then requires the file
      * path to start with the base plus a separator. For base /sd/mydownload, the name a/../../x
      * resolves to /sd/x and fails, as would the base itself or a sibling such as mydownload2. An
      * IO error while resolving also counts as outside.
      */
     private static boolean staysInsideFolder(File base, String name) {
    	 try {
    		 String basePath = base.getCanonicalPath();
    		 String filePath = new File(base, name).getCanonicalPath();
    		 return filePath.startsWith(basePath + File.separator);
    	 } catch (IOException e) {
    		 return false;
    	 }
     }

     /**
      * Each value in the customChow preferences is one saved chow. It is split by
      * Constants.PARSE_OPERATOR into audio path, file name, video path and label, at indexes 0 to
      * 3. A value with fewer than four parts throws, and the catch then drops that value and every
      * later one. Rows follow the map's iteration order, which is not sorted.
      */
     private void setCustomVideoList(){
    	 SharedPreferences prefs = getSharedPreferences("customChow", Context.MODE_PRIVATE);
    	 try{
	 		Map<String, ?> settingsMap = prefs.getAll();
			Collection<?> settingsCollection = settingsMap.values();
			Object [] prefArray = settingsCollection.toArray();
			if (prefArray != null)
			{
				int len = prefArray.length;
				for(int i = 0; i<len; i++)
				{
					String prefLine = prefArray[i].toString();
					String [] prefStringArray = prefLine.split(Constants.PARSE_OPERATOR);
					VideoInfoSet mVideo= new VideoInfoSet();
					mVideo.videolabelString = "\"" + prefStringArray[3] + "\"";
					mVideo.videourlpathString = prefStringArray[2];
					mVideo.filenameString = prefStringArray[1];
					mVideo.audioPathString = prefStringArray[0];
					mVideo.isCustomChowItem = true;
					mEntity.videoArrayList.add(mVideo);
				}
			}
    	 }catch(Exception ex) {
		 }
     }

	 /**
	  * Header row: only the label and isCategory are set. The adapter draws it from section_item,
	  * and the click handler ignores it.
	  */
	 private void addCategoryToVideoList(String HeaderMessage) {
		 VideoInfoSet mSection = new VideoInfoSet();
		 mSection.videolabelString = HeaderMessage;
		 mSection.isCategory = true;
		 mEntity.videoArrayList.add(mSection);
	 }
	 
	 /**
	  * getItemViewType maps this row to type 1, and a click on it plays a random pool entry.
	  */
	 private void addRandomChowButton(){
		 VideoInfoSet mSection = new VideoInfoSet();
		 mSection.videolabelString = "RANDOM CHOW";
		 mSection.isRandomChow = true;
		 mEntity.videoArrayList.add(mSection);
	 }
	 
	 /**
	  * getItemViewType maps this row to type 2, and a click on it opens CustomChow.
	  */
	 private void addCustomChowButton(){
		 VideoInfoSet mSection = new VideoInfoSet();
		 mSection.videolabelString = "CREATE A CUSTOM CHOW";
		 mSection.isCustomChow = true;
		 mEntity.videoArrayList.add(mSection);
	 }
  
	@Override
	protected void onPause() {
	 super.onPause();
	}

	@Override
	protected void onStart() {
	 super.onStart();
	 
	 // Sent on every onStart, so a view is reported each time the tab becomes visible, not only on
	 // first creation.
	 mGaTracker.sendView("Chow Movie List Tab");
	}
 
	@Override
	protected void onStop() {
	 super.onStop();
	}
  
	@Override
	protected void onResume() {
		Log.d("DEV_LOG", "onResume");
		super.onResume();

	}
  
	@Override
	protected void onRestart() {
	 super.onRestart();
	 if(mListAdapter != null )
	 {
		 try {
			// Rebuilds every row from the saved response when the user returns to the tab, which
			// picks up custom chows saved in the meantime. A JSON error is swallowed and leaves
			// whatever makeLists had built before the failure.
			makeLists(retreiveFromSharedPref(this));
		} catch (JSONException e) {
		}
	     mListAdapter.notifyDataSetChanged();
	 }
	}
   
   
	/**
	 * Caches a row's child views. randomButton and customButton are filled only for button rows,
	 * and listBG only for section rows.
	 */
	public class VideoListViewHolder{
		public TextView videolabelTextView;
		public ProgressWheel downloadProgressBar;
		public TextView downloadButton;
		public ImageView listBG;
		public TextView randomButton;
		public TextView customButton;
		
	}


	 ListView videoListView;
	 JSONObject jsonObject;
	 JSONObject videoJsonObject;
	
	

	 /**
	  * Rows come straight from mEntity.videoArrayList. getItem returns the position, not the
	  * VideoInfoSet, so callers look rows up in that list themselves.
	  */
	 class VideoListAdapter extends BaseAdapter  {
		LayoutInflater inflater = null;
		Activity activity;
		  
		
		public VideoListAdapter(Activity a) {
			
			// This inflater is used only by getSectionItem; the other row builders inflate through
			// LayoutInflater.from.
			inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			activity = a;
		}
			  
	     public int getCount() {
	         return mEntity.videoArrayList.size();
	     }
		  
	     public Object getItem(int position) {
	         return position;
	     }
		  
	     public long getItemId(int position) {
	         return position;
	     }
		    
		@Override
		public View getView(int position, View vi, ViewGroup parent) {
			// Types 1 and 2 share getButtonItem, which uses the type to decide which button to
			// show.
			int type = getItemViewType(position);
			if (type == 0)return getSectionItem(position, vi);
			else if (type == 1)return getButtonItem(position, vi, type);
			else if (type == 2)return getButtonItem(position, vi, type);
			else if (type == 3)return getCustomItem(position, vi);
			return getVideoItem(position, vi);
		}
		
		 @Override
		    public int getItemViewType(int position) {
		        VideoInfoSet videoInfoSet = mEntity.videoArrayList.get(position);
		        // 0: category, 1: random button, 2: custom button, 3: custom item, 4: video
		        return videoInfoSet.isCategory ? 0 : 
		        	videoInfoSet.isRandomChow ? 1 : 
		        		videoInfoSet.isCustomChow ? 2 : 
		        		videoInfoSet.isCustomChowItem || videoInfoSet.isPuppetChowItem? 3 : 4;
		        
		    }
		 
		 @Override
		    public int getViewTypeCount() {
		        // Must match the five types getItemViewType can return, 0 to 4, so that a recycled
		        // view is only handed back to the builder of its own type.
		        return 5;
		    }
		 /**
		  * Builds a plain video row. The file path is computed here because setListGraphics needs
		  * it to decide between the wheel, the download button and the title color.
		  */
		 private View getVideoItem(int position, View vi){
			    VideoInfoSet item = mEntity.videoArrayList.get(position);
			    File filename;
			    if (SplashPage.Utilities.checkSDcard(getApplicationContext())){
					 filename = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/mydownload/" + item.filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4);
				 } else {
					 filename = new File("/data/data/com.lorsatia.ChowMouthAndroidApp/files/" + item.filenameString + Constants.SELECTED_VIDEO_TYPE + Constants.VIDEO_MP4);
				 }
			    VideoListViewHolder mHolder;
			    View mView = vi;
			    if(mView == null ) {
			        mView = LayoutInflater.from(ChowTab.this).inflate(R.layout.video_item, null);
			    }
				if(mView.getTag() == null) {
					mHolder = new VideoListViewHolder();
					mHolder.videolabelTextView = (TextView)mView.findViewById(R.id.textView_vdo_title);
					mHolder.downloadProgressBar = (ProgressWheel)mView.findViewById(R.id.progressBar_download);
					mHolder.downloadButton = (TextView)mView.findViewById(R.id.button_download);
					
		        } else {
		        	mHolder = (VideoListViewHolder) mView.getTag();
		        }
				
				mHolder.videolabelTextView.setText(item.videolabelString.toUpperCase());
				mHolder.videolabelTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/FuturaMedTight.ttf"));
				  setListGraphics(position, filename, mHolder);
		        return mView;
		    }
		 
		 private View getCustomItem(int position, View vi){
			    VideoInfoSet item = mEntity.videoArrayList.get(position);
			    VideoListViewHolder mHolder;
			    View mView = vi;
			    if(mView == null ) {
			        mView = LayoutInflater.from(ChowTab.this).inflate(R.layout.video_item, null);
			    }
				if(mView.getTag() == null) {
					mHolder = new VideoListViewHolder();
					mHolder.videolabelTextView = (TextView)mView.findViewById(R.id.textView_vdo_title);
					mHolder.downloadProgressBar = (ProgressWheel)mView.findViewById(R.id.progressBar_download);
					mHolder.downloadButton = (TextView)mView.findViewById(R.id.button_download);
					
		        } else {
		        	mHolder = (VideoListViewHolder) mView.getTag();
		        }
				
				mHolder.videolabelTextView.setText(item.videolabelString.toUpperCase());
				mHolder.videolabelTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/FuturaMedTight.ttf"));
				// Custom items have no local file, so null is passed. setListGraphics takes the
				// custom-item branch before it would read the file.
				setListGraphics(position, null, mHolder);
		        return mView;
		    }

		 private View getButtonItem(int position, View vi, Integer type){
			 VideoListViewHolder mHolder;
			 View mView = vi;
			 if(mView == null ) {
			    mView = LayoutInflater.from(ChowTab.this).inflate(R.layout.video_item, null);
			 }
			 if(mView.getTag() == null) {
				 mHolder = new VideoListViewHolder();
					mHolder.videolabelTextView = (TextView)mView.findViewById(R.id.textView_vdo_title);
					mHolder.downloadProgressBar = (ProgressWheel)mView.findViewById(R.id.progressBar_download);
					mHolder.downloadButton = (TextView)mView.findViewById(R.id.button_download);
					mHolder.randomButton = (TextView)mView.findViewById(R.id.button_random);
					mHolder.customButton = (TextView)mView.findViewById(R.id.button_custom);
					// INVISIBLE, unlike GONE, keeps the download button's space in the layout, so
					// button rows line up with video rows.
					mHolder.downloadButton.setVisibility(View.INVISIBLE);
					if(type == 1){
						mHolder.randomButton.setVisibility(View.VISIBLE);
					}
					if(type == 2){
						mHolder.customButton.setVisibility(View.VISIBLE);
						
					}
		     }else {
		        mHolder = (VideoListViewHolder) mView.getTag();
		     }
			 mHolder.videolabelTextView.setText(mEntity.videoArrayList.get(position).videolabelString);
			 mHolder.videolabelTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/FuturaMedTight.ttf"));
			 mHolder.videolabelTextView.setTextColor(Constants.WHITE_COLOR);
			 return mView;
		 }
	
		/**
		 * Only section rows store their holder with setTag, so only a recycled header view reuses
		 * its cached child views.
		 */
		private View getSectionItem(int position, View vi) {
			final VideoListViewHolder holder;
			if (vi == null) {
				holder = new VideoListViewHolder();
				vi = inflater.inflate(R.layout.section_item, null);
				holder.videolabelTextView = (TextView)vi.findViewById(R.id.textView_vdo_title);
				holder.listBG = (ImageView)vi.findViewById(R.id.listBG);
				vi.setTag(holder);
			} else {
				holder = (VideoListViewHolder) vi.getTag();
			}
		
		    holder.videolabelTextView.setText(mEntity.videoArrayList.get(position).videolabelString);
		    holder.videolabelTextView.setTag(position);
		    holder.listBG.setTag(position);
			holder.videolabelTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/FuturaMedTight.ttf"));
			
			return vi;
		}

	}
	 
	 private void drawVideoList(ArrayList<VideoInfoSet> videoList) { 
	  	 	videoListView.setAdapter(mListAdapter);
	  	 	// Each pool entry records one downloadedchows index and starts as not played. Entries
	  	 	// are appended to the shared RandomEntity list, which this method does not clear.
	  	 	final RandomEntity mRandomEntity = RandomEntity.getInstance(); 
	  	 	for (int i =0; i< downloadedchows.size(); ++i){
	  	 		RandomChowInfoset mChowInfoset = new RandomChowInfoset();
	  	 		mChowInfoset.setNum(i);
	  	 		mChowInfoset.setPreviouslyPlayed(false);
	  	 		mRandomEntity.randomNumArrayList.add(mChowInfoset);
	  	 	}
	 	 }

	 
	 /**
	  * Logs every value stored in the given preferences, one line per value.
	  */
	 private static void tracePrefs(SharedPreferences prefs) {
			
			Map<String, ?> settingsMap = prefs.getAll();
			Collection<?> settingsCollection = settingsMap.values();
			Object [] settingsArray = settingsCollection.toArray();
			if (settingsArray != null)
			{
				int len = settingsArray.length;
				for(int i = 0; i<len; i++)
				{
					Log.d("DEV_LOG", "CUSTOM SAVED:" + settingsArray[i]);
				}
			}
	  
	   }
	 
	 /**
	  * Static form for callers that have a Context but no ChowTab. It writes the same file and key
	  * that retreiveFromSharedPref reads.
	  */
	 public static  void saveServerResponse(String Response, Context mContext){
		 SharedPreferences videos = mContext.getSharedPreferences(STOCK_VIDEO_PREFS, Context.MODE_PRIVATE);
	      SharedPreferences.Editor editor = videos.edit();
	      editor.putString("Response", Response);
	       editor.commit();
	   	}
	     
	 /**
	  * Returns an empty string, not null, when nothing was saved. makeLists treats that the same
	  * as a failed fetch.
	  */
	 public static String retreiveFromSharedPref(Context mContext){
	   	 SharedPreferences videos = mContext.getSharedPreferences(STOCK_VIDEO_PREFS, Context.MODE_PRIVATE);
	   	return videos.getString("Response", "");
	 	}

     /**
      * Adds each file in mydownload to the random pool only, using its name with extension as both
      * file name and label. listFiles returns null for a missing or unreadable folder, and then
      * nothing is added. The contains test uses VideoInfoSet.equals.
      */
     private void getDownloadedVideo(){
        File cacheDir = new File(Environment.getExternalStorageDirectory(),"mydownload");
	 	File[] files = cacheDir.listFiles();
	 	if(files !=null){ 
	 		for( File f : files ){
	 		VideoInfoSet mInfoset = new VideoInfoSet();
	 		mInfoset.filenameString = f.getName();
	 		mInfoset.videolabelString = f.getName();
	 		mInfoset.videourlpathString = f.getAbsolutePath();
	 		mInfoset.sdcard_res_filepath = f.getAbsolutePath();
	 		mInfoset.isBuiltIn = false;
	 		if(!downloadedchows.contains(mInfoset))downloadedchows.add(mInfoset);
	 		}
	 	}    
	 	}

	/**
	 * Redraws one row in place. The child index is the position minus the first visible position;
	 * for example, row 12 with row 10 at the top is child 2. For an off-screen row, getChildAt
	 * returns null and getView builds a detached view, so the visible list does not change.
	 */
	@Override
	public void updateRowAtPosition(final int position){
	    int visiblePosition = videoListView.getFirstVisiblePosition();
	    View view = videoListView.getChildAt(position - visiblePosition);
	    videoListView.getAdapter().getView(position, view, videoListView);
	}
	
	
	/**
	 * Chooses the title color and whether the wheel or the download button shows. Built-ins show
	 * neither, button and header rows show the button, custom items show neither, and plain videos
	 * depend on the file and chkDownload.
	 */
	private void setListGraphics( int position, File filename, VideoListViewHolder mHolder){
		VideoInfoSet item = mEntity.videoArrayList.get(position);
		Log.v("is file present", "file nane "+ filename);
		
		  if(item.isBuiltIn) {
			  mHolder.downloadProgressBar.setVisibility(View.GONE);
			  mHolder.downloadButton.setVisibility(View.GONE);
			  mHolder.videolabelTextView.setTextColor(Constants.WHITE_COLOR);
			  
		  }else if (item.isCustomChow || item.isRandomChow || item.isCategory){
				mHolder.downloadProgressBar.setVisibility(View.GONE);
				mHolder.downloadButton.setVisibility(View.VISIBLE);
			}else if ( item.isCustomChowItem || item.isPuppetChowItem){
				mHolder.videolabelTextView.setTextColor(Constants.WHITE_COLOR);
				mHolder.downloadProgressBar.setVisibility(View.GONE);
				mHolder.downloadButton.setVisibility(View.GONE);
			} else { 
				setTextColorByDownloadStatus(mHolder, item, filename);
				// A missing file, or an existing one with chkDownload 1, shows the wheel while
				// downloading and the button otherwise. Any other existing file shows neither,
				// because it is ready to play.
				if(!filename.exists() ){
					if(item.isDownloding == true ){
						mHolder.downloadProgressBar.setVisibility(View.VISIBLE);
						mHolder.downloadButton.setVisibility(View.GONE);
						if(isMultipleDownload == true){
							// In batch mode, item.progress is passed to the wheel on each redraw,
							// since batch tasks are started without a wheel of their own.
							mHolder.downloadProgressBar.incrementProgress(item.progress);
						}
					} else {
						mHolder.downloadProgressBar.setVisibility(View.GONE);
					    mHolder.downloadButton.setVisibility(View.VISIBLE);
					}
				} else if (filename.exists() && item.chkDownload == 1 ) {
					if(item.isDownloding == true ){
						mHolder.downloadProgressBar.setVisibility(View.VISIBLE);
						mHolder.downloadButton.setVisibility(View.GONE);
						if(isMultipleDownload == true){
							mHolder.downloadProgressBar.incrementProgress(item.progress);
						}
					} else {
						mHolder.downloadProgressBar.setVisibility(View.GONE);
					    mHolder.downloadButton.setVisibility(View.VISIBLE);
					}
				} else {
					mHolder.downloadProgressBar.setVisibility(View.GONE);
					mHolder.downloadButton.setVisibility(View.GONE);
					
				}
			}
	}
	
	/**
	 * White when the file exists and chkDownload is anything but 1; the first test covers 2
	 * explicitly. Otherwise grey. For example, chkDownload 1 with the file present stays grey, and
	 * chkDownload 0 with no file is grey.
	 */
	private void setTextColorByDownloadStatus(VideoListViewHolder mHolder, VideoInfoSet item, File file ){
		 if(item.chkDownload == 2 && file.exists()){
      	   mHolder.videolabelTextView.setTextColor(Constants.WHITE_COLOR);
         }else if (item.chkDownload != 1 && file.exists()){
      	   mHolder.videolabelTextView.setTextColor(Constants.WHITE_COLOR);
         } else {
      	   mHolder.videolabelTextView.setTextColor(Constants.GREY_COLOR);
         } 
	}
	
	/**
	 * Deletes a partly written download. The result of delete is ignored.
	 */
	public void clearFile(File filename){
		   if(filename.exists() ){
		  		filename.delete();
		   }
	}
	
	
	/**
	 * Deletes every entry directly inside the external mydownload folder. File.delete removes a
	 * subfolder only if it is empty, and a missing folder gives null from listFiles, so nothing
	 * happens.
	 */
	public void clear(){
		 File cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/" + "mydownload");
		 File[] files = cacheDir.listFiles();
		 if(files !=null){ 
		 	for( File f : files ){
		 		f.delete();
		 	}
		 	}
		
	}
	 /**
	  * getActiveNetworkInfo returns null when no network is active; both callers check for that.
	  */
	 private NetworkInfo getNetworkInfo(){
         ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
         return cm.getActiveNetworkInfo();
	 }
	 
	 private boolean isConnectedWifi(){
         NetworkInfo info = getNetworkInfo();
         return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
	 }
	 
	 private boolean isConnectedMobile(){
         NetworkInfo info = getNetworkInfo();
         return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
	 }
	
	 
	 /**
	  * Slides the view from one parent width to the right into place, over 250 ms after a 350 ms
	  * delay, slowing as it arrives.
	  */
	 private Animation inFromRightAnimation() {
	 	Animation inFromRight = new TranslateAnimation(
		Animation.RELATIVE_TO_PARENT,+ 1.0f, Animation.RELATIVE_TO_PARENT,
		0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,Animation.RELATIVE_TO_PARENT,
		0.0f );
		 	inFromRight.setDuration(250);
		 	inFromRight.setStartOffset(350);
		 	inFromRight.setInterpolator(new DecelerateInterpolator()); 
		 	return inFromRight; 
	 }   
	
	 
	
	 
}
