package sk.minotra.crossTheRoad;

import sk.minotra.crossTheRoad.powV2.PowV2Sounds;

public class SoundSettings {

	/**
	 * The RMS_SOUND slot stores PowV2Sounds.s. A missing record is created first, so the save always has a
	 * record to write into.
	 */
	public static void save(int i) {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SOUND);
		if (RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].isExist()) {
			PowV2Sounds.s = i;
			RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].save();
		}
		else {
			RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].create();
			PowV2Sounds.s = i;
			RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].save();

		}
	}

	/**
	 * If no record exists, nothing is read and the current PowV2Sounds.s is returned unchanged.
	 */
	public static int load() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SOUND);
		if (RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].isExist()) {
			// A record that exists but fails to load is rewritten from the current value, then
			// read back.
			if (!RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].load()) {
				RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].create();
				RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].save();
				RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].load();
			}
			else {
				RMSObjects.rmsConnects[RMSObjects.RMS_SOUND].load();
			}
		}
		return PowV2Sounds.s;
	}

}
