/*
 * Stand-in for the MMAPI VideoControl (JSR 135), which MicroEmulator 2.0.4 lacks.
 * Only the members the project calls.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control {
    void setDisplaySize(int width, int height) throws MediaException;

    byte[] getSnapshot(String imageType) throws MediaException;
}
