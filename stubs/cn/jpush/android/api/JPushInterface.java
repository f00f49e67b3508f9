// Stand-in for the JPush SDK's JPushInterface (the push service is not served): no pushes arrive.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service's entry: this device's push id is a fixed local one derived from the app's
 * package.
 */
public class JPushInterface {

    public static String getRegistrationID(Context context) {
        // Here the id is fixed and available at once; JPush issues it from its server after
        // registration.
        return "local-" + context.getPackageName();
    }
}
