/*
 * Builds a text dialog through TextDialog.build that explains the default reward ratio.
 */
package com.galvotia.util.view;

import android.content.Context;

/**
 * 求助成交奖励比例说明：显示系统默认的奖励比例。
 */
public class ExplanationBonusProportionDialog extends TextDialog<ExplanationBonusProportionDialog> {

    // 默认奖励比例（%）
    private final int mRewardRatio;

    public ExplanationBonusProportionDialog(Context context, int rewardRatio) {
        super(context);
        this.mRewardRatio = rewardRatio;
    }

    public ExplanationBonusProportionDialog builder() {
        // The ratio is appended with a percent sign, so a value of 10 shows as x10%.
        return build("奖励比例说明", "系统默认奖励比例为：您的收益x" + mRewardRatio + "%（可根据实际情况单独调整单人比例）");
    }
}
