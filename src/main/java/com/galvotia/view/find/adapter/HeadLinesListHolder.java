/*
 * Binds one headline entry into a list row that has two alternative layouts, and sends a tap on
 * the row to a detail screen chosen by the entry's type. onInitializeView looks up the views of
 * both layouts, and setData depends on those fields, so the lookups must already have run. setData
 * then shows one layout and hides the other according to the head style, filling in the text and,
 * for the second style, the cover image. onItemViewClick builds a share-page URL from the entry id
 * and starts one of four activities, passing the entry's ids as intent extras through the context
 * given to the constructor.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.HeadLinesDetailsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.HeadLinesList;

public class HeadLinesListHolder extends BaseViewHolder<HeadLinesList> {

    private TextView tv_headines_name_hll;
    private TextView id_tv_time_hll;
    private TextView tv_headines_name_2_hll;
    private TextView id_tv_time_2_hll;
    private RoundImageView id_riv_cover_2_hll;
    private LinearLayout id_ll_head_style_1;
    private FrameLayout id_fl_head_style_2;
    /**
     * Context used both for Glide image loading and for starting the detail activities.
     */
    Context mContext;

    public HeadLinesListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_headlines_list);
        this.mContext = context;
    }

    @Override
    public void setData(HeadLinesList data) {
        super.setData(data);
        AppUtils.getAuthMember(mContext,"share_url");
        String title = data.getTitle();
        String logo = data.getLogo();
        String create_time = data.getCreate_time();

        // Only "0" selects the first layout; every other value, including an unexpected one, falls
        // through to the second. The head style must not be null, because equals is called on it.
        if(data.getHead_style().equals("0")){
            id_ll_head_style_1.setVisibility(View.VISIBLE);
            id_fl_head_style_2.setVisibility(View.GONE);
            // The first style carries text only, so no image is loaded for it.
            tv_headines_name_hll.setText(title);
            id_tv_time_hll.setText(create_time);
        }else{
            id_ll_head_style_1.setVisibility(View.GONE);
            id_fl_head_style_2.setVisibility(View.VISIBLE);
            tv_headines_name_2_hll.setText(title);
            id_tv_time_2_hll.setText(create_time);
            // DiskCacheStrategy.NONE keeps the cover out of Glide's disk cache, so it is fetched
            // again each time it is bound. The placeholder mipmap shows until the image arrives.
            Glide.with(mContext).load(logo)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder)).into(id_riv_cover_2_hll);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        tv_headines_name_hll = (TextView) findViewById(R.id.tv_headines_name_hll);
        id_tv_time_hll = (TextView) findViewById(R.id.id_tv_time_hll);

        tv_headines_name_2_hll = (TextView) findViewById(R.id.tv_headines_name_2_hll);
        id_tv_time_2_hll = (TextView) findViewById(R.id.id_tv_time_2_hll);
        id_riv_cover_2_hll = (RoundImageView) findViewById(R.id.id_riv_cover_2_hll);

        id_ll_head_style_1 = (LinearLayout) findViewById(R.id.id_ll_head_style_1);
        id_fl_head_style_2 = (FrameLayout) findViewById(R.id.id_fl_head_style_2);
    }

    @Override
    public void onItemViewClick(HeadLinesList data) {
        super.onItemViewClick(data);

        String type = data.getType();

        String unifie_id = data.getUnifie_id();
        String title = data.getTitle();
        String logo = data.getLogo();

        String id = data.getId();
        // group_id is left empty. For example, id "42" gives "group/news?news_id=42&group_id=",
        // which is then handed to getShareHomePage together with the "&share=" argument.
        String url = "group/news?news_id=" + id + "&group_id=";
        final String bannerUrl = AppUtils.getShareHomePage(mContext,url,"&share=");

        LogUtils.e("LIJIE","bannerUrl-------" + bannerUrl);

        // The four checks are independent ifs on distinct values, so at most one branch runs. A
        // type outside "0" to "3" starts nothing, and a null type throws. Only this branch uses
        // bannerUrl.
        if(type.equals("0")){
            Intent intent = new Intent(mContext, HeadLinesDetailsActivity.class);
            intent.putExtra("bannerUrl",bannerUrl);
            intent.putExtra("type_title",title);
            intent.putExtra("logo",logo);
            // The headline id travels under the "goods_id" key, and the detail screen reads it
            // under that key.
            intent.putExtra("goods_id",id);
            mContext.startActivity(intent);
        }
        if(type.equals("1")){
            //个人
            Intent intent = new Intent(mContext, PersonalHomeActivity.class);
            // For types 1 to 3 the target is identified by unifie_id, not by the headline's own
            // id.
            intent.putExtra("uid",unifie_id);
            mContext.startActivity(intent);
        }
        if(type.equals("2")){
            //活动
            Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
            // eventsType is always the fixed value "AdministrationHome" when the screen is opened
            // from a headline.
            intent.putExtra("eventsType","AdministrationHome");
            intent.putExtra("activityId",unifie_id);
            mContext.startActivity(intent);
        }
        if(type.equals("3")){
            //视频
            Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
            intent.putExtra("video_id",unifie_id);
            mContext.startActivity(intent);
        }
    }

}
