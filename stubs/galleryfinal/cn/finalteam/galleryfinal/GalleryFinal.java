// Stand-in for GalleryFinal: opens the system camera or photo picker (through PhotoActivity) and
// reports the chosen photo's file path to the callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;
    static int sRequestCode;
    static OnHanlderResultCallback sCallback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    /**
     * Here and in openGallerySingle the FunctionConfig is ignored, unlike GalleryFinal, which
     * applies its crop, rotate and preview settings.
     */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, callback, true);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, callback, false);
    }

    private static void open(int requestCode, OnHanlderResultCallback callback, boolean camera) {
        sRequestCode = requestCode;
        sCallback = callback;
        Intent intent = new Intent(sCoreConfig.context, PhotoActivity.class);
        intent.putExtra(PhotoActivity.EXTRA_CAMERA, camera);
        sCoreConfig.context.startActivity(intent);
    }
}
