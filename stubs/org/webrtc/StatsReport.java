// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

import java.util.Map;

public class StatsReport {
    public final String id;
    public final String type;
    public final double timestamp;
    /**
     * A map here; the real report holds a Value array.
     */
    public final Map<String, String> values;

    public StatsReport(String id, String type, double timestamp, Map<String, String> values) {
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.values = values;
    }

    @Override
    public String toString() {
        return type + " " + id + ": " + values;
    }
}
