/*
 * Runs the splash screen: it measures launch time, asks for privacy consent on first run, then
 * fetches an opening ad and reports the open count, and finally hands off to DaBaoActivity. Every
 * exit path (ad failure, countdown end, skip, ad tap) goes through openMain, which starts
 * DaBaoActivity and finishes this activity. The countDownTimer field is shared by showAdImage,
 * onClick and onDestroy, and it must be cancelled before any manual hand-off so that onFinish
 * cannot start a second main activity. launchDuration is computed at the end of onCreate, before
 * any network reply can call openMain.
 */
package com.telvafen.dabaoapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.telvafen.dabaoapp.base.BaseActivity;
import com.telvafen.dabaoapp.bean.OpenAppBean;
import com.telvafen.dabaoapp.bean.OpenAppBeans;

import app.shared.core.widget.dialog.PrivacyDialog;
import app.shared.core.util.ClickUtils;
import app.shared.core.util.HttpUtils;
import app.shared.core.util.LaunchTimer;
import app.shared.core.util.LogUtils;
import app.shared.core.util.WindowUtils;
import app.shared.core.util.SpUtils;
import app.shared.core.util.StringUtils;
import app.shared.core.stats.StatisticsUtils;
import app.shared.core.config.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.advertisement_iv)
    public ImageView advertisement_iv;
    @BindView(R.id.scape_tv)
    public TextView scape_tv;

    /**
     * Per-install identifier stored under "openapp_pop", created from the first launch's timestamp
     * and sent unchanged to both endpoints afterwards.
     */
    public String openAppNum;
    public String openAppType;
    public long launchDuration = 0;

    public PrivacyDialog privacyDialog;
    public String jumpUrl;
    public CountDownTimer countDownTimer;
    public static long startTime;

    /**
     * 初始化启动耗时
     */
    public final void initStartupTime() {
        long coldStart = LaunchTimer.elapsed("cold_start");
        LaunchTimer.coldStartTime = coldStart > 0 ? coldStart : 0;
        LaunchTimer.record("hot_start");
    }

    public final void requestPopAdData() {
        Map<String, String> map = new HashMap<>();
        // Maps openAppType to the server's apptype code; "2" and "5" send "3" and "4", and both
        // "3" and "4" send "2". onCreate sets the type to "7", which matches no branch, so apptype
        // is left out of the request.
        map.put("openAppNumKey", openAppNum);
        if (TextUtils.equals("0",openAppType)){
            map.put("apptype", "0");
        } else if (TextUtils.equals("1",openAppType)){
            map.put("apptype", "1");
        } else if (TextUtils.equals("2",openAppType)){
            map.put("apptype", "3");
        } else if (TextUtils.equals("3",openAppType)){
            map.put("apptype", "2");
        }else if (TextUtils.equals("4",openAppType)){
            map.put("apptype", "2");
        }else if (TextUtils.equals("5",openAppType)){
            map.put("apptype", "4");
        }
        map.put("uid", SpUtils.getInstance().getString("SP_KEY_UID"));
        map.put("token", SpUtils.getInstance().getString("SP_KEY_TOKEN"));
        HttpUtils.post(ApiConfig.baseUrl + "/index/openapp/pop", map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Left with back while the request was pending: no ad, no countdown, no main page.
                if (isFinishing()){
                    return;
                }
                Gson gson = new Gson();
                try {
                    OpenAppBean openAdBean =  gson.fromJson(response, OpenAppBean.class);
                    // A null body, a null list, an empty list or a null first entry all fall back
                    // to the default main page; only the first entry of the list is used.
                    if (openAdBean == null || openAdBean.getResponse() == null || openAdBean.getResponse().size() <=0){
                        goToMainDefault();
                    }else {
                        OpenAppBeans openAppBeans = openAdBean.getResponse().get(0);
                        if (openAppBeans == null){
                            goToMainDefault();
                        }else {
                            showAdImage(openAppBeans);
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    goToMainDefault();
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishing()){
                    return;
                }
                goToMainDefault();
            }
        });
    }

    public final void showAdImage(OpenAppBeans openAppBeans) {
        String advimg = openAppBeans.getAdvimg();
        if (advimg.startsWith("//")){
            advimg = advimg.replaceFirst("//","http://");
        }
        if (advimg.endsWith(".gif")){
            Glide.with(this).load(advimg).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(advertisement_iv);
        }else {
            Glide.with(this).load(advimg).placeholder(R.mipmap.icon_open_logo).into(advertisement_iv);
        }
        jumpUrl = openAppBeans.getJumpurl();
        scape_tv.setVisibility(View.VISIBLE);
        // Worked example: showtime 3 gives 3050 ms, so the ticks show round(3.05)=3, then 2 and 1
        // before onFinish opens the main page.
        long totalTime = openAppBeans.getShowtime() * 1000L + 50L;
        startCountdown(totalTime);
        // The ad only becomes tappable now, once jumpUrl is set, so a tap on the logo placeholder
        // before the ad loads does nothing.
        advertisement_iv.setClickable(true);
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown(long totalTime) {
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                scape_tv.setText("跳过  " + Math.round(millisUntilFinished/1000.0));
            }

            @Override
            public void onFinish() {
                goToMainDefault();
            }
        };
        countDownTimer.start();
    }

    /**
     * 上报开屏次数
     */
    public final void saveOpenAppNum() {
        Map<String, String> map = new HashMap<>();
        map.put("openAppNumKey", openAppNum);
        map.put("uid", SpUtils.getInstance().getString("SP_KEY_UID"));
        map.put("token", SpUtils.getInstance().getString("SP_KEY_TOKEN"));
        HttpUtils.post(ApiConfig.baseUrl + "/index/save/openappnum", map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public final void goToMainDefault(){
        openMain("");
    }

    /**
     * Any url, including the empty default, is passed on together with the launch duration
     * measured in onCreate; finish removes the splash from the back stack.
     */
    public final void openMain(String url){
        DaBaoActivity.startActivityWithUrl(this, url, launchDuration);
        finish();
    }

    @Override @OnClick({R.id.advertisement_iv,R.id.scape_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.advertisement_iv:
                if (ClickUtils.isFastClick()){
                    return;
                }
                // Cancelling and clearing the timer first stops onFinish from launching
                // DaBaoActivity a second time after this manual hand-off.
                if (countDownTimer !=null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                openMain(jumpUrl);
                break;
            case R.id.scape_tv:
                if (ClickUtils.isFastClick()){
                    return;
                }
                if (countDownTimer !=null){
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                goToMainDefault();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        // When the app's task already exists and the launcher icon starts this activity again, it
        // closes at once instead of stacking a second splash on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        //记录启动时间
        initStartupTime();
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setting the click listener there makes the view
        // clickable again.
        advertisement_iv.setClickable(false);

        openAppType = "7";

        // Created only when nothing is stored, so the same value is reused on every later launch.
        openAppNum = SpUtils.getInstance().getString("openapp_pop");
        if (TextUtils.isEmpty(openAppNum)){
            openAppNum = "" + System.currentTimeMillis();
            SpUtils.getInstance().putString("openapp_pop", openAppNum);
        }

        //隐藏NavigationBar
        WindowUtils.hideSystemUi(this);
        WindowUtils.setTransparentStatusBar(this);

        Glide.with(this).load(R.mipmap.icon_open_logo).into(advertisement_iv);

        // An empty stored flag means consent was never given, or was refused. Requests and
        // statistics only start after onAgree, or directly when consent is already stored.
        if (StringUtils.isEmpty(SpUtils.getInstance().getString("SP_KEY_SHOW_PRIVACY"))){
            privacyDialog = new PrivacyDialog(this, 4, new PrivacyDialog.PrivacyDialogListener() {
                @Override
                public void onAgree() {
                    startTime = System.currentTimeMillis();
                    SpUtils.getInstance().putString("SP_KEY_SHOW_PRIVACY","1");
                    //初始化统计
                    StatisticsUtils.init();
                    requestPopAdData();
                    saveOpenAppNum();
                    StatisticsUtils.event("点击同意协议","点击","同意协议统计","用户协议弹窗");
                }

                @Override
                public void onRefuse() {
                    // Refusing clears the flag, so the dialog appears again on the next launch.
                    SpUtils.getInstance().putString("SP_KEY_SHOW_PRIVACY","");
                    finish();
                    StatisticsUtils.event("点击拒绝协议","点击","拒绝协议统计","用户协议弹窗");
                }
            });
            privacyDialog.show();
            StatisticsUtils.event("弹出协议弹窗","弹出","弹出协议弹窗时统计","用户协议弹窗");
        }else {
            startTime = System.currentTimeMillis();
            requestPopAdData();
            saveOpenAppNum();
        }

        launchDuration = 0;
        long hotL = LaunchTimer.elapsed("hot_start");
        long csLong =LaunchTimer.coldStartTime;
        // Cold launch: both parts are summed, e.g. 800 + 1200 = 2000 ms, and kept only under 50 s.
        // Hot launch alone is kept only under 30 s. Readings outside these limits leave
        // launchDuration at 0 and skip the reset.
        if (csLong > 0 && hotL >0){
            long coldLong = csLong + hotL;
            if (coldLong < 50000){
                launchDuration = coldLong;
                LogUtils.d("App冷启动耗时:"+coldLong);
                LaunchTimer.reset();
            }
        }else if (hotL > 0){
            if (hotL < 30000){
                LogUtils.d("App热启动耗时:"+hotL);
                launchDuration = hotL;
                LaunchTimer.reset();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents onFinish from starting the main page after this activity is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (privacyDialog != null && privacyDialog.isShowing()){
            privacyDialog.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.d("onWindowFocusChanged:"+hasFocus);
        // The system bars can come back when focus leaves, for example behind a dialog, so they
        // are hidden again each time focus returns.
        if (hasFocus) {
            WindowUtils.hideSystemUi(this);
        }
    }
}
