// Stand-in for Fabric (Crashlytics): no crash report is ever delivered.
package io.fabric.sdk.android;

public abstract class Kit {
}
