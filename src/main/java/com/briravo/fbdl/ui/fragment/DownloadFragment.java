package com.briravo.fbdl.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briravo.fbdl.Constant;
import com.briravo.fbdl.R;
import com.briravo.fbdl.adapter.DownloadAdapter;
import com.briravo.fbdl.database.dao.DaoFactory;
import com.briravo.fbdl.database.dao.VideoDao;
import com.briravo.fbdl.database.model.VideoModel;
import com.briravo.fbdl.ui.activity.PlayVideoActivity;

import java.io.File;

/**
 * Lists every download, newest first; a finished one plays on tap.
 */
public class DownloadFragment extends Fragment {

    public static final String TAG = DownloadFragment.class.getSimpleName();

    private String mParam1;
    private String mParam2;

    private DownloadAdapter mAdapter;

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    public static DownloadFragment newInstance(String param1, String param2) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        mAdapter = new DownloadAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                VideoModel item = (VideoModel) mAdapter.getItem(position);
                if (item.getStatus() == Constant.DownloadStatus.COMPLETED.getValue()) {
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.setData(Uri.fromFile(new File(item.getFilePath())));
                    startActivity(intent);
                    ((VideoDao) DaoFactory.getDao(0)).updateNewStatus(item.getId(), Constant.DownloadNewStatus.OLD.getValue());
                    loadData();
                }
            }
        });
        loadData();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver,
                new IntentFilter("com.briravo.fbdl.REFRESH_DOWNLOAD_LIST_ACTION"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
    }

    private void loadData() {
        mAdapter.setData(((VideoDao) DaoFactory.getDao(0)).getAllLatest());
    }
}
