/*
 * Shows the club's fixtures page in an embedded WebView with back, forward, stop, refresh, share
 * and menu buttons. onCreate connects each button to the shared web view and to a single
 * ProgressDialog. The dialog is shown whenever a navigation starts and is dismissed in
 * onPageFinished. onPageFinished also turns the back and forward icons grey when there is no
 * history in that direction. shareIt sends the current page's title and URL through a chooser, and
 * the options menu starts the app's other sections.
 */
package com.galroren.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

public class FixturesActivity extends Activity {
	
	/**
	 * Set in onCreate and used by every button handler and by shareIt.
	 */
	WebView web;
	/**
	 * One dialog is reused for every load: each navigation calls show(), and only onPageFinished
	 * dismisses it.
	 */
	ProgressDialog mProgress;
	ImageButton menuButton;
	
	/**
	 * Adds nothing beyond the default configuration handling.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fixtures);
		
		final ImageButton backButton = (ImageButton) findViewById(R.id.BackButton);
		final ImageButton forwardButton = (ImageButton) findViewById(R.id.ForwardButton);
		
		web = (WebView) findViewById(R.id.webView1);
		
		// JavaScript is turned on before any URL loads, so the first page can already run its
		// scripts.
		web.getSettings().setJavaScriptEnabled(true);
		
		// A view keeps only its last click listener, so the back listener set further down
		// replaces this one.
		backButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				if(web.canGoBack() == true)
				{
					web.goBack();
					// mProgress is only assigned a few lines below, but that is enough because a
					// click cannot arrive until onCreate has returned.
					mProgress.show();
				} 
				
			}
		});	
		// Progress Dialog
		mProgress = new ProgressDialog(this);
		mProgress.setMessage("Loading....");
		mProgress.show();
		
		forwardButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				if(web.canGoForward() == true)
				{
					web.goForward();
					mProgress.show();
				}
			}
		});
		
		ImageButton stopButton = (ImageButton) findViewById(R.id.StopButton);
		stopButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				web.stopLoading();
			}
		});
		
		ImageButton refreshButton = (ImageButton) findViewById(R.id.RefreshButton);
		refreshButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				web.reload();
				mProgress.show();
			}
		});
		
		ImageButton sharingButton = (ImageButton) findViewById(R.id.ShareButton);
		sharingButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v) {
				shareIt();
			}
		});
		
		
		ImageButton menuButton = (ImageButton) findViewById(R.id.MenuButton);
		menuButton.setOnClickListener(menuButtonHandler);
		
		
		web.setWebViewClient(new WebViewClient() {
		
			
			// Opens every link inside this view instead of handing it to another app. Returning
			// true tells the WebView the load was handled here, and the dialog covers it until the
			// page finishes.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				mProgress.show();
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) 
			{
				
				// Checking first means a page that finishes while no dialog is on screen just
				// skips the dismiss.
				if(mProgress.isShowing()) {
					mProgress.dismiss();
					
				}
				
				
				// The arrow icons follow the history after each page. For example, on the first
				// page both canGoBack and canGoForward are false, so both arrows are grey.
				if(web.canGoBack()  == true) 
				{
					backButton.setImageDrawable(getResources().getDrawable(R.drawable.navigation_back));
					
				}
				
				if(web.canGoBack() == false)  
				{
					backButton.setImageDrawable(getResources().getDrawable(R.drawable.navigation_back_grey));
					
					
				}
				
				if(web.canGoForward() == true)  
				{
					forwardButton.setImageDrawable(getResources().getDrawable(R.drawable.navigation_forward));
					
				}
				
				if(web.canGoForward() == false) 
				{
					forwardButton.setImageDrawable(getResources().getDrawable(R.drawable.navigation_forward_grey));
					
					
				}
				
			}
			
		});
		
		// This is the back handler that takes effect; it moves back without showing the progress
		// dialog.
		backButton.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				if(web.canGoBack() == true)
				{
					web.goBack();
				}
			}
		});
		
		
		
		// Starts the first load; the dialog shown earlier stays up until onPageFinished.
		web.loadUrl("http://www.sampleclub.example/fixtures-results/fixtures-list/");
	}
	
	/**
	 * Opens the same options menu the menu key would, which onCreateOptionsMenu fills and
	 * onOptionsItemSelected handles.
	 */
	OnClickListener menuButtonHandler = new OnClickListener() {
		public void onClick(View v)
		{
			FixturesActivity.this.openOptionsMenu();
		    
		}
		
	};
	/**
	 * Builds a plain-text share whose body is the page title, a space, then the current URL, under
	 * a fixed subject line.
	 */
	private void shareIt() {

		String webUrl = web.getUrl();
		String webTitle = web.getTitle();
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		String shareBody = webTitle+" "+webUrl;
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,	"Check out this item from the Sample Club Mobile App");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

		// The chooser lets the user pick the target app each time instead of going straight to a
		// default.
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Each item starts its section's activity. Only Fixtures also finishes this one, so a fresh
	 * fixtures screen replaces it instead of stacking on top. Ids not listed fall through to the
	 * default handling, and that result is returned.
	 */
	@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	boolean result = true;
	        if (item.getItemId() == R.id.Fixtures) {
	        	Intent intent = new Intent(this, FixturesActivity.class);
	        	startActivity(intent);
	        	finish();
	        }
	        else if(item.getItemId() == R.id.Table)
	        {
	            Intent intent = new Intent(this, TableActivity.class);
	            startActivity(intent);
	        }
	        else if(item.getItemId() == R.id.News)
	        {
	            Intent intent = new Intent(this, MainActivity.class);
	            startActivity(intent);
	        }
	        else if(item.getItemId() == R.id.Sponsors)
	        {
	            Intent intent = new Intent(this, SponsorsActivity.class);
	            startActivity(intent);
	        }
	        else if(item.getItemId() == R.id.Social)
	        {
	            Intent intent = new Intent(this, LeitorTweetsActivity.class);
	            startActivity(intent);
	        }
	        else if(item.getItemId() == R.id.Video)
	        {
	            Intent intent = new Intent(this, HighlightsActivity.class);
	            startActivity(intent);
	       
	        }
	        else if(item.getItemId() == R.id.Live_Score)
	        {
	            Intent intent = new Intent(this, LiveScoreActivity.class);
	            startActivity(intent);
	        }
	        else
	        	result = super.onOptionsItemSelected(item);		        
	        
	        return (result);
	        
	    }
	
}
