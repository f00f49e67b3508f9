/*
 * Drives the real-name authentication, old-mobile unbinding and personal material poster screens
 * under Robolectric, with the app's API pointed at a MockWebServer that records every request.
 * Each test starts an activity with the extras its caller would pass. It queues a JSON answer
 * before the step that sends the matching request, then takes that request by its path and checks
 * its body alongside the screen's text, the last toast and whether the screen finishes.
 * pickAndCrop carries one ID-card side through the picker and the crop and hands the crop's result
 * back. show makes the poster screen's window visible so that the image fetch is sent.
 */
package com.galvotia.view.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.PersonalMaterialActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.durban.DurbanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The personal area's jobs that rest on the libraries' pictures and on answers from OkHttp's
 * thread: real-name authentication with its two ID-card photos (album's picker, durban's crop),
 * clearing the old mobile's binding, and the personal material poster (Fresco).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPicturesTest {

    /**
     * The application whose preferences setUp fills and whose cache directory holds the generated
     * photos.
     */
    private final Application app = XlzApplication.getInstance();
    /**
     * Kept so the poster test can build an image URL on the server's own port and queue the
     * image's bytes.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server is pointed at before any screen starts, so each test's requests land only
        // on it.
        server = ApiServer.pointAt(app);
        // Signed-in state read from preferences; the unbinding test later checks that the stored
        // mobile is replaced by the new number.
        SharedPreferencesUtil.setToken(app, "token-1");
        SharedPreferencesUtil.setMechanismId(app, "3");
        SharedPreferencesUtil.setMobile(app, "13800000000");
    }

    /** A photo of the phone's gallery (a plain JPEG). */
    private File photo(String name) throws Exception {
        // Same name, same file: a repeated call overwrites it.
        File file = new File(app.getCacheDir(), name);
        // An 800x600 RGB image left at its initial pixels, encoded as JPEG; only its being a
        // decodable photo matters here.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Taps one ID-card side: album's picker opens and is handed the photo, as its camera hands it a
     * shot; durban's crop opens on it, crops it on its done button, and its result goes back.
     */
    private String pickAndCrop(RealAuthActivity auth, int side, File photo) throws Exception {
        // The tap must open album's picker, since the next started activity is cast to
        // AlbumActivity.
        User.click(auth, side);
        AlbumActivity picker = (AlbumActivity) User.next(auth);
        ApiServer.settle(10, 30);
        Toolbar bar = picker.findViewById(com.yanzhenjie.album.R.id.toolbar);
        assertEquals("图片选择", bar.getTitle().toString());
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        file.setMimeType("image/jpeg");
        // Path, JPEG mime type and image media type together make the file pass as a picked image.
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        picker.onConvertCallback(file);
        ApiServer.settle(10, 30);
        assertTrue(picker.isFinishing());

        // The auth screen answers the picker by starting durban's crop for result; Robolectric
        // only records that start, so the crop is created here from the recorded intent.
        ShadowActivity.IntentForResult crop = shadowOf(auth).getNextStartedActivityForResult();
        DurbanActivity durban = User.start(DurbanActivity.class, crop.intent);
        ApiServer.settle(10, 30);
        // The crop runs only on the done menu item, and settling afterwards lets it finish before
        // its result code is read.
        shadowOf(durban).clickMenuItem(com.yanzhenjie.durban.R.id.menu_action_ok);
        ApiServer.settle(10, 30);
        assertTrue(durban.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(durban).getResultCode());
        // The result goes back under the crop's own request intent, which is how Robolectric finds
        // the request code the auth screen used.
        shadowOf(auth).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(durban).getResultIntent());
        // Only the cropped file's name is returned, because the upload's multipart filename is
        // what the test matches against it.
        return new File(Durban.parseResult(shadowOf(durban).getResultIntent()).get(0)).getName();
    }

    @Test
    public void realAuthPicksCropsAndUploadsBothSidesThenSendsTheForm() throws Exception {
        // the picker and the crop read and write the phone's storage
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same extras on every run; the toast checked at the end is the one the screen shows
        // after a successful submit with them.
        Intent intent = new Intent(app, RealAuthActivity.class).putExtra("intent_activity", "live").putExtra("is_auth", 0);
        RealAuthActivity auth = User.start(RealAuthActivity.class, intent);

        String front = pickAndCrop(auth, R.id.id_fl_auth_portrait_image, photo("front.jpg"));
        // The recognition answer is queued only after the front side, since the one upload
        // carrying both images is sent once the back side is cropped. Its imageUrls and the front
        // side's data fill the name and ID fields and are sent again with the form.
        ApiServer.answer("{\"code\":200,\"data\":{\"backRes\":{\"imageUrl\":\"http://img/back.jpg\"},"
                + "\"frontRes\":{\"imageUrl\":\"http://img/front.jpg\",\"data\":{\"realname\":\"张三\","
                + "\"idcard\":\"110101199001011234\",\"address\":\"北京市东城区\"}}}}");
        String back = pickAndCrop(auth, R.id.id_fl_auth_national_emblem, photo("back.jpg"));

        // One multipart request holds both sides, each part named after its cropped file.
        RecordedRequest upload = User.take("/api/api/user_withdrawal/cardImage");
        String parts = upload.getBody().readUtf8();
        assertTrue(parts.contains("name=\"front_image\"; filename=\"" + front + "\""));
        assertTrue(parts.contains("name=\"back_image\"; filename=\"" + back + "\""));
        assertEquals("张三", User.text(auth, R.id.id_tv_name_wra));
        assertEquals("110101199001011234", User.text(auth, R.id.id_tv_card_num_wra));

        // Queued before the code is typed and submit tapped, so the submit's request receives it.
        ApiServer.answer("{\"code\":200,\"msg\":\"ok\",\"data\":{\"id\":\"9\"}}");
        User.type(auth, R.id.id_et_code_wra, "2468");
        User.click(auth, R.id.id_tv_submit_withdrawal_wra);
        // The form body is URL-encoded, so it is decoded before the name and URLs are matched.
        String form = URLDecoder.decode(User.take("/api/api/user_withdrawal/addIdCard").getBody().readUtf8(), "UTF-8");
        assertTrue(form.contains("front_image=http://img/front.jpg"));
        assertTrue(form.contains("back_image=http://img/back.jpg"));
        assertTrue(form.contains("user_name=张三"));
        assertTrue(form.contains("code=2468"));
        assertEquals("认证成功 请开始直播", User.toast());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void changePhoneRiskClearsTheBindingStoresTheNewMobileAndCloses() throws Exception {
        // old_key, key, code_number and telephone come from the earlier verification steps and
        // reappear in the PUT body.
        Intent intent = new Intent(app, ChangePhoneRiskActivity.class).putExtra("old_key", "old-1")
                .putExtra("key", "key-1").putExtra("code_number", "1357").putExtra("telephone", "13900000000");
        ChangePhoneRiskActivity risk = User.start(ChangePhoneRiskActivity.class, intent);
        ApiServer.answer("{\"code\":200,\"message\":\"ok\"}");
        User.type(risk, R.id.id_et_clear_binding, "清空绑定");
        User.click(risk, R.id.id_tv_sure_bind);

        RecordedRequest put = User.take("/api/api/member/mobile");
        assertEquals("PUT", put.getMethod());
        // The body keeps the order check_key, key, code, mobile, built from old_key, key,
        // code_number and telephone in that order.
        assertEquals("check_key=old-1&key=key-1&code=1357&mobile=13900000000", put.getBody().readUtf8());
        // The toast, the stored mobile and the finish follow the answer asynchronously, so the
        // main looper is settled before they are checked.
        User.settle();
        assertEquals("绑定成功!", User.toast());
        assertEquals("13900000000", SharedPreferencesUtil.getMobile(app));
        assertTrue(risk.isFinishing());
    }

    @Test
    public void personalMaterialPosterShowsThePosterThroughFresco() throws Exception {
        // The poster URL points at the mock server itself, so Fresco's fetch is recorded like any
        // API request.
        String poster = "http://127.0.0.1:" + server.getPort() + "/upload/poster-5.jpg";
        // One poster of type 6 whose content is the URL above.
        ApiServer.answer("{\"code\":200,\"data\":{\"poster\":[{\"id\":\"1\",\"uid\":\"5\",\"type\":\"6\",\"content\":\"" + poster + "\"}]}}");
        Intent intent = new Intent(app, PersonalMaterialActivity.class).putExtra("type", "1").putExtra("uid", "5")
                .putExtra("nickName", "王老师").putExtra("homepage", "http://127.0.0.1/home/5").putExtra("unspecified_oh", "");
        PersonalMaterialActivity material = User.start(PersonalMaterialActivity.class, intent);

        // Taking by path start returns the full path, which carries the uid 5 from the extras and
        // the type 6 query.
        assertEquals("/api/api/column/share-data/5?type=6", User.take("/api/api/column/share-data/").getPath());
        assertEquals("分享海报", User.text(material, R.id.id_tv_title_psm));
        assertEquals(View.VISIBLE, material.findViewById(R.id.id_sv_material_cover_psm).getVisibility());
        assertEquals(View.VISIBLE, material.findViewById(R.id.id_ll_share_bottom).getVisibility());

        // the poster on screen: Fresco's pipeline fetches it
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(photo("poster.jpg").toPath())))
                .setHeader("Content-Type", "image/jpeg"));
        // Without the window becoming visible the drawee requests nothing, and the take below
        // would find no image request.
        show(material);
        // Receiving this request is the whole check: it arrives only if Fresco started the fetch.
        User.take("/upload/poster-5.jpg");
    }

    /**
     * The window manager shows the screen's window, as a device does once the screen is up (here its
     * views keep it hidden, so Fresco's drawees load nothing).
     */
    private static void show(Activity activity) throws Exception {
        // The decor view's parent is the window's root object; its dispatchAppVisibility is
        // reached by reflection because that class is not part of the public SDK.
        Object root = activity.getWindow().getDecorView().getParent();
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        // Advances the main looper by 100 ms of clock so the visibility change and the drawee's
        // work that follows are carried out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
