/*
 * TwitterUtil builds its client from the two consumer values. DetailListTest stores true under the
 * preference key so that DetailList's tweet button takes its logged-in path.
 */
package com.galroren.app;

/**
 * The app's Twitter credentials and the preference key of the Twitter sign-in. The owner puts the
 * app's own consumer key and secret here.
 */
public class ConstantValues {
	public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	public static final String PREFERENCE_TWITTER_IS_LOGGED_IN = "TWITTER_IS_LOGGED_IN";
}
