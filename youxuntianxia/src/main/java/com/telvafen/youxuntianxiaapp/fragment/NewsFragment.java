/*
 * Fetches the information entries for one type id, given as the "position" argument, and shows
 * only the first three as rows with subject and time that open a detail screen. onCreate reads the
 * id, onCreateView binds the list and sets it up, and onActivityCreated posts the id with the
 * cached user id and token. On success the reply's list replaces the stored one, and showData
 * builds an adapter over it. Errors are shown as toasts.
 */
package com.telvafen.youxuntianxiaapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.NewsInfoActivity;
import com.telvafen.youxuntianxiaapp.base.BaseFragment;
import com.telvafen.youxuntianxiaapp.bean.InfomationListBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsFragment extends BaseFragment {

    private static final String TAG = "NewsFragment";
    private String mPosition;
    private List<InfomationListBean.ResponseBean> mInfomationListBean = new ArrayList<>();
    private CommonAdapter<InfomationListBean.ResponseBean> mCommonAdapter;
    /**
     * Built from the host activity each time the view is created.
     */
    private SQLOperateImpl sqlOperateImpl;
    @InjectView(R.id.rv_news_list)
    RecyclerView rvNewsList;

    public static NewsFragment newInstance(String position) {
        NewsFragment newsFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Left null when there are no arguments, in which case no request is sent.
            mPosition = bundle.getString("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.inject(this, view);
        // Uses getActivity(), so the fragment must already be attached when the view is created.
        sqlOperateImpl = new SQLOperateImpl(getActivity());
        rvNewsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not pass nested scroll events to a scrolling
        // parent.
        rvNewsList.setNestedScrollingEnabled(false);
        rvNewsList.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Only "", "6", "7" and "5" trigger a request; any other id, or null, leaves the list
        // empty.
        if ("".equals(mPosition)) {
            showInfomationList(mPosition);
        } else if ("6".equals(mPosition)) {
            showInfomationList(mPosition);
        } else if ("7".equals(mPosition)) {
            showInfomationList(mPosition);
        } else if ("5".equals(mPosition)) {
            showInfomationList(mPosition);
        }
    }

    private void showInfomationList(final String position) {
        String mUrl = "https://api.gamesite.example/index/information/list";
        OkHttpUtils.post().url(mUrl).addParams("informationtypeid", position).addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures only show a network hint, and none once the fragment has left
                // its activity; the previous list stays on screen.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: 获取资讯列表返回的数据" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // If the JSON cannot be parsed, the catch below prints the trace and the
                        // previous list stays in place.
                        InfomationListBean infomationListBean = new Gson().fromJson(response, InfomationListBean.class);
                        if (infomationListBean.getCode() == 1) {
                            // Keeps the server's list object itself; showData then reads it for
                            // both the log count and the adapter.
                            mInfomationListBean = infomationListBean.getResponse();
                            showData();
                        } else {
                            ToastUtil.showLong(getActivity(), infomationListBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body counts as a server failure and shows a long toast.
                    ToastUtil.showLong(getActivity(), "服务器异常");
                }
            }
        });
    }

    private void showData() {
        Log.d(TAG, "222888----00--王明返回的数据" + mInfomationListBean.size());
        // A new adapter with the item_news_info row layout replaces any earlier one on each
        // successful load.
        mCommonAdapter = new CommonAdapter<InfomationListBean.ResponseBean>(getActivity(), R.layout.item_news_info, mInfomationListBean) {
            @Override
            protected void convert(ViewHolder holder, final InfomationListBean.ResponseBean responseBean, int position) {
                LinearLayout ll_news_info = holder.getView(R.id.ll_news_info);
                TextView tv_news_info = holder.getView(R.id.tv_news_info);
                TextView tv_add_time = holder.getView(R.id.tv_add_time);
                // only the first three entries are shown
                if (position < 3) {
                    ll_news_info.setVisibility(View.VISIBLE);
                    tv_news_info.setText(responseBean.getSubject());
                    String str = responseBean.getAddtime();
                    // Drops the first five characters of addtime. For example, "abcdefgh" becomes
                    // "fgh"; a value shorter than five characters would throw.
                    tv_add_time.setText(str.substring(5, str.length()));
                    ll_news_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Passes the entry id as a string, together with isStartGame "no", to
                            // the detail screen.
                            bundle.putString("informationid", "" + responseBean.getInformationid());
                            bundle.putString("isStartGame", "no");
                            startActivitys(bundle, NewsInfoActivity.class);
                        }
                    });
                } else {
                    // Setting GONE explicitly matters because holders are recycled, and a reused
                    // holder could still be visible from an earlier top-three row.
                    ll_news_info.setVisibility(View.GONE);
                }
            }
        };
        rvNewsList.setAdapter(mCommonAdapter);
    }

    private void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvNewsList back to null through the matching reset method.
        ButterKnife.reset(this);
    }
}
