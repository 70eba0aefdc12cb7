/*
 * Reads the requestCode and callback that GalleryFinal.open stored in static fields before
 * starting it, and clears the callback when a result arrives. When the activity is recreated, it
 * restores the camera file from saved state and does not start a second request, so the pending
 * result still comes back to it.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * The window-less step of the GalleryFinal replacement: asks the system picker
 * (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE into a cache file, shared as a
 * FileProvider content Uri) for a photo,
 * gives the result to {@link GalleryFinal}'s stored callback, and finishes.
 */
public class PhotoPickActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    private static final String STATE_CAMERA_FILE = "camera_file";
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable(STATE_CAMERA_FILE);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            cameraFile = newCacheFile();
            // the camera writes through the app's FileProvider (manifest authority <package>.photos)
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".photos", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_CAMERA_FILE, cameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.callback;
        int code = GalleryFinal.requestCode;
        GalleryFinal.callback = null;
        finish();
        if (resultCode != RESULT_OK) {
            callback.onHanlderFailure(code, "cancelled");
            return;
        }
        File file = cameraFile;
        try {
            if (file == null) {
                file = newCacheFile();
                copy(getContentResolver().openInputStream(data.getData()), file);
            }
            callback.onHanlderSuccess(code, Collections.singletonList(new PhotoInfo(file.getPath())));
        } catch (IOException e) {
            callback.onHanlderFailure(code, e.getMessage());
        }
    }

    private File newCacheFile() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private static void copy(InputStream in, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
