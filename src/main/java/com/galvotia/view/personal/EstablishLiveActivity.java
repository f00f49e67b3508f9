/*
 * Creates a new live broadcast or edits an existing one, depending on whether the intent's "type"
 * extra is "add" or "edit". In edit mode the form is filled from AppUtils.liveInfo, and the screen
 * then collects title, price, start time, orientation, promoted products and a cover image. It
 * sends them as a form with PUT for edit or POST for add. A cover pick runs in two stages: a
 * background thread first fetches an upload token, then sends the file to Qiniu, which sets
 * imageUrl and cover_size. Both save paths store the raw response in mEditJson and post message 0
 * to handler, which parses it on the main thread.
 */
package com.galvotia.view.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.LiveSelectPromotionProductsEvent;
import com.galvotia.util.event.RefreshLiveListEvent;
import com.galvotia.util.view.LiveSelectionTimeDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.personal.bean.ListProductsTurn;
import com.galvotia.view.personal.bean.LiveInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @explain  创建直播
 */

public class EstablishLiveActivity extends BaseActivity {

    @BindView(R.id.id_iv_cover_el)                 ImageView                     id_iv_cover_el;
    @BindView(R.id.id_iv_cover_hint_el)            ImageView                     id_iv_cover_hint_el;
    @BindView(R.id.id_iv_portrait_el)              ImageView                     id_iv_portrait_el;
    @BindView(R.id.id_iv_landscape_el)             ImageView                     id_iv_landscape_el;

    @BindView(R.id.id_et_title_el)                 EditText                      id_et_title_el;

    @BindView(R.id.id_et_price_el)                 EditText                      id_et_price_el;
    @BindView(R.id.id_tv_selection_time_el)        TextView                      id_tv_selection_time_el;
    @BindView(R.id.id_tv_products_hint_el)         TextView                      id_tv_products_hint_el;

    /**
     * Raw body of the last save response. It is written on the OkHttp callback thread before
     * handler.sendEmptyMessage(0), and handleMessage reads it on the main thread.
     */
    private String                                 mEditJson;
    private String                                 title;
    /**
     * Remote cover URL sent as "cover". It is filled from liveInfo in edit mode or by a successful
     * upload; if still empty, initSave substitutes the avatar URL.
     */
    String                                         imageUrl="";
    private String                                 startTime="";
    private String                                 price="";
    /**
     * JSON array sent as "product". It stays "[]" until initListTurnJson or a product event
     * replaces it.
     */
    private String                                 productsJson="[]";
    /**
     * Qiniu object key: a fixed prefix plus a 14-digit "yyyyMMddHHmmss" timestamp of when the
     * token arrived.
     */
    String                                         key;
    /**
     * JSON of the cover's pixel size, e.g. 720x1280 gives {"width":720,"height":1280}. While null
     * or empty, both save methods return without sending anything.
     */
    String                                         cover_size;
    /**
     * Set only in edit mode; initEditLive takes the live's id from it to build the PUT URL.
     */
    private LiveInfo                               liveInfo;
    private String                                 type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_establish_live;
    }

    @Override
    public void initView() {
        // Registration lets the product event reach this screen; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initIntent();
    }

    private void initIntent() {
        // Starts the shared product selection empty, so the picker opens with nothing selected in
        // add mode. Edit mode replaces it below.
        AppUtils.mLiveProductsSelectData.clear();
        type = getIntent().getStringExtra("type");
        // With no "type" extra, none of the form setup below runs.
        if (type!=null){
            if (type.equals("edit")){//编辑
                // The form is filled only when the cached live has an id; otherwise edit mode
                // starts with empty fields.
                if (AppUtils.liveInfo.getId()!=null){
                    liveInfo = AppUtils.liveInfo;
                    imageUrl = liveInfo.getCover();
                    title = liveInfo.getTitle();
                    startTime = liveInfo.getStart_time();
                    price = liveInfo.getPrice();
                    int screen_style = liveInfo.getScreen_style();//屏幕方向，0=竖屏，1=横屏
                    int height = liveInfo.getHeight();
                    int width = liveInfo.getWidth();
                    // Built from the stored dimensions, so an edit can be saved without choosing a
                    // new cover.
                    cover_size = "{\"width\":"+width+",\"height\":"+height+"}";

                    id_et_title_el.setText(title);//标题
                    id_et_price_el.setText(price);//金额
                    id_iv_cover_hint_el.setVisibility(View.GONE);
                    // The preview is capped at 200x356, and skipping the disk cache makes a
                    // replaced cover at the same URL show fresh.
                    Glide.with(this).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(200,356)).into(id_iv_cover_el);//封面
                    // Only 0 and 1 change the icons and field; any other value leaves the field at
                    // its default 0.
                    if (screen_style==0){//竖屏
                        id_iv_portrait_el.setImageResource(R.mipmap.live_select_style_icon);
                        id_iv_landscape_el.setImageResource(R.mipmap.live_unchecked_style_icon);
                        this.screen_style = 0;
                    }
                    if (screen_style==1){//横屏
                        id_iv_portrait_el.setImageResource(R.mipmap.live_unchecked_style_icon);
                        id_iv_landscape_el.setImageResource(R.mipmap.live_select_style_icon);
                        this.screen_style = 1;
                    }

                    if (liveInfo.getProductsData()!=null){
                        int size = liveInfo.getProductsData().size();
                        if (size==0){
                            //默认显示
                            id_tv_products_hint_el.setText("选择本场直播要推广的产品");
                            id_tv_products_hint_el.setTextColor(getResources().getColor(R.color.gray999999));
                        }else {
                            id_tv_products_hint_el.setText("已选"+size+"个");
                            id_tv_products_hint_el.setTextColor(getResources().getColor(R.color.black));
                            // Only a non-empty list is converted; with none, productsJson keeps
                            // "[]".
                            productsJson = initListTurnJson();
                        }
                        // AppUtils now holds a copy of liveInfo's list, so the picker screen
                        // starts from the products already attached, and the clear() above on a
                        // later entry never empties the live's own list.
                        AppUtils.mLiveProductsSelectData = new ArrayList<>(liveInfo.getProductsData());
                    }
                    id_tv_selection_time_el.setText(startTime);//开始时间
                }
            }else {
                //开播时默认封面用用户头像
                Glide.with(this).asBitmap().load(SharedPreferencesUtil.getAvatar(this)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        cover_size = "{\"width\":"+width+",\"height\":"+height+"}";
                    }
                });
            }
        }
    }

    @OnClick(R.id.id_iv_back)
    public void initBack(){
        onBackPressed();
    }

    @OnClick(R.id.id_tv_save)
    public void initSave(){

        // Nothing is validated or sent while offline.
        if (!NetStatusUtil.getStatus(this)){
            return;
        }
        // Values are re-read from the views, so edits made on screen override what initIntent
        // loaded.
        title = id_et_title_el.getText().toString();
        startTime = id_tv_selection_time_el.getText().toString();
        price = id_et_price_el.getText().toString();
        // An empty price is sent as "0", i.e. a free live.
        if (TextUtils.isEmpty(price)){
            price = "0";
        }
        // Text that is no number at all, e.g. only ".", gets the same toast as a bad price.
        float priceValue;
        try {
            priceValue = Float.parseFloat(price);
        } catch (NumberFormatException e) {
            ToastUtil.showCustomToast(this,"请输入有效的金额",getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Only prices above zero must also pass RegexUtils.isNumber. Values that parse to zero or
        // less, e.g. "0" or "0.0", skip that check.
        if (priceValue>0&&!RegexUtils.isNumber(price)){
            ToastUtil.showCustomToast(this,"请输入有效的金额",getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(imageUrl)){
            imageUrl = SharedPreferencesUtil.getAvatar(this);
        }
        // Checks run in this order: price, cover fallback, title, start time. The first failing
        // one shows its toast and stops the save.
        if (TextUtils.isEmpty(title)){
            ToastUtil.showCustomToast(this,"给直播写个标题吧",getResources().getColor(R.color.toast_color_error));
            return;
        }

        if (TextUtils.isEmpty(startTime)){
            ToastUtil.showCustomToast(this,"请设置开播时间",getResources().getColor(R.color.toast_color_error));
            return;
        }

        // The two values are checked independently; any other value sends no request.
        if (type.equals("edit")){
            initEditLive();
        }
        if (type.equals("add")){
            initAddLive();
        }
    }

    @OnClick(R.id.id_tv_select_promotion_product_el)
    public void initSelectPromotionProduct(){
        // The picker reports back through LiveSelectPromotionProductsEvent, which
        // initSelectPromotionProductState handles.
        startActivity(new Intent(this, LiveSelectPromotionProductsActivity.class));
    }

    @OnClick(R.id.id_tv_selection_time_el)
    public void initSelectionTime(){
        // The dialog writes the chosen time into this TextView, and initSave reads it back from
        // there.
        new LiveSelectionTimeDialog(this,id_tv_selection_time_el).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_rl_choose_cover_el)
    public void initChooseCover(){
        // Only one image can be chosen, with the camera allowed; the first result's path goes to
        // the two-stage upload.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("图片选择")
                                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .build()
                )
                .onResult(result -> {
                    LogUtils.e("LIJIE", "---" + result.get(0).getPath());
                    initUploadSpeech(result.get(0).getPath());
                })
                .onCancel(result -> {
                    // 未选择
                })
                .start();
    }

    @OnClick(R.id.id_rl_portrait_el)
    public void initPortrait(){//竖屏
        id_iv_portrait_el.setImageResource(R.mipmap.live_select_style_icon);
        id_iv_landscape_el.setImageResource(R.mipmap.live_unchecked_style_icon);
        // Sent as the "screen_style" form field on the next save.
        screen_style = 0;
    }

    @OnClick(R.id.id_rl_landscape_el)
    public void initLandscape(){ //横屏
        id_iv_portrait_el.setImageResource(R.mipmap.live_unchecked_style_icon);
        id_iv_landscape_el.setImageResource(R.mipmap.live_select_style_icon);
        screen_style = 1;
    }

    /**
     * Sends the edited live as a PUT to the live's own URL. It needs a token and a cover_size and
     * returns without feedback if either is missing.
     */
    private void initEditLive() {
        String token = SharedPreferencesUtil.getToken(this,true);
        if (TextUtils.isEmpty(token)){
            return;
        }
        if (TextUtils.isEmpty(cover_size)){
            return;
        }
        // The dialog is dismissed in the handler after a response body arrives, or in onFailure
        // with the network error toast.
        ProgressDialog.getInstance().show(this,"正在加载");

        //初始化OkHttpClient
        OkHttpClient client = new OkHttpClient();
        //请求参数
        FormBody requestBody = new FormBody.Builder()
                .add("mechanism_id",SharedPreferencesUtil.getMechanismId(this))//机构id
                .add("title",title)//标题
                .add("cover",imageUrl)//封面
                .add("start_time",startTime)//开播时间
                .add("price",price)//价格
                .add("product",productsJson)//推广商品
                .add("status","0")//直播进度
                .add("cover_size",cover_size)//封面图片尺寸
                .add("screen_style",""+screen_style)
                .build();

        //初始化请求
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I+"/api/api/goods_live/"+liveInfo.getId())//地址
                .put(requestBody)
                .addHeader("Authorization", token)//token
                .build();

        //建立请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE", "onFailure: "+e.getMessage());
                runOnUiThread(() -> {
                    ProgressDialog.getInstance().initDismissSuccess1();
                    ToastUtil.showCustomToast(EstablishLiveActivity.this,R.string.net_focus_err,getResources().getColor(R.color.toast_color_error));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body!=null){
                    // string() reads the whole body. It must be stored before the message is sent,
                    // because handleMessage reads mEditJson.
                    mEditJson = body.string();
                    LogUtils.e("LIJIE", "编辑直播----"+mEditJson);
                    handler.sendEmptyMessage(0);
                    body.close();
                }
            }
        });
    }

    /**
     * Same form as initEditLive but without "status", sent as a POST to the collection URL, and
     * with the same early returns on a missing token or cover_size.
     */
    private void initAddLive() {
        String token = SharedPreferencesUtil.getToken(this,true);
        if (TextUtils.isEmpty(token)){
            return;
        }
        if (TextUtils.isEmpty(cover_size)){
            return;
        }
        ProgressDialog.getInstance().show(this,"正在加载");

        //初始化OkHttpClient
        OkHttpClient client = new OkHttpClient();
        //请求参数
        FormBody requestBody = new FormBody.Builder()
                .add("mechanism_id",SharedPreferencesUtil.getMechanismId(this))//机构id
                .add("title",title)//标题
                .add("cover",imageUrl)//封面
                .add("start_time",startTime)//开播时间
                .add("price",price)//价格
                .add("product",productsJson)//推广商品
                .add("cover_size",cover_size)//封面图片尺寸
                .add("screen_style",""+screen_style)
                .build();

        //初始化请求
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I+"/api/api/goods_live")//地址
                .post(requestBody)
                .addHeader("Authorization", token)//token
                .build();

        //建立请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("LIJIE", "onFailure: "+e.getMessage());
                runOnUiThread(() -> {
                    ProgressDialog.getInstance().initDismissSuccess1();
                    ToastUtil.showCustomToast(EstablishLiveActivity.this,R.string.net_focus_err,getResources().getColor(R.color.toast_color_error));
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body!=null){
                    mEditJson = body.string();
                    LogUtils.e("LIJIE", "创建直播----"+mEditJson);
                    handler.sendEmptyMessage(0);
                    body.close();
                }
            }
        });
    }


    /**
     * Stage one asks SERVER_PATH (not SERVER_PATH_I) for a Qiniu upload token; stage two uploads
     * the local file under key. The dialog shown here is dismissed on success, on failure or by
     * the catch block.
     */
    private void initUploadSpeech(String imagePath) {
        ProgressDialog.getInstance().show(this,"上传中");
        //请求图片的token
        OkHttpClient client = new OkHttpClient();
        FormBody build = new FormBody.Builder()
                .add("device","android")
                .build();
        //定义请求体
        Request request = new Request.Builder()
                .post(build)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(EstablishLiveActivity.this,true))
                .url(RequestPath.SERVER_PATH + "/v1/ucentor/uploads/upload-type/2")
                .build();
        //建立请求
        Thread t = new Thread() {
            @SuppressLint("SimpleDateFormat")
            public void run() {
                super.run();
                try {
                    Response execute = client.newCall(request).execute();
                    ResponseBody body = execute.body();
                    String data = Objects.requireNonNull(body).string();
                    JSONObject jsonObject = new JSONObject(data);
                    // The token response must hold a "data" object with a "token" string.
                    // Otherwise JSONException is caught, the progress dialog is dismissed and the
                    // upload failure toast is shown.
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    String token = data1.getString("token");
                    //获取当前时间
                    Date date = new Date();
                    SimpleDateFormat simp = new SimpleDateFormat("yyyyMMddHHmmss");
                    // Each upload gets a new key, so a second cover pick does not reuse the first
                    // object name.
                    key = "id_live_cover_" + simp.format(date);
                    //图片上传到七牛
                    UploadManager uploadManager = new UploadManager();
                    // The completion callback updates views and fields. The upload succeeds only
                    // when info.isOK(); on failure the dialog is dismissed and the upload failure
                    // toast is shown, but not when onDestroy cancelled the upload.
                    uploadManager.put(imagePath, key, token, (key, info, response) -> {
                        // The dialog is dismissed only if still showing, since another path may
                        // already have closed it.
                        if (info.isOK()) {
                            String url = "http://images.example/" + key;
                            LogUtils.e("LIJIE", "url: " + url);
                            if (ProgressDialog.getInstance().isDialogShowing()){
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }
                            // imageUrl switches to the remote URL, while the preview and size are
                            // taken from the local file. Until the bitmap decodes, cover_size
                            // keeps its previous value.
                            imageUrl = url;
                            id_iv_cover_hint_el.setVisibility(View.GONE);
                            Glide.with(EstablishLiveActivity.this).load(imagePath).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(200,356))  .into(id_iv_cover_el);//封面
                            //计算图片尺寸
                            Glide.with(EstablishLiveActivity.this).asBitmap().load(imagePath).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int height = resource.getHeight();
                                    int width = resource.getWidth();
                                    cover_size = "{\"width\":"+width+",\"height\":"+height+"}";
                                }
                            });
                        } else if (!info.isCancelled()) {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(EstablishLiveActivity.this,"上传失败请重新上传",getResources().getColor(R.color.toast_color_error));
                        }
                    }, new UploadOptions(null, null, false, (key, percent) -> {
                        //上传进度的处理，percent 上传进度，范围在0~1
                    }, () -> isCancelled));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        ProgressDialog.getInstance().initDismissSuccess1();
                        ToastUtil.showCustomToast(EstablishLiveActivity.this,"上传失败请重新上传",getResources().getColor(R.color.toast_color_error));
                    });
                }
            }
        };
        t.start();
    }

    /**
     * Volatile because onDestroy writes it on the main thread while the upload's cancellation
     * check reads it on Qiniu's thread.
     */
    volatile boolean isCancelled = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initSelectPromotionProductState(LiveSelectPromotionProductsEvent event){
        LogUtils.e("LIJIE", "选择产品数量--"+event.getSize());
        String size = event.getSize();
        // Size is compared as text: only the exact string "0" resets the hint and productsJson to
        // "[]". Anything else takes the event's content as the new JSON.
        if (size.equals("0")){
            //默认显示
            id_tv_products_hint_el.setText("选择本场直播要推广的产品");
            id_tv_products_hint_el.setTextColor(getResources().getColor(R.color.gray999999));
            productsJson="[]";
        }else {
            id_tv_products_hint_el.setText("已选"+size+"个");
            id_tv_products_hint_el.setTextColor(getResources().getColor(R.color.black));
            productsJson  = event.getContent();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages are handled on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both save callbacks send only what 0, which leads here.
            if (msg.what==0){
                try {
                    if (handler == null) {
                        return;
                    }
                    // The dialog is dismissed before parsing, so a body that is not JSON or lacks
                    // "code" leaves the screen usable, with the exception only printed.
                    ProgressDialog.getInstance().initDismissSuccess1();
                    JSONObject jsonObject = new JSONObject(mEditJson);
                    int code = jsonObject.getInt("code");
                    // On code 200 the screen closes first. An edit then posts RefreshLiveListEvent
                    // so the live list reloads; an add opens LiveBringGoodsActivity.
                    if (code==200){
                        onBackPressed();
                        if (type.equals("edit")){
                            ToastUtil.showCustomToast(EstablishLiveActivity.this,"修改成功",getResources().getColor(R.color.toast_color_correct));
                            EventBus.getDefault().post(new RefreshLiveListEvent("修改直播列表"));
                        }
                        if (type.equals("add")){
                            ToastUtil.showCustomToast(EstablishLiveActivity.this,"创建成功",getResources().getColor(R.color.toast_color_correct));
                            Intent intent = new Intent(EstablishLiveActivity.this, LiveBringGoodsActivity.class);
                            startActivity(intent);
                        }
                    }else {
                        // Any other code shows the server's "message" text. If that key is
                        // missing, JSONException is thrown and no toast appears.
                        String message = jsonObject.getString("message");
                        ToastUtil.showCustomToast(EstablishLiveActivity.this,message,getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Turns liveInfo's products into a list of ListProductsTurn, each with the type as a string
     * and the product id. Gson writes them as a JSON array, so two products give a two-element
     * array. It needs a non-null liveInfo with a product list, which only the edit path
     * guarantees.
     */
    public String initListTurnJson(){
        List<ListProductsTurn> list_json = new ArrayList<>();
        for(int i = 0; i<liveInfo.getProductsData().size(); i++){
            ListProductsTurn listProductsTurn = new ListProductsTurn();
            listProductsTurn.setType(""+liveInfo.getProductsData().get(i).getType());
            listProductsTurn.setProduct_id(liveInfo.getProductsData().get(i).getId());
            list_json.add(listProductsTurn);
        }
        return new Gson().toJson(list_json);
    }

    /**
     * Starts at 0 and is changed only by initIntent's edit branch or the two orientation buttons.
     */
    private int screen_style = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a running Qiniu upload through the cancellation signal. Its callback then skips
        // the failure toast because info.isCancelled() is true.
        isCancelled = true;
    }
}
