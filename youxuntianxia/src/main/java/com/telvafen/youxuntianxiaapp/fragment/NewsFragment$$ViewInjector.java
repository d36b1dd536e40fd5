/*
 * Looks up the required list view with id rv_news_list in the source and casts it into the
 * fragment's field, and reset sets that field back to null.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class NewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_news_list, "field 'rvNewsList'");
    target.rvNewsList = (RecyclerView) view;
  }

  public static void reset(NewsFragment target) {
    target.rvNewsList = null;
  }
}
