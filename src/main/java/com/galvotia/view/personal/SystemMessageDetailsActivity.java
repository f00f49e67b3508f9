/*
 * Shows one system message. initView reads "message_id" from the intent and fetches that message
 * once. The response fills the title and time TextViews, and the HTML content is loaded into a
 * WebView wrapped with a small stylesheet. The WebView is destroyed in onDestroy.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信件详情 of one system message, opened from the message list with its id: its title, time and
 * HTML content, shown as the mechanism's message details show theirs.
 */
public class SystemMessageDetailsActivity extends BaseActivity {

    private TextView id_tv_name_smd;
    private TextView id_tv_time_smd;
    /**
     * Held as a field so onDestroy can release it.
     */
    private WebView id_wv_content_smd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_smd = findViewById(R.id.id_tv_title_smd);
        id_tv_title_smd.setText("信件详情");
        findViewById(R.id.ib_back_smd).setOnClickListener(v -> onBackPressed());
        id_tv_name_smd = findViewById(R.id.id_tv_name_smd);
        id_tv_time_smd = findViewById(R.id.id_tv_time_smd);
        id_wv_content_smd = findViewById(R.id.id_wv_content_smd);
        initMessageDetails(getIntent().getStringExtra("message_id"));
    }

    /*
     * 信件详情
     * */
    private void initMessageDetails(String message_id) {
        // The map stays empty; the id travels in the path.
        HashMap<String, Object> paramsMap = new HashMap<>();
        // inferred: one message of the list's /v1/ucentor/messages/system
        new Novate.Builder(this).addParameters(paramsMap).baseUrl(RequestPath.SERVER_PATH).addHeader(AppUtils.getHeader(this)).addCache(false).addLog(false).build().get("/v1/ucentor/messages/system/" + message_id, paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  信件详情---onError" + e);
                // A failure is logged and shown as a toast with the error message; the views stay
                // empty.
                ToastUtil.showCustomToast(SystemMessageDetailsActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("--  信件详情---" + jsonStr);
                    // data, title, create_time and content are required. A missing one throws, and
                    // the catch leaves the remaining views unfilled.
                    JSONObject data = new JSONObject(jsonStr).getJSONObject("data");
                    id_tv_name_smd.setText(data.getString("title"));
                    id_tv_time_smd.setText(data.getString("create_time"));
                    String content = data.getString("content");
                    // Empty content leaves the WebView without a page.
                    if (!TextUtils.isEmpty(content)) {
                        // The style caps images at the view width and adds 10px side margins
                        // around the content.
                        String htmlData = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;}body {margin-right:10px;margin-left:10px;}</style></header>" + content + "</body></html>";
                        // With a null base URL, relative links or images in the content have
                        // nothing to resolve against.
                        id_wv_content_smd.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's resources after its child views are removed. The field is
        // null if initView never assigned it.
        if (id_wv_content_smd != null) {
            id_wv_content_smd.removeAllViews();
            id_wv_content_smd.destroy();
        }
    }
}
