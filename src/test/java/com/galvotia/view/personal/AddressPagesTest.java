/*
 * Exercises the shipping address list, its add and edit form, and the invoice screen's address
 * dialog under Robolectric against a MockWebServer. setUp fills a map from path start to answer
 * data, holding the address list with one saved address and one area per region level, and hands
 * it to ApiServer, so requests get fixed answers without per-request queueing. The tests lay lists
 * out by hand so rows exist to tap, and pickRegion walks the three region levels in the region
 * dialog. form reads an add or update request back as a decoded field map for checking what was
 * sent.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.start;
import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The address forms: a shipping address added and edited from the address list, empty fields
 * refused, and an invoice's mailing address added from the invoice's address list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddressPagesTest {

    /**
     * One saved default address; the edit test expects its ids and names back on the form's region
     * line and in the update request.
     */
    private static final String ADDRESS = "{\"id\":\"5\",\"prov_id\":\"31\",\"city_id\":\"3101\",\"area_id\":\"310104\","
            + "\"name\":\"张三\",\"mobile\":\"13800000000\",\"remark\":\"漕溪路1号\",\"is_default\":1,"
            + "\"prov\":{\"name\":\"上海市\"},\"city\":{\"name\":\"上海市\"},\"area\":{\"name\":\"徐汇区\"}}";

    /** path start -> data of the answer; others get {} */
    private final Map<String, String> data = new HashMap<>();
    /**
     * Read only by the refusal test, to count requests.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        // Every test talks to a fresh server pointed at here.
        server = ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
        // The invoice test later puts a new list answer into this same map and expects the reload
        // to show it, so answers are looked up from the map when requests arrive.
        addresses(ADDRESS);
        // Each level has one area whose id names the next level's path, so first-row taps walk 0
        // to 11 to 1101 and end on area 110105.
        data.put("/api/api/area/0", "[{\"id\":\"11\",\"name\":\"北京市\"}]");
        data.put("/api/api/area/11", "[{\"id\":\"1101\",\"name\":\"北京市\"}]");
        data.put("/api/api/area/1101", "[{\"id\":\"110105\",\"name\":\"朝阳区\"}]");
        ApiServer.data(data);
    }

    /** The user's addresses as the list request answers them. */
    private void addresses(String addresses) {
        // Wrapped as a single page with last_page 1; an empty argument gives an empty data array.
        data.put("/api/api/good/addr/list", "{\"last_page\":1,\"data\":[" + addresses + "]}");
    }

    @Test
    public void anAddressIsAddedFromTheAddressList() throws Exception {
        ShoppingAddressActivity list = start(ShoppingAddressActivity.class, new Intent());
        // The list requests its addresses while starting; taking that request makes sure it has
        // loaded before the add tap.
        User.take("/api/api/good/addr/list");
        User.click(list, R.id.id_tv_add_address_sa);
        Activity form = User.next(list);
        assertEquals("新增收货地址", text(form, R.id.id_tv_title_sadt));

        User.type(form, R.id.id_et_name_sadt, "李四");
        User.type(form, R.id.id_et_mobile_sadt, "13900000000");
        User.click(form, R.id.id_tv_region_sadt);
        pickRegion();
        // The region line joins the three picked names with single spaces.
        assertEquals("北京市 北京市 朝阳区", text(form, R.id.id_tv_region_sadt));
        User.type(form, R.id.id_et_remark_sadt, "建国路2号");
        User.click(form, R.id.id_tv_save_sadt);

        RecordedRequest add = User.take("/api/api/good/addr/add");
        Map<String, String> sent = form(add);
        assertEquals("李四", sent.get("name"));
        assertEquals("13900000000", sent.get("mobile"));
        // prov_id 11 and area_id 110105 are the ids of the first rows picked at levels 0 and 1101.
        assertEquals("11", sent.get("prov_id"));
        assertEquals("110105", sent.get("area_id"));
        assertEquals("建国路2号", sent.get("remark"));
        assertEquals("添加成功", User.toast());
        assertTrue(form.isFinishing());
        // the list reloads with the new address
        User.take("/api/api/good/addr/list");
    }

    @Test
    public void anAddressIsEditedFromTheAddressList() throws Exception {
        ShoppingAddressActivity list = start(ShoppingAddressActivity.class, new Intent());
        User.take("/api/api/good/addr/list");
        // mRecyclerView is the list inside RefreshRecyclerView; row 0 is the address from ADDRESS.
        RecyclerView rows = ((RefreshRecyclerView) list.findViewById(R.id.id_rrl_shipping_address_sa)).mRecyclerView;
        User.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_iv_edit_address_sa));
        Activity form = User.next(list);
        assertEquals("编辑收货地址", text(form, R.id.id_tv_title_sadt));
        // Editing fills the region line from the saved address's prov, city and area names.
        assertEquals("上海市 上海市 徐汇区", text(form, R.id.id_tv_region_sadt));

        User.type(form, R.id.id_et_name_sadt, "张三丰");
        User.click(form, R.id.id_tv_save_sadt);

        // The update path ends in the address's id 5, and the fields not touched keep their saved
        // values.
        Map<String, String> sent = form(User.take("/api/api/good/addr/update/5"));
        assertEquals("张三丰", sent.get("name"));
        assertEquals("310104", sent.get("area_id"));
        assertEquals("漕溪路1号", sent.get("remark"));
        assertEquals("修改成功", User.toast());
        assertTrue(form.isFinishing());
        User.take("/api/api/good/addr/list");
    }

    @Test
    public void anAddressWithAnEmptyFieldIsRefused() throws Exception {
        Activity form = start(ShoppingAddressDetailsActivity.class, new Intent().putExtra("type", 0));
        // Counted after the form has started, so only requests sent by the save taps below could
        // change the count.
        int before = server.getRequestCount();

        User.click(form, R.id.id_tv_save_sadt);
        // Fields are checked one at a time: an empty name is refused first, and with name, mobile
        // and remark filled the missing region is refused next.
        assertEquals("收货人不能为空 请检查", User.toast());
        User.type(form, R.id.id_et_name_sadt, "李四");
        User.type(form, R.id.id_et_mobile_sadt, "13900000000");
        User.type(form, R.id.id_et_remark_sadt, "建国路2号");
        User.click(form, R.id.id_tv_save_sadt);
        assertEquals("所在地区不能为空 请检查", User.toast());

        // Settled so a request sent off the main thread would have reached the server before the
        // counts are compared.
        User.settle();
        assertEquals(before, server.getRequestCount());
    }

    @Test
    public void anInvoiceAddressIsAddedFromTheInvoicesAddressList() throws Exception {
        // No saved address, so the dialog shows its empty hint.
        addresses("");
        Intent intent = new Intent().putExtra("order_ids", "3,4").putExtra("count", 2).putExtra("money", "200.00");
        MakeOutInvoiceActivity invoice = start(MakeOutInvoiceActivity.class, intent);
        // Paper invoice is chosen first; the empty address block then opens the address dialog,
        // which requests the list.
        User.click(invoice, R.id.id_tv_paper_invoice);
        User.click(invoice, R.id.id_fl_invoice_address_empty);
        User.take("/api/api/good/addr/list");
        Dialog addressList = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, addressList.findViewById(R.id.id_tv_not_setting_rise).getVisibility());

        // The dialog's title text opens the invoice's own add form, whose views carry the _iadt
        // ids.
        User.click(addressList.findViewById(R.id.id_tv_invoice_title));
        Activity form = User.next(invoice);
        assertEquals("新增收货地址", text(form, R.id.id_tv_title_iadt));
        User.type(form, R.id.id_et_name_iadt, "李四");
        User.type(form, R.id.id_et_mobile_iadt, "13900000000");
        User.click(form, R.id.id_tv_region_iadt);
        pickRegion();
        User.type(form, R.id.id_et_remark_iadt, "建国路2号");
        // Swapped in before saving so the reload after the add returns an address the dialog can
        // show.
        addresses(ADDRESS);
        User.click(form, R.id.id_tv_save_iadt);

        Map<String, String> sent = form(User.take("/api/api/good/addr/add"));
        assertEquals("李四", sent.get("name"));
        assertEquals("110105", sent.get("area_id"));
        assertEquals("添加成功", User.toast());
        assertTrue(form.isFinishing());
        // the invoice's address list reloads and the address can be chosen
        User.take("/api/api/good/addr/list");
        RecyclerView rows = ((RefreshRecyclerView) addressList.findViewById(R.id.id_rrl_student_live_record_slr)).mRecyclerView;
        // Laid out by hand so row 0 has a view holder to tap.
        layOut(rows);
        User.click(rows.findViewHolderForAdapterPosition(0).itemView);
        // The chosen address's name appears on the invoice screen.
        assertEquals("张三", text(invoice, R.id.id_tv_address_name));
    }

    /** Picks province, city and area, one level a tap, in the region dialog that just opened. */
    private void pickRegion() throws Exception {
        // The region dialog must be the latest dialog, so this runs right after the region tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView regions = dialog.findViewById(R.id.id_rv_region_sad);
        for (String level : new String[]{"/api/api/area/0", "/api/api/area/11", "/api/api/area/1101"}) {
            // Each level's request is taken before its rows are laid out and tapped, since rows
            // exist only once that answer arrives; tapping the first row of level 0 asks for level
            // 11, and so on.
            User.take(level);
            layOut(regions);
            User.click(regions.findViewHolderForAdapterPosition(0).itemView);
        }
    }

    private static void layOut(View view) {
        // Exact 1080 by 1920 specs give the list a fixed size to bind its first rows, without
        // which findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static Map<String, String> form(RecordedRequest request) throws Exception {
        Map<String, String> fields = new HashMap<>();
        // Splits on & and then on the first = only, so a value holding = stays whole and a pair
        // without = gets an empty value; a repeated key keeps its last value.
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8.name()),
                    URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8.name()));
        }
        return fields;
    }
}
