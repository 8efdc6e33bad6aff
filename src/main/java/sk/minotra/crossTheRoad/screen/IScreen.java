/*
 * Callbacks for a screen driven by MainCanvas: show and hide, interruption, a periodic update,
 * painting, and key and pointer input. ScreenSplash subtracts update's lastRunLenght from its
 * countdown.
 */
package sk.minotra.crossTheRoad.screen;

import javax.microedition.lcdui.Graphics;

public interface IScreen {
	void beforeShow();
	void afterHide();
	void beforeInteruption();
	void afterInteruption();
	void update(long lastRunLenght);
	abstract void keyPressed(int keyCode);
	abstract void keyReleased(int keyCode);
	abstract void paint(Graphics g);
	abstract void pointerPressed(int x, int y);
	abstract void pointerDragged(int x, int y);
	abstract void pointerReleased(int x, int y);
}
