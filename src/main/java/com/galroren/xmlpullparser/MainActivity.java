/*
 * Shows the main layout with no further logic. Each tested menu's News item starts this screen.
 */
package com.galroren.xmlpullparser;

import android.app.Activity;
import android.os.Bundle;

import com.galroren.android.reader.R;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}
}
