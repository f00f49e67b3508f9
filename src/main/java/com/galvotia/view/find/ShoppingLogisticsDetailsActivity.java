/*
 * Loads and shows the tracking record for one parcel. initView reads the mail_id extra, wires the
 * back button to finish, then starts a single GET request. The success callback fills in the
 * carrier name and rebuilds the list of tracking rows through addContent, while errors are only
 * logged.
 */
package com.galvotia.view.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流详情: the tracking of an order sent as one parcel, opened with its mail id. Shows the
 * carrier and its tracking lines, newest first as the server sends them.
 */
public class ShoppingLogisticsDetailsActivity extends BaseActivity {

    /**
     * Both views are set in initView before the request starts, so the callbacks can use them.
     */
    private TextView id_tv_name_sld;
    private LinearLayout id_ll_content_sld;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_logistics_details;
    }

    @Override
    public void initView() {
        String mail_id = getIntent().getStringExtra("mail_id");

        ImageButton ib_back_sld = findViewById(R.id.ib_back_sld);
        ib_back_sld.setOnClickListener(v -> finish());
        id_tv_name_sld = findViewById(R.id.id_tv_name_sld);
        id_ll_content_sld = findViewById(R.id.id_ll_content_sld);

        initLogistics(mail_id);
    }

    /**
     * 物流信息
     */
    private void initLogistics(String mail_id) {
        // Builds a fresh Novate client for each call, with the app's headers and with cache and
        // logging off, then issues the GET with no query parameters.
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                // inferred path (no tracking endpoint is named)
                .get("/api/api/good/mail/info/" + mail_id, new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    // Only the error code is logged; the content list stays as it was, which is
                    // empty on first load.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "物流详情onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body; Android's default charset is UTF-8, so the
                            // text is decoded as UTF-8.
                            String data = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "物流详情－－－" + data);
                            // A body without a data object throws JSONException, which is caught
                            // below and leaves the screen as it was.
                            JSONObject mailInfo = new JSONObject(data).getJSONObject("data");
                            String mailName = mailInfo.getString("name");
                            id_tv_name_sld.setText(mailName);
                            // Old rows are removed only after name has been read, so a reply
                            // missing name leaves the previous rows in place.
                            id_ll_content_sld.removeAllViews();
                            JSONArray mailContentInfos = mailInfo.optJSONArray("content");
                            if (mailContentInfos != null && mailContentInfos.length() > 0) { // 物流内容
                                for (int i = 0; i < mailContentInfos.length(); i++) {
                                    JSONObject mailContentInfo = mailContentInfos.getJSONObject(i);
                                    // time falls back to an empty string when absent. A row
                                    // without context throws, which keeps the rows added so far
                                    // and skips the rest.
                                    addContent(mailContentInfo.optString("time"), mailContentInfo.getString("context"));
                                }
                            } else {
                                // 还没有物流内容时, 与订单详情一样显示"已揽收"
                                addContent("", mailName + "已揽收");
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void addContent(String time, String context) {
        // Inflating with the parent but with attachToRoot false applies the LinearLayout's layout
        // params; addView then appends, so rows keep the server's order.
        View view = LayoutInflater.from(this).inflate(R.layout.item_logistics_content, id_ll_content_sld, false);
        TextView id_tv_context_lc = view.findViewById(R.id.id_tv_context_lc); // 物流内容
        TextView id_tv_time_lc = view.findViewById(R.id.id_tv_time_lc); // 时间
        id_tv_context_lc.setText(context);
        id_tv_time_lc.setText(time);
        id_ll_content_sld.addView(view);
    }
}
