/*
 * Robolectric tests of ContactActivity. Filling in the feedback form and pressing send must start
 * a chooser that wraps an email intent built from the fields, and each options-menu item must
 * start its screen. Screens supplies the helpers for opening the menu, picking items and
 * unwrapping the chooser.
 */
package com.galroren.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.Spinner;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	private ContactActivity activity;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so its layout is inflated
		// and the button listeners are set before any test clicks.
		activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
	}

	@Test
	public void sendOpensEmailChooserWithTheForm() {
		((EditText) activity.findViewById(R.id.EditTextName)).setText("Ann Lee");
		((EditText) activity.findViewById(R.id.EditTextEmail)).setText("ann@mail.example");
		((EditText) activity.findViewById(R.id.EditTextPhone)).setText("0123 456");
		((EditText) activity.findViewById(R.id.EditTextFeedbackBody)).setText("I was hurt at the match.");
		((Spinner) activity.findViewById(R.id.SpinnerFeedbackType)).setSelection(3);

		activity.findViewById(R.id.ButtonSendFeedback).performClick();

		Intent email = Screens.chosen(activity);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] {"claim@firm.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("A new message from Ann Lee <ann@mail.example>", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is built as: the message, a blank line, the claim sentence with the chosen
		// feedback type, another blank line, then the call-back sentence with the phone number.
		assertEquals("I was hurt at the match.\n\nI am interested in making a claim about "
				+ activity.getString(R.string.feedbacktype4)
				+ "\n\nPlease call me back on the following number 0123 456", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuItemsStartTheirScreens() {
		Menu menu = Screens.openMenu(activity, activity.findViewById(R.id.MenuButton));

		assertEquals(MainActivity.class.getName(), Screens.pick(activity, menu, R.id.News));
		assertEquals(SocialActivity.class.getName(), Screens.pick(activity, menu, R.id.Social));
		assertEquals(FixturesActivity.class.getName(), Screens.pick(activity, menu, R.id.Fixtures));
		assertEquals(TableActivity.class.getName(), Screens.pick(activity, menu, R.id.Table));
		// The Video item starts nothing here, so pick returns null.
		assertNull(Screens.pick(activity, menu, R.id.Video));
		// isFinishing never turns back to false once it is true. The check for not finishing must
		// therefore come before Sponsors, the only item that finishes this screen.
		assertFalse(activity.isFinishing());
		assertEquals(SponsorsActivity.class.getName(), Screens.pick(activity, menu, R.id.Sponsors));
		assertTrue(activity.isFinishing());
	}
}
