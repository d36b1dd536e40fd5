/*
 * Shows a gift pack the user has received: its name and content, the activation code and a tip
 * line. The code can be copied to the clipboard. Closing the dialog posts a map event with type
 * "GameGiftFragment". Starting the game POSTs the user id, token and game id to an authorization
 * endpoint and parses the JSON reply with Gson. A reply with code 1 opens PlayGameActivity with
 * the returned URL and the game id. Any other code shows the server's message. isStartGame
 * controls whether the start-game row is shown.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.activity.PlayGameActivity;
import com.telvafen.youxuntianxiaapp.bean.GetGameAuthBean;
import com.telvafen.youxuntianxiaapp.database.SpCache;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Hashtable;
import java.util.Map;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class GiftDialog extends BaseDialog {

    public static final String TAG = "GiftDialog";
    private TextView mTvSure;
    LinearLayout llGiftShutDown, llGiftStartGame;
    TextView tvGiftActivationCode, tvDuplicateTheQrCode, tvGiftInfo, tvContentOfGiftBag;
    private Context mContext;
    private String name;
    private String content;
    private String code;
    private String info;
    private String gameId;
    /**
     * "yes" hides the start-game row and "no" shows it. Any other value leaves the layout's
     * default visibility. A null value throws in onCreateView.
     */
    private String isStartGame;

    public GiftDialog(Context context, String name, String content, String code, String info, String gameId, String isStartGame) {
        super(context);
        mContext = context;
        this.name = name;
        this.content = content;
        this.code = code;
        this.info = info;
        this.gameId = gameId;
        this.isStartGame = isStartGame;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the screen width.
        widthScale(0.85f);
        showAnim(new ZoomInEnter());

        View view = View.inflate(mContext, R.layout.dialog_gift, null);
        llGiftShutDown = (LinearLayout) view.findViewById(R.id.ll_gift_shut_down);
        llGiftStartGame = (LinearLayout) view.findViewById(R.id.ll_gift_start_game);
        tvGiftActivationCode = (TextView) view.findViewById(R.id.tv_gift_activation_code);
        tvDuplicateTheQrCode = (TextView) view.findViewById(R.id.tv_duplicate_the_qr_code);
        tvContentOfGiftBag = (TextView) view.findViewById(R.id.tv_content_of_gift_bag);
        tvGiftInfo = (TextView) view.findViewById(R.id.tv_gift_info);
        // Underlines the copy link so it reads as clickable.
        tvDuplicateTheQrCode.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);//下划线
        tvGiftActivationCode.setText(code);
        tvGiftInfo.setText(info);
        tvGiftActivationCode.setText(code);
        // The tip text shown is this prefixed form. It replaces the plain info set just above.
        tvGiftInfo.setText("温馨提示：" + info);
        // For example, name "新手礼包" and content "金币x100" display as "新手礼包:金币x100".
        tvContentOfGiftBag.setText(name + ":" + content);
        if (isStartGame.equals("yes")) {
            llGiftStartGame.setVisibility(View.GONE);
        } else if (isStartGame.equals("no")) {
            llGiftStartGame.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void setUiBeforShow() {
        llGiftShutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the gift name and game id on close.
                Log.d(TAG, name + "获取礼包返回的数据" + gameId);
                // The event is a map whose "type" key is "GameGiftFragment". It is posted without
                // a tag, so subscribers on the default tag that take a Map receive it. A Hashtable
                // throws on null keys or values.
                Map<String, String> map = new Hashtable<>();
                map.put("type", "GameGiftFragment");
                EventBus.getDefault().post(map);
                GiftDialog.this.dismiss();
            }
        });

        llGiftStartGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGameAuth();
            }
        });

        tvDuplicateTheQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed code from the text view, not the code field. Extra spaces
                // around the shown code are dropped.
                cmb.setText(tvGiftActivationCode.getText().toString().trim());
                ToastUtil.showLong(mContext, "复制文本成功");
            }
        });
    }

    /**
     * Asks the server for a play URL for this game and opens the game screen with it.
     */
    private void getGameAuth() {
        String mUrl = "https://api.gameportal.example/index/game/auth";
        // Sends the uid and token stored in SpCache together with this dialog's gameId as form
        // parameters.
        OkHttpUtils.post().url(mUrl).addParams("uid", SpCache.getUserId()).addParams("token", SpCache.getToken()).addParams("gameid", gameId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network-level failure shows the app's connection-error string.
                ToastUtil.showLong(mContext, mContext.getResources().getString(R.string.netword_conect));
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body counts as a server error, just as a parse failure does below.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.d(TAG, "获取游戏授权地址返回的数据" + response);
                        // Malformed JSON, or a code-1 reply without a response object, throws an
                        // exception. The catch below turns it into a server-error toast.
                        final GetGameAuthBean getGameAuthBean = new Gson().fromJson(response, GetGameAuthBean.class);
                        // A code of 1 means the authorization succeeded. Any other code shows the
                        // server's message.
                        if (getGameAuthBean.getCode() == 1) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            // PlayGameActivity reads the extras under the keys "url" and "gameId".
                            bundle.putString("url", getGameAuthBean.getResponse().getUrl());
                            bundle.putString("gameId", gameId);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, PlayGameActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.showLong(mContext, getGameAuthBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showLong(mContext, "服务器异常");
                    }
                } else {
                    ToastUtil.showLong(mContext, "服务器异常");
                }
            }
        });
    }
}
