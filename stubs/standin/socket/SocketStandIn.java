/*
 * Accepts a socket only when its URL token decrypts to fields with a non-empty token, and gives it
 * a Member listener holding its own socket, room and nickname. A joinChannel message first leaves
 * any earlier room, then fetches or creates the shared Room for that goods_live_id, adds the
 * member and tells everyone of the join and the new viewer count. Any other action is refused
 * unless it names the joined room, and runs under that room's lock. Closing, closed and failure
 * all call leave, which clears the room first, so later calls do nothing and the count drops once.
 */
package standin.socket;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the institution's live-room socket server (a server this build does not rebuild):
 * the server end of the WebSocket that the live room, its look-back and the assistant's room open
 * at the socket host. It reads the token and mechanism from the URL as the server does (the query
 * "token=" is RSA-sealed with the public key AppUtils.publicKeys, whose private half is held
 * here), keeps the sockets of each room (the goods_live_id of joinChannel), counts its viewers and
 * likes, and answers each action with the message types that the screens' output handles, sent to
 * the members of that room. Everything stays in memory; a loopback server hands it the socket path
 * (ApiServer in the tests and the start).
 */
public final class SocketStandIn {

    /** 私钥 (PKCS#8, Base64): 与 AppUtils.publicKeys 成对 */
    private static final String PRIVATE_KEY =
            "MIIEukHSAGYHEkratqsU4a7EHIEMYSBDHWrvveMlBlBJPmDXLHBQQxkxRnw2n522w+H5hCgeh0UXqEvKU6l+SpCI" +
            "z/QbeLdWG3mvDkREj8dyI7YoriaUYgls9r4IavMV1mTlvZUk3SstQWeTk7ic8IR8VsIWM6mKcC0D3TXtvPFSPH+d" +
            "GEW8UCAS5UciLuWaEtzeErHPfF7R6lwRZqMcu/bG4092YfZ/wysnY0poA+jJleDoV4s5A4r75HjsRNjPFE3LyQT1" +
            "QivMuILwoIeiY+3Jno8al/y4nBLlLWYDejizgdoraX3NKNNtd5ifOd4u729BZhTNZUir68TkAPKIVPu5Ys5INQMv" +
            "Ytn6puJkVN2LnZsFazsRWKVMmNDvXM+TvUfCTEtTMoRLOFELacBHNcwTRSAGRkz/Ku2snQItHM5CFuAWwUpVAJGG" +
            "aPk1SJtKwzdZJeHR3hSU8GOcKTFGRSKW4Gs94Bthf1kDuLoLkro1l3kt47O0sc/jvaLlsobjh4lp41GYDmCLagMb" +
            "kv9J2MMhJFNYTAR0c5ASJ8muoz0sNEgRbDIyt5YbjKLH5TyJ95hjXozxsaNuUh/AJZhZBwFltD5jPMYBLQqYgXsq" +
            "yJysqDETA37PcHKDTXw54MN1wSDe9Gza8y3WKymvV6qHbYawww2uGpIIcemFBdh8NVW8fsmMj10h0Bq0fA7AC5Ac" +
            "PtkDyaAMozYlWXla6vPqn/MR+qWAOqld9FY9qLDNlJEJtQWDukSZZupuw+1OYtxajXd8Vx7gChogS0XaMZ+wYeu3" +
            "5uooM2hpmcu4cNthZvp4uTfJYt9mkCshBbDS0zw/iYbLaAqf1e6tpfml80xE48AHp20W79Mc7Trmsxc91L5NkKIT" +
            "8LJssweci2sDmk8H4gVYTduhWU60+3xzvCb9/FeHniITvMF9dnr5fo4TYzp3PkdC+gRaNAT5nvrh5hwQaea9g9QQ" +
            "6fbfPozuHD3MmVGFg+MJc8cVmx6nusb+1wugOhsBEscwbQqd+6G3kr9iU41Z8CE+CdWnK+pHHo4bs+R3+DQrQXhy" +
            "CEucx9tbqjk0Ke4kJ3nsB6dOpBTsS+IMFvDKMV5OKEXDpSK01XFsUCTKnVhrhzec/CG3uvVxO6uiBqXm/bjsPBkg" +
            "zFct75bTzc2FzaCqSfOwWFrY+8ZNuypj7g/qn3QhcoxfwJCIec0OBpU8mdLmhOlVdeZcnLwSn91ZmSCAlFbySLL5" +
            "bJOx6iAqXp20LXeapckl3OfEKdulgFqwOToGoMet7GKOpIFjRNAXmfO0b/7tCco/VHzW7jzxQphglrnwf/JwSiqk" +
            "1nsf9EbC9b+cSIbtNysz8K59dqbsRrTv4R0/eT7u5UbX8J4/ddFly7vLkegu8GAtwMnFoNQsOx+cB7A0zQgSY+mn" +
            "k5kCwGi2rkq4Zo7AS+j+w+sXQqOO34lKx1bSDmDaqCWRaO6kOYj2/Ers1OOLwSV3+e93+emm3v9gQKn02rsexEQL" +
            "3rt9QAyktNoqFrGxf/nTIiElntjGrPWeeCerbBzLYj2kfVMB8Y3by4Qu2Bu5RRQik6SR/q51kGpEuBW8MzMl/lWK" +
            "LElCPdquINQ4og9DcNdmkIzBlxh/+B84NKbMlIPY";

    /** 各直播间的成员, 按 goods_live_id */
    private static final Map<String, Room> ROOMS = new ConcurrentHashMap<>();

    private SocketStandIn() {
    }

    /**
     * The listener for one socket opened at this path ("/socket/?token=..."), or null when its
     * token cannot be read: the server refuses that socket.
     */
    public static WebSocketListener accept(String path) {
        Map<String, String> user = readToken(path);
        if (user == null || user.get("token") == null || user.get("token").isEmpty()) {
            return null;
        }
        return new Member(user);
    }

    /** Drops every room (a new run of the server). */
    public static void clear() {
        ROOMS.clear();
    }

    /** "token=...&mechanism_id=...&type=1&product_id=..." sealed in the URL's token, as fields; null when unreadable. */
    static Map<String, String> readToken(String path) {
        int at = path.indexOf("token=");
        if (at < 0) {
            return null;
        }
        String sealed = path.substring(at + "token=".length());
        int end = sealed.indexOf('&');
        if (end >= 0) {
            sealed = sealed.substring(0, end);
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(URLDecoder.decode(sealed, "UTF-8"));
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            Map<String, String> fields = new HashMap<>();
            for (String pair : new String(cipher.doFinal(bytes), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            return fields;
        } catch (Exception e) {
            return null;
        }
    }

    /** 一个直播间: 成员与点赞数 */
    static final class Room {
        final String id;
        final List<Member> members = new CopyOnWriteArrayList<>();
        int likes;

        Room(String id) {
            this.id = id;
        }

        /** Sends one message of this type to every member but the one left out (null: to all). */
        void send(Member except, String type, JsonObject data) {
            data.addProperty("goods_live_id", id);
            JsonObject message = new JsonObject();
            message.addProperty("type", type);
            message.add("data", data);
            for (Member member : members) {
                if (member != except) {
                    member.socket.send(message.toString());
                }
            }
        }

        void sendViewers() {
            JsonObject data = new JsonObject();
            data.addProperty("now", members.size());
            send(null, "goods_live_viewers", data);
        }
    }

    /** One socket: the user its token names, the room it joined, its nickname. */
    static final class Member extends WebSocketListener {
        final Map<String, String> user;
        WebSocket socket;
        Room room;
        String nickname = "";

        Member(Map<String, String> user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // 心跳: 空消息
            if (text.trim().isEmpty()) {
                return;
            }
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String action = message.get("action").getAsString();
            JsonObject content = message.getAsJsonObject("content");
            String liveId = content.get("goods_live_id").getAsString();
            if (action.equals("joinChannel")) {
                join(liveId, content);
                return;
            }
            if (room == null || !room.id.equals(liveId)) {
                status("error", "未加入该直播间");
                return;
            }
            synchronized (room) {
                answer(action, content);
            }
        }

        private void join(String liveId, JsonObject content) {
            leave();
            nickname = text(content, "nickname");
            room = ROOMS.computeIfAbsent(liveId, Room::new);
            synchronized (room) {
                room.members.add(this);
                JsonObject data = new JsonObject();
                data.addProperty("nickname", nickname);
                room.send(null, "goods_live_join_channel", data);
                room.sendViewers();
            }
        }

        private void answer(String action, JsonObject content) {
            switch (action) {
                case "liveLikes": { // 点赞: 房间的点赞数
                    room.likes++;
                    JsonObject data = new JsonObject();
                    data.addProperty("num", room.likes);
                    room.send(null, "goods_live_likes", data);
                    break;
                }
                case "goingToBuy": { // 去购买
                    JsonObject data = new JsonObject();
                    data.addProperty("nickname", content.has("nickname") ? text(content, "nickname") : nickname);
                    room.send(this, "goods_live_going_to_buy", data);
                    break;
                }
                case "pushShopping": // 主播推送商品
                    room.send(this, "goods_live_push_shopping", content.deepCopy());
                    status("success", "推送成功");
                    break;
                case "send": // 发放优惠券
                    room.send(this, "goods_live_receive_coupon", content.deepCopy());
                    status("success", "发放成功");
                    break;
                case "receive": { // 领取优惠券: 领取人收到领取状态, 其他人看到右下角提示
                    JsonObject status = new JsonObject();
                    status.addProperty("coupon_id", text(content, "coupon_id"));
                    status.addProperty("goods_live_id", room.id);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("type", "goods_live_coupon_receive_status");
                    answer.add("data", status);
                    socket.send(answer.toString());
                    JsonObject data = new JsonObject();
                    data.addProperty("class", 1);
                    data.addProperty("msg", (nickname.isEmpty() ? "匿名用户" : nickname) + " 领取了优惠券");
                    data.addProperty("second", 3);
                    room.send(this, "goods_live_broadcast_message", data);
                    break;
                }
                case "switchHomeScreen": { // 切换主屏
                    JsonObject data = new JsonObject();
                    data.addProperty("user_id", content.get("user_id").getAsInt());
                    room.send(this, "goods_live_home_screen", data);
                    break;
                }
                case "pushPptImage": { // PPT翻页: 页图的地址在机构的直播资料里, 替身不持有
                    JsonObject data = new JsonObject();
                    data.addProperty("page", content.get("page").getAsInt());
                    data.addProperty("src", "");
                    room.send(this, "goods_live_switch_ppt_page", data);
                    break;
                }
                default:
                    status("error", "未知操作 " + action);
                    break;
            }
        }

        /** A success or error status to this socket alone. */
        private void status(String type, String msg) {
            JsonObject data = new JsonObject();
            data.addProperty("msg", msg);
            if (room != null) {
                data.addProperty("goods_live_id", room.id);
            }
            JsonObject message = new JsonObject();
            message.addProperty("type", type);
            message.add("data", data);
            socket.send(message.toString());
        }

        /** Leaves the room it joined; the others get the new viewer count. */
        private void leave() {
            Room left = room;
            room = null;
            if (left != null) {
                synchronized (left) {
                    if (left.members.remove(this)) {
                        left.sendViewers();
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
            leave();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            leave();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            leave();
        }

        private static String text(JsonObject content, String key) {
            JsonElement value = content.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }
}
