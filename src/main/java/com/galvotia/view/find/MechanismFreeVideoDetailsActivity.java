/*
 * Shows one free video promotion. It reads fv_id and type from the intent, fetches the promotion
 * from the server, fills the titles and product area, and starts the player. The response fills
 * mFreeType, mFreeOtherId, mTitle and mShareLogo; until it arrives, the product tap does nothing
 * and sharing sees null values. Sharing calls AppUtils.getAuthMember with the key "free_video",
 * and the observer registered on that same key builds the share content and opens the dialog when
 * the event fires. The player and the share SDK are released in onDestroy.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.bean.FreeVideo;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MechanismFreeVideoDetailsActivity extends BaseActivity {

    @BindView(R.id.id_js_free_video_fvd) JzvdStd id_js_free_video_fvd;
    @BindView(R.id.id_tv_title_fvd) TextView id_tv_title_fvd;
    @BindView(R.id.id_iv_product_thumb_fvd) ImageView id_iv_product_thumb_fvd;
    @BindView(R.id.id_tv_product_title_fvd) TextView id_tv_product_title_fvd;
    @BindView(R.id.id_tv_agent_fvd) TextView id_tv_agent_fvd;

    /**
     * Every field except mFvId is set only inside onNext, so each stays null if the request fails
     * or is skipped.
     */
    private String mFvId, mFreeType, mFreeOtherId, mTitle, product_title, mShareLogo;
    /**
     * Comes from the "type" extra with a default of 0; only the value 1 changes what initBack3
     * does.
     */
    private int type = 0;

    private UMWeb web;
    private String wbUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_video_details;
    }

    @OnClick(R.id.id_ib_back_fvd) public void initBack1() {
        onBackPressed();
    }

    /**
     * Finishes the list screen through its static instance before going back, so backing out does
     * not land on it; a null instance is skipped.
     */
    @OnClick(R.id.id_ll_back_fvd) public void initBack2() {
        if (MechanismFreeVideoListActivity.instance != null) {
            MechanismFreeVideoListActivity.instance.finish();
        }
        onBackPressed();
    }

    /**
     * With type 1 this starts a new list screen without finishing this one, so this screen remains
     * in the back stack.
     */
    @OnClick(R.id.id_fl_back_fvd) public void initBack3() {
        if (type == 1) {
            startActivity(new Intent(this, MechanismFreeVideoListActivity.class));
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.id_ib_share_fvd) public void initShare() {
        AppUtils.getAuthMember(this, "free_video");
    }

    @OnClick(R.id.id_fl_product_fvd) public void initProduct() {
        // Null or empty before the response arrives, so taps made before loading finishes are
        // ignored.
        if (TextUtils.isEmpty(mFreeType)) {
            return;
        }
        Intent intent;

        // Routes on the server's type code, passing mFreeOtherId under a key each target expects.
        // For example, "3" opens EventsHomeDetailsActivity with activityId set to that id. Codes
        // "4" and "32" both use the meets_id key, "6" and "11" pass no id, and any unlisted code
        // does nothing.
        switch (mFreeType) {
            case "1":       // 个人主页
                intent = new Intent(this, PersonalHomeActivity.class);
                intent.putExtra("uid", mFreeOtherId);
                startActivity(intent);
                break;
            case "2":       // 权益页
                AppUtils.initPageEquity1(this, mFreeOtherId);
                break;
            case "10":      // 商城商品
                intent = new Intent(this, ShoppingMallDetailsActivity.class);
                intent.putExtra("shopping_id", mFreeOtherId);
                startActivity(intent);
                break;
            case "3":       // 活动详情
                intent = new Intent(this, EventsHomeDetailsActivity.class);
                intent.putExtra("activityId", mFreeOtherId);
                startActivity(intent);
                break;
            case "4":       // 预约活动详情
                intent = new Intent(this, AppointmentEventsDetailsActivity.class);
                intent.putExtra("meets_id", mFreeOtherId);
                startActivity(intent);
                break;
            case "32":      // 预约详情
                intent = new Intent(this, AppointmentDetailsActivity.class);
                intent.putExtra("meets_id", mFreeOtherId);
                startActivity(intent);
                break;
            case "11":      // 栏目礼包
                startActivity(new Intent(this, ColumnGiftPackageActivity.class));
                break;
            case "12":       // 短视频详情
                intent = new Intent(this, XLZVideoDetailActivity.class);
                intent.putExtra("video_id", mFreeOtherId);
                startActivity(intent);
                break;
            case "6":       // SVIP 页面
                startActivity(new Intent(this, MechanismSVIPActivity.class));
                break;
            case "7":       // 任务详情
                AppUtils.initTaskInfo(this, mFreeOtherId);
                break;
            case "9":       // 商品直播详情
                AppUtils.initGoodLive(this, mFreeOtherId, 2, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        // The request starts right after mFvId is read; the share observer is registered after it,
        // which is fine because the response arrives asynchronously.
        Intent intent = getIntent();
        mFvId = intent.getStringExtra("fv_id");
        type = intent.getIntExtra("type", 0);

        // 视频推广 详情
        initVideoPromotion();

        initEventBus();
    }

    private void initVideoPromotion() {
        // 无网络时不请求
        if (!NetStatusUtil.getStatus(MechanismFreeVideoDetailsActivity.this)) {
            // Without a network connection no request is made, so the views stay empty and the
            // fields stay null.
            return;
        }

        // The query map stays empty; mechanism_id is placed straight into the path string instead.
        HashMap map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build();
        // Example: fv_id "5" and mechanism id "8" give the path
        // /api/api/video_promotion/5?mechanism_id=8 relative to SERVER_PATH_I.
        novate.get("/api/api/video_promotion/" + mFvId + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(MechanismFreeVideoDetailsActivity.this), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // 异常情况
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // The bytes are decoded with the platform default charset.
                    String result = new String(body.bytes());
                    LogUtils.e("LIJIE", " 免费视频 详情－－－" + result);

                    JSONObject json = new JSONObject(result);
                    // getJSONObject and getString throw when a key is missing. The catch below
                    // then leaves every activity field unset, because they are assigned only after
                    // all nine reads succeed.
                    JSONObject data = json.getJSONObject("data");

                    FreeVideo freeVideo = new FreeVideo();
                    freeVideo.setId(data.getString("id"));
                    freeVideo.setTitle(data.getString("title"));
                    freeVideo.setVideo(data.getString("video"));
                    freeVideo.setCover(data.getString("cover"));
                    freeVideo.setShare_image(data.getString("share_image"));
                    freeVideo.setType(data.getString("type"));
                    freeVideo.setOther_id(data.getString("other_id"));
                    freeVideo.setProduct_title(data.getString("product_title"));
                    freeVideo.setProduct_thumb(data.getString("product_thumb"));

                    mFreeType = freeVideo.getType();
                    mFreeOtherId = freeVideo.getOther_id();
                    mTitle = freeVideo.getTitle();
                    product_title = freeVideo.getProduct_title();
                    id_tv_title_fvd.setText(mTitle);                            // 免费视频 - 标题
                    id_tv_product_title_fvd.setText(product_title);              // 免费视频 - 产品标题

                    // The player gets an empty title, and the product details go to initFreeVideo;
                    // playback is started as soon as the data arrives.
                    id_js_free_video_fvd.setUp(freeVideo.getVideo(), "", 0);
                    id_js_free_video_fvd.initFreeVideo(1, freeVideo.getProduct_thumb(), freeVideo.getProduct_title(), freeVideo.getType(), freeVideo.getOther_id());
                    Glide.with(MechanismFreeVideoDetailsActivity.this).load(freeVideo.getCover()).into(id_js_free_video_fvd.thumbImageView);      // 免费视频 - 视频封面
                    id_js_free_video_fvd.performClick();
                    id_js_free_video_fvd.startVideo();

                    // mFreeType cannot be null here, because getString has already returned a
                    // value for it. Type "2" shows a fixed agent background and repeats the
                    // product title in the agent text; every other type loads the product
                    // thumbnail instead.
                    if (mFreeType.equals("2")) {
                        id_iv_product_thumb_fvd.setImageResource(R.mipmap.free_video_agent_bg);
                        id_tv_agent_fvd.setVisibility(View.VISIBLE);
                        id_tv_agent_fvd.setText(product_title);
                    } else {
                        id_tv_agent_fvd.setVisibility(View.GONE);
                        Glide.with(MechanismFreeVideoDetailsActivity.this).load(freeVideo.getProduct_thumb()).into(id_iv_product_thumb_fvd);        // 免费视频 - 产品封面
                    }

                    // 分享图片，没有时用封面
                    if (!TextUtils.isEmpty(freeVideo.getShare_image())) {
                        mShareLogo = freeVideo.getShare_image();
                    } else {
                        mShareLogo = freeVideo.getCover();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // 视频全屏时先退出全屏
        boolean isFullscreen = JzvdStd.backPress();
        // A true result means the player consumed the press, so the activity stays open.
        if (isFullscreen){
            return;
        }
        super.onBackPressed();
    }

    private void initEventBus() {
        // 分享
        LiveEventBus.get("free_video").observe(MechanismFreeVideoDetailsActivity.this, s -> {
            // Must run first, since it creates the web and wbUrl objects that the dialog is given.
            setShareContent();
            new ShareDialog(this, MechanismFreeVideoDetailsActivity.this, "default", web, wbUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    // 设置分享内容
    private void setShareContent() {
        // The id is inserted into the share path. The trailing "&group_id=" and "&share_id="
        // pieces are passed for AppUtils to complete.
        String url = AppUtils.getShareHomePage(this, "free-video/details?id=" + mFvId + "&group_id=", "&share_id=");
        // Parts are joined without separators. With name "A", title "T", introduction "I" and url
        // "U", the result is "#A#TIU".
        wbUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + mTitle + SharedPreferencesUtil.getMechanismsIntroduction(this) + url;
        web = new UMWeb(url);
        web.setTitle(mTitle);
        // mShareLogo is null if the detail response never arrived.
        web.setThumb(new UMImage(this, mShareLogo));
        web.setDescription(SharedPreferencesUtil.getMechanismsName(this) + " - " + SharedPreferencesUtil.getMechanismsIntroduction(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish a share that went through another
        // app.
        UMShareAPI.get(MechanismFreeVideoDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK and stops every video player when the screen is destroyed.
        UMShareAPI.get(this).release();
        JzvdStd.releaseAllVideos();
    }
}
