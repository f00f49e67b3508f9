// Stand-in for the Agora RTM SDK's RtmChannelListener (RTM is not served).
package io.agora.rtm;

import java.util.List;

/**
 * What a member of a channel is told: the member count, attribute changes, messages, and members
 * joining and leaving.
 */
public interface RtmChannelListener {

    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
