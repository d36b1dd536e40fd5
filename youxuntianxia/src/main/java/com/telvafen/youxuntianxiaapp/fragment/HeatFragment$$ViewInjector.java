/*
 * Binds three views of HeatFragment to its fields and unbinds them. inject looks up each id in
 * source through the ButterKnife finder, which requires the view to exist, then casts it to the
 * field's type. reset sets the same three fields back to null.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class HeatFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HeatFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_update_load, "field 'tvUpdateLoad'");
    target.tvUpdateLoad = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_no_wifi, "field 'llNoWifi'");
    target.llNoWifi = (LinearLayout) view;
  }

  public static void reset(HeatFragment target) {
    target.swipeTarget = null;
    target.tvUpdateLoad = null;
    target.llNoWifi = null;
  }
}
