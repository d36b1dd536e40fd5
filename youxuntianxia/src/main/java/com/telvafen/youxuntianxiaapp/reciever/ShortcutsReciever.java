/*
 * Responds to a broadcast by showing a long toast on the given context. The intent's contents are
 * ignored.
 */
package com.telvafen.youxuntianxiaapp.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvafen.youxuntianxiaapp.utils.ToastUtil;

/**
 * 固定快捷方式创建成功的回调
 */
public class ShortcutsReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtil.showLong(context, "已添加到桌面");
    }
}
