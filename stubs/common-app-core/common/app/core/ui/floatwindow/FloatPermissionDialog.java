// Stand-in for common.app.core's FloatPermissionDialog: asks whether to turn on the float-window
// (overlay) permission; each button ends in the listener.
package common.app.core.ui.floatwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class FloatPermissionDialog extends AlertDialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public FloatPermissionDialog(Context context, final Listener listener) {
        super(context);
        setCancelable(false);
        setMessage("开启悬浮窗权限后，可在游戏中使用悬浮窗。是否去开启？");
        setButton(BUTTON_POSITIVE, "去开启", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }
}
