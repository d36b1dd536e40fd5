/*
 * Shows a list of information entries for one type id, given as the fragment's "position"
 * argument, and opens a detail screen when an entry is tapped. onCreate reads the id, onCreateView
 * binds the list view and gives it a vertical layout, and onActivityCreated posts the id with the
 * cached user id and token to the list endpoint. A successful reply replaces the entry list and
 * installs a fresh adapter that draws each subject and cover image. Failures are shown as toasts,
 * and onDestroyView clears the bound view.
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
import android.widget.ImageView;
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
import com.telvafen.youxuntianxiaapp.utils.GlideUtils;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MoreFragment extends BaseFragment {

    private static final String TAG = "MoreFragment";
    /**
     * Type id taken from the "position" argument and sent as informationtypeid; it stays null when
     * the fragment has no arguments.
     */
    private String mPosition;
    /**
     * Starts empty and is swapped for the list object from the server on each successful reply.
     */
    private List<InfomationListBean.ResponseBean> mInfomationListBean = new ArrayList<>();
    private CommonAdapter<InfomationListBean.ResponseBean> mCommonAdapter;

    @InjectView(R.id.rv_news_list)
    RecyclerView rvNewsList;

    /**
     * The value is stored under the "position" key, which onCreate reads back; going through the
     * arguments bundle keeps it when the system re-creates the fragment.
     */
    public static MoreFragment newInstance(String position) {
        MoreFragment moreFragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        moreFragment.setArguments(bundle);
        return moreFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getString("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Must run before rvNewsList is used, since it fills that field from the inflated view.
        ButterKnife.inject(this, view);
        rvNewsList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // A request is made only for "", "6", "7" or "5"; any other value, including null, leaves
        // the list empty. For example, "3" loads nothing.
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
        // Sends a form POST with the type id plus the user id and token held by SpCache.
        OkHttpUtils.post().url(mUrl).addParams("informationtypeid", position).addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure ends here with a network hint, unless the fragment has
                // already left its activity; no retry is made and the current adapter is left as
                // it was.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查您当前的网络环境", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: 获取资讯列表返回的数据" + response);
                // An empty body gets a generic server-error toast instead of a parse attempt.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Malformed JSON throws here; the catch below only prints the trace, so
                        // the screen keeps its current list.
                        InfomationListBean infomationListBean = new Gson().fromJson(response, InfomationListBean.class);
                        // A code of 1 marks success; any other code shows the server's own
                        // message.
                        if (infomationListBean.getCode() == 1) {
                            mInfomationListBean = infomationListBean.getResponse();
                            // Each success builds a new adapter over the returned list rather than
                            // updating the old one.
                            mCommonAdapter = new CommonAdapter<InfomationListBean.ResponseBean>(getActivity(), R.layout.item_more, mInfomationListBean) {
                                @Override
                                protected void convert(ViewHolder holder, final InfomationListBean.ResponseBean responseBean, int position) {
                                    LinearLayout ll_news_info = holder.getView(R.id.ll_news_info);
                                    ImageView iv_more_icon = holder.getView(R.id.iv_more_icon);
                                    TextView tv_more_content = holder.getView(R.id.tv_more_content);
                                    tv_more_content.setText(responseBean.getSubject());
                                    // An empty or null cover falls back to the bundled default
                                    // image; otherwise GlideUtils loads the URL.
                                    if (TextUtils.isEmpty(responseBean.getCover())){
                                        iv_more_icon.setImageResource(R.mipmap.default_img);
                                    }else {
                                        GlideUtils.setImageBitmap(mContext,responseBean.getCover(),iv_more_icon);
                                    }
                                    ll_news_info.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Bundle bundle = new Bundle();
                                            // The numeric id is turned into a string by
                                            // concatenation, and "no" is passed under isStartGame
                                            // to the detail screen.
                                            bundle.putString("informationid", "" + responseBean.getInformationid());
                                            bundle.putString("isStartGame", "no");
                                            startActivitys(bundle, NewsInfoActivity.class);
                                        }
                                    });
                                }
                            };
                            rvNewsList.setAdapter(mCommonAdapter);
                        } else {
                            ToastUtil.showLong(getActivity(),infomationListBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLong(getActivity(),"服务器异常");
                }
            }
        });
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
