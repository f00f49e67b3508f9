// Stand-in for the Agora RTM SDK's RtmChannel (RTM is not served). Members are the channel
// instances of this process that joined the same channel name (see RtmClient).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

/**
 * One client's place in a named channel: joining, leaving, the member list, and messages
 * delivered to every other member.
 */
public class RtmChannel {
    final RtmClient client;
    final RtmChannelListener listener;
    private final String channelId;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        // There is no login check, so a client that never logged in joins with a null user id; the
        // SDK refuses it.
        List<RtmChannel> members = RtmClient.members(channelId);
        if (!members.contains(this)) {
            members.add(this);
            RtmChannelMember joined = new RtmChannelMember(client.userId);
            for (RtmChannel member : members) {
                if (member != this) {
                    member.listener.onMemberJoined(joined);
                }
                member.listener.onMemberCountUpdated(members.size());
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> members = RtmClient.members(channelId);
        if (members.remove(this)) {
            RtmChannelMember left = new RtmChannelMember(client.userId);
            for (RtmChannel member : members) {
                member.listener.onMemberLeft(left);
                member.listener.onMemberCountUpdated(members.size());
            }
        }
        RtmClient.succeed(callback, null);
    }

    /** After release this instance is no longer a member and hears nothing more. */
    public void release() {
        RtmClient.members(channelId).remove(this);
    }

    /** Fails with 1 when this instance has not joined the channel. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> members = RtmClient.members(channelId);
        if (!members.contains(this)) {
            RtmClient.fail(callback, 1, "not in channel");
            return;
        }
        RtmChannelMember from = new RtmChannelMember(client.userId);
        for (RtmChannel member : members) {
            if (member != this) {
                // Every receiver gets this same message object, so one receiver's changes are seen
                // by the others; the SDK gives each its own.
                member.listener.onMessageReceived(message, from);
            }
        }
        RtmClient.succeed(callback, null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> result = new ArrayList<>();
        for (RtmChannel member : RtmClient.members(channelId)) {
            result.add(new RtmChannelMember(member.client.userId));
        }
        RtmClient.succeed(callback, result);
    }
}
