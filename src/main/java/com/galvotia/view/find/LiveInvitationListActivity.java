package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.InvitationListAdapter;
import com.galvotia.view.find.bean.InvitationList;
import com.galvotia.view.find.bean.UserInfoEntity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播页面点击分享好友点击已邀请位数点击查看的邀请列表页面
 */
public class LiveInvitationListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_rrv_live_inv_list)
    RefreshRecyclerView id_rrv_live_inv_list;
    @BindView(R.id.view_load_progress_live)
    View view_load_progress_live;
    @BindView(R.id.id_inv_blank_page)
    View id_inv_blank_page;

    private ArrayList<InvitationList> mDatas;

    // 是否执行刷新操作
    private boolean isRefresh = true;
    //当前用于分页的页码
    private int page = 1, countPage, limit = 10;
    /**
     * share_url, snUrl and web are set by setShareContent, on the "live_invitation" event or on a
     * tap of the invite button; until then they are null.
     */
    private String live_id, live_title, anchor_avatar, share_url, snUrl, my_total;

    private InvitationListAdapter invitationListAdapter;

    // 邀请头部
    private View mInvitationTop;
    private RoundImageView id_riv_live_inv_mine_head;
    private TextView id_tv_live_inv_name, id_tv_live_inv_friend;
    private UMWeb web;

    @OnClick(R.id.ib_back_lil)
    public void initBack() {
        onBackPressed();
    }

    /**
     * The share dialog is not opened here; getAuthMember is given the "live_invitation" key, and
     * the dialog opens in the observer registered in initView.
     */
    @OnClick(R.id.id_iv_share_lil)
    public void initShare() {
        AppUtils.getAuthMember(LiveInvitationListActivity.this, "live_invitation");
    }

    private void initIntent() {
        Intent intent = getIntent();
        live_id = intent.getStringExtra("live_id");
        live_title = intent.getStringExtra("live_title");
        anchor_avatar = intent.getStringExtra("anchor_avatar");
    }

    private void setShareContent() {
        share_url = AppUtils.getShareHomePage(
                LiveInvitationListActivity.this,
                "live/index?room_id=" + live_id
                        + "&share_user=" + SharedPreferencesUtil.getUserId(LiveInvitationListActivity.this)
                        + "&group_id=",
                "&share_id="
        );
        // Example: organisation "A" and title "B" give "[直播]#A#B" followed directly by the URL,
        // with no separator.
        snUrl = "[直播]#" + SharedPreferencesUtil.getMechanismsName(LiveInvitationListActivity.this) + "#" + live_title + share_url;
        String title = "[直播]" + live_title;
        String description = SharedPreferencesUtil.getMechanismsIntroduction(LiveInvitationListActivity.this);

        web = new UMWeb(share_url);
        web.setTitle(title);
        web.setThumb(new UMImage(LiveInvitationListActivity.this, anchor_avatar));
        web.setDescription(description);
    }

    @Override
    public void initView() {
        initIntent();
        initInflater();
        initConfigure();
        // 设置分享内容
        LiveEventBus.get("live_invitation").observe(LiveInvitationListActivity.this, o -> {
            setShareContent();
            new ShareDialog(
                    LiveInvitationListActivity.this,
                    LiveInvitationListActivity.this,
                    "default",
                    web,
                    snUrl,
                    anchor_avatar
            ).builder().show();
        });
    }

    private void initInflater() {
        mInvitationTop = LayoutInflater.from(LiveInvitationListActivity.this).inflate(R.layout.item_invitation_top, null);

        id_riv_live_inv_mine_head = mInvitationTop.findViewById(R.id.id_riv_live_inv_mine_head);
        id_tv_live_inv_name = mInvitationTop.findViewById(R.id.id_tv_live_inv_name);
        id_tv_live_inv_friend = mInvitationTop.findViewById(R.id.id_tv_live_inv_friend);
        TextView id_tv_invitation_friend_cl = mInvitationTop.findViewById(R.id.id_tv_invitation_friend_cl);
        RelativeLayout id_rl_click_look_inv = mInvitationTop.findViewById(R.id.id_rl_click_look_inv);

        id_tv_invitation_friend_cl.setOnClickListener(LiveInvitationListActivity.this);
        id_rl_click_look_inv.setOnClickListener(LiveInvitationListActivity.this);
    }

    private void initConfigure() {
        invitationListAdapter = new InvitationListAdapter(LiveInvitationListActivity.this);
        id_rrv_live_inv_list.setAdapter(invitationListAdapter);
        // The header must be set before setMyInfoData, which fills views inside it.
        invitationListAdapter.setHeader(mInvitationTop);
        // Runs before any request, so the header reads "已邀请0位" until the list's my_total arrives.
        setMyInfoData();
        id_rrv_live_inv_list.setSwipeRefreshColors(-34258, -34258, -34258);
        // 设置显示布局
        id_rrv_live_inv_list.setLayoutManager(new LinearLayoutManager(LiveInvitationListActivity.this));
        // 下拉刷新
        id_rrv_live_inv_list.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        // 加载更多
        id_rrv_live_inv_list.setLoadMoreAction(() -> {
            // countPage stays 0 until the first response, so load-more before that only shows the
            // no-more footer.
            if (countPage > page) {
                if (invitationListAdapter != null) {
                    // The next page is computed from the item count, not by incrementing page: 20
                    // items with limit 10 give page 3. If the adapter count includes the header,
                    // the result is only correct while the division rounds down past it.
                    page = invitationListAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else id_rrv_live_inv_list.showNoMore();
        });
        // 最初加载
        id_rrv_live_inv_list.post(() -> {
            if (id_rrv_live_inv_list != null) {
                view_load_progress_live.setVisibility(View.VISIBLE);
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {
        // 邀请人排名表
        initInvitationListGet();
    }

    /**
     * 邀请人排名表
     */
    private void initInvitationListGet() {
        // Without a network the request is skipped, but the spinner and the pull-to-refresh
        // indicator stay as they are.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        String tokenStr = SharedPreferencesUtil.getToken(this, true);
        // With no stored token nothing is requested, so the spinner from the first load stays
        // visible.
        if (!TextUtils.isEmpty(tokenStr)) {
            Map<String, Object> map = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)                     // 全局公共参数
                    .baseUrl(RequestPath.SERVER_PATH_I)     // 常规请求
                    .addHeader(AppUtils.getHeader(this))    // 添加请求头
                    .addCache(false)                        // 是否打开缓存
                    .addLog(false)                          // 是否打开日志拦截
                    .build();

            // Both live_id and page go into the query string, while the map is empty and is passed
            // only because this Novate get call takes one.
            String url = "/api/api/goods_live_info/invitation_list?goods_live_id=" + live_id
                    + "&limit=" + limit + "&page=" + page;
            //两个参数的get请求
            novate.get(url, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  邀请达人榜---onError" + e);

                    view_load_progress_live.setVisibility(View.GONE);
                    // 空白页面
                    id_inv_blank_page.setVisibility(View.VISIBLE);
                    id_rrv_live_inv_list.dismissSwipeRefresh();
                    id_rrv_live_inv_list.noMore();
                    id_tv_live_inv_friend.setText("快去邀请好友参与直播吧~");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body bytes are decoded with the platform default charset.
                        String value = new String(responseBody.bytes());
                        LogUtils.e("--  邀请达人榜---onNext" + value);

                        view_load_progress_live.setVisibility(View.GONE);

                        JSONObject jsonValue = new JSONObject(value);
                        JSONObject jsonObject = jsonValue.getJSONObject("data");

                        // 我的邀请提示
                        my_total = jsonObject.getString("my_total");
                        setMyInfoData();

                        JSONObject jsonObject1 = jsonObject.getJSONObject("invite_total");
                        // 总页数
                        countPage = jsonObject1.getInt("last_page");

                        JSONArray jsonArray = jsonObject1.optJSONArray("data");
                        // An empty page in a refresh shows the blank view but does not clear items
                        // already in the adapter.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            id_inv_blank_page.setVisibility(View.GONE);
                            mDatas = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonData = jsonArray.getJSONObject(i);
                                InvitationList invitationList = new InvitationList();
                                invitationList.setInvite_uid(jsonData.getString("invite_uid"));
                                invitationList.setTotal(jsonData.getString("total"));

                                JSONObject jsonObject2 = jsonData.optJSONObject("user");
                                if (jsonObject2 != null) {
                                    UserInfoEntity userInfoEntity = new UserInfoEntity();
                                    userInfoEntity.setId(jsonObject2.getString("id"));
                                    userInfoEntity.setNickname(jsonObject2.getString("nickname"));
                                    userInfoEntity.setAvatar(jsonObject2.getString("avatar"));
                                    userInfoEntity.setMobile(jsonObject2.getString("mobile"));
                                    invitationList.setUser(userInfoEntity);
                                }
                                mDatas.add(invitationList);
                            }

                            // A refresh replaces the list, while load-more appends;
                            // dismissSwipeRefresh is called only on refresh because load-more does
                            // not show that indicator.
                            if (isRefresh) {
                                invitationListAdapter.clear();
                                invitationListAdapter.addAll(mDatas);
                                id_rrv_live_inv_list.dismissSwipeRefresh();
                            } else {
                                invitationListAdapter.addAll(mDatas);
                            }
                        } else {
                            view_load_progress_live.setVisibility(View.GONE);
                            // 空白页面
                            id_inv_blank_page.setVisibility(View.VISIBLE);
                            id_rrv_live_inv_list.dismissSwipeRefresh();
                            id_rrv_live_inv_list.noMore();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setMyInfoData() {
        Glide.with(LiveInvitationListActivity.this)
                .load(SharedPreferencesUtil.getAvatar(LiveInvitationListActivity.this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_live_inv_mine_head);
        id_tv_live_inv_name.setText(SharedPreferencesUtil.getNickname(LiveInvitationListActivity.this));
        if (TextUtils.isEmpty(my_total))
            id_tv_live_inv_friend.setText("已邀请0位  点击查看");
        else
            id_tv_live_inv_friend.setText("已邀请" + my_total + "位  点击查看");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_invitation_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // web and snUrl are built here, as the share event may not have fired yet.
            case R.id.id_tv_invitation_friend_cl:
                setShareContent();
                new ShareDialog(
                        LiveInvitationListActivity.this,
                        LiveInvitationListActivity.this,
                        "default",
                        web,
                        snUrl,
                        anchor_avatar
                ).builder().show();
                break;
            case R.id.id_rl_click_look_inv:
                Intent intent = new Intent(LiveInvitationListActivity.this, MyInvitationDetailActivity.class);
                intent.putExtra("live_id", live_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hands share results back to the Umeng SDK, which needs them to finish the share flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share instance held for this activity.
        UMShareAPI.get(this).release();
    }
}
