package javax.microedition.media;

/**
 * Stand-in for the MIDP Player of the MIDP-on-Android runtime: it keeps its state and loop count
 * and prints one line when it starts.
 */
public class Player {

	public static final int PREFETCHED = 300;
	public static final int STARTED = 400;
	public static final int CLOSED = 0;

	private final String locator;
	private final int length;
	private int state = PREFETCHED;
	private int loopCount = 1;

	Player(String locator, int length) {
		this.locator = locator;
		this.length = length;
	}

	/** -1 loops for ever. */
	public void setLoopCount(int count) {
		loopCount = count;
	}

	public void start() throws MediaException {
		if (state == CLOSED) {
			throw new MediaException("closed");
		}
		state = STARTED;
		System.out.println("Player started: " + locator + " (" + length + " bytes), loop count " + loopCount);
	}

	public void stop() throws MediaException {
		if (state == STARTED) {
			state = PREFETCHED;
		}
	}

	public void close() {
		state = CLOSED;
	}
}
