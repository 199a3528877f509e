// Stand-in for the StartApp ads SDK: no ad is ever shown or delivered.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {

    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    void sendImpression(Context context);

    void sendClick(Context context);
}
