package javax.microedition.rms;

/**
 * Stand-in for the MIDP RecordComparator; the game passes none.
 */
public interface RecordComparator {
}
