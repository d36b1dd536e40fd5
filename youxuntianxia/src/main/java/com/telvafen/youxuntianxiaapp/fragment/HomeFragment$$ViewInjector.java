/*
 * Connects HomeFragment's layout views to its fields and click handlers, and clears those fields
 * again. inject looks up eleven views by id from source and casts each one into the matching
 * field. It gives the search text and the "more" text a listener that forwards to
 * HomeFragment.onClick. reset sets every one of those fields back to null. inject must run after
 * the layout exists, and reset belongs in view teardown.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.view.GradationScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class HomeFragment$$ViewInjector {
  // One local `view` is reused for every lookup, so each cast and listener call must come right
  // after its own findRequiredView. The quoted description names the field, and the method when
  // there is one, so a missing id reports which binding failed.
  public static void inject(final ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    // This view gets a listener as well as a field. Both listeners in this method call the same
    // target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_home_page_search, "field 'tvHomePageSearch' and method 'onClick'");
    target.tvHomePageSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // target is final and captured, so the listener keeps calling this fragment instance for
          // as long as the view holds the listener.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_home_fragment_titlebar, "field 'llHomeFragmentTitlebar'");
    target.llHomeFragmentTitlebar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.home_fragment_viewpager, "field 'homeFragmentViewpager'");
    target.homeFragmentViewpager = (RollPagerView) view;
    view = finder.findRequiredView(source, R.id.tablayout_news_state, "field 'tablayoutNewsState'");
    target.tablayoutNewsState = (CommonTabLayout) view;
    view = finder.findRequiredView(source, R.id.fl_news_list, "field 'flNewsList'");
    target.flNewsList = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tablayout_type_state, "field 'tablayoutTypeState'");
    target.tablayoutTypeState = (CommonTabLayout) view;
    view = finder.findRequiredView(source, R.id.fl_type_list, "field 'flTypeList'");
    target.flTypeList = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.gradation_scrollview_home, "field 'gradationScrollviewHome'");
    target.gradationScrollviewHome = (GradationScrollView) view;
    view = finder.findRequiredView(source, R.id.home_fragment_refreshlayout, "field 'homeFragmentRefreshlayout'");
    target.homeFragmentRefreshlayout = (TwinklingRefreshLayout) view;
    // This is the second click binding. It feeds the R.id.tv_more_and_more branch of
    // HomeFragment.onClick.
    view = finder.findRequiredView(source, R.id.tv_more_and_more, "field 'tvMoreAndMore' and method 'onClick'");
    target.tvMoreAndMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  // Nulls every field that inject assigned, so the fragment stops referencing destroyed views. The
  // listeners stay attached to the views themselves.
  public static void reset(HomeFragment target) {
    target.tvHomePageSearch = null;
    target.llSearch = null;
    target.llHomeFragmentTitlebar = null;
    target.homeFragmentViewpager = null;
    target.tablayoutNewsState = null;
    target.flNewsList = null;
    target.tablayoutTypeState = null;
    target.flTypeList = null;
    target.gradationScrollviewHome = null;
    target.homeFragmentRefreshlayout = null;
    target.tvMoreAndMore = null;
  }
}
