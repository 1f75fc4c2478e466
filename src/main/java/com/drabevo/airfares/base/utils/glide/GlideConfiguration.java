/*
 * Glide calls applyOptions while building its singleton; it stores the application context and
 * installs GlideDiskCacheFactory's instance as the disk cache. buildDiskCache reads that stored
 * context, so it works only after applyOptions has run.
 */
package com.drabevo.airfares.base.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * The app's Glide module (named in the manifest): images are cached on disk in the app's cache
 * folder, through GlideDiskCacheFactory.
 */
public class GlideConfiguration implements GlideModule {

    /**
     * 100 * 1024 * 1024 = 104857600 bytes.
     */
    private static final int DISK_CACHE_SIZE = 100 * 1024 * 1024;
    private static Context sContext;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The application context keeps this static field from holding an activity.
        sContext = context.getApplicationContext();
        builder.setDiskCache(GlideDiskCacheFactory.getInstance());
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    static DiskCache buildDiskCache() {
        return new InternalCacheDiskCacheFactory(sContext, "glide", DISK_CACHE_SIZE).build();
    }
}
