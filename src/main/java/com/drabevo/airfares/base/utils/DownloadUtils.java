/*
 * Queues the update file with the system DownloadManager and remembers its id for the completion
 * receiver.
 */
package com.drabevo.airfares.base.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the app update with DownloadManager. The id of the last download is kept in
 * downloadId; AppDownLoadBroadcastReceiver answers its completion.
 */
public class DownloadUtils {

    /**
     * -1 until the first enqueue; each new download replaces it, so only the latest one is
     * answered.
     */
    public static long downloadId = -1;

    public static void download(Context context, String url) {
        // Saved as update.apk in the app's external downloads folder, with a notification that
        // stays after completion.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
    }
}
