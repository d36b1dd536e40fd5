/*
 * Gives fragments the same reusable progress dialog as BaseActivity, with the host activity as
 * context, plus start helpers with and without extras.
 */
package com.telvafen.youxuntianxiaapp.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 所有 Fragment 的父类：共用的加载框和页面跳转
 */
public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    /**
     * 每个 Fragment 只有一个加载框，show 和 dismiss 作用在同一个对象上
     */
    public ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            // getActivity() is null while the fragment is detached, so the first call must come
            // while it is attached.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
        }
        return mProgressDialog;
    }

    public void startActivitys(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivitys(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
