/*
 * Fetches the parcels for the order id in the intent and builds one inflated row per parcel in a
 * vertical container, in the order the server returns them. initView reads the id and wires the
 * back button. initPackages then sends the GET request, and its onNext clears the container and
 * calls addPackage for each array element with that element's index. addPackage only reads the
 * JSON object it is given and appends to the container field, so it must run after initView has
 * assigned that field. A parsing error stops the loop, and any rows already added stay on screen.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.view.find.adapter.LogisticsGoodsListAdapter;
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
 * 多个包裹: the parcels of an order sent in several packages, opened with the order id. Each
 * parcel shows its carrier, its latest tracking line and the pictures of the goods in it; a tap
 * opens its tracking (ShoppingLogisticsDetailsActivity).
 */
public class ShoppingLogisticsMultiplePackagesActivity extends BaseActivity {

    /**
     * Holds the parcel rows. It is set in initView before the request starts and emptied on every
     * successful response, so a repeated response never stacks duplicate rows.
     */
    private LinearLayout id_ll_packages_slmp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_logistics_multiple_packages;
    }

    @Override
    public void initView() {
        // This is null if the caller left out the extra, and string concatenation then puts the
        // text null into the request path.
        String order_id = getIntent().getStringExtra("order_id");

        ImageButton ib_back_slmp = findViewById(R.id.ib_back_slmp);
        ib_back_slmp.setOnClickListener(v -> finish());
        id_ll_packages_slmp = findViewById(R.id.id_ll_packages_slmp);

        initPackages(order_id);
    }

    /**
     * 包裹列表
     */
    private void initPackages(String order_id) {
        // A fresh client is built for each call with caching off, so every opening of the screen
        // asks the server again. The auth header comes from AppUtils.
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                // inferred path (no parcel list endpoint is named)
                .get("/api/api/good/mail/list/" + order_id, new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Failure only logs the error code, and the container keeps no rows.
                        LogUtils.e("LIJIE", "包裹列表onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", "包裹列表－－－" + data);
                            // The response must be an object whose data field is an array. A
                            // missing or non-array field throws JSONException, and nothing is
                            // shown.
                            JSONArray mailInfos = new JSONObject(data).getJSONArray("data");
                            // The container is emptied before the loop so each row's position
                            // matches its index i.
                            id_ll_packages_slmp.removeAllViews();
                            for (int i = 0; i < mailInfos.length(); i++) {
                                addPackage(i, mailInfos.getJSONObject(i));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * index is zero-based and used only for the label, so the third element reads 包裹3. The id and
     * name fields are required and throw if absent, while content and infos are optional.
     */
    private void addPackage(int index, JSONObject mailInfo) throws JSONException {
        String mail_id = mailInfo.getString("id");
        String mailName = mailInfo.getString("name");
        // 最新一条物流内容, 没有时显示"已揽收"
        String mailContext = mailName + "已揽收";
        JSONArray mailContentInfos = mailInfo.optJSONArray("content");
        // Only the first content entry is shown, so the server's ordering decides which line
        // counts as latest. For example, content [{context:A},{context:B}] shows A.
        if (mailContentInfos != null && mailContentInfos.length() > 0) {
            mailContext = mailContentInfos.getJSONObject(0).getString("context");
        }
        // 包裹内商品图片
        List<String> images = new ArrayList<>();
        JSONArray infos = mailInfo.optJSONArray("infos");
        if (infos != null) {
            for (int j = 0; j < infos.length(); j++) {
                // Every infos entry needs a good object with a cover. An entry without one throws,
                // which ends this parcel and the ones after it.
                images.add(infos.getJSONObject(j).getJSONObject("good").getString("cover"));
            }
        }

        // The row is inflated against the container so it gets the container's layout params, but
        // it is not attached yet; the addView call at the end attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.item_logistics_package, id_ll_packages_slmp, false);
        TextView id_tv_package_lp = view.findViewById(R.id.id_tv_package_lp); // 包裹序号
        TextView id_tv_name_lp = view.findViewById(R.id.id_tv_name_lp); // 快递公司
        TextView id_tv_context_lp = view.findViewById(R.id.id_tv_context_lp); // 物流内容
        RecyclerView id_rv_goods_lp = view.findViewById(R.id.id_rv_goods_lp); // 商品图片
        id_tv_package_lp.setText("包裹" + (index + 1));
        id_tv_name_lp.setText(mailName);
        id_tv_context_lp.setText(mailContext);
        id_rv_goods_lp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        id_rv_goods_lp.setAdapter(new LogisticsGoodsListAdapter(this, images));
        // 查看该包裹的物流
        view.setOnClickListener(v -> {
            Intent intent = new Intent(this, ShoppingLogisticsDetailsActivity.class);
            intent.putExtra("mail_id", mail_id);
            startActivity(intent);
        });
        id_ll_packages_slmp.addView(view);
    }
}
