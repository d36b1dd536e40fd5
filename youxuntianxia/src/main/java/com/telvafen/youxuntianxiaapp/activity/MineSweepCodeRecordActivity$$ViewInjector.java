/*
 * Binds MineSweepCodeRecordActivity's title bar views and record list through ButterKnife's
 * Finder, and forwards back-icon clicks to the activity's onViewClicked. reset nulls the same four
 * fields that inject assigns.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class MineSweepCodeRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.MineSweepCodeRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    // Only the RecyclerView reference is assigned here; its layout manager and divider are
    // attached by the activity itself.
    view = finder.findRequiredView(source, R.id.rv_sweep_code_record_list, "field 'rvSweepCodeRecordList'");
    target.rvSweepCodeRecordList = (RecyclerView) view;
  }

  public static void reset(com.telvafen.youxuntianxiaapp.activity.MineSweepCodeRecordActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.rvSweepCodeRecordList = null;
  }
}
