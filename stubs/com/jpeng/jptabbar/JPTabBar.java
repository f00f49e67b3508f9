// A small stand-in for com.jpeng.jptabbar.JPTabBar (JPTabBar library), written from the app's callers.
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom bar of equal tabs, each an icon over a title, with a badge that can be shown on a
 * tab. The selected tab shows its selected icon and colour. A draggable badge is dismissed by
 * tapping it.
 */
public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    private int[] mTitles = new int[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectedIcons = new int[0];
    private final List<ImageView> mIconViews = new ArrayList<>();
    private final List<TextView> mTitleViews = new ArrayList<>();
    private final List<TextView> mBadgeViews = new ArrayList<>();
    private OnTabSelectListener mTabListener;
    private BadgeDismissListener mDismissListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** The tabs' titles, as string resources. */
    public JPTabBar setTitles(int... titles) {
        mTitles = titles;
        return this;
    }

    public JPTabBar setNormalIcons(int... icons) {
        mNormalIcons = icons;
        return this;
    }

    public JPTabBar setSelectedIcons(int... icons) {
        mSelectedIcons = icons;
        return this;
    }

    /** Builds the tabs from the titles and icons set; the first one starts selected. */
    public void generate() {
        removeAllViews();
        mIconViews.clear();
        mTitleViews.clear();
        mBadgeViews.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            int pad = (int) (4 * density);
            column.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            int size = (int) (24 * density);
            column.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(11);
            column.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(9);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(pad, 0, pad, 0);
            GradientDrawable round = new GradientDrawable();
            round.setColor(Color.RED);
            round.setCornerRadius(8 * density);
            badge.setBackground(round);
            badge.setVisibility(GONE);

            FrameLayout tab = new FrameLayout(getContext());
            tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, (int) (16 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = size;
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(v -> {
                if (mTabListener == null || !mTabListener.onInterruptSelect(index)) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mIconViews.add(icon);
            mTitleViews.add(title);
            mBadgeViews.add(badge);
        }
        showSelected(0);
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabListener = listener;
    }

    public void setDismissListener(BadgeDismissListener listener) {
        mDismissListener = listener;
    }

    /** Selects the tab and tells the tab listener. */
    public void setSelectTab(int index) {
        showSelected(index);
        if (mTabListener != null) {
            mTabListener.onTabSelect(index);
        }
    }

    /** Shows text in the tab's badge; a draggable badge goes away when tapped. */
    public void showBadge(int position, String text, boolean draggable) {
        TextView badge = mBadgeViews.get(position);
        badge.setText(text);
        badge.setVisibility(VISIBLE);
        // A draggable badge is dismissed here by a tap, whereas in JPTabBar it is dragged away
        // from the tab before the dismiss listener hears of it.
        badge.setOnClickListener(!draggable ? null : v -> {
            hideBadge(position);
            if (mDismissListener != null) {
                mDismissListener.onDismiss(position);
            }
        });
        badge.setClickable(draggable);
    }

    public void hideBadge(int position) {
        mBadgeViews.get(position).setVisibility(GONE);
    }

    private void showSelected(int index) {
        for (int i = 0; i < mIconViews.size(); i++) {
            boolean selected = i == index;
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (i < icons.length) {
                mIconViews.get(i).setImageResource(icons[i]);
            }
            mTitleViews.get(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
