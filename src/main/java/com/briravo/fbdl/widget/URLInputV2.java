package com.briravo.fbdl.widget;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.SearchView;
import android.widget.FrameLayout;

/**
 * The address bar: the action view of the search fragment's menu item, holding a SearchView tied
 * to the activity's searchable config so recent queries are suggested.
 */
public class URLInputV2 extends FrameLayout {
    public static final String TAG = URLInputV2.class.getSimpleName();

    private SearchView mSearchView;

    public URLInputV2(Context context) {
        super(context);
        mSearchView = new SearchView(context);
        mSearchView.setIconifiedByDefault(false);
        // The menu inflater's context wraps the activity whose searchable config applies.
        Context activity = context;
        while (!(activity instanceof Activity)) {
            activity = ((ContextWrapper) activity).getBaseContext();
        }
        SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(((Activity) activity).getComponentName()));
        addView(mSearchView);
    }

    public SearchView getSearchView() {
        return mSearchView;
    }

    /**
     * Shows the address without submitting it.
     */
    public void setUrl(String url) {
        mSearchView.setQuery(url, false);
    }
}
