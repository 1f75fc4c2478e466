/*
 * Links DownloadManager's completion broadcast to the install step. Only the completion of the
 * download whose id DownloadUtils recorded is forwarded; other downloads are ignored, and
 * installApk opens the finished file in the package installer.
 */
package com.drabevo.airfares.base.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabevo.airfares.base.MessageBus;
import com.drabevo.airfares.base.utils.DownloadUtils;
import com.drabevo.airfares.model.InstallApkEvent;

/**
 * When the update started by DownloadUtils is downloaded, posts "installApk" with an
 * InstallApkEvent on the tag bus; installApk then starts the installer.
 */
public class AppDownLoadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Completions of other downloads arrive here too, so both the action and the id are
        // checked.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && id == DownloadUtils.downloadId) {
            MessageBus.getInstance().post("installApk", new InstallApkEvent(id));
        }
    }

    /**
     * Starts the package installer on the downloaded file; newTask for a context that is not an
     * activity.
     */
    public static void installApk(Context context, long downloadId, boolean newTask) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The read grant lets the installer open the content URI that DownloadManager returns for
        // the file.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(manager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; an activity passes
        // false to stay in its own task.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
