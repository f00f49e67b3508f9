/*
 * Builds two certificate images for one task, an admission certificate and a graduation
 * certificate, from the task info endpoint, and lets the user save the one on the open tab. Each
 * certificate is first filled into a layout; a worker thread then waits one second, draws that
 * layout into a copied bitmap and posts a message to handler, which shows the bitmap in an
 * ImageView on the main thread. The graduation side takes one of three forms, chosen by
 * graduation_cert and jieye_style: a fixed layout, a server template with name, number and QR code
 * placed by coordinates, or a grid of model certificates from a second server whose selected item
 * loads its own template. Template forms take the snapshot only once the background image, and the
 * QR code when it is enabled, have reported through initLoadingImage. initIntent must run before
 * any request because every endpoint path contains task_id.
 */
package com.galvotia.view.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.adapter.ReceiveCertificateAdapter;
import com.galvotia.view.personal.bean.ModelCertificateBean;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取得证书
 */
public class TaskReceivingCertificateActivity extends BaseActivity {

    /**
     * Layout that TaskAdmissionThread draws into imgABit; the filled-in admission certificate is
     * shown through that snapshot.
     */
    @BindView(R.id.id_fl_admission_view)
    FrameLayout id_fl_admission_view;
    @BindView(R.id.id_iv_qr_code_atrc)
    ImageView id_iv_qr_code_atrc;
    @BindView(R.id.id_riv_mechanism_logo_atrc)
    RoundImageView id_riv_mechanism_logo_atrc;
    @BindView(R.id.id_tv_mechanism_name_atrc)
    TextView id_tv_mechanism_name_atrc;
    @BindView(R.id.id_tv_mechanism_name_atrc1)
    TextView id_tv_mechanism_name_atrc1;
    @BindView(R.id.id_tv_nickname_atrc)
    TextView id_tv_nickname_atrc;
    @BindView(R.id.id_tv_content_hint_atrc)
    TextView id_tv_content_hint_atrc;
    @BindView(R.id.id_tv_start_time_atrc)
    TextView id_tv_start_time_atrc;
    /**
     * Layout drawn into imgGBit for the fixed graduation style (graduation_cert 1, jieye_style 0).
     */
    @BindView(R.id.id_fl_graduation_view)
    FrameLayout id_fl_graduation_view;
    @BindView(R.id.id_iv_qr_code_gtrc)
    ImageView id_iv_qr_code_gtrc;
    @BindView(R.id.id_riv_mechanism_logo_gtrc)
    RoundImageView id_riv_mechanism_logo_gtrc;
    @BindView(R.id.id_tv_mechanism_name_gtrc)
    TextView id_tv_mechanism_name_gtrc;
    @BindView(R.id.id_tv_mechanism_name_gtrc1)
    TextView id_tv_mechanism_name_gtrc1;
    @BindView(R.id.id_tv_task_name_gtrc)
    TextView id_tv_task_name_gtrc;
    @BindView(R.id.id_tv_nickname_gtrc)
    TextView id_tv_nickname_gtrc;
    @BindView(R.id.id_tv_content_hint_gtrc)
    TextView id_tv_content_hint_gtrc;
    @BindView(R.id.id_tv_start_time_gtrc)
    TextView id_tv_start_time_gtrc;
    /**
     * Receives the admission snapshot in handler message 0.
     */
    @BindView(R.id.id_iv_image_admission)
    ImageView id_iv_image_admission;
    @BindView(R.id.id_iv_image_graduation)
    ImageView id_iv_image_graduation;
    @BindView(R.id.id_view_admission_trc)
    View id_view_admission_trc;
    @BindView(R.id.id_view_graduation_trc)
    View id_view_graduation_trc;
    @BindView(R.id.id_tv_admission_trc)
    TextView id_tv_admission_trc;
    @BindView(R.id.id_tv_graduation_trc)
    TextView id_tv_graduation_trc;
    @BindView(R.id.id_ll_admission_trc)
    LinearLayout id_ll_admission_trc;
    @BindView(R.id.id_ll_graduation_trc)
    LinearLayout id_ll_graduation_trc;
    @BindView(R.id.id_ll_task_graduation_good_vtg)
    LinearLayout id_ll_task_graduation_good_vtg;
    @BindView(R.id.id_tv_task_graduation_good_num_vtg)
    TextView id_tv_task_graduation_good_num_vtg;
    @BindView(R.id.id_ll_task_graduation_love_vtg)
    LinearLayout id_ll_task_graduation_love_vtg;
    @BindView(R.id.id_tv_task_graduation_love_num_vtg)
    TextView id_tv_task_graduation_love_num_vtg;
    @BindView(R.id.id_ll_task_graduation_days_vtg)
    LinearLayout id_ll_task_graduation_days_vtg;
    @BindView(R.id.id_tv_task_graduation_days_num_vtg)
    TextView id_tv_task_graduation_days_num_vtg;
    /**
     * Label beside the count; initCertificateData sets it to a days label or a barrier label,
     * depending on task_type.
     */
    @BindView(R.id.id_tv_task_graduation_days_num_tip)
    TextView id_tv_task_graduation_days_num_tip;
    @BindView(R.id.id_tv_download_graduation)
    TextView id_tv_download_graduation;
    /**
     * Grid of model certificates, three per row, filled only when graduation_cert is not 1.
     */
    @BindView(R.id.id_rv_certificate_model)
    RecyclerView id_rv_certificate_model;
    @BindView(R.id.id_tv_download_certificate_model)
    TextView id_tv_download_certificate_model;
    @BindView(R.id.id_ll_graduation_edition)
    LinearLayout id_ll_graduation_edition;
    /**
     * Layout drawn into imgGBit for the template style and for the model-certificate form; its
     * positioned name, number and QR views are set before the snapshot.
     */
    @BindView(R.id.id_fl_graduation_edition2)
    FrameLayout id_fl_graduation_edition2;
    @BindView(R.id.id_ll_graduation_medal)
    LinearLayout id_ll_graduation_medal;
    @BindView(R.id.id_iv_image_graduation_model)
    ImageView id_iv_image_graduation_model;
    @BindView(R.id.id_iv_image_graduation_edition_bg2)
    ImageView id_iv_image_graduation_edition_bg2;
    @BindView(R.id.id_iv_image_graduation_edition2)
    ImageView id_iv_image_graduation_edition2;
    @BindView(R.id.id_tv_name_graduation_edition2)
    TextView id_tv_name_graduation_edition2;
    @BindView(R.id.id_tv_number_graduation_edition2)
    TextView id_tv_number_graduation_edition2;
    @BindView(R.id.id_iv_qr_code_graduation_edition2)
    ImageView id_iv_qr_code_graduation_edition2;

    /**
     * Read from the intent and placed in every request path and in the QR link, so it must be set
     * before initCertiticateInfo and initCertificateOfCompletion run.
     */
    private String task_id;
    private String is_expired;
    /**
     * Set by both task info responses; "1" picks the task link and the days wording, any other
     * value the barrier link and wording.
     */
    private String task_type;
    /**
     * Barrier count placed in the QR link for non-"1" task types; initCertificateData copies its
     * local value here before it builds the link itself.
     */
    private String current_barrier;
    /**
     * HTML built for the fixed graduation style and passed through Html.fromHtml; it stays null
     * when task_type is empty.
     */
    private String hintGtrc;
    /**
     * Timestamped file that each QR thread writes to and then decodes back, so all QR images of
     * one screen share this path.
     */
    private String filePath;
    /**
     * QR content built by initQrCode; it stays null until a task type is known, which
     * initCertificateData checks before generating a template QR code.
     */
    private String url;
    /**
     * Admission snapshot, written by TaskAdmissionThread and read by handler and by FileTaskThread
     * when mType is 0.
     */
    private Bitmap imgABit;
    /**
     * Graduation snapshot, written by TaskGraduationThread for whichever graduation form is active
     * and read by handler and by FileTaskThread when mType is 1.
     */
    private Bitmap imgGBit;
    /**
     * Set only by the tab handlers; FileTaskThread reads it to choose which snapshot to save.
     */
    private int mType = 0;//0 录取证书   1结业证书
    /**
     * Null until the admission response arrives, so taps on the graduation tab before then are
     * ignored; only "1" opens the tab.
     */
    private String graduation_allow;
    /**
     * 1 selects the fixed or template form by jieye_style; any other value selects the
     * model-certificate grid.
     */
    private int graduation_cert;
    /**
     * Only read when graduation_cert is 1: 0 is the fixed layout, any other value the template
     * layout.
     */
    private int jieye_style = 0;
    private String task_group_id;
    /**
     * Number of completions initLoadingImage waits for: 1 means QR code plus template (two), 0
     * means the template alone (one).
     */
    private int loading_type;

    @OnClick(R.id.id_ib_back)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_download_certificate_model)
    public void onDownloadCertificateModel() {
        // All download buttons start the same thread; which bitmap is saved depends only on mType
        // at the moment it runs.
        new FileTaskThread().start();
    }

    @OnClick(R.id.id_tv_download_admission)
    public void initDownloadAdmission() {
        new FileTaskThread().start();
    }

    @OnClick(R.id.id_tv_download_graduation)
    public void initDownloadGraduation() {
        new FileTaskThread().start();
    }

    @OnClick(R.id.id_tv_download_graduation_edition2)
    public void initDownloadGraduationEdition2() {
        new FileTaskThread().start();
    }

    /**
     * Switches to the admission tab: highlights its label and underline, hides all three
     * graduation forms and points saves at imgABit.
     */
    @OnClick(R.id.id_ll_admission)
    public void initAdmission() {
        id_tv_admission_trc.setTextColor(getResources().getColor(R.color.black));
        id_tv_graduation_trc.setTextColor(getResources().getColor(R.color.gray999999));

        id_ll_admission_trc.setVisibility(View.VISIBLE);
        id_ll_graduation_trc.setVisibility(View.GONE);
        id_ll_graduation_edition.setVisibility(View.GONE);
        id_ll_graduation_medal.setVisibility(View.GONE);

        id_view_admission_trc.setVisibility(View.VISIBLE);
        id_view_graduation_trc.setVisibility(View.INVISIBLE);

        mType = 0;
    }

    @OnClick(R.id.id_ll_graduation)
    public void initGraduation() {
        // graduation_allow is still null before the admission response arrives, so the tap does
        // nothing instead of throwing on equals.
        if (TextUtils.isEmpty(graduation_allow)) {
            return;
        }
        if (graduation_allow.equals("1")) {
            id_tv_admission_trc.setTextColor(getResources().getColor(R.color.gray999999));
            id_tv_graduation_trc.setTextColor(getResources().getColor(R.color.black));

            id_view_admission_trc.setVisibility(View.INVISIBLE);
            id_view_graduation_trc.setVisibility(View.VISIBLE);

            id_ll_admission_trc.setVisibility(View.GONE);

            // Shows exactly one graduation form, using the same graduation_cert and jieye_style
            // branches as TaskGraduationThread and handler, so the visible container matches the
            // one whose snapshot is filled in.
            if (graduation_cert == 1) {
                if (jieye_style == 0) {
                    id_ll_graduation_trc.setVisibility(View.VISIBLE);
                    id_ll_graduation_edition.setVisibility(View.GONE);
                } else {
                    id_ll_graduation_edition.setVisibility(View.VISIBLE);
                    id_ll_graduation_trc.setVisibility(View.GONE);
                }
                id_ll_graduation_medal.setVisibility(View.GONE);
            } else {
                id_ll_graduation_medal.setVisibility(View.VISIBLE);
                id_ll_graduation_trc.setVisibility(View.GONE);
                id_ll_graduation_edition.setVisibility(View.GONE);
            }

            mType = 1;
        } else {
            // Any value other than "1" keeps the admission tab and only shows an error toast;
            // mType is not changed.
            ToastUtil.showCustomToast(this, "作业未达标，暂时无法领取结业证书", getResources().getColor(R.color.toast_color_error));
        }
    }

    /**
     * Copies the launch extras into fields; a missing extra leaves the field null, which then
     * appears as "null" in request paths and QR links.
     */
    private void initIntent() {
        Intent intent = getIntent();
        task_id = intent.getStringExtra("task_id");
        is_expired = intent.getStringExtra("is_expired");
        task_group_id = intent.getStringExtra("task_group_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_receiving_certificate;
    }

    @Override
    public void initView() {
        // Called before anything else in initView; the result is not used here.
        AppUtils.getAuthMember(this, "share_url");

        /*录取证书*/
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(66, 66)).into(id_riv_mechanism_logo_atrc);
        // Both admission name views and both graduation name views show the same stored name, with
        // logos loaded at 66 and 40 pixels and no disk cache.
        id_tv_mechanism_name_atrc.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_mechanism_name_atrc1.setText(SharedPreferencesUtil.getMechanismsName(this));

        /*结业证书*/
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(40, 40)).into(id_riv_mechanism_logo_gtrc);
        id_tv_mechanism_name_gtrc.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_mechanism_name_gtrc1.setText(SharedPreferencesUtil.getMechanismsName(this));

        // Three columns for the model-certificate grid, whose adapter is set later in
        // setModelCertificate.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        id_rv_certificate_model.setLayoutManager(manager);

        // Must run before the two requests below, because both build their paths from task_id.
        initIntent();
        // Both requests hit the same info endpoint and their responses may arrive in either order;
        // each one writes task_type, and initCertificateData builds the QR link itself when this
        // one has not done so yet.
        initCertiticateInfo();  // 录取证书
        initCertificateOfCompletion(); // 结业证书
    }

    /**
     * 领取录取证书
     */
    private void initCertiticateInfo() {
        // Requests task info and fills the admission certificate, the graduation counters and the
        // QR code, then schedules the admission snapshot.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/v1/ucentor/task-users/info/" + task_id, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged; no snapshot is scheduled and graduation_allow stays
                // null, so the graduation tab keeps ignoring taps.
                LogUtils.e("--  获取录取海报 信息---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  获取录取海报 信息---onNext" + json);
                    JSONObject jsonObj = new JSONObject(json);
                    JSONObject dataObj = jsonObj.getJSONObject("data");

                    // getString throws JSONException on a missing key, which skips the rest of
                    // this method; the optString fields return "" when missing instead.
                    String task_title = dataObj.getString("task_title");
                    String start_time = dataObj.getString("start_time");
                    task_type = dataObj.getString("task_type");
                    graduation_allow = dataObj.optString("graduation_allow");
                    String nickname = dataObj.getString("nickname");
                    String good_num = dataObj.optString("good_num");
                    String days = dataObj.optString("days");
                    String lover_num = dataObj.optString("lover_num");
                    current_barrier = dataObj.getString("current_barrier");

                    // Each counter row is hidden only for the exact text "0"; a missing value
                    // gives "", which is not "0", so the row shows with empty text.
                    if (!good_num.equals("0")) {
                        id_ll_task_graduation_good_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_good_num_vtg.setText(good_num);
                    } else {
                        id_ll_task_graduation_good_vtg.setVisibility(View.GONE);
                    }
                    if (!lover_num.equals("0")) {
                        id_ll_task_graduation_love_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_love_num_vtg.setText(lover_num);
                    } else {
                        id_ll_task_graduation_love_vtg.setVisibility(View.GONE);
                    }
                    if (!days.equals("0")) {
                        id_ll_task_graduation_days_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_days_num_vtg.setText(days);
                    } else {
                        id_ll_task_graduation_days_vtg.setVisibility(View.GONE);
                    }

                    // Needs task_type, task_group_id and current_barrier, which is why it runs
                    // only after they are parsed above.
                    initQrCode();   // 二维码

                    /*录取证书*/
                    id_tv_nickname_atrc.setText(nickname);
                    // Leading spaces indent the paragraph; plain setText keeps them, unlike the
                    // Html.fromHtml text used for the graduation hint.
                    id_tv_content_hint_atrc.setText("      恭喜您被" + SharedPreferencesUtil.getMechanismsName(TaskReceivingCertificateActivity.this) + "「" + task_title + "」正式录取，成为本期学员。祝您在本期学习中有所收获。");
                    id_tv_start_time_atrc.setText(start_time);

                    /*下载*/
                    Thread thread = new Thread() {
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            new TaskAdmissionThread().start();
                        }
                    };
                    thread.start();

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the share link for the task, then renders it twice as a 160 by 160 QR image, once for
     * each certificate.
     */
    private void initQrCode() {
        // With no task type the link and file path stay unset and no QR image is produced.
        if (!TextUtils.isEmpty(task_type)) {
            if (task_type.equals("1")) {
                // Type "1" links to the task page with task_id and task_group_id; any other type
                // links to the through page with task_id and current_barrier.
                url = AppUtils.getShareHomePage(this, "task/index?" + "task_id=" + task_id + "&task_group_id=" + task_group_id + "&group_id=", "&share_id=");
            } else {
                url = AppUtils.getShareHomePage(this, "through/index?" + "task_id=" + task_id + "&through_num=" + current_barrier + "&group_id=", "&share_id=");
            }
            // A new timestamped path per call, so a later call does not overwrite an earlier file.
            filePath = AppUtils.getFileRoot(this) + File.separator
                    + "qr_" + System.currentTimeMillis() + ".jpg";
            new Thread(() -> {
                // Both threads write and read the same file, and locking on the activity makes one
                // finish writing and decoding before the other starts.
                synchronized (TaskReceivingCertificateActivity.this) {
                    if (QRCodeUtil.createQRImage(url, 160, 160, null, filePath)) {
                        Bitmap qr = BitmapFactory.decodeFile(filePath);
                        // Decoding stays on the worker thread; only setting the bitmap is posted
                        // to the main thread, since views can be touched only there.
                        runOnUiThread(() -> id_iv_qr_code_atrc.setImageBitmap(qr));
                    }
                }
            }).start();


            /*结业证书*/
            new Thread(() -> {
                synchronized (TaskReceivingCertificateActivity.this) {
                    if (QRCodeUtil.createQRImage(url, 160, 160, null, filePath)) {
                        Bitmap qr = BitmapFactory.decodeFile(filePath);
                        runOnUiThread(() -> id_iv_qr_code_gtrc.setImageBitmap(qr));
                    }
                }
            }).start();
        }
    }

    /**
     * 取得结业证书信息
     */
    private void initCertificateOfCompletion() {
        // The dialog is dismissed when the response is parsed, and again when the graduation
        // snapshot is ready; the model-certificate path shows it again per selection.
        ProgressDialog.getInstance().show(this, "生成证书中");
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/v1/ucentor/task-users/info/" + task_id, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On error the dialog shown above is not dismissed here.
                LogUtils.e("--  结业证书---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  结业证书---onNext" + json);
                    // All parsing and the choice of graduation form happen in initCertificateData.
                    initCertificateData(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the model certificates from the second server base; only a non-empty data array
     * fills the grid, so an empty or missing one leaves it blank.
     */
    private void initModelData() {
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/api/api/task/user-cert/" + task_id, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  结业证书徽章---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  结业证书徽章---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray data = jsonObject.optJSONArray("data");
                    List<ModelCertificateBean> list = new ArrayList<>();
                    if (data != null && data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            ModelCertificateBean mModelCertificateBean = new ModelCertificateBean();
                            JSONObject itemObj = data.getJSONObject(i);
                            // Each item needs id, name, barrier_num and an int is_give; one
                            // malformed item throws and drops the whole list.
                            mModelCertificateBean.setId(itemObj.getString("id"));
                            mModelCertificateBean.setName(itemObj.getString("name"));
                            mModelCertificateBean.setBarrier_num(itemObj.getString("barrier_num"));
                            mModelCertificateBean.setIs_give(itemObj.getInt("is_give"));
                            list.add(mModelCertificateBean);
                        }

                        // Called once after the loop, so the adapter receives the full list.
                        setModelCertificate(list);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one model certificate's layout for the given barrier number and the stored mechanism
     * id, both passed in the query string.
     */
    private void initCertDetail(String barrier_num) {
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        novate.get("/api/api/task/user-cert-detail/" + task_id + "?barrier_num=" + barrier_num
                + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  证书详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  证书详情---onNext" + json);
                    // Clears the previous snapshot and restarts the completion count, so the next
                    // two or one completions belong to this selection and not to an earlier one.
                    id_iv_image_graduation_model.setImageBitmap(null);
                    num = 0;
                    initCertificateDetail(json);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Places the user's name, number and QR code over the selected template according to the
     * server's content block, then loads the template image; snapshots start through
     * initLoadingImage.
     */
    private void initCertificateDetail(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            // A missing or empty data object leaves the views unchanged and starts no load, so no
            // snapshot follows and the dialog stays open.
            if (dataObj != null && dataObj.length() > 0) {
                JSONObject userInfoObj = dataObj.getJSONObject("user_info");
                String number = userInfoObj.getString("number");
                String start_time = userInfoObj.getString("start_time");
                String nickname = userInfoObj.getString("nickname");
                JSONObject certObj = dataObj.getJSONObject("cert");
                String cert_name = certObj.getString("name");
                String template = certObj.getString("template");
                String barrier_num = certObj.getString("barrier_num");

                JSONObject contentObj = certObj.getJSONObject("content");
                // 名称
                JSONObject nameObj = contentObj.getJSONObject("name");
                int name_status = nameObj.getInt("status");
                String name_other = nameObj.getString("other");
                String name_x = nameObj.getString("x");
                String name_y = nameObj.getString("y");

                // 编号
                JSONObject numberObj = contentObj.getJSONObject("number");
                int number_status = numberObj.getInt("status");
                String number_other = numberObj.getString("other");
                String number_x = numberObj.getString("x");
                String number_y = numberObj.getString("y");

                // 二维码
                JSONObject qrCodeObj = contentObj.getJSONObject("qr_code");
                int qr_code_status = qrCodeObj.getInt("status");
                String qr_code_other = qrCodeObj.getString("other");
                String qr_code_x = qrCodeObj.getString("x");
                String qr_code_y = qrCodeObj.getString("y");

                // The screen size turns server coordinates into pixels; the same width and height
                // are used for every placed element below.
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = Objects.requireNonNull(wm).getDefaultDisplay();
                display.getMetrics(dm);
                int screen_height = dm.heightPixels;
                int screen_width = dm.widthPixels;

                // 名称
                if (name_status == 1) {
                    id_tv_name_graduation_edition2.setVisibility(View.VISIBLE);
                    id_tv_name_graduation_edition2.setText(nickname);
                    // other holds the text size in pixels as an integer string; a non-integer
                    // value throws NumberFormatException, which the JSONException catch does not
                    // handle.
                    id_tv_name_graduation_edition2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(name_other));
                    // Coordinates are scaled from a 750 by 1334 frame to the screen: on 1080 by
                    // 1920 pixels, x 100 gives 1080 / 750 × 100 = 144, and y 200 gives 1920 / 1334
                    // × 200 = 287.8, cut to 287.
                    int padding_x = (int) (screen_width / 750.0 * Double.parseDouble(name_x));
                    int padding_y = (int) (screen_height / 1334.0 * Double.parseDouble(name_y));
                    // Position is set by top and left padding, so the element is placed by its own
                    // top-left corner.
                    id_tv_name_graduation_edition2.setPadding(padding_x, padding_y, 0, 0);
                } else {
                    id_tv_name_graduation_edition2.setVisibility(View.GONE);
                }

                // 编号
                if (number_status == 1) {
                    id_tv_number_graduation_edition2.setVisibility(View.VISIBLE);
                    // other is a prefix for the number: "No." and "0012" show as "No.0012", an
                    // empty prefix shows "0012".
                    if (TextUtils.isEmpty(number_other)) {
                        id_tv_number_graduation_edition2.setText(number);
                    } else {
                        id_tv_number_graduation_edition2.setText(number_other + number);
                    }
                    int padding_x = (int) (screen_width / 750.0 * Double.parseDouble(number_x));
                    int padding_y = (int) (screen_height / 1334.0 * Double.parseDouble(number_y));
                    id_tv_number_graduation_edition2.setPadding(padding_x, padding_y, 0, 0);
                } else {
                    id_tv_number_graduation_edition2.setVisibility(View.GONE);
                }

                // 二维码
                if (qr_code_status == 1) {
                    // Set before the thread starts so initLoadingImage, called from the template
                    // callback, already waits for two loads. If QR creation fails, the thread still
                    // reports a completion so the template load finishes the pair.
                    loading_type = 1;
                    // other is used as both width and height of the QR image, so it is always
                    // square.
                    id_iv_qr_code_graduation_edition2.setVisibility(View.VISIBLE);
                    new Thread(() -> {
                        if (QRCodeUtil.createQRImage(url, Integer.parseInt(qr_code_other), Integer.parseInt(qr_code_other), null, filePath)) {
                            runOnUiThread(() -> {
                                id_iv_qr_code_graduation_edition2.setImageBitmap(BitmapFactory.decodeFile(filePath));
                                int padding_x = (int) (screen_width / 750.0 * Double.parseDouble(qr_code_x));
                                int padding_y = (int) (screen_height / 1334.0 * Double.parseDouble(qr_code_y));
                                id_iv_qr_code_graduation_edition2.setPadding(padding_x, padding_y, 0, 0);
                            });
                        }
                        initLoadingImage();
                    }).start();
                } else {
                    // Only the template load then counts, so the first template completion
                    // triggers the snapshot.
                    loading_type = 0;
                    id_iv_qr_code_graduation_edition2.setVisibility(View.GONE);
                }

                // Each successful template load calls initLoadingImage once; onLoadFailed does
                // not, so after a failed load the count never reaches its target and no snapshot
                // is taken.
                Glide.with(this).load(template).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // Returning false in both callbacks lets Glide still set the image or its
                        // error handling on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        initLoadingImage();
                        return false;
                    }
                }).into(id_iv_image_graduation_edition_bg2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the adapter, selects the first item and loads barrier "1"; later taps select the
     * tapped item, reopen the dialog and load that item's barrier_num.
     */
    private void setModelCertificate(List<ModelCertificateBean> list) {
        ReceiveCertificateAdapter adapter = new ReceiveCertificateAdapter(this, list);
        id_rv_certificate_model.setAdapter(adapter);
        adapter.clearSelection(0);
        initCertDetail("1");
        adapter.setOnItemClickListener((view1, position) -> {
            adapter.clearSelection(position);
            String barrier_num = list.get(position).getBarrier_num();
            ProgressDialog.getInstance().show(this, "生成证书中");
            initCertDetail(barrier_num);
        });
    }

    /**
     * Parses the second info response, dismisses the dialog, and builds the graduation form picked
     * by graduation_cert and jieye_style; when graduation_cert is not 1 it fetches model
     * certificates instead.
     */
    private void initCertificateData(String json) {
        try {
            ProgressDialog.getInstance().initDismissSuccess1();
            JSONObject jsonObj = new JSONObject(json);
            JSONObject dataObj = jsonObj.getJSONObject("data");
            String task_title = dataObj.getString("task_title");
            // Unlike the admission parse, these are all getString, so a missing counter throws and
            // skips the whole graduation form.
            String good_num = dataObj.getString("good_num");
            task_type = dataObj.getString("task_type");
            String current_barrier = dataObj.getString("current_barrier");
            String days = dataObj.getString("days");
            String lover_num = dataObj.getString("lover_num");
            String end_time = dataObj.getString("end_time");
            String start_time = dataObj.getString("start_time");
            String nickname = dataObj.getString("nickname");
            String graduation = dataObj.getString("graduation");
            jieye_style = dataObj.getInt("jieye_style");
            String jieye_template = dataObj.getString("jieye_template");
            graduation_cert = dataObj.getInt("graduation_cert");
            if (graduation_cert == 1) {
                if (jieye_style == 0) {
                    /*结业证书--1 默认*/
                    Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(40, 40)).into(id_riv_mechanism_logo_gtrc);
                    id_tv_mechanism_name_gtrc.setText(SharedPreferencesUtil.getMechanismsName(this));
                    id_tv_mechanism_name_gtrc1.setText(SharedPreferencesUtil.getMechanismsName(this));

                    // These rows are the same views set from the admission response; whichever
                    // response comes last decides their content.
                    if (!good_num.equals("0")) {
                        id_ll_task_graduation_good_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_good_num_vtg.setText(good_num);
                    } else {
                        id_ll_task_graduation_good_vtg.setVisibility(View.GONE);
                    }
                    if (!lover_num.equals("0")) {
                        id_ll_task_graduation_love_vtg.setVisibility(View.VISIBLE);
                        id_tv_task_graduation_love_num_vtg.setText(lover_num);
                    } else {
                        id_ll_task_graduation_love_vtg.setVisibility(View.GONE);
                    }

                    // An empty task_type leaves hintGtrc unchanged, and Html.fromHtml below is
                    // then given its previous value, which may be null.
                    if (!TextUtils.isEmpty(task_type)) {
                        if (task_type.equals("1")) {
                            // The visibility test uses days for both task types, but the non-"1"
                            // branch shows current_barrier as the number.
                            if (!days.equals("0")) {
                                id_ll_task_graduation_days_vtg.setVisibility(View.VISIBLE);
                                id_tv_task_graduation_days_num_vtg.setText(days);
                                id_tv_task_graduation_days_num_tip.setText("作业天数");
                            } else {
                                id_ll_task_graduation_days_vtg.setVisibility(View.GONE);
                            }
                            // Leading &nbsp; entities indent the paragraph, because Html.fromHtml
                            // collapses ordinary spaces.
                            hintGtrc = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color='#666666'>恭喜您于" + start_time + "-" + graduation + "，在" + SharedPreferencesUtil.getMechanismsName(this) + "举办的</font> "
                                    + "<font color='#E3BF86'>" + task_title + "</font> "
                                    + "<font color='#666666'>课程期间，完成了课程学习及作业，成绩优异，准予结业。</font>";
                        } else {
                            if (!days.equals("0")) {
                                id_ll_task_graduation_days_vtg.setVisibility(View.VISIBLE);
                                id_tv_task_graduation_days_num_vtg.setText(current_barrier);
                                id_tv_task_graduation_days_num_tip.setText("闯关数");
                            } else {
                                id_ll_task_graduation_days_vtg.setVisibility(View.GONE);
                            }
                            // For non-"1" types the sentence names only the graduation date, not a
                            // start-to-graduation range.
                            hintGtrc = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color='#666666'>恭喜您于" + graduation + "，在" + SharedPreferencesUtil.getMechanismsName(this) + "举办的</font> "
                                    + "<font color='#E3BF86'>" + task_title + "</font> "
                                    + "<font color='#666666'>课程期间，完成了课程学习及作业，成绩优异，准予结业。</font>";
                        }
                    }

                    id_tv_task_name_gtrc.setText(task_title);
                    id_tv_nickname_gtrc.setText(nickname);
                    id_tv_content_hint_gtrc.setText(Html.fromHtml(hintGtrc));
                    // The date row of the graduation certificate shows the graduation value, not
                    // start_time.
                    id_tv_start_time_gtrc.setText(graduation);

                    /*下载*/
                    Thread thread = new Thread() {
                        public void run() {
                            super.run();
                            try {
                                //使用sleep()方法,使线程进入休眠
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            new TaskGraduationThread().start();
                        }
                    };
                    thread.start();
                } else {
                    // 名称
                    JSONObject contentObj = dataObj.getJSONObject("jieye_content");
                    JSONObject nameObj = contentObj.getJSONObject("name");
                    int name_status = nameObj.getInt("status");
                    String name_other = nameObj.getString("other");
                    String name_x = nameObj.getString("x");
                    String name_y = nameObj.getString("y");

                    // 编号
                    JSONObject numberObj = contentObj.getJSONObject("number");
                    int number_status = numberObj.getInt("status");
                    String number_other = numberObj.getString("other");
                    String number_x = numberObj.getString("x");
                    String number_y = numberObj.getString("y");
                    String number = numberObj.getString("number");

                    // 二维码
                    JSONObject qrCodeObj = contentObj.getJSONObject("qr_code");
                    int qr_code_status = qrCodeObj.getInt("status");
                    String qr_code_other = qrCodeObj.getString("other");
                    String qr_code_x = qrCodeObj.getString("x");
                    String qr_code_y = qrCodeObj.getString("y");

                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    Display display = Objects.requireNonNull(wm).getDefaultDisplay();
                    display.getMetrics(dm);
                    int screen_height = dm.heightPixels;
                    int screen_width = dm.widthPixels;

                    // 名称
                    if (name_status == 1) {
                        id_tv_name_graduation_edition2.setVisibility(View.VISIBLE);
                        id_tv_name_graduation_edition2.setText(nickname);
                        id_tv_name_graduation_edition2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(name_other));
                        // Same 750 by 1334 scaling: width 720 and x 375 give 720 / 750 × 375 = 360
                        // pixels.
                        int padding_x = (int) (screen_width / 750.0 * Double.parseDouble(name_x));
                        int padding_y = (int) (screen_height / 1334.0 * Double.parseDouble(name_y));
                        id_tv_name_graduation_edition2.setPadding(padding_x, padding_y, 0, 0);
                    } else {
                        id_tv_name_graduation_edition2.setVisibility(View.GONE);
                    }

                    // 编号
                    if (number_status == 1) {
                        id_tv_number_graduation_edition2.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(number_other)) {
                            id_tv_number_graduation_edition2.setText(number);
                        } else {
                            id_tv_number_graduation_edition2.setText(number_other + number);
                        }
                        int padding_x = (int) (screen_width / 750.0 * Double.parseDouble(number_x));
                        int padding_y = (int) (screen_height / 1334.0 * Double.parseDouble(number_y));
                        id_tv_number_graduation_edition2.setPadding(padding_x, padding_y, 0, 0);
                    } else {
                        id_tv_number_graduation_edition2.setVisibility(View.GONE);
                    }

                    // 二维码
                    if (qr_code_status == 1) {
                        // Two completions are now expected: the QR thread below and the template
                        // load.
                        loading_type = 1;
                        id_iv_qr_code_graduation_edition2.setVisibility(View.VISIBLE);
                        // If the admission response has not built the link yet, the field is set
                        // from this response first, because initQrCode reads the field and not the
                        // local value.
                        if (TextUtils.isEmpty(url)) {
                            this.current_barrier = current_barrier;
                            initQrCode();
                        }
                        new Thread(() -> {
                            // Locks on the activity like the threads in initQrCode, so this write
                            // to filePath waits for theirs to finish.
                            synchronized (TaskReceivingCertificateActivity.this) {
                                if (QRCodeUtil.createQRImage(url, Integer.parseInt(qr_code_other), Integer.parseInt(qr_code_other), null, filePath)) {
                                    Bitmap qr = BitmapFactory.decodeFile(filePath);
                                    runOnUiThread(() -> {
                                        id_iv_qr_code_graduation_edition2.setImageBitmap(qr);
                                        int padding_x = (int) (screen_width / 750.0 * Double.parseDouble(qr_code_x));
                                        int padding_y = (int) (screen_height / 1334.0 * Double.parseDouble(qr_code_y));
                                        id_iv_qr_code_graduation_edition2.setPadding(padding_x, padding_y, 0, 0);
                                    });
                                }
                                // Reached whether or not the QR image was created, so a failed QR
                                // creation still counts one completion and the template load can
                                // finish the pair.
                                initLoadingImage();
                            }
                        }).start();
                    } else {
                        loading_type = 0;
                        id_iv_qr_code_graduation_edition2.setVisibility(View.GONE);
                    }

                    Glide.with(this).load(jieye_template).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            initLoadingImage();
                            return false;
                        }
                    }).into(id_iv_image_graduation_edition_bg2);

                }
            } else {
                // graduation_cert other than 1 shows the model grid; its first detail load then
                // produces the snapshot.
                initModelData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion counter for the template forms; reset to 0 in initCertDetail before each detail,
     * and starts at 0 for the template form built from initCertificateData.
     */
    private int num = 0;
    /**
     * Counts one finished load and starts the snapshot when the count exactly equals the expected
     * number: with loading_type 1 the second call triggers it, with 0 the first; later calls do
     * nothing.
     */
    private void initLoadingImage() {
        num = num + 1;
        LogUtils.e("LIJIE_IMAGE", "initLodingImage---" + num);
        if (loading_type == 1) {
            if (num == 2) {
                initThreadImage();
            }
        } else {
            if (num == 1) {
                initThreadImage();
            }
        }
    }

    /**
     * Waits one second so the images just set are drawn, then snapshots the active graduation
     * form.
     */
    private void initThreadImage() {
        /*下载*/
        Thread thread = new Thread() {
            public void run() {
                super.run();
                try {
                    //使用sleep()方法,使线程进入休眠
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                new TaskGraduationThread().start();
            }
        };
        thread.start();
    }

    /**
     * 保存图片
     */
    class FileTaskThread extends Thread {
        /**
         * Saves the snapshot of the open tab under a timestamped name; message 1 is sent only when
         * the save reports success, so a failed save shows no toast.
         */
        public void run() {
            super.run();
            // Any exception from saving is printed and no message is sent.
            try {
                if (mType == 0) {
                    boolean flag = AppUtils.saveBitmap(TaskReceivingCertificateActivity.this, imgABit, "poster" + System.currentTimeMillis() + ".png");
                    if (flag) handler.sendEmptyMessage(1);
                }
                if (mType == 1) {
                    boolean flag = AppUtils.saveBitmap(TaskReceivingCertificateActivity.this, imgGBit, "poster" + System.currentTimeMillis() + ".png");
                    if (flag) handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 截屏
     */
    class TaskAdmissionThread extends Thread {
        /**
         * Draws the admission layout and always sends message 0, even if drawing threw, so the
         * handler may show an empty or earlier bitmap.
         */
        public void run() {
            super.run();
            try {
                imgABit = saveViewBitmap(id_fl_admission_view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 截屏
     */
    class TaskGraduationThread extends Thread {
        /**
         * Picks the same container the tab shows: the fixed layout only for graduation_cert 1 with
         * jieye_style 0, the template layout otherwise.
         */
        public void run() {
            super.run();
            try {
                if (graduation_cert == 1) {
                    if (jieye_style == 0) {
                        /*默认样式*/
                        imgGBit = saveViewBitmap(id_fl_graduation_view);
                    } else {
                        imgGBit = saveViewBitmap(id_fl_graduation_edition2);
                    }
                } else {
                    imgGBit = saveViewBitmap(id_fl_graduation_edition2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent even after an exception, so the dialog is still dismissed.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so messages from the
     * worker threads are handled there and can touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Null checks on the views before setting the bitmap.
                    if (id_iv_image_admission != null)
                        id_iv_image_admission.setImageBitmap(imgABit);
                    break;
                case 1:
                    ToastUtil.showCustomToast(TaskReceivingCertificateActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
                    break;
                case 2:
                    // Message 2 ends the graduation load: it dismisses the dialog and puts imgGBit
                    // into the view that matches the current graduation form.
                    ProgressDialog.getInstance().initDismissSuccess1();
                    if (graduation_cert == 1) {
                        if (jieye_style == 0) {
                            /*默认*/
                            if (id_iv_image_graduation != null)
                                id_iv_image_graduation.setImageBitmap(imgGBit);
                        } else {
                            if (id_iv_image_graduation_edition2 != null)
                                id_iv_image_graduation_edition2.setImageBitmap(imgGBit);
                        }
                    } else {
                        if (id_iv_image_graduation_model != null)
                            id_iv_image_graduation_model.setImageBitmap(imgGBit);
                    }
                    break;
            }
        }
    };

    /**
     * 绘制指定区域
     */
    private Bitmap saveViewBitmap(View view) {
        // Enabling and building the drawing cache renders the view into a bitmap at its current
        // size, or gives null if the view has no size yet.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache(true);
        // The cache bitmap belongs to the view and is recycled just below, so a copy is what
        // survives and is returned.
        Bitmap bitmap1 = duplicateBitmap(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Turning the cache off again lets later content changes draw normally instead of reusing
        // the old cache.
        view.setDrawingCacheEnabled(false);
        return bitmap1;
    }

    /**
     * 复制Bitmap对象
     *
     * @param input 需要进行复制的Bitmap对象
     */
    public static Bitmap duplicateBitmap(Bitmap input) {
        // A null input, such as a view with no drawing cache, gives null, which callers store as
        // the snapshot.
        if (input == null)
            return null;
        else {
            int width = input.getWidth();
            int height = input.getHeight();
            // Always copies into ARGB_8888 at the input's size, whatever the input's own config.
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (output != null) {
                Canvas canvas = new Canvas(output);
                Rect sourceRec = new Rect(0, 0, width, height);
                Rect targetRect = new Rect(0, 0, width, height);
                // Source and target rectangles cover the full size, so the copy is one to one with
                // no scaling.
                canvas.drawBitmap(input, sourceRec, targetRect, null);
                return output;
            } else
                return null;
        }
    }
}
