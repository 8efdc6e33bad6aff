/*
 * Checks how PreparedText breaks text into lines, counting lines as text height over 20.
 */
package sk.minotra.crossTheRoad.text;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import sk.minotra.crossTheRoad.graphics.GFont;

/**
 * The font has two glyphs, A and B, 10 pixels wide and drawn side by side; a space is 10 pixels
 * wide and a line 20 pixels high.
 */
public class PreparedTextTest {

	private PreparedText text;

	@Before
	public void setUp() throws Exception {
		Image image = Image.createImage("/240x320/fontMain.png");
		text = new PreparedText(new GFont(image, new char[] { 'A', 'B' }, new short[] { 10, 10 }, (short) 0, 10));
	}

	private int lines(String s, int width) {
		text.prepareText(s, width);
		return text.getTextHeight() / 20;
	}

	@Test
	public void breaksBetweenWordsByWidth() {
		// AB AB AB is 20 + 10 + 20 + 10 + 20 = 80 pixels: one line at 80; AB AB (50) and AB at 79;
		// and one word a line below 50.
		assertEquals(1, lines("AB AB AB", 80));
		assertEquals(2, lines("AB AB AB", 79));
		assertEquals(3, lines("AB AB AB", 49));
	}

	@Test
	public void aWordWiderThanTheWidthStaysOnItsOwnLine() {
		// ABABAB is 60 pixels, wider than 30, so A, ABABAB and A make three lines.
		assertEquals(3, lines("A ABABAB A", 30));
	}

	@Test
	public void breaksAtNewlines() {
		assertEquals(2, lines("A\nB", 1000));
		assertEquals(3, lines("A\n\nB", 1000));
		// The empty text after the last newline makes no line.
		assertEquals(2, lines("A\n\n", 1000));
	}

	@Test
	public void lineHeightCorrectionChangesTheHeight() {
		text.setLineHeightCorrection(-2);
		text.prepareText("A\nB\nA", 1000);
		// Three lines of 20 - 2 = 18 pixels give 54.
		assertEquals(54, text.getTextHeight());
	}
}
