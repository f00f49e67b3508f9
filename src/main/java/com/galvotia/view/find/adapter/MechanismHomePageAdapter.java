/*
 * Turns a list of home-page sections into one scrolling page by mapping each section's key string
 * to one of six row layouts, then filling that row from the section's name, its info list and, for
 * event sections, its mode. getItemViewType and onBindViewHolder switch on the same key, so a row
 * created for one layout is always cast back to the matching holder class when bound. Most
 * list-style sections put a child adapter inside a nested RecyclerView and wire an "all" button
 * that opens a separate screen. The tail of onBindViewHolder resets visibility on list rows
 * afterwards, because RecyclerView reuses holders across sections.
 */
package com.galvotia.view.find.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.MarqueeView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.util.view.multipicture.ImagePreviewActivity;
import com.galvotia.view.find.AllAppointmentActivity;
import com.galvotia.view.find.AllAppointmentListActivity;
import com.galvotia.view.find.AllTaskActivity;
import com.galvotia.view.find.BannerDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.CouponCentralityActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.HeadLinesListActivity;
import com.galvotia.view.find.MechanismDynamicActivity;
import com.galvotia.view.find.MechanismFreeVideoListActivity;
import com.galvotia.view.find.MechanismLiveListingsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.MechanismsUnderLineEventsActivity;
import com.galvotia.view.find.OnlineColumnActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.find.bean.MechanismHomePage;
import com.galvotia.view.personal.RecommendAnchorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for the home page; each element of mDatas becomes one row whose layout depends on the
 * element's key.
 */
public class MechanismHomePageAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating layouts, Glide loads and starting every screen opened from a row.
     */
    private Context mContext;
    /**
     * Passed to child adapters and used where an Activity is required, such as scene transitions
     * and banner routing.
     */
    private Activity mActivity;
    /**
     * Held as passed, not copied, so the caller must notify the adapter after changing it;
     * getItemCount and the last-row checks read its current size.
     */
    private List<MechanismHomePage> mDatas;

    /**
     * Section key that, when the "all" button of an event section is tapped, selects the
     * task-activity variant of the event list instead of one filtered by activity type.
     */
    private String activityClass;

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder maps each code to its own
     * layout and holder class.
     */
    private final static int BANNER = 0;
    private final static int LIST = 1;
    private final static int ADVERT = 2;
    private final static int NEWS = 3;
    private final static int ANCHOR = 4;
    private final static int MENU = 5;

    /**
     * Banner page views built by the most recent banner bind; cleared at the start of that bind
     * and then handed to the loop pager.
     */
    private ArrayList<View> views = new ArrayList<View>();

    public MechanismHomePageAdapter(Context mContext, Activity mActivity, List<MechanismHomePage> mDatas, String activityClass) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mActivity = mActivity;

        this.activityClass = activityClass;
    }

    /**
     * Chooses the layout and holder class for a view-type code; an unknown code yields null, which
     * requireNonNull turns into a NullPointerException, but getItemViewType only returns the six
     * known codes.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return Objects.requireNonNull(viewType == BANNER ? new ViewHolderBanner(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_banner, parent, false)) :
                viewType == ADVERT ? new ViewHolderAdvert(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_advert_picture, parent, false)) :
                        viewType == NEWS ? new ViewHolderNews(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_news_line, parent, false)) :
                                viewType == ANCHOR ? new ViewHolderAnchor(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_anchor, parent, false)) :
                                        viewType == MENU ? new ViewHolderMenu(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_menu_top, parent, false)) :
                                                viewType == LIST ? new ViewHolderList(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_home_page, parent, false)) : null);
    }

    /**
     * Maps a section key to a view-type code; any key not listed, such as "coupon", "live",
     * "dynamic" or "activity_3", falls to LIST and uses the generic titled-list layout.
     */
    @Override
    public int getItemViewType(int position) {
        String key = mDatas.get(position).getKey();
        switch (key) {
            case "menu":
                return MENU;
            case "banner":
                return BANNER;
            case "vip_ad":
            // Both advert keys share one layout; onBindViewHolder treats them identically as well.
            case "agent_ad":
                return ADVERT;
            case "news":
                return NEWS;
            case "anchor":
                return ANCHOR;
            default:
                return LIST;
        }
    }

    /**
     * Binds one section by switching on its key; each case casts the holder to the class that
     * getItemViewType chose for that key, so the two switches must stay in step when a key is
     * added.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppUtils.getAuthMember(mContext, "share_url");
        String key = mDatas.get(position).getKey();
        List<HomePageList> list = mDatas.get(position).getInfo();
        String name = mDatas.get(position).getName();
        // A null info list returns before any view of the row is touched, so none of the
        // visibility settings below run for that row.
        if (list == null) return;
        switch (key) {

            // Rebuilds the whole carousel on every bind: one inflated page and one indicator dot
            // per item.
            case "banner"://banner

                if (list.size() > 0) {
                    ((ViewHolderBanner) holder).ll_discover_dots.removeAllViews();

                    views.clear();

                    ((ViewHolderBanner) holder).id_rl_discover_banner.setVisibility(View.VISIBLE);

                    // For three banner items, three pages and three dots are created, with the
                    // first dot drawn as selected.
                    for (int i = 0; i < list.size(); i++) {
                        // Stops building pages if no context is available; the pager then gets
                        // only the pages built so far.
                        if (mContext == null) break;
                        View view = View.inflate(mContext, R.layout.layout_item_subscribes_viewpager_pic, null);
                        RoundImageView id_riv_subscribes_pic = view.findViewById(R.id.riv_subscribes_pic);

                        String subscribes_pic = list.get(i).getLink_img();

                        // Loads the banner image with disk caching turned off, showing a
                        // placeholder until it arrives.
                        Glide.with(mContext).load(subscribes_pic).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_riv_subscribes_pic);
                        views.add(view);

                        // The click handler reads the pager's current item instead of the loop
                        // index, so it opens whichever banner is showing at the moment of the tap.
                        id_riv_subscribes_pic.setOnClickListener(v -> {
                            int currentSel_position = ((ViewHolderBanner) holder).id_lvp_discover_banner.getItem();
                            String relationId = list.get(currentSel_position).getLink_url();
                            String type = list.get(currentSel_position).getType();
                            if (!TextUtils.isEmpty(relationId)) {
                                // A link containing "http" is opened as a web page in the banner
                                // details screen; any other non-empty link is routed by AppUtils
                                // using the item's type.
                                if (relationId.contains("http")) {
                                    Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                                    intent.putExtra("bannerUrl", relationId);
                                    mContext.startActivity(intent);
                                } else {
                                    AppUtils.bannerIntent(mActivity, type, relationId);
                                }
                            }
                        });

                        ImageView dots = new ImageView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Leaves 20 pixels to the right of each dot so the indicators are spaced
                        // apart.
                        params.setMargins(0, 0, 20, 0);
                        dots.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        dots.setLayoutParams(params);
                        if (i == 0) {
                            dots.setImageResource(R.mipmap.ic_dot_selected);
                        } else {
                            dots.setImageResource(R.mipmap.ic_dot_default);
                        }
                        ((ViewHolderBanner) holder).ll_discover_dots.addView(dots);
                    }

                    ((ViewHolderBanner) holder).id_lvp_discover_banner.setViewList(views);
                    ((ViewHolderBanner) holder).id_lvp_discover_banner.setAutoChange(true);
                    ((ViewHolderBanner) holder).id_lvp_discover_banner.setAutoChangeTime(4000);

                    ((ViewHolderBanner) holder).id_lvp_discover_banner.setOnItemSelectedListener((position12, v) -> {
                        // On each page change, only the dot at the selected index gets the
                        // selected image and every other dot is reset, e.g. page 2 of 3 lights the
                        // third dot.
                        for (int i = 0; i < ((ViewHolderBanner) holder).ll_discover_dots.getChildCount(); i++) {
                            if (i == position12) {
                                ((ImageView) ((ViewHolderBanner) holder).ll_discover_dots.getChildAt(i)).setImageResource(R.mipmap.ic_dot_selected);
                            } else {
                                ((ImageView) ((ViewHolderBanner) holder).ll_discover_dots.getChildAt(i)).setImageResource(R.mipmap.ic_dot_default);
                            }
                        }
                    });
                } else ((ViewHolderBanner) holder).id_rl_discover_banner.setVisibility(View.GONE);

                break;

            // News headlines scroll in a marquee under a header that is either an image or the
            // section name as text.
            case "news"://新闻

                if (list.size() > 0) {
                    ((ViewHolderNews) holder).id_fl_title_head_ah.setVisibility(View.VISIBLE);
                    // An empty section name shows the image header; a non-empty one hides it and
                    // shows the name instead.
                    if (TextUtils.isEmpty(name)) {
                        ((ViewHolderNews) holder).id_iv_head_title_1_ah.setVisibility(View.VISIBLE);
                        ((ViewHolderNews) holder).id_tv_head_title_2_ah.setVisibility(View.GONE);
                    } else {
                        ((ViewHolderNews) holder).id_iv_head_title_1_ah.setVisibility(View.GONE);
                        ((ViewHolderNews) holder).id_tv_head_title_2_ah.setVisibility(View.VISIBLE);
                        ((ViewHolderNews) holder).id_tv_head_title_2_ah.setText(name);
                    }
                    // Only each item's title is passed to the marquee; other item fields are not
                    // used here.
                    List<String> Selflist = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Selflist.add(list.get(i).getTitle());
                    }
                    ((ViewHolderNews) holder).id_mv_head_content_mt.startWithList(Selflist);
                } else {
                    ((ViewHolderNews) holder).id_fl_title_head_ah.setVisibility(View.GONE);
                }

                ((ViewHolderNews) holder).id_mv_head_content_mt.setOnItemClickListener((position1, textView) -> {
                    Intent intent = new Intent(mContext, HeadLinesListActivity.class);
                    mContext.startActivity(intent);
                });

                break;

            // Advert rows show only the first item of the list; any further items are ignored.
            case "vip_ad"://广告
            case "agent_ad"://广告

                if (list.size() > 0) {
                    String opening = list.get(0).getImages();
                    String relationId = list.get(0).getRelation_id();
                    String type = list.get(0).getType();
                    // An item without an image hides the advert instead of showing an empty view.
                    if (!TextUtils.isEmpty(opening)) {
                        // Requests the image resized to 690 by 100 pixels with disk caching off; a
                        // tap routes through initAdvBanner with the first item's relation id and
                        // type.
                        Glide.with(mContext).load(opening).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(690, 100)).into(((ViewHolderAdvert) holder).id_iv_opening_home_page);
                        ((ViewHolderAdvert) holder).id_iv_opening_home_page.setOnClickListener(v -> initAdvBanner(relationId, type));
                        ((ViewHolderAdvert) holder).id_iv_opening_home_page.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderAdvert) holder).id_iv_opening_home_page.setVisibility(View.GONE);
                    }

                    // The bottom divider appears only when this advert is the last row of the
                    // page.
                    if (position == mDatas.size() - 1) {//判断是否是最后一个item，是就显示底部分割线
                        ((ViewHolderAdvert) holder).id_view_advert_line.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderAdvert) holder).id_view_advert_line.setVisibility(View.GONE);
                    }

                } else {
                    ((ViewHolderAdvert) holder).id_iv_opening_home_page.setVisibility(View.GONE);
                }

                break;
            // Most list sections follow the same pattern: show the container, set the title from
            // the section name, give the nested list a layout manager and child adapter, and wire
            // the "all" button.
            case "coupon"://优惠券中心
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // Coupons scroll horizontally in one row.
                    HotVoucherCenterAdapter hotVoucherCenterAdapter = new HotVoucherCenterAdapter(mActivity,list);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(hotVoucherCenterAdapter);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, CouponCentralityActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;
            // Goods use a two-column grid, so five items take three rows.
            case "good"://好物商城
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new GridLayoutManager(mContext, 2));
                    MechanismsHotShoppingMallAdapter mechanismsHotShoppingMallAdapter = new MechanismsHotShoppingMallAdapter(mContext, list);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(mechanismsHotShoppingMallAdapter);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, ShoppingHomeActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;

            // Live listings scroll horizontally; the child adapter gets the item layout resource
            // to inflate.
            case "live"://直播
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    FindVideoListAdapter findVideoListAdapter = new FindVideoListAdapter(R.layout.item_find_live_listings, list, mActivity);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(findVideoListAdapter);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, MechanismLiveListingsActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;

            // Anchor rows have their own layout with a separate title and "more" button rather
            // than the generic list row.
            case "anchor"://推荐主播
                if (list.size() > 0) {
                    ((ViewHolderAnchor) holder).id_ll_mechanism_anchor.setVisibility(View.VISIBLE);
                    ((ViewHolderAnchor) holder).id_tv_anchor_title.setText(name);
                    ((ViewHolderAnchor) holder).id_rv_anchor_mhp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    AnchorListHotAdapter anchorListHotAdapter = new AnchorListHotAdapter(mActivity, list);
                    ((ViewHolderAnchor) holder).id_rv_anchor_mhp.setAdapter(anchorListHotAdapter);
                    ((ViewHolderAnchor) holder).id_tv_anchor_more.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, RecommendAnchorActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderAnchor) holder).id_ll_mechanism_anchor.setVisibility(View.GONE);
                }
                break;

            // Menu icons are laid out five per row, so twelve icons take three rows; the menu row
            // has no title or "all" button.
            case "menu"://所有图标
                if (list.size() > 0) {
                    ((ViewHolderMenu) holder).id_rv_mechanism_menu_top.setVisibility(View.VISIBLE);
                    ((ViewHolderMenu) holder).id_rv_mechanism_menu_top.setLayoutManager(new GridLayoutManager(mContext, 5));
                    HomePageMenuAdapter homePageMenuAdapter = new HomePageMenuAdapter(mContext, mActivity, list);
                    ((ViewHolderMenu) holder).id_rv_mechanism_menu_top.setAdapter(homePageMenuAdapter);
                } else {
                    ((ViewHolderMenu) holder).id_rv_mechanism_menu_top.setVisibility(View.GONE);
                }
                break;

            // Free videos are listed vertically; items are added to the child adapter after it is
            // attached.
            case "video":

                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext));
                    FindFreeVideoAdapter adapter = new FindFreeVideoAdapter(mContext);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(adapter);
                    adapter.addAll(list);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, MechanismFreeVideoListActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;

            // Recommendations have no "all" button; the tail of this method leaves it hidden only
            // for this key.
            case "recommend":

                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_all.setVisibility(View.GONE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    MechanismsQualityRecommendationAdapter mechanismsQualityRecommendationAdapter = new MechanismsQualityRecommendationAdapter(mContext, list, mActivity);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(mechanismsQualityRecommendationAdapter);
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }

                break;

            // Tasks are listed vertically, with "all" opening the full task list.
            case "task"://热门任务

                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext));
                    HotTaskAdapter hotTaskAdapter = new HotTaskAdapter(list, mContext);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(hotTaskAdapter);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, AllTaskActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;

            // Columns are listed vertically; the "all" button below is wired even when the list is
            // empty and the container hidden.
            case "column"://专栏
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext));

                    RecommendsVipAdapter recommendsVipAdapter = new RecommendsVipAdapter(list, mContext);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(recommendsVipAdapter);
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }

                ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, OnlineColumnActivity.class);
                    mContext.startActivity(intent);
                });
                break;

            // Meet-ups use a two-column grid, with "all" opening the full appointment screen.
            case "meet"://聚会
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new GridLayoutManager(mContext, 2));
                    MechanismsAppointmentAdapter mechanismsAppointmentAdapter = new MechanismsAppointmentAdapter(mContext, list);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(mechanismsAppointmentAdapter);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, AllAppointmentActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;

            // Appointments scroll horizontally, with "all" opening the appointment list screen.
            case "appoint"://约见
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    HomePageAppointmentAdapter homePageAppointmentAdapter = new HomePageAppointmentAdapter(mContext, list);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(homePageAppointmentAdapter);
                    ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, AllAppointmentListActivity.class);
                        mContext.startActivity(intent);
                    });
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }
                break;

            // Event sections; keys such as "activity_3" or "activity_4" are not listed here, so
            // for them only the tail block after the switch runs.
            case "activity_1":
            case "activity_2":
            case "activity_5":
            case "activity_6":
            case "activity_7":
            case "activity_8":
            case "activity_9":
            case "activity_10":

                if (list.size() > 0) {
                    // Mode is read from the section itself, not from its items, and decides the
                    // layout of the nested list.
                    String mode = mDatas.get(position).getMode();
                    if (!TextUtils.isEmpty(mode)) {
                        switch (mode) {
                            // Mode "1" shows events in a two-column grid; mode "2" shows them in a
                            // horizontal row with a different child adapter.
                            case "1":
                                ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                                ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                                ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new GridLayoutManager(mContext, 2));
                                MechanismsHotEventsAdapter mechanismsHotEventsAdapter = new MechanismsHotEventsAdapter(mContext, list);
                                ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(mechanismsHotEventsAdapter);
                                break;

                            case "2":
                                ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                                ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                                ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                MechanismsHotEventsTrainAdapter mechanismsHotEventsTrainAdapter = new MechanismsHotEventsTrainAdapter(mContext, list);
                                ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(mechanismsHotEventsTrainAdapter);
                                // Any other non-empty mode matches neither case, so the
                                // container's visibility and nested list are left as they were.
                                break;
                        }
                    } else {
                        ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }

                ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {
                    // When the section key equals activityClass, the event list opens flagged as a
                    // task activity instead of being filtered by type.
                    if (activityClass.equals(key)) {
                        Intent intent = new Intent(mContext, MechanismsUnderLineEventsActivity.class);
                        intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                        intent.putExtra("is_task_activity", "1");
                        mContext.startActivity(intent);
                    } else {
                        // Takes the text after the underscore as the event type, e.g. "activity_7"
                        // gives "7".
                        String[] split = key.split("_");
                        Intent intent = new Intent(mContext, MechanismsUnderLineEventsActivity.class);
                        intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                        intent.putExtra("activity_type", split[1]);
                        mContext.startActivity(intent);
                    }
                });
                break;

            // Dynamic posts are listed vertically; tapping an image opens a full-screen preview
            // with a shared-element transition.
            case "dynamic"://动态
                if (list.size() > 0) {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.VISIBLE);
                    ((ViewHolderList) holder).id_tv_home_page_title.setText(name);
                    ((ViewHolderList) holder).id_rv_home_page_mhp.setLayoutManager(new LinearLayoutManager(mContext));

                    MechanismDynamicAdapter mechanismDynamicAdapter = new MechanismDynamicAdapter(mContext, (currentItemIndex, currentItemImagePosition, dynamic_id, arrayList, imageView) -> {
                        Intent intent1 = new Intent(mContext, ImagePreviewActivity.class);

                        // The image URL list from the callback is cast to ArrayList because the
                        // intent extra requires one.
                        intent1.putStringArrayListExtra("imageList", (ArrayList<String>) arrayList);
                        intent1.putExtra("start_item_position", currentItemIndex);
                        intent1.putExtra("start_item_image_position", currentItemImagePosition);

                        // Animates from the tapped image view using its transition name; a null
                        // activity or a view without a transition name makes requireNonNull throw
                        // instead of starting the preview.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(Objects.requireNonNull(mActivity), imageView, Objects.requireNonNull(ViewCompat.getTransitionName(imageView)));
                        mContext.startActivity(intent1, options.toBundle());

                    });

                    // Items are added before the adapter is attached to the nested list.
                    mechanismDynamicAdapter.addAll(list);

                    ((ViewHolderList) holder).id_rv_home_page_mhp.setAdapter(mechanismDynamicAdapter);
                } else {
                    ((ViewHolderList) holder).id_ll_mechanism_home.setVisibility(View.GONE);
                }

                ((ViewHolderList) holder).id_tv_home_page_all.setOnClickListener(v -> {//查看全部
                    Intent intent = new Intent(mContext, MechanismDynamicActivity.class);
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                    mContext.startActivity(intent);
                });

                ((ViewHolderList) holder).id_tv_click_dynamic_more.setVisibility(View.VISIBLE);
                ((ViewHolderList) holder).id_tv_click_dynamic_more.setOnClickListener(v -> {//查看更多
                    Intent intent = new Intent(mContext, MechanismDynamicActivity.class);
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                    mContext.startActivity(intent);
                });

                break;
        }


        // Runs after the switch for every generic list row, undoing settings that another section
        // may have left on a reused holder.
        if (holder instanceof ViewHolderList) {
            // The divider is shown only below the final row; for a page of eight rows that is
            // position 7.
            if (mDatas.size() - 1 == position) {
                ((ViewHolderList) holder).id_view_list_line.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderList) holder).id_view_list_line.setVisibility(View.GONE);
            }

            // Hides the extra "more" link for every section except the dynamic one, which made it
            // visible above.
            if (!key.equals("dynamic")) {
                ((ViewHolderList) holder).id_tv_click_dynamic_more.setVisibility(View.GONE);
            }
            // Shows the "all" button again for every section except recommend, which hid it above.
            if (!key.equals("recommend")) {
                ((ViewHolderList) holder).id_tv_home_page_all.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 广告点击事件
     */
    private void initAdvBanner(String relationId, String type) {
        // Runs the routing when either the type or the relation id is non-empty; type values other
        // than "1" to "4" do nothing.
        if (!TextUtils.isEmpty(type) || !TextUtils.isEmpty(relationId)) {//广告类型判断不为空
            // Type "1" opens the SVIP screen and ignores the relation id.
            if (type.equals("1")) {//SVIP 会员
                Intent intent = new Intent(mContext, MechanismSVIPActivity.class);
                mContext.startActivity(intent);
            }
            // Type "2" hands off to AppUtils with only the context.
            if (type.equals("2")) {
                AppUtils.initPageEquity(mContext);
            }
            // Type "3" opens event details, passing the relation id as the activity id.
            if (type.equals("3")) {
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("activityId", relationId);
                mContext.startActivity(intent);
            }
            // Type "4" opens the column gift package screen and ignores the relation id.
            if (type.equals("4")) {
                Intent intent = new Intent(mContext, ColumnGiftPackageActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * One row per section in mDatas, including sections whose rows end up hidden.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holder for the generic titled-list row shared by every key that falls to LIST; its views are
     * reset in the tail of onBindViewHolder because sections with different needs reuse it.
     */
    private static class ViewHolderList extends RecyclerView.ViewHolder {
        private LinearLayout id_ll_mechanism_home;
        private TextView id_tv_home_page_title;
        private View id_view_list_line;
        private TextView id_tv_home_page_all;
        private RecyclerView id_rv_home_page_mhp;
        private TextView id_tv_click_dynamic_more;

        ViewHolderList(View itemView) {
            super(itemView);

            id_ll_mechanism_home = itemView.findViewById(R.id.id_ll_mechanism_home);
            id_tv_home_page_title = itemView.findViewById(R.id.id_tv_home_page_title);
            id_tv_home_page_all = itemView.findViewById(R.id.id_tv_home_page_all);
            id_rv_home_page_mhp = itemView.findViewById(R.id.id_rv_home_page_mhp);
            id_tv_click_dynamic_more = itemView.findViewById(R.id.id_tv_click_dynamic_more);
            id_view_list_line = itemView.findViewById(R.id.id_view_list_line);
        }

    }

    /**
     * Holder for the banner row: the container hidden when empty, the looping pager, and the strip
     * of indicator dots.
     */
    private static class ViewHolderBanner extends RecyclerView.ViewHolder {
        private RelativeLayout id_rl_discover_banner;
        private LoopViewPager id_lvp_discover_banner;
        private LinearLayout ll_discover_dots;

        ViewHolderBanner(View view) {
            super(view);
            id_rl_discover_banner = view.findViewById(R.id.id_rl_discover_banner);
            id_lvp_discover_banner = view.findViewById(R.id.id_lvp_discover_banner);
            ll_discover_dots = view.findViewById(R.id.ll_discover_dots);
        }

    }

    /**
     * Holder for advert rows: the advert image and the divider shown only on the last row.
     */
    private static class ViewHolderAdvert extends RecyclerView.ViewHolder {
        private ImageView id_iv_opening_home_page;
        private View id_view_advert_line;

        ViewHolderAdvert(View view) {
            super(view);
            id_iv_opening_home_page = view.findViewById(R.id.id_iv_opening_home_page);
            id_view_advert_line = view.findViewById(R.id.id_view_advert_line);
        }

    }

    /**
     * Holder for the news row: the header frame, its image and text variants, and the marquee of
     * headline titles.
     */
    private static class ViewHolderNews extends RecyclerView.ViewHolder {
        private FrameLayout id_fl_title_head_ah;
        private ImageView id_iv_head_title_1_ah;
        private TextView id_tv_head_title_2_ah;
        private MarqueeView id_mv_head_content_mt;

        ViewHolderNews(View view) {
            super(view);
            id_fl_title_head_ah = view.findViewById(R.id.id_fl_title_head_ah);
            id_iv_head_title_1_ah = view.findViewById(R.id.id_iv_head_title_1_ah);
            id_tv_head_title_2_ah = view.findViewById(R.id.id_tv_head_title_2_ah);
            id_mv_head_content_mt = view.findViewById(R.id.id_mv_head_content_mt);
        }

    }

    /**
     * Holder for the anchor row, with its own title, "more" button and horizontal nested list.
     */
    private static class ViewHolderAnchor extends RecyclerView.ViewHolder {

        private RecyclerView id_rv_anchor_mhp;
        private LinearLayout id_ll_mechanism_anchor;
        private TextView id_tv_anchor_title;
        private TextView id_tv_anchor_more;

        ViewHolderAnchor(View itemView) {
            super(itemView);

            id_ll_mechanism_anchor = itemView.findViewById(R.id.id_ll_mechanism_anchor);
            id_tv_anchor_title = itemView.findViewById(R.id.id_tv_anchor_title);
            id_tv_anchor_more = itemView.findViewById(R.id.id_tv_anchor_more);
            id_rv_anchor_mhp = itemView.findViewById(R.id.id_rv_anchor_mhp);

        }
    }

    /**
     * Holder for the menu row, which is just the five-column icon grid.
     */
    private static class ViewHolderMenu extends RecyclerView.ViewHolder {

        private RecyclerView id_rv_mechanism_menu_top;

        ViewHolderMenu(View itemView) {
            super(itemView);
            id_rv_mechanism_menu_top = itemView.findViewById(R.id.id_rv_mechanism_menu_top);

        }
    }

}
