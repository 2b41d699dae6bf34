/*
 * Stand-in for a phone camera (MMAPI "capture://" Player), which MicroEmulator 2.0.4 lacks.
 * No live picture: a snapshot is the image file named by the system property camera.snapshot.
 */
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VideoControl;

import org.microemu.MIDletBridge;

final class CameraPlayer implements Player {
    private final Vector listeners = new Vector();
    private final Camera camera = new Camera();
    private int state = UNREALIZED;

    public synchronized void realize() throws MediaException {
        checkOpen();
        if (state == UNREALIZED) state = REALIZED;
    }

    public synchronized void prefetch() throws MediaException {
        realize();
        if (state == REALIZED) state = PREFETCHED;
    }

    public synchronized void start() throws MediaException {
        prefetch();
        if (state != STARTED) {
            state = STARTED;
            send(PlayerListener.STARTED, Long.valueOf(TIME_UNKNOWN));
        }
    }

    public synchronized void stop() throws MediaException { checkOpen(); halt(); }

    public synchronized void deallocate() {
        checkOpen();
        halt();
        if (state == PREFETCHED) state = REALIZED;
    }

    public synchronized void close() {
        if (state == CLOSED) return;
        state = CLOSED;
        MIDletBridge.removeMediaPlayer(this);
        send(PlayerListener.CLOSED, null);
    }

    // A live camera cannot seek.
    public synchronized long setMediaTime(long now) throws MediaException {
        checkRealized();
        throw new MediaException("camera: media time cannot be set");
    }

    public synchronized long getMediaTime() { checkOpen(); return TIME_UNKNOWN; }

    public synchronized int getState() { return state; }

    public synchronized long getDuration() { checkOpen(); return TIME_UNKNOWN; }

    public synchronized String getContentType() { checkRealized(); return "video/raw"; }

    /**
     * Only checks the state and the argument; the count is never stored or used, unlike the MMAPI
     * Player, where it sets how many times playback runs.
     */
    public synchronized void setLoopCount(int count) {
        checkOpen();
        if (state == STARTED) throw new IllegalStateException("player started");
        if (count == 0) throw new IllegalArgumentException("loop count 0");
    }

    public synchronized void addPlayerListener(PlayerListener l) {
        checkOpen();
        if (l != null && !listeners.contains(l)) listeners.addElement(l);
    }

    public synchronized void removePlayerListener(PlayerListener l) {
        checkOpen();
        listeners.removeElement(l);
    }

    public synchronized Control[] getControls() { checkRealized(); return new Control[] { camera }; }

    // Null before realize().
    public synchronized Control getControl(String type) {
        if (type == null) throw new IllegalArgumentException("null control type");
        checkOpen();
        // The MMAPI Player throws IllegalStateException from getControl while unrealized instead
        // of returning null.
        if (state == UNREALIZED) return null;
        if (type.equals("VideoControl") || type.equals("javax.microedition.media.control.VideoControl")) {
            return camera;
        }
        return null;
    }

    private void halt() {
        if (state == STARTED) {
            state = PREFETCHED;
            send(PlayerListener.STOPPED, Long.valueOf(TIME_UNKNOWN));
        }
    }

    private void send(String event, Object data) {
        for (int i = 0; i < listeners.size(); i++) {
            ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, data);
        }
    }

    private void checkOpen() {
        if (state == CLOSED) throw new IllegalStateException("player closed");
    }

    private void checkRealized() {
        checkOpen();
        if (state == UNREALIZED) throw new IllegalStateException("player not realized");
    }

    private final class Camera implements VideoControl {
        private int width, height;

        /**
         * Only records the size, which nothing reads, and never asks for initDisplayMode first;
         * the MMAPI VideoControl rescales the shown video and throws IllegalStateException before
         * initDisplayMode.
         */
        public void setDisplaySize(int width, int height) throws MediaException {
            if (width < 1 || height < 1) throw new IllegalArgumentException("display size");
            this.width = width;
            this.height = height;
        }

        // The bytes of the camera.snapshot file, whatever imageType asks for.
        public byte[] getSnapshot(String imageType) throws MediaException {
            if (getState() == CLOSED) throw new IllegalStateException("player closed");
            String path = System.getProperty("camera.snapshot");
            if (path == null) throw new MediaException("no snapshot: system property camera.snapshot is not set");
            try {
                InputStream in = new FileInputStream(path);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
                    return out.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new MediaException("cannot read camera.snapshot file " + path + ": " + e.getMessage());
            }
        }
    }
}
