/*
 * Shows the problem description attached to an appointment. The caller passes identity, loggor_id
 * and a hint line, and a single GET fills the sender's name, avatar and time, the text, and a
 * vertical stack of pictures. Views come from ButterKnife bindings, and the response is written
 * straight into them without checking a success code.
 */
package com.galvotia.view.personal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.RoundImageView;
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
 * 问题描述 of one appointment, opened from the appointment list with the asker's identity, the
 * appointment record id and its time label: the description and pictures the user sent with the
 * appointment, with who sent them and when.
 */
public class MyAppointmentDescribeActivity extends BaseActivity {

    /**
     * Bound by ButterKnife through the annotated ids; initView writes to two of them at once, so
     * binding must have happened by then.
     */
    @BindView(R.id.id_riv_avatar_mad)
    RoundImageView id_riv_avatar_mad;
    @BindView(R.id.id_tv_nickname_mad)
    TextView id_tv_nickname_mad;
    @BindView(R.id.id_tv_hint_mad)
    TextView id_tv_hint_mad;
    @BindView(R.id.id_tv_created_at_mad)
    TextView id_tv_created_at_mad;
    @BindView(R.id.id_tv_title_mad)
    TextView id_tv_title_mad;
    @BindView(R.id.id_tv_content_mad)
    TextView id_tv_content_mad;
    @BindView(R.id.id_ll_image_list_mad)
    LinearLayout id_ll_image_list_mad;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment_describe;
    }

    @Override
    public void initView() {
        id_tv_title_mad.setText("问题描述");
        // 传入的数据
        id_tv_hint_mad.setText(getIntent().getStringExtra("hint"));
        // identity becomes a path segment and loggor_id a query value, both taken unchanged from
        // the intent.
        initAppointDescribe(getIntent().getStringExtra("identity"), getIntent().getStringExtra("loggor_id"));
    }

    /**
     * 问题描述
     */
    private void initAppointDescribe(String identity, String loggor_id) {
        // Empty, because everything the request needs is in the URL.
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: no path is named for the description; this follows appoint/{identity}/affirm
        novate.get("/api/api/appoint/" + identity + "/describe?loggor_id=" + loggor_id, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failure is only logged, and the bound views keep their layout defaults.
                LogUtils.e("LIJIE", "----问题描述---" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", "----问题描述---" + json);
                    // If "data" is absent or any of the four string keys is missing, getJSONObject
                    // or getString throws and the catch leaves the rest of the screen unfilled;
                    // fields already set stay set.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    id_tv_nickname_mad.setText(data.getString("nick_name"));
                    id_tv_created_at_mad.setText(data.getString("created_at"));
                    id_tv_content_mad.setText(data.getString("content"));
                    Glide.with(MyAppointmentDescribeActivity.this)
                            .load(data.getString("portrait"))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                            .into(id_riv_avatar_mad);
                    //图片
                    id_ll_image_list_mad.removeAllViews();
                    // removeAllViews above runs before anything is added, so a second response
                    // replaces the pictures rather than appending to them. images is optional;
                    // without it the picture list is left empty.
                    JSONArray images = data.optJSONArray("images");
                    if (images != null) {
                        for (int i = 0; i < images.length(); i++) {
                            ImageView imageView = new ImageView(MyAppointmentDescribeActivity.this);
                            // Each picture fills the width at a fixed 200 dp height, with 15 dp
                            // side margins and 10 dp below; for three URLs the stack is three such
                            // rows, 630 dp tall including margins.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(MyAppointmentDescribeActivity.this, 200));
                            params.setMargins(DensityUtil.dp2px(MyAppointmentDescribeActivity.this, 15), 0, DensityUtil.dp2px(MyAppointmentDescribeActivity.this, 15), DensityUtil.dp2px(MyAppointmentDescribeActivity.this, 10));
                            imageView.setLayoutParams(params);
                            // CENTER_CROP fills the fixed box and cuts off whatever does not fit
                            // the picture's aspect ratio.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(MyAppointmentDescribeActivity.this).load(images.getString(i)).into(imageView);
                            id_ll_image_list_mad.addView(imageView);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_ib_back_mad)
    public void initBack() {
        finish();
    }
}
