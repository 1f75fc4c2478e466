/*
 * Reads only the photo's dimensions first, picks a power-of-two sample size from them, then
 * decodes the reduced bitmap and writes it as JPEG into a sibling file, which it returns.
 */
package com.drabevo.airfares.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo file for upload: at most MAX_SIDE pixels a side, JPEG quality 80, written next
 * to the source as "compressed_" + its name.
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    public static File compress(Uri uri) {
        File source = new File(uri.getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        options.inSampleSize = 1;
        // Doubles while the longer side is still too big: for 4000x3000, 4000/1 and 4000/2 exceed
        // 1280 but 4000/4 = 1000 does not, so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        File target = new File(source.getParentFile(), "compressed_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        bitmap.recycle();
        return target;
    }
}
