/*
 * Shows the account tab. When the saved login flag is set, it asks the server for the user's
 * profile and fills the header; otherwise it shows a sign-in prompt. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView, while the EventBus registration spans
 * onCreate to onDestroy. onResume re-reads the login flag and clears the cached profile each time
 * the tab comes back, then getInfo posts uid and token and stores the parsed answer in
 * getInfoBean. onViewClicked routes row taps to other screens, and the profile, real-name and
 * phone rows need getInfoBean to be set first, otherwise they show a toast.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.MineBindingTelActivity;
import com.telvafen.youxuntianxiaapp.activity.MineCollectGameActivity;
import com.telvafen.youxuntianxiaapp.activity.MineEditDataActivity;
import com.telvafen.youxuntianxiaapp.activity.MineGiftActivity;
import com.telvafen.youxuntianxiaapp.activity.MineIPlayedActivity;
import com.telvafen.youxuntianxiaapp.activity.MineRealNameActivity;
import com.telvafen.youxuntianxiaapp.activity.MineSetUpActivity;
import com.telvafen.youxuntianxiaapp.activity.MineSweepCodeRecordActivity;
import com.telvafen.youxuntianxiaapp.activity.MineUpdatePswdActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PublicActivity;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
import com.telvafen.youxuntianxiaapp.bean.GetInfoBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    private static final String TAG = "MineFragment";
    /**
     * EventBus tag that updatePhoto subscribes under; a post with this tag and a String payload
     * reaches it.
     */
    public static final String UPDATE_PHOTO = "update_photo";
    @InjectView(R.id.ci_user_photo)
    CircleImageView ciUserPhoto;
    @InjectView(R.id.tv_mine_funds_value)
    TextView tvMineFundsValue;
    @InjectView(R.id.ll_center)
    LinearLayout llCenter;
    @InjectView(R.id.rl_user_phone)
    RelativeLayout rlUserPhone;
    @InjectView(R.id.rl_i_played)
    RelativeLayout rlIPlayed;
    @InjectView(R.id.rl_collect_the_game)
    RelativeLayout rlCollectTheGame;
    @InjectView(R.id.rl_sweep_code_record)
    RelativeLayout rlSweepCodeRecord;
    @InjectView(R.id.rl_my_gift_bag)
    RelativeLayout rlMyGiftBag;
    @InjectView(R.id.rl_real_name_authentication)
    RelativeLayout rlRealNameAuthentication;
    @InjectView(R.id.rl_binding_tle)
    RelativeLayout rlBindingTle;
    @InjectView(R.id.rl_update_pswd)
    RelativeLayout rlUpdatePswd;
    @InjectView(R.id.rl_my_customer_service)
    RelativeLayout rlMyCustomerService;
    @InjectView(R.id.ll_login_success)
    LinearLayout llLoginSuccess;
    @InjectView(R.id.rl_set_up)
    RelativeLayout rlSetUp;
    @InjectView(R.id.scrollview_mine_fragment)
    ScrollView scrollviewMineFragment;
    @InjectView(R.id.tv_mine_name)
    TextView tvMineName;
    /**
     * Only the personal-info row writes this field. The sweep-code row declares its own local
     * bundle instead.
     */
    private Bundle bundle;
    /**
     * Copy of the saved login flag, refreshed on each onResume. The personal-info row reads it to
     * choose between editing the profile and logging in.
     */
    private boolean isLogin;
    /**
     * Set by getInfo's response and cleared on resume and whenever the server answers a code other
     * than 1. While it is null, the profile, real-name and phone rows show a toast instead of
     * opening.
     */
    private GetInfoBean getInfoBean;
    @InjectView(R.id.vv_update_pswd)
    View vvUpdatePswd;
    @InjectView(R.id.tv_kf_qq)
    TextView tvKfQq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine,container,false);
        // From here until onDestroyView the bound view fields are non-null.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription outlives view
        // destruction and recreation within the same fragment instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Any callback that arrives after this must check getView()
        // before touching them, as getInfo's callbacks do.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to false when the key was never written, so a first launch shows the logged-out
        // state.
        isLogin = SpCache.getBoolean("login_state", false);
        // The last fetched profile may belong to an account that has logged out since, so it is
        // dropped here and read again by getInfo().
        getInfoBean = null;
        if(isLogin){//已经登录
            // The profile views change only later, in the response callback. Until then they keep
            // whatever the previous visit left.
            getInfo();
        }else {//没有登录
            // Hides the logged-in block and the account line and resets name and avatar, since an
            // earlier visit may have filled them for a logged-in user.
            llLoginSuccess.setVisibility(View.GONE);
            tvMineFundsValue.setVisibility(View.GONE);
            tvMineName.setText("点击此处登录");
            ciUserPhoto.setImageResource(R.mipmap.default_img);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {

    }

    @OnClick({R.id.tv_kf_qq,R.id.rl_user_phone, R.id.rl_i_played, R.id.rl_collect_the_game, R.id.rl_sweep_code_record, R.id.rl_my_gift_bag, R.id.rl_real_name_authentication, R.id.rl_binding_tle, R.id.rl_update_pswd, R.id.rl_my_customer_service, R.id.rl_set_up})
    public void onViewClicked(View view) {
        // Every id listed in the annotation arrives here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_kf_qq://复制QQ号码
                // Copies only the digits of the displayed QQ text. The pattern matches every
                // non-digit character and replaceAll removes them, so "QQ: 123-456 " becomes
                // "123456".
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(tvKfQq.getText().toString().trim());
                System.out.println(m.replaceAll("").trim());
                cmb.setText(m.replaceAll("").trim());
                ToastUtil.showLong(getActivity(), "复制QQ成功");
                break;
            case R.id.rl_user_phone://个人信息
                // Logged in with a loaded profile, this opens the editor with the current icon URL
                // and nickname. Logged in without a profile, it shows a toast and returns. Logged
                // out, it opens the login screen.
                if (isLogin) {
                    bundle = new Bundle();
                    if (getInfoBean == null) {
                        ToastUtil.showLong(getActivity(), "无网络");
                        return;
                    }
                    bundle.putString("icon", getInfoBean.getResponse().getIcon());
                    bundle.putString("nickName", getInfoBean.getResponse().getNickname());
                    startActivitys(bundle, MineEditDataActivity.class);
                } else {//去登录
                    startActivitys(PersonalLoginActivity.class);
                }
                break;
            case R.id.rl_i_played://我玩过的游戏
                startActivitys(MineIPlayedActivity.class);
                break;
            case R.id.rl_collect_the_game://我收藏的游戏
                startActivitys(MineCollectGameActivity.class);
                break;
            case R.id.rl_sweep_code_record://扫码记录
                // A new local Bundle, not the field. Its scope runs to the end of the switch
                // block, so it shadows the field in the cases after this one.
                Bundle bundle = new Bundle();
                bundle.putString("isAdd", "no");
                startActivitys(bundle, MineSweepCodeRecordActivity.class);
                break;
            case R.id.rl_my_gift_bag://礼包
                startActivitys(MineGiftActivity.class);
                break;
            case R.id.rl_real_name_authentication://实名认证
                // The real-name and phone rows need the loaded profile for their extras and do not
                // check isLogin. When logged out, onResume has left the profile null, so they stop
                // here with a toast.
                if (getInfoBean == null) {
                    ToastUtil.showLong(getActivity(), "无网络");
                    break;
                }
                Bundle mbundle = new Bundle();
                // The extras carry values from the latest profile answer, read at the moment the
                // row is tapped.
                mbundle.putString("realname", getInfoBean.getResponse().getRealname());
                mbundle.putString("card", getInfoBean.getResponse().getCard());
                startActivitys(mbundle, MineRealNameActivity.class);
                break;
            case R.id.rl_binding_tle://绑定手机
                if (getInfoBean == null) {
                    ToastUtil.showLong(getActivity(), "无网络");
                    break;
                }
                Bundle bundleMobile = new Bundle();
                bundleMobile.putString("phone", getInfoBean.getResponse().getPhone());
                startActivitys(bundleMobile, MineBindingTelActivity.class);
                break;
            case R.id.rl_update_pswd://修改密码
                startActivitys(MineUpdatePswdActivity.class);
                break;
            case R.id.rl_my_customer_service://联系客服
                startActivitys(PublicActivity.class);
                break;
            case R.id.rl_set_up://设置
                startActivitys(MineSetUpActivity.class);
                break;
        }
    }


    @Subscriber(tag = MineFragment.UPDATE_PHOTO)
    private void updatePhoto(String photo) {
    }

    //获取个人信息
    private void getInfo() {
        // Sent on every resume while logged in, with uid and token from SpCache as form fields.
        String mUrl = "https://api.gameportal.example/member/info";
        Log.d(TAG, mUrl + "获取用户信息返回的数据" + SpCache.getUserId());
        OkHttpUtils.post().url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Shown before the request and dismissed in onAfter, which closes it once
                        // the request finishes.
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request that ends after the views were released is ignored instead of
                        // touching the nulled fields.
                        if (getView() == null) {//页面已销毁
                            return;
                        }
                        ToastUtil.showLong(getActivity(), getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A non-empty body is parsed into getInfoBean. A code of 1 fills the
                        // profile views, code 2 clears the login flag and opens the login screen,
                        // and any other code shows the server's message. An answer that comes after
                        // the tab's views were reset is dropped.
                        if (getView() == null) {//页面已销毁
                            return;
                        }
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取用户信息返回的数据" + response);
                                // The parsed bean is kept in a field because the click handlers
                                // read from it later; an answer without a profile is not kept.
                                getInfoBean = new Gson().fromJson(response, GetInfoBean.class);
                                if (getInfoBean.getCode() == 1) {//成功
                                    llLoginSuccess.setVisibility(View.VISIBLE);
                                    tvMineFundsValue.setVisibility(View.VISIBLE);
                                    // The funds line is reused to show the account name after a
                                    // label.
                                    tvMineFundsValue.setText("账号：" + getInfoBean.getResponse().getUsername());
                                    tvMineName.setText(getInfoBean.getResponse().getNickname());
                                    // An empty icon URL shows the bundled default image instead of
                                    // asking Glide to load nothing.
                                    if (TextUtils.isEmpty(getInfoBean.getResponse().getIcon())) {
                                        ciUserPhoto.setImageResource(R.mipmap.default_img);
                                    } else {
                                        Glide.with(getActivity()).load(getInfoBean.getResponse().getIcon()).into(ciUserPhoto);
                                    }
                                    // These keys are overwritten on every code-1 answer, so they
                                    // follow the latest loaded profile.
                                    SpCache.putString("user_name", getInfoBean.getResponse().getNickname());//用户名
                                    SpCache.putString("user_account", getInfoBean.getResponse().getPhone());//用户账号
                                    SpCache.putString("user_photo", getInfoBean.getResponse().getIcon());//用户头像
                                    // A value of 1 hides the change-password row and vvUpdatePswd,
                                    // 0 shows them, and any other value leaves their visibility as
                                    // it was.
                                    if (getInfoBean.getResponse().getLogintypelimit() == 1) {//隐藏修改密码
                                        rlUpdatePswd.setVisibility(View.GONE);
                                        vvUpdatePswd.setVisibility(View.GONE);
                                    } else if (getInfoBean.getResponse().getLogintypelimit() == 0) {//显示修改密码
                                        rlUpdatePswd.setVisibility(View.VISIBLE);
                                        vvUpdatePswd.setVisibility(View.VISIBLE);
                                    }
                                } else if (getInfoBean.getCode() == 2) {//未登录
                                    ToastUtil.showLong(getActivity(), getInfoBean.getMessage());
                                    // Code 2 also drops the profile and clears the saved login
                                    // flag, so the next onResume takes the logged-out branch until
                                    // the user logs in again.
                                    getInfoBean = null;
                                    SpCache.putBoolean("login_state", false);
                                    startActivitys(PersonalLoginActivity.class);
                                } else {
                                    ToastUtil.showLong(getActivity(), getInfoBean.getMessage());
                                    getInfoBean = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                SpCache.putBoolean("login_state", false);
                                startActivitys(PersonalLoginActivity.class);
                            }
                        } else {
                            // An empty body has nothing to parse and shows a generic server-error
                            // toast.
                            ToastUtil.showLong(getActivity(), "服务器异常");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        getProgressDialog().dismiss();
                    }
                });
    }
}
