/*
 * Asks the user to confirm clearing the cache and shows the cache size it was given. Cancel only
 * dismisses the dialog. Confirm dismisses it, shows a toast, and two seconds later clears all
 * caches through DataCleanManager. It then posts an EventBus event tagged "MineSetUpActivity", so
 * that screen can refresh what it shows.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.utils.DataCleanManager;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;

import org.simple.eventbus.EventBus;

/**
 * 删除缓存本地数据和网络请求是数据的dialog
 */

public class CleanCacheDialog extends BaseDialog {
    private TextView mTvCancelCleanCache;
    private TextView mTvSureCleanCache;
    private TextView tvCancelCleanCacheSize;
    /**
     * Shown exactly as given. For example, "2.5MB" becomes part of the sentence
     * "缓存大小为2.5MB.确定要清理缓存吗？".
     */
    private String mCacheSize;
    private Context mContext;

    public CleanCacheDialog(Context context,String cacheSize) {
        super(context);
        mCacheSize = cacheSize;
        mContext = context;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 70% of the screen width.
        widthScale(0.7f);
        showAnim(new ZoomInEnter());

        View view = View.inflate(mContext, R.layout.dialog_clean_cache, null);

        mTvCancelCleanCache = (TextView) view.findViewById(R.id.tv_cancel_clean_cache);
        mTvSureCleanCache = (TextView) view.findViewById(R.id.tv_sure_clean_cache);
        tvCancelCleanCacheSize = (TextView) view.findViewById(R.id.tv_cancel_clean_cache_size);

        tvCancelCleanCacheSize.setText("缓存大小为"+mCacheSize+".确定要清理缓存吗？");
        return view;
    }

    @Override
    public void setUiBeforShow() {

        // 不清除缓存数据
        mTvCancelCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanCacheDialog.this.dismiss();
            }
        });

        // 清除缓存
        mTvSureCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanCacheDialog.this.dismiss();

                // 延时 2秒
                ToastUtil.showLong(mContext,"正在清理缓存...");
                // The Handler is bound to the thread that handles the click, and the delayed clear
                // runs there after the dialog is gone. mContext is held in a field, so it is still
                // available when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DataCleanManager.clearAllCache(mContext);
                        // The event object and the tag are the same string. Only subscribers
                        // registered for that tag receive it.
                        EventBus.getDefault().post("MineSetUpActivity","MineSetUpActivity");
                    }
                },2000);

            }
        });
    }
}
