/*
 * Checks zTextButton and zIconButton. It paints each state through zGenericButton.paint into a
 * 40x20 image and compares the colours with the frame's background. It then clicks the buttons
 * with the mouse helpers of zSpinBoxTest and checks that an action reaches the container only
 * after an armed press is released.
 */
package com.quanerio.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class zButtonTest {

	static final Color BACK = new Color(100, 100, 100);

	/**
	 * Setting state before paint makes it differ from the state the buffer was drawn for, so the
	 * look is drawn again. The pixels are returned row by row, so pixel (x, y) is at index y * 40
	 * + x.
	 */
	static int[] paint(zGenericButton b, int state) throws Exception {
		BufferedImage img = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> {
			b.state = state;
			b.paint(img.getGraphics());
		});
		return img.getRGB(0, 0, 40, 20, null, 0, 40);
	}

	/**
	 * Only the RGB bits are compared, so alpha is ignored.
	 */
	static boolean has(int[] px, Color c) {
		for (int i = 0; i < px.length; i++)
			if ((px[i] & 0xffffff) == (c.getRGB() & 0xffffff))
				return true;
		return false;
	}

	@Test
	void drawTheirContentOnTheBaseForEachStateAndReportClicks() throws Exception {
		Vector actions = new Vector();
		// The Frame records the target of each action event the buttons post.
		Frame f = new Frame() {
			public boolean action(Event evt, Object arg) {
				actions.addElement(evt.target);
				return true;
			}
		};
		zTextButton text = new zTextButton("Go", Color.red);
		BufferedImage icon = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		icon.setRGB(0, 0, 0x00ff00);
		zIconButton iconButton = new zIconButton(icon);
		EventQueue.invokeAndWait(() -> {
			f.setLayout(null);
			f.setBackground(BACK);
			f.setForeground(Color.black);
			text.reshape(0, 0, 40, 20);
			iconButton.reshape(0, 30, 40, 20);
			f.add(text);
			f.add(iconButton);
			f.resize(100, 100);
			f.show();
		});

		int[] px = paint(text, zIButtonBase.STATE_ENABLED);
		// When enabled, the top-left pixel is the background brightened twice and the bottom-right
		// pixel is the background darkened twice; the black content shows, and red shows only on
		// hover.
		assertEquals(BACK.brighter().brighter().getRGB(), px[0] | 0xff000000);
		assertEquals(BACK.darker().darker().getRGB(), px[40 * 20 - 1] | 0xff000000);
		assertTrue(has(px, Color.black));
		assertFalse(has(px, Color.red));
		assertTrue(has(paint(text, zIButtonBase.STATE_HOVEROVER), Color.red));
		px = paint(text, zIButtonBase.STATE_ARMED);
		assertEquals(BACK.darker().darker().getRGB(), px[0] | 0xff000000);
		// When armed, the bevel is inverted: the corner is dark, and index 41, which is pixel (1,
		// 1), is the background brightened once.
		assertEquals(BACK.brighter().getRGB(), px[41] | 0xff000000);
		assertEquals(BACK.darker().getRGB(), paint(text, zIButtonBase.STATE_DISABLED)[0] | 0xff000000);

		// the 4x4 icon is centred, and one pixel lower right when pressed
		assertEquals(0x00ff00, paint(iconButton, zIButtonBase.STATE_ENABLED)[8 * 40 + 18] & 0xffffff);
		assertEquals(0x00ff00, paint(iconButton, zIButtonBase.STATE_ARMED)[9 * 40 + 19] & 0xffffff);

		for (Component b : new Component[] {text, iconButton}) {
			// The paint calls above left each button in another state, and mouseEnter hovers only
			// from STATE_ENABLED, so each button is reset first.
			EventQueue.invokeAndWait(() -> ((zGenericButton)b).state = zIButtonBase.STATE_ENABLED);
			zSpinBoxTest.click(b);
		}
		assertEquals(2, actions.size());
		assertSame(text, actions.elementAt(0));
		assertSame(iconButton, actions.elementAt(1));

		// pressed then left without release, or disabled: no click
		zSpinBoxTest.press(text);
		zSpinBoxTest.mouse(text, MouseEvent.MOUSE_EXITED);
		zSpinBoxTest.mouse(text, MouseEvent.MOUSE_RELEASED);
		EventQueue.invokeAndWait(() -> text.setEnabled(false));
		zSpinBoxTest.click(text);
		assertEquals(2, actions.size());
		assertEquals(zIButtonBase.STATE_DISABLED, text.state);
		EventQueue.invokeAndWait(() -> f.dispose());
	}
}
