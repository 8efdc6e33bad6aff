package sk.minotra.crossTheRoad.util;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * Keeps the key codes that are held down and turns them into actions: 1 up, 2 down, 3 left,
 * 4 right, 5 fire. Key code 12, which the touch handlers press to activate an item, is fire.
 */
public class Keys {
	public static Canvas canvas;

	private static final int TOUCH_FIRE_CODE = 12;
	private static final int FK_LEFT_CODE = -6;
	private static final int FK_RIGHT_CODE = -7;

	private static Vector pressedKeys = new Vector();

	public static synchronized void keyPressed(int code) {
		Integer key = Integer.valueOf(code);
		if (!pressedKeys.contains(key)) {
			pressedKeys.addElement(key);
		}
	}

	public static synchronized void keyReleased(int code) {
		pressedKeys.removeElement(Integer.valueOf(code));
	}

	public static synchronized boolean isKeyPressed(int code) {
		return pressedKeys.contains(Integer.valueOf(code));
	}

	public static synchronized boolean isActionPressed(int action) {
		for (int i = 0; i < pressedKeys.size(); i++) {
			if (isActionGeneratedByKey(action, ((Integer) pressedKeys.elementAt(i)).intValue())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isActionGeneratedByKey(int action, int code) {
		return getAction(code) == action;
	}

	public static boolean isFKLeftCode(int code) {
		return code == FK_LEFT_CODE;
	}

	public static boolean isFKRightCode(int code) {
		return code == FK_RIGHT_CODE;
	}

	public static synchronized void resetAllPressedKeysAndActions() {
		pressedKeys.removeAllElements();
	}

	/**
	 * Returns 0 for a key that generates no action.
	 */
	private static int getAction(int code) {
		if (code == TOUCH_FIRE_CODE) {
			return 5;
		}
		switch (canvas.getGameAction(code)) {
		case Canvas.UP:
			return 1;
		case Canvas.DOWN:
			return 2;
		case Canvas.LEFT:
			return 3;
		case Canvas.RIGHT:
			return 4;
		case Canvas.FIRE:
			return 5;
		default:
			return 0;
		}
	}
}
