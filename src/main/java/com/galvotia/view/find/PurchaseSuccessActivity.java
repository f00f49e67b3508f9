/*
 * Shows the screen that follows a purchase and fills its recommendation area from the server.
 * initView reads the launching Intent before it sends the request, because the request URL is
 * built from goods_type and goods_id. The request is sent only when the device is online and a
 * token exists. The response type chooses one of three displays: a two-column grid of promoted
 * goods, a single cover image, or a service contact block with a code image and a copyable number.
 * The response callback sets mData and wechat_number, and onViewClicked later reads goods_type,
 * goods_id, order and wechat_number to choose a destination or the text to copy. The subscription
 * is stored under the key "events" so that onBackPressed can cancel it.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.event.MechanismDetailsEvent;
import com.galvotia.util.event.PersonSelectEvent;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.adapter.ExtensionPurchaseAdapter;
import com.galvotia.view.find.bean.ExtensionPurchase;
import com.galvotia.view.personal.MyAppointmentActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 购买成功
 */
public class PurchaseSuccessActivity extends BaseActivity {

    @BindView(R.id.id_tv_purchase_success)
    TextView id_tv_purchase_success;
    @BindView(R.id.id_tv_back_homePage)
    TextView id_tv_back_homePage;
    @BindView(R.id.id_tv_view_purchase)
    TextView id_tv_view_purchase;
    @BindView(R.id.id_rv_purchase_success)
    RecyclerView id_rv_purchase_success;
    @BindView(R.id.ib_back_ps)
    ImageButton ib_back_ps;
    @BindView(R.id.id_tv_purchase_title)
    TextView id_tv_purchase_title;
    @BindView(R.id.id_ll_recommend_tip)
    LinearLayout id_ll_recommend_tip;
    @BindView(R.id.id_riv_cover_purchase_success)
    RoundImageView id_riv_cover_purchase_success;
    @BindView(R.id.id_ll_service_wechat)
    LinearLayout id_ll_service_wechat;
    @BindView(R.id.id_riv_service_head)
    RoundImageView id_riv_service_head;
    @BindView(R.id.id_tv_service_name)
    TextView id_tv_service_name;
    @BindView(R.id.id_iv_wechat_qr_code)
    ImageView id_iv_wechat_qr_code;
    @BindView(R.id.id_tv_wechat_number)
    TextView id_tv_wechat_number;
    @BindView(R.id.id_tv_wechat_copy)
    TextView id_tv_wechat_copy;
    @BindView(R.id.id_tv_service_guide)
    TextView id_tv_service_guide;
    @BindView(R.id.id_fl_copy_wechat)
    FrameLayout id_fl_copy_wechat;

    /**
     * The goods category taken from the Intent; it is sent in the promotion query and chooses the
     * branch in onViewClicked.
     */
    private String goods_type;
    private String goods_id;
    /**
     * Read only when goods_type is goods_physical and then passed to AppUtils.shopPayFinish; for
     * every other type it stays null.
     */
    private String order;
    /**
     * Rebuilt as a new list each time a type 1 or 2 response has a non-empty goods array, then
     * handed to a new adapter.
     */
    private List<ExtensionPurchase> mData;
    /**
     * Set only by a type 5 response; the copy click passes it to AppUtils.copy, so it is null
     * until such a response arrives.
     */
    private String wechat_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {

        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG rather than adding
        // to the existing flags.
        id_tv_wechat_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //设置组织名称
        id_tv_purchase_title.setText(SharedPreferencesUtil.getMechanismsName(this));

        //设置适配器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two vertical columns in a staggered grid, so items in the same row may have different
        // heights.
        id_rv_purchase_success.setLayoutManager(layoutManager);

        // Must run before initPurchaseExtension, which places goods_type and goods_id into the
        // request URL.
        initIntent();

        initPurchaseExtension();
    }

    /**
     * 接收跳转数据
     */
    private void initIntent(){
        Intent intent = getIntent();
        goods_type = intent.getStringExtra("goods_type");
        goods_id = intent.getStringExtra("goods_id");
        // goods_type must be present in the Intent because equals is called on it directly; only
        // physical goods bring an order extra.
        if(goods_type.equals("goods_physical")){
            order = intent.getStringExtra("order");
        }
    }

    /**
     * 获取推广的商品
     */
    private void initPurchaseExtension(){
        // With no network the request is skipped and the recommendation views keep their layout
        // defaults.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        String token = SharedPreferencesUtil.getToken(this,true);

        // When the token is empty no request is made and the page shows only its static parts.
        if(!TextUtils.isEmpty(token)){
            // Left empty; every query value is appended to the path string instead.
            Map<String, Object> parameters = new HashMap<>();
            // goods_type, goods_id and the current user id are joined into the query string
            // exactly as received, and the client is built without cache or logging.
            Subscription subscription = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/status-promote"+
                            "?goods_type="+goods_type+"&goods_id="+goods_id+
                            "&share_uid="+SharedPreferencesUtil.getUserId(this)
                            ,parameters,new BaseSubscriber<ResponseBody>(this){
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Any request failure hides the whole recommendation section.
                            LogUtils.e("-- 获取推广的商品---onError"+e);
                            id_ll_recommend_tip.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // bytes() reads the full body, and new String decodes it with the
                                // platform default charset.
                                String result = new String(responseBody.bytes());
                                LogUtils.e("-- 获取推广的商品---onNext"+result);
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws JSONException when code is absent; that exception
                                // and IOException are caught at the end and only printed.
                                int code = jsonObject.getInt("code");
                                if(code == 200){
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    // A missing or empty data object changes nothing, unlike a
                                    // code other than 200, which hides the recommendation section.
                                    if(data != null && data.length() > 0){
                                        //推广推荐类型
                                        String type = data.getString("type");

                                        if(!TextUtils.isEmpty(type)){
                                            // Types 1 and 2 share the grid display, 3 shows one
                                            // cover image and 5 shows the contact block; any other
                                            // value leaves the views unchanged.
                                            if(type.equals("1")||type.equals("2")){
                                                //显示列表
                                                id_rv_purchase_success.setVisibility(View.VISIBLE);
                                                //隐藏图片
                                                id_riv_cover_purchase_success.setVisibility(View.GONE);
                                                JSONArray goods = data.optJSONArray("goods");
                                                // The grid is made visible before this check, so an
                                                // empty goods array leaves the grid visible with no
                                                // adapter set.
                                                if(goods != null && goods.length() > 0){
                                                    mData = new ArrayList<>();
                                                    // Each element yields one ExtensionPurchase even
                                                    // when its inner goods object is missing; in that
                                                    // case only promote_goods_type is set.
                                                    for(int i=0;i<goods.length();i++){
                                                        ExtensionPurchase purchase = new ExtensionPurchase();
                                                        JSONObject json = goods.getJSONObject(i);
                                                        //推广商品类型
                                                        purchase.setPromote_goods_type(json.getString("promote_goods_type"));
                                                        JSONObject goodsObj = json.optJSONObject("goods");
                                                        if(goodsObj != null && goodsObj.length() > 0){
                                                            purchase.setGoods_id(goodsObj.getString("goods_id"));//商品id
                                                            purchase.setTitle(goodsObj.getString("title"));//商品标题
                                                            purchase.setCover(goodsObj.getString("cover"));//封面
                                                            purchase.setPrice(goodsObj.optString("price"));//价格
                                                            JSONObject cover_size = goodsObj.optJSONObject("cover_size");
                                                            // cover_size is optional; when it is absent,
                                                            // setHeight and setWidth are not called for that
                                                            // item.
                                                            if(cover_size != null && cover_size.length() > 0){
                                                                purchase.setHeight(cover_size.getInt("height"));
                                                                purchase.setWidth(cover_size.getInt("width"));
                                                            }
                                                        }
                                                        mData.add(purchase);
                                                    }
                                                    // A new adapter is created for every parsed response
                                                    // instead of updating an existing one.
                                                    ExtensionPurchaseAdapter adapter = new ExtensionPurchaseAdapter(mData,PurchaseSuccessActivity.this);
                                                    id_rv_purchase_success.setAdapter(adapter);
                                                }
                                            }else if(type.equals("3")){
                                                //隐藏列表
                                                id_rv_purchase_success.setVisibility(View.GONE);
                                                //显示图片
                                                id_riv_cover_purchase_success.setVisibility(View.VISIBLE);
                                                // DiskCacheStrategy.NONE keeps Glide from storing
                                                // the image on disk, so each visit downloads it
                                                // again.
                                                String image = data.getString("image");
                                                Glide.with(PurchaseSuccessActivity.this)
                                                        .load(image)
                                                        .apply(new RequestOptions()
                                                                .placeholder(R.mipmap.placeholder)
                                                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                        .into(id_riv_cover_purchase_success);
                                            }else if(type.equals("5")){
                                                //隐藏列表
                                                id_rv_purchase_success.setVisibility(View.GONE);
                                                //显示图片
                                                id_ll_service_wechat.setVisibility(View.VISIBLE);
                                                // Only type 5 hides the recommendation tip; the
                                                // other types leave it as it was.
                                                id_ll_recommend_tip.setVisibility(View.GONE);

                                                String image = data.getString("image");
                                                String guide = data.getString("guide");
                                                //微信号
                                                wechat_number = data.getString("wechat_number");
                                                JSONObject shareUser = data.optJSONObject("share_user");
                                                // share_user is used first; mechanism_info is read
                                                // only when share_user is absent or empty. If both
                                                // are missing, the head image and name stay unset.
                                                if(shareUser != null && shareUser.length() > 0){
                                                    String nickname = shareUser.getString("nickname");
                                                    String avatar = shareUser.getString("avatar");

                                                    Glide.with(PurchaseSuccessActivity.this)
                                                            .load(avatar)
                                                            .apply(new RequestOptions()
                                                                    .placeholder(R.mipmap.default_head_picture)
                                                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                            .into(id_riv_service_head);
                                                    id_tv_service_name.setText(nickname);
                                                }else{
                                                    JSONObject mechanismInfo = data.optJSONObject("mechanism_info");
                                                    if(mechanismInfo != null && mechanismInfo.length() > 0){
                                                        String shop_name = mechanismInfo.getString("shop_name");
                                                        String logo = mechanismInfo.getString("logo");

                                                        Glide.with(PurchaseSuccessActivity.this)
                                                                .load(logo)
                                                                .apply(new RequestOptions()
                                                                        .placeholder(R.mipmap.default_head_picture)
                                                                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                                .into(id_riv_service_head);

                                                        id_tv_service_name.setText(shop_name);
                                                    }
                                                }
                                                id_tv_service_guide.setText(guide);

                                                // The copy area is shown only for a non-empty
                                                // number; otherwise id_fl_copy_wechat keeps its
                                                // layout visibility.
                                                if(!TextUtils.isEmpty(wechat_number)){
                                                    id_fl_copy_wechat.setVisibility(View.VISIBLE);
                                                    id_tv_wechat_number.setText("微信号："+wechat_number);
                                                }

                                                // In type 5, image is drawn into the code image view
                                                // and not into the cover view used by type 3.
                                                Glide.with(PurchaseSuccessActivity.this)
                                                        .load(image)
                                                        .apply(new RequestOptions()
                                                                .placeholder(R.mipmap.placeholder)
                                                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                        .into(id_iv_wechat_qr_code);
                                            }
                                        }
                                    }
                                }else{
                                    //隐藏底部推荐区域
                                    id_ll_recommend_tip.setVisibility(View.GONE);
                                }
                            } catch (IOException | JSONException e) {
                                // Parse and read errors are only printed, and no view is hidden in
                                // response.
                                e.printStackTrace();
                            }
                        }
                    });
            // onBackPressed cancels this request through the same "events" key.
            RxApiManager.get().add("events", subscription);
        }
    }

    @OnClick({R.id.id_tv_purchase_success,
            R.id.id_tv_view_purchase,
            R.id.id_tv_back_homePage,
            R.id.ib_back_ps,
            R.id.id_tv_wechat_copy
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back_ps:
                // Closes only this screen through FinishActivityManager.
                FinishActivityManager.getManager().finishActivity(PurchaseSuccessActivity.class);
                break;
            case R.id.id_tv_back_homePage:
                // Posts the home-page event first and then asks FinishActivityManager to return to
                // the home screen.
                EventBus.getDefault().post(new LoginPersonInfoEvent("跳到首页",1));
                FinishActivityManager.getManager().finishBackHomeActivity();
                break;
            case R.id.id_tv_view_purchase:
                // A goods_type that matches none of the cases below makes this button do nothing.
                switch (goods_type){
                    case "goods_activity":
                        AppUtils.initActivityBasic(this,this,goods_id);
                        break;
                    case "goods_appoint":
                    case "goods_meet":
                        Intent intent;
                        intent = new Intent(this, MyAppointmentActivity.class);
                        startActivity(intent);
                        // The appointment list is started before this screen closes, so it takes
                        // this screen's place.
                        FinishActivityManager.getManager().finishActivity(PurchaseSuccessActivity.class);
                        break;
                    case "goods_crowdfunding":
                        // For crowdfunding goods only a toast appears, and the screen stays open.
                        ToastUtil.showCustomToast(this, "尽请期待", this.getResources().getColor(R.color.toast_color_correct));
                        break;
                    case "goods_physical":
                        // The screen closes first, and then shopPayFinish receives the order read
                        // in initIntent.
                        FinishActivityManager.getManager().finishActivity(PurchaseSuccessActivity.class);
                        AppUtils.shopPayFinish(this,order);
                        break;
                    case "goods_task":
                    case "goods_vip":
                    case "goods_svip":
                    case "goods_teacher":
                    case "goods_live":
                    case "goods_video":
                        // These types only close this screen.
                        FinishActivityManager.getManager().finishActivity(PurchaseSuccessActivity.class);
                        break;
                    case "goods_repository":
                        // Posts a refresh event to MechanismDetailsEvent subscribers before
                        // closing.
                        EventBus.getDefault().post(new MechanismDetailsEvent("刷新资料"));
                        FinishActivityManager.getManager().finishActivity(PurchaseSuccessActivity.class);
                        break;
                    case "goods_agent":
                        // The order is the reverse of the home-page button: the screen stack is
                        // handled first and the event is posted afterwards.
                        FinishActivityManager.getManager().finishBackHomeActivity();
                        EventBus.getDefault().post(new PersonSelectEvent("跳转到我的"));
                        break;
                }
                break;

            case R.id.id_tv_wechat_copy:
                // The success toast appears only when AppUtils.copy returns true.
                if(AppUtils.copy(this,wechat_number)){
                    ToastUtil.showCustomToast(this, "复制成功", this.getResources().getColor(R.color.toast_color_correct));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the request group registered in initPurchaseExtension before the default back
        // handling closes the screen.
        RxApiManager.get().cancel("events");
        super.onBackPressed();// 按下系统自带的回退键，会销毁当前页面
    }
}
