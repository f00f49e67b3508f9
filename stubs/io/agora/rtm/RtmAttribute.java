// Stand-in for the Agora RTM SDK's RtmAttribute (RTM is not served).
package io.agora.rtm;

/**
 * One attribute of a user: a key and its value.
 */
public class RtmAttribute {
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
