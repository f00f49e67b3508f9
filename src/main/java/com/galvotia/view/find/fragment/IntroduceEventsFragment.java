/*
 * Fills a column's introduction screen from the fragment arguments: an OthersHome bean and yearly,
 * half-year and monthly price strings. initView calls initData, which sets the discount,
 * course-material, VIP, signature and buy-point sections and configures the WebView. initData also
 * starts the request that loads the column's HTML introduction. initHttpData then picks which
 * price and unit to show and loads the poster. initAsksChannel reads is_have_discount and
 * discount_price, which only initData assigns, so that order is required. ButterKnife binds the
 * fields in onCreateView and releases them in onDestroyView.
 */
package com.galvotia.view.find.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.CenterAlignImageSpan;
import com.galvotia.util.view.ColumnBuyPointDialog;
import com.galvotia.util.view.ColumnGiveCourseDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.CourseWareActivity;
import com.galvotia.view.subscribe.bean.OthersHome;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 专栏活动Fragment
 */
public class IntroduceEventsFragment extends BaseFragment {

    @BindView(R.id.id_ll_column_vip_free)
    LinearLayout id_ll_column_vip_free;
    @BindView(R.id.id_ll_course_ware_free)
    LinearLayout id_ll_course_ware_free;//教学资料
    @BindView(R.id.id_ll_discount_message)
    LinearLayout id_ll_discount_message;//折扣整体
    @BindView(R.id.id_scroll_view)
    NestedScrollView id_scroll_view;
    @BindView(R.id.id_wb_banner_tc)
    WebView id_wb_banner_tc;//介绍
    @BindView(R.id.tv_nickname1)
    TextView tv_nickname1;//信息
    @BindView(R.id.tv_signature1)
    TextView tv_signature1;//介绍
    @BindView(R.id.tv_introduce_money)
    TextView tv_introduce_money;
    @BindView(R.id.tv_introduce_company)
    TextView tvIntroduceCompany;
    @BindView(R.id.id_discount_activity_time)
    TextView id_discount_activity_time;
    @BindView(R.id.id_tv_column_vip_alias)
    TextView id_tv_column_vip_alias;//会员称呼
    @BindView(R.id.id_tv_column_discount_price)
    TextView id_tv_column_discount_price;
    @BindView(R.id.id_tv_course_ware)
    TextView id_tv_course_ware;//教学资料
    @BindView(R.id.id_tv_course_tips)
    TextView id_tv_course_tips;//免费 / 查看
    @BindView(R.id.id_tv_column_tags)
    TextView id_tv_column_tags;//help 标签
    @BindView(R.id.id_tv_class_tc)
    TextView id_tv_class_tc;
    @BindView(R.id.id_view_line_cl)
    View id_view_line_cl;
    @BindView(R.id.id_riv_posters_images_pc)
    RoundImageView id_riv_posters_images_pc;//海报图片
    @BindView(R.id.id_tv_column_give_friend)
    TextView idTvColumnGiveFriend;
    @BindView(R.id.id_rl_column_buy_point)
    RelativeLayout id_rl_column_buy_point;//买点
    @BindView(R.id.id_iv_column_buy_point_more)
    ImageView id_iv_column_buy_point_more;

    /**
     * Read from the "othersHome" argument; initData and every click handler dereference it, so the
     * arguments must carry it.
     */
    private OthersHome othersHome;//传入的bean
    private String uid;
    /**
     * The year, halfYear and month strings are parsed with Float.parseFloat in initAsksChannel
     * whenever all three are non-empty, so they must then be numeric.
     */
    private String year;//传入的年费
    private String halfYear;//传入的半年费
    private String month;//传入的月费
    /**
     * Together with twelve_month, decides whether a paid course-material entry may be opened.
     */
    private String mVipType;
    private String twelve_month;
    private String lanmu_bag_alias;
    private String discount_price;
    /**
     * Assigned in onCreateView only when a view was created, and released in onDestroyView.
     */
    Unbinder unbinder;
    private String is_have_discount;
    /**
     * An empty map sent as the query parameters of the lanmus request.
     */
    private Map<String, Object> parameters = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduce_events;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        // initData must run first, because initHttpData reads the discount fields that initData
        // sets.
        initData();
        initHttpData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            othersHome = (OthersHome) bundle.getSerializable("othersHome");
            year = bundle.getString("year");
            halfYear = bundle.getString("halfYear");
            month = bundle.getString("month");
            mVipType = bundle.getString("mVipType");
            twelve_month = bundle.getString("twelve_month");
            // requireNonNull makes a bundle without othersHome fail here with
            // NullPointerException.
            uid = Objects.requireNonNull(othersHome).getUid();
            discount_price = othersHome.getDiscount_price();
            lanmu_bag_alias = othersHome.getLanmu_bag_alias();
        }

        // The strike-through is applied unconditionally, and the discount branches below only
        // decide whether the crossed-out price is visible.
        id_tv_column_discount_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线

        is_have_discount = othersHome.getIs_have_discount();
        // With a discount flag of "1", the banner and the crossed price are shown in both
        // branches. The time line is filled when either bound is non-empty, so a single bound
        // still prints the separator.
        if (is_have_discount.equals("1")) {
            if (!TextUtils.isEmpty(othersHome.getDiscount_start_time()) || !TextUtils.isEmpty(othersHome.getDiscount_end_time())) {
                id_ll_discount_message.setVisibility(View.VISIBLE);
                id_tv_column_discount_price.setVisibility(View.VISIBLE);
                id_discount_activity_time.setText("活动时间：" + othersHome.getDiscount_start_time() + "-" + othersHome.getDiscount_end_time());
            } else {
                id_ll_discount_message.setVisibility(View.VISIBLE);
                id_tv_column_discount_price.setVisibility(View.VISIBLE);
                id_discount_activity_time.setText("");
            }
        } else {
            // Any value other than "1" also hides the divider line, which the discount branch
            // never changes.
            id_view_line_cl.setVisibility(View.GONE);
            id_tv_column_discount_price.setVisibility(View.GONE);
            id_ll_discount_message.setVisibility(View.GONE);
        }

        String material_title = othersHome.getMaterial_title();
        // A row with a title but an empty material_type is hidden as well, but only after its
        // title text has been set.
        if (TextUtils.isEmpty(material_title)) {
            id_ll_course_ware_free.setVisibility(View.GONE);
        } else {
            id_tv_course_ware.setText(material_title);
            id_ll_course_ware_free.setVisibility(View.VISIBLE);
            String material_type = othersHome.getMaterial_type();
            if (!TextUtils.isEmpty(material_type)) {
                // Type "0" is labelled and opened as free, and every other type goes through the
                // membership check in the click handler.
                if (material_type.equals("0")) {
                    id_tv_course_tips.setText("免费");
                } else {
                    id_tv_course_tips.setText("查看");
                }
            } else {
                id_ll_course_ware_free.setVisibility(View.GONE);
            }
            // The listener is attached even when the row was hidden just above, and it captures
            // material_type.
            id_ll_course_ware_free.setOnClickListener(view -> {
                if (material_type.equals("0")) {
                    Intent intent = new Intent(getContext(), CourseWareActivity.class);
                    intent.putExtra("type", "column");
                    intent.putExtra("id", othersHome.getUid());
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(mVipType)) {
                        // For example, twelve_month "99" with mVipType "0" or "-1" shows the toast
                        // and returns, while mVipType "1" opens the materials. twelve_month must
                        // parse as a float here.
                        if ((Float.parseFloat(twelve_month) > 0) && (mVipType.equals("0") || mVipType.equals("-1"))) {
                            ToastUtil.showCustomToast(getContext(), "购买后可看", getResources().getColor(R.color.toast_color_black));
                            return;
                        }
                        Intent intent = new Intent(getContext(), CourseWareActivity.class);
                        intent.putExtra("type", "column");
                        intent.putExtra("id", othersHome.getUid());
                        startActivity(intent);
                    } else {
                        // An empty mVipType always shows the toast and never opens the materials.
                        ToastUtil.showCustomToast(getContext(), "购买后可看", getResources().getColor(R.color.toast_color_black));
                    }
                }
            });
        }

        tv_nickname1.setText(othersHome.getNickname());//信息
        // Only "1" shows the VIP row, and it is labelled with the alias taken from the bean.
        if (othersHome.getVip_free_viewing().equals("1")) {
            id_tv_column_vip_alias.setText(lanmu_bag_alias);
            id_ll_column_vip_free.setVisibility(View.VISIBLE);
        } else {
            id_ll_column_vip_free.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(othersHome.getSign())) {//介绍
            tv_signature1.setText(othersHome.getSign());
        } else {
            tv_signature1.setText("TA还没有介绍自己哦.");
        }

        // JavaScript, DOM storage and JS-opened windows are enabled for the introduction HTML, and
        // JS alerts are handled by HelloWebChromeClient.
        WebSettings ws = id_wb_banner_tc.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setAppCacheEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        // 混合内容兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Relaxes WebView's mixed-content blocking on API 21 and later.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        id_wb_banner_tc.setWebChromeClient(new HelloWebChromeClient());
        id_wb_banner_tc.setWebViewClient(new HelloWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING exists only from KitKat, so older devices fall back to NORMAL.
            id_wb_banner_tc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            id_wb_banner_tc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // Without a uid no request is made, so the WebView stays empty.
        if (!TextUtils.isEmpty(uid)) {
            initUsersLanmus(uid);
        }

        List<String> buyingPoint = othersHome.getBuying_point();
        if (buyingPoint != null && buyingPoint.size() > 0) {
            for (int i = 0; i < buyingPoint.size(); i++) {
                String helpText = buyingPoint.get(i);
                // Each point becomes two spaces, the text and four spaces. The span over index 0
                // replaces the first space with the icon, and the trailing spaces separate
                // entries. For example, "A" becomes "  A    " with the icon at index 0.
                SpannableString helpTextSpannable = new SpannableString("  " + helpText + "    ");
                Drawable drawable = getResources().getDrawable(R.mipmap.column_buy_option);
                // An ImageSpan draws its drawable within the drawable's bounds, so the bounds are
                // set to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                helpTextSpannable.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                // append adds to whatever the view already holds, so entries accumulate in list
                // order.
                id_tv_column_tags.append(helpTextSpannable);
            }
            id_rl_column_buy_point.setVisibility(View.VISIBLE);
        } else {
            id_rl_column_buy_point.setVisibility(View.GONE);
        }
    }

    private void initHttpData() {
        //专栏-更多详情-精品活动
        initAsksChannel();

        AppUtils.initPostersBanner(getContext(), getActivity(), id_riv_posters_images_pc);
    }

    @OnClick(R.id.id_iv_column_buy_point_more)
    public void onBuyPointMore() {
        // The dialog receives the same buying-point list that was rendered as tags.
        ColumnBuyPointDialog dialog = new ColumnBuyPointDialog(getContext(), othersHome.getBuying_point()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @OnClick(R.id.id_tv_column_give_friend)
    public void onColumnGiveFriend() {
        // A user who is not logged in is sent to the login screen instead of the gift dialog, and
        // the dialog is given the three price strings.
        if (VerificationUtils.isNotLoggedIn(getActivity())) {
            startActivity(new Intent(getActivity(), QuickLoginActivity.class));
        } else {
            ColumnGiveCourseDialog columnGiveCourseDialog = new ColumnGiveCourseDialog(getContext(), othersHome, year, halfYear, month).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            columnGiveCourseDialog.show();
        }
    }

    /**
     * 专栏-更多详情-精品活动
     */
    private void initAsksChannel() {
        // Runs only when all three prices are non-empty; otherwise the price views keep their
        // layout state. The first non-zero price wins, in the order year, half-year, month. For
        // example, year "0", halfYear "60" and a discount flag of "1" with discount_price "45"
        // show "￥45", cross out "￥60" and use the half-year unit. "0.00" parses to 0 and counts as
        // no price.
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(halfYear) && !TextUtils.isEmpty(month)) {
            if (Float.parseFloat(year) != 0) {
                tvIntroduceCompany.setVisibility(View.VISIBLE);
                if (is_have_discount.equals("1")) {
                    tv_introduce_money.setText("￥" + discount_price);
                    id_tv_column_discount_price.setText("￥" + year);
                } else {
                    tv_introduce_money.setText("￥" + year);
                }
                tvIntroduceCompany.setText("/年");
            } else {
                if (Float.parseFloat(halfYear) != 0) {
                    tvIntroduceCompany.setVisibility(View.VISIBLE);
                    if (is_have_discount.equals("1")) {
                        tv_introduce_money.setText("￥" + discount_price);
                        id_tv_column_discount_price.setText("￥" + halfYear);
                    } else {
                        tv_introduce_money.setText("￥" + halfYear);
                    }
                    tvIntroduceCompany.setText("/半年");
                } else {
                    if (Float.parseFloat(month) != 0) {
                        tvIntroduceCompany.setVisibility(View.VISIBLE);
                        if (is_have_discount.equals("1")) {
                            tv_introduce_money.setText("￥" + discount_price);
                            id_tv_column_discount_price.setText("￥" + month);
                        } else {
                            tv_introduce_money.setText("￥" + month);
                        }
                        tvIntroduceCompany.setText("/月");
                    } else {
                        // When all three prices are zero, discount_price is shown with the yearly
                        // unit unless it is empty or the literal text "null". Otherwise both price
                        // views are hidden.
                        if (!TextUtils.isEmpty(discount_price) && !discount_price.equals("null")) {
                            tvIntroduceCompany.setVisibility(View.VISIBLE);
                            tv_introduce_money.setText("￥" + discount_price);
                            tvIntroduceCompany.setText("/年");
                        } else {
                            tvIntroduceCompany.setVisibility(View.GONE);
                            tv_introduce_money.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private void initUsersLanmus(String id) {
        // A new Novate client is built for each call with caching and logging off, and it issues
        // GET /v1/lanmus/{id} against RequestPath.SERVER_PATH.
        Subscription subscription = new Novate.Builder(getActivity())
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/lanmus/" + id, parameters, new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Failures are only logged, so the introduction area stays blank.
                        LogUtils.e("--  我的专栏-个人主页---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        try {
                            // Reads the whole body into memory and decodes it with the platform
                            // default charset.
                            result = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "我的专栏-个人主页---" + result);
                            JSONObject js = new JSONObject(result);
                            // Only code "200" updates the page, and other codes are ignored
                            // without a message. A missing key throws JSONException, which the
                            // catch below absorbs.
                            if (js.getString("code").equals("200")) {
                                JSONObject jsonObject = js.getJSONObject("data");
                                String info = jsonObject.getString("info");
                                // The heading appears only for non-empty info, but the HTML is
                                // loaded either way.
                                if (!TextUtils.isEmpty(info)) {
                                    id_tv_class_tc.setVisibility(View.VISIBLE);
                                }
                                // Wraps info in a stylesheet that caps images and videos at the
                                // container width and adds 10px side margins.
                                String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}video{max-width: 100% !important;  height: auto !important;}body {margin-right:10px;margin-left:10px;}</style></header>" + info + "</body></html>";
                                // With a null base URL the page loads as about:blank, so relative
                                // links in info do not resolve to the server.
                                id_wb_banner_tc.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                // Returns the outer scroll view to its top once the introduction
                                // content has been set.
                                id_scroll_view.fullScroll(NestedScrollView.FOCUS_UP);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // The subscription is registered with RxApiManager under the key "events".
        RxApiManager.get().add("events", subscription);
    }

    /**
     * Every navigation is loaded inside the same WebView, and returning true suppresses the
     * default handling.
     */
    private static class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class HelloWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Shows a JS alert as a native dialog that cannot be cancelled, so the page stays
            // blocked until OK calls result.confirm(). Returning true tells the WebView the alert
            // is handled.
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示!")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // Binding happens only when BaseFragment produced a view.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every @BindView field; the Unbinder throws if unbind is called a second time.
        unbinder.unbind();
    }

    @OnClick(R.id.id_ll_column_vip_free)
    public void onVipClicked() {
        // Opens the gift-package screen with no extras.
        startActivity(new Intent(getActivity(), ColumnGiftPackageActivity.class));
    }
}
