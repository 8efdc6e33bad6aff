/*
 * Keeps the music, sound and vibration switches in static fields and stores them as three booleans
 * in a record. load and save must use the same order: music, sounds, vibration.
 */
package sk.minotra.crossTheRoad;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.crossTheRoad.rms.RMSHandler;

public class Settings implements RMSHandler
{
	public static boolean musicOn;//rms ID_0
	public static boolean soundsOn;//rms ID_1
	public static boolean vibrationOn;//rms ID_2
	
	/**
	 * The fields are static, so creating another Settings turns all three switches on again for
	 * everyone.
	 */
	public Settings()
	{
		musicOn = true;
		soundsOn = true;
		vibrationOn = true;
	}
	
	public void load(DataInputStream dis, String rmsName) throws IOException
	{
		    	 musicOn = dis.readBoolean();
		    	 soundsOn = dis.readBoolean();
		    	 vibrationOn = dis.readBoolean();
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException
	{
			  dos.writeBoolean(musicOn);
		      dos.writeBoolean(soundsOn);
		      dos.writeBoolean(vibrationOn);
	}

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException 
	{
	  // The defaults store all three switches as on, which matches the constructor.
	  dos.writeBoolean(true);
      dos.writeBoolean(true);
      dos.writeBoolean(true);
	}

	
}
