/*
 * Downloads one video in the background and records its state on a row of the shared VideoEntity
 * list. onPreExecute marks the row as downloading (chkDownload 1) on the UI thread. doInBackground
 * streams the URL to a file and publishes integer percentages. onProgressUpdate shows them on the
 * ProgressWheel (type 0) or on the row for the list adapter (type 1). onPostExecute sets
 * chkDownload to 2 if the expected file exists and to 0 otherwise, then tells the activity to
 * refresh that row. The activity must implement VideoDownloadClassDelegate.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

import com.lorsatia.ChowMouth.Constants.Constants;
import com.lorsatia.ChowMouth.DataHolder.VideoInfoSet;
import com.lorsatia.ChowMouth.Entity.VideoEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Takes the URL as its parameter and reports progress as percentage strings; the result is the row
 * index for type 1 and null for other types.
 */
class VideoDownloadClass extends AsyncTask<String, String, Integer> {
	
	/**
	 * onPostExecute animates and resets this wheel for every type, so it must be non-null even
	 * when type is 1.
	 */
	ProgressWheel mBar;
	
	/** List adapter of ChowTab */
	ChowTab.VideoListAdapter mListAdapter;
	
	/** referene to video entity class */
	VideoEntity mEntity = VideoEntity.getInstance();
	
	/** current position of video */
	int position = 0;
	
	/** Activity that is informed when the download is finished */
	Activity activity;
	
	/**
	 * Set in the background thread and reused in the catch block to locate the file to delete.
	 */
	String name;
	
	/** Array List Of VideoInfoSet */
	ArrayList<VideoInfoSet> mArrayListVideo;
	
	/** Download mode: 0 shows progress on the wheel, 1 on the list row */
	int type;
	
	/**
	 * Chooses the storage location in storeVideo; onPostExecute checks the card state again on its
	 * own.
	 */
	boolean isExternalMemoryPresent = false;
	
	/**
	 * Parametized Constructor
	 * 
	 * @param mBar
	 * @param position
	 * @param myActivity
	 * @param madapter
	 * @param type
	 * @param isSDcard
	 */
	public VideoDownloadClass(ProgressWheel mBar, int position, Activity myActivity, 
			ChowTab.VideoListAdapter madapter, int type, boolean isSDcard) {
		
		this.mBar = mBar;
		this.position = position;
		this.activity = myActivity;
		this.mListAdapter = madapter;
		this.type = type;
		this.isExternalMemoryPresent = isSDcard;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
			// Any type other than 0 or 1 leaves the row state unchanged.
			if (type == 0) {
			mBar.setVisibility(View.VISIBLE);
			mEntity.videoArrayList.get(position).isDownloding = true;
			mEntity.videoArrayList.get(position).chkDownload = 1;
			mEntity.videoArrayList.get(position).progress = 0;
		} else if (type == 1) {
			mEntity.videoArrayList.get(position).isDownloding = true;
			mEntity.videoArrayList.get(position).chkDownload = 1;
			mEntity.videoArrayList.get(position).progress = 0;
		}
	}

	@Override
	protected Integer doInBackground(String... f_url) {
		
		// Runs on a worker thread; the other callbacks run on the UI thread.
		return storeVideo(f_url, position);
	}
	
	/**
	 * Updating progress bar
	 */
	protected void onProgressUpdate(String... progress) {
		
			if (type == 0) {
			// The published value is the cumulative percentage from 0 to 100, not a delta.
			mBar.incrementProgress(Integer.parseInt(progress[0]));
		} else if (type == 1) {
			mEntity.videoArrayList.get(position).progress = Integer.parseInt(progress[0]);
			// The percentage is stored on the shared entity so the adapter can draw it when the
			// list refreshes.
			mListAdapter.notifyDataSetChanged();
		}
		Log.d("ChowMouth", "VIDEO DOWNLOADING");
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 * **/
	protected void onPostExecute(Integer result) {

			// Runs whether the download succeeded or failed; the file check below decides the
			// final state.
			mEntity.videoArrayList.get(position).isDownloding = false;
			mEntity.videoArrayList.get(position).progress = 0;
		
		File filename;
		
		if (SplashPage.Utilities.checkSDcard(activity)) {
			
			// The expected name is filenameString + SELECTED_VIDEO_TYPE + VIDEO_MP4. chkDownload
			// becomes 2 only if the file storeVideo saved under the URL's last segment has exactly
			// this name.
			filename = new File(Environment.getExternalStorageDirectory()
	                .getAbsolutePath() + "/mydownload/" + mEntity.videoArrayList.get(position).filenameString+Constants.SELECTED_VIDEO_TYPE+Constants.VIDEO_MP4);
		} else {
			filename = new File("/data/data/com.lorsatia.ChowMouthAndroidApp/files/"+mEntity.videoArrayList.get(position).filenameString+Constants.SELECTED_VIDEO_TYPE+Constants.VIDEO_MP4);
		}
		
		if (filename.exists()) {
			mEntity.videoArrayList.get(position).chkDownload = 2;
		} else {
			mEntity.videoArrayList.get(position).chkDownload = 0;
		}
		
			((VideoDownloadClassDelegate) activity).updateRowAtPosition(position);
		
		Animation outAnimation = outToRightAnimation();
		outAnimation.setAnimationListener(new AnimationListener(){


			@Override
			public void onAnimationEnd(Animation arg0) {
				mBar.setVisibility(View.GONE);
			}


			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}


			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			

		});
		// The wheel slides off to the right and is set to GONE when the animation ends.
		mBar.startAnimation(outAnimation);
		
		mBar.setProgress(0);
	}
	
	/**
	 * Downloading file in background thread
	 * 
	 * @param f_url
	 * @return
	 */
	public Integer storeVideo(String[] f_url, int pos) {

		try {
			
			if (type == 1) {
				// The file name is the text after the last '/'. Example: ".../v/clip_hi.mp4" gives
				// "clip_hi.mp4". Type 1 takes the URL from the entity and other types from the
				// first execute argument.
				name = mEntity.videoArrayList.get(pos).videourlpathString.substring(mEntity.videoArrayList.get(pos).videourlpathString.lastIndexOf("/") + 1);
			} else {
				name = f_url[0].substring(f_url[0].lastIndexOf("/") + 1);
			}

			URL url;
			if (type == 1) {
				url = new URL(mEntity.videoArrayList.get(pos).videourlpathString);
			} else {
				url = new URL(f_url[0]);
			}
			
			InputStream input = new BufferedInputStream(url.openStream());
			// The data stream and the length come from two separate connections to the same URL.
			URLConnection connection = url.openConnection();
			connection.connect();
			// getting file length
			int lengthOfFile = connection.getContentLength();

			File mydir;
			if (isExternalMemoryPresent == false) {
				// Without external storage, this directory is created but the file is written to
				// getFilesDir() below.
				mydir = activity.getDir("users",
						Context.MODE_PRIVATE);
			} else {
				mydir = new File(Environment.getExternalStorageDirectory() + "/mydownload/");
			}
			if (!mydir.exists()) {
				mydir.mkdirs(); //Create if the dir doesn't exists
			}

			String storePath = mydir + "/" + name;

			// Output stream to write file
			OutputStream output;
			if (isExternalMemoryPresent == false) {
				output = new FileOutputStream(activity.getFilesDir() +  "/" + name);
			} else {
				output = new FileOutputStream(storePath);
			}
			
			// Copies in 1 KB chunks until read returns -1.
			byte data[] = new byte[1024];

			long total = 0;
			int count;
			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				// After this onProgressUpdate will be called
				if (lengthOfFile > 0) {
					// Example: 512,000 of 1,024,000 bytes gives 50. total is a long, so total *
					// 100 cannot overflow int for large files.
					publishProgress("" + (int) ((total * 100) / lengthOfFile));
				}

				// writing data to file
				output.write(data, 0, count);
				Log.d("ChowMouth", "WRITE:" + data);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();

		} catch (Exception e) {
			// A failed download leaves no partial file, so onPostExecute marks it as not downloaded.
			new File(isExternalMemoryPresent ? Environment.getExternalStorageDirectory() + "/mydownload/" + name : activity.getFilesDir() + "/" + name).delete();
		}
		
		// onPostExecute ignores this value and uses the position field instead.
		if(type == 1) {
			return pos;
		} else {
			return null;
		}
	}
	
	private Animation outToRightAnimation() {
        // Moves from x = 0 to one full parent width with no vertical change; fillAfter keeps the
        // view at the end position.
        Animation outtoRight = new TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, 
        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(350);
        outtoRight.setFillAfter(true);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }
}
