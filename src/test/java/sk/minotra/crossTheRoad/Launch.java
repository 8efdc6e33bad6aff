package sk.minotra.crossTheRoad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric starts the manifest's launcher activity on the screen that -Dqualifiers
 * gives, then each step of -Dsteps goes through the activity's own input path, and the screen on
 * top of the canvas' stack is printed after it:
 * <pre>
 * mvn -q test -Dtest=Launch -Dqualifiers=w240dp-h320dp -Dsteps="wait 3000, shot menu, key DPAD_CENTER, wait 1000, shot game"
 * </pre>
 * Steps: wait MS, key NAME (an Android key: DPAD_UP, DPAD_CENTER, MENU, BACK, 5, ...), tap X Y,
 * swipe X1 Y1 X2 Y2 (screen pixels), pause, resume, shot NAME (the canvas frame to
 * target/launch/NAME.png).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		Device device = new Device(System.getProperty("qualifiers", ""));
		System.out.println("start -> " + device.top());
		for (String step : System.getProperty("steps", "wait 3000").split(",")) {
			String[] words = step.trim().split("\\s+");
			switch (words[0]) {
			case "wait":
				device.waitMs(Long.parseLong(words[1]));
				break;
			case "key":
				device.key(words[1]);
				break;
			case "tap":
				device.tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "swipe":
				device.swipe(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
						Integer.parseInt(words[4]));
				break;
			case "pause":
				device.controller.pause();
				break;
			case "resume":
				device.controller.resume();
				break;
			case "shot":
				device.shot(words[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			device.waitMs(0);
			System.out.println(step.trim() + " -> " + (device.activity().isFinishing() ? "finished" : device.top()));
		}
	}
}
