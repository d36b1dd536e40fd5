/*
 * Main screen of the app: four bottom tabs share one fragment container, and onCreate starts its
 * network requests. onCreate runs the version check and the game list request side by side and
 * selects no tab itself. The first tab shown comes from the game list callback, which uses the
 * server reply or, on failure, the list cached in the local database, or from onNewIntent. A
 * version check can lead to fetching the newest release, checking storage and camera permissions
 * and then showing an update dialog; the release bean is kept in a field across the permission
 * round trip. Each tab switch hides every fragment and then shows or adds one in a single
 * transaction. An install report with a pseudo device ID built from build properties is posted
 * when the stored install state is not "2".
 */
package com.telvafen.youxuntianxiaapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.activity.SweepActivity;
import com.telvafen.youxuntianxiaapp.base.BaseActivity;
import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.bean.VersionActiveBean;
import com.telvafen.youxuntianxiaapp.bean.VersionNewlyBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.fragment.GameGiftFragment;
import com.telvafen.youxuntianxiaapp.fragment.GameListFragment;
import com.telvafen.youxuntianxiaapp.fragment.HomeFragment;
import com.telvafen.youxuntianxiaapp.fragment.MineFragment;
import com.telvafen.youxuntianxiaapp.ui.dialog.VersionActiveDialog;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;

/**
 * App首页主页面
 */

public class HomeActivity extends BaseActivity {
    private static final String TAG = "HomeActivity";
    public static final int WRITE_EXTERNAL_STORAGE_RESULT_CODE = 123;

    //列表界面  兼  游戏主页界面
    private GameListFragment mGameListFragment;
    /**
     * Set in onCreate before any request starts; every transaction in setTabSelection comes from
     * it.
     */
    private FragmentManager mFragmentManager;

    //首页
    private HomeFragment mHomeFragment;


    //游戏礼包
    private GameGiftFragment mGameGiftFragment;

    //我的
    private MineFragment mMineFragment;

    /**
     * The view fields below are filled by ButterKnife.inject in onCreate and must not be read
     * before that. They are not private because ButterKnife assigns them from outside the class.
     */
    @InjectView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;

    @InjectView(R.id.btn_home_tab)
    Button btnHomeTab;

    @InjectView(R.id.btn_game_list_tab)
    Button btnGameListTab;

    @InjectView(R.id.btn_game_gift_tab)
    Button btnGameGiftTab;

    @InjectView(R.id.btn_mine_tab)
    Button btnMineTab;

    @InjectView(R.id.ll_buttom_tabs)
    LinearLayout llButtomTabs;

    @InjectView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * llNoWifi takes the place of the fragment container when the game list request fails and the
     * cache is empty. Clicking tvUpdateLoad calls getGameList again.
     */
    @InjectView(R.id.ll_no_wifi)
    LinearLayout llNoWifi;

    @InjectView(R.id.tv_update_load)
    TextView tvUpdateLoad;

    /**
     * Hold the last game list. gameListBean can also be built from the database cache after a
     * failed request, and it is the bean HomeFragment is created with.
     */
    private List<GameListBean.ResponseBean> responseBean;
    private GameListBean gameListBean;
    /**
     * Local store for the game list, rewritten after each successful reply and read back when the
     * request fails.
     */
    private SQLOperateImpl sqlOperateImpl;

    /**
     * Order matters: the layout and injection come first because the callbacks touch injected
     * views, and the database helper and fragment manager are set before the requests whose
     * callbacks use them. versionActive and getGameList run at the same time, and either may
     * finish first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        sqlOperateImpl = new SQLOperateImpl(this);
        mFragmentManager = getSupportFragmentManager();

        //检查App版本更新
        versionActive();

        //获取游戏列表数据
        getGameList();

        //APP安装完成后初次运行时上传一次统计
        if (SpCache.getInstallCountState().equals("2")) {
            // A stored install state of "2" only logs the pseudo ID; any other value logs it and
            // also sends the install report.
            Log.d(TAG, getUniquePsuedoID() + "----getUniquePsuedoID111111111111111111");
        } else {
            Log.d(TAG, getUniquePsuedoID() + "----getUniquePsuedoID22222222222222222");
            installCount();
        }
    }

    /**
     * 获取用于唯一标识的设备号
     */
    public static String getUniquePsuedoID() {
        // Builds an ID without any permission; on the same device, with the same build properties,
        // each call gives the same UUID. serial is assigned in both the try and the catch before
        // it is hashed.
        String serial = null;

        // Fifteen characters: "35" followed by one digit for each of the thirteen build
        // properties, the property's length mod 10. For example, a BOARD of length 12 adds '2' and
        // a BRAND of length 7 adds '7'. Devices whose thirteen lengths match give the same string.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 位
        // Logs the raw property values that the digits above come from.
        Log.d(TAG, Build.BOARD + "----Build.BOARD");
        Log.d(TAG, Build.BRAND + "----Build.BRAND");
        Log.d(TAG, Build.CPU_ABI + "----Build.CPU_ABI");
        Log.d(TAG, Build.DEVICE + "----Build.DEVICE");
        Log.d(TAG, Build.DISPLAY + "----Build.DISPLAY");
        Log.d(TAG, Build.HOST + "----Build.HOST");
        Log.d(TAG, Build.ID + "----Build.ID");
        Log.d(TAG, Build.MANUFACTURER + "----Build.MANUFACTURER");
        Log.d(TAG, Build.MODEL + "----Build.MODEL");
        Log.d(TAG, Build.PRODUCT + "----Build.PRODUCT");
        Log.d(TAG, Build.TAGS + "----Build.TAGS");
        Log.d(TAG, Build.TYPE + "----Build.TYPE");
        Log.d(TAG, Build.USER + "----Build.USER");

        // The UUID takes its high 64 bits from the hash of m_szDevIDShort and its low 64 bits from
        // the hash of serial; each int hash is sign-extended to a long. When the serial cannot be
        // read, the literal "serial" is hashed instead, so the result then depends only on
        // m_szDevIDShort.
        String uuid = null;

        try {
            // Build.SERIAL is read by reflection, so a missing field, an access failure or a null
            // value (toString on null) all land in the catch.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();

            //使用serial号
            uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

        } catch (Exception exception) {
            //serial需要一个初始化
            serial = "serial"; // 随便一个初始化
            //使用硬件信息拼凑出来的15位号码
            uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        }

        return uuid;
    }


    /**
     * 控制tab的text颜色变化_img
     */
    private void resetBtn(int index) {
        // Handles only indexes 0 to 3; any other index leaves all four buttons unchanged. The
        // chosen tab gets its "_c" drawable and colour 0XFFFEA509, and the other three get their
        // plain drawable and 0XFFBEBEBE. The drawable goes in the top slot, above the text. Each
        // branch sets all four buttons, so the result does not depend on the previous selection.
        if (index == 0) {
            Drawable myImage = getResources().getDrawable(R.mipmap.home_tab_c);
            btnHomeTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnHomeTab.setTextColor(0XFFFEA509);

            myImage = getResources().getDrawable(R.mipmap.home_game_list_tab);
            btnGameListTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameListTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_game_gift_tab);
            btnGameGiftTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameGiftTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_mine_tab);
            btnMineTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnMineTab.setTextColor(0XFFBEBEBE);
        } else if (index == 1) {
            Drawable myImage = getResources().getDrawable(R.mipmap.home_game_list_tab_c);
            btnGameListTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameListTab.setTextColor(0XFFFEA509);

            myImage = getResources().getDrawable(R.mipmap.home_tab);
            btnHomeTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnHomeTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_game_gift_tab);
            btnGameGiftTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameGiftTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_mine_tab);
            btnMineTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnMineTab.setTextColor(0XFFBEBEBE);
        } else if (index == 2) {
            Drawable myImage = getResources().getDrawable(R.mipmap.home_game_gift_tab_c);
            btnGameGiftTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameGiftTab.setTextColor(0XFFFEA509);

            myImage = getResources().getDrawable(R.mipmap.home_tab);
            btnHomeTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnHomeTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_game_list_tab);
            btnGameListTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameListTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_mine_tab);
            btnMineTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnMineTab.setTextColor(0XFFBEBEBE);
        } else if (index == 3) {
            Drawable myImage = getResources().getDrawable(R.mipmap.home_mine_tab_c);
            btnMineTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnMineTab.setTextColor(0XFFFEA509);

            myImage = getResources().getDrawable(R.mipmap.home_tab);
            btnHomeTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnHomeTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_game_list_tab);
            btnGameListTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameListTab.setTextColor(0XFFBEBEBE);

            myImage = getResources().getDrawable(R.mipmap.home_game_gift_tab);
            btnGameGiftTab.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
            btnGameGiftTab.setTextColor(0XFFBEBEBE);
        }
    }

    /**
     * 点击底部按钮切换到相应的Fragment
     */
    private void setTabSelection(int index) {
        // One transaction per switch: hideFragment queues a hide for every fragment created so
        // far, the chosen one is then shown or added, and a single commit applies it all. An index
        // outside 0 to 3 only hides, which leaves the container empty.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        //把所有fragment隐藏起来
        hideFragment(transaction);
        switch (index) {
            case 0:
                resetBtn(index);
                // hide() does not pause a fragment, so the game list fragment's onPause is called
                // by hand when tabs 0, 2 or 3 are chosen. Choosing tab 1 again only shows it.
                if (mGameListFragment != null) {
                    mGameListFragment.onPause();
                }
                //如果fragmentManager中已经有相应的fragment，则直接显示出来，如果没有，就新建一个添加到manager中
                if (mHomeFragment == null) {
                    // HomeFragment gets gameListBean only when it is created. Later successful
                    // loads end in setTabSelection(0), which only shows the existing fragment and
                    // passes no new bean.
                    mHomeFragment = HomeFragment.newInstance(gameListBean);
                    transaction.add(R.id.fl_fragment_container, mHomeFragment, "home");
                } else {
                    transaction.show(mHomeFragment);
                }
                break;

            case 1:
                resetBtn(index);
                if (mGameListFragment == null) {
                    mGameListFragment = new GameListFragment();
                    transaction.add(R.id.fl_fragment_container, mGameListFragment, "GameListFragment");
                } else {
                    transaction.show(mGameListFragment);
                }
                break;

            case 2:
                if (mGameListFragment != null) {
                    mGameListFragment.onPause();
                }
                resetBtn(index);
                //礼包页每次重新加载：先移除上一个，不让隐藏的旧页面堆积
                if (mGameGiftFragment != null) {
                    transaction.remove(mGameGiftFragment);
                }
                // The old instance had a hide queued by hideFragment earlier in this transaction;
                // the operations run in order, so it ends up removed, and a new GameGiftFragment
                // is added on every visit.
                mGameGiftFragment = new GameGiftFragment();
                transaction.add(R.id.fl_fragment_container, mGameGiftFragment, "GameGiftFragment");

                break;

            case 3:

                if (mGameListFragment != null) {
                    mGameListFragment.onPause();
                }
                resetBtn(index);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fl_fragment_container, mMineFragment, "MineFragment");
                } else {
                    transaction.show(mMineFragment);
                }
                break;

        }
        // commitAllowingStateLoss allows this to run from network callbacks that arrive after the
        // activity's state is saved, where commit() would throw IllegalStateException. The change
        // may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     */
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened. Hiding a fragment that is already
        // hidden changes nothing.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mGameListFragment != null) {
            transaction.hide(mGameListFragment);
        }
        if (mGameGiftFragment != null) {
            transaction.hide(mGameGiftFragment);
        }

        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    private boolean isLogin;

    @OnClick({R.id.btn_home_tab, R.id.btn_game_list_tab, R.id.btn_game_gift_tab, R.id.btn_mine_tab, R.id.iv_scan, R.id.tv_update_load})
    public void onClick(View view) {
        // The login flag is read again from SpCache on every click, before the view id is checked.
        isLogin = SpCache.getBoolean("login_state", false);

        switch (view.getId()) {
            case R.id.btn_home_tab:
                setTabSelection(0);
                break;
            case R.id.btn_game_list_tab:
                setTabSelection(1);
                break;
            case R.id.btn_game_gift_tab:
                setTabSelection(2);
                break;
            case R.id.btn_mine_tab:
                setTabSelection(3);
                break;
            case R.id.iv_scan:
                // Runtime permissions start at API 23, hence the > 22 test; below that the scanner
                // opens at once. If the camera is not yet granted, the request uses code 23, and
                // onRequestPermissionsResult opens the scanner once it is granted.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(HomeActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HomeActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                23); //23是requestCode
                    } else {
                        //拥有权限，执行需要权限的代码
                        startActivitys(SweepActivity.class);
                    }
                } else {
                    startActivitys(SweepActivity.class);
                }
                break;

            case R.id.tv_update_load:
                // Retry from the no-network view. On success, onResponse shows the container again
                // and hides llNoWifi.
                getGameList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        getProgressDialog().dismiss();
        // cancelTag(this) stops the requests tagged with this activity (game list, version check
        // and newest version). Their onError returns early for cancelled calls, so no toast
        // follows. installCount is sent without a tag and is not cancelled here.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private long mExitTime = 0;

    /**
     * 处理intent，选中Activity
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The "selection" extra picks the tab and defaults to 0 when absent. 4 marks a login
            // result: the login flag is taken from the "loingSuccess" extra and tab 3 is shown.
            // For example, selection 4 with loingSuccess true sets isLogin to true and selects tab
            // 3. Any other value outside 0 to 3 reaches setTabSelection unchanged and leaves every
            // tab hidden.
            int selection = intent.getIntExtra("selection", 0);
            Log.d(TAG, "onNewIntent: 传递过来的下标  --  " + selection);
            if (selection == 0) {
                isLogin = SpCache.getBoolean("login_state", false);
            }
            if (selection == 4) {
                isLogin = intent.getBooleanExtra("loingSuccess", false);
                //登录后回到“我的”
                selection = 3;
            }
            setTabSelection(selection);
        }
    }


    /**
     * 获取网络数据，游戏专区数据
     */

    private void getGameList() {
        String mUrl = "https://api.gamecenter.example/index/game/list";
        // Tagged with this activity so onDestroy can cancel it; uid and token come from SpCache.
        // The progress dialog is shown in onBefore and dismissed in onAfter, whatever the outcome.
        OkHttpUtils.post().url(mUrl)
                .tag(this)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is ignored without touching any view; onDestroy cancels
                        // this tag.
                        if (call.isCanceled()) {
                            return;
                        }
                        ToastUtil.showLong(HomeActivity.this, getResources().getString(R.string.netword_conect));

                        // Offline fallback: the list saved after the last successful reply is read
                        // back. A non-empty cache is wrapped in a new GameListBean and opens tab 0
                        // as a success would. An empty cache replaces the container with the
                        // no-network layout.
                        List<GameListBean.ResponseBean> list = sqlOperateImpl.findGameList("");
                        Log.d(TAG, "111222----张三返回的数据" + list.size());
                        if (list.size() != 0) {
                            gameListBean = new GameListBean();
                            gameListBean.setResponse(list);
                            setTabSelection(0);
                        } else {
                            flFragmentContainer.setVisibility(View.GONE);
                            llNoWifi.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "轮播图集合返回的数据" + response);
                                GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                                // Only code 1 counts as success: the cached list is cleared and
                                // rewritten item by item from the reply, and then tab 0 is
                                // selected. Any other code shows the server's message and leaves
                                // the views as they were. An exception from parsing or from
                                // reading the list is only printed, with no toast.
                                if (gameListBeans.getCode() == 1) {
                                    sqlOperateImpl.deleteGameList("");
                                    flFragmentContainer.setVisibility(View.VISIBLE);
                                    llNoWifi.setVisibility(View.GONE);
                                    gameListBean = gameListBeans;
                                    responseBean = gameListBeans.getResponse();
                                    Log.d(TAG, "222333----张三返回的数据" + responseBean.size());
                                    for (int i = 0; i < responseBean.size(); i++) {
                                        // Each item is copied field by field into a new
                                        // ResponseBean, and that copy is what addGameList
                                        // receives.
                                        GameListBean.ResponseBean gameList = new GameListBean.ResponseBean(
                                                responseBean.get(i).getGameid(),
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
                                        sqlOperateImpl.addGameList(gameList, "");
                                    }
                                    // Runs after the whole list has been saved, with the container
                                    // already visible again.
                                    setTabSelection(0);
                                } else {
                                    ToastUtil.showLong(HomeActivity.this, gameListBeans.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(HomeActivity.this, "服务器异常");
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
     * 获取客户端版本名
     *
     * @return
     */
    public String getVersion() {
        // Adds "v" in front of the installed version name; for example, versionName "2.1.3" gives
        // "v2.1.3", and a null versionName gives "vnull" through string concatenation. If the
        // package lookup throws, "v1.0" is returned. The result is the version parameter that
        // versionActive sends.
        try {
            //获取包管理者
            PackageManager pm = this.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            //获取版本名
            String versionName = packageInfo.versionName;
            Log.d(TAG, "getVersion: 客户端的版本号是    --    " + versionName);
            //返回带 v 前缀的版本名
            return "v" + versionName;
        } catch (Exception e) {
            e.printStackTrace();
            //当有异常时默认版本名为 v1.0
            return "v1.0";
        }
    }

    /**
     * 检查App版本更新
     */
    private void versionActive() {
        String mUrl = "https://api.gamecenter.example/index/android/version/active";
        // First step of the update chain: sends the current version. Only a code-1 reply whose
        // response v is 0 goes on to versionNewly; any other v ends the chain with no message.
        OkHttpUtils.post().url(mUrl)
                .tag(this)
                .addParams("version", getVersion())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        ToastUtil.showLong(HomeActivity.this, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "检查App版本更新的网址返回的数据" + response);
                                VersionActiveBean versionActiveBean = new Gson().fromJson(response, VersionActiveBean.class);
                                if (versionActiveBean.getCode() == 1) {
                                    if (versionActiveBean.getResponse().getV() == 0) {
                                        //获取安卓最新版本的下载连接
                                        versionNewly();
                                    }
                                } else {
                                    ToastUtil.showLong(HomeActivity.this, versionActiveBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(HomeActivity.this, "服务器异常");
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
     * Kept across the asynchronous permission request: versionNewly sets it, and both permission()
     * and onRequestPermissionsResult read it to build the update dialog.
     */
    private VersionNewlyBean versionNewlyBean;

    /**
     * 获取安卓最新版本的下载连接
     */
    private void versionNewly() {
        String mUrl = "https://api.gamecenter.example/index/android/version/newly";
        // Posted with no parameters. On a code-1 reply, permission() decides whether the update
        // dialog opens now or after the permission request.
        OkHttpUtils.post().url(mUrl)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (call.isCanceled()) {
                            return;
                        }
                        ToastUtil.showLong(HomeActivity.this, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "获取安卓最新版本的下载连接返回的数据" + response);
                                // Assigned before the code check, so the field holds the latest
                                // reply even when its code is not 1.
                                versionNewlyBean = new Gson().fromJson(response, VersionNewlyBean.class);
                                if (versionNewlyBean.getCode() == 1) {
                                    //检查授权
                                    permission();
                                } else {
                                    ToastUtil.showLong(HomeActivity.this, versionNewlyBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(HomeActivity.this, "服务器异常");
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
     * Value 1, different from the camera request code 23, so onRequestPermissionsResult can tell
     * the two requests apart.
     */
    private final static int PERMISSION_REQUESTCODE = 0x0001; //申请权限返回码

    /**
     * 检查授权
     */

    private void permission() {
        // Collects only the permissions not yet granted among read storage, write storage and
        // camera, and asks for all of them in one request. When none is missing, the update dialog
        // opens at once; touching outside the dialog does not close it.
        List<String> permissionLists = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionLists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionLists.add(Manifest.permission.CAMERA);
        }


        if (!permissionLists.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionLists.toArray(new String[permissionLists.size()]), PERMISSION_REQUESTCODE);
        } else {
            //执行方法
            VersionActiveDialog versionActiveDialog = new VersionActiveDialog(HomeActivity.this,
                                                                           versionNewlyBean, HomeActivity.this);
            versionActiveDialog.setCanceledOnTouchOutside(false);
            versionActiveDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Two requests end here: PERMISSION_REQUESTCODE from permission() and 23 from the scan
        // button. Any other code does nothing.
        switch (requestCode) {
            case PERMISSION_REQUESTCODE: //版本更新所需权限的申请结果

                // An empty grantResults, as with an interrupted request, does nothing. Otherwise
                // the first denied permission shows a toast and returns, so the dialog opens only
                // when every requested permission was granted. For example, storage granted with
                // the camera denied shows only the toast.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(this, "某一个权限被拒绝了", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    //执行方法
                    VersionActiveDialog versionActiveDialog = new VersionActiveDialog(HomeActivity.this,
                                                                                   versionNewlyBean, HomeActivity.this);
                    versionActiveDialog.setCanceledOnTouchOutside(false);
                    versionActiveDialog.show();
                }
                break;

            case 23:
                // Only the camera is requested under code 23, so grantResults[0] is its result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivitys(SweepActivity.class);
                } else { //做被拒绝处理
                    Toast.makeText(HomeActivity.this, "请手动打开相机权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 获取相应的app的手机标识号
     *
     * @param context 上下文对象
     * @return
     */
    public static String getDeviceId(Context context) {
        // TelephonyManager.getDeviceId needs the phone-state permission and throws
        // SecurityException without it. A null id becomes an empty string, so callers never get
        // null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = tm.getDeviceId(); //获取智能设备唯一编号

        if (deviceId == null) {
            deviceId = "";
        }

        return deviceId;

    }

    /**
     * 获得手机品牌
     *
     * @return
     */
    public static String getPhoneBrand() {
        /** Build.MANUFACTURER   这个是手机生产厂家 */
        return android.os.Build.BRAND;
    }

    /**
     * 获得手机型号
     *
     * @return
     */
    public static String getPhoneModel() {
        /** Build.MODEL  手机型号 */
        return android.os.Build.MODEL;
    }


    /**
     * APP安装完成后初次运行时上传一次统计
     */
    private void installCount() {
        String mUrl = "https://api.gamecenter.example/index/app/install/count";
        // Sends platform "android" and the pseudo ID. Unlike the other requests it has no tag, so
        // onDestroy does not cancel it, and it shows no progress dialog.
        OkHttpUtils.post().url(mUrl)
                .addParams("platform", "android")
                .addParams("id", getUniquePsuedoID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(HomeActivity.this, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG, "APP安装完成后初次运行时调用此接口返回的数据" + response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                response.toString();
                                // Any non-empty reply stores "2" under "state_two25", whatever the
                                // reply contains. An empty reply or an error leaves it unset.
                                SpCache.putString("state_two25", "2");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(HomeActivity.this, "服务器异常");
                        }

                    }
                });

    }

}
