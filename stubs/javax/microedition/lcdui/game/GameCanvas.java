package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the MIDP GameCanvas of the MIDP-on-Android runtime; painting is the Canvas'.
 */
public abstract class GameCanvas extends Canvas {

	protected GameCanvas(boolean suppressKeyEvents) {
	}
}
