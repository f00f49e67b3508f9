package com.galvotia.view.personal;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.CustomerLabelDialog;
import com.galvotia.view.personal.adapter.CustomerSearchAdapter;
import com.galvotia.view.personal.bean.CustomerTag;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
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
 * 客户搜索, opened from the client list. A row's 贴标签 opens CustomerLabelDialog with the
 * mechanism's tags (the row's own tags ticked); the dialog hands the new tags back through
 * refreshAdapterItemTag.
 */
public class CustomerSearchActivity extends BaseActivity {

    private CustomerSearchAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void initView() {
        TextView id_tv_title_csa = findViewById(R.id.id_tv_title_csa);
        id_tv_title_csa.setText("客户搜索");
        findViewById(R.id.ib_back_csa).setOnClickListener(v -> finish());
        RecyclerView id_rv_customer_csa = findViewById(R.id.id_rv_customer_csa);
        mAdapter = new CustomerSearchAdapter(this);
        id_rv_customer_csa.setLayoutManager(new LinearLayoutManager(this));
        id_rv_customer_csa.setAdapter(mAdapter);
    }

    /**
     * 显示标签弹窗
     *
     * @param user_tag 该客户已有的标签 (JSON array of {type, id})
     * @param uid      客户id
     * @param position 列表位置
     */
    public void showCustomerLabelDialog(String user_tag, String uid, int position) {
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism/tag/index", new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEBUG", "机构标签onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // 已有的标签
                            List<String> checked = new ArrayList<>();
                            if (!TextUtils.isEmpty(user_tag)) {
                                JSONArray tags = new JSONArray(user_tag);
                                for (int i = 0; i < tags.length(); i++) {
                                    JSONObject tag = tags.getJSONObject(i);
                                    checked.add(tag.optString("type") + ":" + tag.optString("id"));
                                }
                            }
                            JSONObject data = new JSONObject(new String(responseBody.bytes())).getJSONObject("data");
                            // 用户状态
                            CustomerTag tsTag = new CustomerTag();
                            tsTag.setTag_title("用户状态");
                            tsTag.setData(initTagInfos(data.optJSONArray("target_status"), "name", "target_status", checked));
                            // 机构标签
                            List<CustomerTag> mtTags = new ArrayList<>();
                            JSONArray mtArray = data.optJSONArray("mechanism_tag");
                            for (int i = 0; mtArray != null && i < mtArray.length(); i++) {
                                JSONObject group = mtArray.getJSONObject(i);
                                CustomerTag mtTag = new CustomerTag();
                                mtTag.setTag_title(group.getString("tag_name"));
                                mtTag.setData(initTagInfos(group.optJSONArray("tag_subset"), "tag_name", "mechanism_tag", checked));
                                mtTags.add(mtTag);
                            }
                            new CustomerLabelDialog(CustomerSearchActivity.this, null, tsTag, mtTags, uid, position)
                                    .builder()
                                    .show();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private List<CustomerTag.TagInfo> initTagInfos(JSONArray array, String nameKey, String type, List<String> checked)
            throws JSONException {
        List<CustomerTag.TagInfo> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            CustomerTag.TagInfo info = new CustomerTag.TagInfo();
            info.setId(obj.getString("id"));
            info.setTag_name(obj.getString(nameKey));
            info.setChecked(checked.contains(type + ":" + info.getId()));
            list.add(info);
        }
        return list;
    }

    /**
     * 修改item标签
     */
    public void refreshAdapterItemTag(int position, String user_tag) {
        GoldConsultantHelpList data = mAdapter.getData().get(position);
        data.setUser_tag(user_tag);
        mAdapter.notifyDataSetChanged();
    }
}
