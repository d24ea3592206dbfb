/*
 * Shows the club's video channel in an HTML5WebView whose layout supplies both the page and the
 * toolbar buttons. onCreate starts the load, makes that layout the content view, and then finds
 * the back, forward, stop, refresh, share and menu buttons inside it. Those buttons drive the view
 * and one ProgressDialog. A WebViewClient keeps links in the view, shows the dialog on each
 * navigation, and when a page finishes it dismisses the dialog and greys out an arrow that has no
 * history. The Back key and the pause and resume lifecycle are passed to the view, and the options
 * menu opens the app's other sections.
 */
package com.galroren.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

public class HighlightsActivity extends Activity {
	
	
	/**
	 * Supplies the browsing view and, through getLayout(), the container that holds the toolbar
	 * buttons.
	 */
	HTML5WebView live_video;
	ProgressDialog mProgress;
	ImageButton menuButton;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		live_video = new HTML5WebView(this);
		
		// The dialog is shown before the first load starts and is dismissed in onPageFinished.
		mProgress = new ProgressDialog(this);
		mProgress.setMessage("Loading....");
		mProgress.show();
		
		live_video.loadUrl("https://www.youtube.com/user/SampleClubOfficial?app=mobile");
		
		
		
		// The buttons below are searched for inside this same layout, so it must be the one that
		// contains them.
		setContentView(live_video.getLayout());
	
				
		final ImageButton fwdbtn = (ImageButton) live_video.getLayout().findViewById(R.id.ForwardButtonVideo);
		final ImageButton backbtn = (ImageButton) live_video.getLayout().findViewById(R.id.BackButtonVideo);
		
		// A view keeps only its last click listener, so the back listener set further down
		// replaces this one.
		backbtn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				if(live_video.canGoBack() == true)
				{
					live_video.goBack();
					mProgress.show();
				} 
				
			}
		});	
		
		fwdbtn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				if(live_video.canGoForward() == true)
				{
					live_video.goForward();
					mProgress.show();
				}
			}
		});
		
		ImageButton stpbtn = (ImageButton) live_video.getLayout().findViewById(R.id.StopButtonVideo);
		stpbtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				live_video.stopLoading();
			}
		});
		
		ImageButton rfrshbtn = (ImageButton) live_video.getLayout().findViewById(R.id.RefreshButtonVideo);
		rfrshbtn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				live_video.reload();
				mProgress.show();
			}
		});
		
		ImageButton sharebtn = (ImageButton) live_video.getLayout().findViewById(R.id.ShareButtonVideo);
		sharebtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				shareIt();
			}
		});
		
		// This is the back handler that takes effect; it moves back without showing the dialog.
		backbtn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v)
			{
				if(live_video.canGoBack() == true)
				{
					live_video.goBack();
				}
			}
		});
		
		// Links load in this view with the dialog shown, and each finished page refreshes the
		// arrow icons. For example, going back from the second page to the first gives canGoBack
		// false and canGoForward true, so the back arrow turns grey and the forward arrow gets its
		// coloured icon.
		live_video.setWebViewClient(new WebViewClient() {
			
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
				
				if(mProgress.isShowing()) {
					mProgress.dismiss();
					
				}
				
				
				if(live_video.canGoBack()  == true) 
				{
					backbtn.setImageDrawable(getResources().getDrawable(R.drawable.navigation_back));
					
				}
				
				if(live_video.canGoBack() == false)  
				{
					backbtn.setImageDrawable(getResources().getDrawable(R.drawable.navigation_back_grey));
					
					
				}
				
				if(live_video.canGoForward() == true)  
				{
					fwdbtn.setImageDrawable(getResources().getDrawable(R.drawable.navigation_forward));
					
				}
				
				if(live_video.canGoForward() == false) 
				{
					fwdbtn.setImageDrawable(getResources().getDrawable(R.drawable.navigation_forward_grey));
					
					
				}
				
			}
			
		});
		ImageButton menuButton = (ImageButton) live_video.getLayout().findViewById(R.id.MenuButtonVideo);
		menuButton.setOnClickListener(menuButtonHandler);
		
		
	}
	
	
	/**
	 * Opens the options menu that onCreateOptionsMenu fills and onOptionsItemSelected handles.
	 */
	OnClickListener menuButtonHandler = new OnClickListener() {
		public void onClick(View v)
		{
			HighlightsActivity.this.openOptionsMenu();
		    
		}
		
	};
	
	/**
	 * Passes the activity's resume on to the view, so the view resumes together with the screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		live_video.onResume();
	}

	/**
	 * Passes the activity's pause on to the view, so the view pauses together with the screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		live_video.onPause();
	}
	
	/**
	 * The Back key walks the page history first, and only leaves the activity once there is no
	 * earlier page.
	 */
	@Override
	public void onBackPressed() {
		if(live_video.canGoBack() == true) {
			Log.e("cangoback", "sdfsf");
		  live_video.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Shares the page title, a space, then the URL as plain text, under a fixed subject line,
	 * through a chooser.
	 */
	private void shareIt() {

		String webUrl = live_video.getUrl();
		String webTitle = live_video.getTitle();
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		String shareBody = webTitle+" "+webUrl;
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,	"Check out this item from the Sample Club Mobile App");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(sharingIntent, "Share via"));
		
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
    /**
     * Fixtures finishes this screen after starting its own, while every other item starts its
     * activity on top. Video starts this same activity class again, and ids not listed fall
     * through to the default handling.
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
            Intent intent = new Intent(this, HighlightsActivity.class); startActivity(intent);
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
