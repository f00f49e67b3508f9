/*
 * Shows a bottom sheet of bank cards for WithdrawalEdition2HomeActivity and routes the user's
 * choice back to it. The constructor stores the context, the list and a mode flag. builder() then
 * inflates the layout, creates the Dialog and attaches the adapter and click handlers. The setters
 * and show() use that Dialog, so builder() must come first. A tap passes the whole list plus the
 * tapped position to the activity, and a long press passes the card's id for deletion. The add
 * button opens WeAddBankActvity with a page chosen by the mode flag.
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
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.personal.WeAddBankActvity;
import com.galvotia.view.personal.WithdrawalEdition2HomeActivity;
import com.galvotia.view.personal.adapter.BankCardListAdapter;
import com.galvotia.view.personal.bean.BankCardList;

import java.util.List;

public class ReplaceBankCardEdition2Dialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private BankCardListAdapter bankCardListAdapter;

    private List<BankCardList> mBankCardList;
    /**
     * A value of 1 makes the add button open the add-bank-card page, and 2 the add-company-account
     * page. Any other value makes it only close the sheet.
     */
    private int mIsPerson;

    /**
     * The default display is read here so builder() can size the sheet to the screen width.
     */
    public ReplaceBankCardEdition2Dialog(Context context, List<BankCardList> bankCardList, int isPerson) {
        this.context = context;
        this.mBankCardList = bankCardList;
        this.mIsPerson = isPerson;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ReplaceBankCardEdition2Dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.replace_bank_card_dialog, null);

        // A minimum width equal to the display width makes the content fill the screen
        // horizontally.
        view.setMinimumWidth(display.getWidth());

        ImageView iv_cancel_ad = view.findViewById(R.id.id_iv_cancel_ad);
        RecyclerView rv_switch_account = view.findViewById(R.id.id_rv_switch_account);
        TextView tv_add_bank = view.findViewById(R.id.id_tv_add_bank);

        rv_switch_account.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        tv_add_bank.setOnClickListener(v -> {
            // The URL is the stored domain, a fixed path and a group_id query taken from the
            // stored mechanism id. It is sent with type 2.
            if (mIsPerson==1){
                String mUrl = SharedPreferencesUtil.getMechanismDomainName(context) + "center/mine/addbank?group_id" +
                        "=" + SharedPreferencesUtil.getMechanismId(context);
                Intent intent = new Intent(context,WeAddBankActvity.class);
                intent.putExtra("url", mUrl);
                intent.putExtra("title","添加银行卡");
                intent.putExtra("type",2);
                context.startActivity(intent);
            }
            // A separate check rather than else-if; because 1 and 2 exclude each other, at most
            // one page is opened. This branch sends type 1.
            if (mIsPerson == 2){
                String mUrl = SharedPreferencesUtil.getMechanismDomainName(context) + "center/mine/addaccount?group_id" +
                        "=" + SharedPreferencesUtil.getMechanismId(context);
                Intent intent = new Intent(context,WeAddBankActvity.class);
                intent.putExtra("url", mUrl);
                intent.putExtra("title","添加公司账户");
                intent.putExtra("type",1);
                context.startActivity(intent);
            }
            // Runs after both checks, so the sheet closes for any mIsPerson value, even when
            // nothing was opened.
            dialog.dismiss();
        });
        iv_cancel_ad.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Only BOTTOM is set here, so with the full-width content the sheet sits at the bottom
        // edge, centred horizontally.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        // A null list leaves the RecyclerView without an adapter and skips initEvent(), so there
        // are no rows and no item handlers.
        if (mBankCardList != null) {
            bankCardListAdapter = new BankCardListAdapter(context, mBankCardList);
            bankCardListAdapter.notifyDataSetChanged();
            rv_switch_account.setAdapter(bankCardListAdapter);

            initEvent();
        }

        return this;
    }

    /**
     * Depends on bankCardListAdapter, which builder() creates right before calling this.
     */
    private void initEvent(){
        //这里是所有菜单项的点击响应代码
        bankCardListAdapter.setOnItemClickLitener(new BankCardListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                bankCardListAdapter.notifyDataSetChanged();
                ((WithdrawalEdition2HomeActivity) context).initListMore(mBankCardList,position);
                dialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ((WithdrawalEdition2HomeActivity) context).initDeleteUcentorBanks(mBankCardList.get(position).getId());
                dialog.dismiss();
            }
        });
    }

    /**
     * These setters and show() throw if called before builder(), since dialog is still null then.
     */
    public ReplaceBankCardEdition2Dialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ReplaceBankCardEdition2Dialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
