/*
 * Each test starts the app from a fresh Device built from a qualifier string (optional language,
 * width and height in dp, optional orientation). It then checks the screen name that device.top()
 * gives, the canvas size, pixels of the painted frame, the texts loaded, or the intent that the
 * activity started.
 */
package sk.minotra.crossTheRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

/**
 * The start from the launcher activity: splash, menu, language, rotation, and a link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashGivesWayToTheMenuAfterTwoSeconds() throws Exception {
		Device device = new Device("w240dp-h320dp");
		assertEquals("ScreenSplash", device.top());
		assertEquals(240, X.mainCanvas.getWidth());
		assertEquals(320, X.mainCanvas.getHeight());
		// The splash is still shown at 700 ms; the menu is then awaited with a bound of 2500 ms.
		device.waitMs(700);
		assertEquals("ScreenSplash", device.top());
		device.until(() -> device.top().equals("ScreenMenu"), 2500);
		// Nothing printed during start-up may hold the marker ERROR:.
		assertFalse(device.printed().contains("ERROR:"));
	}

	@Test
	public void fireOrATapEndsTheLogoAtOnce() throws Exception {
		Device device = new Device("w240dp-h320dp");
		device.key("DPAD_CENTER");
		assertEquals("ScreenMenu", device.top());

		// A second fresh device is needed so that the tap meets the splash, not the menu that the
		// key already opened; 120, 160 is the centre of the 240x320 canvas.
		Device tapped = new Device("w240dp-h320dp");
		tapped.tap(120, 160);
		assertEquals("ScreenMenu", tapped.top());
	}

	@Test
	public void largeScreenGetsItsOwnArtAndOpensAGame() throws Exception {
		Device device = new Device("w540dp-h960dp").menu();
		assertEquals(540, X.mainCanvas.getWidth());
		assertEquals(960, X.mainCanvas.getHeight());
		device.key("DPAD_CENTER");
		assertEquals("ScreenGame", device.top());
		device.waitMs(200);
		assertFalse(device.printed().contains("ERROR:"));
	}

	@Test
	public void textsFollowTheDeviceLanguageAndFallBackToEnglish() throws Exception {
		new Device("sk-w240dp-h320dp").menu();
		assertEquals(line("sk", 22), Resources.resTexts[0].getHashedString(22));

		new Device("ja-w240dp-h320dp").menu();
		// ja gets the English line: the expected text comes from /lang/en/m.csr.
		assertEquals(line("en", 22), Resources.resTexts[0].getHashedString(22));
	}

	@Test
	public void landscapeShowsTheRotateDeviceImage() throws Exception {
		Device device = new Device("w320dp-h240dp-land");
		assertEquals(320, X.mainCanvas.getWidth());
		device.until(() -> device.top().equals("ScreenMenu"), 3000);
		device.waitMs(100);
		// Canvas.repaint paints under the frame's lock, so the pixels are read under it too.
		// Masking with 0xFFFFFF drops alpha: the corner at 5, 5 must be pure blue and the point at
		// 160, 60 must be something else.
		synchronized (X.mainCanvas.getFrame()) {
			int centre = X.mainCanvas.getFrame().getRGB(160, 60);
			assertEquals(0x0000FF, X.mainCanvas.getFrame().getRGB(5, 5) & 0xFFFFFF);
			assertTrue((centre & 0xFFFFFF) != 0x0000FF);
		}
	}

	@Test
	public void requestLinkOpensTheAddress() throws Exception {
		Device device = new Device("w240dp-h320dp");
		X.singleton.requestLink("http://localhost/");
		Intent intent = shadowOf(device.activity()).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/", intent.getDataString());
	}

	/** Line index of the language's texts file. */
	static String line(String language, int index) throws Exception {
		// Gives line index, counted from 0, of /lang/<language>/m.csr read as UTF-8, so index 22
		// is the 23rd line; it gives null if the file is shorter.
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				StartTest.class.getResourceAsStream("/lang/" + language + "/m.csr"), "UTF-8"));
		for (int i = 0; i < index; i++) {
			reader.readLine();
		}
		return reader.readLine();
	}
}
