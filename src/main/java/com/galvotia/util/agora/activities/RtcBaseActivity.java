/*
 * Sizes live video from the room's screen orientation, configures the RTC engine's encoder and
 * audio, and lays out the CDN mixed stream. onCreate registers this activity as the RTC event
 * handler. When liveInfo is set, it then picks portrait or landscape dimensions and applies them
 * through configVideo. Adding or removing a uid in mUserInfo with initAddCDNView or
 * initRemoveCDNView calls setTranscoding. setTranscoding turns the map into tile positions with
 * cdnLayout, reshapes them by viewStyle and pushes the mix to the engine. initTranscoding must
 * create mLiveTranscoding before any layout call, because those calls read its width and height.
 */
package com.galvotia.util.agora.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.SurfaceView;

import com.galvotia.R;
import com.galvotia.base.BaseLiveActivity;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.model.UserInfo;
import com.galvotia.util.agora.rtc.EventHandler;
import com.galvotia.view.personal.bean.LiveInfo;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class RtcBaseActivity extends BaseLiveActivity implements EventHandler {
    /**
     * Uid that cdnLayout always places first, at the top-left. It is added even if no entry in
     * mUserInfo has this uid.
     */
    public int mBigUserId = 0;

    /**
     * Output size. initPortraitOrLandscape overwrites it with 480x854 for portrait or 854x480 for
     * landscape, and initTranscoding copies it into the mix once.
     */
    public int mLiveWidth = 480;
    public int mLiveHeight = 854;
    /**
     * Bitrate and frame rate are used only for the mixed stream in initTranscoding. The local
     * encoder is built with a fixed 24 fps instead.
     */
    public int mVideoBitrate = 600;
    public int mVideoFrame = 24;
    public String mPublishUrl;
    /**
     * Video users keyed by uid, so adding an existing uid replaces its entry. setTranscoding lays
     * out every value in this map.
     */
    public Map<Integer, UserInfo> mUserInfo = new HashMap<>();
    /**
     * Any value other than 1, 2 or 3 makes setTranscoding push nothing to the engine.
     */
    public int viewStyle = 1;//混流布局样式 1/2/3，默认1
    public int is_anchor;//主播标识
    /**
     * Style 2 moves this uid's tile to index 0 and gives it the full frame. While this is 0, style
     * 2 returns without updating the mix.
     */
    public int cWeiUid = 0;// cdn 旁路直播 --c位Uid
    public VideoEncoderConfiguration.ORIENTATION_MODE mScreenStyle = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;//竖屏

    public VideoEncoderConfiguration mVideoEncoderConfiguration;
    public LiveTranscoding mLiveTranscoding;

    public int screen_style;//0竖1横  
    public LiveInfo liveInfo;//直播间数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRtcEventHandler(this);
        // liveInfo must already be set here for the encoder to be configured. A null keeps the
        // default portrait sizes and skips configVideo.
        initPortraitOrLandscape();
    }

    private void initPortraitOrLandscape() {
        if (liveInfo == null) {
            return;
        }

        // Only 0 (portrait) and 1 (landscape) are handled. Any other value keeps the current sizes
        // but still reaches configVideo.
        screen_style = liveInfo.getScreen_style();
        if (screen_style == 0) {
            mLiveWidth = 480;
            mLiveHeight = 854;
            mScreenStyle = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
            // Only the anchor's own device locks the screen orientation, and other users get the
            // sizes without the lock. equals is called on getAnchor_id, so that value must be
            // non-null.
            if (liveInfo.getAnchor_id().equals(SharedPreferencesUtil.getUserId(this))) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            }
        }
        if (screen_style == 1) {
            mLiveWidth = 854;
            mLiveHeight = 480;
            mScreenStyle = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE;
            if (liveInfo.getAnchor_id().equals(SharedPreferencesUtil.getUserId(this))) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            }

        }
        configVideo();
    }

    public void configVideo() {
        // Turns stats off, rebuilds the encoder config with mirror mode 2 at the current size,
        // sets the audio profile and stores fixed mirror, audio and video flags in shared
        // preferences.
        statsManager().enableStats(false);
        setLiveVideoEncoderConfiguration(2, mLiveWidth, mLiveHeight);

        RtcEngine rtcEngine = rtcEngine();
        rtcEngine.setAudioProfile(2, 1);
        SharedPreferencesUtil.setLocalVideoMirror(this, false);
        SharedPreferencesUtil.setLiveAudioClicked(this, true);
        SharedPreferencesUtil.setLiveVideoClicked(this, true);
    }

    /**
     * 设置视频编码参数
     *
     * @param mirrorMode 镜像模式，0为不修改
     * @param width      视频分辨率宽度
     * @param height     视频分辨率高度
     */
    public void setLiveVideoEncoderConfiguration(int mirrorMode, int width, int height) {

        // Frame rate is fixed at 24 fps and orientation comes from mScreenStyle, so mScreenStyle
        // must be set before this call. Each call replaces mVideoEncoderConfiguration and pushes
        // it to the engine.
        mVideoEncoderConfiguration = new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(width, height), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0,
                mScreenStyle);

        // Zero keeps the constructor's default mirror mode. The layout methods pass 0 to resize
        // without touching mirroring.
        if (mirrorMode != 0) {
            mVideoEncoderConfiguration.mirrorMode = mirrorMode;
        }

        RtcEngine rtcEngine = rtcEngine();

        rtcEngine.setVideoEncoderConfiguration(mVideoEncoderConfiguration);
    }

    /**
     * Creates a render surface and binds it either to the local preview or to the given remote
     * uid. The local canvas uses uid 0 and ignores the uid argument, and the caller must add the
     * returned view to the screen.
     */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(getApplicationContext());

        if (local) {
            rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0));
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }

        return surface;
    }

    /**
     * Local unbinding passes null. Remote unbinding keeps the uid but passes a null view, so that
     * user's surface is detached.
     */
    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            rtcEngine().setupLocalVideo(null);
        } else {
            rtcEngine().setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    /**
     * Registers uid with a new renderer view drawn above other surfaces, then recomputes and
     * pushes the mix with that uid included.
     */
    public void initAddCDNView(int uid) {
        UserInfo cdnUser = new UserInfo();
        cdnUser.view = initCreateRendererView();
        cdnUser.uid = uid;
        cdnUser.view.setZOrderOnTop(true);
        mUserInfo.put(uid, cdnUser);
        setTranscoding();
    }

    /**
     * Removing a uid that is not in the map leaves the map as it was but still pushes the layout
     * again.
     */
    public void initRemoveCDNView(int uid) {
        mUserInfo.remove(uid);
        setTranscoding();
    }

    protected SurfaceView initCreateRendererView() {
        return RtcEngine.CreateRendererView(getApplicationContext());
    }

    protected void initTranscoding() {
        // Builds the mix settings only once, and later calls keep the first object. Its width and
        // height therefore stay at the sizes in effect on the first call, even if the orientation
        // changes later.
        if (mLiveTranscoding == null) {
            mLiveTranscoding = new LiveTranscoding();
            mLiveTranscoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_44100;

            mLiveTranscoding.audioChannels = 2;
            mLiveTranscoding.audioBitrate = 48;
            mLiveTranscoding.width = mLiveWidth;
            mLiveTranscoding.height = mLiveHeight;
            mLiveTranscoding.videoBitrate = mVideoBitrate;
            mLiveTranscoding.videoFramerate = mVideoFrame;
            mLiveTranscoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.HIGH;
            mLiveTranscoding.setBackgroundColor(getResources().getColor(R.color.black262624));
        }
    }

    protected void setTranscoding() {
        // Tiles come from HashMap iteration, so users other than the big one have no fixed order.
        ArrayList<UserInfo> videoUser = getAllVideoUser(mUserInfo);
        ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = cdnLayout(mBigUserId, videoUser, mLiveTranscoding.width, mLiveTranscoding.height);

        // Each style adjusts the cdnLayout positions in place and pushes the whole mix itself.
        if (viewStyle == 1) {
            initSetTranView1(transcodingUsers);
        }

        if (viewStyle == 2) {
            initSetTranView2(transcodingUsers);
        }

        if (viewStyle == 3) {
            initSetTranView3(transcodingUsers);
        }
    }

    private void initSetTranView1(ArrayList<LiveTranscoding.TranscodingUser> tu) {
        LogUtils.e("LIJIE", "transcodingUsers--" + tu.size());
        // Counts other than 1 to 3 keep the cdnLayout grid and leave the encoder size unchanged.
        switch (tu.size()) {
            case 1://1个人推流
                tu.get(0).x = 0;
                tu.get(0).y = 0;
                tu.get(0).width = mLiveWidth;
                tu.get(0).height = mLiveHeight;
                // One user fills the frame and the encoder returns to the full stream size. With 2
                // or 3 users the encoder drops to 320x640.
                setLiveVideoEncoderConfiguration(0, mLiveWidth, mLiveHeight);
                break;

            case 2://2个人推流
                tu.get(0).x = 0;
                // Two half-size tiles sit side by side, moved 146 pixels down. At 480x854 each
                // tile is 240x427, at x 0 and x 240.
                tu.get(0).y = 146;
                tu.get(0).width = mLiveTranscoding.width / 2;
                tu.get(0).height = mLiveTranscoding.height / 2;

                tu.get(1).x = mLiveTranscoding.width / 2;
                tu.get(1).y = 146;
                tu.get(1).width = mLiveTranscoding.width / 2;
                tu.get(1).height = mLiveTranscoding.height / 2;
                setLiveVideoEncoderConfiguration(0, 320, 640);
                break;

            case 3://3个人推流
                // Three users fill a 2x2 grid of half-size tiles in reading order, leaving the
                // bottom-right cell empty. At 480x854 the third tile starts at y 427.
                tu.get(0).x = 0;
                tu.get(0).y = 0;
                tu.get(0).width = mLiveTranscoding.width / 2;
                tu.get(0).height = mLiveTranscoding.height / 2;

                tu.get(1).x = mLiveTranscoding.width / 2;
                tu.get(1).y = 0;
                tu.get(1).width = mLiveTranscoding.width / 2;
                tu.get(1).height = mLiveTranscoding.height / 2;

                tu.get(2).x = 0;
                tu.get(2).y = mLiveTranscoding.height / 2;
                tu.get(2).width = mLiveTranscoding.width / 2;
                tu.get(2).height = mLiveTranscoding.height / 2;
                setLiveVideoEncoderConfiguration(0, 320, 640);
                break;
            default:
                break;
        }
        mLiveTranscoding.setUsers(tu);
        rtcEngine().setLiveTranscoding(mLiveTranscoding);//设置混推效果
    }

    private void initSetTranView2(ArrayList<LiveTranscoding.TranscodingUser> tu) {
        //c位视频为：tu.get(0)

        if (cWeiUid == 0) {
            return;
        }

        if (tu.size() > 1) {
            // Swaps the tile whose uid equals cWeiUid into index 0, moving the old first tile into
            // its place. With no match the order stays as it was.
            for (int i = 0; i < tu.size(); i++) {

                if (cWeiUid == (tu.get(i).uid)) {
                    Collections.swap(tu, i, 0);
                }
            }
        }

        switch (tu.size()) {
            case 1://1个人推流
                tu.get(0).x = 0;
                tu.get(0).y = 0;
                tu.get(0).width = mLiveWidth;
                tu.get(0).height = mLiveHeight;
                tu.get(0).zOrder = 0;
                break;

            case 2://2个人推流  
                tu.get(0).x = 0;
                tu.get(0).y = 0;
                // The first tile fills the frame at zOrder 0. The other tiles float above it at
                // zOrder 100 as 120x212 thumbnails along the top edge.
                tu.get(0).width = mLiveWidth;
                tu.get(0).height = mLiveHeight;
                tu.get(0).zOrder = 0;

                tu.get(1).x = 60;
                tu.get(1).y = 0;
                tu.get(1).width = 120;
                tu.get(1).height = 212;
                tu.get(1).zOrder = 100;
                break;

            case 3://3个人推流
                // Centers two 120-wide thumbnails. At width 480, devide is 240, so they start at x
                // 120 and x 240.
                int devide = mLiveTranscoding.width - 240;
                tu.get(0).x = 0;
                tu.get(0).y = 0;
                tu.get(0).width = mLiveWidth;
                tu.get(0).height = mLiveHeight;
                tu.get(0).zOrder = 0;

                tu.get(1).x = devide / 2;
                tu.get(1).y = 0;
                tu.get(1).width = 120;
                tu.get(1).height = 212;
                tu.get(1).zOrder = 100;

                tu.get(2).x = devide / 2 + 120;
                tu.get(2).y = 0;
                tu.get(2).width = 120;
                tu.get(2).height = 212;
                tu.get(2).zOrder = 100;
                break;

            // Four or more users keep the grid positions cdnLayout gave them, because swapping
            // moves each tile together with its x and y.
            default:
                break;
        }
        mLiveTranscoding.setUsers(tu);
        rtcEngine().setLiveTranscoding(mLiveTranscoding);//设置混推效果
    }

    private void initSetTranView3(ArrayList<LiveTranscoding.TranscodingUser> tu) {
        // Only a single user is repositioned, as a small tile. In portrait it is 120x212 at x 60.
        // In landscape it is 212x120 in the bottom-right corner, at x 642 and y 360 for 854x480.
        // Other counts push the cdnLayout grid unchanged.
        if (tu.size() == 1) {
            if (screen_style == 0) {
                tu.get(0).x = 60;
                tu.get(0).y = 0;
                tu.get(0).width = 120;
                tu.get(0).height = 212;
                tu.get(0).zOrder = 0;
            }
            if (screen_style == 1) {
                tu.get(0).x = mLiveWidth - 212;
                tu.get(0).y = mLiveHeight - 120;
                tu.get(0).width = 212;
                tu.get(0).height = 120;
                tu.get(0).zOrder = 0;
            }

        }
        mLiveTranscoding.setUsers(tu);
        rtcEngine().setLiveTranscoding(mLiveTranscoding);//设置混推效果
    }

    /**
     * Copies the map's values into a new list in HashMap iteration order. An empty map gives an
     * empty list.
     */
    public static ArrayList<UserInfo> getAllVideoUser(Map<Integer, UserInfo> list) {
        ArrayList<UserInfo> videoUsers = new ArrayList<>();
        for (Map.Entry<Integer, UserInfo> entry : list.entrySet()) {
            videoUsers.add(entry.getValue());
        }
        return videoUsers;
    }

    /**
     * 自定义直播流布局策略
     *   每行两个，依次从左到右、从上到下排列
     * @param bigUid
     * @param allUsers
     * @param width
     * @param height
     * @return
     */
    public static ArrayList<LiveTranscoding.TranscodingUser> cdnLayout(int bigUid, ArrayList<UserInfo> allUsers,
                                                                       int width, int height) {
        //计算屏幕的宽、高，所占的CDN视频个数

        int new_width;
        int new_height;
        // Tile size: one user takes the whole frame, and two users get half the width and half the
        // height. More users get half the width and the height divided by the row count. For
        // example, 5 users give row = 4 / 2 + 1 = 3, so each tile is 854 / 3 = 284 high.
        if (allUsers.size() <= 1) {//只有房主1个人
            new_width = width;
            new_height = height;
        } else if (allUsers.size() <= 2) {//房主 + 1个连麦人
            new_width = width / 2;
            new_height = height / 2;
        } else {
            new_width = width / 2;
            int row = (allUsers.size() - 1) / 2 + 1;
            new_height = height / row;
        }

        //创建一个列表transcodingUsers，这个列表就是图像拼接的具体位置列表，依次从左到右，从上到下
        ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>(allUsers.size());

        //设置大v主播的位置
        LiveTranscoding.TranscodingUser bigUser = new LiveTranscoding.TranscodingUser();
        // The big tile always goes first at (0,0). If bigUid is not in allUsers, the list then
        // holds one more tile than there are users.
        bigUser.uid = bigUid;
        bigUser.alpha = 1.0f;
        bigUser.zOrder = 0;
        bigUser.audioChannel = 0;
        bigUser.x = 0;
        bigUser.y = 0;
        bigUser.width = new_width;
        bigUser.height = new_height;
        transcodingUsers.add(bigUser);

        // j numbers the placed tiles, with the big tile as 0. The column is j % 2 and the row is j
        // / 2 in integer division. With 4 users and 240x427 tiles, the other three land at
        // (240,0), (0,427) and (240,427).
        int j = 1;
        //用遍历的方式设置两两一组每行两个的排列方式
        for (UserInfo videoUser : allUsers) {
            if (videoUser.uid == bigUid) {
                continue;
            }

            //每行两个：余数为列，整除结果为行
            float remainder = j % 2;
            float toIntDiv = j / 2;

            LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
            transcodingUser.uid = videoUser.uid;
            transcodingUser.x = (int) (remainder * new_width);
            transcodingUser.y = (int) (toIntDiv * new_height);
            transcodingUser.width = new_width;
            transcodingUser.height = new_height;
            // j is incremented before it is assigned, so the other tiles get zOrder 2, 3, 4 and so
            // on, while the big tile stays at 0.
            transcodingUser.zOrder = ++j;
            transcodingUser.audioChannel = 0;
            transcodingUser.alpha = 1.0f;

            transcodingUsers.add(transcodingUser);
        }
        return transcodingUsers;
    }
}
