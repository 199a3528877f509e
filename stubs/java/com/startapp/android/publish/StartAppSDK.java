// Stand-in for the StartApp ads SDK: no ad is ever shown or delivered.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    public static void init(Activity activity, String accountId, String appId, boolean returnAds) {
    }
}
