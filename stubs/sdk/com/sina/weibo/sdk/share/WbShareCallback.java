package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK's share outcome callback, called by
 * {@link WbShareHandler#doResultIntent}.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareFail();

    void onWbShareCancel();
}
