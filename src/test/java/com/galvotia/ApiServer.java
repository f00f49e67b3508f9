/*
 * Runs one MockWebServer for the whole process and lets each test choose how it answers: bodies
 * queued with answer, a function with serve, path-start tables with answers or data, or ApiStandIn
 * and SocketStandIn with standIn. A test calls pointAt first, since every other method reads the
 * static server and throws NullPointerException while it is null. request then reads what the app
 * sent, and settle runs what the answers posted to the main looper.
 */
package com.galvotia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvotia.util.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.WebSocketListener;
import standin.api.ApiStandIn;
import standin.socket.SocketStandIn;

/**
 * One loopback MockWebServer for the whole run: RequestPath reads the hosts once per process, so
 * every test points the host settings at this same server before RequestPath loads.
 */
public final class ApiServer {

    /** An answer with empty but well-formed data. */
    public static final String EMPTY = "{\"code\":200,\"msg\":\"\",\"data\":{}}";

    /**
     * Static, so the port stays the same for the whole process; it is started once and never shut
     * down here.
     */
    private static MockWebServer server;

    private ApiServer() {
    }

    /** Starts the server once, drops what earlier tests left (answers and requests), and points the four hosts at it. */
    public static MockWebServer pointAt(Context context) throws IOException, InterruptedException {
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        // A fresh QueueDispatcher drops answers queued with answer and replaces any function an
        // earlier test set with serve.
        server.setDispatcher(new QueueDispatcher());
        // takeRequest with a zero wait returns null once nothing is recorded, so this loop drains
        // old requests and request later returns only this test's.
        while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // requests of earlier tests
        }
        User.forget();
        SocketStandIn.clear();
        // The api and i hosts get the base with no trailing slash and the pay host gets one; the
        // socket host uses ws and the /socket/ path, which standIn routes to socket.
        String base = "http://127.0.0.1:" + server.getPort();
        SharedPreferencesUtil.setApiXLZhaoCom(context, base);
        SharedPreferencesUtil.setIXLZhaoCom(context, base);
        SharedPreferencesUtil.setSocketXLZhaoCom(context, "ws://127.0.0.1:" + server.getPort() + "/socket/");
        SharedPreferencesUtil.setPayXLZhaoCom(context, base + "/");
        return server;
    }

    /** The data of the user-info answer of a column's owner: the uid, each have_ flag 1 and the other fields 0. */
    public static String columnOwner(String uid) {
        StringBuilder userInfo = new StringBuilder("{\"material\":\"[]\"");
        for (String key : new String[]{"uid", "nickname", "avatar", "sex", "sign", "is_follow", "easemob_name",
                "level", "homepage", "have_dynamic", "have_comment", "have_activity", "have_share_data",
                "have_share_article", "vip_free_viewing", "have_chapter", "is_show_play_num", "is_show_time",
                "is_have_discount", "is_have_free_resource", "free_resource_type", "discount_start_time",
                "discount_end_time", "study_expire_time", "discount_price", "status"}) {
            // Example: columnOwner("7") gives uid "7", have_dynamic "1" and level "0". Every value
            // is quoted text, and uid goes in unescaped, so it must hold no quote or backslash.
            userInfo.append(",\"").append(key).append("\":\"").append(key.equals("uid") ? uid : key.startsWith("have_") ? "1" : "0").append("\"");
        }
        // userInfo has no closing brace until here; the added } closes user_info before the two
        // sibling fields.
        return "{\"user_info\":" + userInfo + "},\"lanmu_bag_alias\":\"\",\"teacher_config\":{}}";
    }

    /** An answer of code 200 and msg ok that carries the given data. */
    public static String ok(String data) {
        return "{\"code\":200,\"message\":\"\",\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Queued answers go out one per request, in order, while the QueueDispatcher from pointAt is
     * in place; this Content-Type has no charset, unlike the one json sets.
     */
    public static void answer(String json) {
        server.enqueue(new MockResponse().setBody(json).setHeader("Content-Type", "application/json"));
    }

    /** Answers every request as the API stand-in (stubs/standin/api) does, from its data files. */
    public static void standIn() {
        serve(ApiServer::standIn);
    }

    private static MockResponse standIn(RecordedRequest request) {
        if (request.getPath().startsWith("/socket/")) {
            return socket(request);
        }
        // The body is read from a clone, so the recorded request keeps its body for a test that
        // takes it later with request.
        return json(ApiStandIn.answer(request.getMethod(), request.getPath(), request.getBody().clone().readUtf8()));
    }

    /** Answers every request as the function does. */
    public static void serve(Function<RecordedRequest, MockResponse> answer) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
    }

    public static MockResponse json(String body) {
        return new MockResponse().setBody(body).setHeader("Content-Type", "application/json; charset=utf-8");
    }

    /** The body of the longest path start in bodies that the path begins with, or null. */
    public static String body(Map<String, String> bodies, String path) {
        String body = null;
        int longest = -1;
        for (Map.Entry<String, String> start : bodies.entrySet()) {
            // Two different starts of equal length cannot both begin the same path, so the longest
            // match is unique; with /api/ and /api/user/, the path /api/user/info takes the
            // second, since 10 characters beat 5.
            if (path.startsWith(start.getKey()) && start.getKey().length() > longest) {
                longest = start.getKey().length();
                body = start.getValue();
            }
        }
        return body;
    }

    /** Answers each request with the body of the longest path start it begins with (path start, body, ...), others as the stand-in does. */
    public static void answers(String... pathsAndBodies) {
        Map<String, String> bodies = new HashMap<>();
        // Pairs are read two at a time: an odd count throws ArrayIndexOutOfBoundsException, and a
        // repeated path start keeps its last body.
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            bodies.put(pathsAndBodies[i], pathsAndBodies[i + 1]);
        }
        answers(bodies, null);
    }

    /**
     * Answers each request with the body of the longest path start in bodies (read as requests come:
     * a test may add some later) that it begins with, others with otherwise, or as the stand-in
     * does where that is null.
     */
    public static void answers(Map<String, String> bodies, String otherwise) {
        serve(request -> {
            String body = body(bodies, request.getPath());
            // Order of choice: a matching path start, then otherwise, then standIn.
            return body != null ? json(body) : otherwise != null ? json(otherwise) : standIn(request);
        });
    }

    /** Answers each request {"code":200,"message":"","msg":"","data":X}, X the data of the longest path start it begins with, {} for others. */
    public static void data(Map<String, String> data) {
        serve(request -> {
            String body = body(data, request.getPath());
            // Example: with /user mapped to [1], /user/list gets data [1] and /other gets data {}.
            return json("{\"code\":200,\"message\":\"\",\"msg\":\"\",\"data\":" + (body == null ? "{}" : body) + "}");
        });
    }

    /** Hands a request to the socket host's path to the socket stand-in (stubs/standin/socket); one it refuses gets 403. */
    public static MockResponse socket(RecordedRequest request) {
        WebSocketListener listener = SocketStandIn.accept(request.getPath());
        // A null listener from SocketStandIn.accept means the path was refused, so the answer is
        // 403 and no upgrade.
        return listener == null ? new MockResponse().setResponseCode(403) : new MockResponse().withWebSocketUpgrade(listener);
    }

    public static RecordedRequest request() throws InterruptedException {
        // Waits up to 10 seconds.
        return request(10_000);
    }

    /** The next request the server got, waiting up to that many milliseconds, or null. */
    public static RecordedRequest request(long waitMillis) throws InterruptedException {
        return server.takeRequest(waitMillis, TimeUnit.MILLISECONDS);
    }

    /** Lets answers arrive: rounds of a short wait, then the main looper runs what they posted. */
    public static void settle(int rounds, long waitMillis) {
        // Example: settle(3, 100) sleeps about 300 ms in all and idles the main looper after each
        // sleep, so answers that arrive late still get their callbacks run.
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(waitMillis);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so callers need not declare
                // InterruptedException.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
