package com.galvotia.util.view;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.MechanismPromotionalEdition3Activity;
import com.galvotia.view.find.adapter.Pe3pdAgentAdapter;
import com.galvotia.view.find.bean.MechanismAgentConfigs;
import com.galvotia.view.find.bean.PayMoney;

import java.util.List;

/**
 * 机构公益晋升版3 选择代理等级支付（底部弹窗）：列出各代理等级及价格，选中一项后可看金额明细或去支付。
 * 显示期间 instance 指向本弹窗，金额明细弹窗通过它完成支付。
 */
public class PromotionalEdition3PayDialog {

    // 正在显示的弹窗
    public static PromotionalEdition3PayDialog instance;

    private final Context mContext;
    private final Activity mActivity;
    private final List<MechanismAgentConfigs> mAgentConfigs;
    private final List<PayMoney> mPayMoney;
    private final String mBuyAgentName;
    private Dialog dialog;
    // 选中的代理等级
    private int mSelected = 0;

    /**
     * @param agentConfigs 代理等级，与 payMoney 下标一一对应
     * @param payMoney     各等级的价格
     * @param buyAgentName 已购买的代理名称，可为空
     */
    public PromotionalEdition3PayDialog(Context context, Activity activity, List<MechanismAgentConfigs> agentConfigs,
                                        List<PayMoney> payMoney, String buyAgentName) {
        this.mContext = context;
        this.mActivity = activity;
        this.mAgentConfigs = agentConfigs;
        this.mPayMoney = payMoney;
        this.mBuyAgentName = buyAgentName;
    }

    public PromotionalEdition3PayDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.promotional_edition3_pay_dialog, null);
        ImageView id_iv_close_pe3pd = view.findViewById(R.id.id_iv_close_pe3pd);
        TextView id_tv_buy_agent_pe3pd = view.findViewById(R.id.id_tv_buy_agent_pe3pd);
        RecyclerView id_rv_agent_pe3pd = view.findViewById(R.id.id_rv_agent_pe3pd);
        TextView id_tv_money_detailed_pe3pd = view.findViewById(R.id.id_tv_money_detailed_pe3pd);
        TextView id_tv_pay_pe3pd = view.findViewById(R.id.id_tv_pay_pe3pd);

        if (TextUtils.isEmpty(mBuyAgentName)) {
            id_tv_buy_agent_pe3pd.setVisibility(View.GONE);
        } else {
            id_tv_buy_agent_pe3pd.setVisibility(View.VISIBLE);
            id_tv_buy_agent_pe3pd.setText("您当前是：" + mBuyAgentName);
        }

        // 代理等级列表，默认选中第一项
        id_rv_agent_pe3pd.setLayoutManager(new LinearLayoutManager(mContext));
        Pe3pdAgentAdapter adapter = new Pe3pdAgentAdapter(mContext, mAgentConfigs);
        adapter.setOnItemClickListener((itemView, position) -> {
            mSelected = position;
            adapter.clearSelection(position);
            adapter.notifyDataSetChanged();
        });
        id_rv_agent_pe3pd.setAdapter(adapter);

        id_iv_close_pe3pd.setOnClickListener(v -> dismiss());
        // 金额明细
        id_tv_money_detailed_pe3pd.setOnClickListener(v -> {
            if (mSelected < mAgentConfigs.size()) {
                new PayMoneyDetailedDialog(mContext, "agent", mAgentConfigs.get(mSelected).getId() + "").builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        });
        // 去支付
        id_tv_pay_pe3pd.setOnClickListener(v -> {
            initIntentPay();
            dismiss();
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (instance == this) {
                instance = null;
            }
        });
        instance = this;
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    /**
     * 按选中的代理等级去支付
     */
    public void initIntentPay() {
        if (mActivity instanceof MechanismPromotionalEdition3Activity
                && mSelected < mAgentConfigs.size() && mSelected < mPayMoney.size()) {
            ((MechanismPromotionalEdition3Activity) mActivity).agent_config_id = mAgentConfigs.get(mSelected).getId();
            ((MechanismPromotionalEdition3Activity) mActivity).initIntentPay(mAgentConfigs.get(mSelected), mPayMoney.get(mSelected));
        }
    }

    public PromotionalEdition3PayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PromotionalEdition3PayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
