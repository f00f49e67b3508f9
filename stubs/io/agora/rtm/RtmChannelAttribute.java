// Stand-in for the Agora RTM SDK's RtmChannelAttribute (RTM is not served).
package io.agora.rtm;

/**
 * One attribute of a channel: a key and its value.
 */
public class RtmChannelAttribute {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
