/*
 * Shows a month-grid calendar for one homework task and lets the user pick a day, which is posted
 * on the event bus before the screen closes. The intent supplies the task id, an optional starting
 * date and permission flags. initCalendar then fetches the task's calendar from the server, shifts
 * its second-based timestamps into the device time zone, and fills mDatas with the selectable
 * days. Months change through the arrow buttons (onClick) or a horizontal fling (onGestureListener
 * into doResult), and each change moves mDate by one month and rebuilds the adapter from mDatas.
 * The arrow listeners and the left_type/right_type strings are switched together so navigation
 * stops at the task's first and last months.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.event.TaskDateToStampEvent;
import com.galvotia.util.view.calendar.adapter.HomeworkCalendarAdapter;
import com.galvotia.util.view.calendar.bean.DateEntity;
import com.galvotia.util.view.calendar.utils.DataUtils;
import com.galvotia.util.view.calendar.view.GridViewForScrollView;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.galvotia.util.view.calendar.utils.DataUtils.formatDate;
import static com.galvotia.util.view.calendar.utils.DataUtils.getSomeMonthDay;

public class HomeworkCalendarActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_gv_homeword_calender)
    GridViewForScrollView id_gv_homeword_calender;
    @BindView(R.id.id_tv_top_time)
    TextView id_tv_top_time;
    @BindView(R.id.view_load_homework)
    View view_load_homework;
    @BindView(R.id.id_tv_not_paid_hc)
    TextView id_tv_not_paid_hc;
    @BindView(R.id.id_tv_submit_hc)
    TextView id_tv_submit_hc;
    @BindView(R.id.id_tv_interval_hc)
    TextView id_tv_interval_hc;
    @BindView(R.id.id_tv_time_interval_hc)
    TextView id_tv_time_interval_hc;
    @BindView(R.id.id_iv_last_month)
    ImageView id_iv_last_month;
    @BindView(R.id.id_iv_next_month)
    ImageView id_iv_next_month;
    private HomeworkCalendarAdapter mAdapter;
    private GestureDetector gestureDetector;
    /**
     * Date of the shown month as yyyy-MM-dd. It starts from the intent or today, moves by one
     * month per navigation step, and becomes the picked day when a cell is tapped.
     */
    public String mDate;
    private int mAllow;
    private int is_teacher;
    private int relevance_task_allow;
    private String task_id;
    private String start_time;
    private String end_time;
    /**
     * Selectable days built from the server reply. It stays null until a reply arrives, and
     * onClick and doResult return early while it is null.
     */
    private ArrayList<DateEntity> mDatas;
    /**
     * Seconds subtracted from every server timestamp to show it in local time, and added back when
     * a chosen day is posted.
     */
    private int diff;
    /**
     * Action codes for doResult: RIGHT moves back one month (a rightward fling) and LEFT moves
     * forward one.
     */
    final int RIGHT = 0;
    final int LEFT = 1;
    /**
     * Fling gates: a forward fling runs only while left_type is "123", and a backward fling only
     * while right_type is "321". Each is set to "no" when the shown month reaches the end or start
     * month.
     */
    private String left_type = "123";
    private String right_type = "321";

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_calender;
    }

    @OnClick({R.id.id_ib_back_hc})
    public void initBack() {
        onBackPressed();
    }

    /**
     * Absent int extras default to 0, which counts as not allowed in the early-day checks of
     * initCalendar.
     */
    private void initIntent() {
        Intent intent = getIntent();
        task_id = intent.getStringExtra("task_id");
        mDate = intent.getStringExtra("date");
        is_teacher = intent.getIntExtra("is_teacher", 0);
        mAllow = intent.getIntExtra("mAllow", 0);
        relevance_task_allow = intent.getIntExtra("relevance_task_allow", 0);
    }

    @Override
    public void initView() {
        id_gv_homeword_calender.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gestureDetector = new GestureDetector(this, onGestureListener);
        id_iv_last_month.setOnClickListener(this);
        id_iv_next_month.setOnClickListener(this);
        // initIntent must run before initDatas and initCalendar, which read mDate and task_id.
        initIntent();
        initDatas();
        initCalendar();
    }

    private void initDatas() {
        // Without a date extra, the calendar opens on today's month.
        if (TextUtils.isEmpty(mDate)) {
            mDate = DataUtils.getCurrDate("yyyy-MM-dd");
        }
        mAdapter = new HomeworkCalendarAdapter(this);
        id_tv_top_time.setText(DataUtils.formatDate(mDate, "yyyy-MM"));

        // Grid touches go to the gesture detector so a horizontal fling can change the month, and
        // its result decides whether the touch counts as consumed.
        id_gv_homeword_calender.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        id_gv_homeword_calender.setOnItemClickListener((parent, view, position, id) -> {
            // Only cells whose entity has a non-empty type can be picked; taps on other cells are
            // ignored.
            if (!TextUtils.isEmpty(mAdapter.getItem(position).type)) {
                mAdapter.setSelectedPosition(position);
                id_tv_top_time.setText(DataUtils.formatDate(mAdapter.getItem(position).date, "yyyy-MM"));
                mDate = mAdapter.getItem(position).date;
                // time holds the locally shifted seconds, so diff is added back to post a
                // server-based stamp: a stored 100000 with diff -21600 is posted as 78400.
                EventBus.getDefault().post(new TaskDateToStampEvent(mDate, String.valueOf(Integer.parseInt(mAdapter.getItem(position).time) + diff)));
                onBackPressed();
            }
        });
    }

    /**
     * Requests the task's calendar with an empty parameter map, no cookies, no cache and the app's
     * common headers, then fills the summary views, mDatas and the grid from the reply.
     */
    private void initCalendar() {
        HashMap<String, Object> map = new HashMap<>();
        new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build()
                .get("/v1/ucentor/tasks/calendar/" + task_id, map, new BaseSubscriber<ResponseBody>(this) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  作业日历---onError" + e);
                        // The loading view is hidden even on failure. The null check covers views
                        // already cleared by unbind.
                        if (view_load_homework != null) {
                            view_load_homework.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body as text in the platform default charset.
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  作业日历---onNext" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            mDatas = new ArrayList<>();
                            // A null view means the bindings were cleared, so the rest of the
                            // reply is dropped.
                            if (view_load_homework == null) {
                                return;
                            }
                            view_load_homework.setVisibility(View.GONE);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray range = data.optJSONArray("range");
                            // Server timestamps are based on UTC+8; shift them into the local time zone
                            int t = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
                            // The offset is counted in whole hours and turned into seconds. On a
                            // UTC+2 device t is 2 and diff is -21600, so subtracting diff adds six
                            // hours to each stamp. On a UTC+8 device diff is 0.
                            diff = (t - 8) * 3600;
                            // start_time and end_time keep only the day as yyyy-MM-dd. They later
                            // bound month navigation and reach the adapter through initEndTime.
                            start_time = stampToDate(data.getLong("start_time") - diff, "yyyy-MM-dd");
                            end_time = stampToDate(data.getLong("end_time") - diff, "yyyy-MM-dd");
                            String not_paid = data.getString("not_paid");
                            String submit = data.getString("submit");
                            String interval = data.getString("interval");
                            int advance_allow = data.getInt("advance_allow");
                            id_tv_not_paid_hc.setText(not_paid);
                            id_tv_submit_hc.setText(submit);
                            id_tv_interval_hc.setText(interval);
                            // Shows the range as yyyy.MM.dd-yyyy.MM.dd, followed by the day count
                            // from interval in parentheses.
                            id_tv_time_interval_hc.setText(stampToDate(data.getLong("start_time") - diff, "yyyy.MM.dd") + "-"
                                    + stampToDate(data.getLong("end_time") - diff, "yyyy.MM.dd") + "（共" + interval + "天）");
                            // With a missing or empty range nothing below runs, so the adapter is
                            // never attached and the grid stays empty.
                            if (range != null && range.length() > 0) {
                                for (int i = 0; i < range.length(); i++) {
                                    JSONObject object = range.getJSONObject(i);
                                    DateEntity dateEntity = new DateEntity();
                                    // Each entity keeps the shifted stamp twice: as a formatted
                                    // day and as raw seconds in time, which the item click parses
                                    // back.
                                    dateEntity.date = stampToDate(object.getLong("time") - diff, "yyyy-MM-dd");
                                    dateEntity.type = object.getString("type");
                                    dateEntity.time = object.getLong("time") - diff + "";
                                    mDatas.add(dateEntity);
                                }

                                // getString returns the array's text, so an empty early array
                                // reads as "[]" and is skipped.
                                if (!data.getString("early").equals("[]")) {
                                    JSONArray jsonArray = data.getJSONArray("early");

                                    // Early days are added when advance_allow is 1 and the user is
                                    // a teacher or both mAllow and relevance_task_allow are 1,
                                    // when it is 2 only for a teacher, and when it is 3 for
                                    // everyone. Other values add none. Early days are appended
                                    // after the range days.
                                    if (advance_allow == 1) {
                                        if (is_teacher == 1 || (mAllow == 1 && relevance_task_allow == 1)) {
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject object = jsonArray.getJSONObject(j);
                                                DateEntity dateEntity = new DateEntity();
                                                dateEntity.date = stampToDate(object.getLong("time") - diff, "yyyy-MM-dd");
                                                dateEntity.type = object.getString("type");
                                                dateEntity.time = object.getLong("time") - diff + "";
                                                mDatas.add(dateEntity);
                                            }
                                        }
                                    }

                                    if (advance_allow == 2 && is_teacher == 1) {
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject object = jsonArray.getJSONObject(j);
                                            DateEntity dateEntity = new DateEntity();
                                            dateEntity.date = stampToDate(object.getLong("time") - diff, "yyyy-MM-dd");
                                            dateEntity.type = object.getString("type");
                                            dateEntity.time = object.getLong("time") - diff + "";
                                            mDatas.add(dateEntity);
                                        }
                                    }

                                    if (advance_allow == 3) {
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject object = jsonArray.getJSONObject(j);
                                            DateEntity dateEntity = new DateEntity();
                                            dateEntity.date = stampToDate(object.getLong("time") - diff, "yyyy-MM-dd");
                                            dateEntity.type = object.getString("type");
                                            dateEntity.time = object.getLong("time") - diff + "";
                                            mDatas.add(dateEntity);
                                        }
                                    }
                                }
                                // Builds the cells for mDate's month from every collected day and
                                // passes the start and end bounds before the adapter is attached
                                // to the grid.
                                mAdapter.setData(DataUtils.getMonth(mDate, mDatas));
                                mAdapter.initEndTime(end_time, start_time);
                                id_gv_homeword_calender.setAdapter(mAdapter);
                                mAdapter.setDateString(mDate);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns a horizontal fling of more than 100 pixels into a month change: rightward goes back
     * and leftward goes forward. Before moving, it checks whether the target month equals the
     * start or end month. If it does, it sets that gate to "no" and clears that arrow's listener,
     * so neither a further fling nor the arrow can pass the bound.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            float x = e2.getX() - e1.getX();
            if (x > 100) {
                if (right_type.equals("321")) {
                    // The target is mDate minus one month, computed before doResult moves mDate.
                    // If mDate lies in the month after the start month, the target equals the
                    // start month, so this step is taken and further backward steps are blocked.
                    String lastMonth = formatDate(getSomeMonthDay(mDate, -1), "yyyy-MM");
                    String startTime = formatDate(start_time, "yyyy-MM");
                    if (lastMonth.equals(startTime)) {
                        right_type = "no";
                        left_type = "123";
                        id_iv_last_month.setOnClickListener(null);
                        // Reaching the start month keeps forward navigation open by restoring the
                        // next arrow's listener.
                        id_iv_next_month.setOnClickListener(HomeworkCalendarActivity.this);
                    } else {
                        id_iv_last_month.setOnClickListener(HomeworkCalendarActivity.this);
                        id_iv_next_month.setOnClickListener(HomeworkCalendarActivity.this);
                        right_type = "321";
                        left_type = "123";
                    }
                    doResult(RIGHT);
                }
            } else if (x < -100) {
                if (left_type.equals("123")) {
                    String nextMonth = formatDate(DataUtils.getSomeMonthDay(mDate, +1), "yyyy-MM");
                    String endTime = formatDate(end_time, "yyyy-MM");
                    if (nextMonth.equals(endTime)) {
                        left_type = "no";
                        right_type = "321";
                        id_iv_next_month.setOnClickListener(null);
                        id_iv_last_month.setOnClickListener(HomeworkCalendarActivity.this);
                    } else {
                        id_iv_last_month.setOnClickListener(HomeworkCalendarActivity.this);
                        id_iv_next_month.setOnClickListener(HomeworkCalendarActivity.this);
                        right_type = "321";
                        left_type = "123";
                    }
                    doResult(LEFT);
                }
            }
            // The fling is reported as handled even when it is too short or blocked by a gate.
            return true;
        }
    };

    /**
     * Handles the two arrows. It moves mDate first and then compares the new month with the bound,
     * so an arrow that reaches the start or end month loses its listener until the other direction
     * is taken. Clicks are ignored until server data has arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_last_month:
                if (mDatas == null) {
                    return;
                }
                mDate = DataUtils.getSomeMonthDay(mDate, -1);
                String lastMonth = formatDate(mDate, "yyyy-MM");
                String startTime = formatDate(start_time, "yyyy-MM");
                if (lastMonth.equals(startTime)) {
                    right_type = "no";
                    left_type = "123";
                    id_iv_last_month.setOnClickListener(null);
                    id_iv_next_month.setOnClickListener(this);
                } else {
                    id_iv_last_month.setOnClickListener(this);
                    id_iv_next_month.setOnClickListener(this);
                    right_type = "321";
                    left_type = "123";
                }
                mAdapter.setData(DataUtils.getMonth(mDate, mDatas));
                mAdapter.initEndTime(end_time, start_time);
                mAdapter.setDateString(mDate);
                // Passes -1 so no cell stays selected after the grid changes month.
                mAdapter.setSelectedPosition(-1);
                id_tv_top_time.setText(formatDate(mDate, "yyyy-MM"));
                // Fading in from the left matches moving back a month, and the next-month branch
                // uses FadeInRight.
                YoYo.with(Techniques.FadeInLeft).duration(700).playOn(id_gv_homeword_calender);
                break;
            case R.id.id_iv_next_month:
                if (mDatas == null) {
                    return;
                }
                mDate = DataUtils.getSomeMonthDay(mDate, +1);
                String nextMonth = formatDate(mDate, "yyyy-MM");
                String endTime = formatDate(end_time, "yyyy-MM");
                if (nextMonth.equals(endTime)) {
                    left_type = "no";
                    right_type = "321";
                    id_iv_next_month.setOnClickListener(null);
                    id_iv_last_month.setOnClickListener(this);
                } else {
                    id_iv_last_month.setOnClickListener(this);
                    id_iv_next_month.setOnClickListener(this);
                    right_type = "321";
                    left_type = "123";
                }
                mAdapter.setData(DataUtils.getMonth(mDate, mDatas));
                mAdapter.initEndTime(end_time, start_time);
                mAdapter.setDateString(mDate);
                mAdapter.setSelectedPosition(-1);
                id_tv_top_time.setText(formatDate(mDate, "yyyy-MM"));
                YoYo.with(Techniques.FadeInRight).duration(700).playOn(id_gv_homeword_calender);
                break;
            default:
                break;
        }
    }

    /**
     * Moves mDate one month back (RIGHT) or forward (LEFT) and rebuilds the grid the same way the
     * arrow handlers do. It leaves the gates alone because onFling sets them before calling it. It
     * does nothing before data arrives, and other action codes are ignored.
     */
    public void doResult(int action) {
        if (mDatas == null) {
            return;
        }
        switch (action) {
            case RIGHT:
                mDate = DataUtils.getSomeMonthDay(mDate, -1);
                mAdapter.setData(DataUtils.getMonth(mDate, mDatas));
                mAdapter.initEndTime(end_time, start_time);
                mAdapter.setDateString(mDate);
                mAdapter.setSelectedPosition(-1);
                id_tv_top_time.setText(formatDate(mDate, "yyyy-MM"));
                YoYo.with(Techniques.FadeInLeft).duration(700).playOn(id_gv_homeword_calender);
                break;
            case LEFT:
                mDate = DataUtils.getSomeMonthDay(mDate, +1);
                mAdapter.setData(DataUtils.getMonth(mDate, mDatas));
                mAdapter.initEndTime(end_time, start_time);
                mAdapter.setDateString(mDate);
                mAdapter.setSelectedPosition(-1);
                id_tv_top_time.setText(formatDate(mDate, "yyyy-MM"));
                YoYo.with(Techniques.FadeInRight).duration(700).playOn(id_gv_homeword_calender);
                break;
            default:
                break;
        }
    }

    /**
     * Formats a Unix stamp given in seconds with the given pattern, in the device's default time
     * zone and locale. It multiplies by 1000L to get milliseconds.
     */
    public static String stampToDate(long timestamp, String format) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timestamp * 1000L));
    }
}
