/*
 * The setting lives in the static field s. load overwrites it from the record and save writes it
 * back as one int. setDefault writes 1 without touching s.
 */
package sk.minotra.crossTheRoad.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.crossTheRoad.rms.RMSHandler;

/**
 * The stored sound setting: 1 for on, 0 for off.
 */
public class PowV2Sounds implements RMSHandler {
	public static int s = 1;

	public void load(DataInputStream dis, String rmsName) throws IOException {
		s = dis.readInt();
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(s);
	}

	/**
	 * A new store starts with sound on.
	 */
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(1);
	}
}
