/*
 * Shows a paged list of promotional coupons with a row of filter tabs above it. initView builds
 * the tab navigator, then sets up the refreshing list and posts a first-page load. Every load goes
 * through initHttpData, which requests one page of ten coupons for the current type and page, then
 * replaces or extends the adapter's items depending on isRefresh. The fields page, type, countPage
 * and isRefresh are shared by the tab listener, the refresh and load-more actions and the response
 * handler, so callers set them before calling initHttpData.
 */
package com.galvotia.view.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.bean.MeetsClass;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.personal.adapter.OwnCouponListAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

public class CouponPromotionActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.id_iv_back_pro) ImageView id_iv_back_pro;
  @BindView(R.id.id_mi_magic_indicator_acp) MagicIndicator id_mi_magic_indicator_acp;
  @BindView(R.id.id_ll_coupon_classify) LinearLayout id_ll_coupon_classify;
  @BindView(R.id.id_rrv_coupon_promotion) RefreshRecyclerView id_rrv_coupon_promotion;
  @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;

  /**
   * Page number sent in the next request, starting at 1; refresh and tab changes reset it, while
   * load-more recomputes it from the item count.
   */
  private int page = 1;
  /**
   * Value sent as the type query parameter; "-1" equals the first tab's cid, so the first load
   * uses the first tab's filter.
   */
  private String type = "-1";
  /**
   * Last page number reported by the server in data.last_page; load-more only requests another
   * page while this is greater than page.
   */
  private int countPage;
  /**
   * True when the next response should replace the adapter's items, false when it should be
   * appended to them.
   */
  private boolean isRefresh;

  private OwnCouponListAdapter mAdapter;

  private FragmentContainerHelper mFragmentContainerHelper;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void initView() {
    id_mi_magic_indicator_acp.setBackgroundColor(Color.parseColor("#FFFFFF"));

    id_iv_back_pro.setOnClickListener(this);

    initCouponScreen();
    initConfigure();
  }

  private void initConfigure() {
    // A new adapter is created on each call, so a tab switch that calls this method again starts
    // from an empty list instead of clearing the old one.
    mAdapter = new OwnCouponListAdapter(this, 4);

    id_rrv_coupon_promotion.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
    id_rrv_coupon_promotion.setLayoutManager(new LinearLayoutManager(this));
    id_rrv_coupon_promotion.setAdapter(mAdapter);

    // Pull-to-refresh reloads page 1 and marks the response to replace the current items.
    id_rrv_coupon_promotion.setRefreshAction(new Action() {
      @Override public void onAction() {
        isRefresh = true;
        page = 1;
        initHttpData();
      }
    });

    id_rrv_coupon_promotion.setLoadMoreAction(new Action() {
      @Override public void onAction() {
        // Example: with last_page 3 and page 2 the request goes ahead; once page 3 has been
        // requested, 3 > 3 fails and the footer shows that there is no more.
        if (countPage > page) {
          if (mAdapter != null) {
            // The next page is derived from the loaded count at ten items per page, matching
            // limit=10 in the request: 20 items give 20 / 10 + 1 = 3.
            page = mAdapter.getItemCount() / 10 + 1;
            isRefresh = false;
            initHttpData();
          }
        } else {
          id_rrv_coupon_promotion.showNoMore();
        }
      }
    });

    // Posted so the first load runs after initView has returned, with the spinner already shown;
    // it sets the same state as a pull-to-refresh.
    id_rrv_coupon_promotion.post(new Runnable() {
      @Override public void run() {
        id_rrv_coupon_promotion.showSwipeRefresh();
        isRefresh = true;
        page = 1;
        initHttpData();
      }
    });
  }

  private void initCouponScreen() {
    // Each tab pairs the label shown with the cid that becomes type when it is tapped.
    List<MeetsClass> mCouponClass = new ArrayList<>();

    MeetsClass mc = new MeetsClass();
    mc.setName("全部");
    mc.setCid("-1");
    mCouponClass.add(mc);

    MeetsClass mc1 = new MeetsClass();
    mc1.setName("可分享");
    mc1.setCid("1");
    mCouponClass.add(mc1);

    MeetsClass mc2 = new MeetsClass();
    mc2.setName("已领光");
    mc2.setCid("2");
    mCouponClass.add(mc2);

    MeetsClass mc3 = new MeetsClass();
    mc3.setName("已失效");
    mc3.setCid("3");
    mCouponClass.add(mc3);

    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override public int getCount() {
        return mCouponClass.size();
      }

      @Override public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setText(mCouponClass.get(index).getName());
        simplePagerTitleView.setTextSize(12);
        simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
        simplePagerTitleView.setPadding(
            (int) getResources().getDimension(R.dimen.widget_size_15),
            0,
            (int) getResources().getDimension(R.dimen.widget_size_15),
            0);
        // Tapping a tab resets to page 1 in replace mode, moves the indicator, stores the tab's
        // cid as the filter and then rebuilds the list through initConfigure, whose posted task
        // sends the request.
        simplePagerTitleView.setOnClickListener(view -> {

          page = 1;
          isRefresh = true;

          id_rrv_coupon_promotion.showSwipeRefresh();

          // mFragmentContainerHelper is assigned at the end of initCouponScreen, before any tab
          // can be tapped.
          mFragmentContainerHelper.handlePageSelected(index);

          type = mCouponClass.get(index).getCid();

          initConfigure();
        });
        return simplePagerTitleView;
      }

      @Override public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2));
        indicator.setColors(Color.parseColor("#F75858"));
        return indicator;
      }
    });

    id_mi_magic_indicator_acp.setNavigator(commonNavigator);

    /** 无ViewPager时由点击手动切换指示器的选中项 */
    mFragmentContainerHelper = new FragmentContainerHelper(id_mi_magic_indicator_acp);
  }

  private void initHttpData() {
    // When offline, the spinner is dismissed and nothing is requested, so the current items stay
    // as they are.
    if (!NetStatusUtil.getStatus(this)) {
      if (id_rrv_coupon_promotion != null) id_rrv_coupon_promotion.dismissSwipeRefresh();
      return;
    }

    HashMap<String, Object> mMap = new HashMap<>();
    /** 请求推广优惠券列表接口 */
    if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
      Novate novate = new Novate.Builder(this).addParameters(mMap)
          .baseUrl(RequestPath.SERVER_PATH_I)
          .addHeader(AppUtils.getHeader(this))
          .addCache(false)
          .addLog(false)
          .build();
      // type and page are appended to the path as query parameters while mMap stays empty;
      // limit=10 has to stay in step with the divisor of 10 in the load-more action.
      novate.get("/api/api/coupon/coupon_promote/coupon_list?type="
              + type
              + "&limit=10&page="
              + page,
          mMap, new BaseSubscriber<ResponseBody>(this) {
            // Errors are logged and the spinner is dismissed.
            @Override public void onError(com.tamic.novate.Throwable e) {
              LogUtils.e("-- " + " 推广优惠券列表" + "---onError" + e);
              id_rrv_coupon_promotion.dismissSwipeRefresh();
            }

            @Override public void onNext(ResponseBody responseBody) {
              try {
                String string = new String(responseBody.bytes());
                LogUtils.e("-- " + " 推广优惠券列表" + "---onNext" + string);
                // The body must be a JSON object whose data object holds last_page; getJSONObject
                // and getInt throw if either is missing, and the catch below only prints the
                // exception.
                JSONObject object = new JSONObject(string);
                List<OwnCoupon> ownCoupon = new ArrayList<>();
                JSONObject object1 = object.getJSONObject("data");
                // countPage is updated before the list is read, so an empty page still updates it.
                countPage = object1.getInt("last_page");
                // optJSONArray yields null when the list is absent, which is handled the same way
                // as an empty list.
                JSONArray array = object1.optJSONArray("data");
                if (array != null && array.length() > 0) {
                  id_utils_blank_page.setVisibility(View.GONE);
                  id_rrv_coupon_promotion.setVisibility(View.VISIBLE);
                  for (int i = 0; i < array.length(); i++) {
                    JSONObject object2 = array.getJSONObject(i);
                    OwnCoupon coupon = new OwnCoupon();
                    coupon.setCoupon_id(object2.getString("cid"));
                    coupon.setPrice(object2.getString("price"));
                    coupon.setStatus(object2.getString("status"));
                    coupon.setExpired_at(object2.getString("end_time"));
                    coupon.setStatus(object2.getString("status"));
                    coupon.setStart_time(object2.getString("start_time"));
                    coupon.setPrice_limit(object2.getString("price_limit"));
                    coupon.setFull_price(object2.getString("full_price"));
                    coupon.setType(object2.getString("type"));
                    coupon.setRemain_num(object2.getString("remain_num"));
                    coupon.setCoupon_status(object2.getInt("coupon_status"));
                    // Both aliases are read from the outer data object, so every coupon on the
                    // page gets the same values.
                    coupon.setVip_alias(object1.getString("vip_alias"));
                    coupon.setMechanism_vip_alias(object1.getString("mechanism_vip_alias"));
                    ownCoupon.add(coupon);
                  }

                  // A refresh replaces the items and dismisses the spinner; a load-more appends to
                  // them.
                  if (isRefresh) {
                    mAdapter.clear();
                    mAdapter.addAll(ownCoupon);
                    id_rrv_coupon_promotion.dismissSwipeRefresh();
                  } else {
                    mAdapter.addAll(ownCoupon);
                  }
                } else {
                  // An empty or missing list clears the items and swaps the list for the blank
                  // page, whether the request came from a refresh or a load-more.
                  mAdapter.clear();
                  id_rrv_coupon_promotion.dismissSwipeRefresh();
                  id_rrv_coupon_promotion.setVisibility(View.GONE);
                  id_utils_blank_page.setVisibility(View.VISIBLE);
                  id_rrv_coupon_promotion.noMore();
                }
              } catch (IOException | JSONException e) {
                e.printStackTrace();
              }
            }
          });
    }
  }

  /**
   * Only the back arrow is registered with this listener.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.id_iv_back_pro) {
      onBackPressed();
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_coupon_promotion;
  }
}
