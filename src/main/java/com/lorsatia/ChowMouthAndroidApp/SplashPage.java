/*
 * Probes playback on a hidden VideoView by trying each suffix in Constants.VIDEO_TYPES in turn and
 * moving on after every error. It writes its choices into static Constants fields for later
 * screens. getDeviceVersion sets Constants.VIDEO_MP4 from the API level. Each probe step sets
 * Constants.SELECTED_VIDEO_TYPE, so the last suffix tried stays selected. VideoDownloadClass
 * builds file names from both fields. A first tap on the start button picks the next screen from
 * the stored region and finishes the splash. The clicked flag ignores any further taps.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.crittercism.app.Crittercism;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.lorsatia.ChowMouth.Constants.Constants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Entry screen: sets up analytics and crash reporting, probes which bundled video variant plays on
 * this device, then opens the region picker (no region stored) or Main on a tap.
 */
public class SplashPage extends Activity implements OnClickListener {

	/** Google Analytics instance */
	private GoogleAnalytics mGaInstance;
	/** Google Analytics Tracker */
	private Tracker mGaTracker;
	
	Button startButton;
	SharedPreferences region;
	VideoView video;
	/**
	 * Index into Constants.VIDEO_TYPES of the variant being probed; it only ever increases.
	 */
	int densityoffset = 0;
	/**
	 * Set on the first accepted tap so a second tap cannot launch another screen before finish
	 * takes effect.
	 */
	boolean clicked = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_page);
		
		// configure Google Analytics
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(Constants.WB_GA);
		
		Crittercism.init(getApplicationContext(), Constants.CRITTERCISM_APP_ID);
		
		// Region is stored under the key "Region"; readPrefs maps an absent key to "ND".
		region = getSharedPreferences("regionPrefs", Context.MODE_PRIVATE);
		
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(this);
		setTypeface(startButton, "fonts/FuturaHeavy.ttf");
		
		//check SDCARD
		Utilities.checkSDcard(getApplicationContext());
		
		// Called for its side effect on Constants.VIDEO_MP4; the returned API level is ignored.
		getDeviceVersion(this);
		// Starts the asynchronous probe chain; results arrive later through the prepared and error
		// listeners.
		testVideo();
	}
	
	private void clearCustomChows(){
		SharedPreferences customChow = getSharedPreferences("customChow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = customChow.edit();
		// clear removes every key in "customChow", and commit writes synchronously.
		editor.clear();
		editor.commit();
	}
	
	@Override
	public void onClick(View view){
		// Only the start button is handled; other views routed here do nothing.
		if(view == startButton){
			if(clicked == false){
	  			startClick();
	  		}
		}
	}
	
	private void getHash(){
		Log.d("ChowMouth", "GET HASH");
		try {
			Log.d("ChowMouth", "GET HASH try");
	        PackageInfo info = getPackageManager().getPackageInfo(
	                getPackageName(), 
	                PackageManager.GET_SIGNATURES);
	        for (Signature signature : info.signatures) {
	            // "SHA" is the standard JCA alias for SHA-1; a new digest is created for each
	            // signature.
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            	// Base64.DEFAULT wraps lines and ends with a newline, so the logged hash has a
	            	// trailing line break.
	            	String hash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
	                Log.d("ChowMouth", "HASH:" + hash);
	        	}
	    } catch (NameNotFoundException e1) {
	        Log.e("hash name not found", e1.toString());
	    } catch (NoSuchAlgorithmException e) {
	        Log.e("hash no such an algorithm", e.toString());
	    } catch (Exception e) {
	        Log.e("hash exception", e.toString());
	    }
	}
	
	private void startClick(){
		Log.d("ChowMouth", "SPLASH CLICK");
		clicked = true;
		// With no stored region the picker opens first.
		if (readPrefs().equals("ND")) {
			startActivity(new Intent(this, RegionHome.class).putExtra("Type", "Home"));
		} else {
			startActivity(new Intent(this, Main.class));
		}
		// Must directly follow startActivity. 0 means no enter animation; fade_out is applied to
		// the exiting splash.
		overridePendingTransition(0, android.R.anim.fade_out);
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}
	
	private String readPrefs(){
		return region.getString("Region", "ND");
	}
	
	private void clearPrefs(){
		SharedPreferences.Editor editor = region.edit();
        // Clearing removes Region too, so the next start tap would go to RegionHome.
        editor.clear();
        editor.commit();
	}
	
	private void setTypeface(TextView textView, String fontName){
		Typeface typeFace=Typeface.createFromAsset(getAssets(),fontName);
		textView.setTypeface(typeFace);
	}
	
	//get device sdk
	  public static int getDeviceVersion(Context mContext) {
			int currentapiVersion = Build.VERSION.SDK_INT;
			Log.v("currentapiVersion ::::::::::::: ", "" + currentapiVersion);
			// Example: API 15 gives "_hi.mp4", API 10 to 13 give "_lo.mp4", and API 9 or lower
			// gives "_vl.mp4".
			if (currentapiVersion >= 14) {
				Constants.VIDEO_MP4 = "_hi.mp4";
			} else if (currentapiVersion >=10) {
				Constants.VIDEO_MP4 = "_lo.mp4";
			} else {
				Constants.VIDEO_MP4 = "_vl.mp4";
			}

			return currentapiVersion;
		}	
	  
	  private void testVideo(){
		  video = (VideoView) findViewById(R.id.testVideo);
		  video.setOnPreparedListener(new OnPreparedListener(){
				@Override
				public void onPrepared(MediaPlayer mp) {
					Log.d("ChowMouth", "TEST VIDEO START");
					{
						// Starting and then pausing immediately keeps the probe from playing on;
						// the player is also muted.
						video.start();
						video.pause();
					}
						mp.setVolume(0, 0);
				}
			});
		  video.setOnErrorListener(new OnErrorListener(){
			  @Override
			  public boolean onError(MediaPlayer mp, int what, int extra)
				{
				  // The retry uses the next offset; once every VIDEO_TYPES suffix has failed, the
				  // last one stays selected.
				  densityoffset ++;
				  // Example: with three entries, errors at offsets 0 and 1 retry with 1 and 2. An
				  // error at 2 raises the offset to 3, and no further test runs.
				  if (densityoffset < Constants.VIDEO_TYPES.length) {
					  runTest();
				  }
		 		  Log.d("ChowMouth", "ERROR FALSE");
		 		  // Returning true marks the error as handled, so VideoView shows no error dialog
		 		  // and reports no completion.
		 		  return true;
				}
		  });
		  runTest();
	  }
	  
	  private void runTest(){
		  String suff = getDensitySuffix(this, densityoffset);
		  String uriPath = "android.resource://" + getPackageName() + "/raw/suck_my" + suff;
		  Log.d("ChowMouth", "PATH:" + uriPath);
		  Uri uri = Uri.parse(uriPath);
		  try{
			  video.setVideoURI(uri);
		  }catch(Exception e){
			  e.printStackTrace();
		  }
	  }
	  
	  private String getDensitySuffix(Context ctx, int offset)
	  {
		  Log.d("ChowMouth", "OFFSET:" + offset);
		  // Clamps only the lower bound; the error listener keeps the offset below
		  // VIDEO_TYPES.length.
		  int index = Math.max(0, offset);
		     
		  // Written on every probe attempt, so the global selection follows the variant currently
		  // being tried.
		  Constants.SELECTED_VIDEO_TYPE  = Constants.VIDEO_TYPES[index];
		     
		  return Constants.VIDEO_TYPES[index];
	  }
	  
	  @Override
		protected void onStart() {
			super.onStart();
			
			// Sent on every onStart, including returns to the splash before it finishes.
			mGaTracker.sendView("Home Screen");
		}
	  
	static class Utilities {
		
		//Check network connectivity
		public static boolean checkNetworkAvailable(Context c) {
			ConnectivityManager cm = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when there is no active network, which is reported
			// as false.
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isAvailable()) {
				return true;
			}
			return false;
		}

		// No network Available
		public static void NoNetwork(Context mContext, String Message) {
			// The OK listener is empty; the dialog still closes on the click.
			AlertDialog.Builder alert = new AlertDialog.Builder(mContext)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							});
			// The message is shown as the title, and the dialog has no body text.
			alert.setTitle(Message);

			alert.show();

		}
		
		public static boolean checkSDcard(Context applicationContext) {
			
			// Only MEDIA_MOUNTED counts as present; a read-only mount or an absent card returns
			// false.
			Boolean isSDPresent = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		 	if (isSDPresent == true) {

		 		Log.v("SDcard...............", "is present");
		 		return true;
		 	} else
		 	{
		 		return false;
		 	}

		}
	}
	
}
