/*
 * Reads the test file /lang/tt/m.csr through a MIDlet with empty bodies: string n is line n
 * counted from 0, an empty line gives an empty string, and accented letters come through.
 */
package sk.minotra.crossTheRoad.text;

import static org.junit.Assert.assertEquals;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;

public class ResourceBundleTest {

	@Test
	public void stringNIsLineNOfTheFile() {
		MIDlet midlet = new MIDlet() {
			protected void startApp() {
			}

			protected void pauseApp() {
			}

			protected void destroyApp(boolean unconditional) {
			}
		};
		ResourceBundle texts = new ResourceBundle(midlet, "/lang/tt/m.csr");
		assertEquals("ZERO", texts.getHashedString(0));
		assertEquals("", texts.getHashedString(1));
		assertEquals("TWO ÁČ", texts.getHashedString(2));
	}
}
