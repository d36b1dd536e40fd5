/*
 * Runs a login screen with two switchable modes, account plus password and phone plus SMS code,
 * and a WeChat authorization entry. Clicks arrive in onViewClicked, which reads the visible inputs
 * and calls a request method; each request posts form fields, shows a progress dialog while it
 * runs, and on a JSON reply whose code is "1" saves uid, token, account and a login flag through
 * SpCache and closes the screen. Event-bus subscribers, registered in findById and unregistered in
 * onDestroy, let other screens start a password login, close this screen, or pass a WeChat code
 * into thirdLogin. Third-party SDK results reach handleMessage through the UI handler.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.config.Constants;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.CountDownTimerUtils;
import com.telvafen.youxuntianxiaapp.utils.StringUtil;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PersonalLoginActivity extends MyBaseActivity implements PlatformActionListener, Handler.Callback {
    public static final String TAG = "PersonalLoginActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.et_login_tel)
    ClearEditText etLoginTel;
    @InjectView(R.id.et_login_tel_code)
    ClearEditText etLoginTelCode;
    @InjectView(R.id.tv_login_send_code)
    TextView tvLoginSendCode;
    @InjectView(R.id.ll_login_tel)
    LinearLayout llLoginTel;
    @InjectView(R.id.et_user_name)
    ClearEditText etUserName;
    @InjectView(R.id.et_user_pswd)
    ClearEditText etUserPswd;
    @InjectView(R.id.ll_login_user)
    LinearLayout llLoginUser;
    @InjectView(R.id.ll_login)
    LinearLayout llLogin;
    @InjectView(R.id.tv_forgot_pswd)
    TextView tvForgotPswd;
    @InjectView(R.id.tv_login_type)
    TextView tvLoginType;
    @InjectView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @InjectView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    /**
     * 手机号验证码登录（tel）和账号密码登录（user）
     */
    private String loginType;
    /**
     * url
     */
    private String mUrl;
    /**
     * Set either from the form or from an event-bus map before Login() reads them; thirdLogin also
     * saves mUserName as the account.
     */
    private String mUserName;
    private String mPassword;
    /**
     * 手机版验证
     */
    private String phone;
    /**
     * Holds the typed SMS code, read by phoneCodeLogin(); it shares its name with the phoneCode()
     * method that requests a code.
     */
    private String phoneCode;
    private TextWatcher mTextWatcher;
    /**
     * 一些常量
     */
    private static final int MSG_AUTH_CANCEL = 3;
    /**
     * handleMessage switches on these three values, which onComplete, onError and onCancel post
     * through UIHandler.
     */
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private String wxCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_login;
    }

    @Override
    protected void findById() {
        // Registers this instance for the @Subscriber methods below; the matching unregister in
        // onDestroy stops the bus from delivering to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // The mode must be "user" or "tel", the only two values onViewClicked tests; any other
        // value would make both the login row and the mode toggle do nothing.
        loginType = "user";
        tvTitlebarTitle.setText("账号密码登录");
        tvMoreFunction.setText("注册");
        tvMoreFunction.setVisibility(View.VISIBLE);
        tvLoginType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // The API object is stored in the shared Constants.wx_api field, so the authorization
        // request in onViewClicked uses this registered instance.
        Constants.wx_api = WXAPIFactory.createWXAPI(this,
                "YOUR_WX_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_forgot_pswd, R.id.tv_more_function, R.id.tv_login_type,
            R.id.tv_login_send_code, R.id.ll_login, R.id.iv_login_qq, R.id.iv_login_wx})
    public void onViewClicked(View view) {
        // Both the @OnClick annotation and the injector's listeners route here; each case is keyed
        // by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_send_code:
                // Stored in the field because phoneCode() reads phone from there rather than
                // taking a parameter.
                phone = etLoginTel.getText().toString().trim();
                if (!StringUtil.isMobile(phone)) {
                    ToastUtil.showLong(mContext, "请输入正确的手机号");
                } else {
                    phoneCode();
                }
                break;
            case R.id.ll_login:
                // The mode decides which inputs are read.
                if (loginType.equals("user")) {
                    // Both values are trimmed, so input made only of spaces counts as empty in
                    // checkInput.
                    mUserName = etUserName.getText().toString().trim();
                    mPassword = etUserPswd.getText().toString().trim();
                    Log.d(TAG, "登录返回的数据" + mUserName);
                    // checkInput() returns true when the input is valid. Login()
                    // runs only on true.
                    if (checkInput(mUserName, mPassword)) {
                        Login();
                    }
                } else if (loginType.equals("tel")) {
                    // In this mode only the code is checked for being empty before
                    // phoneCodeLogin() posts the phone and code fields.
                    phone = etLoginTel.getText().toString().trim();
                    phoneCode = etLoginTelCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(phoneCode)) {
                        phoneCodeLogin();
                    } else {
                        ToastUtil.showLong(mContext, "请输入验证码");
                    }
                }
                break;
            case R.id.tv_forgot_pswd:
                startActivitys(ForgotPswdActivity.class);
                break;
            case R.id.tv_login_type:
                // Each tap flips the mode and swaps which input group is visible: from "user" it
                // becomes "tel", showing llLoginTel and hiding llLoginUser, and a second tap
                // restores both.
                if (loginType.equals("user")) {
                    loginType = "tel";
                    tvTitlebarTitle.setText("手机号登录");
                    llLoginTel.setVisibility(View.VISIBLE);
                    llLoginUser.setVisibility(View.GONE);
                } else if (loginType.equals("tel")) {
                    loginType = "user";
                    tvTitlebarTitle.setText("账号密码登录");
                    llLoginTel.setVisibility(View.GONE);
                    llLoginUser.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_more_function:
                startActivitys(RegisteredActivity.class);
                break;
            case R.id.iv_login_qq:
                ToastUtil.showLong(mContext, "攻城狮正在开发中。。。");
                break;
            case R.id.iv_login_wx:
                // Asks WeChat for an authorization with the userinfo scope; wxLogin takes a code
                // arriving on the "event_type_wx_login" tag and sends it to thirdLogin.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                Constants.wx_api.sendReq(req);
                break;

        }
    }

    /**
     * 账号密码登录
     */
    private void Login() {
        // Posts mUserName and mPassword with type "common". The callbacks show a dialog in
        // onBefore and dismiss it in onAfter; between them they either toast a network error or
        // parse the reply.
        mUrl = "https://api.gamehub.example/index/login/login";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("username", mUserName)
                .addParams("password", mPassword)
                .addParams("type", "common")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog("玩命登录中...").show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored. getString throws JSONException when code or
                        // message is missing; the catch only prints it, so nothing is saved.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "登录返回的数据" + response);
                                JSONObject obj = new JSONObject(response);
                                String code = obj.getString("code");
                                String message = obj.getString("message");
                                ToastUtil.showLong(mContext, message);
                                // Only code "1" counts as success. uid and token are read with
                                // optString, so a missing key stores an empty value instead of
                                // throwing, and login_state is set before finish().
                                if (code.equals("1")) {
                                    JSONObject response_obj = obj.getJSONObject("response");
                                    String uid = response_obj.optString("uid");
                                    String token = response_obj.optString("token");
                                    SpCache.putString("uid", uid);
                                    SpCache.putString("token", token);
                                    SpCache.putString("user_account", mUserName);
                                    SpCache.putBoolean("login_state", true);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter runs after both success and error, so the dialog is dismissed in
                        // either case.
                        getProgressDialog("玩命登录中...").dismiss();
                    }
                });
    }

    /**
     * 获取手机验证码
     */
    private void phoneCode() {
        // Requests an SMS code for the phone field that onViewClicked set after the
        // StringUtil.isMobile check.
        mUrl = "https://api.gamehub.example/index/login/phone/code";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog("玩命加载中...").show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "登录验证码返回的数据" + response);
                                JSONObject obj = new JSONObject(response);
                                String code = obj.getString("code");
                                String message = obj.getString("message");
                                ToastUtil.showLong(mContext, message);
                                // On success the send button becomes a countdown of 1000 * 60 =
                                // 60000 ms that ticks every 1000 ms, about 60 steps; the button's
                                // look during it is decided by CountDownTimerUtils.
                                if (code.equals("1")) {
                                    CountDownTimerUtils countDownTimerUtils =
                                            new CountDownTimerUtils(1000 * 60, 1000, tvLoginSendCode);
                                    countDownTimerUtils.start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        getProgressDialog("玩命加载中...").dismiss();
                    }
                });
    }

    /**
     * 手机号 验证码登录
     */
    private void phoneCodeLogin() {
        // Uses the same endpoint as Login but with type "phone" and the phone and code pair; on
        // success it saves phone, not a user name, as user_account.
        mUrl = "https://api.gamehub.example/index/login/login";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("phone", phone)
                .addParams("code", phoneCode)
                .addParams("type", "phone")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog("玩命登录中...").show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "登录返回的数据" + response);
                                JSONObject obj = new JSONObject(response);
                                String code = obj.getString("code");
                                String message = obj.getString("message");
                                ToastUtil.showLong(mContext, message);
                                if (code.equals("1")) {
                                    JSONObject response_obj = obj.getJSONObject("response");
                                    String uid = response_obj.optString("uid");
                                    String token = response_obj.optString("token");
                                    SpCache.putString("uid", uid);
                                    SpCache.putString("token", token);
                                    SpCache.putString("user_account", phone);
                                    SpCache.putBoolean("login_state", true);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        getProgressDialog("玩命登录中...").dismiss();
                    }
                });
    }

    /**
     * 账号密码登录的输入校验
     */
    private boolean checkInput(String userName, String pswd) {
        // Checks run in order and stop at the first failure, so only one toast appears. For
        // example, a valid mobile number with the password "abc12" passes the first three checks
        // and fails the length test because 5 < 6. The user name must itself pass
        // StringUtil.isMobile.
        boolean valid = false;
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showLong(mContext, "请输入用户名");
        } else if (TextUtils.isEmpty(pswd)) {
            ToastUtil.showLong(mContext, "请输入密码");
        } else if (!StringUtil.isMobile(userName)) {
            ToastUtil.showLong(mContext, "请输入正确的手机号");
        } else if (pswd.length() < 6) {
            ToastUtil.showLong(mContext, "密码不能小于6位");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 进入授权登陆
     */
    private void authorize(Platform plat) {
        //关闭SSO授权
        plat.SSOSetting(false);
        // Turns off SSO, then asks the platform for user info; this instance is set as the
        // listener for onComplete, onError and onCancel.
        plat.showUser(null);
        plat.setPlatformActionListener(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // UIHandler delivers these messages, so the toasts and the request run from here rather
        // than from the SDK callbacks. Returning false marks the message as not fully handled.
        switch (msg.what) {
            case MSG_AUTH_ERROR: {
                Log.d(TAG, "第三方登录返回的数据----失败1");
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_CANCEL: {
                Log.d(TAG, "第三方登录返回的数据----取消1");
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                // msg.obj is the Platform put there by onComplete; its name chooses the type value
                // that getThirdCallBack sends.
                Platform platform_complete = (Platform) msg.obj;
                String plantformName = platform_complete.getName();
                getThirdCallBack(platform_complete, plantformName);
                Log.d(TAG, "第三方登录返回的数据----成功1---");
            }
            break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only user-info results are forwarded; other actions are dropped without a message.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = platform;
            UIHandler.sendMessage(msg, this);
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every action, including those that post no message.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }

    }

    /**
     * 接收监听数据   手机号密码登录
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void monitorData(Map<String, String> map) {
        // Only maps whose "type" is "PersonalLoginActivity" start a login. The map's phone and
        // password go straight to Login() without the checkInput() checks.
        if (map != null && "PersonalLoginActivity".equals(map.get("type"))) {
            mUserName = map.get("phone");
            mPassword = map.get("password");
            Login();
        }
    }

    /**
     * Any String posted with the tag "WXEntryActivity" closes this screen; the string's content is
     * ignored.
     */
    @Subscriber(tag = "WXEntryActivity")
    private void out(String s) {
        this.finish();
    }

    /**
     * 针对第三方登录的请求参数
     */
    private void getThirdCallBack(Platform platform, String fromLogin) {
        // All four values come from the platform's stored record after authorization, but only
        // token is passed on; the others are just logged.
        String openId = platform.getDb().getUserId();
        String nickname = platform.getDb().getUserName();
        String icon = platform.getDb().getUserIcon();
        String token = platform.getDb().getToken();
        Log.d(TAG, "getThirdCallBack:返回的数据 openId  -- " + openId + "  昵称  --  " + nickname + "  头像  --  " + icon);
        String plantformFrom = "";
        // Maps the SDK platform name to the server's type value: "Wechat" becomes "weixin" and
        // "QQ" becomes "qq". Any other name leaves the type empty.
        switch (fromLogin) {
            case "common":
                plantformFrom = "common";
                break;
            case "phone":
                plantformFrom = "phone";
                break;
            case "QQ":
                plantformFrom = "qq";
                break;
            case "Wechat":
                plantformFrom = "weixin";
                break;
        }
        thirdLogin(plantformFrom, token);
    }

    /**
     * 微信授权返回的code，走第三方登录
     */
    @Subscriber(tag = "event_type_wx_login")
    private void wxLogin(String code) {
        // The authorization code is passed where thirdLogin takes a token, so the server receives
        // it in the weixincode field.
        thirdLogin("weixin", code);
    }

    /**
     * 第三方登录请求
     */
    private void thirdLogin(String plantformFrom, String token) {
        // Sends the type, terminal "mobile" and the token or code under weixincode, whatever the
        // platform. Success handling matches Login, including saving mUserName as user_account.
        mUrl = "https://api.gamehub.example/index/login/login";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("type", plantformFrom)
                .addParams("terminal", "mobile")
                .addParams("weixincode", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog("玩命登录中...").show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "登录返回的数据" + response);
                                JSONObject obj = new JSONObject(response);
                                String code = obj.getString("code");
                                String message = obj.getString("message");
                                ToastUtil.showLong(mContext, message);
                                if (code.equals("1")) {
                                    JSONObject response_obj = obj.getJSONObject("response");
                                    String uid = response_obj.optString("uid");
                                    String token = response_obj.optString("token");
                                    SpCache.putString("uid", uid);
                                    SpCache.putString("token", token);
                                    SpCache.putString("user_account", mUserName);
                                    SpCache.putBoolean("login_state", true);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        getProgressDialog("玩命登录中...").dismiss();
                    }
                });
    }
}
