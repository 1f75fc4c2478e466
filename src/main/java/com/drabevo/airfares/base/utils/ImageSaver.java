/*
 * Writes the bitmap at full JPEG quality to a caller-named file in the shared Pictures folder,
 * replacing any file of that name, then reports the result through the callback.
 */
package com.drabevo.airfares.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a JPEG under the public Pictures folder and tells the media scanner.
 */
public class ImageSaver {

    public interface SaveCallback {
        void onSaved(File file);

        void onFailed(IOException e);
    }

    public static void save(Context context, String fileName, Bitmap bitmap, SaveCallback callback) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            callback.onFailed(e);
            // Returning here keeps a failed write from being scanned or reported as saved.
            return;
        }
        // Runs only after the try block has closed the stream, so gallery apps index the finished
        // file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        callback.onSaved(file);
    }
}
