/*
 * Serves canned JSON on the loopback address: each request's path, stripped of its query and of
 * numeric segments, picks a resource file under data/ whose text goes back with status 200. The
 * method and body never change the answer, and a missing or unreadable file gives EMPTY.
 */
package standin.api;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the institution's HTTP API (a server this build does not rebuild): a small loopback
 * server that answers the requests of the app's start and login with the JSON files in data/, one
 * per endpoint. A path is answered by the file named after its segments without the numeric ids
 * ("/v1/mechanisms/pos/3257" reads data/v1_mechanisms_pos.json); a path without a file gets an
 * empty data object.
 */
public class ApiStandIn {

    static final String EMPTY = "{\"code\":200,\"message\":\"\",\"msg\":\"\",\"data\":{}}";

    private ApiStandIn() {
    }

    /** The JSON answer to one request (method, path with its query, body). */
    public static String answer(String method, String path, String body) {
        String file = fileOf(path);
        try (InputStream in = ApiStandIn.class.getResourceAsStream("data/" + file)) {
            if (in == null) {
                return EMPTY;
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return EMPTY;
        }
    }

    /** "/api/api/mechanism/info?x=1" -> "api_api_mechanism_info.json" */
    static String fileOf(String path) {
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        StringBuilder name = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.matches("\\d+")) {
                continue;
            }
            if (name.length() > 0) {
                name.append('_');
            }
            name.append(segment);
        }
        return name + ".json";
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free one); its port is server.getAddress().getPort(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String json = answer(exchange.getRequestMethod(), exchange.getRequestURI().toString(), body.toString(StandardCharsets.UTF_8));
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /** Runs the server on its own: java standin.api.ApiStandIn [port] */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
