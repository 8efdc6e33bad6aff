package javax.microedition.rms;

/**
 * Stand-in for the MIDP exception of the same name.
 */
public class RecordStoreException extends Exception {

	public RecordStoreException(String message) {
		super(message);
	}
}
