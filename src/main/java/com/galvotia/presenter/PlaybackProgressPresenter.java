/*
 * Saves how far a video has been watched. It sends a PUT form with video_progress to the
 * playback-progress path for the given item id, with authorization and mechanism headers. It
 * parses code and msg from the reply and passes them to the view tagged with the base endpoint,
 * with an empty data string. Loading is shown first, and callbacks run on an OkHttp worker thread.
 */
package com.galvotia.presenter;

import com.galvotia.base.BasePresenter;
import com.galvotia.contract.PlayBackProgressContract;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;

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

public class PlaybackProgressPresenter extends BasePresenter<PlayBackProgressContract.View> implements PlayBackProgressContract.Presenter {

  @Override
  public void playBackProgress(String authorization, String mechanism_id, String id, String video_progress) {
    // Nothing is sent while no view is attached.
    if (!isViewAttached()) {
      return;
    }

    mView.showLoading();

    OkHttpClient mOkHttpClient = new OkHttpClient();

    // The progress value is sent as the caller formatted it; the item is named by the URL, not the
    // form.
    FormBody formBody = new FormBody.Builder()
            .add("video_progress", video_progress)
            .build();

    // The id becomes the last path segment: an id of "42" gives PLAYBACK_PROGRESS + "/42".
    Request request = new Request.Builder()
            .url(RequestPath.PLAYBACK_PROGRESS + "/" + id)
            .put(formBody)
            .addHeader("Authorization", authorization)
            .addHeader("X-Mechanism-Id", mechanism_id)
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
            String msg = jsonObject.getString("msg");

            if (mView != null) {
              // The tag is the base path without the id, so the view can compare it with the
              // constant whatever item was updated.
              mView.onSuccess(RequestPath.PLAYBACK_PROGRESS, code, "", msg);
            }
            /**
             * 注意：关闭body
             */
            body.close();
          } catch (JSONException e) {
            e.printStackTrace();
            if (mView != null) {
              // Wrapping in IOException gives the view the same exception type as a network
              // failure.
              mView.onError(new IOException(e));
            }
          }
        }
      }
    });
  }
}
