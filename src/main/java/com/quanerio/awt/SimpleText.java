/*
 * Lays out a string with simple inline tags as styled, positioned runs and draws them. parsing
 * splits the text on spaces and angle brackets, turns tag names into font and baseline changes,
 * wraps words at the component width, and stores each run as a TextElement in m_StringList. paint
 * draws that list and builds it first if it is empty. reshape drops the list and rebuilds it.
 */
package com.quanerio.awt;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

public final class SimpleText extends Canvas {

	String m_Text;

	Vector m_StringList = new Vector();
	
	public SimpleText(String Text) {
		m_Text = Text;
	}
	
	public void paint(Graphics g) {

		// Parsing happens lazily here, so text that yields no runs is parsed again on every paint.
		if (m_StringList.size() == 0) {

			//string not parsed yet
			parsing();

		}

		// The font is saved and restored because each TextElement.draw leaves its own font set on
		// g.
		Font currentFont = g.getFont();

		for (int i = 0; i < m_StringList.size(); ++i) {
			TextElement text = (TextElement)m_StringList.elementAt(i);
			text.draw(g);
		}
		
		g.setFont(currentFont);

	}

	private void parsing() {

		Font style = getFont();

		//token subsystem
		StringTokenizer t = new StringTokenizer(m_Text, " <>", true);
		
		Font lastFont = style;
		FontMetrics fm = getFontMetrics(lastFont);

		int currentX = 0;
		int lineY = 15;
		int lineX = 0;

		StringBuffer currentText = new StringBuffer();

		boolean tagMode = false;

		int fractionX = 0;
		int numeratorEndX = 0;

		int width = size().width;

		while (t.hasMoreTokens()) {
			String sym = t.nextToken();

			int delta = 0;

			if (tagMode) {

				//tag subsystem
				Font newFont = lastFont;
				// Styles are bit values: plain 0 plus ITALIC 2 gives 2, adding BOLD 1 gives 3, and
				// /I then subtracts 2, leaving 1.
				if (sym.equalsIgnoreCase("I")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle()+Font.ITALIC, lastFont.getSize());
				} else
				if (sym.equalsIgnoreCase("/I")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle()-Font.ITALIC, lastFont.getSize());
				} else
				if (sym.equalsIgnoreCase("B")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle()+Font.BOLD, lastFont.getSize());
				} else
				if (sym.equalsIgnoreCase("/B")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle()-Font.BOLD, lastFont.getSize());
				} else
				if (sym.equalsIgnoreCase("SUB")) {
					// delta is later subtracted from lineY, so SUB lowers the baseline 4 pixels
					// and shrinks the font 3 points; /SUB undoes both.
					newFont = new Font(lastFont.getName(), lastFont.getStyle(), lastFont.getSize()-3);
					delta = -4;
				} else
				if (sym.equalsIgnoreCase("/SUB")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle(), lastFont.getSize()+3);
					delta = 4;
				} else
				if (sym.equalsIgnoreCase("SUP")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle(), lastFont.getSize()-3);
					delta = 4;
				} else
				if (sym.equalsIgnoreCase("/SUP")) {
					newFont = new Font(lastFont.getName(), lastFont.getStyle(), lastFont.getSize()+3);
					delta = -4;
				} else
				if (sym.equalsIgnoreCase("fraction")) {
					// With ascent 10, the numerator rises 10 pixels. -fraction returns x to
					// fractionX and drops 20, so the denominator sits 10 below the line. /fraction
					// rises 10 and resumes past the wider of the two parts.
					fractionX = currentX;
					delta = fm.getAscent();
				} else
				if (sym.equalsIgnoreCase("-fraction")) {
					numeratorEndX = currentX;
					currentX = fractionX;
					delta = -2*fm.getAscent();
				} else
				if (sym.equalsIgnoreCase("/fraction")) {
					currentX = Math.max(numeratorEndX, currentX);
					delta = fm.getAscent();
				} else
				if (sym.equalsIgnoreCase("br")) {
					currentX = 0;
					delta = -fm.getHeight();
				}

				// Any tag, known or not, ends the current run, so text on each side gets its own
				// font and origin.
				if (currentText.length() > 0) {
					m_StringList.addElement(new TextElement(currentText.toString(), lineX, lineY, lastFont));
				} 

				lastFont = newFont;
				lineY-=delta;
				lineX = currentX;
				currentText = new StringBuffer();
				fm = getFontMetrics(lastFont);

				tagMode = false;
				
				continue;
			}

			if (sym.equals("<")) {
				//tag subsystem
				tagMode = true;
				continue;
			} else
			if (sym.equals(">")) {
				//tag subsystem
				tagMode = false;
				continue;
			} else
			if (sym.equals(" ")) {
				//text subsystem
				currentText.append(" ");
				currentX+=fm.charWidth(' ');
				continue;
			}
			//text subsystem
			int sw = fm.stringWidth(sym);

			if (currentX + sw > width) {
				//need break new line

				if (currentText.length() > 0) {
					m_StringList.addElement(new TextElement(currentText.toString(), lineX, lineY, lastFont));
				}

				currentX = 0;
				lineY+=15;
				lineX = currentX;
				currentText = new StringBuffer();
				
			}
			currentText.append(sym);
			currentX+=sw;

		}

		if (currentText.length() > 0) {
			m_StringList.addElement(new TextElement(currentText.toString(), lineX, lineY, lastFont));
		}

		setFont(style);	
	}
	
	public void reshape(int x, int y, int width, int height) {
		super.reshape(x, y, width, height);

		// Run positions depend on the width, so the old layout is dropped on every reshape; with
		// no font yet, paint does the parsing.
		m_StringList.removeAllElements();

		if (getFont() == null) {
			return;
		}

		parsing();
	}
}
