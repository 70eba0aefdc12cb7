package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's share message: a text part and an image part.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
