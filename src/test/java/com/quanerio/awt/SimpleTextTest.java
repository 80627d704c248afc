/*
 * Checks how SimpleText lays out tagged text in a monospaced font with a width of 15 characters.
 * It covers the baseline and font of the bold, italic, subscript and superscript runs, the
 * placement of a fraction after a line break, and the wrapping of a word that does not fit.
 */
package com.quanerio.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.FontMetrics;
import org.junit.jupiter.api.Test;

class SimpleTextTest {

	static final Font FONT = new Font("Monospaced", Font.PLAIN, 12);

	/**
	 * Returns the first run whose data, once trimmed, equals the text asked for; if none does, the
	 * test fails.
	 */
	static TextElement run(SimpleText t, String data) {
		for (int i = 0; i < t.m_StringList.size(); i++) {
			TextElement e = (TextElement)t.m_StringList.elementAt(i);
			if (e.m_Data.trim().equals(data))
				return e;
		}
		return fail("no run " + data);
	}

	@Test
	void laysOutTaggedTextWrappingAtItsWidth() {
		SimpleText t = new SimpleText("a <B>b</B> x<SUB>2</SUB> y<SUP>3</SUP> <I>i</I> <br> "
			+ "<fraction> 1 <-fraction> 22 </fraction> tail longword");
		t.setFont(FONT);
		FontMetrics fm = t.getFontMetrics(FONT);
		int w = fm.charWidth('a');
		// Every character of the monospaced font has width w, so the text is exactly 15 characters
		// wide.
		t.reshape(0, 0, 15 * w, 100);

		assertEquals(15, run(t, "a").m_Y);
		assertTrue(run(t, "b").m_Font.isBold());
		assertEquals(2 * w, run(t, "b").m_X);
		// Against the first baseline of 15, the subscript sits at 19 in a 9-point font and the
		// superscript sits at 11.
		assertEquals(19, run(t, "2").m_Y);
		assertEquals(9, run(t, "2").m_Font.getSize());
		assertEquals(11, run(t, "3").m_Y);
		assertTrue(run(t, "i").m_Font.isItalic());
		assertFalse(run(t, "i").m_Font.isBold());

		// after br: a fraction, numerator over denominator, then the text goes on after the wider one
		int line = 15 + fm.getHeight();
		TextElement num = run(t, "1"), den = run(t, "22");
		assertEquals(line - fm.getAscent(), num.m_Y);
		assertEquals(line + fm.getAscent(), den.m_Y);
		assertEquals(num.m_X, den.m_X);
		assertEquals(line, run(t, "tail").m_Y);
		// The text after the fraction is expected 4 character widths past the start of the
		// denominator.
		assertEquals(den.m_X + 4 * w, run(t, "tail").m_X);
		// the word that does not fit starts the next line
		assertEquals(0, run(t, "longword").m_X);
		// The word that overflows starts at x 0 on a baseline 15 below the line with the fraction.
		assertEquals(line + 15, run(t, "longword").m_Y);
	}
}
