package javax.microedition.lcdui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the MIDP Font of the MIDP-on-Android runtime: the system's sans-serif font.
 */
public class Font {

	/**
	 * This is always AWT sans-serif at 14 points, not the device's own system font.
	 */
	private static final Font defaultFont = new Font(new java.awt.Font(java.awt.Font.SANS_SERIF,
			java.awt.Font.PLAIN, 14));

	final java.awt.Font font;

	final FontMetrics metrics;

	private Font(java.awt.Font font) {
		this.font = font;
		metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(font);
	}

	public static Font getDefaultFont() {
		return defaultFont;
	}

	public int getHeight() {
		return metrics.getHeight();
	}

	public int stringWidth(String str) {
		return metrics.stringWidth(str);
	}
}
