/*
 * Callback for a click on a banner slide, given its position.
 */
package com.spring.spark.newui.banner;

/**
 * 事件监听器
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
