/*
 * Runs phone-number sign-up through three server requests, all started from one click dispatcher.
 * Tapping send-code checks the number and asks the server whether it is already registered. Only
 * when it is free does the activity request an SMS code and start a 60-second countdown on the
 * button. Tapping register checks that phone, code and password are non-empty and posts them. On
 * success it publishes the phone and password on the default EventBus and closes the screen. The
 * fields userName, mSendCode and pswd carry form values from the click handler to the request
 * methods, so they must be set before each call.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.graphics.Paint;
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
import com.telvafen.youxuntianxiaapp.bean.RegisterBean;
import com.telvafen.youxuntianxiaapp.bean.RegisterExistsBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.CountDownTimerUtils;
import com.telvafen.youxuntianxiaapp.utils.StringUtil;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;

/**
 * 手机号注册
 */
public class RegisteredActivity extends MyBaseActivity {

    private static final String TAG = "RegisteredActivity";

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.et_registered_tel)
    ClearEditText etRegisteredTel;
    @InjectView(R.id.et_registered_pswd)
    ClearEditText etRegisteredPswd;
    @InjectView(R.id.et_registered_tel_code)
    ClearEditText etRegisteredTelCode;
    @InjectView(R.id.tv_registered_send_code)
    TextView tvRegisteredSendCode;
    @InjectView(R.id.ll_registered)
    LinearLayout llRegistered;
    @InjectView(R.id.tv_login_go)
    TextView tvLoginGo;
    /**
     * The verification code as typed and trimmed. Only the register branch sets it, and only
     * register reads it.
     */
    private String mSendCode;
    /**
     * The trimmed phone text. Both the send-code and register branches set it. registerExists,
     * registerCode, register and the success handler all read it.
     */
    private String userName;
    /**
     * The trimmed password. It is sent to the server and then placed in the success event.
     */
    private String pswd;


    @Override
    protected void findById() {
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("手机号注册");
        // setFlags replaces the paint's whole flag set with only the underline flag; it does not
        // add to the existing flags.
        tvLoginGo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_registered;
    }

    @OnClick({R.id.iv_back, R.id.tv_registered_send_code, R.id.ll_registered, R.id.tv_login_go})
    public void onViewClicked(View view) {
        // Both iv_back and tv_login_go just finish, which returns to the previous activity on the
        // back stack.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_registered_send_code:
                //发送注册验证码
                userName = etRegisteredTel.getText().toString().trim();

                // Only a number that StringUtil.isMobile accepts reaches the server. Otherwise a
                // long toast reports the bad number and nothing is sent.
                if (StringUtil.isMobile(userName)) {

                    registerExists();
                } else {
                    ToastUtil.showLong(mContext, "手机号有误");
                }
                break;
            case R.id.ll_registered:
                //注册接口

                userName = etRegisteredTel.getText().toString().trim();

                mSendCode = etRegisteredTelCode.getText().toString().trim();

                pswd = etRegisteredPswd.getText().toString().trim();

                // return leaves onViewClicked entirely, so register is skipped whenever any field
                // is empty.
                if (!checkInput(userName,mSendCode,pswd)){
                    return;
                }

                // register reads the three fields assigned just above, not the values captured
                // earlier by the send-code branch.
                register();

                break;
            case R.id.tv_login_go:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否注册
     */

    private void registerExists() {
        String mUrl = "https://api.gamehub.example/index/register/exists";
        // Posts username together with the cached uid and token. The callback shows the shared
        // progress dialog in onBefore and dismisses it in onAfter once the call finishes. A
        // network failure only shows the connection-error string.
        OkHttpUtils.post().url(mUrl).addParams("username", userName).addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken()).build()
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
                        try {
                            // An empty body counts as a server fault. A body that does not parse,
                            // or that has no response object, throws inside the try and is only
                            // printed, so the user sees no message.
                            if (!TextUtils.isEmpty(response)) {
                                Log.d(TAG, "检查用户名是否已注册返回的数据" + response);

                                RegisterExistsBean registerExistsBean = new Gson().fromJson(response, RegisterExistsBean.class);

                                if (registerExistsBean.getCode() == 1) {
                                    // v comes from the response object. 1 means the number is
                                    // already registered and leads to a toast. 0 leads to the code
                                    // request. Any other value does nothing.
                                    if (registerExistsBean.getResponse().getV() == 1) {
                                        ToastUtil.showLong(mContext, "该手机号已注册可直接登录");
                                    } else if (registerExistsBean.getResponse().getV() == 0) {
                                        registerCode();
                                    }


                                } else {
                                    // Any code other than 1 shows the server's own message.
                                    ToastUtil.showLong(mContext, registerExistsBean.getMessage());
                                }

                            } else {
                                ToastUtil.showLong(mContext, "服务器异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * 发送注册验证码
     */
    private void registerCode() {

        String mUrl = "https://api.gamehub.example/index/register/code";
        // The number goes under the key phone here, where the exists check used username.
        OkHttpUtils.post().url(mUrl).addParams("phone", userName)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken()).build()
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
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                Log.d(TAG, "发送注册验证码返回的数据" + response);

                                // Parsed as BindPhoneCodeBean; only its code and message are read.
                                BindPhoneCodeBean registerSendCodeBean = new Gson().fromJson(response, BindPhoneCodeBean.class);

                                if (registerSendCodeBean.getCode() == 1) {
                                    // Counts down 60000 ms in 1000 ms steps, which is 60 ticks, on
                                    // tvRegisteredSendCode. It starts only after the server
                                    // accepts the request, so a rejected request leaves the button
                                    // untouched.
                                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(60000L, 1000L, tvRegisteredSendCode);
                                    countDownTimerUtils.start();

                                } else {
                                    ToastUtil.showLong(mContext, registerSendCodeBean.getMessage());
                                }

                            } else {
                                ToastUtil.showLong(mContext, "服务器异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * 快速登录注册账号
     */
    private  void register(){
        String mUrl = "https://api.gamehub.example/index/register";
        // type fastphone and platform android are fixed values. phone, code and password come from
        // the fields set in onViewClicked.
        OkHttpUtils.post().url(mUrl).addParams("phone", userName)
                .addParams("code", mSendCode)
                .addParams("password", pswd)
                .addParams("type","fastphone")
                .addParams("platform","android")
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken()).build()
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
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                Log.d(TAG, "注册帐号返回的数据" + response);

                                // Success is judged only by code == 1. The message shown
                                // afterwards is the server's, whatever the outcome.
                                RegisterBean registerBean = new Gson().fromJson(response, RegisterBean.class);

                                if (registerBean.getCode() == 1) {

                                    // Hashtable throws on null values. userName and pswd are
                                    // non-null here because they come from trimmed text that
                                    // passed checkInput.
                                    Map<String,String> mPersonalActivity = new Hashtable<>();

                                    // The event payload has type set to the fixed string
                                    // PersonalLoginActivity, plus the phone and the plain password
                                    // just registered.
                                    mPersonalActivity.put("type","PersonalLoginActivity");

                                    mPersonalActivity.put("phone",userName);

                                    mPersonalActivity.put("password",pswd);

                                    // The event goes out before finish, and only on the success
                                    // path. Failures post nothing and leave the screen open.
                                    EventBus.getDefault().post(mPersonalActivity);
                                    finish();
                                    ToastUtil.showLong(mContext, registerBean.getMessage());


                                } else {
                                    ToastUtil.showLong(mContext, registerBean.getMessage());
                                }

                            } else {
                                ToastUtil.showLong(mContext, "服务器异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Checks phone, code and password in that order and reports only the first empty one in a
     * short toast. For example, a filled phone with an empty code and an empty password shows only
     * the code message and returns false. It returns true only when all three are non-empty.
     */
    private boolean checkInput(String telephone, String phoneCode, String pswd) {

        // Starts false, so every branch that finds an empty field returns false without assigning
        // it.
        boolean isValid = false;

        if (TextUtils.isEmpty(telephone)) {

            Toast.makeText(this.getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(phoneCode)) {

            Toast.makeText(this.getApplicationContext(), "手机验证码不能为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(pswd)) {

            Toast.makeText(this.getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();

        } else {

            isValid = true;

        }

        return isValid;
    }
}
