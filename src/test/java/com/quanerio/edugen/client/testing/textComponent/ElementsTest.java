/*
 * Checks the text component's elements laid out inside a MyTextArea: StringElement wrapping, caret
 * and selection; TEElement boxes and BreakElement line breaks; and an ElementContainer that joins
 * and edits its children. Each element is built with a line limit and a start x, then laid out by
 * calculatePaint before any position, row or caret is read. Expected x values are written in
 * multiples of w, so they hold for whatever glyph width the platform's monospaced font has.
 */
package com.quanerio.edugen.client.testing.textComponent;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class ElementsTest {

	static final Font FONT = new Font("Monospaced", Font.PLAIN, 12);
	MyTextArea parent = new MyTextArea(0, 0, 200, 100);
	int w = parent.getFontMetrics(FONT).charWidth('a');

	/**
	 * Lays the element out at once, since vec, the finish coordinates and setCaret are only read
	 * after calculatePaint.
	 */
	StringElement string(String s, int limit, int x) {
		StringElement e = new StringElement(parent, s, Color.black, FONT, limit, x, 15, 15);
		e.calculatePaint();
		return e;
	}

	@Test
	void stringElementWrapsMapsClicksSelectsAndDeletes() {
		// With a limit of 8w from x 4, "aaa bbb " (8 characters) fills the first row and "ccc ddd"
		// wraps, ending after 7 characters at 4 + 7w on row y 30.
		StringElement e = string("aaa bbb ccc ddd", 8 * w, 4);
		assertEquals(2, e.vec.size());
		assertEquals("aaa bbb ", e.vec.elementAt(0));
		assertEquals(30, e.getY_finish());
		assertEquals(4 + 7 * w, e.getX_finish());
		// a word that does not fit after x_start moves the element to the next row
		StringElement moved = string("abcdef", 8 * w, 4 + 5 * w);
		assertEquals(4, moved.getX_start());
		assertEquals(30, moved.getY_start());
		// a word longer than a line is cut
		assertEquals("abcdef", string("abcdefghij", 6 * w, 4).vec.elementAt(0));

		// setCaret(row, x) returns a text index: row 1 at x w + 1 gives 8 + 1 = 9, an x past row
		// 0's end clamps to its end 8, and a row past the last clamps to the text end 15.
		assertEquals(9, e.setCaret(1, w + 1));
		assertEquals(8, e.setCaret(0, 100 * w));
		assertEquals(15, e.setCaret(5, 0));
		e.calculateCaretCoordinates();
		assertEquals(4 + 7 * w, e.getCaretX());
		assertEquals(30, e.getCaretY());

		// Indexes 2 to 9 span "a bbb c"; calcSel splits that into one piece per row.
		e.setStartSelection(2);
		e.setEndSelection(9);
		assertEquals("a bbb c", e.getSelectedText());
		e.calcSel();
		assertEquals("a bbb ", e.sel.elementAt(0));
		assertEquals("c", e.sel.elementAt(1));
		// Deleting leaves "aa" + "cc ddd", with the caret at the selection start, 2.
		e.deleteSelectedText();
		assertEquals("aacc ddd", e.getText());
		assertEquals(2, e.caretPosition);
	}

	@Test
	void boxesAndBreaksExportLayOutAndTakeTheCaret() {
		TEElement te = new TEElement(parent, "text entry", Color.black, FONT, 200, 4, 15, 15);
		te.setWord("cat");
		// Export keeps "[TE WWWWW TE]" after setWord("cat"), and a "DA" box exports as "[DA]".
		assertEquals("[TE WWWWW TE]", te.getExportText());
		assertEquals("[DA]", new TEElement(parent, "DA", Color.black, FONT, 200, 4, 15, 15).getExportText());
		te.calculatePaint();
		// The box runs from x 4 to 94 and has two caret places: x below 45 gives 0, x from 45
		// gives 1.
		assertEquals(94, te.getX_finish());
		assertEquals(0, te.setCaret(1, 44));
		assertEquals(1, te.setCaret(1, 45));
		te.deleteSelectedText();
		assertEquals(" ", te.getText());
		te.setStartSelection(0);
		te.setEndSelection(3);
		te.deleteSelectedText();
		assertEquals("", te.getText());
		// a box that does not fit moves to the next row
		TEElement wrapped = new TEElement(parent, "DA", Color.black, FONT, 150, 100, 15, 15);
		wrapped.calculatePaint();
		assertEquals(30, wrapped.getY_finish());
		assertEquals(0, wrapped.setCaret(1, 0));
		assertEquals(1, wrapped.setCaret(2, 0));

		BreakElement br = new BreakElement(parent, Color.black, FONT, 50, 15, 15);
		br.calculatePaint();
		// A break ends at x 4 on the next row, with caret 0 on its row and 1 after it.
		assertEquals(" ### ", br.getExportText());
		assertEquals(4, br.getX_finish());
		assertEquals(30, br.getY_finish());
		assertEquals(0, br.setCaret(1, 0));
		assertEquals(1, br.setCaret(2, 0));
		br.calculateCaretCoordinates();
		assertEquals(4, br.getCaretX());
	}

	@Test
	void elementContainerJoinsAndEditsItsChildren() {
		ElementContainer c = new ElementContainer() {
			{
				// The initializer fills elms with a wrapped "abc" and a "DA" box; the box adds the
				// trailing space in getText.
				elms = new Vector();
				elms.addElement(string("abc", 200, 4));
				elms.addElement(new TEElement(ElementsTest.this.parent, "DA", Color.black, FONT, 200, 4, 15, 15));
			}
		};
		assertEquals("abc ", c.getText());
		// After toBegin the caret is on element 0, so "X" goes in at index 1 and the caret moves
		// to 2.
		c.toBegin();
		c.caretPosition = 1;
		c.insertString("X");
		assertEquals("aXbc ", c.getText());
		assertEquals(2, c.getCaretPosition());
		assertEquals(FONT, c.getFont());

		((ElementTC)c.elms.elementAt(0)).setStartSelection(0);
		((ElementTC)c.elms.elementAt(0)).setEndSelection(2);
		((ElementTC)c.elms.elementAt(1)).setEndSelection(1);
		// The box's selected text is its export form, so the joined selection reads "aX[DA]";
		// deleting it leaves "bc".
		assertEquals("aX[DA]", c.getSelectedText());
		c.deleteSelectedText();
		assertEquals("bc", c.getText());

		// toEnd picks the last element, 1; switchSubElement steps back to element 0, whose text is
		// "bc".
		c.toEnd();
		assertEquals(1, c.currentElement);
		c.switchSubElement();
		assertEquals(0, c.currentElement);
		assertEquals("bc", c.getCurrentText());
	}
}
