/*
 * Handles the platform's download-complete broadcast by looking up a record stored earlier for
 * that download id. It marks the matching video completed, replaces its notification with a
 * finished one, and sends refresh and backup broadcasts within the app. The record is removed
 * before it is parsed, so a record that does not split into exactly three parts is discarded and
 * nothing else happens. onReceive fills the instance fields that updateFinishedNotification then
 * reads, so that method can only run after they are set.
 */
package com.briravo.fbdl.receiver;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.briravo.fbdl.Constant;
import com.briravo.fbdl.R;
import com.briravo.fbdl.database.dao.DaoFactory;
import com.briravo.fbdl.database.dao.VideoDao;
import com.briravo.fbdl.helper.SharedPreHelper;
import com.briravo.fbdl.ui.activity.DownloadActivity;
import com.brivotra.mysdk.tracking.Logging;

public class DownloadCompletedReceiver extends BroadcastReceiver {
    public static final String TAG = DownloadCompletedReceiver.class.getSimpleName();

    private Context mContext;
    private String mNotifyID;
    private String mFileName;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logging.writeLog(TAG, "receive download completed action");
        //check if the broadcast message is for our Enqueued download
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the fallback when the extra is absent.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String downloadData = SharedPreHelper.getDownloadData(context, referenceId);
            // Empty data means there is no record for this id, so the broadcast is ignored.
            if(!downloadData.equals("")) {
                SharedPreHelper.removeDownloadData(context, referenceId);
                mContext = context;
                // The record has the form "videoId; fileName; notifyId". For example, "12;
                // clip.mp4; 345" marks video 12 completed and posts "clip.mp4" under notification
                // id 345.
                String[] downloadDataArray = downloadData.split("; ");
                if (downloadDataArray.length == 3) {
                    VideoDao videoDao = (VideoDao) DaoFactory.getDao(0);
                    videoDao.updateStatus(Long.parseLong(downloadDataArray[0]), Constant.DownloadStatus.COMPLETED.getValue());
                    mFileName = downloadDataArray[1];
                    mNotifyID = downloadDataArray[2];
                    updateFinishedNotification();
                    SharedPreHelper.removeDownloadId(context, Long.parseLong(downloadDataArray[0]));
                    final Intent intentRefresh = new Intent("com.briravo.fbdl.REFRESH_DOWNLOAD_LIST_ACTION");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentRefresh);
                    final Intent intentBackup = new Intent("com.briravo.fbdl.BACKUP_ACTION");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intentBackup);
                }
            }
        }
    }

    /**
     * Posts under the stored id, so any notification already shown with that id is replaced.
     * Tapping it opens DownloadActivity and dismisses it. Integer.parseInt throws on an id that is
     * not numeric.
     */
    private void updateFinishedNotification() {
        NotificationManager notifyManager;
        notifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(mContext, DownloadActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        NotificationCompat.Builder builderFinished = new NotificationCompat.Builder(mContext);
        builderFinished
                .setContentTitle(mFileName)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentText(Constant.DownloadStatusName.COMPLETED.getValue())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        notifyManager.notify(Integer.parseInt(mNotifyID), builderFinished.build());
    }
}
