package javax.microedition.midlet;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the MIDlet of the MIDP-on-Android runtime, which cannot be had. The host hands in
 * the application descriptor and what a platform request and notifyDestroyed do, and calls the
 * life cycle through start() and pause().
 */
public abstract class MIDlet {

	/** The MIDlet made last; the port's runtime keeps it here. */
	public static MIDlet DEFAULT_MIDLET;

	/** The application descriptor, and "locale": the device's language code. Set by the host. */
	public static Map<String, String> properties = new HashMap<String, String>();

	/** Opens an address on the platform. Set by the host. */
	public static Consumer<String> platform;

	/** Ends the application. Set by the host. */
	public static Runnable destroyed;

	protected MIDlet() {
		DEFAULT_MIDLET = this;
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	public final String getAppProperty(String key) {
		return properties.get(key);
	}

	public final boolean platformRequest(String url) {
		platform.accept(url);
		return false;
	}

	public final void notifyDestroyed() {
		destroyed.run();
	}

	/** The host starts or resumes the MIDlet. */
	public final void start() throws MIDletStateChangeException {
		startApp();
	}

	/** The host pauses the MIDlet. */
	public final void pause() {
		pauseApp();
	}
}
