package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;

/**
 * 约见联系方式弹窗：显示微信号（可复制）和电话（可拨打），为空的一项隐藏。
 */
public class AppointmentContactCustomerServiceDialog implements View.OnClickListener {

    private final Context mContext;
    private final String mWeChat;
    private final String mPhone;
    private Dialog dialog;

    public AppointmentContactCustomerServiceDialog(Context context, String weChat, String phone) {
        this.mContext = context;
        this.mWeChat = weChat;
        this.mPhone = phone;
    }

    public AppointmentContactCustomerServiceDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.appointment_contact_customer_service_dialog, null);
        LinearLayout id_ll_wechat_accs = view.findViewById(R.id.id_ll_wechat_accs);
        TextView id_tv_wechat_accs = view.findViewById(R.id.id_tv_wechat_accs);
        TextView id_tv_copy_accs = view.findViewById(R.id.id_tv_copy_accs);
        LinearLayout id_ll_phone_accs = view.findViewById(R.id.id_ll_phone_accs);
        TextView id_tv_phone_accs = view.findViewById(R.id.id_tv_phone_accs);
        TextView id_tv_call_accs = view.findViewById(R.id.id_tv_call_accs);
        TextView id_tv_close_accs = view.findViewById(R.id.id_tv_close_accs);

        id_tv_copy_accs.setOnClickListener(this);
        id_tv_call_accs.setOnClickListener(this);
        id_tv_close_accs.setOnClickListener(this);

        if (TextUtils.isEmpty(mWeChat)) {
            id_ll_wechat_accs.setVisibility(View.GONE);
        } else {
            id_ll_wechat_accs.setVisibility(View.VISIBLE);
            id_tv_wechat_accs.setText("微信号：" + mWeChat);
        }
        if (TextUtils.isEmpty(mPhone)) {
            id_ll_phone_accs.setVisibility(View.GONE);
        } else {
            id_ll_phone_accs.setVisibility(View.VISIBLE);
            id_tv_phone_accs.setText("电话：" + mPhone);
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.85); // 宽度为屏宽0.85
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_tv_copy_accs) {
            // 复制微信号
            if (AppUtils.copy(mContext, mWeChat)) {
                ToastUtil.showCustomToast(mContext, "复制成功", mContext.getResources().getColor(R.color.toast_color_correct));
            }
        } else if (id == R.id.id_tv_call_accs) {
            // 拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
            mContext.startActivity(intent);
            dialog.dismiss();
        } else if (id == R.id.id_tv_close_accs) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }
}
