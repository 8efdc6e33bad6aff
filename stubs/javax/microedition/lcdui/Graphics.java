package javax.microedition.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the MIDP Graphics of the MIDP-on-Android runtime, drawing with Graphics2D into
 * the canvas frame. Anchors have their MIDP meanings; as in MIDP, drawImage and drawRegion refuse
 * BASELINE.
 */
public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final Graphics2D g;

	private Font font = Font.getDefaultFont();

	Graphics(BufferedImage frame) {
		g = frame.createGraphics();
		g.setClip(0, 0, frame.getWidth(), frame.getHeight());
	}

	public void setColor(int rgb) {
		g.setColor(new Color(rgb & 0xFFFFFF));
	}

	public void fillRect(int x, int y, int width, int height) {
		g.fillRect(x, y, width, height);
	}

	public void drawRect(int x, int y, int width, int height) {
		g.drawRect(x, y, width, height);
	}

	public void setClip(int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
	}

	public int getClipX() {
		return g.getClipBounds().x;
	}

	public int getClipY() {
		return g.getClipBounds().y;
	}

	public int getClipWidth() {
		return g.getClipBounds().width;
	}

	public int getClipHeight() {
		return g.getClipBounds().height;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	/** Draws a part of the image turned by one of the Sprite transforms that the game uses. */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform, int xDest,
			int yDest, int anchor) {
		if ((anchor & BASELINE) != 0) {
			throw new IllegalArgumentException("anchor " + anchor);
		}
		AffineTransform turn;
		// Transforms other than 2, 3 and 6 are drawn unturned in this stub, whereas MIDP applies
		// every Sprite transform from 0 to 7.
		switch (transform) {
		case 2: // TRANS_MIRROR
			turn = new AffineTransform(-1, 0, 0, 1, width, 0);
			break;
		case 3: // TRANS_ROT180
			turn = new AffineTransform(-1, 0, 0, -1, width, height);
			break;
		case 6: // TRANS_ROT270
			turn = new AffineTransform(0, -1, 1, 0, 0, width);
			break;
		default:
			turn = new AffineTransform();
		}
		Rectangle box = turn.createTransformedShape(new Rectangle(width, height)).getBounds();
		AffineTransform at = AffineTransform.getTranslateInstance(xDest - anchorX(anchor, box.width),
				yDest - anchorY(anchor, box.height));
		at.concatenate(turn);
		g.drawImage(src.image.getSubimage(xSrc, ySrc, width, height), at, null);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	/** Here BASELINE has its MIDP meaning: y is the text's baseline. */
	public void drawString(String str, int x, int y, int anchor) {
		g.setFont(font.font);
		// VCENTER centres the text in this stub, whereas MIDP's drawString refuses VCENTER with
		// IllegalArgumentException.
		int top = (anchor & BASELINE) != 0 ? y - font.metrics.getAscent() : y - anchorY(anchor, font.getHeight());
		g.drawString(str, x - anchorX(anchor & ~BASELINE, font.stringWidth(str)), top + font.metrics.getAscent());
	}

	private static int anchorX(int anchor, int width) {
		if ((anchor & HCENTER) != 0) {
			return width / 2;
		}
		return (anchor & RIGHT) != 0 ? width : 0;
	}

	private static int anchorY(int anchor, int height) {
		if ((anchor & VCENTER) != 0) {
			return height / 2;
		}
		return (anchor & BOTTOM) != 0 ? height : 0;
	}
}
