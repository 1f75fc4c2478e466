/*
 * Loads images into ImageViews with Glide, from a URL or a drawable resource and optionally cut to
 * a circle, and downloads a bitmap to pass to ImageSaver. Each display method first drops a null
 * view, or a view whose Activity is finishing. It then builds one Glide request and catches any
 * exception by printing its stack trace. The URL and plain resource loads also attach a size
 * callback; VisibilityOnSizeReady sends that callback back into makeVisible here, which makes the
 * view visible once Glide has measured it.
 */
package com.drabevo.airfares.base.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.orhanobut.logger.Logger;
import com.drabevo.airfares.R;
import com.drabevo.airfares.app.AppSession;
import com.drabevo.airfares.base.utils.ImageSaver;
import com.drabevo.airfares.view.widget.CircleBitmapTransform;

/**
 * 使用 Glide 加载图片的工具方法
 */

public class GlideUtils {


    /**
     * @param imageView 显示目标
     * @param url       图片地址
     */
    public static void display(ImageView imageView, String url) {
        // The gray default drawable stays in the view until the image from the URL arrives.
        displayWithPlaceholder(imageView, url, R.drawable.img_default_gray);
    }

    /**
     *
     * @param imageView     显示目标
     * @param url           图片地址
     * @param placeholderId 默认图片
     */
    private static void displayWithPlaceholder(ImageView imageView, String url,
                                               @DrawableRes int placeholderId) {

        // A null view is logged and the call returns without loading, so nothing is thrown back to
        // the caller.
        if (imageView == null) {
            Logger.e("GlideUtils -> display -> imageView is null");
            return;
        }
        Context context = imageView.getContext();

        // Returns without loading only when the view belongs to an Activity that is finishing; any
        // other context goes on to load.
        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        try {
            // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk.
            // into() returns the target, and its getSize runs the callback once the view's width
            // and height are known.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholderId)
                    .crossFade()
                    .centerCrop()
                    .into(imageView)
                    .getSize(VisibilityOnSizeReady.forView(imageView));
        }catch (Exception e){
            // A failure while building the request is only printed, so the caller never sees it.
            e.printStackTrace();
        }
    }

    /*尺寸确定后，若视图当前不可见则设为可见*/
    static void makeVisible(ImageView view, int width, int height) {
        // Width and height are ignored. isShown is false if this view or any ancestor is not
        // visible, yet only this view's own visibility is set to VISIBLE.
        if(!view.isShown()){
            view.setVisibility(View.VISIBLE);
        }
    }


    public static void displayResource(ImageView imageView, @DrawableRes int resourceId) {


        if (imageView == null) {
            Logger.e("GlideUtils -> display -> imageView is null");
            return;
        }
        Context context = imageView.getContext();

        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        try {
            // Same request as the URL path, but it loads a drawable id and sets no placeholder.
            Glide.with(context)
                    .load(resourceId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .centerCrop()
                    .into(imageView)
                    .getSize(ResourceVisibilityOnSizeReady.forView(imageView));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same check as makeVisible; width and height are not read.
     */
    static void makeResourceVisible(ImageView view, int width, int height) {
        if(!view.isShown()){
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void displayCircleResource(ImageView imageView, @DrawableRes int resourceId) {
        if (imageView == null) {
            Logger.e("GlideUtils -> display -> imageView is null");
            return;
        }
        Context context = imageView.getContext();

        if(context instanceof Activity && ((Activity)context).isFinishing()) {
            return;
        }

        try {
            // Unlike the other loads, this one sets no disk cache strategy and registers no size
            // callback, so the view's visibility is never changed here.
            Glide.with(context)
                    .load(resourceId)
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CircleBitmapTransform(context))
                    .crossFade()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayCircle(ImageView imageView, String url) {
        if (imageView == null) {
            Logger.e("GlideUtils -> display -> imageView is null");
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        try {
            // The default head drawable is the placeholder, and a new CircleBitmapTransform is
            // built from the view's context on every call.
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .placeholder(R.drawable.default_head)
                    .bitmapTransform(new CircleBitmapTransform(context))
                    .crossFade()
                    .into(imageView) // 图片加载显示目标
                    .getSize(CircleVisibilityOnSizeReady.forView(imageView)); // 图片大小
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static void makeCircleVisible(ImageView view, int width, int height) {
        if(!view.isShown()){
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从网络获取图片并保存
     * @param url
     * @param fileName
     * @param callback
     */
    public static void downloadBitmap(String url, String fileName, final ImageSaver.SaveCallback callback) {
        // Uses the application context, so the load is not tied to any screen's lifecycle.
        // asBitmap makes Glide decode to a Bitmap, which the raw SimpleTarget receives as Object.
        Glide.with(AppSession.getAppContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation animation) {
                        // The cast holds because asBitmap fixes the decoded type to Bitmap.
                        saveBitmap((Bitmap) resource, animation);
                    }

                    public void saveBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // A null bitmap is dropped without calling the callback. A failed load
                        // reaches SimpleTarget's default failure handling, so in both cases the
                        // callback is never told.
                        if (bitmap != null) {
                            ImageSaver.save(AppSession.getAppContext(), fileName, bitmap, callback);
                        }
                    }
                });
    }

}
