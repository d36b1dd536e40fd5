/*
 * Shows a list of games for one category, "grade" or "hot", taken from the fragment's arguments.
 * Each fresh server list is cached in a local database, and that cache is used when a request
 * fails. newInstance stores the category, onCreate reads it into mPosition, onCreateView binds the
 * views and prepares the RecyclerView, and onResume requests the list every time the fragment
 * resumes. A successful response replaces mGameListBean and the cached rows for that category,
 * then showData builds a new adapter over the list. A row tap opens game details; a start tap
 * fetches a play URL when logged in, or otherwise opens login.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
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

public class HeatFragment extends BaseFragment {

    /**
     * Assigned by the generated injector in onCreateView and set to null in onDestroyView; onError
     * checks this field for null to tell that the view is gone.
     */
    @InjectView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @InjectView(R.id.tv_update_load)
    TextView tvUpdateLoad;
    @InjectView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;
    private static final String TAG = "HeatFragment";
    private String mOrderId;
    /**
     * Category key read from the "position" argument. The same string is sent as the server's r
     * parameter and used as the local cache key.
     */
    private String mPosition;
    /**
     * Replaced with a new adapter on every showData call instead of being notified of changes.
     */
    private CommonAdapter<GameListBean.ResponseBean> mCommonAdapter;
    /**
     * Starts empty and is replaced as a whole, never edited in place, by the server list or the
     * cached list before each showData call, which hands this same list to the adapter.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    /**
     * Created in onCreateView, so it exists before the request from onResume can call back into
     * it.
     */
    private SQLOperateImpl sqlOperateImpl;

    /**
     * Passes the category through arguments, which Android restores when it re-creates the
     * fragment, unlike constructor parameters; for example, newInstance("hot") gives a fragment
     * that loads the hot list.
     */
    public static HeatFragment newInstance(String position) {
        HeatFragment heatFragment = new HeatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        heatFragment.setArguments(bundle);
        return heatFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mPosition stays null and onResume sends no request.
        if (bundle != null) {
            mPosition = bundle.getString("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heat, container, false);
        // Injection is what assigns swipeTarget and the other bound fields, so it must run before
        // they are touched below.
        ButterKnife.inject(this, view);
        sqlOperateImpl = new SQLOperateImpl(getActivity());
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeTarget.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Keeps the list out of nested scrolling with any enclosing scroll container.
        swipeTarget.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from the details, login or play screens reloads the
        // list. Both branches pass the same value, so only "grade" and "hot" trigger a request.
        if ("grade".equals(mPosition)) {
            showGameList(mPosition);
        } else if ("hot".equals(mPosition)) {
            showGameList(mPosition);
        }
    }

    /**
     * Posts the category with the cached user id and token. The callbacks run later, by which time
     * the fragment's views may already have been reset.
     */
    private void showGameList(final String position) {
        String mUrl = "https://api.gamehub.example/index/game/list";
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("r", position)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // the user has left the screen and its views are gone
                        if (swipeTarget == null) {
                            return;
                        }
                        // Warns about the network, then tries the local cache for this category.
                        Toast.makeText(getActivity(), "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                        // fall back to the locally cached list
                        List<GameListBean.ResponseBean> list = null;
                        // Reads the cache under the same key that the success path writes.
                        if ("grade".equals(position)) {
                            list = sqlOperateImpl.findGameList("grade");
                        } else if ("hot".equals(position)) {
                            list = sqlOperateImpl.findGameList("hot");
                        }
                        Log.d(TAG, "1111999----张三返回的数据" + list.size());
                        // A non-empty cached list is shown as it is; an empty one hides the list
                        // and shows the no-network layout instead.
                        if (list.size() != 0) {
                            mGameListBean = list;
                            showData();
                        } else {
                            swipeTarget.setVisibility(View.GONE);
                            llNoWifi.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 游戏列表返回的数据" + response);
                        // An empty body is treated as a server error. A non-empty body is parsed
                        // as GameListBean, and any exception during parsing or caching is only
                        // printed, which leaves the screen unchanged.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                                // Code 1 means success; any other code shows the server's message
                                // and keeps the current list and cache.
                                if (gameListBeans.getCode() == 1) {
                                    // Brings the list back in case an earlier failure switched the
                                    // screen to the no-network layout.
                                    swipeTarget.setVisibility(View.VISIBLE);
                                    llNoWifi.setVisibility(View.GONE);
                                    mGameListBean = gameListBeans.getResponse();
                                    // replace the cached list with the fresh one
                                    if ("grade".equals(position)) {
                                        // Deletes the stored "grade" list, then adds each game
                                        // from this response under the same key, so the fallback
                                        // in onError reads the latest list.
                                        sqlOperateImpl.deleteGameList("grade");
                                        for (int i = 0; i < mGameListBean.size(); i++) {
                                            // Copies all nineteen fields of each game into a new
                                            // bean and stores that bean, not the parsed object.
                                            GameListBean.ResponseBean bean = new GameListBean.ResponseBean
                                                    (mGameListBean.get(i).getGameid(),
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
                                            sqlOperateImpl.addGameList(bean, "grade");
                                        }
                                    } else if ("hot".equals(position)) {
                                        // Same replace step as the grade branch, under the "hot"
                                        // key.
                                        sqlOperateImpl.deleteGameList("hot");
                                        for (int i = 0; i < mGameListBean.size(); i++) {
                                            GameListBean.ResponseBean bean = new GameListBean.ResponseBean
                                                    (mGameListBean.get(i).getGameid(),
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
                                            sqlOperateImpl.addGameList(bean, "hot");
                                        }
                                    }
                                    // Renders the list just received, after the cache has been
                                    // rewritten.
                                    showData();
                                } else {
                                    ToastUtil.showLong(getActivity(), gameListBeans.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // An empty response body gets a server-error toast, and the list and
                            // cache stay as they were.
                            ToastUtil.showLong(getActivity(), "服务器异常");

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }
                });
    }

    /**
     * Builds a new CommonAdapter over mGameListBean and sets it on swipeTarget, which replaces any
     * earlier adapter. Both callers replace mGameListBean first, so the adapter always wraps the
     * newest list.
     */
    private void showData() {
        mCommonAdapter = new CommonAdapter<GameListBean.ResponseBean>(getActivity(), R.layout.item_game, mGameListBean) {
            @Override
            protected void convert(ViewHolder holder, final GameListBean.ResponseBean responseBean, int position) {
                LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                TextView tv_game_title = holder.getView(R.id.tv_game_title);
                TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                TextView tv_game_type = holder.getView(R.id.tv_game_type);
                TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                TextView tv_start_game = holder.getView(R.id.tv_start_game);
                // TextUtils.isEmpty counts null as empty, so a missing or blank icon URL shows the
                // bundled default image instead of loading through GlideUtils.
                if (TextUtils.isEmpty(responseBean.getIcon())) {
                    iv_game_logo.setImageResource(R.mipmap.default_img);
                }else{
                    GlideUtils.setImageBitmap(mContext,responseBean.getIcon(),iv_game_logo);
                }
                tv_game_title.setText(responseBean.getSubject());
                // Score and play count get text suffixes by string concatenation; for example, a
                // grade of "9" is shown as "9分".
                tv_game_scure.setText(responseBean.getGrade() + "分");
                tv_game_type.setText(responseBean.getGametypename());
                tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");
                ll_item_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Prefixing "" turns the game id into a string whatever its type, for the
                        // details screen's "gameId" extra.
                        bundle.putString("gameId", "" + responseBean.getGameid());
                        startActivitys(bundle, GameDetailsActivity.class);
                    }
                });
                tv_start_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login state comes from the cached "login_state" flag with a default of
                        // false, so a missing flag counts as logged out and leads to the login
                        // screen.
                        boolean isLogin = SpCache.getBoolean("login_state", false);
                        if (isLogin) {
                            getGameAuth("" + responseBean.getGameid());
                        }else{
                            startActivitys(PersonalLoginActivity.class);
                        }

                    }
                });
            }
        };
        swipeTarget.setAdapter(mCommonAdapter);


    }

    /**
     * Asks the server for a play URL for one game. onBefore shows the progress dialog and onAfter
     * dismisses it, and the game id is captured so it can be passed on with the returned URL.
     */
    private void getGameAuth(final String gameId) {
        String mUrl = "https://api.gamehub.example/index/game/auth";
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", gameId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getResources needs an attached fragment, so the toast is skipped once
                        // the fragment has left its activity.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showLong(getActivity(), getResources().getString(R.string.netword_conect));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                                GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
                                // On code 1, the returned URL and the game id are passed to the
                                // play screen; any other code shows the server's message.
                                if (getGameAuthBean.getCode() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", getGameAuthBean.getResponse().getUrl());
                                    bundle.putString("gameId", gameId);
                                    startActivitys(bundle, PlayGameActivity.class);
                                } else {
                                    ToastUtil.showLong(getActivity(), getGameAuthBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // An empty body shows a server-error toast and opens nothing.
                            ToastUtil.showLong(getActivity(), "服务器异常");

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        getProgressDialog().dismiss();

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; onError sees the null swipeTarget and skips its view
        // updates when a response arrives after the view is gone.
        ButterKnife.reset(this);
    }
}
