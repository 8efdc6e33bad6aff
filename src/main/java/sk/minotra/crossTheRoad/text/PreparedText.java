package sk.minotra.crossTheRoad.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.crossTheRoad.Resources;
import sk.minotra.crossTheRoad.graphics.GFont;
import sk.minotra.crossTheRoad.util.Rectangle;

/**
 * A text broken into lines that fit a width, drawn with a GFont, or with the system font while
 * Resources.sysFont is set.
 */
public class PreparedText {
	private GFont font;
	private Vector lines = new Vector();
	private int lineHeightCorrection = 0;

	public PreparedText(GFont font) {
		this.font = font;
	}

	/**
	 * Breaks the text at "\n" and between words so that each line fits width. A word wider than
	 * width gets a line of its own. A "\n" at the very end adds no empty line.
	 */
	public void prepareText(String text, int width) {
		lines.removeAllElements();
		int start = 0;
		do {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			breakParagraph(text.substring(start, end), width);
			start = end + 1;
		} while (start < text.length());
	}

	private void breakParagraph(String paragraph, int width) {
		String line = null;
		int start = 0;
		while (start <= paragraph.length()) {
			int end = paragraph.indexOf(' ', start);
			if (end < 0) {
				end = paragraph.length();
			}
			String word = paragraph.substring(start, end);
			if (line == null) {
				line = word;
			} else if (stringWidth(line + " " + word) <= width) {
				line = line + " " + word;
			} else {
				lines.addElement(line);
				line = word;
			}
			start = end + 1;
		}
		lines.addElement(line);
	}

	/**
	 * Draws the lines inside rect, clipped to it. Anchor 20 (TOP | LEFT) starts at the rect's
	 * top-left corner; BASELINE, with whatever bits come with it, centres each line and the whole
	 * block; otherwise LEFT, RIGHT, HCENTER place each line and TOP, BOTTOM, VCENTER the block.
	 * The block is then drawn offsetY pixels higher, which scrolls it.
	 */
	public void drawText(Graphics g, Rectangle rect, int offsetY, int anchor) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.setClip(rect.x, rect.y, rect.width, rect.height);

		boolean centred = (anchor & Graphics.BASELINE) != 0;
		int y = rect.y;
		if (centred || (anchor & Graphics.VCENTER) != 0) {
			y += (rect.height - getTextHeight()) / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y += rect.height - getTextHeight();
		}
		y -= offsetY;

		if (Resources.sysFont) {
			g.setFont(Font.getDefaultFont());
		}
		int lineHeight = getLineHeight();
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int x = rect.x;
			if (centred || (anchor & Graphics.HCENTER) != 0) {
				x += (rect.width - stringWidth(line)) / 2;
			} else if ((anchor & Graphics.RIGHT) != 0) {
				x += rect.width - stringWidth(line);
			}
			if (Resources.sysFont) {
				g.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				font.drawString(g, line, x, y);
			}
			y += lineHeight;
		}

		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	public int getTextHeight() {
		return lines.size() * getLineHeight();
	}

	/**
	 * Adds pixels, which may be negative, to the height of every line.
	 */
	public void setLineHeightCorrection(int pixels) {
		lineHeightCorrection = pixels;
	}

	private int getLineHeight() {
		int height = Resources.sysFont ? Font.getDefaultFont().getHeight() : font.getHeight();
		return height + lineHeightCorrection;
	}

	private int stringWidth(String s) {
		return Resources.sysFont ? Font.getDefaultFont().stringWidth(s) : font.stringWidth(s);
	}
}
