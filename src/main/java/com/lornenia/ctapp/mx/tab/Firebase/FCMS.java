/*
 * Receives push messages and either posts a system notification or drives the Menu screen
 * directly. A message with no action in its data is shown through the private showNotification,
 * which opens Menu carrying the action and key as extras. A message with an action is acted on
 * only while App.isActive: it plays a sound and passes Menu.access a code chosen from the key. The
 * static showNotification lets other code post a plain notification with its own context. Both
 * notification methods reassign the shared static notificationManager and mBuilder and post under
 * idVN.
 */
package com.lornenia.ctapp.mx.tab.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.lornenia.ctapp.mx.tab.Principal.Menu;
import com.lornenia.ctapp.mx.tab.R;
import com.lornenia.ctapp.mx.tab.Utils.App;
import com.lornenia.ctapp.mx.tab.Utils.Core;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FCMS extends FirebaseMessagingService {

    public static String actionV = "";
    /**
     * Shared by both showNotification methods; each call reassigns it before use.
     */
    public static NotificationManager notificationManager;
    /**
     * Rebuilt on every notification, so it only ever holds the builder of the most recent post.
     */
    public static NotificationCompat.Builder mBuilder;
    /**
     * Id passed to every notify call here, so a new post with the same value replaces the
     * notification already showing.
     */
    public static int idVN;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Logs true or false for whether the data payload carries an action.
        Core.Log("##################VF" + (remoteMessage.getData().get("action") != null));
        Core.Log("###########message" + remoteMessage.getData().toString());

        // A message with no action is posted as a notification, and its null action and key are
        // still passed on as intent extras. A data-only one carries nothing to show.
        if (remoteMessage.getData().get("action") == null) {//Si es una notificacion
            if (remoteMessage.getNotification() != null) {
                showNotification(remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody(),
                        remoteMessage.getData().get("action"),
                        remoteMessage.getData().get("key"));
            }
        } else if (App.isActive) {//Si hay actividad visual
            // Reached only when App.isActive, so a message with an action and no active UI is
            // dropped. Keys 0 to 2 map to access codes one higher, and key 4 to code 4; for
            // example action "action" with key "1" plays acepta and calls access(2).
            if(remoteMessage.getData().get("action").equals("action") && remoteMessage.getData().get("key").equals("0")){//Rechazo
                // The player is created from Core.context rather than from this service.
                MediaPlayer.create(Core.context, R.raw.reject).start();
                Menu.access(1);
            }else if(remoteMessage.getData().get("action").equals("action") && remoteMessage.getData().get("key").equals("1")){//Acepto
                MediaPlayer.create(Core.context, R.raw.acepta).start();
                Menu.access(2);
            }else if(remoteMessage.getData().get("action").equals("action") && remoteMessage.getData().get("key").equals("2")){//Operaciones
                MediaPlayer.create(Core.context, R.raw.operador).start();
                Menu.access(3);
            }else if(remoteMessage.getData().get("action").equals("action") && remoteMessage.getData().get("key").equals("4")){//Operaciones
                MediaPlayer.create(Core.context, R.raw.operador).start();
                Menu.access(4);
            }else {
                // Any other action or key, including key "3", sends access code 0 and then calls
                // setOperator and setRondin on the static Menu.menu instance.
                Menu.access(0);
                Menu.menu.setOperator(); Menu.menu.setRondin();
            }
        }
    }

    /**
     * Called from onMessageReceived only for messages whose action is null, so the extras put
     * below carry that null action along with the key.
     */
    private void showNotification(String title, String body, String action, String key) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; below that the builder's own vibration and priority
        // apply. The same channel id is registered on each call, and Android keeps the settings of
        // a channel that already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("com.lornenia.ctapp.mx.tab", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_MAX);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            // Values alternate between wait and vibrate durations in milliseconds, starting with a
            // 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }

        // The builder names the channel id registered above, so on API 26 and later the post lands
        // on that channel.
        mBuilder = new NotificationCompat.Builder(this, "com.lornenia.ctapp.mx.tab");
        // Ongoing stops the user from swiping the notification away; auto-cancel removes it once
        // it is tapped.
        mBuilder.setSmallIcon(R.drawable.ctapp)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationManager.IMPORTANCE_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setOngoing(true)
                .setColor(NotificationCompat.COLOR_DEFAULT);

        Intent intent = new Intent(App.getContext(), Menu.class);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK drops the
        // existing task so Menu starts fresh with these extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("action", action);
        intent.putExtra("key", key);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(idVN, mBuilder.build());
    }

    /**
     * Variant for callers outside the service, using their context. It sets no content intent,
     * auto-cancel or ongoing flag, so tapping opens nothing and the user can swipe it away.
     */
    public static void showNotification(String title, String body, Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("com.lornenia.ctapp.mx.tab", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_MAX);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }

        mBuilder = new NotificationCompat.Builder(context, "com.lornenia.ctapp.mx.tab");
        mBuilder.setSmallIcon(R.drawable.ctapp)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationManager.IMPORTANCE_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setColor(NotificationCompat.COLOR_DEFAULT);

        notificationManager.notify(idVN, mBuilder.build());
    }

    /**
     * Only defers to the base class; the new token is not stored or sent anywhere here.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

}
