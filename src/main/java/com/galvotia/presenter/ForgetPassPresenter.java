/*
 * Runs two form posts through Novate against the API host. forgetPwd sends mobile, new password,
 * code and the stored mechanism id as group_id to the password endpoint. codeLogin sends mobile,
 * type and area code to the SMS endpoint. Each parses code, message and data from the JSON reply
 * and passes them to the view, tagged with the matching RequestPath constant. Only forgetPwd shows
 * loading, but both hide it after a parsed reply or an error.
 */
package com.galvotia.presenter;

import android.content.Context;

import com.galvotia.XlzApplication;
import com.galvotia.base.BasePresenter;
import com.galvotia.contract.ForgetPassContract;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassPresenter extends BasePresenter<ForgetPassContract.View> implements ForgetPassContract.Presenter {

  @Override
  public void forgetPwd(Context context, String mobile, String password, String code) {
    if (!isViewAttached()) {
      return;
    }
    mView.showLoading();


    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("mobile", mobile);
    parameters.put("password", password);
    parameters.put("code", code);
    // group_id is read from preferences when the call is made, not taken from the caller.
    parameters.put("group_id", SharedPreferencesUtil.getMechanismId(XlzApplication.getInstance()));
    // Parameters are given to both the builder and post(); Novate merges them, so each value goes
    // with the request once.
    Novate novate = new Novate.Builder(context)
            .addParameters(parameters)
            .baseUrl(RequestPath.SERVER_PATH)
            .addCookie(false)//设置是否自动持久Cookie, 同样也支持手动管理
            .addCache(false)//设置是否需要缓存, 同样也支持动态管理
            .build();

    // The relative path on the API host is the same URL as POST_LOGIN_PASSWORD, which is the tag
    // the view receives.
    novate.post("/v1/logins/password", parameters, new BaseSubscriber<ResponseBody>(context) {
      @Override
      public void onError(com.tamic.novate.Throwable e) {

        LogUtils.e("--  忘记密码---onError" + e);
        mView.onError(e);
        mView.hideLoading();
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        try {
          // bytes() reads the whole body, and the String constructor decodes it with the platform
          // default charset.
          String string = new String(responseBody.bytes());

          JSONObject jsonObject = new JSONObject(string);
          int code = jsonObject.getInt("code");
          // This reply uses the key "message"; a reply with only "msg", as the payment endpoints
          // return, would fail here and go to the catch.
          String message = jsonObject.getString("message");
          String data = jsonObject.getString("data");
          mView.onSuccess(RequestPath.POST_LOGIN_PASSWORD, code, data, message);

          // On a JSON or read error the subscriber's error path tells the view and hides
          // loading.
          mView.hideLoading();
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          onError(e);
        }
      }
    });
  }

  @Override
  public void codeLogin(Context context, String mobile, String type, String area_code) {
    if (!isViewAttached()) {
      return;
    }


    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("mobile", mobile);
    parameters.put("type", type);
    parameters.put("area_code", area_code);
    Novate novate = new Novate.Builder(context)
            .addParameters(parameters)
            .baseUrl(RequestPath.SERVER_PATH)
            .addCookie(false)//设置是否自动持久Cookie, 同样也支持手动管理
            .addCache(false)//设置是否需要缓存, 同样也支持动态管理
            .build();

    novate.post("/v1/sms", parameters, new BaseSubscriber<ResponseBody>(context) {
      @Override
      public void onError(com.tamic.novate.Throwable e) {

        LogUtils.e("--  获取验证码---onError" + e);
        mView.onError(e);
        mView.hideLoading();
      }

      @Override
      public void onNext(ResponseBody responseBody) {
        try {
          String string = new String(responseBody.bytes());

          JSONObject jsonObject = new JSONObject(string);
          int code = jsonObject.getInt("code");
          String message = jsonObject.getString("message");
          String data = jsonObject.getString("data");
          // Tagged with POST_CODE, the same URL as the relative path posted to above.
          mView.onSuccess(RequestPath.POST_CODE, code, data, message);
          mView.hideLoading();
        } catch (JSONException | IOException e) {
          e.printStackTrace();
        }
      }
    });


  }
}
