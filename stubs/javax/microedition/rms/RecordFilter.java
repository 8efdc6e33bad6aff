package javax.microedition.rms;

/**
 * Stand-in for the MIDP RecordFilter; the game passes none.
 */
public interface RecordFilter {
}
