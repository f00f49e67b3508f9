package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 活动关联列表的标题文字。
 */
public class AssociationTagTextView extends AppCompatTextView {

    public AssociationTagTextView(Context context) {
        super(context);
    }

    public AssociationTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssociationTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
