/*
 * Shows a grid of region flags, lets the user pick one and stores the choice in the "regionPrefs"
 * preferences. onCreate sets up the screen and, when the network check passes, starts a
 * JSONRetriever for the regions list. onGetJSONCompleteRegion takes a region list, fills
 * regionsArray and installs the grid adapter. A tap on a flag reads the matching entry of
 * regionsArray and saves its "region" value. It then either returns to the first tab of the parent
 * Main (tab mode) or starts Main and closes this screen. getRegion reads the saved choice back.
 */
package com.lorsatia.ChowMouthAndroidApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsatia.ChowMouth.Constants.Constants;
import com.lorsatia.ChowMouth.DataHolder.Region;
import com.lorsatia.ChowMouth.ImageCache.ImageLoader;
import com.lorsatia.ChowMouth.net.JSONRetriever;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionHome extends Activity {
	GridView regionGridView;
	JSONObject jsonObject;
	/**
	 * Set by parseJSON in the same order as the adapter's list, so a grid position is also an
	 * index into this array.
	 */
	JSONArray regionsArray;
	String getTypeString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_region);
		regionGridView = (GridView) findViewById(R.id.gridViewRegion);
		// The "Type" extra picks the mode: "Tab" hides the header and makes a selection switch
		// tabs, while any other value starts Main on selection.
		getTypeString = getIntent().getStringExtra("Type");

		ImageView headerImageView = (ImageView) findViewById(R.id.headerImageview);
		if (getTypeString.equalsIgnoreCase("Tab")) {
			headerImageView.setVisibility(View.GONE);
		} else if (getTypeString.equalsIgnoreCase("Home")) {
			headerImageView.setVisibility(View.VISIBLE);
		}

		TextView selectText = (TextView) findViewById(R.id.selectText);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/FuturaMedTight.ttf");
		selectText.setTypeface(tf);
		Toast.makeText(getApplicationContext(), getTypeString, Toast.LENGTH_LONG)		.show();

		try {
			// The fetch starts only when the network check passes, so without a connection the
			// grid stays empty.
			if (SplashPage.Utilities.checkNetworkAvailable(getApplicationContext())) {
				new JSONRetriever(RegionHome.this, new HttpGet(new URI(
						"http://www.contentserver.example/transfer/regions.json")),
						1);
			}
		} catch (URISyntaxException eRegion) {
		}

		regionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
				SharedPreferences regionPrefs = getSharedPreferences(
						"regionPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = regionPrefs.edit();
				try {
					// regionsArray is null until parseJSON has run, but the grid has no adapter,
					// and so no items to tap, before then.
					JSONObject regionObject = new JSONObject(regionsArray.get(
							position).toString());
					String regionpref = regionObject.getString("region");
					mEditor.putString("Region",
							regionpref);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Tab mode wipes the downloaded files and sets Constants.isRegionChange before
				// switching the parent to its first tab. The parent must be a Main or the cast
				// fails.
				if (getTypeString.equalsIgnoreCase("Tab")) {
					clear();
					Constants.isRegionChange = true;
					mEditor.commit();
					Main mTabActivity = (Main) RegionHome.this.getParent();
					mTabActivity.getTabHost().setCurrentTab(0);

				} else {
					Intent mainIntent = new Intent(RegionHome.this, Main.class);
					RegionHome.this.startActivity(mainIntent);
					// finish the current one
					RegionHome.this.finish();
					// finish() only schedules the close, so this commit still runs after it.
					mEditor.commit();
				}
				RegionHome.getRegion(RegionHome.this);
			}
		});
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * Returns the last saved region, or "ND" when none has been stored yet.
	 */
	public static String getRegion(Context mContext) {
		SharedPreferences regionPrefs = mContext.getSharedPreferences(
				"regionPrefs", Context.MODE_PRIVATE);
		return regionPrefs.getString(
				"Region", "ND");
	}

	public void onGetJSONCompleteRegion(JSONArray json) throws IOException,
			JSONException {
		parseJSON(json);
	}

	private void parseJSON(JSONArray mArrayJSON) throws JSONException {
		int len;
		// Only the first element of the response is read; its "regions" array holds one object per
		// region, each with "region" and "language" keys.
		jsonObject = (JSONObject) mArrayJSON.get(0);
		regionsArray = jsonObject.getJSONArray("regions");
		ArrayList<Region> mRegionsList = new ArrayList<Region>();
		if (regionsArray != null) {
			len = regionsArray.length();
			for (int i = 0; i < len; i++) {
				String jsonObjString = regionsArray.get(i).toString();
				Region mRegion = new Region();
				JSONObject regionJsonObject = new JSONObject(jsonObjString);
				String regionString = regionJsonObject.getString("region");
				mRegion.setRegionString(regionString);
				String languageString = regionJsonObject.getString("language");
				mRegion.setLanguageString(languageString);
				final String flagImageNameString = "flag_" + languageString
						+ "-" + regionString + "@2x.gif";
				mRegion.setFlagImagePathString("http://www.contentserver.example/transfer/"
						+ "flags/" + flagImageNameString);
				mRegionsList.add(mRegion);
			}

			// Setting the adapter here is what makes the grid clickable, and it happens only after
			// regionsArray is assigned.
			regionGridView.setAdapter(new GridImagesAdapter(this, mRegionsList));
		}
	}

	/**
	 * Deletes only the direct entries of mydownload on external storage. File.delete fails on
	 * non-empty subfolders, so those stay in place. listFiles returns null when the folder is
	 * missing, hence the check.
	 */
	public void clear() {
		final File mydownloadsPatheFile = new File(
				Environment.getExternalStorageDirectory(),
				"mydownload");

		// Delete every file in the download folder
		File[] filesDelete = mydownloadsPatheFile.listFiles();
		if (filesDelete != null) {
			for (File f : filesDelete) {
				f.delete();
			}
		}
	}

	/**
	 * Maps each Region to one flag cell; getItem and getItemId both return the position itself.
	 */
	class GridImagesAdapter extends BaseAdapter {
		private Activity activity;
		LayoutInflater inflater = null;
		public ImageLoader imageLoader;
		ArrayList<Region> details;

		public GridImagesAdapter(Activity a, ArrayList<Region> result) {
			activity = a;
			details = result;
			inflater = (LayoutInflater) activity
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity.getApplicationContext());

		}

		@Override
		public int getCount() {
			return details.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View vi, ViewGroup parent) {

			final FlagGridViewHolder mFlagGridViewHolder;
			// A recycled cell keeps its holder in the tag, so inflation and the view lookup happen
			// once per cell.
			if (vi == null) {

				mFlagGridViewHolder = new FlagGridViewHolder();
				vi = inflater.inflate(R.layout.region_item, null);
				mFlagGridViewHolder.flagGridImageview = (ImageView) vi
						.findViewById(R.id.grid_item);
				vi.setTag(mFlagGridViewHolder);
			} else {

				mFlagGridViewHolder = (FlagGridViewHolder) vi.getTag();
			}
			Region mRegion = details.get(position);

			imageLoader.DisplayImage(mRegion.getFlagImagePathString(),
					mFlagGridViewHolder.flagGridImageview, "thumb");

			// The image view's tag records the position this cell now shows.
			mFlagGridViewHolder.flagGridImageview.setTag(position);
			return vi;
		}
	}

	/**
	 * Holds the flag view of one grid cell so getView can reuse it.
	 */
	public static class FlagGridViewHolder {
		public ImageView flagGridImageview;
	}
}
