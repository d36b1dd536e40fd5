/*
 * Reads a QR code from a camera photo and saves its web address as a scan record. loadData opens
 * the camera as soon as the page starts, and the take-photo button opens it again.
 * onActivityResult decodes the returned image and checks the text against Patterns.WEB_URL. It
 * then stores the address through SQLOperateImpl with addtype 1 and moves to the record list. The
 * add button opens the same list with isAdd "yes" for manual entry.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GameScanBean;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;

/*扫一扫*/
public class SweepActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Checked in onActivityResult so that only the camera result is handled.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sweep;
    }

    @Override
    protected void findById() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sweep_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_sweep_add).setOnClickListener(this);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void loadData() {
        takePhoto();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sweep_take_photo:
                takePhoto();
                break;
            case R.id.tv_sweep_add://手动添加
                Bundle bundle = new Bundle();
                bundle.putString("isAdd", "yes");
                startActivitys(MineSweepCodeRecordActivity.class, bundle);
                break;
        }
    }

    private void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing result intent returns without any message; the user can
        // tap take-photo to try again.
        if (requestCode != REQUEST_CODE_TAKE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // With no EXTRA_OUTPUT set, the camera app returns only a small thumbnail bitmap under the
        // "data" extra, so decoding runs on that low-resolution image.
        String url = decode((Bitmap) data.getExtras().get("data"));
        if (url == null) {
            ToastUtil.showLong(mContext, "未识别到二维码");
            return;
        }
        // 与手动添加一样，只记录网址
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtil.showLong(mContext, "地址不符合标准");
            return;
        }
        // 扫码得到的记录 addtype 为 1
        new SQLOperateImpl(mContext).add(new GameScanBean.ResponseBean("", url, 1));
        // The record list opens without the isAdd extra, unlike from the manual add button, and
        // this page then closes.
        startActivitys(MineSweepCodeRecordActivity.class);
        finish();
    }

    /**
     * 识别图片中的二维码，识别不到时返回null
     */
    private String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are copied as ARGB ints row by row, with a stride equal to the width, which is
        // the layout RGBLuminanceSource reads. For example, a 160×120 thumbnail gives 19200 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Any decode failure, such as no code found or a checksum or format error, is caught
            // and becomes null, which the caller reports with a toast.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
