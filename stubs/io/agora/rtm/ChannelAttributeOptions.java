// Stand-in for the Agora RTM SDK's ChannelAttributeOptions (RTM is not served).
package io.agora.rtm;

/**
 * Whether the other members of the channel are told when its attributes change.
 */
public class ChannelAttributeOptions {
    final boolean enableNotificationToChannelMembers;

    public ChannelAttributeOptions(boolean enableNotificationToChannelMembers) {
        this.enableNotificationToChannelMembers = enableNotificationToChannelMembers;
    }
}
