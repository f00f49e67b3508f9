/*
 * Fetches one repository entry by rep_id and mechanism id, keeps the parsed fields in mDataBase,
 * and fills the title, size, price, badge and action button from them. The action button does
 * nothing until that response has parsed. After that, isPaid chooses between
 * MechanismDataBasePayActivity, which gets the id, mechanism id, title and price, and
 * MechanismDataBaseBrowseActivity, which gets the link and title. The page registers with EventBus
 * in initView and unregisters in onDestroy, and each MechanismDetailsEvent repeats the same
 * request.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.event.MechanismDetailsEvent;
import com.galvotia.view.find.bean.MechanismDataBase;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资料详情: one paid entry of the mechanism's database, opened from the database list and the
 * promotion list with its id and the mechanism id. It shows the entry as the list row does and
 * goes on to its payment, or, once it is free to this user, to the entry itself; it loads again
 * after a purchase (MechanismDetailsEvent).
 */
public class MechanismDataBaseDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView id_tv_title_mdbd;
    private TextView id_tv_size_mdbd;
    private TextView id_tv_price_mdbd;
    private TextView id_tv_vip_free_mdbd;
    private TextView id_tv_jurisdiction_mdbd;

    /**
     * rep_id names the entry and mMechanismId its mechanism. Both are sent on every load and
     * passed on to the pay page.
     */
    private String rep_id, mMechanismId;
    /**
     * The entry once loaded; the action button waits for it.
     */
    private MechanismDataBase mDataBase;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_database_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        rep_id = intent.getStringExtra("rep_id");
        mMechanismId = intent.getStringExtra("mechanisms_id");

        ImageButton ib_back_mdbd = findViewById(R.id.ib_back_mdbd);
        id_tv_title_mdbd = findViewById(R.id.id_tv_title_mdbd);
        id_tv_size_mdbd = findViewById(R.id.id_tv_size_mdbd);
        id_tv_price_mdbd = findViewById(R.id.id_tv_price_mdbd);
        id_tv_vip_free_mdbd = findViewById(R.id.id_tv_vip_free_mdbd);
        id_tv_jurisdiction_mdbd = findViewById(R.id.id_tv_jurisdiction_mdbd);
        ib_back_mdbd.setOnClickListener(this);
        id_tv_jurisdiction_mdbd.setOnClickListener(this);

        // Stays registered until onDestroy, so events still reach this page while the pay screen
        // sits on top of it.
        EventBus.getDefault().register(this);
        initDataBaseDetails();
    }

    /**
     * 资料详情
     */
    private void initDataBaseDetails() {
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: one entry, in the pattern of the list's /v1/repositories/list/{mechanism id}
        novate.get("/v1/repositories/detail/" + rep_id + "?mechanism_id=" + mMechanismId, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  资料详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonString = new String(responseBody.bytes());
                    LogUtils.e("--  资料详情---onNext" + jsonString);
                    // link, title, price and is_vip are read before mDataBase is set, so if one is
                    // missing the previous entry and button stay. show_size and identity are read
                    // after it is set.
                    JSONObject item = new JSONObject(jsonString).getJSONObject("data");
                    MechanismDataBase database = new MechanismDataBase();
                    database.setLink(item.getString("link"));
                    database.setTitle(item.getString("title"));
                    database.setPrice(item.getString("price"));
                    database.setIs_vip(item.getString("is_vip"));
                    mDataBase = database;

                    id_tv_title_mdbd.setText(database.getTitle());
                    id_tv_size_mdbd.setText("大小：" + item.getString("show_size"));
                    // As the list row: a paid entry is bought unless is_vip is "1"; a free one
                    // or one free to this user is viewed. Identity "VIP" shows "VIP免费".
                    boolean free = Float.parseFloat(database.getPrice()) <= 0;
                    id_tv_price_mdbd.setText(free ? "免费" : "￥" + database.getPrice());
                    id_tv_jurisdiction_mdbd.setText(isPaid(database) ? "购买" : "查看");
                    String identity = item.getString("identity");
                    // The literal text "null" counts as no identity, because getString turns a
                    // JSON null into that text. A free entry never shows the badge.
                    if (!free && !TextUtils.isEmpty(identity) && !identity.equals("null")) {
                        id_tv_vip_free_mdbd.setVisibility(View.VISIBLE);
                        id_tv_vip_free_mdbd.setText(identity + "免费");
                    } else {
                        id_tv_vip_free_mdbd.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True only for a positive price that is_vip does not mark as free. The button label and the
     * click both use this test, so they always agree.
     */
    private static boolean isPaid(MechanismDataBase database) {
        return Float.parseFloat(database.getPrice()) > 0 && !database.getIs_vip().equals("1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_mdbd:
                onBackPressed();
                break;
            case R.id.id_tv_jurisdiction_mdbd:
                // Before the details arrive there is nothing to buy or open, so the tap is
                // ignored.
                if (mDataBase == null) {
                    return;
                }
                if (isPaid(mDataBase)) {
                    // 购买
                    Intent intent = new Intent(this, MechanismDataBasePayActivity.class);
                    intent.putExtra("rep_id", rep_id);
                    intent.putExtra("mechanisms_id", mMechanismId);
                    intent.putExtra("title", mDataBase.getTitle());
                    // The price goes on as the server's string, unformatted.
                    intent.putExtra("price", mDataBase.getPrice());
                    startActivity(intent);
                } else {
                    // 查看
                    Intent intent = new Intent(this, MechanismDataBaseBrowseActivity.class);
                    // The browse page loads this link directly and shows the title above it.
                    intent.putExtra("url", mDataBase.getLink());
                    intent.putExtra("title", mDataBase.getTitle());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 购买成功后刷新资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMechanismDetails(MechanismDetailsEvent event) {
        // Reloads the whole entry, and the fresh response sets the price, badge and button label
        // again.
        initDataBaseDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after the base teardown; events that arrive before then still reload the
        // entry.
        EventBus.getDefault().unregister(this);
    }
}
