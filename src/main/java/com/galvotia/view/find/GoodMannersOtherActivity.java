/*
 * Loads the teacher named by good_id from the user-info endpoint, fills the name and round avatar,
 * and keeps the avatar URL for sharing. Tapping the give button calls AppUtils.getAuthMember with
 * the key "good_manners", and the LiveEventBus observer on that same key opens the ShareDialog, so
 * the two keys belong together. The share link, the Sina text and the web card are built each time
 * they are needed, from good_id, the stored user id and the mechanism settings. UMShareAPI
 * receives activity results and is released on destroy.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送好友: after a column was bought as a gift, the page that gives it to a friend; opened with
 * the bought column's teacher id (good_id). It shows the column and shares its receiving link as
 * SendFriendBuyGiftActivity shares a given column; ShareDialog closes it once shared.
 */
public class GoodMannersOtherActivity extends BaseActivity {

    private RoundImageView id_riv_avatar_gmo;
    private TextView id_tv_name_gmo;

    private String good_id;
    /**
     * Avatar URL from the user-info response; it stays null until that request succeeds, and
     * getShareWeb skips the thumbnail while it is empty.
     */
    private String avatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_manners_other;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        good_id = intent.getStringExtra("good_id");

        ImageButton ib_back_gmo = findViewById(R.id.ib_back_gmo);
        ib_back_gmo.setOnClickListener(v -> onBackPressed());
        id_riv_avatar_gmo = findViewById(R.id.id_riv_avatar_gmo);
        id_tv_name_gmo = findViewById(R.id.id_tv_name_gmo);
        // 赠送好友
        findViewById(R.id.id_tv_give_gmo).setOnClickListener(v -> AppUtils.getAuthMember(this, "good_manners"));
        // The observer is tied to this activity's lifecycle, so it stops with the page. Each event
        // builds a fresh UMWeb and fresh URLs, so they use whatever avatar has loaded by then.
        LiveEventBus.get("good_manners").observe(this, o ->
                new ShareDialog(this, this, "default", getShareWeb(), getSinaUrl(), avatar).builder().show());

        initColumnInfo();
    }

    /**
     * 专栏信息: the teacher's column, as the column's home page loads it
     */
    private void initColumnInfo() {
        Map<String, Object> map = new HashMap<>();
        // good_id goes into the path and the mechanism id into the query string by hand, so the
        // empty map adds nothing. Caching is off, so every opening fetches fresh data.
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/users/user-info/" + good_id + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // A failed request is only logged; the name and avatar keep their layout
                        // defaults.
                        LogUtils.e("--  赠送专栏信息---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  赠送专栏信息---onNext" + result);
                            // Expects data.user_info. A missing key throws JSONException, which is
                            // caught and printed, and the views stay unchanged.
                            JSONObject user_info = new JSONObject(result).getJSONObject("data").getJSONObject("user_info");
                            avatar = user_info.getString("avatar");
                            id_tv_name_gmo.setText(user_info.getString("nickname"));
                            // The disk cache is off, so a changed avatar at the same URL is
                            // fetched again; the default head picture shows until it loads.
                            Glide.with(GoodMannersOtherActivity.this)
                                    .load(avatar)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                                    .into(id_riv_avatar_gmo);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 领取链接: the column with the giver, as SendFriendBuyGiftActivity's given column
     */
    private String getShareUrl() {
        // With good_id 12 and user 34 the path reads
        // column-details?teacher_id=12&give_uid=34&group_id=, ending in an empty group_id. That
        // path and the "&share_id=" text are both handed to AppUtils.getShareHomePage.
        return AppUtils.getShareHomePage(this, "/center/column/column-details?teacher_id=" + good_id
                + "&give_uid=" + SharedPreferencesUtil.getUserId(this) + "&group_id=", "&share_id=");
    }

    private String getSinaUrl() {
        // With mechanism name A the text is "#A#" followed directly by the share URL.
        return "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + getShareUrl();
    }

    private UMWeb getShareWeb() {
        UMWeb web = new UMWeb(getShareUrl());
        web.setTitle("这个课程非常不错,我买了一份送您,点击即可免费领取");//标题
        if (!TextUtils.isEmpty(avatar)) {
            web.setThumb(new UMImage(this, avatar));  //缩略图
        }
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));//描述
        return web;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the Umeng share SDK gets the callbacks from the apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
