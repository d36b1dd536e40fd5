// Stand-in for GalleryFinal's photo screens: an invisible Activity that asks the system camera
// (ACTION_IMAGE_CAPTURE) or photo picker (ACTION_GET_CONTENT) for a photo, stores it as a file when
// it is not one already, and reports the file's path to GalleryFinal's callback.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PhotoActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
        GalleryFinal.OnHanlderResultCallback callback = GalleryFinal.sCallback;
        if (resultCode != RESULT_OK || data == null) {
            callback.onHanlderFailure(GalleryFinal.sRequestCode, "no photo was chosen");
            return;
        }
        try {
            String path = toFile(data);
            callback.onHanlderSuccess(GalleryFinal.sRequestCode, Collections.singletonList(new PhotoInfo(path)));
        } catch (IOException e) {
            callback.onHanlderFailure(GalleryFinal.sRequestCode, e.getMessage());
        }
    }

    /** The picker answers with a Uri; the camera, asked for no output file, with a small Bitmap. */
    private String toFile(Intent data) throws IOException {
        Uri uri = data.getData();
        if (uri != null && "file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (uri == null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        }
        return file.getPath();
    }
}
