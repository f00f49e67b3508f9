/*
 * Shows an alert for the given function whose negative button only dismisses it (its listener is
 * null), while the positive button opens the system details page of this app so the user can turn
 * the permission on by hand.
 */
package com.galvotia.util.xpermissionutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The dialog shown after a permission was denied for good: it leads to the app's settings page.
 */
public class DialogUtil {

    /**
     * @param function what the permission is for, e.g. "拍照"
     */
    public static void showPermissionManagerDialog(final Activity activity, String function) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(function + "功能需要您授予相应权限, 请到\"设置-应用-权限\"中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" scheme with this app's own package name selects which app's
                    // details page the settings screen opens.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}
