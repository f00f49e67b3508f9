/*
 * Holds a production and a test set of the API, web, socket and pay hosts. domainChoice writes one
 * whole set into SharedPreferencesUtil in a single call, so the four stored hosts always come from
 * the same environment.
 */
package com.galvotia.util;

import com.galvotia.XlzApplication;

/**
 * The hosts of the institution's API: the production ones that SharedPreferencesUtil falls back
 * to, and the test ones that domainChoice switches to. Runs and tests point the hosts at their
 * own server through SharedPreferencesUtil's setters.
 */
public class DomainUtil {

    /**
     * These production hosts are public and not final, and domainChoice reads them when it is
     * called, so it stores whatever value they hold at that moment.
     */
    public static String api_xlzhao_com = "https://api.example.com";
    public static String i_xlzhao_com = "https://i.example.com";
    public static String socket_xlzhao_com = "wss://socket.example.com";
    public static String pay_xlzhao_com = "https://pay.example.com/";

    private static final String TEST_API = "https://api.test.example.com";
    private static final String TEST_I = "https://i.test.example.com";
    private static final String TEST_SOCKET = "wss://socket.test.example.com";
    private static final String TEST_PAY = "https://pay.test.example.com/";

    /** 切换正式(true)/测试(false)环境, 重新进入APP后生效 **/
    public static void domainChoice(boolean production) {
        // The application instance serves as context, so the switch needs no screen and can be
        // made from anywhere.
        XlzApplication context = XlzApplication.getInstance();
        SharedPreferencesUtil.setApiXLZhaoCom(context, production ? api_xlzhao_com : TEST_API);
        SharedPreferencesUtil.setIXLZhaoCom(context, production ? i_xlzhao_com : TEST_I);
        SharedPreferencesUtil.setSocketXLZhaoCom(context, production ? socket_xlzhao_com : TEST_SOCKET);
        SharedPreferencesUtil.setPayXLZhaoCom(context, production ? pay_xlzhao_com : TEST_PAY);
    }
}
