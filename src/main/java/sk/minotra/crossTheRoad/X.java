/*
 * Serves as the app's MIDlet entry point, keeping its own instance and one shared game canvas in
 * static fields. The constructor flags device variants from the hosting activity's package name
 * and registers the screen sizes the game supports. startApp creates the canvas on first start, or
 * resumes it after a pause of about a second, then shows it and starts the game. quitApp relies on
 * the constructor having set the singleton.
 */
package sk.minotra.crossTheRoad;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class X extends MIDlet {
	
	public static X singleton=null;
	
	private boolean sentMessages=false;
	
	public static MainCanvas mainCanvas=null;
	
	public static boolean NOOK_DEV = false;
	public static boolean KINDLE_DEV = false;
	
	public X() {
		super();

		// Set before anything else so quitApp can reach this instance through the static field.
		singleton=this;
		
		// A matching package name turns off the wake lock and sets the flag for other code to
		// read.
		if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".nook")) {
			InlogicMidletActivity.bDisableWakeLock=true;
			NOOK_DEV=true;
		}

		if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".kindle")) {
			KINDLE_DEV=true;
		}
		
		InlogicMidletActivity.addSupportedResolution(240, 320);
		InlogicMidletActivity.addSupportedResolution(240, 400);
		InlogicMidletActivity.addSupportedResolution(320, 480);
		InlogicMidletActivity.addSupportedResolution(480, 800);
		InlogicMidletActivity.addSupportedResolution(480, 854);
		InlogicMidletActivity.addSupportedResolution(540, 960);
		
		// Each call pairs a larger width and height with one of the sizes registered above, for
		// example 720x1280 with 540x960.
		InlogicMidletActivity.addReplacementResolution(600, 1024, 480, 800);
		InlogicMidletActivity.addReplacementResolution(640, 1024, 480, 800);
		InlogicMidletActivity.addReplacementResolution(768, 1024, 480, 800);
		InlogicMidletActivity.addReplacementResolution(768, 1366, 480, 800);
		InlogicMidletActivity.addReplacementResolution(720, 1280, 540, 960);
		InlogicMidletActivity.addReplacementResolution(800, 1280, 480, 800);
		InlogicMidletActivity.addReplacementResolution(900, 1440, 480, 800);
		InlogicMidletActivity.addReplacementResolution(1080, 1776, 540, 960);
		InlogicMidletActivity.addReplacementResolution(1080, 1920, 540, 960);
		InlogicMidletActivity.addReplacementResolution(1200, 1920, 480, 854);
		InlogicMidletActivity.addReplacementResolution(1280, 1836, 480, 800);
		InlogicMidletActivity.addReplacementResolution(1280, 1920, 480, 800);
		InlogicMidletActivity.addReplacementResolution(1440, 2560, 540, 960);
		InlogicMidletActivity.addReplacementResolution(1600, 2560, 540, 960);
	}
	
	protected void startApp() throws MIDletStateChangeException {
		// A canvas that already exists means the app is resuming, so it is notified rather than
		// rebuilt.
		if (mainCanvas!=null) {
			// Wait about a second before resuming
			int pause=10;
			while (pause>0) {
				pause--;
				try {
					Thread.sleep(100);
				} catch (Exception e) { }
			}
			mainCanvas.showNotify();
		} else {
			mainCanvas = new MainCanvas();
		}
		// Both branches reach here, so startGame runs on every start and every resume.
		Display.getDisplay(this).setCurrent(mainCanvas);
		mainCanvas.startGame();
	}

	protected void pauseApp() {
		// The canvas exists only after startApp has run once.
		mainCanvas.hideNotify();
	}

	public void destroyApp(boolean unconditional) {
		
	}
	
	public void requestLink(String link) {
		try {
			platformRequest(link);
		} catch (Exception e) { }
	}

	public static void quitApp() {
		// Sound is stopped before the MIDlet reports itself destroyed.
		MainCanvas.soundManager.Stop();
		
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
