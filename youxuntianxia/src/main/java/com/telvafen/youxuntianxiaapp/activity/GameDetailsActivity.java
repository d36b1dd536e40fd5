/*
 * Shows one game's icon and name and, when the start button is tapped, fetches a play address and
 * opens the game page. The base class's onCreate calls findById, init and loadData in that order,
 * so gameId is read from the intent before getGameInfo posts it. Both requests post the cached uid
 * and token with the game id. They show the shared progress dialog in onBefore and dismiss it in
 * onAfter. A parsed code of 1 counts as success, and any other code shows the server's message as
 * a toast. Starting a game needs the saved login_state flag; without it the login page opens
 * instead.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.bean.GetGameInfoBean;
import com.telvafen.youxuntianxiaapp.config.Constants;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/*游戏详情*/
public class GameDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    private static final String TAG = "GameDetailsActivity";
    private ImageView ivGameDetailsLogo;
    private TextView tvGameDetailsName;
    /**
     * Read once from the "gameId" intent extra in init, then sent with both requests and passed on
     * in the bundle for PlayGameActivity.
     */
    private String gameId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_game_details;
    }

    @Override
    protected void findById() {
        ivGameDetailsLogo = (ImageView) findViewById(R.id.iv_game_details_logo);
        tvGameDetailsName = (TextView) findViewById(R.id.tv_game_details_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_game_details_start_game).setOnClickListener(this);
    }

    @Override
    protected void init() {
        gameId = getIntent().getStringExtra("gameId");
    }

    @Override
    protected void loadData() {
        getGameInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_game_details_start_game:
                // The login flag defaults to false when it was never saved, so on a fresh install
                // the auth request is never sent and the login page opens instead.
                if (SpCache.getBoolean("login_state", false)) {
                    getGameAuth();
                } else {
                    startActivitys(PersonalLoginActivity.class);
                }
                break;
        }
    }

    /**
     * 获取单一游戏信息
     */
    private void getGameInfo() {
        OkHttpUtils.post()
                .url(Constants.BASEURL + Constants.GAME_INFO)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", gameId)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // getProgressDialog returns the one instance BaseActivity keeps for this activity,
                // so the dismiss in onAfter closes the same dialog shown here.
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the logo and name keep whatever the layout
                // gave them.
                ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body counts as a server error. A body that is not valid JSON, or a
                // success with no response object, throws inside the try and is only logged.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "获取单一游戏数据返回的数据" + response);
                        GetGameInfoBean getGameInfoBean = new Gson().fromJson(response, GetGameInfoBean.class);
                        if (getGameInfoBean.getCode() == 1) {
                            // A null or empty icon falls back to the bundled default image instead
                            // of handing an empty address to the image loader.
                            if (TextUtils.isEmpty(getGameInfoBean.getResponse().getIcon())) {
                                ivGameDetailsLogo.setImageResource(R.mipmap.default_img);
                            } else {
                                GlideUtils.setImageBitmap(mContext, getGameInfoBean.getResponse().getIcon(), ivGameDetailsLogo);
                            }
                            tvGameDetailsName.setText(getGameInfoBean.getResponse().getSubject());
                        } else {
                            ToastUtil.showLong(mContext, getGameInfoBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onAfter follows both onResponse and onError, so the dialog is dismissed on both
                // paths.
                getProgressDialog().dismiss();
            }
        });
    }

    /**
     * 获取游戏授权地址
     */
    private void getGameAuth() {
        OkHttpUtils.post()
                .url(Constants.BASEURL + Constants.GAME_AUTH)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", gameId)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                        GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
                        // On code 1, the returned url and the same gameId go to PlayGameActivity,
                        // which loads the url and gives gameId to its menu dialog.
                        if (getGameAuthBean.getCode() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", getGameAuthBean.getResponse().getUrl());
                            bundle.putString("gameId", gameId);
                            startActivitys(PlayGameActivity.class, bundle);
                        } else {
                            ToastUtil.showLong(mContext, getGameAuthBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getProgressDialog().dismiss();
            }
        });
    }
}
