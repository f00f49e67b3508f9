/*
 * Lists ShareMaterial texts from item_share_material_text, renders each entry's content as HTML
 * and labels the first three rows 文案一, 文案二 and 文案三. Each row has a copy button that puts the
 * displayed text on the clipboard and shows a confirmation toast. Its share button does the same
 * and then calls postShareOrdinary on the host when the context is a ShareMaterialActivity or a
 * PersonalMaterialActivity. The stored context serves for inflating, the clipboard, the toast and
 * that type check.
 */
package com.galvotia.view.find.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.PersonalMaterialActivity;
import com.galvotia.view.find.ShareMaterialActivity;
import com.galvotia.view.find.bean.ShareMaterial;

import java.util.List;

/**
 * @description 课程详情-文案一二三
 */
public class ShareCopyWriteAdapter extends RecyclerView.Adapter<ShareCopyWriteAdapter.MyViewHolder> {
    /** 定义构造方法 */
    private Context mContext;
    private List<ShareMaterial> mDatas;

    /**
     * The context should be the hosting activity. With any other context the buttons still copy,
     * but the share button notifies no page.
     */
    public ShareCopyWriteAdapter(Context context, List<ShareMaterial> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new inflater is taken from the context per call. attachToRoot false leaves attaching
        // the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_material_text, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 设置文案内容
        ShareMaterial shareMaterial = mDatas.get(position);
        String content = shareMaterial.getContent();

        // Html.fromHtml turns markup in content into styled text, so the buttons later copy the
        // rendered text rather than the raw tags.
        holder.id_tv_title_sm.setText(Html.fromHtml(content));

        // 判断是文案一二三
        if (position == 0) {
            // Only positions 0, 1 and 2 are given a sequence label here.
            holder.id_tv_sequence_sm.setText("『 文案一 』");
        }
        if (position == 1)
        {
            holder.id_tv_sequence_sm.setText("『 文案二 』");
        }
        if (position == 2)
        {
            holder.id_tv_sequence_sm.setText("『 文案三 』");
        }

        holder.id_btn_copy_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 复制文案
                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text is read from the view at click time, so it is whatever this holder
                // currently displays.
                ClipData mClipData = ClipData.newPlainText("Label", holder.id_tv_title_sm.getText());
                cm.setPrimaryClip(mClipData);

                ToastUtil.showCustomToast(mContext, "已复制到剪切版", mContext.getResources().getColor(R.color.toast_color_correct));

            }
        });

        // Repeats the copy step before notifying the page, so the text is already on the clipboard
        // when postShareOrdinary runs.
        holder.id_btn_share_sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 复制文案
                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", holder.id_tv_title_sm.getText());
                cm.setPrimaryClip(mClipData);

                ToastUtil.showCustomToast(mContext, "已复制到剪切版", mContext.getResources().getColor(R.color.toast_color_correct));

                // 按所在页面通知分享
                if (mContext instanceof ShareMaterialActivity)
                {
                    ((ShareMaterialActivity) mContext).postShareOrdinary();
                }

                // A separate check rather than else-if, so each activity type is tested on its
                // own.
                if (mContext instanceof PersonalMaterialActivity)
                {
                    ((PersonalMaterialActivity) mContext).postShareOrdinary();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 定义MyViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /** 定义控件 */
        private TextView id_tv_title_sm;
        private Button id_btn_copy_sm;
        private Button id_btn_share_sm;
        private TextView id_tv_sequence_sm;

        /**
         * Inner (non-static) holder, so each instance keeps a reference to the adapter. The four
         * views are looked up once per inflated row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_title_sm = itemView.findViewById(R.id.id_tv_title_sm);
            id_btn_copy_sm = itemView.findViewById(R.id.id_btn_copy_sm);
            id_btn_share_sm = itemView.findViewById(R.id.id_btn_share_sm);
            id_tv_sequence_sm = itemView.findViewById(R.id.id_tv_sequence_sm);

        }
    }
}
