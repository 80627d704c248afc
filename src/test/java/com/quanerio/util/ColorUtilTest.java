/*
 * Checks that parseHTMLColor reads "#RRGGBB" with hex digits in either case into a Color, and
 * returns null for null, five digits, a string without "#", or a non-hex digit.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import org.junit.jupiter.api.Test;

class ColorUtilTest {

	@Test
	void readsRRGGBB() {
		assertEquals(new Color(0x12, 0xAB, 0x3F), ColorUtil.parseHTMLColor("#12AB3F"));
		assertEquals(new Color(0xff, 0xff, 0xff), ColorUtil.parseHTMLColor("#ffffff"));
	}

	@Test
	void rejectsMalformedStrings() {
		assertNull(ColorUtil.parseHTMLColor(null));
		assertNull(ColorUtil.parseHTMLColor("#12AB3"));
		assertNull(ColorUtil.parseHTMLColor("012AB3F"));
		assertNull(ColorUtil.parseHTMLColor("#12AG3F"));
	}
}
