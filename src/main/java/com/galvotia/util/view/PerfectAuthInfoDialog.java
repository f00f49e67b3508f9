/*
 * Shows a centred prompt before a withdrawal, asking the user to complete either real-name or
 * bank-card details, chosen by type. Its button opens the matching screen and passes it the card
 * id, real name and bank id given to the constructor. The back key closes the prompt and, when the
 * host is WithdrawalActivity, also backs out of that screen. builder() must run before show,
 * dismiss or isShowing.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.personal.AddBankCardActivity;
import com.galvotia.view.personal.RealAuthActivity;
import com.galvotia.view.personal.WithdrawalActivity;

/**
 *    功能描述： 提现 完善 实名认证、银行卡认证 提示 Dialog
 */
public class PerfectAuthInfoDialog implements View.OnClickListener {

    private final Context mContext;

    /**
     * Type 1 selects the real-name variant, and every other value selects the bank-card variant,
     * both in builder() and in onClick.
     */
    private int mType;

    /**
     * Only read for the bank-card variant: 1 picks the add-bank page with is_person=1, and any
     * other value picks addaccount with is_person=2.
     */
    private int isPerson;

    private String card_id;

    private String realName;

    private String bankId;

    private Dialog dialog;

    public PerfectAuthInfoDialog(Context context, int type, int isPerson, String card_id, String realName, String bankId) {
        this.mContext = context;
        this.mType = type;
        this.card_id = card_id;
        this.isPerson = isPerson;
        this.realName = realName;
        this.bankId = bankId;
    }

    public PerfectAuthInfoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_perfect_auth_info, null);

        // 提示背景
        RelativeLayout id_rl_perfect_person_info = view.findViewById(R.id.id_rl_perfect_person_info);
        // 提示图片
        ImageView id_iv_perfect_auth_img = view.findViewById(R.id.id_iv_perfect_auth_img);
        // 提示语句
        TextView id_tv_perfect_auth_tip = view.findViewById(R.id.id_tv_perfect_auth_tip);
        // 立即认证
        TextView id_tv_go_authentication_info = view.findViewById(R.id.id_tv_go_authentication_info);

        id_tv_go_authentication_info.setOnClickListener(this);

        // The background, image, tip text and tip colour all switch together on type.
        if (mType == 1){//实名认证
            id_rl_perfect_person_info.setBackgroundResource(R.drawable.acs_purchase_record_bg_shape);
            id_iv_perfect_auth_img.setImageResource(R.mipmap.real_name_auth);
            id_tv_perfect_auth_tip.setText("亲，需补全认证中身份证照片\n否则系统无法提交到银行噢");
            id_tv_perfect_auth_tip.setTextColor(mContext.getResources().getColor(R.color.color_333333));

        }else {//银行卡认证
            id_rl_perfect_person_info.setBackgroundResource(R.drawable.buy_gift_white_ten);
            id_iv_perfect_auth_img.setImageResource(R.mipmap.bank_name_deposit);
            id_tv_perfect_auth_tip.setText("亲，需补全银行卡开户行\n否则系统无法提交到银行噢");
            id_tv_perfect_auth_tip.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // The prompt can be cancelled but not by an outside touch. The back key is handled by the
        // listener below.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // 监听返回键：
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                if (mContext instanceof WithdrawalActivity){
                    ((WithdrawalActivity) mContext).onBackPressed();
                }
                return true;
            }
            return false;
        });

        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            // For example, a 1080-pixel-wide display gives a width of 1026.
            lp.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
            // 设置位置
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        return this;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_tv_go_authentication_info) {
            Intent intent;
            if (mType == 1){//实名认证
                intent = new Intent(mContext, RealAuthActivity.class);
                intent.putExtra("intent_activity", "withdrawal");
                intent.putExtra("is_auth", 1);
                intent.putExtra("user_id_card", card_id);
            }else {//银行卡认证
                intent = new Intent(mContext, AddBankCardActivity.class);
                // The page URL is the stored domain followed by a path and a query built from
                // stored ids and the constructor's card id, bank id and real name, with
                // completion=1.
                if (isPerson == 1){

                    intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(mContext) + "center/account/add-bank?group_id=" +SharedPreferencesUtil.getMechanismId(mContext) + "&share_id=" + SharedPreferencesUtil.getUserId(mContext) + "&is_person=1&carid=" + card_id + "&bank_id=" + bankId + "&completion=1&cardname=" + realName);

                }else {

                    intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(mContext) + "center/account/addaccount?group_id=" + SharedPreferencesUtil.getMechanismId(mContext) + "&share_id=" + SharedPreferencesUtil.getUserId(mContext) + "&is_person=2&carid=" + card_id + "&bank_id="+ bankId + "&completion=1&cardname=" + realName);
                }
            }

            // The prompt is not dismissed here, so it is still there when the user comes back from
            // the opened screen.
            mContext.startActivity(intent);
        }
    }


    public void show() {
        dialog.show();
    }

    /**
     * dismiss and isShowing act on the Dialog created in builder().
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

}
