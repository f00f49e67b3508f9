/*
 * Shows a user's share material screen in one of two modes picked by the "type" intent extra: "0"
 * lists copywriting entries from the server in a RecyclerView, and "1" shows a poster image with a
 * QR code for the homepage and a row of share buttons. initView attaches the click listeners, then
 * reads the extras, switches which section is visible and requests data with server type "5" or
 * "6". The share buttons and the save button each snapshot the poster frame through
 * saveViewBitmap. Sharing hands the PNG bytes to the chosen platform through the Umeng
 * ShareAction, while saving runs TaskThread, which reports back to the main thread through
 * handler.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.ShareCopyWriteAdapter;
import com.galvotia.view.find.bean.ShareMaterial;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMaterialActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.id_ib_back_psm)
    ImageButton id_ib_back_psm;
    @BindView(R.id.id_tv_title_psm)
    TextView id_tv_title_psm;
    @BindView(R.id.id_fl_material_title_psm)
    FrameLayout id_fl_material_title_psm;
    @BindView(R.id.id_rv_shate_material_psm)
    RecyclerView id_rv_shate_material_psm;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    @BindView(R.id.id_sv_material_cover_psm)
    ScrollView id_sv_material_cover_psm;
    @BindView(R.id.id_fl_material_psm)
    FrameLayout id_fl_material_psm;
    @BindView(R.id.id_sdv_material_cover_psm)
    SimpleDraweeView id_sdv_material_cover_psm;
    @BindView(R.id.iv_qrcode_cover_psm)
    ImageView iv_qrcode_cover_psm;
    @BindView(R.id.id_tv_save_cover_psm)
    TextView id_tv_save_cover_psm;

    @BindView(R.id.id_ll_share_bottom)
    LinearLayout id_ll_share_bottom;
    @BindView(R.id.id_ll_pengyouquan_psm)
    LinearLayout id_ll_pengyouquan_psm;
    @BindView(R.id.id_ll_weixin_psm)
    LinearLayout id_ll_weixin_psm;
    @BindView(R.id.id_ll_qq_psm)
    LinearLayout id_ll_qq_psm;
    @BindView(R.id.id_ll_weibo_psm)
    LinearLayout id_ll_weibo_psm;

    private Intent intent;
    private String nickName;
    private String homepage;
    private String uid;
    /**
     * Thumbnail image location from the "unspecified_oh" extra, used as the UMWeb thumb and passed
     * on to ShareDialog.
     */
    private String unspecified_oh;
    private String mType;//type = type,0表示分享文案或者1表示分享海报
    /**
     * Plain text built in initData from the stored shop name, nickname, introduction and homepage,
     * and passed to ShareDialog.
     */
    private String sinaUrl;

    /**
     * Shared by the Novate builder and the GET call; nothing is ever put into it, so the request
     * carries only what the path string holds.
     */
    private Map<String, Object> parameters = new HashMap<String, Object>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_share_material;
    }

    @Override
    public void initView() {
        // 初始化视图
        initViews();
        // 初始化数据
        initData();
    }

    private void initViews() {
        // 分享点击事件
        id_ll_pengyouquan_psm.setOnClickListener(this);
        id_ll_weixin_psm.setOnClickListener(this);
        id_ll_qq_psm.setOnClickListener(this);
        id_ll_weibo_psm.setOnClickListener(this);

        id_ib_back_psm.setOnClickListener(this);
        id_tv_save_cover_psm.setOnClickListener(this);
    }

    private void initData() {
        // 初始化数据
        intent = getIntent();
        nickName = intent.getStringExtra("nickName");// 昵称
        homepage = intent.getStringExtra("homepage");// 个人主页
        uid = intent.getStringExtra("uid");// 个人ID
        unspecified_oh = intent.getStringExtra("unspecified_oh");// 缩略图
        mType = intent.getStringExtra("type");//type = type,0表示分享文案或者1表示分享海报

        // equals is called on mType, so the "type" extra must be present; any value other than "0"
        // or "1" leaves both sections at their layout defaults and sends no request.
        if(mType.equals("0")){//分享素材
            // 标题
            id_tv_title_psm.setText("分享素材");
            id_fl_material_title_psm.setVisibility(View.VISIBLE);
            id_sv_material_cover_psm.setVisibility(View.GONE);
            id_ll_share_bottom.setVisibility(View.GONE);

            // 请求分享文案
            initShareData("5");
        }

        if(mType.equals("1")){//分享海报
            // 标题
            id_tv_title_psm.setText("分享海报");
            id_fl_material_title_psm.setVisibility(View.GONE);
            id_sv_material_cover_psm.setVisibility(View.VISIBLE);
            id_ll_share_bottom.setVisibility(View.VISIBLE);

            // 请求分享海报
            initShareData("6");
        }

        // Set in both modes; an adapter is attached only later, in the type "5" branch of the
        // response.
        id_rv_shate_material_psm.setLayoutManager(new LinearLayoutManager(this));

        // With shop name "S", nickname "N", introduction "I" and homepage "H", this yields
        // "S：NIH", the same text as title and subTitle below joined with the homepage.
        sinaUrl=SharedPreferencesUtil.getShopMechanismsName(this) + "：" + nickName
                + SharedPreferencesUtil.getMechanismsIntroduction(this) + homepage;

        String title=SharedPreferencesUtil.getShopMechanismsName(this) + "：" + nickName;
        String subTitle=SharedPreferencesUtil.getMechanismsIntroduction(this);

        // Once this is set, postShareOrdinary stops returning early.
        web = new UMWeb(homepage);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, unspecified_oh));  //缩略图
        web.setDescription(subTitle);//描述

        // 二维码路径
        final String filePath = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        // 生成二维码
        new Thread(new Runnable() {
            // Encodes the homepage as a 120 by 120 image on a worker thread; the ImageView may
            // only be touched on the UI thread, hence runOnUiThread, and if encoding fails the
            // ImageView is left as it was.
            @Override
            public void run() {
                boolean success = QRCodeUtil.createQRImage(homepage, 120,
                        120, null, filePath);
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_qrcode_cover_psm.setImageBitmap(BitmapFactory
                                    .decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Sends GET /api/api/column/share-data/{uid}?type={type} to RequestPath.SERVER_PATH_I with the
     * app header, no cache and no logging; type chooses which array of the response's data object
     * is read and which views are filled.
     */
    private void initShareData(final String type) {
        Novate novate = new Novate.Builder(this).addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this)).addCache(false).addLog(false).build();

        novate.get("/api/api/column/share-data/" + uid + "?type="+type, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    // Failures are only logged, so the visibility set in initData stays in place.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- "+" 获取分享素材 ---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Decodes the body with the platform default charset.
                            String string = new String(responseBody.bytes());
                            LogUtils.e("-- "+" 获取分享素材---onNext" + string);
                            // A response without a "data" object throws JSONException, which the
                            // catch below only prints.
                            JSONObject jsonobj = new JSONObject(string)
                                    .getJSONObject("data");

                            if(type.equals("5")){
                                JSONArray jsonArray = jsonobj.optJSONArray("copywriting");
                                // A missing or empty "copywriting" array shows the blank page
                                // instead of the list.
                                if(jsonArray != null && jsonArray.length()>0){
                                    List<ShareMaterial> list = new ArrayList<>();
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_rv_shate_material_psm.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonobj1 = jsonArray.getJSONObject(i);
                                        ShareMaterial shareMateial = new ShareMaterial();
                                        // getString throws if any of id, uid, type or content is
                                        // absent, which ends parsing and leaves no adapter
                                        // attached.
                                        shareMateial.setId(jsonobj1.getString("id"));
                                        shareMateial.setUid(jsonobj1.getString("uid"));
                                        shareMateial.setType(jsonobj1.getString("type"));
                                        shareMateial.setContent(jsonobj1.getString("content"));
                                        list.add(shareMateial);
                                    }
                                    ShareCopyWriteAdapter adapter = new ShareCopyWriteAdapter(PersonalMaterialActivity.this, list);
                                    id_rv_shate_material_psm.setAdapter(adapter);
                                }else{
                                    id_rv_shate_material_psm.setVisibility(View.GONE);
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                }
                            }


                            // Server type "6" is answered in the "poster" array.
                            if(type.equals("6")){
                                JSONArray jsonArray = jsonobj.optJSONArray("poster");//当前分享海报
                                if(jsonArray != null && jsonArray.length()>0){
                                    List<ShareMaterial> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonobj1 = jsonArray.getJSONObject(i);

                                        ShareMaterial shareMateial = new ShareMaterial();
                                        shareMateial.setId(jsonobj1.getString("id"));
                                        shareMateial.setUid(jsonobj1.getString("uid"));
                                        shareMateial.setType(jsonobj1.getString("type"));
                                        shareMateial.setContent(jsonobj1.getString("content"));
                                        list.add(shareMateial);
                                    }
                                    // Only the first poster's content is shown, as the image URI
                                    // of the cover; an empty or missing array leaves the cover
                                    // unchanged.
                                    id_sdv_material_cover_psm.setImageURI(Uri.parse(list.get(0).getContent()));
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The save button and the four share buttons all act on the poster view; back goes through
        // the normal back handling.
        switch(v.getId()){
            // Saving runs on TaskThread; the progress dialog is dismissed through handler
            // message 0x00 on success or 0x01 on failure.
            case R.id.id_tv_save_cover_psm://保存
                ProgressDialog.getInstance().show(PersonalMaterialActivity.this, "保存中");
                new TaskThread().start();
                break;
            case R.id.id_ll_pengyouquan_psm://朋友圈
                initShareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.id_ll_weixin_psm://微信
                initShareAction(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.id_ll_qq_psm://qq
                initShareAction(SHARE_MEDIA.QQ);
                break;
            case R.id.id_ll_weibo_psm://微博
                initShareAction(SHARE_MEDIA.SINA);
                break;

            case R.id.id_ib_back_psm:
                onBackPressed();
                break;
        }
    }

    private Bitmap btPromotionCard;
    private UMImage imagelocal;
    /**
     * Takes a fresh snapshot on each tap, so the shared image holds whatever cover and QR code are
     * loaded at that moment; PNG is lossless, so the quality value 100 has no effect on the bytes.
     */
    private void initShareAction(SHARE_MEDIA platform) {
        btPromotionCard = saveViewBitmap(id_fl_material_psm);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        btPromotionCard.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] imageByte = baos.toByteArray();
        imagelocal = new UMImage(PersonalMaterialActivity.this, imageByte);

        new ShareAction(PersonalMaterialActivity.this)
                .withMedia(imagelocal)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }

    /**
     * Only success and error are logged; start and cancel are ignored, so the user gets no in-app
     * feedback from these callbacks.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("CustomShareBoard", "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("CustomShareBoard", "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    private UMWeb web;
    /**
     * Returns without action until initData has built web.
     */
    public void postShareOrdinary() {
        if(web==null){
            return;
        }

        //分享
        new ShareDialog(this,this, "default", web,sinaUrl,unspecified_oh).builder().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng SDK, which needs it to finish share flows that return
        // through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //使用完Umeng回收
        UMShareAPI.get(this).release();//释放资源
    }

    /**
     * Captures the poster when constructed on the main thread, then writes it off the main thread
     * under a timestamped name so earlier saves are not overwritten.
     */
    class TaskThread extends Thread {
        private final Bitmap bitmap = saveViewBitmap(id_fl_material_psm);

        @Override
        public void run() {
            // Thread.run does nothing here because no Runnable was given to the constructor.
            super.run();
            try {

                String fileName = "poster" + System.currentTimeMillis() + ".png";
                // Both a false return and any exception send 0x01, so the progress dialog shown in
                // onClick is dismissed on every path.
                if (AppUtils.saveBitmap(PersonalMaterialActivity.this,bitmap,fileName)) {
                    handler.sendEmptyMessage(0x00);
                } else {
                    handler.sendEmptyMessage(0x01);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(0x01);
            }
        }
    }

    //View截图方法
    private Bitmap saveViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache(true);

        //下面这行是复制图片，不然图片回收后存到手机图片是黑的
        Bitmap bitmap2 = duplicateBitmap(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) { // 回收
            bitmap.recycle();
        }
        view.setDrawingCacheEnabled(false);
        return bitmap2;
    }

    //复制图片方法，防止bitmap回收时，存到手机的图片是黑的
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();
        // ARGB_8888 takes 4 bytes per pixel, so a 720 by 1280 view copies to 720 × 1280 × 4 =
        // 3,686,400 bytes.
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            // Source and destination use the same rectangle, so pixels are copied one to one with
            // no scaling.
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    /**
     * Built with no Looper argument while the activity is constructed, so it is tied to the main
     * thread and can touch the progress dialog; message codes other than 0x00 and 0x01 are
     * ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0x00){
                ProgressDialog.getInstance().dismissSuccess(PersonalMaterialActivity.this,"保存成功",0);
            } else if(msg.what == 0x01){
                ProgressDialog.getInstance().dismissError("保存失败");
            }
        }
    } ;
}
