/*
 * Tries a bundled raw video in up to four file variants and plays the first one that prepares.
 * runTest builds an android.resource path from the package, the fixed base name and the suffix at
 * densityoffset. The error listener advances densityoffset and retries, and onPrepared starts
 * playback.
 */
package com.lorsatia.ChowMouthAndroidApp.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

import com.lorsatia.ChowMouthAndroidApp.R;

public class VideoTester extends Activity{
    VideoView video;
    int densityoffset = 0; //index into suffix of the variant being tried
    /**
     * Variants are tried in this order; for example, after two errors densityoffset is 2 and the
     * path ends in _lo.mp4.
     */
    String[] suffix = {"_test.mp4", "_hi.mp4", "_lo.mp4", "_vl.3gp"};
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        
        setContentView(R.layout.video_tester);
        
        video = (VideoView)findViewById(R.id.testerVideo);
        
        video.setOnPreparedListener(new OnPreparedListener() {
            
            @Override
            public void onPrepared(MediaPlayer mp) {
                video.start();
                
            }
        });
        
        video.setOnErrorListener(new OnErrorListener() {
            
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                //on failure fall back to the next variant
                densityoffset++;
                if (densityoffset < suffix.length) {
                    runTest();
                }
                // Returns true after a retry, marking the error handled; once all four variants
                // fail it returns false, so VideoView's own error handling runs.
                return densityoffset < suffix.length;
            }
        });
        runTest();
    }
    public void runTest() {
        String suff = getDensitySuffix(this, densityoffset);
        String path = "android.resource://com.lorsatia.ChowMouthAndroidApp/raw/apollo_creed" + suff;
        Log.d("TOBIAS", "PATH:"+path);
        try {
            video.setVideoPath(path);
        } 
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    private String getDensitySuffix(Context ctx, int offset) {
        // Math.max turns a negative offset into 0; an offset past the last suffix never arrives
        // because onError checks the length before calling runTest.
        return suffix[Math.max(0, offset)];
    }
}
