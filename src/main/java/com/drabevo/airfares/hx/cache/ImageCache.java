/*
 * sizeOf makes the LruCache count bytes, not entries: with a 256 MiB heap the budget is 32 MiB,
 * and a put that goes past it evicts the least recently used bitmaps.
 */
package com.drabevo.airfares.hx.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片缓存: decoded pictures by path, up to an eighth of the heap.
 */
public class ImageCache {

    private static final ImageCache instance = new ImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public static ImageCache getInstance() {
        return instance;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
