package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the MIDP media Manager of the MIDP-on-Android runtime. There is no sound device:
 * a player reads its file and keeps its state, and plays nothing.
 */
public class Manager {

	/** The locator is a file on the class path, e.g. "/menu.mp3". */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		InputStream in = Manager.class.getResourceAsStream(locator);
		if (in == null) {
			throw new MediaException("no such file: " + locator);
		}
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			in.transferTo(data);
			return new Player(locator, data.size());
		} finally {
			in.close();
		}
	}
}
