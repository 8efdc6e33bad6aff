/*
 * Keys keeps its pressed keys and actions in static state beside a static canvas. So each test
 * first gives it a GameCanvas that paints nothing and clears what the last test held.
 */
package sk.minotra.crossTheRoad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.Before;
import org.junit.Test;

public class KeysTest {

	@Before
	public void setUp() {
		Keys.canvas = new GameCanvas(false) {
			protected void paint(Graphics g) {
			}
		};
		Keys.resetAllPressedKeysAndActions();
	}

	@Test
	public void arrowsAndDigitsGenerateTheirActionOnly() {
		// Row a - 1 lists the codes for action a; for example, action 1 comes from -1 and '2'.
		int[][] codesByAction = { { -1, '2' }, { -2, '8' }, { -3, '4' }, { -4, '6' }, { -5, '5' } };
		for (int action = 1; action <= 5; action++) {
			for (int code : codesByAction[action - 1]) {
				assertTrue(Keys.isActionGeneratedByKey(action, code));
				// action % 5 + 1 is the next action, with 5 wrapping to 1, so each code is also
				// checked against one other action.
				assertFalse(Keys.isActionGeneratedByKey(action % 5 + 1, code));
			}
		}
	}

	@Test
	public void touchKey12IsFire() {
		assertTrue(Keys.isActionGeneratedByKey(5, 12));
		assertFalse(Keys.isActionGeneratedByKey(1, 12));
	}

	@Test
	public void softKeysAreTheirOwnAndGenerateNoAction() {
		assertTrue(Keys.isFKLeftCode(-6));
		assertFalse(Keys.isFKLeftCode(-7));
		assertTrue(Keys.isFKRightCode(-7));
		assertFalse(Keys.isFKRightCode(-6));
		for (int action = 1; action <= 5; action++) {
			assertFalse(Keys.isActionGeneratedByKey(action, -6));
			assertFalse(Keys.isActionGeneratedByKey(action, -7));
		}
	}

	@Test
	public void heldKeysGiveTheirActionsUntilReleasedOrReset() {
		// Two presses of 8 followed by one release leave it up, so presses are not counted.
		Keys.keyPressed('8');
		Keys.keyPressed('8');
		Keys.keyPressed(12);
		assertTrue(Keys.isActionPressed(2));
		assertTrue(Keys.isActionPressed(5));
		assertFalse(Keys.isActionPressed(1));

		Keys.keyReleased('8');
		assertFalse(Keys.isKeyPressed('8'));
		assertFalse(Keys.isActionPressed(2));
		assertTrue(Keys.isKeyPressed(12));

		Keys.resetAllPressedKeysAndActions();
		assertFalse(Keys.isKeyPressed(12));
		assertFalse(Keys.isActionPressed(5));
	}
}
