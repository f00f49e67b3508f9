/*
 * Shows the user's personal page: a header with avatar, name, phone, wallet, coupons and points, a
 * banner for unfinished batch payments, and a list of menu groups built from the server response.
 * initView wires the clicks and then starts two independent GET requests. initRefreshData loads
 * the page data and initPaymentBatch loads the banner; both do nothing without a network or a
 * stored token. The same pair runs again on pull-to-refresh and on a PersonInfoEvent from
 * EventBus, which the fragment joins in onStart and leaves in onDestroy. Clicks on the five wired
 * rows pass a login check before opening their screens.
 */
package com.galvotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.PersonInfoEvent;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.WalletEditionTwoActivity;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.IntegralActivity;
import com.galvotia.view.personal.MyBatchListActivity;
import com.galvotia.view.personal.MyCustomerServiceActivity;
import com.galvotia.view.personal.MySettingActivity;
import com.galvotia.view.personal.OwnCouponActivity;
import com.galvotia.view.personal.adapter.MyPersonAreaAdapter;
import com.galvotia.view.personal.bean.PersonInfoTab;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//个人信息
public class MyPersonInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pull-to-refresh container; its spinner is stopped by the offline branch of the refresh
     * listener and by initRefreshData's callbacks, never by initPaymentBatch.
     */
    @BindView(R.id.id_srl_my_person)
    SwipeRefreshLayout id_srl_my_person;

    //滚动
    @BindView(R.id.id_nlv_person_view)
    NestedScrollView id_nlv_person_view;

    /**
     * Menu groups; it gets a brand-new MyPersonAreaAdapter each time a response carries a
     * non-empty tab array, otherwise it keeps the previous one.
     */
    @BindView(R.id.id_rv_personal_list_tab)
    RecyclerView id_rv_personal_list_tab;

    //头像
    @BindView(R.id.id_riv_avatar_person)
    RoundImageView id_riv_avatar_person;

    //个人资料 设置
    @BindView(R.id.id_tv_person_setting)
    TextView id_tv_person_setting;
    //名字
    @BindView(R.id.id_tv_person_name)
    TextView id_tv_person_name;
    //电话
    @BindView(R.id.id_tv_person_phone)
    TextView id_tv_person_phone;

    //钱包
    @BindView(R.id.id_ll_wallet_person)
    LinearLayout id_ll_wallet_person;
    /**
     * Wallet balance, shown as the server's amount string without any formatting.
     */
    @BindView(R.id.tv_person_wallet)
    TextView tv_person_wallet;

    //优惠券 数量
    @BindView(R.id.id_ll_coupon_person)
    LinearLayout id_ll_coupon_person;
    /**
     * Coupon count, shown as the server's coupon_num string.
     */
    @BindView(R.id.tv_person_coupon)
    TextView tv_person_coupon;

    //积分名称 id_tv_integral_title
    @BindView(R.id.id_tv_integral_title)
    TextView id_tv_integral_title;
    //积分 可展示 id_rl_integral_person
    @BindView(R.id.id_rl_integral_person)
    RelativeLayout id_rl_integral_person;
    //积分 数量
    @BindView(R.id.tv_person_integral)
    TextView tv_person_integral;

    //客服 id_rl_customer_service
    @BindView(R.id.id_rl_customer_service)
    RelativeLayout id_rl_customer_service;


    //分批付款 提示 id_rl_partial_payment
    @BindView(R.id.id_rl_partial_payment)
    RelativeLayout id_rl_partial_payment;
    /**
     * Banner headline carrying the overdue count or the unpaid count.
     */
    @BindView(R.id.id_tv_partial_number)
    TextView id_tv_partial_number;
    /**
     * Banner action text: view details when overdue, continue paying otherwise.
     */
    @BindView(R.id.id_tv_partial_detail)
    TextView id_tv_partial_detail;
    /**
     * Banner time line: red overdue days, a brown pay-by date, or empty.
     */
    @BindView(R.id.id_tv_partial_time)
    TextView id_tv_partial_time;


    //股权积分
    private PopupWindow vipExpandPop;


    /**
     * Menu groups from the latest tab array; rebuilt from scratch, not appended to, on each
     * successful parse.
     */
    private List<PersonInfoTab> mData;
    /**
     * Application context; the requests, the token lookup and Glide all read it, so nothing that
     * loads data may run before initView sets it.
     */
    private Context mContext;

    /**
     * These three come from the page response and keep their old values when a later response
     * omits their objects; they are passed to the adapter constructor, which is why they are
     * parsed before tab.
     */
    private String center_menu_color;  // 背景色
    private String id;  // 代理id
    private String agent_config_id;  // 代理配置id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_person_info;
    }

    @Override
    protected void initView(View view) {
        // Set before the click wiring and the two requests below, which read it.
        mContext = XlzApplication.getInstance();
        //积分
        id_rl_integral_person.setOnClickListener(this);
        //优惠券列表
        id_ll_coupon_person.setOnClickListener(this);
        //钱包
        id_ll_wallet_person.setOnClickListener(this);
        //客服 id_rl_customer_service
        id_rl_customer_service.setOnClickListener(this);


        //分批付款 id_rl_partial_payment
        id_rl_partial_payment.setOnClickListener(this);



        // Layout manager must be in place before an adapter arrives from initRefreshData.
        id_rv_personal_list_tab.setLayoutManager(new LinearLayoutManager(getActivity()));
        initOnRefreshListener();
        // Page data and banner load independently and may finish in either order.
        initRefreshData();


        //未完成的分批付款
        initPaymentBatch();
    }


    //分批付款 未完成接口
    private void initPaymentBatch() {
        // Offline, the banner keeps its current visibility and no error is shown.
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        // Empty map: the request carries no parameters, and the map is only handed to the builder
        // and to get.
        HashMap<String, Object> map = new HashMap<>();


        // Without a token no request is made, so a signed-out user's banner is never filled.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            final Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addLog(false)
                    .build();

            // Results arrive in onNext; onError only logs, leaving the banner as it was.
            novate.get("/api/api/payment/batch/unfinish", map, new BaseSubscriber<ResponseBody>(getActivity()) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  未完成的分批付款" + "---" + "onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The whole body is decoded with the default charset and logged before
                        // parsing.
                        String decode = new String(responseBody.bytes());
                        LogUtils.e("--  未完成的分批付款" + "---" + "onNext" + decode);

                        JSONObject jsonObject = new JSONObject(decode);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing or empty data object leaves the banner untouched; getInt and
                        // getString below throw if any of the four keys is absent, which ends in
                        // the JSONException catch.
                        if (data != null && data.length() > 0) {
                            int underway = data.getInt("underway");
                            int overdue = data.getInt("overdue");
                            String recently_date = data.getString("recently_date");
                            String overdue_day = data.getString("overdue_day");

                            // The banner shows when either count is positive, and overdue wins.
                            // Example: underway 3, overdue 1 gives the one-overdue headline, a red
                            // line with overdue_day and the view-details text; underway 3, overdue
                            // 0 gives the three-unpaid headline with a brown pay-by date.
                            if (underway > 0 || overdue > 0){
                                id_rl_partial_payment.setVisibility(View.VISIBLE);

                                //已逾期
                                if (overdue > 0){
                                    id_tv_partial_number.setText("您还有  "+  overdue + "  笔分批付款订单已逾期");
                                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.red_DC2B2B));
                                    id_tv_partial_time.setText("已逾期  "+  overdue_day + "  天");
                                    id_tv_partial_detail.setText("查看详情");

                                }else {
                                    //未完成
                                    id_tv_partial_number.setText("您还有  "+  underway + "  笔分批付款订单未付清");
                                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.brown4F443C));

                                    // getString turns a JSON null into the text "null", so both
                                    // that literal and an empty string blank the date line.
                                    if (!TextUtils.isEmpty(recently_date) && !recently_date.equals("null")){
                                        id_tv_partial_time.setText("需于 "+ recently_date + " 前付清");
                                    }else {
                                        id_tv_partial_time.setText("");
                                    }



                                    id_tv_partial_detail.setText("继续支付");
                                }



                            }else {
                                // Both counts zero hide the banner, which matters when a refresh
                                // follows settled payments.
                                id_rl_partial_payment.setVisibility(View.GONE);

                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }


    }

    /**
     * 刷新监听。
     */
    private void initOnRefreshListener() {
        // The same colour three times, so the spinner never changes colour.
        id_srl_my_person.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);
        id_srl_my_person.setOnRefreshListener(() -> {
            // Offline refresh shows a toast and stops the spinner at once, because no request
            // callback will run to stop it.
            if (!NetStatusUtil.isNetworkAvailable(getActivity())) {
                ToastUtil.showCustomToast(getActivity(), R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                id_srl_my_person.setRefreshing(false);
                return;
            }

            // Reloads page and banner together, as on first view.
            initRefreshData();
            initPaymentBatch();

        });
    }

    //数据刷新
    private void initRefreshData() {
        // Same guards as initPaymentBatch: with no network or no token, no request is sent.
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            final Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addLog(false)
                    .build();

            //个人信息 数据刷新
            novate.get("/api/api/center/tab/android", map, new BaseSubscriber<ResponseBody>(getActivity()) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // An error stops the spinner but keeps all data already on screen.
                    LogUtils.e("--  我的 个人数据" + "---" + "onError" + e);
                    id_srl_my_person.setRefreshing(false);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String decode = new String(responseBody.bytes());
                        LogUtils.e("--  我的 个人数据" + "---" + "onNext" + decode);

                        JSONObject jsonObject = new JSONObject(decode);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Sections are parsed in the order user, mechanism_config, agent, tab; an
                        // absent or empty section is skipped and its views keep their old content.
                        if (data != null && data.length() > 0) {

                            JSONObject user = data.optJSONObject("user");
                            // All eight user keys must be present, because getString throws for a
                            // missing one and the JSONException catch then skips the rest of the
                            // parse.
                            if (user != null && user.length() > 0) {
                                String nickname = user.getString("nickname");
                                String avatar = user.getString("avatar");
                                //钱包 余额
                                String amount = user.getString("amount");
                                String mobile = user.getString("mobile");
                                String coupon_num = user.getString("coupon_num");
                                String integral = user.getString("integral");
                                String integral_status = user.getString("integral_status");
                                String integral_name = user.getString("integral_name");
                                //昵称
                                SharedPreferencesUtil.setNickname(mContext, nickname);

                                // Avatar loads through the application context, caches source data
                                // on disk and shows the default head picture until it arrives.
                                Glide.with(mContext).load(avatar)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.mipmap.default_head_picture)).into(id_riv_avatar_person);
                                //积分展示 名称
                                id_tv_integral_title.setText(integral_name);
                                //昵称
                                id_tv_person_name.setText(nickname);
                                //电话
                                id_tv_person_phone.setText(mobile);

                                //钱包
                                tv_person_wallet.setText(amount);
                                //优惠券
                                tv_person_coupon.setText(coupon_num);

                                // Points row: the text "0" hides it; any other status value shows
                                // it with the integral text.
                                if (integral_status.equals("0")){
                                    id_rl_integral_person.setVisibility(View.GONE);
                                }else {
                                    //积分
                                    tv_person_integral.setText(integral);
                                    id_rl_integral_person.setVisibility(View.VISIBLE);
                                }
                            }

                            JSONObject mechanism_config = data.optJSONObject("mechanism_config");
                            if (mechanism_config != null && mechanism_config.length() > 0) {
                                // Background colour that is handed to the adapter.
                                center_menu_color = mechanism_config.getString("center_menu_color");

                            }

                            JSONObject agent = data.optJSONObject("agent");
                            if (agent != null && agent.length() > 0) {
                                // Agent id and config id, also handed to the adapter.
                                id = agent.getString("id");
                                agent_config_id = agent.getString("agent_config_id");
                            }

                            JSONArray tab = data.optJSONArray("tab");
                            if (tab != null && tab.length() > 0) {
                                // A fresh list on every parse, so repeated refreshes do not
                                // duplicate groups.
                                mData = new ArrayList<>();
                                for (int i = 0; i < tab.length(); i++) {
                                    PersonInfoTab category1 = new PersonInfoTab();

                                    JSONObject listBean = tab.optJSONObject(i);

                                    // Each group needs name and key; its list of items is optional
                                    // and stays unset when missing or empty.
                                    category1.setName(listBean.getString("name"));
                                    category1.setKey(listBean.getString("key"));
                                    JSONArray list = listBean.optJSONArray("list");
                                    if (list != null && list.length() > 0) {
                                        List<PersonInfoTab> list1 = new ArrayList<>();
                                        for (int l = 0; l < list.length(); l++) {
                                            PersonInfoTab list2 = new PersonInfoTab();

                                            JSONObject list3 = list.optJSONObject(l);

                                            list2.setName(list3.getString("name"));
                                            list2.setKey(list3.getString("key"));
                                            list2.setIcon(list3.getString("icon"));
                                            // live_create items read live and is_auth only when
                                            // info's text is not "[]", which is how an empty array
                                            // reads through getString; optJSONObject would also
                                            // give null for an array.
                                            if (list3.getString("key").equals("live_create") && !list3.getString("info").equals("[]")) {
                                                JSONObject info = list3.optJSONObject("info");
                                                if (info != null && info.length() > 0) {
                                                    list2.setLive(info.getString("live"));
                                                    list2.setIs_auth(info.getString("is_auth"));

                                                }
                                            }
                                            // adviser items take jump_type and msg from a
                                            // non-empty info object, and agent_invite items below
                                            // take jump_type only. Example: key adviser with info
                                            // {"jump_type":2,"msg":"m"} yields a child with
                                            // jump_type 2 and msg "m".
                                            if (list3.getString("key").equals("adviser")) {
                                                if (list3.optJSONObject("info") != null) {
                                                    JSONObject info = list3.optJSONObject("info");
                                                    if (info != null && info.length() > 0) {
                                                        list2.setJump_type(info.getInt("jump_type"));
                                                        list2.setMsg(info.getString("msg"));
                                                    }
                                                }
                                            }
                                            if (list3.getString("key").equals("agent_invite")) {
                                                if (list3.optJSONObject("info") != null) {
                                                    JSONObject info = list3.optJSONObject("info");
                                                    if (info != null && info.length() > 0) {
                                                        list2.setJump_type(info.getInt("jump_type"));
                                                    }
                                                }
                                            }


                                            list1.add(list2);
                                        }
                                        category1.setList(list1);
                                    }
                                    mData.add(category1);
                                }

                                /***  业务根据请求过来的mData去设置适配器 ***/
                                MyPersonAreaAdapter myPersonAreaAdapter = new MyPersonAreaAdapter(getActivity(), mData, center_menu_color, id, agent_config_id);
                                // The adapter is only replaced inside this branch, so a response
                                // with an empty tab array keeps the old menu.
                                id_rv_personal_list_tab.setAdapter(myPersonAreaAdapter);


                            }


                        }
                        // Reached after any parse that threw no exception, even when data was
                        // empty.
                        id_srl_my_person.setRefreshing(false);

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }


    }


    /**
     * 订阅事件 刷新个人数据和分批付款
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initWeChatEmpowerState(PersonInfoEvent event) {
        // Delivered on the main thread; does the same reload as pull-to-refresh but without the
        // offline toast.
        initRefreshData();
        initPaymentBatch();
    }


    //个人设置
    @OnClick({R.id.id_tv_person_setting})
    public void initSetting() {
        //跳转 个人设置

        startActivity(new Intent(getContext(), MySettingActivity.class));
    }


    /**
     * Handles the five views wired in initView; the settings text has its own ButterKnife handler
     * and skips this login check.
     */
    @Override
    public void onClick(View v) {


        //是否登录
        boolean notLoggedIn = VerificationUtils.isNotLoggedIn(getActivity());
        // When VerificationUtils.isNotLoggedIn returns true the click opens QuickLoginActivity and
        // none of the screens below.
        if (notLoggedIn) {
            //未登录
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        } else {
            //已经登录
            switch (v.getId()) {
                // Each case opens one screen; an id not listed here does nothing.
                case R.id.id_rl_integral_person:
                    //积分 点击 IntegralActivity
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                    break;
                case R.id.id_ll_coupon_person:
                    //优惠券列表
                    startActivity(new Intent(getActivity(), OwnCouponActivity.class));
                    break;
                case R.id.id_ll_wallet_person:
                    //钱包
                    startActivity(new Intent(getActivity(), WalletEditionTwoActivity.class));

                    break;
                case R.id.id_rl_customer_service:
                    //客服 id_rl_customer_service
                    startActivity(new Intent(getActivity(), MyCustomerServiceActivity.class));

                    break;
                //分批付款列表
                case R.id.id_rl_partial_payment:
                    startActivity(new Intent(getActivity(), MyBatchListActivity.class));

                    break;
            }
        }
    }

    /**
     * Reloads page data, then shows a full-screen popup over the activity's decor view and, one
     * second later, scrolls the page to its bottom. It needs an attached activity, because
     * requireNonNull throws otherwise.
     */
    public void initVipExpandPop() {
        initRefreshData();
        View expandContentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_partner_equity_point, null);
        TextView id_tv_point_know = expandContentView.findViewById(R.id.id_tv_point_know);

        // The button dismisses whichever popup vipExpandPop holds at click time, which is the one
        // most recently shown.
        id_tv_point_know.setOnClickListener(v -> {
            //知道了
            if (vipExpandPop != null && vipExpandPop.isShowing()) {
                vipExpandPop.dismiss();

            }

        });
        // Focusable, so the popup takes focus and key events such as back while it shows.
        vipExpandPop = new PopupWindow(expandContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        vipExpandPop.showAtLocation(Objects.requireNonNull(getActivity()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The no-argument Handler binds to the calling thread's looper, so this method must run on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Runs 1000 ms after the popup is shown.
            id_nlv_person_view.fullScroll(NestedScrollView.FOCUS_DOWN);// 滚动到底部
        }, 1000); // 1秒后执行上方方法体的内容
    }


    //注册 EventBus
    @Override
    public void onStart() {
        // The check avoids registering twice when onStart runs again, since EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }


    @Override
    public void onDestroy() {
        //解绑 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
