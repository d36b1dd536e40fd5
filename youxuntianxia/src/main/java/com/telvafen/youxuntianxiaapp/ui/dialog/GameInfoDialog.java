/*
 * Shows a full-width bottom sheet for one game. It loads a news list, a list of gift-pack types
 * and the game's details from the server, and every POST carries the cached user id and token.
 * onCreateView inflates the layout and binds every view field; the code in onCreate after
 * super.onCreate relies on those fields. onCreate then sets up both lists, fires three requests
 * and links the lists' scrolling, and setUiBeforShow wires the click handlers. The shortcut and
 * share actions read the game details stored by getGameInfo, and sharing also needs the link from
 * getShareLink.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.NewsInfoActivity;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.bean.GetGameInfoBean;
import com.telvafen.youxuntianxiaapp.bean.GetGiftBagBean;
import com.telvafen.youxuntianxiaapp.bean.InfomationListBean;
import com.telvafen.youxuntianxiaapp.bean.ShareLinkBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.reciever.ShortcutsReciever;
import com.telvafen.youxuntianxiaapp.ui.view.DividerItemDecoration;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 点击游戏资讯
 */
public class GameInfoDialog extends BottomBaseDialog<GameInfoDialog> {
    /**
     * Used for inflating, toasts, Glide, starting activities and system services; it is the same
     * context passed to the superclass.
     */
    private Context mContext;
    public static final String TAG = "GameInfoDialog";
    private CircleImageView iv_dialog_game_info_logo; // 头像
    private TextView tv_dialog_game_info_name; // 用户名
    private TextView tv_dialog_game_info_funds_value; // 账号
    private LinearLayout ll_dialog_game_info_refresh; // 刷新
    private LinearLayout ll_dialog_game_info_save_local;// 保存游戏到桌面
    private LinearLayout ll_dialog_game_info_share; // 分享
    private LinearLayout ll_dialog_game_info_out; // 当前方法的退出
    private RecyclerView rv_dialog_game_info_news_list; // 资讯列表
    private RecyclerView rv_dialog_game_info_gift_list; // 礼包列表
    private TextView tv_kf_qq;
    private LinearLayout llNewsListVisibility;// 新闻列表
    private LinearLayout llGiftListVisibility;// 礼包列表
    /**
     * These divider views are hidden together with their sections when a list comes back empty.
     */
    private View vNewsListVisibility;// 隐藏新闻列表
    private View vGiftListVisibility;// 隐藏礼包列表

    /**
     * Sent as the "gameid" parameter by the news, gift-type, share-link and game-info requests.
     */
    private String mGameId;
    /**
     * 当前游戏名称
     */
    private String subject;
    /**
     * 当前游戏logo
     */
    private String icon;

    /**
     * Shared by showInfomationList, showGameType and getGiftBag, each of which overwrites it
     * before posting; getShareLink and getGameInfo use a local variable instead.
     */
    private String mUrl; // 请求网址连接
    private String description;
    /**
     * Replaced by the server's list on each successful news reply; the adapter shows only its
     * first num entries.
     */
    private List<InfomationListBean.ResponseBean> mInfomationListBean = new ArrayList<>(); // 资讯实体类
    private CommonAdapter<InfomationListBean.ResponseBean> mCommonAdapter; // 资讯item
    /**
     * Replaced by the server's list on each successful gift-type reply and handed directly to a
     * new adapter.
     */
    private List<GameTypeBean.ResponseBean> mGameTypeBean = new ArrayList<>(); // 礼包实体类
    private CommonAdapter<GameTypeBean.ResponseBean> mGameTypeBeanCommonAdapter; // 礼包item
    /**
     * The runtime permission request in the save-to-desktop handler goes through this Activity.
     */
    private Activity mActivity;
    private final static int REQUEST_CODE_CAMMER = 0x0000;
    private final static int REQUEST_CODE_GALLERY = 0x0001; // 请求相册
    private ImageLoader mImageLoader;
    private FunctionConfig mFunctionConfig;
    /**
     * Set in the news reply to 3 when more than two items arrive, otherwise to the item count;
     * showData uses it as the subList end.
     */
    private int num;// 新闻条数

    /**
     * Only stores its arguments; no request is made until onCreate.
     */
    public GameInfoDialog(Context context, String gameId, Activity activity) {
        super(context);
        this.mContext = context;
        this.mGameId = gameId;
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The RecyclerView fields used below are assigned only in onCreateView, so super.onCreate
        // must already have run that method, or they would be null here.
        super.onCreate(savedInstanceState);
        rv_dialog_game_info_news_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_dialog_game_info_gift_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the gift list gets a vertical divider between rows.
        rv_dialog_game_info_gift_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL)); // 设置分割线
        // The three requests run in parallel and may complete in any order; each callback touches
        // only its own section or field.
        showInfomationList(); // 资讯列表
        showGameType(); // 显示礼包列表
        getGameInfo(); // 得到当前游戏的信息
        syncScroll(rv_dialog_game_info_news_list, rv_dialog_game_info_gift_list); // 资讯列表和礼包列表同步滚动

        // 触摸礼包列表时让资讯列表跟随滚动
        rv_dialog_game_info_gift_list.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            int mLastY; //上一次触摸屏幕停留的Y坐标

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                Log.d("debug", "LEFT: onInterceptTouchEvent");
                // Forwards the event to onTouchEvent only when this list is idle, so a touch that
                // stops a running fling does not attach the listener again. Returning false leaves
                // the RecyclerView to handle the gesture itself.
                Boolean ret = rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                if (!ret)
                    onTouchEvent(rv, e);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                Log.d("debug", "LEFT: onTouchEvent");
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //如果另一个列表没有在滚动的才处理该列表的滚动监听
                        if (rv_dialog_game_info_news_list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            // Remembers scrollY at touch-down so ACTION_UP can tell whether the
                            // view's offset moved.
                            mLastY = rv.getScrollY();
                            // mLeftOSL detaches itself once the gift list returns to idle, through
                            // SelfRemovingOnScrollListener.
                            rv.addOnScrollListener(mLeftOSL);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // If the offset is unchanged at touch-up, the listener is detached at
                        // once. Without this, a listener from a tap with no scroll would stay
                        // attached.
                        if (rv.getScrollY() == mLastY) {
                            rv.removeOnScrollListener(mLeftOSL);
                        }
                        break;
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                Log.d("debug", "LEFT: onRequestDisallowInterceptTouchEvent");
            }

        });
        // Mirror of the gift-list listener: a touch-down on the news list while the gift list is
        // idle attaches mRightOSL, which copies news-list scrolls onto the gift list.
        rv_dialog_game_info_news_list.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            int mLastY; //上一次触摸屏幕停留的Y坐标

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                Log.d("debug", "RIGHT: onInterceptTouchEvent");
                // Same rule as for the gift list: only an idle list passes the event on, and
                // returning false keeps normal RecyclerView handling.
                Boolean ret = rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                if (!ret)
                    onTouchEvent(rv, e);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                Log.d("debug", "RIGHT: onTouchEvent");
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //如果另一个列表没有在滚动的才处理该列表的滚动监听
                        if (rv_dialog_game_info_gift_list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            mLastY = rv.getScrollY();
                            rv.addOnScrollListener(mRightOSL);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // No break follows this case, which changes nothing because it is the last
                        // case of the switch.
                        if (rv.getScrollY() == mLastY) {
                            rv.removeOnScrollListener(mRightOSL);
                        }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                Log.d("debug", "RIGHT: onRequestDisallowInterceptTouchEvent");
            }
        });
    }

    @Override
    public View onCreateView() {
        // A scale of 1f makes the dialog span the full screen width.
        widthScale(1f); // 传递一个像屏幕的宽度有占多少点的参数 ，根据自己设置宽度
        showAnim(new ZoomInBottomEnter());
        // Every view field is assigned here, before onCreate and setUiBeforShow use them.
        View inflate = View.inflate(mContext, R.layout.dialog_game_info, null);
        iv_dialog_game_info_logo = inflate.findViewById(R.id.iv_dialog_game_info_logo);
        tv_dialog_game_info_name = inflate.findViewById(R.id.tv_dialog_game_info_name);
        tv_dialog_game_info_funds_value = inflate.findViewById(R.id.tv_dialog_game_info_funds_value);
        ll_dialog_game_info_refresh = inflate.findViewById(R.id.ll_dialog_game_info_refresh);
        ll_dialog_game_info_save_local = inflate.findViewById(R.id.ll_dialog_game_info_save_local);
        ll_dialog_game_info_share = inflate.findViewById(R.id.ll_dialog_game_info_share);
        ll_dialog_game_info_out = inflate.findViewById(R.id.ll_dialog_game_info_out);
        rv_dialog_game_info_news_list = inflate.findViewById(R.id.rv_dialog_game_info_news_list);
        rv_dialog_game_info_gift_list = inflate.findViewById(R.id.rv_dialog_game_info_gift_list);
        tv_kf_qq = inflate.findViewById(R.id.tv_kf_qq);
        llNewsListVisibility = (LinearLayout) inflate.findViewById(R.id.ll_news_list_visibility);
        llGiftListVisibility = (LinearLayout) inflate.findViewById(R.id.ll_gift_list_visibility);
        vNewsListVisibility = inflate.findViewById(R.id.v_news_list_visibility);
        vGiftListVisibility = inflate.findViewById(R.id.v_gift_list_visibility);

        // A fixed size lets the lists skip a full relayout when their content changes. Disabling
        // nested scrolling stops them handing scroll to a parent, so their own scroll events drive
        // the syncing.
        rv_dialog_game_info_news_list.setHasFixedSize(true);
        rv_dialog_game_info_gift_list.setHasFixedSize(true);
        rv_dialog_game_info_news_list.setNestedScrollingEnabled(false);
        rv_dialog_game_info_gift_list.setNestedScrollingEnabled(false);
        // Name, account and photo come from SpCache and are set only once, when the view is built.
        tv_dialog_game_info_name.setText(SpCache.getUserName());
        tv_dialog_game_info_funds_value.setText("账号：" + SpCache.getUserAccount());

        // 显示图片
        if (TextUtils.isEmpty(SpCache.getUserPhoto())) {
            iv_dialog_game_info_logo.setImageResource(R.mipmap.default_img);
        } else {
            Glide.with(mContext).load(SpCache.getUserPhoto()).into(iv_dialog_game_info_logo);
        }
        return inflate;
    }

    /**
     * 资讯列表和礼包列表同步滚动
     *
     * @param rlvLeft  左边要滚动的列表
     * @param rlvRight 右边要滚动的列表
     */
    private void syncScroll(final RecyclerView rlvLeft, final RecyclerView rlvRight) {
        // Each listener copies its list's scroll delta to the other list only while the source is
        // dragging or settling. A scrollBy on the idle partner fires the partner's onScrolled, but
        // the partner's state stays idle, so the copy is not echoed back. Example: dragging the
        // news list 30 px calls scrollBy(0, 30) on the gift list, and nothing returns.
        rlvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rlvRight.scrollBy(dx, dy);
                }
            }
        });
        rlvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rlvLeft.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Every click handler is attached here, on views that onCreateView has already bound.
     */
    @Override
    public void setUiBeforShow() {
        // 当前方法刷新WebView
        ll_dialog_game_info_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the string on the simple EventBus with tag "reloadWebview", so only
                // subscribers for that tag receive it; then the dialog closes.
                EventBus.getDefault().post("reloadWebview", "reloadWebview");
                dismiss();
            }
        });
        // 保存游戏到本地
        ll_dialog_game_info_save_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mGetGameInfoBean is set only by getGameInfo's reply. A tap before that reply
                // arrives, or after a reply that failed to parse, shows the server-error toast.
                if (mGetGameInfoBean != null) {

                    // Runtime permissions start at API 23, the first level above LOLLIPOP_MR1;
                    // lower levels go straight to addShortCut.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Log.d(TAG, "trace2222");
                        if (ContextCompat.checkSelfPermission(mContext, "com.android.launcher.permission.INSTALL_SHORTCUT") != PackageManager.PERMISSION_GRANTED) {
                            //没有创建快捷方式的权限，先申请
                            Log.d(TAG, "trace3333");
                            // Only the request is made here, with code 0x17, and the result goes
                            // to the activity's onRequestPermissionsResult. This click path
                            // creates no shortcut itself.
                            ActivityCompat.requestPermissions(mActivity, new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT"}, 0x17);
                        } else {
                            Log.d(TAG, "trace4444");
                            //添加快捷方式
                            addShortCut(mGetGameInfoBean.getGameid() + "", mGetGameInfoBean.getSubject());
                        }
                    } else {
                        Log.d(TAG, "trace5555");
                        addShortCut(mGetGameInfoBean.getGameid() + "", mGetGameInfoBean.getSubject());
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }
        });
        // 分享
        ll_dialog_game_info_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the server's link first; getShareLink opens the share sheet only
                // after a successful reply.
                getShareLink();
            }
        });
        // 当前方法的退出
        ll_dialog_game_info_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the "GameInfoDialogOut" event is posted, so
                // subscribers react while it is already closing.
                dismiss();
                EventBus.getDefault().post("GameInfoDialogOut", "PlayGameActivity");
            }
        });
        iv_dialog_game_info_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_kf_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Removes every non-digit character, so a label such as "QQ: 123 456" puts
                // "123456" on the clipboard.
                String regEx = "[^0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(tv_kf_qq.getText().toString().trim());
                System.out.println(m.replaceAll("").trim());
                cmb.setText(m.replaceAll("").trim());
                ToastUtil.showLong(mContext, "复制QQ成功");
            }
        });
    }

    /**
     * 资讯列表
     */
    private void showInfomationList() {
        // Posts gameid, uid and token; the reply fills only the news section.
        mUrl = "https://api.gameportal.example/index/information/list";// 新闻资讯
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("gameid", mGameId)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a toast and leaves the news list empty; the
                        // request is not retried.
                        Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 获取资讯列表返回的数据" + response);
                        if (!TextUtils.isEmpty(response)) {

                            try {
                                InfomationListBean infomationListBean = new Gson().fromJson(response, InfomationListBean.class);
                                // Code 1 marks success. Any other code shows the server's message
                                // and leaves the list as it was.
                                if (infomationListBean.getCode() == 1) {
                                    mInfomationListBean = infomationListBean.getResponse();
                                    // Chooses how many items to show. More than two items shows
                                    // three (a reply of 7 shows 3); none hides the news section
                                    // and its divider view; one or two shows that many.
                                    if (mInfomationListBean.size() > 2) {
                                        num = 3;
                                        showData();
                                    } else if (mInfomationListBean.size() < 1) {
                                        num = 3;
                                        //若没有消息就把链接去掉
                                        llNewsListVisibility.setVisibility(View.GONE);
                                        vNewsListVisibility.setVisibility(View.GONE);
                                    } else {
                                        num = mInfomationListBean.size();
                                        showData();
                                    }
                                } else {
                                    ToastUtil.showLong(mContext, infomationListBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty body is treated as a server failure.
                            ToastUtil.showLong(mContext, "服务器异常");
                        }
                    }
                });
    }

    /**
     * *
     * 资讯列表
     */
    private void showData() {
        // Builds a new adapter over a subList view of the first num items, so each call replaces
        // the previous adapter.
        mCommonAdapter = new CommonAdapter<InfomationListBean.ResponseBean>(mContext, R.layout.item_news_info, mInfomationListBean.subList(0, this.num)) {

            @Override
            protected void convert(ViewHolder holder, InfomationListBean.ResponseBean responseBean, int position) {

                LinearLayout ll_news_info = holder.getView(R.id.ll_news_info);
                //新闻主题
                TextView tv_news_info = holder.getView(R.id.tv_news_info);
                //新闻时间
                TextView tv_add_time = holder.getView(R.id.tv_add_time);
                tv_news_info.setText(responseBean.getSubject());
                String str = responseBean.getAddtime();
                // Drops the first five characters of the add time before display; a value shorter
                // than five characters throws inside convert.
                tv_add_time.setText(str.substring(5, str.length()));
                // 得到当前资讯的概述
                description = responseBean.getDescription();
                // 点击当前资讯的主题，把当前资讯id传递过去，展示数据
                ll_news_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The id travels as a String, and "yes" tells NewsInfoActivity it was
                        // opened from the game screen rather than from the news list.
                        bundle.putString("informationid", "" + responseBean.getInformationid());
                        bundle.putString("isStartGame", "yes");// yes,表示从游戏界面点进去，no表示从列表界面直接点击进入
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewsInfoActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        };

        rv_dialog_game_info_news_list.setAdapter(mCommonAdapter);
    }

    /**
     * 显示礼包列表
     */
    private void showGameType() {
        // Same request shape as the news list; the reply decides whether the gift section is
        // shown.
        mUrl = "https://api.gameportal.example/index/giftbag/type";// 游戏礼包类型
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("gameid", mGameId)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "onResponse: 获取礼包类型返回的数据" + response);
                        if (!TextUtils.isEmpty(response)) {

                            try {
                                GameTypeBean gameTypeBean = new Gson().fromJson(response, GameTypeBean.class);
                                if (gameTypeBean.getCode() == 1) {
                                    mGameTypeBean = gameTypeBean.getResponse();
                                    // An empty list hides the gift section and its divider view;
                                    // unlike the news list, the number of rows is not capped.
                                    if (mGameTypeBean.size() < 1) {
                                        //若没有礼包就把链接去掉
                                        llGiftListVisibility.setVisibility(View.GONE);
                                        vGiftListVisibility.setVisibility(View.GONE);
                                    } else {
                                        // Built over the whole list. Each reply creates a fresh
                                        // adapter, and this is how getGiftBag's refresh redraws
                                        // the rows.
                                        mGameTypeBeanCommonAdapter = new CommonAdapter<GameTypeBean.ResponseBean>(mContext, R.layout.item_gift_b, mGameTypeBean) {

                                            @Override
                                            protected void convert(ViewHolder holder, GameTypeBean.ResponseBean responseBean, int position) {

                                                LinearLayout ll_get_gift = holder.getView(R.id.ll_get_gift);
                                                TextView tv_gift_name = holder.getView(R.id.tv_gift_name);
                                                TextView tv_gift_content = holder.getView(R.id.tv_gift_content);
                                                TextView tv_view_gift = holder.getView(R.id.tv_view_gift);
                                                // Every bound row overwrites these fields, so they
                                                // hold the values of the last row bound.
                                                subject = responseBean.getSubject();
                                                icon = responseBean.getIcon();
                                                tv_gift_name.setText(responseBean.getName());
                                                tv_gift_content.setText(responseBean.getContent());
                                                // An isget of 1 shows the view-gift text and hides
                                                // the claim button, and 0 does the reverse. Any
                                                // other value changes neither, so a recycled row
                                                // keeps its previous visibility.
                                                if (responseBean.getIsget() == 1) {
                                                    // 已领取
                                                    tv_view_gift.setVisibility(View.VISIBLE);
                                                    ll_get_gift.setVisibility(View.GONE);
                                                    // 查看礼包
                                                    tv_view_gift.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Viewing and claiming call the same endpoint;
                                                            // either way the server's reply is shown in a
                                                            // GiftDialog.
                                                            getGiftBag("" + responseBean.getGiftbagtypeid(), "" + responseBean.getGameid());
                                                        }
                                                    });
                                                } else if (responseBean.getIsget() == 0) {
                                                    // 未领取
                                                    tv_view_gift.setVisibility(View.GONE);
                                                    ll_get_gift.setVisibility(View.VISIBLE);
                                                    // 点击领取
                                                    ll_get_gift.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            getGiftBag("" + responseBean.getGiftbagtypeid(), "" + responseBean.getGameid());
                                                        }
                                                    });
                                                }
                                            }
                                        };
                                        rv_dialog_game_info_gift_list.setAdapter(mGameTypeBeanCommonAdapter);
                                    }
                                } else {
                                    ToastUtil.showLong(mContext, gameTypeBean.getMessage());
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
                        // Adds nothing beyond the superclass call.
                        super.onAfter(id);
                    }
                });
    }

    /**
     * 得到礼包
     */
    private void getGiftBag(String giftbagtypeid, final String gameId) {
        // Posts uid, token and giftbagtypeid; gameId is not sent to the server and is only handed
        // on to GiftDialog.
        mUrl = "https://api.gameportal.example/member/giftbag";// 礼包
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("giftbagtypeid", giftbagtypeid)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the string resource's message, and the gift list
                        // is not refreshed.
                        ToastUtil.showLong(mContext, mContext.getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取礼包返回的数据" + response);
                                GetGiftBagBean getGiftBagBean = new Gson().fromJson(response, GetGiftBagBean.class);
                                if (getGiftBagBean.getCode() == 1) {
                                    // 刷新列表
                                    showGameType();
                                    GetGiftBagBean.ResponseBean bean = getGiftBagBean.getResponse();
                                    // Name, content, code and info from the reply are passed on
                                    // together with the game id and "yes".
                                    GiftDialog giftDialog = new GiftDialog(mContext, bean.getName(), bean.getContent(), bean.getCode(), bean.getInfo(), gameId, "yes");
                                    // Only the gift dialog's own controls close it, not a tap
                                    // outside.
                                    giftDialog.setCanceledOnTouchOutside(false);
                                    giftDialog.show();
                                } else {
                                    ToastUtil.showLong(mContext, getGiftBagBean.getMessage());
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
     * 分享当前游戏
     */
    private void showShare() {
        // This is called only from getShareLink's success path. It reads mGetGameInfoBean and
        // shareLinkBean directly, so both must already hold server data.
        Log.d(TAG, "获取游戏分享链接---getSharesubject" + mGetGameInfoBean.getSharesubject());
        OnekeyShare oks = new OnekeyShare();
        Log.d(TAG, "获取游戏分享链接---OnekeyShare");
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        Log.d(TAG, "获取游戏分享链接---disableSSOWhenAuthorize");
        // title标题，印象笔记、邮箱、信息、微信、朋友圈、QQ和QQ空间使用
        Log.d(TAG, "获取游戏分享链接---getSharesubject" + mGetGameInfoBean.getSharesubject());
        oks.setTitle(mGetGameInfoBean.getSharesubject());
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本，所有平台都需要这个字段
        Log.d(TAG, "获取游戏分享链接---getShareinfo" + mGetGameInfoBean.getShareinfo());
        oks.setText(mGetGameInfoBean.getShareinfo());
        // 服务器分享地址
        oks.setUrl(shareLinkBean.getResponse().getUrl());
        oks.setComment("我是测试评论文本");
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setSiteUrl(shareLinkBean.getResponse().getUrl());
        // The image is the icon URL from the game-info reply.
        oks.setImageUrl(mGetGameInfoBean.getIcon());
        // Each outcome of the platform action only shows a toast; nothing else in the dialog
        // changes.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                ToastUtil.showLong(mContext, "分享成功");
                Log.d(TAG, "返回的数据分享成功22");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.d(TAG, "返回的数据分享失败22");
                ToastUtil.showLong(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.d(TAG, "返回的数据分享取消22");
                ToastUtil.showLong(mContext, "分享取消");
            }
        });

        oks.show(mContext);
    }

    // 获取分享链接
    private ShareLinkBean shareLinkBean;

    /**
     * Posts uid, token and gameid. On code 1 it hands control to showShare; other codes show the
     * server's message.
     */
    private void getShareLink() {
        String mUrl = "https://api.gameportal.example/index/game/share/link";// 分享链接
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", mGameId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, mContext.getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取游戏分享链接" + response);
                                // Stored in the field before the code check, because showShare
                                // reads the URL from it.
                                shareLinkBean = new Gson().fromJson(response, ShareLinkBean.class);
                                if (shareLinkBean.getCode() == 1) {
                                    Log.d(TAG, "获取游戏分享链接---进来");
                                    showShare();
                                } else {
                                    ToastUtil.showLong(mContext, shareLinkBean.getMessage());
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
     * 创建快捷方式
     */
    private void createShortCut(String gameId, String GameName) {
        //创建快捷方式意图
        Intent shortcutIntent = new Intent();
        // The gameId extra and the explicit component open GameDetailsActivity in this app when
        // the shortcut is tapped.
        shortcutIntent.putExtra("gameId", gameId);
        shortcutIntent.setComponent(new ComponentName("com.telvafen.youxuntianxiaapp", "com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity"));
        // NEW_TASK lets the target start as its own task when launched from outside the app, and
        // EXCLUDE_FROM_RECENTS keeps that launch out of the recents list.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // addShortCut calls this method only below API 26, so on that path the broadcast branch
        // runs. On 26 and up this branch sets one dynamic shortcut with the fixed id "id1",
        // replacing any dynamic shortcuts already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "onResponse: 获取资讯列表返回的数据----11111");
            //8.0系统
            ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
            ShortcutInfo shortcut = new ShortcutInfo.Builder(mContext, "id1")
                    .setShortLabel("Web site")
                    .setLongLabel("Open the web site")
                    .setIcon(Icon.createWithResource(mContext, R.mipmap.ic_launcher))
                    .setIntent(shortcutIntent)
                    .build();
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut));
        } else {
            // Below API 26 the shortcut is requested by broadcasting the launcher's install action
            // with icon, target-intent and name extras; the launcher decides whether it appears.
            Log.d(TAG, "onResponse: 获取资讯列表返回的数据----22222");
            //其余版本
            Intent resultIntent = new Intent();
            //快捷方式的图标
            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(mContext, R.mipmap.syj_logo));
            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                    shortcutIntent);
            resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, GameName);
            resultIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            mContext.sendBroadcast(resultIntent);
        }
    }

    /**
     * 创建快捷方式
     *
     * @param gameId
     */
    public void addShortCut(String gameId, String GameName) {
        // The game id doubles as the shortcut id, so a repeated request targets the same pinned
        // shortcut.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "onResponse: 获取资讯列表返回的数据----33333");
            ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
            // Scans the pinned shortcuts for this id. A disabled match ends the method without a
            // request; an enabled match only stops the scan, and the pin request is still made.
            List<ShortcutInfo> infos = shortcutManager.getPinnedShortcuts();
            // 已固定的同id快捷方式被禁用时不再请求
            for (int i = 0; i < infos.size(); i++) {
                ShortcutInfo info = infos.get(i);
                if (info.getId().equals(gameId)) {
                    if (!info.isEnabled()) {
                        return;
                    } else {
                        break;
                    }
                }
            }
            //判断当前launcher是否支持创建固定快捷方式
            if (shortcutManager.isRequestPinShortcutSupported()) {
                Log.d(TAG, "onResponse: 获取资讯列表返回的数据----44444");
                // ACTION_MAIN with CATEGORY_LAUNCHER plus the explicit component makes the
                // shortcut start GameDetailsActivity with the gameId extra.
                Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                shortcutIntent.putExtra("gameId", gameId);
                shortcutIntent.setComponent(new ComponentName("com.telvafen.youxuntianxiaapp", "com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity"));
                shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                //创建快捷方式对象
                ShortcutInfo info = new ShortcutInfo.Builder(mContext, gameId)
                        .setIcon(Icon.createWithResource(mContext, R.mipmap.syj_logo))
                        .setShortLabel(GameName)
                        .setIntent(shortcutIntent)
                        .build();
                //创建广播接收器接收快捷方式创建结果
                Intent reIn = new Intent(mContext, ShortcutsReciever.class);
                reIn.setAction("com.telvafen.youxuntianxiaapp.reciever.ShortcutsReciever");
                // With request code 0 and FLAG_UPDATE_CURRENT, every request shares one
                // PendingIntent, updated with the latest intent.
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(mContext, 0, reIn, PendingIntent.FLAG_UPDATE_CURRENT);
                //请求创建快捷方式
                shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
            }
        } else {
            Log.d(TAG, "onResponse: 获取资讯列表返回的数据----55555");
            createShortCut(gameId, GameName);
        }
    }

    /**
     * 获取单一游戏信息
     */
    private GetGameInfoBean.ResponseBean mGetGameInfoBean;

    /**
     * Fetches the game's details into mGetGameInfoBean, which the shortcut and share actions read.
     */
    private void getGameInfo() {
        String mUrl = "https://api.gameportal.example/index/game/info";// 单游戏
        OkHttpUtils.post()
                .url(mUrl)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .addParams("gameid", mGameId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mContext, mContext.getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取单一游戏数据返回的数据" + response);
                                GetGameInfoBean getGameInfoBean = new Gson().fromJson(response, GetGameInfoBean.class);
                                // The response is stored before the code is checked, so a reply
                                // with a code other than 1 still replaces the field with whatever
                                // it carries.
                                mGetGameInfoBean = getGameInfoBean.getResponse();
                                if (getGameInfoBean.getCode() != 1) {
                                    ToastUtil.showLong(mContext, getGameInfoBean.getMessage());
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
     * A scroll listener that detaches itself as soon as its list reaches SCROLL_STATE_IDLE. The
     * method is final, so subclasses keep that rule and override only onScrolled.
     */
    public class SelfRemovingOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE)
                recyclerView.removeOnScrollListener(this);
        }
    }

    /**
     * Attached to the gift list on touch; copies each gift-list scroll delta to the news list
     * until the gift list goes idle.
     */
    private final RecyclerView.OnScrollListener mLeftOSL = new SelfRemovingOnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            rv_dialog_game_info_news_list.scrollBy(dx, dy);
        }
    };
    /**
     * Attached to the news list on touch; copies each news-list scroll delta to the gift list
     * until the news list goes idle.
     */
    private final RecyclerView.OnScrollListener mRightOSL = new SelfRemovingOnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            rv_dialog_game_info_gift_list.scrollBy(dx, dy);
        }
    };

}
