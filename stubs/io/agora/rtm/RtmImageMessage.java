// Stand-in for the Agora RTM SDK's RtmImageMessage (RTM is not served).
package io.agora.rtm;

/**
 * An image message; none are sent here.
 */
public class RtmImageMessage extends RtmMessage {
}
