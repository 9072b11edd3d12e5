// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
