package sk.minotra.crossTheRoad;

import sk.minotra.crossTheRoad.powV2.PowV2Sounds;

public class SoundSettings {

	/**
	 * Slot 3 stores PowV2Sounds.s. A missing record is created first, so the save always has a
	 * record to write into.
	 */
	public static void save(int i) {
		RMSObjects.createRMSConnect(3);
		if (RMSObjects.rmsConnects[3].isExist()) {
			PowV2Sounds.s = i;
			RMSObjects.rmsConnects[3].save();
		}
		else {
			RMSObjects.rmsConnects[3].create();
			PowV2Sounds.s = i;
			RMSObjects.rmsConnects[3].save();

		}
	}

	/**
	 * If no record exists, nothing is read and the current PowV2Sounds.s is returned unchanged.
	 */
	public static int load() {
		RMSObjects.createRMSConnect(3);
		if (RMSObjects.rmsConnects[3].isExist()) {
			// A record that exists but fails to load is rewritten from the current value, then
			// read back.
			if (!RMSObjects.rmsConnects[3].load()) {
				RMSObjects.rmsConnects[3].create();
				RMSObjects.rmsConnects[3].save();
				RMSObjects.rmsConnects[3].load();
			}
			else {
				RMSObjects.rmsConnects[3].load();
			}
		}
		return PowV2Sounds.s;
	}

}
