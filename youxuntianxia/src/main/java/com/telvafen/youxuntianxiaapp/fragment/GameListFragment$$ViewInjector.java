/*
 * Binds GameListFragment's layout views to its fields and sends clicks to its single onClick
 * handler. inject looks up each required view in source through the ButterKnife finder, casts it
 * to the field's type and stores it on target. Four of the views (search text, heat bar, type bar
 * and reload text) also get a listener that passes the clicked view to target.onClick, which tells
 * them apart by id. reset nulls each field that inject set, for use when the fragment's view goes
 * away.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class GameListFragment$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, and the method where one is bound, so that
   * a required id missing from the layout is reported with the binding that needed it. A view is
   * assigned before its listener is attached, so a failed lookup leaves later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.fragment.GameListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_game_list, "field 'rvGameList'");
    target.rvGameList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_game_list_page_search, "field 'tvGameListPageSearch' and method 'onClick'");
    target.tvGameListPageSearch = (TextView) view;
    // target is final so the anonymous listener can capture it; the clicked view is forwarded
    // unchanged so onClick can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views with no click binding are cast and assigned in one step, with no temporary.
    target.llGameListSearch = (LinearLayout) finder.findRequiredView(source, R.id.ll_game_list_search, "field 'llGameListSearch'");
    view = finder.findRequiredView(source, R.id.ll_game_list_fragment_titlebar, "field 'llGameListFragmentTitlebar'");
    target.llGameListFragmentTitlebar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_game_list_heat, "field 'tvGameListHeat'");
    target.tvGameListHeat = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_game_list_heat, "field 'llGameListHeat' and method 'onClick'");
    target.llGameListHeat = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvGameListType = (TextView) finder.findRequiredView(source, R.id.tv_game_list_type, "field 'tvGameListType'");
    view = finder.findRequiredView(source, R.id.ll_game_list_type, "field 'llGameListType' and method 'onClick'");
    target.llGameListType = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ivGameListHeat = (ImageView) finder.findRequiredView(source, R.id.iv_game_list_heat, "field 'ivGameListHeat'");
    view = finder.findRequiredView(source, R.id.iv_game_list_type, "field 'ivGameListType'");
    target.ivGameListType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_update_load, "field 'tvUpdateLoad' and method 'onClick'");
    target.tvUpdateLoad = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.llNoWifi = (LinearLayout) finder.findRequiredView(source, R.id.ll_no_wifi, "field 'llNoWifi'");
  }

  /**
   * After this the fragment keeps no references to the destroyed views, and any later access to
   * these fields throws NullPointerException.
   */
  public static void reset(com.telvafen.youxuntianxiaapp.fragment.GameListFragment target) {
    target.rvGameList = null;
    target.tvGameListPageSearch = null;
    target.llGameListSearch = null;
    target.llGameListFragmentTitlebar = null;
    target.tvGameListHeat = null;
    target.llGameListHeat = null;
    target.tvGameListType = null;
    target.llGameListType = null;
    target.ivGameListHeat = null;
    target.ivGameListType = null;
    target.tvUpdateLoad = null;
    target.llNoWifi = null;
  }
}
