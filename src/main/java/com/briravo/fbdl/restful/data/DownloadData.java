/*
 * Requests download information for a DownloadRequest from a server whose base address comes from
 * the app's preferences, and wraps the outcome in a ResultResponse. On HTTP 200 the body is mapped
 * to a DownloadResponse and set as the content. On any other status only the connection response
 * is recorded. Exceptions set a process status code instead.
 */
package com.briravo.fbdl.restful.data;

import android.content.Context;
import android.support.v7.preference.PreferenceManager;

import com.briravo.fbdl.R;
import com.briravo.fbdl.model.DownloadRequest;
import com.briravo.fbdl.model.DownloadResponse;
import com.brivotra.mysdk.restful.ConnectionDefinition;
import com.brivotra.mysdk.restful.data.BaseData;
import com.brivotra.mysdk.restful.model.ConnectionResponse;
import com.brivotra.mysdk.restful.model.ResultResponse;
import com.brivotra.mysdk.tracking.Logging;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadData extends BaseData {
    public static final String TAG = DownloadData.class.getSimpleName();

    public DownloadData(Context context) {
        super(context);
    }

    /**
     * Pairs each outcome with a readable message.
     */
    public enum Code {

        SUCCESS("Get Download success"),
        GET_DOWNLOAD_FAIL("Get Download failed");

        private String value;

        Code(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public ResultResponse<DownloadResponse> getDownloadInfo(DownloadRequest downloadRequest){
        ResultResponse<DownloadResponse> responseResult = new ResultResponse<>();
        try {
            URL url =  new URL(PreferenceManager.getDefaultSharedPreferences(mContext).getString(
                    mContext.getString(R.string.prefs_key_download_info_server), "https://download-info.example") + "/api/info" + downloadRequest.toGetParams());
            Logging.writeLog(TAG, url.toString());

            ConnectionResponse connectionResponse = mConnectionHelper.get(url, ConnectionDefinition.HttpCode.C200.getValue());
            responseResult.setConnectionResponse(connectionResponse);
            Logging.writeLog(TAG, String.valueOf(connectionResponse.getStatusCode()));
            if(connectionResponse.getStatusCode() == ConnectionDefinition.HttpCode.C200.getValue()) {
                // If mapping fails with an IOException, it is reported as PARSE_TO_OBJECT_FAIL.
                // Any other exception, including one thrown by the logging call below, becomes
                // UNKNOWN_ERROR.
                DownloadResponse downloadResponse = mJsonHelper.mapJsonToObject(connectionResponse.getContentSuccess(), DownloadResponse.class);
                Logging.writeLog(TAG, connectionResponse.getContentSuccess());
                responseResult.setContentObject(downloadResponse);
                Logging.writeLog(TAG, downloadResponse.getUrl());
            }
        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it has to be caught first to
            // get its own code.
            responseResult.setProcessStatusCode(ConnectionDefinition.ProcessErrorCode.INVALID_URL_REQUEST.getValue());
            e.printStackTrace();
        } catch (IOException e) {
            // Covers connection and mapping I/O failures. Unlike the other branches, no stack
            // trace is printed.
            responseResult.setProcessStatusCode(ConnectionDefinition.ProcessErrorCode.PARSE_TO_OBJECT_FAIL.getValue());
        } catch (Exception e) {
            responseResult.setProcessStatusCode(ConnectionDefinition.ProcessErrorCode.UNKNOWN_ERROR.getValue());
            e.printStackTrace();
        }

        return responseResult;
    }
}
