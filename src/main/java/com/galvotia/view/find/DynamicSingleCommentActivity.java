/*
 * Shows the replies under one comment of a dynamic: a header with the parent comment's avatar,
 * nickname and text taken from Intent extras, a pull-to-refresh list of replies loaded page by
 * page, and an input that posts a reply when Enter is pressed. initView calls initListener to find
 * views and inflate the header, then initData to fill them, then initConfigure to attach the
 * adapter and start the first load. The fields page, countPage and isRefresh are shared between
 * the refresh and load-more actions and the list response, and decide whether a page replaces or
 * extends the list. mToCommentId and mToUid decide whom the next posted reply targets; they start
 * as the parent comment and are changed by initCommentSingle.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.adapter.DynamicSingleCommentAdapter;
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
 * Description: 动态单条评论评论
 */
public class DynamicSingleCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views of the activity layout, looked up in initListener.
     */
    private ImageButton id_ib_back_dsc;
    private TextView id_tv_title_dsc;
    private RefreshRecyclerView id_rrl_single_comment_dsc;
    private EditText id_tv_reply_comment_dsc;

    /**
     * Header row built from a separate layout and handed to the adapter, so it scrolls with the
     * replies.
     */
    private View mSingleCommentTopView;
    private RoundImageView id_riv_avatar_tdsc;
    private TextView id_tv_nickname_tdsc;
    private TextView id_tv_context_tdsc;
    private LinearLayout id_ll_top_single_comment;

    private DynamicSingleCommentAdapter mAdapter;
    private Intent intent;
    /**
     * Values from the launching Intent; comment_id is also the path segment of the reply-list
     * request.
     */
    private String dynamic_id;
    private String comment_id;
    private String comment_avatar;
    private String comment_user_id;
    private String comment_nickname;
    private String comment_content;
    private String comment_son_count;

    /**
     * page is the 1-based page to request next; countPage holds the server's pageCount; isRefresh
     * tells the list response to replace rather than append.
     */
    private int page = 1;
    private int countPage;
    private boolean isRefresh;
    /**
     * Target of the next posted reply, sent as to_uid and to_comment_id.
     */
    private String mToUid;
    private String mToCommentId;
    /**
     * Rebuilt from scratch for every list response.
     */
    private List<DynamicSingleComment> mDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_single_comment;
    }

    @Override
    public void initView() {
        // The order matters: initData writes into views that initListener finds, and initConfigure
        // needs the header view inflated by initListener.
        initListener();
        initData();
        initConfigure();
    }

    private void initData() {
        intent = getIntent();
        dynamic_id = intent.getStringExtra("dynamic_id");
        comment_id = intent.getStringExtra("comment_id");
        comment_avatar = intent.getStringExtra("comment_avatar");
        comment_user_id = intent.getStringExtra("comment_user_id");
        comment_nickname = intent.getStringExtra("comment_nickname");
        comment_content = intent.getStringExtra("comment_content");
        comment_son_count = intent.getStringExtra("comment_son_count");
        // Shows the count passed in the Intent until a non-empty list response replaces it with
        // the server's count.
        id_tv_title_dsc.setText(comment_son_count + "条回复");
        id_tv_nickname_tdsc.setText(comment_nickname);
        id_tv_context_tdsc.setText(comment_content);
        // Glide loads the avatar with disk caching disabled and resizes it to 66 by 66 pixels.
        Glide.with(this).
                load(comment_avatar).
                apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(66, 66))
                .into(id_riv_avatar_tdsc);
        // By default a reply targets the parent comment and its author.
        mToCommentId = comment_id;
        mToUid = comment_user_id;
    }

    private void initListener() {
        id_ib_back_dsc = findViewById(R.id.id_ib_back_dsc);
        id_tv_title_dsc = findViewById(R.id.id_tv_title_dsc);
        id_rrl_single_comment_dsc = findViewById(R.id.id_rrl_single_comment_dsc);
        id_tv_reply_comment_dsc = findViewById(R.id.id_tv_reply_comment_dsc);

        // Inflated with no parent, so it is not attached until the adapter shows it as its header.
        mSingleCommentTopView = LayoutInflater.from(this).inflate(R.layout.item_top_dynamic_single_comment, null);
        id_riv_avatar_tdsc = mSingleCommentTopView.findViewById(R.id.id_riv_avatar_tdsc);
        id_tv_nickname_tdsc = mSingleCommentTopView.findViewById(R.id.id_tv_nickname_tdsc);
        id_tv_context_tdsc = mSingleCommentTopView.findViewById(R.id.id_tv_context_tdsc);
        id_ll_top_single_comment = mSingleCommentTopView.findViewById(R.id.id_ll_top_single_comment);

        id_ib_back_dsc.setOnClickListener(this);
        id_ll_top_single_comment.setOnClickListener(this);
        // Only an Enter key-down with non-blank text posts and consumes the event; Enter key-up
        // events and blank text return false, leaving the key to the EditText.
        id_tv_reply_comment_dsc.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = id_tv_reply_comment_dsc.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        initDynamicComments(content, mToCommentId, mToUid);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 动态评价
     *
     * @param toCommentId 评论ID
     * @param toUid       to_uid
     * @param content     评论的内容
     */
    private void initDynamicComments(String content, String toCommentId, String toUid) {
        // When offline, only a toast is shown and no progress dialog is opened.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        ProgressDialog.getInstance().show(this, "正在加载");
        //request parms
        Map<String, Object> map = new HashMap<>();
        // type and client_type are fixed values; to_comment_id and to_uid are sent only when a
        // target comment id is set.
        map.put("type", "5");
        map.put("content", content);
        map.put("dynamic_id", dynamic_id);
        map.put("client_type", "2");
        if (!TextUtils.isEmpty(toCommentId)) {
            map.put("to_comment_id", toCommentId);
            map.put("to_uid", toUid);
        }

        // Without a stored token no request is sent, and the progress dialog shown above is
        // closed.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            // The client carries the same map as default parameters and also receives it in the
            // post call, plus the app's headers.
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            novate.post("/v1/ucentor/comments", map, new BaseSubscriber<ResponseBody>(DynamicSingleCommentActivity.this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  " + "发表动态评论结果" + "---" + "onError" + e);
                    ProgressDialog.getInstance().dismissError("评论失败");
                    ToastUtil.showCustomToast(DynamicSingleCommentActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body is decoded with the platform default charset.
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  " + "发表动态评论结果" + "---" + "onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when code is missing, which falls into
                        // the catch below.
                        String code = jsonObject.getString("code");
                        // Only 200 reports success; every other code, error and parse failure
                        // closes the dialog as a failure.
                        if (code.equals("200")) {
                            ProgressDialog.getInstance().dismissSuccess(DynamicSingleCommentActivity.this, "评论成功", 0);
                            ToastUtil.showCustomToast(DynamicSingleCommentActivity.this, "评论成功", getResources().getColor(R.color.toast_color_correct));
                            // The input is cleared, but the reply target keeps whatever
                            // initCommentSingle last set.
                            id_tv_reply_comment_dsc.setText("");
                            // After a successful post, the list reloads as a refresh from page 1.
                            isRefresh = true;
                            page = 1;
                            initDynamicSingleComment();
                        } else {
                            ProgressDialog.getInstance().dismissError("评论失败");
                            ToastUtil.showCustomToast(DynamicSingleCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismissError("评论失败");
                        ToastUtil.showCustomToast(DynamicSingleCommentActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                    }
                }
            });
        } else {
            ProgressDialog.getInstance().dismissError("评论失败");
        }
    }

    public void initCommentSingle(int level, String nickname, String commentid, String userid) {
        mToCommentId = commentid;
        mToUid = userid;
        if (level == 0) {
            String nameStr = "@" + nickname + "：";
            int nameLength = nameStr.length();
            SpannableStringBuilder style = new SpannableStringBuilder(nameStr);
            style.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999)), 2, nameLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            id_tv_reply_comment_dsc.setHint(style);
        } else {
            id_tv_reply_comment_dsc.setHint("回复评论");
        }
        // Making the field focusable before requestFocus lets the focus request take effect.
        id_tv_reply_comment_dsc.setFocusable(true);
        id_tv_reply_comment_dsc.setFocusableInTouchMode(true);
        id_tv_reply_comment_dsc.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when hidden and hides it when already shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initConfigure() {
        mAdapter = new DynamicSingleCommentAdapter(this);
        // The header must be set on the adapter before the adapter is attached to the list.
        mAdapter.setHeader(mSingleCommentTopView);
        id_rrl_single_comment_dsc.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_single_comment_dsc.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_single_comment_dsc.setAdapter(mAdapter);
        // Pull-to-refresh always restarts from page 1 and replaces the list.
        id_rrl_single_comment_dsc.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });

        id_rrl_single_comment_dsc.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setLoadMoreAction");
                // Loads more only while the server reports more pages than the current one. The
                // next page comes from the adapter size by integer division: 40 items give 40 / 20
                // + 1 = 3.
                if (countPage > page) {
                    if (null != mAdapter) {
                        page = (mAdapter.getItemCount() / 20) + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    // Once page reaches countPage, the list shows its no-more state instead of
                    // requesting.
                    id_rrl_single_comment_dsc.showNoMore();
                }
            }
        });

        // Posting defers the first load until the view's message queue runs, then shows the
        // spinner and loads page 1 as a refresh.
        id_rrl_single_comment_dsc.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                id_rrl_single_comment_dsc.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {
        initDynamicSingleComment();
    }

    /**
     * 子评论列表
     */
    private void initDynamicSingleComment() {
        // When offline, the spinner is stopped without any toast.
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrl_single_comment_dsc != null) {
                id_rrl_single_comment_dsc.dismissSwipeRefresh();
            }
            return;
        }

        Map<String, Object> map = new HashMap<>();
        Novate novate;
        // With a stored token the app headers are added; without one the list is still requested,
        // without them.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.
                    Builder(this).
                    addParameters(map).
                    baseUrl(RequestPath.SERVER_PATH).
                    addHeader(AppUtils.getHeader(this)).
                    addCookie(false).
                    addCache(false).
                    build();
        } else {
            novate = new Novate.
                    Builder(this).
                    addParameters(map).
                    addCookie(false).
                    addCache(false).
                    baseUrl(RequestPath.SERVER_PATH).
                    build();
        }
        // The page number goes into the URL query; the parameter map stays empty.
        novate.get("/v1/comments/list/" + comment_id + "?page=" + page, map, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  " + "单条评论列表" + "---" + "onError" + e);
                // An error stops the spinner and leaves the items already shown.
                id_rrl_single_comment_dsc.dismissSwipeRefresh();
                ToastUtil.showCustomToast(DynamicSingleCommentActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  " + "单条评论列表" + "---" + "onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    mDatas = new ArrayList<>();
                    // Reads data.son for pageCount, count and item; any missing key throws
                    // JSONException, which is only printed and leaves the list unchanged.
                    JSONObject jsonData = jsonObject.getJSONObject("data").getJSONObject("son");
                    // countPage is refreshed by every response, and the load-more action compares
                    // against it.
                    countPage = jsonData.getInt("pageCount");
                    String count = jsonData.getString("count");
                    JSONArray jsonArrayItem = jsonData.getJSONArray("item");
                    if (jsonArrayItem != null && jsonArrayItem.length() > 0) {
                        for (int i = 0; i < jsonArrayItem.length(); i++) {
                            JSONObject jsonObjectSon = jsonArrayItem.getJSONObject(i);

                            DynamicSingleComment comment = new DynamicSingleComment();
                            comment.setContent(jsonObjectSon.getString("content"));
                            comment.setTo_comment_id(jsonObjectSon.getString("to_comment_id"));
                            comment.setId(jsonObjectSon.getString("id"));
                            comment.setUid(jsonObjectSon.getString("uid"));
                            comment.setTo_uid(jsonObjectSon.getString("to_uid"));
                            // Every item needs user and toUser objects; one missing aborts the
                            // whole page, including items parsed before it.
                            JSONObject user = jsonObjectSon.getJSONObject("user");
                            comment.setUser_id(user.getString("id"));
                            comment.setUser_nickname(user.getString("nickname"));
                            comment.setUser_avatar(user.getString("avatar"));
                            JSONObject toUser = jsonObjectSon.getJSONObject("toUser");
                            comment.setTo_user_id(toUser.getString("id"));
                            comment.setTo_user_nickname(toUser.getString("nickname"));
                            comment.setTo_user_avatar(toUser.getString("avatar"));
                            comment.setIs_son(jsonObjectSon.getString("is_son"));
                            mDatas.add(comment);
                        }
                        //刷新回复数
                        id_tv_title_dsc.setText(count + "条回复");

                        // A refresh replaces the adapter contents and stops the spinner; a
                        // load-more page is appended.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrl_single_comment_dsc.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // An empty page clears the adapter only on a refresh, so an empty
                        // load-more result keeps the list already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        // An empty page marks the list as having no more items.
                        id_rrl_single_comment_dsc.noMore();
                        id_rrl_single_comment_dsc.dismissSwipeRefresh();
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
                onBackPressed();
                break;
            case R.id.id_ll_top_single_comment:     //评论主评
                // Tapping the header sets the target back to the parent comment with level 1, so
                // the hint reads "回复评论".
                initCommentSingle(1, comment_nickname, comment_id, comment_user_id);
                break;
        }
    }
}
