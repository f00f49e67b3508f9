/*
 * Shows the user's watch history, fetched from the server one page at a time, and lets the user
 * select entries and delete them in a batch. initVideoList requests the page held in page.
 * inflaterDataClassification then either builds a new adapter or splices the fetched rows into the
 * adapter's existing list. Selection mode is tracked by isShow and copied into each VideoLabel's
 * show flag, while the delete bar mDeleteMore slides by animating translationY. mSelectedDatas
 * holds the rows to delete and is rebuilt from the rows' checked flags. Its ids go to the
 * batch-delete endpoint, and a successful reply removes those rows locally.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.personal.adapter.HistoricalCollectionAdapter;
import com.galvotia.view.personal.bean.VideoLabel;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's video history with pull-to-refresh paging and a slide-up bar for batch delete.
 */
public class VideoLabelActivity extends BaseActivity implements View.OnClickListener, HistoricalCollectionAdapter.OnShowItemClickListener {
    @BindView(R.id.lv_video)
    PullToRefreshListView lv_video;
    @BindView(R.id.ib_switch)
    ImageButton ib_switch;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_check_all_more)
    TextView tv_check_all_more;
    @BindView(R.id.tv_delete_more)
    TextView tv_delete_more;
    @BindView(R.id.ll_delete_more_vl)
    LinearLayout mDeleteMore;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.ib_back_vl)
    ImageButton ib_back_vl;
    @BindView(R.id.id_spin_circle_label)
    SpinKitView id_spin_circle_label;

    /**
     * Set by inflaterDataClassification whenever it builds a new adapter, so it is null until a
     * response with rows arrives; the click and delete paths dereference it and so assume a load
     * has happened.
     */
    private HistoricalCollectionAdapter historicalCollectionAdapter;
    /**
     * Rows parsed from the latest response only; inflaterDataClassification either wraps them in a
     * new adapter or appends them to the adapter's list.
     */
    private List<VideoLabel> mDatas;
    /**
     * 1-based page number sent with the history request; pull-down resets it to 1 and pull-up
     * recomputes it from the number of rows already loaded.
     */
    private int page = 1;
    /**
     * Set by either pull gesture and never cleared here; together with page > 1 it chooses
     * appending over replacing the adapter.
     */
    private boolean isFlush;

    /**
     * True while selection mode is on; copied into each row's show flag, including rows that
     * arrive while the mode is on.
     */
    private boolean isShow = false;
    /**
     * Rows chosen for deletion; their ids make up the batch-delete request.
     */
    private List<VideoLabel> mSelectedDatas;
    /**
     * Total number of pages reported by the server; pull-up loads more only while this exceeds
     * page.
     */
    private int pageCount;
    /**
     * Vertical offset applied to the delete bar: 135 shifts it down from its laid-out position and
     * 0 returns it there.
     */
    private int translationY = 135;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_label;
    }

    @Override
    public void initView() {
        initListener();
        initVideoList();
    }

    private void initListener() {
        mSelectedDatas = new ArrayList<>();

        ib_back_vl.setOnClickListener(this);
        ib_switch.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_check_all_more.setOnClickListener(this);
        tv_delete_more.setOnClickListener(this);

        // Duration 0 applies the 135 offset at once, so the bar starts shifted down before any
        // user action.
        ViewPropertyAnimator.animate(mDeleteMore).setDuration(0).translationY(translationY);

        // BOTH enables pull-down to reload from the start and pull-up to load the next page.
        lv_video.setMode(PullToRefreshBase.Mode.BOTH);
        lv_video.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When offline, only a toast is shown and the list and selection stay as they are;
                // the delayed onRefreshComplete below still closes the header.
                if(!NetStatusUtil.getStatus(VideoLabelActivity.this)){
                    ToastUtil.showCustomToast(VideoLabelActivity.this,R.string.net_focus_err,getResources().getColor(R.color.toast_color_error));
                }else {
                    // Starting again from page 1 makes inflaterDataClassification build a new
                    // adapter instead of appending.
                    page = 1;
                    isFlush = true;
                    // Leaves selection mode before reloading: the bar slides back down, the switch
                    // button returns, and every row is unchecked and hidden from selection while
                    // the new page loads.
                    if(historicalCollectionAdapter != null && historicalCollectionAdapter.getDatas() != null){
                        translationY = 135;
                        ib_switch.setVisibility(View.VISIBLE);
                        tv_cancel.setVisibility(View.GONE);
                        ViewPropertyAnimator.animate(mDeleteMore).setDuration(500).translationY(translationY);

                        if(isShow){
                            mSelectedDatas.clear();
                            for(VideoLabel videoLabel : historicalCollectionAdapter.getDatas()){
                                videoLabel.setChecked(false);
                                videoLabel.setShow(false);
                            }
                            historicalCollectionAdapter.notifyDataSetChanged();
                            isShow = false;
                        }
                    }

                    initVideoList();
                }

                // Closes the refresh header after 800 ms whether or not a request was sent.
                lv_video.postDelayed(new Runnable() {
                    public void run() {
                        lv_video.onRefreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When no pages remain, the footer is just dismissed after a second.
                if (pageCount > page) {
                    // The next page comes from the rows already held rather than from page + 1: 45
                    // rows give 45 / 20 + 1 = 3, and 35 rows give page 2, which is fetched again
                    // and spliced over rows 20 to 34.
                    if (historicalCollectionAdapter != null) {
                        // 20 items per page
                        page = historicalCollectionAdapter.getCount() / 20 + 1;
                        isFlush = true;
                        initVideoList();
                    }
                } else {
                    lv_video.postDelayed(new Runnable() {
                        public void run() {
                            lv_video.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        // Positions run one ahead of the data list, so position 1 maps to index 0. In selection
        // mode a tap flips the row's checked flag; otherwise it opens the detail screen with the
        // row's video_id.
        lv_video.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (isShow) {
                VideoLabel videoLabel = historicalCollectionAdapter.getDatas().get(position - 1);
                if (videoLabel.isChecked()) {
                    videoLabel.setChecked(false);
                } else {
                    videoLabel.setChecked(true);
                }
                historicalCollectionAdapter.notifyDataSetChanged();
            }else{
                String videoId = historicalCollectionAdapter.getDatas().get(position - 1).getVideo_id();
                Intent intent = new Intent(this, XLZVideoDetailActivity.class);
                intent.putExtra("video_id", videoId);
                startActivity(intent);
            }
        });
    }

    private void initVideoList(){
        // When offline, a toast and a posted onRefreshComplete end the load and nothing else
        // changes.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this,"无网络连接", getResources().getColor(R.color.toast_color_error));
            lv_video.post(() -> lv_video.onRefreshComplete());
            return;
        }

        // The spinner stays visible until onNext or onError hides it.
        id_spin_circle_label.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        // A new client is built for each request, with caching off and the app's headers attached.
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // The query string carries the mechanism id from shared preferences and the current page;
        // the params map stays empty.
        novate.get("/v2/ucentor/histories?mechanism_id="+ SharedPreferencesUtil.getMechanismId(this) +"&page=" + page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取历史数据---onError" + e);
                id_spin_circle_label.setVisibility(View.GONE);
                lv_video.onRefreshComplete();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The spinner is hidden here on success; onError hides it after a failed
                    // request.
                    id_spin_circle_label.setVisibility(View.GONE);
                    String result = new String(responseBody.bytes());;
                    LogUtils.e("--  获取历史数据---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                    // pageCount is read before the rows are checked, so an empty page still
                    // updates it. A missing data or pageCount field throws JSONException, which is
                    // only printed.
                    pageCount = jsonObject.getInt("pageCount");
                    JSONArray jsonArray = jsonObject.optJSONArray("item");
                    // When rows are present, the list and the switch button are shown. An absent
                    // or empty item array shows the blank page and hides the switch instead.
                    if(jsonArray != null && jsonArray.length() > 0){
                        ib_switch.setVisibility(View.VISIBLE);
                        id_utils_blank_page.setVisibility(View.GONE);
                        lv_video.setVisibility(View.VISIBLE);
                        // Each field is read with getString, so one missing key in any row
                        // abandons the whole page.
                        mDatas = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            VideoLabel item = new VideoLabel();
                            item.setId(json.getString("id"));
                            item.setName(json.getString("name"));
                            item.setCover(json.getString("cover"));
                            item.setVideo_id(json.getString("video_id"));
                            item.setChannel_name(json.getString("channel_name"));
                            item.setChannel_second_name(json.getString("channel_second_name"));
                            item.setPayment(json.getString("payment"));
                            item.setDuration(json.getString("duration"));
                            item.setChecked(false);
                            // New rows take the current isShow, so rows loaded during selection
                            // mode show their selection control unchecked.
                            item.setShow(isShow);
                            mDatas.add(item);
                        }
                        inflaterDataClassification();
                        lv_video.onRefreshComplete();
                    }else{
                        lv_video.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        ib_switch.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void batchDeleteVideo(){
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        // Ids are joined with a trailing comma, so ids 7 and 9 are sent as "7,9,".
        StringBuilder stringBuilder = new StringBuilder();
        for(int i =0;i < mSelectedDatas.size();i++){
            stringBuilder.append(mSelectedDatas.get(i).getId());
            stringBuilder.append(",");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", stringBuilder.toString());
        LogUtils.e("DEVLOG", "删除的ID------" + stringBuilder.toString());

        // The request goes out only when a token is stored; otherwise nothing happens and the
        // selection is kept.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v2/ucentor/histories/batch-delete", params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // A failure is only logged, and the rows and the selection remain unchanged.
                    LogUtils.e("-- 批量删除视频---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  批量删除视频---onNext" + result);

                        ToastUtil.showCustomToast(VideoLabelActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));

                        // The selected rows are removed first. When the list is then empty, the
                        // blank page is shown and the bar closes; otherwise the bar stays open.
                        if(historicalCollectionAdapter.getDatas() != null){
                            // removeAll drops every adapter row equal to a selected row, then the
                            // selection is emptied.
                            historicalCollectionAdapter.getDatas().removeAll(mSelectedDatas);
                            mSelectedDatas.clear();
                            historicalCollectionAdapter.notifyDataSetChanged();

                            if(historicalCollectionAdapter.getDatas().size() == 0){
                                lv_video.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                                translationY = 135;
                                ib_switch.setVisibility(View.VISIBLE);
                                tv_cancel.setVisibility(View.GONE);
                                ViewPropertyAnimator.animate(mDeleteMore).setDuration(500).translationY(translationY);
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back_vl:
                onBackPressed();
                break;
            case R.id.ib_switch:
                // With no data or no rows, the switch does nothing.
                if(historicalCollectionAdapter.getDatas() == null)return;
                if(historicalCollectionAdapter.getDatas().size() == 0)return;
                // Entering selection mode slides the bar to 0 over 500 ms, swaps the switch for
                // cancel, empties the selection and shows every row's selection control. Checked
                // flags are left as they were.
                translationY = 0;
                ib_switch.setVisibility(View.GONE);
                tv_cancel.setVisibility(View.VISIBLE);
                ViewPropertyAnimator.animate(mDeleteMore).setDuration(500).translationY(translationY);

                isShow = true;
                mSelectedDatas.clear();
                for(VideoLabel videoLabel : historicalCollectionAdapter.getDatas()){
                    videoLabel.setShow(isShow);
                }
                historicalCollectionAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_cancel:
                // Cancel repeats the pull-down reset: the bar slides down, the switch returns, and
                // rows are unchecked and hidden only if selection mode was on.
                if(historicalCollectionAdapter.getDatas() != null){
                    translationY = 135;
                    ib_switch.setVisibility(View.VISIBLE);
                    tv_cancel.setVisibility(View.GONE);
                    ViewPropertyAnimator.animate(mDeleteMore).setDuration(500).translationY(translationY);

                    if(isShow){
                        mSelectedDatas.clear();
                        for(VideoLabel videoLabel : historicalCollectionAdapter.getDatas()){
                            videoLabel.setChecked(false);
                            videoLabel.setShow(false);
                        }
                        historicalCollectionAdapter.notifyDataSetChanged();
                        isShow = false;
                    }
                }

                break;
            case R.id.tv_check_all_more:
                // The button's own label decides the branch, and each branch sets the other label,
                // so the text records the select-all state.
                if ("全选".equals(tv_check_all_more.getText().toString())) {
                    // Checks every unchecked row and adds it to mSelectedDatas once; rows that
                    // were already checked are not added here.
                    for (VideoLabel videoLabel : historicalCollectionAdapter.getDatas()) {
                        if (!videoLabel.isChecked()) {
                            videoLabel.setChecked(true);

                            if (!mSelectedDatas.contains(videoLabel)) {
                                mSelectedDatas.add(videoLabel);
                            }
                        }
                    }
                    historicalCollectionAdapter.notifyDataSetChanged();
                    tv_check_all_more.setText("取消全选");
                } else if ("取消全选".equals(tv_check_all_more.getText().toString())) {
                    for (VideoLabel videoLabel : historicalCollectionAdapter.getDatas()) {
                        videoLabel.setChecked(false);
                        if (!mSelectedDatas.contains(videoLabel)) {
                            mSelectedDatas.remove(videoLabel);
                        }
                    }
                    // This clear empties the selection whatever the loop above did.
                    mSelectedDatas.clear();
                    historicalCollectionAdapter.notifyDataSetChanged();
                    tv_check_all_more.setText("全选");
                }
                break;
            case R.id.tv_delete_more:
                // Deletion is attempted only when at least one row is selected; otherwise a toast
                // asks the user to pick items.
                if (mSelectedDatas != null && mSelectedDatas.size() > 0) {
                    batchDeleteVideo();
                } else {
                    Toast.makeText(this, "请选择条目", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void inflaterDataClassification() {
        // Appending happens only for a pull to a page beyond the first; the initial load and any
        // pull-down build a new adapter instead.
        if (isFlush && page > 1) {
            List<VideoLabel> datas = historicalCollectionAdapter.getDatas();
            // drop any rows already loaded for this page before appending the fresh ones
            int start = (page - 1) * 20;
            // For page 3 with 45 rows held, start 40 and end 44 clear five rows before appending.
            // With 40 rows, end 39 < start 40, so nothing is cleared.
            int end = datas.size() - 1;
            if(end >= start){
                datas.subList(start, end + 1).clear();
            }
            datas.addAll(mDatas);
            historicalCollectionAdapter.notifyDataSetChanged();
        } else {
            // Resets the select-all label and attaches a fresh adapter over the new rows,
            // registering this activity for its show-item callback.
            tv_check_all_more.setText("全选");
            historicalCollectionAdapter = new HistoricalCollectionAdapter(mDatas, this);
            historicalCollectionAdapter.setOnShowItemClickListener(this);
            historicalCollectionAdapter.notifyDataSetChanged();
            lv_video.setAdapter(historicalCollectionAdapter);
        }
    }

    @Override
    public void onShowItemClick(VideoLabel data) {
        // Rebuilt from the rows' checked flags on every callback rather than updated one row at a
        // time, so it matches the flags as they stand at that moment.
        mSelectedDatas.clear();
        for (int i = 0; i < historicalCollectionAdapter.getDatas().size(); i++) {
            if (historicalCollectionAdapter.getDatas().get(i).isChecked()) {
                mSelectedDatas.add(historicalCollectionAdapter.getDatas().get(i));
            }
        }
    }
}
