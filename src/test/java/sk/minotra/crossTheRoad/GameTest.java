/*
 * Each test starts the launcher activity through Device on a 240 by 320 dp screen and goes from
 * the menu into a game with fire. It then drives the game by keys, swipes, taps and the activity
 * life cycle. Results are read back by reflection: the game screen's private status field, the
 * World held by RMSObjects.game, and the records in the stores. status() reads the device field
 * that game() sets, so game() has to run first in each test. Two tests give no further input after
 * the first move and wait up to 15 s for the game to reach the result dialog.
 */
package sk.minotra.crossTheRoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sk.minotra.crossTheRoad.Device.get;
import static sk.minotra.crossTheRoad.Device.getInt;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.KeyguardManager;
import android.view.MotionEvent;
import sk.minotra.crossTheRoad.powV2.PowV2LocalScores;
import sk.minotra.crossTheRoad.powV2.PowV2ScoreItem;
import sk.minotra.crossTheRoad.powV2.PowV2Sounds;
import sk.minotra.crossTheRoad.rms.RMSConnect;
import sk.minotra.crossTheRoad.screen.ScreenGame;
import sk.minotra.crossTheRoad.text.PreparedText;
import sk.minotra.crossTheRoad.util.Rectangle;

/**
 * A game from the launcher activity: moves, the end and the result, the in-game menu, and an
 * interruption.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Values compared with the game screen's private status field, as read by status().
	 */
	private static final int STATUS_GAME = 0, STATUS_INGAMEMENU = 1, STATUS_RESULTDIALOG = 2,
			STATUS_INSTRUCTIONS = 3, STATUS_RESTARTSCREEN = 5, STATUS_REALY_QUIT = 6;

	private Device device;

	/**
	 * Fire on the menu starts the game at once: the top screen is checked right after the key,
	 * with no wait.
	 */
	private Device game() throws Exception {
		device = new Device("w240dp-h320dp").menu();
		device.key("DPAD_CENTER");
		assertEquals("ScreenGame", device.top());
		return device;
	}

	/**
	 * Reads status from whatever screen is on top, so it only means something while that is the
	 * game screen.
	 */
	private int status() throws Exception {
		return getInt(device.screen(), "status");
	}

	private World world() throws Exception {
		return (World) get(RMSObjects.game, "_world");
	}

	/** Moves up, by a key or a swipe, and checks the row and the score that follow. */
	private void up(Runnable move) throws Exception {
		Character character = world().getCharacter();
		int row = character.get_iY();
		int score = RMSObjects.game.getScore();
		// Whether the move must succeed depends on the tile one row further in the character's
		// column. Example: at row 3 with that column's row-4 tile empty, the row must become 4 and
		// the score go up by one; otherwise both stay as they were.
		boolean free = world()._tTiles[character.getX()][row + 1].isEmpty();
		move.run();
		assertEquals(free ? row + 1 : row, character.get_iY());
		assertEquals(free ? score + 1 : score, RMSObjects.game.getScore());
	}

	/**
	 * Joins the lines the PreparedText was broken into, so a one-line text reads as prepared.
	 */
	private String shown(Object preparedText) throws Exception {
		return String.join(" ", (Vector<String>) get(preparedText, "lines"));
	}

	private static int stored(String store) {
		PowV2LocalScores table = new PowV2LocalScores();
		// Loads the store into a fresh table and gives the value of its first item for game id 0,
		// or 0 when the load fails or there is no such item. Example: storeValues("best.scores",
		// 42) leaves one item of id 0 and value 42, so 42 comes back.
		return new RMSConnect(store, table).load() && table.getScoresForGame(0).size() > 0
				? ((PowV2ScoreItem) table.getScoresForGame(0).elementAt(0)).scoreValue : 0;
	}

	@Test
	public void keysMoveAndScoreAndTheLeftSoftKeyRestartsAfterTheEnd() throws Exception {
		game();
		up(() -> device.key("DPAD_UP"));
		// Gives the loop time to prepare the score text before it is read.
		device.waitMs(100);
		// The score is shown zero-padded to four digits: a score of 1 must read "0001".
		assertEquals(String.format("%04d", RMSObjects.game.getScore()),
				shown(get(ScreenGame.class, "actualScore")));
		device.until(() -> status() == STATUS_RESULTDIALOG, 15000);
		int score = RMSObjects.game.getScore();
		device.waitMs(100);
		assertTrue(shown(get(ScreenGame.class, "menuItem")).contains(" : " + score));

		// MENU on the result dialog starts a new game: status back to 0, score 0, and best.scores
		// already holding the finished score.
		device.key("MENU");
		assertEquals(STATUS_GAME, status());
		assertTrue(RMSObjects.game.isInitGame());
		assertEquals(0, RMSObjects.game.getScore());
		assertEquals(score, stored("best.scores"));
	}

	@Test
	public void aSwipeMovesAndTheRightSoftKeyKeepsTheScoreForTheMenu() throws Exception {
		game();
		// A drag 100 pixels upward in the screen's middle counts as one move up.
		up(() -> device.swipe(120, 200, 120, 100));
		device.until(() -> status() == STATUS_RESULTDIALOG, 15000);
		int score = RMSObjects.game.getScore();
		int coins = world().getEarnedCoins();

		// BACK on the result dialog goes to the main menu, with the score and earned coins already
		// in their stores and the score shown as the menu's best.
		device.key("BACK");
		assertEquals("ScreenMenu", device.top());
		assertEquals(score, stored("best.scores"));
		assertEquals(coins, stored("local.scores"));
		assertEquals(score, getInt(device.screen(), "_iBestScoreSave"));
	}

	@Test
	public void theInGameMenuRestartsShowsInstructionsTogglesSoundAndLeaves() throws Exception {
		game();
		device.key("BACK");
		assertEquals(STATUS_INGAMEMENU, status());
		device.key("BACK");
		assertEquals(STATUS_GAME, status());

		// The move up makes the restart below meaningful. Fire on the item the in-game menu opens
		// on leads to the restart question, and MENU confirms it.
		device.key("DPAD_UP");
		device.key("BACK");
		device.key("DPAD_CENTER");
		assertEquals(STATUS_RESTARTSCREEN, status());
		device.key("MENU");
		assertEquals(STATUS_GAME, status());
		assertTrue(RMSObjects.game.isInitGame());

		device.key("BACK");
		device.key("DPAD_DOWN");
		device.key("DPAD_DOWN");
		device.key("DPAD_CENTER");
		assertEquals(STATUS_INSTRUCTIONS, status());
		// Holding the key for 300 ms scrolls the instructions down by a positive offset.
		device.keyDown("DPAD_DOWN");
		device.waitMs(300);
		device.keyUp("DPAD_DOWN");
		assertTrue(getInt(device.screen(), "textOffsetY") > 0);
		// Dragging up goes as far as the keys go: the last line at the text box's bottom.
		device.touch(MotionEvent.ACTION_DOWN, 120, 200);
		// Every move goes to the same point, 50 pixels above the press. The offset must still end
		// at text height minus box height: a 300-pixel text in a 120-pixel box ends at 180.
		for (int i = 0; i < 200; i++) {
			device.touch(MotionEvent.ACTION_MOVE, 120, 150);
		}
		device.touch(MotionEvent.ACTION_UP, 120, 150);
		assertEquals(((PreparedText) get(device.screen(), "instruction")).getTextHeight()
				- ((Rectangle) get(device.screen(), "rectText")).height, getInt(device.screen(), "textOffsetY"));
		device.key("BACK");
		assertEquals(STATUS_INGAMEMENU, status());

		// One step up from the instructions item toggles sound off. Reloading sound.sound shows 0
		// was written at once.
		device.key("DPAD_UP");
		device.key("DPAD_CENTER");
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		new RMSConnect("sound.sound", new PowV2Sounds()).load();
		assertEquals(0, PowV2Sounds.s);
		// A tap at the centre of item 4 toggles sound back on and stores 1.
		Rectangle sound = ((Rectangle[]) get(device.screen(), "rectItems"))[4];
		device.tap(sound.getCenterX(), sound.getCenterY());
		assertTrue(MainCanvas.soundManager.IsSoundOn());
		new RMSConnect("sound.sound", new PowV2Sounds()).load();
		assertEquals(1, PowV2Sounds.s);

		// The first BACK closes the in-game menu and the second opens it again. Up and fire then
		// reach the quit question, which MENU confirms.
		device.key("BACK");
		device.key("BACK");
		device.key("DPAD_UP");
		device.key("DPAD_CENTER");
		assertEquals(STATUS_REALY_QUIT, status());
		device.key("MENU");
		assertEquals("ScreenMenu", device.top());
	}

	@Test
	public void pausingStopsTheMusicIntoTheMenuAndALockedScreenPutsOffTheResume() throws Exception {
		game();
		device.key("DPAD_LEFT");
		// Pausing mid-game opens the in-game menu, closes the sound player and marks the canvas
		// interrupted. Resuming clears the mark.
		device.controller.pause();
		assertEquals(STATUS_INGAMEMENU, status());
		assertNull(get(MainCanvas.soundManager, "player"));
		assertTrue(X.mainCanvas.isInterrupted());
		device.controller.resume();
		assertFalse(X.mainCanvas.isInterrupted());

		KeyguardManager keyguard = device.activity().getSystemService(KeyguardManager.class);
		// With the keyguard locked, a resume leaves the canvas interrupted. Only window focus
		// after unlocking ends it.
		shadowOf(keyguard).setKeyguardLocked(true);
		device.controller.pause().resume();
		assertTrue(X.mainCanvas.isInterrupted());
		shadowOf(keyguard).setKeyguardLocked(false);
		device.controller.windowFocusChanged(true);
		assertFalse(X.mainCanvas.isInterrupted());
	}
}
