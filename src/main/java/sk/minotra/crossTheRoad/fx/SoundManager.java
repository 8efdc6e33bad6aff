package sk.minotra.crossTheRoad.fx;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one file of its play list at a time. A failure to play is printed and otherwise
 * ignored, so the game goes on without sound.
 */
public class SoundManager {
	private static String[] sfxFiles;

	private String[] playList;
	private Player player;
	private boolean soundOn = true;

	/**
	 * No sound effect is ever played; the list is only kept.
	 */
	public static void LoadSfxList(String[] files) {
		sfxFiles = files;
	}

	public void LoadPlayList(String[] files) {
		playList = files;
	}

	/**
	 * Stops what is playing, then, while sound is on, plays file index of the play list loopCount
	 * times (-1 loops for ever).
	 */
	public void Play(int index, int loopCount) {
		Stop();
		if (!soundOn) {
			return;
		}
		String name = playList[index];
		try {
			player = Manager.createPlayer(name);
			player.setLoopCount(loopCount);
			player.start();
		} catch (Exception e) {
			System.out.println("Sound " + name + " not played: " + e);
		}
	}

	public void Stop() {
		if (player == null) {
			return;
		}
		try {
			player.stop();
		} catch (Exception e) {
			System.out.println("Sound not stopped: " + e);
		}
		player.close();
		player = null;
	}

	public void SetSoundOn(boolean on) {
		soundOn = on;
	}

	public boolean IsSoundOn() {
		return soundOn;
	}
}
