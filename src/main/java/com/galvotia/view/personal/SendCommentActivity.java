/*
 * Shows a paged list of the comments the signed-in user has sent, each with the video it was left
 * on, inside a pull-to-refresh list. Three triggers set the shared page and isRefresh fields and
 * then call initHttpData, which goes straight to getCommentInfo: the first post after layout,
 * pull-to-refresh and load-more. getCommentInfo GETs one page, parses the JSON into SetCommentItem
 * rows and, depending on isRefresh, either replaces the adapter's contents or appends to them.
 * countPage comes from each response, and the load-more trigger compares page against it to decide
 * whether to fetch again or show the end of the list.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.SendCommentAdapter;
import com.galvotia.view.personal.bean.SetCommentItem;
import com.galvotia.view.personal.bean.SetCommentVideo;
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

public class SendCommentActivity extends BaseActivity {

    @BindView(R.id.id_iv_back_sc) ImageView id_iv_back_sc;
    @BindView(R.id.id_rrv_send_comment) RefreshRecyclerView id_rrv_send_comment;
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;

    private SendCommentAdapter mAdapter;

    private List<SetCommentItem> mCommentList;
    /**
     * Page to request; both refresh paths reset it to 1, and load-more recomputes it from the
     * adapter's item count.
     */
    private int page = 1;
    /**
     * Total pages reported by the last response. It stays 0 until a response arrives, so a
     * load-more before then fails the countPage > page test and shows no-more.
     */
    private int countPage;
    /**
     * True on the refresh paths and false on load-more; onNext reads it to choose between
     * clear-and-replace and append, so it must be set before initHttpData runs.
     */
    private boolean isRefresh;

    @Override
    public void initView() {
        initConfigure();
    }

    @OnClick(R.id.id_iv_back_sc)
    public void initBack() {
        onBackPressed();
    }

    /**
     * The adapter is attached before the actions and the first load are registered, because every
     * response writes into mAdapter.
     */
    private void initConfigure() {
        mAdapter = new SendCommentAdapter(this);
        id_rrv_send_comment.setSwipeRefreshColors(0xff68c270, 0xff6fcd78, 0xffb6da53);
        id_rrv_send_comment.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_send_comment.setAdapter(mAdapter);

        id_rrv_send_comment.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_rrv_send_comment.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // Compares against the page last requested: with countPage 3 and page 3, the else
            // branch shows no more.
            if (countPage > page) {
                // Worked example: with 40 rows loaded the next page is 40 / 20 + 1 = 3, and
                // because of integer division 45 rows also give 3.
                if (mAdapter != null) {
                    // Next page follows from the loaded item count (20 per page)
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_send_comment.showNoMore();
            }
        });

        // post defers the first load until the list is laid out, then sets the same state as
        // pull-to-refresh and shows the spinner explicitly.
        id_rrv_send_comment.post(() -> {
            LogUtils.e("LIJIE", "post");
            id_rrv_send_comment.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        getCommentInfo();
    }

    private void getCommentInfo() {
        // Without a network connection the spinner is dismissed and no request is made, so the
        // list keeps whatever rows it already holds.
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrv_send_comment != null) {
                id_rrv_send_comment.dismissSwipeRefresh();
            }
            return;
        }
        // The map stays empty; the page number is sent only in the query string of the path.
        Map<String, Object> map = new HashMap<>();

        // The request is sent only when a token is stored; otherwise the method does nothing.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get("/v1/ucentor/comments?page=" + page, map, new BaseSubscriber<ResponseBody>(this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Errors are only logged; the spinner and the list are left as they are.
                    LogUtils.e("--  获取发出评论列表---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String body = new String(responseBody.bytes());
                        LogUtils.e("--  获取发出评论列表---onNext" + body);
                        JSONObject jsonObject = new JSONObject(body);
                        // A fresh list is made for each response, so only this page's rows are
                        // handed to the adapter.
                        mCommentList = new ArrayList<>();

                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // pageCount is read before the items, so countPage updates even when the
                        // page is empty. If data or pageCount is missing, a JSONException is
                        // thrown and caught below, and the adapter is not touched.
                        countPage = dataObject.getInt("pageCount");
                        JSONArray jsonArray = dataObject.optJSONArray("item");
                        // An empty or missing "item" array clears the list and shows the blank
                        // page on refresh; on load-more the rows already shown stay.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrv_send_comment.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject sendObject = jsonArray.getJSONObject(i);
                                SetCommentItem item = new SetCommentItem();
                                item.setContent(sendObject.getString("content"));
                                item.setAdd_time(sendObject.getString("add_time"));

                                // Every item must carry a video object with id, cover and name. A
                                // missing key aborts the whole page, because rows reach the
                                // adapter only after the loop finishes.
                                JSONObject videoObject = sendObject.getJSONObject("video");
                                SetCommentVideo video = new SetCommentVideo();
                                video.setVideoId(videoObject.getString("id"));
                                video.setCover(videoObject.getString("cover"));
                                video.setName(videoObject.getString("name"));

                                item.setVideo(video);
                                mCommentList.add(item);
                            }

                            // A refresh replaces the adapter's rows and stops the spinner; a
                            // load-more appends after the rows already shown.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mCommentList);
                                id_rrv_send_comment.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mCommentList);
                            }
                        } else {
                            if (isRefresh) {
                                mAdapter.clear();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                            // Marks the end of the list in both modes.
                            id_rrv_send_comment.noMore();
                            id_rrv_send_comment.dismissSwipeRefresh();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this screen; its views are the ones bound by
        // SendCommentActivity_ViewBinding.
        return R.layout.activity_send_comment;
    }
}
