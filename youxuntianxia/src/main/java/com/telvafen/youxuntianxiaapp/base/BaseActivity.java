/*
 * The dialog is built on first use with a loading message and then reused, so show and dismiss
 * calls from different callbacks all act on one object.
 */
package com.telvafen.youxuntianxiaapp.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * 所有页面的父类：共用的加载框和页面跳转
 */
public class BaseActivity extends FragmentActivity {

    private ProgressDialog mProgressDialog;

    /**
     * 每个页面只有一个加载框，show 和 dismiss 作用在同一个对象上
     */
    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        return mProgressDialog;
    }

    public void startActivitys(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
