/*
 * Returns a file URI in the shared Pictures folder, named IMG_ plus the current milliseconds; the
 * folder is created but the file is not.
 */
package com.drabevo.airfares.base.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Where the camera writes a new photo.
 */
public class PhotoUriProvider {

    public static Uri createImageUri() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        return Uri.fromFile(new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }
}
