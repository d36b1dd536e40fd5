/*
 * Shows a titled screen with four tabs, each backed by its own MoreFragment, and lets the tab bar
 * swap those fragments inside the fl_more_list container. loadData builds the label list and the
 * fragment list in the same order and hands both to the tab bar, so the tab at index i shows the
 * fragment at index i. The back arrow closes the screen.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.TabEntity;
import com.telvafen.youxuntianxiaapp.fragment.MoreFragment;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends MyBaseActivity {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tablayout_news_more)
    CommonTabLayout tablayoutNewsMore;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.fl_more_list)
    FrameLayout flMoreList;
    private MoreFragment mLatestFragment;
    private MoreFragment mConsultingFragment;
    private MoreFragment mAnnouncementFragment;
    private MoreFragment mActivityFragment;
    /**
     * Each of these four values is passed unchanged to MoreFragment.newInstance for one tab.
     */
    public static final String LATEST_FRAGEMENT = "";
    public static final String CONSULTING_FRAGMENT = "6";
    public static final String ANNOUNCEMENT_FRAGMENT = "7";
    public static final String ACTIVITY_FRAGMENT = "5";
    private ArrayList<CustomTabEntity> mNewsTabEntities = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private static final String TAG = "MoreActivity";
    private List<String> mNewsState = new ArrayList<>();

    @Override
    protected void findById() {
        //使用butterknife
    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("游戏资讯");
    }

    @Override
    protected void loadData() {
        // loadData appends to lists created along with the activity and never clears them, so each
        // extra call would add four more tab entries and fragments.
        mNewsState.add("最新");
        mNewsState.add("资讯");
        mNewsState.add("公告");
        mNewsState.add("活动");
        //添加tablayout的栏目
        for (int i = 0; i < mNewsState.size(); i++) {
            mNewsTabEntities.add(new TabEntity(mNewsState.get(i)));
        }
        /*添加fragment*/
        mLatestFragment = MoreFragment.newInstance(LATEST_FRAGEMENT);
        mConsultingFragment = MoreFragment.newInstance(CONSULTING_FRAGMENT);
        mAnnouncementFragment = MoreFragment.newInstance(ANNOUNCEMENT_FRAGMENT);
        mActivityFragment = MoreFragment.newInstance(ACTIVITY_FRAGMENT);
        mFragmentList.add(mLatestFragment);
        mFragmentList.add(mConsultingFragment);
        mFragmentList.add(mAnnouncementFragment);
        mFragmentList.add(mActivityFragment);
        // The cast succeeds because mFragmentList is created as an ArrayList; giving it another
        // List type would throw ClassCastException here. The labels and fragments must keep the
        // same count and order.
        tablayoutNewsMore.setTabData(mNewsTabEntities, MoreActivity.this, R.id.fl_more_list, (ArrayList<Fragment>) mFragmentList);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more;
    }

    /**
     * Only the back arrow is bound, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
