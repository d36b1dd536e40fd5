/*
 * Binds the views of AddCollectionActivity's layout to that activity's fields and sends its clicks
 * to one handler. inject looks up each required view by id in source, casts it to the field's type
 * and stores it on the target. The back icon, the collect-state row and the open text also get a
 * listener that passes the clicked view to onViewClicked, which tells them apart by id. reset
 * clears every field that inject set.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

public class AddCollectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddCollectionActivity target, Object source) {
    View view;
    // The finder fails here when the id is not in source, and does not leave the field null; the
    // description names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The cast requires the layout to declare an ImageView under this id; any other type throws
    // during injection.
    target.ivBack = (ImageView) view;
    // The anonymous listener holds the final target, so each click reaches this activity instance
    // with the clicked view as its argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collection_name, "field 'tvCollectionName'");
    target.tvCollectionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collection_url, "field 'tvCollectionUrl'");
    target.tvCollectionUrl = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_collection_scan, "field 'ivCollectionScan'");
    target.ivCollectionScan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_collection_state, "field 'ivCollectionState'");
    target.ivCollectionState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_collection_state, "field 'tvCollectionState'");
    target.tvCollectionState = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_collection_state, "field 'llCollectionState' and method 'onViewClicked'");
    target.llCollectionState = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = (TextView) view;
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
   * Nulls all ten fields inject assigned; the click listeners set on the views are not removed
   * here.
   */
  public static void reset(AddCollectionActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.tvCollectionName = null;
    target.tvCollectionUrl = null;
    target.ivCollectionScan = null;
    target.ivCollectionState = null;
    target.tvCollectionState = null;
    target.llCollectionState = null;
    target.tvOpen = null;
  }
}
