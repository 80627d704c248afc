/*
 * Shows a MyTextField in a frame and checks that long text stays on one StringElement row, that
 * the field resizes itself to 4 pixels plus the text's width and to one row of sHeight, and that
 * Enter calls the overridable enterPressed without adding an element. The anonymous subclass
 * counts those calls in entered.
 */
package com.quanerio.edugen.client.testing.textComponent;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import org.junit.jupiter.api.Test;

class MyTextFieldTest {

	int entered;

	@Test
	void keepsOneLineSizesToItsContentAndCallsEnterPressed() throws Exception {
		Frame frame = new Frame();
		MyTextField field = new MyTextField(5, 5, 60, 20) {
			public void enterPressed() { entered++; }
		};
		EventQueue.invokeAndWait(() -> {
			frame.setLayout(null);
			field.setFont(new Font("Monospaced", Font.PLAIN, 12));
			frame.add(field);
			frame.resize(300, 60);
			frame.show();
			field.setText("a field much longer than sixty pixels");
		});
		// Expected width: 4 pixels plus the string's width, well above the 60 the field was built
		// with.
		int width = 4 + field.getFontMetrics(field.getFont()).stringWidth("a field much longer than sixty pixels");
		StringElement text = (StringElement)field.elms.elementAt(0);
		assertEquals(1, text.vec.size());
		assertEquals(width, field.getWidth());
		assertEquals(width, field.size().width);
		assertEquals(field.sHeight, field.size().height);

		// Enter only raises entered; elms still holds just the one text element.
		EventQueue.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		assertEquals(1, entered);
		assertEquals(1, field.elms.size());
		EventQueue.invokeAndWait(() -> frame.dispose());
	}
}
