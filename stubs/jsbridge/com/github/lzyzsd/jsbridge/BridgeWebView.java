// Stand-in for JsBridge's BridgeWebView: a WebView that opens the links it follows in itself. The
// system property stub.server, when set, replaces the scheme, host and port of the url it loads.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zhy.http.okhttp.request.RequestCall;

public class BridgeWebView extends WebView {
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Plain client, without JsBridge's message handling.
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(RequestCall.target(url).toString());
    }
}
