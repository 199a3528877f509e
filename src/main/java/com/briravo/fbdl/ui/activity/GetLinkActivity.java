/*
 * Full-window, untitled screen that reads a URL from the launching Intent's "streamingUrlKey"
 * extra, wraps it in a VideoModel and hands it to a GetLinkFragment. When
 * SystemUtils.isInstalledViaStore returns true, an interstitial is queued on mHandler to run 1500
 * ms later. onDestroy clears mHandler's queue, so a destroyed screen never runs that queued
 * request.
 */
package com.briravo.fbdl.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import com.briravo.fbdl.R;
import com.briravo.fbdl.database.model.VideoModel;
import com.briravo.fbdl.ui.fragment.GetLinkFragment;
import com.brivotra.mysdk.ads.AdmobHelper;
import com.brivotra.mysdk.util.SystemUtils;

public class GetLinkActivity extends AppCompatActivity {
    public static final String TAG = GetLinkActivity.class.getSimpleName();
    /**
     * The Handler is created while the activity is constructed on the main thread, so posted
     * Runnables run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework rejects
        // the request.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_link);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // If the extra is missing, streamingUrl is null and the VideoModel carries a null URL.
        String streamingUrl = getIntent().getStringExtra("streamingUrlKey");

        VideoModel vid = new VideoModel();
        vid.setVideoUrl(streamingUrl);
        GetLinkFragment fragment = GetLinkFragment.newInstance(vid, null);
        getFragmentManager().beginTransaction().replace(R.id.fragment_container_link, fragment).commit();

        if(SystemUtils.isInstalledViaStore(this)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdmobHelper.showInterstitial(GetLinkActivity.this, getString(R.string.admob_get_link_interstitial_id), 8);
                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone shows no interstitial.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_get_link, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
