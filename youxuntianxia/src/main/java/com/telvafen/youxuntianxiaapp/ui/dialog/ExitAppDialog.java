/*
 * Bottom-sheet dialog that logs the user out. Cancel only dismisses it. Confirm revokes any valid
 * ShareSDK authorizations for the two social platforms and overwrites the stored credentials and
 * login flag in SpCache. It then opens the login screen, posts an EventBus event tagged
 * "ExitAppDialog" so listening screens can react, and dismisses itself.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.PersonalLoginActivity;
import com.telvafen.youxuntianxiaapp.database.SpCache;

import org.simple.eventbus.EventBus;

public class ExitAppDialog extends BottomBaseDialog {

    public  static final  String TAG="ExitAppDialog";
    private Context mContext;
    private TextView mTvExitLogin;
    private TextView mTvCancle;

    public ExitAppDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        // The dialog spans the full screen width.
        widthScale(1.0f);
        showAnim(new ZoomInBottomEnter());

        View view = View.inflate(mContext, R.layout.exit_login_dialog, null);
        mTvExitLogin = (TextView) view.findViewById(R.id.tv_exit_login);
        mTvCancle = (TextView) view.findViewById(R.id.tv_cancel_exit_login);

        return view;
    }

    @Override
    public void setUiBeforShow() {

        // 退出账号
        mTvExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Platform weChat=ShareSDK.getPlatform(Wechat.NAME);
                Platform qq=ShareSDK.getPlatform(QQ.NAME);
                // removeAccount is called only for platforms that currently hold a valid
                // authorization. Unauthorized platforms are left untouched.
                if(weChat.isAuthValid()){
                    weChat.removeAccount(true);
                }
                if (qq.isAuthValid()){
                    qq.removeAccount(true);
                }
                // Credentials are overwritten with empty strings rather than removed, and
                // login_state is set to false.
                SpCache.putString("password","");
                SpCache.putString("uid","");
                SpCache.putBoolean("login_state",false);
                //跳转到登录界面
                Intent intent =new Intent(mContext,PersonalLoginActivity.class);
                // The login screen is started before the event is posted. Subscribers that close
                // the current screen therefore act after the new screen has been launched.
                mContext.startActivity(intent);

                //退出登陆
                EventBus.getDefault().post("ExitAppDialog","ExitAppDialog");
                ExitAppDialog.this.dismiss();
            }
        });

        // 取消
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitAppDialog.this.dismiss() ;
            }
        });

    }
}
