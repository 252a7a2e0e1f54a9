/*
 * Reads a video URL, an optional audio URL and a title from the launching Intent, binds the views,
 * and starts playback through play_video. The play button, screen taps and checkOrientation all
 * lead into play_video. It starts the audio player first when an audio URL is set, then loads the
 * video, and once the video is prepared it schedules updateProgress, which reposts itself every 10
 * ms while the video plays. audioPlayer is shared state: playAudio replaces it, its completion
 * stops the video, onPause stops it and onDestroy releases it. Landscape hides the controls and
 * plays at once; portrait shows them and waits for a tap.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.lorsatia.ChowMouth.Constants.Constants;
import com.lorsatia.ChowMouth.views.LandscapeVideoView;

import java.io.IOException;

/*
 * Plays a video, optionally together with a separate audio track, and shows its progress.
 */
public class VideoPlayer extends Activity {

	
	/**
	 * Views looked up in init from video_layout; onCreate runs init before any later callback such
	 * as onResume touches them.
	 */
	LandscapeVideoView mVideoView;
	ProgressBar trackProgressBar;
	Button play_pauseToggleButton;
	TextView videoTitleTextView;
	TextView instructionTextView;
	ImageView mVideoBlocker;
	
	/**
	 * Upper-cased title from the Intent, shown in portrait and sent as the analytics view name in
	 * onStart.
	 */
	String video_title;
	
	/**
	 * Empty means there is no separate audio track; play_video and onStart both treat null or
	 * empty as no audio.
	 */
	String audio_url = "";
	String video_url = "";
	
	/**
	 * Built fresh by each playAudio call; null before the first play, after a failed audio load
	 * and after onDestroy.
	 */
	MediaPlayer audioPlayer=null;
	
	private GoogleAnalytics mGaInstance;
	private Tracker mGaTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_layout);
        mGaInstance = GoogleAnalytics.getInstance(this);
        // Tracker used by onStart to record one view each time the activity starts.
        mGaTracker = mGaInstance.getTracker(Constants.WB_GA);
        mVideoBlocker = (ImageView)findViewById(R.id.videoBlocker);
        init();
    }

    /**
     * Reads the Intent extras before any view uses them, then binds views and listeners;
     * checkOrientation runs only once the title, progress and button views exist, because it
     * writes to all of them.
     */
    private void init(){
    	
    	Intent i  = getIntent();

    	// A missing extra leaves the empty-string default in place.
    	if(i.getStringExtra("video_url")!=null){
    		video_url = i.getStringExtra("video_url");
    	}
    	
	    if(i.getStringExtra("audio_url")!=null){
	    	
	    	audio_url = i.getStringExtra("audio_url");
	    }
    	
		video_title="";
		
		trackProgressBar  = (ProgressBar)findViewById(R.id.video_progress_bar);
		trackProgressBar.setProgress(0);
		trackProgressBar.setClickable(false);
		trackProgressBar.setEnabled(false);
		

		
		play_pauseToggleButton = (Button)findViewById(R.id.toggle_play_pause);
		
		video_title= i.getStringExtra("video_title").toUpperCase();

		mVideoView = (LandscapeVideoView) findViewById(R.id.videoView_video);
		// Sets a first source and a small offset; play_video later sets the URI again and seeks
		// back to 0.
		mVideoView.setVideoPath(video_url);
		mVideoView.seekTo(5);
		videoTitleTextView = (TextView)findViewById(R.id.textView_video_title);
		videoTitleTextView.setText(video_title);
		
		instructionTextView = (TextView)findViewById(R.id.videoview_text);
		
		// Applies the orientation rules once here, so in landscape playback already starts during
		// onCreate.
		checkOrientation(video_title);
		
		RelativeLayout mLayout = (RelativeLayout)findViewById(R.id.play_relative);
	    
		// The button only starts playback; pressing it while the video plays does nothing, so
		// there is no pause.
		play_pauseToggleButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				if(!mVideoView.isPlaying()) {
					play_video();
				}

			}

		});
		
		
		Button closeButton = (Button)findViewById(R.id.button_vclose);
		closeButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		
		// Layout taps play only in landscape; video and instruction taps play only in portrait.
		mLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//only allow play with tap when in landscape mode
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
					play_video();
			
				}
			}
		});
		
		mVideoView.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				//only allow play with tap when in Portrait mode
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					// Hides the blocker image over the video before it plays.
					mVideoBlocker.setVisibility(View.GONE);
					play_video();
				}
			}
		
		});
		
		instructionTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//only allow play with tap when in Portrait mode
				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
					mVideoBlocker.setVisibility(View.GONE);
					play_video();
				}
			}
		
		});
		
		setTypeface(videoTitleTextView, "fonts/FuturaMedTight.ttf");
		
		setTypeface(instructionTextView, "fonts/FuturaMedTight.ttf");
		
		setTypeface(closeButton, "fonts/FuturaBold.ttf");
    }
	
    @Override
	protected void onStop() {
		super.onStop();
		
	}

    @Override
	protected void onStart() {
		super.onStart();
		// Marks views that had a separate audio track; for example, title PASTA with audio sends
		// "Custom - PASTA".
		String appendCustom = audio_url != null && !audio_url.isEmpty() ? "Custom - " : "";
        mGaTracker.sendView(appendCustom+video_title);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Stops rather than pauses, so after a return the video starts again from the beginning
		// through onResume and play_video.
		if (mVideoView!=null && mVideoView.isPlaying()){
			mVideoView.stopPlayback();
		}
		
		
		// The stopped player stays allocated; the next playAudio releases it and builds a new one,
		// and onDestroy releases the last one.
		if(audioPlayer!=null && audioPlayer.isPlaying()){
			audioPlayer.stop();
		}
	}
   
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(audioPlayer!=null){
			audioPlayer.release();
			audioPlayer = null;
		}
	}
   
	/**
	 * An orientation other than landscape or portrait changes nothing; title is used only in
	 * portrait, while landscape clears the title text.
	 */
	private void checkOrientation(String title){
		//in landscape mode hide the controls and start playing
		
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			trackProgressBar.setVisibility(View.GONE);
			play_pauseToggleButton.setVisibility(View.GONE);
			trackProgressBar.setProgress(0);
			videoTitleTextView.setText("");
			// The guard keeps an already running video from being reloaded.
			if(!mVideoView.isPlaying()){
				play_video();
			}
		}
		else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			//show the controls and the title in portrait mode
			trackProgressBar.setVisibility(View.VISIBLE);
			trackProgressBar.setProgress(0);
			play_pauseToggleButton.setVisibility(View.VISIBLE);
			videoTitleTextView.setVisibility(View.VISIBLE);
			videoTitleTextView.setText(title);
		}
	}
	
	@Override
    protected void onResume() {
		super.onResume();
		
     	trackProgressBar.setProgress(0);
     	// Each return to the foreground resets progress and stops playback, so play_video must
     	// load the source again; in landscape checkOrientation starts it again at once.
     	mVideoView.stopPlayback();
     	checkOrientation(video_title);
	}
    
	
	
	
    /**
     * Starts the audio before the video so both tracks begin close together; the source is set
     * again on every call, so repeated taps restart playback from the start.
     */
    private void play_video() {
    	
    	if(audio_url!=null && !audio_url.isEmpty()){
    		playAudio();
    	}
    			
		instructionTextView.setVisibility(View.GONE);
		 
		// No media controller, so the only controls are the toggle button, the taps and the
		// progress bar.
		mVideoView.setMediaController(null);
		mVideoView.seekTo(0);
		
		mVideoView.setVideoURI(Uri.parse(video_url));
		Log.d("TOBIAS", "PLAY VIDEO:"+video_url );
		mVideoView.setVisibility(View.VISIBLE);
		mVideoView.start();	
        mVideoView.setOnCompletionListener(new OnCompletionListener() {
			
			public void onCompletion(MediaPlayer arg0) {
			}
		});
        // Each preparation sets the bar's maximum to the video length and starts the progress
        // loop.
        mVideoView.setOnPreparedListener(new OnPreparedListener() {
			
			public void onPrepared(MediaPlayer mp) {
				
				trackProgressBar.setMax(mVideoView.getDuration());
    			trackProgressBar.postDelayed(updateProgress, 10);
				
			}
		});
    }
    
    
    /**
     * Called when the audio track finishes, so the video ends together with the audio.
     */
    private void stop_video() {
    	mVideoView.stopPlayback();
	}
    
    // updates the progress bar from the shorter of the audio and video tracks while the video plays
    private Runnable updateProgress = new Runnable(){
    

    	public void run(){
    		if(trackProgressBar!=null){
    			// Progress follows the audio when it is shorter than the video; for example, with
    			// a 30 s video and 20 s audio the bar reaches full at 20 s, when audio completion
    			// stops the video.
    			if(audioPlayer!=null && mVideoView.getDuration() >audioPlayer.getDuration()){
    				
    				trackProgressBar.setMax(audioPlayer.getDuration());
    				trackProgressBar.setProgress(audioPlayer.getCurrentPosition());
    			}else{
    				trackProgressBar.setMax(mVideoView.getDuration());
    				trackProgressBar.setProgress(mVideoView.getCurrentPosition());
    			}
    		}
    		// The loop ends once the video stops; the next onPrepared starts it again.
    		if(mVideoView.isPlaying()){
				trackProgressBar.postDelayed(updateProgress, 10);
			}
    	}
    };
    

	private void playAudio() {
		// An earlier player is released before it is replaced, so repeated plays hold at most one
		// audio player.
		if(audioPlayer!=null){
			audioPlayer.release();
		}
		audioPlayer = new MediaPlayer();
		try {
			audioPlayer.setDataSource(audio_url);
			// prepare runs synchronously, so start is reached only once the source is ready or an
			// IOException has been thrown.
			audioPlayer.prepare();
			audioPlayer.start();

			audioPlayer.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer arg0) {
					stop_video();
				}
			});
		} catch (IOException e) {
			// A failed audio load is logged and the player dropped; the video still starts without
			// the separate track.
			Log.e("TOBIAS", "play audio failed");
			audioPlayer.release();
			audioPlayer = null;
		}
	}
	
	
	/**
	 * Loads the font from assets on each call, so each of the three calls in init creates its own
	 * Typeface.
	 */
	private void setTypeface(TextView tView,String fontName){
        Typeface typeFace = Typeface.createFromAsset(getAssets(),fontName);
        tView.setTypeface(typeFace);
    }
	
}
