/*
 * Common state for a text component element: its box (x_start to x_finish, y_start to y_finish),
 * text, caret index and pixel position, selection range, font, color, and the parent component
 * that supplies font metrics. Subclasses supply painting, layout, caret placement and selection
 * handling. The base keeps the plain accessors and the shared rules for color, selection and text
 * replacement.
 */
package com.quanerio.edugen.client.testing.textComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public abstract class ElementTC
{
	protected int x_start, y_start;
	protected int x_finish, y_finish;
	int limit;
	String text = "";
	String selected_text = "";
	int selectionStart;
	int selectionEnd;

	Font font;
	Color color;
	Color colorSelect;

	int caretPosition;
	int caretX;
	int caretY;

	MyTextComponent parent;

	int sHeight;
	FontMetrics fm;


	public int getX_start()
	{
		return x_start;
	}

	public void setX_start(int x_start)
	{
		this.x_start = x_start;
	}

	public String getExportText()
	{
		return getText();
	}

	public abstract void deleteSelectedText();

	public int getCaretY()
	{
		return this.caretY;
	}

	public void setStringHeight(int sh)
	{
		sHeight = sh;
	}

	public abstract void setStartSelection(int position);

	public abstract void setEndSelection(int position);

	public int getX_finish()
	{
		return x_finish;
	}

	public void setX_finish(int x_finish)
	{
		this.x_finish = x_finish;
	}

	public void paint(Graphics g, int offset_x, int offset_y)
	{
	}

	public abstract String getSelectedText();


	public abstract void paint(Graphics g);

	public int getY_start()
	{
		return y_start;
	}

	public void setY_start(int y_start)
	{
		this.y_start = y_start;
	}

	public void setColor(Color color)
	{
		this.color = color;
		// colorSelect is kept as the inverse of color, since -1 - rgb flips every bit; for
		// example, black gives white.
		this.colorSelect = new Color(-1 - this.color.getRGB());
	}


	public Color getColor()
	{
		return color;
	}

	public abstract void calculatePaint();

	public int getY_finish()
	{
		return y_finish;
	}

	public void setY_finish(int y_finish)
	{
		this.y_finish = y_finish;
	}

	public int getCaretX()
	{
		return this.caretX;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	public Font getFont()
	{
		return font;
	}

	public abstract int setCaret(int x, int y);

	public FontMetrics getFontMetrics()
	{
		return this.fm;
	}

	public void deselectAll()
	{
		this.selectionStart = 0;
		this.selectionEnd = 0;
	}

	public void selectAll()
	{
		selectionStart = 0;
		// The selection covers the whole text, from 0 to its length.
		selectionEnd = this.text.length();
	}

	public abstract void calculateCaretCoordinates();

	public void updateFontMetrics()
	{
		// Needs parent to be set; call again after a font change so measurements match the new
		// font.
		this.fm = this.parent.getFontMetrics(this.getFont());
	}

	public void setText(String text, int position)
	{
		this.text = text;
		// Moves the caret to position and collapses any selection there.
		caretPosition = position;
		this.selectionStart = position;
		this.selectionEnd = position;
	}

	public String getText()
	{
		return this.text;
	}


}
