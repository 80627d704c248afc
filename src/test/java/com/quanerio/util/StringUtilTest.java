/*
 * Checks StringUtil: formatFloat and formatDouble take a value, a count of decimals and whether to
 * use a dot or a comma, round half away from zero, switch to exponent form for very large or small
 * values, and return null for a negative count. parseHexChar reads one hex digit in either case,
 * or gives -1.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void formatsFloatsRoundingWithDotOrComma() {
		assertEquals("2.35", StringUtil.formatFloat(2.346f, 2, true));
		assertEquals("-2,35", StringUtil.formatFloat(-2.346f, 2, false));
		// With no count and no separator given, the defaults are two decimals and a dot.
		assertEquals("-0.50", StringUtil.formatFloat(-0.5f));
		assertEquals("3.00", StringUtil.formatFloat(2.999f));
		// 2.05f is stored just below 2.05, yet it still formats as "2.05".
		assertEquals("2.05", StringUtil.formatFloat(2.05f, 2));
		// -2.5 rounds away from zero, to -3.
		assertEquals("-3", StringUtil.formatFloat(-2.5f, 0, true));
		assertEquals("1.00E10", StringUtil.formatFloat(1.0e10f, 4, true));
		// Exactly 5000000.5 as a float, shown without exponent form.
		assertEquals("5000000.500", StringUtil.formatFloat(5000000.5f, 3));
		assertNull(StringUtil.formatFloat(1f, -1, true));
	}

	@Test
	void formatsDoublesWithoutLosingPrecision() {
		assertEquals("1234567.89", StringUtil.formatDouble(1234567.891));
		// 123456789 with two digits becomes "1.2E8".
		assertEquals("1.2E8", StringUtil.formatDouble(123456789.0, 2, true));
		assertEquals("-1,2346", StringUtil.formatDouble(-1.23456, 4, false));
		assertEquals("3.00", StringUtil.formatDouble(2.999, 2));
		assertEquals("1.2E-7", StringUtil.formatDouble(1.2e-7, 2, true));
		assertNull(StringUtil.formatDouble(1.0, -1, true));
	}

	@Test
	void parsesHexDigits() {
		assertEquals(0, StringUtil.parseHexChar('0'));
		assertEquals(9, StringUtil.parseHexChar('9'));
		assertEquals(10, StringUtil.parseHexChar('a'));
		assertEquals(15, StringUtil.parseHexChar('F'));
		assertEquals(-1, StringUtil.parseHexChar('g'));
	}
}
