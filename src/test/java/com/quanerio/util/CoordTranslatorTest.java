/*
 * Checks that CoordTranslator and zCoordTranslator map a source rectangle (x, y, width, height) to
 * a pixel rectangle with y flipped, and that they reject widths and heights that are zero or
 * negative.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CoordTranslatorTest {

	@Test
	void mapsSourceToPixelsWithYFlipped() {
		CoordTranslator c = new CoordTranslator();
		c.setSource(10f, 0f, 20f, 1f);
		c.setDestination(50, 0, 200, 100);
		// (15 - 10) / 20 = 0.25 of the width, so 50 + 0.25 * 200 = 100; y 0.5 maps to 99 - 50 =
		// 49, and y 0 to the bottom row, 0 + 100 - 1 = 99.
		assertEquals(100, c.getX(15f));
		assertEquals(49, c.getY(0.5f));
		assertEquals(99, c.getY(0f));

		zCoordTranslator z = new zCoordTranslator();
		z.setSource(10f, 0f, 20f, 1f);
		z.setDestination(50, 10, 200, 100);
		assertEquals(100, z.getX(15f));
		// The same mapping shifted by destination y 10 gives 59 and 109.
		assertEquals(59, z.getY(0.5f));
		assertEquals(109, z.getY(0f));
	}

	@Test
	void rejectsSizesThatAreNotPositive() {
		CoordTranslator c = new CoordTranslator();
		assertThrows(IllegalArgumentException.class, () -> c.setSourceWidth(0f));
		assertThrows(IllegalArgumentException.class, () -> c.setDestinationHeight(-1));
		// A source height of 0 is rejected.
		assertThrows(IllegalArgumentException.class, () -> c.setSource(0f, 0f, 1f, 0f));

		zCoordTranslator z = new zCoordTranslator();
		z.setSource(0f, 0f, 4f, 1f);
		z.setDestinationWidth(200);
		assertThrows(IllegalArgumentException.class, () -> z.setSource(1f, 1f, -1f, 1f));
		assertThrows(IllegalArgumentException.class, () -> z.setDestination(0, 0, 10, 0));
		assertThrows(IllegalArgumentException.class, () -> z.setSourceHeight(0f));
		// a rejected call leaves the previous source in place
		assertEquals(50, z.getX(1f));
	}
}
