package com.gardero.punjabi_messaging;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened from the options menu's "About" item: shows the app's name and its store link.
 */
public class AboutUs extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        TextView link = findViewById(R.id.link);
        link.setText(Message.formatListToSend(this));
    }
}
