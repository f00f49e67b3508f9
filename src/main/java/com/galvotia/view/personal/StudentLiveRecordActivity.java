/*
 * Shows the student's history of watched live sessions as a paged list with pull-to-refresh and
 * load more, and handles deleting an entry and the per-row "more" popup of action buttons.
 * initConfigure wires the list: a refresh or the first load sets page to 1 and isRefresh to true,
 * and a load more moves page forward while the server's last_page allows it. Both paths go through
 * initMyGoodsLive, which fetches one page and either replaces or appends adapter rows. The fields
 * page, countPage and isRefresh are shared between the list callbacks and the network callbacks,
 * so each response is handled under the flags set just before its request. initDelLive,
 * showScreenPopup and popOnClick are public entry points for row actions, and popOnClick
 * dispatches on each button's order number.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ShadowDrawable;
import com.galvotia.util.view.UnifiedConnectionDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.find.bean.ContactPerson;
import com.galvotia.view.personal.adapter.StudentLiveRecordAdapter;
import com.galvotia.view.personal.bean.FunctionButtonData;
import com.galvotia.view.personal.bean.StudentLiveRecord;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学生端  我观看的直播
 */
public class StudentLiveRecordActivity extends BaseActivity {

    /**
     * Filled in by the generated binding; the recycler that provides the swipe refresh and load
     * more callbacks used below.
     */
    @BindView(R.id.id_rrl_student_live_record_slr)
    SlideRefreshRecyclerView id_rrl_student_live_record_slr;
    /**
     * Placeholder view made visible when the history comes back empty and hidden again once any
     * rows arrive.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Holds the rows already shown; load more appends each new page to it.
     */
    private StudentLiveRecordAdapter mAdapter;
    /**
     * Rebuilt on every successful response, so it holds only the rows parsed from that one page
     * before they are handed to the adapter.
     */
    private List<StudentLiveRecord> mDatas;
    /**
     * 1-based page number sent as the page query parameter; moved back by one when a load more
     * cannot be sent or fails.
     */
    private int page = 1;
    /**
     * Rows requested per page, sent as the limit query parameter.
     */
    private int limit = 20;
    /**
     * last_page from the most recent response; load more continues only while it is greater than
     * page. It stays 0 until the first response, so a load more before then only shows the no-more
     * state.
     */
    private int countPage;
    /**
     * True when the pending request should replace the whole list, false when it should append; it
     * also decides whether a failure rolls page back.
     */
    private boolean isRefresh;


    @OnClick(R.id.id_ib_back_slr)
    public void initBack() {
        // Click handler for the back button, attached through the generated binding.
        onBackPressed();
    }

    @Override
    public void initView() {
        initConfigure();
    }

    // 初始化组件
    private void initConfigure() {
        // The adapter is created before it is attached to the recycler, so it can be used by both
        // the refresh and the append paths.
        mAdapter = new StudentLiveRecordAdapter(this);
        //设置颜色
        id_rrl_student_live_record_slr.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        // A vertical linear layout, so rows stack one per line.
        id_rrl_student_live_record_slr.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_student_live_record_slr.setAdapter(mAdapter);
        //刷新
        id_rrl_student_live_record_slr.setRefreshAction(() -> {
            // Going back to page 1 with isRefresh set makes the response clear the adapter before
            // adding rows.
            isRefresh = true;
            page = 1;
            initHttpData();

        });
        //加载
        id_rrl_student_live_record_slr.setLoadMoreAction(() -> {
            // For example, with countPage 3 and page 2 the next request is page 3; with page
            // already 3 only the no-more footer is shown.
            if (countPage > page) {
                if (mAdapter != null) {
                    // Next page follows the page last requested, so rows removed from the list
                    // do not cause an earlier page to be fetched again.
                    page = page + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                // Shown when the server reports no further pages, without sending a request.
                id_rrl_student_live_record_slr.showNoMore();
            }
        });
        // Posted so it runs once the recycler is attached, letting the spinner show; the first
        // load is treated as a refresh.
        id_rrl_student_live_record_slr.post(() -> {
            id_rrl_student_live_record_slr.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Single place that both the refresh and load more actions call to start a request.
     */
    private void initHttpData() {
        initMyGoodsLive();
    }


    /*   获取 我观看的直播   历史*/
    private void initMyGoodsLive() {
        // Without a network nothing is requested, and a spinner already showing is dismissed; a
        // load more that was not sent asks for the same page next time.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrl_student_live_record_slr.dismissSwipeRefresh();
            if (!isRefresh) {
                // For example, a load more that moved page from 2 to 3 puts it back to 2.
                page = page - 1;
            }
            return;
        }

        // The token only decides whether a request is sent; it is not added to the query, and the
        // headers come from AppUtils.getHeader.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {

            // Left empty because mechanism_id, limit and page are built into the path.
            HashMap parameters = new HashMap<>();
            // A new client is built for every request, with caching and logging turned off.
            Novate novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // With limit 20 and page 2, the query ends in "&limit=20&page=2"; the mechanism id
            // comes from stored preferences.
            novate.get("/api/api/my_goods_live/history?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&limit=" + limit + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Logs only the error code before choosing how to react to it.
                    LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                    // A 404 on refresh is treated as an empty history: the list is cleared and the
                    // blank page is shown; on load more it ends the list. Other errors dismiss the
                    // spinner with a message.
                    if (e.getCode() == 404 && isRefresh) {
                        mAdapter.clear();
                        id_rrl_student_live_record_slr.noMore();
                        id_rrl_student_live_record_slr.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    } else if (e.getCode() == 404) {
                        id_rrl_student_live_record_slr.showNoMore();
                    } else {
                        id_rrl_student_live_record_slr.dismissSwipeRefresh();
                        // Error toast drawn in the error colour; the list keeps whatever rows it
                        // already had.
                        ToastUtil.showCustomToast(StudentLiveRecordActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                        // A failed load more asks for the same page next time.
                        if (!isRefresh) {
                            page = page - 1;
                        }
                    }
                }

                @Override
                public void onNext(ResponseBody uploadBean) {
                    try {
                        // The whole body is read into a string using the platform default charset.
                        String result = new String(uploadBean.bytes());
                        LogUtils.e("LIJIE", " 我的观看直播列表－－－" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // The outer "data" object carries the paging fields, and its own "data"
                        // array carries the rows.
                        JSONObject data = jsonObject.getJSONObject("data");

                        // Updated on every response, load more included, so a change in the
                        // server's page count takes effect on the next load more.
                        countPage = data.getInt("last_page");
                        mDatas = new ArrayList<>();
                        JSONArray jsonArray = data.getJSONArray("data");
                        // Any rows at all hide the blank page and make sure the list is visible.
                        if (jsonArray.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrl_student_live_record_slr.setVisibility(View.VISIBLE);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                StudentLiveRecord mStudentLiveRecord = new StudentLiveRecord();
                                // A missing id makes getString throw, which abandons the whole
                                // page in the catch below with nothing added.
                                mStudentLiveRecord.setId(jsonObject1.getString("id"));

                                // optInt yields 0 when a field is absent, so these two never abort
                                // the page.
                                mStudentLiveRecord.setIs_administrator(jsonObject1.optInt("is_administrator"));
                                mStudentLiveRecord.setIs_lottery_count(jsonObject1.optInt("is_lottery_count"));
                                // 商品直播详情
                                JSONObject goods_live_info = jsonObject1.optJSONObject("goods_live_info");
                                // goods_live_info is optional; without it the record has no title,
                                // status, price, start time or host, which popOnClick and
                                // initIntentInvitationList later read.
                                if (goods_live_info != null) {
                                    mStudentLiveRecord.setGoods_live_id(goods_live_info.getString("id"));
                                    mStudentLiveRecord.setTitle(goods_live_info.getString("title"));
                                    mStudentLiveRecord.setStatus(goods_live_info.getInt("status"));
                                    mStudentLiveRecord.setPrice(goods_live_info.getString("price"));
                                    mStudentLiveRecord.setStart_time(goods_live_info.getString("start_time"));
                                    // viewers is read with optString, so it becomes an empty
                                    // string when absent instead of aborting the page.
                                    mStudentLiveRecord.setViewers(goods_live_info.optString("viewers"));

                                    // Once goods_live_info is present, its user object with avatar
                                    // and nickname is required.
                                    JSONObject user = goods_live_info.getJSONObject("user");
                                    mStudentLiveRecord.setAvatar(user.getString("avatar"));
                                    mStudentLiveRecord.setNickname(user.getString("nickname"));
                                }

                                // contact_person is optional; when it is absent the record keeps
                                // no contact person, and that value is what popOnClick passes to
                                // the contact dialogs.
                                JSONObject contact_person = jsonObject1.optJSONObject("contact_person");
                                if (contact_person != null) {
                                    ContactPerson mContactPerson = new ContactPerson();
                                    mContactPerson.setMechanism_status(contact_person.getInt("mechanism_status"));
                                    mContactPerson.setShare_status(contact_person.getInt("share_status"));
                                    mContactPerson.setWechat_group_status(contact_person.getInt("wechat_group_status"));
                                    mContactPerson.setMechanism_wechat_number(contact_person.getString("mechanism_wechat_number"));
                                    mContactPerson.setMechanism_mobile(contact_person.getString("mechanism_mobile"));
                                    mContactPerson.setMechanism_qrcode(contact_person.getString("mechanism_qrcode"));
                                    mContactPerson.setWechat_group_name(contact_person.getString("wechat_group_name"));
                                    mContactPerson.setWechat_group_qrcode(contact_person.getString("wechat_group_qrcode"));
                                    mContactPerson.setShare_wechat_number(contact_person.getString("share_wechat_number"));
                                    mContactPerson.setShare_wechat_qrcode(contact_person.getString("share_wechat_qrcode"));
                                    mStudentLiveRecord.setContactPerson(mContactPerson);
                                }
                                mDatas.add(mStudentLiveRecord);
                            }
                            // A refresh swaps the rows and then stops the spinner; a load more
                            // only appends to what is already shown.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrl_student_live_record_slr.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }
                        } else {
                            // An empty row array clears the adapter and shows the blank page
                            // whether the request was a refresh or a load more.
                            mAdapter.clear();
                            id_rrl_student_live_record_slr.noMore();
                            id_rrl_student_live_record_slr.dismissSwipeRefresh();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException | IOException e) {
                        // Read or parse errors are only printed; the list and spinner are left as
                        // they were.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /*  删除 我的观看直播记录  */

    /**
     * @param id                  我的观看直播列表id
     * @param mDeleteDataPosition 删除的数据的位置
     */
    public void initDelLive(String id, int mDeleteDataPosition) {
        // Deletes one history entry on the server by its id and, when the body's code is 200,
        // removes the adapter row at the given position; nothing is sent without a token.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            // The same empty map is passed both to the builder and to the delete call.
            HashMap parameters = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            LogUtils.e("LIJIE", "id" + id);
            // The entry id is appended to the history path and sent as an HTTP DELETE.
            novate.delete("/api/api/my_goods_live/history/" + id, parameters, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  删除我的观看直播记录---onError" + e.getCode());
                    // Only 404 and 403 show a message here; other error codes are only logged.
                    switch (e.getCode()) {
                        case 404:
                            ToastUtil.showCustomToast(StudentLiveRecordActivity.this, "未找到该直播", getResources().getColor(R.color.toast_color_error));

                            break;
                        case 403:
                            ToastUtil.showCustomToast(StudentLiveRecordActivity.this, "已产生订单数据，不能删除", getResources().getColor(R.color.toast_color_error));

                            break;
                    }
                }

                @Override
                public void onNext(ResponseBody uploadBean) {
                    try {
                        String result = new String(uploadBean.bytes());
                        LogUtils.e("--  删除我的观看直播记录---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Success is taken from the body's own code field, so an HTTP success
                        // whose code is not 200 leaves the row in place.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // The row is removed locally without reloading, so the position passed
                            // in must still point at the deleted entry.
                            mAdapter.remove(mDeleteDataPosition);
                            ToastUtil.showCustomToast(StudentLiveRecordActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));

                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*  popupWindow弹出显示更多页面  */

    /**
     * 功能按钮  更多
     */
    public void showScreenPopup(View view, StudentLiveRecord mStudentLiveRecord, List<FunctionButtonData> mFunctionButtonDatas) {
        // Builds a dropdown of up to four buttons from the first size minus 3 items of
        // mFunctionButtonDatas, placed in reverse order; items from index size minus 3 onward
        // never appear here. For example, with 6 items buttons 1 to 3 show items 2, 1 and 0.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_events_function_button_more, null);//弹窗内容布局
        // Full width and wrapped height; the focusable flag lets the popup take focus and input
        // such as the back key.
        PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LinearLayout id_ll_function_button_bg = contentView.findViewById(R.id.id_ll_function_button_bg_efb);

        // Separator lines sit before buttons 2 to 4 and are only shown when the button after them
        // is used.
        View id_view_lines_2_efb = contentView.findViewById(R.id.id_view_lines_2_efb);
        View id_view_lines_3_efb = contentView.findViewById(R.id.id_view_lines_3_efb);
        View id_view_lines_4_efb = contentView.findViewById(R.id.id_view_lines_4_efb);

        TextView id_tv_function_button1 = contentView.findViewById(R.id.id_tv_function_button1);
        TextView id_tv_function_button2 = contentView.findViewById(R.id.id_tv_function_button2);
        TextView id_tv_function_button3 = contentView.findViewById(R.id.id_tv_function_button3);
        TextView id_tv_function_button4 = contentView.findViewById(R.id.id_tv_function_button4);
        // Only list sizes 4 to 7 are handled; any other size leaves the inflated layout as it is.
        switch (mFunctionButtonDatas.size()) {
            case 4:

                id_tv_function_button1.setText(mFunctionButtonDatas.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.GONE);

                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.GONE);
                id_tv_function_button3.setVisibility(View.GONE);
                id_tv_function_button4.setVisibility(View.GONE);

                // Each click passes the list index of its item, not the button position, to
                // popOnClick and then closes the popup.
                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 0);
                    popupWindow.dismiss();
                });

                break;
            case 5:
                id_tv_function_button1.setText(mFunctionButtonDatas.get(1).getTitle());
                id_tv_function_button2.setText(mFunctionButtonDatas.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.VISIBLE);

                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.VISIBLE);
                id_tv_function_button3.setVisibility(View.GONE);
                id_tv_function_button4.setVisibility(View.GONE);

                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 1);
                    popupWindow.dismiss();
                });
                id_tv_function_button2.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 0);
                    popupWindow.dismiss();
                });


                break;
            case 6:
                id_tv_function_button1.setText(mFunctionButtonDatas.get(2).getTitle());
                id_tv_function_button2.setText(mFunctionButtonDatas.get(1).getTitle());
                id_tv_function_button3.setText(mFunctionButtonDatas.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.VISIBLE);
                id_view_lines_3_efb.setVisibility(View.VISIBLE);


                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.VISIBLE);
                id_tv_function_button3.setVisibility(View.VISIBLE);
                id_tv_function_button4.setVisibility(View.GONE);

                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 2);
                    popupWindow.dismiss();
                });
                id_tv_function_button2.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 1);
                    popupWindow.dismiss();
                });
                id_tv_function_button3.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 0);
                    popupWindow.dismiss();
                });

                break;
            case 7:
                id_tv_function_button1.setText(mFunctionButtonDatas.get(3).getTitle());
                id_tv_function_button2.setText(mFunctionButtonDatas.get(2).getTitle());
                id_tv_function_button3.setText(mFunctionButtonDatas.get(1).getTitle());
                id_tv_function_button4.setText(mFunctionButtonDatas.get(0).getTitle());
                id_view_lines_2_efb.setVisibility(View.VISIBLE);
                id_view_lines_3_efb.setVisibility(View.VISIBLE);
                id_view_lines_4_efb.setVisibility(View.VISIBLE);


                id_tv_function_button1.setVisibility(View.VISIBLE);
                id_tv_function_button2.setVisibility(View.VISIBLE);
                id_tv_function_button3.setVisibility(View.VISIBLE);
                id_tv_function_button4.setVisibility(View.VISIBLE);

                id_tv_function_button1.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 3);
                    popupWindow.dismiss();
                });
                id_tv_function_button2.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 2);
                    popupWindow.dismiss();
                });
                id_tv_function_button3.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 1);
                    popupWindow.dismiss();
                });
                id_tv_function_button4.setOnClickListener(v -> {
                    popOnClick(mStudentLiveRecord, mFunctionButtonDatas, 0);
                    popupWindow.dismiss();
                });
                break;
        }

        // 设置阴影
        ShadowDrawable.setShadowDrawable(id_ll_function_button_bg, ShadowDrawable.SHAPE_ROUND, Color.parseColor("#ffffff"), (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f), Color.parseColor("#21000000"), (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f), 0, 0);

        // Anchored just below the view that was tapped.
        popupWindow.showAsDropDown(view);//view为你点击的按钮

    }

    /**
     * 功能按钮  更多   点击事件处理
     */
    public void popOnClick(StudentLiveRecord mStudentLiveRecord, List<FunctionButtonData> mFunctionButtonDatas, int i) {
        // Dispatches on the chosen item's order number rather than its position in the list; order
        // numbers outside 0 to 6 do nothing.
        switch (mFunctionButtonDatas.get(i).getOrder_num()) {
            case 0:
                // Statuses 0, 1 and 5 open the live session; status 2 only shows an "ended" toast;
                // any other status does nothing.
                switch (mStudentLiveRecord.getStatus()) {
                    case 0:
                    case 1:
                    case 5:

                        AppUtils.initGoodLive(this, mStudentLiveRecord.getGoods_live_id(), 2, 1);
                        break;
                    case 2:
                        ToastUtil.showCustomToast(this, "该直播已经结束", getResources().getColor(R.color.toast_color_error));
                        break;

                }
                break;
            case 1:
                // Same call as order 0 but with a different last argument, and it does not check
                // the live status first.
                AppUtils.initGoodLive(this, mStudentLiveRecord.getGoods_live_id(), 2, 3);
                break;
            case 2:
                // Orders 2, 3 and 4 open the same contact dialog in modes 1, 3 and 2 respectively,
                // each with the record's contact person.
                new UnifiedConnectionDialog(this, 1, mStudentLiveRecord.getContactPerson()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case 3:
                new UnifiedConnectionDialog(this, 3, mStudentLiveRecord.getContactPerson()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case 4:
                new UnifiedConnectionDialog(this, 2, mStudentLiveRecord.getContactPerson()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case 5:
                // Opens the prize screen for this live session, passing the goods live id as the
                // "live_id" extra.
                Intent intent = new Intent(this, LiveLotteryMyPrizeActivity.class);
                intent.putExtra("live_id", mStudentLiveRecord.getGoods_live_id());
                startActivity(intent);
                break;
            case 6:
                // Passes the history entry id rather than the goods live id, together with the
                // title and host avatar.
                AppUtils.initIntentInvitationList(this, mStudentLiveRecord.getId(), mStudentLiveRecord.getTitle(), mStudentLiveRecord.getAvatar());

                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen, holding the recycler, the blank page and the back
        // button.
        return R.layout.activity_student_live_record;
    }
}
