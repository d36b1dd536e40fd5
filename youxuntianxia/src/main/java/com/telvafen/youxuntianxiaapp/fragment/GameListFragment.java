/*
 * Shows a game list fetched from the server, filtered by game type and ordered by a sort key, and
 * falls back to a local database copy when the request fails. The fields gametypeid and r hold the
 * current type filter and sort key. initView starts both empty and loads the game list and the
 * type list, and each filter choice updates one field and calls showGameList again with both. A
 * successful list response replaces the stored copy and rebuilds the adapter through showData. Two
 * popups built once in onCreateView offer the sort choices and the type grid. Tapping a game opens
 * its details, and its start button either fetches an auth URL before opening the play screen or,
 * for a logged-out user, opens login.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.HomeSearchActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.adapter.GameTypeAdapter;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.bean.GameTypeListBean;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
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

//游戏分类列表的fragment
public class GameListFragment extends BaseFragment {

    private static final String TAG = "GameListFragment";

    @InjectView(R.id.rv_game_list)
    RecyclerView rvGameList;
    @InjectView(R.id.tv_game_list_page_search)
    TextView tvGameListPageSearch;
    @InjectView(R.id.ll_game_list_search)
    LinearLayout llGameListSearch;
    @InjectView(R.id.ll_game_list_fragment_titlebar)
    LinearLayout llGameListFragmentTitlebar;
    @InjectView(R.id.tv_game_list_heat)
    TextView tvGameListHeat;
    @InjectView(R.id.ll_game_list_heat)
    LinearLayout llGameListHeat;
    @InjectView(R.id.tv_game_list_type)
    TextView tvGameListType;
    @InjectView(R.id.ll_game_list_type)
    LinearLayout llGameListType;
    @InjectView(R.id.iv_game_list_heat)
    ImageView ivGameListHeat;
    @InjectView(R.id.iv_game_list_type)
    ImageView ivGameListType;
    @InjectView(R.id.tv_update_load)
    TextView tvUpdateLoad;
    @InjectView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;
    /**
     * Content view of the sort popup; its three rows are looked up once in onCreateView and
     * restyled by setProrityBg.
     */
    private View priorityView;
    private PopupWindow priorityPop;
    private LinearLayout ll_game_type_all;
    private TextView tv_game_type_all;
    private ImageView iv_game_type_all;
    private LinearLayout ll_game_type_hot;
    private TextView tv_game_type_hot;
    private ImageView iv_game_type_hot;
    private LinearLayout ll_game_type_word_mouth;
    private TextView tv_game_type_word_mouth;
    private ImageView iv_game_type_word_mouth;
    /**
     * Replaced on every showData call by a new adapter over whatever list mGameListBean then
     * holds.
     */
    private CommonAdapter<GameListBean.ResponseBean> mCommonAdapter;
    /**
     * Rows shown in the game list; a successful response or the database fallback replaces the
     * whole list rather than appending to it.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    private CommonAdapter<GameTypeListBean.ResponseBean> mGameTypeListBeanCommonAdapter;
    /**
     * Choices for the type grid; empty until showGameTypeList succeeds, after which index 0 holds
     * the added "all" entry with id 0.
     */
    private List<GameTypeListBean.ResponseBean> mGameTypeListBean = new ArrayList<>();
    /**
     * Shared by the three requests and overwritten right before each one is posted.
     */
    private String mUrl;
    private View gameTypeListView;
    private PopupWindow gameTypeListPop;
    private GridView gridView;

    /**
     * Sort key sent as the "r" parameter: empty for the "all" row, "hot" or "grade" for the other
     * two sort rows.
     */
    private String r;
    /**
     * Type filter sent to the list request, as the decimal text of the chosen type's id; empty
     * until a type is picked.
     */
    private String gametypeid;
    /**
     * Index into mGameTypeListBean of the chosen type, passed to GameTypeAdapter so it can mark
     * that cell; starts at 0, which is the "all" entry once the list has loaded.
     */
    private int select;
    private RecyclerView recyclerView;
    private List<GameListBean.ResponseBean> responseBean;
    /**
     * Local store of the last successful game list; every call in this class uses the empty string
     * as its key.
     */
    private SQLOperateImpl sqlOperateImpl;


    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container. ButterKnife.inject must run before any injected
        // field is used, and sqlOperateImpl is created here so the network callbacks can read it.
        View view = inflater.inflate(R.layout.fragment_game_list, container, false);
        ButterKnife.inject(this, view);
        sqlOperateImpl = new SQLOperateImpl(getActivity());
        rvGameList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Popup contents are inflated once with no parent and reused for every show; both popups
        // span the full width and wrap their content height.
        priorityView = (LayoutInflater.from(getActivity())).inflate(R.layout.game_type, null);
        priorityPop = new PopupWindow(priorityView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ll_game_type_all = (LinearLayout) priorityView.findViewById(R.id.ll_game_type_all);
        tv_game_type_all = (TextView) priorityView.findViewById(R.id.tv_game_type_all);
        iv_game_type_all = (ImageView) priorityView.findViewById(R.id.iv_game_type_all);
        ll_game_type_hot = (LinearLayout) priorityView.findViewById(R.id.ll_game_type_hot);
        tv_game_type_hot = (TextView) priorityView.findViewById(R.id.tv_game_type_hot);
        iv_game_type_hot = (ImageView) priorityView.findViewById(R.id.iv_game_type_hot);
        ll_game_type_word_mouth = (LinearLayout) priorityView.findViewById(R.id.ll_game_type_word_mouth);
        tv_game_type_word_mouth = (TextView) priorityView.findViewById(R.id.tv_game_type_word_mouth);
        iv_game_type_word_mouth = (ImageView) priorityView.findViewById(R.id.iv_game_type_word_mouth);
        // Marks the "all" sort row as chosen from the start, matching r starting empty.
        setProrityBg(iv_game_type_all, tv_game_type_all, ll_game_type_all);

        gameTypeListView = (LayoutInflater.from(getActivity())).inflate(R.layout.game_type_grid, null);
        gameTypeListPop = new PopupWindow(gameTypeListView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The grid gets its adapter later, each time setGridView opens the popup.
        gridView = (GridView) gameTypeListView.findViewById(R.id.gv_game_type);

        return view;
    }

    //二级筛选Popuwindow-游戏类型
    private void setGridView() {
        // Opens the type popup just below the type label. A new GameTypeAdapter is built on each
        // open, so it sees the latest type list and the current select index.
        gameTypeListPop.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        gameTypeListPop.showAsDropDown(tvGameListType, 0, 0);
        int size = mGameTypeListBean.size();
        int length = 100;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridHeight = (int) (104 * size * density);
        int gridWidth = (int) (length * density);
        Log.d(TAG, "准备GameTypeAdapter返回的数据" + select);
        GameTypeAdapter adapter = new GameTypeAdapter(getContext(), mGameTypeListBean, select);
        gridView.setAdapter(adapter);
        // Choosing a cell stores its index and id, reloads the list with the current sort key r,
        // relabels the type bar and closes the popup. Example: picking index 0 sends gametypeid
        // "0" and sets the label to "全部".
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d(TAG, id + "onItemClick返回的数据" + position);
                select = position;
                gametypeid = "" + mGameTypeListBean.get(position).getGametypeid();
                showGameList(gametypeid, r);
                // Id 0 is the entry showGameTypeList adds at index 0, so it gets the fixed "全部"
                // label rather than a server-supplied name.
                if (mGameTypeListBean.get(position).getGametypeid() == 0) {
                    tvGameListType.setText("全部");
                } else {
                    tvGameListType.setText(mGameTypeListBean.get(position).getName());
                }
                gameTypeListPop.dismiss();
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Loading starts here, after onCreateView has bound the views that the request callbacks
        // write to.
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // Both filters start empty, so the first list request asks for every type in the server's
        // default order. The type list is fetched independently, and the grid stays empty until
        // that response arrives.
        gametypeid = "";
        r = "";
        showGameList(gametypeid, r);
        showGameTypeList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; callbacks that arrive later check getView() before touching
        // them.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes both popups so neither stays anchored to the bar while the fragment is not in
        // front.
        priorityPop.dismiss();
        gameTypeListPop.dismiss();
    }

    /**
     * 游戏列表
     */
    private void showGameList(String gametypeid, String r) {
        // Posts the type filter, sort key and the stored user id and token. Responses can arrive
        // after the view is destroyed, so the error and response handlers here return early when
        // getView() is null.
        mUrl = "https://api.gamehub.example/index/game/list";
        OkHttpUtils.post().url(mUrl)
                .addParams("gametypeid", gametypeid)
                .addParams("r", r)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) return; // 页面已销毁
                Toast.makeText(getActivity(), "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                // On failure, shows the rows saved by the last successful load, whichever type and
                // sort that load used; the empty key matches the one used by deleteGameList and
                // addGameList below.
                List<GameListBean.ResponseBean> responseBean2 = sqlOperateImpl.findGameList("");
                if (responseBean2.size() != 0) {
                    mGameListBean = responseBean2;
                    showData();
                } else {
                    // With nothing saved, the list is hidden and the no-network panel shown; its
                    // reload text calls showGameList again through onClick.
                    rvGameList.setVisibility(View.GONE);
                    llNoWifi.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return; // 页面已销毁
                Log.d(TAG, "onResponse: 游戏列表返回的数据" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the current list as it was. A parse error is caught and shown
                        // as a server error.
                        GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                        String message = gameListBeans.getMessage();
                        if (gameListBeans.getCode() == 1) {
                            // The stored copy is cleared first and then refilled row by row below,
                            // so the error fallback sees this response.
                            sqlOperateImpl.deleteGameList("");
                            // Makes the list visible again in case an earlier failure swapped in
                            // the no-network panel.
                            rvGameList.setVisibility(View.VISIBLE);
                            llNoWifi.setVisibility(View.GONE);
                            mGameListBean = gameListBeans.getResponse();
                            responseBean = gameListBeans.getResponse();
                            for (int i = 0; i < responseBean.size(); i++) {
                                // Each row is copied field by field into a new ResponseBean, and
                                // the copy is what gets stored.
                                GameListBean.ResponseBean responseBean1 = new GameListBean.ResponseBean(responseBean.get(i).getGameid(),
                                        responseBean.get(i).getGametypeid(),
                                        responseBean.get(i).getCover(),
                                        responseBean.get(i).getBanner(),
                                        responseBean.get(i).getImages(),
                                        responseBean.get(i).getImages_app(),
                                        responseBean.get(i).getBigrecommend_images(),
                                        responseBean.get(i).getSmallrecommend_images(),
                                        responseBean.get(i).getSlideimages_app(),
                                        responseBean.get(i).getGrade(),
                                        responseBean.get(i).getInfo(),
                                        responseBean.get(i).getDescription(),
                                        responseBean.get(i).getRecommend(),
                                        responseBean.get(i).getSubject(),
                                        responseBean.get(i).getIcon(),
                                        responseBean.get(i).getPlaynum(),
                                        responseBean.get(i).getGametypename(),
                                        responseBean.get(i).getGametypeicon(),
                                        responseBean.get(i).getCollectid());
                                sqlOperateImpl.addGameList(responseBean1, "");
                            }
                            showData();
                        } else {
                            ToastUtil.showLong(getActivity(), message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showLong(getActivity(), "服务器异常");
                    }
                } else {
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
     * 加载数据
     */
    private void showData() {

        // Builds a new adapter over mGameListBean and attaches it, so each load redraws the list
        // from scratch. convert binds one row: icon or default image, title, grade with a points
        // suffix, type name, and play count with a followers suffix.
        mCommonAdapter = new CommonAdapter<GameListBean.ResponseBean>(getActivity(), R.layout.item_game, mGameListBean) {
            @Override
            protected void convert(ViewHolder holder, GameListBean.ResponseBean responseBean, int position) {
                LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                TextView tv_game_title = holder.getView(R.id.tv_game_title);
                TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                TextView tv_game_type = holder.getView(R.id.tv_game_type);
                TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                TextView tv_start_game = holder.getView(R.id.tv_start_game);

                // A null or empty icon URL shows the bundled default image; otherwise GlideUtils
                // loads the URL into the view.
                if (TextUtils.isEmpty(responseBean.getIcon())) {
                    iv_game_logo.setImageResource(R.mipmap.default_img);
                } else {
                    GlideUtils.setImageBitmap(mContext, responseBean.getIcon(), iv_game_logo);
                }

                tv_game_title.setText(responseBean.getSubject());
                tv_game_scure.setText(responseBean.getGrade() + "分");
                tv_game_type.setText(responseBean.getGametypename());
                tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");
                // Listeners are set each time a row is bound and capture that row's bean, so a
                // recycled row view acts on the game it currently shows.
                ll_item_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转Activity
                        Bundle bundle = new Bundle();
                        // The game id is passed as text under "gameId" for the details screen.
                        bundle.putString("gameId", "" + responseBean.getGameid());
                        startActivitys(bundle, GameDetailsActivity.class);
                    }
                });
                tv_start_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting a game needs the stored login flag; without it the user is sent
                        // to login and no auth request is made.
                        if (SpCache.getBoolean("login_state", false)) {
                            getGameAuth("" + responseBean.getGameid());
                        } else {
                            startActivitys(PersonalLoginActivity.class);
                        }
                    }
                });

            }
        };
        rvGameList.setAdapter(mCommonAdapter);
    }

    /**
     * 获取游戏授权地址
     */
    private void getGameAuth(String gameid) {
        // Requests a play URL for one game using the user's id and token. The progress dialog is
        // shown in onBefore and dismissed in onAfter.
        mUrl = "https://api.gamehub.example/index/game/auth";
        OkHttpUtils.post().url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", gameid)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) return; // 页面已销毁
                ToastUtil.showLong(getActivity(), getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {

                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                        GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
                        String message = getGameAuthBean.getMessage();
                        // On code 1 the play screen is started with the returned URL and the game
                        // id; other codes show the server's message. A parse exception is only
                        // printed, with no message shown.
                        if (getGameAuthBean.getCode() == 1) {

                            Bundle bundle = new Bundle();
                            bundle.putString("url", getGameAuthBean.getResponse().getUrl());
                            bundle.putString("gameId", gameid);
                            startActivitys(bundle, PlayGameActivity.class);
                        } else {
                            ToastUtil.showLong(getActivity(), message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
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

    @OnClick({R.id.tv_game_list_page_search, R.id.ll_game_list_heat, R.id.ll_game_list_type, R.id.tv_update_load})
    public void onClick(View view) {
        // One handler for the four bound views, dispatched by id. The heat and type bars each
        // close the other bar's popup before toggling their own, so these two paths never leave
        // both popups open.
        switch (view.getId()) {
            case R.id.tv_update_load:
                // Retries with the current type and sort, for the reload text on the no-network
                // panel.
                showGameList(gametypeid, r);
                break;
            case R.id.tv_game_list_page_search://搜索
                startActivitys(HomeSearchActivity.class);
                break;
            case R.id.ll_game_list_heat://热度
                // The heat bar is highlighted even when this click only closes its popup.
                setTextBg(tvGameListHeat, ivGameListHeat);
                gameTypeListPop.dismiss();
                if (priorityPop.isShowing()) {
                    priorityPop.dismiss();

                } else {
                    showPriorty();
                }
                break;
            case R.id.ll_game_list_type://游戏类型
                priorityPop.dismiss();
                // The type popup shows whatever mGameTypeListBean holds now, which is empty if the
                // type request has not succeeded.
                setTextBg(tvGameListType, ivGameListType);
                if (gameTypeListPop.isShowing()) {
                    gameTypeListPop.dismiss();
                } else {
                    setGridView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets both bar labels and arrows to the unchosen look, then highlights the given pair; tv
     * and iv should be the label and arrow of the same bar.
     */
    private void setTextBg(TextView tv, ImageView iv) {
        tvGameListHeat.setTextColor(getResources().getColor(R.color.mine_user_id));
        tvGameListType.setTextColor(getResources().getColor(R.color.mine_user_id));
        ivGameListHeat.setImageResource(R.mipmap.bottom_h);
        ivGameListType.setImageResource(R.mipmap.bottom_h);
        tv.setTextColor(getResources().getColor(R.color.mine_button_bg));
        iv.setImageResource(R.mipmap.bottom_c);
    }

    /**
     * Same pattern for the three sort rows: each gets the unchosen icon, text colour and
     * background, then the given row is marked. It reads all nine row fields, so it must run after
     * onCreateView has looked them up.
     */
    protected void setProrityBg(ImageView iv, TextView tv, LinearLayout ll) {
        iv_game_type_all.setImageResource(R.mipmap.selece_no);
        iv_game_type_hot.setImageResource(R.mipmap.selece_no);
        iv_game_type_word_mouth.setImageResource(R.mipmap.selece_no);
        tv_game_type_all.setTextColor(getResources().getColor(R.color.mine_user_id));
        tv_game_type_hot.setTextColor(getResources().getColor(R.color.mine_user_id));
        tv_game_type_word_mouth.setTextColor(getResources().getColor(R.color.mine_user_id));
        ll_game_type_all.setBackgroundResource(R.color.commom_text_color_white);
        ll_game_type_hot.setBackgroundResource(R.color.commom_text_color_white);
        ll_game_type_word_mouth.setBackgroundResource(R.color.commom_text_color_white);

        iv.setImageResource(R.mipmap.select_type);
        tv.setTextColor(getResources().getColor(R.color.mine_button_bg));
        ll.setBackgroundResource(R.color.third_party_line);
    }

    /**
     * Shows the sort popup under the heat bar and reattaches the row listeners on each show. Each
     * choice sets r, marks its row, copies the row's text into the heat label, reloads with the
     * current type filter kept, and closes the popup. Example: the second row sets r to "hot", so
     * the next request sends the unchanged gametypeid together with "hot".
     */
    private void showPriorty() {
        priorityPop.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        priorityPop.showAsDropDown(llGameListHeat, 0, 0);
        ll_game_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setProrityBg(iv_game_type_all, tv_game_type_all, ll_game_type_all);
                // The "all" row clears r, so the request sends an empty sort key, as at start.
                r = "";
                tvGameListHeat.setText(tv_game_type_all.getText());
                showGameList(gametypeid, r);
                priorityPop.dismiss();
            }
        });
        ll_game_type_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                r = "hot";
                setProrityBg(iv_game_type_hot, tv_game_type_hot, ll_game_type_hot);
                tvGameListHeat.setText(tv_game_type_hot.getText());
                showGameList(gametypeid, r);
                priorityPop.dismiss();
            }
        });
        ll_game_type_word_mouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                r = "grade";
                setProrityBg(iv_game_type_word_mouth, tv_game_type_word_mouth, ll_game_type_word_mouth);
                tvGameListHeat.setText(tv_game_type_word_mouth.getText());
                showGameList(gametypeid, r);
                priorityPop.dismiss();
            }
        });
    }

    //二级筛选Popuwindow-游戏类型
    private void showGameType() {
        // Shows the type popup below the type label and binds its rows through a CommonAdapter
        // that marks the row at index select.
        gameTypeListPop.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        gameTypeListPop.showAsDropDown(tvGameListType, 0, 0);
        mGameTypeListBeanCommonAdapter = new CommonAdapter<GameTypeListBean.ResponseBean>(getActivity(), R.layout.item_game_type, mGameTypeListBean) {
            @Override
            protected void convert(ViewHolder holder, final GameTypeListBean.ResponseBean responseBean, final int position) {
                final LinearLayout ll_item_game_type = holder.getView(R.id.ll_item_game_type);
                final ImageView iv_item_game_type = holder.getView(R.id.iv_item_game_type);
                final TextView tv_item_game_type = holder.getView(R.id.tv_item_game_type);

                // The row at select gets the chosen icon, text colour and background; every other
                // row gets the unchosen look.
                if (select == position) {
                    tv_item_game_type.setText(responseBean.getName());
                    ll_item_game_type.setBackgroundResource(R.color.third_party_line);
                    iv_item_game_type.setImageResource(R.mipmap.select_type);
                    tv_item_game_type.setTextColor(getResources().getColor(R.color.mine_button_bg));
                } else {
                    holder.setBackgroundColor(R.id.ll_item_game_type, -1);
                    tv_item_game_type.setText(responseBean.getName());
                    iv_item_game_type.setImageResource(R.mipmap.selece_no);
                    tv_item_game_type.setTextColor(getResources().getColor(R.color.mine_user_id));
                }
                ll_item_game_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select = position;
                        // This reload sends the tapped type's id with an empty sort key, not the
                        // current r.
                        showGameList("" + responseBean.getGametypeid(), "");
                        iv_item_game_type.setImageResource(R.mipmap.select_type);
                        tv_item_game_type.setTextColor(getResources().getColor(R.color.mine_button_bg));
                        ll_item_game_type.setBackgroundResource(R.color.third_party_line);
                        // As in the grid, id 0 is the added entry and gets the fixed "全部" label.
                        if (responseBean.getGametypeid() == 0) {
                            tvGameListType.setText("全部");
                        } else {
                            tvGameListType.setText(tv_item_game_type.getText());
                        }
                        gameTypeListPop.dismiss();
                    }
                });

            }
        };
        recyclerView.setAdapter(mGameTypeListBeanCommonAdapter);
    }

    /**
     * 获取游戏所有分类
     */
    private void showGameTypeList() {
        // Fetches all game types for the grid popup using the user's id and token. On code 1 the
        // server list replaces mGameTypeListBean; other codes show the server's message, and a
        // parse exception is only printed.
        mUrl = "https://api.gamehub.example/index/game/type";
        OkHttpUtils.post().url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) return; // 页面已销毁
                Toast.makeText(getActivity(), "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: 获取游戏类型返回的数据" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        GameTypeListBean gameTypeListBean = new Gson().fromJson(response, GameTypeListBean.class);
                        String message = gameTypeListBean.getMessage();
                        if (gameTypeListBean.getCode() == 1) {
                            mGameTypeListBean = gameTypeListBean.getResponse();
                            GameTypeListBean.ResponseBean responseBean = new GameTypeListBean.ResponseBean();
                            responseBean.setGametypeid(0);
                            responseBean.setName("全部");
                            // Inserting at index 0 shifts the server's types up by one, so index 0
                            // means no type filter and matches select's starting value of 0.
                            // Example: the server's first type ends up at grid index 1.
                            mGameTypeListBean.add(0, responseBean);
                        } else {
                            ToastUtil.showLong(getActivity(), message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(getActivity(), "服务器异常");
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        });
    }
}
