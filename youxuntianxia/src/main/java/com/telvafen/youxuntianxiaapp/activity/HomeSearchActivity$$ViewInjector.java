/*
 * Binds the search screen's four views to HomeSearchActivity fields by looking each one up by
 * resource ID through ButterKnife's Finder and casting it to the field's type, and routes
 * back-button clicks to the activity's onViewClicked. inject fills the fields and reset clears
 * them to null, so the fields hold views only between the two calls.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

/**
 * Finder 是一个能够通过ID找到View的类,但是这里的型参是Object.
 */

public class HomeSearchActivity$$ViewInjector {
    /**
     * @param finder  Butterknife.Finder 对象.用来找到View
     * @param target  注入的目标.
     * @param source  要查找视图的对象。
     */
    public static void inject(final ButterKnife.Finder finder, final HomeSearchActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search_game, "field 'etSearchGame'");
        target.etSearchGame = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.ll_home_fragment_titlebar, "field 'llHomeFragmentTitlebar'");
        target.llHomeFragmentTitlebar = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rv_search_game, "field 'rvSearchGame'");
        target.rvSearchGame = (RecyclerView) view;
        // The description names both the field and the click method, so the Finder's error for a
        // missing view points to both bindings.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(HomeSearchActivity target) {
        target.etSearchGame = null;
        target.llHomeFragmentTitlebar = null;
        target.rvSearchGame = null;
        target.ivBack = null;
    }
}
