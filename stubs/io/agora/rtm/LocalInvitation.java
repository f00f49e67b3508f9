// Stand-in for the Agora RTM SDK's LocalInvitation (RTM is not served).
package io.agora.rtm;

/**
 * An invitation this client sends: to whom, and with what content.
 */
public class LocalInvitation {
    private final String calleeId;
    private String content;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
