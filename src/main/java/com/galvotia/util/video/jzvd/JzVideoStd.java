/*
 * Extends the standard player with one extra view. Clicking it inside a LiveLookBackActivity asks
 * that activity to run initPopularRecommendation; under any other host the click does nothing
 * beyond the base handling.
 */
package com.galvotia.util.video.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvotia.R;
import com.galvotia.view.personal.LiveLookBackActivity;

/**
 * 直播回看播放器：在标准播放器上加一个“热卖商品”入口（有商品时由回看页显示），点击打开商品列表。
 */
public class JzVideoStd extends JzvdStd {

    public View id_view_look_back;

    public JzVideoStd(Context context) {
        super(context);
    }

    public JzVideoStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Runs from the Jzvd constructor. The field has no initializer, so this assignment is not
        // overwritten after super returns.
        id_view_look_back = findViewById(R.id.id_view_look_back);
        id_view_look_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == id_view_look_back && getContext() instanceof LiveLookBackActivity) {
            ((LiveLookBackActivity) getContext()).initPopularRecommendation();
        }
    }
}
