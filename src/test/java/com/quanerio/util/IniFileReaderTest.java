/*
 * Checks iniFileReader on a small INI text read from a stream: section lookups with defaults,
 * typed getters, splitting lists, and setting and removing parameters. A path that cannot be read
 * is reported on System.out, and the object is still usable.
 */
package com.quanerio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class IniFileReaderTest {

	static final String INI = "; comment\n[main]\nname=demo\ncount=12\nratio=0.25\nlist=a,,b\ncount=13\n[other]\nx=1\nnosection\n";

	@Test
	void readsAndAnswersLookups() throws Exception {
		iniFileReader r = new iniFileReader(new ByteArrayInputStream(INI.getBytes()));
		assertEquals("demo", r.getString("main", "name", null));
		assertEquals("dflt", r.getString("main", "missing", "dflt"));
		// The later duplicate, 13, wins.
		assertEquals(13, r.getInteger("main", "count", 0));
		assertEquals(5, r.getInteger("none", "count", 5));
		assertEquals(0.25, r.getDouble("main", "ratio", 0));
		Vector v = r.getVector("main", "list", ',');
		assertEquals(3, v.size());
		// "a,,b" splits into three items, the middle one empty.
		assertEquals("", v.elementAt(1));
		assertNull(r.getVector("main", "missing", ','));
		assertTrue(r.isSection("other"));
		// The ";" comment line does not become a section.
		assertFalse(r.isSection("; comment"));
		assertNull(r.getNamesFromSection("none"));
		// A non-numeric value throws NumberFormatException rather than returning the default.
		assertThrows(NumberFormatException.class, () -> r.getInteger("main", "name", 0));
	}

	@Test
	void setsAndRemovesParameters() throws Exception {
		iniFileReader r = new iniFileReader(new ByteArrayInputStream(INI.getBytes()));
		// Setting a parameter creates the missing section "new".
		r.setParameter("new", "k", "v");
		assertEquals("v", r.getString("new", "k", null));
		r.removeParameter("main", "name");
		assertNull(r.getString("main", "name", null));
		Enumeration e = r.getNamesFromSection("main");
		// With "name" removed, the first name left in main is "count".
		assertEquals("count", e.nextElement());
		// Removing from a missing section must not throw.
		r.removeParameter("none", "k");
	}

	@Test
	void reportsAnUnreadableFileThroughLog() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer to capture the log line, and restored in finally even
		// if an assert fails.
		System.setOut(new PrintStream(buf, true));
		try {
			iniFileReader r = new iniFileReader("/nonexistent/file.ini");
			assertFalse(r.isSection("main"));
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains("INIT: Can't read from /nonexistent/file.ini"));
	}
}
