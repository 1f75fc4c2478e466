/*
 * Keeps running totals for one notification slot: each onNewMessage counts the message, adds its
 * sender to a set, asks the provider for text, icon and intent, and reposts under the same id, so
 * a newer message replaces the older one. The provider must be set before the first message.
 * Vibration and tone are rate-limited through lastNotifyTime, shared by both paths.
 */
package com.drabevo.airfares.hx.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.drabevo.airfares.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息提醒: a system notification for a message that arrives while no chat screen is in front,
 * and a short vibration and tone for a message in the open chat.
 */
public class ChatNotifier {

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat";

    private final Context context;
    private final NotificationManager notificationManager;
    private NotificationInfoProvider notificationInfoProvider;
    /**
     * Distinct senders since construction; this set and notifyNum only grow, since nothing here
     * resets them.
     */
    private final Set<String> fromUsers = new HashSet<>();
    private int notifyNum;
    private long lastNotifyTime;

    public ChatNotifier(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating one with an existing id updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.chat_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    /**
     * Posts the notification. A null title or text, or a 0 icon, from the provider means the app's
     * own label, the displayed text and the app's icon.
     */
    public synchronized void onNewMessage(EMMessage message) {
        notifyNum++;
        fromUsers.add(message.getFrom());
        NotificationInfoProvider provider = notificationInfoProvider;
        String ticker = provider.getDisplayedText(message);
        // A third message from two senders passes 2 and 3.
        String text = provider.getLatestText(message, fromUsers.size(), notifyNum);
        String title = provider.getTitle(message);
        int icon = provider.getSmallIcon(message);
        Intent intent = provider.getLaunchIntent(message);
        // Lets the activity start from the application context that the pending intent is built
        // from.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code NOTIFY_ID with FLAG_UPDATE_CURRENT reuses one pending intent and puts the
        // latest message's extras in it.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text != null ? text : ticker)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        notificationManager.notify(NOTIFY_ID, notification);
        vibrateAndPlayTone(message);
    }

    /**
     * Vibrates and plays the notification tone, at most once a second and not in silent mode.
     * The message may be null.
     */
    public void vibrateAndPlayTone(EMMessage message) {
        long now = System.currentTimeMillis();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With lastNotifyTime at 10000, a call at 10500 returns and one at 11000 proceeds; silent
        // mode returns before the mark moves.
        if (now - lastNotifyTime < 1000 || audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        // The pattern below waits 0 ms, vibrates 180, pauses 80 and vibrates 120; -1 means no
        // repeat. Vibrate mode gets here but skips the tone.
        lastNotifyTime = now;
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 180, 80, 120}, -1);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // A null ringtone, when the default tone cannot be loaded, is skipped.
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    /**
     * What the notification shows and opens for a message.
     */
    public interface NotificationInfoProvider {

        String getTitle(EMMessage message);

        /**
         * Both numbers are the notifier's running totals, including this message.
         */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getDisplayedText(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }
}
