/*
 * Hands Glide one shared disk-cache factory. Its build call delegates to
 * GlideConfiguration.buildDiskCache, so a cache is made there each time Glide asks.
 */
package com.drabevo.airfares.base.utils.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;

final  class GlideDiskCacheFactory implements DiskCache.Factory {
    private static final GlideDiskCacheFactory INSTANCE = new GlideDiskCacheFactory();
    private GlideDiskCacheFactory() {
    }

    public static DiskCache.Factory getInstance() {
        return GlideDiskCacheFactory.INSTANCE;
    }

    @Override
    public DiskCache build() {
        return GlideConfiguration.buildDiskCache();
    }
}
