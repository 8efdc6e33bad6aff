package sk.minotra.crossTheRoad.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The texts of one language. The file is UTF-8 text on the class path, and line n, counted from
 * 0, holds string n.
 */
public class ResourceBundle {
	private Vector strings = new Vector();

	public ResourceBundle(MIDlet midlet, String path) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					midlet.getClass().getResourceAsStream(path), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				strings.addElement(line);
			}
			reader.close();
		} catch (IOException e) {
			System.out.println("ERROR: " + path);
		}
	}

	public String getHashedString(int index) {
		return (String) strings.elementAt(index);
	}
}
