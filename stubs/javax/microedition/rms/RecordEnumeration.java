package javax.microedition.rms;

import java.util.Iterator;

/**
 * Stand-in for the MIDP RecordEnumeration of the MIDP-on-Android runtime.
 */
public class RecordEnumeration {

	private final Iterator<Integer> ids;

	RecordEnumeration(Iterator<Integer> ids) {
		this.ids = ids;
	}

	public int nextRecordId() throws RecordStoreException {
		if (!ids.hasNext()) {
			throw new RecordStoreException("no more records");
		}
		return ids.next();
	}
}
