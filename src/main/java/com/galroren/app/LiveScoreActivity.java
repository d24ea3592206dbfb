/*
 * Shows the live_score layout with no further logic. The fixtures and highlights menus start it
 * from their Live_Score item.
 */
package com.galroren.app;

import android.app.Activity;
import android.os.Bundle;

import com.galroren.android.reader.R;

public class LiveScoreActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_score);
	}
}
