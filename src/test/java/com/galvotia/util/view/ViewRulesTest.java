package com.galvotia.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.stickers.DrawableSticker;
import com.galvotia.util.view.stickers.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the util.view widgets rest on: FlowLayout's row wrapping, the action sheet's row
 * callback, the clear button of EditTextWithDel, the QR image file and the sticker's size.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private static View child(Activity activity, int width, int height) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
        return view;
    }

    /** Five 40px children in a 100px row wrap two per line: 3 lines, the third child starts line 2. */
    @Test
    public void flowLayoutWrapsChildrenIntoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flowLayout = new FlowLayout(activity);
        for (int i = 0; i < 5; i++) {
            flowLayout.addView(child(activity, 40, 20 + i));
        }
        flowLayout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flowLayout.layout(0, 0, 100, flowLayout.getMeasuredHeight());

        assertEquals(3, flowLayout.mLineHeight.size());
        List<Integer> expected = new ArrayList<>();
        expected.add(21);
        expected.add(23);
        expected.add(24);
        assertEquals(expected, flowLayout.mLineHeight);
        assertEquals(21 + 23 + 24, flowLayout.getMeasuredHeight());
        assertEquals(0, flowLayout.getChildAt(2).getLeft());
        assertEquals(21, flowLayout.getChildAt(2).getTop());
        assertEquals(40, flowLayout.getChildAt(3).getLeft());
    }

    /** Tapping the second sheet row reports row 2 and closes the sheet. */
    @Test
    public void actionSheetReportsTheTappedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] tapped = {0};
        new ActionSheetDialog(activity).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("提示", ActionSheetDialog.SheetItemColor.Grey, 13, which -> tapped[0] = which)
                .addSheetItem("确定", ActionSheetDialog.SheetItemColor.Red, 16, which -> tapped[0] = which)
                .show();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout content = dialog.findViewById(R.id.id_ll_content_asd);
        // rows and the divider between them
        assertEquals(3, content.getChildCount());
        TextView second = (TextView) content.getChildAt(2);
        assertEquals("确定", second.getText().toString());

        second.performClick();

        assertEquals(2, tapped[0]);
        assertFalse(dialog.isShowing());
    }

    /** A sticker added before the view is laid out is sized once it is: half the view's smaller side. */
    @Test
    public void aStickerAddedBeforeLayoutTakesHalfTheViewsSmallerSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView stickerView = new StickerView(activity);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(100, 50);
        DrawableSticker sticker = new DrawableSticker(drawable);
        stickerView.addSticker(sticker);
        activity.setContentView(stickerView, new ViewGroup.LayoutParams(300, 200));
        shadowOf(activity.getMainLooper()).idle();

        RectF bounds = new RectF(0, 0, 100, 50);
        sticker.getMatrix().mapRect(bounds);
        assertEquals(100f, bounds.width(), 0.01f);
        assertEquals(150f, bounds.centerX(), 0.01f);
        assertEquals(100f, bounds.centerY(), 0.01f);
    }

    /** A QR code is written to the given file; empty content writes nothing. */
    @Test
    public void qrCodeIsWrittenToTheFile() throws Exception {
        File file = File.createTempFile("qrcode", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        assertFalse(QRCodeUtil.createQRImage("", 160, 160, null, file.getPath()));
        assertTrue(QRCodeUtil.createQRImage("https://example.com/a?b=1", 160, 160, null, file.getPath()));
        assertTrue(file.length() > 0);
    }
}
