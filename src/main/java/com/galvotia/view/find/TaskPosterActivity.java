/*
 * Shows a task poster screen. It reads task identifiers from the launching intent, fetches the
 * poster data for the stored mechanism and task, and fills one of two poster layouts, chosen by
 * the server's poster_type. Both layouts build a share URL, draw it as a QR code on a worker
 * thread and show it on the UI thread. A horizontal image list switches the poster background. The
 * generate button passes the selected image, the parsed poster and the quote text to the details
 * screen.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.adapter.TaskPosterAdapter;
import com.galvotia.view.find.bean.TaskPoster;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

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

public class TaskPosterActivity extends BaseActivity {
    private int current;// 当前页 或 过关页
    /**
     * Starts as the intent value, but initPosterDisplayData replaces it with the server's
     * task_type when the user has progress, so later share URLs and the "type" extra use the
     * server value.
     */
    private int task_type;// 1为场景任务详情页进入 2为过关任务详情页进入

    @BindView(R.id.id_fl_poster_punch_nodisplay)
    FrameLayout id_fl_poster_punch_nodisplay;
    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;
    @BindView(R.id.id_riv_mechanism_logo_nd)
    RoundImageView id_riv_mechanism_logo_nd;
    @BindView(R.id.id_tv_mechanism_name_nd)
    TextView id_tv_mechanism_name_nd;
    @BindView(R.id.id_iv_qrcode_nd)
    ImageView id_iv_qrcode_nd;
    @BindView(R.id.id_tv_tips_one_poster)
    TextView id_tv_tips_one_poster;
    @BindView(R.id.id_tv_task_days_tp)
    TextView id_tv_task_days_tp;
    /**
     * Not bound with BindView; initView looks it up by hand instead.
     */
    private TextView id_tv_rank_tp;
    @BindView(R.id.id_tv_tips_two_poster)
    TextView id_tv_tips_two_poster;
    @BindView(R.id.id_tv_task_time_tp)
    TextView id_tv_task_time_tp;

    @BindView(R.id.id_fl_poster_punch_display)
    FrameLayout id_fl_poster_punch_display;
    @BindView(R.id.id_riv_user_logo_tp)
    RoundImageView id_riv_user_logo_tp;
    @BindView(R.id.id_iv_poster_image_tp)
    ImageView id_iv_poster_image_tp;
    @BindView(R.id.id_tv_task_name_tp)
    TextView id_tv_task_name_tp;
    @BindView(R.id.id_riv_mechanism_logo_tp)
    RoundImageView id_riv_mechanism_logo_tp;
    @BindView(R.id.id_tv_mechanism_name_tp)
    TextView id_tv_mechanism_name_tp;
    @BindView(R.id.id_tv_day_tp)
    TextView id_tv_day_tp;
    @BindView(R.id.id_tv_month_tp)
    TextView id_tv_month_tp;
    @BindView(R.id.id_iv_qrcode_tp)
    ImageView id_iv_qrcode_tp;
    @BindView(R.id.id_tv_year_tp)
    TextView id_tv_year_tp;
    @BindView(R.id.id_ll_task_days_tp)
    LinearLayout id_ll_task_days_tp;
    @BindView(R.id.id_ll_task_time_tp)
    LinearLayout id_ll_task_time_tp;
    @BindView(R.id.id_tv_task_nothing_hint_tp)
    TextView id_tv_task_nothing_hint_tp;
    @BindView(R.id.id_rv_poster_tp)
    RecyclerView id_rv_poster_tp;
    @BindView(R.id.id_tv_task_user_num_tp)
    TextView id_tv_task_user_num_tp;
    @BindView(R.id.id_ll_click_text)
    LinearLayout id_ll_click_text;
    @BindView(R.id.id_ll_generate_posters_tp)
    LinearLayout id_ll_generate_posters_tp;
    @BindView(R.id.id_ll_task_yesing_hint_tp)
    LinearLayout id_ll_task_yesing_hint_tp;
    @BindView(R.id.id_ll_task_rank_tp)
    LinearLayout id_ll_task_rank_tp;
    @BindView(R.id.id_tv_tips_three_poster)
    TextView id_tv_tips_three_poster;
    @BindView(R.id.id_et_golden_sentence_tp)
    EditText id_et_golden_sentence_tp;

    /**
     * Share link that each layout encodes into its QR code; it is assigned before the QR thread
     * starts.
     */
    private String url;
    private String timestamp;
    private String task_id;
    private String task_group_id;
    /**
     * Image URL currently chosen for the poster. It starts as the first image and changes on list
     * taps; the generate button requires it to be non-empty.
     */
    private String mImages;
    private TaskPoster mTaskPoster;
    /**
     * One entry per server image, each carrying only an image URL, in response order.
     */
    private List<TaskPoster> mDatas;
    private TaskPosterAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_poster;
    }

    @Override
    public void initView() {
        // This lookup runs before initIntent starts the request, so the view exists by the time
        // the response fills it.
        id_tv_rank_tp = findViewById(R.id.id_tv_rank_tp);
        AppUtils.getAuthMember(this, "share_url");

        initIntent();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lays the image picker out as a horizontal strip.
        id_rv_poster_tp.setLayoutManager(linearLayoutManager);
    }

    private void initIntent() {
        Intent intent = getIntent();
        task_id = intent.getStringExtra("task_id");
        timestamp = intent.getStringExtra("timestamp");
        task_group_id = intent.getStringExtra("task_group_id");

        // Missing extras default to current 0 and task_type 1, which is the scene-task share URL
        // form.
        current = intent.getIntExtra("current", 0);
        task_type = intent.getIntExtra("task_type", 1);

        initTaskPoster();
    }

    private void initTaskPoster() {
        Map<String, String> data = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(data)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(true)//开启debug会显示日志
                .build();

        // The path is built from the mechanism id in shared preferences and task_id. The data map
        // stays empty, so no parameters are added. On error the code only logs, so no layout is
        // shown.
        novate.get("/v1/ucentor/tasks/poster/" + SharedPreferencesUtil.getMechanismId(this) + "/" + task_id, data, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  作业海报 ---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  作业海报---onNext" + json);
                    JSONObject obj = new JSONObject(json);
                    JSONObject json_data = obj.getJSONObject("data");

                    mTaskPoster = new TaskPoster();
                    // getString and getInt throw JSONException when a key is missing or has the
                    // wrong type. That exception is caught at the end, so one bad required field
                    // stops parsing before any view is filled.
                    mTaskPoster.setShop_name(json_data.getString("shop_name"));
                    mTaskPoster.setShop_logo(json_data.getString("shop_logo"));
                    mTaskPoster.setUser_name(json_data.getString("user_name"));
                    mTaskPoster.setUser_logo(json_data.getString("user_logo"));
                    mTaskPoster.setTask_title(json_data.getString("task_title"));
                    mTaskPoster.setTask_type(json_data.getInt("task_type"));

                    JSONObject task_info = json_data.getJSONObject("task_info");
                    mTaskPoster.setTask_user_num(task_info.getInt("task_user_num"));
                    mTaskPoster.setTask_my_num(task_info.getInt("task_my_num"));
                    mTaskPoster.setTask_rank(task_info.getInt("task_rank"));
                    mTaskPoster.setTask_time(task_info.getString("task_time"));
                    mTaskPoster.setPoster_type(task_info.getInt("poster_type"));

                    JSONObject json_time = json_data.getJSONObject("time");
                    mTaskPoster.setYear(json_time.getString("year"));
                    mTaskPoster.setMonth(json_time.getString("month"));
                    mTaskPoster.setDay(json_time.getString("day"));

                    // optJSONArray returns null when the key is absent or is not an array, so
                    // images are optional while the fields above are required.
                    JSONArray images = json_data.optJSONArray("images");
                    mDatas = new ArrayList<>();
                    if (images != null && images.length() > 0) {
                        for (int i = 0; i < images.length(); i++) {
                            JSONObject jo = images.getJSONObject(i);
                            TaskPoster taskPoster = new TaskPoster();
                            taskPoster.setImages(jo.getString("images"));
                            mDatas.add(taskPoster);
                        }

                        // The adapter and its click listener exist only when at least one image
                        // came back; initPosterClick relies on mAdapter being set.
                        mAdapter = new TaskPosterAdapter(TaskPosterActivity.this, mDatas);
                        mAdapter.notifyDataSetChanged();
                        id_rv_poster_tp.setAdapter(mAdapter);

                        initPosterClick();
                    }

                    // Types 1 and 3 use the full layout with the editable quote and its click-text
                    // row. Type 2 uses the shop-only layout and hides that row. Any other value
                    // fills neither layout.
                    int poster_type = mTaskPoster.getPoster_type();
                    if (poster_type == 1 || poster_type == 3) {
                        initPosterDisplayData();
                        id_ll_click_text.setVisibility(View.VISIBLE);
                    } else if (poster_type == 2) {
                        initPosterData();

                        id_ll_click_text.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initPosterData() {
        id_ll_generate_posters_tp.setVisibility(View.VISIBLE);
        id_fl_poster_punch_nodisplay.setVisibility(View.VISIBLE);

        String shop_logo = mTaskPoster.getShop_logo();
        String shop_name = mTaskPoster.getShop_name();
        String task_title = mTaskPoster.getTask_title();

        // If "images" is absent or empty, mDatas is empty and mImages stays null, so no poster
        // image is shown and the generate button does nothing.
        mImages = mDatas.isEmpty() ? null : mDatas.get(0).getImages();

        Glide.with(this)
                .load(mImages)
                .into(id_iv_poster_image_nd);

        Glide.with(this)
                .load(shop_logo)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(22, 22))
                .into(id_riv_mechanism_logo_nd);

        id_tv_mechanism_name_nd.setText(shop_name);

        // Here task_type is still the intent value, because only initPosterDisplayData overwrites
        // it. For example, an intent with task_type 2 and current 3 gives a through/index link
        // with through_num=3.
        if (task_type == 1) {
            //场景任务分享 url
            url = AppUtils.getShareHomePage(TaskPosterActivity.this, "task/index?view_time=" + timestamp + "&task_id=" + task_id + "&task_group_id=" + task_group_id + "&group_id=", "&share_id=");
        } else {
            //过关任务分享 url
            url = AppUtils.getShareHomePage(TaskPosterActivity.this, "through/index?task_id=" + task_id + "&through_num=" + current + "&group_id=", "&share_id=");
        }

        // The current time in milliseconds goes into the file name, so each call writes a new QR
        // file instead of reusing one.
        String filePath = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        // The QR image is built off the main thread. On success the saved file is decoded and set
        // through runOnUiThread, because views may only be touched there. On failure the QR view
        // is left unchanged.
        new Thread(() -> {
            boolean success = QRCodeUtil.createQRImage(url, 480, 480, null, filePath);
            if (success) {
                runOnUiThread(() -> id_iv_qrcode_nd.setImageBitmap(BitmapFactory.decodeFile(filePath)));
            }
        }).start();

        AppUtils.initRequestLog(this, task_title + "的海报");
    }

    private void initPosterDisplayData() {
        id_ll_generate_posters_tp.setVisibility(View.VISIBLE);
        id_fl_poster_punch_display.setVisibility(View.VISIBLE);

        String user_logo = mTaskPoster.getUser_logo();
        String user_name = mTaskPoster.getUser_name();
        String task_title = mTaskPoster.getTask_title();
        String shop_logo = mTaskPoster.getShop_logo();
        String shop_name = mTaskPoster.getShop_name();

        // Same first-image default as the type 2 path. A later tap in the list replaces it.
        mImages = mDatas.isEmpty() ? null : mDatas.get(0).getImages();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "stsongti_regular.ttf");
        //使用typeface
        id_et_golden_sentence_tp.setTypeface(typeface);
        // Fills the quote box with a default sentence. The user can edit it, and the generate
        // button sends whatever text it holds then.
        id_et_golden_sentence_tp.setText("如果你的面前有阴影\n那是因为你的\n背后有阳光");

        Glide.with(this)
                .load(mImages)
                .into(id_iv_poster_image_tp);

        Glide.with(this)
                .load(user_logo)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(56, 56))
                .into(id_riv_user_logo_tp);

        Glide.with(this)
                .load(shop_logo)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(22, 22))
                .into(id_riv_mechanism_logo_tp);

        id_tv_task_name_tp.setText("「" + task_title + "」");
        id_tv_mechanism_name_tp.setText(shop_name);

        String year = mTaskPoster.getYear();
        String month = mTaskPoster.getMonth();
        String day = mTaskPoster.getDay();

        int task_user_num = mTaskPoster.getTask_user_num();
        int task_my_num = mTaskPoster.getTask_my_num();
        int task_rank = mTaskPoster.getTask_rank();
        String task_time = mTaskPoster.getTask_time();

        // With zero completed check-ins only the empty hint shows. The stats, rank and time rows
        // are skipped, and task_type keeps its intent value.
        if (task_my_num == 0) {
            id_tv_task_nothing_hint_tp.setVisibility(View.VISIBLE);
            id_ll_task_yesing_hint_tp.setVisibility(View.GONE);
        } else {
            id_tv_task_nothing_hint_tp.setVisibility(View.GONE);
            id_ll_task_yesing_hint_tp.setVisibility(View.VISIBLE);

            // Replaces the field with the server's task type. This changes the suffix and labels
            // below, the share URL built later in this method, and the "type" extra sent to the
            // details screen.
            task_type = mTaskPoster.getTask_type();// 1 场景任务 2 过关任务
            if (task_type == 1) {
                // Type 1 labels the count in days and type 2 in levels. For example, task_my_num 5
                // shows "5天" or "5关".
                id_tv_task_days_tp.setText(task_my_num + "天");
                id_tv_tips_one_poster.setText("已经坚持");
                id_tv_tips_two_poster.setText("今日打卡");
                id_tv_tips_three_poster.setText("今日排名");
            } else {
                id_tv_task_days_tp.setText(task_my_num + "关");
                id_tv_tips_one_poster.setText("已经闯过");
                id_tv_tips_two_poster.setText("过关时间");
                id_tv_tips_three_poster.setText("本关排名");
            }

            LogUtils.e("LIJIE", "task_rank---" + task_rank);
            // A rank of 0 hides the rank row. Any other rank, such as 3, shows "3".
            if (task_rank == 0) {
                id_ll_task_rank_tp.setVisibility(View.GONE);
            } else {
                id_ll_task_rank_tp.setVisibility(View.VISIBLE);
                id_tv_rank_tp.setText(task_rank + "");
            }


            // task_time arrives as a string, so the "0" sentinel is compared as text. Any other
            // value is shown as it is.
            if (task_time.equals("0")) {
                id_ll_task_time_tp.setVisibility(View.GONE);
            } else {
                id_ll_task_time_tp.setVisibility(View.VISIBLE);
                id_tv_task_time_tp.setText(task_time);
            }
        }

        // This runs whether or not the user has progress. The participant count shows only above
        // 200, so 200 is hidden and 201 is shown.
        if (task_user_num > 200) {
            id_tv_task_user_num_tp.setVisibility(View.VISIBLE);
            id_tv_task_user_num_tp.setText("参与人数：" + task_user_num);
        } else {
            id_tv_task_user_num_tp.setVisibility(View.GONE);
        }

        id_tv_year_tp.setText(year);
        id_tv_day_tp.setText(day);
        id_tv_month_tp.setText(month);

        // Unlike initPosterData, task_type may hold the server value here if the progress branch
        // above ran.
        if (task_type == 1) {
            //场景任务分享 url
            url = AppUtils.getShareHomePage(TaskPosterActivity.this, "task/index?view_time=" + timestamp + "&task_id=" + task_id + "&task_group_id=" + task_group_id + "&group_id=", "&share_id=");
        } else {
            //过关任务分享 url
            url = AppUtils.getShareHomePage(TaskPosterActivity.this, "through/index?task_id=" + task_id + "&through_num=" + current + "&group_id=", "&share_id=");
        }

        String filePath = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(() -> {
            boolean success = QRCodeUtil.createQRImage(url, 480, 480, null, filePath);
            if (success) {
                runOnUiThread(() -> {
                    // The view is checked for null before use, because the callback may run after
                    // the view binding is gone.
                    if(id_iv_qrcode_tp != null){
                        id_iv_qrcode_tp.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    }
                });
            }
        }).start();

        AppUtils.initRequestLog(this, task_title + "的海报");
    }

    private void initPosterClick() {
        mAdapter.setOnItemClickLitener((view, position) -> {
            // The tapped position is passed to the adapter and the whole list is refreshed so the
            // selection change is drawn at once.
            mAdapter.clearSelection(position);
            mAdapter.notifyDataSetChanged();// 即时刷新数据

            // Updates the shared selection so the generate button sends the tapped image, not the
            // first one.
            mImages = mDatas.get(position).getImages();

            // The target view follows the poster type, matching the layout chosen after parsing.
            // Both targets load at a fixed size of 420 by 747 with no disk cache.
            if (mTaskPoster.getPoster_type() == 1 || mTaskPoster.getPoster_type() == 3) {
                Glide.with(this)
                        .load(mImages)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(420, 747))
                        .into(id_iv_poster_image_tp);
            } else if (mTaskPoster.getPoster_type() == 2) {
                Glide.with(this)
                        .load(mImages)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(420, 747))
                        .into(id_iv_poster_image_nd);
            }
        });
    }

    @OnClick({R.id.id_ll_back})
    public void initBack() {
        onBackPressed();
    }

    @OnClick({R.id.id_ll_generate_posters_tp})
    public void initGeneratePosters() {
        // Does nothing when no image was ever chosen, for example when the response had no images
        // or parsing failed.
        if (TextUtils.isEmpty(mImages)) return;

        // For type 2 this reads the quote box even though this code never set its text on that
        // path.
        String golden_sentence = id_et_golden_sentence_tp.getText().toString();

        Intent intent = new Intent(this, TaskPosterDetailsActivity.class);// 海报详情
        intent.putExtra("task_id", task_id);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("task_group_id", task_group_id);
        intent.putExtra("golden_sentence", golden_sentence);
        intent.putExtra("images", mImages);
        // Passes the whole parsed poster object, so the details screen gets the shop, user, stats
        // and date fields without a second request.
        intent.putExtra("TaskPoster", mTaskPoster);
        // Sent under the key "type", not "task_type", and it may be the server value rather than
        // the intent value.
        intent.putExtra("type", task_type);
        // Forwards the page or level number as received from the intent.
        intent.putExtra("current", current);// 当前页 做过关对应页
        startActivity(intent);
    }
}
