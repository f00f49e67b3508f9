/*
 * Shows one purchased product that the user gives away free (type 1), resells to a friend at a
 * chosen price (type 2) or, for any other type, gives away as a column whose claim records are
 * listed below it. initIntent reads the mode from the launch intent and sets up the views, and
 * initHttpData then loads the product details. Types 1 and 2 call the resell-goods intro endpoint
 * and fill the product card; the column mode loads the column gift and pages its claim records
 * into a refreshable list that has an inflated header. Each detail load ends by building the share
 * content in web and sinaUrl. The commit button either sends the price first and shares only on a
 * 200 code (types 1 and 2) or shares at once (column mode), so sharing depends on a detail load
 * having succeeded.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galvotia.util.view.GiveTagTextView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.BuyGiveColumnAdapter;
import com.galvotia.view.personal.bean.BuyGiftEntity;
import com.galvotia.view.personal.bean.MyBuyGift;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 赠送好友/转卖好友
 */
public class SendFriendBuyGiftActivity extends BaseActivity {

    @BindView(R.id.id_iv_send_friend)
    RoundImageView id_iv_send_friend;
    /**
     * The fields with a _cl suffix, together with id_tv_buy_give_number, id_tv_column_number,
     * id_tv_claim_status and id_tv_send_detail_explain_cl, are not bound by ButterKnife.
     * initInflater looks them up in the column list header, so they stay null until it has run.
     */
    private ImageView id_iv_send_friend_cl;

    @BindView(R.id.id_tv_give_friend)
    GiveTagTextView id_tv_give_friend;
    private GiveTagTextView id_tv_give_friend_cl;

    @BindView(R.id.id_tv_price_friend)
    TextView id_tv_price_friend;
    private TextView id_tv_price_friend_cl;

    @BindView(R.id.id_tv_ticket_friend)
    TextView id_tv_ticket_friend;

    @BindView(R.id.id_tv_time_friend)
    TextView id_tv_time_friend;

    private TextView id_tv_time_friend_cl;

    private TextView id_tv_buy_give_number;

    @BindView(R.id.id_view_line)
    TextView id_view_line;

    @BindView(R.id.id_tv_text_send_friend)
    TextView id_tv_text_send_friend;

    @BindView(R.id.id_tv_send_detail_explain)
    TextView id_tv_send_detail_explain;

    @BindView(R.id.id_text_send_explain)
    TextView id_text_send_explain;

    private TextView id_tv_send_detail_explain_cl;

    @BindView(R.id.id_tv_send_commit)
    TextView id_tv_send_commit;

    @BindView(R.id.id_iv_back_fbg)
    ImageView id_iv_back_fbg;

    @BindView(R.id.id_title_fbg)
    TextView id_title_fbg;

    @BindView(R.id.id_ll_activity_give)
    LinearLayout id_ll_activity_give;

    @BindView(R.id.id_fl_column_give)
    FrameLayout id_fl_column_give;

    @BindView(R.id.id_rrl_column_give)
    RefreshRecyclerView id_rrl_column_give;

    private BuyGiveColumnAdapter mAdapter;
    private TextView id_tv_column_number;
    private TextView id_tv_claim_status;
    @BindView(R.id.id_ll_send_friend_input)
    LinearLayout id_ll_send_friend_input;
    @BindView(R.id.id_send_friend_price)
    EditText id_send_friend_price;

    /**
     * Any value other than 1 or 2 falls into the column branches of initIntent, initHttpData and
     * initSendCommit. When the intent has no "type" extra, the value is 1.
     */
    private int type; // 1、赠送好友；2、转卖好友；3、赠送课程
    /**
     * uid is part of every request path and share link. goods_id is read from the intent only in
     * the column mode and stays null otherwise.
     */
    private String uid, goods_id; // uid：我的赠送id；goods_id:课程id（此只限赠送课程）
    /**
     * Null until setShareContent or setColumnShareContent runs after a detail load succeeds. The
     * handler passes it to the share dialog.
     */
    private UMWeb web;
    private String shareUrl, //分享地址
            thumb, //分享图片
            title, //分享标题
            description, //分享介绍
            sinaUrl; // 新浪分享
    /**
     * Filled by initData from get_activity_class. initSendCommit uses it as the upper bound for a
     * resale price and skips that check when it is empty.
     */
    private String normal_price; // 最多金额
    private String column_id;
    private String cover;
    /**
     * Message 0 opens the share dialog. It is sent from initSendCommit on the UI thread and from
     * the OkHttp callback on a background thread. Because this Handler is created with the
     * activity, the dialog is always built on the activity's thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //分享
                    new ShareDialog(SendFriendBuyGiftActivity.this, SendFriendBuyGiftActivity.this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(SendFriendBuyGiftActivity.this)) .builder().show();
                    break;
            }
        }
    };
    /**
     * columnBuyGift is set only by initColumnGift (column mode) and myBuyGift only by initSendGift
     * (types 1 and 2). initColumnData and initData each read the one that matches their mode.
     */
    private MyBuyGift columnBuyGift, myBuyGift;
    private String price;
    /**
     * Taken from the intent only in the column mode. It decides in initColumnData whether the
     * commit button can appear.
     */
    private int is_expire; // 非0：过期
    /**
     * page is the 1-based page of claim records to request, with 20 per page. countPage is the
     * server's last_page and limits load-more. isRefresh makes the next result replace the list
     * instead of being appended.
     */
    private int page;
    private int countPage;
    private boolean isRefresh;
    /**
     * Header row given to the column adapter. It holds the column card views found in
     * initInflater.
     */
    private View mTopMyGiftColumn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // initIntent must run first because initHttpData branches on type. initInflater must run
        // before initHttpData because the header is handed to the adapter there and initColumnData
        // later writes into its views.
        initIntent();
        initInflater();
        initHttpData();
    }

    private void initInflater() {
        // With a null parent, the header's root layout attributes are not turned into LayoutParams
        // while inflating. The view is attached only when the adapter shows it as its header.
        mTopMyGiftColumn = LayoutInflater.from(this).inflate(R.layout.item_my_gift_column, null);
        id_tv_buy_give_number = mTopMyGiftColumn.findViewById(R.id.id_tv_buy_give_number);
        id_iv_send_friend_cl = mTopMyGiftColumn.findViewById(R.id.id_iv_send_friend_cl);
        id_tv_give_friend_cl = mTopMyGiftColumn.findViewById(R.id.id_tv_give_friend_cl);
        id_tv_price_friend_cl = mTopMyGiftColumn.findViewById(R.id.id_tv_price_friend_cl);
        id_tv_time_friend_cl = mTopMyGiftColumn.findViewById(R.id.id_tv_time_friend_cl);
        id_tv_column_number = mTopMyGiftColumn.findViewById(R.id.id_tv_column_number);
        id_tv_claim_status = mTopMyGiftColumn.findViewById(R.id.id_tv_claim_status);
        id_tv_send_detail_explain_cl = mTopMyGiftColumn.findViewById(R.id.id_tv_send_detail_explain_cl);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // uid is read in every mode; the remaining extras are read only in the column branch
        // below.
        type = intent.getIntExtra("type", 1);
        uid = intent.getStringExtra("uid");
        if (type == 1) {
            // Types 1 and 2 share the same layout and differ only in their texts. Type 2 also
            // shows the price input row.
            id_tv_send_commit.setVisibility(View.VISIBLE);
            id_ll_activity_give.setVisibility(View.VISIBLE);
            id_tv_send_commit.setText("马上赠送");
            id_title_fbg.setText("免费赠送好友");
            id_text_send_explain.setText("赠送说明");
            id_tv_text_send_friend.setText("您将免费送出以下产品");
        } else if (type == 2) {
            id_tv_send_commit.setVisibility(View.VISIBLE);
            id_ll_activity_give.setVisibility(View.VISIBLE);
            id_tv_send_commit.setText("马上转卖");
            id_title_fbg.setText("转卖好友");
            id_text_send_explain.setText("转卖说明");
            id_tv_text_send_friend.setText("您将转卖以下产品");
            id_ll_send_friend_input.setVisibility(View.VISIBLE);
        } else {
            // In the column mode the commit button is not made visible here; initColumnData shows
            // it later, only when copies remain and the gift has not expired.
            goods_id = intent.getStringExtra("goods_id");
            is_expire = intent.getIntExtra("is_expire", 0);
            id_fl_column_give.setVisibility(View.VISIBLE);
            id_tv_send_commit.setText("马上赠送");
            id_title_fbg.setText("免费赠送好友");
        }
    }

    private void initHttpData() {
        if (type == 1 || type == 2) {
            // Types 1 and 2 need only the product details and no list.
            initSendGift();
        } else {
            //刷新、赠送记录
            initColumnGift();
            mAdapter = new BuyGiveColumnAdapter(this);
            //添加顶部
            mAdapter.setHeader(mTopMyGiftColumn);
            id_rrl_column_give.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
            id_rrl_column_give.setLayoutManager(new LinearLayoutManager(this));
            id_rrl_column_give.setAdapter(mAdapter);
            // Pull-to-refresh always starts again at page 1 and replaces the adapter contents.
            id_rrl_column_give.setRefreshAction(() -> {
                isRefresh = true;
                page = 1;
                initGetGiveRecord();
            });
            id_rrl_column_give.setLoadMoreAction(() -> {
                // Load-more is allowed only while the server reports pages after the current one.
                // Otherwise it just shows the no-more state.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // The next page is derived from how many items the adapter holds, using
                        // integer division by the page size of 20. For example, 20 loaded items
                        // give 20/20+1 = 2, and 40 give 3.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initGetGiveRecord();
                    }
                } else {
                    id_rrl_column_give.showNoMore();
                }
            });
            // Posting to the view delays the first load until the list is attached, so the refresh
            // indicator can be shown while page 1 is loading.
            id_rrl_column_give.post(() -> {
                LogUtils.e("LIJIE", "post");
                id_rrl_column_give.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initGetGiveRecord();
            });
        }
    }

    /**
     * Description: 刷新、赠送记录
     */
    private void initGetGiveRecord() {
        HashMap<String, String> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCookie(false)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/api/api/member_receive_product?give_uid=" + SharedPreferencesUtil.getUserId(this)
                        + "&member_give_product_id=" + uid + "&type=1"
                        + "&product_id=" + goods_id
                        + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                        + "&page=" + page
                        + "&limit=20"
                , parameters, new BaseSubscriber<ResponseBody>(this) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  作业详情---onError" + e);
                        // Only a 404 stops the refresh indicator and marks the list finished.
                        // Other errors are only logged.
                        if (e.getCode() == 404) {
                            id_rrl_column_give.dismissSwipeRefresh();
                            id_rrl_column_give.noMore();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  作业详情---onNext" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.getInt("code") == 200) { // 获取成功
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // Saved before the rows are read, so load-more sees the server's
                                // current page count even when this page is empty.
                                countPage = jsonObject1.getInt("last_page");
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                // org.json's getJSONArray throws instead of returning null. In
                                // practice this test separates an empty page, which goes to the
                                // else branch, from a page with rows.
                                if (null != jsonArray && jsonArray.length() > 0) {
                                    List<MyBuyGift> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        MyBuyGift giftColumn = new MyBuyGift();
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                        giftColumn.setId(jsonObject2.getString("id"));
                                        giftColumn.setCreated_at(jsonObject2.getString("created_at"));
                                        // Also throws when get_receive_user_info is missing, and
                                        // that aborts the parse of the whole page.
                                        JSONObject jsonObject4 = jsonObject2.getJSONObject("get_receive_user_info");
                                        if (null != jsonObject4 && jsonObject4.length() > 0) {
                                            BuyGiftEntity giftGetSelf = new BuyGiftEntity();
                                            giftGetSelf.setId(jsonObject4.getString("id"));
                                            giftGetSelf.setNickname(jsonObject4.getString("nickname"));
                                            giftGetSelf.setMobile(jsonObject4.getString("mobile"));
                                            giftColumn.setGet_receive_user_info(giftGetSelf);
                                        }
                                        list.add(giftColumn);
                                    }
                                    // A refresh, either the first load or a pull, replaces the
                                    // list; a load-more appends the new rows and leaves the
                                    // indicator alone.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mAdapter.addAll(list);
                                        id_rrl_column_give.dismissSwipeRefresh();
                                    } else {
                                        mAdapter.addAll(list);
                                    }
                                    id_rrl_column_give.showNoMore();
                                } else {
                                    // An empty page clears the list only on a refresh, so an empty
                                    // load-more keeps the rows already shown.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                    }
                                    id_rrl_column_give.dismissSwipeRefresh();
                                    id_rrl_column_give.showNoMore();
                                }
                            } else {
                                // Any code other than 200 empties the list, on refresh and on
                                // load-more alike.
                                mAdapter.clear();
                                id_rrl_column_give.dismissSwipeRefresh();
                                id_rrl_column_give.noMore();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取专栏赠送信息
     */
    private void initColumnGift() {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            //未登录
        } else {
            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/member_give_product/" + uid, parameters, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  赠送专栏信息---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("--  赠送专栏信息---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                // getJSONObject throws when "data" is missing, so the null check
                                // cannot take effect; only an empty object skips initColumnData.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (null != jsonObject1 && jsonObject1.length() > 0) {
                                    columnBuyGift = new MyBuyGift();
                                    columnBuyGift.setGoods_id(jsonObject1.getString("product_id"));
                                    columnBuyGift.setNum(jsonObject1.getInt("num"));
                                    columnBuyGift.setApply_num(jsonObject1.getInt("apply_num"));
                                    columnBuyGift.setExpire_time(jsonObject1.getString("expire_time"));
                                    columnBuyGift.setType(jsonObject1.getInt("type"));
                                    columnBuyGift.setPrice(jsonObject1.getString("price"));
                                    columnBuyGift.setCover(jsonObject1.getString("cover"));
                                    columnBuyGift.setTitle(jsonObject1.getString("title"));
                                    initColumnData();
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Fills the list header from columnBuyGift, decides the claim status and button visibility,
     * and then builds the share content that the commit button uses.
     */
    private void initColumnData() {
        column_id = columnBuyGift.getGoods_id();
        cover = columnBuyGift.getCover();
        String expire_time = columnBuyGift.getExpire_time();
        Glide.with(this).load(cover)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(id_iv_send_friend_cl);
        // Takes the first 11 characters of expire_time, which for a "yyyy-MM-dd HH:mm:ss" string
        // is the date and the space after it. The value must have at least 11 characters.
        String s = expire_time.substring(0, 11);
        id_tv_time_friend_cl.setText("*赠送截止日期：" + s);
        id_tv_price_friend_cl.setText("价值￥" + columnBuyGift.getPrice());
        id_tv_send_detail_explain_cl.setText("领取+观看有效期至" + s + "，过期将无法领取与学习");
        int num = columnBuyGift.getNum();
        int apply_num = columnBuyGift.getApply_num();
        // Copies still available. For example, num 5 and apply_num 2 give 3, shown as "3份可赠".
        int temp = num - apply_num;
        // When the gift has expired, any remaining copies are shown on a grey background with an
        // expired status and the commit button stays hidden. When all copies are claimed, both the
        // expired and the valid case show only the all-claimed status.
        if (is_expire != 0) { // 过期
            if (apply_num < num) { // 可赠送
                id_tv_buy_give_number.setVisibility(View.VISIBLE);
                id_tv_buy_give_number.setText(temp + "份可赠");
                id_tv_claim_status.setVisibility(View.VISIBLE);
                id_tv_claim_status.setText("已过期");
                id_tv_buy_give_number.setBackgroundResource(R.drawable.buy_gift_column_gray);
            } else { // 已领取
                id_tv_claim_status.setVisibility(View.VISIBLE);
                id_tv_claim_status.setText("已领光");
            }
        } else {
            if (apply_num < num) { // 可赠送
                id_tv_buy_give_number.setVisibility(View.VISIBLE);
                id_tv_buy_give_number.setText(temp + "份可赠");
                // This is the only place where the column mode shows the commit button: the gift
                // has not expired and copies remain.
                id_tv_send_commit.setVisibility(View.VISIBLE);
            } else { // 已领取
                id_tv_claim_status.setVisibility(View.VISIBLE);
                id_tv_claim_status.setText("已领光");
            }
        }
        // The total and claimed counts are shown in every case.
        id_tv_column_number.setText("共" + num + "份 已领" + apply_num + "份");
        List<String> tags = new ArrayList<>();
        tags.add("专栏");
        id_tv_give_friend_cl.setContentAndTag(1, columnBuyGift.getTitle(), tags);
        // Must run after column_id and cover are set above, because the share link and thumbnail
        // are built from them.
        setColumnShareContent();
    }

    /**
     * 获取赠送转卖信息
     */
    private void initSendGift() {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        HashMap<String, String> parameters = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            //未登录
        } else {
            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/resell-goods/intro/" + SharedPreferencesUtil.getMechanismId(this) + "/" + uid, parameters, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  赠送转卖信息---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("--  赠送转卖信息---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                if (null != jsonObject1 && jsonObject1.length() > 0) {
                                    myBuyGift = new MyBuyGift();
                                    myBuyGift.setGoods_id(jsonObject1.getString("goods_id"));
                                    myBuyGift.setPlatform_offline(jsonObject1.getString("platform_offline"));
                                    myBuyGift.setActivity_class_id(jsonObject1.getString("activity_class_id"));
                                    myBuyGift.setCreated_at(jsonObject1.getString("created_at"));
                                    // getJSONObject throws rather than returning null. So if
                                    // get_activity_class or get_activity is missing, the parse
                                    // stops and initData, which dereferences both, is never
                                    // reached.
                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("get_activity_class");
                                    if (null != jsonObject2) {
                                        BuyGiftEntity buyGiftEntity = new BuyGiftEntity();
                                        buyGiftEntity.setId(jsonObject2.getString("id"));
                                        buyGiftEntity.setClass_name(jsonObject2.getString("class_name"));
                                        buyGiftEntity.setNormal_price(jsonObject2.getString("normal_price"));
                                        myBuyGift.setGet_activity_class(buyGiftEntity);
                                    }
                                    JSONObject jsonObject3 = jsonObject1.getJSONObject("get_activity");
                                    if (null != jsonObject3) {
                                        BuyGiftEntity buyGiftEntity = new BuyGiftEntity();
                                        buyGiftEntity.setId(jsonObject3.getString("id"));
                                        buyGiftEntity.setTitle(jsonObject3.getString("title"));
                                        buyGiftEntity.setThumb(jsonObject3.getString("thumb"));
                                        myBuyGift.setGet_activity(buyGiftEntity);
                                    }
                                    // Reached only after both nested objects were parsed, which
                                    // initData needs.
                                    initData();
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void initData() {
        AppUtils.getAuthMember(this, "share_url");
        id_tv_ticket_friend.setVisibility(View.VISIBLE);
        // These thumb and title values go onto the card. setShareContent later replaces title with
        // a mode-specific share title but reuses thumb for the share image.
        thumb = myBuyGift.getGet_activity().getThumb();
        title = myBuyGift.getGet_activity().getTitle();
        String class_name = myBuyGift.getGet_activity_class().getClass_name();
        normal_price = myBuyGift.getGet_activity_class().getNormal_price();
        String platform_offline = myBuyGift.getPlatform_offline();
        Glide.with(this).load(thumb)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(id_iv_send_friend);
        List<String> tags = new ArrayList<>();
        tags.add("活动");
        id_tv_give_friend.setContentAndTag(1, title, tags);
        id_tv_ticket_friend.setText(class_name);
        id_tv_price_friend.setText("价值￥" + normal_price);
        if (type == 1) {
            id_tv_time_friend.setVisibility(View.VISIBLE);
            String created_at = myBuyGift.getCreated_at();
            if (!TextUtils.isEmpty(created_at)) {
                // Same 11-character date cut as in initColumnData. The empty check leaves the
                // deadline text unset when created_at is null or empty.
                String s = created_at.substring(0, 11);
                id_tv_time_friend.setText("*产品兑换截止日期"+s);
            }
            id_tv_send_detail_explain.setText("1.发送链接给好友，好友需选择期数并填写报名信息提交，才算领取成功\n"
                    + "2.如赠送产品有使用有效期，则需在产品兑换日期前领取");
        } else {
            // For a resale, the hint in the price input shows the cap that initSendCommit
            // enforces.
            SpannableString spannableString = new SpannableString("最多不可超过购买金额，即￥"+normal_price);
            id_send_friend_price.setHint(spannableString);
            id_tv_time_friend.setVisibility(View.GONE);
            id_tv_send_detail_explain.setText("1.发送链接给好友，好友需选择期数并填写报名信息提交购买，才算转卖成功\n"
                    + "2.如赠送产品有使用有效期，则需在产品兑换日期前卖出\n" +
                    "3.转卖所得扣除" + platform_offline + "%后全部归卖者所有");
        }

        // Runs last so the share uses the thumb fetched above.
        setShareContent();
    }

    @OnClick(R.id.id_iv_back_fbg)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Type 1 sends a price of "0". Type 2 checks the entered price before sending it. The column
     * mode goes straight to the share dialog, because its share content was built in
     * initColumnData and the button is shown only from there.
     */
    @OnClick(R.id.id_tv_send_commit)
    public void initSendCommit() {
        if (type == 1) { // 免费赠送好友
            price = "0";
            initGiveGift("0");
        } else if (type == 2) { // 转卖好友
            // This local price shadows the field, so only type 1 writes the field.
            String price = id_send_friend_price.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                ToastUtil.showCustomToast(this, "请填写转卖金额", getResources().getColor(R.color.toast_color_error));
                return;
            }
            double priceValue;
            try {
                // Text that cannot be parsed gets the same message as an empty field.
                priceValue = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                ToastUtil.showCustomToast(this, "请填写转卖金额", getResources().getColor(R.color.toast_color_error));
                return;
            }
            if (priceValue == 0) {
                ToastUtil.showCustomToast(this, "转卖金额不可为0噢", getResources().getColor(R.color.toast_color_error));
                return;
            }
            // The cap is inclusive. With normal_price "99", an entry of "99" is sent and "100" is
            // rejected.
            if (!TextUtils.isEmpty(normal_price) && priceValue > Double.valueOf(normal_price)) {
                ToastUtil.showCustomToast(this, "转卖金额不能超过" + normal_price + "元", getResources().getColor(R.color.toast_color_error));
                return;
            }
            initGiveGift(price);
        } else {
            // 分享
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 赠送转卖好友
     *
     * @param price 金额
     */
    private void initGiveGift(String price) {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder build = new FormBody.Builder();
        build.add("price", price);
        FormBody body = build.build();
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/resell-goods/" + uid)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(SendFriendBuyGiftActivity.this, true))
                .put(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE", "赠送转卖---onError" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String s = body.string();
                        LogUtils.e("LIJIE", "赠送转卖---next" + s);
                        JSONObject obj = new JSONObject(s);
                        if (obj.getInt("code") == 200) { // 获取成功
                            // Posting to the handler moves the dialog onto the activity's thread.
                            // Sharing happens only after the server has accepted the price.
                            handler.sendEmptyMessage(0);
                        }
                        body.close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds the column share: a link to the column details carrying column_id, the giver's user
     * id and uid, a fixed invitation title, the cover as the thumbnail and the mechanism
     * introduction as the description. sinaUrl puts the mechanism name between # marks in front of
     * the link.
     */
    private void setColumnShareContent() {
        shareUrl = AppUtils.getShareHomePage(this,
                "/center/column/column-details?teacher_id=" + column_id
                        + "&give_uid=" + SharedPreferencesUtil.getUserId(this)
                        + "&member_give_product_id=" + uid + "&group_id=", "&share_id=");
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + shareUrl;

        web = new UMWeb(shareUrl);
        web.setTitle("这个课程非常不错,我买了一份送您,点击即可免费领取");//标题
        web.setThumb(new UMImage(SendFriendBuyGiftActivity.this, cover));  //缩略图
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));//描述
    }

    /**
     * Builds the share for types 1 and 2 from uid. It overwrites title with the mechanism name and
     * a suffix for the mode, and uses the thumb set in initData as the image.
     */
    private void setShareContent() {
        shareUrl = AppUtils.getShareHomePage(this, "activity/give?give_activity_id=" + uid + "&group_id=", "&share_id=");
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + shareUrl;
        if (type == 1) {
            title = SharedPreferencesUtil.getMechanismsName(this) + "-免费赠送好友";
            description = "免费赠送好友";
        } else {
            title = SharedPreferencesUtil.getMechanismsName(this) + "-转卖好友";
            description = "转卖好友";
        }

        web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(SendFriendBuyGiftActivity.this, thumb));  //缩略图
        web.setDescription(description);//描述
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued share message so that the dialog is not built for an activity that is
        // being destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_friend_buy_gift;
    }

}
