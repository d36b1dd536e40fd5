/*
 * Binds MineBindingTelActivity's back button, its title, more-function and phone text views, and
 * its change-binding row to the activity's fields by resource ID through ButterKnife's Finder,
 * casting each to the field's type. The back button and the change-binding row both get a click
 * listener that forwards the clicked view to onViewClicked, which tells them apart by ID. reset
 * nulls all five fields.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;

/**
 * Finder 是一个能够通过ID找到View的类,但是这里的型参是Object.
 */

public class MineBindingTelActivity$$ViewInjector {
    /**
     * @param finder  Butterknife.Finder 对象.用来找到View
     * @param target  注入的目标.
     * @param source  要查找视图的对象。
     */
    public static void inject(final ButterKnife.Finder finder, final MineBindingTelActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        // The listener is set right after the lookup, while view still refers to the back button;
        // view is reused for the next lookup.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
        target.tvTitlebarTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
        target.tvMoreFunction = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_update_tel, "field 'tvUpdateTel'");
        target.tvUpdateTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_change_binding, "field 'llChangeBinding' and method 'onViewClicked'");
        target.llChangeBinding = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Drops every reference taken by inject, so the activity holds no views after reset.
     */
    public static void reset(MineBindingTelActivity target) {
        target.ivBack = null;
        target.tvTitlebarTitle = null;
        target.tvMoreFunction = null;
        target.tvUpdateTel = null;
        target.llChangeBinding = null;
    }
}
