/*
 * Binds the views of a GiftSearchActivity. inject looks up four views by id in source, casts each
 * one to its field type and stores it on target. It also sends clicks on the back image to
 * target.onViewClicked, and reset clears the same four fields.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class GiftSearchActivity$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.telvafen.youxuntianxiaapp.activity.GiftSearchActivity target, Object source) {
		View view;
		// findRequiredView throws an exception that names the field when the id is not in source,
		// so a layout that lacks any of these ids stops inject at that line.
		view = finder.findRequiredView(source, R.id.et_search_game, "field 'etSearchGame'");
		target.etSearchGame = (ClearEditText) view;
		view = finder.findRequiredView(source, R.id.ll_home_fragment_titlebar, "field 'llHomeFragmentTitlebar'");
		target.llHomeFragmentTitlebar = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rv_search_game, "field 'rvSearchGame'");
		target.rvSearchGame = (RecyclerView) view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View p0
				) {
					target.onViewClicked(p0);
				}
			});
	}

	public static void reset(com.telvafen.youxuntianxiaapp.activity.GiftSearchActivity target) {
		target.etSearchGame = null;
		target.llHomeFragmentTitlebar = null;
		target.rvSearchGame = null;
		target.ivBack = null;
	}
}
