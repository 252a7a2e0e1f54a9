package com.lorsatia.ChowMouth.net;

import android.app.Activity;
import android.util.Log;

import com.lorsatia.ChowMouthAndroidApp.ChowTab;
import com.lorsatia.ChowMouthAndroidApp.RegionHome;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a JSON document off the main thread and hands it to the activity on the main thread:
 * type 1 as a JSONArray to RegionHome, type 2 as a String to ChowTab.
 */
public class JSONRetriever {

	public JSONRetriever(final Activity activity, final HttpGet request, final int type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = "";
				// The JVM's proxy settings (http.proxyHost, http.proxyPort) are honoured.
				try {
					HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						try (InputStream in = connection.getInputStream()) {
							body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
						}
					}
				} catch (Exception e) {
					Log.e("JSONRetriever", "request failed: " + e);
				}
				final String result = body;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						deliver(activity, type, result);
					}
				});
			}
		}).start();
	}

	private static void deliver(Activity activity, int type, String body) {
		try {
			if (type == 1 && !body.isEmpty()) {
				((RegionHome) activity).onGetJSONCompleteRegion(new JSONArray(body));
			} else if (type == 2) {
				// An empty body makes ChowTab fall back to the saved response.
				if (!body.isEmpty()) {
					((ChowTab) activity).saveServerResponse(body);
				}
				((ChowTab) activity).onGetJSONCompleteVideo(body);
			}
		} catch (Exception e) {
			Log.e("JSONRetriever", "response not handled: " + e);
		}
	}
}
