/*
 * Returns a fixed store link for the app, whatever context is passed.
 */
package com.gardero.punjabi_messaging;

import android.content.Context;

public class Message {

	public static String formatListToSend(Context ctx)
	{

		return "https://play.google.com/store/apps/details?id=com.gardero.punjabi_messaging";

	}

}
