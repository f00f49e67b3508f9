/*
 * Lays out up to four live video SurfaceViews inside a FrameLayout and keeps a two-second stats
 * refresh loop running on the main thread. mUidList holds the display order, and mUserViewList
 * maps each uid to its surface. The add and remove methods update both structures, then call
 * requestGridLayout, which removes every child and rebuilds the layout for viewStyle: 1 is a split
 * grid, 2 is one full-screen view with small overlay windows, and 3 is a single small window sized
 * by screenStyle. Detaching the view clears both structures and cancels the pending refresh.
 */
package com.galvotia.util.agora.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.agora.stats.StatsData;
import com.galvotia.util.agora.stats.StatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoGridContainer extends FrameLayout implements Runnable {

    /**
     * Surfaces keyed by uid, not by position; layouts read a uid from mUidList by index and then
     * look up its surface here.
     */
    private SparseArray<SurfaceView> mUserViewList = new SparseArray<>(MAX_USER);
    /**
     * Display order of uids: index 0 gets the full-screen or first slot in every layout, so
     * reordering this list is how a view is promoted.
     */
    private List<Integer> mUidList = new ArrayList<Integer>(MAX_USER);
    /**
     * Built on the context's main looper, so run() and the view changes it makes happen on the UI
     * thread.
     */
    private Handler mHandler;

    private StatsManager mStatsManager;

    private static final int MAX_USER = 4;
    private static final int STATS_REFRESH_INTERVAL = 2000; // millisecond
    /**
     * viewStyle picks layout1, layout2 or layout3 in requestGridLayout; any other value leaves the
     * container empty after a relayout. isAnchor is checked only by imageSee, and screenStyle (0
     * portrait, 1 landscape) only by layout3.
     */
    public int viewStyle = 1;//视图风格
    public int isAnchor = 0;//是否是主播
    public int screenStyle = 0;//默认竖屏

    public VideoGridContainer(Context context) {
        super(context);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The loading image remains the background until a layout for style 1 or 3 swaps in the dark
     * colour; style 2 keeps it.
     */
    private void init() {
        setBackgroundResource(R.mipmap.live_loading);
        mHandler = new Handler(getContext().getMainLooper());
    }


    /**
     * Only stores the values; the layout changes on the next requestGridLayout call.
     */
    public void setViewStyle(int viewStyle, int isAnchor) {
        this.viewStyle = viewStyle;
        this.isAnchor = isAnchor;
    }

    public void setBackgroundResource() {
        setBackgroundResource(R.color.black262624);
    }

    public void setStatsManager(StatsManager manager) {
        mStatsManager = manager;
    }

    public boolean hasNoStatsManager() {
        if (mStatsManager == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A local view first drops any entry whose uid is 0, evicts index 0 when the list already
     * holds MAX_USER entries, and is then inserted at the front. A remote uid that is already
     * present is removed first, so adding it again replaces it rather than duplicating it. A
     * remote view gets a slot only while fewer than MAX_USER entries remain. Example: with [7, 9],
     * re-adding remote uid 9 gives [7] and then [7, 9].
     */
    public void addUserVideoSurface(int uid, SurfaceView surface, boolean isLocal) {
        if (surface == null) {
            return;
        }

        int pos = -1;
        if (isLocal) {
            if (mUidList.contains(0)) {
                mUidList.remove(Integer.valueOf(0));
                mUserViewList.remove(0);
            }
            if (mUidList.size() == MAX_USER) {
                mUidList.remove(0);
                mUserViewList.remove(0);
            }
            pos = 0;
        } else {
            if (mUidList.contains(uid)) {
                mUidList.remove(Integer.valueOf(uid));
                mUserViewList.remove(uid);
            }
            if (mUidList.size() < MAX_USER) {
                pos = uid;
            }
        }

        // pos is 0 for a local view, and also for a remote view whose uid is 0, so both are
        // inserted at the front; every other uid is appended.
        if (pos == 0) {
            mUidList.add(0, uid);
        } else {
            mUidList.add(uid);
        }

        // Removing callbacks before postDelayed keeps exactly one refresh pending, so repeated
        // adds restart the two-second timer instead of stacking several loops.
        if (pos != -1) {
            mUserViewList.append(uid, surface);

            if (mStatsManager != null) {
                mStatsManager.addUserStats(uid, isLocal);

                if (mStatsManager.isEnabled()) {
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
                }
            }

            requestGridLayout();
        }
    }


    /**
     * Same bookkeeping as addUserVideoSurface, followed by a step that moves anchorId to index 0
     * so the anchor takes the large or first slot.
     */
    public void addUserVideoSurfaceStyle1(int uid, int anchorId, SurfaceView surface, boolean isLocal) {
        if (surface == null) {
            return;
        }

        int pos = -1;
        if (isLocal) {
            if (mUidList.contains(0)) {
                mUidList.remove(Integer.valueOf(0));
                mUserViewList.remove(0);
            }
            if (mUidList.size() == MAX_USER) {
                mUidList.remove(0);
                mUserViewList.remove(0);
            }
            pos = 0;
        } else {
            if (mUidList.contains(uid)) {
                mUidList.remove(Integer.valueOf(uid));
                mUserViewList.remove(uid);
            }
            if (mUidList.size() < MAX_USER) {
                pos = uid;
            }
        }

        if (pos == 0) {
            mUidList.add(0, uid);
        } else {
            mUidList.add(uid);
        }

        if (pos != -1) {
            mUserViewList.append(uid, surface);

            if (mStatsManager != null) {
                mStatsManager.addUserStats(uid, isLocal);

                if (mStatsManager.isEnabled()) {
                    mHandler.removeCallbacks(this);
                    mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
                }
            }

            //将主播移到首位，显示在大窗口
            for (int i = 0; i < mUidList.size(); i++) {
                // Swaps the matching entry with index 0, which is a no-op when the anchor is
                // already first. Example: [5, 8, 3] with anchor 3 becomes [3, 8, 5].
                if (anchorId == mUidList.get(i)) {
                    Collections.swap(mUidList, i, 0);
                }
            }
            requestGridLayout();
        }
    }

    /**
     * The local branch removes the entry whose uid is 0; otherwise the entry is removed by uid.
     * Stats for uid are then dropped and the grid is rebuilt.
     */
    public void removeUserVideo(int uid, boolean isLocal) {
        if (isLocal && mUidList.contains(0)) {
            mUidList.remove(Integer.valueOf(0));
            mUserViewList.remove(0);
        } else if (mUidList.contains(uid)) {
            mUidList.remove(Integer.valueOf(uid));
            mUserViewList.remove(uid);
        }

        mStatsManager.removeUserStats(uid);
        requestGridLayout();
        // Checked after the relayout, so the child count reflects the new layout; when nothing is
        // shown, the stats loop stops.
        if (getChildCount() == 0) {
            mHandler.removeCallbacks(this);
        }
    }

    /**
     * Same removal as removeUserVideo, but the anchor is moved back to index 0 before the
     * relayout.
     */
    public void removeUserVideoStyle2(int uid, int anchorId, boolean isLocal) {
        if (isLocal && mUidList.contains(0)) {
            mUidList.remove(Integer.valueOf(0));
            mUserViewList.remove(0);
        } else if (mUidList.contains(uid)) {
            mUidList.remove(Integer.valueOf(uid));
            mUserViewList.remove(uid);
        }
        mStatsManager.removeUserStats(uid);

        //将主播移到首位，显示在大窗口
        for (int i = 0; i < mUidList.size(); i++) {
            if (anchorId == mUidList.get(i)) {
                Collections.swap(mUidList, i, 0);
            }
        }

        requestGridLayout();
        if (getChildCount() == 0) {
            mHandler.removeCallbacks(this);
        }
    }

    /**
     * removeAllViews runs first so that each surface is attached to this container at most once
     * per rebuild. Sizes come from the container's current width and height.
     */
    public void requestGridLayout() {
        removeAllViews();

        if (viewStyle == 1) {
            //分屏显示
            setBackgroundResource();
            layout1(mUidList.size());
        }

        if (viewStyle == 2) {
            //单屏展示
            layout2(mUidList.size());
        }

        if (viewStyle == 3) {
            setBackgroundResource();
            layout3(mUidList.size());
        }

    }

    /**
     * Shows one surface full-size in place of all children, without changing mUidList or
     * mUserViewList.
     */
    public void addVideoView(SurfaceView surface) {
        removeAllViews();
        surface.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(surface);
    }

    /**
     * Restores the first uid's surface at full size; this needs mUidList to be non-empty.
     */
    public void removeVideoView() {
        removeAllViews();
        SurfaceView surface = mUserViewList.get(mUidList.get(0));
        surface.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(surface);
    }

    /**
     * One view fills the container. Two views sit side by side, each half the width and height,
     * pushed down by widget_size_89. Three views fill the top-left, top-right and bottom-left
     * quadrants. Other counts add nothing. Example: a 1080x1920 container gives 540x960 tiles,
     * with the second at left margin 540.
     */
    private void layout1(int itemCount) {
        int topPadding = (int) getResources().getDimension(R.dimen.widget_size_89);
        if (itemCount == 1) {
            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            surface.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(surface);
        } else if (itemCount == 2) {
            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth() / 2, getHeight() / 2);
            params.topMargin = topPadding;
            surface.setLayoutParams(params);
            addView(surface);

            SurfaceView surface2 = mUserViewList.get(mUidList.get(1));
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(getWidth() / 2, getHeight() / 2);
            params2.topMargin = topPadding;
            params2.leftMargin = getWidth() / 2;
            surface2.setLayoutParams(params2);
            addView(surface2);
        } else if (itemCount == 3) {
            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            surface.setLayoutParams(new FrameLayout.LayoutParams(getWidth() / 2, getHeight() / 2));
            addView(surface);

            SurfaceView surface2 = mUserViewList.get(mUidList.get(1));
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(getWidth() / 2, getHeight() / 2);
            params2.leftMargin = getWidth() / 2;
            surface2.setLayoutParams(params2);
            addView(surface2);

            SurfaceView surface3 = mUserViewList.get(mUidList.get(2));
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(getWidth() / 2, getHeight() / 2);
            params3.topMargin = getHeight() / 2;
            surface3.setLayoutParams(params3);
            addView(surface3);
        }
    }

    //单屏展示
    private void layout2(int itemCount) {
        // The first surface always fills the container with media overlay off. Each later surface
        // is a small window with media overlay on, so it draws above the full-screen surface.
        int smallWidth = (int) getResources().getDimension(R.dimen.widget_size_90);
        int smallHeight = (int) getResources().getDimension(R.dimen.widget_size_160);
        if (itemCount == 1) {
            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            surface.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            surface.setZOrderMediaOverlay(false);
            addView(surface);
        } else if (itemCount == 2) {
            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            surface.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            surface.setZOrderMediaOverlay(false);
            addView(surface);

            SurfaceView surface2 = mUserViewList.get(mUidList.get(1));
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(smallWidth, smallHeight);
            params3.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_30);
            surface2.setLayoutParams(params3);
            surface2.setZOrderMediaOverlay(true);
            addView(surface2);
            //添加切换主屏框
            imageSee(1, (int) getResources().getDimension(R.dimen.widget_size_61), (int) getResources().getDimension(R.dimen.widget_size_122));
        } else if (itemCount == 3) {
            //先计算出小窗口的位置
            int margin = (getWidth() - smallWidth * 2) * 1;
            int topMargin = (int) getResources().getDimension(R.dimen.widget_size_122);

            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            surface.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            surface.setZOrderMediaOverlay(false);
            addView(surface);

            SurfaceView surface2 = mUserViewList.get(mUidList.get(1));
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(smallWidth, smallHeight);
            params3.leftMargin = margin / 2;
            surface2.setLayoutParams(params3);
            surface2.setZOrderMediaOverlay(true);
            addView(surface2);
            //添加切换主屏框
            imageSee(1, (int) getResources().getDimension(R.dimen.widget_size_31) + margin / 2, topMargin);


            SurfaceView surface3 = mUserViewList.get(mUidList.get(2));
            FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(smallWidth, smallHeight);
            params4.leftMargin = margin / 2 + smallWidth;
            surface3.setLayoutParams(params4);
            surface3.setZOrderMediaOverlay(true);
            addView(surface3);
            //添加切换主屏框
            imageSee(2, (int) getResources().getDimension(R.dimen.widget_size_31) + margin + margin / 2 + smallWidth - margin, topMargin);

        }
    }


    /**
     * Shows only a single view; any other count adds nothing. Portrait uses a 90x160-sized window
     * at the top-left with a widget_size_30 left margin, and landscape uses a 160x90-sized window
     * anchored bottom-right.
     */
    private void layout3(int itemCount) {
        if (itemCount == 1) {
            SurfaceView surface = mUserViewList.get(mUidList.get(0));
            //竖屏展示
            if (screenStyle == 0) {
                int width = (int) getResources().getDimension(R.dimen.widget_size_90);
                int height = (int) getResources().getDimension(R.dimen.widget_size_160);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.widget_size_30);
                surface.setLayoutParams(layoutParams);
                surface.setZOrderMediaOverlay(false);
                addView(surface);
            }

            //横屏
            if (screenStyle == 1) {
                int width = (int) getResources().getDimension(R.dimen.widget_size_160);
                int height = (int) getResources().getDimension(R.dimen.widget_size_90);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.RIGHT | Gravity.BOTTOM);
                layoutParams.leftMargin = 0;
                surface.setLayoutParams(layoutParams);
                surface.setZOrderMediaOverlay(false);
                addView(surface);
            }
        }
    }


    //切换位置
    public void positionSort(int uid) {
        // Moves uid to index 0 and rebuilds the layout. If uid is not in the list, the order stays
        // the same, but the layout is still rebuilt.
        for (int i = 0; i < mUidList.size(); i++) {
            if (uid == mUidList.get(i)) {
                Collections.swap(mUidList, i, 0);
            }
        }
        requestGridLayout();
    }


    /**
     * Adds an icon only when isAnchor is nonzero. The icon's view id holds the uid at the given
     * list index, so the click handler reads the uid back from the id, promotes it to the main
     * slot and, when the context is a LiveActivity, passes it to cdnSwitchPattern.
     */
    private void imageSee(int position, int leftMargin, int topMargin) {
        if (isAnchor == 0) {
            return;
        } else {
            ImageView imageView = new ImageView(getContext());
            LayoutParams frameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(frameParams);
            imageView.setImageResource(R.mipmap.live_lianmai_see_icon);
            // position must be a valid index into mUidList when this is called.
            imageView.setId(mUidList.get(position));
            frameParams.leftMargin = leftMargin; //距左侧x距离
            frameParams.topMargin = topMargin; //距顶部y距离
            addView(imageView); //显示在布局上

            imageView.setOnClickListener(v -> {
                int id = imageView.getId();
                positionSort(id);
                if (getContext() instanceof LiveActivity) {
                    ((LiveActivity) getContext()).cdnSwitchPattern(id);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing here empties both structures and cancels the pending refresh, so no callback
        // runs after the view leaves the window.
        super.onDetachedFromWindow();
        clearAllVideo();
    }

    private void clearAllVideo() {
        removeAllViews();
        mUserViewList.clear();
        mUidList.clear();
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Returning without reposting ends the loop; the next add while stats are enabled starts
        // it again.
        if (mStatsManager == null || !mStatsManager.isEnabled()) {
            return;
        }

        // Child i is paired with mUidList.get(i), so this relies on children being added in list
        // order. Each child's stats TextView is looked up by an id equal to that child's hashCode.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout item = (RelativeLayout) getChildAt(i);
            TextView stats = item.findViewById(item.hashCode());
            if (stats != null) {
                StatsData data = mStatsManager.getStatsData(mUidList.get(i));
                String statsInfo = null;
                if (data != null) {
                    statsInfo = data.toString();
                }
                if (statsInfo != null) {
                    stats.setText(statsInfo);
                }
            }
        }

        // Reposts itself, so the loop continues every STATS_REFRESH_INTERVAL milliseconds until it
        // is removed or stats are disabled.
        mHandler.postDelayed(this, STATS_REFRESH_INTERVAL);
    }
}
