/*
 * Draws stickers on top of the layout's children and lets the user pick, drag, pinch-zoom, rotate,
 * flip and delete them by touch. addSticker places a sticker and selects it. dispatchDraw paints
 * every sticker in list order, then the border and corner buttons of the selected one.
 * onInterceptTouchEvent claims a touch only when it lands on a button or a sticker. onTouchEvent
 * then routes it through onTouchDown, onMove and onTouchUp, which share the selected sticker, the
 * mode chosen on touch-down and a copy of the sticker's matrix taken when the gesture starts.
 */
package com.galvotia.util.view.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.OneShotPreDrawListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸视图：draws its stickers over its children. Unless locked, a sticker is dragged with one
 * finger and scaled and rotated with two; the touched sticker gets a border and, once
 * configDefaultIcons is called, corner buttons: delete (top-left), flip (top-right) and
 * scale/rotate by dragging (bottom-right). Constrained keeps each sticker's centre inside the
 * view. The listener hears of every operation.
 */
public class StickerView extends FrameLayout {

    /**
     * Each value picks the mark drawIcon paints and what onIconUp or onMove does for a button;
     * onMove rotates and scales only for ACTION_ZOOM.
     */
    private static final int ACTION_DELETE = 0;
    private static final int ACTION_FLIP = 1;
    private static final int ACTION_ZOOM = 2;

    /**
     * Set on touch-down or second-finger-down; onMove and onTouchUp act only on the mode set for
     * the current gesture, and MODE_NONE makes moves do nothing.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_WITH_TWO_FINGERS = 2;
    private static final int MODE_ICON = 3;

    /** Two taps on a sticker within this many ms are a double tap. */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    /**
     * List order is stacking order: dispatchDraw paints from the front, so the last sticker is on
     * top, and findSticker searches from the back so the topmost sticker under a finger wins.
     */
    private final List<Sticker> mStickers = new ArrayList<>();
    /**
     * Empty until configDefaultIcons runs; while empty no buttons are drawn and findIcon never
     * matches.
     */
    private final List<Icon> mIcons = new ArrayList<>();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix when the gesture began; each move rebuilds the transform from
     * it using the total finger motion, so small per-event errors never pile up.
     */
    private final Matrix mDownMatrix = new Matrix();
    private final Matrix mMoveMatrix = new Matrix();
    /**
     * A touch-up farther than this from the touch-down point counts as a move, not a tap.
     */
    private final int mTouchSlop;
    /**
     * Both the drawn button radius and the basis of the hit radius, which is 1.5 times larger:
     * 15dp.
     */
    private final float mIconRadius;

    private boolean mLocked;
    private boolean mConstrained;
    /**
     * The selected sticker: it gets the border and buttons, and findIcon tests only its corners;
     * it stays selected after the finger lifts, until a touch lands on empty space or its delete
     * button is tapped.
     */
    private Sticker mHandling;
    private Icon mCurrentIcon;
    private int mMode = MODE_NONE;
    private float mDownX;
    private float mDownY;
    /**
     * Finger spacing and angle at the start of a zoom gesture, measured either between two fingers
     * or from the sticker's centre to the zoom button; moves divide or subtract against them.
     */
    private float mOldDistance;
    private float mOldRotation;
    /**
     * Pivot of the scale and rotation: the midpoint of two fingers, or the sticker's centre when
     * the zoom button is dragged.
     */
    private PointF mMidPoint = new PointF();
    private long mLastClickTime;
    private OnStickerOperationListener mListener;

    /**
     * 角上的按钮：its action and the sticker corner it sits on (index into getMappedCorners / 2).
     */
    private static class Icon {
        final int action;
        final int corner;

        Icon(int action, int corner) {
            this.action = action;
            this.corner = corner;
        }
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled for this screen's density, so the tap-versus-move threshold is the platform's
        // own.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIconRadius = dp(10);
        mBorderPaint.setColor(Color.parseColor("#999999"));
        mBorderPaint.setStrokeWidth(dp(1));
        mIconPaint.setColor(Color.parseColor("#99000000"));
        mIconMarkPaint.setColor(Color.WHITE);
        mIconMarkPaint.setStrokeWidth(dp(1.5f));
        mIconMarkPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 默认的三个角按钮：删除、翻转、缩放旋转
     */
    public void configDefaultIcons() {
        // Clearing first means calling this again never doubles the buttons. The corner numbers
        // index pairs in getMappedCorners, so corner 3 is the one opposite corner 0.
        mIcons.clear();
        mIcons.add(new Icon(ACTION_DELETE, 0));
        mIcons.add(new Icon(ACTION_FLIP, 1));
        mIcons.add(new Icon(ACTION_ZOOM, 3));
        invalidate();
    }

    /**
     * 锁定后贴纸不能操作，也不画边框和按钮
     */
    public void setLocked(boolean locked) {
        mLocked = locked;
        invalidate();
    }

    /**
     * Nothing is redrawn or moved here; the rule is applied on the next move.
     */
    public void setConstrained(boolean constrained) {
        mConstrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        mListener = listener;
    }

    public int getStickerCount() {
        return mStickers.size();
    }

    /**
     * Adds the sticker in the middle, scaled to half the view's smaller side. May be called off
     * the main thread; it is then added on the main thread. Before the view is laid out it is
     * added once the view is, when its size is known.
     */
    public void addSticker(final Sticker sticker) {
        // The list and the drawing may only be touched on the main thread, so a call from any
        // other thread re-runs itself there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> addSticker(sticker));
            return;
        }
        // Before layout getWidth and getHeight are 0, which would make the scale 0, so the call
        // waits until just before the first draw.
        if (!isLaidOut()) {
            OneShotPreDrawListener.add(this, () -> addSticker(sticker));
            return;
        }
        // Fits the sticker's longer side to half the view's shorter side. Example: a 1080x1920
        // view and a 400x200 sticker give scale 540/400 = 1.35, a 540x270 sticker, and an offset
        // of (270, 825) that centres it.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        // Any transform the sticker already had is dropped; addSticker always decides where the
        // sticker goes.
        sticker.getMatrix().reset();
        sticker.getMatrix().postScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        mStickers.add(sticker);
        // The new sticker becomes the selected one, so it shows its border and buttons straight
        // away.
        mHandling = sticker;
        if (mListener != null) {
            mListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers always sit above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        // When locked, or when nothing is selected, only the stickers are drawn.
        if (mLocked || mHandling == null) {
            return;
        }
        // Pairs (x, y) for corners 0 to 3; the four lines join 0-1, 0-2, 1-3 and 2-3, which are
        // the sticker's edges after its rotation.
        float[] c = mHandling.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], mBorderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], mBorderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], mBorderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], mBorderPaint);
        for (Icon icon : mIcons) {
            drawIcon(canvas, icon.action, c[icon.corner * 2], c[icon.corner * 2 + 1]);
        }
    }

    private void drawIcon(Canvas canvas, int action, float x, float y) {
        // A filled circle, then a white mark inside half the radius; the default branch draws the
        // zoom mark, and any action other than delete or flip gets it too.
        canvas.drawCircle(x, y, mIconRadius, mIconPaint);
        float r = mIconRadius / 2;
        switch (action) {
            case ACTION_DELETE:
                canvas.drawLine(x - r, y - r, x + r, y + r, mIconMarkPaint);
                canvas.drawLine(x - r, y + r, x + r, y - r, mIconMarkPaint);
                break;
            case ACTION_FLIP:
                // 左右箭头
                canvas.drawLine(x - r, y, x + r, y, mIconMarkPaint);
                canvas.drawLine(x - r, y, x - r / 2, y - r / 2, mIconMarkPaint);
                canvas.drawLine(x + r, y, x + r / 2, y + r / 2, mIconMarkPaint);
                break;
            default:
                // 斜向双箭头
                canvas.drawLine(x - r, y + r, x + r, y - r, mIconMarkPaint);
                canvas.drawLine(x + r, y - r, x, y - r, mIconMarkPaint);
                canvas.drawLine(x - r, y + r, x, y + r, mIconMarkPaint);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touch-down is judged. Returning true takes the rest of the gesture from the
        // children, so touches that miss every sticker and button still reach them.
        if (!mLocked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When locked the layout's normal touch handling runs and stickers never move.
        if (mLocked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on touch-down means no further events of this gesture arrive
                // here.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The first two pointers set the pinch baseline and replace any drag or button
                // gesture, so moves from then on rescale from the matrix as it is at this moment.
                if (mHandling != null) {
                    mOldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mOldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    mMidPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mDownMatrix.set(mHandling.getMatrix());
                    mMode = MODE_ZOOM_WITH_TWO_FINGERS;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of the fingers lifts, the zoom ends; switching to MODE_NONE keeps the
                // remaining finger from dragging the sticker.
                if (mMode == MODE_ZOOM_WITH_TWO_FINGERS && mHandling != null && mListener != null) {
                    mListener.onStickerZoomFinished(mHandling);
                }
                mMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        // Buttons are tested before stickers, so a button that overlaps another sticker still
        // wins. findIcon matches only when a sticker is selected, so mHandling is set here.
        mCurrentIcon = findIcon(mDownX, mDownY);
        if (mCurrentIcon != null) {
            mMode = MODE_ICON;
            mMidPoint = mHandling.getMappedCenter();
            // Baseline for a zoom-button drag: distance and angle from the sticker's centre to the
            // finger.
            mOldDistance = distance(mMidPoint.x, mMidPoint.y, mDownX, mDownY);
            mOldRotation = rotation(mMidPoint.x, mMidPoint.y, mDownX, mDownY);
            mDownMatrix.set(mHandling.getMatrix());
            return true;
        }
        // A touch on empty space clears the selection, and invalidate removes the border;
        // returning false gives the gesture up.
        mHandling = findSticker(mDownX, mDownY);
        invalidate();
        if (mHandling == null) {
            mMode = MODE_NONE;
            return false;
        }
        mMode = MODE_DRAG;
        // 被按住的贴纸放到最上层
        mStickers.remove(mHandling);
        mStickers.add(mHandling);
        mDownMatrix.set(mHandling.getMatrix());
        if (mListener != null) {
            mListener.onStickerTouchedDown(mHandling);
        }
        return true;
    }

    private void onMove(MotionEvent event) {
        if (mHandling == null) {
            return;
        }
        // Every move starts again from the gesture-start matrix and adds the whole motion since
        // touch-down.
        mMoveMatrix.set(mDownMatrix);
        if (mMode == MODE_DRAG) {
            mMoveMatrix.postTranslate(event.getX() - mDownX, event.getY() - mDownY);
        } else if (mMode == MODE_ZOOM_WITH_TWO_FINGERS && event.getPointerCount() > 1) {
            // Example: fingers 200px apart at the start and 300px now give scale 1.5. An angle of
            // 10° at the start and 40° now rotates by 30°, both about the midpoint fixed when the
            // second finger went down.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / mOldDistance;
            float degrees = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - mOldRotation;
            mMoveMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
            mMoveMatrix.postRotate(degrees, mMidPoint.x, mMidPoint.y);
        } else if (mMode == MODE_ICON && mCurrentIcon.action == ACTION_ZOOM) {
            float scale = distance(mMidPoint.x, mMidPoint.y, event.getX(), event.getY()) / mOldDistance;
            float degrees = rotation(mMidPoint.x, mMidPoint.y, event.getX(), event.getY()) - mOldRotation;
            mMoveMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
            mMoveMatrix.postRotate(degrees, mMidPoint.x, mMidPoint.y);
        } else {
            return;
        }
        // The transform is written into the sticker's own matrix, which is what Sticker.draw and
        // getMappedCorners read.
        mHandling.getMatrix().set(mMoveMatrix);
        if (mConstrained) {
            // Applied after the new transform, so a move can never leave the centre outside the
            // view.
            constrain(mHandling);
        }
    }

    private void onTouchUp(MotionEvent event) {
        // Only the touch-down and touch-up points are compared, so a finger that wanders and comes
        // back to its start still counts as a tap.
        boolean moved = distance(mDownX, mDownY, event.getX(), event.getY()) > mTouchSlop;
        Sticker sticker = mHandling;
        if (sticker != null && mMode == MODE_ICON) {
            onIconUp(sticker, moved);
        } else if (sticker != null && mMode == MODE_DRAG && mListener != null) {
            if (moved) {
                mListener.onStickerDragFinished(sticker);
            } else {
                mListener.onStickerClicked(sticker);
                // One timestamp serves the whole view. Taps at 1000 ms and 1200 ms are 200 ms
                // apart, under 300, so the second tap reports both a click and a double tap.
                long now = System.currentTimeMillis();
                if (now - mLastClickTime < DOUBLE_TAP_TIMEOUT) {
                    mListener.onStickerDoubleTapped(sticker);
                }
                mLastClickTime = now;
            }
        }
        // Ends every gesture, whatever its mode, so the next touch-down starts clean.
        mMode = MODE_NONE;
        mCurrentIcon = null;
        invalidate();
    }

    private void onIconUp(Sticker sticker, boolean moved) {
        // Delete and flip act only on a tap; a finger dragged off the button cancels them. The
        // zoom button reports its finish whether or not it moved.
        if (mCurrentIcon.action == ACTION_DELETE && !moved) {
            mStickers.remove(sticker);
            // Clearing the selection stops dispatchDraw and findIcon from using the removed
            // sticker.
            mHandling = null;
            if (mListener != null) {
                mListener.onStickerDeleted(sticker);
            }
        } else if (mCurrentIcon.action == ACTION_FLIP && !moved) {
            sticker.flip();
            if (mListener != null) {
                mListener.onStickerFlipped(sticker);
            }
        } else if (mCurrentIcon.action == ACTION_ZOOM && mListener != null) {
            mListener.onStickerZoomFinished(sticker);
        }
    }

    /**
     * 贴纸中心不出视图
     */
    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenter();
        // Shifts the centre only as far as needed to bring it back inside. With a width of 1080, x
        // = -50 gives dx = 50 - 0 = 50, x = 1200 gives dx = 0 - 120 = -120, and a centre already
        // inside gives 0.
        float dx = Math.max(0, -center.x) - Math.max(0, center.x - getWidth());
        float dy = Math.max(0, -center.y) - Math.max(0, center.y - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the back so the topmost sticker under the point is returned.
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            if (mStickers.get(i).contains(x, y)) {
                return mStickers.get(i);
            }
        }
        return null;
    }

    private Icon findIcon(float x, float y) {
        if (mHandling == null) {
            return null;
        }
        float[] c = mHandling.getMappedCorners();
        for (Icon icon : mIcons) {
            // The hit circle is 1.5 times the drawn radius; if two buttons' circles overlap, the
            // one earlier in mIcons wins.
            if (distance(x, y, c[icon.corner * 2], c[icon.corner * 2 + 1]) <= mIconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle in degrees from atan2, between -180 and 180. When the angle crosses ±180 the
        // difference jumps by 360, which gives the same rotation.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    private float dp(float value) {
        // Converts dp to pixels with the current screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
