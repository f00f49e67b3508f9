/*
 * A centered dialog shows a coupon that the current user shares with friends. It displays the
 * sharer's avatar and nickname, the organisation's logo and name, the amount, the usage threshold,
 * the scope and the validity period, plus a QR code for the coupon's receive page. The QR code is
 * built only when a "coupon" LiveEventBus event arrives; it is generated on a background thread
 * and then set on the UI thread. Saving captures the coupon layout as a bitmap and writes it on a
 * worker thread, reporting success through the handler. Sharing sends the same capture to WeChat
 * through UMeng, and every share callback closes the dialog. builder() casts mContext to
 * LifecycleOwner and must run before show, dismiss or isShowing.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * <pre>
 *     desc   : 领取优惠券Dialog
 * </pre>
 */
public class CouponReceiveDialog implements View.OnClickListener {

    private final Activity mContext;
    private Dialog dialog;
    private final String coupon_id;
    private final String full_price;
    private final String price_limit;
    private String price;
    private String type;
    private String start_time;
    private String expired_at;
    private String vip_alias;
    private final String mechanism_vip_alias;
    /**
     * The coupon card layout; its rendered image is what gets saved or shared.
     */
    private RelativeLayout id_rl_coupon_backGroup;
    /**
     * The latest snapshot, written on the main thread by onClick and read by FileTaskThread; each
     * save or share click replaces it.
     */
    private Bitmap imgABit;
    private int mImageLen;

    /**
     * Only stores the coupon data; views, the QR observer and the Dialog are created in builder().
     */
    public CouponReceiveDialog(Activity context, String coupon_id, String price, String start_time,
                               String expired_at, String full_price, String type, String price_limit,
                               String vip_alias, String mechanism_vip_alias) {
        this.mContext = context;
        this.coupon_id = coupon_id;
        this.full_price = full_price;
        this.price_limit = price_limit;
        this.price = price;
        this.type = type;
        this.vip_alias = vip_alias;
        this.mechanism_vip_alias = mechanism_vip_alias;
        this.start_time = start_time;
        this.expired_at = expired_at;
    }

    public CouponReceiveDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_receive_coupon, null);

        // 获取自定义Dialog布局中的控件
        RoundImageView id_riv_receive_head_cou = view.findViewById(R.id.id_riv_receive_head_cou);
        TextView id_tv_receive_title_cou = view.findViewById(R.id.id_tv_receive_title_cou);
        RoundImageView id_riv_receive_mechanism_logo = view.findViewById(R.id.id_riv_receive_mechanism_logo);
        TextView id_tv_receive_mechanism_name = view.findViewById(R.id.id_tv_receive_mechanism_name);
        TextView id_tv_receive_condition_cou = view.findViewById(R.id.id_tv_receive_condition_cou);
        ImageView id_iv_coupon_receive_back = view.findViewById(R.id.id_iv_coupon_receive_back);
        TextView id_tv_save_album = view.findViewById(R.id.id_tv_save_album);
        TextView id_tv_share_weixin = view.findViewById(R.id.id_tv_share_weixin);
        ImageView id_iv_coupon_qr = view.findViewById(R.id.id_iv_coupon_qr);
        id_rl_coupon_backGroup = view.findViewById(R.id.id_rl_coupon_backGroup);
        TextView id_tv_receive_price_cou = view.findViewById(R.id.id_tv_receive_price_cou);
        TextView id_tv_receive_content_cou = view.findViewById(R.id.id_tv_receive_content_cou);
        TextView id_tv_receive_time_cou = view.findViewById(R.id.id_tv_receive_time_cou);

        id_tv_save_album.setOnClickListener(this);
        id_tv_share_weixin.setOnClickListener(this);
        id_iv_coupon_receive_back.setOnClickListener(this);

        //领取券分享鉴权
        AppUtils.getAuthMember(mContext, "coupon");
        // The observer is tied to the activity's lifecycle. Each "coupon" event rebuilds the share
        // URL with this coupon_id and regenerates the QR code. getAuthMember is called just before
        // with the same key.
        LiveEventBus.get("coupon")
                .observe((LifecycleOwner) mContext, object -> {
                    // 获取分享二维码地址
                    String qr_url = AppUtils.getShareHomePage(mContext, "center/coupon/receive?coupon_id=" + coupon_id + "&group_id=", "&share_id=");
                    // A timestamp in the file name gives each event its own QR image file.
                    String qrCodePath = AppUtils.getFileRoot(mContext) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
                    //生成二维码
                    new Thread(() -> {
                        // The 180x180 QR image is created off the UI thread. Only when creation
                        // reports success is the file decoded and shown, and that step runs on the
                        // UI thread.
                        boolean success = QRCodeUtil.createQRImage(qr_url, 180, 180, null, qrCodePath);
                        if (success) {
                            mContext.runOnUiThread(() -> id_iv_coupon_qr.setImageBitmap(BitmapFactory.decodeFile(qrCodePath)));
                        }
                    }).start();
                });

        //头像
        Glide.with(mContext).load(SharedPreferencesUtil.getAvatar(mContext)).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).
                into(id_riv_receive_head_cou);
        // 显示logo
        Glide.with(mContext).load(SharedPreferencesUtil.getMechanismsLogo(mContext))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_receive_mechanism_logo);

        id_tv_receive_title_cou.setText("您的好友“" + SharedPreferencesUtil.getNickname(mContext) + "”\n送您一张优惠券，快来领取吧～");
        // When price_limit is "1", a positive threshold is shown: for example, full_price "100"
        // gives 满100元可用, while "0" hides the line. Any other price_limit shows 无门槛 (no threshold).
        if (price_limit.equals("1")){
            if (Double.parseDouble(full_price)>0){
                id_tv_receive_condition_cou.setVisibility(View.VISIBLE);
                id_tv_receive_condition_cou.setText("满"+full_price+"元可用");
            }else {
                id_tv_receive_condition_cou.setVisibility(View.GONE);
            }
        }else {
            id_tv_receive_condition_cou.setText("无门槛");
        }

        //价格
        id_tv_receive_price_cou.setText(price);
        //使用范围
        switch (type) {
            // Each type code maps to fixed scope text. Codes 9 and 28 append the platform VIP
            // alias or the organisation VIP alias, and any unlisted code falls to the default
            // text.
            case "1":
                id_tv_receive_content_cou.setText("通用券");
                break;
            case "2":
                id_tv_receive_content_cou.setText("仅限购买全部线上课程");
                break;
            case "3":
                id_tv_receive_content_cou.setText("仅限购买部分线上课程");
                break;
            case "6":
                id_tv_receive_content_cou.setText("仅限购买全部线下活动");
                break;
            case "7":
                id_tv_receive_content_cou.setText("仅限购买部分线下活动");
                break;
            case "8":
                id_tv_receive_content_cou.setText("仅限购买指定代理");
                break;
            case "9":
                id_tv_receive_content_cou.setText("仅限购买" + vip_alias);
                break;
            case "15":
                id_tv_receive_content_cou.setText("仅限购买全部作业");
                break;
            case "16":
                id_tv_receive_content_cou.setText("仅限购买部分作业");
                break;
            case "19":
                id_tv_receive_content_cou.setText("仅限购买全部直播");
                break;
            case "20":
                id_tv_receive_content_cou.setText("仅限购买部分直播");
                break;
            case "21":
                id_tv_receive_content_cou.setText("仅限购买全部商城");
                break;
            case "22":
                id_tv_receive_content_cou.setText("仅限购买部分商城");
                break;
            case "28":
                id_tv_receive_content_cou.setText("仅限购买" + mechanism_vip_alias);
                break;
            case "31":
                id_tv_receive_content_cou.setText("仅限购买全部线下约见");
                break;
            case "32":
                id_tv_receive_content_cou.setText("仅限购买部分线下约见");
                break;
            default:
                id_tv_receive_content_cou.setText("仅限购买新产品");
                break;
        }
        //有效期
        id_tv_receive_time_cou.setText("有效期：" + start_time + "-" + expired_at);
        //机构名
        id_tv_receive_mechanism_name.setText(SharedPreferencesUtil.getMechanismsName(mContext));

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕尺寸
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Width is 95% of the screen, for example 1080 px becomes 1026 px; the dialog is
            // centered rather than anchored to an edge.
            p.width = (int) (d.getWidth() * 0.95); // 宽度为屏幕宽度95%
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }
        return this;
    }

    /**
     * 截取view截图
     */
    public static Bitmap createBitmapFromView(View view) {
        // For an ImageView holding a BitmapDrawable, the drawable's own bitmap is returned without
        // drawing anything. Any other view is rendered at its current size into a new ARGB_8888
        // bitmap, so it must already be laid out with a nonzero width and height.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the canvas so the returned bitmap is no longer its drawing target.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_coupon_receive_back:
                dialog.dismiss();
                break;
            case R.id.id_tv_save_album://保存相册
                // The snapshot is taken on the main thread; only the file write moves to the
                // worker thread.
                imgABit = createBitmapFromView(id_rl_coupon_backGroup);
                new FileTaskThread().start();
                break;
            case R.id.id_tv_share_weixin://分享微信
                imgABit = createBitmapFromView(id_rl_coupon_backGroup);
                // The same snapshot serves as both the shared image and its thumbnail.
                UMImage image = new UMImage(mContext, imgABit);//截图
                image.setThumb(new UMImage(mContext, imgABit));
                new ShareAction(mContext)
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
        }
    }

    /**
     * Saves imgABit under a PNG name made unique by a timestamp. Message 0 is sent only when
     * saveBitmap returns true; a false result or an exception produces no toast, and the exception
     * is only printed.
     */
    class FileTaskThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                //为了防止重复，使用时间戳
                String fileName = "poster" + System.currentTimeMillis() + ".png";
                if (AppUtils.saveBitmap(mContext, imgABit, fileName)) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with no explicit Looper, so it binds to the thread that builds the dialog. That lets
     * the success toast run there even though the worker thread sends the message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showCustomToast(mContext, "保存成功！", mContext.getResources().getColor(R.color.toast_color_correct));
                    break;
            }
        }
    };

    /**
     * Every callback dismisses the dialog, including onStart, so it closes as soon as sharing
     * begins; only a successful share also calls initGlobalShare.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

            dialog.dismiss();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dialog.dismiss();
            LogUtils.e("CustomShareBoard", "成功了");
            // Runs only after a successful share; errors and cancellations just close the dialog.
            AppUtils.initGlobalShare(mContext);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog.dismiss();
            LogUtils.e("CustomShareBoard", "失败" + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog.dismiss();

        }
    };

    /**
     * Requires builder() to have created the dialog.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
