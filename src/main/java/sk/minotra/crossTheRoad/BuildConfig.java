package sk.minotra.crossTheRoad;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
