/*
 * request adds the fragment with no view, and its onCreate immediately opens the overlay settings
 * screen for this app's package. onActivityResult acts only on REQUEST_OVERLAY: it removes the
 * fragment and passes Settings.canDrawOverlays to the callback. The callback is held in a plain
 * field that request sets.
 */
package com.telvafen.dabaoapp.ui.floatview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * A fragment without a view that opens the system's overlay (float window) setting and reports
 * whether the permission is granted on return.
 */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_OVERLAY = 1;

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    private PermissionCallback callback;

    public static void request(Activity activity, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "overlay_permission").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The package: URI opens the overlay setting for this app rather than the general list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never consulted; whether the permission was granted is read from
        // Settings.canDrawOverlays below.
        if (requestCode != REQUEST_OVERLAY) return;
        Activity activity = getActivity();
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.onResult(Settings.canDrawOverlays(activity));
    }
}
