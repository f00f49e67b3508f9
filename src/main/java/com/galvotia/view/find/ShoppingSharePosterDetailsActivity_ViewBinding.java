/*
 * Binds the activity's annotated fields and click methods to views in its window, and undoes that
 * in unbind. The constructor looks up each required view by id, casts it and assigns it to the
 * matching field. The back and share views get debouncing listeners that call initBack and
 * onViewClicked. Those two views are kept so unbind can detach their listeners after nulling every
 * field, which turns the activity's later null checks on id_iv_poster_image_nd into a no-op. The
 * binding's target field doubles as the marker that unbind has already run.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class ShoppingSharePosterDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind checks it to refuse a second call.
     */
    private ShoppingSharePosterDetailsActivity target;

    /**
     * The two views given click listeners, kept only so unbind can detach them.
     */
    private View view7f0903d4;
    private View view7f091475;

    /**
     * Uses the activity's decor view as the search root, so the lookup covers everything set as
     * content.
     */
    public ShoppingSharePosterDetailsActivity_ViewBinding(ShoppingSharePosterDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingSharePosterDetailsActivity_ViewBinding(final ShoppingSharePosterDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted string names the field in that error message.
        target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
        target.id_ll_shopping_share_poster_style1 = Utils.findRequiredViewAsType(source, R.id.id_ll_shopping_share_poster_style1, "field 'id_ll_shopping_share_poster_style1'", LinearLayout.class);
        target.id_ll_shopping_share_poster_style2 = Utils.findRequiredViewAsType(source, R.id.id_ll_shopping_share_poster_style2, "field 'id_ll_shopping_share_poster_style2'", LinearLayout.class);
        target.id_riv_avatar_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_ssp_style1, "field 'id_riv_avatar_ssp_style1'", RoundImageView.class);
        target.id_tv_name_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_tv_name_ssp_style1, "field 'id_tv_name_ssp_style1'", TextView.class);
        target.id_tv_hint_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_ssp_style1, "field 'id_tv_hint_ssp_style1'", TextView.class);
        target.id_iv_shopping_cover_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_iv_shopping_cover_ssp_style1, "field 'id_iv_shopping_cover_ssp_style1'", ImageView.class);
        target.id_tv_shopping_title_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_title_ssp_style1, "field 'id_tv_shopping_title_ssp_style1'", TextView.class);
        target.id_tv_shopping_money_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_money_ssp_style1, "field 'id_tv_shopping_money_ssp_style1'", TextView.class);
        target.id_iv_qr_code_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_ssp_style1, "field 'id_iv_qr_code_ssp_style1'", ImageView.class);
        target.id_riv_mechanism_cover_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_cover_ssp_style1, "field 'id_riv_mechanism_cover_ssp_style1'", RoundImageView.class);
        target.id_tv_mechanism_name_ssp_style1 = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_ssp_style1, "field 'id_tv_mechanism_name_ssp_style1'", TextView.class);
        target.id_riv_avatar_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_ssp_style2, "field 'id_riv_avatar_ssp_style2'", RoundImageView.class);
        target.id_tv_name_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_tv_name_ssp_style2, "field 'id_tv_name_ssp_style2'", TextView.class);
        target.id_tv_hint_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_ssp_style2, "field 'id_tv_hint_ssp_style2'", TextView.class);
        target.id_iv_shopping_cover_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_iv_shopping_cover_ssp_style2, "field 'id_iv_shopping_cover_ssp_style2'", ImageView.class);
        target.id_tv_shopping_title_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_title_ssp_style2, "field 'id_tv_shopping_title_ssp_style2'", TextView.class);
        target.id_tv_shopping_money_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_money_ssp_style2, "field 'id_tv_shopping_money_ssp_style2'", TextView.class);
        target.id_iv_qr_code_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_ssp_style2, "field 'id_iv_qr_code_ssp_style2'", ImageView.class);
        target.id_riv_mechanism_cover_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_cover_ssp_style2, "field 'id_riv_mechanism_cover_ssp_style2'", RoundImageView.class);
        target.id_tv_mechanism_name_ssp_style2 = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_ssp_style2, "field 'id_tv_mechanism_name_ssp_style2'", TextView.class);
        target.id_rv_cover_material_psm = Utils.findRequiredViewAsType(source, R.id.id_rv_cover_material_psm, "field 'id_rv_cover_material_psm'", RecyclerView.class);
        target.id_fl_poster_column_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_column_display, "field 'id_fl_poster_column_display'", FrameLayout.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap on back calls initBack once.
        view = Utils.findRequiredView(source, R.id.id_ib_back_spp, "method 'initBack'");
        view7f0903d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // The share view is wired the same way; onViewClicked itself does nothing until a poster
        // bitmap exists.
        view = Utils.findRequiredView(source, R.id.id_tv_weixin_share_column, "method 'onViewClicked'");
        view7f091475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Clearing target first makes any second call throw instead of touching already-cleared
     * fields.
     */
    @Override
    public void unbind() {
        ShoppingSharePosterDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling this field is what makes the activity's delayed captures and recaptures skip
        // their work after unbinding.
        target.id_iv_poster_image_nd = null;
        target.id_ll_shopping_share_poster_style1 = null;
        target.id_ll_shopping_share_poster_style2 = null;
        target.id_riv_avatar_ssp_style1 = null;
        target.id_tv_name_ssp_style1 = null;
        target.id_tv_hint_ssp_style1 = null;
        target.id_iv_shopping_cover_ssp_style1 = null;
        target.id_tv_shopping_title_ssp_style1 = null;
        target.id_tv_shopping_money_ssp_style1 = null;
        target.id_iv_qr_code_ssp_style1 = null;
        target.id_riv_mechanism_cover_ssp_style1 = null;
        target.id_tv_mechanism_name_ssp_style1 = null;
        target.id_riv_avatar_ssp_style2 = null;
        target.id_tv_name_ssp_style2 = null;
        target.id_tv_hint_ssp_style2 = null;
        target.id_iv_shopping_cover_ssp_style2 = null;
        target.id_tv_shopping_title_ssp_style2 = null;
        target.id_tv_shopping_money_ssp_style2 = null;
        target.id_iv_qr_code_ssp_style2 = null;
        target.id_riv_mechanism_cover_ssp_style2 = null;
        target.id_tv_mechanism_name_ssp_style2 = null;
        target.id_rv_cover_material_psm = null;
        target.id_fl_poster_column_display = null;

        // Detaching the listeners means the views no longer reference the anonymous listeners,
        // which hold the activity.
        view7f0903d4.setOnClickListener(null);
        view7f0903d4 = null;
        view7f091475.setOnClickListener(null);
        view7f091475 = null;
    }
}
