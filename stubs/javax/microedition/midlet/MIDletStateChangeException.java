package javax.microedition.midlet;

/**
 * Stand-in for the MIDP exception of the same name.
 */
public class MIDletStateChangeException extends Exception {
}
