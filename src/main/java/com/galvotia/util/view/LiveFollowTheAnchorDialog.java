/*
 * A centred, full-width dialog that shows a streamer's avatar and nickname next to a follow
 * button. builder() creates the Dialog and must be called before show(), dismiss() or the setters.
 * Tapping follow posts the ids to a follow endpoint, but only when a login token is stored. A
 * reply with code 200 dismisses the dialog, switches the button to a followed look and shows a
 * success toast. Any other code shows the server's msg text.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 直播关注主播 - 弹框
 */
public class LiveFollowTheAnchorDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog dialog;
    /**
     * Kept from the constructor; the follow request sends mId as "id" and mUid as "fid".
     */
    private String mId ;
    private String mUid ;
    private String mAvatar ;
    private String mNickname ;
    private TextView id_tv_follow_fta;

    /**
     * 构造方法
     *
     * @param context
     * @param id
     */
    public LiveFollowTheAnchorDialog(Context context, String id, String uid,String avatar,String nickname) {
        this.mContext = context;
        this.mId = id;
        this.mUid = uid;
        this.mAvatar = avatar;
        this.mNickname = nickname;
    }

    public LiveFollowTheAnchorDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_follow_the_anchor_dialog,null);
        RoundImageView id_riv_anchor_avatar_fta = view.findViewById(R.id.id_riv_anchor_avatar_fta);
        ImageView id_iv_close_fta = view.findViewById(R.id.id_iv_close_fta);
        TextView id_tv_anchor_nickname_fta = view.findViewById(R.id.id_tv_anchor_nickname_fta);
        id_tv_follow_fta = view.findViewById(R.id.id_tv_follow_fta);

        id_iv_close_fta.setOnClickListener(this);
        id_tv_follow_fta.setOnClickListener(this);

        // Disk caching is turned off, so the avatar is fetched again on each build; the default
        // head picture shows while it loads and if it fails.
        Glide.with(mContext)
                .load(mAvatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.default_head_picture))
                .into(id_riv_anchor_avatar_fta);

        id_tv_anchor_nickname_fta.setText(mNickname);


        //  定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            //获取手机窗口对象的宽度
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            //此处控制dialog宽度为手机窗口宽度
            params.width = display.getWidth();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        return this;
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()){
            case R.id.id_iv_close_fta:
                dialog.dismiss();
                break;
            case R.id.id_tv_follow_fta:
                initFollowStatus(mId,mUid);
                break;
        }
    }

    /**
     * Without a stored token nothing happens: no request is sent and no message is shown. The same
     * parameter map goes to the Novate builder and to post(), and "status" is always "1".
     */
    private void initFollowStatus(String id, String uid) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("id",id);
            parameters.put("fid",uid);
            parameters.put("status","1");
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The path ends with the stored mechanism id, so that value has to be present for the
            // request to reach the intended endpoint.
            novate.post("/api/api/live/anchor/follow/"+SharedPreferencesUtil.getMechanismId(mContext),
                    parameters,
                    new BaseSubscriber<ResponseBody>(mContext) {
                        // Network failures are only logged; the dialog stays open and the user
                        // sees no message.
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("-- " + " 关注主播"+"---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is read once into a string here, because bytes()
                                // consumes the response stream.
                                String jsonO = new String(responseBody.bytes());
                                LogUtils.e("-- " + " 关注主播"+"---onNext" + jsonO);

                                JSONObject jsonObject = new JSONObject(jsonO);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // On success the dialog is dismissed first; the new text and gray
                                // background stay on this instance's button, so they show if the
                                // same dialog is shown again.
                                if (code == 200) {
                                    dialog.dismiss();
                                    id_tv_follow_fta.setText("已关注");
                                    id_tv_follow_fta.setBackgroundResource(R.drawable.gray_fillet_15dp_shape);
                                    ToastUtil.showCustomToast(mContext,"关注成功",mContext.getResources()
                                            .getColor(R.color.toast_color_correct));

                                }else {
                                    // For any non-200 code the server's msg is shown as is, and
                                    // the dialog stays open so the user can try again.
                                    ToastUtil.showCustomToast(mContext,msg,mContext.getResources()
                                            .getColor(R.color.toast_color_correct));
                                }
                            } catch (IOException | JSONException e) {
                                // Read or JSON errors are only printed, leaving the dialog and
                                // button unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 设置是否可以按返回键取消
     *
     * @param cancelable
     */
    public LiveFollowTheAnchorDialog setCancelable(boolean cancelable) {
        // Like every method below it, this needs builder() to have created the dialog first, or it
        // throws NullPointerException.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击Dialog外部任意区域关闭Dialog
     */
    public LiveFollowTheAnchorDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
