/*
 * Shows one game that the user can add to their collection. The game id, name and URL come from
 * the starting Intent, and a QR code of the URL is drawn. The server's collection list is then
 * checked so the screen can show whether the game is already collected. Tapping the collect row
 * posts an append request when the stored login flag is set and otherwise opens the login screen.
 * Both requests, on result code 1, switch the row to the collected look and disable it. Tapping
 * open passes the game id to the details screen.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.telvafen.youxuntianxiaapp.bean.CollectAppendBean;
import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.telvafen.youxuntianxiaapp.utils.ZXingUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class AddCollectionActivity extends MyBaseActivity {

    private static final String TAG = "AddCollectionActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.tv_collection_name)
    TextView tvCollectionName;
    @InjectView(R.id.tv_collection_url)
    TextView tvCollectionUrl;
    @InjectView(R.id.iv_collection_scan)
    ImageView ivCollectionScan;
    @InjectView(R.id.iv_collection_state)
    ImageView ivCollectionState;
    @InjectView(R.id.tv_collection_state)
    TextView tvCollectionState;
    @InjectView(R.id.ll_collection_state)
    LinearLayout llCollectionState;
    @InjectView(R.id.tv_open)
    TextView tvOpen;
    /**
     * Filled by findById from the Intent extras; title and url only feed the text views and QR
     * code.
     */
    private String title;
    private String url;
    /**
     * Compared as a string against each listed game id, and posted as the gameid parameter when
     * appending.
     */
    private String gameId;
    /**
     * Starts empty and is replaced by the list returned from showCollectList when the response
     * code is 1.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    /**
     * Read in findById and again when the collect button is tapped, so a login made on the login
     * screen opened from here counts.
     */
    private boolean isLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_collection;
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("添加收藏");

    }

    @Override
    protected void loadData() {
        // Builds a 180 by 180 QR bitmap from url, so it depends on findById having already read
        // the extra.
        Bitmap bitmap = ZXingUtils.createQRImage(url, 180, 180);
        ivCollectionScan.setImageBitmap(bitmap);
        // Asks the server for the collection list so an already collected game shows its state
        // when the screen opens.
        showCollectList();
    }

    @Override
    protected void findById() {
        isLogin = SpCache.getBoolean("login_state", false);
        // getStringExtra returns null for an absent key, so gameId, url and title stay null when
        // the extras are missing.
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("gameId");
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            tvCollectionUrl.setText(url);
            tvCollectionName.setText(title);

        }
    }

    @OnClick({R.id.ll_collection_state, R.id.tv_open,
            R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the three ids bound with click listeners reach this switch; any other id falls
        // through and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_collection_state://收藏游戏
                isLogin = SpCache.getBoolean("login_state", false);
                if (isLogin) {
                    collectAppend();
                } else {
                    startActivitys(PersonalLoginActivity.class);
                }
                break;
            case R.id.tv_open://打开游戏详情
                Bundle bundle = new Bundle();
                // The details screen receives the id under the key gameId; the id may be null if
                // the Intent lacked it.
                bundle.putString("gameId", gameId);
                startActivitys(GameDetailsActivity.class, bundle);
                break;
        }
    }

    /**
     * 先判断游戏是否已被收藏
     */
    private void showCollectList() {
        // POST with the stored uid and token; the reply carries a code, a message and the list of
        // collected games.
        String mUrl = "https://api.gamehub.example/member/game/collect";
        OkHttpUtils.post().url(mUrl).
                addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog opens before the request, and onAfter dismisses it when the request
                // ends.
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: 获取收藏列表返回的数据" + response);
                // An empty body is shown as a server error and the row keeps its uncollected look.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Malformed JSON makes Gson throw, which the catch below reports as a
                        // server error.
                        GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                        if (gameListBeans.getCode() == 1) {
                            mGameListBean = gameListBeans.getResponse();
                            // Linear scan with no early exit; the id has an empty string appended
                            // so it compares as text. For example, id 42 becomes "42" and matches
                            // the extra "42". With no match the row stays enabled.
                            for (int i = 0; i < mGameListBean.size(); i++) {
                                if ((mGameListBean.get(i).getGameid() + "").equals(gameId)) {
                                    ivCollectionState.setImageResource(R.mipmap.already_collected);
                                    tvCollectionState.setText("已收藏");
                                    // Disabling the row stops later taps, so the same game is not
                                    // appended twice from this screen.
                                    llCollectionState.setEnabled(false);
                                }
                            }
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

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                getProgressDialog().dismiss();
            }
        });
    }

    /**
     * 收藏游戏
     */
    private void collectAppend() {
        // Append POST adds gameid to the uid and token that identify the user.
        String mUrl = "https://api.gamehub.example/member/game/collect/append";
        OkHttpUtils.post().url(mUrl).
                addParams("uid", SpCache.getUserId()).addParams("token", SpCache.getToken())
                .addParams("gameid", gameId).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                getProgressDialog().show();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(mContext,
                        getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "收藏游戏返回的数据" + response);
                        CollectAppendBean collectAppendBean = new Gson().fromJson(response,
                                CollectAppendBean.class);
                        // Code 1 gives the same collected look that showCollectList sets; any
                        // other code shows the server's message and leaves the row enabled.
                        if (collectAppendBean.getCode() == 1) {
                            ivCollectionState.setImageResource(R.mipmap.already_collected);
                            tvCollectionState.setText("已收藏");
                            llCollectionState.setEnabled(false);
                        } else {
                            ToastUtil.showLong(mContext, collectAppendBean.getMessage());
                        }
                    } catch (Exception e) {
                        // A parse failure on this path is only printed, with no toast.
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
