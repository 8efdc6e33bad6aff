package sk.minotra.crossTheRoad.util;

import java.util.Random;

public class RandomNum {
	private static final Random random = new Random();

	/**
	 * Returns a uniform value from b to a, both included. The upper bound comes first.
	 */
	public static int getRandomInt(int a, int b) {
		return b + random.nextInt(a - b + 1);
	}
}
