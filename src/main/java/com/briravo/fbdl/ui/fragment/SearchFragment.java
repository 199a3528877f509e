/*
 * Runs an in-app browser that opens the mobile Facebook site in a WebView, watches every page and
 * resource it loads, and shows download and streaming buttons once a video address is found.
 * onLoadResource picks candidates (Vimeo or Dailymotion patterns, paths ending in .mp4, or
 * inline-video clicks reported through the JavaScript bridge) and hands them to requestDownload,
 * which starts a GetDownloadFromServerTask. The task's callbacks then either store the result in
 * CustomApp.mDownloadMap and reveal the buttons, or offer a retry snackbar. mPageUrl is the shared
 * state that keeps one address from being fetched twice in a row, and pages on YouTube or Vevo
 * hosts are stopped with a warning dialog.
 */
package com.briravo.fbdl.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briravo.fbdl.Constant;
import com.briravo.fbdl.CustomApp;
import com.briravo.fbdl.R;
import com.briravo.fbdl.bussiness.DailymotionUrlExtractor;
import com.briravo.fbdl.bussiness.VimeoUrlExtractor;
import com.briravo.fbdl.model.DownloadFormatResponse;
import com.briravo.fbdl.model.DownloadRequest;
import com.briravo.fbdl.model.DownloadResponse;
import com.briravo.fbdl.provider.SearchSuggestionProvider;
import com.briravo.fbdl.task.GetDownloadFromServerTask;
import com.briravo.fbdl.ui.activity.GetLinkActivity;
import com.briravo.fbdl.ui.activity.PlayVideoActivity;
import com.briravo.fbdl.widget.BrowserTool;
import com.briravo.fbdl.widget.URLInputV2;
import com.brivotra.mysdk.restful.ConnectionDefinition;
import com.brivotra.mysdk.restful.model.ConnectionResponse;
import com.brivotra.mysdk.tracking.Logging;
import com.brivotra.mysdk.util.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Acts as the listener for the URL bar's search view, for the server task and for the browser
 * toolbar, so all three report back to this one instance.
 */
public class SearchFragment extends Fragment implements SearchView.OnQueryTextListener, GetDownloadFromServerTask.GetDownloadFromServerTaskListener, BrowserTool.BrowserToolListener {

    public static final String TAG = SearchFragment.class.getSimpleName();

    private String mParam1;
    private String mParam2;

    /**
     * Kept for the fragment's lifetime: onCreateView inflates and calls init only while this is
     * null, so the WebView, its page and its listeners are set up once and reused when the view is
     * asked for again.
     */
    private View mView;
    private URLInputV2 mURLInput;
    private WebView mWebView;
    private BrowserTool mBrowserTool;
    private String mSearchText;
    private ImageButton mBtnDownload;
    private ImageButton mBtnStreaming;
    private AlphaAnimation mAnimation;
    private RelativeLayout mDetectedControl;
    private ProgressBar mProgressBar;
    /**
     * Set in onAttach and used for strings, dialogs, intents and the task, so it must be set
     * before any of those paths run.
     */
    private Activity mContext;
    /**
     * Last address passed to requestDownload; a repeat of the same address only re-shows the
     * controls, and the retry action in onErrorAlready clears it so the reload fetches again.
     */
    private String mPageUrl;

    /**
     * Both values go into the arguments bundle, which survives fragment recreation and is read
     * back in onCreate.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu never runs and mURLInput stays null, in which case
        // onPageStarted skips updating the address bar.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title is set on every call, including when the kept view is returned without
        // inflating.
        mContext.setTitle(R.string.time_line);
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_search, container, false);
            mBtnDownload = (ImageButton) mView.findViewById(R.id.btn_download);
            mBtnStreaming = (ImageButton) mView.findViewById(R.id.btn_streaming);
            mWebView = (WebView) mView.findViewById(R.id.web_view);
            mBrowserTool = (BrowserTool) mView.findViewById(R.id.browser_tool);
            mDetectedControl = (RelativeLayout) mView.findViewById(R.id.detected_control);
            mProgressBar = (ProgressBar) mView.findViewById(R.id.progress_bar_download_fetching);

            init();
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            // Writes the WebView's back/forward history into the bundle; onViewStateRestored reads
            // it back with restoreState.
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onCreateView, so the restored history replaces whatever load
            // setupWebView had already started.
            mWebView.restoreState(savedInstanceState);
        }
    }

    private void setupAnimation() {
        // Opacity pulses from 0.4 to 1.0 over one second, then reverses, repeating with no end, so
        // a full fade out and back takes two seconds.
        mAnimation = new AlphaAnimation(0.4f, 1.0f);
        mAnimation.setDuration(1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setFillAfter(true);
    }

    @SuppressWarnings("deprecation")
    private void setupWebView() {
        // WebChromeClient reports progress from 0 to 100, so a maximum of 100 lets the value be
        // used unchanged.
        mProgressBar.setMax(100);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the injected prepareVideo script and for page scripts to reach
        // the bridge below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        Logging.writeLog(TAG + " user agent", webSettings.getUserAgentString());
        // Page scripts reach MyJavaScriptInterface as the global name android, which is what the
        // injected onClick handlers call.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "android");

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logging.writeLog(TAG + " overrideURL", url);
                // The super call returns false, so the WebView itself loads every link; this
                // override only logs.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed image or ad is not a lost connection: only the page itself tells that.
                if (!request.isForMainFrame()) {
                    return;
                }
                try {
                    // Retry reloads whatever address the WebView holds now; any exception while
                    // building or showing the snackbar is only logged.
                    Snackbar snackbar = Snackbar.make(getView(), mContext.getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadUrl(mWebView.getUrl());
                        }
                    });
                    snackbar.show();
                } catch (Exception ex) {
                    Logging.writeErrorLog(TAG, ex.toString());
                }
            }

            @Override
            public void onPageStarted(WebView view, String urlStr, Bitmap favicon) {
                super.onPageStarted(view, urlStr, favicon);
                if (mURLInput != null) {
                    mURLInput.setUrl(urlStr);
                    mSearchText = urlStr;
                }

                setDownloadableStuff(false);
                if (isForbiddenChannel(urlStr)) {
                    showWarningDialog();
                    mWebView.stopLoading();
                }
            }

            @Override
            public void onLoadResource(WebView view, String urlStr) {
                Logging.writeLog(TAG + " onLoadResource", urlStr);
                // Left null for a malformed address; only the .mp4 test needs it, and null simply
                // fails that test.
                URL url = null;
                try {
                    url = new URL(urlStr);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) || (!VimeoUrlExtractor.isVideoUrl(urlStr))) {
                    if (DailymotionUrlExtractor.isVideoUrl(urlStr)) {
                        String videoUrlStr = DailymotionUrlExtractor.getStandardUrl(urlStr);
                        if (!TextUtils.isEmpty(videoUrlStr)) {
                            Logging.writeLog(TAG + " onLoadResource: valid daily url", urlStr);
                            requestDownload(videoUrlStr, false, false);
                        }
                    } else if (url != null && (url.getPath().endsWith(".mp4") || url.getPath().endsWith(".mp4/"))) {
                        Logging.writeLog(TAG + " onLoadResource: url able to download", urlStr);
                        requestDownload(urlStr, false, false);
                    } else {
                        if (mWebView != null) {
                            // Make inline videos pass their source to processDownload when clicked
                            mWebView.loadUrl("javascript:(window.prepareVideo = function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console.log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'android.processDownload(\"'+jsonData['src']+'\");');}}})()");
                            // The first script both defines prepareVideo and runs it at once; this
                            // one also runs it on window load. Since it runs for every other
                            // resource, inline videos added later, for example by scrolling, get
                            // handlers soon after, and deleting data-sigil keeps an element from
                            // being handled twice.
                            mWebView.loadUrl("javascript:(function() { window.onload=prepareVideo; })()");
                        }
                    }
                } else {
                    Logging.writeLog(TAG + " onLoadResource: valid vimeo url", urlStr);
                    requestDownload(VimeoUrlExtractor.getStandardUrl(urlStr), false, true);
                }

                // The super call comes after detection, so detection does not depend on what the
                // base class does with the resource.
                super.onLoadResource(view, urlStr);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logging.writeLog(TAG, "" + newProgress);
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        // Runs once, because init runs only on the first view creation; later views keep the
        // loaded page.
        loadUrl("https://m.facebook.com/");
    }

    private void init() {
        setupAnimation();
        setupWebView();
        setupBrowserTool();
    }

    private void setupBrowserTool() {
        mBrowserTool.addBrowserToolListener(this);
    }

    /**
     * isOverride forces a fresh fetch for the same address, and checkFromServer is passed to the
     * task; every shown call passes false for isOverride, and only the Vimeo path passes true for
     * checkFromServer. An empty address does nothing. For the same address twice, the first call
     * records it, hides the controls and starts a task, and the second only shows the controls
     * again.
     */
    private void requestDownload(String urlStr, boolean isOverride, boolean checkFromServer) {
        if (!TextUtils.isEmpty(urlStr)) {
            if (mPageUrl != null && mPageUrl.equals(urlStr) && !isOverride) {
                setDownloadableStuff(true);
            } else {
                Logging.writeLog("requestDownload", urlStr + " " + mPageUrl);
                mPageUrl = urlStr;
                setDownloadableStuff(false);
                if (urlStr != null) {
                    URL url = null;
                    try {
                        url = new URL(urlStr);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    if (isForbiddenChannel(urlStr)) {
                        showWarningDialog();
                    } else {
                        // A malformed address or one whose host contains google.com never starts a
                        // task; the substring test also covers subdomains.
                        if (url != null && !url.getHost().contains("google.com")) {
                            Logging.writeLog("requestDownload", "execute");
                            DownloadRequest downloadRequest = new DownloadRequest();
                            Logging.writeLog("requestDownload", "setUrl");
                            downloadRequest.setUrl(urlStr);
                            Logging.writeLog("requestDownload", "new GetDownloadFromServerTask");
                            // The listener is added before start so that the result or error
                            // callbacks reach this fragment.
                            GetDownloadFromServerTask getDownloadFromServerTask = new GetDownloadFromServerTask(mContext, downloadRequest, checkFromServer);
                            Logging.writeLog("requestDownload", "addGetDownloadFromServerTaskListener");
                            getDownloadFromServerTask.addGetDownloadFromServerTaskListener(this);
                            Logging.writeLog("requestDownload", "start");
                            getDownloadFromServerTask.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Posting to the main looper lets this be called from any thread, such as task or WebView
     * callbacks; the change applies after the caller returns, in the order the posts were made.
     */
    private void setDownloadableStuff(final boolean canDownload) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (canDownload) {
                    if (mDetectedControl.getVisibility() != View.VISIBLE) {
                        mDetectedControl.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mDetectedControl.getVisibility() != View.GONE) {
                        mDetectedControl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Returns true when the press was consumed, so the host activity handles it only when this
     * returns false. Open controls are closed first, then WebView history is used, and only after
     * that is the press passed on.
     */
    public boolean onBackPress() {
        boolean processed = true;
        if (mDetectedControl.getVisibility() == View.VISIBLE) {
            mDetectedControl.setVisibility(View.GONE);
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
            setDownloadableStuff(false);
        } else {
            processed = false;
        }
        return processed;
    }

    /**
     * The search text is appended after q= in encoded form, so the whole entry stays one query
     * parameter.
     */
    public void searchOnGoogle(String searchText) {
        String url = "https://www.google.com/search?q=";
        url += UrlUtils.urlEncodeUTF8(searchText);
        loadUrl(url);
    }

    /**
     * Does no host check itself; onPageStarted stops forbidden pages after loading begins.
     */
    public void loadUrl(String urlStr) {
        mWebView.loadUrl(urlStr);
    }

    /**
     * The host is tested by substring, so "m.youtube.com" matches. A string that is not a parsable
     * URL, such as one with no scheme, returns false; in that case onPageStarted still stops the
     * page once it starts.
     */
    private boolean isForbiddenChannel(String pageUrl) {
        URL url = null;
        try {
            url = new URL(pageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return (url != null && (url.getHost().contains("youtube.com") || url.getHost().contains("vevo.com")));
    }

    /**
     * Judges mPageUrl, the most recently requested address, not the response, against the featured
     * host values in Constant.
     */
    private boolean isFeaturedChannel() {
        URL url = null;
        try {
            url = new URL(mPageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return (url != null && (url.getHost().contains(Constant.FeaturedChannel.DAILYMOTION.getValue()) || url.getHost().contains(Constant.FeaturedChannel.VIMEO.getValue())));
    }

    /**
     * When the format list is null or empty, or the site is not a featured one, a single format is
     * built from the top-level info and replaces the list, so streaming always has an entry at
     * index 0. With no top-level URL it returns and the controls stay hidden.
     */
    @Override
    public void onResultAlready(DownloadResponse data) {
        try {
            Logging.writeLog("onResultAlready", "1");
            if (data.getInfo().getFormats() == null || (data.getInfo().getFormats() != null && data.getInfo().getFormats().size() == 0) || !isFeaturedChannel()) {
                Logging.writeLog("onResultAlready", "2");
                if (data.getInfo().getUrl() == null) {
                    return;
                }
                Logging.writeLog("onResultAlready", "3");
                DownloadFormatResponse downloadFormat = new DownloadFormatResponse();
                downloadFormat.setUrl(data.getInfo().getUrl());
                downloadFormat.setExt(data.getInfo().getExt());
                downloadFormat.setFormat(data.getInfo().getFormat());
                downloadFormat.setHeight(data.getInfo().getHeight());
                downloadFormat.setWidth(data.getInfo().getWidth());

                ArrayList<DownloadFormatResponse> downloadFormatResponses = new ArrayList<>();
                downloadFormatResponses.add(downloadFormat);
                Logging.writeLog("onResultAlready", "4");
                data.getInfo().setFormats(downloadFormatResponses);
            }
            Logging.writeLog("onResultAlready", "5");
            // Stored under the page URL, the same key handed to GetLinkActivity as the
            // streamingUrlKey extra.
            CustomApp.mDownloadMap.put(data.getInfo().getWebpage_url(), data);
            Logging.writeLog("onResultAlready", "6");
            // Listeners are replaced on every result, so the buttons always act on the latest
            // response.
            mBtnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GetLinkActivity.class);
                    intent.putExtra("streamingUrlKey", data.getInfo().getWebpage_url());
                    startActivity(intent);
                }
            });
            mBtnStreaming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);
                        intent.setData(Uri.parse(data.getInfo().getFormats().get(0).getUrl()));
                        startActivity(intent);
                    } catch (Exception ex) {
                        Logging.writeErrorLog(TAG, ex.getMessage());
                    }
                }
            });
            // The controls appear only after both listeners point at this result.
            setDownloadableStuff(true);
        } catch (OutOfMemoryError ex) {
            Logging.writeErrorLog(TAG, ex.toString());
        }
    }

    @Override
    public void onErrorAlready(ConnectionResponse data) {
        String error = "";
        if (data.getStatusCode() == ConnectionDefinition.ProcessErrorCode.CAN_NOT_CONNECT_TO_SERVER.getValue()) {
            error = mContext.getString(R.string.no_internet_connection);
        } else {
            error = mContext.getString(R.string.parse_link_failed);
        }
        try {
            Snackbar snackbar = Snackbar.make(getView(), error, Snackbar.LENGTH_INDEFINITE).setAction(mContext.getString(R.string.retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared so that when the reload finds the same address again,
                    // requestDownload treats it as new and starts another task.
                    mPageUrl = null;
                    loadUrl(mWebView.getUrl());
                }
            });
            if (snackbar != null) {
                snackbar.show();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_fragment, menu);
        // The URL input is the menu item's action view; its search view sends submissions to
        // onQueryTextSubmit.
        mURLInput = (URLInputV2) menu.findItem(R.id.action_url).getActionView();
        mURLInput.getSearchView().setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mSearchText = query;
        mURLInput.getSearchView().setQuery(query, false);
        mURLInput.getSearchView().clearFocus();
        if (Patterns.WEB_URL.matcher(query).matches()) {
            if (!isForbiddenChannel(query)) {
                loadUrl(UrlUtils.addScheme(query));
            }
        } else {
            searchOnGoogle(query);
        }
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(mContext, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE);
        suggestions.saveRecentQuery(query, null);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    /**
     * Entry point for the host activity; only ACTION_SEARCH intents with a query are acted on.
     */
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            onQueryTextSubmit(query);
        }
    }

    @Override
    public void onDetach() {
        // The WebView is destroyed and nulled here, which is why the toolbar handlers check it for
        // null.
        super.onDetach();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Each toolbar action stops the current load first, so a navigation or reload does not run
     * alongside a page still loading.
     */
    @Override
    public void onStopClick() {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
    }

    @Override
    public void onRefreshClick() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.reload();
        }
    }

    @Override
    public void onForwardClick() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.goForward();
        }
    }

    @Override
    public void onBackwardClick() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.goBack();
        }
    }

    class MyJavaScriptInterface {

        @JavascriptInterface
        public void onUrlChange(String urlStr) {
            Logging.writeLog("hydrated", "onUrlChange: " + urlStr);
        }

        @JavascriptInterface
        public void processDownload(final String urlStr) {
            // Receives the video source from the onClick handlers that prepareVideo adds to inline
            // videos.
            Logging.writeLog("processDownload", "url streaming: " + urlStr);
            // Called on the bridge's thread: the page address and the dialogs belong to the main one.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestDownload(urlStr, false, false);
                }
            });
        }
    }

    /**
     * Shown from onPageStarted and requestDownload; the OK button has no listener, so it only
     * closes the dialog.
     */
    private void showWarningDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.youtube_sorry)
                .setMessage(R.string.youtube_alert_short)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
