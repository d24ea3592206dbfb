/*
 * Robolectric tests of FixturesActivity. Its web view must open the fixtures page with JavaScript
 * on and the loading dialog showing. The navigation buttons, sharing and the menu are checked
 * through the shared Screens helpers.
 */
package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galroren.android.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixturesActivityTest {

	/**
	 * FIXTURES is the page loaded at start. RESULTS is only used as the second page that
	 * checkNavigation follows a link to.
	 */
	private static final String FIXTURES = "http://www.sampleclub.example/fixtures-results/fixtures-list/";
	private static final String RESULTS = "http://www.sampleclub.example/fixtures-results/results/";

	private FixturesActivity activity;
	private WebView web;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(FixturesActivity.class).setup().get();
		web = activity.findViewById(R.id.webView1);
	}

	@Test
	public void loadsFixturesWithLoadingDialog() {
		assertEquals(FIXTURES, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		// mProgress is the activity's loading dialog. It is already showing once setup() has
		// loaded the first page.
		assertTrue(activity.mProgress.isShowing());
		assertEquals("Loading....", shadowOf(activity.mProgress).getMessage());
	}

	@Test
	public void buttonsActOnWebViewAndFinishedPagesGreyEmptyHistory() {
		Screens.checkNavigation(web, activity.mProgress, activity.findViewById(R.id.BackButton),
				activity.findViewById(R.id.ForwardButton), activity.findViewById(R.id.RefreshButton), FIXTURES, RESULTS);
	}

	@Test
	public void sharesTitleAndAddress() {
		activity.findViewById(R.id.ShareButton).performClick();

		Screens.checkShared(activity, web, FIXTURES);
	}

	@Test
	public void menuItemsStartTheirScreens() {
		Screens.checkWebPageMenu(activity, activity.findViewById(R.id.MenuButton));
	}
}
