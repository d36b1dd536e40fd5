/*
 * Shows a titled screen whose body is a BridgeWebView that loads one fixed https page. The base
 * activity's hooks drive it. setLayoutId supplies activity_public. init reads the injected fields,
 * so they must be bound before it runs; it then sets the title and configures the webview.
 * findById and loadData do nothing. The back icon closes the screen.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;

public class PublicActivity extends MyBaseActivity {

    private static final String TAG = "PublicActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.webview_public)
    BridgeWebView webviewPublic;


    @Override
    protected void findById() {
    }

    @Override
    protected void init() {
        // The title text is fixed here rather than taken from the page.
        tvTitlebarTitle.setText("关注公众号");
        initView();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_public;
    }

    /**
     * The URL is requested first and the settings are applied afterwards on the same webview.
     */
    private void initView() {
        //加载需要显示的网页
        webviewPublic.loadUrl("https://api.gamehub.example/index/link/page");
        //设置Web视图
        WebSettings webSettings = webviewPublic.getSettings();
        // JavaScript must be on for the loaded page's scripts to run at all.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);

        // DOM storage lets the page use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // https 页面中不加载 http 内容
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, so the version check keeps older
            // devices from calling it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is routed here. Any other id reaches default and is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
