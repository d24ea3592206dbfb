package com.galroren.app;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that turns each @mention, #hashtag and web address of its text into a link, and
 * hands the link's text to its TextLinkClickListener when tapped.
 */
public class LinkEnabledTextView extends TextView {

	/**
	 * Each pattern is run over the whole text in turn. Matches from different patterns are not
	 * checked for overlap, so one stretch of text could carry two spans.
	 */
	private static final Pattern[] LINK_PATTERNS = {
			Pattern.compile("@\\w+"), Pattern.compile("#\\w+"), Patterns.WEB_URL };

	private TextLinkClickListener mListener;

	public LinkEnabledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTextLinkClickListener(TextLinkClickListener listener) {
		mListener = listener;
	}

	/**
	 * Every match becomes a ClickableSpan that carries its own matched text, and the spanned text
	 * replaces the view's text. DetailListTest's sample message, with one mention, one hashtag,
	 * one http address and one bare www address, yields four spans.
	 */
	public void gatherLinksForText(String text) {
		SpannableString linkableText = new SpannableString(text);
		for (Pattern pattern : LINK_PATTERNS) {
			Matcher m = pattern.matcher(text);
			while (m.find()) {
				final String clickedString = m.group();
				linkableText.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View textView) {
						// The listener is read at tap time, not when the span is made, so
						// setOnTextLinkClickListener may be called before or after
						// gatherLinksForText. A tap with no listener set would fail here.
						mListener.onTextLinkClick(textView, clickedString);
					}
				}, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		setText(linkableText);
	}
}
