/*
 * Shows a centred, non-cancelable information dialog with a title, content rendered from HTML, and
 * an underlined hint that copies a separate string to the clipboard when tapped. The constructor
 * only stores the four strings, and builder inflates the layout and creates the Dialog.
 * setCancelable, setCanceledOnTouchOutside, show, dismiss and isShowing all use that Dialog, so
 * they work only after builder has run. The copied text is mCopyContent, not the content shown on
 * screen.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;

import java.util.Objects;

public class WithdrawalInvoiceInformationDialog implements View.OnClickListener {
    private Activity mActivity;
    private Dialog dialog;
    private String mTitle;
    private String mContent;
    private String mCopyContent;
    private String mCopyHint;

    public WithdrawalInvoiceInformationDialog(Activity activity, String title, String mess, String copy, String copyHint) {
        this.mActivity = activity;
        this.mTitle = title;
        this.mContent = mess;
        this.mCopyContent = copy;
        this.mCopyHint = copyHint;
    }

    public WithdrawalInvoiceInformationDialog builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.withdrawal_invoice_information_dialog, null);
        TextView id_tv_title_wii = (TextView) view.findViewById(R.id.id_tv_title_wii);
        TextView id_tv_content_wii = (TextView) view.findViewById(R.id.id_tv_content_wii);
        TextView id_tv_copy_hint_wii = (TextView) view.findViewById(R.id.id_tv_copy_hint_wii);
        TextView id_tv_close_wii = (TextView) view.findViewById(R.id.id_tv_close_wii);
        id_tv_title_wii.setText(mTitle);
        id_tv_copy_hint_wii.setText(mCopyHint);
        id_tv_copy_hint_wii.setOnClickListener(this);
        id_tv_close_wii.setOnClickListener(this);
        // Html.fromHtml interprets markup in the message, so tags in mContent are rendered as
        // formatting rather than shown literally.
        id_tv_content_wii.setText(Html.fromHtml(mContent));
        // setFlags replaces the paint's flags with the underline flag alone, so the hint text is
        // drawn underlined.
        id_tv_copy_hint_wii.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        dialog = new Dialog(mActivity, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Back-press cancelling is off by default; the chained setCancelable can turn it back on
        // after builder.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window width is set to the full display width, while CENTER gravity keeps it in
            // the middle of the screen vertically.
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_close_wii:
                dialog.dismiss();
                break;
            case R.id.id_tv_copy_hint_wii:
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the fixed label "Label" and the mCopyContent text, which may
                // differ from the rendered content.
                ClipData mClipData = ClipData.newPlainText("Label", mCopyContent);
                // requireNonNull throws a NullPointerException if the clipboard service is
                // unavailable, so the success toast appears only after the clip is set.
                Objects.requireNonNull(cmb).setPrimaryClip(mClipData);
                ToastUtil.showCustomToast(mActivity, "已复制到剪切版", mActivity.getResources().getColor(R.color.toast_color_correct));
                break;
        }
    }

    /**
     * The change is applied to the Dialog created in builder, and the method returns this so it
     * can be chained after builder.
     */
    public WithdrawalInvoiceInformationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WithdrawalInvoiceInformationDialog setCanceledOnTouchOutside(boolean cancel) {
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
