/*
 * Shows the profile photo and nickname, and changes them. For a new photo, TakePhotoDialog
 * supplies a local file path, and upload Base64-encodes that file and posts it. On success, the
 * returned url goes to memberEdit, which saves it as the icon, shows it and posts it on EventBus
 * with tag "update_photo". Tapping the name opens MineUpdateNameActivity. A later post tagged
 * "MineEditDataActivity" makes refreshName fetch the profile again and replace nickName. The
 * starting name and icon come from intent extras, not from the server.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GetInfoBean;
import com.telvafen.youxuntianxiaapp.bean.MemberEditBean;
import com.telvafen.youxuntianxiaapp.config.Constants;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.dialog.TakePhotoDialog;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*编辑资料*/
public class MineEditDataActivity extends MyBaseActivity implements View.OnClickListener {

    private static final String TAG = "MineEditDataActivity";
    private CircleImageView ciEditDataPhoto;
    private TextView tvEditDataName;
    /**
     * The latest known nickname. It seeds the label and the bundle for MineUpdateNameActivity, and
     * refreshName replaces it.
     */
    private String nickName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void findById() {
        // Registered during setup so that posts made while this page is alive reach refreshName;
        // onDestroy unregisters it to match.
        EventBus.getDefault().register(this);
        ciEditDataPhoto = (CircleImageView) findViewById(R.id.ci_edit_data_photo);
        tvEditDataName = (TextView) findViewById(R.id.tv_edit_data_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_edit_data_photo).setOnClickListener(this);
        findViewById(R.id.rl_edit_data_name).setOnClickListener(this);
    }

    @Override
    protected void init() {
        nickName = getIntent().getStringExtra("nickName");
        tvEditDataName.setText(nickName);
        showPhoto(getIntent().getStringExtra("icon"));
    }

    @Override
    protected void loadData() {
    }

    /**
     * A null or empty icon shows the bundled default image; otherwise Glide loads the address into
     * the round view.
     */
    private void showPhoto(String icon) {
        if (TextUtils.isEmpty(icon)) {
            ciEditDataPhoto.setImageResource(R.mipmap.default_img);
        } else {
            Glide.with(this).load(icon).into(ciEditDataPhoto);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_edit_data_photo:
                // A new dialog is built on each tap, and its listener passes the chosen local file
                // path straight to upload.
                TakePhotoDialog takePhotoDialog = new TakePhotoDialog(this);
                takePhotoDialog.setOnGetPhotoUrlListener(new TakePhotoDialog.OnGetPhotoUrlListener() {
                    @Override
                    public void onPassPhotoPath(String photoPath) {
                        upload(photoPath);
                    }
                });
                takePhotoDialog.show();
                break;
            case R.id.rl_edit_data_name:
                Bundle bundle = new Bundle();
                bundle.putString("nickName", nickName);
                startActivitys(MineUpdateNameActivity.class, bundle);
                break;
        }
    }

    /**
     * 修改昵称成功后重新获取昵称
     */
    @Subscriber(tag = "MineEditDataActivity")
    private void refreshName(String s) {
        // The posted string is ignored, because the event only triggers a fresh INFO request with
        // the cached uid and token. Unlike the other requests, this one shows no progress dialog
        // and does not test for an empty body. An empty or unparsable reply fails inside the try
        // and is only logged.
        OkHttpUtils.post().url(Constants.BASEURL + Constants.INFO)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GetInfoBean getInfoBean = new Gson().fromJson(response, GetInfoBean.class);
                    if (getInfoBean.getCode() == 1) {
                        nickName = getInfoBean.getResponse().getNickname();
                        tvEditDataName.setText(nickName);
                    } else {
                        ToastUtil.showLong(mContext, getInfoBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传头像：文件内容以Base64放在参数file中
     */
    private void upload(String photoPath) {
        String file;
        try {
            // The whole file is read into one array of its exact length, then encoded with NO_WRAP
            // so the form field holds one unbroken Base64 string. Any failure to open or read is
            // logged and returns before a request is sent.
            RandomAccessFile photo = new RandomAccessFile(photoPath, "r");
            byte[] bytes = new byte[(int) photo.length()];
            photo.readFully(bytes);
            photo.close();
            file = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        OkHttpUtils.post().url(Constants.BASEURL + Constants.UPLOAD)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("file", file)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "上传头像返回的数据" + response);
                        JSONObject obj = new JSONObject(response);
                        // This reply is read with JSONObject rather than a bean. Only code 1
                        // passes response.url on to memberEdit, so the icon is saved only after
                        // the file upload succeeded.
                        if (obj.getInt("code") == 1) {
                            memberEdit(obj.getJSONObject("response").getString("url"));
                        } else {
                            ToastUtil.showLong(mContext, obj.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getProgressDialog().dismiss();
            }
        });
    }

    /**
     * 把上传后的地址设为头像
     */
    private void memberEdit(final String icon) {
        // icon is final so the callback can show and broadcast exactly the address that was saved.
        OkHttpUtils.post().url(Constants.BASEURL + Constants.MEMBER_EDIT)
                .addParams("icon", icon)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        MemberEditBean memberEditBean = new Gson().fromJson(response, MemberEditBean.class);
                        if (memberEditBean.getCode() == 1) {
                            showPhoto(icon);
                            // Subscribers to tag "update_photo" get the new address, and the post
                            // happens only after the server accepted it.
                            EventBus.getDefault().post(icon, "update_photo");
                        } else {
                            ToastUtil.showLong(mContext, memberEditBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getProgressDialog().dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
