package sk.minotra.crossTheRoad;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.rms.RecordStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import inlogic.android.app.InlogicMidletActivity;

import sk.minotra.crossTheRoad.powV2.PowV2LocalScores;
import sk.minotra.crossTheRoad.powV2.PowV2ScoreItem;
import sk.minotra.crossTheRoad.powV2.PowV2Sounds;
import sk.minotra.crossTheRoad.rms.RMSConnect;
import sk.minotra.crossTheRoad.rms.RMSHandler;

/**
 * Does the device's part for Launch and the tests: starts the manifest's launcher activity in a
 * fresh process, as far as the game's static state goes, and passes keys, touches and the life
 * cycle through the activity's own input path.
 */
class Device {

	private static final PrintStream console = System.out;

	final ActivityController<InlogicMidletActivity> controller;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	/** Starts the activity on the screen that the qualifiers give and waits for the first paint. */
	Device(String qualifiers) throws Exception {
		if (!qualifiers.isEmpty()) {
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		System.setOut(new PrintStream(console, true) {
			@Override
			public void write(byte[] buf, int off, int len) {
				super.write(buf, off, len);
				synchronized (printed) {
					printed.write(buf, off, len);
				}
			}
		});
		freshProcess();
		controller = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
		until(() -> !top().equals("none"), 3000);
	}

	/** What a new process would have: no canvas, no loaded resources or records. */
	static void freshProcess() throws Exception {
		Thread loop = (Thread) get(MainCanvas.class, "mainThread");
		Field thread = MainCanvas.class.getDeclaredField("mainThread");
		thread.setAccessible(true);
		thread.set(null, null);
		if (loop != null) {
			loop.join(2000);
		}
		X.mainCanvas = null;
		Arrays.fill(Resources.resImgs, null);
		Arrays.fill(Resources.resSprs, null);
		Arrays.fill(Resources.resGFonts, null);
		Arrays.fill(Resources.resTexts, null);
		Arrays.fill(RMSObjects.rmsConnects, null);
		RMSObjects.game = new Game();
		RMSObjects.coinsCount = new PowV2LocalScores();
		RMSObjects.bestScores = new PowV2LocalScores();
		RMSObjects.unlockedChar = new PowV2LocalScores();
		PowV2Sounds.s = 1;
	}

	/** Leaves a table of values in the store, as an earlier run of the game would have. */
	static void storeValues(String store, int... values) {
		PowV2LocalScores table = new PowV2LocalScores();
		for (int i = 0; i < values.length; i++) {
			PowV2ScoreItem item = new PowV2ScoreItem();
			item.scorePos = i;
			item.userName = Integer.toString(i);
			item.scoreValue = values[i];
			table.insertCoins(item, i);
		}
		store(store, table);
	}

	static void store(String store, RMSHandler handler) {
		RecordStore.folder = RuntimeEnvironment.getApplication().getFilesDir();
		RMSConnect connect = new RMSConnect(store, handler);
		connect.create();
		connect.save();
	}

	/** Makes the activity again, in a fresh process, on the same files. */
	Device again() throws Exception {
		controller.pause().stop().destroy();
		return new Device("");
	}

	InlogicMidletActivity activity() {
		return controller.get();
	}

	/** What the game printed since the start. */
	String printed() {
		synchronized (printed) {
			return printed.toString();
		}
	}

	void waitMs(long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits up to ms for the condition, then fails. */
	void until(Condition condition, long ms) throws Exception {
		for (long end = System.currentTimeMillis() + ms; !condition.holds();) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; on top: " + top());
			}
			waitMs(20);
		}
	}

	/** Starts on the menu: fire ends the logo at once. */
	Device menu() throws Exception {
		key("DPAD_CENTER");
		until(() -> top().equals("ScreenMenu"), 2000);
		return this;
	}

	/** An Android key by name (DPAD_UP, DPAD_CENTER, MENU, BACK, 5, ...): pressed and released. */
	void key(String name) {
		keyDown(name);
		keyUp(name);
	}

	void keyDown(String name) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_" + name)));
	}

	void keyUp(String name) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.keyCodeFromString("KEYCODE_" + name)));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void swipe(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Writes the canvas frame to target/launch/NAME.png. */
	void shot(String name) throws Exception {
		File file = new File("target/launch/" + name + ".png");
		file.getParentFile().mkdirs();
		synchronized (X.mainCanvas.getFrame()) {
			ImageIO.write(X.mainCanvas.getFrame(), "png", file);
		}
	}

	/** The screen on top of the canvas' stack. */
	Object screen() throws Exception {
		Vector<?> screens = (Vector<?>) get(X.mainCanvas, "activeScreens");
		return screens == null || screens.isEmpty() ? null : screens.lastElement();
	}

	/** The class of the screen on top of the canvas' stack. */
	String top() throws Exception {
		Object screen = X.mainCanvas == null ? null : screen();
		return screen == null ? "none" : screen.getClass().getSimpleName();
	}

	/**
	 * A field of the game's own, private ones too (what the player sees is drawn from it); of a
	 * class when the target is one.
	 */
	static Object get(Object target, String name) throws Exception {
		boolean statics = target instanceof Class;
		for (Class<?> type = statics ? (Class<?>) target : target.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(statics ? null : target);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null) {
					throw e;
				}
			}
		}
	}

	static int getInt(Object target, String name) throws Exception {
		return (Integer) get(target, name);
	}
}
