/*
 * Hosts a DownloadFragment in the fragment_container view and shows the ad in the admob_banner
 * view only when SystemUtils.isInstalledViaStore returns true. onCreate must look up the banner
 * before init runs, because initBanner reads mAdmobBanner.
 */
package com.briravo.fbdl.ui.activity;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.briravo.fbdl.R;
import com.briravo.fbdl.ui.fragment.DownloadFragment;
import com.google.android.gms.ads.AdView;
import com.brivotra.mysdk.ads.AdmobHelper;
import com.brivotra.mysdk.util.SystemUtils;

public class DownloadActivity extends AppCompatActivity {

    private DownloadFragment mDownloadFragment;

    private AdView mAdmobBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        mAdmobBanner = (AdView)findViewById(R.id.admob_banner);

        // A new fragment with null arguments is built on every onCreate, and init's replace swaps
        // it in for whatever the container held.
        mDownloadFragment = DownloadFragment.newInstance(null, null);

        init();
    }

    private void init() {
        initBanner();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, mDownloadFragment).commit();
    }

    private void initBanner() {
        if(SystemUtils.isInstalledViaStore(this)) {
            AdmobHelper.showBanner(mAdmobBanner);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item navigates to the parent activity and returns true to report it
        // handled; every other item goes to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home: {
                NavUtils.navigateUpFromSameTask(this);
            }
            break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
