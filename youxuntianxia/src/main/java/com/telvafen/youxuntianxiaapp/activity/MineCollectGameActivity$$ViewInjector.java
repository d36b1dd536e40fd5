/*
 * Binds the collect-game screen's views to the activity's fields through ButterKnife's Finder.
 * inject looks up six required views by id in the source, casts each one into the matching field
 * of the target, and gives the back icon and the reload text click listeners that both forward to
 * target.onViewClicked. reset clears the same six fields.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class MineCollectGameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.MineCollectGameActivity target, Object source) {
    View view;
    // The third argument names the field and method. ButterKnife puts it in the error it raises
    // when this id is not found in the source.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    // tvMoreFunction is only bound to its field; no listener is attached, so onViewClicked never
    // sees this id.
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_collect_game_list, "field 'rvCollectGameList'");
    target.rvCollectGameList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_update_load, "field 'tvUpdateLoad' and method 'onViewClicked'");
    target.tvUpdateLoad = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llNoWifi = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_wifi, "field 'llNoWifi'");
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay on the view
   * objects themselves.
   */
  public static void reset(com.telvafen.youxuntianxiaapp.activity.MineCollectGameActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.rvCollectGameList = null;
    target.tvUpdateLoad = null;
    target.llNoWifi = null;
  }
}
