/*
 * Runs a runtime permission request in two halves. requestPermissions first drops what is already
 * granted. If nothing is left, it calls onPermissionGranted at once. Otherwise it stores the
 * listener under requestCode and asks the system only for the missing permissions.
 * onRequestPermissionsResult must be called with the same requestCode; it takes that listener out
 * of the shared static map and reports either success or the denied names.
 */
package com.galvotia.util.xpermissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a listener; the activity forwards its
 * onRequestPermissionsResult here.
 */
public class XPermissionUtils {

    public interface OnPermissionListener {
        void onPermissionGranted();

        /**
         * @param alwaysDenied true when at least one permission was denied with "don't ask again"
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    /**
     * Keyed by request code and shared by every caller. A second request with the same code, made
     * before the first result arrives, replaces the earlier listener.
     */
    private static final SparseArray<OnPermissionListener> sListeners = new SparseArray<>();

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = deniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        sListeners.put(requestCode, listener);
        // Only the missing permissions are asked for, so the result arrays cover just those.
        // Asking for CAMERA and RECORD_AUDIO while CAMERA is already held sends only RECORD_AUDIO.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        OnPermissionListener listener = sListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the callback, so each listener fires at most once. A later result with
        // the same code finds nothing and returns above.
        sListeners.remove(requestCode);
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied, as does any result other
            // than PERMISSION_GRANTED.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a denial, having no rationale to show means the system will not ask again.
                // One such permission is enough to set alwaysDenied for the whole result.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }

    private static List<String> deniedPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
