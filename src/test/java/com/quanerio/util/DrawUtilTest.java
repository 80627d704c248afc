/*
 * Checks that DrawUtil.drawImage scales a source sub-rectangle onto a destination rectangle and
 * that drawPolyline draws joined segments, by reading back pixels of an off-screen image.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class DrawUtilTest {

	@Test
	void drawsASubRectangleScaledAndPolylines() {
		BufferedImage src = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		src.setRGB(2, 2, 0xff0000);
		src.setRGB(3, 3, 0x00ff00);
		BufferedImage dst = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics g = dst.getGraphics();
		// source pixels (2,2)-(4,4) fill the destination square (10,10)-(20,20)
		DrawUtil.drawImage(g, src, 10, 10, 20, 20, 2, 2, 4, 4);
		// Scaling 2 to 10 makes each source pixel a 5 x 5 block: red covers 10 to 14 and green 15
		// to 19, while (9, 9) lies outside and stays black.
		assertEquals(0xff0000, dst.getRGB(11, 11) & 0xffffff);
		assertEquals(0x00ff00, dst.getRGB(19, 19) & 0xffffff);
		assertEquals(0, dst.getRGB(9, 9) & 0xffffff);

		g.setColor(Color.white);
		// The path runs (0, 0) to (5, 0) to (5, 5): (3, 0) is on the first segment and (5, 4) on
		// the second, while (3, 3) is on neither.
		DrawUtil.drawPolyline(g, new int[] {0, 5, 5}, new int[] {0, 0, 5}, 3);
		assertEquals(0xffffff, dst.getRGB(3, 0) & 0xffffff);
		assertEquals(0xffffff, dst.getRGB(5, 4) & 0xffffff);
		assertEquals(0, dst.getRGB(3, 3) & 0xffffff);
	}
}
