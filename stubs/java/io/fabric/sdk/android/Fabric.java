// Stand-in for Fabric (Crashlytics): no crash report is ever delivered.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Just returns: crash reporting is not rebuilt.
     */
    public static void with(Context context, Kit... kits) {
    }
}
