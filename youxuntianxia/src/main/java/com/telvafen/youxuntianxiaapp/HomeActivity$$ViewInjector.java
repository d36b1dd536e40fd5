/*
 * Binds HomeActivity's layout views to its fields and sends their clicks back to it. inject looks
 * up each view by id in the given source, casts it to the field's widget type and stores it on the
 * target. For the six clickable views it also sets a listener that passes the clicked view to
 * target.onClick, which tells them apart by id. reset clears every field that inject set.
 * HomeActivity.onCreate reaches inject through ButterKnife.inject(this), so its layout must
 * already be set.
 */
package com.telvafen.youxuntianxiaapp;

import android.view.View;

import butterknife.ButterKnife;

public class HomeActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the id is
   * absent from the source, so every id here must exist in the inflated layout. A view of a
   * different widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_fragment_container, "field 'flFragmentContainer'");
    target.flFragmentContainer = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.btn_home_tab, "field 'btnHomeTab' and method 'onClick'");
    target.btnHomeTab = (android.widget.Button) view;
    // All six listeners work the same way: p0 is the clicked view itself, and HomeActivity.onClick
    // switches on its id to choose the action.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_game_list_tab, "field 'btnGameListTab' and method 'onClick'");
    target.btnGameListTab = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_game_gift_tab, "field 'btnGameGiftTab' and method 'onClick'");
    target.btnGameGiftTab = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_mine_tab, "field 'btnMineTab' and method 'onClick'");
    target.btnMineTab = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_buttom_tabs, "field 'llButtomTabs'");
    target.llButtomTabs = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_wifi, "field 'llNoWifi'");
    target.llNoWifi = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_update_load, "field 'tvUpdateLoad' and method 'onClick'");
    target.tvUpdateLoad = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the nine fields that inject assigned; it does not remove the listeners already set on
   * the views.
   */
  public static void reset(com.telvafen.youxuntianxiaapp.HomeActivity target) {
    target.flFragmentContainer = null;
    target.btnHomeTab = null;
    target.btnGameListTab = null;
    target.btnGameGiftTab = null;
    target.btnMineTab = null;
    target.llButtomTabs = null;
    target.ivScan = null;
    target.llNoWifi = null;
    target.tvUpdateLoad = null;
  }
}
