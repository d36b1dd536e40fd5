/*
 * Home screen fragment with a looping image carousel, two tab bars, and pull-to-refresh.
 * newInstance stores a game list in the arguments, and onCreate reads it back into mGameListBean.
 * onCreateView injects the views, builds the tabs, and creates the carousel adapter only if that
 * list has entries. A pull-to-refresh waits, then calls getGameList, which replaces mGameListBean,
 * creates or notifies the adapter, and starts the height measurement. The adapter and the slide
 * click listener both read the shared mGameListBean field. onDestroyView unbinds the views and
 * cancels the requests tagged with this fragment.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.GameDetailsActivity;
import com.telvafen.youxuntianxiaapp.activity.HomeSearchActivity;
import com.telvafen.youxuntianxiaapp.activity.MoreActivity;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
import com.telvafen.youxuntianxiaapp.bean.GameListBean;
import com.telvafen.youxuntianxiaapp.bean.TabEntity;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.RefreshHeaderView;
import com.telvafen.youxuntianxiaapp.ui.view.GradationScrollView;
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.Subscriber;

/**
 * It implements the scroll listener interface only so it can register itself once the carousel
 * height is known. The callback body is empty.
 */
public class HomeFragment extends BaseFragment implements GradationScrollView.ScrollViewLinster {

    @InjectView(R.id.tv_home_page_search)
    TextView tvHomePageSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.ll_home_fragment_titlebar)
    LinearLayout llHomeFragmentTitlebar;
    @InjectView(R.id.home_fragment_viewpager)
    RollPagerView homeFragmentViewpager;
    @InjectView(R.id.tablayout_news_state)
    CommonTabLayout tablayoutNewsState;
    @InjectView(R.id.fl_news_list)
    FrameLayout flNewsList;
    @InjectView(R.id.tablayout_type_state)
    CommonTabLayout tablayoutTypeState;
    @InjectView(R.id.fl_type_list)
    FrameLayout flTypeList;
    @InjectView(R.id.gradation_scrollview_home)
    GradationScrollView gradationScrollviewHome;
    @InjectView(R.id.home_fragment_refreshlayout)
    TwinklingRefreshLayout homeFragmentRefreshlayout;
    @InjectView(R.id.tv_more_and_more)
    TextView tvMoreAndMore;
    private static final String TAG = "HomeFragment";
    //优迅设计*头条*里的tab切换条
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();

    //优迅设计*头条*选项卡fragment数组
    private List<Fragment> mFragmentList = new ArrayList<>();
    //头条切换状态
    private List<String> mNewsState = new ArrayList<>();
    //类型fragment数组
    private List<Fragment> mHeatFragmentList = new ArrayList<>();
    //头部轮播图的高度
    private int mHeight;
    //优迅设计*头条*第几个选项卡，最新--0，资讯--1,公告--2，活动--3
    //最新
    private NewsFragment mLatestFragment;
    /**
     * The tab constants are passed to NewsFragment.newInstance, one per news tab, in the same
     * order as mNewsState. The "latest" tab passes the empty string.
     */
    public static final String LATEST_FRAGEMENT = "";
    //资讯
    public static final String CONSULTING_FRAGMENT = "6";
    private NewsFragment mConsultingFragment;
    //公告
    private NewsFragment mAnnouncementFragment;
    public static final String ANNOUNCEMENT_FRAGMENT = "7";
    //活动
    private NewsFragment mActivityFragment;
    public static final String ACTIVITY_FRAGMENT = "5";
    //热度
    private HeatFragment mHeatFragment;
    /**
     * "hot" and "grade" are the arguments given to the two HeatFragment tabs.
     */
    public static final String HEAT_FRAGMENT = "hot";
    //类型标题
    private List<String> mTypeState = new ArrayList<>();
    //滑到顶部事件的标签
    public static final String TOP = "top";
    //口碑
    private HeatFragment mWordMouthFragment;
    public static final String WORD_MOUTH_FRAGEMENT = "grade";
    private ArrayList<CustomTabEntity> mTypeTabEntities = new ArrayList<>();
    /**
     * This is the bean unpacked from the arguments. It is only read in onCreate.
     */
    private GameListBean gameListBean;
    /**
     * Shared by the carousel adapter and mViewPagerListener. onCreate and onResponse replace it by
     * reassignment, so the readers always pick up the current field value.
     */
    private List<GameListBean.ResponseBean> mGameListBean = new ArrayList<>();
    private String mUrl;
    private boolean isFirstRefresh ;
    /**
     * getRealCount rewrites this on every call. It holds the capped list size.
     */
    private int num;

    /**
     * The bean is stored as a Serializable under "gameListBean", the same key onCreate reads. This
     * means a fragment recreated from its arguments gets the same list back.
     */
    public static HomeFragment newInstance(GameListBean gameListBean) {
        HomeFragment newFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameListBean", gameListBean);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    //创建
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // If the arguments or the bean are missing, mGameListBean keeps its empty initial list,
        // and onCreateView then skips the adapter.
        if (bundle!=null){
            gameListBean = (GameListBean) bundle.getSerializable("gameListBean");
            if (gameListBean!=null){
                mGameListBean = gameListBean.getResponse();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
/*Fragment对应的layout*/
        View homeView = inflater.inflate(R.layout.fragment_home, container, false);
        /**注入控件*/
        ButterKnife.inject(this, homeView);
        // This must follow ButterKnife.inject, because initData calls setTabData on the injected
        // tab layouts.
        initData();
        Log.d(TAG, "2233445566返回的数据----" + mGameListBean.size());
        // The carousel adapter is only set when the list from the arguments has data; otherwise
        // the first refresh that brings games sets it.
        if (mGameListBean.size() != 0) {
            mHomeLoopAdapter = new HomeLoopAdapter(homeFragmentViewpager);
            //轮播器接下去下设置指示器的边距
            homeFragmentViewpager.setHintPadding(0, 0, 0, 35);
            homeFragmentViewpager.setAdapter(mHomeLoopAdapter);
        }

/*返回这个Fragment视图*/
        return homeView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so homeFragmentRefreshlayout is already
        // injected here.
        RefreshHeaderView refreshHeaderView=new RefreshHeaderView(getActivity());
        homeFragmentRefreshlayout.setHeaderView(refreshHeaderView);
        // Load-more and over-scroll are turned off, which leaves pull-down refresh as the only
        // gesture.
        homeFragmentRefreshlayout.setEnableLoadmore(false);
        homeFragmentRefreshlayout.setEnableOverScroll(false);
        homeFragmentRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The list request starts after a fixed 2000 ms delay, and the refresh indicator
                // is closed right after the request is sent, not when the response arrives.
                // Nothing is done if the view is gone by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        getGameList();
                        homeFragmentRefreshlayout.finishRefreshing();
                    }
                }, 2000);

            }
        });
        super.onActivityCreated(savedInstanceState);
    }
   /*初始化数据*/

    private void initData() {
        //视图重建时重新填充，先清空上一次的数据
        mNewsState.clear();
        mNewsTabEntities.clear();
        mFragmentList.clear();
        mTypeState.clear();
        mTypeTabEntities.clear();
        // All six lists are cleared here, so a recreated view does not append a second set of tabs
        // to the lists.
        mHeatFragmentList.clear();
        //优迅设计*头条*部分
        //头条文本
        mNewsState.add("最新");
        mNewsState.add("资讯");
        mNewsState.add("公告");
        mNewsState.add("活动");
        //头条tab切换状态的数据结构
        for (int i = 0; i < mNewsState.size(); i++) {
            mNewsTabEntities.add(new TabEntity(mNewsState.get(i)));
        }
        //头条四个选项卡
        mLatestFragment = NewsFragment.newInstance(LATEST_FRAGEMENT);
        mConsultingFragment = NewsFragment.newInstance(CONSULTING_FRAGMENT);
        mAnnouncementFragment = NewsFragment.newInstance(ANNOUNCEMENT_FRAGMENT);
        mActivityFragment = NewsFragment.newInstance(ACTIVITY_FRAGMENT);
        mFragmentList.add(mLatestFragment);
        mFragmentList.add(mConsultingFragment);
        mFragmentList.add(mAnnouncementFragment);
        mFragmentList.add(mActivityFragment);
        // Tab i shows mFragmentList entry i in the fl_news_list container. The cast works only
        // because the field is created as an ArrayList.
        tablayoutNewsState.setTabData(mNewsTabEntities, getActivity(), R.id.fl_news_list, (ArrayList<Fragment>) mFragmentList);
        //类型tab切换状态的数据结构
        mTypeState.add("热门");
        mTypeState.add("口碑");
        for (int i = 0; i < mTypeState.size(); i++) {
            mTypeTabEntities.add(new TabEntity(mTypeState.get(i)));
        }
        //类型两个选项卡
        mHeatFragment = HeatFragment.newInstance(HEAT_FRAGMENT);
        mWordMouthFragment = HeatFragment.newInstance(WORD_MOUTH_FRAGEMENT);
        mHeatFragmentList.add(mHeatFragment);
        mHeatFragmentList.add(mWordMouthFragment);
        // Same pairing as the news tabs: tab i shows mHeatFragmentList entry i in fl_type_list,
        // and this cast also relies on the field being an ArrayList.
        tablayoutTypeState.setTabData(mTypeTabEntities, getActivity(), R.id.fl_type_list, (ArrayList<Fragment>) mHeatFragmentList);
    }

    /*添加轮播图*/
    private HomeLoopAdapter mHomeLoopAdapter;

    //网络获取游戏图片
    private void getGameList() {
        // The request is a POST with the cached uid and token. tag(this) lets cancelTag in
        // onDestroyView cancel it.
        mUrl = "https://api.gamehub.example/index/game/list";
        OkHttpUtils.post().url(mUrl)
                .tag(this)
                .addParams("uid",  SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Requests cancelled in onDestroyView arrive here. Returning early avoids
                        // getResources, which throws once the fragment is detached.
                        if (call.isCanceled()) {
                            return;
                        }
                        ToastUtil.showLong(getContext(), getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // An empty body shows a server error toast. Anything else is parsed.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "轮播图集合返回的数据" + response);
                                GameListBean gameListBeans = new Gson().fromJson(response, GameListBean.class);
                                // A code of 1 means success. Any other code shows the server's
                                // message.
                                if (gameListBeans.getCode() == 1) {
                                    // The field is reassigned, not copied into. The adapter reads
                                    // mGameListBean on every call, so notifyDataSetChanged is
                                    // enough to show the new list.
                                    mGameListBean = gameListBeans.getResponse();

                                    // onCreateView creates the adapter only when the initial list
                                    // was non-empty; otherwise it is created here.
                                    if (mHomeLoopAdapter == null) {
                                        mHomeLoopAdapter = new HomeLoopAdapter(homeFragmentViewpager);
                                        homeFragmentViewpager.setHintPadding(0, 0, 0, 35);
                                        homeFragmentViewpager.setAdapter(mHomeLoopAdapter);
                                    }
                                    mHomeLoopAdapter.notifyDataSetChanged();
                                    // This runs after every successful response, and each call
                                    // adds another one-shot layout listener.
                                    initScrollListener();
                                } else {
                                    ToastUtil.showLong(getActivity(), gameListBeans.getMessage());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLong(getActivity(), "服务器异常");
                        }

                    }


                });
    }

    //测量轮播图的高度，并设置滚动监听
    private void initScrollListener() {
        // Waits for the next layout pass so that getHeight returns the measured carousel height
        // and not 0.
        ViewTreeObserver vto = homeFragmentViewpager.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so its body runs once for each registration.
                llHomeFragmentTitlebar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = homeFragmentViewpager.getHeight();
                // The scroll listener is registered only after mHeight is set.
                gradationScrollviewHome.setScrollViewLinster(HomeFragment.this);
            }
        });
    }

    @Override
    public void onScrollChanged(GradationScrollView gradationScrollView, int x, int y, int oldx, int oldy) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the injected views. Later callbacks, like the delayed refresh runnable, must
        // check getView() before using them.
        ButterKnife.reset(this);
        /*取消网路请求*/
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @OnClick({R.id.tv_home_page_search, R.id.tv_more_and_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_search:
                startActivitys(HomeSearchActivity.class);
                break;
            case R.id.tv_more_and_more:
                startActivitys(MoreActivity.class);
                break;
        }
    }

    //事件总线接收跳转滑到顶部事件
    @Subscriber(tag = TOP)
    private void smoothToTop(String string) {
        gradationScrollviewHome.fullScroll(View.FOCUS_UP);
    }

    //轮播图适配器
    private class HomeLoopAdapter extends LoopPagerAdapter {

        public HomeLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is built for each page request. The image is loaded only when the
            // list is non-empty, but the tag and click listener are always set.
            ImageView imageView = new ImageView(getActivity());
            Log.d(TAG, "轮播图集合11111" + mGameListBean.size());
            if (mGameListBean.size() != 0) {
                GlideUtils.setImageBitmap(getActivity(), mGameListBean.get(position).getSlideimages_app(), imageView);
            }
                // The page position is stored as the tag. mViewPagerListener uses it as the index
                // into mGameListBean, so page 2 opens entry 2.
                imageView.setTag(position);
                imageView.setOnClickListener(mViewPagerListener);
                // FIT_XY stretches the image to fill the page whatever its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;

        }

        @Override
        protected int getRealCount() {
            Log.d(TAG, "轮播图集合6666" + mGameListBean.size());
            // Caps the carousel at six list entries, then drops the first. With 10 games num is 6
            // and the count is 5; with 3 games it is 2; an empty list counts 0. getView indexes
            // from 0, so page 0 shows entry 0 and the last counted entry is never shown.
            if (mGameListBean.size() > 5) {
                num = 6;
            } else {
                num = mGameListBean.size();
            }
            return num == 0 ? 0 : mGameListBean.subList(1, num).size();
        }
    }

    /**
     * Opens game details for the clicked slide. With tag 2 it reads
     * mGameListBean.get(2).getGameid() and passes that value as the String extra "gameId".
     */
    private View.OnClickListener mViewPagerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast unboxes the Integer stored by setTag(position) in getView.
            int tag = (int) v.getTag();
            int gameId = mGameListBean.get(tag).getGameid();
            Bundle bundle = new Bundle();
            bundle.putString("gameId", "" + gameId);
            Log.d(TAG, tag + "轮播图集合22223333**"+gameId);
            startActivitys(bundle, GameDetailsActivity.class);

        }
    };


}
