/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the user's saved invoice
 * headers fetched from the server, and passes a chosen header to MakeOutInvoiceActivity. builder()
 * builds the views, stores itself in the static instance and starts the first fetch in list mode
 * through initInvoicePayable(0, "", ""). Each successful fetch rebuilds mData and installs a new
 * adapter over it. Called with type 1 and a name matching the one given to the constructor, the
 * same fetch instead picks the header whose company_name matches and closes the dialog.
 * initDelInvoicePayable depends on mData and invAdapter from an earlier successful list fetch.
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
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.AddInvoiceHeadActivity;
import com.galvotia.view.personal.MakeOutInvoiceActivity;
import com.galvotia.view.personal.adapter.CompanyListInvAdapter;
import com.galvotia.view.personal.bean.CompanyList;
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

public class InvoiceCompanyListDialog implements View.OnClickListener {
    private Context context;
    /**
     * Forwarded unchanged as the invoice_type extra when the add-header screen is opened.
     */
    private String invoiceType;
    /**
     * Compared with the companyName argument of initInvoicePayable to decide whether a fetch
     * should auto-select a header instead of listing them.
     */
    private String name;
    private Dialog dialog;
    private CompanyListInvAdapter invAdapter;
    private List<CompanyList> mData;
    private SlideRecyclerView id_slide_company_list;
    private TextView id_tv_not_setting_rise;
    /**
     * Refers to the most recently built dialog, and through it to its context, so other code can
     * reach the live dialog.
     */
    public static InvoiceCompanyListDialog instance = null;

    public InvoiceCompanyListDialog(Context context, String invoiceType, String name) {
        this.context = context;
        this.invoiceType = invoiceType;
        this.name = name;
    }

    public InvoiceCompanyListDialog builder() {
        instance = this;
        // 获取dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_company_list, null);
        // 获取自定义Dialog布局中的控件
        ImageView id_iv_invoice_delete = view.findViewById(R.id.id_iv_invoice_delete);
        id_slide_company_list = view.findViewById(R.id.id_slide_company_list);
        TextView id_tv_invoice_title = view.findViewById(R.id.id_tv_invoice_title);
        id_tv_not_setting_rise = view.findViewById(R.id.id_tv_not_setting_rise);
        //设置点击事件监听
        id_iv_invoice_delete.setOnClickListener(this);
        id_tv_invoice_title.setOnClickListener(this);
        // The layout manager is set before the first fetch so the adapter installed by its
        // callback can lay out rows.
        id_slide_company_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Type 0 never matches the auto-select branch, so this first fetch only fills the list or
        // shows the empty hint.
        initInvoicePayable(0,"","");
        // 定制Dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);    // 设置布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();    // 获取屏幕宽、高度
            params.width = d.getWidth(); // 设置宽度为屏幕宽度
            params.gravity = Gravity.BOTTOM; // 设置dialog在布局中的位置为底部
            dialogWindow.setAttributes(params); // 将属性设置给窗体
        }
        return this;
    }

    // 发票抬头列表
    public void initInvoicePayable(int type, String companyName, String company_name) {
        // Sends no request when no token is stored. A response whose code is not 200 leaves the
        // views unchanged.
        HashMap<String, Object> requestMap = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(context, true))) {
            new Novate.Builder(context)
                    .addParameters(requestMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(context))
                    .addLog(false)
                    .build()
                    .get("/api/api/invoice/payable", requestMap, new MyBaseSubscriber<ResponseBody>(context) {
                        @Override
                        public void onError(Throwable e) {
                            LogUtils.e("--  抬头列表---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String responseText = new String(responseBody.bytes());
                                LogUtils.e("--  抬头列表---onNext" + responseText);
                                JSONObject jsonObject = new JSONObject(responseText);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // Replaced on every successful response, so the list and any
                                    // later deletion refer to the latest fetch.
                                    mData = new ArrayList<>();
                                    // optJSONArray gives null when data is missing or is not an
                                    // array, which leads to the empty hint instead of an
                                    // exception.
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            CompanyList companyList = new CompanyList();
                                            JSONObject jo = jsonArray.getJSONObject(i);
                                            companyList.setId(jo.getString("id"));
                                            companyList.setType(jo.getString("type"));
                                            companyList.setCompany_name(jo.getString("company_name"));
                                            companyList.setTax_id(jo.getString("tax_id"));
                                            companyList.setRegister_address(jo.getString("register_address"));
                                            companyList.setRegister_phone(jo.getString("register_phone"));
                                            companyList.setBank_deposit(jo.getString("bank_deposit"));
                                            companyList.setBank_num(jo.getString("bank_num"));
                                            companyList.setTax_certificate(jo.getString("tax_certificate"));
                                            mData.add(companyList);
                                        }
                                    }
                                    if (mData != null && mData.size() > 0) {
                                        // Auto-select mode: each header whose company_name equals
                                        // the argument is passed to the activity in order, so with
                                        // two matches the activity receives both and the last one
                                        // is passed after the first. The dialog closes even when
                                        // nothing matches.
                                        if (type == 1 && InvoiceCompanyListDialog.this.name.equals(companyName)) {
                                            for (int j = 0; j < mData.size(); j++) {
                                                if (company_name.equals(mData.get(j).getCompany_name())) {
                                                    ((MakeOutInvoiceActivity)context).setCompanyRiseInfo(mData.get(j));
                                                }
                                            }
                                            dialog.dismiss();
                                        } else {
                                            id_tv_not_setting_rise.setVisibility(View.GONE);
                                            // A new adapter is built and attached on each listing
                                            // fetch, so its click listener must be attached again
                                            // each time.
                                            invAdapter = new CompanyListInvAdapter(InvoiceCompanyListDialog.this.context, mData);
                                            id_slide_company_list.setAdapter(invAdapter);
                                            invAdapter.setOnItemClickListener(new CompanyListInvAdapter.OnItemClickListener() {

                                                @Override
                                                public void onItemClick(CompanyList companyList) {
                                                    // As in auto-select mode, the chosen header goes to
                                                    // the activity only when the context is
                                                    // MakeOutInvoiceActivity, and then the dialog closes
                                                    // first.
                                                    if(context instanceof MakeOutInvoiceActivity) {
                                                        dialog.dismiss();
                                                        ((MakeOutInvoiceActivity)context).setCompanyRiseInfo(companyList);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // Shown when the list has no rows; the adapter installed
                                        // by an earlier fetch is left as it was.
                                        id_tv_not_setting_rise.setVisibility(View.VISIBLE);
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
     * Sends an HTTP DELETE for the header id, but only when a token is stored. The position must
     * index the same entry in mData that the adapter shows.
     */
    public void initDelInvoicePayable(String id, int position) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(context, true))) {
            HashMap<String, Object> requestMap = new HashMap<>();
            Novate novate = new Novate.Builder(context)
                    .addParameters(requestMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(context))
                    .addCache(false)
                    .addLog(false)
                    .build();
            LogUtils.e("LIJIE", "id" + id);
            novate.delete("/api/api/invoice/payable-del/" + id, requestMap, new MyBaseSubscriber<ResponseBody>(context) {
                @Override
                public void onError(Throwable e) {
                    LogUtils.e("LIJIE", "--  删除抬头---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String responseText = new String(responseBody.bytes());
                        LogUtils.e("--  删除抬头---onNext" + responseText);
                        JSONObject jsonObject = new JSONObject(responseText);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // The entry is removed from mData first, then the adapter is told
                            // which row went away so it can animate just that row.
                            mData.remove(position);
                            invAdapter.notifyItemRemoved(position);
                            ToastUtil.showCustomToast(context, "删除成功", context.getResources().getColor(R.color.toast_color_correct));
                            // Removing the last header brings back the empty hint.
                            if (mData.size() == 0) {
                                id_tv_not_setting_rise.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any non-200 code shows the server's msg and leaves mData and the
                            // list untouched.
                            String msg = jsonObject.getString("msg");
                            ToastUtil.showCustomToast(context, msg, context.getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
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
                // 添加发票抬头
                Intent invoiceHeadIntent = new Intent(context, AddInvoiceHeadActivity.class);
                invoiceHeadIntent.putExtra("type", 2);
                // The add-header screen receives type 2 and the invoice type this dialog was built
                // with.
                invoiceHeadIntent.putExtra("invoice_type", invoiceType);
                context.startActivity(invoiceHeadIntent);
                break;
            }
        }
    }

    /**
     * These members use the Dialog created in builder(), so builder() must be called before any of
     * them.
     */
    public InvoiceCompanyListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public InvoiceCompanyListDialog setCanceledOnTouchOutside(boolean cancel) {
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
