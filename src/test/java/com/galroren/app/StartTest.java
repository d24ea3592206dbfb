/*
 * Starts the app the way the launcher does. It reads the package's launch intent from the
 * manifest, builds the activity that intent names, and checks that it is the fixtures screen, with
 * its title and first page.
 */
package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.galroren.android.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the phone does: the package's launch intent, from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensFixturesScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class named by the launch intent is loaded by reflection. asSubclass fails if the
		// class is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

		// The launch intent is passed in, so the activity sees the same intent the launcher would
		// send.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

		assertTrue(activity instanceof FixturesActivity);
		// The title comes from the manifest label, so a wrong label would fail here as well.
		assertEquals("Sample Club", activity.getTitle().toString());
		WebView web = activity.findViewById(R.id.webView1);
		assertEquals("http://www.sampleclub.example/fixtures-results/fixtures-list/", shadowOf(web).getLastLoadedUrl());
	}
}
