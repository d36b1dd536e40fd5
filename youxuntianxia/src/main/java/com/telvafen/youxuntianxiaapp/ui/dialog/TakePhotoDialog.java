/*
 * Shows a bottom sheet that offers to take a photo with the camera or pick one from the gallery
 * through the GalleryFinal library. It hands each resulting file path to a listener set by the
 * caller. onCreate builds the library's theme, feature set and GlideImageLoader and initialises
 * GalleryFinal with them. That setup has to happen before either button opens the camera or
 * gallery. Both buttons launch the library screen with the shared result callback and then dismiss
 * the sheet, and the callback forwards every returned photo path to the listener.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.view.GlideImageLoader;
import com.telvafen.youxuntianxiaapp.utils.LogUtils;

import java.util.List;

/**
 * 描述: 相机和相册从相册中选取
 */

public class TakePhotoDialog extends BottomBaseDialog<TakePhotoDialog> {
    
    private TextView tvTakePhoto;
    private TextView tvUploadFromAblum;
    private TextView tvCancle;
    private Context mContext;
    /**
     * 请求CODE CAMMER
     */
    private final static int REQUEST_CODE_CAMMER = 0;
    /**
     * 请求CODE GALLERY
     */
    private final static int REQUEST_CODE_GALLERY = 1;

    private FunctionConfig mFunctionConfig;
    private ImageLoader mImageLoader;
    /**
     * Must be set through setOnGetPhotoUrlListener before a photo is returned, because the success
     * callback calls it without a null check.
     */
    private OnGetPhotoUrlListener mOnGetPhotoUrlListener;

    /**
     * Receives the local file path of each captured or chosen photo.
     */
    public interface OnGetPhotoUrlListener{
        void onPassPhotoPath(String photoPath);
    }

    public void setOnGetPhotoUrlListener(OnGetPhotoUrlListener onGetPhotoUrlListener) {
        this.mOnGetPhotoUrlListener = onGetPhotoUrlListener;
    }

    public TakePhotoDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings built below enable editing, rotation, camera and preview, while cropping is
        // neither enabled nor forced. mFunctionConfig is kept in a field because both buttons pass
        // it to GalleryFinal again.
        super.onCreate(savedInstanceState);
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(mContext.getResources().getColor(R.color.update_dialog))
                .setTitleBarTextColor(mContext.getResources().getColor(R.color.commom_text_color_white))
                .setTitleBarIconColor(mContext.getResources().getColor(R.color.commom_text_color_white))
                .setFabNornalColor(Color.RED)
                .setCheckNornalColor(Color.WHITE)
                .setCheckSelectedColor(Color.BLACK)
                .setIconBack(R.mipmap.fanhui)
                .build();
        //配置功能
        mFunctionConfig = new FunctionConfig.Builder()
                .setEnableEdit(true)
                .setEnableCrop(false)
                .setEnableRotate(true)
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setCropHeight(600)
                .setCropWidth(400)
                .setForceCrop(false)
                .setForceCropEdit(false)
                .build();

        //配置imageloader
        mImageLoader = new GlideImageLoader();

        // The core config ties the image loader, theme and feature set together and turns off the
        // library's screen animation.
        CoreConfig coreConfig = new CoreConfig.Builder(mContext, mImageLoader, theme)
                .setFunctionConfig(mFunctionConfig)
                .setNoAnimcation(true)
                .build();

        // Initialisation runs on each creation of this dialog and sets the configuration
        // GalleryFinal uses for the later openCamera and openGallerySingle calls.
        GalleryFinal.init(coreConfig);

    }

    @Override
    public View onCreateView() {
        // The sheet spans the full screen width and slides in from the bottom.
        widthScale(1f);
        showAnim(new ZoomInBottomEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_take_photo, null);
        tvTakePhoto = inflate.findViewById(R.id.tv_take_photo);
        tvUploadFromAblum = inflate.findViewById(R.id.tv_upload_from_album);
        tvCancle = inflate.findViewById(R.id.tv_cancel_take_photo);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
       tvTakePhoto.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               LogUtils.d("图片路径"+"---tvTakePhoto返回的数据");
               // The sheet is dismissed right after launching the camera, and the result arrives
               // later through mOnHanlderResultCallback, which is a field and not tied to the
               // sheet's views.
               GalleryFinal.openCamera(REQUEST_CODE_CAMMER, mFunctionConfig, mOnHanlderResultCallback);
               dismiss();
           }
       });

        tvUploadFromAblum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("图片路径"+"---tvUploadFromAblum返回的数据");
                // Gallery picks use the same config and callback as the camera and differ only in
                // the request code.
                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, mFunctionConfig, mOnHanlderResultCallback);
                dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
    /**
     * GalleryFinal calls this with the photos the user captured or picked, and each path is passed
     * to the listener in list order, so a list of two photos produces two calls.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result list produces no call to the listener.
            if (resultList != null) {
                for (PhotoInfo photoInfo : resultList) {
                    LogUtils.d("图片路径"+photoInfo.getPhotoPath());
                    mOnGetPhotoUrlListener.onPassPhotoPath(photoInfo.getPhotoPath());
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
}
