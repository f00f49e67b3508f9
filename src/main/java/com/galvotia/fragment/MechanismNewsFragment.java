/*
 * initView wires four category rows, a customer service row and pull-to-refresh, then fills each
 * row from the shared AppUtils.mMessagesData list. This class only reads that list and never
 * requests it. The rows are refilled on creation and whenever the tab is shown again. Each
 * category row starts the list screen with the mechanism id from SharedPreferencesUtil and the
 * category's type number.
 */
package com.galvotia.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.MechanismOrderNewsActivity;
import com.galvotia.view.find.bean.MechanismMessages;
import com.galvotia.view.personal.MyCustomerServiceActivity;

/**
 * 消息: the news tab. Shows the latest message and unread count of each category that MainActivity
 * loaded into AppUtils.mMessagesData (pull-to-refresh asks MainActivity to load them again); each
 * category opens its list, the customer service row opens MyCustomerServiceActivity.
 */
public class MechanismNewsFragment extends BaseFragment {

    //srl 下拉刷新
    @BindView(R.id.id_srl_news)
    SwipeRefreshLayout id_srl_news;

    //订单消息 收益消息 通知消息 互动消息
    @BindView(R.id.id_fl_order_news_mn)
    FrameLayout id_fl_order_news_mn;
    @BindView(R.id.id_fl_profit_news_mn)
    FrameLayout id_fl_profit_news_mn;
    @BindView(R.id.id_fl_administrators_news_mn)
    FrameLayout id_fl_administrators_news_mn;
    @BindView(R.id.id_fl_interactive_news_mn)
    FrameLayout id_fl_interactive_news_mn;

    //未读消息红点
    @BindView(R.id.id_tv_on_news_unread_dot_mn)
    TextView id_tv_on_news_unread_dot_mn;
    @BindView(R.id.id_tv_op_news_unread_dot_mn)
    TextView id_tv_op_news_unread_dot_mn;
    @BindView(R.id.id_tv_an_news_unread_dot_mn)
    TextView id_tv_an_news_unread_dot_mn;
    @BindView(R.id.id_tv_in_news_unread_dot_mn)
    TextView id_tv_in_news_unread_dot_mn;

    //时间
    @BindView(R.id.id_tv_on_created_at_mn)
    TextView id_tv_on_created_at_mn;
    @BindView(R.id.id_tv_op_created_at_mn)
    TextView id_tv_op_created_at_mn;
    @BindView(R.id.id_tv_an_created_at_mn)
    TextView id_tv_an_created_at_mn;
    @BindView(R.id.id_tv_in_created_at_mn)
    TextView id_tv_in_created_at_mn;

    //内容
    @BindView(R.id.id_tv_on_content_mn)
    TextView id_tv_on_content_mn;
    @BindView(R.id.id_tv_op_content_mn)
    TextView id_tv_op_content_mn;
    @BindView(R.id.id_tv_an_content_mn)
    TextView id_tv_an_content_mn;
    @BindView(R.id.id_tv_in_content_mn)
    TextView id_tv_in_content_mn;

    //联系客服
    @BindView(R.id.id_rl_customer_service)
    RelativeLayout id_rl_customer_service;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mechanism_news;
    }

    @Override
    protected void initView(View view) {
        // The type numbers are 1, 2, 3 and 5, with no 4; initMessages matches the same values as
        // strings.
        id_fl_order_news_mn.setOnClickListener(v -> initNewsList(1));
        id_fl_profit_news_mn.setOnClickListener(v -> initNewsList(2));
        id_fl_administrators_news_mn.setOnClickListener(v -> initNewsList(3));
        id_fl_interactive_news_mn.setOnClickListener(v -> initNewsList(5));
        id_rl_customer_service.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyCustomerServiceActivity.class)));
        // Clearing first means an initMessages call before new data arrives finds nothing, so the
        // rows keep their old text. The spinner stops as soon as the request starts, not when the
        // data arrives. The cast needs this fragment to live in MainActivity, otherwise it throws
        // ClassCastException.
        id_srl_news.setOnRefreshListener(() -> {
            // 重新请求各类消息, 回来后 MainActivity 交给 initMessages 显示
            AppUtils.mMessagesData.clear();
            ((MainActivity) getActivity()).initMessagesNews();
            id_srl_news.setRefreshing(false);
        });
        // Shows whatever the list holds now; on an empty list every row keeps its layout defaults.
        initMessages();
    }

    /** 该类消息的列表: MechanismOrderNewsActivity 按 type 请求, 用该类的 adapter 显示 */
    private void initNewsList(int type) {
        Intent intent = new Intent(getActivity(), MechanismOrderNewsActivity.class);
        // Read from preferences on each click, so a changed mechanism id takes effect without
        // recreating the tab.
        intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(getActivity()));
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show and hide gets no new onCreateView, so its rows are refreshed
        // here when the tab appears again.
        if (!hidden) {
            initMessages();
        }
    }

    /**
     * 各类消息: information_type "1" is the order messages (MechanismOrderNewsActivity lists type 1);
     * the others follow in the binding's order, "2" 收益, "3" 通知, "5" 互动 (MainActivity drops "4").
     */
    public void initMessages() {
        // If two entries share a type, the later one overwrites the row. Any other type leaves the
        // rows alone, and a null type throws NullPointerException at the switch.
        for (MechanismMessages messages : AppUtils.mMessagesData) {
            switch (messages.getInformation_type()) {
                case "1":
                    showMessages(messages, id_tv_on_news_unread_dot_mn, id_tv_on_created_at_mn, id_tv_on_content_mn);
                    break;
                case "2":
                    showMessages(messages, id_tv_op_news_unread_dot_mn, id_tv_op_created_at_mn, id_tv_op_content_mn);
                    break;
                case "3":
                    showMessages(messages, id_tv_an_news_unread_dot_mn, id_tv_an_created_at_mn, id_tv_an_content_mn);
                    break;
                case "5":
                    showMessages(messages, id_tv_in_news_unread_dot_mn, id_tv_in_created_at_mn, id_tv_in_content_mn);
                    break;
                default:
                    break;
            }
        }
    }

    private void showMessages(MechanismMessages messages, TextView unreadDot, TextView createdAt, TextView content) {
        int unreadCount = messages.getUnread_count();
        // A count of 3 shows the dot reading 3; with a count of 0 the dot is hidden but its text
        // is still set to 0.
        unreadDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        unreadDot.setText(String.valueOf(unreadCount));
        createdAt.setText(messages.getCreated_at());
        // Content is parsed as HTML, so tags in it format the text instead of being displayed.
        content.setText(Html.fromHtml(messages.getContent()));
    }
}
