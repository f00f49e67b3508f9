// Stand-in for the Agora RTM SDK's RtmMessage (RTM is not served).
package io.agora.rtm;

/**
 * A message: its text and raw bytes. Made by RtmClient.createMessage().
 */
public class RtmMessage {
    private String text;
    private byte[] rawMessage;

    RtmMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getRawMessage() {
        return rawMessage;
    }

    public void setRawMessage(byte[] rawMessage) {
        this.rawMessage = rawMessage;
    }
}
