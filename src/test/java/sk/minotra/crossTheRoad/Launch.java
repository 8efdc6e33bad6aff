package sk.minotra.crossTheRoad;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import inlogic.android.app.InlogicMidletActivity;

/**
 * The start: does the device's part. Robolectric starts the manifest's launcher activity (on the
 * screen that -Dqualifiers gives), then each step of -Dsteps goes through the activity's own
 * input path, and the screen on top of the canvas' stack is printed after it:
 * <pre>
 * mvn -q test -Dtest=Launch -Dqualifiers=w240dp-h320dp -Dsteps="wait 3000, shot menu, key DPAD_CENTER, wait 1000, shot game"
 * </pre>
 * Steps: wait MS, key NAME (an Android key: DPAD_UP, DPAD_CENTER, MENU, BACK, 5, ...), tap X Y,
 * swipe X1 Y1 X2 Y2 (screen pixels), pause, resume, shot NAME (the canvas frame to
 * target/launch/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	private ActivityController<InlogicMidletActivity> controller;

	@Test
	public void run() throws Exception {
		String qualifiers = System.getProperty("qualifiers", "");
		if (!qualifiers.isEmpty()) {
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		controller = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
		for (String step : System.getProperty("steps", "wait 3000").split(",")) {
			step(step.trim().split("\\s+"));
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(step.trim() + " -> " + (controller.get().isFinishing() ? "finished" : topScreen()));
		}
	}

	private void step(String[] words) throws Exception {
		InlogicMidletActivity activity = controller.get();
		switch (words[0]) {
		case "wait":
			for (long end = System.currentTimeMillis() + Long.parseLong(words[1]); System.currentTimeMillis() < end;) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			break;
		case "key":
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + words[1]);
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, words[1], words[2]);
			touch(MotionEvent.ACTION_UP, words[1], words[2]);
			break;
		case "swipe":
			touch(MotionEvent.ACTION_DOWN, words[1], words[2]);
			touch(MotionEvent.ACTION_MOVE, words[3], words[4]);
			touch(MotionEvent.ACTION_UP, words[3], words[4]);
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "shot":
			File file = new File("target/launch/" + words[1] + ".png");
			file.getParentFile().mkdirs();
			synchronized (X.mainCanvas.getFrame()) {
				ImageIO.write(X.mainCanvas.getFrame(), "png", file);
			}
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + String.join(" ", words));
		}
	}

	private void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		controller.get().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The class of the screen on top of the canvas' stack. */
	static String topScreen() throws ReflectiveOperationException {
		Field field = MainCanvas.class.getDeclaredField("activeScreens");
		field.setAccessible(true);
		Vector<?> screens = (Vector<?>) field.get(X.mainCanvas);
		return screens.isEmpty() ? "none" : screens.lastElement().getClass().getSimpleName();
	}
}
