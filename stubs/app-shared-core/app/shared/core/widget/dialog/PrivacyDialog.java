// Stand-in for app.shared.core's PrivacyDialog: the privacy notice with agree and refuse buttons.
package app.shared.core.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PrivacyDialog extends AlertDialog {

    public interface PrivacyDialogListener {
        void onAgree();

        void onRefuse();
    }

    /** type picks the wording of the notice; every type shows the same text here. */
    public PrivacyDialog(Context context, int type, final PrivacyDialogListener listener) {
        super(context);
        setCancelable(false);
        setTitle("用户协议与隐私政策");
        setMessage("欢迎使用！我们会按照《用户协议》和《隐私政策》收集和使用您的设备信息、下载记录等，"
                + "用于提供游戏下载与安装服务。请您阅读并同意后开始使用。");
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onAgree();
            }
        });
        setButton(BUTTON_NEGATIVE, "不同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onRefuse();
            }
        });
    }
}
