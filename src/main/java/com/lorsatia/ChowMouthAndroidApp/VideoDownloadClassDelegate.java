package com.lorsatia.ChowMouthAndroidApp;

/**
 * Custom Interface which will inform when update the row when download is
 * completed
 */
public interface VideoDownloadClassDelegate {
	
	/**
	 * Called on the UI thread from onPostExecute with the list index of the finished download.
	 */
	void updateRowAtPosition(int position);
}
