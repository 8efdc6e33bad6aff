/*
 * Where a test needs stored values, it writes them first. Each test then starts the launcher
 * activity through Device on a 240 by 320 dp screen and ends the logo with fire. From there it
 * drives the main menu by keys, taps and raw touches. It reads the menu screen's private fields by
 * reflection, the records reloaded after Device.again(), and the player lines the game prints.
 * printed() covers only output since that Device was made, so a check after a restart sees the new
 * run alone.
 */
package sk.minotra.crossTheRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static sk.minotra.crossTheRoad.Device.get;
import static sk.minotra.crossTheRoad.Device.getInt;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sk.minotra.crossTheRoad.powV2.PowV2Sounds;
import sk.minotra.crossTheRoad.screen.ScreenLanguage;
import sk.minotra.crossTheRoad.util.Rectangle;

/**
 * The main menu, the characters, the options, quitting, the music and the language screen, from
 * the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Device device;

	/**
	 * Looked up at each call, so after a restart or a screen change it is the new top screen.
	 */
	private Object menu() throws Exception {
		return device.screen();
	}

	/**
	 * Index of the highlighted menu item.
	 */
	private int selected() throws Exception {
		return getInt(menu(), "selectedCompId");
	}

	private int subScreen() throws Exception {
		return getInt(menu(), "actualSceen");
	}

	private int coins() throws Exception {
		return getInt(menu(), "_iCoins");
	}

	/**
	 * 1 once the character is bought, 0 before, as the tests below expect.
	 */
	private int unlocked(int character) throws Exception {
		return ((int[]) get(menu(), "_iUnlockedCharacters"))[character];
	}

	/** The lines that a text of the menu was broken into, joined by spaces. */
	private String shown(String preparedText) throws Exception {
		// Reads a PreparedText field of the menu and joins its lines with spaces.
		return String.join(" ", (Vector<String>) get(get(menu(), preparedText), "lines"));
	}

	@Test
	public void keysAndTapsMoveOverTheItemsAndShowTheStoredValues() throws Exception {
		// Each store gets one item of game id 0, read by the menu as best score and as coins.
		Device.storeValues("best.scores", 42);
		Device.storeValues("local.scores", 60);
		device = new Device("w240dp-h320dp").menu();
		// Left gives 6 and right then gives 0, so the selection wraps between those items.
		device.key("DPAD_LEFT");
		assertEquals(6, selected());
		device.key("DPAD_RIGHT");
		assertEquals(0, selected());
		// The digit keys move the selection as well as the pad.
		device.key("6");
		assertEquals(5, selected());
		device.key("4");
		device.key("DPAD_UP");
		assertEquals(11, selected());
		device.key("DPAD_DOWN");
		device.key("DPAD_DOWN");
		assertEquals(7, selected());
		assertEquals("TOP: 42", shown("_ptTopScore"));
		assertEquals(": 60", shown("_ptTopCoins"));

		// A tap at 68, 288 opens sub-screen 5. BACK, left and fire reach the same sub-screen by
		// keys.
		device.tap(68, 288);
		assertEquals(5, subScreen());
		device.key("BACK");
		device.key("DPAD_LEFT");
		device.key("DPAD_CENTER");
		assertEquals(5, subScreen());
	}

	@Test
	public void coinsBuyACharacterThatIsThenSelectedAndPlayed() throws Exception {
		Device.storeValues("local.scores", 60);
		device = new Device("w240dp-h320dp").menu();
		// With 60 coins, fire on this item buys character 2 and leaves 10, so it cost 50.
		device.key("DPAD_DOWN");
		device.key("DPAD_DOWN");
		device.key("DPAD_CENTER");
		assertEquals(10, coins());
		assertEquals(1, unlocked(2));

		// After a restart on the same files, the coins, the purchase and the chosen character are
		// still there.
		device = device.again().menu();
		assertEquals(10, coins());
		assertEquals(1, unlocked(2));
		assertEquals(7, getInt(menu(), "selectedCharacterId"));

		device.key("DPAD_DOWN");
		device.key("DPAD_DOWN");
		device.key("DPAD_RIGHT");
		device.key("DPAD_DOWN");
		// With 10 coins, fire on this item buys nothing: coins and character 5 stay as they were.
		device.key("DPAD_CENTER");
		assertEquals(10, coins());
		assertEquals(0, unlocked(5));

		device.tap(44, 192);
		assertEquals(9, getInt(menu(), "selectedCharacterId"));
		device.tap(120, 284);
		assertEquals("ScreenGame", device.top());
		// Starting the game after picking character 9 draws the player with the mole sprite.
		assertSame(Resources.resSprs[Resources._SPR_CHAR_MOLE_V1], get(device.screen(), "_sprCharacterUp"));
	}

	@Test
	public void optionsScrollTheInstructionsShowTheVersionAndKeepSoundOff() throws Exception {
		device = new Device("w240dp-h320dp").menu();
		device.key("DPAD_LEFT");
		device.key("DPAD_CENTER");
		device.key("DPAD_CENTER");
		assertEquals(1, subScreen());
		device.keyDown("DPAD_DOWN");
		device.waitMs(300);
		device.keyUp("DPAD_DOWN");
		int scrolled = getInt(menu(), "_iTextOffsetY");
		assertTrue(scrolled > 0);
		// Holding up for 1000 ms brings the offset back to 0 and no further.
		device.keyDown("DPAD_UP");
		device.waitMs(1000);
		device.keyUp("DPAD_UP");
		assertEquals(0, getInt(menu(), "_iTextOffsetY"));
		// Actions 0, 2 and 1 are Android's down, move and up. A 60-pixel downward drag from offset
		// 0 leaves 20.
		device.touch(0, 120, 150);
		device.touch(2, 120, 200);
		device.touch(2, 120, 210);
		device.touch(1, 120, 210);
		assertEquals(20, getInt(menu(), "_iTextOffsetY"));

		device.key("BACK");
		device.tap(120, 164);
		assertEquals(2, subScreen());
		assertEquals("CROSS THE ROAD, 1.0.0", shown("versionOfGame"));

		device.key("BACK");
		// This tap turns sound off. After a restart it is still off and no player starts.
		device.tap(120, 196);
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		device = device.again().menu();
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		assertFalse(device.printed().contains("Player started"));
	}

	@Test
	public void quitAsksAndYesClosesTheApp() throws Exception {
		device = new Device("w240dp-h320dp").menu();
		device.key("BACK");
		// BACK on the menu opens sub-screen 4. BACK again returns to 0, and a third BACK asks to
		// quit.
		assertEquals(4, subScreen());
		device.key("BACK");
		assertEquals(0, subScreen());
		device.key("BACK");
		// The No box, touched and left by a drag, still answers No.
		Rectangle no = ((Rectangle[]) get(menu(), "rectItems"))[14];
		device.touch(0, no.getCenterX(), no.getCenterY());
		device.touch(2, 120, 160);
		device.touch(1, 120, 160);
		assertFalse(device.activity().isFinishing());
		assertEquals(0, subScreen());
		// BACK asks again, and MENU answers yes and finishes the activity.
		device.key("BACK");
		device.key("MENU");
		assertTrue(device.activity().isFinishing());
	}

	@Test
	public void menuMusicLoopsAndPlaySwitchesToTheGameMusic() throws Exception {
		device = new Device("w240dp-h320dp").menu();
		// The menu music starts looping (loop count -1) as soon as the menu shows. Fire switches
		// to the game music.
		assertTrue(device.printed().contains("Player started: /menu.mp3 (5004 bytes), loop count -1"));
		device.key("DPAD_CENTER");
		assertTrue(device.printed().contains("Player started: /game.mp3 (5004 bytes), loop count -1"));

		// Device's fresh start sets s to 1, but the store now holds 0. Sound stays off and not
		// even the game music starts.
		PowV2Sounds.s = 0;
		Device.store("sound.sound", new PowV2Sounds());
		device = new Device("w240dp-h320dp").menu();
		device.key("DPAD_CENTER");
		assertFalse(device.printed().contains("Player started"));
	}

	@Test
	public void languageScreenLoadsThePickedLanguage() throws Exception {
		device = new Device("w240dp-h320dp").menu();
		// Puts the language screen on top of the menu. Right, down and fire pick a language and go
		// to the splash screen.
		X.mainCanvas.changeLastActiveScreen(new ScreenLanguage(X.mainCanvas));
		device.key("DPAD_RIGHT");
		device.key("DPAD_DOWN");
		device.key("DPAD_CENTER");
		assertEquals("ScreenSplash", device.top());
		assertEquals(StartTest.line("it", 22), Resources.resTexts[0].getHashedString(22));
	}
}
