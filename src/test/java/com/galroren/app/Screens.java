package com.galroren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the screens' tests share: the options menu, the started screens and the button art. */
final class Screens {

	private Screens() {
	}

	/** Presses the menu button and returns the options menu that it opened. */
	static Menu openMenu(Activity activity, View menuButton) {
		menuButton.performClick();
		Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL),
				ClassParameter.from(boolean.class, false));
		assertTrue((Boolean) ReflectionHelpers.getField(panel, "isOpen"));
		return ReflectionHelpers.getField(panel, "menu");
	}

	/** Picks the item of the open menu and returns the class name of the screen, held by the
	 * manifest, that it started. */
	static String pick(Activity activity, Menu menu, int itemId) {
		menu.performIdentifierAction(itemId, Menu.FLAG_PERFORM_NO_CLOSE);
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started == null) {
			return null;
		}
		assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
		return started.getComponent().getClassName();
	}

	/** The intent inside the chooser that the screen started last. */
	static Intent chosen(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static int art(View button) {
		Drawable drawable = ((ImageButton) button).getDrawable();
		return shadowOf(drawable).getCreatedFromResId();
	}
}
