/*
 * The message arrives through the default shared preferences rather than through an intent extra,
 * so DetailList must write "Msg" before it starts this screen.
 */
package com.galroren.app;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.galroren.android.reader.R;

/**
 * Shows the message that DetailList saved under "Msg" in the default preferences.
 */
public class TwitterActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter);

		EditText status = (EditText) findViewById(R.id.editTextStatus);
		// When no message has been saved, the default "" leaves the status field empty.
		status.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("Msg", ""));
	}
}
