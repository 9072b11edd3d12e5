// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Plays a video file as the camera; the file has to exist. */
public class FileVideoCapturer extends StubCapturer {
    /**
     * Checks existence only; the real one reads Y4M frames.
     */
    public FileVideoCapturer(String fileName) throws IOException {
        if (!new File(fileName).isFile()) {
            throw new FileNotFoundException(fileName);
        }
    }
}
