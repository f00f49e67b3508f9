/*
 * Full-screen dialog that plays a video from a URL. builder inflates the layout, loads the cover
 * with Glide, attaches a MediaController and starts playback once the VideoView is prepared,
 * hiding the cover at that point. Dismissing the dialog in any way stops playback. builder must
 * run before setCancelable, setCanceledOnTouchOutside or show, since those use the dialog it
 * creates.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.galvotia.R;

/**
 * 全屏播放视频：先显示封面，视频准备好后自动播放；关闭弹窗即停止播放。
 */
public class FullPlayVideoDialog {

    private final Context mContext;
    private final String mVideoUrl;
    private final String mCoverUrl;
    /**
     * Created only in builder; null until then.
     */
    private Dialog dialog;

    /**
     * @param videoUrl 视频地址
     * @param coverUrl 封面图地址
     */
    public FullPlayVideoDialog(Context context, String videoUrl, String coverUrl) {
        this.mContext = context;
        this.mVideoUrl = videoUrl;
        this.mCoverUrl = coverUrl;
    }

    public FullPlayVideoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.full_play_video_dialog, null);
        VideoView id_vv_video_fpv = view.findViewById(R.id.id_vv_video_fpv);
        ImageView id_iv_cover_fpv = view.findViewById(R.id.id_iv_cover_fpv);
        ImageView id_iv_close_fpv = view.findViewById(R.id.id_iv_close_fpv);

        // 封面
        Glide.with(mContext).load(mCoverUrl).into(id_iv_cover_fpv);

        // 播放控制条
        MediaController controller = new MediaController(mContext);
        controller.setAnchorView(id_vv_video_fpv);
        id_vv_video_fpv.setMediaController(controller);
        // The cover stays visible until preparation finishes, so it covers the view while the
        // video loads.
        id_vv_video_fpv.setOnPreparedListener(mp -> {
            id_iv_cover_fpv.setVisibility(View.GONE);
            id_vv_video_fpv.start();
        });
        // With a null URL no source is set, so the player never prepares and only the cover shows.
        if (mVideoUrl != null) {
            id_vv_video_fpv.setVideoURI(Uri.parse(mVideoUrl));
        }

        // The lambda reads the dialog field at click time; by then builder has assigned it further
        // down.
        id_iv_close_fpv.setOnClickListener(v -> dialog.dismiss());

        // 全屏显示
        dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        // Stopping on every dismiss, not only on the close icon, also stops playback when the user
        // backs out.
        dialog.setOnDismissListener(d -> id_vv_video_fpv.stopPlayback());
        Window window = dialog.getWindow();
        if (window != null) {
            // Fills the screen in both directions, matching the full-screen theme.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return this;
    }

    public FullPlayVideoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public FullPlayVideoDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
