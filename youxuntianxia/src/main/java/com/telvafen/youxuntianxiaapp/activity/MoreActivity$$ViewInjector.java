/*
 * Looks up the news screen's back arrow, title, right-hand text, tab bar and fragment container in
 * the given source and stores them in the activity's fields. Only the back arrow gets a click
 * listener, which calls the activity's onViewClicked. reset clears all five fields.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.telvafen.youxuntianxiaapp.R;

public class MoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.MoreActivity target, Object source) {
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
    target.tvMoreFunction = (TextView) finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    // The tab bar and the container it fills are both required, because the activity passes the
    // container's id to the tab bar when it sets up the tabs.
    target.tablayoutNewsMore = (CommonTabLayout) finder.findRequiredView(source, R.id.tablayout_news_more, "field 'tablayoutNewsMore'");
    target.flMoreList = (FrameLayout) finder.findRequiredView(source, R.id.fl_more_list, "field 'flMoreList'");
  }

  public static void reset(com.telvafen.youxuntianxiaapp.activity.MoreActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.tablayoutNewsMore = null;
    target.flMoreList = null;
  }
}
