/*
 * Shows a paged, pull-to-refresh list of anchors recommended by the current mechanism, lets the
 * user follow one, and shares the page. initConfigure wires the RefreshRecyclerView: refresh and
 * the first load request page 1 and replace the adapter's contents, while load-more requests a
 * later page and appends it. initRecommendAnchor fetches a page, turns each JSON entry into an
 * AnchorListInfo and stores last_page in countPage, which load-more checks before asking for more.
 * Sharing starts with AppUtils.getAuthMember and the key anchor_recommend, and the LiveEventBus
 * observer on that key builds the share content and opens a ShareDialog.
 */
package com.galvotia.view.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.AnchorRecommendHotAdapter;
import com.galvotia.view.personal.bean.AnchorListInfo;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAnchorActivity extends BaseActivity {

    @BindView(R.id.ib_back_fa)
    ImageButton ib_back_fa;
    @BindView(R.id.id_iv_follow_share)
    ImageView id_iv_follow_share;

    @BindView(R.id.id_rrl_follow_anchor)
    RefreshRecyclerView id_rrl_follow_anchor;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    /**
     * Last page number reported by the server; it is 0 until the first response arrives, so a
     * load-more before then shows no more.
     */
    private int countPage;
    /**
     * Page to request next, counted from 1, sent as the page query parameter.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * True when the pending response should replace the list rather than be appended to it.
     */
    private boolean isRefresh;
    private AnchorRecommendHotAdapter anchorRecommendHotAdapter;
    private List<AnchorListInfo> mData;
    /**
     * Share target and share text, both filled by setShareContent each time the share event
     * arrives.
     */
    private UMWeb web;
    private String siNaUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_anchor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        initConfigure();

        // The key matches the one passed to AppUtils.getAuthMember in initShare; observing with
        // this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("anchor_recommend").observe(this, content -> {

            // Must run before the dialog is built, because it sets the web and siNaUrl values the
            // dialog receives.
            setShareContent();

            ShareDialog shareDialog = new ShareDialog(RecommendAnchorActivity.this, RecommendAnchorActivity.this, "default",
                    web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(RecommendAnchorActivity.this));
            shareDialog.builder().show();

        });

    }

    private void initConfigure() {

        // The header view is inflated without a parent and handed to the adapter, with its hot
        // label made visible for this screen.
        View view = LayoutInflater.from(this).inflate(R.layout.item_my_follow_top, null);
        TextView id_tv_anchor_hot = view.findViewById(R.id.id_tv_anchor_hot);
        id_tv_anchor_hot.setVisibility(View.VISIBLE);

        anchorRecommendHotAdapter=new AnchorRecommendHotAdapter(this);
        anchorRecommendHotAdapter.setHeader(view);

        id_rrl_follow_anchor.setAdapter(anchorRecommendHotAdapter);

        id_rrl_follow_anchor.setSwipeRefreshColors(
                -34258,
                -34258,
                -34258
        );

        id_rrl_follow_anchor.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh restarts from page 1 and marks the result as a replacement.
        id_rrl_follow_anchor.setRefreshAction(() -> {

            isRefresh=true;
            page=1;

            initHttpData();

        });

        id_rrl_follow_anchor.setLoadMoreAction(() -> {

            // Loads more only while the current page is below last_page; for example with
            // last_page 3 and page 3 it shows no more instead.
            if (countPage > page){
                if (anchorRecommendHotAdapter != null){

                    // The next page is derived from how many items are shown: with 40 items and
                    // limit 20 it requests page 40/20+1 = 3.
                    page=(anchorRecommendHotAdapter.getItemCount()/limit)+1;
                    isRefresh=false;

                    initHttpData();

                }
            }else {
                id_rrl_follow_anchor.showNoMore();
            }

        });

        // Posting defers the first load until the view is attached, so the refresh indicator can
        // be shown before the request starts.
        id_rrl_follow_anchor.post(() -> {

            id_rrl_follow_anchor.showSwipeRefresh();

            isRefresh=true;
            page=1;

            initHttpData();

        });

    }

    @OnClick(R.id.ib_back_fa)
    public void initOnBack(){
        onBackPressed();
    }

    @OnClick(R.id.id_iv_follow_share)
    public void initShare(){

        AppUtils.getAuthMember(this, "anchor_recommend");

    }

    private void setShareContent() {

        String shareUrl = AppUtils.getShareHomePage(
                RecommendAnchorActivity.this,
                "/anchor/recommend?group_id=",
                "&share_id="
        );

        String mechanismsName= SharedPreferencesUtil.getMechanismsName(RecommendAnchorActivity.this);

        // For a mechanism name N and link U the text becomes "#N# U".
        siNaUrl = "#"+mechanismsName+"# " + shareUrl;

        String title = "快来逛逛"+mechanismsName+"推荐的主播  点击查看更多精彩~";
        String description = SharedPreferencesUtil.getMechanismsIntroduction(RecommendAnchorActivity.this);

        // A new UMWeb is built on every share, so title, thumbnail and description follow the
        // values stored at that moment.
        web = new UMWeb(shareUrl);

        // title 标题
        web.setTitle(title);

        // thumb 图标
        UMImage logo = new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(RecommendAnchorActivity.this));
        web.setThumb(logo);

        // description 描述
        web.setDescription(description);

    }

    private void initHttpData() {

        initRecommendAnchor();

    }

    /**
     * 关注主播
     */
    public void initFollowStatus(String id, String fid, TextView id_tv_follow_recommend, TextView id_tv_follow_recommend_already) {

        // Without a stored token the method returns with no request and no message.
        String token = SharedPreferencesUtil.getToken(this, true);

        if (!TextUtils.isEmpty(token)) {

            Map params = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            params.put("id", id);
            params.put("fid", fid);
            params.put("status", "1");

            novate.post("/api/api/live/anchor/follow/" + SharedPreferencesUtil.getMechanismId(this), params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  关注主播---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {

                    try {

                        String s = new String(responseBody.bytes());
                        LogUtils.e("--  关注主播---onNext" + s);

                        JSONObject jsonObject = new JSONObject(s);

                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");

                        // On code 200 the two passed-in TextViews swap visibility so the row shows
                        // as followed; any other code only shows the server's msg.
                        if (code == 200) {

                            id_tv_follow_recommend.setVisibility(View.GONE);
                            id_tv_follow_recommend_already.setVisibility(View.VISIBLE);

                            ToastUtil.showCustomToast(RecommendAnchorActivity.this, "关注成功", getResources().getColor(R.color.toast_color_correct));

                        } else {

                            ToastUtil.showCustomToast(RecommendAnchorActivity.this, msg, getResources().getColor(R.color.toast_color_correct));

                        }

                    } catch (IOException | JSONException e) {
                        // A body that cannot be read or parsed is only logged, leaving both
                        // TextViews unchanged.
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * 推荐主播
     */
    private void initRecommendAnchor() {

        // With no network only a toast is shown and no request is made.
        if (!NetStatusUtil.getStatus(this)){
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        Map params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // With limit 20 and page 2 the query is ?limit=20&page=2, appended after the mechanism id.
        novate.get("/api/api/live/anchor/list/" + SharedPreferencesUtil.getMechanismId(this)
                + "?limit=" + limit + "&page=" + page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  推荐主播---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {

                    String s = new String(responseBody.bytes());
                    LogUtils.e("--  推荐主播---onNext" + s);

                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Read before the list, so countPage is updated even when the page turns out
                    // empty; a missing data object or last_page throws JSONException and the whole
                    // response is dropped.
                    countPage=data.getInt("last_page");

                    mData=new ArrayList<>();
                    JSONArray mList = data.optJSONArray("data");
                    // optJSONArray yields null for a missing or non-array data field, which is
                    // handled like an empty page.
                    if (mList != null && mList.length() > 0) {

                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_follow_anchor.setVisibility(View.VISIBLE);

                        for (int i = 0; i < mList.length(); i++) {
                            JSONObject playObject = mList.getJSONObject(i);

                            AnchorListInfo anchorListInfo=new AnchorListInfo();
                            // Each get call throws if its key is missing, which abandons the whole
                            // page, not just this entry.
                            anchorListInfo.setId(playObject.getString("id"));
                            anchorListInfo.setUid(playObject.getString("uid"));
                            anchorListInfo.setNickname(playObject.getString("nickname"));
                            anchorListInfo.setFollow_num(playObject.getInt("follow_num"));
                            anchorListInfo.setSign(playObject.getString("sign"));

                            String user = playObject.getString("user");
                            // getString returns the text null when the field holds JSON null, so
                            // that case leaves the avatar unset instead of failing in
                            // getJSONObject.
                            if (!user.equals("null")) {
                                JSONObject user_data = playObject.getJSONObject("user");
                                anchorListInfo.setAvatar(user_data.getString("avatar"));
                            }

                            // anchor_id is set only when is_follow is a non-empty object;
                            // otherwise it keeps its default.
                            JSONObject is_follow = playObject.optJSONObject("is_follow");
                            if (is_follow != null && is_follow.length() > 0){
                                anchorListInfo.setAnchor_id(is_follow.getInt("anchor_id"));
                            }

                            mData.add(anchorListInfo);

                        }

                        // A refresh replaces the adapter's contents and stops the spinner; a
                        // load-more appends the page.
                        if (isRefresh){

                            anchorRecommendHotAdapter.clear();
                            anchorRecommendHotAdapter.addAll(mData);

                            id_rrl_follow_anchor.dismissSwipeRefresh();

                        }else {

                            anchorRecommendHotAdapter.addAll(mData);

                        }

                    } else {

                        // An empty page, whether from refresh or load-more, clears the adapter,
                        // stops further loading and shows the blank page.
                        anchorRecommendHotAdapter.clear();
                        id_rrl_follow_anchor.noMore();
                        id_rrl_follow_anchor.dismissSwipeRefresh();

                        id_utils_blank_page.setVisibility(View.VISIBLE);

                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
