/*
 * Holds one run of text with its font and baseline origin, and sets that font on g before drawing.
 */
package com.quanerio.awt;

import java.awt.Font;
import java.awt.Graphics;

final class TextElement {

	int m_X;

	int m_Y;

	String m_Data;
		
	Font m_Font;

	final void draw(Graphics g) {
		g.setFont(m_Font);
		g.drawString(m_Data, m_X, m_Y);
	}

	TextElement(String data, int x, int y, Font font) {
		m_Data = data;
		m_X = x;
		m_Y = y;
		m_Font = font;		
	}

}
