// Stand-in for the Agora RTM SDK's ResultCallback (RTM is not served).
package io.agora.rtm;

/**
 * The answer to one RTM call: its result, or why it failed.
 */
public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
