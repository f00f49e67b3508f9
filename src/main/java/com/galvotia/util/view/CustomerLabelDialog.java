/*
 * Builds a non-cancelable dialog for tagging one customer: a single-choice section from one
 * CustomerTag and multi-choice groups from a CustomerTag list. Taps flip isChecked on the
 * passed-in TagInfo objects themselves, so callers see the change even if the dialog closes
 * without confirming. Confirming posts the selected ids for mUid. On a code-200 reply the dialog
 * closes and the chosen tags, as JSON, go to refreshAdapterItemTag on whichever known fragment or
 * activity type opened it. builder() creates the Dialog and must run before any other public
 * method.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.CustomerSearchActivity;
import com.galvotia.view.personal.GoldConsultantHelpListActivity;
import com.galvotia.view.personal.bean.CustomerTag;
import com.galvotia.view.personal.bean.CustomerUserTag;
import com.galvotia.view.personal.fragment.ClientsCustomerFragment;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：客户页面 -- 对客户添加标签 的dialog
 */

public class CustomerLabelDialog implements View.OnClickListener {

    private Dialog dialog;
    private Context mContext;
    private Fragment mFragment;
    private LinearLayout id_ll_customer_label_cl;
    /**
     * Passed unchanged to each refreshAdapterItemTag call after a successful save.
     */
    private int mAdapterPos;
    private CustomerTag mCustomerTagTs;
    private List<CustomerTag> mCustomerTagMtList;
    private String mUid;
    /**
     * Id and name of the selected single-choice tag. They stay null until initCustomerTsTag finds
     * a checked tag or a row is tapped. While null or empty, neither the target_status parameter
     * nor its CustomerUserTag entry is sent.
     */
    private String target_status_id = null;
    private String target_status_name = null;

    public CustomerLabelDialog(Context context, Fragment fragment, CustomerTag customer_tag,
                               List<CustomerTag> customerTagList, String uid, int mAdapterPos) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mCustomerTagTs = customer_tag;
        this.mCustomerTagMtList = customerTagList;
        this.mUid = uid;
        this.mAdapterPos = mAdapterPos;
    }

    public CustomerLabelDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.customer_label_dialog, null);

        id_ll_customer_label_cl = (LinearLayout) view.findViewById(R.id.id_ll_customer_label_cl);
        FrameLayout id_fl_close_cl = (FrameLayout) view.findViewById(R.id.id_fl_close_cl);
        TextView id_tv_determine_cl = (TextView) view.findViewById(R.id.id_tv_determine_cl);
        LinearLayout id_ll_customer_tag_ts_cld = (LinearLayout) view.findViewById(R.id.id_ll_customer_tag_ts_cld);
        TextView id_tv_title_cld = (TextView) view.findViewById(R.id.id_tv_title_cld);
        FlowLayout id_fl_tag_cld = (FlowLayout) view.findViewById(R.id.id_fl_tag_cld);

        //设置关闭事件
        id_fl_close_cl.setOnClickListener(this);
        //确定的点击事件
        id_tv_determine_cl.setOnClickListener(this);

        //添加顾问的标签
        initCustomerTsTag(id_ll_customer_tag_ts_cld, id_tv_title_cld, id_fl_tag_cld);

        //添加本机构的标签
        initCustomerMtTag();

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // The back key does not close the dialog. Only the close button or a successful save does,
        // unless setCancelable is called afterwards.
        dialog.setCancelable(false);

        // 调整dialog窗口大小和位置
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width, so a 1080 px wide display gives a 1080 px wide dialog.
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    private void initCustomerTsTag(LinearLayout id_ll_customer_tag_ts_cld, TextView id_tv_title_cld, FlowLayout id_fl_tag_cld) {
        // A null tag or null data hides the whole single-choice section.
        if (mCustomerTagTs == null) {
            id_ll_customer_tag_ts_cld.setVisibility(View.GONE);
            return;
        }

        if (mCustomerTagTs.getData() == null) {
            id_ll_customer_tag_ts_cld.setVisibility(View.GONE);
            return;
        }

        id_ll_customer_tag_ts_cld.setVisibility(View.VISIBLE);
        // An empty list skips the rebuild, so the title and rows already in the layout stay as
        // they are.
        if (mCustomerTagTs.getData().size() > 0) {
            id_tv_title_cld.setText(mCustomerTagTs.getTag_title());
            List<CustomerTag.TagInfo> tags = mCustomerTagTs.getData();
            if (tags.size() > 0) {
                id_ll_customer_tag_ts_cld.setVisibility(View.VISIBLE);
                // Cleared first because initInitializationCustomerTagTs calls this method again
                // after each tap. Without the clear, every redraw would append a second set of
                // rows.
                id_fl_tag_cld.removeAllViews();
                for (int i = 0; i < mCustomerTagTs.getData().size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.customer_label_tv_view, id_fl_tag_cld, false);
                    LinearLayout id_ll_label_view_cltv = (LinearLayout) view.findViewById(R.id.id_ll_label_view_cltv);
                    ImageView id_iv_label_selected_cltv = (ImageView) view.findViewById(R.id.id_iv_label_selected_cltv);
                    ImageView id_iv_label_unchecked_cltv = (ImageView) view.findViewById(R.id.id_iv_label_unchecked_cltv);
                    TextView id_tv_label_name_cltv = (TextView) view.findViewById(R.id.id_tv_label_name_cltv);
                    id_tv_label_name_cltv.setText(tags.get(i).getTag_name());

                    if (tags.get(i).isChecked()) {
                        id_iv_label_selected_cltv.setVisibility(View.VISIBLE);
                        id_iv_label_unchecked_cltv.setVisibility(View.GONE);
                        // Each checked tag overwrites these fields, so if several are checked the
                        // last one wins: with indexes 1 and 3 checked, index 3 is sent.
                        target_status_id = tags.get(i).getId();
                        target_status_name = tags.get(i).getTag_name();
                    } else {
                        id_iv_label_selected_cltv.setVisibility(View.GONE);
                        id_iv_label_unchecked_cltv.setVisibility(View.VISIBLE);
                    }

                    //添加点击事件
                    final int pos = i;
                    // Built with this dialog, the row's two icons, the row index and the section
                    // views, which are the same values onCustomerTagClick takes.
                    id_ll_label_view_cltv.setOnClickListener(new CustomerLabelDialogClickListener(this, id_iv_label_selected_cltv,
                            id_iv_label_unchecked_cltv, pos, id_ll_customer_tag_ts_cld, id_tv_title_cld, id_fl_tag_cld));

                    id_fl_tag_cld.addView(view);
                }
            } else {
                id_ll_customer_tag_ts_cld.setVisibility(View.GONE);
            }
        }

    }

    private void initCustomerMtTag() {
        // A null or empty list leaves id_ll_customer_label_cl untouched.
        if (mCustomerTagMtList != null && mCustomerTagMtList.size() > 0) {
            id_ll_customer_label_cl.removeAllViews();
            for (int m = 0; m < mCustomerTagMtList.size(); m++) {
                // Inflated with a null parent, so the root's layout_ attributes from XML are not
                // applied when it is added below.
                View view_item_customer_label = LayoutInflater.from(mContext).inflate(R.layout.item_customer_label, null);
                TextView id_tv_title_cl = (TextView) view_item_customer_label.findViewById(R.id.id_tv_title_cl);
                FlowLayout id_fl_tag_cl = (FlowLayout) view_item_customer_label.findViewById(R.id.id_fl_tag_cl);
                id_tv_title_cl.setText(mCustomerTagMtList.get(m).getTag_title());

                List<CustomerTag.TagInfo> tags = mCustomerTagMtList.get(m).getData();
                // A group with no tags is never added, so its title does not appear. The size call
                // also needs data to be non-null.
                if (tags.size() > 0) {
                    id_fl_tag_cl.removeAllViews();
                    for (int j = 0; j < mCustomerTagMtList.get(m).getData().size(); j++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.customer_label_tv_view, id_fl_tag_cl, false);
                        LinearLayout id_ll_label_view_cltv = (LinearLayout) view.findViewById(R.id.id_ll_label_view_cltv);
                        ImageView id_iv_label_selected_cltv = (ImageView) view.findViewById(R.id.id_iv_label_selected_cltv);
                        ImageView id_iv_label_unchecked_cltv = (ImageView) view.findViewById(R.id.id_iv_label_unchecked_cltv);
                        TextView id_tv_label_name_cltv = (TextView) view.findViewById(R.id.id_tv_label_name_cltv);
                        id_tv_label_name_cltv.setText(tags.get(j).getTag_name());

                        if (tags.get(j).isChecked()) {
                            id_iv_label_selected_cltv.setVisibility(View.VISIBLE);
                            id_iv_label_unchecked_cltv.setVisibility(View.GONE);
                        } else {
                            id_iv_label_selected_cltv.setVisibility(View.GONE);
                            id_iv_label_unchecked_cltv.setVisibility(View.VISIBLE);
                        }

                        //添加点击事件
                        final int pos = j;
                        // Multi-choice: each row toggles on its own. The visible icon decides
                        // which way to flip, and the TagInfo flag is kept in step for
                        // initSetUserTag to read.
                        id_ll_label_view_cltv.setOnClickListener(v -> {
                            if (id_iv_label_selected_cltv.getVisibility() == View.VISIBLE) {
                                id_iv_label_selected_cltv.setVisibility(View.GONE);
                                id_iv_label_unchecked_cltv.setVisibility(View.VISIBLE);
                                tags.get(pos).setChecked(false);
                            } else {
                                id_iv_label_selected_cltv.setVisibility(View.VISIBLE);
                                id_iv_label_unchecked_cltv.setVisibility(View.GONE);
                                tags.get(pos).setChecked(true);
                            }
                        });

                        id_fl_tag_cl.addView(view);
                    }
                    id_ll_customer_label_cl.addView(view_item_customer_label);
                }
            }
        }
    }

    public void onCustomerTagClick(ImageView id_iv_label_selected_cltv, ImageView id_iv_label_unchecked_cltv, int pos,
                                   LinearLayout id_ll_customer_tag_ts_cld, TextView id_tv_title_cld, FlowLayout id_fl_tag_cld, View v) {
        // Only an unselected row reacts. Tapping the selected row does nothing, so a choice can be
        // switched to another tag but not cleared.
        if (id_iv_label_selected_cltv.getVisibility() == View.GONE) {
            id_iv_label_selected_cltv.setVisibility(View.VISIBLE);
            id_iv_label_unchecked_cltv.setVisibility(View.GONE);
            //重新加载页面
            initInitializationCustomerTagTs(pos, id_ll_customer_tag_ts_cld, id_tv_title_cld, id_fl_tag_cld);
        }
    }

    private void initInitializationCustomerTagTs(int pos, LinearLayout id_ll_customer_tag_ts_cld,
                                                 TextView id_tv_title_cld, FlowLayout id_fl_tag_cld) {
        //恢复全部点击状态
        for (int j = 0; j < mCustomerTagTs.getData().size(); j++) {
            // Clears every flag before setting one, so at most one tag in this section is checked.
            mCustomerTagTs.getData().get(j).setChecked(false);
        }
        //选中当前item
        mCustomerTagTs.getData().get(pos).setChecked(true);
        // initSetUserTag reads these two fields, not the flags, for the single-choice tag.
        target_status_id = mCustomerTagTs.getData().get(pos).getId();
        target_status_name = mCustomerTagTs.getData().get(pos).getTag_name();

        //重新加载
        initCustomerTsTag(id_ll_customer_tag_ts_cld, id_tv_title_cld, id_fl_tag_cld);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Close dismisses without sending anything. Flags already toggled on the TagInfo objects
        // stay toggled.
        switch (v.getId()) {
            case R.id.id_fl_close_cl:
                dialog.dismiss();
                break;
            case R.id.id_tv_determine_cl:
                //请求网络接口确定所选标签
                initSetUserTag();
                break;
            default:
                break;
        }
    }

    private void initSetUserTag() {
        // No request is made offline; the error toast appears and the dialog stays open.
        if (!NetStatusUtil.getStatus(mContext)) {
            ToastUtil.showCustomToast(mContext, R.string.net_focus_err, mContext.getResources().getColor(R.color.toast_color_error));
            return;
        }

        // Two lists are built. selectedTagMt holds only the multi-choice ids as strings for the
        // request. set_user_tag holds every chosen tag with its type for the callback, with the
        // single-choice tag first.
        List<String> selectedTagMt = new ArrayList<>();
        List<CustomerUserTag> set_user_tag = new ArrayList<>();

        //顾问----意向阶段
        if (!TextUtils.isEmpty(target_status_id)) {
            CustomerUserTag tagInfo = new CustomerUserTag();
            // Integer.parseInt throws NumberFormatException on a non-numeric id, and this method
            // does not catch it.
            tagInfo.setId(Integer.parseInt(target_status_id));
            tagInfo.setTag_name(target_status_name);
            tagInfo.setType("target_status");
            set_user_tag.add(tagInfo);
        }

        //本机构自行设置的
        if (mCustomerTagMtList != null) {
            // Scans every group and every tag in list order, collecting each one whose isChecked
            // is true.
            for (int m = 0; m < mCustomerTagMtList.size(); m++) {
                List<CustomerTag.TagInfo> tags = mCustomerTagMtList.get(m).getData();
                for (int j = 0; j < tags.size(); j++) {
                    if (tags.get(j).isChecked()) {
                        selectedTagMt.add(tags.get(j).getId());
                        CustomerUserTag tagInfo = new CustomerUserTag();
                        tagInfo.setId(Integer.parseInt(tags.get(j).getId()));
                        tagInfo.setTag_name(tags.get(j).getTag_name());
                        tagInfo.setType("mechanism_tag");
                        set_user_tag.add(tagInfo);
                    }
                }
            }
        }

        // Gson writes a JSON array of strings: ids 3 and 7 give ["3","7"], and nothing selected
        // gives [].
        String user_tag = new Gson().toJson(selectedTagMt);

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("user_tag", user_tag);
        parameters.put("uid", mUid);
        // target_status is left out, not sent empty, when no single-choice tag is selected.
        if (!TextUtils.isEmpty(target_status_id)) {
            parameters.put("target_status", target_status_id);
        }
        new Novate.Builder(mContext)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build()
                .post("/api/api/mechanism/tag/set-user-tag", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Failures are only logged; the dialog stays open.
                        LogUtils.e("--  修改用户的标签---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody json) {
                        try {
                            // Reads the whole body as one string in the platform default charset.
                            String info = new String(json.bytes());
                            LogUtils.e("--  修改用户的标签---onNext" + info);
                            JSONObject jsonObject = new JSONObject(info);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // On code 200 the dialog closes first, then set_user_tag is
                                // serialized for the callbacks. One target_status tag plus two
                                // mechanism_tag entries gives a three-element JSON array.
                                dialog.dismiss();

                                //客户页面 -- 对客户添加标签 的点击事件  回调
                                String obj_str = new Gson().toJson(set_user_tag);

                                ToastUtil.showCustomToast(mContext, "设置成功", mContext.getResources().getColor(R.color.toast_color_correct));

                                // The fragment check and the two activity checks are independent,
                                // so each can fire. Callers of other types get only the toast.
                                if (mFragment != null) {
                                    if (mFragment instanceof ClientsCustomerFragment) {
                                        ((ClientsCustomerFragment) mFragment).refreshAdapterItemTag(mAdapterPos, obj_str);
                                    }
                                }

                                //黄金顾问帮你跟进
                                if (mContext instanceof GoldConsultantHelpListActivity) {
                                    ((GoldConsultantHelpListActivity) mContext).refreshAdapterItemTag(mAdapterPos, obj_str);
                                }

                                //黄金顾问客户搜索
                                if (mContext instanceof CustomerSearchActivity) {
                                    ((CustomerSearchActivity) mContext).refreshAdapterItemTag(mAdapterPos, obj_str);
                                }

                            } else {
                                // Failure replies are read under the message key. If that key is
                                // missing, JSONException lands in the catch and no toast appears.
                                String message = jsonObject.getString("message");
                                ToastUtil.showCustomToast(mContext, message, mContext.getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置Dialog是否可以取消
     */
    public CustomerLabelDialog setCancelable(boolean isCancel) {
        // Uses dialog directly, so it must follow builder(). Called after builder(), it overrides
        // the false set there.
        dialog.setCancelable(isCancel);
        return this;
    }

    /**
     * 设置Dialog点击外部时是否可以关闭
     */
    public CustomerLabelDialog setCanceledOnTouchOutside(boolean isCancel) {
        // Also needs builder() to have run first.
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * 显示指定Dialog
     */
    public void show() {
        // Needs builder() to have run, or dialog is still null.
        dialog.show();
    }

    /**
     * 关闭指定Dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    //是否显示指定Dialog
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
