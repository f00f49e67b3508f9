/*
 * Drives the universal form from start to finish under Robolectric. A home link of type 12 with id
 * 9 opens the form, and the form is built from the JSON in FORM. The first test fills one row of
 * each kind, submits, and checks the posted body and the score page that follows. setUp points the
 * app at a MockWebServer and answers both the form's GET path and the submit path. open() must run
 * before any row lookup, because the rows exist only after the form's reply has been taken and
 * settled. The refusal test compares the server's request count to prove nothing was sent.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The universal form as the home links open it (AppUtils.bannerIntent type 12): one field of each
 * kind that the user fills (text, drop-down, radio, check box, address), a required field left
 * empty refused, the answers sent, and the score page that follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UniversalFormViewsTest {

    /**
     * The option lists and the allow object are JSON encoded inside JSON strings, which is why
     * their quotes carry escaped backslashes. Rows are built in this order, so row 0 is f1 and row
     * 4 is f5. f1 is the only field with is_empty 2, and only f5 has is_detail 1, which gives its
     * row the detailed-address box typed into later.
     */
    private static final String FORM = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"title\":\"报名表\",\"qr_code\":\"\","
            + "\"describe\":\"请如实填写\",\"is_skip\":0,\"is_show_score\":1,\"buy_ads_status\":0,\"is_fill\":0,"
            + "\"allow\":\"{\\\"is_allow\\\":1,\\\"shop_type\\\":0}\",\"field\":["
            + field("f1", "姓名", 1, "", 2, 0) + ","
            + field("f2", "年级", 2, "[{\\\"name\\\":\\\"一年级\\\"},{\\\"name\\\":\\\"二年级\\\"}]", 1, 0) + ","
            + field("f3", "性别", 5, "[{\\\"name\\\":\\\"男\\\"},{\\\"name\\\":\\\"女\\\"}]", 1, 0) + ","
            + field("f4", "爱好", 6, "[{\\\"name\\\":\\\"阅读\\\"},{\\\"name\\\":\\\"绘画\\\"}]", 1, 0) + ","
            + field("f5", "地址", 3, "", 1, 1) + "]}}";

    /**
     * Pastes option between quotes unchanged, so the caller must pass it already escaped; an empty
     * option yields "option":"".
     */
    private static String field(String id, String name, int type, String option, int isEmpty, int isDetail) {
        return "{\"id\":\"" + id + "\",\"field_name\":\"" + name + "\",\"type\":" + type + ",\"option\":\"" + option
                + "\",\"hint\":\"\",\"is_empty\":" + isEmpty + ",\"is_detail\":" + isDetail + "}";
    }

    /**
     * Kept so a test can read how many requests reached the server.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        server = ApiServer.pointAt(app);
        // The form's GET and the submit's POST each get their own reply; any other path falls back
        // to ApiServer.EMPTY.
        ApiServer.answers(Map.of("/api/api/universal-form/9", FORM,
                "/api/api/universal-form", "{\"code\":200,\"msg\":\"ok\",\"data\":{\"score\":\"90\",\"result\":\"答得很好\"}}"),
                ApiServer.EMPTY);
        // Token and mechanism id are stored before open(), so they are in place when the form's
        // requests are made.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    private UniversalFormActivity open() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Type "12" with id "9" is what leads to UniversalFormActivity and to the path ending in
        // /universal-form/9; User.next returns the activity that this call started.
        AppUtils.bannerIntent(home, "12", "9");
        UniversalFormActivity form = (UniversalFormActivity) User.next(home);
        User.take("/api/api/universal-form/9");
        User.settle();
        return form;
    }

    /** The row that the form built for the field at this index. */
    private static View row(Activity form, int index) {
        // The container's children follow the field order of FORM, so index i is the i-th field.
        return ((ViewGroup) form.findViewById(R.id.id_ll_form_view)).getChildAt(index);
    }

    @Test
    public void filledFormIsSentAndItsScoreShown() throws Exception {
        UniversalFormActivity form = open();
        assertEquals("报名表", User.text(form, R.id.id_tv_title_uf));
        // One row per field, five in all.
        assertEquals(5, ((ViewGroup) form.findViewById(R.id.id_ll_form_view)).getChildCount());

        User.type(form, R.id.id_et_field_content_sl, "张三");
        Spinner grade = row(form, 1).findViewById(R.id.id_spinner_menu);
        // The spinner's first entry is the 请选择 prompt, which shifts the options by one: position 2
        // is 二年级, the second option.
        assertEquals("请选择", grade.getSelectedItem());
        grade.setSelection(2);
        RadioGroup sex = row(form, 2).findViewById(R.id.id_rg_check_box_sc);
        // Child 1 of the radio group is the second option, 女; that index is also the id sent in
        // f3's value.
        User.click(sex.getChildAt(1));
        ViewGroup hobbies = row(form, 3).findViewById(R.id.id_ll_check_box_mc);
        User.click(hobbies.getChildAt(0));
        User.click(hobbies.getChildAt(1));
        // Tapping the address text opens the region picker; confirming it without scrolling keeps
        // the picker's first entries, which gives the three-level name asserted below.
        User.click(row(form, 4).findViewById(R.id.id_tv_address_a));
        User.click(withText(form.findViewById(android.R.id.content), "确定"));
        User.type(form, R.id.id_et_detailed_address_content_a, "5号楼");

        assertEquals("女", ((RadioButton) sex.getChildAt(1)).getText().toString());
        assertTrue(((CheckBox) hobbies.getChildAt(1)).isChecked());
        assertEquals("北京市北京市东城区", ((TextView) row(form, 4).findViewById(R.id.id_tv_address_a)).getText().toString());

        User.click(form, R.id.id_tv_submit_uf);
        RecordedRequest sent = User.take("/api/api/universal-form");
        assertEquals("POST", sent.getMethod());
        // The body is form-encoded with each answer as JSON, so it is URL-decoded before the JSON
        // fragments are matched.
        String body = URLDecoder.decode(sent.getBody().readUtf8(), StandardCharsets.UTF_8.name());
        assertTrue(body, body.contains("form_id=9"));
        assertTrue(body, body.contains("{\"field_id\":\"f1\",\"type\":\"1\",\"value\":\"张三\"}"));
        assertTrue(body, body.contains("{\"field_id\":\"f2\",\"type\":\"2\",\"value\":\"二年级\"}"));
        // Choice fields send an array of {id, value}, where id is the option's index in its list:
        // 女 is index 1, and 阅读 and 绘画 are 0 and 1.
        assertTrue(body, body.contains("{\"field_id\":\"f3\",\"type\":\"5\",\"value\":[{\"id\":1,\"value\":\"女\"}]}"));
        assertTrue(body, body.contains("{\"field_id\":\"f4\",\"type\":\"6\",\"value\":[{\"id\":0,\"value\":\"阅读\"},{\"id\":1,\"value\":\"绘画\"}]}"));
        // The address goes out as one string: the picked region followed directly by the typed
        // detail.
        assertTrue(body, body.contains("{\"field_id\":\"f5\",\"type\":\"3\",\"value\":\"北京市北京市东城区5号楼\"}"));

        assertEquals("提交成功", User.toast());
        // The score page takes its score, 90, and its result text from the POST's reply.
        Activity results = User.next(form);
        assertEquals(UniversalFormResultsActivity.class, results.getClass());
        assertEquals("评分结果", User.text(results, R.id.id_tv_title_ufr));
        assertEquals("90", User.text(results, R.id.id_tv_score_num_ufr));
        assertEquals("答得很好", User.text(results, R.id.id_tv_result_hint_ufr));
    }

    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        UniversalFormActivity form = open();
        // Counted after open(), so the form's own GET is already included and only a submit would
        // change it.
        int before = server.getRequestCount();

        User.click(form, R.id.id_tv_submit_uf);
        User.settle();

        assertEquals("姓名为必填项哦", User.toast());
        // An unchanged count shows the refusal happened before any request was made.
        assertEquals(before, server.getRequestCount());
    }

    /** The view under root that shows this text (the picker's 确定). */
    private static View withText(View root, String text) {
        // contentEquals is used because getText returns a CharSequence that may be a Spanned
        // rather than a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first in child order; the first match wins, and null comes back when
        // nothing under root shows the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
