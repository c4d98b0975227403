/*
 * Posts a local notification whenever this receiver gets a broadcast, whatever the intent carries;
 * tapping it opens the Natives activity. The title, short and expanded texts come from string
 * resources, and the notification dismisses itself when tapped.
 */
package com.dorvovio.dottouchherogooglepay;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class HeartRecovery extends BroadcastReceiver {

    NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;
    private String Tag = "HeartRecovery";
    public static final int LOCAL_NOTIFICATION_ID = 1;

    public void onReceive(Context context, Intent intent) {

        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String pkg = context.getPackageName();
        int resourceId = context.getResources().getIdentifier("app_name", "string", pkg);

        // The new-task flag is needed because the activity is launched from a receiver context
        // rather than from an activity.
        Intent notifyIntent = new Intent(context, Natives.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intentBack = PendingIntent.getActivity(context, 0, notifyIntent, 0);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).
                    setSmallIcon(R.drawable.icon_1).
                    setContentTitle(context.getString(R.string.push_app_name)).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.push_big))).
                    setContentText(context.getString(R.string.push_small)).setAutoCancel(true);

            mBuilder.setContentIntent(intentBack);
            // The fixed id means a later broadcast replaces the notification already shown instead
            // of adding a second one.
            mNotificationManager.notify(LOCAL_NOTIFICATION_ID, mBuilder.build());

    }
}
