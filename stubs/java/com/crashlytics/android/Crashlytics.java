// Stand-in for Crashlytics (Fabric): no crash report is ever delivered.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
