/*
 * Connects MineChangeBindingActivity to its layout: it finds seven views by id and stores them in
 * the activity's fields. It also sends clicks from the back arrow, the send-code text and the bind
 * row to the activity's single onViewClicked handler. The reset method undoes the field
 * assignments. Call inject after the layout is inflated, because every lookup requires its view to
 * be present.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class MineChangeBindingActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up a view by id in source and fails with the given description
   * when the id is absent. The result is cast to the field's declared type, so a layout view of
   * another class throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final MineChangeBindingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // This listener and the two later ones all forward to onViewClicked, which tells the views
    // apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_update_tel, "field 'etUpdateTel'");
    target.etUpdateTel = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_tel_code, "field 'etTelCode'");
    target.etTelCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_change_binding, "field 'llChangeBinding' and method 'onViewClicked'");
    target.llChangeBinding = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned so the activity no longer holds references to the views.
   */
  public static void reset(MineChangeBindingActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.etUpdateTel = null;
    target.etTelCode = null;
    target.tvSendCode = null;
    target.llChangeBinding = null;
  }
}
