/*
 * Shows a teacher's dynamics as recycler rows of avatar, name, text and time plus one media
 * preview chosen by the dynamic's type. The holder finds its views in onInitializeView and setData
 * fills them, so setData relies on those views already being found. Tapping a row opens
 * DynamicAllCommentActivity with the dynamic and the current user id. stringReplace strips double
 * quotes from the JSON-like list of image URLs so the first URL can be cut out and shown as the
 * cover.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.DynamicAllCommentActivity;
import com.galvotia.view.find.bean.Dynamic;

import java.util.ArrayList;
import java.util.List;

public class TeacherDynamicCommentAdapter extends RecyclerAdapter<Dynamic> {


    private Context mContext;

    public TeacherDynamicCommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<Dynamic> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new TeacherDynamicCommentHolder(parent, mContext);
    }

    public class TeacherDynamicCommentHolder extends BaseViewHolder<Dynamic> {

        /**
         * Shadows the adapter's mContext with the same context handed in at creation.
         */
        Context mContext;
        RoundImageView id_riv_avatar_tdc;
        TextView id_tv_nickname_tdc;
        TextView id_tv_comment_tdc;
        TextView id_tv_add_time_tdc;
        ImageView id_iv_cover_tdc;
        LinearLayout id_ll_speech_tdc;//语音
        TextView id_tv_speech_time_tdc;

        public TeacherDynamicCommentHolder(ViewGroup viewGroup, Context context) {
            super(viewGroup, R.layout.item_teacher_dynamic_comment);
            mContext = context;
        }

        @Override
        public void setData(Dynamic data) {
            super.setData(data);

            String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String content = data.getContent();
            String add_time = data.getAdd_time();
            String type = data.getType();//1图文动态，2语音动态，3定制活动，4定制课程，5视频动态


            // Images skip the disk cache and are loaded at 100 by 100 pixels, for both the avatar
            // and every cover.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(100, 100);
            Glide.with(mContext).load(avatar).apply(options).into(id_riv_avatar_tdc);

            id_tv_nickname_tdc.setText(nickname);
            id_tv_comment_tdc.setText(content);
            id_tv_add_time_tdc.setText(add_time);

            // Type "2" shows the voice length and hides the cover; types "1", "3", "4" and "5"
            // show a cover from a different field; other values change neither view's visibility.
            switch (type) {
                case "1"://1图文动态
                    id_ll_speech_tdc.setVisibility(View.GONE);
                    id_iv_cover_tdc.setVisibility(View.VISIBLE);

                    // Turns res into URLs, for example ["a\/b.jpg","c.jpg"] becomes
                    // [a\/b.jpg,c.jpg], then a\/b.jpg,c.jpg after dropping the first and last
                    // characters, and the first piece loses its backslash to give a/b.jpg. res
                    // must be non-null and keep at least two characters after quote removal, or
                    // the call throws.
                    String res = data.getRes();
                    String s = stringReplace(res);
                    String substring = s.substring(1, s.length() - 1);
                    // An empty list like [] leaves an empty string, so no cover is loaded.
                    if (!TextUtils.isEmpty(substring)) {
                        String[] urlArray = substring.split(",");
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < urlArray.length; i++) {
                            list.add(urlArray[i].replace("\\", ""));
                        }


                        Glide.with(mContext).load(list.get(0))
                                .apply(options)
                                .into(id_iv_cover_tdc);
                    }

                    break;
                case "2"://2语音动态
                    id_ll_speech_tdc.setVisibility(View.VISIBLE);
                    id_iv_cover_tdc.setVisibility(View.GONE);

                    String duration = data.getDuration();
                    // Duration must be a decimal integer string or parseInt throws
                    // NumberFormatException.
                    int seconds = Integer.parseInt(duration);
                    id_tv_speech_time_tdc.setText(TimeUtils.long2StringYinhao1(seconds) + "");

                    break;
                case "3"://3定制活动
                    id_ll_speech_tdc.setVisibility(View.GONE);
                    id_iv_cover_tdc.setVisibility(View.VISIBLE);

                    String activity_thumb = data.getActivity_thumb();
                    Glide.with(mContext).load(activity_thumb)
                            .apply(options)
                            .into(id_iv_cover_tdc);

                    break;
                case "4"://4定制课程
                    id_ll_speech_tdc.setVisibility(View.GONE);
                    id_iv_cover_tdc.setVisibility(View.VISIBLE);

                    String news_logo = data.getNews_logo();
                    Glide.with(mContext).load(news_logo)
                            .apply(options)
                            .into(id_iv_cover_tdc);

                    break;
                case "5"://5视频动态
                    id_ll_speech_tdc.setVisibility(View.GONE);
                    id_iv_cover_tdc.setVisibility(View.VISIBLE);

                    String video_cover = data.getVideo_cover();
                    Glide.with(mContext).load(video_cover)
                            .apply(options)
                            .into(id_iv_cover_tdc);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_tdc = (RoundImageView) findViewById(R.id.id_riv_avatar_tdc);
            id_tv_nickname_tdc = (TextView) findViewById(R.id.id_tv_nickname_tdc);
            id_tv_comment_tdc = (TextView) findViewById(R.id.id_tv_comment_tdc);
            id_tv_add_time_tdc = (TextView) findViewById(R.id.id_tv_add_time_tdc);
            id_iv_cover_tdc = (ImageView) findViewById(R.id.id_iv_cover_tdc);
            id_ll_speech_tdc = (LinearLayout) findViewById(R.id.id_ll_speech_tdc);
            id_tv_speech_time_tdc = (TextView) findViewById(R.id.id_tv_speech_time_tdc);
        }

        @Override
        public void onItemViewClick(Dynamic data) {
            super.onItemViewClick(data);
            Bundle bundle = new Bundle();
            // The dynamic id goes in as a separate extra and the whole Dynamic as a serializable,
            // so the dynamic class must stay Serializable for this to work.
            Intent intent = new Intent(mContext, DynamicAllCommentActivity.class);
            intent.putExtra("dynamic_id", data.getId());
            bundle.putSerializable("Dynamic", data);
            bundle.putSerializable("teacher_id", SharedPreferencesUtil.getUserId(mContext));
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }


    //去掉字符串中的双引号
    public static String stringReplace(String string) {
        // Splitting on the quote character and joining the pieces removes every double quote, so
        // "a" becomes a; a null argument throws NullPointerException.
        String[] strings = string.split("\"");
        String s = "";
        for (int i = 0; i < strings.length; i++) {
            s += strings[i];
        }
        return s;
    }

}
