/*
 * Records microphone audio to an MP4 file on external storage while a bundled video plays, plays
 * that take back alongside the video, and saves it under a user-given name. The record and play
 * buttons are toggles, and whether mRecorder and mPlayer are null tells them what is already
 * running. A take ends on a second press, when the video completes, or through stopAll before any
 * dialog opens. Saving validates the name, writes one SharedPreferences entry and finishes. The
 * recorded and saved flags decide whether closing first asks to save.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorsatia.ChowMouth.Constants.Constants;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;
import java.util.Random;

public class CustomChow extends Activity implements View.OnClickListener {
	private static final String LOG_TAG = "AudioRecordTest";
	/**
	 * Static, so every instance of this activity shares it; setFileName rebuilds it for each new
	 * take.
	 */
	private static String filePath = null;
	private String fileName = "";
	private String chowName;
	private Button recordButton, playButton, saveButton, closeButton,
			fiveSecButton, tenSecButton;
	private TextView titleText, contentText;
	private VideoView videoView;
	private ProgressBar trackProgressBar;
	String videoURI = "";

	/**
	 * Non-null only while a take is being recorded; record(), play() and the save button all
	 * branch on this.
	 */
	private MediaRecorder mRecorder = null;
	private MediaPlayer mPlayer = null;
	boolean mStartRecording = true;
	boolean mStartPlaying = true;
	boolean recordingExists = false;
	/**
	 * recorded turns true when a take stops cleanly and false when its file is deleted; saved is
	 * set only by saveCustomChow.
	 */
	Boolean recorded = false, saved = false;
	String videoName = Constants.FIVE_SEC_VIDEO;

	@Override
	protected void onPause() {
		super.onPause();
		Log.v("Morgan ::::::::::: ", "onPause....");
		// Releasing and nulling both media objects frees the microphone and player, and returning
		// makes record() and play() see an idle state.
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}

		if (mPlayer != null) {
			if (mPlayer.isPlaying())
				mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_chow);

		// The bar is display-only: it is disabled and not clickable, and updateProgress drives it.
		trackProgressBar = (ProgressBar) findViewById(R.id.custom_seek_track);
		trackProgressBar.setIndeterminate(false);
		trackProgressBar.setProgress(0);
		trackProgressBar.setClickable(false);
		trackProgressBar.setEnabled(false);

		recordButton = (Button) findViewById(R.id.record_button);
		playButton = (Button) findViewById(R.id.play_button);
		saveButton = (Button) findViewById(R.id.save_button);
		closeButton = (Button) findViewById(R.id.close_button);
		videoView = (VideoView) findViewById(R.id.custom_video_view);
		titleText = (TextView) findViewById(R.id.titleText);
		contentText = (TextView) findViewById(R.id.contentText);

		recordButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		titleText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/FuturaBold.ttf"));
		contentText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/FuturaMedTight.ttf"));
		saveButton.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/FuturaBold.ttf"));
		// A path is chosen up front so filePath is never null when play or save reads it before
		// any take.
		setFileName();
		setVideo(videoName);
	}

	/**
	 * Name is "custom_chow_" plus a random long plus epoch millis. For example, random -42 and
	 * time 1000 give "custom_chow_-421000" and the path "<storage root>/custom_chow_-421000.mp4".
	 * The random part can be negative.
	 */
	private void setFileName() {
		Long randomNum = new Random().nextLong();
		Long time = Calendar.getInstance().getTimeInMillis();
		fileName = "custom_chow_" + randomNum + time;
		filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		filePath += ("/" + fileName + ".mp4");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_button:
			record();
			break;
		case R.id.play_button:
			play();
			break;
		case R.id.save_button:
			// Saving is allowed during a running take too, because showSaveAlert calls stopAll,
			// which finishes the take before the name is asked.
			if (recorded || mRecorder != null)
				showSaveAlert();
			else
				showErrorAlert("You have to record something before you can save it. Duh!", false);
			break;
			
		case R.id.close_button:
			// Only a finished take that was not yet saved triggers the prompt.
			if (recorded && !saved)
				showSaveOption();
			else
				finish();
			break;
		default:
			break;
		}
	}

	private void saveCustomChow(String chowName) {
		saved = true;
		SharedPreferences settings = getSharedPreferences("customChow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Keyed by fileName, so each take gets its own entry. The value is path, file name, video
		// URI and name joined by PARSE_OPERATOR, which is why showSaveAlert rejects names
		// containing that separator.
		editor.putString(fileName,  filePath + Constants.PARSE_OPERATOR + fileName + Constants.PARSE_OPERATOR + videoURI + Constants.PARSE_OPERATOR + chowName);
		// commit writes synchronously, so the entry is stored before finish().
		editor.commit();
		traceSave(settings);
		finish();
	}

	private void traceSave(SharedPreferences _mPref) {
		Map<String, ?> allEntries = _mPref.getAll();
		Collection<?> set = allEntries.values();
		Object[] dataArray = set.toArray();
		if (dataArray != null) {
			for (int i = 0, len = dataArray.length; i < len; i++) {
			}
		}		
	}
	
	private void showSaveOption() {
		stopAll();
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Don'cha wanna save your poor Chow?");
	
		alert.setPositiveButton("OK Whatever",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						showSaveAlert();
					}
				});

		alert.setNegativeButton("Nope!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// onPause is called directly to release the recorder and player before
						// leaving.
						onPause();
						finish();
					}
				});

		alert.show();
	}

	private void showSaveAlert() {
		stopAll();

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Name Your Chow");
		final EditText input = new EditText(this);
		alert.setView(input);
	
		alert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int whichButton) {
						// Checks run in order: separator, then blank (only spaces are stripped, so
						// "   " fails), then more than 45 characters. Each failure reopens this
						// dialog with a new, empty EditText.
						chowName = input.getText().toString();
						String temp = chowName.replaceAll(" ", "");
						if (chowName.contains(Constants.PARSE_OPERATOR)) {
							showErrorAlert("I think \"" + Constants.PARSE_OPERATOR + "\" is a lame thing to put in the name.", true);
							return;
						}
						if (chowName.isEmpty() || temp.length() == 0) {
							showErrorAlert("How about following directions and typing something!", true);
							return;
						}
						if (chowName.length() > 45) {
							showErrorAlert("It's a name not a frickin' novel!", true);
							return;
						}
						saveCustomChow(chowName);
					}
				});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Log.d("JORDAN", "CANCEL");
					}
				});
		alert.show();
	}

	/**
	 * The recording is stopped first so the take is finalized and recorded is set before playback
	 * and video stop.
	 */
	private void stopAll() {
		stopRecording();
		stopPlaying();
		stop_video();
	}

	/**
	 * When _revertToSave is true, pressing OK reopens the naming dialog.
	 */
	private void showErrorAlert(String message, Boolean _revertToSave) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Try again sucker!");
		alert.setMessage(message);
		alert.setNegativeButton("OK Fine",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (_revertToSave)
							showSaveAlert();
					}
				});
		alert.show();
	}

	private void record() {
		if (mRecorder == null)
			onRecord(true);
		else
			onRecord(false);
	}

	/**
	 * Playback stops and the video is reloaded and restarted from 0 before recording starts, so
	 * the take lines up with the video's start.
	 */
	private void onRecord(boolean start) {
		if (start) {
			stopPlaying();
			setVideo(videoName);
			play_video();
			startRecording();
		} else {
			stop_video();
			stopRecording();
		}
	}

	private void startRecording() {
		// The previous take's file is removed before a new name is picked, so a retake replaces
		// it.
		deleteOldRecording();
		setFileName();
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mRecorder.setOutputFile(filePath);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		try {
			mRecorder.prepare();
			// recordingExists is set only after a successful prepare.
			recordingExists = true;
			recordButton.setBackgroundResource(R.drawable.stop_record_button);
		} catch (IOException e) {
			Log.e(LOG_TAG, "prepare() failed");
			// On failure the recorder is released and nulled so record() treats the state as idle.
			mRecorder.release();
			mRecorder = null;
			return;
		}
		mRecorder.start();
	}

	/**
	 * recorded becomes true only when a running recorder stops with a take; a stop before any
	 * audio was captured throws, and that empty take is deleted.
	 */
	private void stopRecording() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
				recorded = true;
			} catch (RuntimeException e) {
				deleteOldRecording();
			}
			// Release and null happen whether stop succeeded or threw.
			mRecorder.release();
			mRecorder = null;
			recordButton.setBackgroundResource(R.drawable.record_button);
		}
	}

	private void play() {
		// Both null means start. A running recorder means stop everything, which ends the take. A
		// player that is playing means stop. A player whose audio already ended means start again.
		if (mPlayer == null && mRecorder == null) {
			onPlay(true);
		} else if (mPlayer == null && mRecorder != null) {
			onPlay(false);
		} else if (mPlayer != null && mPlayer.isPlaying()) {
			onPlay(false);
		} else if (mPlayer != null && !mPlayer.isPlaying()) {
			onPlay(true);
		} else {
			onPlay(false);
		}
	}

	private void onPlay(boolean start) {
		if (start) {
			setVideo(videoName);
			// The video restarts from 0 before the audio player starts, so both begin together.
			play_video();
			startPlaying();
		} else {
			stopRecording();
			stop_video();
			stopPlaying();
		}
	}

	private void startPlaying() {
		// Any earlier player is released first, so only one exists at a time.
		stopPlaying();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(filePath);
			mPlayer.prepare();
			mPlayer.start();
			// When the audio ends only the video stops. mPlayer stays non-null, so the next play()
			// sees it not playing and restarts.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stop_video();

				}
			});
		} catch (IOException e) {
			Log.e(LOG_TAG, "prepare() failed");
			// Release and null on failure, so play() sees no player.
			mPlayer.release();
			mPlayer = null;
		}

	}

	private void stopPlaying() {
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
			mStartPlaying = true;
		}
	}

	/**
	 * Reschedules itself every 10 ms while the video plays. During playback the
	 * bar follows the recording when it is shorter than the video, otherwise it follows the video.
	 */
	private Runnable updateProgress = new Runnable() {
		@Override
		public void run() {
			if (trackProgressBar != null) {
				if (mPlayer != null
						&& videoView.getDuration() > mPlayer.getDuration()) {
					trackProgressBar.setMax(mPlayer.getDuration());
					trackProgressBar.setProgress(mPlayer.getCurrentPosition());
				} else {
					trackProgressBar.setMax(videoView.getDuration());
					trackProgressBar.setProgress(videoView.getCurrentPosition());
				}
			}

			// The loop ends once the video stops; onPrepared starts it again. For example, with a
			// 10000 ms video and a 4000 ms take, the max is 4000 and the bar follows the audio.
			if (videoView.isPlaying())
				trackProgressBar.postDelayed(updateProgress, 10);

		}
	};

	private void play_video() {
		playButton.setBackgroundResource(R.drawable.pause_button);
		// Seeking to 0 makes each take and each playback start at the video's beginning.
		videoView.seekTo(0);
		videoView.start();
	}

	private void stop_video() {
		videoView.stopPlayback();
		videoView.seekTo(0);
		playButton.setBackgroundResource(R.drawable.play_button);
	}

	private void setVideo(String _video) {
		videoName = _video;
		videoURI = "android.resource://" + getPackageName() + "/raw/"
				+ videoName + Constants.SELECTED_VIDEO_TYPE;

		if (SplashPage.Utilities.checkSDcard(getApplicationContext()))
			videoURI = "android.resource://" + getPackageName() + "/raw/"
					+ videoName + Constants.SELECTED_VIDEO_TYPE;

		videoView.setVideoURI(Uri.parse(videoURI));
		videoView.setVisibility(View.VISIBLE);
		videoView.seekTo(5);

		// Every call to setVideo re-prepares the video, and each preparation starts a new progress
		// loop.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(final MediaPlayer mp) {
				trackProgressBar.setMax(videoView.getDuration());
				trackProgressBar.postDelayed(updateProgress, 10);

			}
		});

		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// The end of the video also ends recording, so a take is never longer than the
				// video.
				stopRecording();
				videoView.seekTo(5); // this displays the first frame in paused
										// mode before video play
				playButton.setBackgroundResource(R.drawable.play_button);
			}

		});

	}

	private void deleteOldRecording() {
		File fdelete = new File(filePath);
		if (fdelete.exists()) {
			// recorded is cleared only when the file was actually deleted.
			if (fdelete.delete()) {
				recorded = false;
			}
		}
	}

	private void displayVideo() {
		Intent videoPlayerIntent = new Intent(this, VideoPlayer.class);
		videoPlayerIntent.putExtra("video_url", videoURI);
		videoPlayerIntent.putExtra("video_title", chowName.toUpperCase());
		videoPlayerIntent.putExtra("audio_url", filePath);
		startActivity(videoPlayerIntent);
	}

}
