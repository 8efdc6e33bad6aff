/*
 * Walks one store through missing, created, loaded, saved and deleted, using the static
 * PowV2Sounds.s as the stored value.
 */
package sk.minotra.crossTheRoad.rms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sk.minotra.crossTheRoad.powV2.PowV2Sounds;

public class RMSConnectTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createSaveLoadAndDelete() throws Exception {
		RecordStore.folder = folder.getRoot();
		RMSConnect sound = new RMSConnect("sound.sound", new PowV2Sounds());
		assertFalse(sound.isExist());
		assertFalse(sound.load());

		sound.create();
		PowV2Sounds.s = 0;
		assertTrue(sound.load());
		// What create writes loads back as 1, over the 0 set just before.
		assertEquals(1, PowV2Sounds.s);

		PowV2Sounds.s = 0;
		// Saving writes 0; the 1 set afterwards is overwritten by the load.
		sound.save();
		PowV2Sounds.s = 1;
		assertTrue(sound.load());
		assertEquals(0, PowV2Sounds.s);

		assertTrue(sound.isExist());
		assertTrue(sound.delete());
		assertFalse(sound.isExist());
	}
}
