/*
 * A FrameLayout that wraps its own background in a CustomDrawable. After every layout pass, it
 * gives that drawable a rounded-rectangle path matching the bounds of the child with id iv_scan.
 * The path uses this layout's coordinates, built from the child's left/top/right/bottom with a 10
 * dp corner radius.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvotia.R;

public class CustomLayout extends FrameLayout {

    private CustomDrawable background;

    private Context mContext;

    public CustomLayout(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView(context, null, 0);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs, 0);
    }

    public CustomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // getBackground() here returns whatever the superclass constructor set, possibly null; it
        // is wrapped, and the wrapper then replaces it.
        this.background = new CustomDrawable(getBackground());
        setBackground(background);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are positioned, so the target's bounds are current when the path
        // is built.
        resetBackgroundHoleArea();
    }

    public void resetBackgroundHoleArea() {
        Path path = null;
        View target = findViewById(R.id.iv_scan);
        if (target != null) {
            path = new Path();
            path.addRoundRect(target.getLeft(), target.getTop(),
                    target.getRight(), target.getBottom(), dp2Px(mContext, 10), dp2Px(mContext, 10), Path.Direction.CW);
        }
        // When no iv_scan child exists, setSrcPath is not called and the drawable keeps whatever
        // path it had.
        if (path != null) {
            background.setSrcPath(path);
        }
    }

    public int dp2Px(Context context, float dp) {
        // Rounds to the nearest pixel for positive values: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28.0, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
