package com.galvotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvotia.util.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.util.ButtontimeUtil;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * What a user does on a screen in the tests: open it, tap, type, read the toast, and the requests
 * the screens send to the loopback API (ApiServer).
 */
public final class User {

    /** Requests taken from the server on the way to another path, kept for a later take. */
    private static final List<RecordedRequest> KEPT = new ArrayList<>();

    private User() {
    }

    /** Opens a screen with the Intent its caller builds, through create, start, resume and layout. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that the given one started last, opened with the Intent it was started with. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /**
     * Picks one photo (a plain JPEG of that name) in album's multiple-choice picker that the given
     * screen opened last: the picker is handed it as its camera hands it a shot, then 完成.
     */
    public static void pickPhoto(Activity from, String name) throws Exception {
        File photo = new File(from.getCacheDir(), name);
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AlbumActivity picker = (AlbumActivity) next(from);
        settle();
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        file.setMimeType("image/jpeg");
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        picker.onConvertCallback(file);
        settle();
        picker.complete();
        settle();
    }

    /** A tap on the view of that id. */
    public static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    /**
     * A tap. The guards against repeated taps (the screens' two and ButterKnife's, whose
     * re-enabling an earlier test may have left on its looper) are cleared as if the user waited a
     * second.
     */
    public static void click(View view) throws Exception {
        Field last = ButtontimeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field lastApp = AppUtils.class.getDeclaredField("lastClickTime");
        lastApp.setAccessible(true);
        lastApp.setLong(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view of that id inside a row or a dialog's view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row at that adapter position of a list that has laid out. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A form request's body, its fields decoded. */
    public static String form(RecordedRequest request) throws UnsupportedEncodingException {
        return URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** The next request (within 10 s) to a path that starts with the given one; others on the way are kept. */
    public static RecordedRequest take(String path) throws InterruptedException {
        for (RecordedRequest request : KEPT) {
            if (request.getPath().startsWith(path)) {
                KEPT.remove(request);
                return request;
            }
        }
        // the main looper runs while waiting: a request may be sent from an answer's callback
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = ApiServer.request(50);
            if (request == null) {
                shadowOf(Looper.getMainLooper()).idle();
            } else if (request.getPath().startsWith(path)) {
                settle();
                return request;
            } else {
                KEPT.add(request);
            }
        }
        throw new AssertionError("no request to " + path);
    }

    /** Forgets the requests kept by earlier takes (ApiServer.pointAt calls it). */
    static void forget() {
        KEPT.clear();
    }

    public static void settle() {
        ApiServer.settle(10, 30);
    }
}
