/*
 * Robolectric tests of DetailList, the tweet detail screen. They start it with name, message, date
 * and picture extras, then check the shown fields, the link spans and where taps on them lead, the
 * no-network alert, both paths of the tweet button, the back animation and the menu. A local HTTP
 * server serves a real PNG, so the BitmapManager download runs over a real socket.
 */
package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailListTest {

	/**
	 * Holds one link of each kind: a mention, a hashtag, an http address and a bare www address.
	 * That gives the four spans expected below.
	 */
	private static final String MESSAGE = "Well played @sampleclub in the #derby http://news.example/derby and www.club.example too";

	private HttpServer pictures;
	private Context context;

	@Before
	public void setUp() throws Exception {
		// The path is relative, so the tests must run from the module directory.
		final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/menubutton.png"));
		// Port 0 lets the system pick a free port, which start() reads back through getAddress().
		// The server is bound to loopback only.
		pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pictures.createContext("/me.png", exchange -> {
			// The exact length is sent before the body, and close() ends the exchange, so the
			// client sees a complete response.
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		pictures.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		// Delay 0 stops the server at once, so each test frees its port.
		pictures.stop(0);
	}

	/**
	 * Builds the intent with the four extras that DetailList reads. The picture address points at
	 * this test's own server port.
	 */
	private DetailList start() {
		Intent intent = new Intent(context, DetailList.class)
				.putExtra("Name", "Sample Club")
				.putExtra("Msg", MESSAGE)
				.putExtra("Data", "1 Aug 2026")
				.putExtra("Profile_Image", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/me.png");
		return Robolectric.buildActivity(DetailList.class, intent).setup().get();
	}

	@Test
	public void showsTweetWithItsLinksAndPicture() throws Exception {
		DetailList activity = start();

		assertEquals("Sample Club", ((TextView) activity.findViewById(R.id.name)).getText().toString());
		assertEquals("1 Aug 2026", ((TextView) activity.findViewById(R.id.data)).getText().toString());
		// check is the LinkEnabledTextView that DetailList made, and it sits inside the r1 layout.
		assertEquals(MESSAGE, activity.check.getText().toString());
		assertEquals(activity.findViewById(R.id.r1), activity.check.getParent());
		assertEquals(4, ((Spanned) activity.check.getText()).getSpans(0, MESSAGE.length(), ClickableSpan.class).length);

		ImageView picture = activity.findViewById(R.id.proimg);
		// The download posts its result to the main looper, which Robolectric only runs when
		// idle() is called. The loop therefore sleeps and idles up to 250 times of 20 ms, about 5
		// seconds, and stops as soon as a drawable appears.
		for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void linkTapsOpenWebdetailWithTheirAddress() {
		DetailList activity = start();
		Map<String, String> expected = new LinkedHashMap<>();
		// A mention maps to twitter.com plus the mention with its @, and a hashtag maps to a
		// Twitter search with # encoded as %23. Web addresses are passed through unchanged, even
		// without a scheme.
		expected.put("@sampleclub", "http://www.twitter.com/@sampleclub");
		expected.put("#derby", "http://www.twitter.com/search/%23derby");
		expected.put("http://news.example/derby", "http://news.example/derby");
		expected.put("www.club.example", "www.club.example");

		Spanned text = (Spanned) activity.check.getText();
		for (Map.Entry<String, String> link : expected.entrySet()) {
			// Each key appears only once in MESSAGE, so indexOf finds the link itself. "#derby" is
			// found before the "/derby" in the URL.
			int start = MESSAGE.indexOf(link.getKey());
			// Exactly one span must cover the link's first character, so no two patterns claim it.
			// The span end check that follows proves the whole link is covered.
			ClickableSpan[] spans = text.getSpans(start, start + 1, ClickableSpan.class);
			assertEquals(1, spans.length);
			assertEquals(start + link.getKey().length(), text.getSpanEnd(spans[0]));

			spans[0].onClick(activity.check);
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// the screen that its own tap started.
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Webdetail.class.getName(), opened.getComponent().getClassName());
			assertEquals(link.getValue(), opened.getStringExtra("LINK"));

			// A real Webdetail is built from the started intent, to prove the address is loaded
			// and not only passed along.
			Webdetail detail = Robolectric.buildActivity(Webdetail.class, opened).setup().get();
			WebView web = detail.findViewById(R.id.webViewdetail);
			assertEquals(link.getValue(), shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void withoutNetworkAlertShowsInsteadOfMessage() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, OSUtil.IsNetworkAvailable returns false, and DetailList shows
		// the alert instead of building its text view.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		DetailList activity = start();

		assertEquals("Internet connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// check stays null because the message view is never set up on this path.
		assertNull(activity.check);
	}

	@Test
	public void tweetButtonSharesWhenLoggedOut() {
		DetailList activity = start();

		activity.findViewById(R.id.tweet).performClick();

		Intent send = Screens.chosen(activity);
		// When logged out, the tweet button shares through a chooser with the fixed subject "CFC"
		// and the message as text.
		assertEquals("CFC", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(MESSAGE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void tweetButtonOpensTwitterWithTheMessageWhenLoggedIn() {
		// commit() writes at once, so the flag is already set when DetailList reads it during
		// start.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true).commit();
		DetailList activity = start();

		activity.findViewById(R.id.tweet).performClick();

		// DetailList saves the message under "Msg", the key that TwitterActivity reads back into
		// its status field.
		assertEquals(MESSAGE, PreferenceManager.getDefaultSharedPreferences(context).getString("Msg", null));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(TwitterActivity.class.getName(), opened.getComponent().getClassName());
		TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, opened).setup().get();
		assertEquals(MESSAGE, ((EditText) twitter.findViewById(R.id.editTextStatus)).getText().toString());
	}

	@Test
	public void backKeyLeavesWithSlideAnimation() {
		DetailList activity = start();

		activity.onBackPressed();

		assertTrue(activity.isFinishing());
		// Leaving the screen must request these two transition animations before it finishes.
		assertEquals(R.anim.slide_in_top, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void menuItemsStartTheirScreens() {
		DetailList activity = start();
		Menu menu = Screens.openMenu(activity, activity.findViewById(R.id.MenuButton));

		assertEquals(MainActivity.class.getName(), Screens.pick(activity, menu, R.id.News));
		assertEquals(FixturesActivity.class.getName(), Screens.pick(activity, menu, R.id.Fixtures));
		assertEquals(TableActivity.class.getName(), Screens.pick(activity, menu, R.id.Table));
		assertEquals(SponsorsActivity.class.getName(), Screens.pick(activity, menu, R.id.Sponsors));
		// Only Social finishes this screen, and finishing is permanent, so it is picked last.
		assertFalse(activity.isFinishing());
		assertEquals(LeitorTweetsActivity.class.getName(), Screens.pick(activity, menu, R.id.Social));
		assertTrue(activity.isFinishing());
	}
}
