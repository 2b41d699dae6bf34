/*
 * Runs the MIDlet in one MicroEmulator instance that all tests share, with no window. get builds
 * it once with the J2SE device and in-memory record stores. start loads a JAD and calls startApp.
 * key and pointer feed events to the display of ApplicationMidlet.midlet and then flush, and
 * waitFor polls a condition. URLs passed to platformRequest are kept in requests rather than
 * opened, so tests can read and clear them.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import MelnoVio.ApplicationMidlet;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.JadProperties;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Headless MicroEmulator for the tests: starts the MIDlet with a JAD, sends keys and taps to the
 * device display, and records what the MIDlet hands to platformRequest.
 */
final class Emulator extends Common {
    /**
     * Synchronized because the emulator's threads add to the list while tests read and clear it.
     */
    static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private static Emulator emulator;

    private Emulator(EmulatorContext context) {
        super(context);
    }

    private static synchronized Emulator get() {
        if (emulator == null) {
            // Set before the J2SE display classes below are built, so no window is needed.
            System.setProperty("java.awt.headless", "true");
            emulator = new Emulator(new EmulatorContext() {
                private final InputMethod input = new J2SEInputMethod();
                private final DeviceDisplay display = new J2SEDeviceDisplay(this);
                private final FontManager fonts = new J2SEFontManager();
                private final DisplayComponent screen = new NoUiDisplayComponent();

                public DisplayComponent getDisplayComponent() { return screen; }
                public InputMethod getDeviceInputMethod() { return input; }
                public DeviceDisplay getDeviceDisplay() { return display; }
                public FontManager getDeviceFontManager() { return fonts; }
                public InputStream getResourceAsStream(String name) {
                    return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
                }
                public boolean platformRequest(String url) {
                    requests.add(url);
                    // Under MIDP, returning false tells the MIDlet it need not exit for the
                    // request, so it keeps running.
                    return false;
                }
            });
            // The memory option keeps record stores inside this JVM only; start may swap in a new
            // store manager for each test.
            emulator.initParams(new ArrayList<String>(Arrays.asList("--rms", "memory")),
                    new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false),
                    J2SEDevice.class);
        }
        return emulator;
    }

    /**
     * Runs startApp with the JAD of that name; freshStore wipes the record stores first.
     */
    static ApplicationMidlet start(String jad, boolean freshStore) throws Exception {
        Emulator e = get();
        e.jad = new JadProperties();
        InputStream in = new FileInputStream("src/main/resources/" + jad);
        e.jad.read(in);
        in.close();
        if (freshStore) {
            // A new manager starts with no stores. Keeping the old one keeps what the previous
            // MIDlet saved, which ResumeTest's second start needs.
            e.setRecordStoreManager(new MemoryRecordStoreManager());
        }
        MIDletContext context = new MIDletContext();
        // The MIDlet built below is tied to the context set on this thread, which is why
        // getMIDletAccess works after it. The finally block removes the context so nothing run
        // later on this thread picks it up.
        MIDletBridge.setThreadMIDletContext(context);
        try {
            ApplicationMidlet midlet = new ApplicationMidlet();
            context.getMIDletAccess().startApp();
            return midlet;
        } finally {
            MIDletBridge.setThreadMIDletContext(null);
        }
    }

    static ApplicationMidlet start() throws Exception {
        return start("ApplicationMidlet.jad", true);
    }

    /** Ends the MIDlet as the device does: destroyApp. */
    static void stop(ApplicationMidlet midlet) throws Exception {
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
    }

    /** Presses and lets go a key on the device, then waits until the MIDlet has taken it. */
    static void key(int code) throws InterruptedException {
        DisplayAccess display = display();
        display.keyPressed(code);
        display.keyReleased(code);
        flush();
    }

    static void tap(int x, int y) throws InterruptedException {
        pointer(x, y, x, y);
    }

    /** Presses the pointer at the first point, drags it to the second and lets go there. */
    static void pointer(int x, int y, int toX, int toY) throws InterruptedException {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        // A drag event is sent only when the end point differs, so a tap is just a press and a
        // release.
        if (x != toX || y != toY) {
            display.pointerDragged(toX, toY);
        }
        display.pointerReleased(toX, toY);
        flush();
    }

    private static DisplayAccess display() {
        // Events reach whatever MIDlet ApplicationMidlet.midlet holds, not one passed in.
        return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
    }

    /** Waits until the event thread has run what was queued before. */
    static void flush() throws InterruptedException {
        // The runnable is queued behind the events sent earlier, so once it runs those have been
        // handled.
        final boolean[] done = { false };
        Display.getDisplay(ApplicationMidlet.midlet).callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            // Checked under the lock so a runnable that has already run is not waited for;
            // otherwise the wait ends at notifyAll or after 5 seconds.
            if (!done[0]) {
                done.wait(5000); // an ended MIDlet runs nothing more
            }
        }
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits up to ten seconds for the condition; false when it never held. */
    static boolean waitFor(Condition condition) throws Exception {
        // 200 tries 50 ms apart give about ten seconds. The first check comes before any sleep,
        // and an exception from the condition ends the wait and reaches the caller.
        for (int i = 0; i < 200; i++) {
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
