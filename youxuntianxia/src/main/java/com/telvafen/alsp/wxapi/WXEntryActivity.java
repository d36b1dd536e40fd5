/*
 * Receives WeChat OpenSDK callbacks: the intent that started or reused this activity is handed to
 * Constants.wx_api, which calls back onReq or onResp. onResp first broadcasts a generic "1" event
 * on the EventBus tag "WXEntryActivity", then for a successful login forwards the auth code on the
 * tag "event_type_wx_login". Both callbacks finish the activity.
 */
package com.telvafen.alsp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import com.telvafen.youxuntianxiaapp.config.Constants;

import org.simple.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Constants.wx_api.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        Constants.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e("WXEntryActivity", "onReq: =====================================" );
        req.getType();
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Posted for every response, whatever the errCode, so listeners on this tag learn that a
        // WeChat round trip ended.
        EventBus.getDefault().post("1", "WXEntryActivity");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WXTest", "onResp OK");
                // Only auth responses carry a code; other successful responses, such as a share,
                // post nothing further.
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    Log.i("WXTest", "onResp code received");
                    postLoginCode(code);

                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");

                break;
            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                break;
        }
        // Reached from every branch, so the activity never stays on screen after a response.
        finish();
    }

    /**
     * The raw code goes to subscribers of the "event_type_wx_login" tag.
     */
    public final void postLoginCode(String code) {
        EventBus.getDefault().post(code, "event_type_wx_login");
    }
}
