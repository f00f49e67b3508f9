/*
 * Builds a bottom-anchored dialog from one activity's JSON where the user picks a period and a
 * class type, tracks that pick and its capacity, then hands off to the purchase screen. builder()
 * parses the JSON into period entries and class entries and fills two RecyclerView lists. It
 * preselects any list that holds exactly one entry. The adapters' click listeners rewrite the
 * shared selection fields (period id, stage, time text, class id, prices, capacity counts) and
 * re-run the same display helpers. Tapping the participate button validates the pick, closes the
 * dialog, and chains a join-permission POST into an available-quantity GET whose success starts
 * EventsPurchaseActivity. builder() must run before show(), dismiss() or the setters, because only
 * builder() creates the Dialog.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.EventsPurchaseActivity;
import com.galvotia.view.find.adapter.EventsAllClassAdapter;
import com.galvotia.view.find.adapter.EventsAllTimeAdapter;
import com.galvotia.view.find.adapter.GiveCouponAdapter;
import com.galvotia.view.find.bean.EventStageClass;
import com.galvotia.view.find.bean.EventsAllTime;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.find.bean.TeacherEvents;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动期数与类型选择弹窗
 */
public class ActivityPeriodsClassDialog implements View.OnClickListener {

    /**
     * Created only at the end of builder(). Until then it is null, so setCancelable,
     * setCanceledOnTouchOutside, show, dismiss and isShowing all depend on builder() having run.
     */
    private Dialog dialog;
    private TextView id_tv_quota_ehd;
    private RecyclerView id_rv_all_time;
    private TextView id_tv_class_ehd;
    private RecyclerView id_rv_all_class;
    private TextView id_tv_see_details, id_tv_participate, id_tv_expire;
    private Context mContext;
    /**
     * Parsed from is_show_join_num. initQuoTaHint shows the period quota only when this is 1.
     * isShowThisSelectClass hides the class count only when it is 2, so other values still allow
     * the class count.
     */
    private int mIs_show_join_num;//是否显示报名人数
    /**
     * Summed in builder() from every period's stageClass apply_num. For example, two periods whose
     * classes report 3 and 4 give 7. Nothing else in this class reads or resets it.
     */
    public int mOccupiedNum = 0;//各期类型已报名人数之和
    /**
     * Period entries shown in id_rv_all_time. For a non-staged activity this holds a single entry
     * with id "0" and stage "1", built from the top-level fields.
     */
    private List<EventsAllTime> mDatas;
    private EventsAllTimeAdapter mAdapter;
    private List<TeacherEvents> mEventsClassDatas;//活动类型的集合
    /**
     * Created by initAllClass in both the has-classes and no-classes branches of builder(). Its
     * selectedPosition is read to tell whether a class has been chosen, with -1 meaning none.
     */
    private EventsAllClassAdapter mEventsClassAdapter;
    /**
     * Reassigned on every builder() call, so it refers to the most recently built dialog. Nothing
     * in this class clears it.
     */
    public static ActivityPeriodsClassDialog instance;//创建一个静态的实例

    /**
     * Stays null until a period is picked or auto-selected. It is then sent as stage_id ("0" if
     * still empty) and as the time_id extra.
     */
    private String mTimeId;//期数-小期id
    /**
     * Stage label of the picked period. If it is still empty at purchase time, initEventsPurchase
     * falls back to the first period's stage.
     */
    private String stage;
    /**
     * Display text "start - end", with "  city" appended when a city is present. It is sent as the
     * "time" extra. builder() only sets it when both times are non-empty, while the period click
     * listener sets it unconditionally.
     */
    private String mTimeHint;
    /**
     * Class id of the current pick. returnShowThisClass matches period stageClass entries against
     * it, and the coupon request passes it as activity_class_id.
     */
    private String mClass_id;
    private String mNormal_price;
    private String mVip_price;
    private String mCost_price;
    private String mClass_name;
    /**
     * Either mNormal_price or mVip_price. It is mNormal_price only when the activity's is_vip is
     * "0", and it is recomputed on each class pick.
     */
    private String mPrice;
    private String condition;//0无限制 1有班型条件限制
    private String can_join;//是否满足条件 0不可以 1可以
    /**
     * Index into mDatas of the picked period. It starts at 0, not -1, so the checks against -1
     * below do not fire before the first tap.
     */
    private int thisSelectPosition;//当前选中的时间
    private TeacherEvents mTeacherEvents;
    /**
     * Price of the first usable coupon for the current class. It is reset to null when a coupon
     * request starts and filled asynchronously in its onNext.
     */
    private String coupon;
    private String mIsVip;
    /**
     * Read with getInt, so it must be numeric. 0 means a single synthetic period is used; any
     * other value reads periods from activity_stage.
     */
    private int is_stage;
    private JSONObject itemObj;
    private String mSource;
    /**
     * Capacity and applied counts of whatever initParticipateNum last evaluated. That is the class
     * entry when a matching stage class exists, otherwise the period. They are sent as all_num and
     * apply_num.
     */
    private int mNum;
    private int mAppleNum;
    private String mActivityId;
    /**
     * 1 switches the default button text to the appointment wording. An empty is_give_goods
     * becomes 0.
     */
    private int mIs_give_good;
    /**
     * builder() overwrites this default with optString("time_limit"). If the key is absent the
     * value becomes the empty string, which hides the period section and skips the period checks
     * in initEventsPurchase.
     */
    private String mEventsType = "1";//取自time_limit，为1时显示期数

    /**
     * Only stores its arguments. itemObj may be null, in which case builder() skips all parsing
     * and yields a dialog with empty lists and default fields.
     */
    public ActivityPeriodsClassDialog(Context mContext, JSONObject itemObj, String source) {
        this.mContext = mContext;
        this.itemObj = itemObj;
        this.mSource = source;
    }

    /**
     * Inflates the layout, parses itemObj, fills both lists, applies single-entry preselection,
     * then creates the Dialog. A JSONException anywhere in parsing stops the remaining parsing,
     * but the Dialog is still created and returned.
     */
    public ActivityPeriodsClassDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_periods_class, null);
        // Registered before any parsing, so it is set even if parsing later fails.
        instance = this; // 获取唯一实例
        ImageView id_iv_give_course_back = view.findViewById(R.id.id_iv_give_course_back);
        id_tv_quota_ehd = view.findViewById(R.id.id_tv_quota_ehd);
        id_rv_all_time = view.findViewById(R.id.id_rv_all_time);
        id_tv_class_ehd = view.findViewById(R.id.id_tv_class_ehd);
        id_rv_all_class = view.findViewById(R.id.id_rv_all_class);
        id_tv_see_details = view.findViewById(R.id.id_tv_see_details);
        id_tv_participate = view.findViewById(R.id.id_tv_participate);
        id_tv_expire = view.findViewById(R.id.id_tv_expire);

        LinearLayout id_ll_time_ehd = view.findViewById(R.id.id_ll_time_ehd);
        View id_view_line = view.findViewById(R.id.id_view_line);
        TextView id_tv_coupon_condition = view.findViewById(R.id.id_tv_coupon_condition);
        TextView id_tv_time_title = view.findViewById(R.id.id_tv_time_title);
        TextView id_tv_class_title = view.findViewById(R.id.id_tv_class_title);

        id_tv_participate.setOnClickListener(this);
        id_iv_give_course_back.setOnClickListener(this);

        // Both lists use vertical LinearLayoutManagers. The adapters are attached later by
        // initAllTime and initAllClass.
        id_rv_all_time.setLayoutManager(new LinearLayoutManager(mContext));
        id_rv_all_class.setLayoutManager(new LinearLayoutManager(mContext));

        // Fields read with getString or getInt are required. A missing key throws JSONException
        // and aborts the rest of this block. Fields read with optString default to an empty string
        // instead.
        if (itemObj != null) {
            try {
                mTeacherEvents = new TeacherEvents();
                mTeacherEvents.setId(itemObj.getString("id"));
                mTeacherEvents.setTeacher_id(itemObj.getString("teacher_id"));
                mTeacherEvents.setMechanism_id(itemObj.getString("mechanism_id"));
                mTeacherEvents.setTitle(itemObj.getString("title"));
                mTeacherEvents.setThumb(itemObj.getString("thumb"));
                mTeacherEvents.setStart_time(itemObj.optString("start_time"));
                mTeacherEvents.setEnd_time(itemObj.optString("end_time"));
                mTeacherEvents.setExpire_time(itemObj.optString("expire_time"));
                mTeacherEvents.setNormal_price(itemObj.getString("normal_price"));//无班型时用的价格
                mTeacherEvents.setVip_price(itemObj.getString("vip_price"));//无班型时用的价格
                mTeacherEvents.setPhone(itemObj.getString("phone"));
                mTeacherEvents.setIs_charge(itemObj.getString("is_charge"));//是否收费 0否 1是
                mTeacherEvents.setTime_limit(itemObj.optString("time_limit"));//是否限制活动报名时间,0否 1是
                mTeacherEvents.setShare_url(itemObj.getString("share_url"));
                mTeacherEvents.setIs_expire(itemObj.getString("is_expire"));
                mTeacherEvents.setActivity_type(itemObj.getString("activity_type"));
                mTeacherEvents.setIs_vip(itemObj.getString("is_vip"));//0普通人员可报名 1只有VIP可以参与
                mTeacherEvents.setCost_name(itemObj.getString("cost_name"));
                mTeacherEvents.setIs_give_goods(itemObj.optString("is_give_goods"));//是否有赠送商品 1有 0否
                mTeacherEvents.setIs_show_join_num(itemObj.getString("is_show_join_num"));//是否显示报名人数 2不显示
                mTeacherEvents.setExpire_days(itemObj.getString("expire_days"));
                mTeacherEvents.setPropagate(itemObj.getString("propagate"));
                mTeacherEvents.setIs_ranking(itemObj.getString("is_ranking"));
                mTeacherEvents.setButton_name(itemObj.getString("button_name"));
                mTeacherEvents.setIs_poster(itemObj.getString("is_poster"));
                mTeacherEvents.setDesc(itemObj.getString("desc"));
                mTeacherEvents.setJoin_total(itemObj.getString("join_total"));
                mTeacherEvents.setAgent_give_this_activity(itemObj.getString("agent_give_this_activity"));
                // 购买送活动状态
                mTeacherEvents.setActivity_discount_price(itemObj.getString("activity_discount_price"));

                // Activity id used in every request path and map, and as the activity_id extra.
                mActivityId = mTeacherEvents.getId();
                // is_show_join_num must be a numeric string, and is_give_goods numeric or empty
                // (empty reads as 0). Integer.parseInt throws NumberFormatException for anything
                // else, and the catch below only handles JSONException.
                mIs_show_join_num = Integer.parseInt(mTeacherEvents.getIs_show_join_num());
                // For example, "" gives 0, "1" gives 1 and "0" gives 0.
                mIs_give_good = TextUtils.isEmpty(mTeacherEvents.getIs_give_goods()) ? 0 : Integer.parseInt(mTeacherEvents.getIs_give_goods());
                mIsVip = mTeacherEvents.getIs_vip();

                // Compared with equals on the result of optString. That result is never null, so
                // the comparison cannot throw here.
                mEventsType =  mTeacherEvents.getTime_limit();
                if (mEventsType.equals("1")) {//活动有期数类型
                    id_ll_time_ehd.setVisibility(View.VISIBLE);
                } else {
                    id_view_line.setVisibility(View.GONE);
                    id_ll_time_ehd.setVisibility(View.GONE);
                }

                // Decides where period entries come from. When it is 0, one entry is synthesised
                // from the top-level fields, the time title becomes "类型" and the class title is
                // hidden.
                is_stage = itemObj.getInt("is_stage");//是否是分期活动  0否  1是
                mDatas = new ArrayList<>();
                if (is_stage == 0) {
                    EventsAllTime eventsAllTime = new EventsAllTime();
                    eventsAllTime.setId("0");
                    eventsAllTime.setStage("1");
                    eventsAllTime.setStart_time(itemObj.optString("start_time"));
                    eventsAllTime.setEnd_time(itemObj.optString("end_time"));
                    eventsAllTime.setApply_num(itemObj.getString("apply_num"));
                    eventsAllTime.setNum(itemObj.getString("num"));
                    eventsAllTime.setCity(itemObj.getString("city"));

                    mDatas.add(eventsAllTime);

                    id_tv_time_title.setText("类型");
                    id_tv_class_title.setVisibility(View.GONE);
                } else {
                    // A staged activity with a missing or empty activity_stage array leaves mDatas
                    // empty. In that case no time adapter is created and mAdapter stays null.
                    JSONArray activityStage = itemObj.optJSONArray("activity_stage");//期数
                    if (activityStage != null && activityStage.length() > 0) {
                        id_tv_time_title.setText("期数");
                        id_tv_class_title.setVisibility(View.VISIBLE);
                        for (int i = 0; i < activityStage.length(); i++) {
                            JSONObject activityStageObj = activityStage.getJSONObject(i);
                            EventsAllTime eventsAllTime = new EventsAllTime();
                            eventsAllTime.setId(activityStageObj.getString("id"));
                            eventsAllTime.setStage(activityStageObj.getString("stage"));
                            eventsAllTime.setStart_time(activityStageObj.getString("start_time"));
                            eventsAllTime.setEnd_time(activityStageObj.getString("end_time"));
                            eventsAllTime.setApply_num(activityStageObj.getString("apply_num"));
                            eventsAllTime.setNum(activityStageObj.getString("num"));
                            eventsAllTime.setCity(activityStageObj.getString("city"));//城市

                            mDatas.add(eventsAllTime);

                            // Each period keeps its own class list with per-class counts. It is
                            // attached only when the array is non-empty, so getStageClass() stays
                            // null for periods without classes.
                            List<EventStageClass> stageClass = new ArrayList<>();
                            JSONArray activityStageClass = activityStageObj.optJSONArray("stageClass");//该期下的班型
                            if (activityStageClass != null && activityStageClass.length() > 0) {
                                for (int j = 0; j < activityStageClass.length(); j++) {
                                    JSONObject classObj = activityStageClass.getJSONObject(j);
                                    EventStageClass eventsAllClass = new EventStageClass();
                                    eventsAllClass.setClass_id(classObj.getString("class_id"));
                                    eventsAllClass.setNum(classObj.getString("num"));
                                    eventsAllClass.setApply_num(classObj.getString("apply_num"));
                                    eventsAllClass.setStage_id(classObj.getString("stage_id"));

                                    stageClass.add(eventsAllClass);

                                    // apply_num must parse as an int. A non-numeric value throws
                                    // NumberFormatException, which the JSONException catch does
                                    // not handle.
                                    int apply_num = Integer.parseInt(classObj.getString("apply_num"));
                                    mOccupiedNum = mOccupiedNum + apply_num;
                                }

                                eventsAllTime.setStageClass(stageClass);
                            }

                        }
                    }
                }

                // The adapter is created only when there is at least one period.
                // initParticipateNum and the click handler rely on mAdapter only inside
                // mDatas-size checks.
                if (mDatas != null && mDatas.size() > 0) {
                    initAllTime();//期数
                }

                // A single period is selected on the user's behalf: its id, stage and time text
                // are copied, and mAdapter.selectedPosition is forced to 0. With several periods
                // the user must tap one, which the following else notes.
                if (mDatas != null && mDatas.size() == 1) {
                    String start_time = mDatas.get(0).getStart_time();
                    String end_time = mDatas.get(0).getEnd_time();
                    String city = mDatas.get(0).getCity();
                    mTimeId = mDatas.get(0).getId();
                    stage = mDatas.get(0).getStage();
                    if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                        if (TextUtils.isEmpty(city)) {
                            mTimeHint = start_time + " - " + end_time;
                        } else {
                            mTimeHint = start_time + " - " + end_time + "  " + city;
                        }
                    }

                    // mEventsClassAdapter does not exist yet at this point, so the
                    // isShowThisSelectClass call below takes its null branch and hides the class
                    // count.
                    thisSelectPosition = 0;
                    mAdapter.selectedPosition = 0;//只有一个的时候手动选中
                    isShowThisSelectClass();
                    initParticipateNum(thisSelectPosition);
                } else {
                    // With zero or several periods this only resets the participate button. The
                    // period's counts are used only after mAdapter reports a selection.
                    initParticipateNum(0);//分期没时间，要手动点击
                }

                // Each class type becomes a TeacherEvents entry. If there are none, a single
                // placeholder entry with an empty class_id is added instead, and
                // initEventsPurchase later reads that empty id as "no class choice required".
                mEventsClassDatas = new ArrayList<>();
                JSONArray activityClass = itemObj.optJSONArray("activity_class");
                if (activityClass != null && activityClass.length() > 0) {
                    for (int i = 0; i < activityClass.length(); i++) {
                        JSONObject classObj = activityClass.getJSONObject(i);
                        TeacherEvents teacherEvents = new TeacherEvents();
                        teacherEvents.setClass_name(classObj.getString("class_name"));
                        teacherEvents.setNormal_price(classObj.getString("normal_price"));
                        teacherEvents.setVip_price(classObj.getString("vip_price"));
                        teacherEvents.setClass_id(classObj.getString("class_id"));
                        teacherEvents.setCost_price(classObj.getString("cost_price"));//划线价格
                        teacherEvents.setCondition(classObj.getString("condition"));
                        teacherEvents.setCan_join(classObj.getString("can_join"));
                        teacherEvents.setIs_give(classObj.getString("is_give"));//是否有赠送信息 //0 否 1 是
                        teacherEvents.setClass_description(classObj.getString("class_description"));
                        teacherEvents.setCoupon(classObj.getInt("coupon"));
                        teacherEvents.setGive_num(classObj.getString("give_num"));//购买时赠送的活动数量
                        teacherEvents.setDiscount_price(classObj.getString("discount_price"));
                        teacherEvents.setIs_have_giveway(classObj.getInt("is_have_giveway"));//购买赠送活动 0无 1有
                        teacherEvents.setAgent_give_this_type(classObj.getString("agent_give_this_type"));
                        teacherEvents.setGive_agent_name(classObj.getString("give_agent_name"));//赠送的身份

                        JSONArray coupon_data = classObj.optJSONArray("coupon_data");
                        List<EventStageClass> couponList = new ArrayList<>();
                        if (coupon_data != null && coupon_data.length() > 0) {
                            for (int j = 0; j < coupon_data.length(); j++) {
                                JSONObject couponObj = coupon_data.getJSONObject(j);
                                EventStageClass eventsAllClass = new EventStageClass();
                                eventsAllClass.setId(couponObj.getString("id"));
                                eventsAllClass.setType(couponObj.getString("type"));
                                eventsAllClass.setPrice(couponObj.getString("price"));
                                eventsAllClass.setFull_price(couponObj.getString("full_price"));
                                eventsAllClass.setGoods_name(couponObj.getString("goods_name"));
                                couponList.add(eventsAllClass);
                            }

                            teacherEvents.setCoupon_data(couponList);
                        }
                        mEventsClassDatas.add(teacherEvents);
                    }

                    // Passes the raw is_vip and is_charge strings through to the adapter.
                    initAllClass(itemObj.getString("is_vip"), itemObj.getString("is_charge"));//班型

                    // A single class type is preselected the same way as a single period. Its
                    // prices, id, name and join condition are copied, the counts and button are
                    // refreshed, and its coupon lookup starts.
                    if (mEventsClassDatas.size() == 1) {

                        mCost_price = mEventsClassDatas.get(0).getCost_price();
                        mClass_name = mEventsClassDatas.get(0).getClass_name();
                        mNormal_price = mEventsClassDatas.get(0).getNormal_price();
                        mVip_price = mEventsClassDatas.get(0).getVip_price();
                        mClass_id = mEventsClassDatas.get(0).getClass_id();
                        can_join = mEventsClassDatas.get(0).getCan_join();
                        condition = mEventsClassDatas.get(0).getCondition();
                        mEventsClassAdapter.selectedPosition = 0;
                        isShowThisSelectClass();
                        initParticipateNum(thisSelectPosition);
                        initPayUseCoupon();//使用优惠券
                        // mIsVip "0" uses the normal price and any other value uses the VIP price.
                        // For example, is_vip "1" with vip_price "80" gives mPrice "80".
                        if (mIsVip.equals("0")) {
                            mPrice = mNormal_price;
                        } else {
                            mPrice = mVip_price;
                        }
                    } else {
                        initParticipateNum(0);
                    }
                }  else {// 活动无班型 手动加入一条数据
                    // The placeholder carries the activity-level prices and discount so the class
                    // list still shows one row. mClass_name is not set here, so it stays null.
                    TeacherEvents teacherEvents = new TeacherEvents();
                    teacherEvents.setClass_name("");
                    teacherEvents.setNormal_price(itemObj.getString("normal_price"));//无班型时用的价格
                    teacherEvents.setVip_price(itemObj.getString("vip_price"));//无班型时用的价格
                    teacherEvents.setActivity_discount_price(itemObj.getString("activity_discount_price"));
                    teacherEvents.setClass_id("");
                    teacherEvents.setCost_price("");
                    teacherEvents.setAgent_give_this_type(itemObj.getString("agent_give_this_activity"));

                    mEventsClassDatas.add(teacherEvents);

                    initAllClass(itemObj.getString("is_vip"), itemObj.getString("is_charge"));

                    // Prices come straight from the activity in this branch. mClass_id stays null,
                    // so the join requests send class_id "0".
                    mNormal_price = itemObj.getString("normal_price");
                    mVip_price = itemObj.getString("vip_price");
                    if (mIsVip.equals("0")) {
                        mPrice = mNormal_price;
                    } else {
                        mPrice = mVip_price;
                    }
                }

                // Shown only when the object exists and has at least one key. Its price,
                // full_price and price_limit keys are then required.
                JSONObject activityCoupon = itemObj.optJSONObject("this_activity_coupon");//可用优惠券
                if (activityCoupon != null && activityCoupon.length() > 0) {
                    String activity_coupon_price = activityCoupon.getString("price");
                    String full_price = activityCoupon.getString("full_price");
                    String price_limit = activityCoupon.getString("price_limit");//金额限制 1有 0无
                    id_tv_coupon_condition.setVisibility(View.VISIBLE);
                    // A price_limit other than empty or "0" shows the threshold form
                    // "满{full_price}减{price}". Otherwise only the flat reduction "减{price}元" is
                    // shown. For example, full_price 100 and price 10 give "满100减10".
                    if (!TextUtils.isEmpty(price_limit) && !price_limit.equals("0")) {
                        id_tv_coupon_condition.setText(Html.fromHtml("当前可用 " + "<font color='#FF7A2E'>满" + full_price + "减" + activity_coupon_price + "</font> 优惠券"));
                    } else {
                        id_tv_coupon_condition.setText(Html.fromHtml("当前可用 " + "<font color='#FF7A2E'>减" + activity_coupon_price + "元</font> 优惠券"));
                    }
                } else {
                    id_tv_coupon_condition.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Parsing failures are only logged. The fields and lists keep whatever was set
                // before the failing key.
                e.printStackTrace();
            }
        }
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        // LiveDialogStyle1 is applied when the dialog is constructed, before the window attributes
        // are adjusted below.
        dialog.setContentView(view);

        // 获取Window对象(窗口)，设置Dialog样式
        Window window = dialog.getWindow();
        // Only the width and gravity are changed: the width matches the display width and the
        // dialog is anchored to the bottom edge. The height keeps whatever the style and layout
        // give it.
        if (window != null) {
            // 获取屏幕的高宽
            Display display = window.getWindowManager().getDefaultDisplay();
            // 获取Dialog布局参数对象
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth();// 设置宽度充满屏幕
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * Mode 2 is passed to EventsAllTimeAdapter together with the shared mDatas list, so both refer
     * to the same list object.
     */
    private void initAllTime() {
        mAdapter = new EventsAllTimeAdapter(mContext, mDatas, 2);
        mAdapter.notifyDataSetChanged();
        id_rv_all_time.setAdapter(mAdapter);
        initAllTimeEvent();
    }

    /**
     * The click listener is the only place where a period pick happens after builder(). It updates
     * the period fields and then re-evaluates counts and the class list for the newly picked
     * period.
     */
    private void initAllTimeEvent() {
        mAdapter.setOnItemClickListener((view, position) -> {// 注册监听器
            // The adapter is told which position to mark, then redrawn.
            mAdapter.clearSelection(position);
            mAdapter.notifyDataSetChanged();

            thisSelectPosition = position;
            String start_time = mDatas.get(position).getStart_time();
            String end_time = mDatas.get(position).getEnd_time();
            String city = mDatas.get(position).getCity();
            mTimeId = mDatas.get(position).getId();
            stage = mDatas.get(position).getStage();
            // Unlike builder(), this does not check for empty start or end times, so an entry with
            // missing times yields text such as " - ".
            if (TextUtils.isEmpty(city)) {
                mTimeHint = start_time + " - " + end_time;
            } else {
                mTimeHint = start_time + " - " + end_time + "  " + city;
            }

            isShowThisSelectClass();
            initParticipateNum(thisSelectPosition);
            // The class list is redrawn because the same class can show different counts in a
            // different period.
            mEventsClassAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Resets the participate button to clickable with its default text, then decides fullness for
     * the given period. A matching class entry in that period takes precedence over the period's
     * own counts. A num of 0 means unlimited, so fullness needs num != 0 and apply_num >= num. For
     * example, num 30 with apply 30 is full, while num 0 with apply 30 is not. Every count string
     * must parse as an int.
     */
    private void initParticipateNum(int position) {
        LogUtils.e("LIJIE", "is_stage---" + is_stage);
        LogUtils.e("LIJIE", "position---" + position);
        // -1 means no period is selected, so the button is left as it was.
        if (position == -1) {
            return;
        }
        // The button is re-enabled on each call, so a "full" state from an earlier pick is cleared
        // before being re-evaluated.
        id_tv_participate.setClickable(true);
        id_tv_see_details.setVisibility(View.GONE);
        id_tv_participate.setVisibility(View.VISIBLE);
        String button_name = mTeacherEvents.getButton_name();//自定义按钮底部文字
        // A custom button_name from the activity takes priority. Without one the text depends on
        // mIs_give_good.
        if (TextUtils.isEmpty(button_name)) {
            if (mIs_give_good == 1) {
                id_tv_participate.setText("立即预约");
            } else {
                id_tv_participate.setText("立即购买");
            }
        } else {
            id_tv_participate.setText(button_name);
        }
        if (mDatas != null && mDatas.size() > 0) {
            // Non-staged activities report fullness through the separate id_tv_expire label and
            // keep the button clickable. Staged ones change the button text and disable it
            // instead.
            if (is_stage==0) {//不分期
                mNum = Integer.parseInt(mDatas.get(position).getNum());
                mAppleNum = Integer.parseInt(mDatas.get(position).getApply_num());

                if (Integer.parseInt(mDatas.get(position).getNum()) != 0
                        && Integer.parseInt(mDatas.get(position).getApply_num()) >= Integer.parseInt(mDatas.get(position).getNum())) {
                    id_tv_expire.setText("活动人数已满");
                    id_tv_expire.setVisibility(View.VISIBLE);
                } else {
                    id_tv_expire.setVisibility(View.GONE);
                }
            } else {
                // When the period has per-class entries and the picked class is among them, that
                // class's counts are used, but only once the class adapter shows a selection. The
                // quota hint is not refreshed on this path.
                if (mDatas.get(position).getStageClass()!= null) {
                    EventStageClass eventStageClass = returnShowThisClass(mDatas.get(position).getStageClass());
                    if (eventStageClass != null) {
                        // The class adapter is read only after returnShowThisClass finds a match,
                        // which needs mClass_id to be set.
                        if (mEventsClassAdapter.selectedPosition != -1) {
                            int num = Integer.parseInt(eventStageClass.getNum());
                            int apply_num = Integer.parseInt(eventStageClass.getApply_num());
                            mNum = num;
                            mAppleNum = apply_num;
                            // For example, a class with num 20 and apply_num 20 makes the button
                            // read "已满 请选择其它类型" and stop taking clicks.
                            if (num != 0 && apply_num >= num) {
                                id_tv_participate.setText("已满 请选择其它类型");
                                id_tv_participate.setClickable(false);
                            } else {
                                id_tv_participate.setClickable(true);
                            }
                        }
                    } else {
                        // No matching class in this period, so the period's own counts apply once
                        // a period is selected. The button then asks for another period when the
                        // period is full.
                        if (mAdapter.selectedPosition != -1) {
                            mNum = Integer.parseInt(mDatas.get(position).getNum());
                            mAppleNum = Integer.parseInt(mDatas.get(position).getApply_num());
                            initQuoTaHint(Integer.parseInt(mDatas.get(position).getNum()), Integer.parseInt(mDatas.get(position).getApply_num()));
                            if (Integer.parseInt(mDatas.get(position).getNum()) != 0
                                    && Integer.parseInt(mDatas.get(position).getApply_num()) >= Integer.parseInt(mDatas.get(position).getNum())) {
                                id_tv_participate.setText("已满 请选择其它期数");
                                id_tv_participate.setClickable(false);
                            } else {
                                id_tv_participate.setClickable(true);
                            }
                        }
                    }
                } else {
                    // Same period-level rule as above, for periods that have no stageClass list at
                    // all.
                    if (mAdapter.selectedPosition != -1) {
                        mNum = Integer.parseInt(mDatas.get(position).getNum());
                        mAppleNum = Integer.parseInt(mDatas.get(position).getApply_num());
                        initQuoTaHint(Integer.parseInt(mDatas.get(position).getNum()), Integer.parseInt(mDatas.get(position).getApply_num()));
                        if (Integer.parseInt(mDatas.get(position).getNum()) != 0
                                && Integer.parseInt(mDatas.get(position).getApply_num()) >= Integer.parseInt(mDatas.get(position).getNum())) {
                            id_tv_participate.setText("已满 请选择其它期数");
                            id_tv_participate.setClickable(false);
                        } else {
                            id_tv_participate.setClickable(true);
                        }
                    }
                }
            }
        }
        LogUtils.e("LIJIE", "mNum---" + mNum);
        LogUtils.e("LIJIE", "mAppleNum---" + mAppleNum);
    }

    /**
     * 报名人数提示文字
     */
    public void initQuoTaHint(int num, int apply_num) {
        // A num of 0 or below hides the hint, as does any mIs_show_join_num other than 1. For
        // example, num 40, apply_num 12 and mIs_show_join_num 1 give "本期人数:12/40".
        if (num > 0) {
            if (mIs_show_join_num == 1) {
                id_tv_quota_ehd.setVisibility(View.VISIBLE);
                id_tv_quota_ehd.setText("本期人数:" + apply_num + "/" + num);
            } else {
                id_tv_quota_ehd.setVisibility(View.GONE);
            }
        } else {
            id_tv_quota_ehd.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 2 is passed to EventsAllClassAdapter with the shared mEventsClassDatas list and the
     * activity's is_vip and is_charge flags.
     */
    private void initAllClass(String id_vip, String id_charge) {
        mEventsClassAdapter = new EventsAllClassAdapter(mContext, mEventsClassDatas, id_vip, id_charge, 2);
        mEventsClassAdapter.notifyDataSetChanged();
        id_rv_all_class.setAdapter(mEventsClassAdapter);
        initAllClassEvent();
    }

    /**
     * Registers three separate listeners on the class adapter: selecting a row, opening the gift
     * popup, and opening the discount popup.
     */
    private void initAllClassEvent() {
        // Mirrors the single-class preselection in builder(). It copies the row's fields,
        // refreshes the counts for the current period, and starts a new coupon lookup. Because
        // that lookup resets coupon to null first, a coupon from the previous class is not carried
        // over.
        mEventsClassAdapter.setOnItemOneClickListener((view, position) -> {// 注册监听器
            mEventsClassAdapter.clearSelection(position);
            mEventsClassAdapter.notifyDataSetChanged();

            mClass_id = mEventsClassDatas.get(position).getClass_id();
            can_join = mEventsClassDatas.get(position).getCan_join();
            condition = mEventsClassDatas.get(position).getCondition();
            mNormal_price = mEventsClassDatas.get(position).getNormal_price();
            mVip_price = mEventsClassDatas.get(position).getVip_price();
            mCost_price = mEventsClassDatas.get(position).getCost_price();
            mClass_name = mEventsClassDatas.get(position).getClass_name();

            isShowThisSelectClass();
            initParticipateNum(thisSelectPosition);
            initPayUseCoupon();//使用优惠券

            // mPrice is recomputed after the coupon request is sent. It does not wait for the
            // response.
            if (mIsVip.equals("0")) {
                mPrice = mNormal_price;
            } else {
                mPrice = mVip_price;
            }
        });

        // Gift popup for the tapped class row. It is independent of the selection state.
        mEventsClassAdapter.setOnItemListener((view, position) -> {
            initActivityGift(view, position);
        });

        // Discount popup for the tapped class row. It is independent of the selection state.
        mEventsClassAdapter.setOnItemClickListener((view, position) -> {
            initActivityDiscount(view, position);
        });
    }

    /**
     * Shows "此类型人数：apply/num" for the picked class within the picked period. It hides the label
     * whenever any piece is missing: count display set to 2, no period, no class adapter, no class
     * picked, the period has no stageClass list, or the class is not in that list.
     */
    private void isShowThisSelectClass() {
        // Only the value 2 disables this label, whereas the period quota hint requires exactly 1.
        if (mIs_show_join_num == 2) {
            id_tv_class_ehd.setVisibility(View.GONE);
            return;
        }
        if (thisSelectPosition == -1) {
            id_tv_class_ehd.setVisibility(View.GONE);
            return;
        }
        if (mEventsClassAdapter != null) {
            if (mEventsClassAdapter.selectedPosition == -1) {
                id_tv_class_ehd.setVisibility(View.GONE);
                return;
            }
            // mDatas is indexed with thisSelectPosition. That is safe because builder() only
            // creates mEventsClassAdapter after mDatas exists, and thisSelectPosition starts at 0.
            if (mDatas.get(thisSelectPosition).getStageClass() != null) {
                if (returnShowThisClass(mDatas.get(thisSelectPosition).getStageClass()) != null) {
                    EventStageClass eventStageClass = returnShowThisClass(mDatas.get(thisSelectPosition).getStageClass());
                    if (eventStageClass != null) {
                        String apply_num = eventStageClass.getApply_num();
                        String num = eventStageClass.getNum();
                        id_tv_class_ehd.setVisibility(View.VISIBLE);
                        // If either count string is empty, the label stays visible but blank.
                        if (!TextUtils.isEmpty(apply_num) && !TextUtils.isEmpty(num)) {
                            id_tv_class_ehd.setText("此类型人数：" + apply_num + "/" + num);
                        } else {
                            id_tv_class_ehd.setText("");
                        }
                    }
                } else {
                    id_tv_class_ehd.setVisibility(View.GONE);
                }
            } else {
                id_tv_class_ehd.setVisibility(View.GONE);
            }
        } else {
            id_tv_class_ehd.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first entry whose class_id equals mClass_id, or null if none
     * does. Each entry's class_id must be non-null, because equals is called on it.
     */
    private EventStageClass returnShowThisClass(List<EventStageClass> ehdList) {
        for (int i = 0; i < ehdList.size(); i++) {
            // Comparing against a null mClass_id returns false, so the scan yields null until a
            // class is picked.
            if (ehdList.get(i).getClass_id().equals(mClass_id)) {
                return ehdList.get(i);
            }
        }
        return null;
    }

    /**
     * 是否赠送弹出框
     */
    private void initActivityGift(final View view, int position) {
        // Builds a popup describing what buying the class at position gives: extra activities, an
        // identity and coupons. Each part is hidden when its data is absent.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_activity_gift, null);
        TextView id_tv_gift_check = contentView.findViewById(R.id.id_tv_gift_check);
        TextView id_tv_give_identity = contentView.findViewById(R.id.id_tv_give_identity);
        TextView id_tv_give_coupon_number = contentView.findViewById(R.id.id_tv_give_coupon_number);
        RelativeLayout id_rl_gift_buy = contentView.findViewById(R.id.id_rl_gift_buy);
        RecyclerView id_rv_coupon_list = contentView.findViewById(R.id.id_rv_coupon_list);
        id_rv_coupon_list.setLayoutManager(new LinearLayoutManager(mContext));

        // These values come from the class row at position, which may differ from the currently
        // selected class.
        String is_give = mEventsClassDatas.get(position).getIs_give();//是否有赠送信息 //0 否 1 是
        String give_num = mEventsClassDatas.get(position).getGive_num();//购买时赠送的活动数量
        String give_agent_name = mEventsClassDatas.get(position).getGive_agent_name();
        List<EventStageClass> coupon_data = mEventsClassDatas.get(position).getCoupon_data();

        // When is_give is empty neither visibility is set, so the layout's default state applies.
        // For example, is_give "1" with give_num "2" shows "买一赠2".
        if (!TextUtils.isEmpty(is_give)) {
            if (is_give.equals("1")) {
                id_rl_gift_buy.setVisibility(View.VISIBLE);
                id_tv_gift_check.setText("买一赠" + give_num);
            } else {
                id_rl_gift_buy.setVisibility(View.GONE);
            }
        }

        // An empty identity name hides only the identity text.
        if (!TextUtils.isEmpty(give_agent_name)) {
            id_tv_give_identity.setText("赠送“" + give_agent_name + "”身份");
        } else {
            id_tv_give_identity.setVisibility(View.GONE);
        }

        // The coupon count is the list size. For example, three coupon_data entries give
        // "赠送优惠券3张", shown through GiveCouponAdapter.
        if (coupon_data != null && coupon_data.size() > 0) {
            id_tv_give_coupon_number.setText("赠送优惠券" + coupon_data.size() + "张");
            GiveCouponAdapter adapter = new GiveCouponAdapter(mContext, coupon_data);
            id_rv_coupon_list.setAdapter(adapter);
        } else {
            id_tv_give_coupon_number.setVisibility(View.GONE);
            id_rv_coupon_list.setVisibility(View.GONE);
        }

        // The popup wraps its content, and its height is measured in advance so it can be placed
        // above the tapped view.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) is an UNSPECIFIED measure, which gives the content's natural height before
        // the popup is shown.
        contentView.measure(0, 0);
        int popH = contentView.getMeasuredHeight();
        final int[] location = new int[2];
        // Together with outside-touchable and focusable, the background lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 外部点击取消
        popupWindow.setOutsideTouchable(true);
        // 设置焦点
        popupWindow.setFocusable(true);

        view.getLocationOnScreen(location);
        // The popup is placed at screen x 0 with its bottom edge at the tapped view's top. For
        // example, a view at y 900 and a popup 200 tall give y 700.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - popH);

    }

    /**
     * 活动是否优惠
     */
    private void initActivityDiscount(View view, int position) {
        // Popup text depends on whether the tapped row is a real class. A named class uses that
        // class's identity and name. The placeholder row, whose class_name is "", uses the
        // activity-level identity.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_activity_discount, null);
        TextView id_tv_discount_title = contentView.findViewById(R.id.id_tv_discount_title);

        String agent_give_this_type = mEventsClassDatas.get(position).getAgent_give_this_type();//班型购买赠送的身份
        String class_name = mEventsClassDatas.get(position).getClass_name();
        String agent_give_this_activity = mTeacherEvents.getAgent_give_this_activity();//购买活动赠送的身份

        // For example, identity "X" with class "A" reads "购买X赠送该活动【A】学习权限".
        if (!TextUtils.isEmpty(class_name)) {
            id_tv_discount_title.setText("购买" + agent_give_this_type + "赠送该活动【" + class_name + "】学习权限");
        } else {
            id_tv_discount_title.setText("购买" + agent_give_this_activity + "赠送该活动");
        }

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.measure(0, 0);
        int popH = contentView.getMeasuredHeight();
        final int[] location = new int[2];
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 外部点击取消
        popupWindow.setOutsideTouchable(true);
        // 设置焦点
        popupWindow.setFocusable(true);

        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] - popH);

    }

    /**
     * 获取该活动可用的优惠券，记录第一张的面额
     */
    private void initPayUseCoupon() {
        // The map stays empty. The request's parameters are all in the path and query string.
        Map<String, Object> map = new HashMap<>();
        // Without a stored token no request is made, and coupon also keeps its previous value
        // because it is not reset here.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            // Cleared before sending so a response that has no usable coupons leaves coupon null
            // rather than the previous class's value.
            coupon = null;
            // GET to SERVER_PATH at a path built from the literal 3, the stored mechanism id and
            // mActivityId, with the current mClass_id as activity_class_id. The result lands only
            // in onNext, so coupon holds whatever was last stored whenever the purchase intent is
            // built.
            new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCookie(false)
                    .addCache(false)
                    .build().get(
                    "/v1/ucentor/coupons/usable/" + 3 + "/mechanism_id/" + SharedPreferencesUtil.getMechanismId(mContext) + "/" + mActivityId + "?activity_class_id=" + mClass_id,
                    map, new BaseSubscriber<ResponseBody>(mContext) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  使用优惠劵---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("--  使用优惠劵---onNext" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                // Any code other than 200 leaves coupon null. Errors are only
                                // logged.
                                if (code == 200) {
                                    try {
                                        JSONArray data = jsonObject.getJSONArray("data");
                                        if (data.length() > 0) {
                                            List<OwnCoupon> ehdList = new ArrayList<>();
                                            for (int i = 0; i < data.length(); i++) {
                                                JSONObject dataObj = data.getJSONObject(i);
                                                OwnCoupon ownCoupon = new OwnCoupon();
                                                ownCoupon.setId(dataObj.getString("id"));
                                                ownCoupon.setName(dataObj.getString("name"));
                                                ownCoupon.setPrice(dataObj.getString("price"));
                                                ownCoupon.setTime_limit(dataObj.getString("time_limit"));
                                                ownCoupon.setStart_time(dataObj.getString("start_time"));
                                                ownCoupon.setEnd_time(dataObj.getString("end_time"));
                                                ownCoupon.setPrice_limit(dataObj.getString("price_limit"));
                                                ownCoupon.setFull_price(dataObj.getString("full_price"));
                                                ownCoupon.setMechanism_id(dataObj.getString("mechanism_id"));
                                                ownCoupon.setIssue(dataObj.getString("issue"));
                                                ownCoupon.setType(dataObj.getString("type"));
                                                ehdList.add(ownCoupon);
                                            }
                                            // Only the first coupon's price is kept. An empty list
                                            // leaves coupon unset for this class selection, and it
                                            // is later sent as the "coupon"
                                            // extra.
                                            coupon = ehdList.get(0).getPrice();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
     * Only two views are wired to this listener in builder(): the back icon and the participate
     * button.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back icon closes the dialog without any other state change.
        if (id == R.id.id_iv_give_course_back) {
            dialog.dismiss();
        }else if (id == R.id.id_tv_participate) {
            initEventsPurchase();
        }
    }

    /**
     * 活动报名
     */
    public void initEventsPurchase() {
        // Period checks run only when time_limit was "1". Otherwise the period fields may stay
        // unset and the join requests send stage_id "0".
        if (mEventsType.equals("1")) {
            // 活动期数不能为空
            if (TextUtils.isEmpty(mTimeId)) {
                ToastUtil.showCustomToast(mContext, "请选择期数", mContext.getResources().getColor(R.color.toast_color_error));
                return;
            }

            // 分期活动期数id为"0"时视为已过期
            if (is_stage != 0 && mTimeId.equals("0")) {
                ToastUtil.showCustomToast(mContext, "已过期，不能报名", mContext.getResources().getColor(R.color.toast_color_error));
                return;
            }
            // Falls back to the first period's stage. This dereferences mDatas index 0, so the
            // list must not be empty at this point.
            if (TextUtils.isEmpty(stage) || stage == null) {
                stage = mDatas.get(0).getStage();
            }
        }

        // A non-empty class_id on the first entry means real classes exist, so a name must have
        // been picked. The no-class placeholder has an empty class_id and skips this check.
        if (!TextUtils.isEmpty(mEventsClassDatas.get(0).getClass_id()) && TextUtils.isEmpty(mClass_name)) {
            ToastUtil.showCustomToast(mContext, "请选择类型", mContext.getResources().getColor(R.color.toast_color_error));
            return;
        }

        // Blocks only when both values are present and the class requires a condition ("1") that
        // the user does not meet ("0"). Any other combination passes.
        if (!TextUtils.isEmpty(condition) && !TextUtils.isEmpty(can_join)) {
            if (condition.equals("1") && can_join.equals("0")) {
                ToastUtil.showCustomToast(mContext, "该班型需符合条件才能参与", mContext.getResources().getColor(R.color.toast_color_error));
                return;
            }
        }

        // The request chain runs asynchronously. The dialog is dismissed right after it is
        // started, without waiting for the permission result.
        initEventsJoinAuthority();//报名

        // The response callbacks use mContext and the fields, not the dialog, so they still run
        // after dismissal.
        dialog.dismiss();
    }

    /**
     * 活动报名 判断权限
     */
    private void initEventsJoinAuthority() {
        // No connection shows a toast and sends nothing. The dialog is still dismissed by the
        // caller.
        if (!NetStatusUtil.getStatus(mContext)) {
            ToastUtil.showCustomToast(mContext, R.string.net_focus_err, mContext.getResources().getColor(R.color.toast_color_error));
            return;
        }

        // Empty ids are replaced by "0". The same two values are passed unchanged to the quantity
        // request.
        String stage_id = TextUtils.isEmpty(mTimeId) ? "0" : mTimeId;
        String class_id = TextUtils.isEmpty(mClass_id) ? "0" : mClass_id;

        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", mActivityId);
        map.put("stage_id", stage_id);
        map.put("class_id", class_id);

        // POST to SERVER_PATH_I. Only code 200 proceeds to the quantity lookup. Any other code
        // passes the server's msg to AppUtils.initEventsJoinAuthority, and errors are only logged.
        new Novate.Builder(mContext)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build().post(
                "/api/api/teacher/activity/join_authority",
                map, new MyBaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  判断活动报名权限---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  判断活动报名权限---onNext" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // The second request runs only after this one succeeds, which keeps
                            // the order permission check, then quantity lookup, then purchase
                            // screen.
                            if (code == 200) {
                                initEventsAvailableQuantity(stage_id, class_id);//活动可报名人数
                            } else {
                                String msg = jsonObject.getString("msg");
                                AppUtils.initEventsJoinAuthority(mContext, msg);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取活动剩余可报名数量
     */
    private void initEventsAvailableQuantity(String stage_id, String class_id) {
        // Checks the connection again, because this runs after the first request completes.
        if (!NetStatusUtil.getStatus(mContext)) {
            ToastUtil.showCustomToast(mContext, R.string.net_focus_err, mContext.getResources().getColor(R.color.toast_color_error));
            return;
        }

        // Same activity, stage and class ids as the permission request.
        Map<String, Object> map = new HashMap<>();
        map.put("activity_id", mActivityId);
        map.put("stage_id", stage_id);
        map.put("class_id", class_id);

        new Novate.Builder(mContext)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build().get(
                "/api/api/teacher/activity/available_quantity",
                map, new BaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取活动可报名数量---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  获取活动可报名数量---onNext" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The data object and its available_quantity int are required. A
                                // missing key aborts with a logged JSONException and no
                                // navigation.
                                JSONObject data = jsonObject.getJSONObject("data");
                                int available_quantity = data.getInt("available_quantity");//剩余可报名数量
                                // Carries the current selection snapshot to the purchase screen.
                                // coupon may still be null if the coupon lookup has not answered,
                                // and mTeacherEvents is passed as an extra object.
                                Intent intent = new Intent(mContext, EventsPurchaseActivity.class);
                                intent.putExtra("activity_id", mActivityId);
                                intent.putExtra("available_quantity", available_quantity);
                                intent.putExtra("normal_price", mNormal_price);
                                intent.putExtra("is_stage", is_stage);
                                intent.putExtra("time", mTimeHint);
                                intent.putExtra("stage", stage);
                                intent.putExtra("class_name", mClass_name);
                                intent.putExtra("price", mPrice);
                                intent.putExtra("cost_price", mCost_price);
                                intent.putExtra("vip_price", mVip_price);
                                intent.putExtra("time_id", mTimeId);

                                intent.putExtra("class_id", mClass_id);
                                intent.putExtra("coupon", coupon);
                                intent.putExtra("source", mSource);
                                intent.putExtra("all_num", mNum);
                                intent.putExtra("apply_num", mAppleNum);
                                intent.putExtra("mTeacherEvents", mTeacherEvents);
                                mContext.startActivity(intent);
                            } else {
                                // Non-200 answers show the server's message using the
                                // correct-toast colour rather than the error colour.
                                String msg = jsonObject.getString("msg");
                                ToastUtil.showCustomToast(mContext, msg, mContext.getResources().getColor(R.color.toast_color_correct));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Must be called after builder(), because dialog is null before then. It returns this so calls
     * can be chained.
     */
    public ActivityPeriodsClassDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ActivityPeriodsClassDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the Dialog created by builder(). It does not re-run any parsing or selection logic.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reflects the underlying Dialog's state and also requires builder() to have run.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

}
