/*
 * Shows the database entries of one mechanism, each either paid or free, and sends a tap on an
 * entry to one of two activities. The adapter only builds holders and passes each one the context
 * and the mechanism id from its constructor; the data comes from the RecyclerAdapter base class.
 * Each holder fills its fields in onInitializeView. setData styles the price, the action button
 * and the free badge from the item's price, VIP flag and identity. onItemViewClick repeats the
 * same price and VIP test to choose between the browse page and the details page.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.MechanismDataBaseBrowseActivity;
import com.galvotia.view.find.MechanismDataBaseDetailsActivity;
import com.galvotia.view.find.bean.MechanismDataBase;

public class MechanismDataBaseAdapter extends RecyclerAdapter<MechanismDataBase> {

    private Context mContext;
    /**
     * This id is not displayed; holders only forward it to the details page as the mechanisms_id
     * extra.
     */
    private String mMechanismId;

    public MechanismDataBaseAdapter(Context context, String mechanismId) {
        super(context);
        this.mContext = context;
        this.mMechanismId = mechanismId;
    }

    @Override
    public BaseViewHolder<MechanismDataBase> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MechanismDataBaseHolder(parent, mContext, mMechanismId);
    }

    public static class MechanismDataBaseHolder extends BaseViewHolder<MechanismDataBase> {

        TextView id_tv_title_mdb;
        TextView id_tv_price_mdb;
        TextView id_tv_jurisdiction_mdb;
        TextView id_tv_mechanism_vip_free_mdb;

        Context mContext;
        String mMechanismId;

        public MechanismDataBaseHolder(ViewGroup parent, Context context, String mechanismId) {
            super(parent, R.layout.item_mechanism_data_base);
            mContext = context;
            mMechanismId = mechanismId;
        }

        @Override
        public void setData(MechanismDataBase mechanismDataBase) {
            super.setData(mechanismDataBase);

            String title = mechanismDataBase.getTitle();
            String is_vip = mechanismDataBase.getIs_vip();
            String price = mechanismDataBase.getPrice();
            String identity = mechanismDataBase.getIdentity();

            id_tv_title_mdb.setText(title);

            // If price is empty, only the title is set and the other three views are left as they
            // were. Otherwise price must parse as a float, because Float.parseFloat throws
            // NumberFormatException on any other text.
            if (!TextUtils.isEmpty(price)) {

                // A price such as "9.9" is above zero and takes the paid branch; "0" or "0.00"
                // takes the free branch.
                if (Float.parseFloat(price) > 0) {
                    // Only an is_vip value of exactly "1" gives a grey price and a grey 查看 button;
                    // any other value gives an orange price and a 购买 button. is_vip must not be
                    // null here.
                    if (is_vip.equals("1")) {
                        id_tv_price_mdb.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_jurisdiction_mdb.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_jurisdiction_mdb.setBackgroundResource(R.drawable.see_mdb_shape);
                        id_tv_jurisdiction_mdb.setText("查看");
                    } else {
                        id_tv_price_mdb.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                        id_tv_jurisdiction_mdb.setBackgroundResource(R.drawable.purchase_mdb_shape);
                        id_tv_jurisdiction_mdb.setTextColor(mContext.getResources().getColor(R.color.black));
                        id_tv_jurisdiction_mdb.setText("购买");
                    }
                    // The yuan sign is put in front of the raw string, so a price of "9.9" shows
                    // as ￥9.9.
                    id_tv_price_mdb.setText("￥" + price);

                    // The badge shows the identity text followed by 免费, so an identity of "X"
                    // shows "X免费". The literal text "null" counts as empty and hides the badge.
                    if (!TextUtils.isEmpty(identity) && !identity.equals("null")) {
                        id_tv_mechanism_vip_free_mdb.setVisibility(View.VISIBLE);
                        id_tv_mechanism_vip_free_mdb.setText(identity + "免费");
                    } else {
                        id_tv_mechanism_vip_free_mdb.setVisibility(View.GONE);
                    }

                } else {
                    // For a zero or negative price the row shows 免费 and a 查看 button, which matches
                    // the click handler sending such items to the browse page.
                    id_tv_price_mdb.setText("免费");
                    id_tv_mechanism_vip_free_mdb.setVisibility(View.GONE);

                    id_tv_price_mdb.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                    id_tv_jurisdiction_mdb.setBackgroundResource(R.drawable.see_mdb_shape);
                    id_tv_jurisdiction_mdb.setText("查看");
                }
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_title_mdb = (TextView) findViewById(R.id.id_tv_title_mdb);
            id_tv_price_mdb = (TextView) findViewById(R.id.id_tv_price_mdb);
            id_tv_jurisdiction_mdb = (TextView) findViewById(R.id.id_tv_jurisdiction_mdb);
            id_tv_mechanism_vip_free_mdb = (TextView) findViewById(R.id.id_tv_mechanism_vip_free_mdb);
        }

        @Override
        public void onItemViewClick(MechanismDataBase mechanismDataBase) {
            super.onItemViewClick(mechanismDataBase);

            // This uses the same tests as setData, so the tap goes where the button text suggests:
            // 查看 rows open the browse page and 购买 rows open the details page. As in setData, an
            // empty price makes the tap do nothing.
            String is_vip = mechanismDataBase.getIs_vip();
            String price = mechanismDataBase.getPrice();

            if (!TextUtils.isEmpty(price)) {

                // Paid items open the details page unless the user is a VIP
                if (Float.parseFloat(price) > 0) {

                    if (is_vip.equals("1")) {
                        // The item's link goes under the key url and its title under title, the
                        // same pair the free branch below sends.
                        Intent intent1 = new Intent(mContext, MechanismDataBaseBrowseActivity.class);
                        intent1.putExtra("url", mechanismDataBase.getLink());
                        intent1.putExtra("title", mechanismDataBase.getTitle());
                        // No FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an Activity
                        // context for startActivity to work.
                        mContext.startActivity(intent1);
                    } else {
                        Intent intent = new Intent(mContext, MechanismDataBaseDetailsActivity.class);
                        // The details page receives the item's own id as rep_id and the adapter's
                        // mechanism id as mechanisms_id.
                        intent.putExtra("rep_id", mechanismDataBase.getId());
                        intent.putExtra("mechanisms_id", mMechanismId);
                        mContext.startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(mContext, MechanismDataBaseBrowseActivity.class);
                    intent.putExtra("url", mechanismDataBase.getLink());
                    intent.putExtra("title", mechanismDataBase.getTitle());
                    mContext.startActivity(intent);
                }
            }
        }
    }
}
