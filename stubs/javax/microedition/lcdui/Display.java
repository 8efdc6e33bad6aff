package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the MIDP Display of the MIDP-on-Android runtime: it knows the canvas size that the
 * host picked and the canvas that is shown.
 */
public class Display {

	/** The canvas size that the host picked, set before the MIDlet is made. */
	public static int width = 240, height = 320;

	/** Runs after each paint of the shown canvas, so that the host shows the new frame. */
	public static Runnable repainted = () -> { };

	private static final Display display = new Display();

	private Canvas current;

	public static Display getDisplay(MIDlet midlet) {
		return display;
	}

	public void setCurrent(Canvas canvas) {
		current = canvas;
	}

	public Canvas getCurrent() {
		return current;
	}
}
