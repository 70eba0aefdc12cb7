/*
 * Builds a Weibo multi-message from a title, text and optional image and passes it to a
 * WbShareHandler owned by the caller for sharing.
 */
package com.spring.spark.sinaapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.spring.spark.R;

public class SinaTools {

    public static void sina_share(Activity activity, WbShareHandler mShareHandler, String title, String description,Bitmap bitmap) {
        TextObject textObject = new TextObject();
        textObject.title = title;
        textObject.text = description;
        WeiboMultiMessage msg = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        // 没有图片时使用应用图标
        if (bitmap==null){
            // A null bitmap falls back to the app logo decoded from resources, so every shared
            // message carries an image.
            Bitmap logoBitmap = BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.logo);
            imageObject.setImageObject(logoBitmap);
        }else{
            imageObject.setImageObject(bitmap);
        }
        // Text and image go into one message, so the share shows both together.
        msg.textObject = textObject;
        msg.imageObject = imageObject;
        mShareHandler.shareMessage(msg, false);

    }


    public static void sina_ssoLogin() {

    }
}
