package com.galvotia.view.personal;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.event.LiveSelectPromotionProductsEvent;
import com.galvotia.util.view.LiveSelectedProductsDialog;
import com.galvotia.view.personal.adapter.LiveSelectPromotionProductsAdapter;
import com.galvotia.view.personal.bean.ListProductsTurn;
import com.galvotia.view.personal.bean.LiveProducts;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择推广产品 for a live. The selection is AppUtils.mLiveProductsSelectData, which the create-live
 * screen hands over; it is reviewed and trimmed in LiveSelectedProductsDialog, and 确定 sends it
 * back to EstablishLiveActivity as a LiveSelectPromotionProductsEvent (count and {type, product_id}
 * JSON).
 */
public class LiveSelectPromotionProductsActivity extends BaseActivity {

    private TextView id_tv_selected_lspp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_select_promotion_products;
    }

    @Override
    public void initView() {
        TextView id_tv_title_lspp = findViewById(R.id.id_tv_title_lspp);
        id_tv_title_lspp.setText("选择推广产品");
        findViewById(R.id.ib_back_lspp).setOnClickListener(v -> finish());
        RecyclerView id_rv_products_lspp = findViewById(R.id.id_rv_products_lspp);
        id_rv_products_lspp.setLayoutManager(new LinearLayoutManager(this));
        id_rv_products_lspp.setAdapter(new LiveSelectPromotionProductsAdapter(this));
        id_tv_selected_lspp = findViewById(R.id.id_tv_selected_lspp);
        // 已选产品
        id_tv_selected_lspp.setOnClickListener(v -> new LiveSelectedProductsDialog(this, AppUtils.mLiveProductsSelectData)
                .builder()
                .show());
        // 确定
        findViewById(R.id.id_tv_determine_lspp).setOnClickListener(v -> initListTurnJson());
        initSelectChangeListener();
    }

    /**
     * 选择/取消选择一个产品
     */
    public void initProductsListener(TextView view, LiveProducts product) {
        List<LiveProducts> selected = AppUtils.mLiveProductsSelectData;
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getType() == product.getType() && selected.get(i).getId().equals(product.getId())) {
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
        AppUtils.mLiveProductsSelectData.remove(position);
        textView.setText("" + AppUtils.mLiveProductsSelectData.size());
    }

    /**
     * 刷新已选数量
     */
    public void initSelectChangeListener() {
        id_tv_selected_lspp.setText("已选" + AppUtils.mLiveProductsSelectData.size() + "个");
    }

    /**
     * 把已选产品转成 {type, product_id} 的 JSON 交回创建直播页
     */
    public void initListTurnJson() {
        List<ListProductsTurn> list = new ArrayList<>();
        for (LiveProducts product : AppUtils.mLiveProductsSelectData) {
            ListProductsTurn turn = new ListProductsTurn();
            turn.setType("" + product.getType());
            turn.setProduct_id(product.getId());
            list.add(turn);
        }
        EventBus.getDefault().post(new LiveSelectPromotionProductsEvent("" + list.size(), new Gson().toJson(list)));
        finish();
    }
}
