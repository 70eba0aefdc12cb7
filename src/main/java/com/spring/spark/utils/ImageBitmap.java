package com.spring.spark.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.io.ByteArrayOutputStream;

/**
 * 评价图片处理：缩放成带圆角的固定尺寸图片，以及转成 JPEG 字节。
 */
public class ImageBitmap {

    /**
     * Scales image into an x by y bitmap whose corners are rounded with radius outerRadiusRat (px).
     */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, int outerRadiusRat) {
        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded rect stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF rect = new RectF(0, 0, x, y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(rect, outerRadiusRat, outerRadiusRat, paint);
        // The rounded rect is the mask: SRC_IN keeps image pixels only where it is opaque, so this
        // order must not change.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect stretches the whole image to x by y without keeping its aspect ratio.
        canvas.drawBitmap(image, null, rect, paint);
        return output;
    }

    /**
     * JPEG bytes of the bitmap, or null when it cannot be compressed.
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 90; JPEG drops alpha, so transparent corners come out as a solid colour.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            return null;
        }
        return out.toByteArray();
    }
}
