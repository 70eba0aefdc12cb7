/*
 * Plugs an image loading method into the banner: it creates the view for each slide and draws each
 * image source into it.
 */
package com.spring.spark.newui.banner;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * 图片加载类 接口
 */


public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
