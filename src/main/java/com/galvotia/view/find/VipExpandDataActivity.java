package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.login.QuickLoginActivity;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 会员权益查看全部: one kind of the mechanism VIP's benefits (type "1" 线下活动, "2" 赠送约见,
 * "3" 自定义权益), opened from MechanismSVIPActivity with the VIP's price data so that a benefit
 * the user has not bought can lead to the VIP payment.
 */
public class VipExpandDataActivity extends BaseActivity {

    @BindView(R.id.ib_back_ved)
    ImageButton ib_back_ved;
    @BindView(R.id.id_tv_title_ved)
    TextView id_tv_title_ved;
    @BindView(R.id.id_ib_share_ved)
    ImageButton id_ib_share_ved;
    @BindView(R.id.id_rrv_vip_expend_data)
    RefreshRecyclerView id_rrv_vip_expend_data;
    @BindView(R.id.id_rv_online_activity)
    RecyclerView id_rv_online_activity;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    private String price, promotion_price, is_have_promotion, alias;
    private PopupWindow warmPayPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_expand_data;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        price = intent.getStringExtra("price");
        promotion_price = intent.getStringExtra("promotion_price");
        is_have_promotion = intent.getStringExtra("is_have_promotion");
        alias = intent.getStringExtra("alias");

        if ("1".equals(type)) {
            id_tv_title_ved.setText("线下活动");
        } else if ("2".equals(type)) {
            id_tv_title_ved.setText("赠送约见");
        } else {
            id_tv_title_ved.setText("自定义权益");
        }
        id_rrv_vip_expend_data.setLayoutManager(new LinearLayoutManager(this));
        id_rv_online_activity.setLayoutManager(new LinearLayoutManager(this));
        id_utils_blank_page.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ib_back_ved)
    public void initOnBack() {
        finish();
    }

    /**
     * 分享会员页
     */
    @OnClick(R.id.id_ib_share_ved)
    public void initShareData() {
        String contentURL = AppUtils.getShareHomePage(this, "vip/index?group_id=", "&share_id=");
        String sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + contentURL;
        UMWeb web = new UMWeb(contentURL);
        web.setTitle(SharedPreferencesUtil.getMechanismsName(this));
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));
        new ShareDialog(this, this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
    }

    /**
     * 开通提示: a benefit (id, of the given type) the user has no right to yet; applying opens the
     * login, or the VIP payment with the price data this page was handed.
     */
    public void initVipExpandPop(String id, int type) {
        View view = getLayoutInflater().inflate(R.layout.pop_vip_warm_prompt, null);
        ImageView back_warm = view.findViewById(R.id.id_iv_warm_back);
        TextView id_tv_warm_apply = view.findViewById(R.id.id_tv_warm_apply);
        TextView id_tv_SVIP_warm = view.findViewById(R.id.id_tv_SVIP_warm);
        id_tv_SVIP_warm.setText("嗨！非常抱歉，您暂时还没有权限哦\n开通" + alias + "，立享全部权益~");
        id_tv_warm_apply.setOnClickListener(v -> {
            warmPayPop.dismiss();
            if (VerificationUtils.isLogin(this)) {
                startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", getClass().getSimpleName()));
            } else {
                Intent intent = new Intent(this, MechanismVipPayActivity.class);
                intent.putExtra("price", price);
                intent.putExtra("promotion_price", promotion_price);
                intent.putExtra("is_have_promotion", is_have_promotion);
                intent.putExtra("alias", alias);
                startActivity(intent);
            }
        });
        back_warm.setOnClickListener(v -> warmPayPop.dismiss());
        warmPayPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        warmPayPop.setBackgroundDrawable(new ColorDrawable(0x32000000));
        warmPayPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
