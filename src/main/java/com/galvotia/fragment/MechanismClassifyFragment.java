/*
 * Loads the category page from the server and fills up to five sections of one scrolling screen: a
 * horizontal audio/video/live category row, offline activities, shopping, guess-you-like, and
 * tasks/check-in. initView sets up the layout managers and pull-to-refresh, then calls
 * initMechanismClassify, which also serves as the refresh callback and the reload-button action.
 * The response handler parses each section's JSON object. It hides a section when its object or
 * its class array is missing or empty, or, for guess-like and task, when the section status is not
 * "1". Activities, shopping and guess-like store their parsed items in fields and pass them to
 * init*Date helpers, which attach adapters and click listeners that open other screens. The
 * handler reads prefix_color before building any section, because every section underline is
 * tinted from it.
 */
package com.galvotia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.AllAppointmentListActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.MechanismPromotionalActivity;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.MechanismPromotionalEdition3Activity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.MechanismsUnderLineEventsActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.adapter.CategoryAdapter;
import com.galvotia.view.find.adapter.MechanismClassifyAdapter;
import com.galvotia.view.find.bean.MechanismClassify;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

//机构广场一级分类
public class MechanismClassifyFragment extends BaseFragment {
    /**
     * The fields below are injected by ButterKnife in onCreateView and released through unbinder
     * in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.id_srl_mechanism_classify)
    SwipeRefreshLayout id_srl_mechanism_classify;//下拉刷新
    /**
     * Shown by onError, by the catch, and for a non-200 code; tapping it runs onBtnReload.
     */
    @BindView(R.id.id_btn_reload)
    TextView id_btn_reload;//重新加载
    /**
     * Horizontal first-section list, filled with a CategoryAdapter built from the audio_video
     * class array.
     */
    @BindView(R.id.id_rv_category_class)
    RecyclerView id_rv_category_class;//语音   课程  直播
    @BindView(R.id.id_rv_under_activity)
    RecyclerView id_rv_under_activity;//线下活动
    @BindView(R.id.id_rv_shopping)
    RecyclerView id_rv_shopping;//购物
    @BindView(R.id.id_rv_guess_like)
    RecyclerView id_rv_guess_like;//猜你喜欢
    /**
     * Vertical task list; unlike the three grids, its manager still allows vertical scrolling.
     */
    @BindView(R.id.id_rv_task_clock)
    RecyclerView id_rv_task_clock;//任务  打卡
    /**
     * Each section has a title row, an underline tinted with prefix_color, and a title text; every
     * branch of the parser shows or hides the title row together with its list.
     */
    @BindView(R.id.id_ll_audio_title)
    LinearLayout id_ll_audio_title;//语音  课程  直播
    @BindView(R.id.id_view_audio_line)
    View id_view_audio_line;//语音   课程  直播下面的横线
    @BindView(R.id.id_tv_audio_tip)
    TextView id_tv_audio_tip;//语音   课程  直播
    @BindView(R.id.id_ll_activity_title)
    LinearLayout id_ll_activity_title;//线下活动
    @BindView(R.id.id_view_activity_line)
    View id_view_activity_line;//线下活动下面的横线
    @BindView(R.id.id_tv_activity_tip)
    TextView id_tv_activity_tip;//线下活动
    @BindView(R.id.id_ll_shop_title)
    LinearLayout id_ll_shop_title;//购物
    @BindView(R.id.id_view_shop_line)
    View id_view_shop_line;//购物下面的横线
    @BindView(R.id.id_tv_shop_tip)
    TextView id_tv_shop_tip;//购物
    @BindView(R.id.id_ll_guess_title)
    LinearLayout id_ll_guess_title;//猜你喜欢
    @BindView(R.id.id_view_guess_line)
    View id_view_guess_line;//猜你喜欢下面的横线
    @BindView(R.id.id_tv_guess_tip)
    TextView id_tv_guess_tip;//猜你喜欢
    @BindView(R.id.id_ll_task_title)
    LinearLayout id_ll_task_title;//任务  打卡
    @BindView(R.id.id_view_clock_line)
    View id_view_clock_line;//任务  打卡下面的横线
    @BindView(R.id.id_tv_clock_tip)
    TextView id_tv_clock_tip;//任务  打卡
    /**
     * Wrapper around the shopping grid; the shopping section toggles this wrapper rather than the
     * grid itself.
     */
    @BindView(R.id.id_rl_shopping)
    RelativeLayout id_rl_shopping;//购物
    /**
     * Main content; onError and the catch hide it, and in this class only onBtnReload makes it
     * visible again.
     */
    @BindView(R.id.id_nsv_mechanism_class)
    NestedScrollView id_nsv_mechanism_class;//主布局
    /**
     * Blank prompt; shown together with the reload button on failure, and on its own when the data
     * object is missing or empty.
     */
    @BindView(R.id.id_view_utils_blank)
    View id_view_utils_blank;//提示

    /**
     * Loading layout; hidden once any response or error has been handled, and no code here shows
     * it again.
     */
    @BindView(R.id.id_rl_loading_icon)
    RelativeLayout id_rl_loading_icon;//加载样式布局

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * Rebuilt from the shop class array on each load. The shop click listener looks up the tapped
     * item here by adapter position, so this must be the same list the adapter holds.
     */
    private List<MechanismClassify> shopData;//购物
    /**
     * Holds only items whose status is "1", so it can end up empty even when the array is not;
     * initGuessDate then hides the section.
     */
    private List<MechanismClassify> guessData;//猜你喜欢
    /**
     * Holds only activity entries whose status is "1"; initActivityDate hides the section when
     * none pass.
     */
    private List<MechanismClassify> activityData;//线下活动
    /**
     * Colour string read at the top of data, before any section is built; every section underline
     * uses Color.parseColor on it, so it must be a form that method accepts, such as #RRGGBB.
     */
    private String prefix_color;//所有分类线条颜色
    /**
     * Read from the guess-like section; it picks which promotion screen opens for a guess-like
     * item whose type is neither "1" nor "2".
     */
    private String agent_style;//分销推广样式

    //设置Fragment要显示的布局
    @Override
    protected int getLayoutId() {
        // Layout inflated for this fragment; the @BindView ids above are looked up in it.
        return R.layout.fragment_mechanism_classify;
    }

    /**
     * Gives every list its layout manager, colours the refresh spinner, starts the first load, and
     * wires pull-to-refresh to the same load.
     */
    @Override
    protected void initView(View view) {
        // Three-column grids for activities, shopping and guess-like; the grids set further down
        // replace these and also block vertical scrolling.
        id_rv_under_activity.setLayoutManager(new GridLayoutManager(getContext(), 3));
        id_rv_shopping.setLayoutManager(new GridLayoutManager(getContext(), 3));
        id_rv_guess_like.setLayoutManager(new GridLayoutManager(getContext(), 3));

        //一级分类---语音   视频  直播    横向布局
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Horizontal, so the first-section categories sit in a single row that scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置布局管理器
        id_rv_category_class.setLayoutManager(manager);
        //任务打卡
        id_rv_task_clock.setLayoutManager(new LinearLayoutManager(getActivity()));

        //禁止滚动
        id_rv_under_activity.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            // Returning false stops this grid from scrolling vertically on its own, leaving
            // vertical drags to the surrounding NestedScrollView.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Same non-scrolling three-column grid, for the shopping section.
        id_rv_shopping.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Same non-scrolling three-column grid, for the guess-like section.
        id_rv_guess_like.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //下拉刷新
        id_srl_mechanism_classify.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);


        //初始化所有机构广场一级分类
        initMechanismClassify();

        // Pull-to-refresh reruns the whole load; onError, the catch and a completed parse each
        // stop the spinner.
        id_srl_mechanism_classify.setOnRefreshListener(this::initMechanismClassify);
    }


    //初始化所有机构广场一级分类
    public void initMechanismClassify() {
        // Empty map, so the GET carries no extra parameters.
        HashMap<String, Object> map = new HashMap<>();

        // Builds a new Novate client on every call, with headers from AppUtils.getHeader and with
        // caching and logging turned off.
        Subscription subscription = new Novate.Builder(getActivity())
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .build()
                .get("/api/api/category-page", map, new BaseSubscriber<ResponseBody>(getActivity()) {
                    // Request failure: hides the main content, shows the reload prompt, hides the
                    // loading layout and stops the spinner.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  订阅分类的接口---onError" + e);
                        id_btn_reload.setVisibility(View.VISIBLE);
                        id_view_utils_blank.setVisibility(View.VISIBLE);//提示重新加载
                        id_rl_loading_icon.setVisibility(View.GONE);//加载样式布局
                        id_nsv_mechanism_class.setVisibility(View.GONE);//主布局
                        id_srl_mechanism_classify.setRefreshing(false);

                    }

                    // Reads the whole body as text, parses it as JSON and fills the sections in a
                    // fixed order: audio/video, activities, shop, guess-like, task. Sections are
                    // filled only for code 200 with a non-empty data object.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // new String(bytes) decodes with the platform default charset; bytes()
                            // can throw IOException, which the catch below handles.
                            String str = new String(responseBody.bytes());
                            LogUtils.e("--  订阅分类的接口---" + str);
                            JSONObject jsonObject = new JSONObject(str);
                            // getInt throws JSONException when code is absent or not numeric,
                            // which sends control to the catch.
                            final int st = jsonObject.getInt("code");
                            if (st == 200) {
                                // Clears the blank prompt before parsing, so a successful load
                                // after an empty one removes it.
                                id_view_utils_blank.setVisibility(View.GONE);
                                JSONObject ob = jsonObject.optJSONObject("data");
                                // A missing or empty data object only shows the blank prompt. No
                                // section is touched, so sections keep whatever an earlier load
                                // put in them.
                                if (ob != null && ob.length() > 0 ) {

                                    // getString throws when a key is absent. In that case the
                                    // rest of the parsing is skipped and the catch below shows
                                    // the reload prompt instead. The same holds for every
                                    // getString in this parser.
                                    prefix_color = ob.getString("prefix_color");

                                    //音频   视频   直播
                                    JSONObject audio_video = ob.optJSONObject("audio_video");
                                    // The section is shown only when both the object and its class
                                    // array are non-empty; otherwise its title and list are
                                    // hidden.
                                    if (audio_video != null && audio_video.length() > 0) {
                                        // Both names are read before the class array is checked,
                                        // so a missing name aborts the whole parse even if the
                                        // section would have been hidden.
                                        String audio_old_name = audio_video.getString("old_name");
                                        String audio_new_name = audio_video.getString("new_name");
                                        JSONArray array = audio_video.optJSONArray("class");
                                        if (array != null && array.length() > 0) {
                                            id_ll_audio_title.setVisibility(View.VISIBLE);
                                            id_rv_category_class.setVisibility(View.VISIBLE);//一级分类---语音   视频  直播    横向布局

                                            // Built locally and passed straight to the adapter;
                                            // this fragment sets no click listener for this list.
                                            List<MechanismClassify> list = new ArrayList<>();
                                            for (int i = 0; i < array.length(); i++) {
                                                MechanismClassify classify = new MechanismClassify();
                                                JSONObject obj = array.optJSONObject(i);
                                                classify.setType(obj.getString("type"));
                                                classify.setOld_name(obj.getString("old_name"));
                                                classify.setNew_name(obj.getString("new_name"));
                                                classify.setOld_describe(obj.getString("old_describe"));
                                                classify.setNew_describe(obj.getString("new_describe"));
                                                classify.setSort(obj.getString("sort"));
                                                list.add(classify);
                                            }

                                            CategoryAdapter adapter = new CategoryAdapter(getActivity(), list);
                                            id_rv_category_class.setAdapter(adapter);
                                            // Tinted only after the adapter is set; prefix_color
                                            // has already been read from data.
                                            id_view_audio_line.setBackgroundColor(Color.parseColor(prefix_color));
                                            // Title fallback: when new_name is "", old_name is
                                            // shown; when new_name has text, it replaces old_name.
                                            if (!TextUtils.isEmpty(audio_new_name)) {
                                                id_tv_audio_tip.setText(audio_new_name);
                                            } else {
                                                id_tv_audio_tip.setText(audio_old_name);
                                            }
                                        }else {
                                            id_ll_audio_title.setVisibility(View.GONE);
                                            id_rv_category_class.setVisibility(View.GONE);//一级分类---语音   视频  直播    横向布局
                                        }
                                    }else {
                                        id_ll_audio_title.setVisibility(View.GONE);
                                        id_rv_category_class.setVisibility(View.GONE);//一级分类---语音   视频  直播    横向布局
                                    }


                                    //线下活动
                                    JSONObject activity = ob.optJSONObject("activity");
                                    // Offline activities use the same object-and-array check;
                                    // their items are stored in activityData for initActivityDate
                                    // and its click listener.
                                    if (activity != null && activity.length() > 0) {
                                        String activity_old_name = activity.getString("old_name");
                                        String activity_new_name = activity.getString("new_name");
                                        JSONArray array = activity.optJSONArray("class");
                                        if (array != null && array.length() > 0) {
                                            // A new list is assigned on each load, and the adapter
                                            // made in initActivityDate is built over it.
                                            activityData = new ArrayList<>();
                                            id_ll_activity_title.setVisibility(View.VISIBLE);
                                            id_rv_under_activity.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < array.length(); i++) {
                                                MechanismClassify classify = new MechanismClassify();
                                                JSONObject object = array.optJSONObject(i);
                                                // Entries whose status is not "1" are skipped. With
                                                // statuses "1","0","1", the list gets two items. An
                                                // entry with no status aborts the parse.
                                                if (object.getString("status").equals("1")) {
                                                    classify.setType(object.getString("type"));
                                                    // is_task_activity is sent on as an extra when a
                                                    // non-"4" activity is tapped.
                                                    classify.setIs_task_activity(object.getString("is_task_activity"));
                                                    classify.setOld_name(object.getString("old_name"));
                                                    classify.setNew_name(object.getString("new_name"));
                                                    classify.setSort(object.getString("sort"));
                                                    classify.setIcon(object.getString("icon"));
                                                    activityData.add(classify);
                                                }

                                            }

                                            // Called even when filtering left the list empty; the
                                            // helper then hides the section.
                                            initActivityDate(activity_old_name, activity_new_name);
                                        }else {
                                            id_ll_activity_title.setVisibility(View.GONE);
                                            id_rv_under_activity.setVisibility(View.GONE);
                                        }
                                    }else {
                                        id_ll_activity_title.setVisibility(View.GONE);
                                        id_rv_under_activity.setVisibility(View.GONE);
                                    }

                                    //购物
                                    JSONObject shop = ob.optJSONObject("shop");
                                    // Shop entries have no status filter, so every array entry is
                                    // kept and shopData is never empty when initShopDate runs.
                                    if (shop != null && shop.length() > 0) {
                                        String shop_old_name = shop.getString("old_name");
                                        String shop_new_name = shop.getString("new_name");
                                        JSONArray array = shop.optJSONArray("class");
                                        if (array != null && array.length() > 0) {
                                            shopData = new ArrayList<>();
                                            id_ll_shop_title.setVisibility(View.VISIBLE);
                                            // Shopping shows its wrapper layout rather than the
                                            // grid directly, matching the hide branches below.
                                            id_rl_shopping.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < array.length(); i++) {
                                                MechanismClassify classify = new MechanismClassify();
                                                JSONObject obj = array.optJSONObject(i);
                                                // The id is what the shop click listener sends to
                                                // ShoppingHomeActivity.
                                                classify.setId(obj.getString("id"));
                                                classify.setOld_name(obj.getString("old_name"));
                                                classify.setNew_name(obj.getString("new_name"));
                                                classify.setIcon(obj.getString("icon"));
                                                shopData.add(classify);

                                            }

                                            initShopDate(shop_old_name, shop_new_name);
                                        }else {
                                            id_ll_shop_title.setVisibility(View.GONE);
                                            id_rl_shopping.setVisibility(View.GONE);
                                        }
                                    }else {
                                        id_ll_shop_title.setVisibility(View.GONE);
                                        id_rl_shopping.setVisibility(View.GONE);
                                    }

                                    //猜你喜欢
                                    JSONObject guess_like = ob.optJSONObject("guess_like");
                                    if (guess_like != null && guess_like.length() > 0) {
                                        // Guess-like also has a section-level status; any value
                                        // other than "1" hides the section before its names or
                                        // items are read.
                                        if (guess_like.getString("status").equals("1")) {
                                            String guess_old_name = guess_like.getString("old_name");
                                            String guess_new_name = guess_like.getString("new_name");
                                            // Stored before the class array is checked, so it is
                                            // updated even when the section ends up hidden.
                                            agent_style = guess_like.getString("agent_style");
                                            JSONArray array = guess_like.optJSONArray("class");
                                            if (array != null && array.length() > 0) {
                                                id_ll_guess_title.setVisibility(View.VISIBLE);
                                                id_rv_guess_like.setVisibility(View.VISIBLE);
                                                guessData = new ArrayList<>();
                                                for (int i = 0; i < array.length(); i++) {
                                                    MechanismClassify classify = new MechanismClassify();
                                                    JSONObject obj = array.optJSONObject(i);
                                                    // Same per-item filter as activities: only status
                                                    // "1" entries reach guessData.
                                                    if (obj.getString("status").equals("1")) {
                                                        classify.setType(obj.getString("type"));
                                                        classify.setOld_name(obj.getString("old_name"));
                                                        classify.setNew_name(obj.getString("new_name"));
                                                        classify.setSort(obj.getString("sort"));
                                                        classify.setIcon(obj.getString("icon"));
                                                        guessData.add(classify);
                                                    }
                                                }

                                                initGuessDate(guess_old_name, guess_new_name);
                                            }else {
                                                id_ll_guess_title.setVisibility(View.GONE);
                                                id_rv_guess_like.setVisibility(View.GONE);
                                            }
                                        }else {
                                            id_ll_guess_title.setVisibility(View.GONE);
                                            id_rv_guess_like.setVisibility(View.GONE);
                                        }
                                    }else {
                                        id_ll_guess_title.setVisibility(View.GONE);
                                        id_rv_guess_like.setVisibility(View.GONE);
                                    }

                                    //任务打卡
                                    JSONObject task = ob.optJSONObject("task");
                                    if (task != null && task.length() > 0) {
                                        // Tasks are also gated by a section-level status of "1".
                                        if (task.getString("status").equals("1")) {
                                            String task_old_name = task.getString("old_name");
                                            String task_new_name = task.getString("new_name");
                                            JSONArray array = task.optJSONArray("class");
                                            if (array != null && array.length() > 0) {
                                                id_ll_task_title.setVisibility(View.VISIBLE);
                                                id_rv_task_clock.setVisibility(View.VISIBLE);//任务  打卡
                                                List<MechanismClassify> list = new ArrayList<>();
                                                for (int i = 0; i < array.length(); i++) {
                                                    MechanismClassify classify = new MechanismClassify();
                                                    JSONObject obj = array.optJSONObject(i);
                                                    // Every task item gets type "3" rather than a value
                                                    // read from the response.
                                                    classify.setType("3");
                                                    classify.setOld_name(obj.getString("old_name"));
                                                    classify.setNew_name(obj.getString("new_name"));
                                                    classify.setOld_describe(obj.getString("old_describe"));
                                                    classify.setNew_describe(obj.getString("new_describe"));
                                                    classify.setSort(obj.getString("sort"));
                                                    list.add(classify);
                                                }

                                                CategoryAdapter adapter = new CategoryAdapter(getActivity(), list);
                                                id_rv_task_clock.setAdapter(adapter);
                                                // Task underline uses the same prefix_color as the
                                                // other sections.
                                                id_view_clock_line.setBackgroundColor(Color.parseColor(prefix_color));
                                                if (!TextUtils.isEmpty(task_new_name)) {
                                                    id_tv_clock_tip.setText(task_new_name);
                                                } else {
                                                    id_tv_clock_tip.setText(task_old_name);
                                                }

                                            }else {
                                                id_ll_task_title.setVisibility(View.GONE);
                                                id_rv_task_clock.setVisibility(View.GONE);
                                            }
                                        }else {
                                            id_ll_task_title.setVisibility(View.GONE);
                                            id_rv_task_clock.setVisibility(View.GONE);
                                        }
                                    }else {
                                        id_ll_task_title.setVisibility(View.GONE);
                                        id_rv_task_clock.setVisibility(View.GONE);
                                    }
                                }else {
                                    id_view_utils_blank.setVisibility(View.VISIBLE);
                                }


                            } else {
                                // Non-200 code: the reload prompt is shown, but the main content
                                // is left as it was, unlike onError.
                                id_btn_reload.setVisibility(View.VISIBLE);
                                id_view_utils_blank.setVisibility(View.VISIBLE);
                            }

                            // Reached only when parsing finishes without a JSON or IO error. A
                            // thrown exception is handled in the catch below, which also hides
                            // the loading layout and stops the spinner.
                            id_rl_loading_icon.setVisibility(View.GONE);//加载样式布局
                            id_srl_mechanism_classify.setRefreshing(false);

                        } catch (JSONException | IOException e) {
                            // Handles a missing key, malformed JSON or a failed body read; the
                            // screen ends in the same state as after onError.
                            e.printStackTrace();
                            id_btn_reload.setVisibility(View.VISIBLE);
                            id_view_utils_blank.setVisibility(View.VISIBLE);//提示重新加载
                            id_rl_loading_icon.setVisibility(View.GONE);//加载样式布局
                            id_nsv_mechanism_class.setVisibility(View.GONE);//主布局
                            id_srl_mechanism_classify.setRefreshing(false);
                        }


                    }
                });

        // Each call adds its new subscription under the same "events" key.
        RxApiManager.get().add("events", subscription);
    }

    //猜你喜欢
    private void initGuessDate(String old_name, String new_name) {
        // Builds the guess-like grid only when at least one item passed the status filter;
        // otherwise it hides the section that the parser had just shown.
        if (guessData.size() > 0) {
            //猜你喜欢
            MechanismClassifyAdapter guessAdapter = new MechanismClassifyAdapter(getActivity(), guessData);
            id_rv_guess_like.setAdapter(guessAdapter);
            id_view_guess_line.setBackgroundColor(Color.parseColor(prefix_color));
            if (!TextUtils.isEmpty(new_name)) {
                id_tv_guess_tip.setText(new_name);
            } else {
                id_tv_guess_tip.setText(old_name);
            }

            // Position indexes guessData, the list this adapter was built from, so the item tapped
            // and the item looked up agree.
            guessAdapter.setOnItemClickListener((view, position) -> {
                String type = guessData.get(position).getType();
                //1全年欢乐购  2超级vip  3分销海报
                if (type.equals("1")) {
                    startActivity(new Intent(getActivity(), ColumnGiftPackageActivity.class));
                } else if (type.equals("2")) {
                    startActivity(new Intent(getActivity(), MechanismSVIPActivity.class));
                } else {

                    // For any other type, agent_style chooses the screen: "0", "1" and "2" open
                    // three different promotion screens, and any other value opens nothing.
                    switch (agent_style) {
                        case "0":
                            startActivity(new Intent(getActivity(), MechanismPromotionalActivity.class));
                            break;
                        case "1":
                            Intent intent = new Intent(getActivity(), MechanismPromotionalEdition2Activity.class);
                            intent.putExtra("ac_id", "0");
                            startActivity(intent);//分销推广版本2
                            break;
                        case "2":
                            startActivity(new Intent(getActivity(), MechanismPromotionalEdition3Activity.class));
                            break;
                        default:
                            break;
                    }
                }


            });

        }else {
            id_ll_guess_title.setVisibility(View.GONE);
            id_rv_guess_like.setVisibility(View.GONE);
        }

    }

    /**
     * No empty check here: the parser calls this only after adding at least one shop item.
     */
    private void initShopDate(String old_name, String new_name) {
        //购物
        MechanismClassifyAdapter shopAdapter = new MechanismClassifyAdapter(getActivity(), shopData);
        id_rv_shopping.setAdapter(shopAdapter);
        id_view_shop_line.setBackgroundColor(Color.parseColor(prefix_color));
        if (!TextUtils.isEmpty(new_name)) {
            id_tv_shop_tip.setText(new_name);
        } else {
            id_tv_shop_tip.setText(old_name);
        }
        //购物跳转
        shopAdapter.setOnItemClickListener((view, position) -> {
            // The tapped shop's id is sent as the "id" extra.
            String shop_id = shopData.get(position).getId();
            Intent intent = new Intent(getActivity(), ShoppingHomeActivity.class);
            intent.putExtra("id", shop_id);
            startActivity(intent);
        });

    }

    private void initActivityDate(String old_name, String new_name) {
        // Activities can be filtered down to none, so an empty list hides the title and grid
        // instead of attaching an adapter.
        if (activityData.size() > 0) {
            //线下活动
            MechanismClassifyAdapter activityAdapter = new MechanismClassifyAdapter(getActivity(), activityData);
            id_rv_under_activity.setAdapter(activityAdapter);
            id_view_activity_line.setBackgroundColor(Color.parseColor(prefix_color));
            if (!TextUtils.isEmpty(new_name)) {
                id_tv_activity_tip.setText(new_name);
            } else {
                id_tv_activity_tip.setText(old_name);
            }

            //线下活动跳转
            activityAdapter.setOnItemClickListener((view, position) -> {
                String activity_type = activityData.get(position).getType();

                // Type "4" opens the appointment list. Every other type opens the offline events
                // screen with the mechanism id, the activity type and the task flag.
                if (activity_type.equals("4")) {
                    startActivity(new Intent(getActivity(), AllAppointmentListActivity.class));
                } else {
                    String is_task_activity = activityData.get(position).getIs_task_activity();
                    Intent intent = new Intent(getActivity(), MechanismsUnderLineEventsActivity.class);
                    // requireNonNull throws if the fragment is no longer attached to an activity
                    // when the item is tapped.
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(Objects.requireNonNull(getActivity())));
                    intent.putExtra("activity_type", activity_type);
                    intent.putExtra("is_task_activity", is_task_activity); //  1 任务  0  不是任务
                    startActivity(intent);
                }
            });
        }else {
            id_ll_activity_title.setVisibility(View.GONE);
            id_rv_under_activity.setVisibility(View.GONE);
        }

    }

    //重新加载
    @OnClick(R.id.id_btn_reload)
    public void onBtnReload() {
        // With no network, a toast is shown, the prompt stays, and no request is sent.
        if (!NetStatusUtil.isNetworkAvailable(getActivity())) {
            ToastUtil.showCustomToast(getActivity(), R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_srl_mechanism_classify.setRefreshing(false);
            id_btn_reload.setVisibility(View.VISIBLE);
            id_view_utils_blank.setVisibility(View.VISIBLE);
        } else {
            // Makes the main content visible again before reloading, because onError and the catch
            // had hidden it.
            id_view_utils_blank.setVisibility(View.GONE);
            id_nsv_mechanism_class.setVisibility(View.VISIBLE);
            initMechanismClassify();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view; requireNonNull throws if it is null, and binding fills
        // the @BindView fields from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    //ButterKnife  解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the bound fields must not be used after this.
        unbinder.unbind();
    }
}
