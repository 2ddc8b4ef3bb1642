/*
 * Glide bitmap transformation that centre-crops to the requested size and then rounds the corners
 * by radius, taking bitmaps from the pool for both steps. equals, hashCode and updateDiskCacheKey
 * depend only on radius, so Glide treats two instances with the same radius as the same cache key.
 */
package com.belsadex.tkbd.ui.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 变换：先按目标大小居中裁剪，再切圆角（半径单位 px）。
 * 单用 RoundedCorners 时 ImageView 的 centerCrop 会把圆角裁掉，所以两步放在一起做。
 */
public class CenterCropRoundCornerTransform extends BitmapTransformation {
    private static final String ID = "com.belsadex.tkbd.ui.utils.CenterCropRoundCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Example: radius 8 gives ID.hashCode() * 31 + 8, so instances that are equal under equals
        // share a hash.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // radius is written as 4 big-endian bytes after the class id, so a cached image made with
        // a different radius is not reused.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
