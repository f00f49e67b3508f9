/*
 * Wires a MechanismNewsFragment's view fields to the views of an inflated layout, then clears them
 * again. The constructor looks up each view by resource id under source and writes it straight
 * into the fragment's field. It covers one SwipeRefreshLayout, four message-category FrameLayouts,
 * four sets of unread-dot, time and content TextViews, and a customer-service RelativeLayout.
 * unbind is meant to run once after that: it detaches the fragment and nulls the same fields so
 * the views can be released.
 */
package com.galvotia.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

//消息页面

public class MechanismNewsFragment_ViewBinding implements Unbinder {

    /**
     * Fragment whose fields get filled; unbind sets this to null, and a null here is how a
     * repeated unbind is detected.
     */
    private MechanismNewsFragment target;

    /**
     * Each lookup uses ButterKnife's required-view helper, which throws when the id is not found
     * under source or the view has a different type; the quoted field name only goes into that
     * error message. So the layout given as source must contain every id below.
     */
    public MechanismNewsFragment_ViewBinding(MechanismNewsFragment target, View source) {
        // Stored before the lookups so unbind can later reach the same fragment.
        this.target = target;

        //srl 下拉刷新
        target.id_srl_news = Utils.findRequiredViewAsType(source, R.id.id_srl_news, "field 'id_srl_news'", SwipeRefreshLayout.class);

        //订单消息 帧布局
        target.id_fl_order_news_mn = Utils.findRequiredViewAsType(source, R.id.id_fl_order_news_mn, "field 'id_fl_order_news_mn'", FrameLayout.class);
        //收益消息
        target.id_fl_profit_news_mn = Utils.findRequiredViewAsType(source, R.id.id_fl_profit_news_mn, "field 'id_fl_profit_news_mn'", FrameLayout.class);
        //通知消息
        target.id_fl_administrators_news_mn = Utils.findRequiredViewAsType(source, R.id.id_fl_administrators_news_mn, "field 'id_fl_administrators_news_mn'", FrameLayout.class);
        //互动消息
        target.id_fl_interactive_news_mn = Utils.findRequiredViewAsType(source, R.id.id_fl_interactive_news_mn, "field 'id_fl_interactive_news_mn'", FrameLayout.class);


        //订单消息 未读消息红点
        target.id_tv_on_news_unread_dot_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_on_news_unread_dot_mn, "field 'id_tv_on_news_unread_dot_mn'", TextView.class);
        //收益消息
        target.id_tv_op_news_unread_dot_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_op_news_unread_dot_mn, "field 'id_tv_op_news_unread_dot_mn'", TextView.class);
        //通知消息
        target.id_tv_an_news_unread_dot_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_an_news_unread_dot_mn, "field 'id_tv_an_news_unread_dot_mn'", TextView.class);
        //互动消息
        target.id_tv_in_news_unread_dot_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_in_news_unread_dot_mn, "field 'id_tv_in_news_unread_dot_mn'", TextView.class);



        //  订单消息 时间
        target.id_tv_on_created_at_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_on_created_at_mn, "field 'id_tv_on_created_at_mn'", TextView.class);
        //  收益消息 时间
        target.id_tv_op_created_at_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_op_created_at_mn, "field 'id_tv_op_created_at_mn'", TextView.class);
        //  通知消息 时间
        target.id_tv_an_created_at_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_an_created_at_mn, "field 'id_tv_an_created_at_mn'", TextView.class);
        // 互动消息  时间
        target.id_tv_in_created_at_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_in_created_at_mn, "field 'id_tv_in_created_at_mn'", TextView.class);

        //  订单消息 内容
        target.id_tv_on_content_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_on_content_mn, "field 'id_tv_on_content_mn'", TextView.class);
        //  收益消息 内容
        target.id_tv_op_content_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_op_content_mn, "field 'id_tv_op_content_mn'", TextView.class);
        //  通知消息 内容
        target.id_tv_an_content_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_an_content_mn, "field 'id_tv_an_content_mn'", TextView.class);
        //互动消息 内容
        target.id_tv_in_content_mn = Utils.findRequiredViewAsType(source, R.id.id_tv_in_content_mn, "field 'id_tv_in_content_mn'", TextView.class);



        //id_rl_customer_service 联系客服id
        target.id_rl_customer_service = Utils.findRequiredViewAsType(source, R.id.id_rl_customer_service, "field 'id_rl_customer_service'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared before the fragment's fields are
        // nulled through the local.
        MechanismNewsFragment target = this.target;
        // A second call ends here with an exception instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled below; a field added to the constructor
        // needs a matching line here or the view stays referenced.
        target.id_srl_news = null;

        target.id_fl_order_news_mn = null;
        target.id_fl_profit_news_mn = null;
        target.id_fl_administrators_news_mn = null;
        target.id_fl_interactive_news_mn = null;


        target.id_tv_on_news_unread_dot_mn = null;
        target.id_tv_op_news_unread_dot_mn = null;
        target.id_tv_an_news_unread_dot_mn = null;
        target.id_tv_in_news_unread_dot_mn = null;



        target.id_tv_on_created_at_mn = null;
        target.id_tv_on_content_mn = null;

        target.id_tv_op_created_at_mn = null;
        target.id_tv_op_content_mn = null;

        target.id_tv_an_created_at_mn = null;
        target.id_tv_an_content_mn = null;

        target.id_tv_in_created_at_mn = null;
        target.id_tv_in_content_mn = null;

        target.id_rl_customer_service = null;
    }
}
