/*
 * Checks that IntArray and FloatArray grow past their starting capacity, append one array to
 * another, and trim their storage with adjust, which returns the size; adding after adjust still
 * works.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ArrayTest {

	@Test
	void intArrayGrowsAppendsAndAdjusts() {
		IntArray a = new IntArray();
		for (int i = 0; i < 20; i++)
			a.addElement(i * 3);
		IntArray b = new IntArray();
		b.addElement(-1);
		b.appendArray(a);
		assertEquals(21, b.getSize());
		// -1 comes first, so index 20 holds a's last value, 19 * 3 = 57.
		assertEquals(57, b.getElement(20));
		// After adjust the backing array is exactly 21 long; the next addElement has to grow it
		// again.
		assertEquals(21, b.adjust());
		assertEquals(21, b.getArray().length);
		b.addElement(7);
		assertEquals(7, b.getElement(21));
		assertEquals(-1, b.getElement(0));
	}

	@Test
	void floatArrayGrowsAppendsAndAdjusts() {
		FloatArray a = new FloatArray();
		for (int i = 0; i < 8; i++)
			a.addElement(i / 2f);
		FloatArray b = new FloatArray();
		b.appendArray(a);
		assertEquals(8, b.getSize());
		assertEquals(3.5f, b.getElement(7));
		assertEquals(8, b.adjust());
		b.setElement(9f, 0);
		// After adjust the array is full at 8, so this add grows it and lands at index 8.
		b.addElement(1.5f);
		assertEquals(9f, b.getElement(0));
		assertEquals(1.5f, b.getElement(8));
	}
}
