package com.quanerio.edugen.client.testing.textComponent;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.util.Vector;

/**
 * Panel showing a script as elements (StringElement, TEElement, BreakElement) in reading order,
 * with a vertical scrollbar at its right edge. Each element is laid out where the one before it
 * ends; the elements wrap, map clicks to a caret, select and paint themselves, and this class
 * drives them. The caret is an element index (currentElement) and an index inside it
 * (caretPosition); row r of the text has its baseline at (r+1)*sHeight.
 */
public class MyTextComponent extends java.awt.Panel implements Runnable
{
	protected Vector elms = new Vector(1, 1);
	protected int sHeight;
	protected int currentElement, caretPosition;
	protected int selectionStartElement, selectionStartCaret;
	protected int selectionEndElement, selectionEndCaret;
	protected String str = "";

	Scrollbar scroller = new Scrollbar(Scrollbar.VERTICAL);
	boolean editable = true;
	int limit;
	Undo undo = null;
	/** Where the drag that selects started. */
	int anchorElement, anchorCaret;
	Thread blinker = null;
	boolean caretOn = false;

	public MyTextComponent(int x, int y, int width, int height)
	{
		setLayout(null);
		reshape(x, y, width, height);
		// A field keeps its content on one line: it neither wraps nor scrolls.
		if (!(this instanceof MyTextField))
			add(scroller);
		calculatePaint();
	}

	Font getTextFont()
	{
		Font f = getFont();
		return f != null ? f : new Font("Courier", Font.PLAIN, 12);
	}

	ElementTC element(int i)
	{
		return (ElementTC)elms.elementAt(i);
	}

	/** Lays the elements out one after another and sets the scrollbar to their lines. */
	void calculatePaint()
	{
		Font f = getTextFont();
		sHeight = getFontMetrics(f).getHeight();
		Dimension d = size();
		limit = Short.MAX_VALUE;
		if (scroller.getParent() == this)
		{
			scroller.reshape(d.width - 16, 0, 16, d.height);
			limit = d.width - 24;
		}

		int x = 4, y = sHeight;
		for (int i = 0; i < elms.size(); i++)
		{
			ElementTC e = element(i);
			e.setFont(f);
			e.updateFontMetrics();
			e.setStringHeight(sHeight);
			e.limit = limit;
			e.setX_start(x);
			e.setY_start(y);
			e.calculatePaint();
			x = e.getX_finish();
			y = e.getY_finish();
		}
		// Set only on a change: under X11 each setValues wipes what was just painted.
		int lines = getMaxLines(), max = Math.max(y / sHeight, lines);
		if (scroller.getVisibleAmount() != lines || scroller.getMaximum() != max)
			scroller.setValues(scroller.getValue(), lines, 0, max);
	}

	public int getScrollerValue()
	{
		return scroller.getValue();
	}

	public int getMaxLines()
	{
		return size().height / sHeight;
	}

	public void setEditable(boolean b)
	{
		editable = b;
		repaint();
	}

	public String exportScript()
	{
		String s = "";

		for (int i = 0; i < elms.size(); i++)
			s = s + element(i).getExportText();
		return s;
	}

	/**
	 * Replaces the content: " ### " becomes a BreakElement, "[TE word TE]" a text entry box with
	 * that word, "[DA]" another box, and the text between them StringElements. The caret goes to
	 * the end.
	 */
	public void importScript(String script)
	{
		StringBuffer s = new StringBuffer();

		elms.removeAllElements();
		for (int i = 0, n; i < script.length();)
		{
			ElementTC e = null;
			n = i;
			if (script.startsWith(" ### ", i))
			{
				e = new BreakElement(this, getForeground(), getTextFont(), 4, sHeight, sHeight);
				n = i + 5;
			} else
			if (script.startsWith("[DA]", i))
			{
				e = new TEElement(this, "DA", getForeground(), getTextFont(), limit, 4, sHeight, sHeight);
				n = i + 4;
			} else
			if (script.startsWith("[TE ", i) && (n = script.indexOf(" TE]", i + 4)) >= 0)
			{
				e = new TEElement(this, "TEXT ENTRY", getForeground(), getTextFont(), limit, 4, sHeight, sHeight);
				((TEElement)e).setWord(script.substring(i + 4, n));
				n += 4;
			}

			if (e == null)
			{
				s.append(script.charAt(i++));
				continue;
			}
			if (s.length() > 0)
				elms.addElement(newString(s.toString()));
			s.setLength(0);
			elms.addElement(e);
			i = n;
		}
		if (s.length() > 0)
			elms.addElement(newString(s.toString()));

		currentElement = elms.size();
		updateCaret();
		repaint();
	}

	/** The content becomes the plain text <code>s</code>, with the caret at its end. */
	public void setText(String s)
	{
		elms.removeAllElements();
		if (s.length() > 0)
			elms.addElement(newString(s));
		currentElement = elms.size();
		updateCaret();
		repaint();
	}

	StringElement newString(String s)
	{
		return new StringElement(this, s, getForeground(), getTextFont(), limit, 4, sHeight, sHeight);
	}

	/** Enter inserts a line break at the caret. */
	public void enterPressed()
	{
		int at = currentElement + (caretPosition > 0 ? 1 : 0);

		if (elms.size() > 0 && element(currentElement) instanceof StringElement
			&& caretPosition < element(currentElement).getText().length())
		{
			// the break splits the text at the caret
			String t = element(currentElement).getText();
			element(currentElement).setText(t.substring(0, caretPosition), caretPosition);
			elms.insertElementAt(newString(t.substring(caretPosition)), at);
		}
		elms.insertElementAt(new BreakElement(this, getForeground(), getTextFont(), 4, sHeight, sHeight), at);
		currentElement = at;
		caretPosition = 1;
	}

	/**
	 * Removes the elements left empty and joins neighbouring texts, keeping the caret where it
	 * was; lays the elements out, puts the caret into the current element and drops the selection.
	 */
	void updateCaret()
	{
		for (int i = elms.size() - 1; i >= 0; i--)
			if (element(i).getText().length() == 0)
			{
				elms.removeElementAt(i);
				if (i < currentElement)
					currentElement--;
				else if (i == currentElement)
					caretPosition = 0;
			}
		for (int i = elms.size() - 1; i > 0; i--)
			if (element(i) instanceof StringElement && element(i - 1) instanceof StringElement)
			{
				ElementTC e = element(i - 1);
				if (i == currentElement)
					caretPosition += e.getText().length();
				if (i <= currentElement)
					currentElement--;
				e.setText(e.getText() + element(i).getText(), 0);
				elms.removeElementAt(i);
			}
		if (currentElement >= elms.size())
		{
			currentElement = Math.max(elms.size() - 1, 0);
			caretPosition = elms.size() > 0 ? element(currentElement).getText().length() : 0;
		}

		calculatePaint();
		str = "";
		if (elms.size() > 0)
		{
			element(currentElement).caretPosition = caretPosition;
			str = element(currentElement).getText();
		}
		selectionStartElement = selectionEndElement = currentElement;
		selectionStartCaret = selectionEndCaret = caretPosition;
		select();
	}

	/** Hands the selection to the elements it covers and deselects the rest. */
	void select()
	{
		for (int i = 0; i < elms.size(); i++)
		{
			ElementTC e = element(i);
			if (i < selectionStartElement || i > selectionEndElement)
				e.deselectAll();
			else
			{
				e.setStartSelection(i == selectionStartElement ? selectionStartCaret : 0);
				e.setEndSelection(i == selectionEndElement ? selectionEndCaret : e.getText().length());
			}
		}
	}

	boolean deleteSelection()
	{
		if (selectionStartElement == selectionEndElement && selectionStartCaret == selectionEndCaret)
			return false;
		for (int i = selectionStartElement; i <= selectionEndElement; i++)
			element(i).deleteSelectedText();
		currentElement = selectionStartElement;
		caretPosition = selectionStartCaret;
		updateCaret();
		return true;
	}

	void insertString(String s)
	{
		deleteSelection();
		if (elms.size() == 0 || !(element(currentElement) instanceof StringElement))
		{
			// beside a box or a break: into the text next to it, or a new one
			int at = currentElement + caretPosition;
			if (caretPosition > 0 && at < elms.size() && element(at) instanceof StringElement)
				caretPosition = 0;
			else if (caretPosition == 0 && at > 0 && element(at - 1) instanceof StringElement)
				caretPosition = element(--at).getText().length();
			else
			{
				elms.insertElementAt(newString(""), at);
				caretPosition = 0;
			}
			currentElement = at;
		}
		String t = element(currentElement).getText();
		element(currentElement).setText(t.substring(0, caretPosition) + s + t.substring(caretPosition), caretPosition + s.length());
		caretPosition += s.length();
	}

	/** From an end of the current element, steps to the touching end of its neighbour. */
	void crossElement(int step)
	{
		if (step < 0 && caretPosition == 0 && currentElement > 0)
			caretPosition = element(--currentElement).getText().length();
		else if (step > 0 && currentElement < elms.size() - 1 && caretPosition == element(currentElement).getText().length())
		{
			currentElement++;
			caretPosition = 0;
		}
	}

	/** Backspace (back) or Delete: removes the selection, or one character or element. */
	void delete(boolean back)
	{
		if (elms.size() == 0 || deleteSelection())
			return;
		crossElement(back ? -1 : 1);
		ElementTC e = element(currentElement);
		int from = back ? caretPosition - 1 : caretPosition;
		if (from >= 0 && from < e.getText().length())
		{
			e.setStartSelection(from);
			e.setEndSelection(from + 1);
			e.deleteSelectedText();
			caretPosition = from;
		}
	}

	void setCaretAt(int x, int y)
	{
		calculatePaint();
		if (elms.size() == 0)
			return;

		int row = (y - sHeight / 4) / sHeight + getScrollerValue(), i = 0, r;
		// the last element that starts before the point
		for (; i + 1 < elms.size(); i++)
		{
			r = (element(i + 1).getY_start() - 1) / sHeight;
			if (r > row || (r == row && element(i + 1).getX_start() > x))
				break;
		}
		ElementTC e = element(i);
		r = (e.getY_start() - 1) / sHeight;
		if (e instanceof StringElement)
			caretPosition = e.setCaret(row - r, x - (row == r ? e.getX_start() : 4));
		else
			caretPosition = e.setCaret(row + 1, x - e.getX_start());
		currentElement = i;
	}

	void saveUndo()
	{
		if (undo == null)
			undo = new Undo(this);
		undo.updateData();
	}

	public boolean keyDown(Event evt, int key)
	{
		if (!editable)
			return true;
		if (key == Event.LEFT || key == Event.RIGHT)
		{
			crossElement(key == Event.LEFT ? -1 : 1);
			if (elms.size() > 0)
				caretPosition = Math.max(0, Math.min(element(currentElement).getText().length(),
					caretPosition + (key == Event.LEFT ? -1 : 1)));
		} else
		if (evt.controlDown() && (key == 26 || key == 'z' || key == 'Z'))
		{
			if (undo == null)
				return true;
			importScript(undo.getScript());
			currentElement = undo.currentElement;
			caretPosition = undo.caretPosition;
			updateCaret();
			selectionStartElement = undo.selectionStartElement;
			selectionStartCaret = undo.selectionStartCaret;
			selectionEndElement = undo.selectionEndElement;
			selectionEndCaret = undo.selectionEndCaret;
			select();
			repaint();
			return true;
		} else
		if (key == Event.ENTER || key == '\r')
		{
			saveUndo();
			deleteSelection();
			enterPressed();
		} else
		if (key == Event.BACK_SPACE || key == Event.DELETE)
		{
			saveUndo();
			delete(key == Event.BACK_SPACE);
		} else
		if (key >= 32 && evt.id == Event.KEY_PRESS)
		{
			saveUndo();
			insertString(String.valueOf((char)key));
		} else
			return false;

		updateCaret();
		repaint();
		return true;
	}

	public boolean mouseDown(Event evt, int x, int y)
	{
		if (editable)
		{
			requestFocus();
			setCaretAt(x, y);
			updateCaret();
			anchorElement = currentElement;
			anchorCaret = caretPosition;
			repaint();
		}
		return true;
	}

	public boolean mouseDrag(Event evt, int x, int y)
	{
		if (editable && elms.size() > 0)
		{
			setCaretAt(x, y);
			updateCaret();
			if (anchorElement < currentElement || (anchorElement == currentElement && anchorCaret < caretPosition))
			{
				selectionStartElement = anchorElement;
				selectionStartCaret = anchorCaret;
			} else
			{
				selectionEndElement = anchorElement;
				selectionEndCaret = anchorCaret;
			}
			select();
			repaint();
		}
		return true;
	}

	/** The scrollbar moved: the text is painted again from its new first line. */
	public boolean handleEvent(Event evt)
	{
		if (evt.target == scroller)
		{
			repaint();
			return true;
		}
		return super.handleEvent(evt);
	}

	public void paint(Graphics g)
	{
		calculatePaint();
		for (int i = 0; i < elms.size(); i++)
			element(i).paint(g);

		if (editable && caretOn)
		{
			int x = 4, y = sHeight;
			if (elms.size() > 0)
			{
				element(currentElement).calculateCaretCoordinates();
				x = element(currentElement).getCaretX();
				y = element(currentElement).getCaretY();
			}
			y -= getScrollerValue() * sHeight;
			g.setColor(getForeground());
			g.drawLine(x, y - (sHeight - sHeight / 4), x, y + sHeight / 4 - 1);
		}
	}

	/** The caret's blink, while the component is shown. */
	public void run()
	{
		while (blinker == Thread.currentThread())
		{
			caretOn = !caretOn;
			if (editable)
				repaint();
			try { Thread.sleep(500); } catch (InterruptedException ex) { }
		}
	}

	public void addNotify()
	{
		super.addNotify();
		blinker = new Thread(this);
		blinker.start();
	}

	public void removeNotify()
	{
		blinker = null;
		super.removeNotify();
	}
}
