// Stand-in for the Agora RTM SDK's RtmFileMessage (RTM is not served).
package io.agora.rtm;

/**
 * A file message; none are sent here.
 */
public class RtmFileMessage extends RtmMessage {
}
