// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

public class AdSettings {
    /** The stand-in serves every device the same way, so test devices change nothing. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
