// Stand-in for common.app.core's ConfirmDialog: a message with confirm and cancel buttons.
package common.app.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /** onCancel may be null: cancel then only closes the dialog. */
    public ConfirmDialog(Context context, String message, final OnConfirmListener onConfirm, DialogInterface.OnClickListener onCancel) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirm.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", onCancel);
    }
}
