/*
 * Settings screen that shows the app's cache size, offers a clear-cache dialog, and shows a
 * log-out entry only when the stored login state is true. It registers with EventBus in findById
 * and unregisters in onDestroy. While registered, an event under its own TAG makes it re-read the
 * cache size, and an "ExitAppDialog" event closes the screen. The size read into mCacheSize is
 * shown in the label and also passed to the clear-cache dialog.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.dialog.CleanCacheDialog;
import com.telvafen.youxuntianxiaapp.ui.dialog.ExitAppDialog;
import com.telvafen.youxuntianxiaapp.utils.DataCleanManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineSetUpActivity extends MyBaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @InjectView(R.id.you1)
    ImageView you1;
    @InjectView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @InjectView(R.id.tv_log_out)
    TextView tvLogOut;
    /**
     * The last successfully computed cache size text; it is null until the first read succeeds.
     */
    private String mCacheSize;
    private boolean isLogin;
    public static final String TAG = "MineSetUpActivity";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void findById() {
        // Paired with the unregister in onDestroy; without this registration the Subscriber
        // methods below never receive events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("设置");
        getAndRefreshCache();
    }

    @Override
    protected void loadData() {
        // A missing key reads as false, so the log-out entry stays hidden until the login state
        // has been stored as true.
        isLogin = SpCache.getBoolean("login_state", false);
        if (isLogin) {
            tvLogOut.setVisibility(View.VISIBLE);
        } else {
            tvLogOut.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_clear_cache, R.id.tv_log_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clear_cache:


                // The dialog gets the size from the most recent refresh, not from a fresh reading.
                CleanCacheDialog cleanCacheDialog = new CleanCacheDialog(MineSetUpActivity.this, mCacheSize);
                // Touches outside the dialog do not dismiss it.
                cleanCacheDialog.setCanceledOnTouchOutside(false);
                cleanCacheDialog.show();
                break;
            case R.id.tv_log_out:
                //退出账号

                ExitAppDialog exitAppDialog = new ExitAppDialog(MineSetUpActivity.this);
                exitAppDialog.show();

                break;
        }
    }

    /**
     * If reading the size throws, the error is only printed and the label is set from the previous
     * mCacheSize, which is null before any success.
     */
    private void getAndRefreshCache() {
        try {
            mCacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvClearCache.setText(mCacheSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a String event posted under TAG; the message is ignored and the cache size is
     * recomputed and redisplayed.
     */
    @Subscriber(tag = TAG)
    private void refreshCache(String msg) {
        getAndRefreshCache();
    }


    /**
     * Any String event tagged "ExitAppDialog" closes this screen; its payload is unused.
     */
    @Subscriber(tag = "ExitAppDialog")
    private void finishExitAppDialog(String msg) {
        finish();
    }
}
