/*
 * Fetches a points ranking and shows it as a list. initView sets the title and back button, builds
 * the adapter over the shared mRankData list, and then calls initIntegralRank once. The request is
 * skipped with an error toast when offline, and skipped silently when no token is stored. On a
 * response, the "data" array is parsed row by row with Gson into that same list. Either the list
 * or the blank page is then made visible, and the adapter is told to redraw; request and parse
 * failures are only logged.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.adapter.IntegralInvitationAdapter;
import com.galvotia.view.personal.bean.IntegralRankDetailBean;
import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分排行, opened from the integral screen's ranking entry: the members with the most points, in
 * the server's order, each ranked by its place (IntegralInvitationAdapter).
 */
public class IntegralInvitationActivity extends BaseActivity {

    private RecyclerView id_rv_integral_rank_ii;
    /**
     * Shown instead of the RecyclerView when the server returns no rows; the two views are always
     * toggled together so only one is visible after a response.
     */
    private View id_utils_blank_page;

    /**
     * The adapter is built over this exact list, so it is refilled in place (clear, then add);
     * final keeps the field from being replaced, which would leave the adapter drawing a stale
     * list.
     */
    private final List<IntegralRankDetailBean> mRankData = new ArrayList<>();
    private IntegralInvitationAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_invitation;
    }

    @Override
    public void initView() {
        TextView id_tv_title_ii = findViewById(R.id.id_tv_title_ii);
        id_tv_title_ii.setText("积分排行");
        findViewById(R.id.ib_back_ii).setOnClickListener(v -> onBackPressed());
        id_rv_integral_rank_ii = findViewById(R.id.id_rv_integral_rank_ii);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        // The adapter must exist before initIntegralRank runs, because onNext calls
        // notifyDataSetChanged on mAdapter.
        mAdapter = new IntegralInvitationAdapter(this, mRankData);
        id_rv_integral_rank_ii.setLayoutManager(new LinearLayoutManager(this));
        id_rv_integral_rank_ii.setAdapter(mAdapter);
        // This is the only call, so the ranking loads once per activity creation and there is no
        // refresh path.
        initIntegralRank();
    }

    /**
     * 积分排行榜
     */
    private void initIntegralRank() {
        // Offline: the toast is shown and nothing else changes, so neither the list nor the blank
        // page visibility is touched.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Without a token, the method returns with no message and the screen stays as laid out.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        // The map stays empty; the only request argument, mechanism_id, travels in the query
        // string instead.
        HashMap<String, Object> parameters = new HashMap<>();
        // A fresh client is built for every request, with caching and logging off and the app's
        // common headers attached.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: in the pattern of the integral screen's /api/api/integral/index
        novate.get("/api/api/integral/rank?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  积分排行---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into memory and decoded with the platform default
                    // charset.
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  积分排行---onNext" + result);
                    // optJSONArray yields null when "data" is absent or not an array, so both
                    // cases lead to the blank page; a body that is not a JSON object throws and is
                    // caught below, leaving the old list in place.
                    JSONArray array = new JSONObject(result).optJSONArray("data");
                    // Cleared before refilling so a second response replaces rows rather than
                    // appending to them.
                    mRankData.clear();
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into a string and parsed by a new Gson
                            // into one bean, so three elements give three beans in the server's
                            // order.
                            mRankData.add(new Gson().fromJson(array.getJSONObject(i).toString(), IntegralRankDetailBean.class));
                        }
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rv_integral_rank_ii.setVisibility(View.VISIBLE);
                    } else {
                        id_rv_integral_rank_ii.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                    // Called in both branches, so an emptied list is also redrawn as empty.
                    mAdapter.notifyDataSetChanged();
                } catch (IOException | JSONException e) {
                    // Only printed: no toast is shown and the views keep whatever state they had
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }
}
