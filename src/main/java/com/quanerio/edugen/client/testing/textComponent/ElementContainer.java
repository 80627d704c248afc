/*
 * Text element made of child elements kept in elms, with currentElement choosing the child that
 * receives edits and answers caret, font and color queries. Painting, layout, caret coordinates,
 * font metrics and deletion are passed to every child in order. The text is the children's texts
 * joined. The container mirrors the current child's text in its own text and caretPosition:
 * toBegin, toEnd and setCaret copy it in, and insertString edits the copy and writes it back.
 */
package com.quanerio.edugen.client.testing.textComponent;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class ElementContainer extends ElementTC
{
	/**
	 * Must hold at least one ElementTC before calling any method that reads the current, first or
	 * last element.
	 */
	protected Vector elms;
	protected int currentElement;
	protected int cursorHeight;


	public String getExportText()
	{
		return this.getText();
	}


	public String getText()
	{
		String s = "";

		// Joins the child texts in order; for example, "ab" and "c" give "abc", and an empty list
		// gives "".
		for (int i = 0; i < elms.size(); i++)
		{
			s = s + ((ElementTC)elms.elementAt(i)).getText();
		}
		return s;
	}

	public  String getSelectedText()
	{
		String s = "";

		for (int i = 0; i < elms.size(); i++)
		{
			s = s + ((ElementTC)elms.elementAt(i)).getSelectedText();
		}


		return s;
	}

	public void setText(String s, int caret)
	{
		((ElementTC)elms.elementAt(currentElement)).setText(s, caret);
		this.caretPosition = caret;
	}

	public int getCaretPosition()
	{
		return this.caretPosition;
	}

	public void setStringHeight(int sh)
	{
		sHeight = sh;
	}

	public int getCaretY()
	{
		return this.caretY;
	}

	public void setStartSelection(int position)
	{
	}

	public void setEndSelection(int position)
	{
	}

	/**
	 * Edits the container's copy of the text at caretPosition, so toBegin, toEnd or setCaret must
	 * load the current child's text first. A nested container handles the insert itself.
	 */
	public void insertString(String s)
	{
		if (elms.elementAt(currentElement) instanceof StringElement)
		{
			// For example, text "abcd", caret 2 and s "XY" give "abXYcd" with caret 4.
			this.text = this.text.substring(0, this.caretPosition) + s + this.text.substring(this.caretPosition);
			this.caretPosition += s.length();
			((StringElement)elms.elementAt(currentElement)).setText(this.text, this.caretPosition);
		} else
		if (elms.elementAt(currentElement) instanceof ElementContainer)
		{
			((ElementContainer)elms.elementAt(currentElement)).insertString(s);
		}
	}

	public void paint(Graphics g)
	{
		for (int i = 0; i < elms.size(); i++)
		{
			((ElementTC)elms.elementAt(i)).paint(g);
		}
	}

	public void calculatePaint()
	{
		for (int i = 0; i < elms.size(); i++)
		{
			((ElementTC)elms.elementAt(i)).calculatePaint();
		}
	}

	public Font getCurrentFont()
	{
		return ((ElementTC)elms.elementAt(currentElement)).getFont();
	}

	/**
	 * Colors every child when a selection exists, otherwise only the current one. The value -1 -
	 * rgb inverts each channel, so black gives white as the selection color.
	 */
	public void setColor(Color color)
	{
		if (selectionStart != selectionEnd)
		{
			for (int i = 0; i < elms.size(); i++)
			{
				((ElementTC)elms.elementAt(i)).setColor(color);
				((ElementTC)elms.elementAt(i)).colorSelect = new Color(-1 - ((ElementTC)elms.elementAt(i)).getColor().getRGB());
			}
		} else
		{
			((ElementTC)elms.elementAt(currentElement)).setColor(color);
			((ElementTC)elms.elementAt(currentElement)).colorSelect = new Color(-1 - ((ElementTC)elms.elementAt(currentElement)).getColor().getRGB());
		}
	}

	public Color getColor()
	{
		return ((ElementTC)elms.elementAt(currentElement)).getColor();
	}

	public int getCursorHeight()
	{
		return cursorHeight;
	}

	public void toBegin()
	{
		currentElement = 0;
		this.text = ((ElementTC)elms.elementAt(currentElement)).text;
		caretPosition = 0;
	}

	public int setCaret(int x, int y)
	{
		// Points above or left of the start go to the first child's beginning, and points past the
		// box go to the last child's end. Points inside the box leave the caret unchanged.
		if (x > x_start && y > y_start)
		{
			if (x < x_finish && y < y_finish)
			{
			} else
			{
				currentElement = elms.size() - 1;
				this.text = ((ElementTC)elms.elementAt(currentElement)).text;
				((ElementTC)elms.elementAt(currentElement)).caretPosition = text.length();
				caretPosition = text.length();
			}

		} else
		{
			currentElement = 0;
			this.text = ((ElementTC)elms.elementAt(currentElement)).text;
			((ElementTC)elms.elementAt(currentElement)).caretPosition = 0;
			caretPosition = 0;
		}
		return caretPosition;
	}

	public void setFont(Font font, String s)
	{
		if (selectionStart != selectionEnd)
		{
			for (int i = 0; i < elms.size(); i++)
			{
				((ElementTC)elms.elementAt(i)).setFont(font);
			}
		} else
		{
			((ElementTC)elms.elementAt(currentElement)).setFont(font);
		}
	}

	public Font getFont()
	{
		return ((ElementTC)elms.elementAt(0)).getFont();
	}

	public int getCaretX()
	{
		return this.caretX;
	}

	public String getCurrentText()
	{
		return ((ElementTC)elms.elementAt(currentElement)).getText();
	}

	public void calculateCaretCoordinates()
	{
		for (int i = 0; i < elms.size(); i++)
		{
			((ElementTC)elms.elementAt(i)).calculateCaretCoordinates();
		}
	}

	public void switchSubElement()
	{
		currentElement++;
		// Wraps back to the first child; for example, with 3 children index 2 moves to 0.
		currentElement = currentElement % elms.size();
		caretPosition = 0;
	}

	public void toEnd()
	{
		currentElement = elms.size() - 1;
		this.text = ((ElementTC)elms.elementAt(currentElement)).text;
		caretPosition = text.length();
	}

	public void updateFontMetrics()
	{
		for (int i = 0; i < elms.size(); i++)
		{
			((ElementTC)elms.elementAt(i)).updateFontMetrics();
		}
	}

	public void deleteSelectedText()
	{
		for (int i = 0; i < elms.size(); i++)
		{
			((ElementTC)elms.elementAt(i)).deleteSelectedText();
		}
	}

	public boolean keyDown(Event evt, int key)
	{
		return true;
	}

}
