package com.briravo.fbdl.ui.fragment;

import android.app.DownloadManager;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.briravo.fbdl.Constant;
import com.briravo.fbdl.CustomApp;
import com.briravo.fbdl.R;
import com.briravo.fbdl.adapter.DownloadListAdapter;
import com.briravo.fbdl.database.dao.DaoFactory;
import com.briravo.fbdl.database.dao.VideoDao;
import com.briravo.fbdl.database.model.VideoModel;
import com.briravo.fbdl.helper.SharedPreHelper;
import com.briravo.fbdl.helper.SharedPreSettingHelper;
import com.briravo.fbdl.model.DownloadFormatResponse;
import com.briravo.fbdl.model.DownloadResponse;
import com.brivotra.mysdk.tracking.Logging;

import java.io.File;

/**
 * Lists the formats found for one page and downloads the chosen one.
 */
public class GetLinkFragment extends Fragment {

    public static final String TAG = GetLinkFragment.class.getSimpleName();

    private VideoModel mParam1;
    private String mParam2;

    public static GetLinkFragment newInstance(VideoModel param1, String param2) {
        GetLinkFragment fragment = new GetLinkFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (VideoModel) getArguments().getSerializable("param1");
            mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_link, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        TextView textViewMessage = (TextView) view.findViewById(R.id.text_view_message);

        DownloadResponse downloadResponse = CustomApp.mDownloadMap.get(mParam1.getVideoUrl());
        if (downloadResponse == null) {
            textViewMessage.setText(R.string.parse_link_failed);
            return view;
        }

        DownloadListAdapter adapter = new DownloadListAdapter(getActivity());
        adapter.setData(downloadResponse.getInfo().getFormats());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                download((DownloadFormatResponse) parent.getItemAtPosition(position));
            }
        });
        return view;
    }

    private void download(DownloadFormatResponse format) {
        VideoModel video = new VideoModel();
        video.setVideoUrl(mParam1.getVideoUrl());
        video.setUrlStreaming(format.getUrl());
        video.setFormatName(format.getFormat());
        video.setFormatResolution(format.getResolution());
        video.setFileSize(format.getFilesize());
        video.setFileName(System.currentTimeMillis() + "." + String.valueOf(format.getExt()).replaceAll(";", ""));
        video.setLocation(SharedPreSettingHelper.getSavedLocation(getActivity()));
        video.setStatus(Constant.DownloadStatus.DOWNLOADING.getValue());
        video.setNewStatus(Constant.DownloadNewStatus.NEW.getValue());
        video.setId(((VideoDao) DaoFactory.getDao(0)).insert(video));

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(format.getUrl()));
        request.setTitle(video.getFileName());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(new File(video.getLocation(), video.getFileName())));
        long downloadId = CustomApp.mDownloadManager.enqueue(request);
        Logging.writeLog(TAG, "enqueued " + downloadId + " " + video.getFileName());

        SharedPreHelper.saveDownloadData(getActivity(), downloadId, video);
        getActivity().finish();
    }
}
