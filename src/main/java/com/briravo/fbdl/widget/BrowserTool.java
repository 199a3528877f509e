package com.briravo.fbdl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.briravo.fbdl.R;

import java.util.ArrayList;

/**
 * The browser's bar of back, forward, refresh and stop buttons; each click goes to every listener.
 */
public class BrowserTool extends LinearLayout implements View.OnClickListener {
    public static final String TAG = BrowserTool.class.getSimpleName();

    private ArrayList<BrowserToolListener> mListeners = new ArrayList<>();

    public BrowserTool(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.browser_tool, this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_forward).setOnClickListener(this);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
        findViewById(R.id.btn_stop).setOnClickListener(this);
    }

    public void addBrowserToolListener(BrowserToolListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onClick(View v) {
        for (BrowserToolListener listener : mListeners) {
            switch (v.getId()) {
                case R.id.btn_back:
                    listener.onBackwardClick();
                    break;
                case R.id.btn_forward:
                    listener.onForwardClick();
                    break;
                case R.id.btn_refresh:
                    listener.onRefreshClick();
                    break;
                case R.id.btn_stop:
                    listener.onStopClick();
                    break;
            }
        }
    }

    public interface BrowserToolListener {
        void onBackwardClick();

        void onForwardClick();

        void onRefreshClick();

        void onStopClick();
    }
}
