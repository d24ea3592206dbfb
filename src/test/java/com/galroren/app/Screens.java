/*
 * Test helpers shared by the screens' tests. openMenu and pick open the options menu and report
 * which screen an item started. checkWebPageMenu, checkNavigation and checkShared run the checks
 * that are common to the fixtures and highlights screens. Calls depend on Robolectric's record of
 * started activities, which each read consumes.
 */
package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the screens' tests share: the options menu, the started screens and the web pages' buttons. */
final class Screens {

	private Screens() {
	}

	/** Presses the menu button and returns the options menu that it opened. */
	static Menu openMenu(Activity activity, View menuButton) {
		menuButton.performClick();
		// Reaches the window's options-panel state by reflection. getPanelState is asked not to
		// create a panel, so a menu button that opened nothing leaves no panel and this check
		// fails.
		Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL),
				ClassParameter.from(boolean.class, false));
		assertTrue((Boolean) ReflectionHelpers.getField(panel, "isOpen"));
		return ReflectionHelpers.getField(panel, "menu");
	}

	/** Picks the item of the open menu and returns the class name of the screen, held by the
	 * manifest, that it started. */
	static String pick(Activity activity, Menu menu, int itemId) {
		// FLAG_PERFORM_NO_CLOSE keeps the menu open, so one openMenu call serves several picks.
		menu.performIdentifierAction(itemId, Menu.FLAG_PERFORM_NO_CLOSE);
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started == null) {
			return null;
		}
		// Resolving the intent proves the manifest declares the started screen, not just that an
		// intent was sent.
		assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
		return started.getComponent().getClassName();
	}

	/**
	 * The menu of the fixtures and highlights screens: each item starts its screen, and Fixtures
	 * also finishes the screen that it leaves.
	 */
	static void checkWebPageMenu(Activity activity, View menuButton) {
		Menu menu = openMenu(activity, menuButton);
		assertEquals(MainActivity.class.getName(), pick(activity, menu, R.id.News));
		assertEquals(LeitorTweetsActivity.class.getName(), pick(activity, menu, R.id.Social));
		assertEquals(TableActivity.class.getName(), pick(activity, menu, R.id.Table));
		assertEquals(SponsorsActivity.class.getName(), pick(activity, menu, R.id.Sponsors));
		assertEquals(HighlightsActivity.class.getName(), pick(activity, menu, R.id.Video));
		assertEquals(LiveScoreActivity.class.getName(), pick(activity, menu, R.id.Live_Score));
		// Finishing cannot be undone, so Fixtures, the only item that finishes these screens, is
		// picked last.
		assertFalse(activity.isFinishing());
		assertEquals(FixturesActivity.class.getName(), pick(activity, menu, R.id.Fixtures));
		assertTrue(activity.isFinishing());
	}

	/** The intent inside the chooser that the screen started last. */
	static Intent chosen(Activity activity) {
		// The screen must have wrapped its intent in a chooser, which carries the real intent
		// under EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * Follows a link from the first page to the second, then steps back and forward and reloads with
	 * the screen's buttons: each acts on the web view, and each finished page hides the dialog and
	 * greys the arrow whose history is empty.
	 */
	static void checkNavigation(WebView web, ProgressDialog dialog, View back, View forward, View refresh,
			String first, String second) {
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Dismissing first means the isShowing() check below proves that following the link showed
		// the dialog again.
		dialog.dismiss();
		// true means the client handled the link itself, by loading it in the same view and
		// showing the dialog.
		assertTrue(client.shouldOverrideUrlLoading(web, second));
		assertEquals(second, shadowOf(web).getLastLoadedUrl());
		assertTrue(dialog.isShowing());

		// After two pushes the history sits on the second page, so back is available and forward
		// is not.
		shadowOf(web).pushEntryToHistory(first);
		shadowOf(web).pushEntryToHistory(second);
		client.onPageFinished(web, second);
		assertFalse(dialog.isShowing());
		assertEquals(R.drawable.navigation_back, art(back));
		assertEquals(R.drawable.navigation_forward_grey, art(forward));

		back.performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		// goBack has moved the shadow history to the first page, so the finished page greys back
		// and lights forward.
		client.onPageFinished(web, first);
		assertEquals(R.drawable.navigation_back_grey, art(back));
		assertEquals(R.drawable.navigation_forward, art(forward));

		forward.performClick();
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertTrue(dialog.isShowing());

		refresh.performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	/** Checks the chooser that the share button started: the page's title and address as text. */
	static void checkShared(Activity activity, WebView web, String address) {
		Intent send = chosen(activity);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Check out this item from the Sample Club Mobile App", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the page title, a space, then the address.
		assertEquals(web.getTitle() + " " + address, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Tells which drawable resource the button's image was created from, which is how the grey and
	 * normal arrows are told apart.
	 */
	private static int art(View button) {
		Drawable drawable = ((ImageButton) button).getDrawable();
		return shadowOf(drawable).getCreatedFromResId();
	}
}
