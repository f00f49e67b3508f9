/*
 * A user counts as logged in exactly when a non-empty token is saved in preferences.
 */
package com.galvotia.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Login check of the screens.
 */
public class VerificationUtils {

    /** 未登录(没有保存token)时返回true, 调用方随后打开登录页 */
    public static boolean isNotLoggedIn(Context context) {
        // TextUtils.isEmpty treats both null and "" as having no token.
        return TextUtils.isEmpty(SharedPreferencesUtil.getToken(context, true));
    }
}
