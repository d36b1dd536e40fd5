/*
 * Looks up the name-editing screen's four views in the given source and stores them in the
 * activity's fields. Clicks on the back arrow and on the save row both go to the activity's
 * onViewClicked, which tells them apart by view id. reset sets the same fields back to null so the
 * activity no longer holds the views.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class MineUpdateNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.MineUpdateNameActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every field set here is non-null once inject returns.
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
    view = finder.findRequiredView(source, R.id.et_update_name, "field 'etUpdateName'");
    target.etUpdateName = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.ll_update_name, "field 'llUpdateName' and method 'onViewClicked'");
    target.llUpdateName = (LinearLayout) view;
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

  public static void reset(com.telvafen.youxuntianxiaapp.activity.MineUpdateNameActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.etUpdateName = null;
    target.llUpdateName = null;
  }
}
