/*
 * Resets a forgotten password by phone in two server calls. Tapping the send-code text checks the
 * phone number and posts it to request a verification code, and on result code 1 a 60-second
 * countdown starts on that text. Tapping confirm reads the phone, code and new password, checks
 * that none is empty, then posts all three with the stored uid and token. On code 1 the screen
 * closes and the server's message is shown. The click handler writes tel, mSendCode and pswd into
 * fields that the request builders then read, so each request depends on the handler filling them
 * first.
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
import com.telvafen.youxuntianxiaapp.bean.BindPhoneCodeBean;
import com.telvafen.youxuntianxiaapp.bean.ResetAlterBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.CountDownTimerUtils;
import com.telvafen.youxuntianxiaapp.utils.StringUtil;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class ForgotPswdActivity extends MyBaseActivity {

    private static final String TAG = "ForgotPswdActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.et_update_tel)
    ClearEditText etUpdateTel;
    @InjectView(R.id.et_update_pswd)
    ClearEditText etUpdatePswd;
    @InjectView(R.id.et_update_tel_code)
    ClearEditText etUpdateTelCode;
    @InjectView(R.id.tv_update_send_code)
    TextView tvUpdateSendCode;
    @InjectView(R.id.ll_confirm_change)
    LinearLayout llConfirmChange;
    /**
     * These three hold the trimmed input text from the last click that read it, and resetCode and
     * resetAlter read them rather than taking parameters.
     */
    private String mSendCode;
    private String tel;
    private String pswd;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forgot_pswd;
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("忘记密码");
    }

    @Override
    protected void findById() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_update_send_code,
            R.id.ll_confirm_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_update_send_code://发送短信验证信息
                // Stored in the field before resetCode runs, because the request reads tel and not
                // the input box.
                tel = etUpdateTel.getText().toString().trim();
                // Only a number that StringUtil.isMobile accepts is sent; otherwise a toast is
                // shown and no request is made.
                if (StringUtil.isMobile(tel)) {
                    resetCode();
                } else {
                    ToastUtil.showLong(mContext, "手机号有误");
                }
                break;
            case R.id.ll_confirm_change://确认修改密码
                // The phone is read again on confirm, so the number sent is whatever the box holds
                // now, even if it changed after the code was requested.
                tel = etUpdateTel.getText().toString().trim();
                mSendCode = etUpdateTelCode.getText().toString().trim();
                pswd = etUpdatePswd.getText().toString().trim();
                // checkInput tests only for emptiness; the phone format check exists only on the
                // send-code path.
                if (checkInput(tel, mSendCode, pswd)) {
                    resetAlter();
                }
                break;
        }
    }

    /**
     * 获取验证信息
     */
    private void resetCode() {
        // POST with the phone plus the stored uid and token; a code of 1 in the reply means the
        // code was sent.
        String mUrl = "https://api.gamehub.example/index/repassword/reset/code";
        OkHttpUtils.post().url(mUrl).
                addParams("phone", tel).addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext,
                        getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "发送注册验证码返回的数据" + response);
                        BindPhoneCodeBean bindPhoneCodeBean = new Gson().fromJson(response,
                                BindPhoneCodeBean.class);
                        if (bindPhoneCodeBean.getCode() == 1) {
                            // 60000 ms total with a 1000 ms step gives about sixty steps, driven
                            // on the send-code text view.
                            CountDownTimerUtils countDownTimerUtils =
                                    new CountDownTimerUtils(60000, 1000, tvUpdateSendCode);
                            countDownTimerUtils.start();
                        } else {
                            ToastUtil.showLong(mContext, bindPhoneCodeBean.getMessage());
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
                getProgressDialog().dismiss();
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetAlter() {
        // Sends phone, code and new password from the fields, plus uid and token from SpCache.
        String mUrl = "https://api.gamehub.example/index/repassword/reset/alter";
        OkHttpUtils.post().url(mUrl)
                .addParams("phone", tel).addParams("code", mSendCode).addParams("password", pswd)
                .addParams("uid", SpCache.getUserId()).addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext,
                        getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "重置密码返回的数据" + response);
                        ResetAlterBean resetAlterBean = new Gson().fromJson(response,
                                ResetAlterBean.class);
                        if (resetAlterBean.getCode() == 1) {
                            // On code 1 the screen closes and shows the server message; any other
                            // code shows the message and keeps the form open for another try.
                            finish();
                            ToastUtil.showLong(mContext, resetAlterBean.getMessage());
                        } else {
                            ToastUtil.showLong(mContext, resetAlterBean.getMessage());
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
                getProgressDialog().dismiss();
            }
        });
    }

    /**
     * 非空判断
     *
     * @param telephone 电话号码
     * @param phoneCode 手机验证码
     * @param pswd      密码
     * @return 是否全部非空
     */
    private boolean checkInput(String telephone, String phoneCode, String pswd) {
        // Checks run in the order phone, code, password, and only the first empty one gets a
        // toast. For example, with the phone filled and the code and password empty, only the code
        // toast appears and the result is false.
        boolean flag = false;
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phoneCode)) {
            Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(pswd)) {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
        }else {
            // Reached only when all three values are non-empty; the caller has already trimmed
            // them, so input of only spaces counts as empty.
            flag = true;
        }
        return flag;
    }

}
