package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the MIDP Sprite of the MIDP-on-Android runtime: frames cut from an image, row by
 * row, drawn with their top-left corner at the sprite's position.
 */
public class Sprite {

	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_ROT270 = 6;

	private final Image image;
	private final int frameWidth;
	private final int frameHeight;
	private final int columns;
	private final int frames;
	private int frame;
	private int transform;
	private int x;
	private int y;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		if (frameWidth <= 0 || frameHeight <= 0 || image.getWidth() % frameWidth != 0
				|| image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException("frame size");
		}
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		columns = image.getWidth() / frameWidth;
		frames = columns * (image.getHeight() / frameHeight);
	}

	public void setFrame(int sequenceIndex) {
		if (sequenceIndex < 0 || sequenceIndex >= frames) {
			throw new IndexOutOfBoundsException("frame " + sequenceIndex);
		}
		frame = sequenceIndex;
	}

	public void setTransform(int transform) {
		// Only stored; MIDP's Sprite also shifts the position so the reference pixel stays fixed.
		this.transform = transform;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/** A quarter turn swaps the frame's width and height. */
	public int getWidth() {
		// Only TRANS_ROT270 swaps here; MIDP's Sprite swaps for every quarter turn, mirrored or
		// not.
		return transform == TRANS_ROT270 ? frameHeight : frameWidth;
	}

	public int getHeight() {
		return transform == TRANS_ROT270 ? frameWidth : frameHeight;
	}

	public void paint(Graphics g) {
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth,
				frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
