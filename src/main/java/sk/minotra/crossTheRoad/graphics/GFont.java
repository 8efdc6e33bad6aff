package sk.minotra.crossTheRoad.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap font. The glyphs stand side by side in the image in the order of chars, glyph i being
 * widths[i] pixels wide. Glyphs are drawn spacing pixels apart; a character that has no glyph,
 * such as the space, draws nothing and advances by spaceWidth.
 */
public class GFont {
	private Image image;
	private char[] chars;
	private short[] widths;
	private int[] offsets;
	private int spacing;
	private int spaceWidth;

	public GFont(Image image, char[] chars, short[] widths, short spacing, int spaceWidth) {
		this.image = image;
		this.chars = chars;
		this.widths = widths;
		this.spacing = spacing;
		this.spaceWidth = spaceWidth;
		offsets = new int[chars.length];
		for (int i = 1; i < chars.length; i++) {
			offsets[i] = offsets[i - 1] + widths[i - 1];
		}
	}

	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * The spacing after the last glyph is not counted.
	 */
	public int stringWidth(String s) {
		int width = 0;
		boolean endsWithGlyph = false;
		for (int i = 0; i < s.length(); i++) {
			int glyph = indexOf(s.charAt(i));
			endsWithGlyph = glyph >= 0;
			width += advance(glyph);
		}
		return endsWithGlyph ? width - spacing : width;
	}

	/**
	 * Draws s with its top-left corner at x, y.
	 */
	public void drawString(Graphics g, String s, int x, int y) {
		int h = image.getHeight();
		for (int i = 0; i < s.length(); i++) {
			int glyph = indexOf(s.charAt(i));
			if (glyph >= 0) {
				g.drawRegion(image, offsets[glyph], 0, widths[glyph], h, Sprite.TRANS_NONE, x, y,
						Graphics.TOP | Graphics.LEFT);
			}
			x += advance(glyph);
		}
	}

	private int advance(int glyph) {
		return glyph >= 0 ? widths[glyph] + spacing : spaceWidth;
	}

	private int indexOf(char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return i;
			}
		}
		return -1;
	}
}
