/*
 * Shows a list of games with their gift bags. It posts the user's id and token to fetch flat gift
 * entries, groups them by game id into one row per game, and binds them into a RecyclerView whose
 * rows expand to list every gift. On a network error it falls back to entries cached in SQLite,
 * and a successful fetch replaces that cache. Row buttons either open the login screen or post
 * again, either to fetch a gift bag shown in a GiftDialog or to get a play address that opens
 * PlayGameActivity. The list reloads from the retry button and from a main-thread EventBus map
 * whose type is GameGiftFragment.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.GiftSearchActivity;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.bean.GetGiftBagBean;
import com.telvafen.youxuntianxiaapp.bean.NewGameTypeBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.ui.ListViewForScrollView;
import com.telvafen.youxuntianxiaapp.ui.dialog.GiftDialog;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class GameGiftFragment extends BaseFragment {
    private static final String TAG = "GameGiftFragment";
    @InjectView(R.id.tv_game_gift_page_search)
    TextView tvGameGiftPageSearch;
    @InjectView(R.id.ll_game_gift_search)
    LinearLayout llGameGiftSearch;
    @InjectView(R.id.ll_game_gift_fragment_titlebar)
    LinearLayout llGameGiftFragmentTitlebar;
    @InjectView(R.id.rv_game_gift)
    RecyclerView rvGameGift;
    private CommonAdapter<NewGameTypeBean> mCommonAdapter;
    /**
     * Flat entries from the last successful fetch or from the cache; showData regroups this list
     * each time it runs.
     */
    private List<GameTypeBean.ResponseBean> mGameTypeBean = new ArrayList<>();
    /**
     * One item per game, built by newList from mGameTypeBean and sorted by descending game id; the
     * adapter is constructed over this list.
     */
    private List<NewGameTypeBean> lt;
    /**
     * Holds the address of the request made last; each request method overwrites it before
     * posting.
     */
    private String mUrl;
    /**
     * Read in initView, but every click handler reads SpCache again before using it, so a login
     * made after the list loaded still counts.
     */
    private boolean isLogin;  // 是否登录
    /**
     * Created in onCreateView, before any request is started, so callbacks can read and write the
     * cache.
     */
    private SQLOperateImpl sqlOperateImpl;
    /**
     * Position of the single expanded row, or -1 when every row is collapsed. All row bindings
     * share it, and showData resets it whenever it builds a new adapter.
     */
    private int currentItem = -1;//记录条目指定的position
    @InjectView(R.id.tv_update_load)
    TextView tvUpdateLoad;
    @InjectView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_gift, container, false);
        // Fills the @InjectView fields; ButterKnife.reset in onDestroyView clears them again.
        ButterKnife.inject(this, view);
        sqlOperateImpl=new SQLOperateImpl(getActivity());
        // The RecyclerView needs a layout manager before it can lay out rows; this one gives a
        // vertical list.
        rvGameGift.setLayoutManager(new LinearLayoutManager(getContext()));
        // Lets monitorData receive refresh maps until onDestroy unregisters the fragment.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only once the host activity exists, which the toasts and dialogs in the
        // callbacks depend on.
        initView();
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        // Stores the saved login state, then starts the first fetch; the list stays empty until
        // that request calls back.
        isLogin = SpCache.getBoolean("login_state", false);  // 登录状态
        showGameType();
    }

    @OnClick({R.id.tv_update_load, R.id.tv_game_gift_page_search})
    public void onClick(View view) {
        // Both ids are bound to this method; tv_update_load repeats the type fetch, and the search
        // id opens the gift search screen.
        switch (view.getId()) {
            case R.id.tv_update_load:
                showGameType();
                break;
            case R.id.tv_game_gift_page_search:  //搜索
                startActivitys(GiftSearchActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected view fields; the next onCreateView sets them again.
        ButterKnife.reset(this);
    }

    /**
     * Posts uid and token to load gift entries. Success rebuilds both the list and the cache,
     * failure falls back to the cache, and each path that shows data creates a fresh adapter
     * through showData.
     */
    private void showGameType() {
        mUrl = "https://api.giftcenter.example/index/giftbag/type";
        OkHttpUtils.post().url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getActivity(), "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                        // On a network failure, the entries cached by the last successful fetch
                        // are shown instead.
                        List<GameTypeBean.ResponseBean> list=sqlOperateImpl.findGameTypeBean();

                        Log.d(TAG, "获取礼包类型----王小明返回的数据"+list.size());
                        // An empty cache, for example on first use with no network, hides the list
                        // and shows the no-network panel instead.
                        if (list.size()!=0){
                            mGameTypeBean = list;
                            showData();
                        }else {
                            rvGameGift.setVisibility(View.GONE);
                            llNoWifi.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 获取礼包类型返回的数据" + response);
                        // An empty body or a parse failure leaves the list and cache as they were;
                        // only a toast or a stack trace results.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                GameTypeBean gameTypeBean = new Gson().fromJson(response, GameTypeBean.class);

                                    // Only code 1 counts as success; any other code shows the
                                    // server's message and keeps the current list and cache.
                                    if (gameTypeBean.getCode()==1){
                                        // Undoes the no-network state that an earlier failure may
                                        // have set.
                                        rvGameGift.setVisibility(View.VISIBLE);
                                        llNoWifi.setVisibility(View.GONE);
                                        mGameTypeBean = gameTypeBean.getResponse();
                                        // Clears the cache first, so it ends up holding only the
                                        // entries from this response instead of piling them up
                                        // across fetches.
                                        sqlOperateImpl.deleteGameTypeBean();

                                        for (int i = 0; i<mGameTypeBean.size(); i++) {
                                            // Each entry is rebuilt through the eleven-argument
                                            // constructor before it is stored in the cache.
                                            GameTypeBean.ResponseBean bean =new GameTypeBean.ResponseBean(mGameTypeBean.get(i).getGiftbagtypeid(),
                                                    mGameTypeBean.get(i).getGameid(),
                                                    mGameTypeBean.get(i).getName(),
                                                    mGameTypeBean.get(i).getSubject(),
                                                    mGameTypeBean.get(i).getIcon(),
                                                    mGameTypeBean.get(i).getGrade(),
                                                    mGameTypeBean.get(i).getPlaynum(),
                                                    mGameTypeBean.get(i).getGametypeid(),
                                                    mGameTypeBean.get(i).getGametypename(),
                                                    mGameTypeBean.get(i).getContent(),
                                                    mGameTypeBean.get(i).getIsget());
                                            sqlOperateImpl.addGameTypeBean(bean);
                                            Log.d(TAG, "获取礼包类型258----王小明返回的数据"+sqlOperateImpl.findGameTypeBean().size());
                                        }
                                        // Groups and displays the fresh entries; showData reads
                                        // the mGameTypeBean assigned above.
                                        showData();
                                    }else {
                                        ToastUtil.showLong(getActivity(),gameTypeBean.getMessage());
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


    /**
     * 显示数据
     */
    private void showData() {
        // newList must rebuild lt before the adapter is constructed, because the adapter is given
        // lt itself.
        newList(mGameTypeBean);
        // Row positions may differ in the new list, so no row starts expanded.
        currentItem = -1;

        // Builds a new adapter on each call; convert binds one game row and reads the shared
        // currentItem to choose the collapsed or expanded layout.
        mCommonAdapter = new CommonAdapter<NewGameTypeBean>(getActivity(), R.layout.item_gift, lt) {
            @Override
            protected void convert(ViewHolder holder, final NewGameTypeBean responseBean, final int position) {
                LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                final ListViewForScrollView lv_game_gift = holder.getView(R.id.lv_game_gift);
                ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                TextView tv_game_title = holder.getView(R.id.tv_game_title);
                TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                TextView tv_game_type = holder.getView(R.id.tv_game_type);
                TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                TextView tv_start_game = holder.getView(R.id.tv_start_game);
                final TextView tv_pack_up = holder.getView(R.id.tv_pack_up);
                final LinearLayout ll_get_gift = holder.getView(R.id.ll_get_gift);  // 领取按钮
                final LinearLayout ll_one_gift = holder.getView(R.id.ll_one_gift);  //第一条礼物
                final TextView tv_gift_name = holder.getView(R.id.tv_gift_name);
                final TextView tv_gift_content = holder.getView(R.id.tv_gift_content);
                final TextView tv_view_gift = holder.getView(R.id.tv_view_gift);

                Log.d(TAG, currentItem + "onResponse: 1111position返回的数据" + position);
                // Stores the position on the view, so the toggle listener reads the position this
                // view was last bound to, even after the view is reused for another row.
                tv_pack_up.setTag(position);

                // An expanded row lists every gift of the game in an inner list; a collapsed row
                // shows only the first gift with its own button.
                if (currentItem == position) {
                    tv_pack_up.setText("收起");
                    ll_one_gift.setVisibility(View.GONE);
                    lv_game_gift.setVisibility(View.VISIBLE);
                    // Creates a new inner adapter over all of this game's gifts on each bind.
                    lv_game_gift.setAdapter(new dailiyu(mContext, responseBean.getLtEn()));
                    Log.d(TAG, currentItem + "onResponse: 5566position返回的数据--多项");
                } else {
                    Log.d(TAG, currentItem + "onResponse: 7788position返回的数据--一项");
                    tv_pack_up.setText("查看更多");
                    ll_one_gift.setVisibility(View.VISIBLE);
                    lv_game_gift.setVisibility(View.GONE);
                    // newList gives every game at least one entry in ltEn, so index 0 exists.
                    tv_gift_name.setText(responseBean.getLtEn().get(0).getName());
                    tv_gift_content.setText(responseBean.getLtEn().get(0).getContent());
                    // isget chooses the button: 1 shows the view button and 0 shows the get
                    // button. Once logged in, both send the first gift's type id and game id to
                    // getGiftBag.
                    if (responseBean.getLtEn().get(0).getIsget() == 1) {  //可以查看
                        tv_view_gift.setVisibility(View.VISIBLE);
                        ll_get_gift.setVisibility(View.GONE);
                        tv_view_gift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isLogin = SpCache.getBoolean("login_state", false);
                                if (isLogin) {
                                    getGiftBag(responseBean.getLtEn().get(0).getGiftbagtypeid() + "", responseBean.getLtEn().get(0).getGameid() + "");
                                } else {  // 去登录
                                    startActivitys(PersonalLoginActivity.class);
                                }


                            }
                        });
                    } else if (responseBean.getLtEn().get(0).getIsget() == 0) {//可以领取的
                        tv_view_gift.setVisibility(View.GONE);
                        ll_get_gift.setVisibility(View.VISIBLE);
                        ll_get_gift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isLogin = SpCache.getBoolean("login_state", false);
                                if (isLogin) {
                                    getGiftBag(responseBean.getLtEn().get(0).getGiftbagtypeid() + "", responseBean.getLtEn().get(0).getGameid() + "");
                                } else {  // 去登录
                                    startActivitys(PersonalLoginActivity.class);
                                }


                            }
                        });
                    }


                }

                // The toggle updates currentItem and this row at once, then notifyDataSetChanged
                // rebinds every row, so any other expanded row collapses. For example, with
                // currentItem -1, tapping row 2 sets it to 2; tapping row 4 then sets 4 and row 2
                // redraws collapsed; tapping row 4 again sets -1.
                tv_pack_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int tag = (int) view.getTag();  //点击的position
                        Log.d(TAG, currentItem + "onResponse: 2222position返回的数据" + tag);
                        if (tag == currentItem) {
                            currentItem = -1;
                            tv_pack_up.setText("查看更多");
                            ll_one_gift.setVisibility(View.VISIBLE);
                            lv_game_gift.setVisibility(View.GONE);
                        } else {
                            currentItem = tag;
                            tv_pack_up.setText("收起");
                            ll_one_gift.setVisibility(View.GONE);
                            lv_game_gift.setVisibility(View.VISIBLE);
                        }

                        Log.d(TAG, currentItem + "onResponse: 3333position返回的数据" + tag);
                        notifyDataSetChanged();

                    }
                });


                // A game with no icon address gets the default image instead of a Glide load.
                if (TextUtils.isEmpty(responseBean.getIcon())) {
                    iv_game_logo.setImageResource(R.mipmap.default_img);
                } else {
                    GlideUtils.setImageBitmap(mContext, responseBean.getIcon(), iv_game_logo);
                }
                tv_game_title.setText(responseBean.getSubject());
                // Grade and player count are numbers, joined with their unit suffix as plain text.
                tv_game_scure.setText(responseBean.getGrade() + "分");
                tv_game_type.setText(responseBean.getGametypename());
                tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");


                // Tapping the row body opens game details, passing the game id as a string under
                // gameId.
                ll_item_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("gameId", responseBean.getGameid() + "");
                        startActivitys(bundle, GameDetailsActivity.class);
                    }
                });

                // Starting a game needs a login; when logged in, getGameAuth fetches a play
                // address first.
                tv_start_game.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isLogin = SpCache.getBoolean("login_state", false);
                        if (isLogin) {
                            getGameAuth(responseBean.getGameid() + "");

                        } else {
                            startActivitys(PersonalLoginActivity.class);
                        }
                    }
                });


            }
        };
        // Replaces any previous adapter, so the RecyclerView shows the newly grouped data.
        rvGameGift.setAdapter(mCommonAdapter);


    }

    /**
     * 点击开始游戏按钮获取导向的游戏授权地址
     */
    private void getGameAuth(final String gameId) {
        // Posts uid, token and game id. The progress dialog is shown in onBefore and dismissed in
        // onAfter.
        mUrl = "https://api.giftcenter.example/index/game/auth";
        OkHttpUtils.post().url(mUrl)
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
                        // A network failure only shows a toast; no screen is opened.
                        ToastUtil.showLong(getActivity(), getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                                GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);

                                // On code 1, the returned url and the game id go to
                                // PlayGameActivity; any other code shows the server's message.
                                if (getGameAuthBean.getCode() == 1) { // 成功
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

    /**
     * 相同id的数据组装成一个数据
     */
    private Map<Integer, List<GameTypeBean.ResponseBean>> mapList;
    /**
     * Groups flat entries by game id into one NewGameTypeBean per game, fills lt, and keeps the
     * grouping in mapList. For example, entries (game 5, bag 1), (game 5, bag 2) and (game 3, bag
     * 9) give two items: game 5 with ltEn [1, 2] and game 3 with [9], ordered 5 then 3. An empty
     * input gives an empty lt.
     */
    private void newList( List<GameTypeBean.ResponseBean> newList) {
        List<GameTypeBean.ResponseBean> ltOe = new ArrayList<>();
        mapList = new HashMap<Integer, List<GameTypeBean.ResponseBean>>();

        // Entries keep their input order within each game's group.
        for (GameTypeBean.ResponseBean gift : newList) { // 将相同id的数据放在一起
            if (mapList.containsKey(gift.getGameid())) {
                List<GameTypeBean.ResponseBean> gifts = mapList.get(gift.getGameid());
                gifts.add(gift);
                mapList.put(gift.getGameid(), gifts);
            } else {
                List<GameTypeBean.ResponseBean> gifts = new ArrayList<GameTypeBean.ResponseBean>();
                gifts.add(gift);
                mapList.put(gift.getGameid(), gifts);
            }
        }
        // HashMap values come out in no set order, so the sort below fixes the row order.
        lt = new ArrayList<>();
        for (List<GameTypeBean.ResponseBean> gameGifts : mapList.values()) {
            NewGameTypeBean game = new NewGameTypeBean();
            // The row's header fields are copied from the first entry of its group.
            game.setGiftbagtypeid(gameGifts.get(0).getGiftbagtypeid());
            game.setGameid(gameGifts.get(0).getGameid());
            game.setName(gameGifts.get(0).getName());
            game.setSubject(gameGifts.get(0).getSubject());
            game.setIcon(gameGifts.get(0).getIcon());
            game.setGrade(gameGifts.get(0).getGrade());
            game.setPlaynum(gameGifts.get(0).getPlaynum());
            game.setGametypeid(gameGifts.get(0).getGametypeid());
            game.setGametypename(gameGifts.get(0).getGametypename());
            game.setContent(gameGifts.get(0).getContent());
            game.setIsget(gameGifts.get(0).getIsget());
            // Every entry of the group, the first included, is copied into the gift list shown
            // when the row expands.
            List<NewGameTypeBean.NewGameTypeBeanB> giftsB = new ArrayList<>();
            for (int i = 0; i < gameGifts.size(); i++) {
                NewGameTypeBean.NewGameTypeBeanB giftB = new NewGameTypeBean.NewGameTypeBeanB();
                giftB.setGiftbagtypeid(gameGifts.get(i).getGiftbagtypeid());
                giftB.setGameid(gameGifts.get(i).getGameid());
                giftB.setName(gameGifts.get(i).getName());
                giftB.setSubject(gameGifts.get(i).getSubject());
                giftB.setIcon(gameGifts.get(i).getIcon());
                giftB.setGrade(gameGifts.get(i).getGrade());
                giftB.setPlaynum(gameGifts.get(i).getPlaynum());
                giftB.setGametypeid(gameGifts.get(i).getGametypeid());
                giftB.setGametypename(gameGifts.get(i).getGametypename());
                giftB.setContent(gameGifts.get(i).getContent());
                giftB.setIsget(gameGifts.get(i).getIsget());
                giftsB.add(giftB);
            }

            game.setLtEn(giftsB);
            lt.add(game);
            // Subtracting o1 from o2 orders by descending game id. The sort runs after each add,
            // so lt is fully ordered once the last group is added.
            Collections.sort(lt, new Comparator<NewGameTypeBean>() {
                @Override
                public int compare(NewGameTypeBean o1, NewGameTypeBean o2) {
                    return o2.getGameid()-o1.getGameid();
                }
            });
            for(NewGameTypeBean l:lt){
            }
        }



    }


    /**
     * 获取礼包
     *
     * @param giftbagtypeid
     */
    private void getGiftBag(final String giftbagtypeid, final String gameId) {
        mUrl = "https://api.giftcenter.example/member/giftbag";
        // Posts uid, token and the gift type id; gameId is not sent to the server but is passed on
        // to the GiftDialog.
        OkHttpUtils.post().url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("giftbagtypeid", giftbagtypeid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; no dialog is built.
                        ToastUtil.showLong(getActivity(), getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取礼包返回的数据" + response);
                                GetGiftBagBean getGiftBagBean = new Gson().fromJson(response, GetGiftBagBean.class);
                                // On code 1, the returned name, content, code and info fill a
                                // GiftDialog; any other code shows the server's message.
                                if (getGiftBagBean.getCode()==1) {  //成功
                                    GetGiftBagBean.ResponseBean bean = getGiftBagBean.getResponse();
                                    GiftDialog giftDialog = new GiftDialog(getActivity(), bean.getName(), bean.getContent(), bean.getCode(), bean.getInfo(), gameId , "no");
                                    // Taps outside the dialog do not close it.
                                    giftDialog.setCanceledOnTouchOutside(false);
                                    giftDialog.show();
                                } else {
                                    ToastUtil.showLong(getActivity(), getGiftBagBean.getMessage());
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
                        // Dismisses the progress dialog shown in onBefore once the request has
                        // finished.
                        getProgressDialog().dismiss();
                    }
                });
    }
    /**
     * Adapter for one game's expanded gift list. Each row repeats the collapsed row's view-or-get
     * button logic, but for its own gift.
     */
    class dailiyu extends BaseAdapter {
        private List<NewGameTypeBean.NewGameTypeBeanB> datas;
        private Context context;

        public dailiyu(Context context, List<NewGameTypeBean.NewGameTypeBeanB> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas == null ? null : datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Item item = null;
            // Child views are looked up only when a row view is first inflated; a reused view
            // takes its cached Item from the tag.
            if (convertView == null) {
                item = new Item();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_b, parent, false);
                item.ll_get_gift = (LinearLayout) convertView.findViewById(R.id.ll_get_gift);
                item.tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);
                item.tv_gift_content = (TextView) convertView.findViewById(R.id.tv_gift_content);
                item.tv_view_gift = (TextView) convertView.findViewById(R.id.tv_view_gift);
                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }
            convertView.setVisibility(View.VISIBLE);
            item.tv_gift_name.setText(datas.get(position).getName());
            item.tv_gift_content.setText(datas.get(position).getContent());
            if (datas.get(position).getIsget() == 1) {  //可以查看
                item.tv_view_gift.setVisibility(View.VISIBLE);
                item.ll_get_gift.setVisibility(View.GONE);

                // Listeners are set again on every bind, so they capture this call's position
                // rather than the one a reused view had before.
                item.tv_view_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isLogin = SpCache.getBoolean("login_state", false);
                        if (isLogin) {
                            getGiftBag(datas.get(position).getGiftbagtypeid() + "", datas.get(position).getGameid() + "");
                        } else {  // 去登录
                            startActivitys(PersonalLoginActivity.class);
                        }

                    }
                });
            } else if (datas.get(position).getIsget() == 0) {//可以领取的
                item.tv_view_gift.setVisibility(View.GONE);
                item.ll_get_gift.setVisibility(View.VISIBLE);
                item.ll_get_gift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isLogin = SpCache.getBoolean("login_state", false);
                        if (isLogin) {
                            getGiftBag(datas.get(position).getGiftbagtypeid() + "", datas.get(position).getGameid() + "");
                        } else {  // 去登录
                            startActivitys(PersonalLoginActivity.class);
                        }

                    }
                });
            }


            return convertView;
        }

        /**
         * Holds one row's looked-up child views, so findViewById runs only once per inflated view.
         */
        private class Item {
            LinearLayout ll_get_gift;
            TextView tv_gift_name, tv_gift_content, tv_view_gift;

        }
    }

    /**
     * 刷新页面数据
     *
     * @param map
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void monitorData(Map<String, String> map) {
        // Only a map whose type is GameGiftFragment triggers a reload; other maps and null are
        // ignored. The subscriber runs on the main thread, so the reload may touch views.
        if (map != null) {  // 有数据
            String type = map.get("type"); // 类型
            if ("GameGiftFragment".equals(type)) {
                showGameType();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView; after this, no refresh maps reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
