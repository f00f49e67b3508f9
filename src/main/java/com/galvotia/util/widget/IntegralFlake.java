/*
 * Shows a list of point entries as animated bubbles placed on this frame. Either setModelList
 * overload stores a reference point, clears the old bubbles and posts the build step. That step
 * inflates one bubble per entry at a position drawn from distinct random column and row numbers,
 * fades and scales it in, and starts an endless vertical bob. Clicks are passed to the registered
 * listener, and collectAnimator fades one bubble out at a time and removes it. A parallel list of
 * view data mirrors the latest bubbles; it can be posted over EventBus or trimmed by index.
 */
package com.galvotia.util.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.event.IntegralEvent;
import com.galvotia.view.personal.bean.IntegralSignBean;
import com.galvotia.view.personal.bean.ViewData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class IntegralFlake extends FrameLayout {
    /**
     * Set in onSizeChanged and zero until the first size pass; addWaterView reads both to place
     * bubbles.
     */
    private float mWidth, mHeight;
    private LayoutInflater mLayoutInflater;
    private OnWaterItemListener mOnWaterItemListener;
    private static final int CHANGE_RANGE = 10;
    private static final int WHAT_ADD_PROGRESS = 1;
    public static final int PROGRESS_DELAY_MILLIS = 12;
    /**
     * Bob amplitudes in pixels; setOffset picks one at random for each bubble.
     */
    private List<Float> mOffsets = Arrays.asList(1f, 1.5f, 1.8f, 2.5f, 2.8f, 2f, 2.5f);

    private Random mRandom;
    /**
     * Reference point stored by setModelList; here it is only read back through the getters.
     */
    private float treeCenterX, treeCenterY;
    private List<View> viewData;
    /**
     * Holds one ViewData per bubble from the latest setModelList call, in model-list order.
     */
    private List<ViewData> mViewDataList;
    /**
     * True while a collect fade runs; collectAnimator ignores further calls until that fade ends.
     */
    private boolean isCollect = false;

    public IntegralFlake(Context context) {
        this(context, null);
    }

    public IntegralFlake(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralFlake(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        treeCenterX = 0;
        treeCenterY = 0;
        mRandom = new Random();
        viewData = new ArrayList<>();
        mViewDataList = new ArrayList<>();
        init();
    }


    private void init() {
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured here because bubbles are placed with setX and setY rather than by
        // gravity.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    public void setModelList(final List<IntegralSignBean> modelList, float x, float y) {
        if (null == modelList || modelList.isEmpty()) {
            return;
        }


        treeCenterX = x;
        treeCenterY = y;

        // 清除所有的模型
        removeAllViews();
        mViewDataList.clear();
        // Building the bubbles is deferred to the message queue so a call made before layout can
        // still see mWidth and mHeight.
        post(new Runnable() {
            @Override
            public void run() {
                addWaterView(modelList);
            }
        });
    }

    public void setModelList(final List<IntegralSignBean> modelList, View v) {
        if (null == modelList || modelList.isEmpty()) {
            return;
        }

        // The point is v's position inside its own parent.
        treeCenterX = v.getX();
        treeCenterY = v.getY();

        // 清除所有的模型
        removeAllViews();
        mViewDataList.clear();
        post(new Runnable() {
            @Override
            public void run() {
                addWaterView(modelList);
            }
        });
    }

    private void addWaterView(final List<IntegralSignBean> modelList) {
        // Distinct column numbers come from 1 to 8 and row numbers from 1 to 7. With 8 entries the
        // row call returns null, so no bubble is added; more than 8 also fails the column call.
        int[] randomX = randomCommon(1, 8, modelList.size());
        int[] randomY = randomCommon(1, 7, modelList.size());

        if (randomX == null || randomY == null) {
            return;
        }
        for (int i = 0; i < modelList.size(); i++) {
            final IntegralSignBean integralSignBean = modelList.get(i);
            final String detailType = integralSignBean.getDetail_type();
            final String integral = integralSignBean.getIntegral();
            final String id = integralSignBean.getId();
            final View view = mLayoutInflater.inflate(R.layout.item_integral_sign_oval, this, false);

            TextView tv_number = view.findViewById(R.id.id_tv_integral_number);
            TextView tv_title = view.findViewById(R.id.id_tv_integral_title);
            tv_number.setText(integral);


            // An empty or unmatched type leaves the title as the inflated layout set it.
            if (!TextUtils.isEmpty(detailType)) {//1:每日签到 2：全局分享 3:邀请新用户 4:购买产品 5：卖出产品 6：观看直播 7：作业打卡 8：写评价
                switch (detailType) {
                    case "1":
                        tv_title.setText("每日签到");
                        break;
                    case "2":
                        tv_title.setText("全局分享");
                        break;
                    case "3":
                        tv_title.setText("邀请新用户");
                        break;
                    case "4":
                        tv_title.setText("购买产品");
                        break;
                    case "5":
                        tv_title.setText("卖出产品");
                        break;
                    case "6":
                        tv_title.setText("观看直播");
                        break;
                    case "7":
                        tv_title.setText("作业打卡");
                        break;
                    case "8":
                        tv_title.setText("写评价");
                        break;
                    case "9":
                        tv_title.setText("头条文章入选");
                        break;
                    case "10":
                        tv_title.setText("完善个人资料");
                        break;
                    case "11":
                        tv_title.setText("关注公众号");
                        break;
                    case "12":
                        tv_title.setText("下载app");
                        break;
                    case "13":
                        tv_title.setText("购买使用");
                        break;
                }
            }
            // Even indices go to the left edge and odd ones to the right. For column 3, x is 150 −
            // 60.33 = 89.67, or 1080 − 100 − 60.33 = 919.67 on a 1080-pixel-wide frame.
            if (i % 2 == 0) {
                view.setX((float) (150 - randomX[i] * 20.11));
            } else {
                view.setX((float) (mWidth - 100 - randomX[i] * 20.11));
            }
            // Rows 1 to 7 map to 8% to 56% of the height; on a 1000-pixel frame, row 5 gives y =
            // 400.
            view.setY((float) (mHeight * randomY[i] * 0.08));


            view.setTag(integralSignBean);
            viewData.add(view);
            ViewData viewData = new ViewData();
            viewData.setView(view);
            viewData.setIntegral(integral);
            viewData.setId(id);
            mViewDataList.add(viewData);
            // The index is within this model list. It is passed to the listener, and callers may
            // use it as the index for removeListData.
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWaterItemListener != null) {
                        mOnWaterItemListener.onItemClick(integral, id, view, finalI);
                    }
                }
            });
            // The keyed tags set here and in setOffset must exist before start runs, because start
            // unboxes both of them.
            view.setTag(R.string.isUp, mRandom.nextBoolean());
            setOffset(view);

            // 添加
            addView(view);
            // 添加添加view时候的显示动画
            addShowViewAnimation(view);
            // Each bubble's bob starts at once, alongside the 500 ms fade-in.
            start(view);
        }
    }

    /**
     * The event carries every entry still in mViewDataList. setModelList clears the list, so
     * entries from the latest call stay until they are removed by index.
     */
    public void removeListItem() {
        // Nothing is posted when the list is empty.
        if (mViewDataList.size() > 0) {
            EventBus.getDefault().post(new IntegralEvent(mViewDataList));
        }
    }

    public void removeListData(int index) {
        // Later entries shift down by one. An index outside the list throws
        // IndexOutOfBoundsException.
        mViewDataList.remove(index);
    }

    public void setOnWaterItemListener(OnWaterItemListener mOnWaterItemListener) {
        this.mOnWaterItemListener = mOnWaterItemListener;
    }

    public void collectAnimator(final View view) {
        if (isCollect) {
            return;
        }
        isCollect = true;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        objectAnimator.start();

        AnimatorSet set = new AnimatorSet();
        set.play(objectAnimator);

        set.setDuration(500);
        set.start();

        // The end callback comes after the 500 ms run. It detaches the view and clears the guard
        // so the next collect can proceed.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                isCollect = false;
            }
        });

    }

    /**
     * Cycles translationY through three keyframes over 500 ms, then restarts forever with linear
     * timing; isUp decides whether it starts above or below. With getY 400 and offset 2, an up
     * bubble goes 398, 402, 398.
     */
    public void start(View view) {
        ObjectAnimator animator;
        boolean isUp = (boolean) view.getTag(R.string.isUp);
        float offset = (float) view.getTag(R.string.offset);
        if (isUp) {
            animator = ObjectAnimator.ofFloat(view, "translationY",
                    view.getY() - offset, view.getY() + offset, view.getY() - offset)
                    .setDuration(500);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationY",
                    view.getY() + offset, view.getY() - offset, view.getY() + offset)
                    .setDuration(500);
        }

        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    // 渐显动画
    private void addShowViewAnimation(View view) {
        view.setAlpha(0F);
        view.setScaleX(0F);
        view.setScaleY(0F);
        view.animate().alpha(1).scaleX(1).scaleY(1).setDuration(500).start();
    }

    /**
     * 从指定范围的整数中,随机得出几个整数(不重复)
     *
     * @param start     开始值
     * @param end       结束值
     * @param intCounts 取得总个数
     * @return 返回结果数组
     */
    public static int[] randomCommon(int start, int end, int intCounts) {
        int temp;
        // Returns null when the range holds fewer values than requested, for example 8 values
        // wanted from 1 to 7.
        if ((end - start + 1) < intCounts) {
            return null;
        }
        // A reversed range also returns null.
        if (end < start) {
            return null;
        }
        int[] resultIntArray = new int[intCounts];
        int resultCounts = 0;
        // Uses rejection sampling: draws repeat until intCounts distinct values are stored, so
        // runs grow longer as the count nears the range size.
        while (resultCounts < intCounts) {
            // The draw is uniform over the whole numbers from start to end inclusive.
            temp = (int) (Math.random() * (end - start + 1) + start);
            boolean b = true;
            // The scan covers unfilled slots too. These hold 0, which callers starting at 1 never
            // draw.
            for (int i = 0; i < intCounts; i++) {
                if (temp == resultIntArray[i]) {
                    b = false;
                    break;
                }
            }
            if (b) {
                resultIntArray[resultCounts] = temp;
                resultCounts++;
            }
        }
        return resultIntArray;
    }

    public interface OnWaterItemListener {
        /**
         * flag is the bubble's index in the model list passed to setModelList.
         */
        void onItemClick(String integral, String id, View view, int flag);
    }

    public float getTreeCenterX() {
        return treeCenterX;
    }

    public float getTreeCenterY() {
        return treeCenterY;
    }

    private void setOffset(View view) {
        // Stores a boxed Float that start reads back and unboxes as its amplitude.
        view.setTag(R.string.offset, mOffsets.get(mRandom.nextInt(mOffsets.size())));
    }
}
