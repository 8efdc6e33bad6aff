package javax.microedition.rms;

/**
 * Stand-in for the MIDP exception of the same name.
 */
public class RecordStoreNotFoundException extends RecordStoreException {

	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
