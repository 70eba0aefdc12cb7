package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Replacement for the GalleryFinal photo picker: it hands on to the system's picker or camera
 * through {@link PhotoPickActivity} and calls the callback with the chosen photo, copied to a
 * file of the app's cache, or with a failure when the user backs out.
 * Callers pass no Context, so the application calls {@link #init(Context)} once at start.
 */
public class GalleryFinal {
    private static Context appContext;
    static int requestCode;
    static OnHanlderResultCallback callback;

    /**
     * Keeps only the application context; GalleryFinal's own init takes a configuration object.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, callback, false);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, callback, true);
    }

    private static void open(int requestCode, OnHanlderResultCallback callback, boolean camera) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Intent intent = new Intent(appContext, PhotoPickActivity.class)
                .putExtra(PhotoPickActivity.EXTRA_CAMERA, camera)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
