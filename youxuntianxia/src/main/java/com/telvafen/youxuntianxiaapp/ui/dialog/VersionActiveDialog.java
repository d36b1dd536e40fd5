/*
 * Shows a centered confirmation dialog that, when accepted, downloads a new version of the app
 * described by a VersionNewlyBean through UpdateAppUtils. On Android 6.0 and later it first checks
 * the storage write permission at run time. If that permission is missing, it requests read and
 * write access through the given activity and starts no download; the activity receives the
 * outcome with request code 123. On older versions it downloads straight away.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.bean.VersionNewlyBean;
import com.telvafen.youxuntianxiaapp.install.UpdateAppUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;

/**
 * 描述: 版本激活Dialog
 */

public class VersionActiveDialog extends BaseDialog{
    /**
     * The activity receives this request code in its permission result callback for the storage
     * request made here.
     */
    public static final int WRITE_EXTERNAL_STORAGE_RESULT_CODE = 123;
    private TextView tvCancelVersionActive;
    private TextView tvVersionActive;
    private Context mContext;
    private VersionNewlyBean versionNewlyBean;
    /**
     * Kept alongside the context because ActivityCompat.requestPermissions needs an Activity to
     * show the prompt and deliver the result.
     */
    private Activity activity;



    public VersionActiveDialog(Context context, VersionNewlyBean versionNewlyBean, Activity activity) {
        super(context);
        this.versionNewlyBean=versionNewlyBean;
        this.activity=activity;
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 70% of the screen width and zooms in when shown.
        widthScale(0.7f);
        showAnim(new ZoomInEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_version_active, null);
        tvCancelVersionActive = inflate.findViewById(R.id.tv_cancel_version_active);
        tvVersionActive = inflate.findViewById(R.id.tv_version_active);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
       tvCancelVersionActive.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                 dismiss();
           }
       });
        tvVersionActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the permission check, so it is already gone if the
                // system prompt appears.
                dismiss();
                // 安卓6.0以上需要动态获取权限
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkWritePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Only write access is checked, but read and write are requested together when
                    // it is missing.
                    if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_RESULT_CODE);
                    } else {
                        UpdateAppUtils.downloadApk(mContext, versionNewlyBean, "搜游记", "syj.apk");
                        ToastUtil.showLong(mContext, "下载中...");
                    }
                } else {
                    // Before 6.0 these permissions are granted at install time, so no run-time
                    // check is made.
                    ToastUtil.showLong(mContext, "下载中...");
                    UpdateAppUtils.downloadApk(mContext, versionNewlyBean, "搜游记", "syj.apk");
                }



            }
        });

    }
}
