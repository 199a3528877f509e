/*
 * Turns push payloads into notifications. A payload that maps to an AppNotiItem links to that
 * app's market page, and it is posted only after its image is fetched on a background task. Any
 * other valid JSON payload shows its "alert" text and opens MainActivity. The builder and
 * notification manager are fields because onReceive prepares them and the SendNotification task
 * posts with them later. Exceptions in onReceive and onPostExecute are caught and printed, so a
 * bad payload yields no notification.
 */
package com.briravo.fbdl.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.briravo.fbdl.R;
import com.briravo.fbdl.ui.activity.MainActivity;
import com.brivotra.mysdk.helper.JsonHelper;
import com.brivotra.mysdk.model.AppNotiItem;
import com.brivotra.mysdk.tracking.Logging;
import com.brivotra.mysdk.util.DateTimeUtils;
import com.brivotra.mysdk.util.JSONUtils;
import com.brivotra.mysdk.util.SystemUtils;
import com.parse.ParsePushBroadcastReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class ParseReceiver extends ParsePushBroadcastReceiver {

    public static final String TAG = ParseReceiver.class.getSimpleName();
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private JsonHelper mJsonHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logging.writeLog(TAG, intent.getStringExtra(KEY_PUSH_DATA));
        try {
            String pushJson = intent.getStringExtra(KEY_PUSH_DATA);

            mJsonHelper = new JsonHelper(context);
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if(JSONUtils.isJSONValid(pushJson)) {
                AppNotiItem appNotiItem = null;
                try {
                    // This is a substring check on the raw JSON text, so "name" anywhere, as a key
                    // or as a value, triggers mapping. If mapping fails, the item stays null and
                    // the alert branch runs instead.
                    if(pushJson.contains("name")) {
                        appNotiItem = mJsonHelper.mapJsonToObject(pushJson, AppNotiItem.class);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                if (appNotiItem != null) {
                    mBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_system_notification)
                            .setContentTitle(appNotiItem.getName())
                            .setContentText(Html.fromHtml(appNotiItem.getDes()))
                            .setDefaults(Notification.DEFAULT_VIBRATE |
                                    Notification.DEFAULT_LIGHTS)
                            .setAutoCancel(true);

                    Intent resultIntent = new Intent(Intent.ACTION_VIEW);
                    // The market address is derived from the item's id by SystemUtils.
                    resultIntent.setData(Uri.parse(SystemUtils.getAppMarket(appNotiItem.getId())));
                    Logging.writeLog(TAG, Uri.parse(SystemUtils.getAppMarket(appNotiItem.getId())).toString());
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

                    mBuilder.setContentIntent(resultPendingIntent);

                    // The item's bitmap field is passed as the image address. The notification is
                    // posted from onPostExecute, not here.
                    new SendNotification(context).execute(appNotiItem.getBitmap());

                }
                else {
                    // A missing "alert" key makes get throw, and a non-string value fails the
                    // cast. Both end in the outer catch, so nothing is posted.
                    String alert = (String) new JSONObject(pushJson).get("alert");
                    mBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_app_notification)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(Html.fromHtml(alert))
                            .setDefaults(Notification.DEFAULT_VIBRATE |
                                    Notification.DEFAULT_LIGHTS)
                            .setAutoCancel(true);

                    Intent newIntent = new Intent(context, MainActivity.class);

                    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, newIntent, 0);

                    mBuilder.setContentIntent(resultPendingIntent);
                    // Posted at once, since there is no image to wait for.
                    mNotificationManager.notify(DateTimeUtils.getNotifyId(), mBuilder.build());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the large icon from the given address off the main thread, then posts the builder
     * that onReceive prepared.
     */
    private class SendNotification extends AsyncTask<String, Void, Bitmap> {

        Context mContext;

        public SendNotification(Context context) {
            this.mContext = context;
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(args[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream in = connection.getInputStream();
                // The bitmap is decoded before the finally block disconnects, so the stream is
                // read while the connection is still open. decodeStream returns null for data it
                // cannot decode.
                return BitmapFactory.decodeStream(in);
            } catch (MalformedURLException e) {
                Logging.writeErrorLog(TAG, e.getMessage());
                e.printStackTrace();
            } catch (IOException e) {
                Logging.writeErrorLog(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                // Releases the connection and its stream on success and failure alike.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Reached after a malformed address or an I/O failure.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                Logging.writeLog(TAG, "onPostExecute");
                // A null result still posts the notification, only without a large icon.
                mBuilder.setLargeIcon(result);
                Notification notification = mBuilder.build();
                mNotificationManager.notify(DateTimeUtils.getNotifyId(), notification);
            }
            catch (Exception e) {
                Logging.writeErrorLog(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
