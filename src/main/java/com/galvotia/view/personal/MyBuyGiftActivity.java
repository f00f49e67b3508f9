/*
 * Lists the gifts received for the signed-in user and the stored mechanism id in a paged
 * pull-to-refresh list, with a loading view, a blank page and error toasts. initView sends the
 * first request at once; the adapter and the refresh and load-more actions are created by
 * initConfigure only when the first non-empty page arrives, so the adapter gets that response's
 * expire_day. Every request goes through initBuyGift, which parses the nested JSON into MyBuyGift
 * objects and then replaces or extends the adapter according to isRefresh. The fields isRefresh,
 * page, limit and countPage are shared between the actions and the response callbacks.
 */
package com.galvotia.view.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.MyBuyGiftAdapter;
import com.galvotia.view.personal.bean.BuyGiftEntity;
import com.galvotia.view.personal.bean.MyBuyGift;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyGiftActivity extends BaseActivity {

    @BindView(R.id.ib_back_pe)
    ImageButton ib_back_pe;
    @BindView(R.id.id_rrv_buy_gift)
    RefreshRecyclerView id_rrv_buy_gift;
    @BindView(R.id.id_mbg_blank_page)
    View id_mbg_blank_page;
    @BindView(R.id.id_btn_reload)
    TextView id_btn_reload;
    @BindView(R.id.id_tv_blank_page_hint)
    TextView id_tv_blank_page_hint;
    @BindView(R.id.view_load_progress_lil)
    View view_load_progress_lil;

    /**
     * Starts true so the first response fills the list as a refresh.
     */
    private boolean isRefresh = true;
    private int page = 1;
    /**
     * Page size, sent as limit and used to work out the next page from the item count.
     */
    private int limit = 20;
    private List<MyBuyGift> mDatas;
    private MyBuyGiftAdapter myBuyGiftAdapter;

    /**
     * Read from every successful response, but only the value present when initConfigure runs
     * reaches the adapter.
     */
    private int expire_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_buy_gift;
    }

    @Override
    public void initView() {
        initHttpData();
    }

    private void initConfigure() {
        // expire_day is handed over once here; later responses change the field but not the
        // adapter.
        myBuyGiftAdapter = new MyBuyGiftAdapter(this, expire_day);
        id_rrv_buy_gift.setAdapter(myBuyGiftAdapter);
        id_rrv_buy_gift.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_buy_gift.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_buy_gift.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        id_rrv_buy_gift.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // countPage holds the last page from the previous response; with last_page 3, page
                // 2 loads more and page 3 shows no more.
                if (countPage > page) {
                    if (myBuyGiftAdapter != null) {
                        // With 40 items and limit 20 the next page is 40 / 20 + 1 = 3.
                        page = (myBuyGiftAdapter.getItemCount() / limit) + 1;  //根据页面进行设置每页展示条数
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_buy_gift.showNoMore();
                }
            }
        });
    }

    private void initHttpData() {
        initBuyGift();
    }

    /**
     * The server's last_page, written in onNext and read by the load-more action.
     */
    private int countPage;

    /**
     * 我的获赠
     */
    private void initBuyGift() {
        // 检查网络
        if (!NetStatusUtil.getStatus(this)) {
            // With no network a toast is shown and the loading view and refresh spinner stop.
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            view_load_progress_lil.setVisibility(View.GONE);
            id_rrv_buy_gift.dismissSwipeRefresh();
            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();
        // Without a stored token no request is sent and the loading view stays as it is.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/resell-goods/?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page + "&limit=" + limit, parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Errors hide the loading view, stop any spinner and show a toast.
                            LogUtils.e("--  我的获赠---onError" + e);
                            view_load_progress_lil.setVisibility(View.GONE);
                            // A null adapter means no page has been shown yet, so the blank page
                            // appears instead of the list's spinner being stopped.
                            if (myBuyGiftAdapter == null) {
                                id_mbg_blank_page.setVisibility(View.VISIBLE);
                            } else {
                                id_rrv_buy_gift.dismissSwipeRefresh();
                            }
                            ToastUtil.showCustomToast(MyBuyGiftActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String rspuson = new String(responseBody.bytes());
                                LogUtils.e("--  我的获赠---onNext" + rspuson);

                                JSONObject json = new JSONObject(rspuson);
                                // data, expire_day, resell_goods and last_page are all required; a
                                // missing one throws JSONException, caught below, and the views
                                // are left unchanged.
                                JSONObject jsonData = json.getJSONObject("data");
                                expire_day = jsonData.getInt("expire_day");
                                JSONObject jsonResellGoods = jsonData.getJSONObject("resell_goods");
                                countPage = jsonResellGoods.getInt("last_page");
                                JSONArray array = jsonResellGoods.optJSONArray("data");

                                // A missing or empty data array both take the blank page branch
                                // below.
                                if (array != null && array.length() > 0) {
                                    id_mbg_blank_page.setVisibility(View.GONE);
                                    view_load_progress_lil.setVisibility(View.GONE);

                                    mDatas = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject goodsJson = array.getJSONObject(i);

                                        MyBuyGift myBuyGift = new MyBuyGift();

                                        myBuyGift.setId(goodsJson.getString("id"));
                                        myBuyGift.setGoods_id(goodsJson.getString("goods_id"));
                                        myBuyGift.setPrice(goodsJson.getString("price"));
                                        // num, type, is_expire and apply_num are read with getInt,
                                        // so a value that is neither a number nor a numeric string
                                        // stops the whole page.
                                        myBuyGift.setNum(goodsJson.getInt("num"));
                                        myBuyGift.setType(goodsJson.getInt("type"));
                                        myBuyGift.setIs_expire(goodsJson.getInt("is_expire"));
                                        myBuyGift.setApply_num(goodsJson.getInt("apply_num"));
                                        myBuyGift.setExpire_time(goodsJson.getString("expire_time"));
                                        myBuyGift.setActivity_class_id(goodsJson.getString("activity_class_id"));
                                        myBuyGift.setCreated_at(goodsJson.getString("created_at"));

                                        // Each nested object below is built only when present as a
                                        // JSON object; otherwise that property of the gift stays
                                        // unset.
                                        JSONObject getLanmuUserInfo = goodsJson.optJSONObject("get_lanmu_user_info");
                                        if (getLanmuUserInfo != null) {
                                            BuyGiftEntity entity = new BuyGiftEntity();
                                            entity.setId(getLanmuUserInfo.getString("id"));
                                            entity.setTitle(getLanmuUserInfo.getString("title"));
                                            myBuyGift.setGet_lanmu_user_info(entity);
                                        }

                                        JSONObject getActivity = goodsJson.optJSONObject("get_activity");
                                        if (getActivity != null) {
                                            // The serialized text of get_activity is searched for
                                            // title before reading it, because getString throws
                                            // JSONException when a key is absent.
                                            String activity = goodsJson.getString("get_activity");
                                            BuyGiftEntity entity = new BuyGiftEntity();
                                            entity.setId(getActivity.getString("id"));
                                            if (activity.contains("title")) {
                                                entity.setTitle(getActivity.getString("title"));
                                            }
                                            myBuyGift.setGet_activity(entity);
                                        }

                                        JSONObject getActivityClass = goodsJson.optJSONObject("get_activity_class");
                                        if (getActivityClass != null) {
                                            String activityClass = goodsJson.getString("get_activity_class");
                                            BuyGiftEntity entity = new BuyGiftEntity();
                                            entity.setId(getActivityClass.getString("id"));
                                            // The same text check guards class_name and
                                            // normal_price, which may be absent while id is
                                            // required.
                                            if (activityClass.contains("class_name")) {
                                                entity.setClass_name(getActivityClass.getString("class_name"));
                                            }
                                            if (activityClass.contains("normal_price")) {
                                                entity.setNormal_price(getActivityClass.getString("normal_price"));
                                            }
                                            myBuyGift.setGet_activity_class(entity);
                                        }

                                        JSONObject getResellOrder = goodsJson.optJSONObject("get_resell_order");
                                        if (getResellOrder != null) {
                                            BuyGiftEntity entity = new BuyGiftEntity();
                                            entity.setResell_goods_id(getResellOrder.getString("resell_goods_id"));
                                            // get_member is read only when it is present as an
                                            // object in the resell order.
                                            if (getResellOrder.optJSONObject("get_member") != null) {
                                                JSONObject getMember = getResellOrder.getJSONObject("get_member");
                                                BuyGiftEntity getMemberEntity = new BuyGiftEntity();
                                                getMemberEntity.setId(getMember.getString("id"));
                                                getMemberEntity.setNickname(getMember.getString("nickname"));
                                                getMemberEntity.setMobile(getMember.getString("mobile"));

                                                entity.setGet_member(getMemberEntity);
                                            }
                                            myBuyGift.setGet_resell_order(entity);
                                        }

                                        mDatas.add(myBuyGift);
                                    }

                                    // 首次加载时初始化列表，加载更多时保留已有数据
                                    if (myBuyGiftAdapter == null) {
                                        // The refresh and load-more actions exist only once this
                                        // has run, after the first non-empty page.
                                        initConfigure();
                                    }
                                    // A refresh replaces the list and stops the spinner; a
                                    // load-more appends the new page.
                                    if (isRefresh) {
                                        myBuyGiftAdapter.clear();
                                        myBuyGiftAdapter.addAll(mDatas);
                                        id_rrv_buy_gift.dismissSwipeRefresh();
                                    } else {
                                        myBuyGiftAdapter.addAll(mDatas);
                                    }
                                } else {
                                    // An empty page hides the list and shows the blank page
                                    // without clearing the adapter.
                                    view_load_progress_lil.setVisibility(View.GONE);
                                    id_rrv_buy_gift.setVisibility(View.GONE);
                                    id_mbg_blank_page.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * The back button is bound here through its click annotation.
     */
    @OnClick(R.id.ib_back_pe)
    public void initBack() {
        onBackPressed();
    }
}
