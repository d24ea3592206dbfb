/*
 * Downloads and decodes the picture at a web address on a new thread for each call, then posts the
 * bitmap to the main looper, where it is set on the given ImageView. The one shared instance holds
 * no state, so calls run independently and may finish in any order.
 */
package com.galroren.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches pictures off the main thread and sets each on its ImageView.
 */
public class BitmapManager {

	private static final BitmapManager INSTANCE = new BitmapManager();

	public static BitmapManager getInstance() {
		return INSTANCE;
	}

	public void loadBitmap(final String url, final ImageView imageView) {
		// The handler is bound to the main looper whichever thread calls, because views may only
		// be changed on the main thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					mainHandler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// A failed download is only logged, and the view keeps what it showed before.
					Log.w("BitmapManager", "Could not load " + url, e);
				}
			}
		}).start();
	}
}
