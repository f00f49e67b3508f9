// Stand-in for the Agora RTM SDK's RemoteInvitation (RTM is not served).
package io.agora.rtm;

/**
 * An invitation this client received: from whom, and with what content.
 */
public class RemoteInvitation {
    final LocalInvitation localInvitation;
    final RtmCallManager callerManager;
    private final String callerId;

    RemoteInvitation(String callerId, LocalInvitation localInvitation, RtmCallManager callerManager) {
        this.callerId = callerId;
        this.localInvitation = localInvitation;
        this.callerManager = callerManager;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        // Reads the caller's invitation, so later changes to its content show here.
        return localInvitation.getContent();
    }
}
