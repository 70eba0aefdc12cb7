/*
 * Callback for a click on a banner slide, given its position.
 */
package com.spring.spark.newui.banner;

/**
 * 轮播图点击监听器
 */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
