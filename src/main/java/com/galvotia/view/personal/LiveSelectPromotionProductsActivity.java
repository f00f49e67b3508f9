/*
 * Keeps one shared selection, AppUtils.mLiveProductsSelectData, in step with two server lists:
 * product categories shown as horizontal tabs, and the products of the tapped tab. Loading the
 * tabs loads the first tab's products, and each product load marks rows already in the selection.
 * Product rows and the selected-products dialog change the shared list through the public methods
 * below. Each change is followed by initSelectChangeListener so the count label matches the list.
 * The confirm button reads the list once more and hands it back before closing.
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.LiveSelectPromotionProductsEvent;
import com.galvotia.util.view.LiveSelectedProductsDialog;
import com.galvotia.view.personal.adapter.LiveProductTabAdapter;
import com.galvotia.view.personal.adapter.LiveSelectPromotionProductsAdapter;
import com.galvotia.view.personal.bean.ListProductsTurn;
import com.galvotia.view.personal.bean.LiveProductTab;
import com.galvotia.view.personal.bean.LiveProducts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 选择推广产品 for a live: the product categories as tabs, the products of the chosen one to select.
 * The selection is AppUtils.mLiveProductsSelectData, which the create-live screen hands over; it is
 * reviewed and trimmed in LiveSelectedProductsDialog, and 确定 sends it back to
 * EstablishLiveActivity as a LiveSelectPromotionProductsEvent (count and {type, product_id} JSON).
 */
public class LiveSelectPromotionProductsActivity extends BaseActivity {

    private TextView id_tv_selected_lspp;
    /**
     * The tab adapter holds this same list instance, so initProductTab clears and refills it in
     * place rather than replacing it.
     */
    private List<LiveProductTab> mTabData = new ArrayList<>();
    private LiveProductTabAdapter mTabAdapter;
    private LiveSelectPromotionProductsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_select_promotion_products;
    }

    @Override
    public void initView() {
        TextView id_tv_title_lspp = findViewById(R.id.id_tv_title_lspp);
        id_tv_title_lspp.setText("选择推广产品");
        findViewById(R.id.ib_back_lspp).setOnClickListener(v -> finish());
        // 产品分类: 点击切换该类的产品
        RecyclerView id_rv_product_tab_lspp = findViewById(R.id.id_rv_product_tab_lspp);
        id_rv_product_tab_lspp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTabAdapter = new LiveProductTabAdapter(this, mTabData);
        // A tap marks the tab, redraws the row and reloads the products for that tab's type, with
        // one request per tap.
        mTabAdapter.setOnItemClickListener((v, position) -> {
            mTabAdapter.clearSelection(position);
            mTabAdapter.notifyDataSetChanged();
            initProducts(mTabData.get(position).getType());
        });
        id_rv_product_tab_lspp.setAdapter(mTabAdapter);
        RecyclerView id_rv_products_lspp = findViewById(R.id.id_rv_products_lspp);
        id_rv_products_lspp.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LiveSelectPromotionProductsAdapter(this);
        id_rv_products_lspp.setAdapter(mAdapter);
        id_tv_selected_lspp = findViewById(R.id.id_tv_selected_lspp);
        // 已选产品
        id_tv_selected_lspp.setOnClickListener(v -> new LiveSelectedProductsDialog(this, AppUtils.mLiveProductsSelectData)
                .builder()
                .show());
        // 确定
        findViewById(R.id.id_tv_determine_lspp).setOnClickListener(v -> initListTurnJson());
        // Runs before any data arrives so the label already shows the count of products handed in
        // from the previous screen.
        initSelectChangeListener();
        initProductTab();
    }

    /**
     * Builds a fresh client for each request, with empty parameters, the server base url and the
     * header from AppUtils; both list requests use it.
     */
    private Novate novate() {
        return new Novate.Builder(this)
                .addParameters(new HashMap<>())
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
    }

    /**
     * 产品分类, 取回后加载第一类的产品
     */
    private void initProductTab() {
        Map<String, Object> params = new HashMap<>();
        // inferred: no path is named for it; beside the live's products /api/api/goods_live_info/get_products
        novate().get("/api/api/goods_live_info/product_tab?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this),
                params, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  推广产品分类---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  推广产品分类---onNext" + json);
                            // A body without a "data" array throws JSONException before the clear
                            // below, so the tabs shown earlier stay as they were.
                            List<LiveProductTab> tabs = new Gson().fromJson(new JSONObject(json).getJSONArray("data").toString(),
                                    new TypeToken<List<LiveProductTab>>() {
                                    }.getType());
                            mTabData.clear();
                            mTabData.addAll(tabs);
                            // Resets the highlight to the first tab on every load; with an empty
                            // result no product request follows and the product list keeps its old
                            // rows.
                            mTabAdapter.clearSelection(0);
                            mTabAdapter.notifyDataSetChanged();
                            if (!mTabData.isEmpty()) {
                                initProducts(mTabData.get(0).getType());
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 该类的产品; 已在所选中的标为已选
     */
    private void initProducts(int type) {
        Map<String, Object> params = new HashMap<>();
        // inferred: no path is named for it; beside the live's products /api/api/goods_live_info/get_products
        novate().get("/api/api/goods_live_info/products?type=" + type + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this),
                params, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  推广产品列表---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  推广产品列表---onNext" + json);
                            List<LiveProducts> products = new Gson().fromJson(new JSONObject(json).getJSONArray("data").toString(),
                                    new TypeToken<List<LiveProducts>>() {
                                    }.getType());
                            // A product counts as selected when both type and id match an entry,
                            // the same key initProductsListener uses. Example: selection {(1,"a")}
                            // marks product (1,"a") but not (2,"a").
                            for (LiveProducts product : products) {
                                for (LiveProducts selected : AppUtils.mLiveProductsSelectData) {
                                    if (selected.getType() == product.getType() && selected.getId().equals(product.getId())) {
                                        product.setIs_selection(1);
                                    }
                                }
                            }
                            // Clearing before adding replaces the rows of the previous tab instead
                            // of appending to them.
                            mAdapter.clear();
                            mAdapter.addAll(products);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择/取消选择一个产品
     */
    public void initProductsListener(TextView view, LiveProducts product) {
        // Toggles by type and id. A match is removed and relabelled 选择; otherwise the row's
        // product is appended and relabelled 已选. Example: with {(1,"a")}, tapping (1,"a") leaves 0
        // entries and tapping (2,"b") leaves 2.
        List<LiveProducts> selected = AppUtils.mLiveProductsSelectData;
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getType() == product.getType() && selected.get(i).getId().equals(product.getId())) {
                // Returning right after remove(i) means the index shift never matters and only the
                // first matching entry goes.
                selected.remove(i);
                view.setText("选择");
                initSelectChangeListener();
                return;
            }
        }
        selected.add(product);
        view.setText("已选");
        initSelectChangeListener();
    }

    /**
     * 在已选弹窗中删除一个产品
     */
    public void initDelProductsListener(TextView textView, int position, LiveProducts product) {
        // The position must index the shared list itself, so the dialog's rows must be in its
        // order; the given view receives the bare remaining count.
        AppUtils.mLiveProductsSelectData.remove(position);
        textView.setText("" + AppUtils.mLiveProductsSelectData.size());
    }

    /**
     * 刷新已选数量
     */
    public void initSelectChangeListener() {
        // Example: three selected products give "已选3个"; an empty list gives "已选0个".
        id_tv_selected_lspp.setText("已选" + AppUtils.mLiveProductsSelectData.size() + "个");
    }

    /**
     * 把已选产品转成 {type, product_id} 的 JSON 交回创建直播页
     */
    public void initListTurnJson() {
        List<ListProductsTurn> list = new ArrayList<>();
        // Keeps the selection order; the type becomes a string so it is serialized as text.
        for (LiveProducts product : AppUtils.mLiveProductsSelectData) {
            ListProductsTurn turn = new ListProductsTurn();
            turn.setType("" + product.getType());
            turn.setProduct_id(product.getId());
            list.add(turn);
        }
        // The count and the JSON describe the same list, so an empty selection posts "0" and "[]".
        EventBus.getDefault().post(new LiveSelectPromotionProductsEvent("" + list.size(), new Gson().toJson(list)));
        // The shared list is not cleared here, so it still holds the selection after the screen
        // closes.
        finish();
    }
}
