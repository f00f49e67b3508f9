/*
 * Makes three OkHttp form posts. commonLogin sends the login fields to the login endpoint and
 * shows loading. codeLogin requests an SMS code with group_id taken from preferences. setChannel
 * registers a push channel with the stored token and mechanism id and hides loading when it gets
 * any reply or failure. Login and code replies are parsed into code, message and data and passed
 * to the view tagged with their endpoint constant; setChannel ignores its reply body. Every
 * callback runs on an OkHttp worker thread.
 */
package com.galvotia.presenter;

import android.content.Context;

import com.galvotia.XlzApplication;
import com.galvotia.base.BasePresenter;
import com.galvotia.contract.LoginContract;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
  @Override
  public void commonLogin(String mobile, String type, String password, String source, String area_code, String mechanism_id) {
    // Without an attached view nothing is sent and loading is not shown.
    if (!isViewAttached()) {
      return;
    }
    mView.showLoading();
    OkHttpClient mOkHttpClient = new OkHttpClient();

    // All six fields are sent as given; the mechanism id comes from the caller here, unlike the
    // other two methods, which read it from preferences.
    FormBody formBody = new FormBody.Builder()
            .add("mobile", mobile)
            .add("type", type)
            .add("password", password)
            .add("source", source)
            .add("area_code", area_code)
            .add("mechanism_id", mechanism_id)
            .build();

    //创建一个Request
    final Request request = new Request.Builder()
            .url(RequestPath.POST_LOGIN)
            .post(formBody)
            .build();

    // The call is queued and this method returns before any reply.
    Call call = mOkHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
        mView.onError(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // A missing body ends the callback without telling the view.
        if (body != null) {
          try {
            JSONObject jsonObject = new JSONObject(body.string());
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            // getString also accepts non-string values: a data object such as {"token":"t"} is
            // passed on as its JSON text, and a number 5 as "5".
            String data = jsonObject.getString("data");

            if (mView != null) {
              mView.onSuccess(RequestPath.POST_LOGIN, code, data, message);
              /**
               * 注意：关闭body
               */
              body.close();
            }
          } catch (JSONException e) {
            e.printStackTrace();
            if (mView != null) {
              mView.onError(e);
            }
          }
        }
      }
    });
  }

  @Override
  public void codeLogin(String mobile, String type, String area_code) {
    if( !isViewAttached()) {
      return;
    }


    OkHttpClient mOkHttpClient = new OkHttpClient();

    FormBody formBody = new FormBody.Builder()
            .add("mobile", mobile)
            .add("type", type)
            .add("area_code", area_code)
            .add("group_id", SharedPreferencesUtil.getMechanismId(XlzApplication.getInstance()))
            .build();

    //创建一个Request
    final Request request = new Request.Builder()
            .url(RequestPath.POST_CODE)
            .post(formBody)
            .build();

    Call call = mOkHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
        mView.onError(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {

        ResponseBody body = response.body();
        if (body != null) {
          try {
            JSONObject jsonObject = new JSONObject(body.string());
            int code = jsonObject.getInt("code");
            String message = jsonObject.getString("message");
            String data = jsonObject.getString("data");

            mView.onSuccess(RequestPath.POST_CODE, code, data, message);
            /**
             * 注意：关闭body
             */
            body.close();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  @Override
  public void setChannel(Context context, String channel_id, String push_source) {

    if (!isViewAttached()) {
      return;
    }

    OkHttpClient mOkHttpClient = new OkHttpClient();

    FormBody formBody = new FormBody.Builder()
            .add("channel_id", channel_id)
            .add("push_source", push_source)
            .add("mechanism_id", SharedPreferencesUtil.getMechanismId(context))
            .build();

    //创建一个Request
    final Request request = new Request.Builder()
            .url(RequestPath.POST_SET_CHANNEL)
            .post(formBody)
            .addHeader("Authorization", SharedPreferencesUtil.getToken(context, true))
            .build();

    Call call = mOkHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // The login itself has succeeded, so a failure here is logged and loading is hidden too.
        LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
        // mView is checked before use here because this callback calls only hideLoading.
        if (mView != null) {
          mView.hideLoading();
        }
      }

      @Override
      public void onResponse(Call call, Response response) {
        // The response is not inspected; any reply, whatever its status, only ends the loading
        // state.
        if (mView != null) {
          mView.hideLoading();
        }
      }
    });
  }
}
