/*
 * Binds one purchased column row for a PurchaseVipTeacher: onInitializeView looks up the six
 * views, then setData fills the avatar, nickname, a category and lesson-count line and the
 * courseware link, and styles the row as active or taken down. setData and onItemViewClick apply
 * the same taken-down test. Tapping the courseware link opens CourseWareActivity for the teacher's
 * column. Tapping the row opens PersonalHomeActivity for that teacher, or shows an error toast
 * when the column is taken down.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.personal.CourseWareActivity;
import com.galvotia.view.personal.bean.PurchaseVipTeacher;

public class PurchaseVIPHolder extends BaseViewHolder<PurchaseVipTeacher> {
    RoundImageView id_riv_avatar_wts;
    TextView id_tv_nickname_wts;
    TextView id_tv_category_name_and_video_sum_wts;
    TextView id_tv_course_ware;
    ImageView id_iv_expire_status;
    ImageView id_iv_cover_mantle;

    Context mContext;

    public PurchaseVIPHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_iam_a_student_purchase_vip);
        mContext = context;
    }

    @Override
    public void setData(PurchaseVipTeacher data) {
        super.setData(data);

        String avatar = data.getAvatar();
        String nickname = data.getNickname();
        String category_name = data.getCategory_name();
        String video_sum = data.getVideo_sum();
        String material_title = data.getMaterial_title();
        String status = data.getStatus();
        String online_class_expire = data.getOnline_class_expire();

        // The avatar is loaded without disk caching, and the placeholder image shows until it
        // arrives.
        Glide.with(mContext).load(avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.placeholder)).into(id_riv_avatar_wts);
        id_tv_nickname_wts.setText(nickname);
        // With category "Piano" and video_sum "12" the line reads "Piano | 共12节"; with an empty or
        // null category it reads "共12节".
        if (TextUtils.isEmpty(category_name)) {
            id_tv_category_name_and_video_sum_wts.setText("共" + video_sum + "节");
        } else {
            id_tv_category_name_and_video_sum_wts.setText(category_name + " | 共" + video_sum + "节");
        }

        // A row is taken down only when status is "2" and online_class_expire is "1"; otherwise
        // (including an empty flag) it is shown as active, with normal colours and no overlay.
        boolean takenDown = "2".equals(status) && "1".equals(online_class_expire);
        // Both branches set every colour and visibility this block touches, because a reused
        // holder would otherwise keep the grey text, badge or overlay of the row it showed before.
        if (takenDown){
            //专栏已下架
            // Taken-down rows are greyed out, show the expired badge and overlay, and hide the
            // courseware link.
            id_tv_nickname_wts.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            id_tv_category_name_and_video_sum_wts.setTextColor(mContext.getResources().getColor(R.color.grayD8D8D8));
            id_iv_expire_status.setVisibility(View.VISIBLE);
            id_tv_course_ware.setVisibility(View.GONE);
            id_iv_cover_mantle.setVisibility(View.VISIBLE);
        }else{
            id_tv_nickname_wts.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            id_tv_category_name_and_video_sum_wts.setTextColor(mContext.getResources().getColor(R.color.grayAAAAAA));
            id_iv_expire_status.setVisibility(View.GONE);
            id_iv_cover_mantle.setVisibility(View.GONE);
            // An active row shows the courseware link only when there is a material title, which
            // becomes its label.
            if (TextUtils.isEmpty(material_title)) {
                id_tv_course_ware.setVisibility(View.GONE);
            } else {
                id_tv_course_ware.setText(material_title);
                id_tv_course_ware.setVisibility(View.VISIBLE);
            }
        }


        // The listener is set on every bind, replacing the previous one, and captures this bind's
        // data, so the teacher id always matches the row shown; a hidden link takes no taps.
        id_tv_course_ware.setOnClickListener(v -> {
            String teacher_id = data.getTeacher_id();
            Intent intent = new Intent(mContext, CourseWareActivity.class);
            intent.putExtra("type", "column");
            intent.putExtra("id", teacher_id);
            mContext.startActivity(intent);
        });
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        id_riv_avatar_wts = findViewById(R.id.id_riv_avatar_wts);
        id_tv_nickname_wts = findViewById(R.id.id_tv_nickname_wts);
        id_tv_category_name_and_video_sum_wts = findViewById(R.id.id_tv_category_name_and_video_sum_wts);
        id_tv_course_ware = findViewById(R.id.id_tv_course_ware);
        id_iv_expire_status = findViewById(R.id.id_iv_expire_status);
        id_iv_cover_mantle = findViewById(R.id.id_iv_cover_mantle);
    }

    @Override
    public void onItemViewClick(PurchaseVipTeacher data) {
        super.onItemViewClick(data);
        String status = data.getStatus();
        String online_class_expire = data.getOnline_class_expire();
        // A null or empty status or flag skips the taken-down test and goes straight to the
        // profile, which also keeps equals from being called on null.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(online_class_expire)) {
            //专栏已下架
            if (status.equals("2") && online_class_expire.equals("1")) {
                // Example: status "2" with flag "1" gives this toast; status "2" with flag "0"
                // falls through and opens the profile.
                ToastUtil.showCustomToast(mContext, "该专栏已下架", mContext.getResources().getColor(R.color.toast_color_error));
            } else {
                // Opens the teacher's home page keyed by "uid"; the else branch below does the
                // same for rows that lack either field.
                String teacher_id = data.getTeacher_id();
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("uid", teacher_id);
                mContext.startActivity(intent);
            }
        } else {
            String teacher_id = data.getTeacher_id();
            Intent intent = new Intent(mContext, PersonalHomeActivity.class);
            intent.putExtra("uid", teacher_id);
            mContext.startActivity(intent);
        }
    }
}
