/*
 * Holds the persisted game objects and creates at most one record-store connection per slot, on
 * demand. Each connection ties a store name to the object that reads and writes it. Slots are
 * fixed indices into rmsConnects, and freeing a slot only drops the connection, so a later create
 * builds a new one.
 */
package sk.minotra.crossTheRoad;

import sk.minotra.crossTheRoad.powV2.PowV2LocalScores;
import sk.minotra.crossTheRoad.powV2.PowV2Sounds;
import sk.minotra.crossTheRoad.rms.RMSConnect;

public class RMSObjects {

	// RMS File Numeration
	public final static int RMS_COINS_COUNT = 0;
	public final static int RMS_BEST_SCORE = RMS_COINS_COUNT+1;
	public final static int RMS_GAME_MODE1 = RMS_COINS_COUNT+2;
	public final static int RMS_SOUND = RMS_COINS_COUNT+3;
	public final static int RMS_UNLOCKED_CHARACTERS = RMS_COINS_COUNT+4;
	/**
	 * Six slots are allocated. RMS_GAME_MODE1 and index 5 have no case in createRMSConnect, so
	 * those slots stay null.
	 */
	public final static int TOTAL_RMSS = RMS_COINS_COUNT+6;

	public static RMSConnect[] rmsConnects = new RMSConnect[TOTAL_RMSS];

	// Loaded Objects 
	public static Game game = new Game();
	public static PowV2LocalScores coinsCount = new PowV2LocalScores();
	public static PowV2LocalScores bestScores = new PowV2LocalScores();
	public static PowV2Sounds sound = new PowV2Sounds();
	public static PowV2LocalScores unlockedChar = new PowV2LocalScores();

	public static void createRMSConnect(int rmsIdx) {
		// An existing connection is kept. An index outside 0 to 5 throws
		// ArrayIndexOutOfBoundsException before the switch is reached.
		if (rmsConnects[rmsIdx] == null) {
			switch (rmsIdx) {
			case RMS_COINS_COUNT: 
				rmsConnects[rmsIdx] = new RMSConnect("local.scores", coinsCount);
				break;
			case RMS_BEST_SCORE: 
				rmsConnects[rmsIdx] = new RMSConnect("best.scores", bestScores);
				break;
			case RMS_SOUND: 
				rmsConnects[rmsIdx] = new RMSConnect("sound.sound", sound);
				break;
			case RMS_UNLOCKED_CHARACTERS: 
				rmsConnects[rmsIdx] = new RMSConnect("characters.mf", unlockedChar);
				break;
			}
		}
	}

	public static void freeRMSConnect(int rmsIdx) {
		rmsConnects[rmsIdx] = null;
	}
	
}
