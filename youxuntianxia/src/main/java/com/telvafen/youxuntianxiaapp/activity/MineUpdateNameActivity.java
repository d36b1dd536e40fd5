/*
 * Lets the signed-in user change their nickname. The screen fills in the current name passed in
 * the launching intent, and tapping the save row posts the trimmed text with the cached user id
 * and token to the member edit endpoint. The click handler stores the text in nickName, and
 * memberEdit then reads it, so that field is the hand-off between the two methods. A reply with
 * code 1 posts a tagged event so listeners can reload the profile, then closes the screen. Any
 * other code shows the server's message.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.base.MyBaseActivity;
import com.telvafen.youxuntianxiaapp.bean.MemberEditBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.simple.eventbus.EventBus;

/*修改昵称*/
public class MineUpdateNameActivity extends MyBaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.et_update_name)
    ClearEditText etUpdateName;
    @InjectView(R.id.ll_update_name)
    LinearLayout llUpdateName;
    private static final String TAG = "MineUpdateNameActivity";
    /**
     * Holds the intent's value at first, then the trimmed input at submit time; memberEdit sends
     * whatever it holds then.
     */
    private String nickName;

    @Override
    protected void findById() {

    }
    @Override
    protected void init() {
        // Relies on the views being injected before init runs; otherwise tvTitlebarTitle is null
        // here.
        tvTitlebarTitle.setText("修改昵称");
        if (getIntent()!=null){
            nickName = getIntent().getStringExtra("nickName");
            // An absent or empty extra leaves the input field untouched.
            if (!TextUtils.isEmpty(nickName)) {
                etUpdateName.setText(nickName);
            }
        }
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_name;
    }

    @OnClick({R.id.iv_back, R.id.ll_update_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_update_name:
                //发送修改昵称的网络请求
                nickName = etUpdateName.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty, so no request is
                // sent and no message is shown.
                if (!TextUtils.isEmpty(nickName)){
                    memberEdit();
                }
                break;
        }
    }

    private void memberEdit() {
        String mUrl = "https://api.gamenews.example/member/edit";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("nickname",nickName)
                .addParams("uid", SpCache.getUserId())
                .addParams("token",SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog shown here is dismissed in onAfter below.
                        getProgressDialog().show();
                    }

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        ToastUtil.showLong(mContext, getResources().getString(R.string.netword_conect));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.d(TAG, "编辑用户信息返回的数据" + response);
                                Gson gson = new Gson();
                                // Only the parsed bean's code and message are read. A malformed
                                // body throws into the catch below, which only prints the stack
                                // trace, so the screen stays open with no message.
                                MemberEditBean memberEditBean = gson.fromJson(response, MemberEditBean.class);
                                if (memberEditBean.getCode() == 1) {
                                    //发送事件通知修改用户名称成功，刷新数据
                                    EventBus.getDefault().post("MineEditDataActivity","MineEditDataActivity");
                                    finish();
                                } else {
                                    ToastUtil.showLong(mContext, memberEditBean.getMessage());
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
}
