/*
 * Drives a MyTextArea shown in a Frame: script import and export, wrapping, scrolling, painting,
 * key editing with undo, and caret placing and selection by mouse. Each test gets a new frame from
 * show and loses it in dispose. The helpers dispatch synthetic events through invokeAndWait, so
 * the asserts after them see the result. kinds() spells the element list as class initials: S for
 * StringElement, B for BreakElement, T for TEElement. One test runs this class's main in a second
 * JVM to sample the screen pixels while the caret blinks.
 */
package com.quanerio.edugen.client.testing.textComponent;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MyTextAreaTest {

	/**
	 * The opening words are long enough to wrap in a 200-pixel area, and the " ### " break and the
	 * two boxes split the script into S B S T S T S.
	 */
	static final String SCRIPT = "One two three four five six seven eight nine ten ### after the break "
		+ "[TE cat TE] and [DA] end";

	Frame frame;
	MyTextArea area;
	int w;

	@BeforeEach
	void show() throws Exception {
		EventQueue.invokeAndWait(() -> {
			frame = new Frame();
			frame.setLayout(null);
			// A height of 45 holds only a few rows, so the script overflows and the scroller gets
			// a range.
			area = new MyTextArea(0, 0, 200, 45);
			area.setFont(new Font("Monospaced", Font.PLAIN, 12));
			frame.add(area);
			frame.resize(220, 80);
			frame.show();
			w = area.getFontMetrics(area.getFont()).charWidth('a');
		});
	}

	@AfterEach
	void dispose() throws Exception {
		EventQueue.invokeAndWait(() -> frame.dispose());
	}

	void key(int code, char c, int modifiers) throws Exception {
		// Sends KEY_PRESSED with both a key code and a key char; modifiers carry CTRL_DOWN_MASK
		// for undo.
		EventQueue.invokeAndWait(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, modifiers, code, c)));
	}

	void type(String s) throws Exception {
		// Each character goes in as a VK_UNDEFINED press, so only its key char says what to
		// insert.
		for (int i = 0; i < s.length(); i++)
			key(KeyEvent.VK_UNDEFINED, s.charAt(i), 0);
	}

	void mouse(int id, int x, int y) throws Exception {
		// A button-1 event with click count 1 at area coordinates x, y.
		EventQueue.invokeAndWait(() -> area.dispatchEvent(new MouseEvent(area, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false)));
	}

	String kinds() {
		String s = "";
		for (int i = 0; i < area.elms.size(); i++)
			s += area.elms.elementAt(i).getClass().getSimpleName().charAt(0);
		return s;
	}

	BufferedImage render() throws Exception {
		// Paints onto a white 180 x 60 off-screen image on the event thread, so two renders can be
		// compared pixel by pixel.
		BufferedImage img = new BufferedImage(180, 60, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(java.awt.Color.white);
		g.fillRect(0, 0, 180, 60);
		EventQueue.invokeAndWait(() -> area.paint(g));
		return img;
	}

	@Test
	void showsWrapsScrollsAndExportsAScript() throws Exception {
		// on the event thread, where the caret's blink lays the elements out again
		EventQueue.invokeAndWait(() -> {
			area.importScript(SCRIPT);
			assertEquals("SBSTSTS", kinds());
			// Export gives the TE box's word as "WWWWW" in place of "cat"; everything else comes
			// back as imported.
			assertEquals(SCRIPT.replace("[TE cat TE]", "[TE WWWWW TE]"), area.exportScript());
			StringElement first = (StringElement)area.elms.elementAt(0);
			assertTrue(first.vec.size() >= 2, "wrapped to " + first.vec);
			// Each wrapped row, trimmed, must fit within limit + 4 pixels from the 4-pixel start.
			for (int i = 0; i < first.vec.size(); i++)
				assertTrue(4 + w * ((String)first.vec.elementAt(i)).trim().length() <= area.limit + 4);
			// The element after the break starts one row (sHeight) below where the first text
			// ends.
			assertEquals(first.getY_finish() + area.sHeight, area.elms.elementAt(2) instanceof StringElement
				? ((ElementTC)area.elms.elementAt(2)).getY_start() : -1);
			// A maximum above getMaxLines means the script is taller than the area and can be
			// scrolled.
			assertTrue(area.scroller.getMaximum() > area.getMaxLines());
		});

		// scrolled one line, the second line is painted where the first was
		BufferedImage top = render();
		EventQueue.invokeAndWait(() -> area.scroller.setValue(1));
		assertEquals(1, area.getScrollerValue());
		BufferedImage scrolled = render();
		// With d = h / 4, the band one row down in the top view must equal the band at d after
		// scrolling one line, and the band at d must change.
		int h = area.sHeight, d = h / 4;
		assertArrayEquals(top.getRGB(0, d + h, 170, h, null, 0, 170), scrolled.getRGB(0, d, 170, h, null, 0, 170));
		assertFalse(java.util.Arrays.equals(top.getRGB(0, d, 170, h, null, 0, 170), scrolled.getRGB(0, d, 170, h, null, 0, 170)));

		String again = area.exportScript();
		// A second round widens the box's W run from five to seven, so the expected export adds
		// "WW" before each " TE]".
		EventQueue.invokeAndWait(() -> area.importScript(again));
		assertEquals("SBSTSTS", kinds());
		assertEquals(again.replace(" TE]", "WW TE]"), area.exportScript());
	}

	/** Prints how many dark pixels each of 20 looks at the screen rectangle x y w h holds. */
	public static void main(String[] a) throws Exception {
		// Arguments are the screen rectangle x, y, width, height; each of 20 looks comes after a
		// 150 ms pause, about 3 s in all.
		java.awt.Robot robot = new java.awt.Robot();
		for (int look = 0; look < 20; look++) {
			robot.delay(150);
			BufferedImage img = robot.createScreenCapture(new java.awt.Rectangle(Integer.parseInt(a[0]),
				Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])));
			// A pixel counts as dark when its 24-bit RGB value, compared as one number, is below
			// 0x404040.
			int dark = 0;
			for (int y = 0; y < img.getHeight(); y++)
				for (int x = 0; x < img.getWidth(); x++)
					if ((img.getRGB(x, y) & 0xffffff) < 0x404040)
						dark++;
			System.out.print(dark + " ");
		}
		// Exits explicitly so the child process ends and the parent's readAllBytes returns.
		System.exit(0);
	}

	@Test
	void keepsItsTextOnScreenWhileTheCaretBlinks() throws Exception {
		EventQueue.invokeAndWait(() -> area.importScript(SCRIPT));
		java.awt.Point p = area.getLocationOnScreen();
		// looked at from another process, as a user sees it: a look from this one waits for its own drawing
		Process look = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), getClass().getName(),
			"" + p.x, "" + p.y, "" + (area.size().width - 16), "" + area.size().height).start();
		String looks = new String(look.getInputStream().readAllBytes());
		// Twenty counts must come back; padding with a leading space lets " 0 " also catch a zero
		// in the first place.
		assertEquals(20, looks.split(" ").length, looks);
		assertFalse((" " + looks).contains(" 0 "), "text pixels in each look: " + looks);
	}

	@Test
	void editsByKeysAndUndoesTheLastChange() throws Exception {
		// After setText the caret is at the end, so "d" is appended.
		EventQueue.invokeAndWait(() -> area.setText("abc"));
		type("d");
		assertEquals("abcd", area.exportScript());
		// Two lefts put the caret after "a": backspace then removes "b", and delete removes "c".
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 0);
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 0);
		key(KeyEvent.VK_BACK_SPACE, '\b', 0);
		assertEquals("acd", area.exportScript());
		key(KeyEvent.VK_DELETE, (char)127, 0);
		assertEquals("ad", area.exportScript());
		// Enter splits the text into text, break, text, exported as "a ### d".
		key(KeyEvent.VK_ENTER, '\n', 0);
		assertEquals("a ### d", area.exportScript());
		assertEquals("SBS", kinds());
		type("x");
		assertEquals("a ### xd", area.exportScript());
		// Ctrl+Z restores the state from before typing "x", on element 1 with caret 1.
		key(KeyEvent.VK_Z, (char)26, InputEvent.CTRL_DOWN_MASK);
		assertEquals("a ### d", area.exportScript());
		assertEquals(1, area.currentElement);
		assertEquals(1, area.caretPosition);
		// the snapshot was taken before the last change only
		key(KeyEvent.VK_Z, (char)26, InputEvent.CTRL_DOWN_MASK);
		assertEquals("a ### d", area.exportScript());
	}

	@Test
	void movesAndDeletesAcrossBoxesAndBreaks() throws Exception {
		// The trailing " ### " becomes a break, so backspace at the end removes that break.
		EventQueue.invokeAndWait(() -> area.importScript("a[DA]b ### "));
		assertEquals("STSB", kinds());
		key(KeyEvent.VK_BACK_SPACE, '\b', 0);
		assertEquals("a[DA]b", area.exportScript());
		// The first left goes to the start of "b", and the second steps over the box to the end of
		// "a".
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 0);
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 0);
		type("x");
		assertEquals("ax[DA]b", area.exportScript());
		// Right steps over the box again, so "y" lands at the start of "b".
		key(KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED, 0);
		type("y");
		assertEquals("ax[DA]yb", area.exportScript());
		// Left from after "y" goes to the start of "yb", and backspace there removes the box.
		key(KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED, 0);
		key(KeyEvent.VK_BACK_SPACE, '\b', 0);
		// the box is gone and its neighbours are one text again
		assertEquals("axyb", area.exportScript());
		assertEquals("S", kinds());
		assertEquals(2, area.caretPosition);
		assertEquals("axyb", area.str);
	}

	@Test
	void placesTheCaretByClickAndSelectsByDrag() throws Exception {
		EventQueue.invokeAndWait(() -> area.importScript("hello [DA] you"));
		int base = area.sHeight;
		// The click just past 2w on the first row, above its baseline, puts the caret at index 2
		// of "hello".
		mouse(MouseEvent.MOUSE_PRESSED, 4 + 2 * w + 1, base - 2);
		assertEquals(0, area.currentElement);
		assertEquals(2, area.caretPosition);
		type("X");
		assertEquals("heXllo [DA] you", area.exportScript());

		// from inside "hello" over the box into "you"
		ElementTC box = (ElementTC)area.elms.elementAt(1);
		// Press after "hell" and drag to 3w past the box's right edge; element 2's text is " you",
		// so its part is " yo".
		mouse(MouseEvent.MOUSE_PRESSED, 4 + 4 * w + 1, base - 2);
		mouse(MouseEvent.MOUSE_DRAGGED, box.getX_finish() + 3 * w + 1, base - 2);
		mouse(MouseEvent.MOUSE_RELEASED, box.getX_finish() + 3 * w + 1, base - 2);
		assertEquals(0, area.selectionStartElement);
		assertEquals(4, area.selectionStartCaret);
		assertEquals(2, area.selectionEndElement);
		assertEquals(3, area.selectionEndCaret);
		assertEquals("lo ", ((ElementTC)area.elms.elementAt(0)).getSelectedText());
		assertEquals(" yo", ((ElementTC)area.elms.elementAt(2)).getSelectedText());
		// Typing replaces "lo ", the box and " yo" with "Z", leaving "heXl" + "Z" + "u".
		type("Z");
		assertEquals("heXlZu", area.exportScript());

		// a read-only area keeps content and caret
		EventQueue.invokeAndWait(() -> area.setEditable(false));
		mouse(MouseEvent.MOUSE_PRESSED, 4, base - 2);
		type("q");
		key(KeyEvent.VK_BACK_SPACE, '\b', 0);
		assertEquals("heXlZu", area.exportScript());
		assertEquals(5, area.caretPosition);
	}
}
