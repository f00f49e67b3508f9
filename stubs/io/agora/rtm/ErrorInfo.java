// Stand-in for the Agora RTM SDK's ErrorInfo (RTM is not served).
package io.agora.rtm;

/**
 * Why an RTM call failed: a code (its meaning depends on the call) and a description.
 */
public class ErrorInfo {
    private final int errorCode;
    private final String errorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
