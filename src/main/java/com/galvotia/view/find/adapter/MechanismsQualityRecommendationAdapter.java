/*
 * Shows each HomePageList entry as a tile with only a cover image, and on tap sends the user
 * somewhere chosen by the entry's type code. There are 22 type codes, "1" to "20" plus "31" and
 * "32", each with its own branch. Most branches pass product_id to the target screen as its key,
 * while type "5" treats content as a link. Types "9" and "15" always check login, and type "5"
 * checks login for links on the institution's own domain. A code with no branch does nothing on
 * tap.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.AllAppointmentActivity;
import com.galvotia.view.find.AllAppointmentListActivity;
import com.galvotia.view.find.AllTaskActivity;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.BannerDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.CustomSinglePageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismLiveListingsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.MechanismsUnderLineEventsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.UniversalFormActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.List;

/**
 * 首页菜单
 */
public class MechanismsQualityRecommendationAdapter extends RecyclerView.Adapter<MechanismsQualityRecommendationAdapter.MyViewHolder>{

    private Context mContext;
    private List<HomePageList> mDatas;
    private LayoutInflater mInflater;
    private Activity mActivity;

    /**
     * mContext is used for inflating, loading images and starting screens. mActivity is used only
     * by the live-room branch, type "17".
     */
    public MechanismsQualityRecommendationAdapter(Context context, List<HomePageList> datas, Activity mActivity) {
        mDatas = datas;
        mContext = context;
        this.mActivity = mActivity;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_quality_recommendation, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        AppUtils.getAuthMember(mContext, "share_url");
        // The click handler uses these bind-time values. type must be non-null, because every
        // branch calls equals on it. For type "5", content must also be non-null.
        String cover = mDatas.get(position).getCover();
        String type = mDatas.get(position).getType();
        String product_id = mDatas.get(position).getProduct_id();
        String content = mDatas.get(position).getContent();

        if (!TextUtils.isEmpty(cover)) {
            // The cover is decoded at 400x224, with a placeholder and without disk caching.
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(400, 224))
                    .into(holder.id_riv_cover_qr);
        } else {
            // Any pending load for this recycled view is cancelled so it cannot overwrite the
            // placeholder.
            Glide.with(mContext).clear(holder.id_riv_cover_qr);
            holder.id_riv_cover_qr.setImageResource(R.mipmap.placeholder);
        }

        // item点击事件
        holder.itemView.setOnClickListener(v -> {
            //个人主页
            if(type.equals("1")) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("uid", product_id);
                mContext.startActivity(intent);
            }

            //小课堂
            if(type.equals("2")) {
                Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
                intent.putExtra("video_id", product_id);
                mContext.startActivity(intent);
            }

            //活动
            if(type.equals("3")) {
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("activityId", product_id);
                mContext.startActivity(intent);
            }

            //跳转至广告页
            if(type.equals("4")) {
                // Nothing is inserted between the parts, so the stored domain D must end with its
                // own separator. For product_id "12" the page is D + "ads/mechanism?ads_id=12".
                String webUrl = SharedPreferencesUtil.getMechanismDomainName(XlzApplication.getInstance())
                        + "ads/mechanism?ads_id="
                        + product_id;
                Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                intent.putExtra("bannerUrl", webUrl);
                mContext.startActivity(intent);
            }

            //跳转至广告地址
            if(type.equals("5")) {
                // Login is required only when the link contains the institution's domain and no
                // token is stored. Other links open without a token. The return ends the handler
                // before any further branch runs.
                if(content.contains(SharedPreferencesUtil.getMechanismDomainName(XlzApplication.getInstance()))
                        && TextUtils.isEmpty(SharedPreferencesUtil.getToken(XlzApplication.getInstance(), true))) {
                    Intent intent = new Intent(mContext, QuickLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (content.contains("task/index?task_id=")) {
                    // 跳转至任务详情页
                    String substring2 = "&group_id";
                    // This assumes "&group_id" follows the first "="; for
                    // "...task/index?task_id=42&group_id=7" the result is "42". If "&group_id" is
                    // missing, the rest of the link after the first "=" is used.
                    int groupIndex = content.indexOf(substring2);
                    String task_id = content.substring(content.indexOf("=") + 1, groupIndex < 0 ? content.length() : groupIndex);
                    LogUtils.e("TESTER","task_id---------" +task_id);
                    // The task id taken from the link goes to the same call that type "9" uses
                    // with product_id.
                    AppUtils.initTaskInfo(mContext, task_id);
                } else {
                    // Any other link is opened as a web page, passed unchanged.
                    Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                    intent.putExtra("bannerUrl", content);
                    mContext.startActivity(intent);
                }
            }

            //机构SVIP营培计划
            if(type.equals("6")) {
                Intent intent = new Intent(mContext, MechanismSVIPActivity.class);
                mContext.startActivity(intent);
            }

            //会员权益
            if(type.equals("7")) {
                AppUtils.initPageEquity(mContext);
            }

            //热门任务列表页面
            if(type.equals("8")) {
                Intent intent = new Intent(mContext, AllTaskActivity.class);
                mContext.startActivity(intent);
            }

            //打开任务详情
            if(type.equals("9")) {
                // Here product_id is the task id itself, so no link is parsed. An empty stored
                // token sends the user to login instead.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(XlzApplication.getInstance(), true))) {
                    Intent intent = new Intent(mContext, QuickLoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    AppUtils.initTaskInfo(mContext, product_id);
                }
            }

            //打开热门直播线下课列表
            if(type.equals("10")) {
                Intent intent = new Intent(mContext, MechanismsUnderLineEventsActivity.class);
                // The mechanism id comes from stored preferences, not from the entry, and
                // product_id is not used.
                intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                intent.putExtra("activity_type", "0");
                mContext.startActivity(intent);
            }

            //打开订阅列表
            if(type.equals("11")) {
                // Type "11" works only when the hosting context is MainActivity. In any other
                // host, the tap does nothing.
                if(mContext instanceof MainActivity) {
                    ((MainActivity) mContext).showSubscribes();
                }
            }

            //打开预约课列表
            if(type.equals("12")) {
                Intent intent = new Intent(mContext, AllAppointmentActivity.class);
                mContext.startActivity(intent);
            }

            //打开预约课详情
            if(type.equals("13")) {
                Intent intent = new Intent(mContext, AppointmentEventsDetailsActivity.class);
                intent.putExtra("meets_id", product_id);
                mContext.startActivity(intent);
            }

            //打开预约表单
            if(type.equals("14")) {
                Intent intent = new Intent(mContext, UniversalFormActivity.class);
                // Only types "14", "15", "16" and "18" add NEW_TASK. The other branches start the
                // screen with mContext as it is.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("form_id", product_id);
                mContext.startActivity(intent);
            }

            //打开微网页
            if(type.equals("15")) {
                // The user is sent to login when isNotLoggedIn returns true. The page is built only
                // on the other path.
                if(VerificationUtils.isNotLoggedIn(mContext)) {
                    Intent intent = new Intent(mContext, QuickLoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // For product_id "8" the path is "/single/index?single_id=8&group_id=", ending
                // with an empty group_id value. The share suffix is passed to getShareHomePage
                // separately.
                String link = "/single/index?single_id=" + product_id + "&group_id=";
                String webUrl = AppUtils.getShareHomePage(mContext, link, "&share_id=");
                Intent intent = new Intent(mContext, CustomSinglePageActivity.class);
                intent.putExtra("bannerUrl", webUrl);
                // The page title is the stored mechanisms name, not a value from the entry.
                intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(mContext));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            //打开直播挂靠列表
            if(type.equals("16")) {
                Intent intent = new Intent(mContext, MechanismLiveListingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            //打开直播间
            if(type.equals("17")) {
                // This is the only branch that uses mActivity instead of mContext.
                AppUtils.initGoodLive(mActivity, product_id, 2, 1);
            }

            //商品详情
            if(type.equals("18")) {
                Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
                // The "shopping_id" key matches the one MechanismsHotShoppingMallAdapter sends to
                // the same screen.
                intent.putExtra("shopping_id", product_id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

            //打开商品列表
            if(type.equals("19")) {
                Intent intent = new Intent(mContext, ShoppingHomeActivity.class);
                mContext.startActivity(intent);
            }

            //打开栏目礼包
            if(type.equals("20")) {
                Intent intent = new Intent(mContext, ColumnGiftPackageActivity.class);
                mContext.startActivity(intent);
            }

            //打开预约考试列表
            if(type.equals("31")) {
                Intent intent = new Intent(mContext, AllAppointmentListActivity.class);
                mContext.startActivity(intent);
            }

            //打开预约考试详情页
            if(type.equals("32")) {
                // Types "13" and "32" both send product_id as "meets_id", but to different
                // screens.
                Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
                intent.putExtra("meets_id", product_id);
                mContext.startActivity(intent);
            }



        });
    }

    @Override
    public int getItemCount() {
        // The count always equals the current list size.
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        private RoundImageView id_riv_cover_qr;    //封面图片

        public MyViewHolder(View view){
            super(view);
            // The holder keeps only the cover view, because this row shows nothing else.
            id_riv_cover_qr = (RoundImageView) itemView.findViewById(R.id.id_riv_cover_qr);
        }
    }
}
