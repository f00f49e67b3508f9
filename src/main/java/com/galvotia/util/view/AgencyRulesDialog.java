package com.galvotia.util.view;

import android.app.Activity;
import android.content.Context;

/**
 * 代理升级规则说明（居中弹窗，点“知道了”关闭）。
 */
public class AgencyRulesDialog extends TextDialog<AgencyRulesDialog> {

    /**
     * @param activity 所在页面（与context相同）
     */
    public AgencyRulesDialog(Context context, Activity activity) {
        super(context);
    }

    public AgencyRulesDialog builder() {
        return build("升级规则", "1. 列表中是您当前可以升级的代理等级，每一项写明了升级条件和升级费用。\n2. 满足升级条件后，支付对应费用即可升级为该代理。");
    }
}
