/*
 * Searches the game list as the user types. Every edit of the search box posts the trimmed text to
 * the list endpoint, and a reply for the current text replaces the RecyclerView's adapter with one
 * whose rows open a game's details or start it. Starting a game needs a logged-in user: it asks
 * the auth endpoint for a play URL and opens PlayGameActivity with it, and otherwise it opens the
 * login screen. The keyword field is shared between the text watcher and the network callbacks so
 * that replies for outdated input are discarded.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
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

public class HomeSearchActivity extends MyBaseActivity {
    private static final String TAG = "HomeSearchActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.ll_home_fragment_titlebar)
    LinearLayout llHomeFragmentTitlebar;
    @InjectView(R.id.et_search_game)
    ClearEditText etSearchGame;
    @InjectView(R.id.rv_search_game)
    RecyclerView rvSearchGame;
    /**
     * Replaced wholesale by each accepted search reply rather than appended to; it starts empty,
     * so nothing is listed before the first search.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    /**
     * Rebuilt for every accepted reply and set on rvSearchGame, so the row click handlers capture
     * the beans of the newest list.
     */
    private CommonAdapter<GameListBean.ResponseBean> mCommonAdapter;
    private String mUrl;

    @Override
    protected void findById() {

        // Vertical list with a divider between rows; the adapter itself is attached only once a
        // search reply arrives.
        rvSearchGame.setLayoutManager(new LinearLayoutManager(this));
        rvSearchGame.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void init() {
        // The box is cleared before the watcher is attached, so this call fires no search.
        etSearchGame.setText("");
        etSearchGame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is detached while the cursor is moved to the end of the text and
                // re-attached afterwards, so moving the cursor cannot run this watcher again.
                etSearchGame.removeTextChangedListener(this);
                etSearchGame.setSelection(s.toString().length());
                etSearchGame.addTextChangedListener(this);
                String str = etSearchGame.getText().toString().trim();
                System.out.println("PassengerTicketAdapter  flight_number-*str  " + str);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text in keyword before the request goes out, because the
                // reply handler compares its own keyword against this field. Each edit sends a
                // request, including one for an empty string after the box is cleared.
                keyword = etSearchGame.getText().toString().trim();
                System.out.println("PassengerTicketAdapter  flight_number-*  " + keyword);
                SearchGame(keyword);
            }
        });
        etSearchGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchGame.clearFocus();

                System.out.println("PassengerTicketAdapter  flight_number-**  " + keyword);

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_search;
    }

    /**
     * Also reached through the view injector's listener; the back arrow is the only ID handled
     * here, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Latest trimmed search text, written by afterTextChanged and read by SearchGame's reply
     * handler to tell current replies from stale ones.
     */
    private String keyword;


    /**
     * Posts the keyword as parameter v together with the saved user id and token. A code-1 reply
     * for the current keyword gets a fresh adapter over the returned list; another code shows the
     * server message, and an empty body shows a server-error toast.
     */
    private void SearchGame(final String v) {
        final String orderUrl = "https://api.gamesite.example/index/game/list";

        OkHttpUtils.post().url(orderUrl)
                .addParams("v", v)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 游戏列表返回的数据" + response);
                        //输入已经变了，旧关键字的结果不再显示
                        if (!v.equals(keyword)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                // Parse failures, including a malformed body, land in the catch
                                // below and only print a stack trace, leaving the previous list on
                                // screen.
                                GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                                if (gameListBeans.getCode() == 1) {
                                    // The reply's list replaces the field, and a new adapter is
                                    // built over it instead of notifying the old one.
                                    mGameListBean = gameListBeans.getResponse();
                                    mCommonAdapter = new CommonAdapter<GameListBean.ResponseBean>(mContext, R.layout.item_game, mGameListBean) {

                                        @Override
                                        protected void convert(ViewHolder holder, final GameListBean.ResponseBean responseBean, int position) {
                                            LinearLayout ll_item_game = holder.getView(R.id.ll_item_game);
                                            ImageView iv_game_logo = holder.getView(R.id.iv_game_logo);
                                            TextView tv_game_title = holder.getView(R.id.tv_game_title);
                                            TextView tv_game_scure = holder.getView(R.id.tv_game_scure);
                                            TextView tv_game_type = holder.getView(R.id.tv_game_type);
                                            TextView tv_game_focus_on_num = holder.getView(R.id.tv_game_focus_on_num);
                                            TextView tv_start_game = holder.getView(R.id.tv_start_game);
                                            if (TextUtils.isEmpty(responseBean.getIcon())) {
                                                iv_game_logo.setImageResource(R.mipmap.default_img);
                                            } else {
                                                GlideUtils.setImageBitmap(mContext, responseBean.getIcon(), iv_game_logo);
                                            }


                                            tv_game_title.setText(responseBean.getSubject());
                                            tv_game_scure.setText(responseBean.getGrade() + "分");
                                            tv_game_type.setText(responseBean.getGametypename());
                                            tv_game_focus_on_num.setText(responseBean.getPlaynum() + "人关注");


                                            // Tapping the row opens the detail screen, passing the
                                            // game id as a string under the key gameId.
                                            ll_item_game.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("gameId", responseBean.getGameid() + "");
                                                    startActivitys(GameDetailsActivity.class, bundle);

                                                }
                                            });
                                            tv_start_game.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The login_state flag in SpCache decides the path:
                                                    // when it is true the app fetches a play URL, and
                                                    // when it is false or unset the user is sent to log
                                                    // in first.
                                                    if (SpCache.getBoolean("login_state", false)) {
                                                        getGameAuth(responseBean.getGameid() + "");
                                                    } else {
                                                        startActivitys(PersonalLoginActivity.class);
                                                    }
                                                }
                                            });
                                        }
                                    };
                                    rvSearchGame.setAdapter(mCommonAdapter);

                                } else {
                                    // A code other than 1 shows the server's message and keeps the
                                    // current list.
                                    ToastUtil.showLong(mContext, gameListBeans.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * Asks the auth endpoint for a play URL for one game. A progress dialog covers the request
     * from onBefore to onAfter, and a code-1 reply opens PlayGameActivity with the url and the
     * same gameId.
     */
    private void getGameAuth(final String gameId) {
        mUrl = "https://api.gamesite.example/index/game/auth";
        OkHttpUtils.post().url(mUrl)

                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", gameId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Paired with the dismiss in onAfter, which ends the request whether it
                        // succeeded or failed.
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
                                if (getGameAuthBean.getCode() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", getGameAuthBean.getResponse().getUrl());
                                    bundle.putString("gameId", gameId);
                                    startActivitys(PlayGameActivity.class, bundle);
                                } else {
                                    ToastUtil.showLong(mContext, getGameAuthBean.getMessage());
                                }
                            } catch (Exception e) {
                                // As in the search reply, parse errors are only printed; the
                                // handler returns normally, so onAfter still dismisses the dialog.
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
