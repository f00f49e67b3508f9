/*
 * Bottom-sheet dialog where a shopper picks options on one or two levels and a quantity, then
 * either opens order confirmation or hands the chosen SKU to the hosting screen. builder() must
 * run before show() or any setter, because it creates the Dialog and renders the option labels
 * from mData. Each later selection changes the type and all_stock of options in mData and redraws
 * the affected FlowLayout. Type 1 is greyed out, 2 is selectable and 3 is selected, and choosing
 * an option on one level rewrites the other level's availability from that option's details by
 * position. Prices, images and SKU ids are looked up in the mBackupsData snapshot through the
 * level-one option whose title matches the first selection.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CartSpecificationsEvent;
import com.galvotia.view.find.ShoppingCartActivity;
import com.galvotia.view.find.ShoppingConfirmOrderActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.ShoppingCartOrder;
import com.galvotia.view.find.bean.ShoppingMallSpecifications;
import com.galvotia.view.find.bean.Specifications;
import com.galvotia.view.find.bean.SpecificationsDetails;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the selection state shared by every render and click path; it is the click listener for
 * the fixed controls, while each option label gets its own lambda.
 */
public class ShoppingMallSpecificationsDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Created only in builder(); setCancelable, setCanceledOnTouchOutside, show, dismiss and
     * isShowing dereference it, so calling any of them first throws NullPointerException.
     */
    private Dialog dialog;
    /**
     * Quantity text must always parse as an integer, because setHint and the stepper handlers read
     * it with Integer.parseInt.
     */
    private TextView id_tv_preferential_money_sms, id_tv_stock_hint_sms, id_tv_original_line_sms, id_tv_shopping_num_sms, id_tv_max_price_one_sms, id_tv_min_price_one_sms,
            id_tv_preferential_way_sms, id_tv_specifications_hint_sms;
    private RoundImageView id_riv_cover_sms;
    /**
     * Label containers for level one and level two; each render clears them and inflates one label
     * per option again.
     */
    private FlowLayout id_fl_specifications_sms1, id_fl_specifications_sms2;
    /**
     * The two selected-name fields hold the titles of the chosen level-one and level-two options,
     * and the empty string means nothing is chosen; mSpecificationsImg holds the last matched SKU
     * detail image, and the cover preview falls back to mDefaultCover while it is empty.
     */
    private String mSelectedName1 = "", mSelectedName2 = "", mDefaultCover, mDefaultMinPrice, mDefaultMaxPrice, mSpecificationsImg, mVipAlias;
    /**
     * mData is the caller's list, changed in place as selections alter option type and all_stock;
     * mBackupsData is the snapshot taken in builder and is used for original stock, prices and SKU
     * ids.
     */
    private List<ShoppingMallSpecifications> mData, mBackupsData;
    /**
     * mSelectedStock is both the shown stock and the upper bound of the quantity stepper; mSize is
     * the number of option levels, and only 1 and 2 get labels.
     */
    private int mSelectedStock = 0, mSize, mIsMechanismVip;
    /**
     * mIsCart hides the quantity controls, and mIsDirectPurchase sends the confirm button to order
     * confirmation instead of the add-to-cart paths.
     */
    private boolean mIsDirectPurchase, mIsCart = false;
    /**
     * Counters filled while rendering selectable (type 2) labels; builder selects an option
     * automatically when a level's count is 1, using the index kept in the matching pos field.
     */
    private int oneSelectItemNum = 0, oneSelectPos = 0, twoSelectItemNum = 0, twoSelectPos = 0;

    /**
     * Stores references only, so the options in data are the same objects this dialog later
     * changes. builder reads mData.get(0) unconditionally, so an empty list throws
     * IndexOutOfBoundsException there.
     */
    public ShoppingMallSpecificationsDialog(boolean isCart, Context context, List<ShoppingMallSpecifications> data, String defaultCover, String defaultMinPrice,
                                            String defaultMaxPrice, int isMechanismVip, String vipAlias) {
        this.mContext = context;
        this.mIsCart = isCart;
        this.mData = data;
        this.mDefaultCover = defaultCover;
        this.mDefaultMinPrice = defaultMinPrice;
        this.mDefaultMaxPrice = defaultMaxPrice;
        this.mIsMechanismVip = isMechanismVip;
        this.mVipAlias = vipAlias;
    }

    /**
     * Read only when the confirm button is pressed, so it can be set before or after builder.
     */
    public void setIsDirectPurchase(boolean isDirectPurchase) {
        this.mIsDirectPurchase = isDirectPurchase;
    }

    /**
     * Inflates the layout, renders the levels, applies the default price and cover, selects lone
     * choices automatically, and sizes the window. It returns this so that setCancelable,
     * setCanceledOnTouchOutside and show can be chained.
     */
    public ShoppingMallSpecificationsDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_mall_specifications_dialog, null);

        ImageView id_iv_close_sms = (ImageView) view.findViewById(R.id.id_iv_close_sms);
        id_fl_specifications_sms1 = view.findViewById(R.id.id_fl_specifications_sms1);
        id_fl_specifications_sms2 = view.findViewById(R.id.id_fl_specifications_sms2);
        id_tv_specifications_hint_sms = view.findViewById(R.id.id_tv_specifications_hint_sms);
        id_tv_stock_hint_sms = view.findViewById(R.id.id_tv_stock_hint_sms);

        TextView id_tv_specifications_title_sms1 = view.findViewById(R.id.id_tv_specifications_title_sms1);
        TextView id_tv_specifications_title_sms2 = view.findViewById(R.id.id_tv_specifications_title_sms2);

        id_riv_cover_sms = view.findViewById(R.id.id_riv_cover_sms);
        id_tv_min_price_one_sms = view.findViewById(R.id.id_tv_min_price_one_sms);
        id_tv_original_line_sms = view.findViewById(R.id.id_tv_original_line_sms);
        id_tv_max_price_one_sms = view.findViewById(R.id.id_tv_max_price_one_sms);

        id_tv_preferential_way_sms = view.findViewById(R.id.id_tv_preferential_way_sms);
        id_tv_preferential_money_sms = view.findViewById(R.id.id_tv_preferential_money_sms);

        TextView id_tv_shopping_plus_sms = (TextView) view.findViewById(R.id.id_tv_shopping_plus_sms);
        id_tv_shopping_num_sms = (TextView) view.findViewById(R.id.id_tv_shopping_num_sms);
        TextView id_tv_shopping_jia_sms = (TextView) view.findViewById(R.id.id_tv_shopping_jia_sms);

        TextView id_tv_add_cart_sms = (TextView) view.findViewById(R.id.id_tv_add_cart_sms);

        View id_view_line_sms = view.findViewById(R.id.id_view_line_sms);
        View id_view_num_line_sms = view.findViewById(R.id.id_view_num_line_sms);
        FrameLayout id_fl_num_bg_sms = (FrameLayout) view.findViewById(R.id.id_fl_num_bg_sms);

        // In cart mode the quantity box is made INVISIBLE rather than GONE, so it keeps its space
        // in the layout while its divider is removed.
        if (mIsCart) {
            id_fl_num_bg_sms.setVisibility(View.INVISIBLE);
            id_view_num_line_sms.setVisibility(View.GONE);
        } else {
            id_fl_num_bg_sms.setVisibility(View.VISIBLE);
            id_view_num_line_sms.setVisibility(View.VISIBLE);
        }

        mSize = mData.size();

        // The snapshot is taken before any selection runs, so later lookups see stock and types as
        // first delivered, not as narrowed by choices.
        mBackupsData = AppUtils.deepCopy(mData);

        // Initial stock is the sum of all_stock over level-one options: options holding 3, 5 and 0
        // show 8. setHint computes the same sum again whenever both selections are cleared.
        for (int j = 0; j < mBackupsData.get(0).getSpecificationsData().size(); j++) {
            mSelectedStock = mSelectedStock + mBackupsData.get(0).getSpecificationsData().get(j).getAll_stock();
        }
        id_tv_stock_hint_sms.setText("库存" + mSelectedStock);

        // With two levels, level one is drawn first; a level-two option that arrives already
        // selected then narrows level one again through initSpecifications2.
        if (mSize == 1) {
            initSpecifications1(mData.get(0).getSpecificationsData());
            id_tv_specifications_title_sms1.setText(mData.get(0).getName());
            id_view_line_sms.setVisibility(View.GONE);
        }
        if (mSize == 2) {
            id_view_line_sms.setVisibility(View.VISIBLE);
            initSpecifications1(mData.get(0).getSpecificationsData());
            initSpecifications2(mData.get(1).getSpecificationsData());
            id_tv_specifications_title_sms1.setText(mData.get(0).getName());
            id_tv_specifications_title_sms2.setText(mData.get(1).getName());
        }

        // TextUtils.isEmpty also treats null as empty, so both defaults become non-null here and
        // the equals comparisons below and in setHint cannot throw.
        if (TextUtils.isEmpty(mDefaultMinPrice)) {
            mDefaultMinPrice = "00.00";
        }

        if (TextUtils.isEmpty(mDefaultMaxPrice)) {
            mDefaultMaxPrice = "00.00";
        }

        // Cover is loaded without disk caching and shows the placeholder until the image arrives.
        Glide.with(mContext)
                .load(mDefaultCover)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(id_riv_cover_sms);

        // Equal bounds show a single price; different bounds show both ends with the separator
        // line between them as a range.
        if (mDefaultMinPrice.equals(mDefaultMaxPrice)) {
            id_tv_min_price_one_sms.setText(mDefaultMinPrice);
            id_tv_max_price_one_sms.setVisibility(View.GONE);
            id_tv_original_line_sms.setVisibility(View.GONE);
        } else {
            id_tv_min_price_one_sms.setText(mDefaultMinPrice);
            id_tv_max_price_one_sms.setText(mDefaultMaxPrice);
            id_tv_max_price_one_sms.setVisibility(View.VISIBLE);
            id_tv_original_line_sms.setVisibility(View.VISIBLE);
        }

        LogUtils.e("LIJIE", "oneSelectItemNum---" + oneSelectItemNum);
        // On a first render the counter equals the number of type-2 options. For types [1, 2, 1]
        // it is 1 with pos 1, so that option is selected automatically. For [2, 2] it is 2 and
        // nothing is preselected.
        if (oneSelectItemNum == 1) {
            selectOneItem(mData.get(0).getSpecificationsData(), oneSelectPos);
        }

        LogUtils.e("LIJIE", "twoSelectItemNum---" + twoSelectItemNum);
        // Same rule for level two; the selection there also narrows level one through the type-3
        // branch of initSpecifications2.
        if (twoSelectItemNum == 1) {
            selectTwoItem(mData.get(1).getSpecificationsData(), twoSelectPos);
        }

        id_iv_close_sms.setOnClickListener(this);
        id_tv_shopping_plus_sms.setOnClickListener(this);
        id_tv_shopping_num_sms.setOnClickListener(this);
        id_tv_shopping_jia_sms.setOnClickListener(this);
        id_tv_add_cart_sms.setOnClickListener(this);
        id_riv_cover_sms.setOnClickListener(this);

        // Not cancelable by default; callers can change this with setCancelable after builder
        // returns.
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Width comes from Display.getSize and gravity is set to the bottom edge, which gives a
        // full-width sheet. If getWindow returns null, the default size and position are kept.
        Window mWindow = dialog.getWindow();
        if (mWindow != null) {
            WindowManager mWindowManager = mWindow.getWindowManager();
            Display mDisplay = mWindowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            Point point = new Point();
            mDisplay.getSize(point);
            lp.width = point.x;
            lp.gravity = Gravity.BOTTOM;
            mWindow.setAttributes(lp);
        }

        return this;
    }

    /**
     * Recomputes the prompt, stock and price after any selection change. With nothing chosen it
     * restores the defaults. With one level chosen it takes that option's original all_stock from
     * the snapshot. With both chosen, mSelectedStock keeps the value the caller has just set from
     * the live option, which is the stock of that combination.
     */
    private void setHint() {
        if (TextUtils.isEmpty(mSelectedName1) && TextUtils.isEmpty(mSelectedName2)) {
            id_tv_specifications_hint_sms.setText("请选择");
            mSelectedStock = 0;
            // The sum is read from the snapshot, so stock values narrowed by earlier choices do
            // not lower it.
            for (int j = 0; j < mBackupsData.get(0).getSpecificationsData().size(); j++) {
                mSelectedStock = mSelectedStock + mBackupsData.get(0).getSpecificationsData().get(j).getAll_stock();
            }
            // Clearing the image makes the cover preview fall back to mDefaultCover.
            mSpecificationsImg = "";

            id_tv_preferential_way_sms.setVisibility(View.GONE);
            id_tv_preferential_money_sms.setVisibility(View.GONE);

            if (mDefaultMinPrice.equals(mDefaultMaxPrice)) {
                id_tv_min_price_one_sms.setText(mDefaultMinPrice);
                id_tv_max_price_one_sms.setVisibility(View.GONE);
                id_tv_original_line_sms.setVisibility(View.GONE);
            } else {
                id_tv_min_price_one_sms.setText(mDefaultMinPrice);
                id_tv_max_price_one_sms.setText(mDefaultMaxPrice);
                id_tv_max_price_one_sms.setVisibility(View.VISIBLE);
                id_tv_original_line_sms.setVisibility(View.VISIBLE);
            }

            Glide.with(mContext)
                    .load(mDefaultCover)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                    .into(id_riv_cover_sms);
        } else {
            id_tv_specifications_hint_sms.setText("已选：" + mSelectedName1 + " " + mSelectedName2);

            // Only level two is chosen: the stock is that option's original all_stock from the
            // snapshot, not the narrowed live value.
            if (TextUtils.isEmpty(mSelectedName1)) {
                for (int k = 0; k < mBackupsData.get(1).getSpecificationsData().size(); k++) {
                    if (mBackupsData.get(1).getSpecificationsData().get(k).getTitle().equals(mSelectedName2)) {
                        mSelectedStock = mBackupsData.get(1).getSpecificationsData().get(k).getAll_stock();
                    }
                }
            }
            // Only level one is chosen, which is always the case with one level because the
            // level-two name then stays empty.
            if (TextUtils.isEmpty(mSelectedName2)) {
                for (int k = 0; k < mBackupsData.get(0).getSpecificationsData().size(); k++) {
                    if (mBackupsData.get(0).getSpecificationsData().get(k).getTitle().equals(mSelectedName1)) {
                        mSelectedStock = mBackupsData.get(0).getSpecificationsData().get(k).getAll_stock();
                    }
                }
            }
        }
        // getPriceMore returns early until every level is chosen, so partial selections leave the
        // price views as they were.
        getPriceMore();

        id_tv_stock_hint_sms.setText("库存" + mSelectedStock);
        // Clamps the quantity to the new stock: quantity 5 with stock 3 becomes 3, and stock 0
        // sets it to 0.
        if (Integer.parseInt(id_tv_shopping_num_sms.getText().toString()) > mSelectedStock) {
            id_tv_shopping_num_sms.setText("" + mSelectedStock);
        }
    }

    /**
     * Rebuilds the level-one labels from the given list, and drawing has side effects. A selected
     * option (type 3) becomes the level-one choice and triggers setHint. A chosen title that is
     * now unavailable is dropped.
     */
    private void initSpecifications1(List<Specifications> specificationsList) {
        id_fl_specifications_sms1.removeAllViews();
        for (int i = 0; i < specificationsList.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.shopping_specifcations_tv, id_fl_specifications_sms1, false);
            tv.setText(specificationsList.get(i).getTitle());
            // Type is captured at render time; the click handler uses it to ignore unavailable
            // labels and re-reads the live type to choose between deselect and select.
            int oneSpecificationsType = specificationsList.get(i).getType();
            switch (oneSpecificationsType) {
                case 1://不可选
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.gray999999));
                    tv.setBackgroundResource(R.drawable.specifications_label_bg_shape2);
                    //已被一级选中
                    if (specificationsList.get(i).getTitle().equals(mSelectedName1)) {//取消一级选中
                        // The chosen option became unavailable, for example after a level-two
                        // choice narrowed level one, so the level-one choice is dropped and the
                        // prompt is rebuilt from the level-two title alone.
                        mSelectedName1 = "";
                        if (TextUtils.isEmpty(mSelectedName2)) {
                            id_tv_specifications_hint_sms.setText("请选择");
                        } else {
                            id_tv_specifications_hint_sms.setText("已选：" + mSelectedName2);
                        }
                    }
                    break;
                case 2://可选
                    // On a redraw, reaching the index counted last restarts the count, so a list
                    // with one selectable option still counts 1 instead of growing each time.
                    if (oneSelectPos == i) {
                        oneSelectItemNum = 0;
                        oneSelectPos = 0;
                    }
                    oneSelectItemNum++;
                    oneSelectPos = i;
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.black));
                    tv.setBackgroundResource(R.drawable.specifications_label_bg_shape1);
                    break;
                case 3://已选
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.redF75858));
                    tv.setBackgroundResource(R.drawable.specifications_label_bg_shape3);
                    // Records the choice and its live stock before setHint, which keeps that stock
                    // when both levels are chosen.
                    mSelectedName1 = specificationsList.get(i).getTitle();
                    mSelectedStock = specificationsList.get(i).getAll_stock();
                    setHint();
                    break;
            }

            int finalI = i;
            // Clicking the selected label deselects it. All level-one options drop to type 2 and
            // are redrawn, then the name is cleared before setHint restores the defaults, and with
            // two levels the second level is restored from the snapshot. Clicking any other
            // available label selects it.
            tv.setOnClickListener(v -> {
                if (oneSpecificationsType != 1) {
                    if (specificationsList.get(finalI).getType() == 3) {
                        initSetType(specificationsList);
                        //取消一级选中
                        initSpecifications1(specificationsList);
                        mSelectedName1 = "";
                        setHint();

                        if (mSize == 2) {//恢复二级数据
                            initBackupsData(1);
                            List<Specifications> tData = mData.get(1).getSpecificationsData();
                            initSpecifications2(tData);
                        }

                    } else {
                        //选中一级
                        selectOneItem(specificationsList, finalI);
                    }
                }
            });
            id_fl_specifications_sms1.addView(tv);
        }
    }

    /**
     * Makes finalI the only type-3 option on level one and redraws it, which records the level-one
     * name and calls setHint. With two levels it pairs detail k of the chosen option with
     * level-two option k. Zero stock greys that option out. Otherwise an unavailable option
     * becomes selectable and a selected one stays selected. In both cases the option's all_stock
     * takes the detail's stock.
     */
    private void selectOneItem(List<Specifications> specificationsList, int finalI) {
        initSetType(specificationsList);
        specificationsList.get(finalI).setType(3);
        initSpecifications1(specificationsList);

        if (mSize == 2) {
            List<Specifications> tData = mData.get(1).getSpecificationsData();
            // Example: detail stocks [0, 4] make level-two option 0 type 1 with stock 0 and option
            // 1 type 2 (or 3 if already chosen) with stock 4. If option 0 was the chosen one, the
            // redraw below clears the level-two name.
            for (int k = 0; k < specificationsList.get(finalI).getDetails().size(); k++) {
                int tStock = specificationsList.get(finalI).getDetails().get(k).getStock();   //二级最新库存
                if (tStock == 0) {
                    tData.get(k).setType(1);
                } else {
                    switch (tData.get(k).getType()) {
                        case 1:
                        case 2:
                            tData.get(k).setType(2);
                            break;
                        case 3:
                            tData.get(k).setType(3);
                            break;
                    }
                }
                tData.get(k).setAll_stock(tStock);
            }
            // Redrawing a level two that still has a selected option runs the type-3 branch of
            // initSpecifications2, which sets the combined stock and narrows level one in turn.
            initSpecifications2(tData);
        }
    }

    /**
     * Level-two counterpart of initSpecifications1, with the same colours and counting. In
     * addition, a selected level-two option narrows level one from its own details by position and
     * redraws level one.
     */
    private void initSpecifications2(List<Specifications> specificationsList) {
        id_fl_specifications_sms2.removeAllViews();
        for (int i = 0; i < specificationsList.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.shopping_specifcations_tv, id_fl_specifications_sms2, false);
            tv.setText(specificationsList.get(i).getTitle());
            int towSpecificationsType = specificationsList.get(i).getType();
            switch (towSpecificationsType) {
                case 1://不可选
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.gray999999));
                    tv.setBackgroundResource(R.drawable.specifications_label_bg_shape2);
                    //已被二级选中
                    if (specificationsList.get(i).getTitle().equals(mSelectedName2)) {
                        //取消二级选中
                        mSelectedName2 = "";
                        // With the level-two choice dropped, the prompt falls back to the
                        // level-one title alone, or to the select prompt when that is empty too.
                        if (TextUtils.isEmpty(mSelectedName1)) {
                            id_tv_specifications_hint_sms.setText("请选择");
                        } else {
                            id_tv_specifications_hint_sms.setText("已选：" + mSelectedName1);
                        }
                    }
                    break;
                case 2://可选
                    // Same restart rule as level one, kept in the separate level-two counters.
                    if (twoSelectPos == i) {
                        twoSelectItemNum = 0;
                        twoSelectPos = 0;
                    }
                    twoSelectItemNum++;
                    twoSelectPos = i;
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.black));
                    tv.setBackgroundResource(R.drawable.specifications_label_bg_shape1);
                    break;
                case 3://已选
                    tv.setTextColor(mContext.getResources().getColorStateList(R.color.redF75858));
                    tv.setBackgroundResource(R.drawable.specifications_label_bg_shape3);
                    // setHint runs here before narrowing, then again when the redraw of level one
                    // reaches a still-selected option, whose all_stock by then holds the stock of
                    // the chosen pair.
                    mSelectedName2 = specificationsList.get(i).getTitle();
                    mSelectedStock = specificationsList.get(i).getAll_stock();
                    setHint();

                    // Detail k of this option gives the stock for level-one option k. Stock values
                    // [2, 0] make option 0 selectable (or keep it selected) with stock 2, and
                    // option 1 unavailable with stock 0.
                    List<Specifications> tData = mData.get(0).getSpecificationsData();
                    for (int k = 0; k < specificationsList.get(i).getDetails().size(); k++) {
                        int tStock = specificationsList.get(i).getDetails().get(k).getStock();   //一级最新库存
                        if (tStock == 0) {
                            tData.get(k).setType(1);
                        } else {
                            switch (tData.get(k).getType()) {
                                case 1:
                                case 2:
                                    tData.get(k).setType(2);
                                    break;
                                case 3:
                                    tData.get(k).setType(3);
                                    break;
                            }
                        }
                        tData.get(k).setAll_stock(tStock);
                    }
                    initSpecifications1(tData);
                    break;
            }

            int finalI = i;
            // Deselecting a level-two option redraws level two, clears its name and runs setHint,
            // then restores level one from the snapshot and redraws it. Selecting another
            // available option goes through selectTwoItem.
            tv.setOnClickListener(v -> {
                if (towSpecificationsType != 1) {
                    if (specificationsList.get(finalI).getType() == 3) {
                        initSetType(specificationsList);
                        //取消二级选中
                        initSpecifications2(specificationsList);
                        mSelectedName2 = "";
                        setHint();
                        //一级按备份数据恢复
                        initBackupsData(0);
                        List<Specifications> tData = mData.get(0).getSpecificationsData();
                        initSpecifications1(tData);
                    } else {
                        //选中二级
                        selectTwoItem(specificationsList, finalI);
                    }
                }
            });
            id_fl_specifications_sms2.addView(tv);
        }
    }

    /**
     * The redraw does the rest: initSpecifications2 records the name and stock, calls setHint and
     * narrows level one.
     */
    private void selectTwoItem(List<Specifications> specificationsList, int finalI) {
        initSetType(specificationsList);
        specificationsList.get(finalI).setType(3);
        initSpecifications2(specificationsList);
    }

    //按备份数据恢复库存和可选状态
    private void initBackupsData(int pos) {
        for (int k = 0; k < mData.get(pos).getSpecificationsData().size(); k++) {
            int oldType = mData.get(pos).getSpecificationsData().get(k).getType();
            int oldStock = mBackupsData.get(pos).getSpecificationsData().get(k).getAll_stock();
            switch (oldType) {
                case 1:
                    if (oldStock > 0) {
                        mData.get(pos).getSpecificationsData().get(k).setAll_stock(oldStock);
                        mData.get(pos).getSpecificationsData().get(k).setType(2);
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (oldStock == 0) {
                        mData.get(pos).getSpecificationsData().get(k).setAll_stock(oldStock);
                        mData.get(pos).getSpecificationsData().get(k).setType(1);
                    }
                    break;
            }
        }
    }

    /**
     * Demotes every selected option in the list to selectable, so the setType(3) that follows in
     * the select helpers leaves exactly one selected option per level.
     */
    private void initSetType(List<Specifications> specificationsList) {
        for (int j = 0; j < specificationsList.size(); j++) {
            if (specificationsList.get(j).getType() == 3) {
                specificationsList.get(j).setType(2);
            }
        }
    }

    /**
     * Handles the fixed controls only; option labels have their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_close_sms:
                dialog.dismiss();
                break;
            case R.id.id_riv_cover_sms:
                // Preview shows the chosen titles joined by a space, and the SKU image or the
                // default cover when no detail image was matched.
                String name = mSelectedName1 + " " + mSelectedName2;
                String img = TextUtils.isEmpty(mSpecificationsImg) ? mDefaultCover : mSpecificationsImg;
                new ShoppingSpecificationsImgDialog(mContext, img, name).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case R.id.id_tv_shopping_plus_sms:
                // Decrement stops at 1, so this button never takes the quantity below one; setHint
                // can still set it to 0 when stock is 0.
                int nump = Integer.parseInt(id_tv_shopping_num_sms.getText().toString());
                if (nump > 1) {
                    id_tv_shopping_num_sms.setText("" + (nump - 1));
                }
                break;
            case R.id.id_tv_shopping_jia_sms:
                int numj = Integer.parseInt(id_tv_shopping_num_sms.getText().toString());
                // Increment is capped by mSelectedStock, the stock of the current choice, or the
                // level-one total when nothing is chosen.
                if (numj < mSelectedStock) {
                    id_tv_shopping_num_sms.setText("" + (numj + 1));
                }
                break;
            case R.id.id_tv_add_cart_sms://加入购物车
                String num = id_tv_shopping_num_sms.getText().toString();

                // The prompt text serves as the first gate: empty, or still showing the select
                // prompt, means no option has been chosen.
                if (TextUtils.isEmpty(id_tv_specifications_hint_sms.getText().toString())) {
                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                } else if (id_tv_specifications_hint_sms.getText().toString().equals("请选择")) {
                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                } else {
                    // Sends a one-item order list as JSON to the confirmation screen, with coupon
                    // id "0" and the stepper's quantity string.
                    if (mIsDirectPurchase) {//直接购买

                        List<ShoppingCartOrder> carts = new ArrayList<>();
                        ShoppingCartOrder cart = new ShoppingCartOrder();
                        cart.setSku_id(getSkuId());
                        cart.setCoupon_id("0");
                        cart.setNum(num);
                        carts.add(cart);

                        String shopping_json = new Gson().toJson(carts);

                        Intent confirm_order = new Intent(mContext, ShoppingConfirmOrderActivity.class);
                        confirm_order.putExtra("shopping_json", shopping_json);
                        mContext.startActivity(confirm_order);

                        dialog.dismiss();
                    } else {
                        // Adding to cart needs every level chosen: level one alone for one level,
                        // both otherwise. The details screen receives the SKU and quantity by a
                        // direct call. Each host check is a separate if, and a host that matches
                        // none of them leaves the dialog open with no action.
                        if (mContext instanceof ShoppingMallDetailsActivity) {
                            ShoppingMallDetailsActivity activity = (ShoppingMallDetailsActivity) mContext;
                            if (mData.size() == 1) {
                                if (TextUtils.isEmpty(mSelectedName1)) {
                                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                                } else {
                                    activity.initAllShopping(getSkuId(), num);
                                    dialog.dismiss();
                                }
                            } else {
                                if (TextUtils.isEmpty(mSelectedName1) || TextUtils.isEmpty(mSelectedName2)) {
                                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                                } else {

                                    activity.initAllShopping(getSkuId(), num);
                                    dialog.dismiss();
                                }
                            }
                        }
                        // Cart and home screens receive the same SKU and quantity as a
                        // CartSpecificationsEvent posted on the default EventBus instead of a
                        // method call.
                        if (mContext instanceof ShoppingCartActivity) {
                            if (mData.size() == 1) {
                                if (TextUtils.isEmpty(mSelectedName1)) {
                                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                                } else {
                                    String SkuId = getSkuId();
                                    EventBus.getDefault().post(new CartSpecificationsEvent(SkuId, num));
                                    dialog.dismiss();
                                }
                            } else {
                                if (TextUtils.isEmpty(mSelectedName1) || TextUtils.isEmpty(mSelectedName2)) {
                                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                                } else {

                                    String SkuId = getSkuId();
                                    EventBus.getDefault().post(new CartSpecificationsEvent(SkuId, num));
                                    dialog.dismiss();
                                }
                            }
                        }
                        if (mContext instanceof ShoppingHomeActivity) {
                            if (mData.size() == 1) {
                                if (TextUtils.isEmpty(mSelectedName1)) {
                                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                                } else {
                                    String SkuId = getSkuId();
                                    EventBus.getDefault().post(new CartSpecificationsEvent(SkuId, num));
                                    dialog.dismiss();
                                }
                            } else {
                                if (TextUtils.isEmpty(mSelectedName1) || TextUtils.isEmpty(mSelectedName2)) {
                                    ToastUtil.showCustomToast(mContext, "请选择规格", mContext.getResources().getColor(R.color.toast_color_error));
                                } else {
                                    String SkuId = getSkuId();
                                    EventBus.getDefault().post(new CartSpecificationsEvent(SkuId, num));
                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Looks in the snapshot for the level-one option titled with the first choice, then for its
     * detail whose second_level_name matches the first choice (one level) or the second choice
     * (two levels). For choices Red and XL it returns the id of Red's detail named XL. Without a
     * match it returns the empty string.
     */
    private String getSkuId() {
        if (mBackupsData.size() == 1) {
            for (int k = 0; k < mBackupsData.get(0).getSpecificationsData().size(); k++) {
                if (mSelectedName1.equals(mBackupsData.get(0).getSpecificationsData().get(k).getTitle())) {
                    for (int l = 0; l < mBackupsData.get(0).getSpecificationsData().get(k).getDetails().size(); l++) {
                        if (mSelectedName1.equals(mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getSecond_level_name())) {
                            return mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getId();
                        }
                    }
                }
            }
        } else {
            for (int k = 0; k < mBackupsData.get(0).getSpecificationsData().size(); k++) {
                if (mSelectedName1.equals(mBackupsData.get(0).getSpecificationsData().get(k).getTitle())) {
                    for (int l = 0; l < mBackupsData.get(0).getSpecificationsData().get(k).getDetails().size(); l++) {
                        if (mSelectedName2.equals(mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getSecond_level_name())) {
                            return mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getId();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Uses the same snapshot lookup as getSkuId and passes the matched detail's prices to
     * setPriceViewData. A detail image replaces mSpecificationsImg only when it is non-empty, so
     * otherwise the previous image stays.
     */
    private void getPriceMore() {
        if (TextUtils.isEmpty(mSelectedName1)) return;
        if (mBackupsData.size() == 1) {
            for (int k = 0; k < mBackupsData.get(0).getSpecificationsData().size(); k++) {
                if (mSelectedName1.equals(mBackupsData.get(0).getSpecificationsData().get(k).getTitle())) {
                    for (int l = 0; l < mBackupsData.get(0).getSpecificationsData().get(k).getDetails().size(); l++) {
                        if (mSelectedName1.equals(mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getSecond_level_name())) {
                            String price = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getPrice();                   //二级最新市场价
                            String vip_price = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getVip_price();           //二级最新会员价
                            String activity_price = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getActivity_price(); //二级最新活动价
                            int is_activity = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getIs_activity();         //是否活动
                            int is_vip = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getIs_vip();                         //是否会员价
                            if (!TextUtils.isEmpty(mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getImg())) {
                                mSpecificationsImg = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getImg();
                            }
                            setPriceViewData(price, vip_price, activity_price, is_activity, is_vip);
                        }
                    }
                }
            }
        } else {
            // With two levels a price exists only for a full pair, so nothing changes until both
            // names are set.
            if (TextUtils.isEmpty(mSelectedName2)) return;
            for (int k = 0; k < mBackupsData.get(0).getSpecificationsData().size(); k++) {
                if (mSelectedName1.equals(mBackupsData.get(0).getSpecificationsData().get(k).getTitle())) {
                    for (int l = 0; l < mBackupsData.get(0).getSpecificationsData().get(k).getDetails().size(); l++) {
                        if (mSelectedName2.equals(mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getSecond_level_name())) {
                            String price = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getPrice();                   //二级最新市场价
                            String vip_price = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getVip_price();           //二级最新会员价
                            String activity_price = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getActivity_price(); //二级最新活动价
                            int is_activity = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getIs_activity();         //是否活动
                            int is_vip = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getIs_vip();                         //是否会员价
                            if (!TextUtils.isEmpty(mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getImg())) {
                                mSpecificationsImg = mBackupsData.get(0).getSpecificationsData().get(k).getDetails().get(l).getImg();
                            }
                            setPriceViewData(price, vip_price, activity_price, is_activity, is_vip);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the market price alone and chooses at most one discount badge. A member badge needs
     * vip below market, is_vip 1 and a nonzero mIsMechanismVip. A promotion badge needs a nonzero
     * is_activity, vip not below activity, and activity below market. All three price strings must
     * parse as floats, or Float.parseFloat throws.
     */
    private void setPriceViewData(String price, String vip_price, String activity_price, int is_activity, int is_vip) {
        LogUtils.e("LIJIE", "setPriceViewData");
        if (!TextUtils.isEmpty(mSpecificationsImg)) {
            Glide.with(mContext)
                    .load(mSpecificationsImg)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                    .into(id_riv_cover_sms);
        }
        id_tv_min_price_one_sms.setText(price);
        // A matched SKU has one price, so the range end and its separator are hidden.
        id_tv_original_line_sms.setVisibility(View.GONE);
        id_tv_max_price_one_sms.setVisibility(View.GONE);

        // Example: market 100, vip 80, activity 90, is_vip 1 and a member flag of 1 show the alias
        // with ￥80. Market 100, vip 95, activity 90 and is_activity 1 show the promotion label
        // with ￥90.
        boolean isSellingPrice = Float.parseFloat(vip_price) < Float.parseFloat(price);
        if (Float.parseFloat(vip_price) < Float.parseFloat(activity_price)) {
            if (isSellingPrice) {
                if (is_vip == 1) {
                    if (mIsMechanismVip == 0) {
                        id_tv_preferential_way_sms.setVisibility(View.GONE);
                        id_tv_preferential_money_sms.setVisibility(View.GONE);
                    } else {
                        id_tv_preferential_way_sms.setVisibility(View.VISIBLE);
                        id_tv_preferential_money_sms.setVisibility(View.VISIBLE);
                        id_tv_preferential_way_sms.setText(mVipAlias);
                        id_tv_preferential_money_sms.setText("￥" + vip_price);
                    }
                } else {
                    id_tv_preferential_way_sms.setVisibility(View.GONE);
                    id_tv_preferential_money_sms.setVisibility(View.GONE);
                }
            } else {
                id_tv_preferential_way_sms.setVisibility(View.GONE);
                id_tv_preferential_money_sms.setVisibility(View.GONE);
            }
        } else {
            // Vip is not below activity here; when the SKU is outside an activity, the member rule
            // above applies unchanged.
            if (is_activity == 0) {
                if (isSellingPrice) {
                    if (is_vip == 1) {
                        if (mIsMechanismVip == 0) {
                            id_tv_preferential_way_sms.setVisibility(View.GONE);
                            id_tv_preferential_money_sms.setVisibility(View.GONE);
                        } else {
                            id_tv_preferential_way_sms.setVisibility(View.VISIBLE);
                            id_tv_preferential_money_sms.setVisibility(View.VISIBLE);
                            id_tv_preferential_way_sms.setText(mVipAlias);
                            id_tv_preferential_money_sms.setText("￥" + vip_price);
                        }
                    } else {
                        id_tv_preferential_way_sms.setVisibility(View.GONE);
                        id_tv_preferential_money_sms.setVisibility(View.GONE);
                    }
                } else {
                    id_tv_preferential_way_sms.setVisibility(View.GONE);
                    id_tv_preferential_money_sms.setVisibility(View.GONE);
                }
            } else {
                // The promotion badge appears only when the activity price actually undercuts the
                // market price.
                if (Float.parseFloat(activity_price) < Float.parseFloat(price)) {
                    id_tv_preferential_way_sms.setVisibility(View.VISIBLE);
                    id_tv_preferential_money_sms.setVisibility(View.VISIBLE);
                    id_tv_preferential_way_sms.setText("促销");
                    id_tv_preferential_money_sms.setText("￥" + activity_price);
                } else {
                    id_tv_preferential_way_sms.setVisibility(View.GONE);
                    id_tv_preferential_money_sms.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Must follow builder(); it overrides the non-cancelable default set there.
     */
    public ShoppingMallSpecificationsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Must follow builder(), since the dialog is created there.
     */
    public ShoppingMallSpecificationsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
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
