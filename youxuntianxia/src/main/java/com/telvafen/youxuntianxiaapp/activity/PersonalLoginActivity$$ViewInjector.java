/*
 * Binds the login screen's views onto a PersonalLoginActivity and wires its clicks. inject looks
 * up each view by resource id in source through the ButterKnife Finder, casts it and stores it in
 * the matching field of target. For eight of the views it also attaches a listener that forwards
 * the click to target.onViewClicked, which tells the buttons apart by view id. reset clears the
 * same fifteen fields back to null. inject has to run once the layout exists, since
 * findRequiredView fails when an id is absent.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class PersonalLoginActivity$$ViewInjector {
    /**
     * The quoted description in each lookup appears only in the error raised when that id is
     * missing. The cast on each assignment must match the view's real type in the layout, or a
     * ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalLoginActivity target, Object source) {
        // One local is reused for every lookup that also needs a listener; lookups without one
        // assign the cast result directly.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) view;
        // Every listener here calls the same handler and passes the clicked view as p0, so adding
        // a clickable view means adding both a listener here and a case in onViewClicked.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction' and method 'onViewClicked'");
        target.tvMoreFunction = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        target.etLoginTel = (ClearEditText) finder.findRequiredView(source, R.id.et_login_tel, "field 'etLoginTel'");
        // The code field and the layouts below get no listener; only the ids whose description
        // names onViewClicked are made clickable.
        view = finder.findRequiredView(source, R.id.et_login_tel_code, "field 'etLoginTelCode'");
        target.etLoginTelCode = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.tv_login_send_code, "field 'tvLoginSendCode' and method 'onViewClicked'");
        target.tvLoginSendCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        target.llLoginTel = (LinearLayout) finder.findRequiredView(source, R.id.ll_login_tel, "field 'llLoginTel'");
        view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
        target.etUserName = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.et_user_pswd, "field 'etUserPswd'");
        target.etUserPswd = (ClearEditText) view;
        view = finder.findRequiredView(source, R.id.ll_login_user, "field 'llLoginUser'");
        target.llLoginUser = (LinearLayout) view;
        // The whole login row, not a button inside it, receives the click, so taps anywhere in
        // llLogin start a login.
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
        target.llLogin = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.tv_forgot_pswd, "field 'tvForgotPswd' and method 'onViewClicked'");
        target.tvForgotPswd = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
        target.tvLoginType = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
        target.ivLoginQq = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });
        view = finder.findRequiredView(source, R.id.iv_login_wx, "field 'ivLoginWx' and method 'onViewClicked'");
        target.ivLoginWx = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }

                });

    }

    /**
     * Nulls exactly the fields inject assigned, in the same order, so the activity no longer holds
     * view references after it is reset.
     */
    public static void reset(PersonalLoginActivity target) {
        target.ivBack = null;
        target.tvTitlebarTitle = null;
        target.tvMoreFunction = null;
        target.etLoginTel = null;
        target.etLoginTelCode = null;
        target.tvLoginSendCode = null;
        target.llLoginTel = null;
        target.etUserName = null;
        target.etUserPswd = null;
        target.llLoginUser = null;
        target.llLogin = null;
        target.tvForgotPswd = null;
        target.tvLoginType = null;
        target.ivLoginQq = null;
        target.ivLoginWx = null;

    }
}
