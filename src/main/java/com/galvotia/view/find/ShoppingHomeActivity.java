/*
 * Hosts the shop's three tabbed screens (mall, cart and orders) in one frame container, and keeps
 * the header's cart-count badge current. initView reads the category id from the launch intent and
 * builds the tab bar. It then adds the mall fragment as the first visible screen and subscribes to
 * the "shop_home" event that opens the share dialog. Tab changes go through onTabSelect and
 * switchContent, which hides the current fragment and adds or shows the chosen one. Cart and
 * orders need a stored token; without one the user is sent to QuickLoginActivity. Every onResume
 * refetches the cart total, which may also make the cart fragment reload its list.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.login.QuickLoginActivity;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：商城
 */
public class ShoppingHomeActivity extends BaseActivity implements BadgeDismissListener, OnTabSelectListener {

    @BindView(R.id.id_shopping_tab_sh)
    JPTabBar mMainTabb;
    @BindView(R.id.id_tv_shopping_name_sh)
    TextView id_tv_shopping_name_sh;//商城
    @BindView(R.id.id_tv_shopping_cart_num_sh)
    TextView id_tv_shopping_cart_num_sh;//购物车数量

    /**
     * web and siNaUrl are rebuilt by setShareContent just before each share dialog opens; they
     * stay null until the first share event.
     */
    private UMWeb web;
    private String siNaUrl;
    public ShoppingCartFragment shoppingCartFragment;
    public ShoppingOrderFragment shoppingOrderFragment;
    public ShoppingMallFragment shoppingMallFragment;

    /**
     * Category id from the launching intent's "id" extra; it stays null when that extra is absent.
     */
    public String mClassificationId = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_home;
    }

    @Override
    public void initView() {
        // Read first so mClassificationId is set before the fragments are created in initContent.
        initIntent();//读取分类id
        mMainTabb.setTitles(R.string.shopping_name, R.string.shopping_cart, R.string.shopping_order)
                .setNormalIcons(R.mipmap.shopping_home_icon, R.mipmap.shopping_home_cart_icon, R.mipmap.shopping_order_list_icon)
                .setSelectedIcons(R.mipmap.shopping_check_home_icon, R.mipmap.shopping_check_home_cart_icon, R.mipmap.shopping_check_order_list_icon)
                .generate();
        mMainTabb.setDismissListener(this);
        mMainTabb.setTabListener(this);
        initContent();

        // The observer is bound to this activity's lifecycle; initLinkShare passes the same
        // "shop_home" key to AppUtils.getAuthMember. Share content is rebuilt on every event, so
        // it uses the currently stored organisation name, logo and introduction.
        LiveEventBus.get("shop_home").observe(this, event -> {
            setShareContent();
            new ShareDialog(ShoppingHomeActivity.this, ShoppingHomeActivity.this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(ShoppingHomeActivity.this)).builder().show();
        });
    }

    private void initIntent() {
        mClassificationId = getIntent().getStringExtra("id");
    }

    private void initContent() {
        // All three fragments are created up front, but only the mall one is added here; cart and
        // orders are added on their first selection in switchContent.
        shoppingMallFragment = new ShoppingMallFragment();
        shoppingCartFragment = new ShoppingCartFragment();
        shoppingOrderFragment = new ShoppingOrderFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored from saved state are dropped so only the ones created here are shown.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.id_fl_frame_layout_sh) {
                transaction.remove(restored);
            }
        }
        transaction.add(R.id.id_fl_frame_layout_sh, shoppingMallFragment);
        // mFragment must point at the visible fragment, because switchContent hides it on the next
        // switch.
        mFragment = shoppingMallFragment;
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of this change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fragment currently shown in the frame; it starts as the mall fragment.
     */
    private Fragment mFragment;

    public void switchContent(Fragment to) {
        // Selecting the fragment already shown does nothing. Example: the first move from mall to
        // cart hides mall and adds cart; going back to mall takes the show branch, since mall was
        // added in initContent.
        if (mFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mFragment).add(R.id.id_fl_frame_layout_sh, to).commitAllowingStateLoss();
            } else {
                transaction.hide(mFragment).show(to).commitAllowingStateLoss();
            }
            mFragment = to;
        }
    }

    @Override
    public void onDismiss(int index) {
        //消除标志 BadgeDismissListener

    }

    @Override
    public boolean onInterruptSelect(int index) {
        //底部按钮点击拦截 OnTabSelectListener
        return false;
    }

    @Override
    public void onTabSelect(int index) {
        //底部按钮点击事件
        if (index == 0) {
            // The mall tab needs no token.
            id_tv_shopping_name_sh.setText("商城");
            switchContent(shoppingMallFragment);
        }
        if (index == 1) {
            // Without a stored token the bar is set back to the mall tab and the login screen
            // opens; this branch changes neither the title nor the shown fragment.
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingHomeActivity.this, true))) {
                id_tv_shopping_name_sh.setText("购物车");
                switchContent(shoppingCartFragment);
            } else {
                mMainTabb.setSelectTab(0);
                startActivity(new Intent(this, QuickLoginActivity.class));
            }
        }
        if (index == 2) {
            // Same token rule as the cart tab.
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingHomeActivity.this, true))) {
                id_tv_shopping_name_sh.setText("商城订单");
                switchContent(shoppingOrderFragment);
            } else {
                mMainTabb.setSelectTab(0);
                startActivity(new Intent(this, QuickLoginActivity.class));
            }
        }
    }

    private void setShareContent() {
        // Example: with organisation name "A" the title is "A - 商城", and siNaUrl becomes "#A#A -
        // 商城 " followed by the link.
        String title = SharedPreferencesUtil.getMechanismsName(this) + " - " + "商城";
        String remark = SharedPreferencesUtil.getMechanismsIntroduction(this);
        String thumb = SharedPreferencesUtil.getMechanismsLogo(this);

        String url = AppUtils.getShareHomePage(this, "shopping/index?group_id=", "&share_id=");
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + title + " " + url;

        web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, thumb);
        web.setThumb(image);  //缩略图
        web.setDescription(remark);//描述
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this activity, not only on first start; with no token nothing is
        // requested and the badge keeps its state.
        initCartAllNum(this, id_tv_shopping_cart_num_sh);
    }

    /**
     * 获取用户商城-购物车数量
     */
    public void initCartAllNum(final Context context, final TextView all_num) {
        // The same empty map is used as builder parameters and request parameters, so the GET
        // carries only the path plus the headers from AppUtils.getHeader.
        final HashMap<String, String> addHeader = new HashMap<>();

        String token = SharedPreferencesUtil.getToken(context, true);
        if (!TextUtils.isEmpty(token)) {

            Novate novate = new Novate.Builder(context)
                    .addParameters(addHeader)
                    .baseUrl(RequestPath.SERVER_PATH_I)//api
                    .addHeader(AppUtils.getHeader(ShoppingHomeActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // The stored mechanism id forms the last path segment.
            novate.get("/api/api/good/cart/all/num/" + SharedPreferencesUtil.getMechanismId(context), addHeader, new BaseSubscriber<ResponseBody>(context) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("ZHAOMING", "--  获取用户购物车数量---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // A failure reading the body or malformed JSON, including a missing "code"
                        // field, ends in the catch and leaves the badge unchanged.
                        String responseBodyStr = new String(responseBody.bytes());
                        LogUtils.e("--  获取用户购物车数量---onNext" + responseBodyStr);
                        JSONObject responseObject = new JSONObject(responseBodyStr);
                        // Any other code leaves the badge as it was.
                        if (responseObject.getInt("code") == 200) {
                            int optInt = responseObject.optInt("data");//总数量
                            if (all_num != null) {
                                // The raw "data" string is compared with the badge text to spot a
                                // change. Example: the badge shows "2" and data is 3, so the texts
                                // differ. The cart list is reloaded if the cart fragment exists
                                // and its id_tv_all_select_sm is set, and the badge then shows
                                // "3".
                                if (!responseObject.optString("data").equals(all_num.getText().toString())) {
                                    //数量改变时刷新购物车列表
                                    if (shoppingCartFragment != null && shoppingCartFragment.id_tv_all_select_sm != null) {
                                        shoppingCartFragment.initCartList();//购物车输量有改动，对应改变商品列表数量
                                    }
                                }
                                // optInt gives 0 for a missing or non-numeric "data" field, so the
                                // badge hides in that case as well as for an empty cart.
                                if (optInt > 0) {
                                    all_num.setVisibility(View.VISIBLE);
                                    all_num.setText(optInt + "");//显示购物车总数量
                                } else {
                                    all_num.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (IOException | JSONException ioException) {
                        ioException.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick(R.id.id_ib_back_sh) //返回
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_iv_share_sh) //分享
    public void initLinkShare() {
        // Only passes the "shop_home" key; the dialog itself is opened by the observer registered
        // in initView, not here.
        AppUtils.getAuthMember(ShoppingHomeActivity.this, "shop_home");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI, which needs them to finish a share flow started
        // from the dialog.
        super.onActivityResult(requestCode, resultCode, data);
        //友盟回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI resources tied to this activity.
        UMShareAPI.get(this).release();
    }

}
