/*
 * Robolectric tests of HighlightsActivity. Its HTML5WebView loads the video channel page inside
 * the view's own layout, and the buttons in that layout drive navigation, sharing and the menu.
 * The back key steps back through web history before it leaves the screen.
 */
package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.galroren.android.reader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighlightsActivityTest {

	private static final String VIDEOS = "https://www.youtube.com/user/SampleClubOfficial?app=mobile";
	private static final String CLIP = "https://www.youtube.com/watch?v=clip";

	private HighlightsActivity activity;
	private HTML5WebView web;
	private View layout;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(HighlightsActivity.class).setup().get();
		// live_video is the activity's HTML5WebView. Its buttons live in getLayout(), not in the
		// activity's own layout.
		web = activity.live_video;
		layout = web.getLayout();
	}

	@Test
	public void loadsVideoPageInsideItsOwnLayout() {
		assertEquals(VIDEOS, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(activity.mProgress.isShowing());
		// The content view must hold the web view's layout, and the web view must sit in that
		// layout's main_content frame.
		assertSame(layout, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(layout.findViewById(R.id.main_content), web.getParent());
	}

	@Test
	public void videoButtonsActOnWebView() {
		Screens.checkNavigation(web, activity.mProgress, layout.findViewById(R.id.BackButtonVideo),
				layout.findViewById(R.id.ForwardButtonVideo), layout.findViewById(R.id.RefreshButtonVideo), VIDEOS, CLIP);
	}

	@Test
	public void forwardWithoutHistoryLeavesNoDialog() {
		// The dialog is dismissed first, so that a later isShowing() can only come from the
		// forward click.
		activity.mProgress.dismiss();

		layout.findViewById(R.id.ForwardButtonVideo).performClick();

		// With no forward history, the click neither calls goForward nor shows the dialog.
		assertEquals(0, shadowOf(web).getGoForwardInvocations());
		assertFalse(activity.mProgress.isShowing());
	}

	@Test
	public void backKeyStepsBackThenLeaves() {
		// Two history entries leave the view on CLIP with VIDEOS behind it. The first back press
		// calls goBack, which reaches the first entry. The second press finds no history left, so
		// the screen finishes without another goBack.
		shadowOf(web).pushEntryToHistory(VIDEOS);
		shadowOf(web).pushEntryToHistory(CLIP);

		activity.onBackPressed();

		assertFalse(activity.isFinishing());
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		activity.onBackPressed();

		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void sharesTitleAndAddress() {
		layout.findViewById(R.id.ShareButtonVideo).performClick();

		Screens.checkShared(activity, web, VIDEOS);
	}

	@Test
	public void menuItemsStartTheirScreens() {
		Screens.checkWebPageMenu(activity, layout.findViewById(R.id.MenuButtonVideo));
	}
}
