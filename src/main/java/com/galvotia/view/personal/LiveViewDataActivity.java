/*
 * Shows statistics for one live session, identified by the "live_id" intent extra. A header is
 * filled from a single HTTP GET, and three fragment pages each receive the same id in their
 * arguments. initView runs three steps in order: read the id, build the pages and tie the radio
 * tabs to the pager, then request the header data. The radio group and the pager listen to each
 * other, so a tab tap or a page change keeps both in step. The network callback writes to the
 * bound views only while they are still bound.
 */
package com.galvotia.view.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.InfoAdapter;
import com.galvotia.util.view.NoScrollViewPager;
import com.galvotia.view.personal.fragment.LiveDeliveryFragment;
import com.galvotia.view.personal.fragment.LiveParticipateFragment;
import com.galvotia.view.personal.fragment.LiveRewardFragment;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveViewDataActivity extends BaseActivity {

    @BindView(R.id.id_iv_back_ld)
    ImageView id_iv_back_ld;
    @BindView(R.id.id_tv_total_revenue_tl)
    TextView id_tv_total_revenue_tl;
    @BindView(R.id.id_tv_total_revenue)
    TextView id_tv_total_revenue;
    @BindView(R.id.id_tv_flowing_water)
    TextView id_tv_flowing_water;
    @BindView(R.id.id_tv_live_start_time)
    TextView id_tv_live_start_time;
    @BindView(R.id.id_tv_live_duration)
    TextView id_tv_live_duration;
    @BindView(R.id.id_tv_live_cost)
    TextView id_tv_live_cost;

    @BindView(R.id.id_rb_participate_data)
    RadioButton id_rb_participate_data;
    @BindView(R.id.id_rb_reward_data)
    RadioButton id_rb_reward_data;
    @BindView(R.id.id_rb_delivery_details_data)
    RadioButton id_rb_delivery_details_data;
    @BindView(R.id.id_rg_tab_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.lv_viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Pages in tab order. Index i here must match index i in mRadioButtonList, because both
     * listeners translate between tab and page by position only.
     */
    private List<BaseFragment> mFragmentActivityList = new ArrayList<>();
    private List<RadioButton> mRadioButtonList = new ArrayList<>();

    /**
     * Read once from the intent and null if the extra is absent. It is passed as is to every page
     * and into the request path.
     */
    private String live_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout that must contain every id the binding class looks up; a missing id makes binding
     * fail before initView can use the views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_view_data;
    }

    /**
     * initIntent must run first, because both later steps read live_id.
     */
    @Override
    public void initView() {
        initIntent();
        initInflater();
        initHttpData();
    }

    private void initIntent(){
        live_id = getIntent().getStringExtra("live_id");
    }


    /**
     * Builds the three pages, gives each its own Bundle carrying live_id, and hands them to the
     * pager. The Bundles are separate objects, so no two fragments share one arguments instance.
     */
    private void initInflater() {
        LiveRewardFragment mLiveRewardFragment = new LiveRewardFragment();
        LiveDeliveryFragment mLiveDeliveryFragment = new LiveDeliveryFragment();
        LiveParticipateFragment mLiveParticipateFragment = new LiveParticipateFragment();

        //创建bundle传值给fragment
        Bundle mBundle1 = new Bundle();
        mBundle1.putString("live_id",live_id);
        mLiveParticipateFragment.setArguments(mBundle1);

        Bundle mBundle2 = new Bundle();
        mBundle2.putString("live_id",live_id);
        mLiveRewardFragment.setArguments(mBundle2);

        Bundle mBundle3 = new Bundle();
        mBundle3.putString("live_id",live_id);
        mLiveDeliveryFragment.setArguments(mBundle3);

        mFragmentActivityList.add(mLiveParticipateFragment);
        mFragmentActivityList.add(mLiveRewardFragment);
        mFragmentActivityList.add(mLiveDeliveryFragment);

        // Buttons are added in the same order as the pages, participate first, so position 1 is
        // both the reward tab and the reward page.
        mRadioButtonList.add(id_rb_participate_data);
        mRadioButtonList.add(id_rb_reward_data);
        mRadioButtonList.add(id_rb_delivery_details_data);

        // Maps a checked tab to a page by comparing ids. For example, checking id_rb_reward_data
        // matches index 1 and calls setCurrentItem(1); an id not in the list moves nothing.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            for (int i = 0; i < mRadioButtonList.size(); i++){
                if (checkedId == mRadioButtonList.get(i).getId()){
                    mViewPager.setCurrentItem(i);//自动切换到相应的页面。
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Mirrors a page change back onto the tabs. When the change came from a tab tap, that
            // button is already checked, so checking it again raises no second group event and the
            // two listeners do not loop.
            @Override
            public void onPageSelected(int i) {
                mRadioButtonList.get(i).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setOffscreenPageLimit(3);//保留全部三个页面
        setupViewPager(mViewPager);//viewPager做初始化，并给viewpager加参数，（传所显示的内容）
    }

    /**
     * Fetches the header figures for live_id. Without a network connection it only shows an error
     * toast and returns, leaving the header as laid out, with no retry.
     */
    private void initHttpData(){
        if (!NetStatusUtil.getStatus(LiveViewDataActivity.this)) {
            ToastUtil.showCustomToast(LiveViewDataActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));

            return;
        }

        // Empty map, so the request carries no query parameters, only the headers from
        // AppUtils.getHeader.
        Map<String, Object> parameters = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build();
        // The id is appended straight to the path. A live_id of 123 requests
        // /api/api/goods_live_info/other_data/123 on the SERVER_PATH_I base.
        novate.get("/api/api/goods_live_info/other_data/" + live_id, parameters, new BaseSubscriber<ResponseBody>(LiveViewDataActivity.this) {
            // Failures are only logged, and the header keeps whatever it showed before.
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 查看数据头部---onError" + e);
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                // unbind in the binding class sets these fields to null, so a reply that arrives
                // after the views are released is dropped instead of being written to them.
                if (id_tv_total_revenue == null) {
                    return;
                }
                try {
                    String result = new String(requestBody.bytes());
                    LogUtils.e("--  查看数据头部---" + result);

                    // Expects an object whose "data" object holds all five keys. getString throws
                    // JSONException for any absent key; the catch below swallows it, so one
                    // missing field leaves the whole header unchanged. Numeric values are returned
                    // as their text form.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonData = jsonObject.getJSONObject("data");

                    String total_revenue = jsonData.getString("total_revenue");
                    String cash_flow = jsonData.getString("cash_flow");
                    String broadcast_time = jsonData.getString("broadcast_time");
                    String start_time = jsonData.getString("start_time");
                    String live_cost = jsonData.getString("live_cost");

                    // setLiveViewDataTop writes every value, live_cost included, to its header
                    // view.
                    setLiveViewDataTop(total_revenue, cash_flow, broadcast_time, start_time, live_cost);

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds the pages to an InfoAdapter on the support fragment manager, keeping list order as page
     * order; every page gets the same title string.
     */
    private void setupViewPager(ViewPager viewPager) {//初始化viewPager
        InfoAdapter adapter = new InfoAdapter(getSupportFragmentManager());//拿到viewPager适配器
        for (int i = 0; i < mFragmentActivityList.size(); i++) {
            adapter.addFragment(mFragmentActivityList.get(i), "XIAOMING");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Writes the five values in order. The two time lines get a label prefix: a broadcast_time of
     * "45" becomes the duration label, then 45, then the minutes suffix.
     */
    private void setLiveViewDataTop(String total_revenue, String cash_flow, String broadcast_time, String start_time, String live_cost){
        id_tv_total_revenue.setText(total_revenue);
        id_tv_flowing_water.setText(cash_flow);
        id_tv_live_duration.setText("开播时长   " + broadcast_time + "分钟");
        id_tv_live_start_time.setText("直播开始时间    " + start_time);
        id_tv_live_cost.setText(live_cost);
    }

    /**
     * Called through the debounced click listener that the binding attaches to id_iv_back_ld.
     */
    @OnClick({R.id.id_iv_back_ld})
    public void initBack() {
        onBackPressed();
    }
}
