/*
 * Shows the signed-in user's recently played games in a list and caches that list in a local
 * database. showRecentList posts uid and token; a good reply replaces the cache and the list, and
 * a network error falls back to the cached rows or to a no-network panel whose reload text asks
 * again. showData rebuilds the adapter over mGameListBean. Each row opens game details, and its
 * start button either opens login or asks getGameAuth for a play URL before opening the game
 * screen. sqlOperateImpl, mGameListBean and mUrl are shared between these methods and the request
 * callbacks.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.ui.view.DividerItemDecoration;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**获取用户最近游玩的游戏、首页我玩过的
 *
 * */
public class MineIPlayedActivity extends MyBaseActivity {
    private static final String TAG = "MineIPlayedActivity";
    @InjectView(R.id.rv_i_played_list)
    RecyclerView rvIPlayedList;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;

    /**
     * Both requests write their endpoint here before sending, so the value always belongs to the
     * request started last.
     */
    private String mUrl;
    /**
     * Replaced as a whole by a server reply or by cached rows, never appended to. showData binds
     * its adapter to whatever list this holds at that moment.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    private CommonAdapter<GameListBean.ResponseBean> mCommonAdapter;
    @InjectView(R.id.tv_update_load)
    TextView tvUpdateLoad;
    @InjectView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;
    /**
     * Cache store whose rows are saved and read under the key "MineIPlayedActivity". It is created
     * in findById, and both branches of showRecentList's callback use it.
     */
    private SQLOperateImpl sqlOperateImpl;

    @Override
    protected void findById() {
        // Must be created before any reply to showRecentList arrives, because the success branch
        // and the error branch both call it.
        sqlOperateImpl = new SQLOperateImpl(mContext);
        rvIPlayedList.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between rows in the vertical list.
        rvIPlayedList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("我玩过的");
    }

    @Override
    protected void loadData() {
        // The first fetch happens here, and the reload text in the no-network panel calls the same
        // method again.
        showRecentList();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_i_played;
    }


    @OnClick({R.id.iv_back, R.id.tv_update_load})
    public void onViewClicked(View view) {
        // Branches on the view id, because the back icon and the reload text share this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_update_load:
                showRecentList();
                break;
        }
    }

    /**
     * Posts the user id and token to the recent-games endpoint. A reply with code 1 replaces the
     * cache and the list, any other code shows the server message, and a network failure shows
     * cached data when there is any.
     */
    private void showRecentList() {
        mUrl = "https://api.gamehub.example/member/game/recent/list";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override

                    public void onError(Call call, Exception e, int id) {

                        // Shown on every network failure, even when cached rows are then
                        // displayed.
                        Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                        List<GameListBean.ResponseBean> list =sqlOperateImpl.findGameList("MineIPlayedActivity");
                        Log.d(TAG, "1111----张三返回的数据" + list.size());

                        // With at least one cached row the list is drawn from the cache. With
                        // none, the list is hidden and the no-network panel with its reload text
                        // is shown.
                        if (list.size()!=0) {
                            mGameListBean = list;
                            showData();
                        } else {
                            rvIPlayedList.setVisibility(View.GONE);
                            llNoWifi.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d(TAG, "onResponse: 获取用户最近游戏列表返回的数据" + response);
                        // An empty body, a parse failure and any other exception in this block all
                        // end in the same server-error toast, and the list and panels stay as they
                        // were.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                                int code = gameListBeans.getCode();
                                if (code == 1) {
                                    // The old cached rows for this key are removed before the new
                                    // ones are written, so the cache holds only the latest server
                                    // list and no duplicates.
                                    sqlOperateImpl.deleteGameList("MineIPlayedActivity");
                                    // Turns the list back on and hides the no-network panel, which
                                    // restores the screen after a reload that follows an earlier
                                    // failure.
                                    rvIPlayedList.setVisibility(View.VISIBLE);
                                    llNoWifi.setVisibility(View.GONE);
                                    mGameListBean = gameListBeans.getResponse();
                                    for (int i = 0;i<mGameListBean.size();i++){
                                        // Each server item is rebuilt through the ResponseBean
                                        // constructor from its nineteen fields, and the copy is
                                        // stored under this screen's cache key.
                                        GameListBean.ResponseBean responseBean = new GameListBean.ResponseBean(mGameListBean.get(i).getGameid(),
                                                mGameListBean.get(i).getGametypeid(),
                                                mGameListBean.get(i).getCover(),
                                                mGameListBean.get(i).getBanner(),
                                                mGameListBean.get(i).getImages(),
                                                mGameListBean.get(i).getImages_app(),
                                                mGameListBean.get(i).getBigrecommend_images(),
                                                mGameListBean.get(i).getSmallrecommend_images(),
                                                mGameListBean.get(i).getSlideimages_app(),
                                                mGameListBean.get(i).getGrade(),
                                                mGameListBean.get(i).getInfo(),
                                                mGameListBean.get(i).getDescription(),
                                                mGameListBean.get(i).getRecommend(),
                                                mGameListBean.get(i).getSubject(),
                                                mGameListBean.get(i).getIcon(),
                                                mGameListBean.get(i).getPlaynum(),
                                                mGameListBean.get(i).getGametypename(),
                                                mGameListBean.get(i).getGametypeicon(),
                                                mGameListBean.get(i).getCollectid());
                                        sqlOperateImpl.addGameList(responseBean,"MineIPlayedActivity");
                                    }

                                    // Runs only after every item has been written to the cache, so
                                    // the cache and the displayed list hold the same entries.
                                    showData();
                                } else {
                                    // For a non-success code the message from the server is shown,
                                    // and the current list and cache are left as they were.
                                    ToastUtil.showLong(mContext, gameListBeans.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showLong(mContext, "服务器异常");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "服务器异常");
                        }
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }
                });
    }

    /**
     * Creates a new adapter over mGameListBean on every call instead of updating the existing one,
     * so it must run after that field has been reassigned.
     */
    private void showData() {
        mCommonAdapter = new CommonAdapter<GameListBean.ResponseBean>(mContext, R.layout.item_game, mGameListBean) {
            @Override
            protected void convert(ViewHolder holder, GameListBean.ResponseBean responseBean, int position) {
                LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                TextView tv_game_title = holder.getView(R.id.tv_game_title);
                TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                TextView tv_game_type = holder.getView(R.id.tv_game_type);
                TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                TextView tv_start_game = holder.getView(R.id.tv_start_game);
                // A row with no icon URL shows the bundled default image, and one with a URL loads
                // it through GlideUtils.
                if (TextUtils.isEmpty(responseBean.getIcon())) {
                    iv_game_logo.setImageResource(R.mipmap.default_img);
                } else {

                    GlideUtils.setImageBitmap(mContext, responseBean.getIcon(), iv_game_logo);

                }
                tv_game_title.setText(responseBean.getSubject());
                // Adds the score suffix to the grade, so a grade of 9 is shown as "9分".
                tv_game_scure.setText(responseBean.getGrade() + "分");
                tv_game_type.setText(responseBean.getGametypename());
                // Adds the follower suffix to the play count, so 120 is shown as "120人关注".
                tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");
                ll_item_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The game id is passed to the detail screen as a string.
                        bundle.putString("gameId", "" + responseBean.getGameid());
                        startActivitys(GameDetailsActivity.class, bundle);
                    }
                });
                tv_start_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the stored login flag and treats a missing flag as logged out.
                        // Logged-out users go to the login screen, and no auth request is sent.
                        if (SpCache.getBoolean("login_state", false)) {

                            getGameAuth(responseBean.getGameid() + "");
                        } else {

                            startActivitys(PersonalLoginActivity.class);
                        }

                    }
                });

            }
        };
        rvIPlayedList.setAdapter(mCommonAdapter);
    }

    /**
     * Posts uid, token and the game id to the auth endpoint. When the code is 1 it opens
     * PlayGameActivity with the returned URL and the same game id.
     */
    private void getGameAuth(final String gameId) {
        mUrl = "https://api.gamehub.example/index/game/auth";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", gameId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The progress dialog is opened before the request and closed in onAfter,
                        // so it does not stay on screen after a reply or an error.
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
                                int code = getGameAuthBean.getCode();
                                if (code == 1) {

                                    Bundle bundle = new Bundle();
                                    // Reads the URL from the response object of the parsed reply.
                                    // An exception thrown here is caught below and shown as a
                                    // server error.
                                    bundle.putString("url", getGameAuthBean.getResponse().getUrl());
                                    bundle.putString("gameId", gameId);
                                    startActivitys(PlayGameActivity.class, bundle);
                                } else {

                                    ToastUtil.showLong(mContext, getGameAuthBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showLong(mContext, "服务器异常");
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
