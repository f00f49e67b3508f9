/*
 * Dialog that fetches a user's purchase records and lists them, one inflated row per record.
 * builder() inflates the layout, starts the GET request with the uid in the query string, and only
 * then creates the Dialog. The response callback touches only the views found earlier, never the
 * dialog. An empty or missing "data" array shows the blank view instead of rows. mType chooses
 * which amounts appear in assistant rows.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentsAndConsultantsSeePurchaseRecordDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private String mUid;
    /**
     * Placeholder view shown when there are no records and hidden when at least one arrives.
     */
    private View id_view_utils_blank;

    /**
     * The first container receives the record rows; the second is the separator line, shown only
     * for more than one record.
     */
    private LinearLayout id_iv_acs_purchase_record_list,id_ll_line_xian_acs;
    /**
     * 0 makes assistant rows show both share_price and service_price; any other value shows
     * service_price alone.
     */
    private int mType;

    public AgentsAndConsultantsSeePurchaseRecordDialog(Context context, String uid,int type) {
        this.mContext = context;
        this.mUid = uid;
        this.mType = type;
    }


    public AgentsAndConsultantsSeePurchaseRecordDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.agents_and_consultants_see_purchase_record_dialog, null);
        id_iv_acs_purchase_record_list = (LinearLayout) view.findViewById(R.id.id_iv_acs_purchase_record_list);
        id_ll_line_xian_acs = (LinearLayout) view.findViewById(R.id.id_ll_line_xian_acs);

        ImageView id_iv_acs_purchase_record_close = (ImageView) view.findViewById(R.id.id_iv_acs_purchase_record_close);
        this.id_view_utils_blank = view.findViewById(R.id.id_view_utils_blank);

        id_iv_acs_purchase_record_close.setOnClickListener(this);

        // The request starts before the Dialog exists. This works because the callback writes only
        // into views already found above.
        initUserOrders();
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);

        dialog.setCancelable(false);
        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.getWidth();
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }
        return this;
    }

    //接口请求
    private void initUserOrders() {
        //判断网络情况
        if (!NetStatusUtil.getStatus(mContext)) {
            // When offline this returns without a request, and the list and blank view keep their
            // layout defaults.
            return;
        }

        // The map stays empty; the uid goes straight into the URL string.
        Map<String, Object> objectMap = new HashMap<>();

        new Novate.Builder(mContext)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/agent/helper/user-orders?uid=" + mUid, objectMap, new BaseSubscriber<ResponseBody>(mContext) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE","onError－－－");

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("LIJIE"," 购买记录－－－"+json);
                            JSONObject jsonObject = new JSONObject(json);
                            // optJSONArray gives null when "data" is missing or is not an array,
                            // and the else branch handles that the same way as an empty array.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray != null&&jsonArray.length()>0){
                                id_view_utils_blank.setVisibility(View.GONE);
                                if(jsonArray.length()>1){
                                    id_ll_line_xian_acs.setVisibility(View.VISIBLE);
                                }else{
                                    id_ll_line_xian_acs.setVisibility(View.GONE);
                                }
                                // Old rows are cleared first so another response replaces the list
                                // rather than adding to it.
                                id_iv_acs_purchase_record_list.removeAllViews();
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                    //日期
                                    String create_time=jsonObject1.getString("create_time");
                                    //描述
                                    String desc=jsonObject1.getString("desc");
                                    //收益
                                    String share_price=jsonObject1.getString("share_price");
                                    //奖励
                                    String service_price=jsonObject1.getString("service_price");
                                    //是否是助理
                                    int is_agent_helper=jsonObject1.getInt("is_agent_helper");
                                    View views = LayoutInflater.from(mContext).inflate(R.layout.item_acs_purchase_record, null);
                                    TextView id_tv_create_time_acs,id_tv_desc_acs;
                                    id_tv_create_time_acs = (TextView) views.findViewById(R.id.id_tv_create_time_acs);
                                    id_tv_desc_acs = (TextView) views.findViewById(R.id.id_tv_desc_acs);
                                    id_tv_create_time_acs.setText(create_time);
                                    // is_agent_helper 0 gives a grey row with desc alone; any
                                    // other value gives darker text plus amounts. Example with
                                    // desc "A", share_price "10", service_price "5": mType 0
                                    // appends "…我的收益￥10，他的奖励￥5", and any other mType appends
                                    // "…我的收益￥5".
                                    if(is_agent_helper==0){
                                        id_tv_create_time_acs.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                                        id_tv_desc_acs.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                                        id_tv_desc_acs.setText(desc);
                                    }else {
                                        id_tv_create_time_acs.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                                        id_tv_desc_acs.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                                        if(mType==0) {
                                            id_tv_desc_acs.setText(desc + "成交专栏大礼包，我的收益￥" + share_price + "，他的奖励￥" + service_price);
                                        }else {
                                            id_tv_desc_acs.setText(desc + "成交专栏大礼包，我的收益￥" + service_price);
                                        }
                                    }
                                    // Each row is inflated without a parent and added in the order
                                    // the array lists them.
                                    id_iv_acs_purchase_record_list.addView(views);
                                }
                            } else {
                                id_ll_line_xian_acs.setVisibility(View.GONE);
                                id_view_utils_blank.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The close icon is the only registered click source.
        if (i == R.id.id_iv_acs_purchase_record_close) {
            dialog.dismiss();
        }
    }

    /**
     * Like the other wrappers below, this needs builder() to have run first, or dialog is null.
     */
    public AgentsAndConsultantsSeePurchaseRecordDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public AgentsAndConsultantsSeePurchaseRecordDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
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
