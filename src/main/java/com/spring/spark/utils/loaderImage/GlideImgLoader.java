/*
 * Adapts Glide to the banner's image loader interface. createImageView supplies a centre-cropped
 * ImageView, and displayImage hands any path object to Glide to load into it.
 */
package com.spring.spark.utils.loaderImage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.spring.spark.newui.banner.ImageLoaderInterface;

/**
 * 轮播图图片加载类：用 Glide 把图片地址加载到 ImageView。
 */
public class GlideImgLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
