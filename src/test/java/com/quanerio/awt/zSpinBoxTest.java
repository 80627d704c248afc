/*
 * Drives zSpinBox buttons with mouse events sent on the event thread, checking steps, clamping,
 * the disabling of the button at a reached border, looping and repeating while a button is held.
 * zButtonTest reuses its mouse helpers.
 */
package com.quanerio.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class zSpinBoxTest {

	Vector told = new Vector();
	/**
	 * The listener records the box's value each time it is told.
	 */
	zISpinBoxListener listener = s -> told.addElement(Long.valueOf(s.getValue()));

	static void mouse(Component c, int id) throws Exception {
		// Each event is at (2, 2) with a click count of 1 and is dispatched through invokeAndWait,
		// so it has been handled before the next one is sent.
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, 2, 2, 1, false)));
	}

	static void press(Component c) throws Exception {
		mouse(c, MouseEvent.MOUSE_ENTERED);
		mouse(c, MouseEvent.MOUSE_PRESSED);
	}

	/**
	 * Enter, press, release and exit take a zGenericButton from enabled through hover and armed,
	 * and the release posts the click.
	 */
	static void click(Component c) throws Exception {
		press(c);
		mouse(c, MouseEvent.MOUSE_RELEASED);
		mouse(c, MouseEvent.MOUSE_EXITED);
	}

	static Frame show(zSpinBox... boxes) throws Exception {
		Frame f = new Frame();
		EventQueue.invokeAndWait(() -> {
			f.setLayout(null);
			for (int i = 0; i < boxes.length; i++) {
				boxes[i].reshape(0, i * 30, 40, 20);
				f.add(boxes[i]);
			}
			f.resize(100, 100);
			f.show();
		});
		return f;
	}

	@Test
	void stepsClampsAndDisablesTheButtonOfAReachedBorder() throws Exception {
		zSpinBox box = new zSpinBox(listener, zSpinBox.HORIZONTAL, 0, 2, 0);
		zSpinBox looped = new zSpinBox(listener, zSpinBox.VERTICAL, 0, 2, 2, 1, true);
		Frame f = show(box, looped);
		zSpinBoxButton left = box.buttons[zSpinBox.LEFT_BUTTON], right = box.buttons[zSpinBox.RIGHT_BUTTON];
		// The box starts at its minimum of 0, so the left button begins disabled.
		assertFalse(left.isEnabled());

		click(right);
		assertEquals(1, box.getValue());
		assertTrue(left.isEnabled());
		click(right);
		click(right);
		assertEquals(2, box.getValue());
		assertFalse(right.isEnabled());
		assertEquals(zIButtonBase.STATE_DISABLED, right.state);
		// the button is disabled by the press that would pass the border, which is still told
		assertEquals(3, told.size());

		click(left);
		assertEquals(1, box.getValue());
		assertTrue(right.isEnabled());
		// -7 is clamped to the minimum of 0, which disables the left button again.
		EventQueue.invokeAndWait(() -> box.setValue(-7));
		assertEquals(0, box.getValue());
		assertFalse(left.isEnabled());

		// looped: past the top border it goes on from the other one
		click(looped.buttons[zSpinBox.TOP_BUTTON]);
		// The looped box is expected to go from 2 to 0 past its top border, and back to 2 past the
		// bottom one.
		assertEquals(0, looped.getValue());
		click(looped.buttons[zSpinBox.BOTTOM_BUTTON]);
		assertEquals(2, looped.getValue());
		EventQueue.invokeAndWait(() -> f.dispose());
	}

	@Test
	void repeatsWhileAButtonIsHeld() throws Exception {
		zSpinBox box = new zSpinBox(listener, zSpinBox.HORIZONTAL, 0, 100, 0);
		Frame f = show(box);
		zSpinBoxButton right = box.buttons[zSpinBox.RIGHT_BUTTON];
		press(right);
		Thread.sleep(200);
		// 200 ms after the press, no repeat has happened yet; after 800 ms more, at least 3 steps
		// have been taken.
		assertEquals(0, box.getValue());
		Thread.sleep(800);
		mouse(right, MouseEvent.MOUSE_RELEASED);
		long held = box.getValue();
		assertTrue(held >= 3, "value " + held);
		Thread.sleep(300);
		// Once the button is released, the value stays put.
		assertEquals(held, box.getValue());
		EventQueue.invokeAndWait(() -> f.dispose());
	}
}
