/*
 * Shows a centered dialog with one live-room viewer's avatar and nickname, and lets the host or an
 * admin invite that viewer to lian mai, kick them, or mute and unmute them. builder() inflates the
 * views and starts two async lookups: an HTTP GET for the viewer's admin and mute status, and an
 * RTM user-attribute query for connection_type. Their callbacks fill the fields that onClick reads
 * later, so a click made before they return sees the defaults (not admin, not muted, no
 * connection_type, no error). Kick, mute and unmute go through initKickPeople as an HTTP POST, and
 * only on code 200 does initOperationVoid update local state and hand off to LiveActivity.
 * builder() must run before show, dismiss, isShowing or the setters, because it creates the dialog
 * they use.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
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
import com.galvotia.util.agora.activities.LiveActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LiveUserInfoMoreDialog  ：  点击查看用户详情、操作
 */
public class LiveUserInfoMoreDialog implements View.OnClickListener {

    private Activity mContext;
    // RTM client instance
    private RtmClient mRtmClient;
    // 是否主播点击过开始直播
    private boolean mIsCountDownEnd;
    // 直播间ID
    private String mLiveId;
    // 当前用户是否是管理员  0--观众  1--管理员
    private int mIsAdmin;
    // 观众ID
    private String mUserId;
    private String mAvatar;
    private String mNickname;

    /**
     * Admin flag of the selected viewer, taken from administrator_status; it stays 0 until the
     * audience_info response arrives, so the admin-on-admin guard in initKickPeople cannot fire
     * before then.
     */
    private int mUserIsAdmin = 0;
    // 连麦状态  1--邀请连麦  2--等待同意  3--正在连麦
    private String connection_type;
    /**
     * 0 means not muted and 1 means muted, taken from muted_status; onClick uses it to pick type 5
     * (mute) or 6 (unmute), and initOperationVoid flips it after a successful change.
     */
    private int mIsMuted;
    /**
     * Stays -1 until the RTM attribute lookup fails, then holds that RTM error code; any value
     * other than -1 blocks invitations.
     */
    private int error_code = -1;

    private TextView id_tv_invite_lian_mai_uim;
    private TextView id_tv_forbidden_words_uim;
    private TextView id_tv_identification_uim;
    private Dialog dialog;

    /**
     * Only stores its arguments; no views, requests or dialog exist until builder() runs.
     */
    public LiveUserInfoMoreDialog(Activity mContext, RtmClient mRtmClient, boolean mIsCountDownEnd, String mLiveId, int mIsAdmin, String mUserId, String mAvatar, String mNickname) {
        this.mContext = mContext;
        this.mRtmClient = mRtmClient;
        this.mIsCountDownEnd = mIsCountDownEnd;
        this.mLiveId = mLiveId;
        this.mIsAdmin = mIsAdmin;
        this.mUserId = mUserId;
        this.mAvatar = mAvatar;
        this.mNickname = mNickname;
    }

    public LiveUserInfoMoreDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_user_info_more_dialog, null);

        RoundImageView id_riv_live_avatar_uim = view.findViewById(R.id.id_riv_live_avatar_uim);
        TextView id_tv_live_nickname_uim = view.findViewById(R.id.id_tv_live_nickname_uim);
        // The three label views are kept in fields because the async callbacks and
        // initOperationVoid rewrite their text later, so they must be assigned before the lookups
        // below start.
        id_tv_invite_lian_mai_uim = view.findViewById(R.id.id_tv_invite_lian_mai_uim);
        TextView id_tv_del_uim = view.findViewById(R.id.id_tv_del_uim);
        id_tv_forbidden_words_uim = view.findViewById(R.id.id_tv_forbidden_words_uim);
        ImageView id_iv_live_uim_close = view.findViewById(R.id.id_iv_live_uim_close);
        id_tv_identification_uim = view.findViewById(R.id.id_tv_identification_uim);

        id_iv_live_uim_close.setOnClickListener(this);
        id_tv_invite_lian_mai_uim.setOnClickListener(this);
        id_tv_del_uim.setOnClickListener(this);
        id_tv_forbidden_words_uim.setOnClickListener(this);

        // Fills mIsMuted, mUserIsAdmin, the admin badge and the mute label once the server
        // answers.
        initAudienceInfo();

        // Loads the avatar at 120x120 with no disk cache, showing the default head picture while
        // the request runs.
        Glide.with(mContext)
                .load(mAvatar)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(120, 120)
                        .placeholder(R.mipmap.default_head_picture))
                .into(id_riv_live_avatar_uim);

        id_tv_live_nickname_uim.setText(mNickname);

        // Reads the viewer's RTM connection_type, which decides the invite label and whether an
        // invite click sends anything.
        initUserInfo(mUserId);

        // The dialog starts non-cancelable, so the back key does not close it unless
        // setCancelable(true) is called afterwards.
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Sets the window to the full display width, centered.
            p.width = d.getWidth();
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_live_uim_close:
                dialog.dismiss();
                break;
            case R.id.id_tv_invite_lian_mai_uim:
                // Any recorded RTM lookup failure blocks invitations, even when the other checks
                // would pass.
                if (error_code != -1) {
                    ToastUtil.showCustomToast(mContext, "对方网络不佳或已离开直播间", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }

                // 如果主播未开始直播  禁止邀请连麦
                if (!mIsCountDownEnd) {
                    ToastUtil.showCustomToast(mContext, "请主播开始直播后进行邀请", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // An empty value means the RTM lookup has not returned or gave no attribute, and
                // the click then does nothing.
                if (TextUtils.isEmpty(connection_type)) {
                    return;
                }

                // Only state 1 sends an invitation; states 2 and 3 just ignore the click, and the
                // dialog closes only when the host is a LiveActivity.
                if (connection_type.equals("1")) {
                    if (mContext instanceof LiveActivity) {
                        ((LiveActivity) mContext).sendLocalInvitation(dialog, mUserId, "主播/管理员邀请观众连麦");
                        dialog.dismiss();
                    }
                }
                break;
            case R.id.id_tv_del_uim:
                // The dialog closes right away whatever the server answers, while the kick request
                // carries on in the background.
                initKickPeople(4);

                dialog.dismiss();
                break;
            case R.id.id_tv_forbidden_words_uim:
                // Toggles by the current state: 0 sends type 5 and 1 sends type 6; any other value
                // sends nothing.
                if (mIsMuted == 0) {
                    initKickPeople(5);
                }
                if (mIsMuted == 1) {
                    initKickPeople(6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中用户查询 是否被邀请连麦  是否拒绝  同意
     */
    private void initUserInfo(String mUserId) {
        // RTM delivers its callbacks off the UI thread, so both branches switch to runOnUiThread
        // before touching views or the fields read in onClick.
        mRtmClient.getUserAttributes(mUserId, new ResultCallback<List<RtmAttribute>>() {
            @Override
            public void onSuccess(List<RtmAttribute> attrs) {

                mContext.runOnUiThread(() -> {
                    connection_type = AppUtils.initMapValue(attrs, "connection_type");
                    LogUtils.e("LIJIE", "connection_type---" + connection_type);

                    if (TextUtils.isEmpty(connection_type)) {
                        return;
                    }

                    // A value outside 1 to 3 leaves the label as the layout set it.
                    switch (connection_type) {
                        case "1":
                            id_tv_invite_lian_mai_uim.setText("邀请连麦");
                            break;
                        case "2":
                            id_tv_invite_lian_mai_uim.setText("等待同意");
                            break;
                        case "3":
                            id_tv_invite_lian_mai_uim.setText("正在连麦");
                            break;
                        default:
                            break;
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                mContext.runOnUiThread(() -> {
                    // On failure the label falls back to the invite text, but the stored error
                    // code makes later invite clicks show the network toast instead.
                    id_tv_invite_lian_mai_uim.setText("邀请连麦");
                    error_code = errorInfo.getErrorCode();

                    LogUtils.e("LIJIE", "errorInfo---" + errorInfo.getErrorCode());

                });
            }
        });
    }

    /**
     * 踢人、禁言、解禁  4--踢人；5--禁言；6--解禁
     */
    private void initKickPeople(int type) {
        // 如果管理员点击了其他管理员
        if (mIsAdmin == 1 && mUserIsAdmin == 1) {
            // The guard fires only when the current user is an admin and the target is known to be
            // an admin; the host, or an admin acting on a non-admin, passes.
            ToastUtil.showCustomToast(mContext, "您不能操作其他管理员", mContext.getResources().getColor(R.color.toast_color_error));
            return;
        }

        // The progress dialog is dismissed when a response is parsed or on onError. It stays up on
        // a JSON/IO failure, or when no token stops the request below.
        ProgressDialog.getInstance().show(mContext, "加载中");

        Map<String, Object> parameters = new HashMap<>();
        // The type is sent as a string, for example 5 becomes "5", together with the target's user
        // id.
        parameters.put("type", type + "");
        parameters.put("user_id", mUserId);

        // The request is sent only when a token is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // With a live id of "88" the POST goes to /api/api/goods_live_info/user_processing/88
            // under SERVER_PATH_I.
            String url = "/api/api/goods_live_info/user_processing/" + mLiveId;
            novate.post(url, parameters, new BaseSubscriber<ResponseBody>(mContext) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  房间操作---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                    ToastUtil.showCustomToast(mContext, "失败", mContext.getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody body) {
                    try {
                        String json = new String(body.bytes());
                        LogUtils.e("LIJIE", "  房间操作 －－－" + json);

                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // Closes the progress dialog once the code is parsed and before branching,
                        // so both the success and the failure branch leave it closed.
                        ProgressDialog.getInstance().initDismissSuccess1();

                        if (code == 200) {
                            // Only code 200 applies the change locally and tells LiveActivity; any
                            // other code shows the failure toast and changes nothing.
                            initOperationVoid(type, mUserId);
                        } else {
                            ToastUtil.showCustomToast(mContext, "失败", mContext.getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 查询当前用户是否管理员  是否禁言
     */
    private void initAudienceInfo() {
        // The map stays empty because user_id travels in the query string of the URL below.
        Map<String, Object> parameters = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // For live id "88" and user "7" this requests
            // /api/api/goods_live_info/audience_info/88?user_id=7.
            String url = "/api/api/goods_live_info/audience_info/" + mLiveId + "?user_id=" + mUserId;
            novate.get(url, parameters, new BaseSubscriber<ResponseBody>(mContext) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Errors are only logged, so mIsMuted and mUserIsAdmin keep their defaults:
                    // the mute button then sends type 5 and the admin guard stays off.
                    LogUtils.e("--  查询人状态---onError" + e);
                }

                @Override
                public void onNext(ResponseBody body) {
                    try {
                        String json = new String(body.bytes());
                        LogUtils.e("LIJIE", "  查询人状态 －－－" + json);

                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");

                        // A non-200 code leaves the fields, the badge and the labels untouched.
                        if (code == 200) {
                            JSONObject jsonObject = object.getJSONObject("data");
                            mIsMuted = jsonObject.getInt("muted_status");
                            mUserIsAdmin = jsonObject.getInt("administrator_status");

                            // Only an administrator_status of 1 shows the admin badge; every other
                            // value hides it with GONE.
                            if (mUserIsAdmin == 1) {
                                id_tv_identification_uim.setVisibility(View.VISIBLE);
                                id_tv_identification_uim.setBackgroundResource(R.drawable.live_admin_uim_bg_shape);
                                id_tv_identification_uim.setText("管理员");
                            } else {
                                id_tv_identification_uim.setVisibility(View.GONE);
                            }

                            if (mIsMuted == 0) {
                                id_tv_forbidden_words_uim.setText("禁言");
                            } else {
                                id_tv_forbidden_words_uim.setText("解禁");
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 踢人 禁言成功后   更改UI
     */
    private void initOperationVoid(int type, String mUserId) {
        // When the host is not a LiveActivity, nothing happens at all, including the local
        // mute-state update.
        if (!(mContext instanceof LiveActivity)) {
            return;
        }

        LiveActivity activity = (LiveActivity) mContext;

        switch (type) {
            case 4:
                // The kick hands the type, nickname and user id to LiveActivity so it can apply
                // the change there.
                dialog.dismiss();
                activity.initUserOperation(type, mNickname, mUserId);
                break;
            case 5:
                // Marks the viewer muted and switches the label to unmute before closing, so the
                // dialog matches the server if it is shown again.
                mIsMuted = 1;
                dialog.dismiss();
                id_tv_forbidden_words_uim.setText("解禁");
                activity.initUserOperation(type, mNickname, mUserId);
                break;
            case 6:
                // Reverses case 5: the viewer is now unmuted and the label offers mute again.
                mIsMuted = 0;
                dialog.dismiss();
                id_tv_forbidden_words_uim.setText("禁言");
                activity.initUserOperation(type, mNickname, mUserId);
                break;
            default:
                break;
        }
    }

    /**
     * Like the other public methods below, this works on the dialog that builder() created, so
     * builder() must be called first.
     */
    public LiveUserInfoMoreDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public LiveUserInfoMoreDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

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
