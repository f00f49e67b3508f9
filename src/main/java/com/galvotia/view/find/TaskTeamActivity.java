/*
 * Shows a task's team screen: a header with the user's avatar, nickname, count of quality
 * assignments and ranking, two tabs, and a paged list of team entries fetched from the server.
 * initView inflates the header and wires its clicks and the name-edit box; then initIntent reads
 * task_id, and initConfigure builds the adapter and posts the first load. initHttpData checks the
 * network and sends one of two GETs chosen by mAdapterType. Their callbacks fill the header and
 * either replace or append list rows, according to isRefresh. Tab clicks change mAdapterType and
 * mType and rebuild the list, and pressing Enter in the edit box posts a new team name.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.TaskTeamAdapter;
import com.galvotia.view.find.bean.TaskTeam;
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
 * Description: 任务的团队界面
 */

public class TaskTeamActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh list whose adapter carries mTaskTeamTopView as its header and a 15 dp strip
     * as its footer.
     */
    @BindView(R.id.id_rrv_task_team)
    RefreshRecyclerView id_rrv_task_team;
    /**
     * Row holding the name-edit box. It stays hidden until the edit icon is tapped, and is hidden
     * again when the box loses focus or a rename reply arrives.
     */
    @BindView(R.id.id_ll_reply_modify_name_tt)
    LinearLayout id_ll_reply_modify_name_tt;
    @BindView(R.id.id_tv_reply_modify_name_tt)
    EditText id_tv_reply_modify_name_tt;

    /**
     * 1-based page to request next. It is reset to 1 on refresh and recomputed from the adapter's
     * item count on load-more.
     */
    private int page = 1;
    /**
     * pageCount from the latest list response. It stays 0 until a reply arrives, so a load-more
     * before then shows no more.
     */
    private int countPage;
    /**
     * Last path segment of the team request, "1" or "2". The tab clicks keep it in step with
     * mAdapterType.
     */
    private String mType = "1";
    /**
     * True when the pending response should replace the list instead of being appended to it.
     */
    private boolean isRefresh;

    /**
     * Header layout inflated once in initView. The header fields below and id_utils_blank_page are
     * looked up inside it, so they appear as part of the list's first item.
     */
    private View mTaskTeamTopView;
    private RoundImageView id_tv_avatar_ttt;
    private TextView id_tv_task_num_ttt, id_tv_ranking_ttt, id_tv_nickname_ttt,id_tv_team_pk_tt,id_tv_team_member_tt,id_tv_team_srule;
    private ImageView id_iv_task_team_modify_name;

    private TaskTeamAdapter mAdapter;
    private List<TaskTeam> mDatas;

    private  String task_id;
    /**
     * Last trimmed text submitted from the edit box. The rename success handler writes it into the
     * nickname view.
     */
    private  String keywords;
    /**
     * Chooses which request initHttpData sends, 1 or 2, and is also passed to each new adapter.
     */
    private  int mAdapterType=1;

    private View id_utils_blank_page;
    /**
     * Back click simply defers to the activity's normal back handling.
     */
    @OnClick(2131297247)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_team;
    }

    @Override
    public void initView() {
        // Inflated with no parent. It enters the screen only by being registered as the adapter
        // header in initConfigure.
        mTaskTeamTopView = LayoutInflater.from(this).inflate(R.layout.item_task_team_top, null);
        id_utils_blank_page = mTaskTeamTopView.findViewById(R.id.id_utils_blank_page);
        id_tv_team_srule = (TextView) mTaskTeamTopView.findViewById(R.id.id_tv_team_srule);
        id_tv_avatar_ttt = (RoundImageView) mTaskTeamTopView.findViewById(R.id.id_tv_avatar_ttt);
        id_tv_nickname_ttt = (TextView) mTaskTeamTopView.findViewById(R.id.id_tv_nickname_ttt);
        id_tv_task_num_ttt = (TextView) mTaskTeamTopView.findViewById(R.id.id_tv_task_num_ttt);
        id_tv_ranking_ttt = (TextView) mTaskTeamTopView.findViewById(R.id.id_tv_ranking_ttt);
        id_tv_team_pk_tt = (TextView) mTaskTeamTopView.findViewById(R.id.id_tv_team_pk_tt);
        id_tv_team_member_tt = (TextView) mTaskTeamTopView.findViewById(R.id.id_tv_team_member_tt);
        id_iv_task_team_modify_name = (ImageView) mTaskTeamTopView.findViewById(R.id.id_iv_task_team_modify_name);

        // setFlags replaces all of the paint's flags with the underline flag alone, rather than
        // adding to them.
        id_tv_team_srule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        id_tv_team_srule.setOnClickListener(this);
        id_tv_team_pk_tt.setOnClickListener(this);
        id_tv_team_member_tt.setOnClickListener(this);
        id_iv_task_team_modify_name.setOnClickListener(this);

        // 回车键
        id_tv_reply_modify_name_tt.setOnKeyListener((view, i, event) -> {
            // 如果是回车键按下
            if (i == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                // 软键盘发表
                keywords = id_tv_reply_modify_name_tt.getText().toString().trim();
                // Blank input falls through to return false, so the key is not consumed and no
                // request is sent. Non-empty input is consumed and sent once per press; the
                // ACTION_DOWN check keeps the matching key-up from sending it a second time.
                if (!TextUtils.isEmpty(keywords)) {
                    initModifyTeamName(keywords);
                    return true;
                }
            }
            return false;
        });

        // 软键盘是否开启
        id_tv_reply_modify_name_tt.setOnFocusChangeListener((view, b) -> {
            if(b){
                // 软键盘弹出
                LogUtils.e("DEVTAG", "软键盘弹出");
            }else{
                // 软键盘隐藏
                LogUtils.e("DEVTAG", "软键盘隐藏");
                // Losing focus hides the whole edit row, which closes the box without submitting
                // anything.
                id_ll_reply_modify_name_tt.setVisibility(View.GONE);
            }
        });
        // Order matters here. initIntent loads the avatar into a header view found above, and
        // initConfigure registers the inflated header, so both must follow the header lookups.
        initIntent();
        initConfigure();
    }

    private void initIntent() {
        // task_id forms part of both the list path and the rename path. If the extra is absent it
        // stays null, and string concatenation then inserts the text null.
        task_id = getIntent().getStringExtra("task_id");
        // 加载头像
        RequestOptions options = new RequestOptions()
                .override(80, 80);
        // The avatar comes from the locally stored profile and is resized to 80 by 80 pixels
        // before display.
        Glide.with(this)
                .load(SharedPreferencesUtil.getAvatar(this))
                .apply(options)
                .into(id_tv_avatar_ttt);
    }

    /**
     * Called from initView and again on each tab click. Each call makes a new adapter and footer,
     * re-registers both refresh actions and posts a fresh first-page load.
     */
    private void initConfigure() {
        // 注册头布局或脚布局
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 15));
        // The footer is a plain strip as wide as the list and 15 dp tall, converted to pixels for
        // the current screen density.
        LinearLayout footView = new LinearLayout(this);
        footView.setLayoutParams(lp);
        footView.setBackgroundResource(R.drawable.task_team_footer_bg_shape);
        // 初始化适配器
        mAdapter = new TaskTeamAdapter(this,mAdapterType);
        mAdapter.setHeader(mTaskTeamTopView);                            // 注册头布局
        mAdapter.setFooter(footView);                                    // 注册脚布局
        // The same color is given for all three spinner phases, so the refresh indicator does not
        // change color as it spins.
        id_rrv_task_team.setSwipeRefreshColors(0xFFFF7A2E,0xFFFF7A2E,0xFFFF7A2E);
        id_rrv_task_team.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_task_team.setAdapter(mAdapter);
        // 刷新
        id_rrv_task_team.setRefreshAction(() -> {            // 下拉刷新
            LogUtils.e("DEVTAG", "setRefreshAction");
            // A refresh starts over at page 1 and marks the reply to replace the list.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrv_task_team.setLoadMoreAction(() -> {            // 上拉加载
            LogUtils.e("DEVTAG", "setLoadMoreAction");
            // Load-more proceeds only while the last reported pageCount is greater than the
            // current page.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from how many items the adapter holds, taking 20
                    // items per page. For example, with 45 items 45/20 is 2, so page 3 is
                    // requested; integer division drops a partial page.
                    int loadPage = mAdapter.getItemCount()/20;
                    page = loadPage + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_task_team.showNoMore();                // 没有更多
            }
        });
        // post queues the first load to run after the current setup on the UI thread. It then
        // shows the spinner and loads page 1 as a refresh.
        id_rrv_task_team.post(() -> {
            LogUtils.e("DEVTAG", "post");
            id_rrv_task_team.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * With no network the request is skipped and only the blank page is shown, with the spinner
     * stopped; the rows already in the list remain.
     */
    private void initHttpData() {
        // 网络状态判断
        if (!NetStatusUtil.isNetworkAvailable(this)) {
            if (id_rrv_task_team != null) {
                id_rrv_task_team.setVisibility(View.VISIBLE);
                id_rrv_task_team.dismissSwipeRefresh();
            }
            // The blank page sits in the header of the list, so the list is kept visible.
            id_utils_blank_page.setVisibility(View.VISIBLE);
            return;
        } else {
            // Both branches keep the list visible, since only the blank page toggles.
            id_rrv_task_team.setVisibility(View.VISIBLE);
            id_utils_blank_page.setVisibility(View.GONE);
        }
        // At most one request is sent, chosen by the current tab; any other mAdapterType value
        // sends nothing.
        if (mAdapterType == 1){
            initMyTeam1(mType);
        }
        if (mAdapterType == 2){
            initMyTeam2(mType);
        }
    }

    // 我的团队
    private void initMyTeam1(String type) {

        // The parameter map stays empty, because all request inputs travel in the path.
        Map<String, Object> httpParameters = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .addParameters(httpParameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // task_id and then type are appended as path segments, so both tabs use one endpoint that
        // differs only in the last segment.
        String path = "/v1/ucentor/tasks/my-group/"+task_id+"/"+type;

        novate.get(path, httpParameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged, and the list stays as it was.
                LogUtils.e("--  我的团队---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String returnValue = new String(responseBody.bytes());
                    LogUtils.e("--  我的团队---onNext" + returnValue);

                    JSONObject jsonObject = new JSONObject(returnValue);

                    // This fresh list holds only the current page's rows; the adapter keeps the
                    // accumulated rows.
                    mDatas = new ArrayList<>();

                    JSONObject dataJson = jsonObject.getJSONObject("data");

                    // pageCount is required. getInt throws JSONException if it is missing, which
                    // ends the parse before the adapter is touched.
                    countPage = dataJson.getInt("pageCount");

                    JSONObject vHead = dataJson.optJSONObject("head");
                    String avatar = vHead.getString("avatar");
                    String nickname = vHead.getString("nickname");
                    String taskNum = vHead.getString("task_num");
                    String ranking = vHead.getString("ranking");

                    // The header texts are built from the raw strings. For example, task_num 3 and
                    // ranking 12 give 优质作业 3 份 and 排名12+.
                    id_tv_task_num_ttt.setText("优质作业 "+taskNum+" 份");
                    id_tv_ranking_ttt.setText("排名"+ranking+"+");
                    id_tv_nickname_ttt.setText(nickname);

                    // optJSONArray returns null for a missing or non-array item, and that case
                    // goes to the empty branch.
                    JSONArray itemArray = dataJson.optJSONArray("item");
                    if (itemArray!=null&&itemArray.length()>0){
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject vData = itemArray.getJSONObject(i);

                            TaskTeam taskTeam = new TaskTeam();

                            taskTeam.setNickname(vData.getString("nickname"));
                            taskTeam.setExcellent_task_num(vData.getString("excellent_task_num"));
                            // Each row takes its nickname and quality count from the entry itself,
                            // and its id and avatar from the entry's member object.
                            JSONObject vMember = vData.optJSONObject("member");

                            taskTeam.setUid(vMember.getString("id"));
                            taskTeam.setAvatar(vMember.getString("avatar"));

                            mDatas.add(taskTeam);
                        }

                        // A refresh replaces the rows and stops the spinner; a load-more appends
                        // to the rows already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_task_team.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    }else {
                        // An empty or missing page empties the list and marks no more pages, for
                        // refresh and load-more alike.
                        mAdapter.clear();
                        id_rrv_task_team.noMore();
                        id_rrv_task_team.dismissSwipeRefresh();
                    }

                } catch (IOException | JSONException e) {
                    // Read and parse failures are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    // 我的团队（队员）
    private void initMyTeam2(String type) {

        Map<String, Object> httpParameters = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .addParameters(httpParameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        String path = "/v1/ucentor/tasks/my-group/"+task_id+"/"+type;

        novate.get(path, httpParameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  我的团队---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String returnValue = new String(responseBody.bytes());
                    LogUtils.e("--  我的团队---onNext" + returnValue);

                    JSONObject jsonObject = new JSONObject(returnValue);

                    mDatas = new ArrayList<>();

                    JSONObject dataJson = jsonObject.getJSONObject("data");

                    countPage = dataJson.getInt("pageCount");

                    JSONObject vHead = dataJson.optJSONObject("head");
                    String avatar = vHead.getString("avatar");
                    String nickname = vHead.getString("nickname");
                    String taskNum = vHead.getString("task_num");
                    String ranking = vHead.getString("ranking");

                    // Unlike initMyTeam1, this reply does not set the header nickname.
                    id_tv_task_num_ttt.setText("优质作业 "+taskNum+" 份");
                    id_tv_ranking_ttt.setText("排名"+ranking+"+");

                    // getJSONArray throws when item is missing, so here a missing array goes to
                    // the catch instead of the empty branch.
                    JSONArray itemArray = dataJson.getJSONArray("item");
                    if (itemArray!=null&&itemArray.length()>0){
                        for (int i = 0; i < itemArray.length(); i++) {
                            JSONObject vData = itemArray.getJSONObject(i);

                            TaskTeam taskTeam = new TaskTeam();

                            // Rows take their nickname from the member object rather than from the
                            // entry.
                            taskTeam.setExcellent_task_num(vData.getString("excellent_task_num"));
                            JSONObject vMember = vData.optJSONObject("member");

                            taskTeam.setUid(vMember.getString("id"));
                            taskTeam.setAvatar(vMember.getString("avatar"));
                            taskTeam.setNickname(vMember.getString("nickname"));

                            mDatas.add(taskTeam);
                        }

                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_task_team.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    }else {
                        mAdapter.clear();
                        id_rrv_task_team.noMore();
                        id_rrv_task_team.dismissSwipeRefresh();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 修改队名
    private void initModifyTeamName(String re_content) {
        // The network is checked before the progress dialog opens, so with no network only an
        // error toast appears.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        ProgressDialog.getInstance().show(this, "正在加载");

        // nickname goes into one map, which is handed both to the builder and to the post call.
        Map<String, Object> httpParameters = new HashMap<>();
        Map<String, String> httpHeaderParameters = new HashMap<>();

        httpParameters.put("nickname", re_content);

        // Headers are built here rather than through AppUtils.getHeader. They carry the mechanism
        // id and token from stored preferences, plus a form content type for the body.
        httpHeaderParameters.put("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this));
        httpHeaderParameters.put("Authorization", SharedPreferencesUtil.getToken(this, true));
        // 增加以form表单方式提交的头信息
        httpHeaderParameters.put("Content-Type", "application/x-www-form-urlencoded");

        // 初始化Novate
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(httpHeaderParameters)
                .addParameters(httpParameters)
                .build();

        String path = "/v1/ucentor/tasks/group-name/"+task_id;

        novate.post(path, httpParameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  修改战队名称---onError" + e);
                ProgressDialog.getInstance().dismissError("修改失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String returnValue = new String(responseBody.bytes());
                    LogUtils.e("DEVTAG", "修改战队名称－－－" + returnValue);

                    JSONObject jsonObject = new JSONObject(returnValue);

                    // code and message are both required; if either is missing, the call throws
                    // and the catch reports failure.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // The edit row is hidden on any reply that parses, whether or not it reports
                    // success.
                    if (id_ll_reply_modify_name_tt.getVisibility() == View.VISIBLE) {
                        id_ll_reply_modify_name_tt.setVisibility(View.GONE);
                    }

                    // Only code 200 counts as success; any other code shows the server's message
                    // in an error toast.
                    if (code == 200) {
                        // 修改成功
                        ProgressDialog.getInstance().dismissSuccess(TaskTeamActivity.this, "修改成功", 0);
                        ToastUtil.showCustomToast(TaskTeamActivity.this, "修改成功", getResources().getColor(R.color.toast_color_correct));
                        // Clears the box, then shows keywords in the header nickname. keywords
                        // holds the same trimmed text that was passed in as re_content.
                        id_tv_reply_modify_name_tt.setText("");
                        // 改变昵称
                        id_tv_nickname_ttt.setText(keywords);

                    }else{
                        ProgressDialog.getInstance().dismissError("修改失败");
                        ToastUtil.showCustomToast(TaskTeamActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProgressDialog.getInstance().dismissError("修改失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from the header's rule link, both tabs and the edit icon all arrive here.
        switch (v.getId()) {
            case R.id.id_tv_team_srule:
                // 队长任务规则
                Intent teamRuleIntent= new Intent(TaskTeamActivity.this,TaskCaptainRuleActivity.class);
                teamRuleIntent.putExtra("task_id",task_id);
                startActivity(teamRuleIntent);
                break;
            // First tab: highlights itself, dims the other tab, sets type 1 and rebuilds the list,
            // which reloads page 1.
            case R.id.id_tv_team_pk_tt:
                id_tv_team_pk_tt.setBackgroundResource(R.drawable.team_title_blue_bg_shape);
                id_tv_team_member_tt.setBackgroundResource(R.drawable.team_title_white_bg_shape);
                id_tv_team_pk_tt.setTextColor(getResources().getColor(R.color.white));
                id_tv_team_member_tt.setTextColor(getResources().getColor(R.color.blue576A9A));
                mAdapterType = 1;
                mType = "1";
                initConfigure();
                break;
            // Second tab mirrors the first, with the styles swapped and type 2.
            case R.id.id_tv_team_member_tt:
                id_tv_team_pk_tt.setBackgroundResource(R.drawable.team_title_white_bg_shape);
                id_tv_team_member_tt.setBackgroundResource(R.drawable.team_title_blue_bg_shape);
                id_tv_team_pk_tt.setTextColor(getResources().getColor(R.color.blue576A9A));
                id_tv_team_member_tt.setTextColor(getResources().getColor(R.color.white));
                mAdapterType = 2;
                mType = "2";
                initConfigure();
                break;
            case R.id.id_iv_task_team_modify_name:
                // 修改名称
                id_ll_reply_modify_name_tt.setVisibility(View.VISIBLE);

                // 设置可获得焦点
                id_tv_reply_modify_name_tt.setFocusable(true);
                id_tv_reply_modify_name_tt.setFocusableInTouchMode(true);
                // 请求获得焦点
                id_tv_reply_modify_name_tt.requestFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state, so it opens the keyboard
                // when it is hidden.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
    }
}
