/*
 * Builds a promotional poster dialog whose content and tap behavior depend on mType. Type 0 shows
 * a poster from mWeChatImg with the stored organization logo, name and QR code; every other type
 * shows only a poster from mOtherImg. Callers construct it and then must call builder() before
 * show, dismiss, isShowing or either setter, because the dialog field is assigned only in
 * builder(). Tapping the poster opens a screen chosen by mType. Long-pressing it for types 0 and 7
 * copies the poster frame into a bitmap and saves it on a worker thread, and the handler shows a
 * toast when the save succeeds.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.AllAppointmentActivity;
import com.galvotia.view.find.AllAppointmentListActivity;
import com.galvotia.view.find.AllTaskActivity;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismLiveListingsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.MechanismsUnderLineEventsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;

/**
 * Serves as the click listener for both the close icon and the poster image, and onClick tells
 * them apart by view id.
 */
public class HomeBannerDialog implements View.OnClickListener {

    /**
     * Used to inflate the layout, to run the Glide loads, to start activities and to show toasts.
     */
    private Context context;
    /**
     * Used only where an Activity is required: the bitmap save and the live-preview helper for
     * type 8.
     */
    private Activity mActivity;
    private Dialog dialog;
    private String mQrCode;
    /**
     * Selects the layout variant in builder(), the tap target in onClick, and whether a long press
     * saves the poster.
     */
    private int mType;
    /**
     * Converted to a string extra for the types that take an id. For example, 42 is sent as "42".
     */
    private int mProjectId;
    /**
     * Only loaded when mType is 0. mOtherImg is loaded for every other type.
     */
    private String mWeChatImg;
    private String mOtherImg;
    /**
     * Kept as a field rather than a local because FileThread captures this frame after builder()
     * has returned.
     */
    private FrameLayout id_fl_banner_hb;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the dialog. It
     * receives what == 1 from FileThread after a successful save, plus the dismiss runnable posted
     * on a failed type-0 poster load, and ignores other message codes.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                ToastUtil.showCustomToast(context, "二维码保存成功！", context.getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    /**
     * Only stores the arguments. No views, image loads or dialog exist until builder() runs.
     */
    public HomeBannerDialog(Context context, Activity mActivity, String mQrCode, int mType, int mProjectId, String mWeChatImg, String mOtherImg) {
        this.context = context;
        this.mActivity = mActivity;
        this.mQrCode = mQrCode;
        this.mType = mType;
        this.mProjectId = mProjectId;
        this.mWeChatImg = mWeChatImg;
        this.mOtherImg = mOtherImg;
    }

    /**
     * Inflates the layout, wires the listeners, starts the image loads, creates a non-cancelable
     * dialog and sizes its window. It returns this so a call chain such as new
     * HomeBannerDialog(...).builder().show() works.
     */
    public HomeBannerDialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.home_banner_dialog, null);

        // 获取自定义Dialog布局中的控件
        ImageView id_iv_close_hb = view.findViewById(R.id.id_iv_close_hb);
        ImageView id_iv_banner_bg_hb = view.findViewById(R.id.id_iv_banner_bg_hb);
        RoundImageView id_riv_mechanism_logo_hb = view.findViewById(R.id.id_riv_mechanism_logo_hb);
        TextView id_tv_mechanism_name_hb = view.findViewById(R.id.id_tv_mechanism_name_hb);
        ImageView id_iv_banner_qr_code_hb = view.findViewById(R.id.id_iv_banner_qr_code_hb);
        id_fl_banner_hb = view.findViewById(R.id.id_fl_banner_hb);
        id_iv_close_hb.setOnClickListener(this);
        id_iv_banner_bg_hb.setOnClickListener(this);

        // Every load skips the disk cache, so each builder() call fetches the images again. The
        // override sizes request 600x800 for the poster, 30x30 for the logo and 380x380 for the QR
        // code.
        if (this.mType == 0){
            id_riv_mechanism_logo_hb.setVisibility(View.VISIBLE);
            id_tv_mechanism_name_hb.setVisibility(View.VISIBLE);
            id_iv_banner_qr_code_hb.setVisibility(View.VISIBLE);

            //海报背景图
            Glide.with(context).load(mWeChatImg).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(600,800).placeholder(R.mipmap.placeholder)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed poster load closes the dialog instead of leaving an empty poster on
                    // screen. A null address fails during the load call, before builder has
                    // created the dialog, so the dismiss is posted to run after builder returns.
                    handler.post(() -> dialog.dismiss());
                    // Returning false lets Glide finish its normal failure handling on the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the drawable into the ImageView as usual.
                    return false;
                }
            }).into(id_iv_banner_bg_hb);

            //机构logo图
            Glide.with(context).load(SharedPreferencesUtil.getMechanismsLogo(context)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(30,30)).into(id_riv_mechanism_logo_hb);
            // The logo and name come from shared preferences, read fresh on each build rather than
            // passed in.
            id_tv_mechanism_name_hb.setText(SharedPreferencesUtil.getMechanismsName(context));

            //二维码图
            Glide.with(context).load(this.mQrCode).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(380,380)).into(id_iv_banner_qr_code_hb);
        }else {
            // No placeholder is set on this path, and a failed load leaves the dialog open with an
            // empty poster.
            id_riv_mechanism_logo_hb.setVisibility(View.GONE);
            id_tv_mechanism_name_hb.setVisibility(View.GONE);
            id_iv_banner_qr_code_hb.setVisibility(View.GONE);

            //海报背景图
            Glide.with(context).load(this.mOtherImg).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(600,800)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(id_iv_banner_bg_hb);
        }

        id_iv_banner_bg_hb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Creating FileThread here, on the UI thread, makes its bitmap field initializer
                // capture the frame on that thread before the worker starts. The two checks are
                // separate, but only one can match a given mType.
                if (mType == 0){
                    FileThread thread=new HomeBannerDialog.FileThread();
                    thread.start();
                }

                if (mType == 7){
                    FileThread thread=new HomeBannerDialog.FileThread();
                    thread.start();
                }

                // Returning false leaves the long press unconsumed. Android then also runs onClick
                // for this view when the finger lifts.
                return false;
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        // The dialog is first assigned here, so the setters, show, dismiss and isShowing throw a
        // NullPointerException if builder() has not run.
        dialog.setContentView(view);

        //点击屏幕Dialog不消失  true可以消失  false不消失
        dialog.setCancelable(false);

        // 调整Dialog大小
        Window dialogWindow = dialog.getWindow();
        // If getWindow() returns null, the dialog keeps its style's default size.
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Sets the width to 95% of the display width, truncated to an int. For example, a 1080
            // px display gives 1026 px. The height is left as the style sets it.
            p.width = (int) (d.getWidth() * 0.95);
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }

        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_close_hb:
                //关闭
                dialog.dismiss();
                break;

            // Each type check below is independent, and at most one matches. Types 0 and 7, and
            // values with no branch such as 20, do nothing on tap. The dialog stays open after an
            // activity is launched.
            case R.id.id_iv_banner_bg_hb:
                //个人主页
                if (this.mType == 1){
                    Intent intent = new Intent(context, PersonalHomeActivity.class);
                    intent.putExtra("uid", "" + this.mProjectId);
                    context.startActivity(intent);
                }

                //公益动态
                if (this.mType == 2){
                    Intent intent = new Intent(context, EventsHomeDetailsActivity.class);
                    intent.putExtra("activityId", this.mProjectId + "");
                    context.startActivity(intent);
                }

                //星球权益
                if (this.mType == 3){
                    // Type 3 passes no id. Only the context goes to the helper.
                    AppUtils.initPageEquity(context);
                }

                //公益预约
                if (this.mType == 4){
                    Intent intent = new Intent(context, AppointmentEventsDetailsActivity.class);
                    intent.putExtra("meets_id", this.mProjectId+"");
                    context.startActivity(intent);
                }

                //垦植公益任务
                if (this.mType == 5){
                    // The id is passed to the helper as a string, for example 5 becomes "5".
                    AppUtils.initTaskInfo(context, "" + this.mProjectId);
                }

                //svip充值
                if (this.mType == 6) {
                    Intent intent = new Intent(context, MechanismSVIPActivity.class);
                    context.startActivity(intent);
                }

                //直播预告
                if (this.mType == 8){
                    // Takes mActivity rather than context, along with the fixed arguments 2 and 1.
                    AppUtils.initGoodLive(mActivity, this.mProjectId + "", 2, 1);
                }

                //用品
                if (this.mType == 9){
                    Intent intent = new Intent(context, ShoppingMallDetailsActivity.class);
                    intent.putExtra("shopping_id", this.mProjectId + "");
                    context.startActivity(intent);
                }

                //本机构用品
                if (this.mType == 10){
                    Intent intent = new Intent(context, ColumnGiftPackageActivity.class);
                    context.startActivity(intent);
                }

                //全部公益任务
                if (this.mType == 11){
                    Intent intent = new Intent(context, AllTaskActivity.class);
                    context.startActivity(intent);
                }

                //机构公益动态: type 12
                if (this.mType == 12){
                    Intent intent = new Intent(context, MechanismsUnderLineEventsActivity.class);
                    // The organization id comes from shared preferences, not from mProjectId.
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(context));
                    intent.putExtra("activity_type", "0");
                    context.startActivity(intent);
                }

                //垦植公益预约: type 13
                if (this.mType == 13){
                    Intent intent = new Intent(context, AllAppointmentActivity.class);
                    context.startActivity(intent);
                }

                //点亮关注-机构直播: type 14
                if (this.mType == 14){
                    Intent intent = new Intent(context, MechanismLiveListingsActivity.class);
                    context.startActivity(intent);
                }

                //优品购-用品: type 15
                if (this.mType == 15){
                    Intent intent = new Intent(context, ShoppingHomeActivity.class);
                    context.startActivity(intent);
                }

                //学良知视频: type 16
                if (this.mType == 16){
                    Intent intent = new Intent(context, XLZVideoDetailActivity.class);
                    intent.putExtra("video_id", this.mProjectId + "");
                    context.startActivity(intent);
                }

                //挑选专栏: type 17
                if (this.mType == 17){
                    // Type 17 opens nothing. It only shows an error-colored toast.
                    ToastUtil.showCustomToast(context, "请前往订阅挑选专栏", context.getResources().getColor(R.color.toast_color_error));
                }

                //学良知-全部预约样式-一级: type 31
                if (this.mType == 31){
                    Intent intent = new Intent(context, AllAppointmentListActivity.class);
                    context.startActivity(intent);
                }

                //学良知-全部预约样式-二级: type 32
                if (this.mType == 32){
                    Intent intent = new Intent(context, AppointmentDetailsActivity.class);
                    intent.putExtra("meets_id", this.mProjectId + "");
                    context.startActivity(intent);
                }

                break;

            default:
                break;
        }
    }

    /**
     * The inner class reads id_fl_banner_hb, mActivity and handler from the enclosing dialog. Its
     * bitmap is built during construction, on whichever thread constructs it.
     */
    class FileThread extends Thread{
        private final Bitmap bitmap = saveViewBitmap(id_fl_banner_hb);

        @Override
        public void run() {
            super.run();
            try {
                // Runs on a worker thread, so the success toast is posted through the handler to
                // reach the main thread. The poster view is captured on the main thread when this
                // thread is created. Any exception, or a failed capture, leaves no toast shown.
                if (AppUtils.saveBitmap(mActivity, bitmap, "poster" + System.currentTimeMillis() + ".png")){
                    // Message code 1 is the one handleMessage turns into the success toast.
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the view's drawing cache before recycling it, because the cache bitmap is no longer
     * usable after recycle(). The copy is returned. If the view yields no cache, null is returned,
     * and the save receives null.
     */
    private Bitmap saveViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap drawingCache = view.getDrawingCache(true);
        Bitmap bitmap = duplicateBitmap(drawingCache);
        // The cache is recycled only if it exists and has not already been recycled, so a null
        // cache skips this step.
        if (drawingCache != null && !drawingCache.isRecycled()) {
            drawingCache.recycle();
        }
        // Turning the cache off again keeps later draws of the frame from rebuilding it.
        view.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * Makes a same-size ARGB_8888 copy. For example, a 600x800 source gives a 600x800 clone
     * holding 600*800*4 = 1,920,000 bytes of pixels. A null source returns null.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }

        int bmpWidth = bmpSrc.getWidth();
        int bmpHeight = bmpSrc.getHeight();

        Bitmap bmpClone = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpClone) {
            Canvas canvasTemp = new Canvas(bmpClone);
            Rect rect = new Rect(0, 0, bmpWidth, bmpHeight);
            // The source and destination rectangles are equal, so pixels are copied one to one
            // with no scaling. Passing a null paint uses default drawing.
            canvasTemp.drawBitmap(bmpSrc, rect, rect, null);
        }

        return bmpClone;
    }

    /**
     * Overrides the non-cancelable default that builder() sets. Returns this for chaining.
     */
    public HomeBannerDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Also depends on builder() having created the dialog.
     */
    public HomeBannerDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the dialog built by builder(). Poster images may still be loading at this point.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports the state of the dialog created in builder().
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

}
