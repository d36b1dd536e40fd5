/*
 * Shows a list of scanned game URLs, read from the server when the stored login state is true and
 * from a local store otherwise. When logged in, each load first fetches the server list, then
 * uploads every locally stored record through scanAppend, and each successful upload fetches the
 * server list again. Tapping a row asks the server whether the URL belongs to a known game and
 * opens SweepResultActivity or AddCollectionActivity accordingly. The delete button removes the
 * record on the server or locally. All requests use OkHttpUtils with the user id and token from
 * SpCache, and all of them write the shared mUrl field.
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
import com.telvafen.youxuntianxiaapp.bean.CheckurlBean;
import com.telvafen.youxuntianxiaapp.bean.GameScanBean;
import com.telvafen.youxuntianxiaapp.bean.ScanAppendBean;
import com.telvafen.youxuntianxiaapp.bean.ScanDeleteBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.ui.SwipeMenu;
import com.telvafen.youxuntianxiaapp.ui.dialog.QrCodeDialog;
import com.telvafen.youxuntianxiaapp.ui.view.DividerItemDecoration;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineSweepCodeRecordActivity extends MyBaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.rv_sweep_code_record_list)
    RecyclerView rvSweepCodeRecordList;
    /**
     * Set by showData; the row delete handlers read it, so it holds the login state at the last
     * load rather than at the time of the click.
     */
    private boolean isLogin;
    private CommonAdapter<GameScanBean.ResponseBean> mCommonAdapter;
    /**
     * Overwritten by each request method just before it builds its request, so it holds only the
     * most recent endpoint.
     */
    private String mUrl;
    private List<GameScanBean.ResponseBean> list;
    /**
     * Shared by all rows: convert overwrites it for each bound row, so it holds the subject text
     * of whichever row was bound last.
     */
    private String title;
    private SQLOperateImpl sqlOperateImpl;
    /**
     * Read from the intent; only the exact string "yes" opens the QR code dialog.
     */
    private String isAdd;

    /**
     * Replaced as a whole by the server's list on each successful fetch; it is never merged with
     * the previous list.
     */
    private List<GameScanBean.ResponseBean> mGameScanBean = new ArrayList<>();
    public static final String TAG = "MineSweepCodeRecord";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sweep_code_record;
    }

    @Override
    protected void findById() {
        // Paired with the unregister in onDestroy; the QrCodeDialog and showGameScan subscribers
        // depend on it.
        EventBus.getDefault().register(this);
        rvSweepCodeRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvSweepCodeRecordList.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("扫码记录");
        if (getIntent() != null) {
            isAdd = getIntent().getStringExtra("isAdd");
            showDialog();
        }
    }

    private void showDialog() {
        // The constant-first equals returns false for a missing extra (null isAdd) instead of
        // throwing.
        if ("yes".equals(isAdd)) {
            QrCodeDialog qrCodeDialog = new QrCodeDialog(MineSweepCodeRecordActivity.this);
            // The QR dialog cannot be dismissed by touching outside it.
            qrCodeDialog.setCanceledOnTouchOutside(false);
            qrCodeDialog.show();
        }
    }

    @Override
    protected void loadData() {
        showData();
    }

    /**
     * Chooses the data source by the stored login state; both loadData and the showGameScan event
     * go through here.
     */
    private void showData() {
        isLogin = SpCache.getBoolean("login_state", false);
        // A new SQLOperateImpl is created on every call, including each reload triggered by the
        // showGameScan event.
        sqlOperateImpl = new SQLOperateImpl(mContext);
        //扫码添加记录
        if (isLogin) {
            // The server list request is sent before the local rows are uploaded, and each
            // successful append then fetches the list again, so N local rows can lead to N+1 list
            // requests.
            showGameScan();

            // Local rows are not removed here, so any that are still stored are sent again on each
            // logged-in call of showData.
            if (sqlOperateImpl.find().size() > 0) {
                List<GameScanBean.ResponseBean> list = sqlOperateImpl.find();
                for (int i = 0; i < list.size(); i++) {

                    if (!list.get(i).getUrl().contains("http://") && !list.get(i).getUrl().contains("https://")) {
                        scanAppend(list.get(i).getSubject(), "http://" + list.get(i).getUrl(), list.get(i).getAddtype() + "");
                    } else {
                        scanAppend(list.get(i).getSubject(), list.get(i).getUrl(), list.get(i).getAddtype() + "");
                    }

                }
            }


        } else {

            // When logged out, only the local store is shown and no network call is made.
            showGameScanLocal();


        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //扫码列表
    private void showGameScan() {

        Log.d(TAG, "onResponse: 获取扫码列表返回的数据----1111****");


        // Posts only uid and token; the reply is parsed as a GameScanBean.
        mUrl = "https://api.scanrecord.example/member/game/scan";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The progress dialog shown in onBefore is dismissed in onAfter when the
                        // request ends.
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 获取扫码列表返回的数据" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                GameScanBean gameScanBean = new Gson().fromJson(response, GameScanBean.class);
                                // Code 1 means success: the returned list replaces mGameScanBean
                                // and a new adapter is built from it. Any other code shows the
                                // server's message. A parse failure is only printed, so the
                                // previous list stays on screen.
                                if (gameScanBean.getCode() == 1) {
                                    mGameScanBean = gameScanBean.getResponse();
                                    showList(mGameScanBean);


                                } else {
                                    ToastUtil.showLong(mContext, gameScanBean.getMessage());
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


    //本地列表
    private void showGameScanLocal() {
        Log.d(TAG, "onResponse: 获取扫码列表返回的数据----2222*****");
        // Reads the whole local store each time; this method is also called after a local delete
        // to redraw the list.
        list = sqlOperateImpl.find();
        showList(list);

    }

    /**
     * Creates a fresh adapter over the given list and installs it, so each refresh replaces the
     * previous adapter instead of notifying it of changes.
     */
    private void showList(final List<GameScanBean.ResponseBean> list) {
        mCommonAdapter = new CommonAdapter<GameScanBean.ResponseBean>(mContext,
                R.layout.item_game_scan, list) {

            @Override
            protected void convert(ViewHolder holder, final GameScanBean.ResponseBean responseBean, int position) {
                LinearLayout ll_item_game_scan = holder.getView(R.id.ll_item_game_scan);
                TextView tv_game_scan_title = holder.getView(R.id.tv_game_scan_title);
                TextView tv_game_scan_url = holder.getView(R.id.tv_game_scan_url);
                tv_game_scan_url.setText(responseBean.getUrl());
                title = responseBean.getSubject();
                //判断标题是否为空
                if (TextUtils.isEmpty(title)) {
                    title = "无";
                }
                tv_game_scan_title.setText(title);


                ll_item_game_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d(TAG, "onResponse: 获取扫码列表返回的数据----2222");

                        // Sends the row's URL unchanged, without the scheme prefixing that
                        // showData applies before uploads.
                        getCheckurl(responseBean.getUrl(), responseBean.getSubject());
                    }
                });

                holder.setOnClickListener(R.id.ll_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes any open swipe menu through SwipeMenu's static call before the
                        // row is removed.
                        SwipeMenu.closeMenu();

                        // When logged in, the record is deleted on the server by scanid, and
                        // matching local rows are removed on success. When logged out, it is
                        // deleted locally by URL and the local list is reloaded.
                        if (isLogin) {
                            scanDelete("" + responseBean.getScanid(), responseBean.getUrl());
                        } else {
                            sqlOperateImpl.delete(responseBean.getUrl());
                            showGameScanLocal();
                        }

                    }
                });

            }
        };

        rvSweepCodeRecordList.setAdapter(mCommonAdapter);
    }


    //扫码添加记录
    private void scanAppend(String title, String url, String addtype) {
        // Uploads one record, with its subject, URL and addtype as form fields alongside uid and
        // token. The call is asynchronous, so the loop in showData sends all uploads without
        // waiting for any reply.
        mUrl = "https://api.scanrecord.example/member/game/scan/append";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("subject", title)
                .addParams("url", url)
                .addParams("addtype", addtype)
                .build()
                .execute(new StringCallback() {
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
                                Log.d(TAG, "添加扫码记录返回的数据" + response);
                                ScanAppendBean scanAppendBean = new Gson().fromJson(response, ScanAppendBean.class);
                                // On code 1 the server list is fetched again, while any other code
                                // only shows the message. A parse exception also triggers a fetch,
                                // so the list is refreshed even when the reply cannot be read.
                                if (scanAppendBean.getCode() == 1) {
                                    Log.d(TAG, "添加成功返回的数据");
                                    showGameScan();

                                    //添加成功后展示列表数据


                                } else {
                                    ToastUtil.showLong(mContext, scanAppendBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showGameScan();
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

    //检查是否是本平台游戏
    private void getCheckurl(String url, String title) {
        // Asks the server about a tapped URL; the gameid in a code-1 reply picks the next screen.
        mUrl = "https://api.scanrecord.example/index/game/checkurl";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("url", url)
                .build()
                .execute(new StringCallback() {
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
                                Log.d(TAG, "检查是否是本平台游戏返回的数据" + response);
                                CheckurlBean checkurlBean = new Gson().fromJson(response, CheckurlBean.class);
                                if (checkurlBean.getCode() == 1) {
                                    // A gameid of 0 opens SweepResultActivity with only the URL.
                                    // Any other id opens AddCollectionActivity with the URL, the
                                    // title and the id as a string, so 42 is passed as "42".
                                    if (checkurlBean.getResponse().getGameid() == 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        startActivitys(SweepResultActivity.class, bundle);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", title);
                                        bundle.putString("gameId", checkurlBean.getResponse().getGameid() + "");
                                        startActivitys(AddCollectionActivity.class, bundle);
                                    }


                                } else {
                                    ToastUtil.showLong(mContext, checkurlBean.getMessage());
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


    //删除游戏扫码
    private void scanDelete(String id, final String url) {
        // On success the list is reloaded first and the local row with the same URL, or with it
        // less the "http://" that showData adds, is then deleted, so it is not appended again.
        mUrl = "https://api.scanrecord.example/member/game/scan/delete";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("scanid", id)
                .build()
                .execute(new StringCallback() {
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
                                Log.d(TAG, "删除游戏扫码返回的数据" + response);
                                ScanDeleteBean scanDeleteBean = new Gson().fromJson(response, ScanDeleteBean.class);
                                if (scanDeleteBean.getCode() == 1) {
                                    // The server list reload is started before the local deletes,
                                    // which run at once while the reload is still pending.
                                    showGameScan();
                                    sqlOperateImpl.delete(url);
                                    sqlOperateImpl.delete(url.replaceFirst("^http://", ""));
                                    Log.d(TAG, "删除游戏扫码返回的数据");


                                } else {
                                    ToastUtil.showLong(mContext, scanDeleteBean.getMessage());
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

    /**
     * A String event tagged "QrCodeDialog" closes this screen; its payload is unused.
     */
    @Subscriber(tag = "QrCodeDialog")
    private void out(String msg) {
        finish();
    }

    /**
     * This overload of showGameScan is reached only through EventBus. It reruns showData, which
     * re-reads the login state and, when logged in, fetches the list and uploads any local rows
     * again.
     */
    @Subscriber(tag = "showGameScan")
    private void showGameScan(String msg) {
        showData();
    }

    /**
     * Unregisters the subscription made in findById, so the event methods above stop receiving
     * events once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
