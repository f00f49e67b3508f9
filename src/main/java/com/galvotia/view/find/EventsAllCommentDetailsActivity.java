/*
 * Loads one event comment's replies a page at a time into a pull-to-refresh list and posts new
 * replies to that comment. initView takes the comment, event and author from the intent and aims
 * the reply box at the comment. initConfigure then sets refresh and load-more actions that both
 * end in initCommentReplies. The page, countPage and isRefresh fields are shared between those
 * actions and the response callback. initEventsCommentHint retargets the box, and initReplySend
 * posts the text with the current target; on success it resets the target and reloads the first
 * page.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.EventsAllCommentDetailsAdapter;
import com.galvotia.view.find.bean.EventsCommentDetails;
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
 * 评论详情: one comment of an event with its replies, a page at a time through
 * EventsAllCommentDetailsAdapter; the reply box addresses the comment's author, or whichever reply
 * the user taps, and sends the reply as an event comment.
 */
public class EventsAllCommentDetailsActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_comment_details_eacd;
    private View id_utils_blank_page_eacd;
    private EditText id_et_reply_eacd;

    private EventsAllCommentDetailsAdapter mAdapter;
    private String mActivityId;
    private String mCommentId;
    private String mMemberNickname;
    // 回复对象: 默认回复这条评论
    private String mReplyCommentId;
    /**
     * Member id of the reply being answered. It is empty while the target is the comment itself,
     * which keeps to_uid out of the request sent by initReplySend.
     */
    private String mToUid;

    /**
     * One-based page to request next. Refresh resets it to 1, and load-more recomputes it from the
     * number of rows in the adapter.
     */
    private int page = 1;
    /**
     * pageCount from the last response, or 0 if it was absent; until a page has arrived, load-more
     * only shows no more.
     */
    private int countPage;
    /**
     * When true, the next response replaces the list; when false, it is appended. It is set before
     * every request because the callback reads it only when the reply arrives.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_all_comment_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mMemberNickname = intent.getStringExtra("member_nickname");
        mActivityId = intent.getStringExtra("activity_id");
        mCommentId = intent.getStringExtra("comment_id");

        ImageButton ib_back_eacd = findViewById(R.id.ib_back_eacd);
        ib_back_eacd.setOnClickListener(v -> finish());
        id_rrv_comment_details_eacd = findViewById(R.id.id_rrv_comment_details_eacd);
        id_utils_blank_page_eacd = findViewById(R.id.id_utils_blank_page_eacd);
        id_et_reply_eacd = findViewById(R.id.id_et_reply_eacd);
        TextView id_tv_send_eacd = findViewById(R.id.id_tv_send_eacd);
        id_tv_send_eacd.setOnClickListener(v -> initReplySend());
        // Must run after id_et_reply_eacd is found, since it sets that view's hint. The empty
        // member id makes the default target the comment itself.
        initEventsCommentHint(mCommentId, "", mMemberNickname);
        initConfigure();
    }

    /**
     * 点击某条回复: the reply box now answers that reply's author.
     */
    public void initEventsCommentHint(String reply_comment_id, String member_id, String member_nickname) {
        // Both fields change together, so the reply id and the author it addresses always belong
        // to the same row.
        mReplyCommentId = reply_comment_id;
        mToUid = member_id;
        id_et_reply_eacd.setHint("回复 " + member_nickname);
        id_et_reply_eacd.requestFocus();
    }

    private void initConfigure() {
        mAdapter = new EventsAllCommentDetailsAdapter(this);
        id_rrv_comment_details_eacd.setSwipeRefreshColors(Color.rgb(255, 122, 46), Color.rgb(255, 122, 46), Color.rgb(255, 122, 46));
        id_rrv_comment_details_eacd.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_comment_details_eacd.setAdapter(mAdapter);
        id_rrv_comment_details_eacd.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initCommentReplies();
        });
        id_rrv_comment_details_eacd.setLoadMoreAction(() -> {
            // countPage is compared with the page last requested. With 3 pages and page 2 loaded,
            // more is fetched; once page reaches countPage, the list shows no more.
            if (countPage > page) {
                // The next page is derived from the rows already held, counting 20 rows per page:
                // 40 rows give page 3.
                page = (mAdapter.getItemCount() / 20) + 1;
                isRefresh = false;
                initCommentReplies();
            } else {
                id_rrv_comment_details_eacd.showNoMore();
            }
        });
        // Posting defers the first load until the list is attached, so the spinner started by
        // showSwipeRefresh is visible while page 1 loads.
        id_rrv_comment_details_eacd.post(() -> {
            id_rrv_comment_details_eacd.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initCommentReplies();
        });
    }

    /**
     * 评论的回复列表
     */
    private void initCommentReplies() {
        // When the network check fails, no request is made and the spinner is closed so it does
        // not keep turning; the list keeps whatever it held.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_comment_details_eacd.dismissSwipeRefresh();
            return;
        }
        // The map stays empty; the page number travels in the query string instead.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred path: none is named for a comment's replies; this follows activity-comments/list/
        novate.get("/v1/activity-comments/reply/" + mCommentId + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  评论回复列表---onError" + e);
                // A failed request only stops the spinner, leaving the rows and the paging state
                // as they were.
                id_rrv_comment_details_eacd.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  评论回复列表---onNext" + json);
                    JSONObject dataObject = new JSONObject(json).getJSONObject("data");
                    // optInt yields 0 when pageCount is missing, which stops any further
                    // load-more.
                    countPage = dataObject.optInt("pageCount");
                    JSONArray jsonArray = dataObject.optJSONArray("item");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        id_utils_blank_page_eacd.setVisibility(View.GONE);
                        List<EventsCommentDetails> datas = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            EventsCommentDetails reply = new EventsCommentDetails();
                            // getString throws if any of these keys is missing, and the
                            // JSONException catch below then drops the whole page.
                            reply.setReply_comment_id(item.getString("reply_comment_id"));
                            reply.setContent(item.getString("content"));
                            reply.setCreated_at(item.getString("created_at"));
                            JSONObject member = item.optJSONObject("member");
                            // Without a member object, the row has no author id, nickname or
                            // avatar.
                            if (member != null) {
                                reply.setMember_id(member.getString("id"));
                                reply.setMember_nickname(member.getString("nickname"));
                                reply.setMember_avatar(member.getString("avatar"));
                            }
                            // 回复某条回复时才有被回复人
                            JSONObject toUser = item.optJSONObject("toUser");
                            if (toUser != null) {
                                reply.setToUser_nickname(toUser.getString("nickname"));
                            }
                            datas.add(reply);
                        }
                        // A refresh replaces the list and closes the spinner; a load-more page is
                        // appended to what is already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(datas);
                            id_rrv_comment_details_eacd.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(datas);
                        }
                    } else {
                        // An empty or missing item array clears the list, ends paging and shows
                        // the blank page.
                        mAdapter.clear();
                        id_rrv_comment_details_eacd.noMore();
                        id_rrv_comment_details_eacd.dismissSwipeRefresh();
                        id_utils_blank_page_eacd.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送回复
     */
    private void initReplySend() {
        // Trimming means a reply made only of spaces is rejected by the empty check.
        String content = id_et_reply_eacd.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showCustomToast(this, "请输入评论内容", getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        map.put("activity_id", mActivityId);
        map.put("content", content);
        // This is the comment itself unless a reply was tapped, in which case it is that reply's
        // id.
        map.put("reply_comment_id", mReplyCommentId);
        // 回复某条回复时带上被回复人
        if (!TextUtils.isEmpty(mToUid)) {
            map.put("to_uid", mToUid);
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCookie(false)
                .addCache(false)
                .build();
        // Replies go to the same endpoint as event comments; the reply target is carried only by
        // the fields in map.
        novate.post("/v1/ucentor/activity-comments", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed send only logs, and the typed text stays in the box.
                LogUtils.e("--  回复活动评论---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  回复活动评论---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 200 counts as sent. Any other code shows the server's message and
                    // leaves the text in the box.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.showCustomToast(EventsAllCommentDetailsActivity.this, "评论成功", getResources().getColor(R.color.toast_color_correct));
                        // After success the box is emptied and aimed back at the comment, and page
                        // 1 is reloaded so the new reply appears.
                        id_et_reply_eacd.setText("");
                        initEventsCommentHint(mCommentId, "", mMemberNickname);
                        //刷新
                        isRefresh = true;
                        page = 1;
                        initCommentReplies();
                    } else {
                        ToastUtil.showCustomToast(EventsAllCommentDetailsActivity.this, jsonObject.getString("message"), getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
