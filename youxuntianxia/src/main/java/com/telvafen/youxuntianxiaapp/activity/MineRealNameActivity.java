/*
 * Lets the user submit a real name and an ID card number, and shows the screen as already verified
 * when both values arrive in the intent. init reads the realname and card extras; when both are
 * non-empty it fills the inputs, then locks them and the submit button. On submit onViewClicked
 * trims the inputs, checks only the card format with checkIdCard, and memberEdit posts both values
 * with uid and token, closing the screen when the reply code is 1.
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

import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 功能：实名认证
 */

public class MineRealNameActivity extends MyBaseActivity {
    private static final String TAG = "MineRealNameActivity";
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @InjectView(R.id.tv_more_function)
    TextView tvMoreFunction;
    @InjectView(R.id.et_real_name)
    ClearEditText etRealName;
    @InjectView(R.id.et_real_name_id)
    ClearEditText etRealNameId;
    @InjectView(R.id.ll_real_name)
    LinearLayout llRealName;
    @InjectView(R.id.tv_real_is_ok)
    TextView tvRealIsOk;
    /**
     * Filled from the intent in init and overwritten from the inputs on submit. memberEdit sends
     * whatever this and card hold at that moment.
     */
    private String realname;
    private String card;


    @Override
    protected void findById() {

    }

    @Override
    protected void init() {
        tvTitlebarTitle.setText("实名认证");
        if (getIntent() != null) {
            realname = getIntent().getStringExtra("realname");
            card = getIntent().getStringExtra("card");
            // Both extras must be non-empty to count as verified. Otherwise the inputs and the
            // button stay editable.
            if (!realname.equals("") && !card.equals("")) {
                tvRealIsOk.setText("已认证");
                // The colour is an opaque grey in ARGB form, used for the verified label.
                tvRealIsOk.setTextColor(0xff7b7b7b);
                etRealName.setText(realname);
                etRealName.setEnabled(false);
                etRealNameId.setText(card);
                etRealNameId.setEnabled(false);
                // Disabling the submit area stops its click listener from firing, so a verified
                // user cannot submit again.
                llRealName.setEnabled(false);
                llRealName.setBackgroundResource(R.drawable.member_edit_btn);
            }

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @OnClick({R.id.iv_back, R.id.ll_real_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_real_name:
                // Both values are trimmed before checking and sending, so leading and trailing
                // spaces never reach the server.
                realname = etRealName.getText().toString().trim();
                card = etRealNameId.getText().toString().trim();
                // Only the card number is validated here. An empty name still reaches memberEdit,
                // and a bad card shows a toast and sends nothing.
                if (checkIdCard(card)) {
                    memberEdit();
                } else {
                    ToastUtil.showLong(mContext, "身份证有误");
                }
                break;
        }
    }

    /**
     * Must run only after onViewClicked has set realname and card, because it reads those fields
     * and does not read the inputs. A reply with code 1 closes the screen, and any other code
     * shows the server message.
     */
    private void memberEdit() {
        String mUrl = "https://api.gamehub.example/member/edit";
        OkHttpUtils
                .post()
                .url(mUrl)
                .addParams("card", card)
                .addParams("realname", realname)
                .addParams("uid", SpCache.getUserId())
                .addParams("token", SpCache.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog opened here is closed in onAfter after both success and
                        // failure.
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
                                Log.d(TAG, "编辑用户信息返回的数据" + response);
                                MemberEditBean memberEditBean = new Gson().fromJson(response, MemberEditBean.class);
                                int code = memberEditBean.getCode();
                                if (code == 1) {
                                    finish();
                                } else {

                                    ToastUtil.showLong(mContext, memberEditBean.getMessage());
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
     * 功能：身份证的有效验证
     *
     * @param idCard 身份证号
     * @return 有效：返回true 无效：返回false
     */
    public static boolean checkIdCard(String idCard) {
        // Accepts a digit from 1 to 9, then 13 to 16 digits, then one letter or digit, which gives
        // a total length of 15 to 18. Pattern.matches needs the whole string to match, so a
        // 15-digit string starting with 1 passes, while one starting with 0 or one with a space
        // fails.
        String regex = "[1-9]\\d{13,16}[a-zA-Z0-9]{1}";
        return Pattern.matches(regex, idCard);


    }
}
