/*
 * Reads the benefit type and the VIP's price data from the intent, sets the title and picks one of
 * two lists. Type "1" uses a plain RecyclerView filled once; any other type uses a refreshable
 * list paged from the server. In the paged list, pull-to-refresh and the first load reset page to
 * 1 and replace the rows, while load-more increments page as long as the reply's last_page is
 * higher. The same parsing fills VipFreeList rows with appointment or goods fields, depending on
 * type. The public initVipExpandPop shows the prompt that leads to login or to the VIP payment
 * with the stored prices, and sharing builds a link to the institution's VIP page.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.adapter.VipAllActivityAdapter;
import com.galvotia.view.find.adapter.VipAllAppointmentAdapter;
import com.galvotia.view.find.adapter.VipExpandDataAdapter;
import com.galvotia.view.find.bean.VipFreeList;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员权益查看全部: one kind of the mechanism VIP's benefits (type "1" 线下活动, "2" 赠送约见,
 * "3" 自定义权益), opened from MechanismSVIPActivity with the VIP's price data so that a benefit
 * the user has not bought can lead to the VIP payment. The activities come as one list
 * (VipAllActivityAdapter), the appointments and the goods page by page (VipAllAppointmentAdapter,
 * VipExpandDataAdapter); with is_buy "1" a row opens its details.
 */
public class VipExpandDataActivity extends BaseActivity {

    /**
     * ButterKnife assigns these annotated fields when the activity is bound; until then they are
     * null, and initView writes to them directly.
     */
    @BindView(R.id.ib_back_ved)
    ImageButton ib_back_ved;
    @BindView(R.id.id_tv_title_ved)
    TextView id_tv_title_ved;
    @BindView(R.id.id_ib_share_ved)
    ImageButton id_ib_share_ved;
    @BindView(R.id.id_rrv_vip_expend_data)
    RefreshRecyclerView id_rrv_vip_expend_data;
    @BindView(R.id.id_rv_online_activity)
    RecyclerView id_rv_online_activity;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * All come from the intent. type picks the title and the list, is_buy goes to every adapter,
     * and the price fields and alias are only shown in the prompt or passed to
     * MechanismVipPayActivity.
     */
    private String type, is_buy, price, promotion_price, is_have_promotion, alias;
    /**
     * Held in a field so the prompt's own buttons can dismiss it; each call to initVipExpandPop
     * replaces it.
     */
    private PopupWindow warmPayPop;

    /**
     * Set only in initConfigure, so it stays null for type "1", which never uses it.
     */
    private RecyclerAdapter<VipFreeList> mAdapter;
    private int page = 1;
    /**
     * last_page from the latest reply; it is 0 before the first reply, so load-more stops at once.
     */
    private int countPage;
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_expand_data;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        is_buy = intent.getStringExtra("is_buy");
        price = intent.getStringExtra("price");
        promotion_price = intent.getStringExtra("promotion_price");
        is_have_promotion = intent.getStringExtra("is_have_promotion");
        alias = intent.getStringExtra("alias");

        // Any type other than "1" or "2", including null, gets the custom-benefit title and,
        // below, the goods list.
        if ("1".equals(type)) {
            id_tv_title_ved.setText("线下活动");
        } else if ("2".equals(type)) {
            id_tv_title_ved.setText("赠送约见");
        } else {
            id_tv_title_ved.setText("自定义权益");
        }
        // Type "1" hides the refreshable list and shows the plain one, and the other branch does
        // the reverse, so only one list is ever visible.
        if ("1".equals(type)) {
            // 线下活动: 一次取回全部
            id_rrv_vip_expend_data.setVisibility(View.GONE);
            id_rv_online_activity.setVisibility(View.VISIBLE);
            id_rv_online_activity.setLayoutManager(new LinearLayoutManager(this));
            initActivityList();
        } else {
            id_rv_online_activity.setVisibility(View.GONE);
            id_rrv_vip_expend_data.setVisibility(View.VISIBLE);
            initConfigure();
        }
    }

    /**
     * 约见 (type 2) and 商品 (type 3) lists: swipe refresh and paging as the other lists do.
     */
    private void initConfigure() {
        // Appointments use a single column; goods use a two-column staggered grid, whose cells may
        // differ in height.
        if ("2".equals(type)) {
            mAdapter = new VipAllAppointmentAdapter(this, is_buy);
            id_rrv_vip_expend_data.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mAdapter = new VipExpandDataAdapter(this, is_buy);
            id_rrv_vip_expend_data.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        id_rrv_vip_expend_data.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_vip_expend_data.setAdapter(mAdapter);

        id_rrv_vip_expend_data.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initPageList();
        });
        id_rrv_vip_expend_data.setLoadMoreAction(() -> {
            if (countPage > page) {
                // page steps by one: with last_page 3, load-more fetches pages 2 and 3 and then
                // shows no more.
                page++;
                isRefresh = false;
                initPageList();
            } else {
                id_rrv_vip_expend_data.showNoMore();
            }
        });
        // Posted so that the spinner and the first load start once the list is laid out.
        id_rrv_vip_expend_data.post(() -> {
            id_rrv_vip_expend_data.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initPageList();
        });
    }

    /**
     * 会员活动专属: the whole list, as MechanismSVIPActivity loads its first four.
     */
    private void initActivityList() {
        // No page parameter is sent, so all activities arrive in a single reply.
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism_vip/vip_exclusive_activity", new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 线下活动专属---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  线下活动专属---onNext" + json);
                            // optJSONArray gives null when data is missing or not an array; the
                            // list then stays empty and the blank page shows.
                            JSONArray dataArray = new JSONObject(json).optJSONArray("data");
                            List<VipFreeList> dataList = new ArrayList<>();
                            if (dataArray != null) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    VipFreeList bean = new VipFreeList();
                                    // Each key is read with getString, so one item lacking any key
                                    // throws; the adapter is then never set and the list stays
                                    // empty.
                                    bean.setId(dataObj.getString("id"));
                                    bean.setTitle(dataObj.getString("title"));
                                    bean.setThumb(dataObj.getString("thumb"));
                                    bean.setPrice(dataObj.getString("price"));
                                    bean.setDiscount_price(dataObj.getString("discount_price"));
                                    dataList.add(bean);
                                }
                            }
                            // A new adapter is set on every load, carrying is_buy so each row can
                            // decide whether to open its details.
                            id_utils_blank_page.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                            id_rv_online_activity.setAdapter(new VipAllActivityAdapter(VipExpandDataActivity.this, dataList, is_buy));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One page of the appointments (type 2) or of the goods (type 3).
     */
    private void initPageList() {
        // 会员商品专属 (a named path); the appointments' full list is an inferred path beside
        // appoint/super/recommend
        String path = "2".equals(type) ? "/api/api/appoint/super/list?page=" + page
                : "/api/api/mechanism_vip/vip_exclusive_goods?page=" + page;
        // The path depends on type, e.g. page 2 of the appointments requests
        // "/api/api/appoint/super/list?page=2".
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get(path, new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 会员权益列表---onError" + e);
                        // A failed request only stops the spinner; the rows already shown are
                        // kept.
                        id_rrv_vip_expend_data.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  会员权益列表---onNext" + json);
                            JSONObject data = new JSONObject(json).getJSONObject("data");
                            // last_page is the page count that load-more compares page against.
                            countPage = data.getInt("last_page");
                            JSONArray dataArray = data.getJSONArray("data");
                            List<VipFreeList> dataList = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObj = dataArray.getJSONObject(i);
                                VipFreeList bean = new VipFreeList();
                                bean.setId(dataObj.getString("id"));
                                bean.setCover(dataObj.getString("cover"));
                                // Appointments take teacher, description and prices; goods take
                                // title, minimum price, VIP price, spread and, if present, the
                                // cover size for the grid.
                                if ("2".equals(type)) {
                                    bean.setTeacher_name(dataObj.getString("teacher_name"));
                                    bean.setDesc(dataObj.getString("desc"));
                                    bean.setPrice(dataObj.getString("price"));
                                    bean.setDiscount_price(dataObj.getString("discount_price"));
                                } else {
                                    bean.setTitle(dataObj.getString("title"));
                                    bean.setMin_price(dataObj.getString("min_price"));
                                    bean.setMin_vip_price(dataObj.getString("min_vip_price"));
                                    bean.setSpread_price(dataObj.getString("spread_price"));
                                    JSONObject cover_size = dataObj.optJSONObject("cover_size");
                                    // Without cover_size the bean's width and height are left
                                    // unset.
                                    if (cover_size != null) {
                                        bean.setWidth(cover_size.getInt("width"));
                                        bean.setHeight(cover_size.getInt("height"));
                                    }
                                }
                                dataList.add(bean);
                            }
                            // On refresh the old rows are cleared only once the new page has
                            // arrived, and the spinner stops; on load-more the rows are simply
                            // appended.
                            if (isRefresh) {
                                mAdapter.clear();
                                id_rrv_vip_expend_data.dismissSwipeRefresh();
                            }
                            mAdapter.addAll(dataList);
                            // Checked against the adapter's whole data after appending, so an
                            // empty later page does not bring up the blank page while earlier rows
                            // remain.
                            if (mAdapter.getData().isEmpty()) {
                                id_rrv_vip_expend_data.noMore();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            } else {
                                id_utils_blank_page.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.ib_back_ved)
    public void initOnBack() {
        finish();
    }

    /**
     * 分享会员页
     */
    @OnClick(R.id.id_ib_share_ved)
    public void initShareData() {
        // The share link comes from AppUtils with the VIP path and share parameter; sinaUrl puts
        // the institution's name between '#' signs and a space before that link.
        String contentURL = AppUtils.getShareHomePage(this, "vip/index?group_id=", "&share_id=");
        String sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + contentURL;
        UMWeb web = new UMWeb(contentURL);
        web.setTitle(SharedPreferencesUtil.getMechanismsName(this));
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));
        new ShareDialog(this, this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
    }

    /**
     * 开通提示: a benefit (id, of the given type) the user has no right to yet; applying opens the
     * login, or the VIP payment with the price data this page was handed.
     */
    public void initVipExpandPop(String id, int type) {
        // Inflated with a null parent, so the layout root's own size parameters are ignored and
        // the popup's full-window size applies.
        View view = getLayoutInflater().inflate(R.layout.pop_vip_warm_prompt, null);
        ImageView back_warm = view.findViewById(R.id.id_iv_warm_back);
        TextView id_tv_warm_apply = view.findViewById(R.id.id_tv_warm_apply);
        TextView id_tv_SVIP_warm = view.findViewById(R.id.id_tv_SVIP_warm);
        id_tv_SVIP_warm.setText("嗨！非常抱歉，您暂时还没有权限哦\n开通" + alias + "，立享全部权益~");
        id_tv_warm_apply.setOnClickListener(v -> {
            // The prompt is dismissed first, so it is gone whichever screen opens next.
            warmPayPop.dismiss();
            // When the user is not logged in, the login screen opens with this class's simple name
            // as FromActivity; otherwise the payment screen receives the prices this page was
            // started with.
            if (VerificationUtils.isNotLoggedIn(this)) {
                startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", getClass().getSimpleName()));
            } else {
                Intent intent = new Intent(this, MechanismVipPayActivity.class);
                intent.putExtra("price", price);
                intent.putExtra("promotion_price", promotion_price);
                intent.putExtra("is_have_promotion", is_have_promotion);
                intent.putExtra("alias", alias);
                startActivity(intent);
            }
        });
        back_warm.setOnClickListener(v -> warmPayPop.dismiss());
        // The true argument makes the popup focusable, so it takes touches and the back key while
        // shown, over the full window.
        warmPayPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        warmPayPop.setBackgroundDrawable(new ColorDrawable(0x32000000));
        // Shown centred over the decor view; every call creates a new popup, and warmPayPop then
        // refers to the newest one.
        warmPayPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
