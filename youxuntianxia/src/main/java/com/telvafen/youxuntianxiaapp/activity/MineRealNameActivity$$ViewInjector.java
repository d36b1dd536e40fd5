package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class MineRealNameActivity$$ViewInjector {
  /**
   * Every id below is required. If any is absent from the source, injection stops with an error
   * that names the field.
   */
  public static void inject(ButterKnife.Finder finder, final MineRealNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    // The layout views for both name fields must be ClearEditText, or this cast fails.
    target.etRealName = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_real_name_id, "field 'etRealNameId'");
    target.etRealNameId = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'llRealName' and method 'onViewClicked'");
    target.llRealName = (LinearLayout) view;
    // This is the third view routed to the same onViewClicked, along with the back icon. The
    // handler must branch on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvRealIsOk = (TextView) finder.findRequiredView(source, R.id.tv_real_is_ok, "field 'tvRealIsOk'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to these views. The listeners
   * stay attached.
   */
  public static void reset(MineRealNameActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.etRealName = null;
    target.etRealNameId = null;
    target.llRealName = null;
    target.tvRealIsOk = null;
  }
}
