/*
 * Lays out a grid of picture cells from a list of items; subclasses supply each item's url and
 * overlay text. setUrlList rebuilds every cell view and requests layout. onMeasure and onLayout
 * then take the column count and square cell size from how many cells were built, so the grid's
 * shape follows the child count, not the list size. Call setItemPosition before setUrlList,
 * because the position is baked into each transition name when the cells are built.
 */
package com.galvotia.util.view.multipicture.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局 shared by NineGridTestLayout and NineGridTestLayout1: square cells three to a
 * row (two for four pictures, one larger cell for a single picture), at most nine unless show
 * all is set, the ninth then marked "+N" for the rest. Each picture's transition name is
 * "itemPosition_index", which the preview screens give their first page.
 */
public abstract class NineGridLayout<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * Replaced by reference in setUrlList. Subclasses read it in onPictureClick to pass on the
     * tapped item and the whole list.
     */
    protected List<T> mList = new ArrayList<>();
    protected int mItemPosition;
    /**
     * Gap in px between cells, across and down. It is read only when measuring and laying out, so
     * a change shows at the next layout pass.
     */
    private float mSpacing;
    private boolean mIsShowAll;

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picture's url. */
    protected abstract String getUrl(T item);

    /** Text laid over the picture, or null. */
    protected abstract String getLabel(T item);

    /** A picture was tapped. */
    protected abstract void onPictureClick(int index, ImageView imageView);

    /** 所在列表行的位置，随点击回传 */
    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /** 图片间距，px */
    public void setSpacing(float spacing) {
        mSpacing = spacing;
    }

    public void setUrlList(List<T> list) {
        mList = list;
        removeAllViews();
        // For example, 12 items with show all off build 9 cells, and the ninth gets "+3".
        int shown = shownCount();
        for (int i = 0; i < shown; i++) {
            T item = list.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewCompat.setTransitionName(image, mItemPosition + "_" + i);
            Glide.with(getContext()).load(getUrl(item)).into(image);
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            String label = getLabel(item);
            // The "+N" count replaces any label the subclass gave the last cell. It applies only
            // when items were cut off, so it never appears with show all on.
            if (i == shown - 1 && shown < list.size()) {
                label = "+" + (list.size() - shown);
            }
            if (label != null) {
                TextView text = new TextView(getContext());
                text.setText(label);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                text.setBackgroundColor(Color.parseColor("#66000000"));
                cell.addView(text, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            cell.setOnClickListener(v -> onPictureClick(index, image));
            addView(cell);
        }
        requestLayout();
    }

    private int shownCount() {
        return mIsShowAll ? mList.size() : Math.min(mList.size(), MAX_COUNT);
    }

    private int columns() {
        int count = getChildCount();
        // Four cells make a 2x2 grid rather than a row of three plus one.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Three cells and two gaps fill the width. At 330 px wide with 15 px spacing, each cell is
        // (330 - 30) / 3 = 100 px, and a single cell becomes 2 * 100 + 15 = 215 px.
        int cell = (int) ((width - 2 * mSpacing) / 3);
        // 单张图片大一些：占两格
        return getChildCount() == 1 ? (int) (2 * cell + mSpacing) : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: 5 cells in 3 columns need 2 rows.
        int rows = (count + columns() - 1) / columns();
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // No cells means zero height. Otherwise the height is the rows of cells plus the gaps
        // between them, e.g. 2 rows of 100 px with 15 px spacing give 215.
        int height = rows == 0 ? 0 : (int) (rows * cell + (rows - 1) * mSpacing);
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Cells are placed row by row. With 3 columns, cell 4 sits in column 1, row 1, one
            // (cell + spacing) step from the padding on each axis.
            int left = (int) (getPaddingLeft() + (i % columns) * (cell + mSpacing));
            int top = (int) (getPaddingTop() + (i / columns) * (cell + mSpacing));
            View child = getChildAt(i);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
