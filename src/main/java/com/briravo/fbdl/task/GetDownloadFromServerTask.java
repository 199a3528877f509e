package com.briravo.fbdl.task;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import com.briravo.fbdl.model.DownloadInfoResponse;
import com.briravo.fbdl.model.DownloadRequest;
import com.briravo.fbdl.model.DownloadResponse;
import com.briravo.fbdl.restful.data.DownloadData;
import com.brivotra.mysdk.restful.model.ConnectionResponse;
import com.brivotra.mysdk.restful.model.ResultResponse;
import com.brivotra.mysdk.tracking.Logging;

import java.util.ArrayList;

/**
 * Gets the download info of an address on its own thread and hands it to every listener on the
 * main thread. With checkFromServer false the address is taken as the video file itself.
 */
public class GetDownloadFromServerTask extends Thread {
    public static final String TAG = GetDownloadFromServerTask.class.getSimpleName();

    private Activity mContext;
    private DownloadRequest mDownloadRequest;
    private boolean mCheckFromServer;
    private ArrayList<GetDownloadFromServerTaskListener> mListeners = new ArrayList<>();

    public GetDownloadFromServerTask(Activity context, DownloadRequest downloadRequest, boolean checkFromServer) {
        mContext = context;
        mDownloadRequest = downloadRequest;
        mCheckFromServer = checkFromServer;
    }

    public void addGetDownloadFromServerTaskListener(GetDownloadFromServerTaskListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void run() {
        DownloadResponse data;
        ConnectionResponse error = null;
        if (mCheckFromServer) {
            ResultResponse<DownloadResponse> result = new DownloadData(mContext).getDownloadInfo(mDownloadRequest);
            data = result.getContentObject();
            if (data == null) {
                error = result.getConnectionResponse();
                if (error == null) {
                    error = new ConnectionResponse();
                    error.setStatusCode(result.getProcessStatusCode());
                }
            }
        } else {
            String url = mDownloadRequest.getUrl();
            DownloadInfoResponse info = new DownloadInfoResponse();
            info.setUrl(url);
            info.setWebpage_url(url);
            info.setExt(MimeTypeMap.getFileExtensionFromUrl(url));
            data = new DownloadResponse();
            data.setUrl(url);
            data.setInfo(info);
        }
        Logging.writeLog(TAG, mDownloadRequest.getUrl() + (data != null ? " found" : " failed"));

        final DownloadResponse finalData = data;
        final ConnectionResponse finalError = error;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (GetDownloadFromServerTaskListener listener : mListeners) {
                    if (finalData != null) {
                        listener.onResultAlready(finalData);
                    } else {
                        listener.onErrorAlready(finalError);
                    }
                }
            }
        });
    }

    public interface GetDownloadFromServerTaskListener {
        void onResultAlready(DownloadResponse data);

        void onErrorAlready(ConnectionResponse data);
    }
}
