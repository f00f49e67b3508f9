/*
 * Builds the app's HTTP and socket endpoint strings from host values read through
 * SharedPreferencesUtil with the application instance. All of them are static final, so they are
 * computed once, when the class is first used. A host changed in preferences later is not seen by
 * these constants until the process starts again.
 */
package com.galvotia.https;

import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;

public class RequestPath {

  /**
   * The API host, used as the base of the v1 paths below.
   */
  public static final String SERVER_PATH = SharedPreferencesUtil.getApiXLZhaoCom(XlzApplication.getInstance());

  /**
   * The second host, used as the base of the paths below that begin with /api/api.
   */
  public static final String SERVER_PATH_I = SharedPreferencesUtil.getIXLZhaoCom(XlzApplication.getInstance());

  /**
   * Reads the same preference again instead of reusing SERVER_PATH; the trailing slash lets a
   * relative path be appended directly.
   */
  public static final String SERVER_PATH_V2 = SharedPreferencesUtil.getApiXLZhaoCom(XlzApplication.getInstance()) + "/v2/";

  public static final String SERVER_PATH_V3 = SharedPreferencesUtil.getApiXLZhaoCom(XlzApplication.getInstance()) + "/v3/";

  public static final String SOCKET_PATH = SharedPreferencesUtil.getSocketXLZhaoCom(XlzApplication.getInstance());

  public static final String SOCKET_PATH_PAY = SharedPreferencesUtil.getPayXLZhaoCom(XlzApplication.getInstance());

  /**
   * Static fields are initialized in the order they are written, so the hosts above must come
   * first or these would start with "null".
   */
  public static final String POST_SET_CHANNEL = SERVER_PATH + "/v1/ucentor/mechanisms/set-channel";

  public static final String POST_CODE = SERVER_PATH + "/v1/sms";


  public static final String POST_LOGIN = SERVER_PATH + "/v1/logins/login";


  public static final String POST_LOGIN_PASSWORD = SERVER_PATH + "/v1/logins/password";


  /**
   * Used with PUT by the presenters that change the member's mobile number.
   */
  public static final String PUT_MEMBER_MOBILE = SERVER_PATH_I + "/api/api/member/mobile";

  /**
   * PlaybackProgressPresenter appends "/" and an item id to this path.
   */
  public static final String PLAYBACK_PROGRESS = SERVER_PATH_I + "/api/api/column/video/playback_progress";

  public static final String CANCEL_PAYMENT = SERVER_PATH_I + "/api/api/payment/another/cancel";

  /**
   * Ends with a slash, so an id appended to it becomes the last path segment.
   */
  public static final String WITHDRAWAL_CANCEL = SERVER_PATH_I + "/api/api/account/detail/cancel/";
}
