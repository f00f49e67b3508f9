// Stand-in for the Agora RTM SDK's RtmMediaOperationProgress (RTM is not served).
package io.agora.rtm;

/**
 * Progress of a file or image upload or download; none happen here.
 */
public class RtmMediaOperationProgress {
}
