/*
 * Receives Firebase push messages and either passes them to an open group chat or posts a tray
 * notification. onMessageReceived hands the data map to processGCMReceived, which drops payloads
 * without message text. handlePushMessage then builds a PendingIntent to SplashActivity and skips
 * an exact repeat of the last payload. It routes the rest to a package-local broadcast when
 * GroupChatActivity.issueId matches the payload's issueId, and to showPushNotification otherwise.
 * onNewToken stores each new registration token in the preferences under "token". The fields
 * oneMsg and count carry state from one message to the next within this service instance.
 */
package com.torretra.airtel.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.torretra.airtel.R;
import com.torretra.airtel.utility.AppPreferences;
import com.torretra.airtel.view.activity.GroupChatActivity;
import com.torretra.airtel.view.activity.SplashActivity;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * Log tag for the payload dump in onMessageReceived.
     */
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    private AppPreferences mAppPreferences;
    /**
     * Fetched again on every showPushNotification call.
     */
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    /**
     * Number of messages that reached handlePushMessage in this instance, repeats included; it is
     * only printed and is not reset anywhere here.
     */
    private int count = 0;
    /**
     * Last handled message payload (text, issue, sender and time). It starts empty, so the first
     * message always gets past the repeat check.
     */
    private String oneMsg = "";

    @Override
    public void onNewToken(String s) {

        // Uses the same preference key as the instance-ID service, so both token callbacks write
        // one stored value.
        mAppPreferences = AppPreferences.getPrefs(getApplicationContext());
        mAppPreferences.setStringValue("token", s);
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);
        Log.e(TAG, "Notification Body: " + message);
        // Check for empty push message
        mAppPreferences = AppPreferences.getPrefs(getApplicationContext());
        if (message == null) return;
        // Only the data map is read; a notification block in the RemoteMessage plays no part in
        // routing.
        if (message.getData() != null) {
            processGCMReceived(message.getData());
        }
    }

    private void processGCMReceived(Map<String, String> data) {
        // TextUtils.isEmpty is true for both null and "", so a payload with no "message" key or an
        // empty one is dropped before counting, the repeat check or any notification.
        if (!TextUtils.isEmpty(data.get("message"))) {
            handlePushMessage(data);
        }
    }

    private void processGCMReceivedByMessage(String message) {
    }

    /**
     * Handles the push message
     *
     * @param data: Map containing data
     **/
    public void handlePushMessage(Map<String, String> data) {
        // Raised before the repeat check, so dropped repeats still count.
        count++;
        System.out.println("count notification "+String.valueOf(count));
        // SplashActivity receives the payload's "siteNameShow" value under the extra name
        // "siteIdShow"; isOpenFrg is always true here.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("siteId", data.get("siteId"));
        intent.putExtra("issueId", data.get("issueId"));
        intent.putExtra("siteIdShow", data.get("siteNameShow"));
        intent.putExtra("isOpenFrg", true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its extras, so an older tray notification opens with the newest payload's site
        // and issue. This also happens for repeats dropped below, because the intent is built
        // first.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // skip a message identical to the previous one
        if (!oneMsg.equalsIgnoreCase(data.toString())) {
            // Stored before routing, so a repeat is dropped whether it would broadcast or notify.
            // The same text for another issue or at another time is a new message.
            oneMsg = data.toString();
            // check whether the chat of this issue is currently open
            if (GroupChatActivity.issueId != null && GroupChatActivity.issueId.length() > 0 && GroupChatActivity.issueId.equalsIgnoreCase(data.get("issueId"))) {

                // Carries the payload's message, siteId, name and dateTime under the keys msg,
                // siteId, name and dateTime for whatever receiver listens on the action set below.
                Intent resultIntent = new Intent();
                // Push notification is received just update the UI. No need to show the notification
                try {
                    resultIntent.putExtra("msg", data.get("message"));
                    resultIntent.putExtra("siteId", data.get("siteId"));
                    resultIntent.putExtra("name", data.get("name"));
                    resultIntent.putExtra("dateTime", data.get("dateTime"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                resultIntent.setAction("msg.from.push_notification");
                // Restricts delivery to receivers inside this app's package.
                resultIntent.setPackage(getPackageName());
                sendBroadcast(resultIntent);
            } else {
                // otherwise show the notification in notification tray
                showPushNotification(data, resultPendingIntent);
            }
        }
    }

    public void showPushNotification(Map<String, String> data, PendingIntent resultPendingIntent) {

        // The body and the expanded big-text style both come from "message", and the title comes
        // from "title".
        String message = data.get("message");

        String type = data.get("type");
        String title = data.get("title");

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher_small_icon)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message);

        mBuilder.setContentIntent(resultPendingIntent);
        // The notification is removed from the tray once tapped.
        mBuilder.setAutoCancel(true);

        Uri notificationSound = Settings.System.DEFAULT_NOTIFICATION_URI;
        mBuilder.setSound(notificationSound);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setColor(Color.WHITE);
        }
        // From Android O, a notification must name a channel or it is not shown; here the
        // channel's visible name is the current message text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           String channelId ="my_channel_01";
            NotificationChannel channel=new NotificationChannel(channelId,message,NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId(channelId);
        }
        System.out.println("count build notification "+String.valueOf(count));
        // The fixed id 1 makes each new notification replace the previous one in the tray instead
        // of stacking.
        mNotificationManager.notify(1, mBuilder.build());

    }
}
