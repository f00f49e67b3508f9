/*
 * Bottom-sheet dialog that walks the user through a three-level region pick: a row of tabs shows
 * the levels chosen so far, and a list below shows the children of the last chosen region.
 * TagTitleList is the shared state: each entry is one tab, its type holds the region id that
 * becomes the parent id for the next fetch, and its name is the padded label. builder() seeds a
 * single placeholder tab with id "0", starts the first fetch and creates the dialog, so it must
 * run before show() or any setter. Each fetch replaces the list adapter; picking an item grows or
 * rewrites TagTitleList, rebuilds the tabs and fetches the next level, while a tap on an earlier
 * tab cuts the list back and fetches again. Once three levels are held, the dialog closes and the
 * ids and names go to the host activity.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.bean.ShoppingOrderType;
import com.galvotia.view.find.bean.ShoppingRegion;
import com.galvotia.view.personal.InvoiceAddressDetailsActivity;
import com.galvotia.view.personal.ShoppingAddressDetailsActivity;
import com.galvotia.view.personal.adapter.ShoppingSelectAddressAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：选择地区
 **/
public class ShoppingSelectAddressDialog implements View.OnClickListener {

    /**
     * Used for inflation, the network check, the token lookup and the request, and at the end cast
     * to one of two activity types to hand back the result; any other context type receives
     * nothing.
     */
    private Context mContext;
    private MagicIndicator id_mi_magic_indicator_sad;
    private Dialog dialog;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * One entry per tab, in level order; type is a region id (or "0" on the placeholder) and name
     * is the label padded with two spaces on each side. Its size, from 1 to 3, decides how an item
     * click updates it.
     */
    private List<ShoppingOrderType> TagTitleList;
    private RecyclerView id_rv_region_sad;

    public ShoppingSelectAddressDialog(Context context) {
        mContext = context;
    }

    /**
     * Inflates the layout, seeds the placeholder tab, starts the first fetch and creates the
     * dialog; the dialog field is only assigned here, so show(), dismiss(), isShowing() and the
     * setters throw NullPointerException if called before it.
     */
    public ShoppingSelectAddressDialog builder() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_select_address_dialog, null);
        ImageView id_iv_close_sad = view.findViewById(R.id.id_iv_close_sad);
        id_rv_region_sad = view.findViewById(R.id.id_rv_region_sad);
        id_mi_magic_indicator_sad = view.findViewById(R.id.id_mi_magic_indicator_sad);
        id_iv_close_sad.setOnClickListener(this);
        LinearLayoutManager id_rv_store_layoutManager = new LinearLayoutManager(mContext);
        id_rv_store_layoutManager.setOrientation(RecyclerView.VERTICAL);
        id_rv_region_sad.setLayoutManager(id_rv_store_layoutManager);
        id_rv_region_sad.setNestedScrollingEnabled(false);

        // Type "0" does double duty: it is the parent id of the first fetch, which requests
        // area/0, and it is the marker that tells the first item click to overwrite this tab
        // instead of adding one.
        TagTitleList = new ArrayList<>();
        ShoppingOrderType shoppingOrderType = new ShoppingOrderType();
        shoppingOrderType.setName("  请选择  ");
        shoppingOrderType.setType("0");
        TagTitleList.add(shoppingOrderType);
        // 初始化地区
        initRegion(shoppingOrderType.getType());
        // 切换区域属性
        initMagicIndicator();

        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        // Callers can relax this through setCancelable and setCanceledOnTouchOutside once
        // builder() has run.
        dialog.setCancelable(false);            //点击外部不可关闭
        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window spans the full display width so the sheet covers the bottom edge.
            lp.width = display.getWidth();
            //设置在底部
            lp.gravity = Gravity.BOTTOM;
            //最后别忘了把lp设置给window
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * 切换区域属性
     */
    private void initMagicIndicator() {
        // Rebuilds the navigator, its adapter and the FragmentContainerHelper from scratch each
        // time so the tabs match the current TagTitleList; every change to that list is followed
        // by a call here, and handlePageSelected is then called on the fresh helper.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return TagTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);

                simplePagerTitleView.setText(TagTitleList.get(index).getName());
                simplePagerTitleView.setTextSize(13);
                // Normal and selected colours are the same, so the selected tab is marked only by
                // the indicator line.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Each pick fetches the children of the region just added, so the last tab's
                    // children are already the ones listed and tapping it does nothing.
                    if (index == TagTitleList.size()-1) return;
                    // Parent id for the new fetch; "0" requests the top level again.
                    String parentId = "0";
                    if (index == 0) {
                        // 重置分区
                        TagTitleList.clear();
                        // Tapping the first tab discards every pick and restores the placeholder,
                        // so the next item click overwrites it as on first use.
                        ShoppingOrderType shoppingOrderType = new ShoppingOrderType();
                        shoppingOrderType.setName("  请选择  ");
                        shoppingOrderType.setType("0");
                        TagTitleList.add(shoppingOrderType);
                    } else {
                        // Example: when TagTitleList holds [A, B, C] after a completed pick,
                        // tapping index 1 keeps [A, B], takes B's id as the parent and lists B's
                        // children so the third level can be chosen again.
                        parentId = TagTitleList.get(index).getType();
                        // 剩余删除
                        for (int i=(index+1); i<TagTitleList.size();) {
                            // No increment: each remove shifts the next entry down to index+1, so
                            // the loop runs until the list ends at the tapped tab.
                            TagTitleList.remove(i);
                        }
                    }
                    initMagicIndicator();
                    // Marks the tapped tab as selected on the indicator that was just rebuilt.
                    mFragmentContainerHelper.handlePageSelected(index);
                    // 重新加载地区
                    initRegion(parentId);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        id_mi_magic_indicator_sad.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(id_mi_magic_indicator_sad);
    }

    /**
     * 获取地区列表
     */
    private void initRegion(String id) {
        // 判断网络是否可用
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            // Without a network, or below without a saved token, no request is made and the list
            // keeps whatever adapter it already has.
            return;
        }
        // 加载数据
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) return;
        // GET on area/ plus the parent id, for example area/0 for the top level; the empty map is
        // passed both as base parameters and as query values and adds nothing.
        new Novate.Builder(mContext)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(mContext))
                .addLog(false)
                .build()
                .get("/api/api/area/"+id, map,
                        new BaseSubscriber<ResponseBody>(mContext) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                // Failures are only logged; the tabs and the list stay as they
                                // were.
                                LogUtils.e("-- 地区列表---onError" + e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // Reads the whole body and decodes it with the platform
                                    // default charset.
                                    String data = new String(responseBody.bytes());
                                    LogUtils.e("--  地区列表---onNext" + data);
                                    JSONObject json_data = new JSONObject(data);
                                    // A reply without a data array throws JSONException, which is
                                    // caught below and leaves the list unchanged.
                                    JSONArray json_data_arr = json_data.getJSONArray("data");
                                    // An empty data array clears the list, so the earlier level's
                                    // items do not stay visible.
                                    if (json_data_arr.length() > 0) {
                                        List<ShoppingRegion> list = new ArrayList<>();
                                        for (int i=0; i<json_data_arr.length(); i++) {
                                            JSONObject regionObject = json_data_arr.getJSONObject(i);
                                            ShoppingRegion shoppingRegion = new ShoppingRegion();
                                            // Each entry must carry id and name; one missing field
                                            // aborts the whole list through the JSONException
                                            // handler.
                                            shoppingRegion.setId(regionObject.getString("id"));
                                            shoppingRegion.setName(regionObject.getString("name"));
                                            list.add(shoppingRegion);
                                        }
                                        // A new adapter per response replaces the previous level's
                                        // list.
                                        ShoppingSelectAddressAdapter orderRecommendAdapter = new ShoppingSelectAddressAdapter(mContext, list);
                                        orderRecommendAdapter.notifyDataSetChanged();
                                        id_rv_region_sad.setAdapter(orderRecommendAdapter);
                                        // Each pick updates TagTitleList according to its current
                                        // size, then either finishes or fetches the next level.
                                        // Example: [placeholder], pick A overwrites it to [A] and
                                        // lists A's children; pick B gives [A, B]; pick C gives
                                        // [A, B, C], which closes the dialog.
                                        orderRecommendAdapter.setOnItemClickListener((view, position) -> {
                                            String typeId = list.get(position).getId();
                                            String typeName = list.get(position).getName();
                                            // Size 1 is either the untouched placeholder, which is
                                            // overwritten by the first-level pick, or a real first
                                            // level, after which the pick is appended as the
                                            // second.
                                            if (TagTitleList.size() == 1) {
                                                if (TagTitleList.get(0).getType().equals("0")) {
                                                    ShoppingOrderType shoppingOrderType = TagTitleList.get(0);
                                                    shoppingOrderType.setType(typeId);
                                                    shoppingOrderType.setName("  " + typeName + "  ");
                                                } else {
                                                    ShoppingOrderType shoppingOrderType = new ShoppingOrderType();
                                                    shoppingOrderType.setName("  " + typeName + "  ");
                                                    shoppingOrderType.setType(typeId);
                                                    TagTitleList.add(shoppingOrderType);
                                                }
                                            } else if (TagTitleList.size() == 3) {
                                                // Size 3 is only met when the dialog is shown again
                                                // after a completed pick; the new item replaces the
                                                // third level instead of adding a fourth.
                                                ShoppingOrderType shoppingOrderType = TagTitleList.get(2);
                                                shoppingOrderType.setType(typeId);
                                                shoppingOrderType.setName("  " + typeName + "  ");
                                            } else {
                                                // Size 2: the pick is appended as the third level.
                                                ShoppingOrderType shoppingOrderType = new ShoppingOrderType();
                                                shoppingOrderType.setName("  " + typeName + "  ");
                                                shoppingOrderType.setType(typeId);
                                                TagTitleList.add(shoppingOrderType);
                                            }
                                            // Three levels complete the selection: the dialog
                                            // closes and the three ids, then the three names, are
                                            // passed in level order, with the names still carrying
                                            // their two-space padding.
                                            if (TagTitleList.size() == 3) {
                                                dialog.dismiss();
                                                if (mContext instanceof ShoppingAddressDetailsActivity) {
                                                    ((ShoppingAddressDetailsActivity)mContext).setProvinceAndCit(TagTitleList.get(0).getType(), TagTitleList.get(1).getType(), TagTitleList.get(2).getType(),
                                                            TagTitleList.get(0).getName(), TagTitleList.get(1).getName(), TagTitleList.get(2).getName());
                                                }
                                                if (mContext instanceof InvoiceAddressDetailsActivity) {
                                                    ((InvoiceAddressDetailsActivity)mContext).setProvinceAndCit(TagTitleList.get(0).getType(), TagTitleList.get(1).getType(), TagTitleList.get(2).getType(),
                                                            TagTitleList.get(0).getName(), TagTitleList.get(1).getName(), TagTitleList.get(2).getName());
                                                }
                                            } else {
                                                // Fewer than three levels: list the picked region's
                                                // children and rebuild the tabs so the new entry
                                                // shows.
                                                initRegion(typeId);
                                                initMagicIndicator();
                                                // The last tab is selected only once there are two
                                                // or more; with a single tab the selection is left
                                                // alone.
                                                if(TagTitleList.size() > 1) {
                                                    mFragmentContainerHelper.handlePageSelected(TagTitleList.size()-1);
                                                }
                                            }
                                        });
                                    } else {
                                        id_rv_region_sad.setAdapter(null);
                                    }
                                } catch (IOException e) {
                                    // Read and parse failures are only printed; the previous list
                                    // stays on screen.
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener.
        switch (v.getId()) {
            case R.id.id_iv_close_sad:  // 关闭
                dialog.dismiss();
                break;
        }
    }

    /**
     * Like every method below, this needs builder() to have run first.
     */
    public ShoppingSelectAddressDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShoppingSelectAddressDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
