/*
 * Shows one video comment as a header row above a paged list of its replies, and lets the user
 * post a new reply. initView inflates the header, reads the top comment from the launching Intent,
 * then wires up the list, whose first page loads once a task posted to the list runs.
 * Pull-to-refresh, load-more and a successful post all reach initDynamicSingleComment, steered by
 * the shared page and isRefresh fields. The reply target is kept in mToCommentId and mToUid: it
 * starts as the top comment, and initCommentSingle changes it before Enter sends the typed text.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.VideoSingleCommentAdapter;
import com.galvotia.view.find.bean.DynamicSingleComment;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频评论详情列表
 */
public class VideoSingleCommentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_ib_back_dsc)
    ImageButton id_ib_back_dsc;
    @BindView(R.id.id_tv_title_dsc)
    TextView id_tv_title_dsc;
    @BindView(R.id.id_rrl_single_comment_dsc)
    RefreshRecyclerView id_rrl_single_comment_dsc;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_tv_reply_comment_dsc)
    EditText id_tv_reply_comment_dsc;

    /**
     * 1-based page number put in the list URL; reset to 1 for a refresh and worked out from the
     * row count for load-more.
     */
    private int page = 1;
    /**
     * Holds only the rows parsed from the latest response; each response builds a new list and
     * hands it to the adapter.
     */
    private List<DynamicSingleComment> mDatas;
    private VideoSingleCommentAdapter mAdapter;
    /**
     * True makes the next response replace the adapter rows; false makes it append them.
     */
    private boolean isRefresh;
    private String dynamic_id;
    private String comment_id;
    /**
     * Reply target sent with the next post, seeded from the top comment in initData and changed by
     * initCommentSingle; posting does not reset it, so later replies keep the same target.
     */
    private String mToCommentId;
    private String mToUid;
    private String comment_nickname;
    private String comment_son_count;
    private String comment_content;
    private String comment_user_id;
    private String comment_avatar;
    private RoundImageView id_riv_avatar_tdsc;
    private TextView id_tv_nickname_tdsc;
    private TextView id_tv_context_tdsc;
    /**
     * Header row inflated in initListener, filled in initData and handed to the adapter in
     * initConfigure.
     */
    private View mSingleCommentTopView;
    /**
     * Page total from the latest list response; it stays 0 until one arrives, so a load-more
     * before then only shows no more.
     */
    private int countPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_single_comment;
    }

    @Override
    public void initView() {
        // The order matters: initListener inflates the header whose text and avatar fields
        // initData fills, and initConfigure hands that same view to the adapter, so swapping the
        // first two calls would reach null fields.
        initListener();
        initData();
        initConfigure();
    }

    private void initData() {
        Intent intent = getIntent();
        dynamic_id = intent.getStringExtra("dynamic_id");
        comment_id = intent.getStringExtra("comment_id");
        comment_avatar = intent.getStringExtra("comment_avatar");
        comment_user_id = intent.getStringExtra("comment_user_id");
        comment_nickname = intent.getStringExtra("comment_nickname");
        comment_content = intent.getStringExtra("comment_content");
        comment_son_count = intent.getStringExtra("comment_son_count");
        // The reply count from the Intent is only a first value; each non-empty list response
        // overwrites the title with the server count.
        id_tv_title_dsc.setText(comment_son_count + "条回复");
        id_tv_nickname_tdsc.setText(comment_nickname);
        id_tv_context_tdsc.setText(comment_content);
        // The avatar skips the disk cache and is decoded at 66 by 66 pixels.
        Glide.with(this)
                .load(comment_avatar)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(66, 66))
                .into(id_riv_avatar_tdsc);
        // Until another target is chosen, Enter replies to the top comment itself.
        mToCommentId = comment_id;
        mToUid = comment_user_id;
    }

    private void initListener() {
        // The header is its own layout, not part of the activity content, so its views are looked
        // up here instead of being bound by annotation.
        mSingleCommentTopView = LayoutInflater.from(this).inflate(R.layout.item_top_dynamic_single_comment, null);
        id_riv_avatar_tdsc = mSingleCommentTopView.findViewById(R.id.id_riv_avatar_tdsc);
        id_tv_nickname_tdsc = mSingleCommentTopView.findViewById(R.id.id_tv_nickname_tdsc);
        id_tv_context_tdsc = mSingleCommentTopView.findViewById(R.id.id_tv_context_tdsc);
        LinearLayout id_ll_top_single_comment = mSingleCommentTopView.findViewById(R.id.id_ll_top_single_comment);
        id_ib_back_dsc.setOnClickListener(this);
        id_ll_top_single_comment.setOnClickListener(this);
        // Only an Enter key-down with non-blank text is consumed and sent; key-up, other keys and
        // blank text return false so the EditText handles them as usual, and blank text is never
        // posted.
        id_tv_reply_comment_dsc.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //执行发送
                String discuss = id_tv_reply_comment_dsc.getText().toString().trim();
                if (!TextUtils.isEmpty(discuss)) {
                    initDynamicComments(discuss, mToCommentId, mToUid);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Posts a reply; the payload carries to_comment_id and to_uid only when a target id is set.
     * Nothing is sent when offline or when no token is stored.
     */
    private void initDynamicComments(String discuss, String toCommentId, String toUid) {
        boolean netStatus = NetStatusUtil.getStatus(this);
        if (!netStatus) {
            //提示文字Toast显示
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("content", discuss);
        map.put("video_id", dynamic_id);
        map.put("client_type", "2");
        // to_comment_id and to_uid are added together based on toCommentId alone; toUid itself is
        // not checked.
        if (!TextUtils.isEmpty(toCommentId)) {
            map.put("to_comment_id", toCommentId);
            map.put("to_uid", toUid);
        }
        // Without a stored token nothing is sent and no message is shown; the dialog opens only
        // once a request is about to go out.
        String tokenStr = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(tokenStr)) {
            // Every response code, onError and parse failures dismiss this dialog.
            ProgressDialog.getInstance().show(this, "正在加载");
            // The same map is given both as builder parameters and as the post body.
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            novate.post("/v1/ucentor/comments", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  发表动态评论结果---onError" + e);
                    ProgressDialog.getInstance().dismissError("评论失败");
                    ToastUtil.showCustomToast(VideoSingleCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String jsonData = new String(responseBody.bytes());
                        LogUtils.e("--  发表动态评论结果---onNext" + jsonData);
                        JSONObject json = new JSONObject(jsonData);
                        // The code is compared as a string; getString also turns a numeric 200
                        // into "200", and a missing code key throws and takes the failure path.
                        String code = json.getString("code");
                        if (code.equals("200")) {
                            //关闭等待动画并提示
                            ProgressDialog.getInstance().dismissSuccess(VideoSingleCommentActivity.this, "评论成功", 0);
                            //提示文字Toast显示
                            ToastUtil.showCustomToast(VideoSingleCommentActivity.this, "评论成功", getResources().getColor(R.color.toast_color_correct));
                            // After a success the input is cleared and the list reloads from page
                            // 1 so the new reply appears; this reload neither shows the swipe
                            // spinner nor starts the 10000 ms timer.
                            id_tv_reply_comment_dsc.setText("");
                            //刷新
                            isRefresh = true;
                            page = 1;
                            initDynamicSingleComment();
                        } else {
                            //关闭等待动画并提示
                            ProgressDialog.getInstance().dismissError("评论失败");
                            //提示文字Toast显示
                            ToastUtil.showCustomToast(VideoSingleCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismissError("评论失败");
                        ToastUtil.showCustomToast(VideoSingleCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                    }
                }
            });
        }
    }

    //评论某人
    public void initCommentSingle(int type, String nickname, String to_comment_id, String to_user_id) {
        // The target is stored before the hint changes, so the next Enter posts against it
        // whichever type is passed.
        mToCommentId = to_comment_id;
        mToUid = to_user_id;
        if (type == 0) {
            // For type 0 the hint is "@" + nickname + "："; the grey span runs from index 2 to just
            // before the trailing colon, so with nickname "Ann" the hint "@Ann：" has length 5 and
            // indexes 2 to 3 ("nn") are grey.
            String replyName = "@" + nickname + "：";
            int count = replyName.length();
            SpannableStringBuilder ssb = new SpannableStringBuilder(replyName);
            ForegroundColorSpan fcs = new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999));
            ssb.setSpan(fcs, 2, count - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv_reply_comment_dsc.setHint(ssb);
        } else {
            id_tv_reply_comment_dsc.setHint("回复评论");
        }
        // Focus is forced before the keyboard call so the input method attaches to this field.
        id_tv_reply_comment_dsc.setFocusable(true);
        id_tv_reply_comment_dsc.setFocusableInTouchMode(true);
        id_tv_reply_comment_dsc.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //弹出软键盘
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initConfigure() {
        mAdapter = new VideoSingleCommentAdapter(this);
        // The header is set before the adapter is attached, so the first layout already includes
        // it.
        mAdapter.setHeader(mSingleCommentTopView);
        id_rrl_single_comment_dsc.setSwipeRefreshColors(Color.rgb(255, 122, 46), Color.rgb(255, 122, 46), Color.rgb(255, 122, 46));
        id_rrl_single_comment_dsc.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_single_comment_dsc.setAdapter(mAdapter);
        id_rrl_single_comment_dsc.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrl_single_comment_dsc.setLoadMoreAction(() -> {
            // More pages are fetched only while the server's page total is greater than the
            // current page: with countPage 3 and page 2 a fetch runs, with page 3 showNoMore is
            // called.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page comes from the adapter count at 20 rows per page: 40 items
                    // give 40 / 20 + 1 = page 3, and 45 items also give page 3.
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_single_comment_dsc.showNoMore();
            }
        });
        // Posting defers the first load until the list's queued task runs, and the spinner is
        // shown before the request starts.
        id_rrl_single_comment_dsc.post(() -> {
            id_rrl_single_comment_dsc.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initDynamicSingleComment();
        // The list request's onError only logs, so this 10000 ms timer is what hides the spinner
        // when a request fails; the null check covers a view field that has been cleared by then.
        id_rrl_single_comment_dsc.postDelayed(() -> {
            if (null != id_rrl_single_comment_dsc) {
                id_rrl_single_comment_dsc.dismissSwipeRefresh();
            }
        }, 10000);
    }

    /**
     * The page and the replace-or-append mode come from the page and isRefresh fields, set just
     * before this is called. A call made after posting a reply resets them to the first page.
     */
    private void initDynamicSingleComment() {
        boolean netStatus = NetStatusUtil.getStatus(VideoSingleCommentActivity.this);
        if (!netStatus) {
            if (null != id_rrl_single_comment_dsc) {
                id_rrl_single_comment_dsc.dismissSwipeRefresh();
            }
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Novate novate;
        // With a stored token the request carries the app headers; without one it is sent without
        // them.
        String tokenStr = SharedPreferencesUtil.getToken(VideoSingleCommentActivity.this, true);
        if (!TextUtils.isEmpty(tokenStr)) {
            novate = new Novate.Builder(VideoSingleCommentActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(VideoSingleCommentActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(VideoSingleCommentActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
        // comment_id picks the reply thread and page is appended as a query string; the parameter
        // map stays empty.
        novate.get("/v1/comments/list/" + comment_id + "?page=" + page, map, new BaseSubscriber<ResponseBody>(VideoSingleCommentActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  单条评论列表---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonData = new String(responseBody.bytes());
                    LogUtils.e("--  单条评论列表---onNext" + jsonData);
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // A missing key in data.son or in any row throws JSONException, which is only
                    // printed, so none of that page's rows reach the adapter.
                    mDatas = new ArrayList<>();
                    JSONObject son = jsonObject.getJSONObject("data")
                            .getJSONObject("son");
                    // countPage is updated from each response before its rows are parsed, and
                    // load-more compares against it.
                    countPage = son.getInt("pageCount");
                    String count = son.getString("count");

                    JSONArray array = son.getJSONArray("item");
                    if (null != array && array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_single_comment_dsc.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            DynamicSingleComment data = new DynamicSingleComment();
                            data.setContent(obj.getString("content"));
                            data.setTo_comment_id(obj.getString("to_comment_id"));
                            data.setId(obj.getString("id"));
                            data.setUid(obj.getString("uid"));
                            data.setTo_uid(obj.getString("to_uid"));

                            JSONObject user = obj.getJSONObject("user");
                            data.setUser_id(user.getString("id"));
                            data.setUser_nickname(user.getString("nickname"));
                            data.setUser_avatar(user.getString("avatar"));

                            JSONObject toUser = obj.getJSONObject("toUser");
                            data.setTo_user_id(toUser.getString("id"));
                            data.setTo_user_nickname(toUser.getString("nickname"));
                            data.setTo_user_avatar(toUser.getString("avatar"));

                            data.setIs_son(obj.getString("is_son"));
                            mDatas.add(data);
                        }
                        id_tv_title_dsc.setText(count + "条回复");
                        if (isRefresh) {
                            // Only the refresh path calls dismissSwipeRefresh here; an appended
                            // page does not.
                            if (null != id_rrl_single_comment_dsc) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrl_single_comment_dsc.dismissSwipeRefresh();
                            }
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // An empty page clears every row and shows the blank page on refresh; on
                        // load-more the rows already shown stay.
                        if (null != id_rrl_single_comment_dsc) {
                            if (isRefresh) {
                                mAdapter.clear();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                            // noMore runs on both refresh and load-more whenever a page comes back
                            // empty.
                            id_rrl_single_comment_dsc.noMore();
                            id_rrl_single_comment_dsc.dismissSwipeRefresh();
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ib_back_dsc:
                VideoSingleCommentActivity.this.onBackPressed();
                break;
            case R.id.id_ll_top_single_comment:
                // Tapping the header points replies at the top comment again with the plain hint
                // (type 1), replacing any earlier choice.
                initCommentSingle(1, comment_nickname, comment_id, comment_user_id);
                break;
        }
    }
}
