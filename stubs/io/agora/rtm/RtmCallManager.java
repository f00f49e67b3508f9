// Stand-in for the Agora RTM SDK's RtmCallManager (RTM is not served). Invitations go to the
// client logged in as the callee in this process (see RtmClient).
package io.agora.rtm;

/**
 * Sends call invitations (连麦邀请) to a peer, and accepts or refuses the ones received; both
 * sides' listeners are told at once, on the calling thread.
 */
public class RtmCallManager {
    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    /** When the callee is not logged in, the caller is told onLocalInvitationFailure with 1 (peer offline). */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient callee = RtmClient.online(invitation.getCalleeId());
        RtmClient.succeed(callback, null);
        if (callee == null) {
            if (listener != null) {
                listener.onLocalInvitationFailure(invitation, 1);
            }
            return;
        }
        RtmCallManager calleeManager = callee.getRtmCallManager();
        if (calleeManager.listener != null) {
            // A callee that accepts inside this callback makes the caller hear
            // onLocalInvitationAccepted before onLocalInvitationReceivedByPeer, the reverse of the
            // SDK's networked order.
            calleeManager.listener.onRemoteInvitationReceived(new RemoteInvitation(client.userId, invitation, this));
        }
        if (listener != null) {
            listener.onLocalInvitationReceivedByPeer(invitation);
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.succeed(callback, null);
        if (listener != null) {
            listener.onRemoteInvitationAccepted(invitation);
        }
        if (invitation.callerManager.listener != null) {
            // The response is always empty here; the SDK passes the callee's response.
            invitation.callerManager.listener.onLocalInvitationAccepted(invitation.localInvitation, "");
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.succeed(callback, null);
        if (listener != null) {
            listener.onRemoteInvitationRefused(invitation);
        }
        if (invitation.callerManager.listener != null) {
            invitation.callerManager.listener.onLocalInvitationRefused(invitation.localInvitation, "");
        }
    }
}
