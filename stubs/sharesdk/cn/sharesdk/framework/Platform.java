// Stand-in for ShareSDK's Platform: a sign-in platform (WeChat, QQ). No account is ever
// authorised here, so its record is empty and asking for the user reports an error.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public boolean isAuthValid() {
        return false;
    }

    /** There is no account to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /** There is no platform app to sign in through. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("no account is authorised"));
                }
            }
        });
    }
}
