/*
 * Binds MineFragment's views by id from an inflated layout, wires their clicks, and later undoes
 * the binding. inject looks up each of 18 ids in source through the finder, casts each result to
 * the field's declared type and stores it in target. Eleven of those views also get a click
 * listener that forwards to target.onViewClicked, which tells them apart by view id. reset sets
 * the same 18 fields back to null. inject must run on a view that contains every id before the
 * fields are read, and reset follows once that view is released.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

// Generated code from Butter Knife. Do not modify!
public class MineFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. source is the root view
   * handed over from onCreateView. findRequiredView fails rather than returning null when an id is
   * absent, and the quoted text names the field and method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.fragment.MineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci_user_photo, "field 'ciUserPhoto'");
    // The cast must match the field's declared type, so a layout that puts a different widget
    // under this id fails here with a ClassCastException.
    target.ciUserPhoto = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_funds_value, "field 'tvMineFundsValue'");
    target.tvMineFundsValue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone' and method 'onViewClicked'");
    target.rlUserPhone = (android.widget.RelativeLayout) view;
    // Each listener passes the clicked view itself, so onViewClicked can switch on its id. The
    // same pattern repeats for every clickable row below.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_i_played, "field 'rlIPlayed' and method 'onViewClicked'");
    target.rlIPlayed = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_collect_the_game, "field 'rlCollectTheGame' and method 'onViewClicked'");
    target.rlCollectTheGame = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sweep_code_record, "field 'rlSweepCodeRecord' and method 'onViewClicked'");
    target.rlSweepCodeRecord = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_gift_bag, "field 'rlMyGiftBag' and method 'onViewClicked'");
    target.rlMyGiftBag = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_real_name_authentication, "field 'rlRealNameAuthentication' and method 'onViewClicked'");
    target.rlRealNameAuthentication = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_binding_tle, "field 'rlBindingTle' and method 'onViewClicked'");
    target.rlBindingTle = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_update_pswd, "field 'rlUpdatePswd' and method 'onViewClicked'");
    target.rlUpdatePswd = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_customer_service, "field 'rlMyCustomerService' and method 'onViewClicked'");
    target.rlMyCustomerService = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // llLoginSuccess gets no listener. It is only looked up so the fragment can show or hide it
    // after a profile loads or on logout.
    view = finder.findRequiredView(source, R.id.ll_login_success, "field 'llLoginSuccess'");
    target.llLoginSuccess = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_set_up, "field 'rlSetUp' and method 'onViewClicked'");
    target.rlSetUp = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollview_mine_fragment, "field 'scrollviewMineFragment'");
    target.scrollviewMineFragment = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
    target.tvMineName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vv_update_pswd, "field 'vvUpdatePswd'");
    // No cast here, because the field is declared as a plain View and any widget type in the
    // layout is accepted.
    target.vvUpdatePswd = view;
    // The QQ text is both a bound field and clickable, and its handler reads the text back from
    // this same field.
    view = finder.findRequiredView(source, R.id.tv_kf_qq, "field 'tvKfQq' and method 'onViewClicked'");
    target.tvKfQq = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each of the 18 fields set by inject, so the fragment keeps no reference to a released
   * view hierarchy. The click listeners are not removed here; they stay on those views.
   */
  public static void reset(com.telvafen.youxuntianxiaapp.fragment.MineFragment target) {
    target.ciUserPhoto = null;
    target.tvMineFundsValue = null;
    target.llCenter = null;
    target.rlUserPhone = null;
    target.rlIPlayed = null;
    target.rlCollectTheGame = null;
    target.rlSweepCodeRecord = null;
    target.rlMyGiftBag = null;
    target.rlRealNameAuthentication = null;
    target.rlBindingTle = null;
    target.rlUpdatePswd = null;
    target.rlMyCustomerService = null;
    target.llLoginSuccess = null;
    target.rlSetUp = null;
    target.scrollviewMineFragment = null;
    target.tvMineName = null;
    target.vvUpdatePswd = null;
    target.tvKfQq = null;
  }
}
