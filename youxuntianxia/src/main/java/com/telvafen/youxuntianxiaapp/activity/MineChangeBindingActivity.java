/*
 * Lets a user bind a phone number in two server calls: first a verification code is requested for
 * the typed number, then the number is submitted together with that code. Clicks on the send-code
 * text, the bind row and the back arrow all arrive at onViewClicked. It copies the inputs into the
 * phone and mSendCode fields, which the request methods send along with the user id and token
 * cached in SpCache. A successful code request starts a 60-second countdown on the send-code text.
 * A successful bind posts an EventBus event and closes the screen.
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
import com.telvafen.youxuntianxiaapp.bean.BindPhoneCodeBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.CountDownTimerUtils;
import com.telvafen.youxuntianxiaapp.utils.StringUtil;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;

public class MineChangeBindingActivity extends MyBaseActivity {

    private static final String TAG = "MineChangeBinding";
    /**
     * Overwritten from the phone box on each send-code or bind click, so the bind request sends
     * whatever number is typed at bind time.
     */
    private String phone;
    private String mSendCode;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.et_update_tel)
    ClearEditText etUpdateTel;
    @InjectView(R.id.et_tel_code)
    ClearEditText etTelCode;
    @InjectView(R.id.tv_send_code)
    TextView tvSendCode;
    @InjectView(R.id.ll_change_binding)
    LinearLayout llChangeBinding;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_change_binding;
    }

    @Override
    protected void init() {

        tvTitlebarTitle.setText("绑定手机号");

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void findById() {

    }

    /**
     * Single entry point for the three clickable views; the injector also routes their clicks
     * here.
     */
    @OnClick({R.id.ll_change_binding, R.id.tv_send_code, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_binding:
                // Trimming makes input of only spaces count as empty in checkInput.
                phone = etUpdateTel.getText().toString().trim();
                mSendCode = etTelCode.getText().toString().trim();

                //网络请求，绑定手机
                if (checkInput(phone, mSendCode)) {//验证
                    bindPhone();
                }
                break;
            case R.id.tv_send_code:
                phone = etUpdateTel.getText().toString().trim();
                // Sending a code requires a valid mobile format per StringUtil.isMobile, while
                // binding only checks that both fields are non-empty.
                if (StringUtil.isMobile(phone)) {//给用户的手机号发送验证码
                    bindPhoneCode();
                } else {
                    ToastUtil.showLong(mContext, "手机号错误");
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 发送绑定手机的验证码
     */
    private void bindPhoneCode() {
        // The progress dialog is shown in onBefore and dismissed in onAfter, so it frames the
        // request whether onResponse or onError runs.
        String mUrl = "https://api.app.example/member/bind/phone/code";
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("phone", phone)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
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
                        // An empty body and an exception while parsing or reading the bean both
                        // end in the same server-error toast. A parsed code other than 1 shows the
                        // server's own message.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "发送绑定手机的验证码返回的数据" + response);
                                BindPhoneCodeBean bindPhoneCode = new Gson().fromJson(response, BindPhoneCodeBean.class);
                                if (bindPhoneCode.getCode() == 1) {//验证码已发送，开始倒计时
                                    int secondTime = 60;
                                    // 60 * 1000 = 60000 ms in total with a 1000 ms tick, which
                                    // gives 60 ticks driven on tvSendCode. A fresh timer is
                                    // created on each successful request.
                                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(secondTime * 1000, 1000, tvSendCode);
                                    countDownTimerUtils.start();
                                } else {
                                    ToastUtil.showLong(mContext, bindPhoneCode.getMessage());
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
     * 绑定手机号
     */
    private void bindPhone() {
        // Sends the phone and code captured at the last bind click, plus the cached uid and token.
        String mUrl = "https://api.app.example/member/bind/phone";
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("phone", phone)
                .addParams("code", mSendCode)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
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
                                Log.d(TAG, "绑定手机返回的数据" + response);
                                BindPhoneBean bindPhoneBean = new Gson().fromJson(response, BindPhoneBean.class);
                                // Only a code of 1 counts as a successful bind; any other value
                                // keeps the screen open and shows the server message.
                                if (bindPhoneBean.getCode() == 1) {//绑定成功
                                    //数据更新 发消息给MineBindingTelActivity
                                    EventBus.getDefault().post("MineBindingTelActivity", "MineBindingTelActivity");
                                    finish();
                                    ToastUtil.showLong(mContext, bindPhoneBean.getMessage());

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
                        getProgressDialog().dismiss();
                    }
                });
    }

    /**
     * 检测手机号和验证码的输入
     */
    private boolean checkInput(String telephone, String phoneCode) {

        // Rejects only empty values, with no format check. The phone is tested first, so its
        // message wins when both fields are blank.
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(phoneCode)) {
            Toast.makeText(getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both values are non-empty, so onViewClicked goes on to bindPhone.
        return true;
    }
}
