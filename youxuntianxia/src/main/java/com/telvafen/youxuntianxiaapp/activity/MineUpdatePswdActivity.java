/*
 * Lets the signed-in user change their password. The submit row reads both fields, checkInput
 * rejects an empty old or new password with a short toast, and rePassword posts both values with
 * the cached user id and token. The click handler writes pswd and newPswd before rePassword reads
 * them, so those fields carry the input into the request. On a reply with code 1 the screen
 * closes, the cached login_state flag is set to false and the server's message is shown. Other
 * codes, empty bodies and unparsable bodies each end in a toast.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.BindPhoneBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/*修改密码*/
public class MineUpdatePswdActivity extends MyBaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.et_old_pswd)
    ClearEditText etOldPswd;
    @InjectView(R.id.et_new_pswd)
    ClearEditText etNewPswd;
    @InjectView(R.id.ll_update_pswd)
    LinearLayout llUpdatePswd;

    private static final String TAG = "MineUpdatePswdActivity";
    /**
     * Old password as trimmed at the last submit; it is sent as the oldpassword parameter.
     */
    private String pswd;
    private String newPswd;

    @Override
    protected void findById() {

    }
    @Override
    protected void init() {
        tvTitlebarTitle.setText("修改密码");
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_pswd;
    }

    @OnClick({R.id.iv_back, R.id.ll_update_pswd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_update_pswd:
                //发起修改密码的网络请求
                pswd = etOldPswd.getText().toString().trim();
                newPswd = etNewPswd.getText().toString().trim();
                boolean checkInput = checkInput(pswd,newPswd);
                if (checkInput==true){
                    rePassword();
                }
                break;
        }
    }

    private void rePassword() {
        String mUrl = "https://api.gamenews.example/member/repassword";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("oldpassword",pswd)
                .addParams("password",newPswd)
                .addParams("uid",SpCache.getUserId())
                .addParams("token",SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "修改密码返回的数据" + response);
                                Gson gson = new Gson();
                                // The reply is parsed as BindPhoneBean, and only getCode and
                                // getMessage are read from it.
                                BindPhoneBean bindPhoneBean = gson.fromJson(response, BindPhoneBean.class);
                                if (bindPhoneBean.getCode()==1) {
                                    //修改成功后清除登录状态
                                    finish();
                                    SpCache.putBoolean("login_state",false);
                                    ToastUtil.showLong(mContext,bindPhoneBean.getMessage());
                                } else {
                                    ToastUtil.showLong(mContext, bindPhoneBean.getMessage());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showLong(mContext, "服务器异常");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "服务器异常");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Closes the dialog opened in onBefore.
                        getProgressDialog().dismiss();
                    }
                });
    }

    /**
     * Checks the old password first, so at most one toast appears. For example, an empty old and
     * an empty new password show only the old-password message and return false; two non-empty
     * values return true with no toast.
     */
    private boolean checkInput(String pswd, String newPswd) {

        boolean inputFlag = false;
        if (TextUtils.isEmpty(pswd)) {
            // Uses the application context for the toast, while the ToastUtil calls in the request
            // callback use mContext.
            Toast.makeText(getApplicationContext(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPswd)) {
            Toast.makeText(getApplicationContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            inputFlag = true;
        }
        return inputFlag;
    }
}
