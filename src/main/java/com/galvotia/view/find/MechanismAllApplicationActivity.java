/*
 * Shows the current organisation's full app menu as a five-column grid and, on request, a follow
 * overlay with a QR code that the user can save as an image. initView registers for EventBus
 * events and loads the menu from the home-menu endpoint into a HomePageMenuAdapter. A
 * MechanismAllQRCode event opens the overlay, fades it in and builds the QR image on a worker
 * thread. Tapping the QR image copies what the view shows and writes it to storage on a
 * TaskThread. The outcome comes back through the handler, which closes the progress dialog opened
 * by the tap.
 */
package com.galvotia.view.find;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.MechanismAllQRCode;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.view.find.adapter.HomePageMenuAdapter;
import com.galvotia.view.find.bean.HomePageList;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构全部应用
 */
public class MechanismAllApplicationActivity extends BaseActivity {

    @BindView(R.id.id_rv_mechanism_all_menu)
    RecyclerView id_rv_mechanism_all_menu;
    @BindView(R.id.id_tv_title_maa)
    TextView id_tv_title_maa;
    @BindView(R.id.id_view_utils_blank)
    View id_view_utils_blank;
    @BindView(R.id.id_fl_follow_mechanism_back)
    FrameLayout id_fl_follow_mechanism_back;
    @BindView(R.id.iv_qrcode_fm)
    ImageView iv_qrcode_fm;

    /**
     * The handler is created on the main thread, so TaskThread can post to it and the success
     * dialog is dismissed on the UI thread; message 0 is success and message 1 is failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressDialog.getInstance().dismissSuccess(MechanismAllApplicationActivity.this, "保存成功", 0);
                    break;
                case 1:
                    ProgressDialog.getInstance().dismissError("保存失败");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_all_application;
    }

    @Override
    public void initView() {
        // Registration here is undone in onDestroy, and MechanismQRCodeState only receives events
        // while this activity is registered.
        EventBus.getDefault().register(this);

        AppUtils.getAuthMember(this, "share_url");

        id_tv_title_maa.setText(SharedPreferencesUtil.getMechanismsName(this));
        // Five items per row; the rows follow from the adapter's item count.
        id_rv_mechanism_all_menu.setLayoutManager(new GridLayoutManager(this, 5));

        initMechanismMenu();

    }

    private void initMechanismMenu() {
        Map<String, Object> map = new HashMap<>();
        // The parameter map is empty, so the request carries only the auth header from
        // AppUtils.getHeader plus an empty query.
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        novate.get("/api/api/home/menu", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  首页按钮---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into memory and decoded with the platform default
                    // charset.
                    String jsonString = new String(responseBody.bytes());
                    LogUtils.e("--  首页按钮---onNext" + jsonString);
                    JSONObject object = new JSONObject(jsonString);
                    List<HomePageList> list = new ArrayList<>();
                    // getJSONObject throws when "data" is missing, which lands in the catch below
                    // with the grid left unchanged; a missing or non-array "list" gives null and
                    // falls to the blank-view branch.
                    JSONArray array = object.getJSONObject("data").optJSONArray("list");
                    if (array != null && array.length() > 0) {
                        id_view_utils_blank.setVisibility(View.GONE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            HomePageList homePageList = new HomePageList();
                            // name, key and icon are read with getString, so one item lacking any
                            // of them throws and the whole list is dropped; the optString fields
                            // become an empty string when absent.
                            homePageList.setName(object1.getString("name"));
                            homePageList.setKey(object1.getString("key"));
                            homePageList.setIcon(object1.getString("icon"));
                            homePageList.setType(object1.optString("type"));
                            homePageList.setSort(object1.optString("sort"));
                            homePageList.setAbout_id(object1.optString("about_id"));
                            homePageList.setUrl(object1.optString("url"));
                            list.add(homePageList);
                        }
                        // A new adapter is built for each response, so the grid is replaced rather
                        // than appended to.
                        HomePageMenuAdapter homePageMenuAdapter = new HomePageMenuAdapter(MechanismAllApplicationActivity.this, MechanismAllApplicationActivity.this, list);
                        id_rv_mechanism_all_menu.setAdapter(homePageMenuAdapter);

                    } else {
                        // An empty or absent list shows the blank placeholder instead of the grid.
                        id_view_utils_blank.setVisibility(View.VISIBLE);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.ib_back_maa)
    public void initOnBack() {
        onBackPressed();
    }

    /**
     * 关注二维码弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MechanismQRCodeState(MechanismAllQRCode message) {
        LogUtils.e("LIJIE", "关注弹框----" + message.getMessage());
        initFollowMechanism();
    }

    @OnClick({R.id.id_fl_follow_mechanism_back, R.id.iv_qrcode_fm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_fl_follow_mechanism_back:
                // Tapping the overlay background only hides it; the QR image already shown and its
                // file stay.
                id_fl_follow_mechanism_back.setVisibility(View.GONE);
                break;
            case R.id.iv_qrcode_fm:
                // The dialog opened here is closed by handler message 0 when the save succeeds,
                // or message 1 when it fails.
                ProgressDialog.getInstance().show(this, "保存中");
                new TaskThread().start();
                break;
        }
    }

    /**
     * 关注机构
     */
    private void initFollowMechanism() {
        // The share URL is read on the UI thread before the worker starts, so the lambda below
        // only captures the final string.
        String url = AppUtils.getShareHomePage(MechanismAllApplicationActivity.this, "group/detail/", "?share_uid=");
        id_fl_follow_mechanism_back.setVisibility(View.VISIBLE);
        // The overlay is made visible first so the 700 ms fade-in has something to animate.
        YoYo.with(Techniques.FadeIn).duration(700).playOn(id_fl_follow_mechanism_back);
        // A millisecond timestamp gives each call its own file, so repeated opens never overwrite
        // an earlier QR image.
        String filePath = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";

        new Thread(() -> {
            // The QR code is drawn at 480 by 480 pixels and written to filePath off the main
            // thread.
            boolean success = QRCodeUtil.createQRImage(url, 480, 480, null, filePath);
            if (success) {
                runOnUiThread(() -> {
                    // The bitmap is decoded from the file that was just written; if creation
                    // failed, the image view keeps whatever it showed before.
                    iv_qrcode_fm.setImageBitmap(BitmapFactory.decodeFile(filePath));
                });
            }
        }).start();
    }

    /**
     * Saves a snapshot of the QR view and reports the result to the handler: message 0 when
     * saveBitmap returns true, message 1 when it returns false or throws.
     */
    class TaskThread extends Thread {
        // Captured from the view's drawing cache when the thread object is created on the UI
        // thread.
        private final Bitmap bitmap = saveViewBitmap(iv_qrcode_fm);

        @Override
        public void run() {
            super.run();
            try {
                if (AppUtils.saveBitmap(MechanismAllApplicationActivity.this, bitmap,
                        "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 获取bitmap
     *
     * @param v view
     * @return bitmap
     */
    private Bitmap saveViewBitmap(View v) {
        // The drawing cache has to be enabled before it can be built and read; it is turned off
        // again below.
        v.setDrawingCacheEnabled(true);
        // 通过绘制获取图片
        v.buildDrawingCache(true);
        // This can be null if the view cannot be drawn yet, for example before layout;
        // duplicateBitmap then returns null.
        Bitmap bitmap = v.getDrawingCache(true);

        // 通过复制获取原图副本
        Bitmap cloneBitmap = duplicateBitmap(bitmap);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        v.setDrawingCacheEnabled(false);
        return cloneBitmap;
    }

    /**
     * 复制bitmap
     *
     * @param bmpSrc 原图
     * @return 副本，原图为空时返回null
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (bmpSrc == null) {
            return null;
        }
        int width = bmpSrc.getWidth();
        int height = bmpSrc.getHeight();
        // The copy always uses ARGB_8888, whatever config the source has.
        Bitmap bmpDest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bmpDest != null) {
            Canvas canvas = new Canvas(bmpDest);
            Rect rect = new Rect(0, 0, width, height);
            // Source and destination use the same rectangle covering the whole bitmap, so a 200 by
            // 100 source is drawn one to one into a 200 by 100 copy with no scaling.
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any success or failure message still queued, so it is not handled after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
