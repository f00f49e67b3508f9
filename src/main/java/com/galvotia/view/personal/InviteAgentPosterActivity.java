/*
 * Lets the user pick one of a horizontal row of posters and save it as an image. The adapter is
 * given only this activity, and it reports taps through the public itemClick with the position and
 * image source. itemClick marks that position in the adapter and loads the image into the large
 * ImageView. initSavePoster then renders whatever that ImageView currently shows into a bitmap and
 * saves it to the album.
 */
package com.galvotia.view.personal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.adapter.InviteAgentPosterAdapter;

/**
 * 邀请代理海报: a row of invitation posters; the tapped one is marked and shown large, and the
 * share sheet's 保存 saves the shown poster to the album.
 */
public class InviteAgentPosterActivity extends BaseActivity {

    private InviteAgentPosterAdapter mAdapter;
    private ImageView id_iv_poster_iap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_agent_poster;
    }

    @Override
    public void initView() {
        TextView id_tv_title_iap = findViewById(R.id.id_tv_title_iap);
        id_tv_title_iap.setText("邀请海报");
        findViewById(R.id.ib_back_iap).setOnClickListener(v -> finish());
        id_iv_poster_iap = findViewById(R.id.id_iv_poster_iap);
        RecyclerView id_rv_poster_iap = findViewById(R.id.id_rv_poster_iap);
        mAdapter = new InviteAgentPosterAdapter(this);
        id_rv_poster_iap.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        id_rv_poster_iap.setAdapter(mAdapter);
    }

    /**
     * 选中海报
     */
    public void itemClick(int position, String images) {
        // The selection lives in a field of the adapter and is written directly; the full redraw
        // lets the previously marked row lose its mark.
        mAdapter.mSelectedPosition = position;
        mAdapter.notifyDataSetChanged();
        // Glide loads asynchronously, so a save made before loading finishes captures whatever the
        // view showed at that moment.
        Glide.with(this).load(images).into(id_iv_poster_iap);
    }

    /**
     * 保存当前海报到相册
     */
    public void initSavePoster() {
        // Before layout the view measures 0, and createBitmap rejects a zero width or height, so
        // the save is silently skipped.
        if (id_iv_poster_iap.getWidth() == 0 || id_iv_poster_iap.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(id_iv_poster_iap.getWidth(), id_iv_poster_iap.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view at its on-screen size; a 720 by 1280 view gives a 720 by 1280 ARGB_8888
        // bitmap of 4 bytes per pixel.
        id_iv_poster_iap.draw(new Canvas(bitmap));
        // The timestamp in the name gives each save its own file instead of overwriting an earlier
        // one.
        if (AppUtils.saveBitmap(this, bitmap, "poster" + System.currentTimeMillis() + ".png")) {
            ToastUtil.showCustomToast(this, "保存成功", getResources().getColor(R.color.toast_color_correct));
        } else {
            ToastUtil.showCustomToast(this, "保存失败", getResources().getColor(R.color.toast_color_error));
        }
    }
}
