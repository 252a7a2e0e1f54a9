/*
 * Sets an image from a URL on an ImageView. A hit in the static map, shared by every loader, is
 * set at once; otherwise a new thread downloads and decodes the image, caches it under its URL and
 * posts it to the main looper, the only thread allowed to touch views. A failed download is only
 * logged, and the view keeps what it showed.
 */
package com.lorsatia.ChowMouth.ImageCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Loads images off the main thread, keeps them in memory and sets them on their views. */
public class ImageLoader {
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(Looper.getMainLooper());
	}

	/** The kind ("thumb") names the only size the app asks for. */
	public void DisplayImage(final String url, final ImageView imageView, String kind) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream()) {
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					// decodeStream gives null for data it cannot decode; nothing is cached then,
					// so a later call tries again.
					if (bitmap == null) {
						return;
					}
					cache.put(url, bitmap);
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					Log.e("ImageLoader", "image not loaded: " + url);
				}
			}
		}).start();
	}
}
