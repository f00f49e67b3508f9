/*
 * Shows one teacher's evaluations as a paged list, under a header that holds tag chips, a comment
 * count and a clickable hint. The teacher id comes from the fragment arguments. Each load issues
 * two requests back to back. The first fetches a page of comments plus tags, count, purchase flag,
 * evaluation status and gold reward, and fills the header and adapter. The second fetches the
 * current user's own past evaluation for the dialog. Loads start from a posted runnable after
 * setup, from pull-to-refresh, from load-more and from an EvaluateEvent, so page, countPage,
 * isRefresh, status and is_buy are shared between the response callbacks and the click handling.
 */
package com.galvotia.view.find.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.EvaluateEvent;
import com.galvotia.util.view.ColumnEvaluateDialog;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.EvaluateTeacherDetailsActivity;
import com.galvotia.view.find.adapter.ColumnEvaluateAdapter;
import com.galvotia.view.find.bean.ColumnEvaluate;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * <p>Title:专栏评价Fragment</p>
 */
public class ColumnEvaluateFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Filled by the generated binding class from R.id.rl_personal_evaluate, and set back to null
     * when that binding is unbound.
     */
    @BindView(R.id.rl_personal_evaluate)
    RefreshRecyclerView mPersonalEvaluate;

    /**
     * Holds only the comments parsed from the latest page response; it is rebuilt on each response
     * and then handed to the adapter.
     */
    private List<ColumnEvaluate> mCommentsDatas;
    private LayoutInflater mInflater;
    /**
     * Tag counts from the latest evaluation response, rebuilt on every response and drawn into
     * id_fl_tags_pc by initTagData.
     */
    private List<ColumnEvaluate> mTagsDatas;
    /**
     * The user's own tags from the second request, passed to ColumnEvaluateDialog; it stays null
     * until that request has succeeded once.
     */
    private List<ColumnEvaluate> mTagsCedDatas;
    /**
     * Header view, inflated once and given to the adapter; the header widget fields below all
     * point into it.
     */
    private View mTopView;
    private TextView id_tv_evaluate_hint, id_tv_all_comment_pc;
    private LinearLayout id_ll_all_comment;
    private FlowLayout id_fl_tags_pc;
    private View id_utils_blank_page_evaluate;
    private ColumnEvaluateAdapter mAdapter;
    /**
     * The arguments fill these; uid goes into both request URLs and is sent as teacher_id, and
     * nickname and avatar are forwarded to the evaluation screen.
     */
    private String uid, nickname, avatar;
    /**
     * Total page count from the server's pageCount; load-more only requests another page while
     * this exceeds page.
     */
    private int countPage;
    /**
     * 1-based page number appended to the comments URL as the page query parameter.
     */
    private int page = 1;
    /**
     * True means the next comments response replaces the adapter contents; false means it appends
     * to them.
     */
    private boolean isRefresh;
    /**
     * gold and status come from the comments response, goldCed and commentCed from the second
     * request; click handling reads status "0" as not yet evaluated and "1" as evaluated.
     */
    private String gold, goldCed, commentCed, status;
    /**
     * "1" selects the branches for users who have paid; any other value leads to the subscribe or
     * pay prompts.
     */
    private String is_buy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_evaluate;
    }

    @Override
    protected void initView(View rootView) {
        //注册事件订阅器
        EventBus.getDefault().register(this);
        // initData must run first, because initConfigure hands mTopView to the adapter as its
        // header.
        initData();
        initConfigure();
    }

    private void initData() {
        mInflater = LayoutInflater.from(getActivity());
        mTopView = LayoutInflater.from(getActivity()).inflate(R.layout.item_column_evaluate_top, null);
        id_utils_blank_page_evaluate = mTopView.findViewById(R.id.id_utils_blank_page_evaluate);
        TextView id_tv_blank_page_hint = mTopView.findViewById(R.id.id_tv_blank_page_hint);
        id_tv_evaluate_hint = mTopView.findViewById(R.id.id_tv_evaluate_hint);
        id_tv_all_comment_pc = mTopView.findViewById(R.id.id_tv_all_comment_pc);
        id_fl_tags_pc = mTopView.findViewById(R.id.id_fl_tags_pc);
        id_ll_all_comment = mTopView.findViewById(R.id.id_ll_all_comment);
        ImageView id_iv_evaluate_prompt = mTopView.findViewById(R.id.id_iv_evaluate_prompt);
        // The blank-page hint lives inside the header, so it scrolls with the list when no
        // comments exist.
        id_tv_blank_page_hint.setText("抱歉，该老师的学员好像都很懒\n什么都没留下噢！");
        // Underlines the hint to mark it as tappable; both it and the prompt icon route to onClick
        // below.
        id_tv_evaluate_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        id_iv_evaluate_prompt.setOnClickListener(this);
        id_tv_evaluate_hint.setOnClickListener(this);

        // With no arguments, uid, nickname and avatar stay null.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            uid = mBundle.getString("uid");
            nickname = mBundle.getString("nickname");
            avatar = mBundle.getString("avatar");
        }
    }

    private void initConfigure() {
        mAdapter = new ColumnEvaluateAdapter(getActivity());
        mAdapter.setHeader(mTopView);

        // Passes the same colour for all three spinner colours.
        mPersonalEvaluate.setSwipeRefreshColors(Color.parseColor("#FF7A2E"),
                Color.parseColor("#FF7A2E"), Color.parseColor("#FF7A2E"));
        mPersonalEvaluate.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置适配器
        mPersonalEvaluate.setAdapter(mAdapter);

        //设置刷新监听
        mPersonalEvaluate.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            // A pull-to-refresh restarts at page 1 and sets the replace flag before both requests
            // are issued.
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        //设置加载更多监听
        mPersonalEvaluate.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // For example, with pageCount 3 and page 1 a new page is requested; once page reaches
            // 3 the no-more footer is shown instead.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page comes from the adapter size at 20 rows per page, using integer
                    // division: 40 items gives 40/20+1 = 3.
                    page = mAdapter.getItemCount()/20+1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                mPersonalEvaluate.showNoMore();
            }
        });
        // Posting defers the first load until the list view has been attached, so the refresh
        // spinner can be shown.
        mPersonalEvaluate.post(() -> {
            LogUtils.e("LIJIE", "post");
            if (mPersonalEvaluate != null) {
                mPersonalEvaluate.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * The two requests run independently; neither response waits for the other or depends on it.
     */
    private void initHttpData() {
        initTeachersAssessed(uid);
        initTags(uid);
    }

    private void initTeachersAssessed(String uid) {
        HashMap<String, Object> parameters = new HashMap<>();
        // A new client is built for every call, with the app's header, no cache and no logging.
        Novate novate = new Novate.Builder(getActivity())
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .build();
        // The teacher id goes in the path and the page in the query, for example uid 42 and page 2
        // give "/v1/comment-teachers/assessed/42?page=2".
        Subscription subscription = novate.get("/v1/comment-teachers/assessed/" + uid + "?page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  用户评价---onError" + e);
                        // On a network error only the spinner is dismissed; the list, the fields
                        // and countPage keep their previous values.
                        mPersonalEvaluate.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            // Reads the whole body and decodes it with the platform default
                            // charset.
                            String res = new String(result.bytes());
                            LogUtils.e("--  用户评价---onNext" + res);
                            JSONObject jsonObject = new JSONObject(res);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // These values are kept in fields so later clicks can use them; a
                            // missing key throws JSONException, which skips everything after it in
                            // this method.
                            status = data.getString("status");
                            is_buy = data.getString("is_buy");
                            gold = data.getString("gold");
                            String rate = data.getString("rmb_to_gold");
                            String count = data.getString("count");
                            countPage = data.getInt("pageCount");
                            // Shows the total count in brackets, for example "(12)".
                            id_tv_all_comment_pc.setText("(" + count + ")");
                            JSONArray tags = data.getJSONArray("tags");
                            // The tags are replaced wholesale on every page response, including
                            // load-more pages.
                            mTagsDatas = new ArrayList<>();
                            if (tags.length() > 0) {
                                id_fl_tags_pc.setVisibility(View.VISIBLE);
                                for (int k = 0; k < tags.length(); k++) {
                                    JSONObject tag = tags.getJSONObject(k);
                                    ColumnEvaluate mTags = new ColumnEvaluate();
                                    mTags.setTag(tag.getString("tag"));
                                    mTags.setType(tag.getString("type"));
                                    mTags.setCount(tag.getString("count"));
                                    mTagsDatas.add(mTags);
                                }
                            } else {
                                id_fl_tags_pc.setVisibility(View.GONE);
                            }
                            // Runs even when tags is empty, so chips from an earlier response are
                            // cleared.
                            initTagData();
                            JSONArray comments = data.getJSONArray("comments");
                            mCommentsDatas = new ArrayList<>();
                            if (comments.length() > 0) {
                                // A non-empty page shows the list and the "all comments" label and
                                // hides the blank page.
                                id_ll_all_comment.setVisibility(View.VISIBLE);
                                id_utils_blank_page_evaluate.setVisibility(View.GONE);
                                mPersonalEvaluate.setVisibility(View.VISIBLE);

                                for (int j = 0; j < comments.length(); j++) {
                                    JSONObject jCommentsObj = comments.getJSONObject(j);
                                    ColumnEvaluate mComments = new ColumnEvaluate();
                                    mComments.setNickname(jCommentsObj.getString("nickname"));
                                    mComments.setAvatar(jCommentsObj.getString("avatar"));
                                    mComments.setContent(jCommentsObj.getString("content"));
                                    mComments.setCreated_at(jCommentsObj.getString("created_at"));
                                    mCommentsDatas.add(mComments);
                                }

                                // The spinner is dismissed only in the refresh branch; a load-more
                                // response just appends its rows.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mCommentsDatas);
                                    mPersonalEvaluate.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mCommentsDatas);
                                }

                            } else {
                                // An empty comments array clears the list and shows the blank page
                                // on refresh; on load-more the rows already shown stay. Either way
                                // the list has nothing more to load.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    id_utils_blank_page_evaluate.setVisibility(View.VISIBLE);
                                    id_ll_all_comment.setVisibility(View.GONE);
                                }
                                mPersonalEvaluate.noMore();
                                mPersonalEvaluate.dismissSwipeRefresh();
                            }

                            // Updates the hint after the list, using the exchange rate from this
                            // same response.
                            initCommentType(status, gold, rate);

                        } catch (IOException | JSONException e) {
                            // Parse or read failures are only printed, so any step after the
                            // failing key, such as dismissing the spinner, does not run.
                            e.printStackTrace();
                        }
                    }
                });
        // Both requests register their subscriptions with RxApiManager under the same "events"
        // tag.
        RxApiManager.get().add("events", subscription);
    }

    private void initTags(String uid) {
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate;
        // Sends the app header only when a stored token is present; without one, the request goes
        // out with no extra header.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(XlzApplication.getInstance(), true))) {
            novate = new Novate.Builder(getActivity())
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(getActivity()))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(getActivity())
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }

        // This endpoint takes no page parameter, so every refresh and load-more fetches the same
        // data again.
        Subscription subscription = novate.get("/v1/ucentor/comment-teachers/already-ass/" + uid, parameters,
                new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // On error, goldCed, commentCed and mTagsCedDatas keep any values from an
                        // earlier success.
                        LogUtils.e("--  已经评价---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            String res = new String(result.bytes());
                            LogUtils.e("--  已经评价---onNext" + res);
                            JSONObject jsonObject = new JSONObject(res);
                            JSONObject data = jsonObject.getJSONObject("data");
                            goldCed = data.getString("gold");
                            commentCed = data.getString("comment");
                            JSONArray tags = data.getJSONArray("tags");
                            mTagsCedDatas = new ArrayList<>();
                            if (tags.length() > 0) {
                                for (int k = 0; k < tags.length(); k++) {
                                    ColumnEvaluate mTags = new ColumnEvaluate();
                                    LogUtils.e("LIJIE", "标签－－－－" + tags.get(k).toString());
                                    // Tags here are plain array values rather than objects, so
                                    // each element's string form becomes the tag text.
                                    mTags.setTag(tags.get(k).toString());
                                    mTagsCedDatas.add(mTags);
                                }
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * A paid user with status "0" sees the reward offer, for example gold 10 and rate 100 give
     * "去点评，赢10金币！（当前汇率100金币=1元）". With status "1" they see the already-evaluated text, and any
     * other status leaves the text unchanged. Users who have not paid see the subscribe prompt.
     */
    private void initCommentType(String status, String gold, String rate) {
        if (is_buy.equals("1")) {
            if (status.equals("0")) {
                id_tv_evaluate_hint.setText("去点评，赢" + gold + "金币！（当前汇率" + rate + "金币=1元）");
            } else if (status.equals("1")) {
                id_tv_evaluate_hint.setText("亲，您已评价过！");
            }
        } else {
            id_tv_evaluate_hint.setText("订阅专栏后点评赢金币！（金币可兑换现金）");
        }

    }

    private void initTagData() {
        //清除所有子View
        id_fl_tags_pc.removeAllViews();
        // Each chip reads "tag(count)", black when type is "1" and grey otherwise.
        for (int i = 0; i < mTagsDatas.size(); i++) {
            // Inflated with attachToRoot false so the flow layout's layout params are applied,
            // then added explicitly below.
            TextView mTagsView = (TextView) mInflater.inflate(R.layout.search_label_tv, id_fl_tags_pc, false);
            String type = mTagsDatas.get(i).getType();
            mTagsView.setText(mTagsDatas.get(i).getTag() + "(" + mTagsDatas.get(i).getCount() + ")");
            if (type.equals("1")) {
                mTagsView.setTextColor(getResources().getColorStateList(R.color.black));
            } else {
                mTagsView.setTextColor(getResources().getColorStateList(R.color.gray999999));
            }
            // 添加单击事件
            mTagsView.setOnClickListener(mTagClickListener);
            id_fl_tags_pc.addView(mTagsView);
        }
    }

    private View.OnClickListener mTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public void onClick(View v) {
        // Both clickable views live in the header, so their ids are told apart here.
        int i = v.getId();
        if (i == R.id.id_iv_evaluate_prompt) {
            // When isNotLoggedIn returns true, the login screen opens and nothing else runs.
            if (VerificationUtils.isNotLoggedIn(getActivity())) {
                Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
                startActivity(intent);
                return;
            }

            // "1".equals allows is_buy to be null; only status "1" shows the prompt about
            // exchanging gold, and any other status does nothing here.
            if ("1".equals(is_buy)) {
                switch (status) {
                    case "1":
                        // 已评价
                        AppUtils.initEvaluatePrompt(getActivity(), "可在“我的-金币”中\n将金币兑换成现金");
                        break;
                }
            }

        } else if (i == R.id.id_tv_evaluate_hint) {
            if (VerificationUtils.isNotLoggedIn(getActivity())) {
                Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
                startActivity(intent);
                return;
            }

            // Guards clicks that arrive before the first comments response has filled these
            // fields.
            if (is_buy == null || status == null) {
                return;
            }
            if (is_buy.equals("1")) {
                switch (status) {
                    case "0":
                        // 未评价
                        Intent intent2 = new Intent(getActivity(), EvaluateTeacherDetailsActivity.class);
                        // The evaluation screen receives the reward and the teacher's identity
                        // from the arguments.
                        intent2.putExtra("gold", gold);
                        intent2.putExtra("nickname", nickname);
                        intent2.putExtra("avatar", avatar);
                        intent2.putExtra("teacher_id", uid);
                        startActivity(intent2);
                        break;
                    case "1":
                        // 已评价
                        new ColumnEvaluateDialog(XlzApplication.getInstance(), mTagsCedDatas, goldCed, commentCed).builder().show();
                        break;
                }
            } else {
                // 未支付
                AppUtils.initEvaluatePrompt(getActivity(), "付费用户才可评价专栏");
            }

        }
    }

    /**
     * Runs on the main thread because it touches views. It reloads the first page as a refresh,
     * and reloads the user's evaluation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvaluateState(EvaluateEvent event) {
        LogUtils.e("LIJIE", "评价成功刷新列表----" + event.getMessage());
        // The spinner is only dismissed when a response follows a refresh, comes back empty or fails.
        mPersonalEvaluate.showSwipeRefresh();
        // Repeats the refresh sequence: page 1, replace flag set, then both requests.
        isRefresh = true;
        page = 1;
        initTeachersAssessed(uid);
        initTags(uid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView, so no event reaches this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
