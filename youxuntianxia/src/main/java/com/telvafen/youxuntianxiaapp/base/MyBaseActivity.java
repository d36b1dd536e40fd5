/*
 * Fixes the setup order for subclasses. onCreate sets the layout from setLayoutId, injects
 * ButterKnife views and stores the activity as mContext. It then calls findById, init and
 * loadData, so init may use views found earlier and loadData may rely on state set in init. It
 * also adds a progress dialog getter that changes the message, a start helper that copies a bundle
 * into the intent's extras, and a for-result start with the fixed request code 100.
 */
package com.telvafen.youxuntianxiaapp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * 二级页面的父类：子类给出布局，再依次找控件、初始化、加载数据
 */
public abstract class MyBaseActivity extends BaseActivity {

    private static final int REQUEST_CODE = 100;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.inject(this);
        mContext = this;
        findById();
        init();
        loadData();
    }

    protected abstract int setLayoutId();

    protected abstract void findById();

    protected abstract void init();

    protected abstract void loadData();

    /**
     * 同一个加载框，换上这次的提示文字
     */
    public ProgressDialog getProgressDialog(String message) {
        ProgressDialog dialog = getProgressDialog();
        dialog.setMessage(message);
        return dialog;
    }

    public void startActivitys(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResults(Class<?> cls) {
        startActivityForResult(new Intent(this, cls), REQUEST_CODE);
    }
}
