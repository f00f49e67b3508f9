/*
 * Wires views from an inflated layout onto the fields of a DailyHeartLanguageStyleTwoActivity and
 * routes taps on thirteen views to handler methods on that activity. Construction looks up each
 * view by resource id under a root view and casts it where a typed field needs it. It then stores
 * the view on the activity and, for clickable ids, attaches a debouncing listener that calls back
 * into the activity. The binding and the activity share these view references: the activity reads
 * them after construction, and unbind() nulls them again and removes every listener this binding
 * attached. Binding must happen after the layout is inflated, and unbind() succeeds only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.stickers.StickerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ButterKnife's Unbinder so whoever holds this object can release, through unbind(),
 * every reference and listener set up in the constructor.
 */
public class DailyHeartLanguageStyleTwoActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled in. unbind() sets it to null, which is also how a second
     * unbind() call is detected.
     */
    private DailyHeartLanguageStyleTwoActivity target;

    /**
     * view1 through view13 keep each view that received a click listener, numbered in the order
     * the listeners were attached. They exist so unbind() can detach those listeners: ten of these
     * views have no field on the activity, and the other three have their fields nulled before the
     * listeners are removed.
     */
    private View view1;

    private View view2;

    private View view3;

    private View view4;

    private View view5;

    private View view6;

    private View view7;

    private View view8;

    private View view9;

    private View view10;

    private View view11;

    private View view12;

    private View view13;

    /**
     * Binds against the window's decor view, so each id below is searched across the whole window.
     * The activity's content view must already be set, or the first required lookup finds nothing
     * and throws.
     */
    public DailyHeartLanguageStyleTwoActivity_ViewBinding(DailyHeartLanguageStyleTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs every lookup eagerly and in source order. The first id that is missing from source,
     * or whose view is not of the requested class, stops construction with an
     * IllegalStateException whose message includes the quoted description. Fields assigned before
     * that point stay set on the activity. target is final because each anonymous listener below
     * captures it directly.
     */
    public DailyHeartLanguageStyleTwoActivity_ViewBinding(final DailyHeartLanguageStyleTwoActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that gets a click listener; it is reassigned
        // before every use and never read across two lookups.
        View view;
        // findRequiredViewAsType finds and casts in one call, so a layout whose view changed class
        // fails here with a descriptive error rather than later inside the activity.
        target.id_tv_title_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_title_daily_st, "field 'id_tv_title_daily_st'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_daily_st, "field 'magicIndicator'", MagicIndicator.class);
        // For a view that needs both a field and a handler, the lookup is done once without a type
        // and the result is cast separately. That way the field and the listener share the same
        // instance, and the description names both uses so a failure points to either.
        view = Utils.findRequiredView(source, R.id.id_fl_receive_benefits_daily_st, "field 'id_fl_receive_benefits_daily_st' and method 'initReceiveBenefits'");
        target.id_fl_receive_benefits_daily_st = Utils.castView(view, R.id.id_fl_receive_benefits_daily_st, "field 'id_fl_receive_benefits_daily_st'", FrameLayout.class);
        // Held so unbind() can still reach this view after it has nulled the activity's field for
        // it.
        view1 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives after another
        // debounced click from any such listener and before a re-enable message posted on the main
        // thread has run. As a result, a fast double tap calls initReceiveBenefits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initReceiveBenefits();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_generate_images_daily_st, "field 'id_tv_generate_images_daily_st' and method 'initGenerateImagesDaily'");
        target.id_tv_generate_images_daily_st = Utils.castView(view, R.id.id_tv_generate_images_daily_st, "field 'id_tv_generate_images_daily_st'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initGenerateImagesDaily();
            }
        });
        // From here until the handler-only section, most ids are bound to fields only; no listener
        // is attached, so nothing besides the activity field refers to them afterwards.
        target.id_fl_change_background_daily_st = Utils.findRequiredViewAsType(source, R.id.id_fl_change_background_daily_st, "field 'id_fl_change_background_daily_st'", FrameLayout.class);
        target.id_rv_heart_poster_daily_st = Utils.findRequiredViewAsType(source, R.id.id_rv_heart_poster_daily_st, "field 'id_rv_heart_poster_daily_st'", RecyclerView.class);
        target.id_ll_gold_sentence_daily_st = Utils.findRequiredViewAsType(source, R.id.id_ll_gold_sentence_daily_st, "field 'id_ll_gold_sentence_daily_st'", LinearLayout.class);
        target.id_ll_change_style_daily_st = Utils.findRequiredViewAsType(source, R.id.id_ll_change_style_daily_st, "field 'id_ll_change_style_daily_st'", LinearLayout.class);
        target.id_fl_sticker_view_daily_st = Utils.findRequiredViewAsType(source, R.id.id_fl_sticker_view_daily_st, "field 'id_fl_sticker_view_daily_st'", FrameLayout.class);
        target.id_rv_sticker_daily_st = Utils.findRequiredViewAsType(source, R.id.id_rv_sticker_daily_st, "field 'id_rv_sticker_daily_st'", RecyclerView.class);
        // These three, like the three poster-style containers and line9 of style three, use
        // findRequiredView without a type, so any View subclass in the layout satisfies them.
        target.id_view_style_one_check_daily_st = Utils.findRequiredView(source, R.id.id_view_style_one_check_daily_st, "field 'id_view_style_one_check_daily_st'");
        target.id_view_style_two_check_daily_st = Utils.findRequiredView(source, R.id.id_view_style_two_check_daily_st, "field 'id_view_style_two_check_daily_st'");
        target.id_view_style_three_check_daily_st = Utils.findRequiredView(source, R.id.id_view_style_three_check_daily_st, "field 'id_view_style_three_check_daily_st'");
        // Third and last view that gets both a field and a click handler; it is kept as view3.
        view = Utils.findRequiredView(source, R.id.id_tv_is_show_golden_sentence_daily_st, "field 'id_tv_is_show_golden_sentence_daily_st' and method 'initIsShowGoldenSentence'");
        target.id_tv_is_show_golden_sentence_daily_st = Utils.castView(view, R.id.id_tv_is_show_golden_sentence_daily_st, "field 'id_tv_is_show_golden_sentence_daily_st'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initIsShowGoldenSentence();
            }
        });
        // The font-colour container and its ViewPager are field-only. The handlers
        // initFontColorOpen and initFontColorClose are attached to other ids further down, as
        // view12 and view13.
        target.id_fl_font_color_daily_st = Utils.findRequiredViewAsType(source, R.id.id_fl_font_color_daily_st, "field 'id_fl_font_color_daily_st'", FrameLayout.class);
        target.id_vp_font_color_daily_st = Utils.findRequiredViewAsType(source, R.id.id_vp_font_color_daily_st, "field 'id_vp_font_color_daily_st'", ViewPager.class);
        // One container per poster style. The groups that follow bind the children of style one,
        // then style two, then style three, and each group ends with its own StickerView.
        target.id_view_daily_st_poster_style_one = Utils.findRequiredView(source, R.id.id_view_daily_st_poster_style_one, "field 'id_view_daily_st_poster_style_one'");
        target.id_view_daily_st_poster_style_two = Utils.findRequiredView(source, R.id.id_view_daily_st_poster_style_two, "field 'id_view_daily_st_poster_style_two'");
        target.id_view_daily_st_poster_style_three = Utils.findRequiredView(source, R.id.id_view_daily_st_poster_style_three, "field 'id_view_daily_st_poster_style_three'");
        target.id_iv_cover0_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_cover0_one_daily_st, "field 'id_iv_cover0_one_daily_st'", ImageView.class);
        target.id_tv_word7_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_word7_one_daily_st, "field 'id_tv_word7_one_daily_st'", TextView.class);
        target.id_tv_hint8_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint8_one_daily_st, "field 'id_tv_hint8_one_daily_st'", TextView.class);
        target.id_tv_time9_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time9_one_daily_st, "field 'id_tv_time9_one_daily_st'", TextView.class);
        target.id_tv_hint10_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint10_one_daily_st, "field 'id_tv_hint10_one_daily_st'", TextView.class);
        target.id_tv_time11_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time11_one_daily_st, "field 'id_tv_time11_one_daily_st'", TextView.class);
        target.id_tv_hint12_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint12_one_daily_st, "field 'id_tv_hint12_one_daily_st'", TextView.class);
        target.id_tv_hint13_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint13_one_daily_st, "field 'id_tv_hint13_one_daily_st'", TextView.class);
        // Style one's avatar is requested only as an ImageView, while styles two and three request
        // RoundImageView. Here only the ImageView type is checked, so either class in the layout
        // passes.
        target.id_riv_avatar14_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar14_one_daily_st, "field 'id_riv_avatar14_one_daily_st'", ImageView.class);
        target.id_iv_qr_code15_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code15_one_daily_st, "field 'id_iv_qr_code15_one_daily_st'", ImageView.class);
        target.id_tv_hint16_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint16_one_daily_st, "field 'id_tv_hint16_one_daily_st'", TextView.class);
        target.id_tv_time17_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time17_one_daily_st, "field 'id_tv_time17_one_daily_st'", TextView.class);
        target.id_tv_time18_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time18_one_daily_st, "field 'id_tv_time18_one_daily_st'", TextView.class);
        target.id_tv_time19_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time19_one_daily_st, "field 'id_tv_time19_one_daily_st'", TextView.class);
        target.id_tv_hint20_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint20_one_daily_st, "field 'id_tv_hint20_one_daily_st'", TextView.class);
        target.id_iv_line21_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_line21_one_daily_st, "field 'id_iv_line21_one_daily_st'", ImageView.class);
        // Each poster style binds a distinct StickerView instance under its own id, so the three
        // style groups do not share a sticker surface through this binding.
        target.id_sv_sticker_view_one_daily_st = Utils.findRequiredViewAsType(source, R.id.id_sv_sticker_view_one_daily_st, "field 'id_sv_sticker_view_one_daily_st'", StickerView.class);
        target.id_iv_cover0_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_cover0_two_daily_st, "field 'id_iv_cover0_two_daily_st'", ImageView.class);
        target.id_tv_word6_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_word6_two_daily_st, "field 'id_tv_word6_two_daily_st'", TextView.class);
        target.id_tv_time7_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time7_two_daily_st, "field 'id_tv_time7_two_daily_st'", TextView.class);
        target.id_tv_time8_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time8_two_daily_st, "field 'id_tv_time8_two_daily_st'", TextView.class);
        target.id_tv_hint9_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint9_two_daily_st, "field 'id_tv_hint9_two_daily_st'", TextView.class);
        target.id_riv_avatar10_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar10_two_daily_st, "field 'id_riv_avatar10_two_daily_st'", RoundImageView.class);
        target.id_iv_qr_code11_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code11_two_daily_st, "field 'id_iv_qr_code11_two_daily_st'", ImageView.class);
        target.id_tv_hint12_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint12_two_daily_st, "field 'id_tv_hint12_two_daily_st'", TextView.class);
        target.id_tv_time13_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time13_two_daily_st, "field 'id_tv_time13_two_daily_st'", TextView.class);
        target.id_tv_hint14_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint14_two_daily_st, "field 'id_tv_hint14_two_daily_st'", TextView.class);
        target.id_tv_time15_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time15_two_daily_st, "field 'id_tv_time15_two_daily_st'", TextView.class);
        target.id_tv_hint16_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint16_two_daily_st, "field 'id_tv_hint16_two_daily_st'", TextView.class);
        target.id_sv_sticker_view_two_daily_st = Utils.findRequiredViewAsType(source, R.id.id_sv_sticker_view_two_daily_st, "field 'id_sv_sticker_view_two_daily_st'", StickerView.class);
        // Style three's ids start at 1 instead of 0 apart from the cover, and both logo5 and hint5
        // are bound. Each id is looked up independently, so the numbering inside the names has no
        // effect on binding order or lookup.
        target.id_iv_cover0_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_cover0_three_daily_st, "field 'id_iv_cover0_three_daily_st'", ImageView.class);
        target.id_tv_time1_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time1_three_daily_st, "field 'id_tv_time1_three_daily_st'", TextView.class);
        target.id_tv_hint2_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint2_three_daily_st, "field 'id_tv_hint2_three_daily_st'", TextView.class);
        target.id_tv_time3_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time3_three_daily_st, "field 'id_tv_time3_three_daily_st'", TextView.class);
        target.id_tv_hint4_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint4_three_daily_st, "field 'id_tv_hint4_three_daily_st'", TextView.class);
        target.id_iv_logo5_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_logo5_three_daily_st, "field 'id_iv_logo5_three_daily_st'", ImageView.class);
        target.id_tv_hint5_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint5_three_daily_st, "field 'id_tv_hint5_three_daily_st'", TextView.class);
        target.id_tv_word8_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_word8_three_daily_st, "field 'id_tv_word8_three_daily_st'", TextView.class);
        target.id_view_line9_three_daily_st = Utils.findRequiredView(source, R.id.id_view_line9_three_daily_st, "field 'id_view_line9_three_daily_st'");
        target.id_riv_avatar10_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar10_three_daily_st, "field 'id_riv_avatar10_three_daily_st'", RoundImageView.class);
        target.id_iv_qr_code11_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code11_three_daily_st, "field 'id_iv_qr_code11_three_daily_st'", ImageView.class);
        target.id_tv_hint12_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint12_three_daily_st, "field 'id_tv_hint12_three_daily_st'", TextView.class);
        target.id_tv_time13_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time13_three_daily_st, "field 'id_tv_time13_three_daily_st'", TextView.class);
        target.id_tv_hint14_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint14_three_daily_st, "field 'id_tv_hint14_three_daily_st'", TextView.class);
        target.id_tv_time15_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_time15_three_daily_st, "field 'id_tv_time15_three_daily_st'", TextView.class);
        target.id_tv_hint16_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint16_three_daily_st, "field 'id_tv_hint16_three_daily_st'", TextView.class);
        target.id_tv_hint17_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_tv_hint17_three_daily_st, "field 'id_tv_hint17_three_daily_st'", TextView.class);
        target.id_sv_sticker_view_three_daily_st = Utils.findRequiredViewAsType(source, R.id.id_sv_sticker_view_three_daily_st, "field 'id_sv_sticker_view_three_daily_st'", StickerView.class);
        // The remaining ten ids are handler-only. The description mentions just the method,
        // nothing is written to the activity, and view4 to view13 are the only references this
        // binding keeps to them.
        view = Utils.findRequiredView(source, R.id.id_ib_back_daily_st, "method 'initBack'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_select_from_album_daily_st, "method 'initSelectFromAlbum'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initSelectFromAlbum();
            }
        });
        // Three style selectors, each with its own handler. Their ids differ from the
        // id_view_style_*_check views bound above as fields, so tapping a selector does not by
        // itself touch those fields.
        view = Utils.findRequiredView(source, R.id.id_sl_style_one_check_daily_st, "method 'initStyleOneCheck'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initStyleOneCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_sl_style_two_check_daily_st, "method 'initStyleTwoCheck'");
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initStyleTwoCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_sl_style_three_check_daily_st, "method 'initStyleThreeCheck'");
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initStyleThreeCheck();
            }
        });
        // Every handler-only listener follows the same pattern: store the view, then attach a
        // debouncing listener that calls one no-argument method on the captured target.
        view = Utils.findRequiredView(source, R.id.id_tv_random_selection_daily_st, "method 'initRandomSelection'");
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initRandomSelection();
            }
        });
        // Two separate handlers sit side by side here. Together with initIsShowGoldenSentence
        // (view3), they make three golden-sentence-named entry points on the activity.
        view = Utils.findRequiredView(source, R.id.id_tv_golden_sentence_daily_st, "method 'initGoldenSentence'");
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initGoldenSentence();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_own_golden_sentence_daily_st, "method 'initOwnGoldenSentence'");
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initOwnGoldenSentence();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_font_color_open_daily_st, "method 'initFontColorOpen'");
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initFontColorOpen();
            }
        });
        // Last listener attached. No cast is made, so the lookup needs only a View, even though
        // the id names an image view.
        view = Utils.findRequiredView(source, R.id.id_iv_font_color_close_daily_st, "method 'initFontColorClose'");
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.initFontColorClose();
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches the listeners attached in the constructor.
     * This removes the views' references to callbacks that capture the activity. The activity's
     * fields are not usable after this returns.
     */
    @Override
    public void unbind() {
        // Copied into a local before the field is cleared, so the rest of the method can still
        // reach the activity.
        DailyHeartLanguageStyleTwoActivity target = this.target;
        // A second call fails immediately instead of running the clearing steps again on
        // already-null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeat call is rejected even if a later step in this
        // method were to throw.
        this.target = null;

        // Every activity field assigned in the constructor is nulled here, in the same order. A
        // field added to the constructor needs a matching line here, or its view stays referenced
        // after unbind.
        target.id_tv_title_daily_st = null;
        target.magicIndicator = null;
        target.id_fl_receive_benefits_daily_st = null;
        target.id_tv_generate_images_daily_st = null;
        target.id_fl_change_background_daily_st = null;
        target.id_rv_heart_poster_daily_st = null;
        target.id_ll_gold_sentence_daily_st = null;
        target.id_ll_change_style_daily_st = null;
        target.id_fl_sticker_view_daily_st = null;
        target.id_rv_sticker_daily_st = null;
        target.id_view_style_one_check_daily_st = null;
        target.id_view_style_two_check_daily_st = null;
        target.id_view_style_three_check_daily_st = null;
        target.id_tv_is_show_golden_sentence_daily_st = null;
        target.id_fl_font_color_daily_st = null;
        target.id_vp_font_color_daily_st = null;
        target.id_view_daily_st_poster_style_one = null;
        target.id_view_daily_st_poster_style_two = null;
        target.id_view_daily_st_poster_style_three = null;
        target.id_iv_cover0_one_daily_st = null;
        target.id_tv_word7_one_daily_st = null;
        target.id_tv_hint8_one_daily_st = null;
        target.id_tv_time9_one_daily_st = null;
        target.id_tv_hint10_one_daily_st = null;
        target.id_tv_time11_one_daily_st = null;
        target.id_tv_hint12_one_daily_st = null;
        target.id_tv_hint13_one_daily_st = null;
        target.id_riv_avatar14_one_daily_st = null;
        target.id_iv_qr_code15_one_daily_st = null;
        target.id_tv_hint16_one_daily_st = null;
        target.id_tv_time17_one_daily_st = null;
        target.id_tv_time18_one_daily_st = null;
        target.id_tv_time19_one_daily_st = null;
        target.id_tv_hint20_one_daily_st = null;
        target.id_iv_line21_one_daily_st = null;
        target.id_sv_sticker_view_one_daily_st = null;
        target.id_iv_cover0_two_daily_st = null;
        target.id_tv_word6_two_daily_st = null;
        target.id_tv_time7_two_daily_st = null;
        target.id_tv_time8_two_daily_st = null;
        target.id_tv_hint9_two_daily_st = null;
        target.id_riv_avatar10_two_daily_st = null;
        target.id_iv_qr_code11_two_daily_st = null;
        target.id_tv_hint12_two_daily_st = null;
        target.id_tv_time13_two_daily_st = null;
        target.id_tv_hint14_two_daily_st = null;
        target.id_tv_time15_two_daily_st = null;
        target.id_tv_hint16_two_daily_st = null;
        target.id_sv_sticker_view_two_daily_st = null;
        target.id_iv_cover0_three_daily_st = null;
        target.id_tv_time1_three_daily_st = null;
        target.id_tv_hint2_three_daily_st = null;
        target.id_tv_time3_three_daily_st = null;
        target.id_tv_hint4_three_daily_st = null;
        target.id_iv_logo5_three_daily_st = null;
        target.id_tv_hint5_three_daily_st = null;
        target.id_tv_word8_three_daily_st = null;
        target.id_view_line9_three_daily_st = null;
        target.id_riv_avatar10_three_daily_st = null;
        target.id_iv_qr_code11_three_daily_st = null;
        target.id_tv_hint12_three_daily_st = null;
        target.id_tv_time13_three_daily_st = null;
        target.id_tv_hint14_three_daily_st = null;
        target.id_tv_time15_three_daily_st = null;
        target.id_tv_hint16_three_daily_st = null;
        target.id_tv_hint17_three_daily_st = null;
        target.id_sv_sticker_view_three_daily_st = null;

        // Listeners are removed through the retained view1 to view13 rather than through activity
        // fields. The activity fields are already null at this point, and ten of these views never
        // had one.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        // Each viewN is non-null here because the constructor either assigned all thirteen or
        // threw, in which case no binding object exists to unbind.
        view13.setOnClickListener(null);
        view13 = null;
    }
}
