/*
 * Lists the download formats offered for a video, with each row showing extension, resolution and
 * size. setData replaces the list and refreshes, and with no list getCount returns 0. A size of 0
 * means unknown: the row's length view, the item and a "getting size" message are passed to
 * StreamingLengthCache instead of formatting a number. Known sizes are formatted directly.
 */
package com.briravo.fbdl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravo.fbdl.R;
import com.briravo.fbdl.helper.StreamingLengthCache;
import com.briravo.fbdl.model.DownloadFormatResponse;
import com.brivotra.mysdk.util.ConvertUtils;

import java.util.ArrayList;

public class DownloadListAdapter extends BaseAdapter {

    /**
     * One cache per adapter, created in the constructor with the activity.
     */
    private StreamingLengthCache mStreamingLengthCache;

    private Activity		            mContext;
    private ArrayList<DownloadFormatResponse>	mDataList;

    public DownloadListAdapter(Activity context) {
        mContext = context;
        mStreamingLengthCache = new StreamingLengthCache(mContext);
    }

    public void setData(ArrayList<DownloadFormatResponse> dataList) {
        // Keeps the caller's list by reference, so later edits to it show after the next refresh.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mDataList == null) ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mDataList == null) ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.download_item_2, parent, false);

            viewHolder.textViewExt = (TextView) convertView.findViewById(R.id.text_view_ext);
            viewHolder.textViewFormat = (TextView) convertView.findViewById(R.id.text_view_format);
            viewHolder.textViewLength = (TextView) convertView.findViewById(R.id.text_view_length);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads mDataList directly, which works only because rows are requested while getCount is
        // above zero, and that needs a non-null list.
        DownloadFormatResponse downloadItem = mDataList.get(position);
        if (downloadItem != null) {
            viewHolder.textViewExt.setText(downloadItem.getExt());
            viewHolder.textViewFormat.setText(downloadItem.getResolution());

            if (downloadItem.getFilesize() == 0) {
                mStreamingLengthCache.getContentLength(viewHolder.textViewLength, downloadItem, mContext.getResources().getString(R.string.getting_size_notify));
            } else {
                viewHolder.textViewLength.setText(ConvertUtils.convertByteToStr(downloadItem.getFilesize()));
            }
        }

        return convertView;
    }

    static class ViewHolder {
        TextView textViewExt;
        TextView textViewFormat;
        TextView textViewLength;
    }
}
