package com.gardero.punjabi_messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;

/*This Class receive message and call the Show Message activity*/

public class BroadCast_Receiver extends BroadcastReceiver {
	/**
	 * For each PDU, records sender, appends its body and looks up a contact name. The parts of a
	 * long message are joined; the sender and name come from the last PDU.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// ---get the SMS message passed in for Receiver---

	
		Bundle bundle = intent.getExtras();
		String PersonName=null,original_msg="",Number="";	
		int cnt=0;
		MessageDBHelper myDbHelper= new MessageDBHelper(context);
				
			
                Cursor  Cservice;

		// With no extras, the broadcast is ignored.
		if (bundle != null) {
			
			// ---retrieve the SMS message received---
			Object[] pdus = (Object[]) bundle.get("pdus");
			SmsMessage[] msg = new SmsMessage[pdus.length];
			for (int j=0; j<msg.length; j++){
				msg[j] = SmsMessage.createFromPdu((byte[])pdus[j]);
				Number= msg[j].getOriginatingAddress();
				original_msg += msg[j].getMessageBody();

				// Look up the sender's contact name
				Uri personUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, msg[j].getOriginatingAddress());
				// If no contact matches, PersonName stays null and the raw number is shown.
				Cursor cur = context.getContentResolver().query(personUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null); 

				if (cur.moveToFirst()) {    
					int nameIdx = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME); 
					PersonName = cur.getString(nameIdx);  					 					
				}
				
				cur.close();
		}
	
		
		
		/* Show the message only when it matches a template */
		
		
		try
        {   
            //Opening Database
		myDbHelper.openDataBase();
		// The joined body is checked against templates. An SQLiteException leaves cnt at 0, so
		// nothing is shown.
		Cservice=myDbHelper.getTemplate(original_msg);
		cnt= Cservice.getCount();
		
		Cservice.close();
		myDbHelper.close();
	
        }
		catch(SQLiteException e)
        {
			
        }
		
		
		if(cnt!=0)
		{  
			Intent i = new Intent(context, ShowSmsActivity.class);
			// NEW_TASK is required to start an activity from a receiver's non-activity context.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(PersonName!=null)
			{
				Number=PersonName;
				
			}
			
			
			i.putExtra("No",Number);
			i.putExtra("Msg", original_msg);
			context.startActivity(i);
				
		}		

		}
	}
}
