/*
 * Builds one twitter4j client when the class loads, from the consumer key and secret in
 * ConstantValues, and shares it through the single instance. getRequestToken starts the OAuth
 * sign-in with a network call to Twitter.
 */
package com.galroren.app;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Asks Twitter for an OAuth request token with the app's consumer key and secret.
 */
public class TwitterUtil {

	private static final TwitterUtil INSTANCE = new TwitterUtil();

	private final Twitter twitter;

	private TwitterUtil() {
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
		builder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);
		// The configuration is fixed here, so changes to ConstantValues only take effect when the
		// class is loaded again.
		twitter = new TwitterFactory(builder.build()).getInstance();
	}

	public static TwitterUtil getInstance() {
		return INSTANCE;
	}

	public RequestToken getRequestToken() {
		try {
			return twitter.getOAuthRequestToken();
		} catch (TwitterException e) {
			// The checked TwitterException is wrapped in an unchecked IllegalStateException, so
			// callers need no throws clause but will get a runtime failure if the request fails.
			throw new IllegalStateException(e);
		}
	}
}
