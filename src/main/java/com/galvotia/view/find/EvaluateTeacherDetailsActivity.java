/*
 * Lets the user evaluate one teacher by picking tags and writing a comment. initView fills the
 * header from intent extras and starts loading the tags available for teacher_id. A reply fills
 * the shared tag list in place and redraws the grid. Submitting requires a non-empty comment and
 * sends the checked tags as a JSON array string. On success it posts an EvaluateEvent and closes
 * the page; otherwise it shows the server's message and stays open.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.EvaluateEvent;
import com.galvotia.view.find.adapter.EvaluateTagsAdapter;
import com.galvotia.view.find.bean.ColumnEvaluate;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价老师: the page for evaluating a column's teacher, opened with the teacher's id, nickname,
 * avatar and the gold an evaluation earns. The user picks tags (EvaluateTagsAdapter) and writes
 * the evaluation; a sent one tells the teacher's evaluation list (EvaluateEvent).
 */
public class EvaluateTeacherDetailsActivity extends BaseActivity {

    private RecyclerView id_rv_tags_etd;
    private EditText id_et_comment_etd;
    /**
     * Taken from the intent and used in both the tag request path and the submitted form.
     */
    private String teacher_id;
    /**
     * Final and passed to the adapter once. initEvaluateTags clears and refills this same list and
     * then notifies the adapter, so no new adapter is ever created.
     */
    private final List<ColumnEvaluate> mTagsDatas = new ArrayList<>();
    private EvaluateTagsAdapter mTagsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_teacher_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String gold = intent.getStringExtra("gold");
        String nickname = intent.getStringExtra("nickname");
        String avatar = intent.getStringExtra("avatar");
        teacher_id = intent.getStringExtra("teacher_id");

        ImageButton ib_back_etd = findViewById(R.id.ib_back_etd);
        ib_back_etd.setOnClickListener(v -> finish());
        ImageView id_iv_avatar_etd = findViewById(R.id.id_iv_avatar_etd);
        Glide.with(this).load(avatar).into(id_iv_avatar_etd);
        TextView id_tv_nickname_etd = findViewById(R.id.id_tv_nickname_etd);
        id_tv_nickname_etd.setText(nickname);
        TextView id_tv_gold_etd = findViewById(R.id.id_tv_gold_etd);
        // For example, a gold of "5" shows as "点评奖5金币".
        id_tv_gold_etd.setText("点评奖" + gold + "金币");
        id_et_comment_etd = findViewById(R.id.id_et_comment_etd);
        findViewById(R.id.id_tv_submit_etd).setOnClickListener(v -> initEvaluateSubmit());

        id_rv_tags_etd = findViewById(R.id.id_rv_tags_etd);
        // The tags are laid out in two columns.
        id_rv_tags_etd.setLayoutManager(new GridLayoutManager(this, 2));
        mTagsAdapter = new EvaluateTagsAdapter(mTagsDatas, this);
        // 选中或取消标签后重绘
        mTagsAdapter.setOnItemClickLitener(tags -> mTagsAdapter.notifyDataSetChanged());
        id_rv_tags_etd.setAdapter(mTagsAdapter);
        initEvaluateTags();
    }

    /**
     * 评价标签
     */
    private void initEvaluateTags() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred path: none is named for the tags to choose; this follows comment-teachers/assessed/
        novate.get("/v1/comment-teachers/tags/" + teacher_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  评价标签---onError" + e);
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    String res = new String(result.bytes());
                    LogUtils.e("--  评价标签---onNext" + res);
                    JSONArray tags = new JSONObject(res).optJSONArray("data");
                    // Clearing first means a reply replaces the tags rather than adding to them; a
                    // reply with no data array leaves the grid empty.
                    mTagsDatas.clear();
                    if (tags != null) {
                        // Gson maps each tag object onto ColumnEvaluate; each tag's checked state
                        // is read back from these objects on submit.
                        List<ColumnEvaluate> list = new Gson().fromJson(tags.toString(), new TypeToken<List<ColumnEvaluate>>() {
                        }.getType());
                        mTagsDatas.addAll(list);
                    }
                    mTagsAdapter.notifyDataSetChanged();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交评价
     */
    private void initEvaluateSubmit() {
        // The comment is trimmed, so a comment of only whitespace counts as empty and is refused.
        String comment = id_et_comment_etd.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showCustomToast(this, "请输入评价内容", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // 选中的标签
        JSONArray tags = new JSONArray();
        // The tags are read from the adapter, not from mTagsDatas, so the checked state toggled
        // through the grid is the one that counts.
        for (ColumnEvaluate tag : mTagsAdapter.getDatas()) {
            if (tag.isChecked()) {
                tags.put(tag.getTag());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        map.put("comment", comment);
        // The tags go as a single string, for example ["A","B"] when two tags are checked, or []
        // when none are; tags are optional.
        map.put("tags", tags.toString());
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred path: none is named for sending an evaluation; this follows ucentor/comment-teachers/already-ass/
        novate.post("/v1/ucentor/comment-teachers", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed submit is only logged; the page stays open with the comment kept, so
                // the user can send it again.
                LogUtils.e("--  评价老师---onError" + e);
            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    String res = new String(result.bytes());
                    LogUtils.e("--  评价老师---onNext" + res);
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.showCustomToast(EvaluateTeacherDetailsActivity.this, "评价成功", getResources().getColor(R.color.toast_color_correct));
                        // The event is posted before finish, so the teacher's evaluation list can
                        // refresh while this page closes.
                        EventBus.getDefault().post(new EvaluateEvent("评价成功"));
                        finish();
                    } else {
                        // The server's message is shown, and the page stays open for another
                        // attempt.
                        ToastUtil.showCustomToast(EvaluateTeacherDetailsActivity.this, jsonObject.getString("message"), getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
