/*
 * Presents a contact form and, when the send button is tapped, reads the name, email, phone,
 * message and selected claim type from the layout's fields. It assembles them into an ACTION_SEND
 * email intent addressed to one fixed recipient and hands it to a system chooser. A separate image
 * button opens the options menu, whose items, inflated from the main menu resource, start the
 * app's other screens by intent.
 */
package com.galroren.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.galroren.android.reader.R;
import com.galroren.xmlpullparser.MainActivity;

public class ContactActivity extends Activity {

	ImageButton menuButton;
	Button send;

	/**
	 * Tapping the image button shows the same options menu as the menu key, so onCreateOptionsMenu
	 * and onOptionsItemSelected below serve both.
	 */
	View.OnClickListener menuButtonHandler = new View.OnClickListener() {
	    public void onClick(View v) {
	        openOptionsMenu();
	    }
	};	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.contact);
		
        ImageButton menuButton = (ImageButton) findViewById(R.id.MenuButton);
        menuButton.setOnClickListener(menuButtonHandler);
	
	    Button send = (Button) findViewById(R.id.ButtonSendFeedback);
	    // The fields are read when the button is tapped, not in onCreate, so the email carries
	    // what the user typed just before sending.
	    send.setOnClickListener( new View.OnClickListener() {
	         public void onClick(View v) {
	           EditText nameField = (EditText) ContactActivity.this.findViewById(R.id.EditTextName);
	           String name = nameField.getText().toString();
	        	   
	           EditText emailField = (EditText) ContactActivity.this.findViewById(R.id.EditTextEmail);
	           String email = emailField.getText().toString();
	        	   
	           EditText feedbackField = (EditText) ContactActivity.this.findViewById(R.id.EditTextFeedbackBody);	        
	           String feedback = feedbackField.getText().toString();
	       	    
	           EditText phoneField = (EditText) ContactActivity.this.findViewById(R.id.EditTextPhone);	        
	           String phone = phoneField.getText().toString();
	       	    
	           Spinner feedbackSpinner = (Spinner) ContactActivity.this.findViewById(R.id.SpinnerFeedbackType);
	           String feedbackType = feedbackSpinner.getSelectedItem().toString();
	              
	           Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	           emailIntent.setType("plain/text");
	            
	           String[] receipent = new String[]{"claim@firm.example"};
	           emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, receipent);
	           emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "A new message from " + name + " <" + email +">");
	           // The body is the message, a blank line, the claim-type sentence, a blank line,
	           // then the callback number.
	           emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,  feedback + "\n\n" + "I am interested in making a claim about " + feedbackType + "\n\n" + "Please call me back on the following number " + phone);
	              
	           // The chooser asks for a mail app each time, and this form stays on the back stack
	           // underneath it.
	           startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	    }});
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
	    
	    // Each branch starts the chosen screen and reports the item as handled. Only the Sponsors
	    // branch also finishes this activity, so pressing back from Sponsors does not return to
	    // the form.
	    if (item.getItemId() == R.id.News) {
	    	Intent i = new Intent(this, MainActivity.class);
	    	startActivity(i);
	    } else if (item.getItemId() == R.id.Social) {
	    	Intent i = new Intent(this, SocialActivity.class);
	    	startActivity(i);
	    } else if (item.getItemId() == R.id.Fixtures) {
	    	Intent i = new Intent(this, FixturesActivity.class);
	    	startActivity(i);
	    } else if (item.getItemId() == R.id.Table) {
	    	Intent i = new Intent(this, TableActivity.class);
	    	startActivity(i);
	    } else if (item.getItemId() == R.id.Sponsors) {
	    	Intent i = new Intent(this, SponsorsActivity.class);
	    	startActivity(i);
	    	finish(); 
	    } else {
	        // If we did not handle it, call super
	        ret = super.onOptionsItemSelected(item);
	    }
	    return ret;
	}

}
