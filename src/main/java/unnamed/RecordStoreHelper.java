package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * This class keeps key/value pairs in a record store
 */
public final class RecordStoreHelper {
	// no public constructors
	private RecordStoreHelper() {
	}
	private static String storeName = "SMadsserver";
	private static RecordStore store;
	/**
	 * get a value from the database
	 * @param key the key value of the value
	 * @return the value
	 */
	public static String getValue(String key) {
		String value = "";
		try {
			store = RecordStore.openRecordStore(storeName, true);
			// Record IDs start at 1; the scan never stops early, so the last matching record wins.
			for (int i = 1; i <= store.getNumRecords(); i++) {
				// Records hold "#key#value"; the value is all text after the key marker.
				String searchKey = "#" + key + "#";
				byte[] data = store.getRecord(i);
				String record = new String(data);
				if(record.indexOf(searchKey) >= 0) {
					value = record.substring(record.indexOf(searchKey)+searchKey.length());
				}
			}
			store.closeRecordStore();
			return value;
		} catch(RecordStoreException e) {
			// A store error gives the same empty result as a missing key.
			return "";
		}
	}
	/**
	 * Set a value in the database
	 * @param key the key value of the parameter
	 * @param value the value of the parameter
	 * @return if an error occur the return value will be the error string
	 */
	public static String setValue(String key, String value) {
		String newRecord = "";
		try {
			store = RecordStore.openRecordStore(storeName, true);
			for (int i = 1; i <= store.getNumRecords(); i++) {
				String searchKey = "#" + key + "#";
				byte[] data = store.getRecord(i);
				String record = new String(data);
				if(record.indexOf(searchKey) >= 0) {
					newRecord = "#" + key + "#" + value;
					store.setRecord(i, newRecord.getBytes(), 0, newRecord.getBytes().length);
				}
			}
			store.closeRecordStore();
			// newRecord still holds the initial empty literal only when no record matched, so the
			// pair is appended.
			if(newRecord == "") {
				return addValue(key, value);
			}
			return "";
		} catch(RecordStoreException e) {
			return e.getMessage();
		}
	}

	private static String addValue(String key, String value) {
		try {
			store = RecordStore.openRecordStore(storeName, true);
			String newRecord = "#" + key + "#" + value;
			store.addRecord(newRecord.getBytes(), 0, newRecord.getBytes().length);
			store.closeRecordStore();
			return "";
		} catch(RecordStoreException ex) {
			return ex.getMessage();
		}
	}
}
