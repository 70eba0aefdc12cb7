package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK's sign-in error: the message to show.
 */
public class WbConnectErrorMessage {
    private final String errorMessage;

    public WbConnectErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
