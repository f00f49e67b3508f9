/*
 * Shows one user's follow-up records as a nested list. It reads the "uid" intent extra, sends it
 * to the record endpoint, and builds one inflated block per recorder, with one row per entry
 * inside it. Tapping a row opens a details dialog with that entry's content. The header count
 * comes from the response's "num" field, not from the number of rows built. The loading dialog
 * singleton opened in initView is dismissed on the no-network, error and response paths.
 */
package com.galvotia.view.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.AddRecordDialog;
import com.galvotia.util.view.FollowUpRecordDetailsDialog;
import com.galvotia.util.view.ProgressDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three view fields are filled by FollowUpRecordActivity_ViewBinding; they are null before
 * binding and again after unbind.
 */
public class FollowUpRecordActivity extends BaseActivity {
    @BindView(R.id.id_tv_num_count_fur)
    TextView id_tv_num_count_fur;
    @BindView(R.id.id_ll_follow_up_record_fur)
    LinearLayout id_ll_follow_up_record_fur;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Null if the intent carries no "uid" extra; the same value goes to the request and to
     * AddRecordDialog.
     */
    private String mUid;



    @OnClick(R.id.ib_back_fur)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_add_fur)
    public void initAdd() {
        // The dialog gets the current uid and the fixed "agent_helper" string.
        new AddRecordDialog(this, mUid, "agent_helper").builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_up_record;
    }

    @Override
    public void initView() {
        // Must run before initConversionRecord so mUid is set when the request map is built.
        initIntent();
        // The loading dialog is shown before the network check, which dismisses it again when
        // there is no network.
        ProgressDialog.getInstance().show(this, "加载中");
        initConversionRecord();
    }

    // 数据的接收（用户的uid）
    private void initIntent() {
        mUid = getIntent().getStringExtra("uid");
    }


    /*
     * ****************************
     * 接口请求
     * ****************************
     */
    // 用户跟踪记录-列表
    public void initConversionRecord() {
        // With no network the method dismisses the loading dialog and returns quietly, with no toast.
        if (!NetStatusUtil.getStatus(FollowUpRecordActivity.this)) {
            ProgressDialog.getInstance().initDismissSuccess1();
            return;
        }

        // Sent as a query parameter of the GET request.
        Map<String, Object> parm = new HashMap<>();
        parm.put("uid", mUid);

        // A new client is built on each call, with the app's headers and with caching and logging
        // turned off.
        Novate novate = new Novate.Builder(FollowUpRecordActivity.this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(FollowUpRecordActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/conversion/record", parm, new BaseSubscriber<ResponseBody>(FollowUpRecordActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are logged; the loading dialog is dismissed and, with no records listed,
                // the blank page is shown.
                LogUtils.e("APPLOG", "onError－－－");
                runOnUiThread(() -> {
                    ProgressDialog.getInstance().initDismissSuccess1();
                    // The blank page appears only if no earlier load left rows, so a failed reload
                    // keeps the old list visible.
                    if (id_ll_follow_up_record_fur.getChildCount() == 0) {
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The dismiss is posted first, so the dialog closes even if reading or parsing
                    // fails below.
                    runOnUiThread(() -> ProgressDialog.getInstance().initDismissSuccess1());

                    String string = new String(responseBody.bytes());
                    LogUtils.e("APPLOG", " 用户的维护记录－－－" + string);

                    JSONObject object = new JSONObject(string);
                    JSONObject data = object.optJSONObject("data");
                    // A missing or non-object "data" leaves the count text and the list unchanged.
                    if (data == null) return;
                    // Throws if "num" is missing, which ends parsing before any view changes; for
                    // example, num 3 gives "共3条记录".
                    int num = data.getInt("num");
                    id_tv_num_count_fur.setText("共" + num + "条记录");	// 共多少条记录

                    JSONArray array = data.optJSONArray("data");
                    // An empty or missing array shows the blank page but does not remove rows from
                    // an earlier load.
                    if (array != null && array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        // Clearing first means a reload replaces the blocks instead of appending
                        // to them.
                        id_ll_follow_up_record_fur.removeAllViews();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object2 = array.getJSONObject(i);

                            // getString throws on a missing key, which stops the loop; blocks
                            // already added stay on screen.
                            String recorde = object2.getString("recorde");
                            String recorde_role = object2.getString("recorde_role");

                            View itemView = LayoutInflater.from(FollowUpRecordActivity.this).inflate(R.layout.item_follow_up_record, null);
                            TextView tv = (TextView) itemView.findViewById(R.id.id_tv_recorde_fur);
                            LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.id_ll_recorde_context_fur);

                            tv.setText("记录人：" + recorde);

                            JSONArray array2 = object2.optJSONArray("data");
                            if (array2 != null && array2.length() > 0) {
                                // Clears any children defined in the item layout before the
                                // entries are added.
                                ll.removeAllViews();

                                for (int j = 0; j < array2.length(); j++) {
                                    JSONObject object3 = array2.getJSONObject(j);

                                    String content = object3.getString("content");
                                    String create_time = object3.getString("create_time");

                                    View itemView2 = LayoutInflater.from(FollowUpRecordActivity.this).inflate(R.layout.item_follow_up_record_context, null);
                                    TextView tvTime = (TextView) itemView2.findViewById(R.id.id_tv_create_time_furc);
                                    TextView tvContent = (TextView) itemView2.findViewById(R.id.id_tv_content_furc);

                                    tvTime.setText(create_time);
                                    tvContent.setText(content);

                                    // 点击查看详情弹窗
                                    itemView2.setOnClickListener(v -> {
                                        // content is a per-iteration local, so each row opens its
                                        // own text.
                                        new FollowUpRecordDetailsDialog(FollowUpRecordActivity.this, content).builder().show();
                                    });

                                    ll.addView(itemView2);
                                }
                            }

                            // A block is added even when it has no entries, in which case it shows
                            // only the recorder line.
                            id_ll_follow_up_record_fur.addView(itemView);
                        }
                    } else {
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    // Read and JSON errors only print a stack trace; no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }
}
