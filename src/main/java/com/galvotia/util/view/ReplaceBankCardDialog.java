/*
 * Shows a full-width bottom sheet that lists bank cards and hands the user's choice back to the
 * hosting NewWithdrawalsActivity. The constructor stores the context and list. builder() inflates
 * the layout, wires the close and add buttons, creates the Dialog and attaches the adapter. The
 * setters and show() then act on that Dialog, so builder() must run first. A tap sends the chosen
 * card to the activity, a long press asks it to delete that card by id, and the add button opens
 * WeAddBankActvity with a URL built from the stored domain.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.personal.NewWithdrawalsActivity;
import com.galvotia.view.personal.WeAddBankActvity;
import com.galvotia.view.personal.adapter.BankCardListAdapter;
import com.galvotia.view.personal.bean.BankCardList;

import java.util.List;

public class ReplaceBankCardDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private BankCardListAdapter bankCardListAdapter;

    private List<BankCardList> mBankCardList;

    /**
     * Only the list reference is stored here; the default display is read now so builder() can
     * size the sheet to its width.
     */
    public ReplaceBankCardDialog(Context context,List<BankCardList> bankCardList) {
        this.context = context;
        this.mBankCardList = bankCardList;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so calls can be chained, as in new ReplaceBankCardDialog(ctx,
     * list).builder().show().
     */
    public ReplaceBankCardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.replace_bank_card_dialog, null);

        // Stretches the content view to the full display width so the sheet spans the screen.
        view.setMinimumWidth(display.getWidth());

        ImageView iv_cancel_ad = view.findViewById(R.id.id_iv_cancel_ad);
        RecyclerView rv_switch_account = view.findViewById(R.id.id_rv_switch_account);
        TextView tv_add_bank = view.findViewById(R.id.id_tv_add_bank);

        rv_switch_account.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        tv_add_bank.setOnClickListener(v -> {
            // The stored domain plus a fixed path gives the page that WeAddBankActvity loads; it
            // also receives a title and type 4.
            String mUrl = SharedPreferencesUtil.getMechanismDomainName(context) + "/center/mine/bank-card";
            Intent intent = new Intent(context,WeAddBankActvity.class);
            intent.putExtra("url", mUrl);
            intent.putExtra("title","添加银行卡");
            intent.putExtra("type",4);
            context.startActivity(intent);
            // dialog is assigned only later in builder(), but this lambda runs on a click after
            // builder() has returned, so it refers to the created Dialog by then.
            dialog.dismiss();
        });
        iv_cancel_ad.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with x and y offsets of 0 pins the window to the lower-left corner.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // With a null list no adapter is set and initEvent() is skipped, so no rows appear and no
        // item handlers exist. An empty list still gets an adapter, just with no rows.
        if (mBankCardList != null) {
            bankCardListAdapter = new BankCardListAdapter(context, mBankCardList);
            bankCardListAdapter.notifyDataSetChanged();
            rv_switch_account.setAdapter(bankCardListAdapter);

            initEvent();
        }


        return this;
    }

    /**
     * Needs bankCardListAdapter to be non-null, which holds because builder() calls this only
     * right after creating it.
     */
    private void initEvent(){
        //这里是所有菜单项的点击响应代码
        bankCardListAdapter.setOnItemClickLitener(new BankCardListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("LIJIE","onItemClick");
                bankCardListAdapter.notifyDataSetChanged();
                ((NewWithdrawalsActivity) context).bankCardData(mBankCardList.get(position));
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                LogUtils.e("LIJIE","onItemLongClick");
                ((NewWithdrawalsActivity) context).initDeleteUcentorBanks(mBankCardList.get(position).getId());
                dialog.dismiss();

            }
        });
    }

    /**
     * Like setCanceledOnTouchOutside and show, this needs builder() to have created dialog.
     */
    public ReplaceBankCardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ReplaceBankCardDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
