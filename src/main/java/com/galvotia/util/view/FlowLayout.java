/*
 * Lays children out left to right and wraps to a new line when the next child would overflow the
 * available width. onMeasure measures each visible child with its margins, groups the children
 * into lines in mLines and records each line's height in mLineHeight. onLayout then walks those
 * same lists to place the children, so it depends on the lists built by the latest measure pass.
 * Children must carry MarginLayoutParams, which the generate and check methods ensure.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子视图从左到右排列，一行放不下时换到下一行。
 * mLineHeight 记录每一行的高度，它的 size() 就是当前的行数。
 */
public class FlowLayout extends ViewGroup {

    // 每一行的高度（含子视图上下外边距）
    public List<Integer> mLineHeight = new ArrayList<>();
    // 每一行的子视图
    private final List<List<View>> mLines = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 一行可用的宽度；宽度不受限时不换行
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // Both lists are rebuilt from scratch on every measure, because measure can run several
        // times before a layout.
        mLines.clear();
        mLineHeight.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never join a line, so onLayout never positions them.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child gets the parent's full specs with no used space, so its measured width
            // ignores what is already on the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 放不下且本行已有子视图时换行
            if (!line.isEmpty() && lineWidth + childWidth > maxLineWidth) {
                // A line is closed only when it already holds a child, so a child wider than the
                // whole row still gets a line of its own. With 300 px available and children 120,
                // 120 and 100 wide, the third gives 240 + 100 > 300 and starts a second line.
                mLines.add(line);
                mLineHeight.add(lineHeight);
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight;
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Flushes the last open line, which the loop never closes; with no visible children both
        // lists stay empty and the content size is 0.
        if (!line.isEmpty()) {
            mLines.add(line);
            mLineHeight.add(lineHeight);
            contentWidth = Math.max(contentWidth, lineWidth);
            contentHeight += lineHeight;
        }

        // EXACTLY takes the given size; otherwise the size is the content plus padding, capped by
        // the given size under AT_MOST. The content width is the widest line and the content
        // height is the sum of the line heights.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize : contentWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = heightMode == MeasureSpec.EXACTLY
                ? heightSize : contentHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each line top advances by that line's height, which already includes the tallest child's
        // vertical margins; children sit top-aligned within their line.
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            int left = getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                // Advances by the same margin-inclusive width used in onMeasure, so positions
                // match the line breaks chosen there.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += mLineHeight.get(i);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML keep their layout_margin attributes.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params types makes the framework convert them through
        // generateLayoutParams, so the MarginLayoutParams casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
