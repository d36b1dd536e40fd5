/*
 * Shows the bound phone number passed in the phone extra and lets the user go back or open the
 * change-binding screen. It also closes itself when a String event tagged with its TAG is posted
 * on the simple EventBus. It registers with the bus in findById and unregisters in onDestroy, so
 * the subscriber runs only while the activity is alive.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineBindingTelActivity extends MyBaseActivity {


    public static final String TAG = "MineBindingTelActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.tv_update_tel)
    TextView tvUpdateTel;
    @InjectView(R.id.ll_change_binding)
    LinearLayout llChangeBinding;
    private String phone;


    @Override
    protected void findById() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("绑定手机号");

        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
            // An empty extra leaves the layout's default text in tvUpdateTel.
            if (!phone.equals("")) {
                tvUpdateTel.setText(phone);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_tle;
    }

    @OnClick({R.id.iv_back, R.id.ll_change_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_binding:
                startActivityForResults(MineChangeBindingActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The event's string content is ignored; any post carrying this tag finishes the screen.
     */
    @Subscriber(tag = TAG)
    private void finishMineBindingTelActivity(String string) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in findById, so the bus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
