package inlogic.android.app;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for the activity of the MIDP-on-Android runtime, which cannot be had. It reads the
 * MIDlet's descriptor from its meta-data, makes the MIDlet named by MIDlet-1, picks the canvas
 * size, shows the canvas frame scaled to the screen and hands touches and keys to the canvas.
 */
public class InlogicMidletActivity extends Activity {

	public static InlogicMidletActivity DEFAULT_ACTIVITY;

	/** When false, the window keeps the screen on. */
	public static boolean bDisableWakeLock = false;

	/** True while the keyguard is locked when the activity resumes. */
	public boolean bScreenLocked;

	private static final Vector<int[]> supported = new Vector<int[]>();
	private static final Vector<int[]> replacements = new Vector<int[]>();

	private MIDlet midlet;

	public static void addSupportedResolution(int width, int height) {
		supported.add(new int[] { width, height });
	}

	/** A screen of exactly width x height gets a canvas of targetWidth x targetHeight. */
	public static void addReplacementResolution(int width, int height, int targetWidth, int targetHeight) {
		replacements.add(new int[] { width, height, targetWidth, targetHeight });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		Bundle descriptor;
		try {
			descriptor = getPackageManager().getActivityInfo(getComponentName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		for (String key : descriptor.keySet()) {
			MIDlet.properties.put(key, descriptor.getString(key));
		}
		MIDlet.properties.put("locale", getResources().getConfiguration().getLocales().get(0).getLanguage());
		MIDlet.platform = url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		MIDlet.destroyed = this::finish;
		RecordStore.folder = getFilesDir();

		supported.clear();
		replacements.clear();
		try {
			midlet = (MIDlet) Class.forName(MIDlet.properties.get("MIDlet-1").split(",")[2].trim())
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		DisplayMetrics screen = getResources().getDisplayMetrics();
		int[] size = canvasSize(screen.widthPixels, screen.heightPixels);
		Display.width = size[0];
		Display.height = size[1];

		if (!bDisableWakeLock) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		View view = new FrameView();
		Display.repainted = view::postInvalidate;
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bScreenLocked = keyguardLocked();
		start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		midlet.pause();
	}

	/** A resume that the keyguard put off happens once the screen is unlocked. */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && bScreenLocked && !keyguardLocked()) {
			bScreenLocked = false;
			start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = midpKeyCode(keyCode);
		if (code == 0) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getRepeatCount() == 0) {
			canvas().keyPressed(code);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = midpKeyCode(keyCode);
		if (code == 0) {
			return super.onKeyUp(keyCode, event);
		}
		canvas().keyReleased(code);
		return true;
	}

	private void start() {
		try {
			midlet.start();
		} catch (MIDletStateChangeException e) {
			finish();
		}
	}

	private boolean keyguardLocked() {
		return getSystemService(KeyguardManager.class).isKeyguardLocked();
	}

	private Canvas canvas() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * A replacement entry equal to the screen gives its target, else a supported entry equal to
	 * it, else the largest supported size that fits in the screen, else the smallest. Entries
	 * match in either orientation, and the canvas keeps the screen's orientation.
	 */
	static int[] canvasSize(int screenWidth, int screenHeight) {
		boolean landscape = screenWidth > screenHeight;
		int[] screen = oriented(screenWidth, screenHeight, false);
		for (int[] entry : replacements) {
			int[] size = oriented(entry[0], entry[1], false);
			if (size[0] == screen[0] && size[1] == screen[1]) {
				return oriented(entry[2], entry[3], landscape);
			}
		}
		int[] fitting = null;
		int[] smallest = null;
		for (int[] entry : supported) {
			int[] size = oriented(entry[0], entry[1], false);
			if (size[0] <= screen[0] && size[1] <= screen[1]
					&& (fitting == null || size[0] * size[1] > fitting[0] * fitting[1])) {
				fitting = size;
			}
			if (smallest == null || size[0] * size[1] < smallest[0] * smallest[1]) {
				smallest = size;
			}
		}
		int[] size = fitting != null ? fitting : smallest;
		return oriented(size[0], size[1], landscape);
	}

	private static int[] oriented(int width, int height, boolean landscape) {
		int shorter = Math.min(width, height);
		int longer = Math.max(width, height);
		return landscape ? new int[] { longer, shorter } : new int[] { shorter, longer };
	}

	/**
	 * DPAD up, down, left, right and centre give -1 to -5, MENU the left soft key (-6), BACK the
	 * right one (-7), the digits, star and pound their characters; 0 for any other key.
	 */
	private static int midpKeyCode(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
			return -6;
		case KeyEvent.KEYCODE_BACK:
			return -7;
		case KeyEvent.KEYCODE_STAR:
			return '*';
		case KeyEvent.KEYCODE_POUND:
			return '#';
		default:
			if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
				return '0' + keyCode - KeyEvent.KEYCODE_0;
			}
			return 0;
		}
	}

	/** Shows the canvas frame stretched over the screen; touches are scaled back to the canvas. */
	private class FrameView extends View {

		FrameView() {
			super(InlogicMidletActivity.this);
		}

		@Override
		protected void onDraw(android.graphics.Canvas screen) {
			Canvas canvas = canvas();
			if (canvas == null) {
				return;
			}
			BufferedImage frame = canvas.getFrame();
			int[] pixels;
			synchronized (frame) {
				pixels = frame.getRGB(0, 0, frame.getWidth(), frame.getHeight(), null, 0, frame.getWidth());
			}
			screen.drawBitmap(Bitmap.createBitmap(pixels, frame.getWidth(), frame.getHeight(),
					Bitmap.Config.ARGB_8888), null, new Rect(0, 0, getWidth(), getHeight()), null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			Canvas canvas = canvas();
			int x = (int) event.getX() * canvas.getWidth() / getWidth();
			int y = (int) event.getY() * canvas.getHeight() / getHeight();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				canvas.pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				canvas.pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				canvas.pointerReleased(x, y);
				break;
			}
			return true;
		}
	}
}
