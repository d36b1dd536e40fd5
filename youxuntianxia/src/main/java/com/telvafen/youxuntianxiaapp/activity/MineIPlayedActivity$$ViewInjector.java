/*
 * Binds MineIPlayedActivity's view fields to views looked up by id in the given source, and routes
 * clicks on the back icon and the reload text to the activity's onViewClicked. inject fills the
 * fields and attaches the listeners; reset clears the same five fields afterwards.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class MineIPlayedActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets the view with the given id from source; its last argument is
   * the description used when that view cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, final MineIPlayedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // Both click listeners pass the clicked view to one handler, which tells them apart by view
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.rv_i_played_list, "field 'rvIPlayedList'");
    target.rvIPlayedList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_update_load, "field 'tvUpdateLoad' and method 'onViewClicked'");
    target.tvUpdateLoad = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llNoWifi = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_wifi, "field 'llNoWifi'");
  }

  /**
   * Sets exactly the five fields that inject assigned to null, and leaves the click listeners on
   * the views as they are.
   */
  public static void reset(MineIPlayedActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.rvIPlayedList = null;
    target.tvUpdateLoad = null;
    target.llNoWifi = null;
  }
}
