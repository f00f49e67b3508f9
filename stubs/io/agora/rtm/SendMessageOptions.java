// Stand-in for the Agora RTM SDK's SendMessageOptions (RTM is not served).
package io.agora.rtm;

/**
 * Options of a peer message; this stand-in keeps no offline messages, so there are none to set.
 */
public class SendMessageOptions {
}
