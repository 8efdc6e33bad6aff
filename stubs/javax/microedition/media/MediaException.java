package javax.microedition.media;

/**
 * Stand-in for the MIDP exception of the same name.
 */
public class MediaException extends Exception {

	public MediaException(String message) {
		super(message);
	}
}
