package com.brivotra.mysdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of T items with an optional ad of type A in row 0 (view type 0; items are type 1).
 */
public abstract class BaseAdAdapter<T, A> extends BaseAdapter {
    protected Activity mContext;
    protected LayoutInflater mInflater;
    protected ArrayList<T> mDataList;
    protected A mAdData;

    public BaseAdAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<T> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = (mDataList == null) ? 0 : mDataList.size();
        return (mAdData != null) ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        if (mAdData != null) {
            return (position == 0) ? mAdData : mDataList.get(position - 1);
        }
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return (mAdData != null && position == 0) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Views of the ad row, kept in its tag by subclasses.
     */
    public static class ViewHolderAd {
        public ImageView imageView;
        public TextView textViewTitle;
        public TextView textViewDes;
        public Button buttonAction;
    }
}
