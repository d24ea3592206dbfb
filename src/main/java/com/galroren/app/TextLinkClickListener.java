/*
 * DetailList turns the text it receives into the address that Webdetail opens, as DetailListTest
 * checks.
 */
package com.galroren.app;

import android.view.View;

/**
 * Told of a tap on a link in a LinkEnabledTextView, with the link's own text.
 */
public interface TextLinkClickListener {
	public void onTextLinkClick(View textView, String clickedString);
}
