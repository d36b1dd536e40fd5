/*
 * Shows a centered dialog where the user types a title and a web address, and saves the pair as a
 * game scan entry in the local database. onCreateView inflates the layout and binds the two input
 * fields and the two button rows. setUiBeforShow then attaches click handlers to those rows, so it
 * relies on them being bound first. Saving validates both fields, checks the address against the
 * platform web URL pattern, stores the entry and posts an event tagged showGameScan before
 * closing. Cancelling posts an event tagged QrCodeDialog and closes.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.bean.GameScanBean;
import com.telvafen.youxuntianxiaapp.db.SQLOperateImpl;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;
import com.telvafen.youxuntianxiaapp.utils.ToastUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述: 自定义QRCode Dialog
 */

public class QrCodeDialog extends BaseDialog {

    public static final String TAG = "QrCodeDialog";

    ClearEditText etInputTitle;
    ClearEditText etInputAddress;
    LinearLayout llSaveQrCode;
    LinearLayout llCancelQrCode;
    private Context mContext;
    /**
     * Hold the last trimmed values read from the inputs; each save click overwrites them.
     */
    private String title;
    private String address;


    public QrCodeDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    public View onCreateView() {
        // The dialog takes 85% of the screen width and zooms in when shown.
        widthScale(0.85f);
        showAnim(new ZoomInEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_qr_code, null);
        etInputTitle = inflate.findViewById(R.id.et_input_title);
        etInputAddress = inflate.findViewById(R.id.et_input_address);
        llSaveQrCode = inflate.findViewById(R.id.ll_save_qr_code);
        llCancelQrCode = inflate.findViewById(R.id.ll_cancel_qr_code);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // 保存扫描的Url
        llSaveQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input of only spaces count as empty in checkInput.
                title = etInputTitle.getText().toString().trim();
                address = etInputAddress.getText().toString().trim();
                if (!checkInput(title, address)) return;
                // A non-empty address that does not fully match the pattern, such as text
                // containing a space, only shows a toast, and the dialog stays open for
                // correction.
                if (Patterns.WEB_URL.matcher(address).matches()) {
                    Log.d(TAG, "成功----符合标准" + address);
                    SQLOperateImpl mSQLOperate=new SQLOperateImpl(mContext);
                    GameScanBean.ResponseBean mResponseBean=new GameScanBean.ResponseBean(title,address,2);
                    // Before adding, the stored entries are scanned for one whose title and
                    // address both equal the new ones, and each such match triggers delete keyed
                    // by the address alone.
                    if (mSQLOperate.find().size() > 0) {
                        List<GameScanBean.ResponseBean> listRespnse =mSQLOperate.find();
                        for (int j = 0; j < listRespnse.size(); j++) {
                            Log.d(TAG,address + "url**url返回的数据" +title+ "---" + listRespnse.size());
                            if (listRespnse.get(j).getSubject().equals(title) && listRespnse.get(j).getUrl().equals(address)) {
                                mSQLOperate.delete(address);
                            }
                        }
                    }
                    // The new entry is added on every save that passes validation, whether or not
                    // a match was deleted.
                    mSQLOperate.add(mResponseBean);
                    // Subscribers registered for the showGameScan tag receive this event only
                    // after the row has been written.
                    EventBus.getDefault().post("showGameScan", "showGameScan");
                    dismiss();
                } else {
                    ToastUtil.showLong(mContext,"地址不符合标准");
                }

            }
        });
        llCancelQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling does not touch the database; it only notifies subscribers of the
                // QrCodeDialog tag.
                EventBus.getDefault().post("QrCodeDialog","QrCodeDialog");
                dismiss();
            }
        });
    }

    /**
     * 检查用户输入内容
     */
    private boolean checkInput(String mTitle, String mAddress) {
        // Returns false after showing at most one toast: the title is checked first, so with both
        // fields empty only the title message appears.
        boolean flag = true;
        if (TextUtils.isEmpty(mTitle)) {
            Toast.makeText(mContext, "标题不能为空", Toast.LENGTH_SHORT).show();
            flag = false;
        } else {
            if (TextUtils.isEmpty(mAddress)) {
                Toast.makeText(mContext, "地址不能为空", Toast.LENGTH_SHORT).show();
                flag = false;
            }
        }
        return flag;
    }


}
