/*
 * Binds PublicActivity's views from a layout source. inject looks up three required views by id,
 * casts each into the activity's matching field, and sends back-icon clicks to onViewClicked.
 * reset sets those three fields back to null so the activity no longer holds the views.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telvafen.youxuntianxiaapp.R;

public class PublicActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final PublicActivity target, Object source) {
        // The description string names the field and method that depend on this id. If the view is
        // missing, findRequiredView fails with that description instead of returning null.
        View src = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView)src;
        // Every click on the back icon is passed to the activity's single dispatcher, which tells
        // views apart by id.
        src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitlebarTitle = (TextView)finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
        // The webview is only looked up and cast. It gets no listener.
        src = finder.findRequiredView(source, R.id.webview_public, "field 'webviewPublic'");
        target.webviewPublic = (BridgeWebView)src;
    }

    public static void reset(PublicActivity target) {
        target.ivBack = null;
        target.tvTitlebarTitle = null;
        target.webviewPublic = null;
    }
}
