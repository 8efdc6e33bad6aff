package javax.microedition.lcdui;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the MIDP Canvas of the MIDP-on-Android runtime. It has the size the host picked
 * and paints into a frame that the host shows: repaint() paints at once, under the frame's lock,
 * while the canvas is the one shown, so serviceRepaints() has nothing left to wait for.
 */
public abstract class Canvas {

	public static final int UP = 1;
	public static final int DOWN = 6;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int FIRE = 8;

	private final BufferedImage frame;

	protected Canvas() {
		frame = new BufferedImage(Display.width, Display.height, BufferedImage.TYPE_INT_RGB);
	}

	/** The painted frame; read it under its lock. */
	public BufferedImage getFrame() {
		return frame;
	}

	public int getWidth() {
		return frame.getWidth();
	}

	public int getHeight() {
		return frame.getHeight();
	}

	public void setFullScreenMode(boolean mode) {
	}

	public final void repaint() {
		synchronized (frame) {
			if (Display.getDisplay(null).getCurrent() != this) {
				return;
			}
			paint(new Graphics(frame));
		}
		Display.repainted.run();
	}

	public final void serviceRepaints() {
	}

	/** The arrows and fire, and the digit keys 2, 8, 4, 6 and 5; 0 for any other key. */
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case -1: case '2':
			return UP;
		case -2: case '8':
			return DOWN;
		case -3: case '4':
			return LEFT;
		case -4: case '6':
			return RIGHT;
		case -5: case '5':
			return FIRE;
		default:
			return 0;
		}
	}

	protected abstract void paint(Graphics g);

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
