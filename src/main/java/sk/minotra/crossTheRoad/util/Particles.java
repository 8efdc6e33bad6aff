package sk.minotra.crossTheRoad.util;

/**
 * The game creates no particles, so there is nothing to move.
 */
public class Particles {

	public static void update() {
	}
}
