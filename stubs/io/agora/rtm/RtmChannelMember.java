// Stand-in for the Agora RTM SDK's RtmChannelMember (RTM is not served).
package io.agora.rtm;

/**
 * A user in a channel.
 */
public class RtmChannelMember {
    private final String userId;

    RtmChannelMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
