/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the user's shipping
 * addresses, loaded page by page from the server into a swipe-refresh recycler view. builder()
 * creates the dialog and must be called before show, dismiss or the setters, because they all use
 * it. Pull-to-refresh, load-more and a posted first load each set page and isRefresh before
 * calling initAddressList. Its response callback then either replaces or appends the adapter rows,
 * and it stores last_page in countPage for the next load-more check. Tapping a row sends its
 * region names to MakeOutInvoiceActivity and closes the dialog, and postDelAddress removes a row
 * once the server reports success.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.personal.InvoiceAddressDetailsActivity;
import com.galvotia.view.personal.MakeOutInvoiceActivity;
import com.galvotia.view.personal.adapter.InvoiceAddressListAdapter;
import com.galvotia.view.personal.bean.ShoppingAddress;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.Throwable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceAddressListDialog implements View.OnClickListener {
    private final Context context;
    private Dialog dialog;
    private InvoiceAddressListAdapter mAdapter;
    private List<ShoppingAddress> mData;
    private SlideRefreshRecyclerView id_rrl_student_live_record_slr;
    /**
     * Read by the response callback to decide whether the page it receives replaces the current
     * rows (true) or is appended to them (false).
     */
    public boolean isRefresh;
    /**
     * One-based page number sent as the page query parameter. Refresh resets it to 1, and
     * load-more raises it by one.
     */
    public int page = 1;
    private final int limit = 20;
    /**
     * Holds the last_page value from the latest successful response. It starts at 0, so a
     * load-more before any response only shows the no-more footer.
     */
    private int countPage;
    private TextView id_tv_not_setting_rise;
    /**
     * Points to the most recently built dialog, and through it to the context it holds, until
     * builder() runs on another instance.
     */
    public static InvoiceAddressListDialog instance = null;

    public InvoiceAddressListDialog(Context context) {
        this.context = context;
    }

    /**
     * Calling this again inflates a fresh view and Dialog, and the static instance then refers to
     * the newest one.
     */
    public InvoiceAddressListDialog builder() {
        instance = this;
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_address_list, null);
        // 获取自定义Dialog布局中的控件
        ImageView id_iv_invoice_delete = view.findViewById(R.id.id_iv_invoice_delete);
        id_rrl_student_live_record_slr = view.findViewById(R.id.id_rrl_student_live_record_slr);
        TextView id_tv_invoice_title = view.findViewById(R.id.id_tv_invoice_title);
        id_tv_not_setting_rise = view.findViewById(R.id.id_tv_not_setting_rise);

        // Runs before the Dialog exists and needs the recycler view found above, so it cannot move
        // ahead of those lookups.
        initConfigure();

        //设置点击事件监听
        id_iv_invoice_delete.setOnClickListener(this);
        id_tv_invoice_title.setOnClickListener(this);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
            // Width is taken in pixels from the default display, so the sheet spans the whole
            // screen and gravity keeps it at the bottom edge.
            params.width = d.getWidth(); // 宽度设置为屏幕
            params.gravity = Gravity.BOTTOM; // 设置dialog在布局中的位置
            dialogWindow.setAttributes(params);
        }
        return this;
    }

    private void initConfigure() {
        // Created first because the listeners registered below refer to mAdapter.
        mAdapter = new InvoiceAddressListAdapter(context);
        // 设置刷新进度条颜色
        id_rrl_student_live_record_slr.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_student_live_record_slr.setLayoutManager(new LinearLayoutManager(context));
        id_rrl_student_live_record_slr.setAdapter(mAdapter);

        // 下拉刷新事件回调
        id_rrl_student_live_record_slr.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initAddressList();
        });
        // 加载更多
        id_rrl_student_live_record_slr.setLoadMoreAction(() -> {
            // Example: with countPage 3 and page 2, page 3 is requested and appended. With page 3,
            // nothing is requested and the footer shows that everything is loaded.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page follows the page last requested, so rows removed from the
                    // list do not cause an earlier page to be fetched again.
                    page = page + 1;
                    isRefresh = false;
                    initAddressList();
                }
            } else {
                //已经加载了全部
                id_rrl_student_live_record_slr.showNoMore();
            }
        });

        // 设置初始态（全屏加载中）
        id_rrl_student_live_record_slr.post(() -> {
            // 显示下拉刷新进度条
            id_rrl_student_live_record_slr.showSwipeRefresh();
            // Queued with post so the first request runs once the list view can handle the message
            // queue, and the refresh flag makes that first page replace any rows.
            isRefresh = true;
            page = 1;
            initAddressList();
        });

        // The click is acted on only when the dialog was built with MakeOutInvoiceActivity as its
        // context. In any other context, tapping a row does nothing and the dialog stays open.
        mAdapter.setOnItemClickListener(new InvoiceAddressListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(String prov_name, String city_name, String area_name, String position) {
                if(context instanceof MakeOutInvoiceActivity) {
                    dialog.dismiss();
                    ((MakeOutInvoiceActivity)context).setAddressInfo(prov_name,city_name,area_name,position);
                }
            }
        });
    }

    /**
     * Returns without sending a request or changing any view when NetStatusUtil reports no
     * network. Otherwise it builds the query from limit and the current page, so page 2 gives
     * "?limit=20&page=2", with an empty request map.
     */
    public void initAddressList() {
        if (!NetStatusUtil.getStatus(context)) {
            return;
        }

        HashMap<String, Object> requestMap = new HashMap<>();
        new Novate.Builder(context)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(context))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/good/addr/list?limit=" + limit + "&page=" + page, requestMap, new BaseSubscriber<ResponseBody>(context) {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("LIJIE", "收货地址列表onError－－－");
                        // Only a 404 is treated as an empty result: it clears the rows, ends
                        // paging and shows the empty hint. Other errors are logged and leave the
                        // list unchanged.
                        if (e.getCode() == 404) {
                            //404
                            mAdapter.clear();
                            id_rrl_student_live_record_slr.noMore();
                            id_rrl_student_live_record_slr.dismissSwipeRefresh();
                            id_tv_not_setting_rise.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body at once and decodes it with the platform
                            // default charset.
                            String responseText = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", " 收货地址列表－－－" + responseText);
                            JSONObject jsonObject = new JSONObject(responseText);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // Set before the rows are parsed, so a page with no rows still updates
                            // the total used by load-more.
                            countPage = dataObject.getInt("last_page");
                            // A new list for each response, so it holds only the rows of the page
                            // just received.
                            mData = new ArrayList<>();
                            JSONArray dataArray = dataObject.getJSONArray("data");
                            if (dataArray.length() > 0) {
                                id_tv_not_setting_rise.setVisibility(View.GONE);
                                id_rrl_student_live_record_slr.setVisibility(View.VISIBLE);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject address = dataArray.getJSONObject(i);

                                    ShoppingAddress shoppingAddress = new ShoppingAddress();
                                    // getString and getInt throw when a field is missing. The
                                    // catch below then abandons this page, and none of its rows
                                    // reach the adapter.
                                    shoppingAddress.setId(address.getString("id"));
                                    shoppingAddress.setProv_id(address.getString("prov_id"));
                                    shoppingAddress.setCity_id(address.getString("city_id"));
                                    shoppingAddress.setArea_id(address.getString("area_id"));
                                    shoppingAddress.setName(address.getString("name"));
                                    shoppingAddress.setMobile(address.getString("mobile"));
                                    shoppingAddress.setRemark(address.getString("remark"));
                                    shoppingAddress.setIs_default(address.getInt("is_default"));
                                    // Province, city and area names come from nested objects,
                                    // which the item click later passes to the invoice screen.
                                    shoppingAddress.setProv_name(address.getJSONObject("prov").getString("name"));
                                    shoppingAddress.setCity_name(address.getJSONObject("city").getString("name"));
                                    shoppingAddress.setArea_name(address.getJSONObject("area").getString("name"));

                                    mData.add(shoppingAddress);
                                }
                                // A refresh swaps the whole list and stops the spinner, while
                                // load-more appends this page after the rows already shown.
                                if (isRefresh){
                                    mAdapter.clear();
                                    mAdapter.addAll(mData);
                                    id_rrl_student_live_record_slr.dismissSwipeRefresh();
                                }else {
                                    mAdapter.addAll(mData);
                                }
                            } else {
                                // An empty page clears the list only on a refresh. On load-more it
                                // just marks the end, keeping the rows already shown.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    id_tv_not_setting_rise.setVisibility(View.VISIBLE);
                                }
                                // Any page with no rows ends load-more, whether it came from a
                                // refresh or from load-more.
                                id_rrl_student_live_record_slr.noMore();
                                id_rrl_student_live_record_slr.dismissSwipeRefresh();
                            }

                        } catch (JSONException | IOException e) {
                            // A body that fails to parse is only printed, and the adapter keeps
                            // its previous rows.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_invoice_delete: {
                // 弹窗消失
                dialog.dismiss();
                break;
            }
            case R.id.id_tv_invoice_title: {
                // 添加收货地址
                Intent addressSettingAddIntent = new Intent(context, InvoiceAddressDetailsActivity.class);
                // Opens the address details screen with type set to 2, a value that screen reads
                // from its intent extras.
                addressSettingAddIntent.putExtra("type", 2);
                context.startActivity(addressSettingAddIntent);
                break;
            }
        }
    }

    /**
     * Does nothing for an empty id or when no token is stored. The position argument must be the
     * adapter index of the row for that id, because it is removed by index.
     */
    public void postDelAddress(String address_id, int position){
        if (TextUtils.isEmpty(address_id)) {
            return;
        }
        HashMap<String, Object> requestMap = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(context, true))) {
            new Novate.Builder(context)
                    .addParameters(requestMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(context))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .post("/api/api/good/addr/del/" + address_id, requestMap, new MyBaseSubscriber<ResponseBody>(context) {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("LIJIE", "--  删除收货地址---onError" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String responseText = new String(responseBody.bytes());
                                LogUtils.e("--  删除收货地址---onNext" + responseText);
                                JSONObject jsonObject = new JSONObject(responseText);
                                int code = jsonObject.getInt("code");
                                // Success is judged by the code field in the JSON body, not by the
                                // HTTP status. Any other code shows the server's msg as an error
                                // toast and keeps the row.
                                if (code == 200) {
                                    mAdapter.remove(position);
                                    ToastUtil.showCustomToast(context, "删除成功", context.getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ToastUtil.showCustomToast(context, msg, context.getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Requires builder() to have run first, and returns this so the setters can be chained.
     */
    public InvoiceAddressListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public InvoiceAddressListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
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
