package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixturesActivityTest {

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
		assertTrue(activity.mProgress.isShowing());
		assertEquals("Loading....", shadowOf(activity.mProgress).getMessage());
	}

	@Test
	public void buttonsActOnWebViewAndFinishedPagesGreyEmptyHistory() {
		WebViewClient client = shadowOf(web).getWebViewClient();
		activity.mProgress.dismiss();
		assertTrue(client.shouldOverrideUrlLoading(web, RESULTS));
		assertEquals(RESULTS, shadowOf(web).getLastLoadedUrl());
		assertTrue(activity.mProgress.isShowing());

		shadowOf(web).pushEntryToHistory(FIXTURES);
		shadowOf(web).pushEntryToHistory(RESULTS);
		client.onPageFinished(web, RESULTS);
		assertFalse(activity.mProgress.isShowing());
		assertEquals(R.drawable.navigation_back, Screens.art(activity.findViewById(R.id.BackButton)));
		assertEquals(R.drawable.navigation_forward_grey, Screens.art(activity.findViewById(R.id.ForwardButton)));

		activity.findViewById(R.id.BackButton).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		client.onPageFinished(web, FIXTURES);
		assertEquals(R.drawable.navigation_back_grey, Screens.art(activity.findViewById(R.id.BackButton)));
		assertEquals(R.drawable.navigation_forward, Screens.art(activity.findViewById(R.id.ForwardButton)));

		activity.findViewById(R.id.ForwardButton).performClick();
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertTrue(activity.mProgress.isShowing());

		activity.findViewById(R.id.RefreshButton).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void sharesTitleAndAddress() {
		activity.findViewById(R.id.ShareButton).performClick();

		Intent send = Screens.chosen(activity);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Check out this item from the Sample Club Mobile App", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(web.getTitle() + " " + FIXTURES, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuItemsStartTheirScreens() {
		Menu menu = Screens.openMenu(activity, activity.findViewById(R.id.MenuButton));

		assertEquals(MainActivity.class.getName(), Screens.pick(activity, menu, R.id.News));
		assertEquals(LeitorTweetsActivity.class.getName(), Screens.pick(activity, menu, R.id.Social));
		assertEquals(TableActivity.class.getName(), Screens.pick(activity, menu, R.id.Table));
		assertEquals(SponsorsActivity.class.getName(), Screens.pick(activity, menu, R.id.Sponsors));
		assertEquals(HighlightsActivity.class.getName(), Screens.pick(activity, menu, R.id.Video));
		assertEquals(LiveScoreActivity.class.getName(), Screens.pick(activity, menu, R.id.Live_Score));
		assertFalse(activity.isFinishing());
		assertEquals(FixturesActivity.class.getName(), Screens.pick(activity, menu, R.id.Fixtures));
		assertTrue(activity.isFinishing());
	}
}
