/*
 * Saves one byte array as record 1 of the "puzzle" record store and reads it back. save creates
 * the store on first use and adds the record, and later saves overwrite it. load gives null when
 * the store or the record is missing or cannot be read. In save, RecordStore failures come out as
 * an IOException carrying the original exception's text.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the saved game in the first record of its own record store.
 */
final class PuzzleStore {
    private static final String STORE_NAME = "puzzle";

    private PuzzleStore() {
    }

    static void save(byte[] data) throws IOException {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            // Record ids start at 1, so the first added record is the one that setRecord(1) later
            // replaces.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }

    /**
     * The saved bytes, or null when nothing is stored.
     */
    static byte[] load() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, false);
            byte[] data = (store.getNumRecords() == 0) ? null : store.getRecord(1);
            store.closeRecordStore();
            return data;
        } catch (RecordStoreException e) {
            return null;
        }
    }
}
