/*
 * Binds the news-detail screen's views to the activity's fields and wires three of them to its
 * shared click handler. inject looks up each view by id in source, casts it to the field's
 * declared type and assigns it. reset clears the same twelve fields so the activity stops holding
 * the views.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class NewsInfoActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here; the quoted
   * text names the field and method for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.NewsInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // The back arrow, the start-game text and the game-detail panel all route clicks to the one
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Plain field bindings with no listener; only the cast to TextView or ImageView must match the
    // layout's widget type.
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_title, "field 'tvNewsInfoTitle'");
    target.tvNewsInfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_author, "field 'tvNewsInfoAuthor'");
    target.tvNewsInfoAuthor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_content, "field 'tvNewsInfoContent'");
    target.tvNewsInfoContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_news_info_game_logo, "field 'ivNewsInfoGameLogo'");
    target.ivNewsInfoGameLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_game_title, "field 'tvNewsInfoGameTitle'");
    target.tvNewsInfoGameTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_game_type, "field 'tvNewsInfoGameType'");
    target.tvNewsInfoGameType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_game_focus_on_num, "field 'tvNewsInfoGameFocusOnNum'");
    target.tvNewsInfoGameFocusOnNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_news_info_start_game, "field 'tvNewsInfoStartGame' and method 'onViewClicked'");
    target.tvNewsInfoStartGame = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The panel's listener is attached whatever its visibility; findById later hides the panel
    // when isStartGame is "yes".
    view = finder.findRequiredView(source, R.id.ll_news_info_game_detail, "field 'llNewsInfoGameDetail' and method 'onViewClicked'");
    target.llNewsInfoGameDetail = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields inject set, in the same order, and removes none of the click
   * listeners.
   */
  public static void reset(com.telvafen.youxuntianxiaapp.activity.NewsInfoActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.tvNewsInfoTitle = null;
    target.tvNewsInfoAuthor = null;
    target.tvNewsInfoContent = null;
    target.ivNewsInfoGameLogo = null;
    target.tvNewsInfoGameTitle = null;
    target.tvNewsInfoGameType = null;
    target.tvNewsInfoGameFocusOnNum = null;
    target.tvNewsInfoStartGame = null;
    target.llNewsInfoGameDetail = null;
  }
}
