/*
 * Line-break element of the text component. It paints nothing, exports as " ### ", and holds a
 * single-space text whose caret and selection positions are only 0 (before the break) or 1 (after
 * it). calculatePaint makes its extent one row high, ending at x 4, and calculateCaretCoordinates
 * uses that extent for a caret after the break.
 */
package com.quanerio.edugen.client.testing.textComponent;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class BreakElement extends ElementTC
{
	Vector sel;
	Vector sel_x;
	Vector sel_y;

	Color m_selectColor = new Color(10, 36, 106);
	int thisWidth = 90;
	Font write = new Font("Courier", Font.BOLD, 14);
	String value, word = "";


	Color lightBlue = new Color(165, 165, 255);

	public BreakElement(MyTextComponent parent,
		 Color color, Font font, int x_start, int y_start, int sHeight)
	{
		this.parent = parent;

		this.font = new Font("Courier", Font.PLAIN, 12);

			this.color = Color.black;

		this.colorSelect = Color.white;
		this.color = color;

		this.font = font;
		this.x_start = x_start;
		this.y_start = y_start;
		this.sHeight = sHeight;

		caretX = this.x_start;
		caretY = this.y_start;

		text = " ";
		caretPosition = 1;


		fm = this.parent.getFontMetrics(this.font);
	}

	public void paint(Graphics g)
	{
	}

	public void calculatePaint()
	{
		this.y_finish = this.y_start + this.sHeight;
		// A fixed end at x 4 puts a caret after the break near the start of the next row.
		this.x_finish = 4;
	}

	public int setCaret(int y, int x)
	{
		// y is the row index, as for the other elements: a click on the break's own row puts the
		// caret before it, one on the next row after it.
		if (y_start/sHeight == y)
		{
			caretPosition = 0;
		} else
		{
			caretPosition = 1;
		}
		return caretPosition;
	}

	public String getExportText()
	{
		return " ### ";

	}

	public String getSelectedText()
	{
		return this.getExportText();
	}

	//  evaluate caret coordinates ( caretX, caretY )
	public void calculateCaretCoordinates()
	{
		if (caretPosition == 0)
		{
			this.caretX = this.x_start;
			this.caretY = this.y_start;
		} else
		{
			this.caretX = this.x_finish;
			this.caretY = this.y_finish;
		}
	}


	/**
	 * Any non-empty selection, which here can only run from 0 to 1, empties the break's text.
	 */
	public void deleteSelectedText()
	{
		if (selectionStart != selectionEnd)
		{
			text = "";
		}
	}

	public void setStartSelection(int position)
	{
		// Positions clamp to 0 or 1; for example, 5 becomes 1 and -2 becomes 0.
		if (position > 0)
		{
			this.selectionStart = 1;
		} else
		{
			this.selectionStart = 0;
		}
	}

	public void setEndSelection(int position)
	{
		if (position > 0)
		{
			this.selectionEnd = 1;
		} else
		{
			this.selectionEnd = 0;
		}
	}
}
