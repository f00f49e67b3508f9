/*
 * Shows a teacher's videos in a refreshable list and pages through them from the server.
 * Pull-to-refresh and the first load, which is posted to run after layout, both reset to page 1
 * with isRefresh set, so the reply replaces the adapter's rows; load-more asks for a later page
 * and appends it. The pageCount in each reply decides whether more pages exist, and an empty reply
 * clears the list and shows the blank page. The type extra is only handed to UpdateVideoAdapter,
 * which decides what a tap does.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.UpdateVideoAdapter;
import com.galvotia.view.find.bean.HomeFenLeiEntity;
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
 * 选集: the list of a teacher's videos, page by page as the teacher's column lists them, opened
 * with the teacher's uid, the page title and the list type. With type "0" a tapped video goes back
 * to the player (UpdateVideoEvent) and this screen closes; otherwise it opens the video's detail
 * (UpdateVideoHolder).
 */
public class UpdateVideoActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_video_uv;
    /**
     * Shown in place of the list when a reply has no videos.
     */
    private View id_utils_blank_page;

    private UpdateVideoAdapter mAdapter;
    private String mUid;
    /**
     * page is the page to request next, starting at 1; countPage is the page count from the last
     * reply and is 0 before the first reply, which makes load-more stop at once.
     */
    private int page = 1, countPage;
    /**
     * Tells onNext whether to replace the rows (refresh) or append them (load more); it is set
     * just before each request, so the most recent request decides.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_video;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mUid = intent.getStringExtra("uid");
        String title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");

        ImageButton ib_back_uv = findViewById(R.id.ib_back_uv);
        ib_back_uv.setOnClickListener(v -> onBackPressed());
        TextView id_tv_title_uv = findViewById(R.id.id_tv_title_uv);
        id_tv_title_uv.setText(title);
        id_rrv_video_uv = findViewById(R.id.id_rrv_video_uv);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new UpdateVideoAdapter(this, type);
        id_rrv_video_uv.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_video_uv.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_video_uv.setAdapter(mAdapter);
        id_rrv_video_uv.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initVideoPart();
        });
        id_rrv_video_uv.setLoadMoreAction(() -> {
            // More is requested only while the last reply's page count exceeds the current page;
            // with countPage 3 and page 3 the list shows no more.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initVideoPart();
            } else {
                id_rrv_video_uv.showNoMore();
            }
        });
        // Posted so that the spinner and the first request start after the list is attached and
        // laid out.
        id_rrv_video_uv.post(() -> {
            if (id_rrv_video_uv != null) {
                id_rrv_video_uv.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initVideoPart();
        });
    }

    /**
     * 视频目录列表(无章节)，按页加载
     */
    private void initVideoPart() {
        // Without a network it returns without any request, leaving the list and any spinner as
        // they are.
        if (!NetStatusUtil.getStatus(this)) {//判断网络是否可用
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // is_limit and sort are fixed and only the page varies, e.g. page 2 ends the path with
        // "?is_limit=0&sort=asc&page=2".
        novate.get("/v1/videos/video-part/" + mUid + "?is_limit=" + 0 + "&sort=" + "asc" + "&page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "选集－－－onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody t) {
                        try {
                            String result = new String(t.bytes());
                            LogUtils.e("LIJIE", " 选集－－－" + result);
                            // getJSONObject and getInt throw when data or pageCount is missing;
                            // the catch then leaves the rows and countPage unchanged.
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            countPage = data.getInt("pageCount");
                            JSONArray optJSONArray = data.optJSONArray("videos");
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrv_video_uv.setVisibility(View.VISIBLE);
                                List<HomeFenLeiEntity> dataDcList = new ArrayList<>();
                                for (int i = 0; i < optJSONArray.length(); i++) {
                                    JSONObject jsonObject1 = optJSONArray.getJSONObject(i);
                                    HomeFenLeiEntity eventsEntity = new HomeFenLeiEntity();
                                    // Every field uses getString, so one video lacking any of
                                    // these keys throws and the whole page is dropped, not just
                                    // that video.
                                    eventsEntity.setId(jsonObject1.getString("id"));
                                    eventsEntity.setName(jsonObject1.getString("name"));
                                    eventsEntity.setPayment(jsonObject1.getString("payment"));
                                    eventsEntity.setIs_buy(jsonObject1.getString("is_buy"));
                                    eventsEntity.setDuration(jsonObject1.getString("duration"));
                                    eventsEntity.setIs_charge(jsonObject1.getString("is_charge"));
                                    eventsEntity.setType(jsonObject1.getString("type"));
                                    eventsEntity.setPlay_num(jsonObject1.getString("play_num"));
                                    eventsEntity.setFree_time(jsonObject1.getString("free_time"));
                                    dataDcList.add(eventsEntity);
                                }
                                // On refresh the old rows are cleared only once the new page has
                                // arrived, so the list does not go blank while loading.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(dataDcList);
                                    id_rrv_video_uv.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(dataDcList);
                                }
                            } else {
                                // An empty or missing videos array clears the list and marks the
                                // end, whether the request was a refresh or a load-more.
                                mAdapter.clear();
                                id_rrv_video_uv.noMore();
                                id_rrv_video_uv.dismissSwipeRefresh();
                                id_rrv_video_uv.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
