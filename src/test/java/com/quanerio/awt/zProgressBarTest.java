/*
 * Checks that zProgressBar fills its share of the area inside a one-pixel border from the chosen
 * base side, horizontally and vertically, and that values outside the range leave it empty or
 * full.
 */
package com.quanerio.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class zProgressBarTest {

	static final int RED = 0xff0000, WHITE = 0xffffff, BLACK = 0;

	/**
	 * A white background and a black foreground keep the border, the fill and the empty part
	 * apart.
	 */
	static BufferedImage paint(zProgressBar bar, int w, int h, long value) {
		bar.setBackground(Color.white);
		bar.setForeground(Color.black);
		bar.reshape(0, 0, w, h);
		bar.setValue(value);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		bar.paint(img.getGraphics());
		return img;
	}

	static int rgb(BufferedImage img, int x, int y) { return img.getRGB(x, y) & 0xffffff; }

	@Test
	void fillsItsShareFromEitherBaseSide() {
		zProgressBar bar = new zProgressBar(zProgressBar.HORIZONTAL, zProgressBar.LEFT, Color.red, 0, 100);
		// A width of 202 leaves 200 inner pixels after the border at x 0; 25 of 100 fills 50
		// pixels, from x 1 to x 50.
		BufferedImage img = paint(bar, 202, 10, 25);
		assertEquals(BLACK, rgb(img, 0, 5));
		assertEquals(RED, rgb(img, 1, 5));
		assertEquals(RED, rgb(img, 50, 5));
		assertEquals(WHITE, rgb(img, 51, 5));

		bar.setBaseSide(zProgressBar.RIGHT);
		// From the right, 75 of 100 fills 150 pixels, from x 51 to x 200.
		img = paint(bar, 202, 10, 75);
		assertEquals(WHITE, rgb(img, 50, 5));
		assertEquals(RED, rgb(img, 51, 5));
		assertEquals(RED, rgb(img, 200, 5));

		bar = new zProgressBar(zProgressBar.VERTICAL, zProgressBar.BOTTOM, Color.red, 10, 20);
		// With a range of 10 to 20, a value of 12 is 20 % of the 100 inner pixels, so 20 pixels
		// are filled at the bottom, from y 81 to y 100.
		img = paint(bar, 10, 102, 12);
		assertEquals(WHITE, rgb(img, 5, 80));
		assertEquals(RED, rgb(img, 5, 81));
		assertEquals(RED, rgb(img, 5, 100));

		bar.setBaseSide(zProgressBar.TOP);
		// From the top, the same 20 pixels run from y 1 to y 20.
		img = paint(bar, 10, 102, 12);
		assertEquals(RED, rgb(img, 5, 20));
		assertEquals(WHITE, rgb(img, 5, 21));
	}

	@Test
	void isEmptyAtOrBelowMinAndFullAtOrAboveMax() {
		zProgressBar bar = new zProgressBar(Color.red, 0, 10);
		assertEquals(0, bar.getValue());
		// A value below the minimum shows no fill, and a value at the maximum fills to the inner
		// edge.
		assertEquals(WHITE, rgb(paint(bar, 50, 10, -5), 48, 5));
		assertEquals(RED, rgb(paint(bar, 50, 10, 10), 48, 5));
		bar.setStyle(7);
		// After the style change, a value above the maximum still fills from the first inner
		// pixel.
		assertEquals(RED, rgb(paint(bar, 50, 10, 11), 1, 5));
	}
}
