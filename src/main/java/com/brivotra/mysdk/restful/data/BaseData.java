package com.brivotra.mysdk.restful.data;

import android.content.Context;

import com.brivotra.mysdk.helper.JsonHelper;
import com.brivotra.mysdk.restful.ConnectionHelper;

/**
 * Base of the data sources: an HTTP helper and a JSON mapper.
 */
public class BaseData {
    protected Context mContext;
    protected ConnectionHelper mConnectionHelper;
    protected JsonHelper mJsonHelper;

    public BaseData(Context context) {
        mContext = context;
        mConnectionHelper = new ConnectionHelper();
        mJsonHelper = new JsonHelper(context);
    }
}
