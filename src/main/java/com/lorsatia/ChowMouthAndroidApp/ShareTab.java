/*
 * Shows a share screen with three buttons and sends a fixed promotional message through Facebook,
 * Twitter or email. The Facebook button opens a feed dialog through fbfeed. The Twitter button
 * asks the PackageManager which activities accept a plain-text ACTION_SEND and launches the
 * official Twitter posting activity directly if one is found. Otherwise it opens a twitter.com
 * status URL in a browser. The email button prefers a Gmail-like handler and otherwise leaves the
 * intent for the system to resolve. The analytics tracker is created in onCreate and used in
 * onStart, which always runs after it.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.lorsatia.ChowMouth.Constants.Constants;

import java.util.List;

public class ShareTab extends Activity {
	/**
	 * Used only by postFacebookMessage; fbfeed creates its own separate instance.
	 */
	final Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/** Google Analytics */
	private GoogleAnalytics mGaInstance;

	private Tracker mGaTracker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_tab);
		/** google analytics instance */
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(Constants.WB_GA);
		
		// Each call loads the font from assets again, so the three labels get three separate
		// Typeface objects.
		setTypeface((TextView)findViewById(R.id.facebook_text), "fonts/FuturaMedTight.ttf");	
		setTypeface((TextView)findViewById(R.id.twitter_text), "fonts/FuturaMedTight.ttf");	
		setTypeface((TextView)findViewById(R.id.mail_text), "fonts/FuturaMedTight.ttf");
		
		// Facebook Story
		findViewById(R.id.share_fb).setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				ShareTab.this.fbfeed();
			}
		});
		//Twitter
		findViewById(R.id.share_twitter).setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				
				// This intent is only used as a query template; a fresh intent with an explicit
				// component is built for the actual launch.
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.twitterText));
				i.setType("text/plain");
				boolean done = false;
				PackageManager pm = getApplicationContext().getPackageManager();
				// Flags 0 returns every matching activity, not only those in CATEGORY_DEFAULT.
				List<ResolveInfo> matches = pm.queryIntentActivities(i, 0);
				
				final int n = matches.size();
				//look for twitter
				findTwitterClient();
			    for (int i2 = 0; i2 < n; i2++) {
			        ResolveInfo info = matches.get(i2);
			        String className = info.activityInfo.name;
			        // Matches by exact activity class name, so other Twitter clients and other
			        // activities of the same app fall through to the web fallback.
			        if ("com.twitter.android.PostActivity".equals(className)) {
			            final ComponentName name = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
			            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			            intent.addCategory(Intent.CATEGORY_LAUNCHER);
			            // FLAG_ACTIVITY_NEW_TASK is required because the launch goes through the
			            // application context rather than this Activity.
			            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			            intent.setComponent(name);
			            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.twitterText));
						getApplicationContext().startActivity(intent);
						
			            done = true;
			            // Stops at the first match, so at most one activity is launched.
			            break;
			        }
			    }
			    //if twitter is not available use web
				if (!done){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Uri.encode percent-encodes the text so spaces and symbols survive in the
					// status query parameter.
					intent.setData(Uri.parse("http://twitter.com/?status=" + Uri.encode("testing" +getResources().getString(R.string.twitterText))));
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.share_mail).setOnClickListener(new OnClickListener(){
			public void onClick(View v){
				final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		        
		        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.emailSubject));
		        emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.emailText));

		        emailIntent.setType("text/plain");

		        final PackageManager pm = getPackageManager();
		        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
		        ResolveInfo best = null;

		        for (final ResolveInfo info : matches) {
		                // The loop has no break, so when several handlers match, the last one in
		                // the query result wins.
		                if ((info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")))
		                {
		                        best = info;
		                }

		        }

		        // With no match the intent stays implicit, and the system picks a handler or shows
		        // its chooser.
		        if (best != null) {
		                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		        }
		        startActivity(emailIntent);
				
			}
		});
	}
	/*
	 * Tries to find any Twitter capable intent that exists on the phone.
	 */
	public Intent findTwitterClient() {
	    // The outer loop runs over these prefixes, so their order, not the order of the query
	    // result, decides which client wins.
	    final String[] twitterApps = {
	        "com.twitter.android",
	        "com.twidroid",
	        "com.handmark.tweetcaster",
	        "com.thedeck.android" };
	    Intent tweetIntent = new Intent();
	    tweetIntent.setType("text/plain");
	    final PackageManager packageManager = getPackageManager();
	    // The intent has a type but no action; MATCH_DEFAULT_ONLY limits results to activities
	    // declaring CATEGORY_DEFAULT.
	    List<ResolveInfo> list = packageManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

	    for (int i = 0; i < twitterApps.length; i++) {
	        for (ResolveInfo resolveInfo : list) {
	            String p = resolveInfo.activityInfo.packageName;
	            // startsWith also accepts packages that extend a listed name, such as any package
	            // beginning with "com.twidroid".
	            if (p != null && p.startsWith(twitterApps[i])) {
	            	tweetIntent.setPackage(p);
	                return tweetIntent;
	            }
	        }
	    }
	    // Returned when no installed package starts with any listed prefix.
	    return null;
	}
	
	private void postFacebookMessage(){
		// Every exception is caught and printed, so a failed request never reaches the caller.
		try {

	        facebook.request("me");

	        Bundle parameters = new Bundle();
	        parameters.putString("link", "https://play.google.com/store/apps/details?id=com.lorsatia.ChowMouthAndroidApp");
	        parameters.putString("message", getResources().getString(R.string.facebookText));
	        parameters.putString("description", getResources().getString(R.string.facebookDescription));
	        parameters.putString("picture", "http://media.example/share/fbshare.png");

	        // Sends the bundle as a POST to the user's feed; the response is the raw body string.
	        String response = facebook.request("me/feed", parameters, "POST");
	        if (response != null && !response.equals(""))
	        {
		        response.equals("false");
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	private  void setTypeface(TextView textView, String fontName) {
		Typeface typeFace = Typeface.createFromAsset(getAssets(), fontName);
		textView.setTypeface(typeFace);
	}
	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every onStart, so each return to this tab records another "Share Tab" view.
		mGaTracker.sendView("Share Tab");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void fbfeed()
	{
		// This local instance shadows the field, so the dialog does not use the field's state.
		Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
		
		Bundle params = new Bundle();
		params.putString("link", "https://play.google.com/store/apps/details?id=com.lorsatia.ChowMouthAndroidApp");
        params.putString("message", getResources().getString(R.string.facebookText));
        
        params.putString("description",	getResources().getString(R.string.facebookText));
        params.putString("picture", "http://media.example/share/fbshare.png");
		
		// All four callbacks are empty, so the result of the dialog, including cancel and error,
		// is not acted on.
		facebook.dialog(this, "feed", params, new DialogListener(){
			public void onComplete(Bundle values){
				
				}
			public void onFacebookError(FacebookError e) {
			}
			public void onError(DialogError e) {}
			public void onCancel() {}
		});
	}
	
}
