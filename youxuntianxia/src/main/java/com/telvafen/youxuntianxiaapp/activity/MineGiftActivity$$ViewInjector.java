/*
 * Binds MineGiftActivity's views by id: inject looks up the back arrow, title, more-function text
 * and gift RecyclerView through the finder and stores each in its field, and reset clears those
 * fields. Only the back arrow gets a click listener.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class MineGiftActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MineGiftActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // The listener forwards the clicked view to onViewClicked, which checks the view's id to
    // decide what to do.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_gift_list, "field 'rvGiftList'");
    target.rvGiftList = (RecyclerView) view;
  }

  public static void reset(MineGiftActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.rvGiftList = null;
  }
}
