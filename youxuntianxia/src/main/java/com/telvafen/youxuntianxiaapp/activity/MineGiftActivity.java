/*
 * Shows the gift-bag history for the user whose id and token are cached, grouped by game. loadData
 * posts the id and token to the history endpoint. On a success code, newList groups the rows into
 * one entry per game id, and a new RecyclerView adapter renders each game with a nested gift list
 * from dailiyu. Tapping a game opens its details, tapping a gift opens a dialog, and the start
 * button either goes to login or fetches a play URL through getGameAuth before opening the game
 * screen. Failures and non-success codes end in a toast.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.content.Context;
import android.os.Bundle;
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.bean.GiftBagHistoryBean;
import com.telvafen.youxuntianxiaapp.bean.NewGiftBagHistoryBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ListViewForScrollView;
import com.telvafen.youxuntianxiaapp.ui.dialog.GiftDialog;
import com.telvafen.youxuntianxiaapp.ui.view.DividerItemDecoration;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MineGiftActivity extends MyBaseActivity {
    private static final String TAG = "MineCollectGameActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;

    @InjectView(R.id.rv_gift_list)
    RecyclerView rvGiftList;
    /**
     * Shared by both requests; each one assigns it just before building its call, so it holds
     * whichever endpoint was requested last.
     */
    private String mUrl;
    /**
     * Replaced by the parsed response list on each successful load; until then it is an empty
     * list.
     */
    private List<GiftBagHistoryBean.ResponseBean> mGiftBagHistoryBean = new ArrayList<>();
    private CommonAdapter<NewGiftBagHistoryBean> mCommonAdapter;
    /**
     * Maps a game id to that game's rows; it is rebuilt from scratch inside newList and read only
     * there.
     */
    private Map<Integer,List<GiftBagHistoryBean.ResponseBean>> mapList;
    private List<NewGiftBagHistoryBean> lt;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gift;
    }

    /**
     * Only the back arrow is bound to this handler, so the switch has one case and any other id
     * does nothing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    @Override
    protected void findById() {
        // A RecyclerView lays out no rows without a layout manager, so this must be set before the
        // adapter arrives.
        rvGiftList.setLayoutManager(new LinearLayoutManager(this));
        rvGiftList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("我的礼包");

    }

    @Override
    protected void loadData() {
        // Each call starts a new request and, on success, installs a new adapter, so a repeated
        // load replaces the shown list rather than appending to it.
        giftBagHistory();
    }
    private void giftBagHistory() {
        mUrl = "https://api.gamehub.example/member/giftbag/history";
        OkHttpUtils.post().url(mUrl).addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: 获取礼包领取记录返回的数据" + response);
                // An empty body skips parsing and goes straight to the generic server-error toast.
                if (!TextUtils.isEmpty(response)) {
                    // Any exception while parsing, grouping or building the adapter, such as
                    // malformed JSON or a null response list, is caught below and shown as the
                    // same server-error toast.
                    try {
                        GiftBagHistoryBean giftBagHistoryBean = new Gson().fromJson(response, GiftBagHistoryBean.class);
                        // Only code 1 counts as success; any other code shows the server's own
                        // message.
                        if (giftBagHistoryBean.getCode() == 1) {
                            mGiftBagHistoryBean = giftBagHistoryBean.getResponse();
                            newList(mGiftBagHistoryBean);

                            // Built over the per-game list that newList has just filled, so
                            // newList must run first.
                            mCommonAdapter = new CommonAdapter<NewGiftBagHistoryBean>(mContext, R.layout.item_mine_gift, lt) {
                                @Override
                                protected void convert(ViewHolder holder, final NewGiftBagHistoryBean responseBean, int position) {
                                    LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                                    ListViewForScrollView lv_game_gift = holder.getView(R.id.lv_game_gift);
                                    ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                                    TextView tv_game_title = holder.getView(R.id.tv_game_title);
                                    TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                                    TextView tv_game_type = holder.getView(R.id.tv_game_type);
                                    TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                                    TextView tv_start_game = holder.getView(R.id.tv_start_game);

                                    // An empty icon URL falls back to the bundled default image
                                    // instead of calling Glide.
                                    if (TextUtils.isEmpty(responseBean.getIcon())){
                                        iv_game_logo.setImageResource(R.mipmap.default_img);
                                    } else {
                                        GlideUtils.setImageBitmap(mContext, responseBean.getIcon(), iv_game_logo);
                                    }
                                    tv_game_title.setText(responseBean.getSubject());
                                    tv_game_scure.setText(responseBean.getGrade() + "分");
                                    tv_game_type.setText(responseBean.getGametypename());
                                    tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");
                                    //礼包列表
                                    lv_game_gift.setAdapter(new dailiyu(mContext,responseBean.getLtEn()));
                                    // Opens the game details screen, passing the game id converted
                                    // to a string under the key gameId.
                                    ll_item_game.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("gameId",responseBean.getGameid()+"");
                                            startActivitys(GameDetailsActivity.class,bundle);
                                        }
                                    });

                                    //开始游戏
                                    tv_start_game.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //判断是否登录
                                            if (SpCache.getBoolean("login_state",false)) {
                                                // Only a stored logged-in flag leads to the auth
                                                // request; otherwise the user is sent to the login
                                                // screen and no request is made.
                                                getGameAuth(responseBean.getGameid()+"");
                                            }else {
                                                startActivitys(PersonalLoginActivity.class);
                                            }

                                        }
                                    });

                                }
                            };
                            rvGiftList.setAdapter(mCommonAdapter);
                        } else {
                            ToastUtil.showLong(mContext, giftBagHistoryBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showLong(mContext, "服务器异常");
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }

            // Only calls the parent hook; unlike getGameAuth, this request shows no progress
            // dialog.
            @Override
            public void onAfter(int id) {

                super.onAfter(id);

            }
        });
    }

    /**
     * 数组进行游戏归类
     * @param newList
     */
    private void newList(List<GiftBagHistoryBean.ResponseBean> newList) {
        // Flattens the history into one entry per game id. Rows that share a game id are grouped
        // under a single entry, and each row becomes one element of that entry's gift list. For
        // example, five rows across two game ids give two entries, one holding three gifts and the
        // other two.
        // This is rebuilt on every call, so a second load replaces the previous grouping rather
        // than merging into it.
        mapList = new HashMap<>();

        //把list的 游戏分开
        for (GiftBagHistoryBean.ResponseBean gift : newList){
            //判断map的key是否存在
            if (mapList.containsKey(gift.getGameid())){
                // A repeated game id appends to the existing list, so rows keep their response
                // order within a game.
                List<GiftBagHistoryBean.ResponseBean> gifts = mapList.get(gift.getGameid());
                gifts.add(gift);
                mapList.put(gift.getGameid(),gifts);
            }else {
                // The first row of a game id starts its list, so every list in the map holds at
                // least one row, which lets the loop below read index 0.
                List<GiftBagHistoryBean.ResponseBean> gifts = new ArrayList<>();
                gifts.add(gift);
                mapList.put(gift.getGameid(),gifts);
            }
        }

        //把map 取出来
        lt = new ArrayList<>();
        // HashMap iteration order is unrelated to insertion order, so games can appear in a
        // different order from the response.
        for (List<GiftBagHistoryBean.ResponseBean> gameGifts : mapList.values()) {
            NewGiftBagHistoryBean game = new NewGiftBagHistoryBean();
            // The game entry's fields all come from the first row of its group, including that
            // row's content, code, expire and info.
            game.setGameid(gameGifts.get(0).getGameid());
            game.setName(gameGifts.get(0).getName());
            game.setSubject(gameGifts.get(0).getSubject());
            game.setIcon(gameGifts.get(0).getIcon());
            game.setGrade(gameGifts.get(0).getGrade());
            game.setPlaynum(gameGifts.get(0).getPlaynum());
            game.setGametypename(gameGifts.get(0).getGametypename());

            game.setContent(gameGifts.get(0).getContent());
            game.setCode(gameGifts.get(0).getCode());
            game.setExpire(gameGifts.get(0).getExpire());
            game.setInfo(gameGifts.get(0).getInfo());

            List<NewGiftBagHistoryBean.NewGiftBagHistoryBeanB> giftsB = new ArrayList<>();
            // Every row, the first included, is copied into the nested list, so each gift of the
            // game appears exactly once.
            for (int i =0; i<gameGifts.size();i++){
                NewGiftBagHistoryBean.NewGiftBagHistoryBeanB giftB  = new NewGiftBagHistoryBean.NewGiftBagHistoryBeanB();
                giftB.setGameid(gameGifts.get(i).getGameid());
                giftB.setName(gameGifts.get(i).getName());
                giftB.setSubject(gameGifts.get(i).getSubject());
                giftB.setIcon(gameGifts.get(i).getIcon());
                giftB.setGrade(gameGifts.get(i).getGrade());
                giftB.setPlaynum(gameGifts.get(i).getPlaynum());
                giftB.setGametypename(gameGifts.get(i).getGametypename());
                giftB.setContent(gameGifts.get(i).getContent());
                giftB.setCode(gameGifts.get(i).getCode());
                giftB.setExpire(gameGifts.get(i).getExpire());
                giftB.setInfo(gameGifts.get(i).getInfo());
                giftsB.add(giftB);

            }
            game.setLtEn(giftsB);

            lt.add(game);
        }
    }

    //单个游戏的礼包列表适配器
    class dailiyu extends BaseAdapter{
        /**
         * May be null; getCount then reports zero rows.
         */
        private List<NewGiftBagHistoryBean.NewGiftBagHistoryBeanB> datas;
        /**
         * View holder stored in each row's tag, so a recycled row skips its findViewById lookups.
         */
        private class Item {
            LinearLayout ll_get_gift;
            TextView tv_gift_name;
            TextView tv_gift_content;
            TextView tv_view_gift;
        }

        private Context context;

        public dailiyu(Context context,List<NewGiftBagHistoryBean.NewGiftBagHistoryBeanB> datas) {
            this.context = context;
            this.datas =datas;
        }

        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        public Object getItem(int position) {
            // A position outside the list's range throws from the list itself.
            return datas == null ? null : datas.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            Item item;
            // A new row inflates item_gift_b and stores a fresh Item in its tag; a recycled row
            // reads its Item back from the tag.
            if (convertView == null) {
                item = new Item();

                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_gift_b, parent, false);


                item.ll_get_gift = (LinearLayout) convertView.findViewById(R.id.ll_get_gift);
                item.tv_gift_name = (TextView) convertView.findViewById(R.id.tv_gift_name);
                item.tv_gift_content = (TextView) convertView.findViewById(R.id.tv_gift_content);
                item.tv_view_gift = (TextView) convertView.findViewById(R.id.tv_view_gift);

                convertView.setTag(item);
            } else {
                item = (Item) convertView.getTag();
            }

            // Visibility is reset on every bind, since a recycled row keeps whatever state it last
            // had.
            convertView.setVisibility(View.VISIBLE);
            item.tv_gift_name.setText(datas.get(position).getName());
            item.tv_gift_content.setText(datas.get(position).getContent());

            // A new listener is attached on each bind and replaces the one set for the row's
            // previous position, so the captured position matches the gift shown.
            item.tv_view_gift.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Passes the gift's name, content, code and info, the game id as a string, and
                    // the fixed value "no".
                    GiftDialog giftDialog = new GiftDialog(mContext,datas.get(position).getName(),datas.get(position).getContent(),datas.get(position).getCode(),datas.get(position).getInfo(),datas.get(position).getGameid()+"","no");
                    // Touching outside the dialog does not close it.
                    giftDialog.setCanceledOnTouchOutside(false);
                    giftDialog.show();
                }
            });

            return convertView;
        }

    }

    /**
     * 根据游戏id获取授权地址
     */
    private void getGameAuth(final String gameId) {
        // Posts uid, token and game id. onBefore shows the progress dialog and onAfter dismisses
        // it, so it stays up for the whole request.
        mUrl = "https://api.gamehub.example/index/game/auth";
        OkHttpUtils.post().url(mUrl)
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
                // A network failure shows the connection message from the string resources.
                ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                        GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
                        // On code 1, the returned URL and the game id are handed to the play
                        // screen; any other code shows the server's message.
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
                // Dismisses the dialog that onBefore showed, after both a response and an error.
                getProgressDialog().dismiss();
            }
        });
    }


}
