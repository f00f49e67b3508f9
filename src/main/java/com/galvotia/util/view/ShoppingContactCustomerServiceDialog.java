/*
 * Shows a centered customer-service dialog with a WeChat id and copy action, a QR code image
 * loaded with Glide, or both. Each part is hidden when its string is null or empty, so with both
 * empty only the layout's remaining views appear. builder() creates the Dialog that setCancelable,
 * show, dismiss and isShowing act on, so it must be called first. In onClick only the copy text
 * has an effect; the QR image is registered as well, but its id falls to the default branch.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;

public class ShoppingContactCustomerServiceDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private String mWeChatId;
    private String mQrCode;

    public ShoppingContactCustomerServiceDialog(Context context, String weChatId, String qrCode) {
        this.mContext = context;
        this.mWeChatId = weChatId;
        this.mQrCode = qrCode;
    }

    /**
     * The suppression covers the concatenated "微信号：" label; the method wires both clickable views
     * before filling them so listeners exist whatever is visible.
     */
    @SuppressLint("SetTextI18n")
    public ShoppingContactCustomerServiceDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_contact_customer_service_dialog, null);

        TextView id_tv_we_chat_id_ccs = view.findViewById(R.id.id_tv_we_chat_id_ccs);
        TextView id_tv_copy_ccs = view.findViewById(R.id.id_tv_copy_ccs);
        ImageView id_iv_qr_code_ccs = view.findViewById(R.id.id_iv_qr_code_ccs);
        LinearLayout id_ll_we_chat_id_ccs = view.findViewById(R.id.id_ll_we_chat_id_ccs);
        LinearLayout id_ll_qr_code_ccs = view.findViewById(R.id.id_ll_qr_code_ccs);

        id_tv_copy_ccs.setOnClickListener(this);
        id_iv_qr_code_ccs.setOnClickListener(this);

        if (TextUtils.isEmpty(mWeChatId)) {
            id_ll_we_chat_id_ccs.setVisibility(View.GONE);
        } else {
            id_ll_we_chat_id_ccs.setVisibility(View.VISIBLE);
            id_tv_we_chat_id_ccs.setText("微信号：" + mWeChatId);
        }

        if (TextUtils.isEmpty(mQrCode)) {
            id_ll_qr_code_ccs.setVisibility(View.GONE);
        } else {
            id_ll_qr_code_ccs.setVisibility(View.VISIBLE);
            // Disk caching is turned off, so the QR image is not written to disk; the placeholder
            // shows until the load finishes or if it fails.
            Glide.with(mContext)
                    .load(mQrCode)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder))
                    .into(id_iv_qr_code_ccs);
        }

        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // 点击外部不可关闭
        dialog.setCancelable(false);
        // 定义Dialog布局和参数
        Window dialogWindow = dialog.getWindow();
        // getWindow() can return null, so size and gravity are only applied when a window exists.
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full display width; the dialog style's own margins or insets decide how much of it
            // is visible.
            lp.width = display.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_copy_ccs:
                // 复制
                if (AppUtils.copy(mContext, mWeChatId)) {
                    ToastUtil.showCustomToast(mContext, "复制成功", mContext.getResources().getColor(R.color.toast_color_correct));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Overrides the false set in builder(); like the other methods it needs builder() first.
     */
    public ShoppingContactCustomerServiceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShoppingContactCustomerServiceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }
}
