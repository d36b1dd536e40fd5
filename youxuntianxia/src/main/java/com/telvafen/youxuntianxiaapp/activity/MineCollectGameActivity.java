/*
 * Shows the signed-in user's collected games as a list backed by a local cache. loadData and the
 * reload text call showCollectList, which posts uid and token. On a code-1 reply it replaces the
 * cached rows stored under TAG with the new items and rebuilds the adapter; on a network error it
 * shows the cached rows or, when there are none, the no-network panel. Each row opens the game's
 * details, and its start button either requests a play URL through getGameAuth and opens
 * PlayGameActivity or sends a logged-out user to login. findById must run before any request,
 * because the callbacks use sqlOperateImpl and the list needs its layout manager.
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

public class MineCollectGameActivity extends MyBaseActivity {

    private static final String TAG = "MineCollectGameActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.rv_collect_game_list)
    RecyclerView rvCollectGameList;
    @InjectView(R.id.tv_update_load)
    TextView tvUpdateLoad;
    @InjectView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;
    /**
     * Overwritten by each request method just before it builds its call, so it only ever holds the
     * URL of the latest request.
     */
    private String mUrl;
    /**
     * Not updated in place: showData builds a fresh adapter on every call and sets it on the
     * RecyclerView.
     */
    private CommonAdapter<GameListBean.ResponseBean> mCommonAdapter;
    /**
     * Starts empty and is replaced as a whole, either by the cached rows or by the server's list.
     * showData hands this exact reference to the new adapter.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    /**
     * Local store whose rows are keyed by the TAG string. It is created in findById and read or
     * written only by the showCollectList callbacks.
     */
    private SQLOperateImpl sqlOperateImpl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_collect_game;
    }

    @Override
    protected void findById() {
        sqlOperateImpl = new SQLOperateImpl(mContext);
        // A RecyclerView with no layout manager lays out no rows, so this must be set before
        // showData attaches an adapter.
        rvCollectGameList.setLayoutManager(new LinearLayoutManager(this));
        rvCollectGameList.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("收藏游戏");
    }

    @Override
    protected void loadData() {
        showCollectList();
    }

    @OnClick({R.id.iv_back, R.id.tv_update_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // A full retry of the list request. A later success hides the no-network panel and
            // shows the list again.
            case R.id.tv_update_load:
                showCollectList();
                break;
        }
    }

    /**
     * Fetches the collection list; the callbacks decide whether the server data, the cached data
     * or the no-network panel is shown.
     */
    private void showCollectList() {
        mUrl = "https://api.gameportal.example/member/game/collect";
        /*uid:用户uId
        token:token*/
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // This toast appears on every failure, even when cached rows are shown
                        // afterwards.
                        Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();

                        //请求失败从数据库获取数据
                        List<GameListBean.ResponseBean> listBean = sqlOperateImpl.findGameList(TAG);
                        Log.d(TAG, "1111----李明返回的数据" + listBean.size());
                        // For example, three cached rows are shown through showData; zero cached
                        // rows hide the list and reveal the no-network panel instead.
                        if (listBean.size() != 0) {
                            mGameListBean = listBean;
                            showData();
                        }else {
                            rvCollectGameList.setVisibility(View.GONE);
                            llNoWifi.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 获取收藏列表返回的数据" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // Both callbacks parse with Gson inside try; malformed JSON or a
                                // missing field leaves the previous list on screen and shows
                                // 服务器异常.
                                GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                                // Any code other than 1 shows the server's message and leaves both
                                // the displayed list and the cache as they were.
                                if (gameListBeans.getCode() == 1) {
                                    //如果请求数据成功，清空本地数据库
                                    sqlOperateImpl.deleteGameList(TAG);
                                    rvCollectGameList.setVisibility(View.VISIBLE);
                                    llNoWifi.setVisibility(View.GONE);
                                    mGameListBean = gameListBeans.getResponse();

                                    //在请求数据成功后，将数据存入数据库
                                    for (int i = 0; i < mGameListBean.size(); i++) {
                                        GameListBean.ResponseBean responseBeen = new GameListBean.ResponseBean(
                                                mGameListBean.get(i).getGameid(),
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
                                                mGameListBean.get(i).getCollectid()
                                        );
                                        sqlOperateImpl.addGameList(responseBeen, TAG);
                                    }
                                    // Called after the loop, so the adapter is built from the same
                                    // list that was just cached.
                                    showData();
                                } else {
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

                    // Only delegates to super; unlike getGameAuth, no progress dialog is shown for
                    // this request.
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }
                });

    }

    /**
     * Builds a new adapter over the current mGameListBean and replaces any earlier one. It is
     * called by both the success path and the cache fallback.
     */
    private void showData() {
        mCommonAdapter = new CommonAdapter<GameListBean.ResponseBean>(mContext, R.layout.item_game, mGameListBean) {
            @Override
            protected void convert(ViewHolder holder, final GameListBean.ResponseBean responseBean, int position) {
                LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                ImageView iv_hot = holder.getView(R.id.iv_hot);
                TextView tv_game_title = holder.getView(R.id.tv_game_title);
                TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                TextView tv_game_type = holder.getView(R.id.tv_game_type);
                TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                TextView tv_start_game = holder.getView(R.id.tv_start_game);
                // The hot badge and the score are hidden on every row, so the score text set below
                // never shows.
                iv_hot.setVisibility(View.GONE);
                tv_game_scure.setVisibility(View.GONE);

                // TextUtils.isEmpty is true for both null and "", and either case shows the
                // default image instead of calling Glide.
                if (TextUtils.isEmpty(responseBean.getIcon())) {
                    iv_game_logo.setImageResource(R.mipmap.default_img);
                } else {
                    GlideUtils.setImageBitmap(mContext, responseBean.getIcon(), iv_game_logo);
                }

                tv_game_title.setText(responseBean.getSubject());
                // String concatenation accepts any grade type; a grade of 9 gives "9分", and a play
                // count of 120 below gives "120人关注".
                tv_game_scure.setText(responseBean.getGrade() + "分");
                tv_game_type.setText(responseBean.getGametypename());
                tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");

                ll_item_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The game id is turned into text by concatenation, so 42 becomes "42",
                        // the form GameDetailsActivity receives.
                        bundle.putString("gameId", "" + responseBean.getGameid());
                        startActivitys(GameDetailsActivity.class, bundle);
                    }
                });

                tv_start_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login flag defaults to false when it was never stored, so a missing
                        // value counts as logged out.
                        if (SpCache.getBoolean("login_state", false)) {
                            getGameAuth(responseBean.getGameid() + "");
                        } else {
                            startActivitys(PersonalLoginActivity.class);
                        }
                    }
                });

            }
        };
        rvCollectGameList.setAdapter(mCommonAdapter);
    }

    /**
     * Requests a play URL for one game and opens PlayGameActivity with it; the progress dialog
     * covers the request.
     */
    private void getGameAuth(final String gameId) {
        mUrl = "https://api.gameportal.example/index/game/auth";
/*uid:用户UID
token:TOKEN
gameid:游戏id*/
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
                        // Shown here and dismissed in onAfter, so the dialog covers the whole
                        // request.
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown; the dialog is closed by onAfter, which
                        // OkHttpUtils also calls after an error.
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                                GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
                                // On success, the returned URL and the original gameId string are
                                // passed to the play screen.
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
                                ToastUtil.showLong(mContext, "服务器异常");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "服务器异常");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter follows both onResponse and onError, so the dialog closes
                        // whether the request succeeds, fails or its reply cannot be parsed.
                        getProgressDialog().dismiss();
                    }
                });

    }
}
