/*
 * Binds the password screen's six views from the given source into the activity's fields. Clicks
 * on the back arrow and on the submit row go to the activity's onViewClicked, which branches on
 * the view id. reset sets all six fields back to null so the activity drops its view references.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class MineUpdatePswdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.MineUpdatePswdActivity target, Object source) {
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
    // Views with no listener are fetched and cast in one step. findRequiredView fails with the
    // quoted description if an id is absent, so each field is non-null once inject returns.
    target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvMoreFunction = (TextView) finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.etOldPswd = (ClearEditText) finder.findRequiredView(source, R.id.et_old_pswd, "field 'etOldPswd'");
    target.etNewPswd = (ClearEditText) finder.findRequiredView(source, R.id.et_new_pswd, "field 'etNewPswd'");
    // Both wired listeners call the same method, so any new clickable view also needs its id
    // handled in the activity's switch.
    view = finder.findRequiredView(source, R.id.ll_update_pswd, "field 'llUpdatePswd' and method 'onViewClicked'");
    target.llUpdatePswd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.telvafen.youxuntianxiaapp.activity.MineUpdatePswdActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.etOldPswd = null;
    target.etNewPswd = null;
    target.llUpdatePswd = null;
  }
}
