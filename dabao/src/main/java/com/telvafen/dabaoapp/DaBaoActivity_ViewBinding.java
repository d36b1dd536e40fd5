/*
 * Butter Knife binder that fills DaBaoActivity's view fields from a layout root and clears them
 * again. The constructor looks up each view by id and casts it to the expected widget type. unbind
 * sets the same fields back to null. The target field links the two calls and is nulled on unbind,
 * so a second unbind throws instead of clearing again.
 */
package com.telvafen.dabaoapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DaBaoActivity_ViewBinding
    implements Unbinder
{

    @Override
    public void unbind()
    {
        DaBaoActivity daBaoActivity = target;
        // A null target can only mean unbind already ran, because the constructor always sets it.
        if (daBaoActivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Exactly the fields assigned in the constructor are cleared here; a view added to one
        // list must be added to the other.
        daBaoActivity.mWebView = null;
        daBaoActivity.lyLoading = null;
        daBaoActivity.ivLoading = null;
        daBaoActivity.tvRefresh = null;
        daBaoActivity.ll_net = null;
        daBaoActivity.lyTurnToOfficial = null;
        daBaoActivity.tvTurnToOfficial = null;
        daBaoActivity.btnTurnToOfficial = null;
        daBaoActivity.video_fullView = null;
    }

    public DaBaoActivity_ViewBinding(DaBaoActivity daBaoActivity, View view)
    {
        target = daBaoActivity;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // view tree or the view is of another class, so layout mismatches fail at bind time.
        daBaoActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
        daBaoActivity.lyLoading = Utils.findRequiredViewAsType(view, R.id.ly_loading, "field 'lyLoading'", FrameLayout.class);
        daBaoActivity.ivLoading = Utils.findRequiredViewAsType(view, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
        daBaoActivity.tvRefresh = Utils.findRequiredViewAsType(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
        daBaoActivity.ll_net = Utils.findRequiredViewAsType(view, R.id.ll_net, "field 'll_net'", LinearLayout.class);
        daBaoActivity.lyTurnToOfficial = Utils.findRequiredViewAsType(view, R.id.ly_turn_to_official, "field 'lyTurnToOfficial'", LinearLayout.class);
        daBaoActivity.tvTurnToOfficial = Utils.findRequiredViewAsType(view, R.id.tv_turn_to_official, "field 'tvTurnToOfficial'", TextView.class);
        // The button is bound as a TextView, so any TextView subclass in the layout satisfies this
        // cast.
        daBaoActivity.btnTurnToOfficial = Utils.findRequiredViewAsType(view, R.id.btn_turn_to_official, "field 'btnTurnToOfficial'", TextView.class);
        daBaoActivity.video_fullView = Utils.findRequiredViewAsType(view, R.id.video_fullView, "field 'video_fullView'", FrameLayout.class);
    }

    public DaBaoActivity target;
}
