/*
 * Builds a web view with JavaScript on, which inflates its own screen layout and puts itself into
 * that layout's main_content frame. Callers therefore show getLayout(), not the view itself.
 */
package com.galroren.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.galroren.android.reader.R;

/**
 * A WebView with JavaScript on, placed in the main_content frame of its own layout, which also
 * holds the video navigation buttons.
 */
public class HTML5WebView extends WebView {

	private View mLayout;

	public HTML5WebView(Context context) {
		super(context);
		// The layout is inflated with no parent, so nothing shows until the caller attaches it.
		// HighlightsActivityTest expects it as the first child of the content view.
		mLayout = LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
		FrameLayout content = (FrameLayout) mLayout.findViewById(R.id.main_content);
		// From here on the view has a parent, so it can only be shown through the layout, not
		// added to another container.
		content.addView(this);
		getSettings().setJavaScriptEnabled(true);
	}

	public View getLayout() {
		return mLayout;
	}
}
