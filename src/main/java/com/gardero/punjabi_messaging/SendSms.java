package com.gardero.punjabi_messaging;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the translation of the message chosen in Avail_Smslist (extras "Listmsg" and "Listmsgid")
 * and sends its template text by SMS to the number typed in Mob_no.
 */
public class SendSms extends Activity {
    Cursor Cservice;
    Typeface custom;
    MessageDBHelper myDbHelper;
    Button sendbtn;
    EditText Mob_no;
    String Listmsg;
    int Listmsgid;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendsms);

        Listmsg = getIntent().getStringExtra("Listmsg");
        Listmsgid = getIntent().getIntExtra("Listmsgid", 0);
        TextView txtmsg = findViewById(R.id.txtMsg);
        Mob_no = findViewById(R.id.Mob_no);
        sendbtn = findViewById(R.id.sendbtn);

        myDbHelper = new MessageDBHelper(this);
        myDbHelper.openDataBase();
        Cservice = myDbHelper.getTemplate(Listmsgid);
        custom = Typeface.createFromAsset(getAssets(), "custom_font.TTF");
        txtmsg.setTypeface(custom);
        txtmsg.setText(Cservice.getString(Cservice.getColumnIndex(MessageDBHelper.KEY_TRANSLATEDMSG)));
        Cservice.close();
        myDbHelper.close();

        sendbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String number = Mob_no.getText().toString();
                if(number.length()==0)
                {
                    Toast.makeText(SendSms.this, R.string.enter_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The template text goes out, as BroadCast_Receiver matches it on the other side.
                SmsManager.getDefault().sendTextMessage(number, null, Listmsg, null, null);

                // One more send raises the message in the list, which orders by Frequency desc.
                myDbHelper.openDataBase();
                Cservice = myDbHelper.getTemplate(Listmsgid);
                int frequency = Cservice.getInt(Cservice.getColumnIndex(MessageDBHelper.KEY_FREQUENCY));
                Cservice.close();
                myDbHelper.updateFreq(frequency+1, Listmsgid);
                myDbHelper.close();
                finish();
            }
        });
    }
}
