/*
 * Shows a bottom dialog listing the winners of a live room's lottery rounds, with one tab per
 * round and a header showing whether the current user joined and won. Building the dialog starts a
 * chain of requests: the round list fills the tab bar and picks a lottery id, a per-user check
 * then fills the header and sets the user's win flag, and only after that the paged winner list is
 * loaded into the adapter. Tapping a tab swaps the lottery id and reruns the same user check and
 * list load. The win flag is shared state: it decides the empty-list UI and is added to the winner
 * total shown in the header.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.LiveLotteryWinningListAdapter;
import com.galvotia.view.find.bean.LiveLotteryDraw;
import com.galvotia.view.find.bean.LiveLotteryWinning;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播抽奖的中奖者列表
 */
public class LiveUserLotteryWinningListDialog implements View.OnClickListener {

    /**
     * Context used for inflation, resources, requests and image loading; the dialog itself is only
     * created in builder(), so every public method except the constructor needs builder() to have
     * run first, or the null dialog makes it throw.
     */
    private Context mContext;
    private Dialog dialog;

    private LinearLayout id_ll_lottery_draw_ldl; // 根视图
    private MagicIndicator id_mi_magic_indicator_ulw; // 抽奖分类行
    private RefreshRecyclerView id_rrv_lottery_winning_list_ulw; // 中奖列表
    private TextView id_tv_utils_blank_page_ulw; // 无数据提示

    // 抽奖个人信息部分
    private LinearLayout id_ll_winner_info_ulwt; // 个人抽奖信息
    private RoundImageView id_riv_winner_avatar_ulwt; // 用户头像
    private TextView id_tv_winner_no_ulwt; // 没时运信息
    private LinearLayout id_ll_winner_yes_ulwt; // 有时运信息
    private TextView id_tv_winner_name_ulwt; // 中奖内容
    private TextView id_tv_total_num_ulwt; // 中奖人数
    private View id_view_winner_item_ulwt; // 中奖的用户基本信息布局
    private FrameLayout id_fl_lottery_winning_title_hint_ulwt; // 中奖名单提示

    private RoundImageView id_riv_avatar_llw; // 中奖者头像
    private TextView id_tv_nickname_llw; // 中奖者昵称
    private TextView id_tv_name_llw; // 中奖者奖品

    // 数据
    private String mLiveId;  // 直播间id
    /**
     * Selected round id, sent as lottery_id to the check and winner-list requests; it starts as
     * the value given to the constructor and is overwritten when a default round is chosen or a
     * tab is tapped.
     */
    private String mLotteryId; // 抽奖Id
    private LiveLotteryWinningListAdapter mAdapter; // 中奖列表
    /**
     * Holds only the rows parsed from the latest page response; it is rebuilt on every non-empty
     * page and then either replaces or extends the adapter contents.
     */
    private List<LiveLotteryWinning> mData;
    /**
     * Page sent in the next winner-list request; reset to 1 on refresh and recomputed from the
     * adapter size on load-more.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Filled from last_page of each winner-list response and compared with page to decide whether
     * load-more may fetch again.
     */
    private int countPage; // 总页数
    /**
     * True means the next page response replaces the adapter contents and stops the refresh
     * spinner; false means it is appended.
     */
    private boolean isRefresh; // 是否下拉刷新数据
    /**
     * Holds 0 or 1 from the user check, so it can be added directly to the server's winner total
     * and drives which empty-list hint isCheckUser shows.
     */
    private int thisCheckUserNum;  // 当前账号是否中奖
    private int mLiveOrientation; // 直播间横竖屏
    /**
     * Created only once the tab bar has content; tab clicks use it to move the indicator, so it is
     * null until the round list has loaded.
     */
    private FragmentContainerHelper mFragmentContainerHelper; // 抽奖菜单使用
    /**
     * Passed unchanged as the type query parameter of the round-list request.
     */
    private int mType; // 抽奖方式

    /**
     * Only stores the arguments; no views or requests exist until builder() is called.
     */
    public LiveUserLotteryWinningListDialog(Context context, int mLiveOrientation, String mLiveId, String mLotteryId, int type) {
        this.mContext = context;
        this.mLiveOrientation = mLiveOrientation;
        this.mLiveId = mLiveId;
        this.mLotteryId = mLotteryId;
        this.mType = type;
    }

    /**
     * Inflates the dialog and its list header, wires the adapter, starts the round-list request
     * and then sizes the window by orientation; returns this so calls can be chained before
     * show().
     */
    public LiveUserLotteryWinningListDialog builder() {

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_user_lottery_winning_list_dialog, null);
        id_ll_lottery_draw_ldl = (LinearLayout) view.findViewById(R.id.id_ll_lottery_draw_ldl);
        id_mi_magic_indicator_ulw = (MagicIndicator) view.findViewById(R.id.id_mi_magic_indicator_ulw);
        id_rrv_lottery_winning_list_ulw = (RefreshRecyclerView) view.findViewById(R.id.id_rrv_lottery_winning_list_ulw);
        id_tv_utils_blank_page_ulw = view.findViewById(R.id.id_tv_utils_blank_page_ulw);

        ImageView id_iv_close_ulw = view.findViewById(R.id.id_iv_close_ulw);

        // The header layout is inflated separately and handed to the adapter, so the personal win
        // info and the winner-count text scroll together with the list rows.
        @SuppressLint("InflateParams") View mTopView = LayoutInflater.from(mContext).inflate(R.layout.item_user_lottery_winning_top, null);
        id_ll_winner_info_ulwt = mTopView.findViewById(R.id.id_ll_winner_info_ulwt);
        id_riv_winner_avatar_ulwt = mTopView.findViewById(R.id.id_riv_winner_avatar_ulwt);
        id_tv_winner_no_ulwt = mTopView.findViewById(R.id.id_tv_winner_no_ulwt);
        id_ll_winner_yes_ulwt = mTopView.findViewById(R.id.id_ll_winner_yes_ulwt);
        id_tv_winner_name_ulwt = mTopView.findViewById(R.id.id_tv_winner_name_ulwt);
        id_tv_total_num_ulwt = mTopView.findViewById(R.id.id_tv_total_num_ulwt);
        id_view_winner_item_ulwt = mTopView.findViewById(R.id.id_view_winner_item_ulwt);
        id_fl_lottery_winning_title_hint_ulwt = mTopView.findViewById(R.id.id_fl_lottery_winning_title_hint_ulwt);

        // These three views sit inside the header's winner row, which shows the current user as a
        // winner in the same layout as list rows.
        id_riv_avatar_llw = (RoundImageView) id_view_winner_item_ulwt.findViewById(R.id.id_riv_avatar_llw);
        id_tv_nickname_llw = (TextView) id_view_winner_item_ulwt.findViewById(R.id.id_tv_nickname_llw);
        id_tv_name_llw = (TextView) id_view_winner_item_ulwt.findViewById(R.id.id_tv_name_llw);

        // Red text marks this header row as the current user's own win, apart from the ordinary
        // list rows.
        id_tv_nickname_llw.setTextColor(mContext.getResources().getColor(R.color.red_F01414));
        id_tv_name_llw.setTextColor(mContext.getResources().getColor(R.color.red_F01414));

        id_iv_close_ulw.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.LiveDialogStyle);  //设置使用我们自定义的style样式
        dialog.setContentView(view);
        // Back and outside taps do not close the dialog by default, leaving the close icon as the
        // way out unless setCancelable or setCanceledOnTouchOutside is called.
        dialog.setCancelable(false);

        // 设置adapter
        mAdapter = new LiveLotteryWinningListAdapter(mContext);
        // The header must be set before the adapter is attached so the first layout already
        // includes it.
        mAdapter.setHeader(mTopView);

        id_rrv_lottery_winning_list_ulw.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_lottery_winning_list_ulw.setLayoutManager(new LinearLayoutManager(mContext));
        id_rrv_lottery_winning_list_ulw.setAdapter(mAdapter);
        // The spinner shows straight away and stays until a winner-list response or error
        // dismisses it.
        id_rrv_lottery_winning_list_ulw.showSwipeRefresh();

        // Starts the request chain; it runs before the dialog is shown, so later UI updates can
        // arrive whether or not show() has been called yet.
        initLotteryList();

        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参值
            // A value of 2 selects the landscape layout; any other value falls to the portrait
            // branch.
            if (mLiveOrientation == 2) { // 横屏

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Each time the system bars change visibility the listener reapplies the immersive
                // flags, hiding the navigation and status bars again so they cannot stay visible
                // over a landscape stream.
                window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });
                // Using the display height for both sides gives a square panel; in landscape the
                // height is the shorter side, so the panel covers a right-hand part of the screen,
                // anchored bottom-right.
                p.width = d.getHeight(); //宽度设置为手机屏幕的高度

                p.height = d.getHeight();

                p.gravity = Gravity.BOTTOM | Gravity.RIGHT; // 居于右下

                id_ll_lottery_draw_ldl.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            } else { // 竖屏

                // Only the width is set in portrait, so the height stays whatever the dialog
                // window already has, and the panel is centred along the bottom edge.
                p.width = d.getWidth(); //宽度设置为手机屏幕的宽度

                p.gravity = Gravity.BOTTOM; // 居于底部

                id_ll_lottery_draw_ldl.setBackgroundResource(R.drawable.popular_recommendation_bg_shape);

            }
            // The modified attributes only take effect once they are written back to the window.
            window.setAttributes(p); //设置生效
        }

        // Returning this lets callers chain setCancelable, setCanceledOnTouchOutside and show on
        // the built dialog.
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.id_iv_close_ulw) {
            dialog.dismiss();
        }
    }

    /**
     * 抽奖列表
     */
    private void initLotteryList() {
        // token
        String token = SharedPreferencesUtil.getToken(mContext, true);
        // Without a stored token no request is made, so the tab bar stays empty and no later step
        // in the chain runs.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, Object> parameter = new HashMap<>();

        // The filter values live in the path's query string; the parameter map stays empty and
        // only satisfies the get signature.
        new Novate.Builder(mContext)
                .addParameters(parameter)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/lottery/list?live_id=" + mLiveId + "&type=" + mType, parameter, new BaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "--  抽奖列表---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String jsonStr = new String(responseBody.bytes());
                            LogUtils.e("--  抽奖列表---onNext" + jsonStr);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            int code = jsonObject.getInt("code"); // 200，成功
                            // Any code other than 200 is dropped silently, leaving the dialog in
                            // its loading state.
                            if (code == 200) {
                                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                                List<LiveLotteryDraw> lotteryDrawList = new ArrayList<>();
                                // An empty round list shows the blank-page text and hides the
                                // list; no user check or winner load follows in that case.
                                if (dataJsonArray.length() > 0) {
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        JSONObject itemObject = dataJsonArray.getJSONObject(i);
                                        LiveLotteryDraw lotteryDrawItem = new LiveLotteryDraw();
                                        lotteryDrawItem.setId(itemObject.getString("id")); // 奖品id
                                        lotteryDrawItem.setName(itemObject.getString("name")); // 奖品名称
                                        lotteryDrawItem.setAward_num(itemObject.getInt("award_num")); // 中奖人数
                                        lotteryDrawItem.setTime(itemObject.getInt("time")); // 发奖时间
                                        lotteryDrawItem.setType(itemObject.getInt("type")); // 类型
                                        // Tab labels are built from position, not from the server:
                                        // the third round, at index 2, is labelled "第 3 轮".
                                        lotteryDrawItem.setUser_name("第 " + (i + 1) + " 轮");
                                        lotteryDrawList.add(lotteryDrawItem);
                                    } // end for
                                    // 抽奖菜单栏
                                    initMagicIndicator(lotteryDrawList);
                                } else { // 抽奖列表为空

                                    id_tv_utils_blank_page_ulw.setVisibility(View.VISIBLE);
                                    id_rrv_lottery_winning_list_ulw.setVisibility(View.GONE);

                                }
                            } // end if code == 200
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 抽奖菜单栏
     *
     * @param lotteryDrawList 抽奖列表
     */
    private void initMagicIndicator(List<LiveLotteryDraw> lotteryDrawList) {
        id_mi_magic_indicator_ulw.setBackgroundColor(Color.parseColor("#00000000"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // A pivot of 0.65 keeps the selected tab a bit right of the centre while the bar scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return lotteryDrawList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(lotteryDrawList.get(index).getUser_name());
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding((int) mContext.getResources().getDimension(R.dimen.widget_size_20), 0, (int) mContext.getResources().getDimension(R.dimen.widget_size_20), 0);
                // The lambda captures the round list and index, so each tab knows its own round id
                // without a lookup.
                simplePagerTitleView.setOnClickListener(v -> {
                    mLotteryId = lotteryDrawList.get(index).getId(); //抽奖Id

                    // Moves the indicator by hand, since the helper is not bound to a pager that
                    // would report the selection itself.
                    mFragmentContainerHelper.handlePageSelected(index);

                    id_rrv_lottery_winning_list_ulw.showSwipeRefresh();
                    id_tv_utils_blank_page_ulw.setVisibility(View.GONE);
                    // The winner-list hint is hidden until the new round's list comes back
                    // non-empty, so the previous round's hint does not carry over.
                    id_fl_lottery_winning_title_hint_ulwt.setVisibility(View.GONE);

                    // 判断当前账号是否中奖
                    initUserLotteryCheck();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F75858"));
                return indicator;
            }
        });
        id_mi_magic_indicator_ulw.setNavigator(commonNavigator);
        // Created after setNavigator so the helper drives the navigator that now has tabs.
        mFragmentContainerHelper = new FragmentContainerHelper(id_mi_magic_indicator_ulw);
        //设置当前哪个选中
        if (TextUtils.isEmpty(mLotteryId)) {
            mLotteryId = lotteryDrawList.get(0).getId();
        } else if (mLotteryId.equals("0")) {
            mLotteryId = lotteryDrawList.get(0).getId();
        } else {
            for (int i = 0; i < lotteryDrawList.size(); i++) {
                if (mLotteryId.equals(lotteryDrawList.get(i).getId())) {
                    mFragmentContainerHelper.handlePageSelected(i);
                }
            }
        }

        LogUtils.e("LIJIE", "lotteryId---" + mLotteryId);
        // 判断当前账号是否中奖
        initUserLotteryCheck();
    }

    /**
     * 判断当前账号是否中奖
     */
    private void initUserLotteryCheck() {
        // token
        String token = SharedPreferencesUtil.getToken(mContext, true);
        // Same token guard as the round list: without a token the header and winner list are never
        // loaded.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Reset before each request so a win in a previously viewed round does not raise this
        // round's total or change its empty-list UI.
        thisCheckUserNum = 0; // 默认0是未中奖，1是中奖
        Map<String, Object> parameter = new HashMap<>();
        new Novate.Builder(mContext)
                .addParameters(parameter)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/lottery/check/user?lottery_id=" + mLotteryId, parameter, new BaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "--  判断用户是否中奖---onError" + e.getCode());
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String jsonStr = new String(responseBody.bytes());
                            LogUtils.e("--  判断用户是否中奖---onNext" + jsonStr);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            int code = jsonObject.getInt("code"); // 200，成功
                            if (code == 200) {

                                // A missing data object skips both the header update and the
                                // winner load, so the list for this round is never fetched.
                                JSONObject dataJsonArray = jsonObject.optJSONObject("data");
                                if (dataJsonArray != null) {
                                    String avatar = dataJsonArray.getString("avatar"); // 用户头像
                                    String nickname = dataJsonArray.getString("nickname"); // 用户昵称
                                    int is_join = dataJsonArray.getInt("is_join"); // 是否参与本轮：1是
                                    int is_check = dataJsonArray.getInt("is_check"); // 是否中奖：1是
                                    String name = dataJsonArray.getString("name"); // 中奖的名称
                                    // An empty prize name falls back to the fixed default label,
                                    // so the congratulation line and the winner row never show a
                                    // blank prize.
                                    if (TextUtils.isEmpty(name)) {
                                        name = "默认奖品";
                                    }

                                    // Only users who joined this round see the personal section;
                                    // its avatar is loaded without a disk cache, so it is fetched
                                    // from the network each time.
                                    if (is_join == 1) { // 参与本轮

                                        Glide.with(mContext)
                                                .load(avatar)
                                                .apply(new RequestOptions()
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                        .placeholder(R.mipmap.placeholder)
                                                )
                                                .into(id_riv_winner_avatar_ulwt);

                                        id_ll_winner_info_ulwt.setVisibility(View.VISIBLE); // 个人抽奖信息
                                        if (is_check == 1) { // 中奖
                                            // The flag is set before isCheckUser runs, so the hint
                                            // for a won round shows even if the server list later
                                            // comes back empty.
                                            thisCheckUserNum = 1;
                                            isCheckUser(); // 是否中奖切换相对应的UI
                                            id_tv_winner_no_ulwt.setVisibility(View.GONE); // 没时运信息
                                            id_ll_winner_yes_ulwt.setVisibility(View.VISIBLE); // 有时运信息
                                            id_view_winner_item_ulwt.setVisibility(View.VISIBLE);

                                            // The prize name is wrapped in a font tag and rendered
                                            // through Html.fromHtml, so only the name is coloured
                                            // inside the sentence.
                                            String contentName = "恭喜您获得奖品：<font color='#F01414'>" + name + "</font>";
                                            id_tv_winner_name_ulwt.setText(Html.fromHtml(contentName));

                                            Glide.with(mContext)
                                                    .load(avatar)
                                                    .apply(new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .placeholder(R.mipmap.placeholder)
                                                    )
                                                    .into(id_riv_avatar_llw);
                                            id_tv_nickname_llw.setText(nickname); // 中奖者昵称
                                            id_tv_name_llw.setText(name); // 中奖者奖品

                                        } else { // 未中奖
                                            // A joined but losing user sees only the no-luck text;
                                            // the winner row stays hidden.
                                            id_tv_winner_no_ulwt.setVisibility(View.VISIBLE); // 没时运信息
                                            id_ll_winner_yes_ulwt.setVisibility(View.GONE); // 有时运信息
                                            id_view_winner_item_ulwt.setVisibility(View.GONE);
                                        }
                                    } else { // 未参与本轮

                                        // Users who did not take part see neither the personal
                                        // section nor the winner row.
                                        id_ll_winner_info_ulwt.setVisibility(View.GONE); // 个人抽奖信息
                                        id_view_winner_item_ulwt.setVisibility(View.GONE);

                                    }

                                    // 中奖名单数据
                                    initConfigure();
                                } // end if dataJsonObject
                            } // end if code == 200
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 配置基本信息
     */
    private void initConfigure() {
        // 下拉刷新
        id_rrv_lottery_winning_list_ulw.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        // 上拉加载更多
        id_rrv_lottery_winning_list_ulw.setLoadMoreAction(() -> {
            // countPage holds the last page number from the latest response; fetching continues
            // only while the page last requested is below it.
            if (countPage > page) { // 还有数据可拉取
                if (mAdapter != null) {
                    // The next page comes from how many items the adapter already holds: with
                    // getItemCount() at 40 and limit 20 this gives page 3.
                    page = (mAdapter.getItemCount() / limit) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_lottery_winning_list_ulw.showNoMore();
            }
        });
        // Posting to the view's queue delays the first page-1 load until the view has handled its
        // pending work, after the refresh and load-more actions are in place.
        id_rrv_lottery_winning_list_ulw.post(() -> {
            // 列表数据
            isRefresh = true;
            page = 1;
            initHttpData();

        });
    }

    /**
     * 列表数据
     */
    private void initHttpData() {
        // Single entry point for refresh, load-more and first load; all three reach the same
        // request and rely on page and isRefresh set just before.
        initLotteryRewardData();
    }

    /**
     * 中奖列表
     */
    private void initLotteryRewardData() {
        // With no network the call returns at once, so a pending refresh spinner is not dismissed
        // here.
        boolean networkConnected = NetStatusUtil.getStatus(mContext);
        if (!networkConnected) {
            return;
        }

        Map<String, Object> parameter = new HashMap<>();
        // token
        String token = SharedPreferencesUtil.getToken(mContext, true);
        // A missing token skips the request with the same silent result as having no network.
        if (!TextUtils.isEmpty(token)) {

            new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/lottery/award/user?lottery_id=" + mLotteryId + "&limit=" + limit + "&page=" + page, parameter,
                            new BaseSubscriber<ResponseBody>(mContext) {
                                @Override
                                public void onError(com.tamic.novate.Throwable e) {
                                    LogUtils.e("LIJIE", "onError－－－");
                                    // Any error stops the spinner, whatever the code.
                                    id_rrv_lottery_winning_list_ulw.dismissSwipeRefresh();
                                    // A 404 is handled like an empty round: the list is cleared
                                    // and no-more is marked. Other error codes keep the list.
                                    if (e.getCode() == 404) {
                                        isCheckUser(); // 是否中奖切换相对应的UI
                                        mAdapter.clear();
                                        id_rrv_lottery_winning_list_ulw.noMore();
                                    }
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    try {
                                        String jsonStr = new String(responseBody.bytes());
                                        LogUtils.e("LIJIE", " 中奖列表－－－" + jsonStr);

                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                        // The page count is stored before the rows are parsed, so
                                        // load-more sees the new limit even if a row later fails
                                        // to parse.
                                        countPage = dataJsonObject.getInt("last_page");
                                        String total = dataJsonObject.getString("total");

                                        // 数据
                                        JSONArray dataJsonArray = dataJsonObject.optJSONArray("data");
                                        if (dataJsonArray != null) {
                                            if (dataJsonArray.length() > 0) {
                                                // A new list per response, so the rows added to the
                                                // adapter are only those of this page.
                                                mData = new ArrayList<>();

                                                id_rrv_lottery_winning_list_ulw.setVisibility(View.VISIBLE); // 中奖列表
                                                id_fl_lottery_winning_title_hint_ulwt.setVisibility(View.VISIBLE); // 中奖名单提示

                                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                                    JSONObject itemObject = dataJsonArray.getJSONObject(i);

                                                    LiveLotteryWinning savedLiveInfoItem = new LiveLotteryWinning();

                                                    savedLiveInfoItem.setType(itemObject.getInt("type")); // 奖品类型
                                                    savedLiveInfoItem.setName(itemObject.getString("name")); // 奖品名称
                                                    savedLiveInfoItem.setNickname(itemObject.getString("nickname")); // 用户的昵称
                                                    savedLiveInfoItem.setAvatar(itemObject.getString("avatar")); // 用户的头像

                                                    mData.add(savedLiveInfoItem);

                                                } // end for
                                                // On refresh the old rows are dropped before the new
                                                // ones are added, so the list always restarts from
                                                // page 1.
                                                if (isRefresh) {
                                                    mAdapter.clear();
                                                    mAdapter.addAll(mData);

                                                    id_rrv_lottery_winning_list_ulw.dismissSwipeRefresh();
                                                } else {
                                                    // On load-more the rows are appended and the spinner
                                                    // is not touched here.
                                                    mAdapter.addAll(mData);
                                                }

                                            } else {
                                                // An empty page clears everything, including rows
                                                // from earlier pages, even when it came from a
                                                // load-more.
                                                isCheckUser(); // 是否中奖切换相对应的UI
                                                mAdapter.clear();
                                                id_rrv_lottery_winning_list_ulw.noMore();
                                                id_rrv_lottery_winning_list_ulw.dismissSwipeRefresh();
                                            }
                                        } else {
                                            isCheckUser(); // 是否中奖切换相对应的UI
                                            mAdapter.clear();
                                            id_rrv_lottery_winning_list_ulw.noMore();
                                            id_rrv_lottery_winning_list_ulw.dismissSwipeRefresh();
                                        }

                                        if (!TextUtils.isEmpty(total)) {
                                            // The user's own win is not in the server total, so it
                                            // is added here: a total of "12" with thisCheckUserNum
                                            // 1 shows "(共13名中奖者)".
                                            int countNum = Integer.parseInt(total) + thisCheckUserNum;
                                            id_tv_total_num_ulwt.setText("(共" + countNum + "名中奖者)");
                                        }
                                    } catch (JSONException | IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

        }
    }

    /**
     * Chooses the empty-list UI from the win flag: a non-winner sees the blank-page text, while a
     * winner sees the winner-list hint because the header already shows their own row as a winner.
     */
    private void isCheckUser() {
        if (thisCheckUserNum == 0) { // 未中奖

            // Each change is made only when the view is in the other state, so repeated calls
            // leave the visibility as it is.
            if (id_fl_lottery_winning_title_hint_ulwt.getVisibility() == View.VISIBLE) {
                id_fl_lottery_winning_title_hint_ulwt.setVisibility(View.GONE);
            }
            if (id_tv_utils_blank_page_ulw.getVisibility() == View.GONE) {
                id_tv_utils_blank_page_ulw.setVisibility(View.VISIBLE);
            }

        } else { // 中奖
            if (id_tv_utils_blank_page_ulw.getVisibility() == View.VISIBLE) {
                id_tv_utils_blank_page_ulw.setVisibility(View.GONE);
            }
            if (id_fl_lottery_winning_title_hint_ulwt.getVisibility() == View.GONE) {
                id_fl_lottery_winning_title_hint_ulwt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Overrides the non-cancelable default set in builder(); it needs builder() first because it
     * writes to the dialog.
     */
    public LiveUserLotteryWinningListDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * Controls whether a tap outside the panel closes it; like the other setters it returns this
     * for chaining.
     */
    public LiveUserLotteryWinningListDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * Shows the built dialog; requests started in builder() may already have filled it by then.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
