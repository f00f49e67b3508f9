// Stand-in for the Agora RTM SDK's RtmClient (RTM, the real-time messaging service, is not
// served). Everything stays inside this process: clients, channels and attributes live in static
// registries, so two users in one run reach each other. Answers and messages are delivered at
// once, on the calling thread.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A messaging client: logs a user in, sends messages to peers, keeps the user's attributes and
 * the channels' attributes, and makes channels and the call manager.
 */
public class RtmClient {
    /** 已登录的客户端，按用户 id */
    private static final Map<String, RtmClient> ONLINE = new ConcurrentHashMap<>();
    /** 各频道已加入的成员，按频道名 */
    private static final Map<String, List<RtmChannel>> CHANNELS = new ConcurrentHashMap<>();
    /** 各频道的属性，按频道名 */
    private static final Map<String, Map<String, RtmChannelAttribute>> CHANNEL_ATTRIBUTES = new ConcurrentHashMap<>();

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private final Map<String, RtmAttribute> attributes = new ConcurrentHashMap<>();
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        // context and appId are ignored; the SDK's createInstance checks the app id and throws
        // when it is not valid.
        return new RtmClient(listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        // The token is not checked, and a second client logging in as the same user replaces this
        // entry without being told; the SDK disconnects the earlier login.
        ONLINE.put(userId, this);
        listener.onConnectionStateChanged(3, 2);    // CONNECTED, LOGIN_SUCCESS
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        ONLINE.remove(userId, this);
        attributes.clear();
        listener.onConnectionStateChanged(1, 6);    // DISCONNECTED, LOGOUT
        succeed(callback, null);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    /** Fails with 3 (peer unreachable) when no client is logged in as peerId. */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient peer = ONLINE.get(peerId);
        if (peer == null) {
            fail(callback, 3, "peer unreachable");
            return;
        }
        peer.listener.onMessageReceived(message, userId);
        succeed(callback, null);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> status = new HashMap<>();
        for (String peerId : peerIds) {
            status.put(peerId, ONLINE.containsKey(peerId));
        }
        succeed(callback, status);
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributeList, ResultCallback<Void> callback) {
        attributes.clear();
        addOrUpdateLocalUserAttributes(attributeList, callback);
    }

    public void addOrUpdateLocalUserAttributes(List<RtmAttribute> attributeList, ResultCallback<Void> callback) {
        for (RtmAttribute attribute : attributeList) {
            attributes.put(attribute.getKey(), attribute);
        }
        succeed(callback, null);
    }

    /** Fails with 5 (user not found) when no client is logged in as userId. */
    public void getUserAttributes(String userId, ResultCallback<List<RtmAttribute>> callback) {
        RtmClient user = ONLINE.get(userId);
        if (user == null) {
            fail(callback, 5, "user not found");
            return;
        }
        // The list is new but holds the stored attribute objects, so setters on them change the
        // user's attributes; the SDK hands out copies.
        succeed(callback, new ArrayList<>(user.attributes.values()));
    }

    /** Channel members other than this client are told, with all the channel's attributes, when options ask for it. */
    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributeList,
                                             ChannelAttributeOptions options, ResultCallback<Void> callback) {
        Map<String, RtmChannelAttribute> channelAttributes = channelAttributes(channelId);
        for (RtmChannelAttribute attribute : attributeList) {
            channelAttributes.put(attribute.getKey(), attribute);
        }
        if (options.enableNotificationToChannelMembers) {
            for (RtmChannel member : members(channelId)) {
                if (member.client != this) {
                    member.listener.onAttributesUpdated(new ArrayList<>(channelAttributes.values()));
                }
            }
        }
        succeed(callback, null);
    }

    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        succeed(callback, new ArrayList<>(channelAttributes(channelId).values()));
    }

    static RtmClient online(String userId) {
        return ONLINE.get(userId);
    }

    /** The channel instances joined to channelId, in joining order. */
    static List<RtmChannel> members(String channelId) {
        return CHANNELS.computeIfAbsent(channelId, id -> new CopyOnWriteArrayList<>());
    }

    private static Map<String, RtmChannelAttribute> channelAttributes(String channelId) {
        // Kept for the whole process even after a channel empties; the SDK drops a channel's
        // attributes when its last member leaves.
        return CHANNEL_ATTRIBUTES.computeIfAbsent(channelId, id -> new ConcurrentHashMap<>());
    }

    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    static void fail(ResultCallback<?> callback, int errorCode, String description) {
        if (callback != null) {
            callback.onFailure(new ErrorInfo(errorCode, description));
        }
    }
}
