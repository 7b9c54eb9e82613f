/*
 * Shows an incoming message's sender and its translation. onCreate reads the number and text from
 * the launching intent, records them through a content provider, opens the bundled database, and
 * looks up the translation whose template text equals the received text. The result is shown in a
 * font loaded from assets, and exit1 closes the screen.
 */
package com.gardero.punjabi_messaging;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ShowSmsActivity extends Activity{
	/**
	 * Static, so it is shared by all instances; it is closed as soon as the translation has been
	 * read.
	 */
	private static Cursor Cservice = null;
    Typeface custom;
	MessageDBHelper myDbHelper;
    String translated_msg;

	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showsms);

        myDbHelper = new MessageDBHelper(this);
    	TextView txtno = findViewById(R.id.No);
    	TextView txtmsg_receive = findViewById(R.id.txtMsgReceive);	  		       
		// Either extra may be null; the database block runs when at least one is present.
		String Num=getIntent().getStringExtra("No");
		String received_msg = getIntent().getStringExtra("Msg");
        // get message from db
        if(Num!=null || received_msg != null)
        {
            ContentValues values = new ContentValues();
            values.put("Mob_No", Num);
            values.put("English_Msg", received_msg);
            // insert record, once: a screen recreated from a saved state has stored it already
            if(savedInstanceState == null)
                getContentResolver().insert(Message_ContentProvider.CONTENT_URI, values);

            myDbHelper.openDataBase();
            Cservice = myDbHelper.getTemplate(received_msg);
            custom = Typeface.createFromAsset(getAssets(), "custom_font.TTF");
            // Reads from the first row, to which getTemplate already moved the cursor.
            translated_msg = Cservice.getString(Cservice.getColumnIndex(MessageDBHelper.KEY_TRANSLATEDMSG));


            Cservice.close();
            myDbHelper.close();

        }


        // If both extras were null, custom and translated_msg remain null, so the default font and
        // null text are used and the label reads "From : null".
        txtno.setText("From : "+Num);
		txtmsg_receive.setTypeface(custom);
        txtmsg_receive.setText(translated_msg);
    }	


	
	public void exit1(View v) {
	    // Close this screen
		finish();
	}

}
