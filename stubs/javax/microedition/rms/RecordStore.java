package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the MIDP RecordStore of the MIDP-on-Android runtime: one file per store in the
 * folder that the host gives, written through on every change, so records outlive the activity.
 */
public class RecordStore {

	/** Where the stores' files go. Set by the host. */
	public static File folder;

	private final File file;

	private final Map<Integer, byte[]> records = new TreeMap<Integer, byte[]>();

	private int nextId = 1;

	private boolean open = true;

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary)
			throws RecordStoreException {
		// Each call builds a fresh instance from the file, where MIDP returns the one already open
		// under that name.
		RecordStore store = new RecordStore(new File(folder, recordStoreName));
		try {
			if (store.file.exists()) {
				DataInputStream in = new DataInputStream(new FileInputStream(store.file));
				try {
					store.nextId = in.readInt();
					for (int count = in.readInt(); count > 0; count--) {
						int id = in.readInt();
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						store.records.put(id, data);
					}
				} finally {
					in.close();
				}
			} else if (createIfNecessary) {
				store.write();
			} else {
				throw new RecordStoreNotFoundException(recordStoreName);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return store;
	}

	public static void deleteRecordStore(String recordStoreName) throws RecordStoreException {
		// Deletes the file even while the store is open, which MIDP refuses with
		// RecordStoreException.
		if (!new File(folder, recordStoreName).delete()) {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
	}

	public void closeRecordStore() throws RecordStoreException {
		if (!open) {
			// Throws plain RecordStoreException where MIDP throws RecordStoreNotOpenException.
			throw new RecordStoreException("not open");
		}
		open = false;
	}

	public int getNumRecords() {
		return records.size();
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		int id = nextId++;
		put(id, data, offset, numBytes);
		return id;
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException {
		getRecord(recordId);
		put(recordId, newData, offset, numBytes);
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = records.get(recordId);
		if (data == null) {
			// MIDP throws InvalidRecordIDException instead, and returns null for an empty record
			// where this returns an empty array.
			throw new RecordStoreException("no record " + recordId);
		}
		return data.clone();
	}

	/** Enumerates the ids in the order they were added; filter and comparator are not applied. */
	public RecordEnumeration enumerateRecords(RecordFilter filter, RecordComparator comparator,
			boolean keepUpdated) {
		return new RecordEnumeration(records.keySet().iterator());
	}

	private void put(int id, byte[] data, int offset, int numBytes) throws RecordStoreException {
		byte[] copy = new byte[numBytes];
		System.arraycopy(data, offset, copy, 0, numBytes);
		records.put(id, copy);
		try {
			write();
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	private void write() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
				out.writeInt(record.getKey());
				out.writeInt(record.getValue().length);
				out.write(record.getValue());
			}
		} finally {
			out.close();
		}
	}
}
