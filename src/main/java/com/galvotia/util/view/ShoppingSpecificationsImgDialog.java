/*
 * Centered full-screen dialog that shows one image with an optional title, loading the image with
 * Glide and closing when the image itself is tapped. The constructor only stores the values;
 * builder() inflates the layout and creates the dialog, so it must run before show(), dismiss(),
 * isShowing() or the setters, which otherwise hit a null dialog.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;

/**
 * @Description：规格图片放大展示
 **/
public class ShoppingSpecificationsImgDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private String mImg, mTitle;
    public ShoppingSpecificationsImgDialog(Context context, String img, String title) {
        mContext = context;
        mImg = img;
        mTitle = title;

    }


    public ShoppingSpecificationsImgDialog builder() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_specifications_img_dialog, null);
        ImageView id_iv_image_si = view.findViewById(R.id.id_iv_image_si);
        TextView id_tv_title_si = view.findViewById(R.id.id_tv_title_si);
        // An empty or null title leaves the layout's own text in place, and an empty or null image
        // source skips loading and leaves the image view as inflated.
        if (!TextUtils.isEmpty(mTitle)) {
            id_tv_title_si.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mImg)) {
            // Nothing is written to the disk cache; the placeholder shows until the image is
            // ready.
            Glide.with(mContext)
                    .load(mImg)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                    .into(id_iv_image_si);
        }
        // The image doubles as the close control, since no other view is wired to this listener.
        id_iv_image_si.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Back presses and outside taps do not close it unless the setters below change that.
        dialog.setCancelable(false);            //点击外部不可关闭
        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is sized to the full display in both directions, with the content
            // centered inside it.
            lp.height = display.getHeight();
            lp.width = display.getWidth();
            //设置居中
            lp.gravity = Gravity.CENTER;
            //最后别忘了把lp设置给window
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_image_si:  // 关闭
                dialog.dismiss();
                break;
        }
    }

    public ShoppingSpecificationsImgDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShoppingSpecificationsImgDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
