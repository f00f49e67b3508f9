/*
 * Fills MakeOutInvoiceActivity with the orders the invoice list hands over, then checks the
 * multipart body sent to invoice/create. setUp answers the company lookup, the saved payable
 * titles, the address list and the notice text. It also registers InvoiceList on the default
 * EventBus to collect WriteInvoiceEvent posts, and tearDown unregisters it so one test's events
 * never reach the next. part pulls single field values out of the recorded form body. layOut
 * measures lists inside dialogs so their first row can be tapped.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.start;
import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.WriteInvoiceEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * 开发票: the orders chosen on the invoice list made out as an ordinary electronic invoice and as
 * a special paper one, and the fields the form refuses to send empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InvoicePagesTest {

    /** Stands for the invoice list, which shows the history when an invoice was made out. */
    public static class InvoiceList {
        /**
         * Every WriteInvoiceEvent received while registered, in arrival order; a successful submit
         * must add exactly one.
         */
        final List<WriteInvoiceEvent> got = new ArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on the posting thread, so the event is
         * already recorded when the submit click returns.
         */
        @Subscribe
        public void onWriteInvoice(WriteInvoiceEvent event) {
            got.add(event);
        }
    }

    private final InvoiceList invoiceList = new InvoiceList();

    @Before
    public void setUp() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
        // Keys are matched against request paths. The lookup key ends at keywords=, and the
        // payable answer is a bare array with one title of type 2.
        ApiServer.data(Map.of("/api/api/invoice/invoice?keywords=",
                "{\"result\":{\"data\":{\"items\":[{\"name\":\"晨光教育科技有限公司\",\"credit_no\":\"91110108MA01\"}]}}}",
                "/api/api/invoice/payable", "[{\"id\":\"8\",\"type\":\"2\",\"company_name\":\"晨光书院\",\"tax_id\":\"91310104MA02\","
                        + "\"register_address\":\"上海市徐汇区\",\"register_phone\":\"021-1234\",\"bank_deposit\":\"工商银行\","
                        + "\"bank_num\":\"6222\",\"tax_certificate\":\"http://127.0.0.1/cert.png\"}]",
                "/api/api/good/addr/list", "{\"last_page\":1,\"data\":[{\"id\":\"5\",\"prov_id\":\"31\",\"city_id\":\"3101\",\"area_id\":\"310104\","
                        + "\"name\":\"张三\",\"mobile\":\"13800000000\",\"remark\":\"漕溪路1号\",\"is_default\":1,"
                        + "\"prov\":{\"name\":\"上海市\"},\"city\":{\"name\":\"上海市\"},\"area\":{\"name\":\"徐汇区\"}}]}",
                "/api/api/invoice/invoiceTips", "{\"desc\":\"开票须知内容\",\"confirm\":\"确认书\"}"));
        // Registered before any page starts, so even a post made during the first test is caught.
        EventBus.getDefault().register(invoiceList);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(invoiceList);
    }

    /** The orders as the invoice list's 下一步 hands them over. */
    private static MakeOutInvoiceActivity open() {
        // Two orders, ids 3 and 4, totalling 200.00; the page shows the count 2 with the id list.
        Intent intent = new Intent().putExtra("order_ids", "3,4").putExtra("count", 2).putExtra("money", "200.00");
        return start(MakeOutInvoiceActivity.class, intent);
    }

    @Test
    public void anOrdinaryElectronicInvoiceIsMadeOutAndSent() throws Exception {
        MakeOutInvoiceActivity page = open();
        assertEquals("2个订单：3,4", text(page, R.id.id_tv_invoice_order));

        User.type(page, R.id.id_et_company_name_moi, "晨光教育");
        // The lookup fills both the company name and its tax number from the first returned item.
        User.click(page, R.id.id_tv_query_company);
        User.take("/api/api/invoice/invoice?keywords=");
        assertEquals("晨光教育科技有限公司", text(page, R.id.id_et_company_name_moi));
        assertEquals("91110108MA01", text(page, R.id.id_tv_duty_paragraph_moi));
        User.click(page, R.id.id_ll_service_charge_ifii);
        User.type(page, R.id.id_et_email_moi, "a@b.cn");
        ((CheckBox) page.findViewById(R.id.id_ch_agree_treaty)).setChecked(true);
        User.click(page, R.id.id_tv_submit_invoice);

        RecordedRequest sent = User.take("/api/api/invoice/create");
        String body = sent.getBody().readUtf8();
        // The order ids and money travel as given in the intent, unchanged.
        assertEquals("3,4", part(body, "order_ids"));
        assertEquals("200.00", part(body, "money"));
        // Comparing with the special paper test, type 1 is the ordinary invoice (2 special) and
        // invoice_way 1 is electronic (2 paper).
        assertEquals("1", part(body, "type"));
        assertEquals("2", part(body, "invoice_type"));
        assertEquals("1", part(body, "invoice_way"));
        assertEquals("晨光教育科技有限公司", part(body, "company_name"));
        assertEquals("a@b.cn", part(body, "email"));
        assertEquals("提交成功", User.toast());
        // Exactly one WriteInvoiceEvent is posted for one successful submit.
        assertEquals(1, invoiceList.got.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSpecialPaperInvoiceIsSentToTheChosenAddressByTheChosenExpress() throws Exception {
        MakeOutInvoiceActivity page = open();
        // Choosing the special invoice reveals the extra registration and bank fields.
        User.click(page, R.id.id_tv_special_invoice);
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_ll_special_invoice).getVisibility());
        User.click(page, R.id.id_iv_more_company);
        User.take("/api/api/invoice/payable");
        // The saved titles appear in a dialog list, which must be measured and laid out by hand
        // before row 0 has a holder.
        RecyclerView titles = ShadowDialog.getLatestDialog().findViewById(R.id.id_slide_company_list);
        layOut(titles);
        User.click(titles.findViewHolderForAdapterPosition(0).itemView);
        // Picking the saved title copies its bank and other registration fields into the form.
        assertEquals("工商银行", text(page, R.id.id_et_bank_deposit_moi));

        User.click(page, R.id.id_tv_paper_invoice);
        User.click(page, R.id.id_fl_invoice_address_empty);
        User.take("/api/api/good/addr/list");
        RecyclerView addresses = ((RefreshRecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.id_rrl_student_live_record_slr)).mRecyclerView;
        layOut(addresses);
        User.click(addresses.findViewHolderForAdapterPosition(0).itemView);
        // Picking this express option is what makes express_type 2 in the body.
        User.click(page, R.id.id_fl_ShunFeng_express);
        ((CheckBox) page.findViewById(R.id.id_ch_agree_treaty)).setChecked(true);
        User.click(page, R.id.id_tv_submit_invoice);

        String body = User.take("/api/api/invoice/create").getBody().readUtf8();
        assertEquals("2", part(body, "type"));
        assertEquals("上海市徐汇区", part(body, "register_address"));
        assertEquals("6222", part(body, "bank_num"));
        // The saved title's tax_certificate is sent under the field name certificate.
        assertEquals("http://127.0.0.1/cert.png", part(body, "certificate"));
        assertEquals("2", part(body, "invoice_way"));
        // addr_id 5 is the id of the address picked from the dialog.
        assertEquals("5", part(body, "addr_id"));
        assertEquals("2", part(body, "express_type"));
        assertEquals("提交成功", User.toast());
    }

    @Test
    public void anInvoiceWithAnEmptyFieldOrUnreadNoticeIsNotSent() throws Exception {
        MakeOutInvoiceActivity page = open();
        // On an empty form the company name is the first field checked.
        User.click(page, R.id.id_tv_submit_invoice);
        assertEquals("公司名称不能为空 请检查", User.toast());

        // a title picked from the lookup's list
        page.setInvoiceRise("晨光书院", "91310104MA02");
        User.click(page, R.id.id_tv_special_invoice);
        User.click(page, R.id.id_tv_submit_invoice);
        assertEquals("注册地址不能为空 请检查", User.toast());

        // Back to ordinary, but paper, so now the delivery address is what is missing.
        User.click(page, R.id.id_tv_ordinary_invoice);
        User.click(page, R.id.id_tv_paper_invoice);
        User.click(page, R.id.id_tv_submit_invoice);
        assertEquals("收货地址不能为空 请检查", User.toast());

        // 开票须知 not yet agreed: the first tap ticks the box and shows the notice
        User.click(page, R.id.id_tv_electron_invoice);
        User.type(page, R.id.id_et_email_moi, "a@b.cn");
        CheckBox agree = page.findViewById(R.id.id_ch_agree_treaty);
        assertFalse(agree.isChecked());
        User.click(page, R.id.id_tv_submit_invoice);
        assertTrue(agree.isChecked());
        User.take("/api/api/invoice/invoiceTips");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        User.settle();
        // Polls ApiServer.request(0) until it returns null; none of the requests recorded in this
        // test may be a create.
        for (RecordedRequest r; (r = ApiServer.request(0)) != null; ) {
            assertFalse(r.getPath(), r.getPath().startsWith("/api/api/invoice/create"));
        }
    }

    /** The value of one field of a multipart form body. */
    private static String part(String body, String name) {
        // Matches name="x" then CRLF, any header lines (such as a content type), a blank line, and
        // the value up to the next CRLF and boundary dashes. For the field money, the text
        // name="money" CRLF CRLF 200.00 CRLF -- yields 200.00. DOTALL lets a value span lines, and
        // the lazy group stops at the first boundary. A missing field returns null.
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static void layOut(View view) {
        // Exact 1080 by 1920 specs force a size whatever the dialog window provides, so the rows
        // are created and laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
