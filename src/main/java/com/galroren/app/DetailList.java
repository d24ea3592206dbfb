/*
 * Shows one post passed in through intent extras (name, message, data and profile image) and
 * renders the message as a clickable-link view placed under the data line. The link view and the
 * tweet button are set up only when a network is available and both Twitter consumer values are
 * non-blank; otherwise an alert is shown. Link taps reach onTextLinkClick, which builds a Twitter
 * or web address and opens it in Webdetail. The tweet button either offers a share chooser or,
 * when the logged-in preference is set, stores the message under "Msg" in the default shared
 * preferences and starts TwitterActivity.
 */
package com.galroren.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hintdesk.core.activities.AlertMessageBox;
import com.hintdesk.core.util.OSUtil;
import com.hintdesk.core.util.StringUtil;
import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import twitter4j.auth.RequestToken;

public class DetailList extends Activity implements
TextLinkClickListener {
	String m1;
	Button b2;
	Bundle bs;
	String img, nb;
	TextView name,data,msg;
	ImageView proimg;
	Button tweet;
	TextLinkClickListener mListener;
	private ArrayList<Hyperlink> listOfLinks;

	private SpannableString linkableText;

	LinkEnabledTextView check; 
	
	ImageButton menuButton;
	View.OnClickListener menuButtonHandler = new View.OnClickListener() {
	    public void onClick(View v) {
	        openOptionsMenu();
	    }
	};


	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.detaillist);
		RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.r1);
		RelativeLayout.LayoutParams params;
        menuButton = (ImageButton) findViewById(R.id.MenuButton);
        menuButton.setOnClickListener(menuButtonHandler);

        tweet=(Button) findViewById(R.id.tweet);
		proimg=(ImageView) findViewById(R.id.proimg);
		name=(TextView) findViewById(R.id.name);
		msg=(TextView) findViewById(R.id.msg);
		data=(TextView) findViewById(R.id.data);
	
		bs=getIntent().getExtras();
		name.setText(bs.getString("Name"));
		nb=bs.getString("Msg");
		data.setText(bs.getString("Data"));

		img=bs.getString("Profile_Image");
		// The profile image named by the "Profile_Image" extra is loaded into the image view
		// through the shared BitmapManager instance.
		BitmapManager.getInstance().loadBitmap(img, proimg);



		if (!OSUtil.IsNetworkAvailable(getApplicationContext())) {
			AlertMessageBox.Show(DetailList.this, "Internet connection", "A valid internet connection can't be established", AlertMessageBox.AlertMessageBoxIcon.Info);
		} else if (StringUtil.isNullOrWhitespace(ConstantValues.TWITTER_CONSUMER_KEY)
				|| StringUtil.isNullOrWhitespace(ConstantValues.TWITTER_CONSUMER_SECRET))	{
			AlertMessageBox.Show(DetailList.this, "Twitter oAuth infos", "Please set your twitter consumer key and consumer secret",
					AlertMessageBox.AlertMessageBoxIcon.Info);
		} else {		
			// Permits every operation on this thread under StrictMode, so disk or network access
			// from the UI thread is not flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
			StrictMode.setThreadPolicy(policy);

			check = new LinkEnabledTextView(this, null);
			// Link taps from this view are routed to this activity's onTextLinkClick.
			check.setOnTextLinkClickListener(this);
			check.gatherLinksForText(nb);
			check.setTextColor(Color.GRAY);
			check.setLinkTextColor(Color.BLUE);
			
			// make sure the links respond to clicks
			MovementMethod m = check.getMovementMethod();
			// ClickableSpans only receive taps under a LinkMovementMethod, so one is installed if
			// the view's current method is a different kind or is absent.
			if ((m == null || !(m instanceof LinkMovementMethod)) && check.getLinksClickable()) {
				check.setMovementMethod(LinkMovementMethod.getInstance());
			}
			// The link view is left-aligned with the data view and sits directly below it.
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.data);
			params.addRule(RelativeLayout.BELOW, R.id.data);

			mainlayout.addView(check, params);

			tweet.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					// The flag defaults to false, so a missing preference leads to the share
					// chooser.
					if (!sharedPreferences
							.getBoolean(
									ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN,
									false)) {					
						shareApp(DetailList.this);
					} else {
						m1=bs.getString("Msg");
						SharedPreferences.Editor ed = sharedPreferences.edit();
						ed.putString("Msg", m1);
						// commit writes synchronously, so "Msg" is stored before TwitterActivity
						// starts and reads it.
						ed.commit();
						Intent i = new Intent(DetailList.this, TwitterActivity.class);
						startActivity(i);
					}
				}

			});
		}
	}

	/**
	 * The subject is fixed and the text is the "Msg" extra; the chooser is started from the given
	 * context rather than from this activity.
	 */
	public void shareApp(Context mContext) {
		m1=bs.getString("Msg");
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);		 
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "CFC");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, m1);
		mContext.startActivity(Intent.createChooser(sharingIntent, "Share Using..."));		 
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// The transition is set after finishing, so the exit uses the slide-in-top and
		// slide-out-bottom animations.
		overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored; returning from another activity only applies the
		// left-right slide transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}	

	/** 
	 * Initialize the contents of the Activity's standard options menu.  
	 * You should place your menu items in to <var>menu</var>.  
	 * */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	/** Called when an options item has been selected. */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		if (item.getItemId() == R.id.News) {
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.Social) {
			// Unlike ContactActivity, Social opens LeitorTweetsActivity and finishes this screen,
			// while the other branches leave it on the back stack.
			Intent intent = new Intent(this, LeitorTweetsActivity.class);
			startActivity(intent);
			finish();			
		} else if (item.getItemId() == R.id.Fixtures) {
			Intent i = new Intent(this, FixturesActivity.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.Table) {
			Intent i = new Intent(this, TableActivity.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.Sponsors) {
			Intent i = new Intent(this, SponsorsActivity.class);
			startActivity(i);
		} else {
			// If we did not handle it, call super
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	public void onTextLinkClick(View textView, String clickedString) {

		Log.v("Hyperlink clicked is :: " + clickedString, "Hyperlink clicked is :: "+clickedString);
		if(clickedString.contains("@")){
			String mentionScheme = "http://www.twitter.com/"+ clickedString;
			Log.d("MentionScheme", mentionScheme);
			Intent i = new Intent(getApplicationContext(), Webdetail.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// setFlags replaces the whole flag set, so after these three calls the intent carries
			// only FLAG_ACTIVITY_NO_HISTORY.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.putExtra("LINK", mentionScheme);

			startActivity(i);

		}
		else if(clickedString.contains("#")){


			String hashtagScheme = "http://www.twitter.com/search/"+ clickedString.replaceAll("#", "%23");
			Log.d("HASHTAG", hashtagScheme);
			Intent i = new Intent(getApplicationContext(), Webdetail.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.putExtra("LINK", hashtagScheme);

			startActivity(i);
		}
		else if(clickedString.contains("http")||clickedString.contains("https")){
			Log.d("WEBURL",clickedString);
			Intent i = new Intent(getApplicationContext(), Webdetail.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.putExtra("LINK", clickedString);

			startActivity(i);
		}
		else{


			// Any other tapped text is passed to Webdetail unchanged as the link.
			Intent i = new Intent(getApplicationContext(), Webdetail.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			i.putExtra("LINK", clickedString);

			startActivity(i);
		}
	}
	/**
	 * Walks every match of the pattern in order and records its text, a clickable span and its
	 * offsets; for example, a hashtag pattern run on "go #cfc now" gives start 3, end 7 and text
	 * "#cfc".
	 */
	private final void gatherLinks(ArrayList<Hyperlink> links,
			Spannable s, Pattern pattern) {
		// Matcher matching the pattern
		Matcher m = pattern.matcher(s);

		while (m.find()) {
			int start = m.start();
			int end = m.end();
			Hyperlink spec = new Hyperlink();
			spec.textSpan = s.subSequence(start, end);
			spec.span = new InternalURLSpan(spec.textSpan.toString());
			spec.start = start;
			spec.end = end;
			links.add(spec);
		}
	}

	/**
	 * Holds the matched text and, when tapped, passes it to mListener's onTextLinkClick together
	 * with the tapped view.
	 */
	public class InternalURLSpan extends ClickableSpan {
		private String clickedSpan;

		public InternalURLSpan(String clickedString) {
			clickedSpan = clickedString;
		}
		@Override
		public void onClick(View textView) {
			mListener.onTextLinkClick(textView, clickedSpan);
		}
	}

	/**
	 * One matched link: start is inclusive and end exclusive, following Matcher's offsets.
	 */
	class Hyperlink {
		CharSequence textSpan;
		InternalURLSpan span;
		int start;
		int end;
	}

	/**
	 * Fetches a Twitter request token off the UI thread, then on the UI thread opens that token's
	 * authentication URL in a browser through ACTION_VIEW.
	 */
	class TwitterAuthenticateTask extends AsyncTask<String, String, RequestToken> {

		@Override
		protected RequestToken doInBackground(String... params) {
			return TwitterUtil.getInstance().getRequestToken();
		}

		@Override
		protected void onPostExecute(RequestToken requestToken) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL()));
			startActivity(intent);
		}
	}
}
