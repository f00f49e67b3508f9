/*
 * Runs a customer-service chat screen with a horizontal row of question categories and a vertical
 * chat list. The chat list is drawn from mMcsTypeData, a list of McsType rows whose type string
 * selects the row kind: "0" for a suggestion list, "1" for a user question, "2" for the no-answer
 * hint, "3" for the contact card, and "4"/"5" for the rows added by initUseful/initUseless.
 * initView sets up the lists and calls initCenterQuestion, which loads the contact config,
 * categories, first suggestions and hint texts, and creates the chat adapter. A send either
 * appends the contact card or posts a search; that search's OkHttp callback passes results to the
 * main-thread handler, which appends rows. Public methods let other code append rows, load related
 * questions, and save the QR image on a worker thread.
 */
package com.galvotia.view.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.personal.adapter.McsProblemClassificationAdapter;
import com.galvotia.view.personal.adapter.McsQuestionsAnswersAdapter;
import com.galvotia.view.personal.adapter.MesRecommendationProblemAdapter;
import com.galvotia.view.personal.bean.McsMenus;
import com.galvotia.view.personal.bean.McsQuestionsDetails;
import com.galvotia.view.personal.bean.McsType;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 我的客服页面
 */
public class MyCustomerServiceActivity extends BaseActivity {

    @BindView(R.id.id_ll_problem_classification_cs) LinearLayout id_ll_problem_classification_cs;

    @BindView(R.id.id_rv_problem_classification_cs) RecyclerView id_rv_problem_classification_cs;

    @BindView(R.id.id_ll_questions_aswers_cs) LinearLayout id_ll_questions_aswers_cs;

    @BindView(R.id.id_rv_questions_aswers_cs) RecyclerView id_rv_questions_aswers_cs;

    /**
     * Input box that initSend reads and clears after each accepted send.
     */
    @BindView(R.id.id_iv_problem_key_word_mcs) EditText id_iv_problem_key_word_mcs;

    // 分享
    @BindView(R.id.id_iv_share_cs) ImageView id_iv_share_cs;

    // 问题分类
    private List<McsMenus> mMenusData;
    // 问题回答
    private List<McsType> mMcsTypeData;
    /**
     * Vertical manager for the chat list; every append scrolls through it with
     * linearSmoothScroller.
     */
    private LinearLayoutManager mManager;
    /**
     * One TopSmoothScroller instance reused for every scroll, so its target position is set again
     * before each startSmoothScroll.
     */
    private LinearSmoothScroller linearSmoothScroller;
    /**
     * Stays null until initCenterQuestion's onNext creates it; most append paths check for null
     * before notifying or scrolling.
     */
    private McsQuestionsAnswersAdapter mMcsQuestionsAnswersAdapter;

    // 问题搜索结果
    private List<McsQuestionsDetails> mSearchQuestionsDatas;

    // 问题搜索返回的search_id，默认为0
    private int search_id = 0;

    // 问题内容
    private String problem_key_word;

    // 微信二维码
    private String mWechatQrcode;

    // 微信号码
    private String mWechatNumber;

    // 电话号码
    private String mTel;

    // 问题无答案时的提示语
    private String mNoDataHint;

    // 回答人名字
    private String mRobotName;

    // 保存微信图片
    private ImageView mIvQrCode;


    /**
     * Share payload that setShareContent rebuilds just before each share dialog is shown.
     */
    private UMWeb web;

    /**
     * Share text in the form "#" + institution name + "# " + url; for a name N it reads "#N# "
     * followed by the link.
     */
    private String siNaUrl;

    /**
     * Every chat append runs on this handler, so the network callbacks, which run on OkHttp
     * background threads, post a message here instead of touching mMcsTypeData or the adapter
     * directly. Message 0 appends the no-answer hint, 1 appends the search results, 2 confirms
     * a saved QR image, and 3 reports a failed save.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    McsType mcsType0 = new McsType();
                    mcsType0.setTitle(mNoDataHint);
                    mcsType0.setType("2");
                    mcsType0.setQuestionsDatas(null);
                    mMcsTypeData.add(mcsType0);
                    if (mMcsQuestionsAnswersAdapter != null) {
                        // The new row is the last element, so its index is size - 1; with three
                        // rows the insert is reported at index 2.
                        mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
                        // The scroller is reused, so its target must be set before each start or
                        // it would scroll to the previous row.
                        linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
                        mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
                    }
                    break;
                case 1:
                    McsType mcsType = new McsType();
                    mcsType.setTitle("亲亲，你可能想问以下问题噢~：");
                    mcsType.setType("0");
                    // Reads whatever list the most recent successful search built; onResponse
                    // fills it completely before posting message 1.
                    mcsType.setQuestionsDatas(mSearchQuestionsDatas);
                    // The flag depends on how many rows already exist before this one. Initial
                    // suggestions plus one user question give size 2, so the flag is "0"; after a
                    // second question the size is 3, so the flag is "1".
                    if (mMcsTypeData.size() > 2) {
                        mcsType.setIs_cs("1");
                    } else {
                        mcsType.setIs_cs("0");
                    }
                    mMcsTypeData.add(mcsType);
                    if (mMcsQuestionsAnswersAdapter != null) {
                        mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
                        linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
                        mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
                    }
                    break;
                case 2:
                    // The save succeeded, so the progress dialog from initWeChatQrCode is closed
                    // with a success state and a toast.
                    ProgressDialog.getInstance().dismissSuccess(MyCustomerServiceActivity.this, "保存成功", 0);
                    ToastUtil.showCustomToast(MyCustomerServiceActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
                    break;
                case 3:
                    // Reached both when saveBitmap returns false and when it throws.
                    ProgressDialog.getInstance().dismissError("保存失败");
                    break;

            }
        }
    };

    @Override
    public int getLayoutId() {
        // Layout whose views the @BindView fields refer to.
        return R.layout.activity_my_customer_service;
    }

    @Override
    public void initView() {
        // The list must exist before initCenterQuestion or any append runs, because every chat
        // path adds to it.
        mMcsTypeData = new ArrayList<>();
        // Snaps each scrolled-to row to the start of the list instead of the nearest edge.
        linearSmoothScroller = new TopSmoothScroller(this);

        // 问题分类
        LinearLayoutManager numManager = new LinearLayoutManager(this);
        // The category row scrolls sideways.
        numManager.setOrientation(LinearLayoutManager.HORIZONTAL);   //  设置RecyclerView管理器
        id_rv_problem_classification_cs.setLayoutManager(numManager);

        // 问题回答
        mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);   //  设置RecyclerView管理器
        // The chat list has a manager now but no adapter until the category request succeeds.
        id_rv_questions_aswers_cs.setLayoutManager(mManager);

        // Starts the request that supplies config, categories, first suggestions and hint texts.
        initCenterQuestion();

        // Each "customer" event rebuilds the share payload, then opens a fresh ShareDialog built
        // from it.
        LiveEventBus.get("customer").observe(this, o -> {
            setShareContent();

            // web and siNaUrl were set by the line above, so the dialog always gets the current
            // institution data.
            ShareDialog share = new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this));
            share.builder().show();
        });
    }

    /**
     * Builds the share link and its title, description and thumbnail from the institution data in
     * SharedPreferencesUtil.
     */
    private void setShareContent() {
        // The empty initial values are overwritten below with the stored institution name and
        // introduction.
        String title = "";
        String thumUrl = SharedPreferencesUtil.getMechanismsLogo(MyCustomerServiceActivity.this);//缩略图
        String description = "";
        // Share URL that AppUtils assembles from the customer path with group_id and share_id
        // query parts.
        String url = AppUtils.getShareHomePage(this, "customer/customer?group_id=", "&share_id=");// 分享路径

        title = SharedPreferencesUtil.getMechanismsName(this);
        description = SharedPreferencesUtil.getMechanismsIntroduction(this);

        // The same URL is reused here with the institution name wrapped in '#' marks in front of
        // it.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + url;

        // UMWeb carries the link; the title, thumbnail and description are attached to it next.
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(MyCustomerServiceActivity.this, thumUrl));
        web.setDescription(description);
    }

    @OnClick(R.id.id_iv_share_cs)
    public void initShare() {
        // Passes the tag "customer", the same key the LiveEventBus observer in initView listens
        // on.
        AppUtils.getAuthMember(this, "customer");
    }

    @OnClick(R.id.base_title_back_iv)
    public void initBack() {
        MyCustomerServiceActivity.this.onBackPressed();
    }

    @OnClick(R.id.id_tv_send_cs)
    public void initSend() {
        // 获取输入问题
        problem_key_word = id_iv_problem_key_word_mcs.getText().toString();

        // Only zero-length input is rejected; input of spaces alone passes and goes on to the
        // search.
        if (TextUtils.isEmpty(problem_key_word)) {
            ToastUtil.showCustomToast(this, "请输入您的问题", getResources().getColor(R.color.toast_color_error));
        } else {
            // 收起软键盘
            hideSoftKeyboard(this);

            // The rest runs 300 ms later on a Handler made on the main thread. The lambda reads
            // the problem_key_word field at that time.
            new Handler().postDelayed(() -> {
                // Any input containing either keyword goes to the contact card instead of a
                // search; typing the fixed first menu title matches both.
                if (problem_key_word.contains("人工") || problem_key_word.contains("客服")) {
                    initCustomerService();
                } else {
                    // 自己提出问题
                    McsType type = new McsType();
                    type.setTitle(problem_key_word);
                    type.setType("1");
                    type.setQuestionsDatas(null);
                    mMcsTypeData.add(type);
                    if (mMcsQuestionsAnswersAdapter != null) {
                        mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
                        linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
                        mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
                    }

                    // 问题搜索
                    initCuestionSearch(problem_key_word);
                }
                // 清空输入内容
                id_iv_problem_key_word_mcs.setText("");
            }, 300);
        }
    }

    /**
     * @desc 收起软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // 获得当前获得焦点的控件
        View tempView = activity.getCurrentFocus();
        // Does nothing when no view has focus, because a window token is needed to hide the
        // keyboard.
        if (tempView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(tempView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @desc 问题搜索
     */
    private void initCuestionSearch(String content) {
        // The progress dialog opened here is closed by onFailure, onResponse or the JSON catch
        // clause.
        ProgressDialog.getInstance().show(this, "加载中");
        // A new client is made for each search; the call is sent as a form POST.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("mechanism_id", SharedPreferencesUtil.getMechanismId(MyCustomerServiceActivity.this))
                .add("search_content", content)
                .build();
        // The token read from SharedPreferencesUtil is sent as the Authorization header.
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/help_center_question/search_v1")
                .post(body)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(MyCustomerServiceActivity.this, true))
                .build();

        // enqueue runs the callbacks on OkHttp worker threads, so chat rows are added only through
        // handler messages.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is closed and no chat row is added.
                LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
                if (ProgressDialog.getInstance().isDialogShowing()) {
                    ProgressDialog.getInstance().initDismissSuccess1();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (null != responseBody) {
                    try {
                        // responseBody.string() reads the whole body. If parsing throws, close()
                        // below is skipped and the catch clause dismisses the progress dialog and
                        // posts the no-answer hint.
                        JSONObject root = new JSONObject(responseBody.string());
                        // optInt gives 0 when "code" is missing, so a missing code is handled like
                        // any other non-200 code and posts the no-answer hint.
                        int code = root.optInt("code");
                        // The dialog is closed whatever the code, before the data is looked at.
                        if (ProgressDialog.getInstance().isDialogShowing()) {
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }
                        if (code == 200) {
                            JSONObject data = root.getJSONObject("data");
                            // Stored for initRecommendationProblemAnswer, which reports clicks
                            // only when this is non-zero; a missing key throws and the catch
                            // clause posts the hint.
                            search_id = data.getInt("search_id");
                            // When the code is 200 but this array is missing or empty, no message
                            // is posted and no answer row is added.
                            JSONArray jsonArray = data.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // A fresh list for each search, built fully before message 1 is
                                // posted.
                                mSearchQuestionsDatas = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    McsQuestionsDetails mcsQuestionsDetails = new McsQuestionsDetails();
                                    // getString throws if any entry lacks one of these keys; then
                                    // the whole batch is dropped and the catch clause shows the
                                    // no-answer hint.
                                    mcsQuestionsDetails.setId(obj.getString("id"));
                                    mcsQuestionsDetails.setTitle(obj.getString("title"));
                                    mcsQuestionsDetails.setKeywords(obj.getString("keywords"));
                                    mcsQuestionsDetails.setAnswer(obj.getString("answer"));
                                    mcsQuestionsDetails.setCategory_id(obj.getString("category_id"));
                                    mSearchQuestionsDatas.add(mcsQuestionsDetails);
                                }
                                // Posted once, after all entries are parsed.
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                        responseBody.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors also close the dialog and post the no-answer hint, just as
                        // a non-200 code does.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        });
    }

    /**
     * @desc 获取问题分类
     */
    private void initCenterQuestion() {
        // With no network or no token the category request is skipped entirely. In that case the
        // adapter stays null, and initUseful would call notifyItemInserted on null.
        if (!NetStatusUtil.isNetworkAvailable(MyCustomerServiceActivity.this)) {
            return;
        }
        // The map stays empty; mechanism_id goes in the query string instead.
        Map<String, Object> map = new HashMap<>();
        // Without a stored token nothing is requested, so the contact fields, categories and hint
        // stay unset.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(MyCustomerServiceActivity.this, true))) {
            new Novate.Builder(MyCustomerServiceActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false) //添加cache拦截器
                    .addHeader(AppUtils.getHeader(MyCustomerServiceActivity.this))  //添加header拦截器
                    .addLog(false) //日志拦截器
                    .build()
                    .get("/api/api/help_center_question/index?mechanism_id=" + SharedPreferencesUtil.getMechanismId(MyCustomerServiceActivity.this), map, new MyBaseSubscriber<ResponseBody>(MyCustomerServiceActivity.this) {
                        // Only logs the error; no adapter is created for either list.
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  获取客服初始数据---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is decoded with the platform default charset.
                                String str = new String(responseBody.bytes());
                                LogUtils.e("--  获取客服初始数据---onNext" + str);
                                JSONObject root = new JSONObject(str);
                                JSONObject data = root.getJSONObject("data");

                                // Any missing config key throws here and skips everything below,
                                // including adapter creation.
                                JSONObject config = data.getJSONObject("config");
                                mWechatQrcode = config.getString("wechat_qrcode");
                                mWechatNumber = config.getString("wechat_number");
                                mTel = config.getString("tel");
                                mRobotName = config.getString("robot_name");

                                JSONArray jsonArray = data.optJSONArray("menus");
                                // Index 0 is always the fixed contact entry with no id, which
                                // initMenusItemClick checks by position. Server menus follow at
                                // 1..n, so two server menus give a list of size 3.
                                mMenusData = new ArrayList<>();
                                // 固定第一选项
                                McsMenus mcsMenus = new McsMenus();
                                mcsMenus.setTitle("人工客服");
                                mMenusData.add(mcsMenus);
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        McsMenus mcsMenus1 = new McsMenus();
                                        mcsMenus1.setId(obj.getString("id"));
                                        mcsMenus1.setTitle(obj.getString("title"));
                                        mcsMenus1.setTotal(obj.getString("total"));
                                        mMenusData.add(mcsMenus1);
                                    }
                                }
                                // A new adapter is built over the finished list before it is
                                // attached.
                                McsProblemClassificationAdapter adapter = new McsProblemClassificationAdapter(MyCustomerServiceActivity.this, mMenusData);
                                adapter.notifyDataSetChanged();
                                id_rv_problem_classification_cs.setAdapter(adapter);

                                // 问题分类点击事件
                                initMenusItemClick(adapter);

                                // The starting suggestion row is added only when the server
                                // returns questions; its flag is always "0".
                                JSONArray queArr = data.optJSONArray("questions");
                                if (queArr != null && queArr.length() > 0) {
                                    List<McsQuestionsDetails> mcsDataList = new ArrayList<>();
                                    for (int i = 0; i < queArr.length(); i++) {
                                        JSONObject obj = queArr.getJSONObject(i);
                                        McsQuestionsDetails mcsQuestionsDetails = new McsQuestionsDetails();
                                        mcsQuestionsDetails.setId(obj.getString("id"));
                                        mcsQuestionsDetails.setTitle(obj.getString("title"));
                                        mcsQuestionsDetails.setKeywords(obj.getString("keywords"));
                                        mcsQuestionsDetails.setAnswer(obj.getString("answer"));
                                        mcsQuestionsDetails.setCategory_id(obj.getString("category_id"));
                                        mcsDataList.add(mcsQuestionsDetails);
                                    }
                                    McsType mcsType = new McsType();
                                    mcsType.setTitle("猜你想问：");
                                    mcsType.setType("0");
                                    mcsType.setQuestionsDatas(mcsDataList);
                                    mcsType.setIs_cs("0");
                                    mMcsTypeData.add(mcsType);
                                }

                                // Created after the starting suggestion row is added, so the first
                                // display already includes it.
                                mMcsQuestionsAnswersAdapter = new McsQuestionsAnswersAdapter(MyCustomerServiceActivity.this, mMcsTypeData);
                                mMcsQuestionsAnswersAdapter.notifyDataSetChanged();
                                id_rv_questions_aswers_cs.setAdapter(mMcsQuestionsAnswersAdapter);

                                // no_data_msg holds a JSON array as a string, so it is parsed a
                                // second time with net.sf.json, and each element is turned into a
                                // string.
                                String noDataMsg = data.getString("no_data_msg");
                                net.sf.json.JSONArray noDataMsgJSA = net.sf.json.JSONArray.fromObject(noDataMsg);
                                Object[] objects = noDataMsgJSA.toArray();
                                List<String> noDataList = new ArrayList<>();
                                for (Object dataMsg : objects) {
                                    noDataList.add(dataMsg.toString());
                                }
                                // 随机取一条无答案提示语
                                int index = (int) (Math.random() * noDataList.size());
                                // Math.random() is in [0, 1), so with three hints the index is 0,
                                // 1 or 2. The hint is picked once per load, and every no-answer
                                // row shows that same text.
                                mNoDataHint = noDataList.get(index);

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @desc 获取相关推荐问题
     */
    public void initRecommendationProblem(MyListView mLvRecommendationHint, LinearLayout mLlRecommendationHint, String category_id, String question_id) {
        // When offline this returns without changing the visibility of the recommendation
        // container.
        if (!NetStatusUtil.isNetworkAvailable(this)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // No token means no request, so the container keeps its current visibility.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(MyCustomerServiceActivity.this, true))) {
            new Novate.Builder(MyCustomerServiceActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false) //添加cache拦截器
                    .addHeader(AppUtils.getHeader(MyCustomerServiceActivity.this))  //添加header拦截器
                    .addLog(false) //日志拦截器
                    .build()
                    .get("/api/api/help_center_question/category/question?mechanism_id=" + SharedPreferencesUtil.getMechanismId(MyCustomerServiceActivity.this)
                            + "&category_id=" + category_id + "&limit=2&question_id=" + question_id, map, new BaseSubscriber<ResponseBody>(MyCustomerServiceActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  相关推荐问题---onError" + e);
                            // A failed request hides the recommendation block.
                            mLlRecommendationHint.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String str = new String(responseBody.bytes());
                                LogUtils.e("--  相关推荐问题---onNext" + str);
                                JSONObject root = new JSONObject(str);
                                JSONArray dataArr = root.optJSONArray("data");
                                if (dataArr != null && dataArr.length() > 0) {
                                    // The block is shown only when at least one related question
                                    // comes back.
                                    mLlRecommendationHint.setVisibility(View.VISIBLE);
                                    List<McsQuestionsDetails> mcsDataList = new ArrayList<>();
                                    for (int i = 0; i < dataArr.length(); i++) {
                                        JSONObject obj = dataArr.getJSONObject(i);
                                        McsQuestionsDetails mcsQuestionsDetails = new McsQuestionsDetails();
                                        mcsQuestionsDetails.setId(obj.getString("id"));
                                        mcsQuestionsDetails.setTitle(obj.getString("title"));
                                        mcsQuestionsDetails.setKeywords(obj.getString("keywords"));
                                        mcsQuestionsDetails.setAnswer(obj.getString("answer"));
                                        mcsQuestionsDetails.setCategory_id(obj.getString("category_id"));
                                        mcsDataList.add(mcsQuestionsDetails);
                                    }

                                    MesRecommendationProblemAdapter adapter = new MesRecommendationProblemAdapter(mcsDataList, MyCustomerServiceActivity.this, 1);
                                    adapter.notifyDataSetChanged();
                                    mLvRecommendationHint.setAdapter(adapter);

                                    // 相关推荐问题回调
                                    mLvRecommendationHint.setOnItemClickListener((adapterView, view, i, l) -> initRecommendationProblemAnswer(mcsDataList.get(i)));
                                } else {
                                    // An empty or missing data array hides the block.
                                    mLlRecommendationHint.setVisibility(View.GONE);
                                }
                            } catch (IOException | JSONException e) {
                                // A parse error only logs, leaving the block's visibility
                                // unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @desc 相关推荐问题回调
     */
    public void initRecommendationProblemAnswer(McsQuestionsDetails mcsQuestionsDetails) {
        // Adds the chosen question as a user-style row, then a type "0" row that holds only that
        // question.
        McsType type = new McsType();
        type.setTitle(mcsQuestionsDetails.getTitle());
        type.setType("1");
        type.setQuestionsDatas(null);
        mMcsTypeData.add(type);
        if (mMcsQuestionsAnswersAdapter != null) {
            mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
            linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
            mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
        }
        List<McsQuestionsDetails> mcsDataList = new ArrayList<>();
        mcsDataList.add(mcsQuestionsDetails);
        McsType mcsType = new McsType();
        mcsType.setTitle("亲亲，你可能想问以下问题噢~：");
        mcsType.setType("0");
        mcsType.setQuestionsDatas(mcsDataList);
        // Counted after the user row is added: if the list held one row it now holds 2, so the
        // flag is "0"; if it held two, it now holds 3, so the flag is "1".
        if (mMcsTypeData.size() > 2) {
            mcsType.setIs_cs("1");
        } else {
            mcsType.setIs_cs("0");
        }
        mMcsTypeData.add(mcsType);
        // The second row is reported at its own index, one past the user row.
        mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
        linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
        mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部

        // search_id is non-zero only after a successful search and is never reset, so clicks are
        // reported against the latest search; before any search, no click is reported.
        if (search_id != 0) {
            String question_id = mcsQuestionsDetails.getId();
            String mCategoryId = mcsQuestionsDetails.getCategory_id();
            // The search id is sent as a decimal string.
            initSearchClick(question_id, search_id + "", mCategoryId);
        }

    }

    /**
     * @desc 联系人工客服
     */
    public void initCustomerService() {
        // Adds two rows, a user-style request row and a type "3" contact card. The card copies the
        // config values, which are still null if initCenterQuestion has not succeeded.
        McsType mcsType = new McsType();
        mcsType.setTitle("人工客服");
        mcsType.setType("1");
        mcsType.setQuestionsDatas(null);
        mMcsTypeData.add(mcsType);
        McsType mcsType0 = new McsType();
        mcsType0.setTitle("");
        mcsType0.setType("3");
        mcsType0.setWechat_number(mWechatNumber);
        mcsType0.setWechat_qrcode(mWechatQrcode);
        mcsType0.setTel(mTel);
        mcsType0.setRobot_name(mRobotName);

        mcsType0.setQuestionsDatas(null);
        mMcsTypeData.add(mcsType0);

        if (mMcsQuestionsAnswersAdapter != null) {
            mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
            linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
            mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
        }
    }

    /**
     * @desc 解决方案
     */
    public void initUseful() {
        // Adds an empty type "4" row and scrolls to it.
        McsType mcsType = new McsType();
        mcsType.setTitle("");
        mcsType.setType("4");
        mcsType.setQuestionsDatas(null);
        mMcsTypeData.add(mcsType);
        mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
        linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
        mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
    }

    /**
     * @desc 未解决方案
     */
    public void initUseless() {
        // Adds an empty type "5" row and scrolls to it.
        McsType mcsType = new McsType();
        mcsType.setTitle("");
        mcsType.setType("5");
        mcsType.setQuestionsDatas(null);
        mMcsTypeData.add(mcsType);
        mMcsQuestionsAnswersAdapter.notifyItemInserted(mMcsTypeData.size() - 1);
        linearSmoothScroller.setTargetPosition(mMcsTypeData.size() - 1);
        mManager.startSmoothScroll(linearSmoothScroller);   //将你想显示的位置滚动到最顶部
    }


    /**
     * @desc 问题分类点击事件
     */
    private void initMenusItemClick(McsProblemClassificationAdapter adapter) {
        // Position 0 is the fixed entry added in initCenterQuestion, so it opens the contact card
        // in the chat. Any other position opens QuestionCategoryActivity with that menu's id and
        // title.
        adapter.setOnItemClickListener((view, i) -> {
            if (i == 0) {
                // 直接联系人工客服
                initCustomerService();
            } else {
                // Positions from 1 onward match the server menus in the order they were parsed.
                String category_id = mMenusData.get(i).getId();
                String mTitle = mMenusData.get(i).getTitle();
                Intent intent = new Intent(MyCustomerServiceActivity.this, QuestionCategoryActivity.class);
                intent.putExtra("id", category_id);
                intent.putExtra("title", mTitle);
                startActivity(intent);
            }
        });
    }

    /**
     * @desc 记录用户点击信息
     */
    private void initSearchClick(String question_id, String search_id, String category_id) {
        // Passes the mechanism, question, user, search and category ids both to addParameters and
        // to the post call.
        Map<String, Object> map = new HashMap<>();
        map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(MyCustomerServiceActivity.this));
        map.put("question_id", question_id);
        map.put("user_id", SharedPreferencesUtil.getUserId(MyCustomerServiceActivity.this));
        map.put("search_id", search_id);
        map.put("category_id", category_id);
        // Without a token the click is not reported.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(MyCustomerServiceActivity.this, true))) {
            new Novate.Builder(MyCustomerServiceActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(MyCustomerServiceActivity.this))  //添加header拦截器
                    .addCookie(false)
                    .addCache(false) //添加cache拦截器
                    .build()
                    .post("/api/api/help_center_question/click", map, new BaseSubscriber<ResponseBody>(MyCustomerServiceActivity.this) {
                        // Failures are only logged; the chat is not affected.
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  记录用户点击信息---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String str = new String(responseBody.bytes());
                                LogUtils.e("--  记录用户点击信息---onNext" + str);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @desc 顶部显示
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        /**
         * Scroller whose snap preferences align the target row's top or left edge with the start
         * of the list.
         */
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // For the vertical chat list, the target row ends at the top.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            // Horizontal lists also snap to the start edge.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * @desc 微信二维码图片保存事件
     */
    public void initWeChatQrCode(ImageView mIvQrCode) {
        // The view is stored in a field because TaskThread captures it when constructed.
        this.mIvQrCode = mIvQrCode;
        // The dialog shown here is closed by handler message 2 or 3 once the worker finishes.
        ProgressDialog.getInstance().show(MyCustomerServiceActivity.this, "保存中");
        // Creating the thread runs the field initializer, which draws the view on the calling
        // thread; only the file write runs on the worker.
        new TaskThread().start();
    }

    /**
     * The bitmap is captured when the thread is constructed, so the image is what the view showed
     * at the moment of the tap.
     */
    class TaskThread extends Thread {
        private final Bitmap takeScreenShot = saveViewBitmap(mIvQrCode);

        @Override
        public void run() {
            super.run();
            try {
                //保存图片
                boolean saveImageResult = AppUtils.saveBitmap(MyCustomerServiceActivity.this, takeScreenShot, "poster" + System.currentTimeMillis() + ".png");
                if (saveImageResult) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * Copies the view's drawing cache into a separate bitmap, then recycles the cache. The copy is
     * needed because the cache bitmap is unusable once recycled.
     */
    private Bitmap saveViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap drawingCache = v.getDrawingCache(true);
        // A null cache gives a null copy, which is returned to the caller as is.
        Bitmap bitmap = duplicateBitmap(drawingCache);
        if (drawingCache != null) {
            if (!drawingCache.isRecycled()) {
                drawingCache.recycle();
            }
        }
        // Turns the cache off again so the view is left as it was before the capture.
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }


    /**
     * Returns a new ARGB_8888 bitmap of the same size with the source drawn into it, or null when
     * the source is null.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }

        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();

        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            // Source and destination use the same rectangle, so a 300x300 source is drawn pixel
            // for pixel into a 300x300 copy.
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }
}
