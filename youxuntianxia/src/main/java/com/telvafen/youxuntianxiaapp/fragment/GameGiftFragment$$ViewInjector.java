/*
 * Binds GameGiftFragment's view fields to the views found by id in the source. It also routes
 * clicks on the search and retry text views to the fragment's onClick, and reset clears the same
 * six fields.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

/**
 * Field and method binding for {@link GameGiftFragment}.
 *
 * @see GameGiftFragment
 */
public class GameGiftFragment$$ViewInjector {
  /**
   * Asks findRequiredView for each id in turn. Each description string names the field or method,
   * so a missing view can be reported by its binding.
   */
  public static void inject(ButterKnife.Finder finder, final GameGiftFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_game_gift_page_search, "field 'tvGameGiftPageSearch' and method 'onClick'");
    target.tvGameGiftPageSearch = (TextView) view;
    // Both clickable views share the one fragment handler, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views that only need a field are cast and stored directly, with no listener.
    target.llGameGiftSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_game_gift_search, "field 'llGameGiftSearch'");
    view = finder.findRequiredView(source, R.id.ll_game_gift_fragment_titlebar, "field 'llGameGiftFragmentTitlebar'");
    target.llGameGiftFragmentTitlebar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rv_game_gift, "field 'rvGameGift'");
    target.rvGameGift = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_update_load, "field 'tvUpdateLoad' and method 'onClick'");
    target.tvUpdateLoad = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llNoWifi = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_wifi, "field 'llNoWifi'");
  }

  /**
   * Nulls every field set in inject, so the fragment keeps no views after its view is released.
   */
  public static void reset(GameGiftFragment target) {
    target.tvGameGiftPageSearch = null;
    target.llGameGiftSearch = null;
    target.llGameGiftFragmentTitlebar = null;
    target.rvGameGift = null;
    target.tvUpdateLoad = null;
    target.llNoWifi = null;
  }
}
