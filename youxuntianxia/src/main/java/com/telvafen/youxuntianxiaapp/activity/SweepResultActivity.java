/*
 * Opens the "url" intent extra in a WebView with JavaScript enabled and lets SweepResultDialog
 * control it through EventBus. The more-functions button shows the dialog. Posts with the four
 * tags below make the page go back, go forward, reload or finish, and the posted string is never
 * used. Registration in findById is undone in onDestroy.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.ui.dialog.SweepResultDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*扫码结果*/
public class SweepResultActivity extends MyBaseActivity {

    private WebView wvSweepResult;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sweep_result;
    }

    @Override
    protected void findById() {
        EventBus.getDefault().register(this);
        wvSweepResult = (WebView) findViewById(R.id.wv_sweep_result);
        findViewById(R.id.tv_more_function).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SweepResultDialog(SweepResultActivity.this).show();
            }
        });
    }

    @Override
    protected void init() {
        wvSweepResult.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView, so goBack and goForward
        // have history to move through.
        wvSweepResult.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        wvSweepResult.loadUrl(getIntent().getStringExtra("url"));
    }

    @Subscriber(tag = "ll_dialog_back")
    private void back(String s) {
        wvSweepResult.goBack();
    }

    @Subscriber(tag = "ll_dialog_forward")
    private void forward(String s) {
        wvSweepResult.goForward();
    }

    @Subscriber(tag = "ll_dialo_refresh")
    private void refresh(String s) {
        wvSweepResult.reload();
    }

    @Subscriber(tag = "ll_dialog_out")
    private void out(String s) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
