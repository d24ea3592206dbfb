/*
 * Single-screen activity whose onCreate inflates its layout, then points the WebView in it at a
 * URL from the launching intent.
 */
package com.galroren.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.galroren.android.reader.R;

/**
 * Shows the address passed in the "LINK" extra.
 */
public class Webdetail extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wevdetail);

		// Must follow setContentView, since before the layout is set findViewById has no views to
		// search and returns null.
		WebView web = (WebView) findViewById(R.id.webViewdetail);
		web.loadUrl(getIntent().getStringExtra("LINK"));
	}
}
