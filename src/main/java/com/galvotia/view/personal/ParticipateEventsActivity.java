/*
 * Shows the signed-in user's joined activities (or, when the task-activity flag is non-zero, a
 * title for the training-camp list) in a pull-to-refresh list, and hosts the per-item pop-up menu
 * and QR overlay that the list adapter calls into. Start-up reads the flag, wires the overlay and
 * refresh/load-more actions, then posts a first refresh. Each request parses the `data` array into
 * TeacherEvents objects. The shared isRefresh flag decides whether the adapter is cleared or
 * appended to. Menu choices in popOnClick open detail, contact, comment, courseware or QR screens.
 * A PublishEvaluateEvent arriving through EventBus triggers a reload, so registration in initView
 * must be paired with unregistering in onDestroy.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.PublishEvaluateEvent;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShadowDrawable;
import com.galvotia.util.view.UnifiedConnectionDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.EventAssociationListActivity;
import com.galvotia.view.find.EventsAllCommentDetailsActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.bean.ContactPerson;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.adapter.ParticipateEventsAdapter;
import com.galvotia.view.personal.bean.FunctionButtonData;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我参与的活动
public class ParticipateEventsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page number for the next request: set to 1 by every refresh and recomputed from the
     * adapter's item count by load-more.
     */
    private int page = 1;
    /**
     * Compared with page in the load-more action; only when it is greater is another request made,
     * otherwise the list is marked as having no more items.
     */
    private int countPage;
    private ParticipateEventsAdapter mAdapter;
    /**
     * Rebuilt from scratch on every non-empty response and handed to the adapter as one batch.
     */
    private List<TeacherEvents> mDatas;
    /**
     * Set by the refresh paths (true) and the load-more path (false) just before a request; onNext
     * reads it to choose between replacing and appending the adapter's contents.
     */
    private boolean isRefresh;
    /**
     * Sent as the is_task_activity query value; initIntent overwrites this default with whatever
     * the intent carries, including null when the extra is absent.
     */
    private String is_task_activity = "0";//默认0
    /**
     * Holds the most recently parsed item while onNext builds the list; showScreenPopup and
     * popOnClick take their own parameter of the same name, which shadows this field.
     */
    private TeacherEvents teacherEvents;

    @BindView(R.id.ib_back_pe)
    ImageButton ib_back_pe;
    @BindView(R.id.id_tv_title_pe)
    TextView id_tv_title_pe;
    @BindView(R.id.id_rrv_participate_events)
    RefreshRecyclerView id_rrv_participate_events;
    @BindView(R.id.id_se_blank_page)
    View id_se_blank_page;
    @BindView(R.id.id_view_participate_events_qrcode)
    View id_view_participate_events_qrcode;

    //Qrcode dialog
    private FrameLayout id_fl_qr_code_pqr;
    private RoundImageView id_riv_avatar_peq;
    private TextView id_tv_nickname_peq;
    private ImageView iv_qrcode_peq;

    /**
     * Order matters: initIntent must set is_task_activity before the posted refresh in
     * initConfigure builds the request URL, and initListener must look up the overlay children
     * before initQrcodeBoard can use them.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initIntent();
        initListener();
        initConfigure();
    }

    /**
     * An empty or missing extra leaves the layout's default title but still replaces the field's
     * default value; a non-numeric extra makes Integer.parseInt throw NumberFormatException.
     */
    private void initIntent() {
        is_task_activity = getIntent().getStringExtra("is_task_activity");

        if (!TextUtils.isEmpty(is_task_activity)) {
            // Only the value 0 selects the joined-activities title; any other integer, e.g. 1 or
            // 2, selects the training-camp title.
            if (Integer.parseInt(is_task_activity) == 0) {
                id_tv_title_pe.setText("我参与的活动");
            } else {
                id_tv_title_pe.setText("我的训练营");
            }
        }

    }

    /**
     * The close label and the dimmed background behind the QR card share one branch, so tapping
     * either hides the whole overlay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_pe:
                onBackPressed();
                break;
            case R.id.id_tv_close_peq:
            case R.id.id_view_qr_code_bg_pqr:
                id_view_participate_events_qrcode.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The overlay's children are found inside the included overlay view rather than through view
     * binding; the four fields assigned here are later written to by initQrcodeBoard.
     */
    private void initListener() {
        //Qrcode dialog
        TextView id_tv_close_peq = id_view_participate_events_qrcode.findViewById(R.id.id_tv_close_peq);
        View id_view_qr_code_bg_pqr = id_view_participate_events_qrcode.findViewById(R.id.id_view_qr_code_bg_pqr);
        id_fl_qr_code_pqr = id_view_participate_events_qrcode.findViewById(R.id.id_fl_qr_code_pqr);
        id_riv_avatar_peq = id_view_participate_events_qrcode.findViewById(R.id.id_riv_avatar_peq);
        id_tv_nickname_peq = id_view_participate_events_qrcode.findViewById(R.id.id_tv_nickname_peq);
        iv_qrcode_peq = id_view_participate_events_qrcode.findViewById(R.id.iv_qrcode_peq);

        ib_back_pe.setOnClickListener(this);
        id_tv_close_peq.setOnClickListener(this);
        id_view_qr_code_bg_pqr.setOnClickListener(this);
    }

    private void initConfigure() {
        mAdapter = new ParticipateEventsAdapter(this);
        // The same colour value is passed for all three progress colours, so the refresh spinner
        // does not cycle through colours.
        id_rrv_participate_events.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_participate_events.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_participate_events.setAdapter(mAdapter);

        // Pull-to-refresh always restarts from the first page and sets isRefresh so the response
        // replaces the current list instead of extending it.
        id_rrv_participate_events.setRefreshAction(() -> {
            // 设置下拉刷新逻辑
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_rrv_participate_events.setLoadMoreAction(() -> {
            // 设置加载更多逻辑
            if (countPage > page) {
                if (null != mAdapter) {
                    // The next page is derived from items already shown, assuming 20 items per
                    // page: 40 items gives 40 / 20 + 1 = 3, while 45 items gives 2 + 1 = 3 as well
                    // because of integer division.
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_participate_events.showNoMore();
            }
        });

        // Posting defers the first load until the view is attached and laid out, so
        // showSwipeRefresh can display the spinner before the request starts.
        id_rrv_participate_events.post(() -> {
            //在 RefreshRecyclerView 中执行手动刷新请求数据
            id_rrv_participate_events.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initParticipateEvents();
    }

    //我的参与活动列表
    private void initParticipateEvents() {
        // Without a connection the request is skipped and the spinner is dismissed, so a refresh
        // started offline does not spin forever.
        if (!NetStatusUtil.getStatus(this)) {
            if (null != id_rrv_participate_events) {
                id_rrv_participate_events.dismissSwipeRefresh();
            }
            return;
        }

        // This empty map is passed both to the builder and to get(); all actual query values
        // travel in the URL string built below.
        HashMap<String, Object> params = new HashMap<>();
        // With no stored token nothing is requested at all; the list keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            // A new client is built for every request, carrying the app's common headers and with
            // caching and logging turned off.
            Novate httpManager = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The group id comes from shared preferences and the flag from the intent, both
            // concatenated into the query string; the subscriber's callbacks touch views directly.
            httpManager.get("/v1/ucentor/actives/join?group_id=" + SharedPreferencesUtil.getMechanismId(this) + "&is_task_activity=" + is_task_activity, params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Errors are logged and the refresh spinner is stopped. The list keeps its
                    // current state.
                    LogUtils.e("--  我参与的活动接口---onError" + e);
                    if (null != id_rrv_participate_events) {
                        id_rrv_participate_events.dismissSwipeRefresh();
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body is read in one go and decoded with the platform default charset
                        // before JSON parsing; reading can throw IOException, handled by the catch
                        // below.
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  我参与的活动接口---onNext" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing, null or empty `data` array takes the else branch, which
                        // empties the list and shows the blank page.
                        if (null != jsonArray && jsonArray.length() > 0) {
                            mDatas = new ArrayList<>();
                            id_se_blank_page.setVisibility(View.GONE);
                            id_rrv_participate_events.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                teacherEvents = new TeacherEvents();
                                // Keys read with getString or getInt are required: if any is
                                // absent, JSONException aborts the loop and the catch discards the
                                // whole batch. Keys read with optString fall back to an empty
                                // string instead.
                                teacherEvents.setId(jsonObject1.getString("id"));
                                teacherEvents.setTitle(jsonObject1.getString("title"));
                                teacherEvents.setTeacher_id(jsonObject1.getString("teacher_id"));
                                teacherEvents.setThumb(jsonObject1.getString("thumb"));
                                teacherEvents.setContent(jsonObject1.getString("content"));
                                teacherEvents.setIs_charge(jsonObject1.getString("is_charge"));
                                teacherEvents.setStudent_name(jsonObject1.getString("name"));
                                teacherEvents.setStudent_phone(jsonObject1.getString("mobile"));
                                teacherEvents.setNormal_price(jsonObject1.getString("normal_price"));
                                teacherEvents.setVip_price(jsonObject1.getString("vip_price"));
                                teacherEvents.setShare_url(jsonObject1.getString("share_url"));
                                teacherEvents.setStart_time(jsonObject1.optString("start_time"));
                                teacherEvents.setEnd_time(jsonObject1.optString("end_time"));
                                teacherEvents.setPrice(jsonObject1.optString("price"));
                                teacherEvents.setTime_limit(jsonObject1.optString("time_limit"));
                                teacherEvents.setIs_check(jsonObject1.optString("is_check"));
                                teacherEvents.setIs_overdue(jsonObject1.optString("is_overdue"));
                                teacherEvents.setOrder_sn(jsonObject1.optString("order_sn"));
                                // The server's order_id is stored as the join-activity id, not as
                                // a separate order field.
                                teacherEvents.setJoin_activity_id(jsonObject1.optString("order_id"));
                                teacherEvents.setIs_commented(jsonObject1.optString("is_commented"));
                                teacherEvents.setBuy_num(jsonObject1.optString("buy_num"));
                                teacherEvents.setDelivery_area_status(jsonObject1.getInt("delivery_area_status"));
                                teacherEvents.setDelivery_area_button(jsonObject1.getString("delivery_area_button"));
                                teacherEvents.setActivity_version(jsonObject1.getInt("activity_version"));

                                //课件JSONObject
                                JSONObject materialObject = jsonObject1.optJSONObject("material");
                                if (null != materialObject) {
                                    teacherEvents.setMaterial_title(materialObject.getString("title"));
                                    teacherEvents.setMaterial_type(materialObject.getString("type"));
                                }

                                //课程JSONObject
                                JSONObject activityClassObject = jsonObject1.getJSONObject("activity_class");
                                if (activityClassObject.length() > 1) {
                                    teacherEvents.setActivity_class_name(activityClassObject.getString("class_name"));
                                    teacherEvents.setActivity_id(activityClassObject.getString("id"));
                                }
                                //阶段信息JSONObject
                                JSONObject stageObject = jsonObject1.getJSONObject("stage");
                                if (stageObject.length() > 1) {
                                    teacherEvents.setStage_id(stageObject.getString("stage_id"));
                                    teacherEvents.setStage(stageObject.getString("stage"));
                                    teacherEvents.setStage_start_time(stageObject.getString("start_time"));
                                    teacherEvents.setStage_end_time(stageObject.getString("end_time"));
                                }
                                //联系人
                                JSONObject contactPersonObject = jsonObject1.optJSONObject("contact_person");
                                if (null != contactPersonObject) {
                                    ContactPerson contactPerson = new ContactPerson();
                                    contactPerson.setMechanism_status(contactPersonObject.getInt("mechanism_status"));
                                    contactPerson.setShare_status(contactPersonObject.getInt("share_status"));
                                    contactPerson.setWechat_group_status(contactPersonObject.getInt("wechat_group_status"));

                                    contactPerson.setMechanism_wechat_number(contactPersonObject.getString("mechanism_wechat_number"));
                                    contactPerson.setMechanism_mobile(contactPersonObject.getString("mechanism_mobile"));
                                    contactPerson.setMechanism_qrcode(contactPersonObject.getString("mechanism_qrcode"));
                                    contactPerson.setWechat_group_name(contactPersonObject.getString("wechat_group_name"));
                                    contactPerson.setWechat_group_qrcode(contactPersonObject.getString("wechat_group_qrcode"));
                                    contactPerson.setShare_wechat_number(contactPersonObject.getString("share_wechat_number"));
                                    contactPerson.setShare_wechat_qrcode(contactPersonObject.getString("share_wechat_qrcode"));
                                    teacherEvents.setContactPerson(contactPerson);
                                }

                                mDatas.add(teacherEvents);
                            }

                            // Only a refresh clears before adding and stops the spinner; a
                            // load-more response is appended to the existing items.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrv_participate_events.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }
                            // After any non-empty response the footer is put in its no-more state,
                            // whether the batch came from a refresh or a load-more.
                            id_rrv_participate_events.showNoMore();

                        } else {
                            // An empty response clears the adapter even during load-more, hides
                            // the list and shows the blank page.
                            mAdapter.clear();
                            id_rrv_participate_events.dismissSwipeRefresh();
                            id_rrv_participate_events.setVisibility(View.GONE);
                            id_se_blank_page.setVisibility(View.VISIBLE);
                            id_rrv_participate_events.noMore();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Called with an item's full button list; the pop-up shows the first (size - 3) entries in
     * reverse order, top to bottom. Lists of size 4 to 7 give one to four rows, and any other size
     * leaves the layout's default rows.
     */
    public void showScreenPopup(View view, TeacherEvents teacherEvents, List<FunctionButtonData> functionButton, int position) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_events_function_button_more, null);
        // Focusable with full width, so the window takes touch focus and sits beneath the anchor
        // view across the screen.
        final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout id_ll_function_button_bg_efb = contentView.findViewById(R.id.id_ll_function_button_bg_efb);
        View id_view_lines_2_efb = contentView.findViewById(R.id.id_view_lines_2_efb);
        View id_view_lines_3_efb = contentView.findViewById(R.id.id_view_lines_3_efb);
        View id_view_lines_4_efb = contentView.findViewById(R.id.id_view_lines_4_efb);
        TextView id_tv_function_button1 = contentView.findViewById(R.id.id_tv_function_button1);
        TextView id_tv_function_button2 = contentView.findViewById(R.id.id_tv_function_button2);
        TextView id_tv_function_button3 = contentView.findViewById(R.id.id_tv_function_button3);
        TextView id_tv_function_button4 = contentView.findViewById(R.id.id_tv_function_button4);

        // For example, a list of 6 shows entry 2 on the top row, then 1, then 0. Each row forwards
        // its own list index to popOnClick, so the label shown and the action run always come from
        // the same entry.
        switch (functionButton.size()) {
            case 4:
                id_tv_function_button1.setText(functionButton.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.GONE);
                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.GONE);
                id_tv_function_button3.setVisibility(View.GONE);
                id_tv_function_button4.setVisibility(View.GONE);

                // Every row runs its action first and then closes the pop-up.
                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 0);
                    mPopupWindow.dismiss();
                });
                break;
            case 5:
                id_tv_function_button1.setText(functionButton.get(1).getTitle());
                id_tv_function_button2.setText(functionButton.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.VISIBLE);
                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.VISIBLE);
                id_tv_function_button3.setVisibility(View.GONE);
                id_tv_function_button4.setVisibility(View.GONE);

                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 1);
                    mPopupWindow.dismiss();
                });
                id_tv_function_button2.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 0);
                    mPopupWindow.dismiss();
                });
                break;
            case 6:
                id_tv_function_button1.setText(functionButton.get(2).getTitle());
                id_tv_function_button2.setText(functionButton.get(1).getTitle());
                id_tv_function_button3.setText(functionButton.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.VISIBLE);
                id_view_lines_3_efb.setVisibility(View.VISIBLE);
                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.VISIBLE);
                id_tv_function_button3.setVisibility(View.VISIBLE);
                id_tv_function_button4.setVisibility(View.GONE);

                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 2);
                    mPopupWindow.dismiss();
                });
                id_tv_function_button2.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 1);
                    mPopupWindow.dismiss();
                });
                id_tv_function_button3.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 0);
                    mPopupWindow.dismiss();
                });
                break;
            case 7:
                id_tv_function_button1.setText(functionButton.get(3).getTitle());
                id_tv_function_button2.setText(functionButton.get(2).getTitle());
                id_tv_function_button3.setText(functionButton.get(1).getTitle());
                id_tv_function_button4.setText(functionButton.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.VISIBLE);
                id_view_lines_3_efb.setVisibility(View.VISIBLE);
                id_view_lines_4_efb.setVisibility(View.VISIBLE);
                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.VISIBLE);
                id_tv_function_button3.setVisibility(View.VISIBLE);
                id_tv_function_button4.setVisibility(View.VISIBLE);
                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 3);
                    mPopupWindow.dismiss();
                });
                id_tv_function_button2.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 2);
                    mPopupWindow.dismiss();
                });
                id_tv_function_button3.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 1);
                    mPopupWindow.dismiss();
                });
                id_tv_function_button4.setOnClickListener(v -> {
                    popOnClick(teacherEvents, functionButton, position, 0);
                    mPopupWindow.dismiss();
                });
                break;
        }

        // Card shadow colour, with the alpha channel given in the first two hex digits.
        int shadowColor = Color.parseColor("#21000000");
        // Both the corner radius and the shadow radius are 4dp converted to pixels with rounding:
        // at density 3.0, 4 × 3.0 + 0.5 = 12.5, which truncates to 12 px.
        ShadowDrawable.setShadowDrawable(id_ll_function_button_bg_efb, ShadowDrawable.SHAPE_ROUND, Color.parseColor("#ffffff"), (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5F), shadowColor, (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5F), 0, 0);

        // Anchored below the tapped view supplied by the caller.
        mPopupWindow.showAsDropDown(view);
    }


    /**
     * Dispatches on the chosen entry's order_num, not on the row's position; unrecognised order
     * numbers do nothing. position is the item's adapter index and is forwarded only to the
     * evaluation screen.
     */
    public void popOnClick(TeacherEvents teacherEvents, List<FunctionButtonData> functionButton, int position, int index) {
        switch (functionButton.get(index).getOrder_num()) {
            case 0://查看详情
                // Version 1 and version 2 activities open different detail screens with
                // differently named id extras; any other version opens nothing.
                if (teacherEvents.getActivity_version() == 1) {
                    Intent intent = new Intent(ParticipateEventsActivity.this, EventsHomeDetailsActivity.class);
                    intent.putExtra("activityId", teacherEvents.getId());
                    startActivity(intent);
                }

                if (teacherEvents.getActivity_version() == 2) {
                    Intent intent = new Intent(ParticipateEventsActivity.this, EventAssociationListActivity.class);
                    intent.putExtra("activity_id", teacherEvents.getId());
                    intent.putExtra("title", "学习交付区");
                    startActivity(intent);
                }
                break;
            case 1://联系人弹窗
                // Order numbers 1, 2 and 3 open the same contact dialog with modes 1, 3 and 2
                // respectively; the item's contact object is passed as is and may be null when the
                // response lacked contact_person.
                new UnifiedConnectionDialog(this,
                        1,
                        teacherEvents.getContactPerson()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;

            case 2://联系人弹窗
                new UnifiedConnectionDialog(this,
                        3,
                        teacherEvents.getContactPerson()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;

            case 3://联系人弹窗
                new UnifiedConnectionDialog(this,
                        2,
                        teacherEvents.getContactPerson()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;

            case 4://评价
                // Declared inside this case but in the switch's shared scope, so case 6 reuses the
                // variable and assigns it before use.
                Intent intent;
                // Type 0 opens the evaluation form with the item and its list position; any other
                // type opens the existing comments, passing is_commented as the comment id.
                if (functionButton.get(index).getType() == 0) {
                    intent = new Intent(ParticipateEventsActivity.this, EventsPublishEvaluateActivity.class);
                    intent.putExtra("teacherEvents", teacherEvents);
                    intent.putExtra("position", position);
                } else {
                    intent = new Intent(ParticipateEventsActivity.this, EventsAllCommentDetailsActivity.class);
                    intent.putExtra("member_nickname", SharedPreferencesUtil.getNickname(ParticipateEventsActivity.this));
                    intent.putExtra("activity_id", teacherEvents.getId());
                    intent.putExtra("comment_id", teacherEvents.getIs_commented());
                }
                startActivity(intent);
                break;

            case 5://二维码
                // The QR encodes the order number parsed from order_sn.
                initQrcodeBoard(teacherEvents.getOrder_sn());
                break;

            case 6://课件
                intent = new Intent(ParticipateEventsActivity.this, CourseWareActivity.class);
                intent.putExtra("type","activity");
                intent.putExtra("id",teacherEvents.getId());
                startActivity(intent);
                break;

        }
    }

    //展示二维码
    public void initQrcodeBoard(String order_sn) {
        // The overlay is made visible before the fade-ins play, since an animation on a GONE view
        // would not be seen; the whole overlay and the card inside it each animate for 700 ms.
        id_view_participate_events_qrcode.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn)
                .duration(700)
                .playOn(id_view_participate_events_qrcode);
        YoYo.with(Techniques.FadeInDown)
                .duration(700)
                .playOn(id_fl_qr_code_pqr);
        // The avatar skips disk caching and is resized to 160 × 210 px.
        Glide.with(this)
                .load(SharedPreferencesUtil.getAvatar(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 210))
                .into(id_riv_avatar_peq);
        id_tv_nickname_peq.setText(SharedPreferencesUtil.getNickname(this));

        String path = AppUtils.getFileRoot(this);
        // A millisecond timestamp makes each opening write a new file under the app's file root
        // rather than overwrite a previous QR image.
        String contentImage = path + File.separator + "pe" + "_" + System.currentTimeMillis() + ".jpg";

        // The 480 × 480 QR image is generated and written off the main thread; only when
        // createQRImage reports success is the file decoded and set on the image view back on the
        // UI thread.
        new Thread(() -> {
            if (QRCodeUtil.createQRImage(order_sn, 480, 480, null, contentImage)) {
                runOnUiThread(() -> {
                    //显示到一个ImageView上面
                    iv_qrcode_peq.setImageBitmap(BitmapFactory.decodeFile(contentImage));
                });
            }

        }).start();

    }

    /**
     * After an evaluation is published the list is reloaded. isRefresh and page are not reset, so
     * the response is merged in whichever mode the previous request used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPersonInfoState(PublishEvaluateEvent publishEvaluateEvent) {
        initParticipateEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView so EventBus no longer calls into a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the QR overlay if it is showing and consumes the press; only a second
        // press leaves the screen.
        if (id_view_participate_events_qrcode.getVisibility() == View.VISIBLE) {
            id_view_participate_events_qrcode.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout before initView runs, which is why the bound views
        // are already available there.
        return R.layout.activity_participate_events;
    }
}
