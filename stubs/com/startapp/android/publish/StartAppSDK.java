/*
 * Stand-in for the StartApp ad SDK, which no registry here serves: it takes the app's start-up
 * call and does nothing, so the app runs with no ads.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
