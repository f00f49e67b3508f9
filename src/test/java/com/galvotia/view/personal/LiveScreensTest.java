/*
 * Drives the live screens under Robolectric against the local answer server that ApiServer sets
 * up, checking both the requests each screen makes and what it then shows. setUp points the app at
 * that server with canned answers keyed by path, stores a signed-in user in preferences, and
 * registers MediaLibrary as MediaStore's provider so the music screens read and delete its
 * in-memory songs. Each test starts a screen through the User helpers, takes the request it
 * expects, lets answers arrive with settle or User.settle, and then reads row views from the
 * lists. The one test that opens a LiveActivity keeps it in room so that tearDown can release it.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.text;
import static com.galvotia.User.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.view.personal.bean.LiveInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The live screens that were placeholders: choosing the promotion products of a new live, the
 * music library whose songs the room plays, and the anchors the user follows; the live's form and
 * its sales list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveScreensTest {

    /**
     * The process-wide application instance, used wherever a test needs a Context or preferences.
     */
    private final XlzApplication app = XlzApplication.getInstance();
    /**
     * Set only by the music test; tearDown checks it for null, so the other tests skip the release
     * steps.
     */
    private ActivityController<LiveActivity> room;

    /** The device's media library (MediaStore's provider): its songs, and the paths it was asked to delete. */
    public static class MediaLibrary extends ContentProvider {
        /**
         * Each entry is {display name, data path}. The lists are static because Robolectric builds
         * the provider from its class, so the test and the provider share state only through them;
         * setUp clears and refills them before each test.
         */
        static final List<String[]> SONGS = new ArrayList<>();
        /**
         * The first selection argument of each delete call, in call order.
         */
        static final List<String> DELETED = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready to take calls.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns come from the caller's projection, and each row fills them with name then
            // path, so the projection must name exactly two columns in that order, since addRow
            // rejects an array of another length. Selection and sort order are ignored, so every
            // query returns all current songs in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] song : SONGS) {
                cursor.addRow(new Object[]{song[0], song[1]});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // The first selection argument is taken as the file path: deleting
            // "/sdcard/Music/晨光.mp3" records it and leaves only the 夜曲 entry. The count returned
            // is 1 even when no song matched.
            DELETED.add(selectionArgs[0]);
            SONGS.removeIf(song -> song[1].equals(selectionArgs[0]));
            return 1;
        }

        /**
         * Only query and delete carry behaviour; the remaining operations return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Redirects the app's requests to the test server before any screen starts. In the answer
        // map that follows, each path gets its enveloped JSON, and a path not in the map gets the
        // second argument, ok("null"), whose data is null.
        ApiServer.pointAt(app);
        // the server's answers, in the shapes the screens' parsers read
        ApiServer.answers(Map.of("/api/api/goods_live_info/product_tab", ok("[{\"name\":\"权益\",\"type\":2},{\"name\":\"营销会\",\"type\":3}]"),
                "/api/api/goods_live_info/products?type=2", ok("[{\"id\":\"8\",\"type\":2,\"title\":\"年度会员\",\"thumb\":\"\",\"price\":\"99.00\"}]"),
                "/api/api/goods_live_info/products?type=3", ok("[{\"id\":\"5\",\"type\":3,\"title\":\"春季营销会\",\"thumb\":\"\",\"price\":\"0\"},"
                        + "{\"id\":\"6\",\"type\":3,\"title\":\"秋季营销会\",\"thumb\":\"\",\"price\":\"20.00\"}]"),
                "/api/api/live/anchor/follow/list/3", ok("{\"last_page\":1,\"data\":[{\"id\":\"71\",\"fid\":\"501\",\"nickname\":\"王老师\",\"avatar\":\"\",\"sign\":\"讲心理学\"},"
                        + "{\"id\":\"72\",\"fid\":\"502\",\"nickname\":\"李老师\",\"avatar\":\"\",\"sign\":\"讲管理\"}]}"),
                "/api/api/goods_live/7", ok("{\"id\":\"7\",\"title\":\"春季公开课\",\"status\":1,\"anchor_id\":\"101\",\"anchor_nickname\":\"王老师\","
                        + "\"anchor_avatar\":\"\",\"channel_name\":\"goods_live_7\",\"rtm_token\":\"rtm-7\",\"token\":\"rtc-7\","
                        + "\"live_way\":2,\"price\":\"0\",\"pay_status\":1,\"dummy_number\":100,\"lianmai_style\":1,"
                        + "\"screen_style\":0,\"is_follow\":\"0\",\"fid\":\"101\",\"uid\":\"101\",\"start_time\":\"\"}"),
                "/api/api/lottery/index", ok("{\"id\":\"\",\"is_now\":0,\"end_time\":0,\"is_open\":0,\"is_join\":0}"),
                "/api/api/integral/goods-live", ok("{\"status\":\"0\",\"time\":\"0\"}")), ok("null"));
        // Signs in as user 101 of mechanism 3. Mechanism 3 is why the follow list path ends in /3
        // and the product requests carry mechanism_id=3; user 101 matches the anchor_id, fid and
        // uid in live 7's answer.
        SharedPreferencesUtil.setToken(app, "Bearer token-101");
        SharedPreferencesUtil.setUserId(app, "101");
        SharedPreferencesUtil.setNickname(app, "王老师");
        SharedPreferencesUtil.setMechanismId(app, "3");
        // The static lists outlive each test, so they are emptied before the two songs are added;
        // the library shows these as rows "01" and "02".
        MediaLibrary.SONGS.clear();
        MediaLibrary.DELETED.clear();
        MediaLibrary.SONGS.add(new String[]{"晨光.mp3", "/sdcard/Music/晨光.mp3"});
        MediaLibrary.SONGS.add(new String[]{"夜曲.mp3", "/sdcard/Music/夜曲.mp3"});
        // Registers MediaLibrary under MediaStore's authority, so content resolver calls on
        // MediaStore URIs reach it.
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaLibrary.class).create(media);
    }

    @After
    public void tearDown() throws Exception {
        if (room != null) {
            // the room lets go of the engine, the chat client and its timers as it does on leaving
            Method signOut = LiveActivity.class.getDeclaredMethod("initSignOut");
            signOut.setAccessible(true);
            signOut.invoke(room.get());
            room.get().finish();
            // After finish, the controller walks the activity through pause, stop and destroy so
            // those callbacks run.
            room.pause().stop().destroy();
        }
    }

    /**
     * Wraps data in the success envelope the parsers read; for example ok("null") yields
     * {"code":200,"msg":"ok","data":null}.
     */
    private static String ok(String data) {
        return "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** The row views of a list as it laid them out. */

    @Test
    public void promotionProductsAreListedByCategoryAndTheChoiceGoesBackToTheNewLive() throws Exception {
        // The form starts in add mode, and its product button opens the picker, which asks first
        // for the category tabs and then for the products of the first tab (type 2), each request
        // carrying mechanism_id=3.
        EstablishLiveActivity establish = User.start(EstablishLiveActivity.class, new Intent().putExtra("type", "add"));
        User.click(establish, R.id.id_fl_select_promotion_products_el);
        Activity picker = User.next(establish);
        assertTrue(User.take("/api/api/goods_live_info/product_tab?mechanism_id=3") != null);
        assertTrue(User.take("/api/api/goods_live_info/products?type=2&mechanism_id=3") != null);
        // Lets both answers reach the lists before their rows are read.
        User.settle();

        RecyclerView tabs = picker.findViewById(R.id.id_rv_product_tab_lspp);
        RecyclerView products = picker.findViewById(R.id.id_rv_products_lspp);
        assertEquals("权益", text(row(tabs, 0), R.id.id_tv_title_pt));
        assertEquals("营销会", text(row(tabs, 1), R.id.id_tv_title_pt));
        // While the first tab is selected, only its single type-2 product is listed.
        assertEquals(1, products.getAdapter().getItemCount());
        assertEquals("年度会员", text(row(products, 0), R.id.id_tv_title_spp));

        // another category lists its products; one is chosen
        User.click(row(tabs, 1));
        // Clicking the second tab asks for type 3 and replaces the list with its two products.
        assertTrue(User.take("/api/api/goods_live_info/products?type=3&mechanism_id=3") != null);
        User.settle();
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("秋季营销会", text(row(products, 1), R.id.id_tv_title_spp));
        // Selecting the second product changes its button text and sets the picker's count to one.
        User.click(row(products, 1).findViewById(R.id.id_tv_select_spp));
        assertEquals("已选", text(row(products, 1), R.id.id_tv_select_spp));
        assertEquals("已选1个", User.text(picker, R.id.id_tv_selected_lspp));

        // Confirming finishes the picker and carries the count back to the new-live form.
        User.click(picker, R.id.id_tv_determine_lspp);
        assertTrue(picker.isFinishing());
        assertEquals("已选1个", User.text(establish, R.id.id_tv_products_hint_el));
    }

    @Test
    public void editingALiveKeepsItsProductsWhenTheScreenTurns() throws Exception {
        // AppUtils.liveInfo is static state the edit form reads. Here it holds live 7 with one
        // type-2 product of id 8, and the finally block resets it so later tests start from an
        // empty LiveInfo.
        AppUtils.liveInfo = new Gson().fromJson("{\"id\":\"7\",\"title\":\"春季公开课\",\"cover\":\"\",\"start_time\":\"2024-03-05 19:00\","
                + "\"price\":\"0\",\"width\":720,\"height\":1280,\"productsData\":[{\"id\":\"8\",\"type\":2,\"title\":\"年度会员\"}]}", LiveInfo.class);
        try {
            // Built with a controller instead of User.start so the same activity can be recreated.
            ActivityController<EstablishLiveActivity> edit = Robolectric.buildActivity(EstablishLiveActivity.class,
                    new Intent(app, EstablishLiveActivity.class).putExtra("type", "edit")).setup();
            // the user turns the device: the form is made again over the same live
            edit.recreate();
            // The product count survives the recreation.
            assertEquals("已选1个", User.text(edit.get(), R.id.id_tv_products_hint_el));

            User.click(edit.get(), R.id.id_tv_save_el);
            // Saving sends the edit to goods_live/7, with the kept product's type and id both sent
            // as strings.
            assertTrue(User.form(User.take("/api/api/goods_live/7")).contains("product=[{\"type\":\"2\",\"product_id\":\"8\"}]"));
        } finally {
            AppUtils.liveInfo = new LiveInfo();
        }
    }

    @Test
    public void aPriceThatIsNoNumberIsRefusedWithTheBadPriceToast() throws Exception {
        EstablishLiveActivity establish = User.start(EstablishLiveActivity.class, new Intent().putExtra("type", "add"));
        User.type(establish, R.id.id_et_title_el, "春季公开课");
        // A lone "." as the price is no number, so saving is refused with this toast.
        User.type(establish, R.id.id_et_price_el, ".");
        User.click(establish, R.id.id_tv_save_el);
        assertEquals("请输入有效的金额", User.toast());
    }

    @Test
    public void anEditThatCannotReachTheServerClosesItsDialogWithTheNetworkToast() throws Exception {
        // The live to edit, this time without products; reset in finally as above.
        AppUtils.liveInfo = new Gson().fromJson("{\"id\":\"7\",\"title\":\"春季公开课\",\"cover\":\"\",\"start_time\":\"2024-03-05 19:00\","
                + "\"price\":\"0\",\"width\":720,\"height\":1280}", LiveInfo.class);
        try {
            // Every request has its connection dropped once it has been read, so the save reaches
            // the server but gets no response.
            ApiServer.serve(request -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
            EstablishLiveActivity edit = User.start(EstablishLiveActivity.class, new Intent().putExtra("type", "edit"));
            User.click(edit, R.id.id_tv_save_el);
            assertTrue(User.take("/api/api/goods_live/7") != null);
            // Waits for the failure to come back to the main looper; by then the progress dialog
            // must be closed and the network toast shown.
            settle();
            assertFalse(ProgressDialog.getInstance().isDialogShowing());
            assertEquals("网络连接失败，请检查网络后重试", User.toast());
        } finally {
            AppUtils.liveInfo = new LiveInfo();
        }
    }

    @Test
    public void aNewLiveThatCannotReachTheServerClosesItsDialogWithTheNetworkToast() throws Exception {
        // the cover is the user's avatar, whose size the form measures
        File avatar = new File(app.getCacheDir(), "avatar.jpg");
        // Writes a real 80×60 JPEG so the form can measure the cover at the avatar path stored
        // next.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", avatar);
        SharedPreferencesUtil.setAvatar(app, avatar.getPath());
        ApiServer.serve(request -> new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        EstablishLiveActivity establish = User.start(EstablishLiveActivity.class, new Intent().putExtra("type", "add"));
        // Lets the add form finish starting before the title is typed.
        settle();
        User.type(establish, R.id.id_et_title_el, "春季公开课");
        User.click(establish, R.id.id_tv_selection_time_el);
        // The present-time option of the time dialog gives the new live its start time, which the
        // save needs before it is sent.
        User.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_present_time_std));
        User.click(establish, R.id.id_tv_save_el);
        // A new live posts to goods_live without an id in the path.
        assertTrue(User.take("/api/api/goods_live") != null);
        settle();
        assertFalse(ProgressDialog.getInstance().isDialogShowing());
        assertEquals("网络连接失败，请检查网络后重试", User.toast());
    }

    @Test
    public void aCoverWhoseUploadTokenIsNotGivenClosesItsDialogWithTheUploadFailedToast() throws Exception {
        // Both storage permissions are granted so the photo album can read the device's media
        // library.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device's library holds no songs, so the album lists no earlier files
        MediaLibrary.SONGS.clear();
        EstablishLiveActivity establish = User.start(EstablishLiveActivity.class, new Intent().putExtra("type", "add"));
        User.click(establish, R.id.id_tv_choose_cover_el);
        // the token answer holds no data object
        User.pickPhoto(establish, "cover.jpg");
        // The upload first asks for a token of upload type 2; the default answer's null data leads
        // to the upload-failed toast with the dialog closed.
        assertTrue(User.take("/v1/ucentor/uploads/upload-type/2") != null);
        settle();
        assertFalse(ProgressDialog.getInstance().isDialogShowing());
        assertEquals("上传失败请重新上传", User.toast());
    }

    @Test
    public void theSalesListLoadsItsSecondPageAtTheEnd() throws Exception {
        // One sale row; the loop below appends nine more copies, so rows holds 10 entries.
        String row = "{\"true_price\":\"9.90\",\"goods_name\":\"年度会员\",\"member\":{\"id\":\"5\",\"nickname\":\"小李\",\"avatar\":\"\",\"mobile\":\"13800000000\"}}";
        StringBuilder rows = new StringBuilder(row);
        for (int i = 1; i < 10; i++) {
            rows.append(",").append(row);
        }
        // The page number is appended to this path. Page 1 claims last_page 2 and 11 rows in total
        // and holds 10; page 2 holds the eleventh.
        String sales = "/api/api/goods-live/goods-info?goods_live_id=7&page=";
        ApiServer.answers(Map.of(sales + "1&", ok("{\"last_page\":2,\"total\":\"11\",\"income\":{\"total_income\":\"108.90\",\"share_fee\":\"10.89\"},"
                        + "\"data\":[" + rows + "]}"),
                sales + "2&", ok("{\"last_page\":2,\"total\":\"11\",\"income\":{\"total_income\":\"108.90\",\"share_fee\":\"10.89\"},"
                        + "\"data\":[" + row + "]}")), ok("[]"));
        LiveViewDataActivity data = User.start(LiveViewDataActivity.class, new Intent().putExtra("live_id", "7"));
        // The sales tab is clicked before the first page is requested.
        User.click(data, R.id.id_rb_delivery_details_data);
        assertTrue(User.take(sales + "1&") != null);
        settle();
        // the user scrolls to the end of the first ten rows, and the next page is asked for
        RecyclerView list = ((com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView)
                data.findViewById(R.id.id_rrv_live_delivery)).mRecyclerView;
        // Scrolling to the last of the ten rows makes the list ask for page 2, since page 1
        // reported a last_page of 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(User.take(sales + "2&") != null);
    }

    @Test
    public void aSalesPageWithoutIncomeStillListsItsRows() throws Exception {
        String sales = "/api/api/goods-live/goods-info?goods_live_id=7&page=1&";
        // Here income is an empty array instead of an object; the row must still be listed.
        ApiServer.answers(Map.of(sales, ok("{\"last_page\":1,\"total\":\"1\",\"income\":[],\"data\":[{\"true_price\":\"9.90\","
                + "\"goods_name\":\"年度会员\",\"member\":{\"id\":\"5\",\"nickname\":\"小李\",\"avatar\":\"\",\"mobile\":\"13800000000\"}}]}")), ok("[]"));
        LiveViewDataActivity data = User.start(LiveViewDataActivity.class, new Intent().putExtra("live_id", "7"));
        User.click(data, R.id.id_rb_delivery_details_data);
        assertTrue(User.take(sales) != null);
        settle();
        RecyclerView list = ((com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView)
                data.findViewById(R.id.id_rrv_live_delivery)).mRecyclerView;
        // The row's text is built from goods_name.
        assertEquals("购买：年度会员", text(row(list, 0), R.id.id_tv_buy_commodity));
    }

    @Test
    public void aSecondSalesPageThatFailsLeavesTheFirstShown() throws Exception {
        String row = "{\"true_price\":\"9.90\",\"goods_name\":\"年度会员\",\"member\":{\"id\":\"5\",\"nickname\":\"小李\",\"avatar\":\"\",\"mobile\":\"13800000000\"}}";
        StringBuilder rows = new StringBuilder(row);
        for (int i = 1; i < 10; i++) {
            rows.append(",").append(row);
        }
        String sales = "/api/api/goods-live/goods-info?goods_live_id=7&page=";
        String first = ok("{\"last_page\":2,\"total\":\"11\",\"income\":{\"total_income\":\"108.90\",\"share_fee\":\"10.89\"},"
                + "\"data\":[" + rows + "]}");
        // the network drops on the second page
        ApiServer.serve(request -> request.getPath().startsWith(sales + "2&")
                ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                : ApiServer.json(request.getPath().startsWith(sales + "1&") ? first : ok("[]")));
        LiveViewDataActivity data = User.start(LiveViewDataActivity.class, new Intent().putExtra("live_id", "7"));
        User.click(data, R.id.id_rb_delivery_details_data);
        assertTrue(User.take(sales + "1&") != null);
        settle();
        RecyclerView list = ((com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView)
                data.findViewById(R.id.id_rrv_live_delivery)).mRecyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(User.take(sales + "2&") != null);
        settle();
        // After the failed page 2, the list stays visible and the blank page stays hidden.
        assertEquals(View.VISIBLE, data.findViewById(R.id.id_rrv_live_delivery).getVisibility());
        assertEquals(View.GONE, data.findViewById(R.id.id_delivery_blank_page).getVisibility());
    }

    @Test
    public void musicLibraryListsTheSongsThatTheRoomPlays() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LiveLocalMusicLibraryActivity library = User.start(LiveLocalMusicLibraryActivity.class, new Intent());
        RecyclerView songs = library.findViewById(R.id.id_rv_music_llml);
        // Both songs of the provider are listed, numbered from "01", named without their .mp3
        // extension, and each shows a delete button.
        assertEquals(2, songs.getAdapter().getItemCount());
        assertEquals("01", text(row(songs, 0), R.id.id_tv_live_local_number_ms));
        assertEquals("晨光", text(row(songs, 0), R.id.id_tv_live_local_name_ms));
        assertEquals(View.VISIBLE, row(songs, 0).findViewById(R.id.id_tv_live_local_delete_ms).getVisibility());

        // in the anchor's room, 背景音乐 lists the same songs and plays the one picked
        ShadowChoreographer.setPaused(true);
        // Clears earlier recorded starts so that the next one recorded is the room.
        shadowOf(app).clearNextStartedActivities();
        // Asks to open live 7. The loop then polls up to 100 times, giving the server time through
        // ApiServer.settle on each pass, until an activity start has been recorded.
        AppUtils.initGoodLive(app, "7", 2, 1);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            ApiServer.settle(1, 50);
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Kept in room so tearDown releases it.
        room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        settle();
        // The more button opens a dialog whose music entry opens the music dialog.
        User.click(room.get().findViewById(R.id.id_iv_live_more_lr));
        User.click(ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_music_lam));
        Dialog music = ShadowDialog.getLatestDialog();
        RecyclerView list = music.findViewById(R.id.id_rrv_live_music_amm);
        assertEquals(2, list.getAdapter().getItemCount());
        // A holder is created and bound directly at position 1 so the second song can be clicked
        // without waiting for the dialog's list to lay out.
        RecyclerView.ViewHolder song = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(song, 1);
        User.click(song.itemView);

        // Clicking the song puts its name in the dialog's field, stores its path and a "play"
        // status in preferences, and shows the pause button.
        assertEquals("夜曲.mp3", text(music.getWindow().getDecorView(), R.id.id_et_audio_url_amm));
        assertEquals("/sdcard/Music/夜曲.mp3", SharedPreferencesUtil.getLiveAudioUrl(app));
        assertEquals("play", SharedPreferencesUtil.getLiveAudioStatus(app));
        assertEquals(View.VISIBLE, music.findViewById(R.id.id_tv_audio_pause_amm).getVisibility());
    }

    @Test
    public void deletingASongRemovesItFromTheDeviceAndTheList() throws Exception {
        // Only read permission is granted before the library opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LiveLocalMusicLibraryActivity library = User.start(LiveLocalMusicLibraryActivity.class, new Intent());
        RecyclerView songs = library.findViewById(R.id.id_rv_music_llml);

        // Deletes the first song, 晨光.
        User.click(row(songs, 0).findViewById(R.id.id_tv_live_local_delete_ms));
        User.settle();

        // The provider received that song's path, and the list has dropped to the one remaining
        // song.
        assertEquals(List.of("/sdcard/Music/晨光.mp3"), MediaLibrary.DELETED);
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals("夜曲", text(row(songs, 0), R.id.id_tv_live_local_name_ms));
    }

    @Test
    public void followListShowsTheAnchorsFollowedAndOpensOne() throws Exception {
        MyFollowAnchorActivity follow = User.start(MyFollowAnchorActivity.class, new Intent());
        // The first page is asked for with limit 20 for mechanism 3.
        assertTrue(User.take("/api/api/live/anchor/follow/list/3?limit=20&page=1") != null);
        User.settle();

        RecyclerView list = ((com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView)
                follow.findViewById(R.id.id_rrl_follow_anchor)).mRecyclerView;
        assertEquals("我的关注", User.text(follow, R.id.id_tv_title_fa));
        assertEquals("王老师", text(row(list, 0), R.id.id_tv_my_follow_name));
        assertEquals("讲心理学", text(row(list, 0), R.id.id_tv_my_follow_sign));
        assertEquals("李老师", text(row(list, 1), R.id.id_tv_my_follow_name));

        // Opening the second anchor starts the anchor home page with that row's fid (502), not its
        // id (72), and type 1.
        User.click(row(list, 1));
        Intent next = shadowOf(follow).getNextStartedActivity();
        assertEquals(AnchorHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("fid"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    /** Lets answers arrive and the main looper run, a frame at a time. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms real sleep and 20 ms of main-looper time: about half a second for
        // answers to arrive on the network threads, and 200 ms of looper time for them to be
        // handled.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
