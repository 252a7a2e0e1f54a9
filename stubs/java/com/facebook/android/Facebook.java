// Stand-in for the old Facebook Android SDK (not served here): the feed dialog shows the post it
// was given; requests have no service to reach.
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.IOException;

/**
 * Imitates the old Facebook SDK: each request throws IOException rather than calling the Graph
 * API, and dialog shows an alert that only calls onComplete or onCancel.
 */
public class Facebook {
	private final String appId;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		throw new IOException("No Facebook service to reach for " + graphPath);
	}

	public void dialog(Context context, String action, final Bundle parameters, final DialogListener listener) {
		new AlertDialog.Builder(context)
				.setTitle("Facebook " + action + " (" + appId + ")")
				.setMessage(parameters.getString("message") + "\n" + parameters.getString("link"))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onComplete(parameters);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				})
				.show();
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
